/*
 * Carries the same data as NotificationListener.onNotificationLinkClick, plus the view that was
 * tapped.
 */
package listeners;

import android.view.View;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;

/**
 * Told when an underlined link inside a notification's message is tapped.
 */
public interface NotificationLinkHandler {

    void onLinkClick(String linkText, View view, Notification notification, Notification selected);
}
