/*
 * Selection reports a position, but a link tap reports none, so implementers identify the row from
 * its two Notification objects instead.
 */
package listeners;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;

/**
 * Told when a step (notification) of a process is picked, and when an underlined link inside a
 * notification's message is tapped (with the link text, the notification and the selected one).
 */
public interface NotificationListener {

    void onNotificationSelected(int position, Notification notification);

    void onNotificationLinkClick(String linkText, Notification notification, Notification selected);
}
