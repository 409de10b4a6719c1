/*
 * Robolectric tests of the logged-in home activity, HomeActivity. Each test builds it through
 * home(), which takes the intent from SignIn.logIn and registers a listener that records every
 * String event posted on the repository's Otto bus. It then sets up the activity and waits until a
 * product answer and a notifications answer are recorded and the progress bar is hidden. The tests
 * then drive tabs, Back, the lateral menu and the banner pager, and read the started intents from
 * Robolectric's shadows. After every test, the home and the listener are both handed to
 * SignIn.close.
 */
package customers.ixnerio.com.home.Views.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Private.ContractListActivity;
import com.ixnerio.customers.Views.Activities.Public.InformationActivity;

import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.HomeScreen;
import customers.ixnerio.com.home.Views.Fragments.Content_HomeFragment;

import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The logged-in home as LogInActivity opens it, with the stand-in server's products; logout from
 * the lateral menu and from back on the home tab; the 10-minute idle timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The Robolectric application, used to read the login and timeout flags and string resources
     * without depending on which activity is alive.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Both fields are set by home(); the controller is kept so a test can pause the same activity
     * instance later.
     */
    private HomeActivity home;
    private ActivityController<HomeActivity> controller;

    /**
     * JUnit runs this after every test, pass or fail, so it covers tests that stop at a failed
     * assertion.
     */
    @After
    public void leaveTheBus() {
        SignIn.close(home);
        SignIn.close(listener);
    }

    /**
     * Events are kept in arrival order; the tests match them by prefix, so either outcome of a
     * request ends a wait.
     */
    private final List<String> results = new ArrayList<>();
    private final Object listener = new Object() {
        // Otto picks this method by its @Subscribe annotation and its String parameter, so it
        // receives every String event posted on the bus.
        @Subscribe
        public void onResult(String result) {
            results.add(result);
        }
    };

    /** The home once both its products and notifications requests have answered. */
    private HomeActivity home() throws Exception {
        Intent intent = SignIn.logIn();
        // The listener is registered before setup so answers posted while the activity is created
        // are recorded too.
        App.getInstance().getRepository().getBus().register(listener);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        // The wait ends on GET_PRODUCT_ and GET_NOTIFICATIONS_ answers of any outcome, for example
        // GET_PRODUCT_SUCCESS with GET_NOTIFICATIONS_SUCCESS; the first test checks the success
        // case itself.
        runUntil(() -> results.stream().anyMatch(r -> r.startsWith("GET_PRODUCT_"))
                && results.stream().anyMatch(r -> r.startsWith("GET_NOTIFICATIONS_")));
        // The spinner can still be visible after both answers are recorded, so waiting for it to
        // hide keeps later loading assertions from racing.
        runUntil(() -> !loading(home));
        return home;
    }

    /**
     * Only VISIBLE counts as loading; both INVISIBLE and GONE read as not loading.
     */
    private static boolean loading(HomeActivity home) {
        return home.findViewById(R.id.linear_progress).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theHomeShowsItsContentOnceTheProductsArrive() throws Exception {
        HomeActivity home = home();

        // The event list is the failure message, so a failure shows every event that did arrive.
        assertTrue(results.toString(), results.contains("GET_PRODUCT_SUCCESS"));
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME_BANNER") instanceof Content_HomeFragment);
        assertFalse(loading(home));
    }

    @Test
    public void theHealthTabAsksTheAppointmentsAndLeavesNoSpinner() throws Exception {
        HomeActivity home = home();
        // Clearing here means the GET_CITAS_ wait below can only be satisfied by the request this
        // tab switch makes.
        results.clear();

        home.onTabSelected(1);
        // The spinner shows as soon as tab 1 is selected, before the appointments answer comes in.
        assertTrue(loading(home));
        runUntil(() -> results.stream().anyMatch(r -> r.startsWith("GET_CITAS_")));
        runUntil(() -> !loading(home));

        // The tag is spelled HEALT, as the activity registers it.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME_HEALT"));
        assertFalse(loading(home));
    }

    @Test
    public void backOnTheHomeTabAsksAndLogsOut() throws Exception {
        HomeActivity home = home();
        // Earlier starts are dropped, so getNextStartedActivity returns the screen started by the
        // logout.
        shadowOf(home).clearNextStartedActivities();

        // On the home tab, Back opens a confirmation dialog instead of leaving the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // In this dialog button_agendar confirms the logout; the 100 ms wait lets the logout
        // complete.
        dialog.findViewById(R.id.button_agendar).performClick();
        waitFor(100);

        assertFalse(TimeoutManager.isLogedUser(app));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());
        // Paused after the logout, the home leaves the bus: Otto refuses to take off what it doesn't hold.
        controller.pause();
        assertThrows(IllegalArgumentException.class, () -> App.getInstance().getRepository().getBus().unregister(home));
    }

    @Test
    public void theLateralMenuLogsOutToTheGuestHomeWhoseMenuLogsInAgain() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();

        // The id comes from the customers module's R; the guest home uses the same id for its
        // log-in entry later in this test.
        home.findViewById(com.ixnerio.customers.R.id.user_menu_login_action_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agendar).performClick();
        waitFor(100);

        assertFalse(TimeoutManager.isLogedUser(app));
        // Unlike the logout through Back, logging out from the lateral menu finishes this
        // activity.
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());

        // Building the guest home from the recorded intent gives it the same extras it was started
        // with.
        NewHomeActivity guest = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        waitFor(100);
        guest.findViewById(com.ixnerio.customers.R.id.user_menu_login_action_button).performClick();
        waitFor(300);
        // This login start is read from the application's shadow, not the guest activity's.
        Intent login = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // @After closes only the home and the listener, so the guest is closed here.
        SignIn.close(guest);
    }

    @Test
    public void afterAnAssistanceScreenTheLoggedOutGuestHomeStillLogsInAgain() throws Exception {
        HomeActivity home = home();
        // An assistance screen is created and fully torn down first; the rest of the test checks
        // that the guest home's login still works after it.
        ActivityController<ConductorActivity> driver = Robolectric.buildActivity(ConductorActivity.class).setup();
        waitFor(300);
        driver.pause().stop().destroy();
        shadowOf(home).clearNextStartedActivities();
        // Both shadows are cleared, so the login intent read below can only come from this logout
        // and re-login flow.
        shadowOf((android.app.Application) app).clearNextStartedActivities();

        home.findViewById(com.ixnerio.customers.R.id.user_menu_login_action_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agendar).performClick();
        waitFor(100);
        NewHomeActivity guest = Robolectric.buildActivity(NewHomeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(100);
        guest.findViewById(com.ixnerio.customers.R.id.user_menu_login_action_button).performClick();
        waitFor(300);

        Intent login = shadowOf((android.app.Application) app).getNextStartedActivity();
        // The guest is closed before the assertions, so it is closed even when they fail.
        SignIn.close(guest);
        assertNotNull(login);
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void theBannersOfferTheCertificatesAndTheSoatRenewalInformation() throws Exception {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(com.ixnerio.customers.R.id.banner_pager);
        // Label i is tapped on banner page i + 1, so page 0 is skipped; for example, i = 2 shows
        // page 3 and taps "Conoce cómo".
        String[] buttons = {"Certificado de afiliación", "Certificado de pagos", "Conoce cómo"};
        Intent[] opened = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Passing false switches the page without the scroll animation.
            pager.setCurrentItem(i + 1, false);
            waitFor(100);
            HomeScreen.tap(pager, buttons[i]);
            opened[i] = HomeScreen.next();
        }
        assertEquals(ContractListActivity.class.getName(), opened[0].getComponent().getClassName());
        // Both certificate buttons open ContractListActivity; only the CERTIFICATE_TYPE extra
        // tells AFFILIATION from PAYMENTS.
        assertEquals("AFFILIATION", opened[0].getStringExtra("CERTIFICATE_TYPE"));
        assertEquals("PAYMENTS", opened[1].getStringExtra("CERTIFICATE_TYPE"));
        assertEquals(InformationActivity.class.getName(), opened[2].getComponent().getClassName());
    }

    @Test
    public void healthDocumentsOpenTheHealthFolderWithItsPdfs() throws Exception {
        HomeActivity home = home();
        // The folder is the files directory plus the health folder constant, created with one file
        // whose content begins with a PDF header.
        File folder = new File(home.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER);
        folder.mkdirs();
        Files.write(new File(folder, "certificado.pdf").toPath(), "%PDF-1.4".getBytes());
        // The documents entry sits in the health tab, so the tab is opened and its appointments
        // answer and spinner are awaited first.
        home.onTabSelected(1);
        runUntil(() -> results.stream().anyMatch(r -> r.startsWith("GET_CITAS_")));
        runUntil(() -> !loading(home));
        shadowOf(home).clearNextStartedActivities();

        HomeScreen.tap(home.getSupportFragmentManager().findFragmentByTag("FRAGMENT_HOME_HEALT").getView(), "Mis documentos");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FilesActivity.class.getName(), next.getComponent().getClassName());
        // The ruta extra carries the same folder path that was built above.
        assertEquals(home.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER, next.getStringExtra("ruta"));
    }

    @Test
    public void tenIdleMinutesEndTheSessionAndReopenTheStoredScreen() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clearNextStartedActivities();

        // At 9 idle minutes the session is still alive; one more minute, 10 in all, ends it.
        waitFor(9 * 60 * 1000);
        assertTrue(TimeoutManager.isLogedUser(app));
        waitFor(60 * 1000);

        assertFalse(TimeoutManager.isLogedUser(app));
        // The timeout sets this flag so the next screen can tell the user why the session ended.
        assertTrue(GeneralCore.getShowTimeOutSession(app));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), next.getComponent().getClassName());

        // The stored screen tells of the timeout once.
        NewHomeActivity guest = Robolectric.buildActivity(NewHomeActivity.class, next).setup().get();
        waitFor(100);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        assertEquals(app.getString(R.string.session_timeout), message.getText().toString());
        // Showing the message clears the flag, which keeps the message from appearing a second
        // time.
        assertFalse(GeneralCore.getShowTimeOutSession(app));
        SignIn.close(guest);
    }
}
