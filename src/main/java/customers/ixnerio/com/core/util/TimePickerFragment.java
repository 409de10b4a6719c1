/*
 * A dialog fragment that opens the platform time picker, in 12-hour display and set to the current
 * local time. It passes whatever time the user picks to the listener given to newInstance or
 * setListener.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimePickerFragment extends DialogFragment {
    private SimpleDateFormat hour_format = new SimpleDateFormat("hh");
    private SimpleDateFormat hour_24_format = new SimpleDateFormat("HH");
    private SimpleDateFormat minute_format = new SimpleDateFormat("mm");

    private TimePickerDialog.OnTimeSetListener listener;

    public TimePickerFragment() {
    }

    /**
     * The listener is kept in a plain field rather than in the fragment arguments.
     */
    public static TimePickerFragment newInstance(TimePickerDialog.OnTimeSetListener listener){
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Obtener hora actual
            Calendar cal = Calendar.getInstance();
            // TimePickerDialog expects a 0-23 hour even in 12-hour mode, so the "HH" pattern is
            // used; for example, 3 PM gives 15.
            int hour = Integer.valueOf(hour_24_format.format(cal.getTime()));
            int min = Integer.valueOf(minute_format.format(cal.getTime()));

            //Crear una instancia del TimePicker
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.DialogTheme, listener, hour, min, false);
            return timePickerDialog;
    }

    public void setListener(TimePickerDialog.OnTimeSetListener listener) {
        this.listener = listener;
    }
}
