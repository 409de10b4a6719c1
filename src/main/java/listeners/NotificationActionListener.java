/*
 * Each action reaches the implementer as a separate callback. Only onMessageAction also gets the
 * message text, and only onNotificationDetails gets a JSON configuration and a title.
 */
package listeners;

import org.json.JSONObject;

/**
 * Told what was tapped in the notifications list. The notification's action code picks the
 * call: "101" onPrimaryAction, "110" onSecondaryAction, "503" (or no action) onMessageAction
 * with the message and the notification id.
 */
public interface NotificationActionListener {

    /**
     * Gets the section to open, not a notification id.
     */
    void onBenefitsSelected(String section);

    void onNotificationDetails(String notificationId, JSONObject configuration, String title);

    void onPrimaryAction(String notificationId);

    void onSecondaryAction(String notificationId);

    void onMessageAction(String message, String notificationId);
}
