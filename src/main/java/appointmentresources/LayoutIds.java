/*
 * One layout number from R, appointment_item, under a camelCase field.
 */
package appointmentresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int appointmentItem = R.layout.appointment_item;
}
