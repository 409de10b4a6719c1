/*
 * Holds six string ids from R.string. Each field is an int id, so screens pass it to getString or
 * setText to get the localized text instead of using the number.
 */
package homeresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int confirmExitMessage = R.string.confirm_exit_message;
   public static int deleteButtonText = R.string.delete_button_text;
   public static int genericErrorMessage = R.string.generic_error_message;
   public static int healthTitle = R.string.health_title;
   public static int rootFolderTitle = R.string.root_folder_title;
   public static int soatTitle = R.string.soat_title;
}
