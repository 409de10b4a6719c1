/*
 * Shows an untitled message dialog with an HTML body, an optional call link and an optional action
 * button. Two constructors build the same views and differ only in what the call link dials.
 * callSupport reads the CTA_247 entry and callRegistration reads the CTA_REGISTER_MODULE entry,
 * both from the CTA_LIST_PREF JSON in shared preferences. setContent fills the body and shows or
 * hides the action button, whose click either finishes the host activity or dismisses the dialog
 * depending on the finish flag.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.GeneralCore;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralMessageDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView messageText;
	private TextView callLink;
	private Button actionButton;
	/**
	 * When true, the action button finishes the host activity instead of dismissing the dialog.
	 */
	private boolean finishOnAction;

	private long lastClickTime = 0;

	public GeneralMessageDialog(Context context, Activity activity, boolean finish, boolean callLinkVisible) {
		super(context);
		this.activity = activity;
		this.finishOnAction = finish;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_window_general);
		this.messageText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.callLink = (TextView) findViewById(dialogresources.ViewIds.callLink);
		if (callLinkVisible) {
			this.callLink.setVisibility(View.VISIBLE);
		} else {
			this.callLink.setVisibility(View.GONE);
		}
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.actionButton);
		setCanceledOnTouchOutside(false);
		this.callLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callSupport();
			}
		});
	}

	/**
	 * Same setup as the four-argument constructor, except the call link runs callRegistration.
	 */
	public GeneralMessageDialog(Context context, Activity activity, boolean finish, boolean callLinkVisible, boolean i) {
		super(context);
		this.activity = activity;
		this.finishOnAction = finish;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_dialog_window_general);
		this.messageText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.callLink = (TextView) findViewById(dialogresources.ViewIds.callLink);
		if (callLinkVisible) {
			this.callLink.setVisibility(View.VISIBLE);
		} else {
			this.callLink.setVisibility(View.GONE);
		}
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.actionButton);
		setCanceledOnTouchOutside(false);
		this.callLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callRegistration();
			}
		});

	}

	/**
	 * If the stored value is not valid JSON, the whole stored text is dialed. A missing CTA_247
	 * key gives an empty string from optString, and with nothing stored a fixed fallback is used.
	 */
	public void callSupport() {
		String number;
		SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String jsonCtas = prefs.getString("CTA_LIST_PREF", null);
		if (jsonCtas != null && !jsonCtas.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(jsonCtas);
				number = jsonObject.optString("CTA_247");
			} catch (JSONException e) {
				e.printStackTrace();
				number = jsonCtas;
			}
		} else {
			number = "#555";
		}
		GeneralCore.realizarLlamada(number,  getContext());

	}

	/**
	 * Same lookup as callSupport, but it reads CTA_REGISTER_MODULE and falls back to a different
	 * fixed number.
	 */
	public void callRegistration(){
		String number;
		SharedPreferences prefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String jsonCtas = prefs.getString("CTA_LIST_PREF", null);
		if (jsonCtas != null && !jsonCtas.isEmpty()) {
			try {
				JSONObject jsonObject = new JSONObject(jsonCtas);
				number = jsonObject.optString("CTA_REGISTER_MODULE");
			} catch (JSONException e) {
				e.printStackTrace();
				number = jsonCtas;
			}
		} else {
			number = "0315550100";
		}
		GeneralCore.realizarLlamada(number,  getContext());
	}

	/**
	 * An empty body leaves the layout's text, and a null body or button text throws
	 * NullPointerException. An empty button text hides the button without attaching a listener.
	 */
	public void setContent(String bodyContent, String actionButtonText) {
		Spanned bodySpanned = null;
		if (!(bodyContent.equals(""))) {
			bodySpanned = Html.fromHtml(bodyContent, 0);
		}
		if (bodySpanned != null) {
			messageText.setText(bodySpanned);
		}
		if (!actionButtonText.isEmpty()) {
			actionButton.setText(actionButtonText);
			actionButton.setOnClickListener(this);
			actionButton.setVisibility(View.VISIBLE);
		} else {
			actionButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {

		// Clicks within one second of the last handled click are ignored.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		if (v.getId() == dialogresources.ViewIds.actionButton) {
			// With finishOnAction true, the activity finishes without this dialog being dismissed
			// first.
			if (finishOnAction) {
				activity.finish();
			} else {
				dismiss();
			}
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
