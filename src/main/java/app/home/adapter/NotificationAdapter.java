/*
 * Shows notifications in a RecyclerView, unread and newest first, styled by read state and by a
 * per-notification JSON configuration. setNotifications copies the response's list, sorts it and
 * refreshes. bindNotification then fills each row with a title, message text, optional benefits
 * text, a formatted date, an icon and colors. Taps go to a NotificationActionListener: the
 * benefits text opens the benefits section, the icon area opens the notification's details, and
 * the card logs an analytics event and then picks an action from the configuration JSON. Each
 * holder stores its bound position, so click handlers read the current entry from the shared list.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.NotificationResponse;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import analytics.events.AnalyticsEvents;
import app.resources2.DrawableIds;
import listeners.NotificationActionListener;
import resources.ColorIds;
import resources.DrawableRes;
import resources.LayoutIds;
import resources.ViewIds;

public class NotificationAdapter extends RecyclerView.Adapter {

    private Context context;
    private FirebaseAnalytics analytics;
    private NotificationActionListener listener;
    /**
     * Holds the sorted notifications; setNotifications replaces its contents in place.
     */
    private List notifications = new ArrayList<>();

    public NotificationAdapter(Context context, FirebaseAnalytics analytics, NotificationActionListener listener) {
        this.context = context;
        this.analytics = analytics;
        this.listener = listener;
    }

    private void onBenefitsClicked(View v) {
        listener.onBenefitsSelected("BENEFICIOS");
    }

    private void onNotificationClicked(NotificationResponse notification, View v) {
        listener.onNotificationDetails(notification.getIdNotificacion(), notification.getConfigurationJSON(), notification.getTitulo());
    }

    private void onActionClicked(JSONObject actionJson, NotificationViewHolder holder, View v) {
        // Every card tap logs this analytics event before an action is chosen, even when no
        // listener method ends up being called.
        AnalyticsEvents.tagEvent(analytics, "evt_General_visited_view", context, AnalyticsEvents.soatRenewNotification, null, TimeoutManager.getUserName(context));
        if (actionJson.has("action")) {
            // Action codes map to listener calls: "110" calls onSecondaryAction, "101" calls
            // onPrimaryAction, and "503" calls onMessageAction with the message and the id as
            // text. Any other code does nothing.
            switch (actionJson.optString("action")) {
                case "110":
                    // The entry is read at click time from the position the holder stored during
                    // its last bind.
                    listener.onSecondaryAction(((NotificationResponse) notifications.get(holder.position)).getIdNotificacion());
                    break;
                case "101":
                    listener.onPrimaryAction(((NotificationResponse) notifications.get(holder.position)).getIdNotificacion());
                    break;
                case "503":
                    listener.onMessageAction(((NotificationResponse) notifications.get(holder.position)).getMensaje(),
                            ((NotificationResponse) notifications.get(holder.position)).getIdNotificacion() + "");
            }

        } else {
            // Without an "action" key, a tap is handled like code "503".
            listener.onMessageAction(((NotificationResponse) notifications.get(holder.position)).getMensaje(),
                    ((NotificationResponse) notifications.get(holder.position)).getIdNotificacion() + "");
        }
    }

    /**
     * Orders newest first by comparing the second date to the first. A missing date counts as now,
     * and a date that fails to parse also stays at now, so both sort with the newest. For example,
     * a date an hour old and a missing one compare with the missing one first.
     */
    private static int compareByDate(SimpleDateFormat localDateFormat, NotificationResponse first, NotificationResponse second) {
        Date firstDate = new Date(),
                secondDate = new Date();
        try {
            if (first.getFecha() != null) firstDate = localDateFormat.parse(first.getFecha());
            if (second.getFecha() != null) secondDate = localDateFormat.parse(second.getFecha());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return secondDate.compareTo(firstDate);
    }

    /**
     * Puts unread entries first: an entry whose read flag is "false" sorts before one with any
     * other flag. Both flags must be non-null, since equals is called on them.
     */
    private static int compareByReadStatus(NotificationResponse first, NotificationResponse second) {
        return Boolean.compare(second.getEsLeido().equals("false"), first.getEsLeido().equals("false"));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public void bindNotification(NotificationViewHolder holder, int position) {
        holder.position = position;
        NotificationResponse notification = (NotificationResponse) notifications.get(position);
        String title = notification.getTitulo();
        if (title != null) holder.titleView.setText(notification.getTitulo());
        else holder.titleView.setText("");
        JSONObject actionJson = notification.getConfigurationJSON();
        if (notification.getMensaje() != null) {
            String message = notification.getMensaje();
            // The visible text is the message up to one character before the first " http", plus a
            // period. For example, "Renueva ya. http..." has " http" at 11, so index is 10 and the
            // text becomes "Renueva ya.", with the period taking the place of the dropped one.
            // When " http" is absent or starts at 0 or 1, index is not positive and the whole
            // message gets a period.
            int index = (message.indexOf(" http") - 1);
            String link = "";
            if (index > 0) {
                link = message.substring(0, index) + ".";
            } else {
                link = message + ".";
            }

            // Any message containing "#Beneficios#" shows the benefits view. The view stays empty
            // unless the marker is preceded by a space after the first character, and the clamp
            // makes a marker at the very end yield empty text.
            if (message.contains("#Beneficios#")) {
                int index2 = (message.indexOf(" #Beneficios#"));
                String benefits = "";
                if (index2 > 0) {
                    // text following the " #Beneficios#" marker and the character after it
                    benefits = notification.getMensaje().substring(Math.min(index2 + " #Beneficios#".length() + 1, message.length()));
                }
                holder.benefitsView.setText(benefits);
                holder.benefitsView.setVisibility(View.VISIBLE);
            } else {
                holder.benefitsView.setVisibility(View.GONE);
            }
            holder.notificationButton.setText(link);
        } else {
            holder.notificationButton.setText("");
        }

        // Server dates are parsed with this fixed pattern. They are shown in the device locale as
        // day, short month, year and 12-hour time with an AM/PM marker.
        SimpleDateFormat source = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("es", "MX"));
        SimpleDateFormat dest = new SimpleDateFormat("d MMM yyyy hh:mm aa", Locale.getDefault());
        if (notification.getFecha() != null) {
            Date date = null;
            try {
                date = source.parse(notification.getFecha());
                holder.dateView.setText(dest.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // A notification without a date shows the current time.
            Date now = new Date();
            holder.dateView.setText(dest.format(now));
        }
        holder.benefitsView.setOnClickListener(v -> onBenefitsClicked(v));
        holder.iconLayout.setOnClickListener(v -> onNotificationClicked(notification, v));
        // The card handler receives the holder rather than the entry, so it reads whichever
        // notification the holder is bound to when tapped.
        holder.card.setOnClickListener(v -> onActionClicked(actionJson, holder, v));

        // Only a read flag of exactly "true" selects the read style; null or any other value gets
        // the unread style.
        if (((NotificationResponse) notifications.get(holder.position)).getEsLeido() != null && ((NotificationResponse) notifications.get(holder.position)).getEsLeido().equals("true")) {

            holder.footerLayout.setBackground(context.getResources().getDrawable(DrawableRes.footer_read));
            holder.unreadBadge.setVisibility(View.INVISIBLE);
            holder.leftStripe.setBackground(context.getResources().getDrawable(DrawableRes.stripe_read));
            holder.centerStripe.setBackground(context.getResources().getDrawable(DrawableRes.stripe_read));
            holder.rightStripe.setBackground(context.getResources().getDrawable(DrawableRes.stripe_read));
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_readed));
            holder.iconView.setBackground(context.getResources().getDrawable(DrawableRes.icon_read));
            holder.background.setBackground(context.getResources().getDrawable(DrawableRes.background_read));

            if (actionJson.has("icon")) {
                // The JSON icon value is inserted into the icon_base format string, rendered as
                // HTML and drawn with the custom typeface. Without an "icon" key, a default icon
                // string is used.
                String ic = String.format(context.getString(R.string.icon_base), actionJson.optString("icon"));
                Typeface tf = GeneralCore.getTypeFaceAXA(context);
                holder.iconView.setTypeface(tf);
                holder.iconView.setText(Html.fromHtml(ic));
            } else {
                holder.iconView.setText(context.getString(R.string.icon_soat));
            }


        } else {

            holder.footerLayout.setBackground(context.getResources().getDrawable(DrawableIds.footer_unread));
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.GrisPozoDeMina));
            // The JSON "color" tints the three stripes and the icon background, and
            // Color.parseColor throws IllegalArgumentException for a value it cannot parse. Unlike
            // the read branch, the stripe backgrounds here are tinted rather than replaced, so
            // they keep whichever drawable they currently have.
            if (actionJson.has("color")) {
                holder.leftStripe.getBackground().setTint(Color.parseColor(actionJson.optString("color")));
                holder.centerStripe.getBackground().setTint(Color.parseColor(actionJson.optString("color")));
                holder.rightStripe.getBackground().setTint(Color.parseColor(actionJson.optString("color")));
                holder.iconView.getBackground().setTint(Color.parseColor(actionJson.optString("color")));
            } else {
                holder.leftStripe.getBackground().setTint(context.getResources().getColor(ColorIds.stripe_default));
                holder.centerStripe.getBackground().setTint(context.getResources().getColor(ColorIds.stripe_default));
                holder.rightStripe.getBackground().setTint(context.getResources().getColor(ColorIds.stripe_default));
                holder.iconView.getBackground().setTint(context.getResources().getColor(ColorIds.stripe_default));
            }

            if (actionJson.has("icon")) {
                String ic = String.format(context.getString(R.string.icon_base), actionJson.optString("icon"));
                Typeface tf = GeneralCore.getTypeFaceAXA(context);
                holder.iconView.setTypeface(tf);
                holder.iconView.setText(Html.fromHtml(ic));
            } else {
                holder.iconView.setText(context.getString(R.string.icon_soat));
            }
            holder.background.setBackground(context.getResources().getDrawable(DrawableIds.background_unread));

        }
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNotification((NotificationViewHolder) holder, position);
    }

    public void setNotifications(GetNotificationsResponse response) {
        ArrayList<NotificationResponse> notificationsParsed;
        notifications.clear();
        // Copies the body's list, so sorting does not reorder the response's own list. getBody()
        // and its list must be non-null.
        notificationsParsed = new ArrayList<NotificationResponse>(response.getBody().getNotificacion());
        final SimpleDateFormat localDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("es", "MX"));

        // Two sorts run in sequence: first newest-first by date, then by read status.
        // Collections.sort keeps equal elements in order, so the result is unread before read,
        // with each group still newest first. Running them in the other order would let date order
        // override the read grouping.
        Collections.sort(notificationsParsed, (o1, o2) -> NotificationAdapter.compareByDate(localDateFormat, o1, o2));
        Collections.sort(notificationsParsed, NotificationAdapter::compareByReadStatus);
        notifications.addAll(notificationsParsed);
        notifyDataSetChanged();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView benefitsView;
        private TextView dateView;
        private TextView notificationButton;
        private final TextView titleView;
        private TextView background;
        private final CardView card;
        private int position;
        RelativeLayout iconLayout;
        LinearLayout footerLayout;
        private final TextView unreadBadge;
        private final TextView leftStripe;
        private final TextView centerStripe;
        private final TextView rightStripe;
        private final TextView iconView;

        NotificationViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(ViewIds.card_notification);
            background = itemView.findViewById(ViewIds.text_background);
            titleView = itemView.findViewById(ViewIds.text_title);
            notificationButton = itemView.findViewById(ViewIds.text_message);
            benefitsView = itemView.findViewById(ViewIds.text_benefits);
            dateView = itemView.findViewById(ViewIds.text_date);
            iconLayout = itemView.findViewById(ViewIds.layout_icon);
            footerLayout = itemView.findViewById(ViewIds.layout_footer);
            unreadBadge = itemView.findViewById(ViewIds.text_unread_badge);
            leftStripe = itemView.findViewById(ViewIds.text_stripe_left);
            centerStripe = itemView.findViewById(ViewIds.text_stripe_center);
            rightStripe = itemView.findViewById(ViewIds.text_stripe_right);
            iconView = itemView.findViewById(ViewIds.text_icon);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.go_to_notification)
                Toast.makeText(context, "IR A LA NOTIFICACION", Toast.LENGTH_SHORT).show();
        }
    }
}
