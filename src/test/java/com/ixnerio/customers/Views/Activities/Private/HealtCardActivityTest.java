/*
 * Robolectric tests that drive the health card screen the way a signed-in user reaches it. open()
 * logs in, launches the home option, checks which activity the app started and builds
 * HealtCardActivity from that intent, so each test also covers the routing and the extras the
 * screen receives. The helper until() polls in 50 ms steps, and every test waits with it instead
 * of sleeping, because the lists fill and unfold asynchronously. unfoldThePlan() is the shared
 * setup for the download and back tests. After each test, leaveTheBus() passes every fragment
 * still attached to SignIn.close.
 */
package com.ixnerio.customers.Views.Activities.Private;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Device;
import com.ixnerio.customers.SignIn;

import customers.ixnerio.com.core.util.ConstantListCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The digital health card as the private home opens it (AppActions "104"), for data.json's Laura
 * Gómez: her plan from the data the login stored, with the people it covers, and a person's card downloaded and opened.
 */
@RunWith(RobolectricTestRunner.class)
public class HealtCardActivityTest {

    /** Runs the main looper, its clock too (layout passes and animations come with frames), until done. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        runUntil(() -> {
            // Each poll first calls waitFor(50), so time-driven work such as posted layouts can
            // move forward between checks of the condition.
            waitFor(50);
            return done.getAsBoolean();
        });
    }

    private static String text(View view, int id) {
        // Casts to TextView, so the id must name a TextView inside the given view. A wrong id
        // fails with a ClassCastException or NullPointerException rather than an assertion.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open(). It stays null when a test fails before the screen is built, which is why
     * teardown checks it.
     */
    private HealtCardActivity activity;

    @After
    public void leaveTheBus() {
        if (activity != null) {
            // Closes every fragment the activity holds at the end, whichever screen the test left
            // showing: the plans or a person's card.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                SignIn.close(f);
            }
        }
    }

    private void open() throws Exception {
        SignIn.logIn();
        Device.launchOption(ConstantListCore.OPTION_ACTION_CARNET);
        // Reads the intent the launch option queued on the application rather than building one,
        // so the test sees the target and extras the app itself chose.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HealtCardActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before the test
        // looks up any views.
        activity = Robolectric.buildActivity(HealtCardActivity.class, intent).setup().get();
    }

    @Test
    public void healthCardListsThePlansWithTheirBeneficiaries() throws Exception {
        open();

        RecyclerView plans = activity.findViewById(R.id.beneficiaries_list);
        // Both counts are awaited. The adapter can report one item before the row is laid out, and
        // getChildAt(0) would then return null.
        until(() -> plans.getChildCount() == 1 && plans.getAdapter().getItemCount() == 1);
        View plan = plans.getChildAt(0);
        assertEquals("PLAN SALUD CLÁSICO", text(plan, R.id.health_card_contract));
        assertEquals("No. CT-1001", text(plan, R.id.health_card_details));

        // A tap on the card unfolds the people it covers.
        plan.findViewById(R.id.health_card_layout).performClick();
        RecyclerView people = plan.findViewById(R.id.health_card_beneficiaries);
        // The nested list is filled and shown after the click, not inside performClick, so its
        // visibility and its two rows are awaited together.
        until(() -> people.getVisibility() == View.VISIBLE && people.getChildCount() == 2);
        assertEquals("Laura Gómez Ruiz", text(people.getChildAt(0), R.id.beneficiary_name));
        assertEquals("Sofía Pérez Gómez", text(people.getChildAt(1), R.id.beneficiary_name));
    }

    @Test
    public void aPersonsCardIsDownloadedAndOpened() throws Exception {
        RecyclerView people = unfoldThePlan();

        // Sofía (TI, type id 8 from the login's beneficiaries): her card of contract CT-1001.
        people.getChildAt(1).findViewById(R.id.beneficiary_action).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download manager assigns the request ids itself. Once exactly one request exists,
        // the loop below scans upward from 0 for its id.
        until(() -> shadowOf(downloads).getRequestCount() == 1);
        long id = 0;
        while (shadowOf(downloads).getRequest(id) == null) {
            id++;
        }
        // The shadow request exposes the URI the app asked for. Only the path is compared, so the
        // host does not affect the result.
        Uri card = shadowOf(shadowOf(downloads).getRequest(id)).getUri();
        assertEquals("/stub/cards/CT-1001-1098765432.pdf", card.getPath());

        // "Compartir" shares the card the screen shows, as a picture through the app's provider.
        shadowOf(app).clearNextStartedActivities();
        // The click's intent must be the next one read. Starts queued earlier, such as the one
        // made by open(), were cleared first so they are not read instead.
        activity.findViewById(R.id.share_button).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT. Its stream is a content URI
        // from the app's provider, not a file path.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.ixnerio.customers.provider/cache/image/axacolpatriacard.png", String.valueOf(sent.getParcelableExtra(Intent.EXTRA_STREAM)));
        // Checks that the image behind the URI was actually written to the cache, not only that
        // the URI was built.
        assertTrue(new java.io.File(app.getCacheDir(), "image/axacolpatriacard.png").length() > 0);

        // The device's download manager says it is done: the card opens in a PDF viewer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // A one-slot array lets the lambda keep the viewer intent, because a lambda can only
        // capture effectively final locals.
        Intent[] viewer = new Intent[1];
        until(() -> {
            // Drains one started activity per poll and skips any that is not ACTION_VIEW. Polling
            // ends once a viewer has been recorded.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                viewer[0] = next;
            }
            return viewer[0] != null;
        });
        assertEquals("application/pdf", viewer[0].getType());
    }

    @Test
    public void backFromAPersonsCardReturnsToTheHealthCard() throws Exception {
        RecyclerView people = unfoldThePlan();
        people.getChildAt(1).findViewById(R.id.beneficiary_action).performClick();
        // The person's card has replaced the plans when the share button is present and the plans
        // list has left the hierarchy.
        until(() -> activity.findViewById(R.id.share_button) != null && activity.findViewById(R.id.beneficiaries_list) == null);

        // The bar's back arrow leaves Sofía's card for the plans, upright-locked again, without closing the screen.
        activity.findViewById(R.id.back_button).performClick();
        until(() -> activity.findViewById(R.id.share_button) == null && activity.findViewById(R.id.beneficiaries_list) != null);
        assertFalse("the health card screen closed", activity.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
    }

    /** Opens the screen and unfolds its one plan; returns the plan's list of people. */
    private RecyclerView unfoldThePlan() throws Exception {
        open();
        RecyclerView plans = activity.findViewById(R.id.beneficiaries_list);
        // Unlike the first test, only the row count is awaited, since callers need just the one
        // plan row to exist.
        until(() -> plans.getChildCount() == 1);
        View plan = plans.getChildAt(0);
        plan.findViewById(R.id.health_card_layout).performClick();
        RecyclerView people = plan.findViewById(R.id.health_card_beneficiaries);
        until(() -> people.getChildCount() == 2);
        return people;
    }
}
