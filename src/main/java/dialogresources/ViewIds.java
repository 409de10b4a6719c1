/*
 * Holds eleven view ids from R.id for findViewById lookups. Generic ids such as title, header and
 * icon are one number in every layout that declares them, so the view found depends on the layout
 * searched.
 */
package dialogresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int actionButton = R.id.action_button;
   public static int callLink = R.id.call_link;
   public static int closeButton = R.id.close_button;
   public static int confirmButton = R.id.confirm_button;
   public static int contactCallLink = R.id.contact_call_link;
   public static int header = R.id.header;
   public static int icon = R.id.icon;
   public static int messageBody = R.id.message_body;
   public static int secondaryAction = R.id.secondary_action;
   public static int subtitle = R.id.subtitle;
   public static int title = R.id.title;
}
