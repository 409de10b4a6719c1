/*
 * A ClickableSpan that stores its text and two notifications at construction and forwards them, on
 * a tap, to a NotificationLinkHandler. The underline comes from ClickableSpan's default drawing,
 * because this class does not override updateDrawState.
 */
package spans;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import listeners.NotificationLinkHandler;

/**
 * Underlined, clickable part of a notification message. A tap reports the span's text, the
 * tapped view and the two notifications to the handler.
 */
public class UnderlineClickSpan extends ClickableSpan {

    private final String text;
    private final Context context;
    /**
     * handler must be non-null: onClick calls it without a check, so a null handler throws
     * NullPointerException on the first tap.
     */
    private final NotificationLinkHandler handler;
    private final Notification notification;
    private final Notification selected;

    public UnderlineClickSpan(String text, Context context, NotificationLinkHandler handler,
                              Notification notification, Notification selected) {
        this.text = text;
        this.context = context;
        this.handler = handler;
        this.notification = notification;
        this.selected = selected;
    }

    @Override
    public void onClick(View widget) {
        // The tapped widget is passed on, so the handler can reach the TextView that holds this
        // span.
        handler.onLinkClick(text, widget, notification, selected);
    }
}
