/*
 * A title-less dialog that shows HTML text, an optional dismiss button and an optional button that
 * dials a support number. DialogHelper creates it, calls setContent and then shows it; setContent
 * must run before the positive button has a click handler. The number to dial comes from the
 * CTA_LIST_PREF JSON string in private shared preferences, falling back to a built-in default, and
 * is handed to GeneralCore.realizarLlamada.
 */
package app.dialog3;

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

import customers.ixnerio.com.core.util.GeneralCore;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources2.LayoutIds;
import resources.ViewIds;

public class SupportCallDialog extends Dialog implements View.OnClickListener {

    private Button positive;
    private Activity activity;
    /**
     * When true, pressing the positive button also finishes activity, which must then be non-null.
     */
    private boolean finishOnClose;
    private TextView message;
    private TextView next;

    /**
     * Elapsed-realtime millis of the last accepted click, used to debounce onClick.
     */
    private long lastClickTime = 0;

    public SupportCallDialog(Context context, Activity activity, boolean finishOnClose, boolean showCallOption) {
        super(context);
        this.activity = activity;
        this.finishOnClose = finishOnClose;
        // The title feature must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.supportCallDialog);

        message = (TextView) findViewById(ViewIds.message);
        next = findViewById(ViewIds.next);
        // GONE, not INVISIBLE, so a hidden call button takes no layout space.
        if(showCallOption)
            next.setVisibility(View.VISIBLE);
        else
            next.setVisibility(View.GONE);

        positive = (Button) findViewById(ViewIds.positive);
        setCanceledOnTouchOutside(false);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call247();
            }
        });
    }

    /**
     * Same setup as the four-argument constructor, except the extra button dials through callSoat.
     */
    public SupportCallDialog(Context context, Activity activity, boolean finishOnClose, boolean showCallOption, boolean soat) {
        super(context);
        this.activity = activity;
        this.finishOnClose = finishOnClose;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.supportCallDialog);

        message = (TextView) findViewById(ViewIds.message);
        next = findViewById(ViewIds.next);
        if(showCallOption)
            next.setVisibility(View.VISIBLE);
        else
            next.setVisibility(View.GONE);

        positive = (Button) findViewById(ViewIds.positive);
        setCanceledOnTouchOutside(false);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callSoat();
            }
        });
    }

    public void call247(){
        SharedPreferences mPrefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String call247 = "#123";
        String callList = mPrefs.getString("CTA_LIST_PREF",null);
        // A missing or empty preference keeps the default; otherwise the CTA_247 field of the
        // stored JSON object is dialled.
        if(callList!=null && !callList.isEmpty()){
            try {
                JSONObject object = new JSONObject(callList);
                call247 = object.optString("CTA_247");
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable list: the stored value itself is dialled
                call247 = callList;
            }
        }
        GeneralCore.realizarLlamada(call247,getContext());
    }

    public void callSoat(){
        SharedPreferences mPrefs = getContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String call247 = "0310000000";
        String callList = mPrefs.getString("CTA_LIST_PREF",null);
        // Same lookup as call247, reading the CTA_SOAT field instead.
        if(callList!=null && !callList.isEmpty()){
            try {
                JSONObject object = new JSONObject(callList);
                call247 = object.optString("CTA_SOAT");
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparsable list: the stored value itself is dialled
                call247 = callList;
            }
        }
        GeneralCore.realizarLlamada(call247,getContext());
    }

    public void setContent(String s, String acceptCaption) {
        Spanned result = null;
        // An empty s leaves the current message text untouched, and a null s or acceptCaption
        // throws NullPointerException on equals.
        if (!s.equals("")) {
            result = Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        }
        if (result !=null) {
            message.setText(result);
        }
        if (!acceptCaption.equals("")) {
            positive.setText(acceptCaption);
            // The click handler is attached only here, so the positive button does nothing until a
            // non-empty caption is set.
            positive.setOnClickListener(this);
            positive.setVisibility(View.VISIBLE);
        } else {
            positive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // Ignored clicks don't move lastClickTime, so the window runs from the last accepted
        // click: accepted at 5000 ms, a tap at 5600 is dropped and one at 6000 passes.
        if (view.getId() == ViewIds.positive) {
            if (finishOnClose) {
                dismiss();
                activity.finish();
            } else
                dismiss();
        }
        // Updated after handling, for any view id reaching this listener.
        lastClickTime = SystemClock.elapsedRealtime();
    }

}
