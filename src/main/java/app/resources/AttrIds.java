/*
 * Holds animation resource IDs as public static int fields. Six are fixed literals, and the rest
 * are copied from the generated R when the class is first initialized. The class is abstract, so
 * it cannot be instantiated directly.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers.
 */
public abstract class AttrIds {

   /**
    * These literals are not read from R, so they keep their values even if R is regenerated with
    * different numbers.
    */
   public static int attrIdA = 2130772017;
   public static int attrIdB = 2130772018;
   public static int attrIdC = 2130772022;
   public static int attrIdD = 2130772023;
   public static int attrIdE = 2130772024;
   public static int attrIdF = 2130772025;

   // Names the callers use; each takes its number from the app's generated R.
   public static int enter_animation = R.anim.enter_animation;
   public static int enterAnim = R.anim.enter_anim;
   /**
    * Reads the same R entry as enter_animation, so both names hold one ID; exit_animation and
    * exitAnimation below pair up the same way.
    */
   public static int enterAnimation = R.anim.enter_animation;
   public static int exit_animation = R.anim.exit_animation;
   public static int exitAnim = R.anim.exit_anim;
   public static int exitAnimation = R.anim.exit_animation;
   public static int planEnterAnim = R.anim.plan_enter_anim;
   public static int slide_in_left = R.anim.slide_in_left;
   public static int slide_out_right = R.anim.slide_out_right;
}
