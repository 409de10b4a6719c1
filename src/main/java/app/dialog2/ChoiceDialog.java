/*
 * Shows a titleless two-button choice dialog with a close link, forwarding each button tap to the
 * listener supplied for it. The right button also logs an analytics event for the register popup,
 * using the user data from TimeoutManager. All three views share one onClick, which ignores taps
 * within 1000 ms of the last accepted one and dismisses before delegating.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Window;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.events.AnalyticsEvents;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

public class ChoiceDialog extends Dialog implements android.view.View.OnClickListener {

	private long lastClickTime = 0;
	private android.view.View.OnClickListener rightClickListener;
	private android.view.View.OnClickListener leftClickListener;
	private android.widget.Button rightButton;
	private android.widget.Button leftButton;
	private Activity activity;
	private TextView closeView;
	/**
	 * Obtained once in the constructor from the dialog's context and exposed through getAnalytics
	 * for event tagging.
	 */
	private FirebaseAnalytics analytics;

	/**
	 * Neither listener is null-checked, so both must be non-null or tapping the matching button
	 * throws.
	 */
	public ChoiceDialog(Context context, Activity activity, android.view.View.OnClickListener leftClickListener, android.view.View.OnClickListener rightClickListener  ) {
		super(context);
		this.activity = activity;
		this.leftClickListener = leftClickListener;
		this.rightClickListener = rightClickListener;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_choice);

		closeView = findViewById(ViewIds.close_text);
		closeView.setOnClickListener(this);
		leftButton = findViewById(ViewIds.left_button);
		rightButton = findViewById(ViewIds.right_button);
		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);

		setCanceledOnTouchOutside(false);

		analytics = FirebaseAnalytics.getInstance( getContext() );
	}

	public FirebaseAnalytics getAnalytics() {
		return analytics;
	}

	@Override
	public void onClick(android.view.View v) {
		// mis-clicking prevention, using threshold of 1000 ms
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}

		if ( v.getId() == ViewIds.right_button) {
			// Dismissing before the listener runs means the listener always sees this dialog
			// already closed.
			dismiss();
			// User data is fetched on every right-button tap and sent with the registerPopup
			// screen name under the event evt_General_visited_view.
			LogedUserData userData = TimeoutManager.getUserName(getContext());
            AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", getContext(), AnalyticsEvents.registerPopup, null, userData);

			this.rightClickListener.onClick(v);
		} else if (v.getId() == ViewIds.left_button) {
			dismiss();
			this.leftClickListener.onClick(v);
		} else if (v.getId() == ViewIds.close_text) {
			// The close link only dismisses; neither listener is called.
			dismiss();
		}

		lastClickTime = SystemClock.elapsedRealtime();
	}

}
