/*
 * Shows a plain Dialog with an HTML message, an optional positive button, an optional negative
 * button and an optional call panel. The constructor inflates the layout and looks up the views,
 * and setContent then fills them in and stores the phone number, action id and callback. onClick
 * reads that stored state, so setContent has to run before any button can be used. Positive and
 * negative clicks close the dialog and report the button type to the callback, while the call
 * button dials without closing.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

public class DialogWindow extends Dialog implements android.view.View.OnClickListener {

    private TextView contenido;
    private Button okButton, cancelButton;
    private ConstraintLayout panelCallToAction;
    private String actionID;
    private String phoneNumber;
    private DialogWindowInterface callback;

    /**
     * The title bar is removed before setContentView, and a transparent window background lets the
     * layout supply its own look. A touch outside does not cancel.
     */
    public DialogWindow(Context context){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_core_dialog_custom);
        contenido    = findViewById(R.id.message);
        okButton     = findViewById(R.id.button_agendar);
        cancelButton = findViewById(R.id.button_modify);
        panelCallToAction = findViewById(R.id.panel_call_to_action);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Both the positive and negative branches dismiss first and then pass the button type and the
     * actionID from setContent to the callback, with null as the third argument. The call branches
     * place a call to the stored phoneNumber and leave the dialog open.
     */
    @Override
    public void onClick( View v) {
        if(v.getId() == R.id.button_agendar){
            dismiss();
            callback.onDialogButtonClicked(DialogButtonType.POSITIVE,actionID,null);
        } else if(v.getId() == R.id.button_ok){
            GeneralCore.realizarLlamada(phoneNumber,getContext());
        }else if(v.getId() == R.id.call_button){
            GeneralCore.realizarLlamada(phoneNumber,getContext());
        }else if(v.getId() == R.id.button_modify){
            dismiss();
            callback.onDialogButtonClicked(DialogButtonType.NEGATIVE,actionID,null);
        }
    }

    /**
     * The message is parsed as HTML in legacy mode. An empty button text hides that button, and
     * the text must not be null because equals is called on it. Click listeners are attached only
     * to buttons that are shown.
     */
    public void setContent(String txtHtml, String txtBtnPositive, String txtBtnNegative, DialogWindowInterface callback,
                           String actionId, boolean showCallToAction, String phoneNumber) {
        Spanned texto = Html.fromHtml(txtHtml, Html.FROM_HTML_MODE_LEGACY);
        contenido.setText(texto);
        if(!txtBtnPositive.equals("")){
            okButton.setText(txtBtnPositive);
            okButton.setOnClickListener(this);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        if(!txtBtnNegative.equals("")) {
            cancelButton.setText(txtBtnNegative);
            cancelButton.setOnClickListener(this);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // When showCallToAction is false, the whole call panel is hidden and its button is never
        // wired.
        if(showCallToAction){
            panelCallToAction.setVisibility(View.VISIBLE);
            panelCallToAction.findViewById(R.id.call_button).setOnClickListener(this);
        }else{
            panelCallToAction.setVisibility(View.GONE);
        }

        this.phoneNumber = phoneNumber;
        this.actionID = actionId;
        this.callback = callback;
    }
}
