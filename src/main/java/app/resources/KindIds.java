package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers.
 */
public abstract class KindIds {

   /**
    * These are not final, so the compiler does not copy them into other classes, and callers read
    * whatever value is current.
    */
   public static int kindIdA = 2131296293;
   public static int kindIdB = 2131296300;

   // Names the callers use; each takes its number from the app's generated R.
   public static int highlightFont = R.font.highlight_font;
}
