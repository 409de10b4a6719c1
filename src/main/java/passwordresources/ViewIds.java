/*
 * Holds two R.id values; q9.ViewIds and res.ViewIds hold the same two ids under other field names.
 */
package passwordresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int confirmPasswordError = R.id.confirm_password_error;
   public static int passwordError = R.id.password_error;
}
