/*
 * DayViewDecorator for MaterialCalendarView: shouldDecorate picks days from a set, and decorate
 * adds a text color span to each picked day.
 */
package com.ixnerio.customers.Views.Util;

import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Paints the number of the selected calendar day in the given color.
 */
public class SelectedDayDecorator implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public SelectedDayDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copying into a HashSet makes each per-day lookup constant time, and later changes to the
        // caller's collection do not affect this decorator. A null collection throws here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
    }
}
