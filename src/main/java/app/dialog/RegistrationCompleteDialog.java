/*
 * Shows a fixed registration-complete message in the account-action layout with one button that
 * closes the dialog and finishes the host activity. The constructor finds the views. populate must
 * be called before show; it sets the fixed message and button label and attaches the listener.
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

public class RegistrationCompleteDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
    private TextView titleText;
	private TextView messageText;
	private ImageView iconView;
	private TextView secondaryButton;
	private Button actionButton;

	private long lastClickTime = 0;


	public RegistrationCompleteDialog(Context context, final Activity activity){
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogresources.LayoutIds.accountActionDialog);
        this.titleText = (TextView) findViewById(dialogresources.ViewIds.header);
		this.messageText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.iconView = (ImageView) findViewById(dialogresources.ViewIds.icon);
		this.secondaryButton = (TextView) findViewById(dialogresources.ViewIds.secondaryAction);
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.confirmButton);
		setCanceledOnTouchOutside(false);
	}
	/**
	 * Only the message and button are filled; the header and icon keep the layout's defaults.
	 */
	public void populate(){
		messageText.setText("¡Tu registro se ha completado con éxito!");
        actionButton.setText("Ir a inicio de sesión");
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.VISIBLE);
	}


	@Override
	public void onClick(View view) {

		// Clicks within 1000 ms of the last handled one are dropped.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}


		// Dismissing first closes the dialog window before its activity finishes.
		if (view.getId() == dialogresources.ViewIds.confirmButton) {
			dismiss();
			activity.finish();
		}
		if (view.getId() == dialogresources.ViewIds.secondaryAction) {
			dismiss();
			activity.finish();
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
