/*
 * Shows an untitled dialog with an HTML title, subtitle and body, a close button, an optional call
 * link and an optional action button. The constructor's finish flag is shared by the close button
 * and the action button: when true they finish the host activity, otherwise they only dismiss the
 * dialog. setContent fills the texts and decides whether the action button appears. The call link
 * reads a number from shared preferences before placing the call.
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

public class ContactDialog extends Dialog implements View.OnClickListener{

	private Activity activity;
	private TextView titleText;
	private TextView bodyText;
	private TextView subtitleText;
	private ImageButton closeButton;
	private TextView callLink;
	private Button actionButton;
	/**
	 * Copied from the constructor's finish argument so onClick can use it after construction.
	 */
	private boolean finishOnAction;
	private long lastClickTime = 0;
	public ContactDialog(Context context, final Activity activity, final boolean finish, boolean callLinkVisible, boolean isRegistration) {
		super(context);
		this.activity = activity;
		this.finishOnAction = finish;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(dialogresources.LayoutIds.contactDialog);
		this.bodyText = (TextView) findViewById(dialogresources.ViewIds.messageBody);
		this.subtitleText = (TextView) findViewById(dialogresources.ViewIds.subtitle);
		this.titleText = (TextView) findViewById(dialogresources.ViewIds.title);
		this.closeButton = (ImageButton) findViewById(dialogresources.ViewIds.closeButton);
		this.callLink = (TextView) findViewById(dialogresources.ViewIds.contactCallLink);
		if(callLinkVisible){
			this.callLink.setVisibility(View.VISIBLE);
		}else{
			this.callLink.setVisibility(View.GONE);
		}
		this.actionButton = (Button) findViewById(dialogresources.ViewIds.actionButton);
		this.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With finish true the activity is finished without dismiss being called on this
				// dialog.
				if(finish){
					activity.finish();
				}else{
					dismiss();
				}
			}
		});
		setCanceledOnTouchOutside(false);
		this.callLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				callContactNumber();
			}
		});
	}

	/**
	 * Reads CTA_LIST_PREF from the MyPrefsFile preferences and takes its CTA_REGISTER_MODULE
	 * entry; optString yields an empty string when that key is missing. If the stored text is not
	 * valid JSON, the whole text is used as the number, and if nothing is stored a fixed number is
	 * used. The result goes to GeneralCore.realizarLlamada.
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
	 * An empty title, body or subtitle leaves that view's layout text unchanged, and a null
	 * argument throws NullPointerException. Non-empty texts are parsed with Html.fromHtml in
	 * legacy mode (flag 0).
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
		// The click listener is attached only when the button is shown; an empty label hides it.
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
