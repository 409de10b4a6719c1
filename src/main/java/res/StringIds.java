/*
 * Holds five R.string ids. notificationsCount is an ordinary string id, not a plurals id, so any
 * count has to be filled in by the caller, for instance through a getString overload that takes
 * format arguments.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int email_button_text = R.string.email_button_text;
   public static int fingerprintError = R.string.fingerprint_error;
   public static int fingerprintUnavailable = R.string.fingerprint_unavailable;
   public static int no_contact_data_message = R.string.no_contact_data_message;
   public static int notificationsCount = R.string.notifications_count;
}
