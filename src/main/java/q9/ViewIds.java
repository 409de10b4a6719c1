/*
 * Holds thirty-three R.id values read at runtime, for example by findViewById. Field names mix
 * camelCase and snake_case, so check the exact spelling here rather than guessing it.
 */
package q9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int bannerIndicator = R.id.banner_indicator;
   public static int bannerPager = R.id.banner_pager;
   /**
    * confirmPasswordError holds R.id.confirm_password_error, the same value as
    * passwordresources.ViewIds.confirmPasswordError and res.ViewIds.confirm_password_error. An id
    * only has to be unique within the view tree it is searched in, so sharing it is allowed.
    */
   public static int confirmPasswordError = R.id.confirm_password_error;
   public static int confirmPasswordInput = R.id.confirm_password_input;
   public static int content_container = R.id.content_container;
   public static int content_layout = R.id.content_layout;
   public static int currentPasswordError = R.id.current_password_error;
   public static int currentPasswordInput = R.id.current_password_input;
   public static int digitRule = R.id.digit_rule;
   public static int fragment_container = R.id.fragment_container;
   public static int header_layout = R.id.header_layout;
   public static int lateral_menu_fragment = R.id.lateral_menu_fragment;
   public static int lateral_menu_layout = R.id.lateral_menu_layout;
   public static int lengthRule = R.id.length_rule;
   public static int loading_view = R.id.loading_view;
   public static int lowercaseRule = R.id.lowercase_rule;
   public static int main_container = R.id.main_container;
   public static int main_layout = R.id.main_layout;
   public static int menu_fragment = R.id.menu_fragment;
   public static int menu_lateral = R.id.menu_lateral;
   public static int menu_toolbar_fragment = R.id.menu_toolbar_fragment;
   public static int newPasswordError = R.id.new_password_error;
   public static int newPasswordInput = R.id.new_password_input;
   public static int passwordRulesContainer = R.id.password_rules_container;
   public static int register_layout = R.id.register_layout;
   /**
    * root_layout and resources.Ids.rootLayout share R.id.root_layout. submitButton here and in
    * resources.Ids likewise share R.id.submit_button.
    */
   public static int root_layout = R.id.root_layout;
   public static int search_overlay_view = R.id.search_overlay_view;
   public static int side_menu_fragment = R.id.side_menu_fragment;
   public static int specialCharRule = R.id.special_char_rule;
   public static int submitButton = R.id.submit_button;
   /**
    * toolbar_fragment holds the same value as res.ViewIds.toolbarFragment.
    */
   public static int toolbar_fragment = R.id.toolbar_fragment;
   public static int transition_layout = R.id.transition_layout;
   public static int uppercaseRule = R.id.uppercase_rule;
}
