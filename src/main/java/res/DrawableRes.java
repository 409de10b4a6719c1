/*
 * Holds two R.drawable ids; resources.DrawableRes is a different class with other fields.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DrawableRes {

   public static int circleDefault = R.drawable.circle_default;
   public static int circleSelected = R.drawable.circle_selected;
}
