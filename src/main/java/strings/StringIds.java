/*
 * Holds three string resource identifiers, each copied from R when the class initializes; the
 * fields are not final, so they can't serve as switch case labels.
 */
package strings;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int errorMessage = R.string.error_message;
   public static int genericError = R.string.generic_error;
   public static int helpMessage = R.string.help_message;
}
