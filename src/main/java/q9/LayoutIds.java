/*
 * Holds four R.layout ids for inflation. The fields are ints set at class initialization rather
 * than compile-time constants, so they cannot serve as switch case labels.
 */
package q9;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int activity_home = R.layout.activity_home;
   public static int activity_new_home = R.layout.activity_new_home;
   public static int changePasswordFragment = R.layout.change_password_fragment;
   public static int contentFragment = R.layout.content_fragment;
}
