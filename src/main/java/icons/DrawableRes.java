/*
 * Holds two drawable ids, a normal and an error form of the password toggle, in upper-case fields.
 */
package icons;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DrawableRes {

   public static int PASSWORD_TOGGLE = R.drawable.password_toggle;
   public static int PASSWORD_TOGGLE_ERROR = R.drawable.password_toggle_error;
}
