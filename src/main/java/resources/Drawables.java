/*
 * Holds two R.drawable ids for enabled and disabled buttons, the third drawable holder in this
 * package.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class Drawables {

   public static int buttonDisabled = R.drawable.button_disabled;
   public static int buttonEnabled = R.drawable.button_enabled;
}
