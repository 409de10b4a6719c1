/*
 * Holds nine view ids from R.id. fragment_container and loading_layout read the same R entries as
 * homeresources' fragmentContainer and loadingLayout, so they hold the same numbers.
 */
package f9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class FormViewIds {

   public static int attachAction = R.id.attach_action;
   public static int button_web_claims = R.id.button_web_claims;
   public static int fileList = R.id.file_list;
   public static int fragment_container = R.id.fragment_container;
   public static int layout_toolbar = R.id.layout_toolbar;
   public static int loading_layout = R.id.loading_layout;
   public static int secondaryButton = R.id.secondary_button;
   public static int sendButton = R.id.send_button;
   public static int sizeLabel = R.id.size_label;
}
