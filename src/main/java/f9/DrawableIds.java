/*
 * Holds one drawable id, loading_image, read from R.drawable when the class loads.
 */
package f9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DrawableIds {

   public static int loading_image = R.drawable.loading_image;
}
