/*
 * Holds one R.style id as a reassignable static int, like the other id holders.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class DialogStyleIds {

   public static int notificationsDialog = R.style.notifications_dialog;
}
