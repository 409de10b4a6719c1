/*
 * Holds two R.color ids for button text, in a class separate from ColorIds in this package.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class Colors {

   public static int buttonDisabledText = R.color.button_disabled_text;
   public static int buttonEnabledText = R.color.button_enabled_text;
}
