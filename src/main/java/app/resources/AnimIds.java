/*
 * Six animation identifiers are copied from R.anim when the class loads, so every reader of a
 * field gets that same animation.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class AnimIds {

   public static int collapse = R.anim.collapse;
   public static int enter_from_right = R.anim.enter_from_right;
   public static int exit_to_left = R.anim.exit_to_left;
   public static int expand = R.anim.expand;
   public static int fade_in = R.anim.fade_in;
   public static int fade_out = R.anim.fade_out;
}
