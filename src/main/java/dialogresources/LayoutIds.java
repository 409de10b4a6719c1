/*
 * Names four layouts for other code. Each field holds the generated R.layout id of the resource
 * with the matching file name, such as account_action_dialog.
 */
package dialogresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int accountActionDialog = R.layout.account_action_dialog;
   public static int confirmationDialog = R.layout.confirmation_dialog;
   public static int contactDialog = R.layout.contact_dialog;
   public static int registrationSuccessDialog = R.layout.registration_success_dialog;
}
