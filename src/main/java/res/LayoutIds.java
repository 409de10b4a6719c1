/*
 * Holds eight R.layout ids for inflation. Other LayoutIds classes exist in q9 and resources with
 * different entries, so a field that goes missing after an import change usually points to the
 * wrong package.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int activity_payment_certificate = R.layout.activity_payment_certificate;
   public static int activityFingerprint = R.layout.activity_fingerprint;
   public static int fragment_set_email = R.layout.fragment_set_email;
   public static int fragment_set_password = R.layout.fragment_set_password;
   public static int fragment_type_message = R.layout.fragment_type_message;
   public static int fragment_type_person = R.layout.fragment_type_person;
   public static int menuContentItem = R.layout.menu_content_item;
   public static int notificationsList = R.layout.notifications_list;
}
