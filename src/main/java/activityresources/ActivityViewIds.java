/*
 * Four view ids are taken from R.id when the class loads, so readers get the same numbers as the
 * layouts that declare them.
 */
package activityresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ActivityViewIds {

   public static int bottomLayout = R.id.bottom_layout;
   public static int clickableLayout = R.id.clickable_layout;
   public static int fragmentContainer = R.id.fragment_container;
   public static int mainLayout = R.id.main_layout;
}
