/*
 * Dialog fragment that shows a themed date picker opened on today's date and passes the chosen
 * date to the listener given to newInstance. The same instant is also the latest selectable date,
 * so future days cannot be picked.
 */
package customers.ixnerio.com.core.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.R;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment{

    private DatePickerDialog.OnDateSetListener listener;

    public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener){
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setListener(listener);

        return fragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Se usa la fecha actual como la fecha inicial del DatePicker
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, with January as 0, which is what DatePickerDialog expects,
        // so it is passed on without adjustment.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Se crea una nueva instancia del DatePickerDialog y se devuelve
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), R.style.DialogTheme, listener, year, month, day);


        // Reuses the instant read above as the upper bound, so the current moment is the last date
        // that can be chosen.
        mDatePicker.getDatePicker().setMaxDate(c.getTimeInMillis());

        return mDatePicker;
    }


    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

}
