/*
 * Shows a date picker that opens on the current date and allows no later date. The chosen date
 * goes to the listener given through newInstance or setListener.
 */
package com.ixnerio.customers.Views.Util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.resources.ThemeIds;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment  {
    public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setListener(listener);
        return fragment;
    }
    /**
     * Kept only in this field, not in arguments, so a fragment the system recreates through the
     * no-argument constructor starts with a null listener.
     */
    private DatePickerDialog.OnDateSetListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, which matches the month parameter of DatePickerDialog, so no
        // conversion is needed.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), ThemeIds.datePickerTheme,
                listener, year, month ,day);

        // The maximum is the current moment taken from the same Calendar, so today is the latest
        // day that can be picked.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        return datePickerDialog;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }
}
