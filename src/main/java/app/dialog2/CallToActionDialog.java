/*
 * Shows a titleless message dialog with an optional OK button and an optional call link that dials
 * a number read from shared preferences. Both constructors build the same layout and differ only
 * in which number the call link dials: the five-argument one uses the CTA_247 entry and the
 * six-argument one the CTA_SOAT entry. setContent fills the text and wires the OK button
 * afterward. An OK tap may finish the host activity, depending on the flags, and then dismisses
 * the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import customers.ixnerio.com.core.util.GeneralCore;

import org.json.JSONException;
import org.json.JSONObject;

public class CallToActionDialog extends Dialog implements android.view.View.OnClickListener {

	private long lastClickTime = 0;
	private android.widget.Button okButton;
	private Activity activity;
	private TextView messageView;
	private boolean finishActivity;
	private boolean finishAll;
	private TextView callView;

	public CallToActionDialog(Context context, Activity activity, boolean finishActivity, boolean finish, boolean hideCall ) {
		super(context);
		this.activity = activity;
		this.finishActivity = finishActivity;
		this.finishAll = finish;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_message);

		messageView = findViewById(ViewIds.message_text);
		callView = findViewById(ViewIds.call_text);
		// A true hideCall makes the call link visible; false removes it from the layout with GONE.
		if ( hideCall ) {
			callView.setVisibility( android.view.View.VISIBLE );
		}else {
			callView.setVisibility(android.view.View.GONE);
		}
		okButton = findViewById(ViewIds.ok_button);

		// Touches outside the dialog don't dismiss it, so the OK button or a back press must close
		// it.
		setCanceledOnTouchOutside(false);

		callView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				callEmergencyLine();
			}
		});
	}

	public CallToActionDialog(Context context, Activity activity, boolean finishActivity, boolean finish, boolean hideCall, boolean forProvidersCode ) {
		super(context);
		this.activity = activity;
		this.finishActivity = finishActivity;
		this.finishAll = finish;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.dialog_message);

		messageView = findViewById(ViewIds.message_text);
		callView = findViewById(ViewIds.call_text);
		if ( hideCall ) {
			callView.setVisibility( android.view.View.VISIBLE );
		}else {
			callView.setVisibility(android.view.View.GONE);
		}
		okButton = findViewById(ViewIds.ok_button);

		setCanceledOnTouchOutside(false);

		callView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				callSoatLine();
			}
		});
	}

	/**
	 * Reads the JSON stored under CTA_LIST_PREF and dials its CTA_247 entry, falling back to #000
	 * when nothing or an empty string is saved.
	 */
	public void callEmergencyLine( ) {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String savedList = sharedPreferences.getString( "CTA_LIST_PREF", null);
		String emergencyLine = "#000";
		if ( savedList != null && ! savedList.isEmpty() ) {
			// stays the raw saved value when it can't be parsed
			emergencyLine = savedList;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject( savedList );
				// optString yields an empty string when the key is absent, so a saved value like
				// {"CTA_SOAT":"123"} parses fine but dials an empty number here.
				emergencyLine = jsonObject.optString( "CTA_247" );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		GeneralCore.realizarLlamada( emergencyLine, getContext() );
	}

	/**
	 * Same lookup as callEmergencyLine, but reads CTA_SOAT and defaults to 0300000000 when nothing
	 * is saved.
	 */
	public void callSoatLine() {
		SharedPreferences sharedPreferences = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String savedList = sharedPreferences.getString( "CTA_LIST_PREF", null);
		String soatEline = "0300000000";
		if ( savedList != null && ! savedList.isEmpty() ) {
			// stays the raw saved value when it can't be parsed
			soatEline = savedList;
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject( savedList );
				soatEline = jsonObject.optString( "CTA_SOAT" );
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		GeneralCore.realizarLlamada( soatEline, getContext() );
	}

	/**
	 * Both arguments must be non-null because equals is called on them. An empty message keeps the
	 * layout's existing text, and the message is parsed as legacy-mode HTML.
	 */
	public void setContent( String message, String buttonTitle ){
		Spanned spannedMessage = null;
		if ( ! message.equals("") ){
			spannedMessage = Html.fromHtml( message,android.text.Html.FROM_HTML_MODE_LEGACY);
		}

		if ( spannedMessage != null )
			messageView.setText(spannedMessage);

		if ( !buttonTitle.equals("")) {
			okButton.setText( buttonTitle );
			// The click listener is attached only here, so the OK button does nothing until
			// setContent runs with a non-empty title.
			okButton.setOnClickListener( this );
			okButton.setVisibility(android.view.View.VISIBLE);
		} else {
			okButton.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void onClick(android.view.View v) {
		// mis-clicking prevention, using threshold of 1000 ms
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
			return;
		}
		// Only the OK button is routed through this method; the call link has its own listener.
		if ( v.getId() == ViewIds.ok_button) {
			// finishActivity takes precedence, so when both flags are true only the single
			// finish() call runs.
			if ( finishActivity ) {
				activity.finish();
			} else if ( finishAll ){
				activity.finish();
				activity.finish();
				activity.finish();
			}
			dismiss();
		}

		// The timestamp is updated only after a click passes the check. For example, with an
		// accepted click at t=5000, a click at t=5800 is dropped and one at t=6000 is accepted.
		lastClickTime = SystemClock.elapsedRealtime();
	}

}
