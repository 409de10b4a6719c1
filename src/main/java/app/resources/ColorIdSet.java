/*
 * Holds one drawable id and two color ids from R, so each needs its own matching resource lookup.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ColorIdSet {

   public static int activeButtonBackground = R.drawable.active_button_background;
   public static int activeIcon = R.color.active_icon;
   public static int inactiveIcon = R.color.inactive_icon;
}
