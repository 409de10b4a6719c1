/*
 * Holds two R.anim ids, named for entering and exiting, in reassignable static ints.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class AnimIds {

   public static int fragmentEnter = R.anim.fragment_enter;
   public static int fragmentExit = R.anim.fragment_exit;
}
