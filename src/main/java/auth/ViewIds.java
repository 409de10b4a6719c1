/*
 * Nine view ids from R under camelCase names. As in every id holder here, the fields are not
 * final, so they take R's numbers when the class loads and cannot be switch case labels.
 */
package auth;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int continueButton = R.id.continue_button;
   public static int documentNumberField = R.id.document_number_field;
   public static int documentTypeSpinner = R.id.document_type_spinner;
   public static int focusLabel = R.id.focus_label;
   public static int infoIcon = R.id.info_icon;
   public static int infoPopup = R.id.info_popup;
   public static int linkText = R.id.link_text;
   public static int toolbarFragment = R.id.toolbar_fragment;
   public static int webView = R.id.web_view;
}
