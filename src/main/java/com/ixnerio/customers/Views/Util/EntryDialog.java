/*
 * Builds the whole dialog in its constructor: content view, start parsed and reformatted, text
 * views filled from the entry, buttons wired. Reads go through specialty and participant, which
 * turn missing data into empty text; only the entry itself and its resource must not be null.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixnerio.customers.R;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;

import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Participant;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Specialty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Dialog with one medical appointment: date, time, specialty, place, doctor and patient (the
 * participants 0, 2 and 1 of the entry). Built with detailsOnly false it asks to cancel the
 * appointment: confirming sends the cancellation through the ScheduleActivity given as activity,
 * which reloads the appointments afterwards. With detailsOnly true it only shows the details.
 * The close button dismisses it either way.
 */
public class EntryDialog extends Dialog {

    private final Activity activity;
    private final Entry entry;

    public EntryDialog(Context context, Activity activity, Entry entry) {
        this(context, activity, entry, false);
    }

    public EntryDialog(Context context, Activity activity, Entry entry, boolean detailsOnly) {
        super(context);
        this.activity = activity;
        this.entry = entry;
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_entry);

        // The offset is matched as literal text, not read as a zone, so the time is taken in the
        // device's default zone, and a start with another offset fails to parse.
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-05:00", new Locale("es", "MX"));
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, dd MMM. yyyy", new Locale("es", "MX"));
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", new Locale("es", "MX"));
        String dateText = "";
        String timeText = "";
        if (entry.getResource().getStart() != null) {
            try {
                java.util.Date start = startFormat.parse(entry.getResource().getStart());
                String day = dayFormat.format(start);
                // Upper-cases only the first letter, since Spanish day names format in lower case:
                // "lunes, ..." becomes "Lunes, ...".
                dateText = day.substring(0, 1).toUpperCase() + day.substring(1);
                // The hour 14:30 formats as 02:30 with the locale's day-half marker, and
                // toUpperCase capitalizes that marker too.
                timeText = timeFormat.format(start).toUpperCase();
            } catch (ParseException e) {
                // A start in another format shows no date.
            }
        }

        ((TextView) findViewById(R.id.entry_date_text)).setText(dateText);
        ((TextView) findViewById(R.id.entry_time_text)).setText(timeText);
        ((TextView) findViewById(R.id.entry_specialty_text)).setText(specialty());
        ((TextView) findViewById(R.id.entry_place_text)).setText(participant(0));
        ((TextView) findViewById(R.id.entry_patient_text)).setText(participant(1));
        ((TextView) findViewById(R.id.entry_doctor_text)).setText(participant(2));

        View question = findViewById(R.id.entry_cancel_question);
        View confirmButton = findViewById(R.id.entry_confirm_button);
        question.setVisibility(detailsOnly ? View.GONE : View.VISIBLE);
        confirmButton.setVisibility(detailsOnly ? View.GONE : View.VISIBLE);
        // Hidden views cannot be tapped, so although this listener is always attached it only
        // fires when detailsOnly is false.
        confirmButton.setOnClickListener(this::onConfirmClick);
        findViewById(R.id.entry_close_button).setOnClickListener(v -> dismiss());
    }

    /**
     * Dismisses before sending the cancellation; activity must be a ScheduleActivity or the cast
     * throws ClassCastException at the click.
     */
    private void onConfirmClick(View view) {
        dismiss();
        ((ScheduleActivity) activity).sendCancelAppointment(entry, false, null, null);
    }

    /**
     * Returns the display of the first coding of the first specialty; a null or empty specialty
     * list or coding list gives "" instead.
     */
    private String specialty() {
        List<Specialty> specialties = entry.getResource().getSpecialty();
        if (specialties == null || specialties.isEmpty() || specialties.get(0).getCoding() == null
                || specialties.get(0).getCoding().isEmpty()) {
            return "";
        }
        return specialties.get(0).getCoding().get(0).getDisplay();
    }

    private String participant(int index) {
        List<Participant> participants = entry.getResource().getParticipant();
        // With two participants, index 2 returns "" since size 2 <= 2; a participant without an
        // actor also gives "".
        if (participants == null || participants.size() <= index || participants.get(index).getActor() == null) {
            return "";
        }
        return participants.get(index).getActor().getDisplay();
    }
}
