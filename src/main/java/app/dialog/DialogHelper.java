/*
 * Static entry points that build one of the dialog classes, size its window to the host activity,
 * fill its content and show it. Every method follows the same order: construct the dialog, which
 * inflates its layout, then set window attributes, then call the dialog's setContent or populate,
 * then set touch-outside cancellation, then call show. Width follows the activity's decor view:
 * the full width when the view is taller than wide, half the width otherwise, with the height
 * wrapping the content. With a null activity the window keeps its default size.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.view.WindowManager;

/**
 * Declared abstract and holding only static methods, so it is used without creating an instance.
 */
public abstract class DialogHelper {

	/*
	 * Show GeneralMessageDialog
	 */
	public static void showMessageDialog(Context context, Activity activity, String bodyContent, String actionButtonText, boolean finish, boolean callLinkVisible) {
		GeneralMessageDialog dialog = new GeneralMessageDialog(context, activity, finish, callLinkVisible);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			// Example: a 1080x2220 decor view is portrait, giving width 1080; a 2220x1080 one
			// gives 1110, and a square view also takes the half-width branch.
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			// Applies the computed width and height to the dialog window before it is shown.
			dialog.getWindow().setAttributes(lp);
		}
		// Content is set before show so the dialog appears already filled; the action button is
		// hidden when actionButtonText is empty.
		dialog.setContent(bodyContent, actionButtonText);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showMessageDialogWithRegistrationCall(Context context, Activity activity, String bodyContent, String actionButtonText, boolean finish, boolean callLinkVisible) {
		// The five-argument constructor makes the call link dial the registration number instead
		// of the support number.
		GeneralMessageDialog dialog = new GeneralMessageDialog(context, activity, finish, callLinkVisible, true);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.setContent(bodyContent, actionButtonText);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/*
	 * Show ContactDialog
	 */
	public static void showInfoDialog(Context context, Activity activity, String titleContent, String bodyContent, String subtitleContent, String actionButtonText, boolean finish, boolean callTextVisible) {
		// Builds a ContactDialog, whose close and action buttons finish the activity when finish
		// is true.
		ContactDialog dialog = new ContactDialog(context, activity, finish, callTextVisible, true);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.setContent(titleContent, bodyContent, subtitleContent, actionButtonText);
		// Overrides the constructor's setting, so a touch outside cancels this dialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	public static void showAccountActionDialog(Context context, Activity activity, Spannable title, String message, String buttonLabel, String iconType) {
		// The icon is chosen inside the constructor from iconType; populate then applies the
		// title, message and button text.
		AccountActionDialog dialog = new AccountActionDialog(context, activity, title, message, buttonLabel, iconType);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.populate();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showRegistrationSuccessDialog(Context context, Activity activity) {
		// This dialog's message and button label are fixed in its populate, so only the host
		// activity is passed.
		RegistrationSuccessDialog dialog = new RegistrationSuccessDialog(context, activity);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.populate();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void showRegistrationCompleteDialog(Context context, Activity activity) {
		// Uses the account-action layout with fixed texts set in populate; its button dismisses
		// the dialog and finishes the activity.
		RegistrationCompleteDialog dialog = new RegistrationCompleteDialog(context, activity);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.populate();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	public static void showConfirmationDialog(Context context, Activity activity, String title, String message, String buttonLabel, String iconType) {
		// ConfirmationDialog shows the same check icon for any iconType.
		ConfirmationDialog dialog = new ConfirmationDialog(context, activity, title, message, buttonLabel, iconType);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.populate();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Show InfoDialog
	 */
	public static void showInfoDialogWithoutCall(Context context, Activity activity, String titleContent, String bodyContent, String subtitleContent, String actionButtonText, boolean finish, boolean callTextVisible) {
		// InfoDialog's close button only dismisses, while its action button follows finish.
		InfoDialog dialog = new InfoDialog(context, activity, finish, callTextVisible, true);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (activity != null) {
			int screenWidth = activity.getWindow().getDecorView().getWidth();
			int screenHeight = activity.getWindow().getDecorView().getHeight();
			if (screenHeight > screenWidth) {
				lp.width = activity.getWindow().getDecorView().getWidth();
			} else {
				lp.width = activity.getWindow().getDecorView().getWidth() / 2;
			}
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dialog.getWindow().setAttributes(lp);
		}
		dialog.setContent(titleContent, bodyContent, subtitleContent, actionButtonText);
		// As in showInfoDialog, a touch outside cancels the dialog.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
