/*
 * Holds six string ids from R.string. These are ids, not texts: Resources resolves the text at
 * display time, so the wording shown follows the device's language resources.
 */
package f9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class TextIds {

   public static int claim_created_message = R.string.claim_created_message;
   public static int claim_created_with_files_message = R.string.claim_created_with_files_message;
   public static int claims_title = R.string.claims_title;
   public static int footer_text = R.string.footer_text;
   public static int request_error_message = R.string.request_error_message;
   public static int request_fail_message = R.string.request_fail_message;
}
