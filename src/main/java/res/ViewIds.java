/*
 * Holds fifty-three R.id values from several unrelated layouts, read at runtime. An id names a
 * view only within whichever layout is inflated, and findViewById returns null when the current
 * tree lacks that id.
 */
package res;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   /**
    * confirm_password_error and password_error repeat ids held by passwordresources.ViewIds and
    * q9.ViewIds, so all three classes give the same numbers.
    */
   public static int confirm_password_error = R.id.confirm_password_error;
   public static int confirm_password_input = R.id.confirm_password_input;
   /**
    * The five label ids (digit, length, lowercase, symbol, uppercase) are distinct from
    * q9.ViewIds' digitRule and its siblings, because they come from different R.id entries.
    */
   public static int digit_label = R.id.digit_label;
   public static int email_continue_button = R.id.email_continue_button;
   public static int email_input = R.id.email_input;
   public static int email_option_layout = R.id.email_option_layout;
   public static int email_option_radio = R.id.email_option_radio;
   public static int email_option_text = R.id.email_option_text;
   public static int fingerprintCancelButton = R.id.fingerprint_cancel_button;
   public static int fingerprintLoginButton = R.id.fingerprint_login_button;
   public static int fingerprintPasswordInput = R.id.fingerprint_password_input;
   public static int fingerprintProgressLayout = R.id.fingerprint_progress_layout;
   public static int help_link = R.id.help_link;
   public static int legal_person_option = R.id.legal_person_option;
   public static int length_label = R.id.length_label;
   public static int lowercase_label = R.id.lowercase_label;
   /**
    * The menuItem fields are camelCase over snake_case resources, unlike most fields around them,
    * so the resource name is the more reliable search key.
    */
   public static int menuItemContainer = R.id.menu_item_container;
   public static int menuItemCounter = R.id.menu_item_counter;
   public static int menuItemIcon = R.id.menu_item_icon;
   public static int menuItemSubtitle = R.id.menu_item_subtitle;
   public static int menuItemTitle = R.id.menu_item_title;
   public static int natural_person_option = R.id.natural_person_option;
   /**
    * Notification and step ids come in parallel sets (top line, bottom line, circle, content,
    * icon). The two sets are separate resources, so a notification view cannot be found with a
    * step id.
    */
   public static int notificationBottomLine = R.id.notification_bottom_line;
   public static int notificationCircle = R.id.notification_circle;
   public static int notificationContent = R.id.notification_content;
   public static int notificationDate = R.id.notification_date;
   public static int notificationIcon = R.id.notification_icon;
   public static int notificationMessage = R.id.notification_message;
   public static int notificationsCloseButton = R.id.notifications_close_button;
   public static int notificationsCountText = R.id.notifications_count_text;
   public static int notificationsRecycler = R.id.notifications_recycler;
   public static int notificationTime = R.id.notification_time;
   public static int notificationTitle = R.id.notification_title;
   public static int notificationTopLine = R.id.notification_top_line;
   public static int password_error = R.id.password_error;
   public static int password_input = R.id.password_input;
   public static int password_rules_container = R.id.password_rules_container;
   public static int phone_option_layout = R.id.phone_option_layout;
   public static int phone_option_radio = R.id.phone_option_radio;
   public static int phone_option_text = R.id.phone_option_text;
   public static int register_button = R.id.register_button;
   public static int send_code_button = R.id.send_code_button;
   public static int send_method_group = R.id.send_method_group;
   public static int stepBottomLine = R.id.step_bottom_line;
   public static int stepCheck = R.id.step_check;
   public static int stepCircle = R.id.step_circle;
   public static int stepContent = R.id.step_content;
   public static int stepDescription = R.id.step_description;
   public static int stepIcon = R.id.step_icon;
   public static int stepTopLine = R.id.step_top_line;
   public static int symbol_label = R.id.symbol_label;
   /**
    * toolbarFragment holds R.id.toolbar_fragment, the same value as q9.ViewIds.toolbar_fragment.
    */
   public static int toolbarFragment = R.id.toolbar_fragment;
   public static int uppercase_label = R.id.uppercase_label;
}
