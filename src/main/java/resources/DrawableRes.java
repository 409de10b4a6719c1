/*
 * Holds sixteen R.drawable ids read at runtime, for instance by setBackgroundResource.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DrawableRes {

   /**
    * The _read fields (background_read, footer_read, icon_read, stripe_read) keep snake_case while
    * the rest are camelCase; both styles map to R.drawable entries one to one.
    */
   public static int background_read = R.drawable.background_read;
   public static int backgroundDefault = R.drawable.background_default;
   public static int backgroundDisabled = R.drawable.background_disabled;
   public static int backgroundVariant = R.drawable.background_variant;
   /**
    * The left and right backgrounds come in blue, purple and soat pairs. Each side is its own
    * drawable resource with its own id.
    */
   public static int blueLeftBackground = R.drawable.blue_left_background;
   public static int blueRightBackground = R.drawable.blue_right_background;
   public static int footer_read = R.drawable.footer_read;
   public static int icon_read = R.drawable.icon_read;
   public static int productAutosBackground = R.drawable.product_autos_background;
   public static int productSaludBackground = R.drawable.product_salud_background;
   public static int productSoatBackground = R.drawable.product_soat_background;
   public static int purpleLeftBackground = R.drawable.purple_left_background;
   public static int purpleRightBackground = R.drawable.purple_right_background;
   public static int soatLeftBackground = R.drawable.soat_left_background;
   public static int soatRightBackground = R.drawable.soat_right_background;
   public static int stripe_read = R.drawable.stripe_read;
}
