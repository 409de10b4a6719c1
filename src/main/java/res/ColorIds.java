/*
 * Holds a single R.color id as a reassignable static int.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ColorIds {

   public static int statusBar = R.color.status_bar;
}
