/*
 * Gives code one place to look up layout resource ids. The numbered fields are literal integers
 * written into the source, so they hold only while the compiled resources keep those ids. The
 * named fields below change with the resources instead.
 */
package app.resources2;

import com.ixnerio.customers.R;

public abstract class LayoutIds
{
	public static int layout01 = 2131558457;

	public static int layout02 = 2131558460;

	public static int layout03 = 2131558494;

	public static int layout04 = 2131558504;

	public static int layout05 = 2131558521;

	public static int layout06 = 2131558536;

	public static int layout07 = 2131558537;

	public static int layout08 = 2131558638;

	public static int layout09 = 2131558649;

	public static int layout10 = 2131558676;

	public static int layout11 = 2131558702;

   // Names the callers use; each takes its number from the app's generated R.
   public static int activity_soat = R.layout.activity_soat;
   public static int activity_webview = R.layout.activity_webview;
   public static int dialog_exit_confirm = R.layout.dialog_exit_confirm;
   public static int supportCallDialog = R.layout.support_call_dialog;
}
