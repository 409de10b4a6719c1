/*
 * Binds a list of medical appointment entries into cards in a RecyclerView and turns placeholder
 * entries into empty-state messages. setItems replaces the list and resets the header state. Each
 * bind goes from onBindViewHolder to bindItem, which formats the date, time, names, specialty and
 * status, picks which buttons show and places the appointments and history headers. Button taps
 * look up the entry by the position saved at bind time, then open an EntryDialog or call back into
 * the hosting ScheduleActivity, which the context must be because the click and back handlers cast
 * it to one.
 */
package com.ixnerio.customers.Views.Adapters.MedicalAppointments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.StringResources;

import analytics.events.AnalyticsEvents;

import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Util.EntryDialog;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Coding_;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Participant;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Specialty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MedicalAppointmentsAdapter2 extends RecyclerView.Adapter {

    /**
     * The adapter's own list of entries; setItems clears and refills it rather than keeping the
     * caller's list.
     */
    private List<Entry> items;
    private Context context;
    private int layoutId;
    /**
     * Set once a past or cancelled entry has received the history header; headerPosition holds
     * that entry's position, and -1 means none yet.
     */
    private boolean headerShown;
    private int headerPosition = -1;
    private FirebaseAnalytics analytics;
    private LogedUserData userData;

    /**
     * The layout id is inflated for every row; analytics and userData are passed through to each
     * tracked event.
     */
    public MedicalAppointmentsAdapter2(Context context, int layoutId, FirebaseAnalytics analytics, LogedUserData userData){
        items = new ArrayList<>();
        headerShown = false;
        this.context= context;
        this.layoutId=layoutId;
        this.analytics = analytics;
        this.userData = userData;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-placeholder entries need a resource with at least three participants and at least one
     * specialty with one coding, since indexes 1, 2 and 0 are read without checks.
     */
    public void bindItem(AppointmentViewHolder holder, int position){
        Entry entry = items.get(position);

        holder.cardView.setRadius(25);
        holder.cardView.setCardElevation(20);

        // Saved so onClick can find this holder's entry in items.
        holder.position = position;

        // Placeholder entries show an empty-state message instead of an appointment card
        if(entry.getFullUrl().equals("NO CITAS") || (entry.getFullUrl().equals("NO HISTORIAL")&&entry.getResource()==null)){
            // The no-appointments placeholder keeps the message text the layout gives it, and the
            // back link is hidden but still gets text and a handler.
            if(entry.getFullUrl().equals("NO CITAS")){
                holder.headerText.setVisibility(View.VISIBLE);
                holder.headerText.setText(context.getString(StringResources.appointmentsTitle));
                holder.backText.setVisibility(View.GONE);
                holder.backText.setText(String.format("%s %s", context.getString(R.string.icon_volver), context.getString(StringResources.backLabel)));
                holder.backText.setOnClickListener(this::onNoCitasBackClick);
                holder.messageText.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                return;
            }
            // Reached only when the resource is null; a "NO HISTORIAL" entry that has a resource
            // skips this block and is bound like a normal appointment.
            if(entry.getFullUrl().equals("NO HISTORIAL")){
                holder.headerText.setVisibility(View.VISIBLE);
                holder.backText.setVisibility(View.GONE);
                holder.headerText.setText(context.getString(StringResources.historyTitle));
                holder.messageText.setVisibility(View.VISIBLE);
                holder.messageText.setText(context.getString(StringResources.noHistoryMessage));
                holder.cardView.setVisibility(View.GONE);
                return;
            }
            return;
        }

        holder.messageText.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.VISIBLE);
        // The "-05:00" in the pattern is literal text, not a zone field, so only start strings
        // ending in exactly that offset parse, and the time is read in the device's default zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-05:00", new Locale("es", "MX"));
        SimpleDateFormat sdfD = new SimpleDateFormat("EEEE, dd MMM. yyyy", new Locale("es", "MX"));
        SimpleDateFormat sdfT = new SimpleDateFormat("hh:mm aa", new Locale("es", "MX"));

        Date date = new Date();

        // If the start is missing or does not match, date keeps the current time, so the card
        // shows now and, being no later than today below, is treated as past.
        try{
            date = sdf.parse(entry.getResource().getStart());
        }catch (Exception e){}

        String dateText = sdfD.format(date);

        // Upper-cases only the first letter of the formatted date, so a string starting "lunes, "
        // becomes "Lunes, ".
        StringBuilder capitalize = new StringBuilder();
        capitalize.append(dateText.toUpperCase().charAt(0) + dateText.substring(1));

        holder.dateText.setText(capitalize.toString());
        holder.timeText.setText(sdfT.format(date).toUpperCase());

        String patientName;
        // The participant at index 1 fills the patient line and index 2 fills the doctor line.
        // Each space-separated word is title-cased and followed by one space, so a display of "ABC
        // DEF" becomes "Abc Def " with a trailing space.
        if(((Participant) entry.getResource().getParticipant().get(1)).getActor().getDisplay()!=null) {
            // Splitting on single spaces means repeated spaces yield empty tokens, which are
            // skipped.
            String[] names = ((Participant) entry.getResource().getParticipant().get(1)).getActor().getDisplay().split(" ");
            StringBuilder patient = new StringBuilder();
            for (String name : names) {
                if (name.isEmpty()) continue;
                StringBuilder caps = new StringBuilder();
                caps.append(name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase());
                patient.append(caps.toString() + " ");
            }
            patientName = patient.toString();
            holder.patientText.setText(patientName);
        } else{
            holder.patientText.setText("");
        }

        // Shows the display of the first coding of the first specialty.
        holder.specialtyText.setText(((Coding_) ((Specialty) entry.getResource().getSpecialty().get(0)).getCoding().get(0)).getDisplay());


        holder.doctorText.setText(((Participant) entry.getResource().getParticipant().get(2)).getActor().getDisplay());

        final Date today = new Date(System.currentTimeMillis());



        // Only the row at position 0 gets the appointments header; its back link stays hidden
        // although its text and handler are set. Other rows hide both, which also clears header
        // state left on a recycled holder.
        if(position==0){
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setText(context.getString(StringResources.appointmentsTitle));
            holder.backText.setVisibility(View.GONE);
            holder.backText.setText(String.format("%s %s", context.getString(R.string.icon_volver), context.getString(StringResources.backLabel)));
            holder.backText.setOnClickListener(this::onBackClick);
        } else {
            holder.headerText.setVisibility(View.GONE);
            holder.backText.setVisibility(View.GONE);
        }

        // Upcoming appointments that are not cancelled offer details and cancel; past or cancelled
        // ones offer only reschedule. If position 0 is past or cancelled and the history header
        // has not been placed yet, its appointments title is replaced by the history title.
        if (date.after(today)&& !entry.getResource().getStatus().equals("cancelled")) {
            holder.rescheduleButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else {
            // headerShown is adapter-wide and setItems resets it, so only the first past or
            // cancelled entry bound since then gets the history header, also when rebound.
            if(!headerShown || position == headerPosition){
                holder.headerText.setVisibility(View.VISIBLE);
                holder.headerText.setText(context.getString(StringResources.historyTitle));
                headerShown = true;
                headerPosition = position;
            }
            holder.rescheduleButton.setVisibility(View.VISIBLE);
            holder.detailsButton.setVisibility(View.GONE);
            holder.cancelButton.setVisibility(View.GONE);
        }


        // Maps the four known status codes to a colour and a Spanish label; any other status
        // leaves statusText as it was.
        if(entry.getResource().getStatus().equals("cancelled")){
            holder.statusText.setTextColor(ContextCompat.getColorStateList(context, DrawableIds.statusCancelled));
            holder.statusText.setText("Cancelada");
        } else if(entry.getResource().getStatus().equals("booked")){
            holder.statusText.setTextColor(ContextCompat.getColorStateList(context, DrawableIds.statusBooked));
            holder.statusText.setText("Asignada");
        } else if(entry.getResource().getStatus().equals("noshow")){
            holder.statusText.setTextColor(ContextCompat.getColorStateList(context, DrawableIds.statusNoShow));
            holder.statusText.setText("No Asistida");
        }  else if(entry.getResource().getStatus().equals("arrived")){
            holder.statusText.setTextColor(ContextCompat.getColorStateList(context, DrawableIds.statusArrived));
            holder.statusText.setText("Asistida");
        }
    }
    /**
     * Both back handlers close the hosting ScheduleActivity.
     */
    private void onNoCitasBackClick(View view) {
        ((ScheduleActivity)context).finish();
    }
    private void onBackClick(View view) {
        ((ScheduleActivity)context).finish();
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        AppointmentViewHolder vh = new AppointmentViewHolder(item);

        return vh;
    }

    /**
     * Copies the given entries and clears the header state before notifyDataSetChanged, so the
     * rebind places the history header afresh.
     */
    public void setItems(List<Entry> items) {
        this.items.clear();
        this.items.addAll(items);
        headerShown = false;
        headerPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All holders come from onCreateViewHolder, so the cast always holds.
        AppointmentViewHolder appointmentHolder = (AppointmentViewHolder) holder;
        bindItem(appointmentHolder, position);
    }


    class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;

        private Button detailsButton, rescheduleButton, cancelButton;

        private TextView headerText, messageText, dateText, timeText, statusText, doctorText, specialtyText, patientText, backText;

        private TextView extraText;

        /**
         * Position captured by bindItem and read by onClick to choose the entry.
         */
        private int position;

        AppointmentViewHolder(View view) {
            super(view);
            cardView = view.findViewById(ItemIds.appointmentCard);
            dateText = view.findViewById(ItemIds.dateText);
            timeText = view.findViewById(ItemIds.timeText);
            backText = view.findViewById(ItemIds.backText);
            messageText = view.findViewById(ItemIds.messageText);
            doctorText= view.findViewById(ItemIds.doctorText);
            patientText= view.findViewById(ItemIds.patientText);
            specialtyText= view.findViewById(ItemIds.specialtyText);
            headerText = view.findViewById(ItemIds.headerText);
            detailsButton = view.findViewById(ItemIds.detailsButton);
            rescheduleButton = view.findViewById(ItemIds.rescheduleButton);
            cancelButton = view.findViewById(ItemIds.cancelButton);
            // The holder itself handles taps on all three buttons in onClick.
            cancelButton.setOnClickListener(this);
            detailsButton.setOnClickListener(this);
            rescheduleButton.setOnClickListener(this);
            extraText = view.findViewById(ItemIds.extraText);
            statusText = view.findViewById(ItemIds.statusText);
        }

        /**
         * Builds an EntryDialog for the entry, sizes it to the window, logs two analytics events
         * and shows it.
         */
        private void showCancelDialog(Entry entry){
            WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
            android.app.Dialog myDialog;

            myDialog = new EntryDialog(context, (Activity) context, entry);
            Gson g = new Gson();
            g.toJson(entry);
            if ((Activity) context != null) {
                int width = ((Activity) context).getWindow().getDecorView().getWidth();
                int height = ((Activity) context).getWindow().getDecorView().getHeight();
                // A window taller than it is wide gives the dialog the full width, otherwise half:
                // a 1080x2220 window gives 1080, and a 2220x1080 window gives 1110.
                if(height > width)
                    wm.width = ((Activity) context).getWindow().getDecorView().getWidth();
                else
                    wm.width = ((Activity) context).getWindow().getDecorView().getWidth() / 2;
                wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

                myDialog.getWindow().setAttributes(wm);
            }
            // Touches outside the dialog do not dismiss it.
            myDialog.setCanceledOnTouchOutside(false);

            AnalyticsTracker.tagEvent(analytics, "Cancelacion_Citas_App", context, AnalyticsTracker.screenCategory, null, userData);
            AnalyticsEvents.tagEvent(analytics, "evt_General_visited_view", context, AnalyticsEvents.rescheduleAppointmentHistory, null, userData);

            myDialog.show();
        }

        @Override
        public void onClick(View view) {
            // Each branch logs its own analytics event before acting on items.get(position).
            if(view.getId() == ItemIds.cancelButton) {

                AnalyticsEvents.tagEvent(analytics, "evt_General_visited_view", context, AnalyticsEvents.cancelAppointment, null, userData);

                // The activity flag is set false after the cancel dialog is shown; the details
                // branch sets it true instead.
                showCancelDialog(items.get(position));

                ((ScheduleActivity) context).isCancelling = false;

            } else if(view.getId() == ItemIds.detailsButton){

                AnalyticsEvents.tagEvent(analytics, "evt_General_visited_view", context, AnalyticsEvents.rescheduleMyAppointments, null, userData);

                showEntryDialog(items.get(position));
                ((ScheduleActivity)context).isCancelling = true;
            } else if(view.getId() == ItemIds.rescheduleButton){

                // Reschedule opens no dialog and hands the entry straight to the activity's
                // sendCancelAppointment with true and two nulls.
                AnalyticsEvents.tagEvent(analytics, "evt_General_visited_view", context, AnalyticsEvents.rescheduleAppointmentHistory, null, userData);

                ((ScheduleActivity) context).sendCancelAppointment(items.get(position), true, null, null);
            }
        }
    }

    /**
     * Uses the same sizing and dismissal rules as showCancelDialog, but calls the EntryDialog
     * constructor with an extra true and logs no analytics itself; onClick logs the event for the
     * details tap.
     */
    private void showEntryDialog(Entry entry) {
        Dialog myDialog;

        WindowManager.LayoutParams wm = new WindowManager.LayoutParams();

        myDialog = new EntryDialog(context, (Activity) context, entry, true);
        Gson g = new Gson();
        g.toJson(entry);
        if ((Activity) context != null) {
            int width = ((Activity) context).getWindow().getDecorView().getWidth();
            int height = ((Activity) context).getWindow().getDecorView().getHeight();
            if(height > width)
                wm.width = ((Activity) context).getWindow().getDecorView().getWidth();
            else
                wm.width = ((Activity) context).getWindow().getDecorView().getWidth() / 2;
            wm.height = WindowManager.LayoutParams.WRAP_CONTENT;

            myDialog.getWindow().setAttributes(wm);
        }
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
    }

}
