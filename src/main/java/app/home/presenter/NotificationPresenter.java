/*
 * Forwards each callback from the notifications list straight to the NotificationsView, keeping no
 * state of its own and changing no arguments.
 */
package app.home.presenter;

import org.json.JSONObject;

import listeners.NotificationActionListener;
import listeners.NotificationsView;

/**
 * Passes what is tapped in the notifications list on to the home screen. A notification's action
 * code names the menu option it opens: "110" (reported as the secondary action) opens option 110
 * through the view's primary action, "101" (the primary action) opens option 101 through the
 * view's secondary action.
 */
public class NotificationPresenter implements NotificationActionListener {

    private final NotificationsView view;

    public NotificationPresenter(NotificationsView view) {
        this.view = view;
    }

    @Override
    public void onBenefitsSelected(String section) {
        // The section text is passed unchanged, so the view decides which screen it names.
        view.onNotificationRedirect(section);
    }

    @Override
    public void onNotificationDetails(String notificationId, JSONObject configuration, String title) {
        view.showNotificationDetail(notificationId, configuration, title);
    }

    @Override
    public void onPrimaryAction(String notificationId) {
        // onPrimaryAction and onSecondaryAction cross over, each calling the view's opposite
        // handler. Changing either one changes which menu option a notification opens.
        view.onNotificationSecondaryAction(notificationId);
    }

    @Override
    public void onSecondaryAction(String notificationId) {
        view.onNotificationPrimaryAction(notificationId);
    }

    @Override
    public void onMessageAction(String message, String notificationId) {
        view.onRenewalNotificationClick(message, notificationId);
    }
}
