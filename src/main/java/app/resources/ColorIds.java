/*
 * Collects resource IDs as public static int fields, some as fixed literals and the rest copied
 * from R at class initialization. Despite the class name, the R-derived block mixes drawable IDs
 * with color IDs. Callers read the fields directly, since the class is abstract and has no
 * methods. The fields are neither final nor compile-time constants, so any code can reassign them,
 * and they cannot serve as switch case labels or annotation values.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers.
 */
public abstract class ColorIds {

   /**
    * The literal IDs are fixed numbers and are not looked up in R, so R's own numbering never
    * changes them.
    */
   public static int colorIdBigA = 2131231095;
   public static int colorIdBigB = 2131231170;
   public static int colorIdBigC = 2131231177;
   public static int colorIdBigD = 2131231214;
   public static int colorIdBigE = 2131231225;
   public static int colorIdBigF = 2131231418;
   public static int colorIdBigG = 2131231419;
   public static int colorIdA = 2131230843;
   public static int colorIdB = 2131230845;
   public static int colorIdC = 2131230921;
   public static int colorIdD = 2131230922;
   public static int colorIdE = 2131230923;
   public static int colorIdW = 2131231034;
   public static int colorIdX = 2131231036;
   public static int colorIdY = 2131231043;
   public static int colorIdZ = 2131231049;
   public static int colorIdF = 2131230931;
   public static int colorIdG = 2131230932;
   public static int colorIdH = 2131230938;
   public static int colorIdI = 2131230943;
   public static int colorIdJ = 2131230948;
   public static int colorIdK = 2131230949;
   public static int colorIdL = 2131230950;
   public static int colorIdM = 2131230957;
   public static int colorIdN = 2131230958;
   public static int colorIdO = 2131230976;
   public static int colorIdP = 2131230977;
   public static int colorIdQ = 2131230990;
   public static int colorIdR = 2131230995;
   public static int colorIdS = 2131230998;
   public static int colorIdT = 2131231011;
   public static int colorIdU = 2131231013;
   public static int colorIdV = 2131231014;

   // Names the callers use; each takes its number from the app's generated R.
   public static int buttonDisabledBackground = R.drawable.button_disabled_background;
   public static int buttonEnabledBackground = R.drawable.button_enabled_background;
   public static int dropdownArrow = R.drawable.dropdown_arrow;
   public static int toggleDefault = R.drawable.toggle_default;
   public static int toggleError = R.drawable.toggle_error;
   public static int toggleNormal = R.drawable.toggle_normal;
   public static int toggleSelected = R.drawable.toggle_selected;
   /**
    * From here on, every field is an R.color ID.
    */
   public static int accent = R.color.accent;
   public static int axa_white = R.color.axa_white;
   public static int buttonEnabledText = R.color.button_enabled_text;
   /**
    * consultarIconRight and consultButtonIconRight come from two separate R.color entries, so they
    * can hold different IDs.
    */
   public static int consultarIcon = R.color.consultar_icon;
   public static int consultarIconRight = R.color.consultar_icon_right;
   public static int consultButtonIconRight = R.color.consult_button_icon_right;
   public static int disabledText = R.color.disabled_text;
   public static int emergencyIconColor = R.color.emergency_icon_color;
   public static int emptyText = R.color.empty_text;
   public static int negativeAction = R.color.negative_action;
   public static int negativeStatusBackground = R.color.negative_status_background;
   public static int notificationColor = R.color.notification_color;
   public static int o_sky_blue = R.color.o_sky_blue;
   public static int phone_link = R.color.phone_link;
   public static int positiveStatusBackground = R.color.positive_status_background;
   public static int purple = R.color.purple;
   public static int requestButtonIcon = R.color.request_button_icon;
   public static int styledButtonText = R.color.styled_button_text;
   /**
    * Reads the same entry as DrawableIds.toolbarBackground, and toolbar_text matches
    * DrawableIds.toolbarText, so either class yields the same ID.
    */
   public static int toolbar_background = R.color.toolbar_background;
   public static int toolbar_text = R.color.toolbar_text;
   public static int txt_dark = R.color.txt_dark;
   public static int white = R.color.white;
}
