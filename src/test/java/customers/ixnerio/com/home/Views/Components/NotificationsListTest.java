/*
 * Robolectric tests of the logged-in home's notifications. home(documentNumber) logs a customer
 * in, registers a listener for the String events posted on the bus, and builds HomeActivity. It
 * then waits until GET_NOTIFICATIONS_SUCCESS is recorded and the PushNotifications question has
 * been added. openList clicks the toolbar bell, lays out the list's RecyclerView so every row
 * becomes a child view, and returns those rows; small helpers read a row's title, its unread badge
 * and the toolbar badge. comeBack pauses and resumes the home and waits for the next fetch.
 * @Before grants the notification permission; @After takes the home and the listener off the bus
 * and destroys the activity.
 */
package customers.ixnerio.com.home.Views.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixnerio.customers.Device.runUntil;
import static com.ixnerio.customers.Device.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.ixnerio.customers.Firebase.MyFirebaseMessagingService;
import com.ixnerio.customers.R;
import com.ixnerio.customers.SignIn;
import com.ixnerio.customers.Views.Activities.Login.SplashActivity;
import com.ixnerio.customers.Views.Activities.Private.LaboratoryResultsActivity;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import app.dialog2.CallToActionDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Notifications of the logged-in home (HomeActivity): the toolbar bell's list, a card's action,
 * the delete sheet, the renewal banner, push messages and the device registration, against the
 * stand-in server's notifications endpoints (stubs/server/routes/notifications.py, records in
 * notifications.json: three for data.json's first customer, one for the second).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    /**
     * A copy-on-write list lets the wait conditions iterate events while onResult adds to them,
     * without a ConcurrentModificationException.
     */
    private final List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onResult(String event) {
            events.add(event);
        }
    };
    private Application app;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        // The permission is granted so the push test's system notification can be posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void close() {
        // The home leaves the buses, as when the user closes it.
        if (controller != null) {
            try {
                App.getInstance().getRepository().getBus().unregister(home);
                // Any RuntimeException from unregistering or tearing down is swallowed, so a home
                // that already left the bus does not fail the test.
                controller.pause().stop().destroy();
            } catch (RuntimeException gone) {
                // left the bus already
            }
        }
        try {
            customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().getBus().unregister(listener);
        } catch (IllegalArgumentException notRegistered) {
            // the push test opens no home
        }
    }

    /** Logs the customer in and opens the home the login hands over to, once its list is loaded. */
    private void home(String documentNumber) throws Exception {
        // The customer signs in with document type CC, the given number and the shared password.
        Intent intent = SignIn.logIn("CC", documentNumber, SignIn.PASSWORD);
        customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().getBus().register(listener);
        // Events are cleared after registering, so only answers to this home's own requests count.
        events.clear();
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home = controller.get();
        // Each check sleeps 50 ms before reading; the PushNotifications fragment is also awaited
        // because acceptPushMessages looks it up.
        runUntil(() -> {
            waitFor(50);
            return events.contains("GET_NOTIFICATIONS_SUCCESS")
                    && home.getSupportFragmentManager().findFragmentByTag("PushNotifications") != null;
        });
    }

    private String badge() {
        View container = home.findViewById(R.id.notification_container);
        // With the badge container hidden the result is an empty string, so no unread
        // notifications reads "" rather than "0".
        return container.getVisibility() == View.VISIBLE ? text(home.findViewById(R.id.notification_badge)) : "";
    }

    /** The bell of the toolbar, and the rows of the list it opens (laid out). */
    private List<View> openList() throws Exception {
        home.findViewById(R.id.notification_container).performClick();
        waitFor(100);
        NotificationsList list = (NotificationsList) home.getSupportFragmentManager().findFragmentByTag("notificationList");
        assertNotNull("the list is shown", list);
        RecyclerView recycler = list.getView().findViewById(R.id.notifications_recycler);
        // Width is exactly 1080 and height at most 6000; without this measure and layout the
        // recycler would have no child rows to read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        // This fails if any adapter item was not laid out as a child.
        assertEquals(recycler.getAdapter().getItemCount(), rows.size());
        return rows;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String title(View row) {
        return text(row.findViewById(R.id.text_title));
    }

    private static boolean unread(View row) {
        return row.findViewById(R.id.text_unread_badge).getVisibility() == View.VISIBLE;
    }

    private static View row(List<View> rows, String title) {
        for (View row : rows) {
            if (title(row).equals(title)) {
                return row;
            }
        }
        // The failure names the missing title.
        throw new AssertionError("no notification " + title);
    }

    /** After a screen opened from the list is left: the home resumes and fetches the list again. */
    private void comeBack() throws Exception {
        // Events are cleared first, so only a fetch made after the resume ends the wait.
        events.clear();
        controller.pause().resume();
        runUntil(() -> {
            waitFor(50);
            return events.contains("GET_NOTIFICATIONS_SUCCESS");
        });
    }

    @Test
    public void theBellListsUnreadFirstThenNewestAndTheBadgeCountsTheUnread() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);

        List<View> rows = openList();
        List<String> titles = new ArrayList<>();
        int unread = 0;
        for (View row : rows) {
            titles.add(title(row));
            // A row counts as unread when its unread badge is visible.
            unread += unread(row) ? 1 : 0;
        }
        assertEquals(3, rows.size());
        assertEquals("Tienes 3 notificaciones", text(((NotificationsList) home.getSupportFragmentManager()
                .findFragmentByTag("notificationList")).getView().findViewById(R.id.notifications_count_text)));
        // Unread ones before read ones; within each group the newest first (notifications.json:
        // the SOAT renewal 1 day old, the check-up reminder 6 days, the results 3 days).
        for (int i = 1; i < rows.size(); i++) {
            // Rows must run from unread to read; an unread row right after a read one fails.
            assertFalse(titles + " unread after read", unread(rows.get(i)) && !unread(rows.get(i - 1)));
        }
        // The newest-first order is asserted only when the first two rows are both unread.
        if (unread(rows.get(0)) && unread(rows.get(1))) {
            assertEquals("Renueva tu SOAT", titles.get(0));
            assertEquals("Agenda tu control", titles.get(1));
        }
        // The toolbar badge shows the unread count as text; for example, two unread rows give "2".
        assertEquals(String.valueOf(unread), badge());
    }

    @Test
    public void aListOpenWhenTheHomeIsRebuiltClosesWithIt() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);
        openList();

        controller.recreate(); // a rotation
        home = controller.get();
        waitFor(300);
        // After the rebuild no notificationList fragment remains.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("notificationList"));
    }

    @Test
    public void aTappedCardIsMarkedReadAndOpensTheScreenOfItsAction() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);

        row(openList(), "Agenda tu control").findViewById(R.id.card_notification).performClick();
        // Tapping the card marks it read on the server, and UPDATE_NOTIFICATIONS_SUCCESS confirms
        // it.
        runUntil(() -> events.contains("UPDATE_NOTIFICATIONS_SUCCESS"));
        // Action 101 opens scheduling (AppActions option "101").
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ScheduleActivity.class.getName(), next.getComponent().getClassName());
        // The public extra is the string "false", not a boolean.
        assertEquals("false", next.getStringExtra("public"));

        comeBack();
        // After the fetch that follows the resume, the tapped row no longer shows its unread
        // badge.
        assertFalse(unread(row(openList(), "Agenda tu control")));
    }

    @Test
    public void eachActionCodeOpensItsOwnScreen() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);

        // 110: laboratory results.
        row(openList(), "Tus resultados están listos").findViewById(R.id.card_notification).performClick();
        waitFor(100);
        assertEquals(LaboratoryResultsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // 503: the renewal quotation of the id in the message's link (REN-1001); the SOAT screen
        // follows when the quotation is served.
        events.clear();
        // openList is called again, so the bell reopens the list in its current state.
        row(openList(), "Renueva tu SOAT").findViewById(R.id.card_notification).performClick();
        runUntil(() -> {
            waitFor(50);
            return events.stream().anyMatch(e -> e.startsWith("GET_POLICYQUOTATION_"));
        });
        // Choosing the renewal card removes the list fragment.
        assertNull("the list closes", home.getSupportFragmentManager().findFragmentByTag("notificationList"));
    }

    @Test
    public void theDeleteSheetRemovesTheNotificationAndTheListIsFetchedAgain() throws Exception {
        // data.json's second customer has a single notification: the banner shows its own text.
        home("79876543");
        DialogFragment banner = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("renovacion");
        // With a single notification, the renewal banner's message starts with that notification's
        // own text.
        assertTrue(text(banner.getView().findViewById(R.id.renovacion_message_text)).startsWith("Tu SOAT de la placa XYZ987"));
        // One unread notification gives a badge of "1".
        assertEquals("1", badge());

        // Tapping the row's icon, not its card, opens the delete sheet tagged mBNotifications.
        row(openList(), "Renueva tu SOAT").findViewById(R.id.layout_icon).performClick();
        waitFor(100);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("mBNotifications");
        assertEquals("Renueva tu SOAT", text(sheet.getView().findViewById(R.id.headline_text)));
        events.clear();
        // Accepting deletes the notification, and the home then fetches the list again; both
        // answers are awaited.
        sheet.getView().findViewById(R.id.accept_layout).performClick();
        runUntil(() -> {
            waitFor(50);
            return events.contains("DELETE_NOTIFICATION_SUCCESS") && events.contains("GET_NOTIFICATIONS_SUCCESS");
        });
        // The list is then empty and the badge container hidden, which badge() reads as "".
        assertTrue(openList().isEmpty());
        assertEquals("", badge());
    }

    @Test
    public void aDeleteTheServerRefusesLeavesTheListAsItWas() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);
        int before = openList().size();

        // The sheet's accept for a notification the server does not hold (deleted elsewhere).
        events.clear();
        // onConfirm is called directly with an id, as the sheet's accept would call it.
        home.onConfirm("424242");
        runUntil(() -> {
            waitFor(50);
            return events.contains("DELETE_NOTIFICATION_FAIL") && events.contains("GET_NOTIFICATIONS_SUCCESS");
        });
        // The failed delete leaves as many rows as before.
        assertEquals(before, openList().size());
    }

    @Test
    public void theRenewalBannerGreetsTheCustomerAndOpensTheList() throws Exception {
        home(SignIn.DOCUMENT_NUMBER);

        DialogFragment banner = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("renovacion");
        assertNotNull("a SOAT renewal (action 503) is among the notifications", banner);
        // The banner's text begins with the customer's first name.
        assertTrue(text(banner.getView().findViewById(R.id.renovacion_message_text)).startsWith("Laura"));
        banner.getView().findViewById(R.id.renovacion_action_button).performClick();
        waitFor(100);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("notificationList"));
    }

    @Test
    public void aPushMessageIsShownAsASystemNotificationThatOpensTheApp() {
        // The service is created by Robolectric and handed a RemoteMessage built from a Bundle of
        // message data keys.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", "Tu cita es mañana");
        data.putString("gcm.notification.body", "Recuerda tu cita de Medicina general a las 8:00.");
        service.onMessageReceived(new RemoteMessage(data));

        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one system notification is posted.
        assertEquals(1, manager.size());
        Notification shown = manager.getAllNotifications().get(0);
        assertEquals("Tu cita es mañana", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Recuerda tu cita de Medicina general a las 8:00.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens SplashActivity, so tapping it starts the app
        // from its splash.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** Accepts the home's push-messages question, then waits for the registration's answer. */
    private void acceptPushMessages(String answer) throws Exception {
        events.clear();
        DialogFragment question = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PushNotifications");
        // The click goes to the customButton nested inside btn_1.
        question.getView().findViewById(customers.ixnerio.com.core.R.id.btn_1).findViewById(customers.ixnerio.com.core.R.id.customButton).performClick();
        runUntil(() -> {
            waitFor(50);
            return events.contains(answer);
        });
    }

    @Test
    public void acceptingPushMessagesRegistersTheDeviceWithItsToken() throws Exception {
        // The token Firebase handed the install at its first start (the host calls onNewToken).
        home(SignIn.DOCUMENT_NUMBER);

        acceptPushMessages("DEVICE_REGISTER_PUSH_SUCCESS");
        // A successful registration stores DEVICE_REGISTER_PUSH_PREF as true in MyPrefsFile.
        assertTrue(home.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getBoolean("DEVICE_REGISTER_PUSH_PREF", false));
    }

    @Test
    public void withoutATokenTheServerRefusesTheRegistration() throws Exception {
        // A phone whose Play services handed no token.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("FIREBASE_TOKEN").commit();
        home(SignIn.DOCUMENT_NUMBER);

        acceptPushMessages("DEVICE_REGISTER_PUSH_FAIL");
        // The refusal is shown in a CallToActionDialog that appears some time after the fail
        // event, hence the wait.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof CallToActionDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallToActionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
