/*
 * Gathers resource IDs as public static int fields for callers to read directly, because the
 * abstract class has no methods. Fourteen fields are fixed literals. The rest are copied from the
 * generated R when the class initializes, first drawables and then colors, despite the class name.
 * The fields are not final, so they are not compile-time constants and any code may reassign them.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers.
 */
public abstract class DrawableIds {

   /**
    * These are literal values rather than R lookups, so they stay the same when R is rebuilt with
    * new numbering.
    */
   public static int drawableIdA = 2131099650;
   public static int drawableIdB = 2131099653;
   public static int drawableIdC = 2131099691;
   public static int drawableIdD = 2131099773;
   public static int drawableIdE = 2131099798;
   public static int drawableIdF = 2131099800;
   public static int drawableIdG = 2131099847;
   public static int drawableIdH = 2131099858;
   public static int drawableIdI = 2131099859;
   public static int drawableIdJ = 2131099863;
   public static int drawableIdK = 2131099872;
   public static int drawableIdL = 2131100975;
   public static int drawableIdM = 2131100997;
   public static int drawableIdN = 2131101001;

   // Names the callers use; each takes its number from the app's generated R.
   public static int availableDayBackground = R.drawable.available_day_background;
   public static int buttonEnabled = R.drawable.button_enabled;
   public static int category_fallback = R.drawable.category_fallback;
   public static int category_loading = R.drawable.category_loading;
   public static int colorAccent = R.drawable.color_accent;
   public static int colorUnselected = R.drawable.color_unselected;
   public static int component_background_button_consultar_primary = R.drawable.component_background_button_consultar_primary;
   public static int component_background_button_disable_text = R.drawable.component_background_button_disable_text;
   public static int emergencyIconBackground = R.drawable.emergency_icon_background;
   public static int marker_icon = R.drawable.marker_icon;
   public static int notificationIcon = R.drawable.notification_icon;
   public static int optionIconBackground = R.drawable.option_icon_background;
   public static int rounded_corners_s = R.drawable.rounded_corners_s;
   public static int rounded_corners_wh = R.drawable.rounded_corners_wh;
   public static int selectedBackground = R.drawable.selected_background;
   public static int statusCancelledBackground = R.drawable.status_cancelled_background;
   public static int statusDefaultBackground = R.drawable.status_default_background;
   public static int statusScheduledBackground = R.drawable.status_scheduled_background;
   public static int timeSlotBackground = R.drawable.time_slot_background;
   /**
    * From here on, every field comes from R.color, so these IDs name colors even though the class
    * is called DrawableIds.
    */
   public static int buttonTextEnabled = R.color.button_text_enabled;
   public static int calendarBackgroundColor = R.color.calendar_background_color;
   public static int cardview_light_background = R.color.cardview_light_background;
   public static int colorApproved = R.color.color_approved;
   public static int colorInProcess = R.color.color_in_process;
   public static int colorNotApproved = R.color.color_not_approved;
   public static int colorPrimaryDark = R.color.color_primary_dark;
   public static int decoratorColor = R.color.decorator_color;
   public static int headerBackground = R.color.header_background;
   public static int headerForeground = R.color.header_foreground;
   public static int helpLinkColor = R.color.help_link_color;
   public static int highlightColor = R.color.highlight_color;
   public static int inactiveText = R.color.inactive_text;
   public static int linkColor = R.color.link_color;
   public static int primaryColor = R.color.primary_color;
   public static int requiredChipText = R.color.required_chip_text;
   public static int statusArrived = R.color.status_arrived;
   public static int statusBooked = R.color.status_booked;
   public static int statusCancelled = R.color.status_cancelled;
   public static int statusNoShow = R.color.status_no_show;
   /**
    * These two read the same R.color entries as ColorIds.toolbar_background and
    * ColorIds.toolbar_text, so the two classes share those IDs.
    */
   public static int toolbarBackground = R.color.toolbar_background;
   public static int toolbarText = R.color.toolbar_text;
   /**
    * Reads R.color.White, a separate entry from R.color.white used by ColorIds.white, because
    * resource names are case-sensitive.
    */
   public static int White = R.color.White;
}
