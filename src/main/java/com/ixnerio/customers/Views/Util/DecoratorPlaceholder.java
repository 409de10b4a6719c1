/*
 * The calendar asks shouldDecorate for each day and calls decorate only for the days it matched,
 * adding a dot span in the stored color.
 */
package com.ixnerio.customers.Views.Util;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks with a dot of the given color each calendar day that has an appointment slot.
 */
public class DecoratorPlaceholder implements DayViewDecorator {

    private final int color;
    private final HashSet<CalendarDay> dates;

    public DecoratorPlaceholder(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copies into a hash set, so later edits to the caller's collection have no effect and
        // each day lookup is constant time; a null collection throws here.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(DotSpan.DEFAULT_RADIUS, color));
    }
}
