/*
 * String ids for the recover-password and unlock-user texts, each a title and description pair,
 * read from the app's R into mutable static fields.
 */
package coreresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int recoverPasswordDescription = R.string.recover_password_description;
   public static int recoverPasswordTitle = R.string.recover_password_title;
   public static int unlockUserDescription = R.string.unlock_user_description;
   public static int unlockUserTitle = R.string.unlock_user_title;
}
