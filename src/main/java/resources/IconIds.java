/*
 * Holds five icon ids that are R.drawable entries despite the class name, so they go wherever a
 * drawable resource id is expected.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class IconIds {

   public static int commonIcon = R.drawable.common_icon;
   public static int driverCloseIcon = R.drawable.driver_close_icon;
   public static int driverIcon = R.drawable.driver_icon;
   public static int driverSecondIcon = R.drawable.driver_second_icon;
   public static int strandedIcon = R.drawable.stranded_icon;
}
