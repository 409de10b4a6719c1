/*
 * Renders a vertical timeline of notifications in a RecyclerView, where each row has a date and
 * time, a circle icon, connector lines, an optional title and a message. setNotifications replaces
 * the whole list and stores one selected notification, then triggers a full rebind. While binding,
 * the underlined parts of a message become UnderlineClickSpan links that carry the row's
 * notification and that selected notification. A click on a link comes back through onLinkClick
 * and goes to the listener. A row with an empty date is shown as pending, and any other row as
 * done.
 */
package app.notifications;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import customers.ixnerio.com.core.util.GeneralCore;

import java.util.ArrayList;
import java.util.List;

import res.DrawableRes;
import res.LayoutRes;
import res.ViewIds;
import spans.UnderlineClickSpan;
import listeners.NotificationLinkHandler;
import listeners.NotificationListener;

import org.jsoup.select.Elements;
import html.HtmlParser;

public class NotificationAdapter extends RecyclerView.Adapter implements NotificationLinkHandler {
    /**
     * Raw list of Notification objects, refilled by setNotifications and cast back to Notification
     * when a row is bound.
     */
    private List                items    = new ArrayList();
    private Context             context;
    private NotificationListener listener;
    /**
     * Set only by setNotifications and passed into every link span built during binding, so clicks
     * report whichever value was current when the row was last bound.
     */
    private Notification selected = null;
    /**
     * Fixed at construction, and applies to every row: it decides whether the title view is shown
     * or collapsed.
     */
    private Boolean   showTitle;
    private Integer   selectedPosition = -1;

    public NotificationAdapter( Context context, NotificationListener listener, Boolean showTitle ) {
        this.context   = context;
        this.listener  = listener;
        this.showTitle = showTitle;
    }

    /**
     * The span covers the half-open range from linkPosition to linkPosition plus the text length.
     * For example, link text "aqui" at offset 12 covers characters 12 to 15. EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge outside the span.
     */
    private void addLinkSpan( SpannableStringBuilder spannable, int linkPosition, String text,
                              Notification notification, Notification selected ) {
        UnderlineClickSpan underlineClickSpan = new UnderlineClickSpan( text, context, this, notification, selected );
        spannable.setSpan( underlineClickSpan, linkPosition, linkPosition + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
    }

    /**
     * Called back by the spans, because addLinkSpan passes this adapter as their handler. The view
     * argument is dropped, and the rest goes straight to the listener.
     */
    @Override
    public void onLinkClick( String linkText, View v, Notification notification, Notification selected ) {
        listener.onNotificationLinkClick( linkText, notification, selected );
    }

    /**
     * Copies the given elements into the adapter's own list, then rebinds every row so new spans
     * pick up the new selected notification.
     */
    public void setNotifications( Notification selected, ArrayList notifications ) {
        this.selected = selected;
        items.clear();
        items.addAll( notifications );
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout. position and notification are overwritten
     * on each bind, because RecyclerView reuses holders.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout    contentLayout;
        private ConstraintLayout    circleLayout;
        private TextView            iconView;
        private LinearLayout        topLine;
        private LinearLayout        bottomLine;
        private TextView            dateText;
        private TextView            timeText;
        private TextView            messageText;
        private TextView            titleText;
        private int                 position;
        private Notification notification;

        NotificationViewHolder( View v ) {
            super( v );
            contentLayout     = v.findViewById( ViewIds.notificationContent );
            circleLayout      = v.findViewById( ViewIds.notificationCircle );
            iconView          = v.findViewById( ViewIds.notificationIcon );
            topLine           = v.findViewById( ViewIds.notificationTopLine );
            bottomLine        = v.findViewById( ViewIds.notificationBottomLine );
            dateText          = v.findViewById( ViewIds.notificationDate );
            timeText          = v.findViewById( ViewIds.notificationTime );
            messageText       = v.findViewById( ViewIds.notificationMessage );
            titleText         = v.findViewById( ViewIds.notificationTitle );
        }
    }

    @Override
    public NotificationAdapter.NotificationViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View v = LayoutInflater.from( parent.getContext() ).inflate( LayoutRes.notificationItem, parent, false );
        return new NotificationAdapter.NotificationViewHolder( v );
    }

    public void bindNotification( NotificationAdapter.NotificationViewHolder holder, int position ) {
        Notification notification = (Notification) items.get( position );
        holder.position   = position;
        holder.notification = notification;

        // An empty fecha marks a pending entry. Date and time are hidden, and the icon becomes the
        // undone clock on the default circle.
        if( notification.fecha.equals( "" ) ) {
            holder.dateText.setVisibility( View.GONE );
            holder.timeText.setVisibility( View.GONE );
            holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleDefault ) );
            holder.iconView.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
            holder.iconView.setBackgroundColor( context.getResources().getColor( R.color.White ) );
            holder.iconView.setText( context.getResources().getString( R.string.icon_clock_undone ) );
        } else {
            // The date helper gets the first ten characters of fecha, and the time helper gets
            // characters 11 to 15. This relies on a fixed layout of date, separator, then
            // hours:minutes.
            holder.dateText.setText( GeneralCore.dateAMDtoDMA( notification.fecha.substring( 0, 10 ), "/" ) );
            holder.timeText.setText( GeneralCore.hourMinuteHoraryFormatConverter( notification.fecha.substring( 11, 16 ) ) );
            holder.dateText.setVisibility( View.VISIBLE );
            holder.timeText.setVisibility( View.VISIBLE );
            holder.circleLayout.setBackground( context.getResources().getDrawable( DrawableRes.circleSelected ) );
            holder.iconView.setTextColor( context.getResources().getColor( R.color.colorPrimary ) );
            holder.iconView.setBackground( context.getResources().getDrawable( DrawableRes.circleDefault ) );
            holder.iconView.setText( context.getResources().getString( R.string.icon_check_fill ) );
        }

        // Connector lines link neighbouring rows. The first row has no line above it and the last
        // row has no line below it, so the timeline has open ends.
        if( position == 0 ) holder.topLine.setVisibility( View.GONE );
        else holder.topLine.setVisibility( View.VISIBLE );

        if( position == items.size() - 1 ) holder.bottomLine.setVisibility( View.GONE );
        else holder.bottomLine.setVisibility( View.VISIBLE );

        // Turns the two-character sequence backslash-n into a real newline. This writes back into
        // the notification object, so later binds see the text already converted.
        if( notification.mensaje != null ) {
            notification.mensaje = notification.mensaje.replace( "\\n", "\n" );
        }

        if( notification.mensaje != null ) {
            // Underlined parts of the message become clickable links
            if( notification.mensaje.toUpperCase().contains( "<" + "U" + ">" ) ) {
                // The span offsets must match the displayed text, so they are measured against
                // this tag-free copy and not against the raw message.
                String fullMessage = notification.mensaje.replace( "<u>", "" ).replace( "</u>", "" );
                SpannableStringBuilder spannableString = new SpannableStringBuilder( fullMessage );
                // This local list shadows the adapter's items field. It holds the u elements in
                // document order.
                Elements items = HtmlParser.parse( notification.mensaje ).select( "u" );
                for( int i = 0; i < items.size(); i++ ) {
                    // text gives the element's visible text without tags or escaping, so it
                    // matches the displayed message.
                    String linkText   = items.get( i ).text();
                    // indexOf returns the first occurrence, so two identical link texts both map
                    // to the position of the first one.
                    int linkPosition = fullMessage.indexOf( linkText );
                    addLinkSpan( spannableString, linkPosition, linkText, notification, selected );
                }
                holder.messageText.setText( spannableString );
                holder.messageText.setClickable( true );
                // Without a movement method, touches on the TextView are not passed to its spans,
                // and the links would not react.
                holder.messageText.setMovementMethod( LinkMovementMethod.getInstance() );
            } else {
                holder.messageText.setText( notification.mensaje );
            }
        } else {
            // Clears the text so a reused holder does not keep the message of the row it showed
            // before.
            holder.messageText.setText("");
        }

        // Visibility and text are both set in each branch, because a reused holder may come from
        // either state.
        if( showTitle ) {
            holder.titleText.setVisibility( View.VISIBLE );
            holder.titleText.setText( notification.titulo );
        }
        else {
            holder.titleText.setVisibility( View.GONE );
            holder.titleText.setText("");
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        // The cast holds because onCreateViewHolder creates only NotificationViewHolder instances.
        bindNotification( (NotificationViewHolder) holder, position );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
