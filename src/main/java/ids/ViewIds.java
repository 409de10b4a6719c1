/*
 * Holds twenty-three view ids from R.id. By name they cover a password input, its confirmation,
 * five rule views and email or cellphone choices. Most field names turn the resource names into
 * camel case.
 */
package ids;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   /**
    * Reads R.id.btn_send_button; the btn prefix is part of the resource name.
    */
   public static int btnSendButton = R.id.btn_send_button;
   public static int cellphoneLayout = R.id.cellphone_layout;
   public static int cellphoneRadioButton = R.id.cellphone_radio_button;
   public static int confirmInputLayout = R.id.confirm_input_layout;
   public static int confirmLockIcon = R.id.confirm_lock_icon;
   public static int confirmPasswordInput = R.id.confirm_password_input;
   public static int confirmUnderline = R.id.confirm_underline;
   public static int digitRule = R.id.digit_rule;
   public static int emailLayout = R.id.email_layout;
   public static int emailRadioButton = R.id.email_radio_button;
   public static int headerText = R.id.header_text;
   /**
    * Kept in snake case, matching the resource name help_text_view.
    */
   public static int help_text_view = R.id.help_text_view;
   public static int lengthRule = R.id.length_rule;
   public static int lockIcon = R.id.lock_icon;
   public static int lowercaseRule = R.id.lowercase_rule;
   public static int passwordHint = R.id.password_hint;
   public static int passwordInput = R.id.password_input;
   public static int passwordUnderline = R.id.password_underline;
   public static int specialCharRule = R.id.special_char_rule;
   public static int txtCellphoneText = R.id.txt_cellphone_text;
   public static int txtEmailText = R.id.txt_email_text;
   /**
    * Kept in snake case, matching the resource name type_group.
    */
   public static int type_group = R.id.type_group;
   public static int uppercaseRule = R.id.uppercase_rule;
}
