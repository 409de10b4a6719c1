/*
 * Layout ids for the calendar day cell, the provider row and the time slot row. The fields are
 * non-final, so they are not compile-time constants.
 */
package commonresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int calendarDayItem = R.layout.calendar_day_item;
   public static int providerItem = R.layout.provider_item;
   public static int timeSlotItem = R.layout.time_slot_item;
}
