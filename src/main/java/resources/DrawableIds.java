/*
 * Holds two R.drawable ids for button backgrounds, in a class apart from Drawables and DrawableRes
 * in this package.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DrawableIds {

   public static int dialogButtonBackground = R.drawable.dialog_button_background;
   public static int styledButtonBackground = R.drawable.styled_button_background;
}
