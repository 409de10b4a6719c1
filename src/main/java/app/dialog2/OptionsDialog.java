/*
 * Shows a titleless options dialog with OK, yes and close controls. Each tap dismisses the dialog
 * first and then hands the tap to a listener. OK goes to okListener, while yes and close both go
 * to actionListener when set, else to the yesListener kept as the fallback. Null listeners are
 * skipped, and no click debounce is applied.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class OptionsDialog extends Dialog implements android.view.View.OnClickListener {
	private android.view.View.OnClickListener okListener;
	private android.view.View.OnClickListener fallbackListener;
	private android.view.View.OnClickListener actionListener;

	public OptionsDialog(Context context, android.view.View.OnClickListener okListener, android.view.View.OnClickListener yesListener, android.view.View.OnClickListener actionListener) {
		super(context);
		this.okListener = okListener;
		this.fallbackListener = yesListener;
		this.actionListener = actionListener;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_options);

		android.widget.Button okButton = findViewById(ViewIds.options_ok_button);
		android.widget.Button yesButton = findViewById(ViewIds.options_yes_button);
		android.widget.ImageButton closeButton = findViewById(ViewIds.options_close_button);

		okButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		// Tapping outside cancels the dialog without going through onClick, so no listener runs in
		// that case.
		setCanceledOnTouchOutside(true);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(android.view.View v) {
		dismiss();
		if (v.getId() == ViewIds.options_ok_button) {
			if (okListener != null) {
				okListener.onClick(v);
			}
		} else {
			if (actionListener != null) {
				actionListener.onClick(v);
			} else if (fallbackListener != null) {
				fallbackListener.onClick(v);
			}
		}
	}
}
