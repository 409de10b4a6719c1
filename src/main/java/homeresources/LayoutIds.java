/*
 * Holds two layout ids, equal to R.layout.edit_profile_layout and R.layout.files_layout.
 */
package homeresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int editProfileLayout = R.layout.edit_profile_layout;
   public static int filesLayout = R.layout.files_layout;
}
