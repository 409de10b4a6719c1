/*
 * Shows an untitled dialog with an HTML title, subtitle and body, a close button, an optional call
 * link and an optional action button, using its own info layout with the shared view ids. The
 * close button just dismisses the dialog, while the action button finishes the host activity or
 * dismisses depending on finishOnAction. setContent must be called to fill the texts and decide
 * whether the action button appears. The call link dials a number read from shared preferences.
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
import android.widget.ImageButton;
import android.widget.TextView;

import customers.ixnerio.com.core.util.GeneralCore;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoDialog extends Dialog implements View.OnClickListener {

	private Activity activity;
	private TextView titleText;
	private TextView bodyText;
	private TextView subtitleText;
	private ImageButton closeButton;
	private TextView callLink;
	private Button actionButton;
	private boolean finishOnAction;
	private long lastClickTime = 0;
	public InfoDialog(Context context, Activity activity,  boolean finishOnAction, boolean callLinkVisible, boolean isRegistration) {
		super(context);
		this.activity = activity;
		this.finishOnAction = finishOnAction;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(inforesources.LayoutIds.infoDialog);
		this.bodyText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.subtitleText = (TextView) findViewById(dialogresources.ViewIds.subtitle);
		this.titleText = (TextView) findViewById(dialogresources.ViewIds.title);
		this.closeButton = (ImageButton) findViewById(dialogresources.ViewIds.closeButton);
		this.callLink = (TextView) findViewById(dialogresources.ViewIds.contactCallLink);
		if (callLinkVisible) {
			this.callLink.setVisibility(View.VISIBLE);
		} else {
			this.callLink.setVisibility(View.GONE);
		}
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.actionButton);
		// Unlike the action button, this ignores finishOnAction and never finishes the activity.
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setCanceledOnTouchOutside(false);
		this.callLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callContactNumber();
			}
		});
	}

	/**
	 * Takes CTA_REGISTER_MODULE from the CTA_LIST_PREF JSON. Stored text that cannot be parsed is
	 * dialed as is, and when nothing is stored a fixed number is used.
	 */
	public void callContactNumber(){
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
	 * Empty strings leave the matching view unchanged and null ones throw NullPointerException;
	 * non-empty text is parsed as HTML in legacy mode.
	 */
	public void setContent(String titleContent, String bodyContent, String subtitleContent, String actionButtonText){
		Spanned titleSpanned = null;
		Spanned bodySpanned = null;
		Spanned subtitleSpanned = null;
		if(!(titleContent.equals(""))){
			titleSpanned = Html.fromHtml(titleContent,0);
		}
		if(!(bodyContent.equals(""))){
			bodySpanned = Html.fromHtml(bodyContent, 0);
		}
		if(!(subtitleContent.equals(""))){
			subtitleSpanned = Html.fromHtml(subtitleContent, 0);
		}
		if(titleSpanned!=null){
			titleText.setText(titleSpanned);
		}
		if(subtitleSpanned!=null){
			subtitleText.setText(subtitleSpanned);
		}
		if(bodySpanned != null){
			bodyText.setText(bodySpanned);
		}
		// An empty label hides the button and leaves it without a listener.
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

		// A tap less than 1000 ms after the last handled click returns before any action and
		// without resetting lastClickTime.
		if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
			return;
		}

		if (v.getId() == dialogresources.ViewIds.actionButton) {
			if(finishOnAction){
				activity.finish();
			}else{
				dismiss();
			}
		}
		lastClickTime = SystemClock.elapsedRealtime();
	}
}
