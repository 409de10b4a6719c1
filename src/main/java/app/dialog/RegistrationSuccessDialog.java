/*
 * Shows a fixed registration-success message with one button that dismisses the dialog and
 * finishes the host activity, once populate has set the texts and wired the button.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class RegistrationSuccessDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView messageText;
	private Button actionButton;

	private long lastClickTime = 0;

	public RegistrationSuccessDialog(Context context, final Activity activity) {
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogresources.LayoutIds.registrationSuccessDialog);
		this.messageText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.confirmButton);
		setCanceledOnTouchOutside(false);
	}
	/**
	 * The texts are fixed here, so the constructor only finds the views and callers pass no
	 * content.
	 */
	public void populate(){
		messageText.setText("Tu registro se ha completado con éxito.\nTe invitamos a iniciar sesión para solicitar todos\nnuestros servicios en cualquier momento.");
		actionButton.setText("INICIAR SESIÓN");
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {

		// Repeated taps within one second of a handled click are ignored.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		if (v.getId() == dialogresources.ViewIds.confirmButton) {
			dismiss();
			activity.finish();
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
