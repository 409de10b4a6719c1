/*
 * Holds the helpers every assistance test shares, plus one test of the home itself. openHome
 * builds the home activity with Robolectric and records it in the static screens list. close, run
 * after each test, unregisters every recorded screen from the repository's event bus and empties
 * the list. openCount waits for loading to end before reading a counter. openCard taps a card and
 * builds the activity its intent names. shown runs pending fragment transactions before a tag
 * lookup, so a fragment just committed is found.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.ixnerio.customers.SignIn;

import java.util.ArrayList;
import java.util.List;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.util.GeneralCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import resources.ViewIds;

/**
 * The assistance home as the homes open it (Public/MainActivity.openAssistance), for a customer
 * logged in the way the app does (SignIn): car policies and assistances from the stand-in server, one counter per service.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistanceHomeTest {

    /** The assistance home as the homes open it (Public/MainActivity.openAssistance). */
    static MainActivity openHome() {
        // The intent names MainActivity explicitly; setup drives the activity through create,
        // start and resume, so its views exist on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Recorded in the static list, which this class's @After closes.
        screens.add(home);
        return home;
    }

    /** Andrés Pardo (data.json: DEF456 and GHI789) logged in, then his assistance home, kept in screens. */
    static MainActivity andresHome(List<Object> screens) throws Exception {
        // Logs in with a second document number before opening, so the home loads that customer's
        // policies instead of the default login's.
        SignIn.logIn("CC", "79876543", SignIn.PASSWORD);
        MainActivity home = openHome();
        // Also recorded in the caller's list, which the caller's own @After closes.
        screens.add(home);
        return home;
    }

    /**
     * Static, so entries stay across tests until close clears them.
     */
    static final List<Object> screens = new ArrayList<>();

    /**
     * Takes the screens off the core module's event bus, which belongs to the process and outlives
     * each test's application.
     */
    @After
    public void closeScreens() {
        close(screens);
    }

    static void close(List<Object> screens) {
        for (Object screen : screens) {
            // Unregistering an object that is not on the bus throws IllegalArgumentException;
            // catching it lets the loop go on to the remaining screens.
            try {
                App.getInstance().getRepository().getBus().unregister(screen);
            } catch (IllegalArgumentException notRegistered) {
                // already off the bus
            }
        }
        // Emptied so the next test starts with no screens from this one.
        screens.clear();
    }

    /** The home's count of open requests on a counter, once loaded (the counter shows empty until then). */
    static int openCount(MainActivity home, int counterId) throws Exception {
        TextView counter = home.findViewById(counterId);
        // Loaded means two things: the main loading container is gone, and the counter is either
        // hidden or has text. A counter still reading empty is never parsed.
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE
                && (counter.getVisibility() == View.GONE || counter.getText().length() > 0));
        // A hidden counter counts as zero; a visible one is parsed as an integer, so non-numeric
        // text would throw NumberFormatException.
        return counter.getVisibility() == View.VISIBLE ? Integer.parseInt(counter.getText().toString()) : 0;
    }

    /** Taps a card of the home and opens the request screen it starts; the screen goes on the list. */
    static <T extends AsistenciaActivty> T openCard(MainActivity home, int cardId, Class<T> screen, List<Object> screens) {
        waitFor(1100);
        home.findViewById(cardId).performClick();
        // Robolectric records the started intent but launches nothing, so the activity is built
        // from the shadow's next started intent and set up here.
        T activity = Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
        screens.add(activity);
        // Gives the new screen 300 ms to show its first fragment.
        waitFor(300);
        return activity;
    }

    /** The message of the call dialog a request ends with, once it shows. */
    static String callMessage(FragmentActivity activity) throws Exception {
        // The answer to a request arrives asynchronously; each pass waits 500 ms, then checks
        // whether the tag holds a DialogCallFragment.
        runUntil(() -> {
            waitFor(500);
            return shown(activity, "FRAGMENT_CERRAJERIA_CALL") instanceof DialogCallFragment;
        });
        return ((TextView) shown(activity, "FRAGMENT_CERRAJERIA_CALL").getView()
                .findViewById(customers.ixnerio.com.core.R.id.mensage_call)).getText().toString();
    }

    /** The fragment shown under the tag, once the pending transactions ran. */
    static Fragment shown(FragmentActivity activity, String tag) {
        // Runs committed transactions now, so a fragment added moments before is already found by
        // its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Lays a list out on a tall screen, so that its rows exist. */
    static void layout(View view) {
        // Measuring with zero specs, then laying out at 1080 by 4000 pixels, makes a RecyclerView
        // bind and attach its rows, so getChildAt can return them.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
    }

    private static TextView text(MainActivity home, int id) {
        return home.findViewById(id);
    }

    @Test
    public void countsOpenAssistancesPerServiceAndOpensTheirScreens() throws Exception {
        SignIn.logIn();
        MainActivity home = openHome();
        // The home loads policies in the background; they are read only once the loading container
        // is gone.
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);

        // Reads back the policies the home stored, through the same helper the request screens
        // use.
        PoliciesResponse policies = GeneralCore.getListAutosInsurance(home);
        assertEquals("ABC123", policies.body.list.get(0).carPlate);
        // AS-5001 locksmith in coordination and AS-5002 stranded in execution are open; the
        // finished locksmith AS-5003 is not counted.
        assertEquals(1, openCount(home, ViewIds.locksmith_counter_main));
        assertEquals(1, openCount(home, ViewIds.me_vare_counter_main));
        // A service with no open request hides its counter rather than showing 0.
        assertEquals(View.GONE, text(home, ViewIds.accidente_counter_main).getVisibility());
        assertEquals(View.GONE, text(home, ViewIds.driver_counter_main).getVisibility());

        waitFor(1100);
        // A tap on the card starts the request form, while a tap on its counter starts the list of
        // that service's requests.
        home.findViewById(ViewIds.locksmith_layout_main).performClick();
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(CerrajeriaActivity.class.getName(), form.getComponent().getClassName());

        waitFor(1100);
        text(home, ViewIds.locksmith_counter_main).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ListAssistancesActivity.class.getName(), list.getComponent().getClassName());
        // The list receives its mode, the service and the open requests as string extras; the JSON
        // must carry the open request and not the finished one.
        assertEquals("ASSISTANCE_LIST_TYPE_HALLMARKS", list.getStringExtra("ASSISTANCE_EXTRA_LIST_TYPE"));
        assertEquals("MENU_CERRAJERIA", list.getStringExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE"));
        String json = list.getStringExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON");
        assertTrue(json, json.contains("AS-5001") && !json.contains("AS-5003"));
    }
}
