/*
 * Holds two R.layout ids: one for a whole fragment and one for a spinner item row.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class Layouts {

   public static int fragmentScheduling = R.layout.fragment_scheduling;
   public static int spinnerItem = R.layout.spinner_item;
}
