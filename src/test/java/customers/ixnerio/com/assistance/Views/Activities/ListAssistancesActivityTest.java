/*
 * Drives ListAssistancesActivity under Robolectric by two routes: a plate search opened from a
 * hand-built intent, and counters on the assistance home (MainActivity) or the logged-in
 * HomeActivity. For the counters, the intent each counter starts is replayed into a fresh list.
 * Every activity a test builds goes into screens, and the @After hook closes them all through
 * AssistanceHomeTest.close. The helpers open, rows, plateOf and row give each test a laid-out
 * RecyclerView and find rows by their plate-plus-status text, and positive confirms the newest
 * dialog. The screens load asynchronously, so the tests pause with waitFor and poll with runUntil
 * until a fragment tag such as FRAGMENT_LIST_LIST is shown.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static customers.ixnerio.com.assistance.Views.Activities.AssistanceHomeTest.shown;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.hallmarks.Views.Fragments.HallmarksMainFragment;
import customers.ixnerio.com.home.HomeScreen;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;
import customers.ixnerio.com.home.Views.Components.MenuContentItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import resources.ViewIds;

/**
 * The assistance lists: by plate for a guest (the home's plate link), and for a logged-in
 * customer from a counter of the assistance home or of the logged-in home, with the steps and the
 * cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAssistancesActivityTest {

    /**
     * Every activity a test builds, in creation order; typed as Object so the shared close helper
     * can take activities of any class.
     */
    private final List<Object> screens = new ArrayList<>();

    /**
     * Runs after each test whether it passed or failed, so no activity from one test is left open
     * in the next.
     */
    @After
    public void closeScreens() {
        AssistanceHomeTest.close(screens);
    }

    /**
     * Builds the list from the given intent and takes it through setup (create, start, resume). It
     * registers the list for closing and waits 300 ms before handing it back.
     */
    private ListAssistancesActivity open(Intent intent) {
        ListAssistancesActivity list = Robolectric.buildActivity(ListAssistancesActivity.class, intent).setup().get();
        screens.add(list);
        waitFor(300);
        return list;
    }

    /**
     * Package-visible for reuse by other tests. The list is laid out through
     * AssistanceHomeTest.layout before it is returned, because getChildAt only sees rows that a
     * RecyclerView has laid out.
     */
    static RecyclerView rows(ListAssistancesActivity list) {
        RecyclerView rows = list.findViewById(ViewIds.assistance_list_recyclerview);
        AssistanceHomeTest.layout(rows);
        return rows;
    }

    /**
     * Joins the i-th child's plate text and status text with one space; e.g. "ABC123" and
     * "Coordinación" give "ABC123 Coordinación". The index counts attached children, not adapter
     * positions.
     */
    private static String plateOf(RecyclerView rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(com.ixnerio.customers.R.id.assistance_plate_text)).getText().toString()
                + " " + ((TextView) rows.getChildAt(i).findViewById(com.ixnerio.customers.R.id.assistance_status_text)).getText();
    }

    /** The row of the list that shows the plate and status given (other tests add requests). */
    static View row(RecyclerView rows, String plateAndStatus) {
        // Scans only attached children, so a row outside the laid-out area is never found, and the
        // first of two rows with the same text wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (plateOf(rows, i).equals(plateAndStatus)) {
                return rows.getChildAt(i);
            }
        }
        // Throwing AssertionError turns a missing row into a test failure that names the expected
        // text.
        throw new AssertionError("no row " + plateAndStatus);
    }

    /**
     * Presses button_agendar on the most recently created dialog; assertNotNull fails the test
     * first if no dialog was ever shown.
     */
    static void positive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.button_agendar).performClick();
    }

    @Test
    public void guestFindsTheOpenAssistancesOfAPlateAndOpensOne() throws Exception {
        // Storage and notification permissions are already held when Device.launch runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        Device.launch();
        // The assistance home's plate link (startAssistanceListActivity with no list).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListAssistancesActivity.class);
        // The list type is the plate type, the assistance type is empty, and the list JSON is the
        // literal text "null", so no list is handed in and the screen starts at the plate search.
        intent.putExtra("ASSISTANCE_EXTRA_LIST_TYPE", "ASSISTANCE_LIST_TYPE_PLATE");
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE", "");
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON", "null");
        ListAssistancesActivity list = open(intent);

        EditText plate = list.findViewById(ViewIds.assistance_plate_value_edittext);
        View search = list.findViewById(ViewIds.assistance_search_button);
        // Five characters leave the search button deactivated and six activate it, which checks
        // both sides of the accepted length.
        plate.setText("ABC12");
        assertFalse("a plate of five characters is refused", search.isActivated());
        plate.setText("ABC123");
        assertTrue(search.isActivated());
        // The 1100 ms pauses before clicks here and below get past a one-second click guard.
        waitFor(1100);
        search.performClick();
        // The search answer arrives asynchronously, so the test polls for the FRAGMENT_LIST_LIST
        // tag rather than sleeping a fixed time.
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);

        RecyclerView rows = rows(list);
        // The finished AS-5003 is left out; the newest comes first.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("ABC123 Ejecución", plateOf(rows, 0));
        // The request date as the detail shows it, not as the server sends it (2026-12-11T18:40:00).
        assertEquals("11 de diciembre de 2026 06:40 p.\u00a0m.", ((TextView) rows.getChildAt(0)
                .findViewById(com.ixnerio.customers.R.id.assistance_date_text)).getText().toString());
        assertEquals("ABC123 Coordinación", plateOf(rows, 1));

        waitFor(1100);
        // The second row (Coordinación) opens the detail. The detail loaded must be record
        // AS-5001, read back through GeneralCore.getAssistanceByID.
        rows.getChildAt(1).performClick();
        runUntil(() -> shown(list, "FRAGMENT_LIST_DETAIL") != null);
        assertEquals("AS-5001", GeneralCore.getAssistanceByID(list).body.assistances.get(0).recordCode);
    }

    @Test
    public void customerFollowsTheStepsOfAnAssistanceAndCancelsIt() throws Exception {
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        // The counters are tapped only after the loading container is gone and the one-second
        // guard has passed.
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);
        waitFor(1100);
        home.findViewById(ViewIds.locksmith_counter_main).performClick();
        // Robolectric records the started intent instead of launching it, so the intent is taken
        // from the shadow and replayed through open with the counter's own extras.
        Intent counter = shadowOf(home).getNextStartedActivity();
        ListAssistancesActivity list = open(counter);
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);
        RecyclerView rows = rows(list);

        // Steps: request, then coordination, in order; the last one is the current one.
        row(rows, "GHI789 Coordinación").findViewById(com.ixnerio.customers.R.id.assistance_steps_button).performClick();
        // The steps button swaps in the hallmarks fragment; the steps behind it are read from
        // GeneralCore.getStepStatus on the same activity.
        runUntil(() -> shown(list, "HALLMARKS_FRAGMENT_MAIN") instanceof HallmarksMainFragment);
        NewGetStatusResponse steps = GeneralCore.getStepStatus(list);
        assertEquals(2, steps.body.pasos.size());
        assertEquals("Solicitud", steps.body.pasos.get(0).descripcion);
        assertEquals("Coordinación", steps.body.pasos.get(1).descripcion);

        // Cancel in coordination: confirm, FileCancel, then the update with step 2 / status 7.
        ListAssistancesActivity again = open(counter);
        runUntil(() -> shown(again, "FRAGMENT_LIST_LIST") != null);
        row(rows(again), "GHI789 Coordinación").findViewById(com.ixnerio.customers.R.id.assistance_cancel_button).performClick();
        // positive confirms the cancel prompt. The poll then re-reads the latest dialog each round
        // until a showing dialog carries the cancel_assistance_success message.
        positive();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()
                .equals(again.getString(resources.StringIds.cancel_assistance_success)));
    }

    @Test
    public void anAssistanceInExecutionIsCancelledAtItsOwnStep() throws Exception {
        MainActivity home = AssistanceHomeTest.andresHome(screens);
        runUntil(() -> home.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);
        waitFor(1100);
        home.findViewById(ViewIds.accidente_counter_main).performClick();
        // Here the accident counter's intent is opened directly, without checking its extras.
        ListAssistancesActivity list = open(shadowOf(home).getNextStartedActivity());
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);

        // Execution sends step 3 / status 11; the stand-in takes only the assistance's own stage.
        row(rows(list), "GHI789 Ejecución").findViewById(com.ixnerio.customers.R.id.assistance_cancel_button).performClick();
        positive();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()
                .equals(list.getString(resources.StringIds.cancel_assistance_success)));

        // A freshly opened home reloads its counts; after the cancellation the accident counter
        // must be GONE.
        MainActivity again = AssistanceHomeTest.openHome();
        screens.add(again);
        runUntil(() -> again.findViewById(ViewIds.loading_container_main).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(ViewIds.accidente_counter_main).getVisibility());
    }

    @Test
    public void theLoggedInHomesCounterListOffersTheStepsAndTheCancellation() throws Exception {
        // SignIn.logIn takes a document type, a number and the shared password, and returns the
        // intent HomeActivity is built from.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, SignIn.logIn("CC", "79876543", SignIn.PASSWORD)).setup().get();
        screens.add(home);
        // The home has its products and notifications once it asks about push messages.
        runUntil(() -> home.getSupportFragmentManager().findFragmentByTag("PushNotifications") != null);
        // The counters take a tap once the device has been up two seconds.
        waitFor(2000);
        // Selects tab index 2, which the comments below treat as the Autos menu.
        home.onTabSelected(2);
        // The Autos menu is built again as each of its modules answers, back at its first level:
        // "Mis asistencias" is tapped until its counters show, then Cerrajería's is tapped.
        View root = home.getWindow().getDecorView();
        // A one-element array lets the polling lambda hand the found counter out, since a lambda
        // cannot reassign a local variable.
        View[] locksmithCounter = new View[1];
        // Each poll taps Mis asistencias while Cerrajería is still absent. It then climbs from the
        // Cerrajería text up to its MenuContentItem and takes that item's counter, stopping only
        // when the counter is shown.
        runUntil(() -> {
            View item = HomeScreen.find(root, "Cerrajería");
            if (item == null && HomeScreen.find(root, "Mis asistencias") != null) {
                HomeScreen.tap(root, "Mis asistencias");
            }
            while (item != null && !(item instanceof MenuContentItem)) {
                item = (View) item.getParent();
            }
            // When Cerrajería was not found the counter stays null, and the poll tries again.
            locksmithCounter[0] = item == null ? null : item.findViewById(com.ixnerio.customers.R.id.menu_item_counter);
            return locksmithCounter[0] != null && locksmithCounter[0].isShown();
        });
        locksmithCounter[0].performClick();
        // SignIn.next gives the next started intent for ListAssistancesActivity; its list type
        // must be the plate type, the same one the guest search uses.
        Intent counter = SignIn.next(ListAssistancesActivity.class);
        assertEquals("ASSISTANCE_LIST_TYPE_PLATE", counter.getStringExtra("ASSISTANCE_EXTRA_LIST_TYPE"));
        ListAssistancesActivity list = open(counter);
        runUntil(() -> shown(list, "FRAGMENT_LIST_LIST") != null);

        View row = row(rows(list), "GHI789 Coordinación");
        // From the logged-in home, the Coordinación row must show its cancel button before the
        // steps are opened.
        assertEquals(View.VISIBLE, row.findViewById(com.ixnerio.customers.R.id.assistance_cancel_button).getVisibility());
        row.findViewById(com.ixnerio.customers.R.id.assistance_steps_button).performClick();
        runUntil(() -> shown(list, "HALLMARKS_FRAGMENT_MAIN") instanceof HallmarksMainFragment);
    }
}
