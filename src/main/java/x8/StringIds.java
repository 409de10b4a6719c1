/*
 * Holds five string resource identifiers, each field named exactly as its resource. The fields are
 * not final, so their values are set when the class initializes and they can't be used as switch
 * case labels.
 */
package x8;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int assistance_combustible = R.string.assistance_combustible;
   public static int assistance_mecanico = R.string.assistance_mecanico;
   public static int assistance_mevare_background_message = R.string.assistance_mevare_background_message;
   public static int assistance_mevare_call_popup = R.string.assistance_mevare_call_popup;
   public static int assistance_vial = R.string.assistance_vial;
}
