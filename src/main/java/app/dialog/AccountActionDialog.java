/*
 * Shows an untitled modal dialog with a styled title, a message, an icon picked by a text key and
 * one button that closes the dialog and finishes the host activity. The constructor inflates the
 * layout, finds the views, stores the texts and sets only the icon. populate must be called
 * afterwards to fill the texts and attach the click listener. onClick ignores clicks that arrive
 * within one second of the last handled one.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.Spannable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import customers.ixnerio.com.core.R;

public class AccountActionDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView titleText;
	private TextView bodyText;
	private ImageView iconView;
	private Button actionButton;

	/**
	 * elapsedRealtime of the last handled click; starting at 0 lets the first click through.
	 */
	private long lastClickTime = 0;

	private Spannable title;
	private String message;
	private String buttonLabel;
	private String iconType;
	public AccountActionDialog(Context context, final Activity activity, Spannable title, String message, String buttonLabel, String iconType) {
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogresources.LayoutIds.accountActionDialog);
		this.titleText = (TextView) findViewById(dialogresources.ViewIds.header);
		this.bodyText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.iconView = (ImageView) findViewById(dialogresources.ViewIds.icon);
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.confirmButton);

		this.title = title;
		this.message = message;
		this.buttonLabel = buttonLabel;
		this.iconType = iconType;
		setIcon(iconType);

		setCanceledOnTouchOutside(false);
	}

	private void setButtonText(Button actionButton, String buttonLabel) {
		actionButton.setText(buttonLabel);
	}

	/**
	 * Only three literal keys map to drawables; any other key keeps the layout's default image,
	 * and a null key throws NullPointerException.
	 */
	private void setIcon(String iconType) {
		if (iconType.equals("Contraseña")) {
			iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_check_register));
		} else if (iconType.equals("Recordar_Usuario")) {
			iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_person_blu));
		} else if (iconType.equals("Desbloquear_Cuenta")) {
			iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_candado));
		}
	}

	public void populate(){
		titleText.setText(this.title);
		bodyText.setText(this.message);
		this.setButtonText(this.actionButton, this.buttonLabel);
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.VISIBLE);
	}


	@Override
	public void onClick(View v) {

		// Debounce example: a click handled at 5000 ms sets lastClickTime to 5000; a tap at 5600
		// is dropped, and one at 6100 is handled.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		if (v.getId() == dialogresources.ViewIds.confirmButton) {
			// Dismissing before finishing closes the dialog window while its activity still
			// exists.
			dismiss();
			activity.finish();
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
