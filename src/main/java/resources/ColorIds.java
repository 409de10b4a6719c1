/*
 * Holds five R.color ids. Each is a resource id, not a color, so it must be resolved through
 * Resources before it is set on a view.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ColorIds {

   public static int highlightColor = R.color.highlight_color;
   public static int link_color = R.color.link_color;
   public static int stripe_default = R.color.stripe_default;
   public static int toolbarBackground = R.color.toolbar_background;
   public static int toolbarForeground = R.color.toolbar_foreground;
}
