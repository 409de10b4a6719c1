/*
 * Two color resource ids for calendar day text: one for the selected day and one for unavailable
 * days.
 */
package commonresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ColorIds {

   public static int selectedText = R.color.selected_text;
   public static int unavailableDayText = R.color.unavailable_day_text;
}
