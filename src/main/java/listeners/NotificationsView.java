/*
 * Five callbacks the presenter makes into the home screen. Only onRenewalNotificationClick gets
 * the message text, and onNotificationRedirect gets a section name instead of an id.
 */
package listeners;

import org.json.JSONObject;

/**
 * The home screen as seen by the notifications presenter: what it does when a notification is
 * acted on. The primary action opens menu option "110", the secondary one option "101".
 */
public interface NotificationsView {

    void onNotificationPrimaryAction(String notificationId);

    void onNotificationSecondaryAction(String notificationId);

    void showNotificationDetail(String notificationId, JSONObject configuration, String title);

    void onRenewalNotificationClick(String message, String notificationId);

    void onNotificationRedirect(String section);
}
