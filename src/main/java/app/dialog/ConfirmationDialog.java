/*
 * Shows an untitled modal dialog with a plain-text title, a message, a fixed check icon and one
 * button that dismisses the dialog and finishes the host activity. The constructor stores the
 * texts, and they are applied only when populate runs. populate also attaches the click listener,
 * so callers must call it before show.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import customers.ixnerio.com.core.R;

public class ConfirmationDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView titleText;
	private TextView bodyText;
	private ImageView iconView;
	private Button actionButton;

	private long lastClickTime = 0;

	private String title;
	private String message;
	private String buttonLabel;
	private String iconType;
	public ConfirmationDialog(Context context, final Activity activity, String title, String message, String buttonLabel, String iconType) {
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogresources.LayoutIds.confirmationDialog);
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
	 * Sets ic_check_register whatever iconType holds, so no key is compared and a null key causes
	 * no error here.
	 */
	private void setIcon(String iconType) {
		iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_check_register));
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

		// Clicks within 1000 ms of the last handled click are dropped; lastClickTime is updated
		// only after a click passes this check.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		if (v.getId() == dialogresources.ViewIds.confirmButton) {
			// The dialog is dismissed first so its window is closed before the activity finishes.
			dismiss();
			activity.finish();
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
