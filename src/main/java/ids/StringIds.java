/*
 * Holds two string ids from R.string. no_contact_data_message keeps the snake-case resource name;
 * linkMessage does not.
 */
package ids;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int linkMessage = R.string.link_message;
   public static int no_contact_data_message = R.string.no_contact_data_message;
}
