/*
 * Copies ten view ids from R under their snake_case resource names, for use with findViewById. The
 * values are read once, when the class first loads, and since they are not final they cannot be
 * used as switch case labels.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int accept_button = R.id.accept_button;
   public static int call_text = R.id.call_text;
   public static int close_text = R.id.close_text;
   public static int left_button = R.id.left_button;
   public static int message_text = R.id.message_text;
   public static int ok_button = R.id.ok_button;
   public static int options_close_button = R.id.options_close_button;
   public static int options_ok_button = R.id.options_ok_button;
   public static int options_yes_button = R.id.options_yes_button;
   public static int right_button = R.id.right_button;
}
