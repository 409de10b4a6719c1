package app.resources2;

import com.ixnerio.customers.R;

public abstract class DrawableIds
{
	/**
	 * These fields are mutable, so an assignment anywhere changes the value every later reader
	 * sees.
	 */
	public static int drawable01 = 2131230891;

	public static int drawable02 = 2131230914;

	public static int drawable03 = 2131230974;

	public static int drawable04 = 2131231179;

   // Names the callers use; each takes its number from the app's generated R.
   public static int background_unread = R.drawable.background_unread;
   public static int footer_unread = R.drawable.footer_unread;
   public static int highlightBackground = R.drawable.highlight_background;
}
