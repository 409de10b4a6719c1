/*
 * Holds three R.string ids. Three other packages also declare a StringIds, so the import decides
 * which fields exist.
 */
package messages;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int defaultErrorMessage = R.string.default_error_message;
   public static int errorgetschedule = R.string.errorgetschedule;
   public static int maxTriesMessage = R.string.max_tries_message;
}
