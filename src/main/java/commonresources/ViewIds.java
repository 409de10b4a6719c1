/*
 * View ids copied from the app's R. The field names mix camelCase and underscores, but each one
 * maps to a single R.id entry. The fields are public and not final, so any code can reassign them
 * and every reader then sees the new value.
 */
package commonresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int btnPopUpInfo = R.id.btn_pop_up_info;
   public static int btnSendCode = R.id.btn_send_code;
   public static int contactText = R.id.contact_text;
   public static int headerText = R.id.header_text;
   public static int icon_text = R.id.icon_text;
   public static int subtitleText = R.id.subtitle_text;
   public static int timeText = R.id.time_text;
   public static int titleText = R.id.title_text;
   public static int tvSubtitle_code = R.id.tv_subtitle_code;
   public static int tvTitle_dial = R.id.tv_title_dial;
}
