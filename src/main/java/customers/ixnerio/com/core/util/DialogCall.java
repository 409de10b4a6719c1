/*
 * Shows an undecorated dialog with a pulsing animation, an optional HTML-formatted message, a call
 * button and a close button. setContent must be called before the call button is pressed, because
 * that click dismisses the dialog and then reports POSITIVE to the stored callback, passing
 * actionID as both the action and the extra value. The close button only dismisses.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * CUSTOM DIAlOG PARA LLAMADA CON ANIMACION
 * */

public class DialogCall extends Dialog implements android.view.View.OnClickListener{
    private DialogWindowInterface callback;
    private TextView call_button, mensage_call;

    private Button button_close;
    private PulsatorLayout pulsator;
    private String actionID;

    public DialogCall(Context context, String mensaje) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is a colour resource rather than transparent, so that colour shows
        // around the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.GrisPolvoTransparente)));
        setContentView(R.layout.layout_core_dialog_call);

        call_button = findViewById(R.id.call_button);
        call_button.setOnClickListener(this);
        button_close = findViewById(R.id.button_close);
        button_close.setOnClickListener(this);

        mensage_call = findViewById(R.id.mensage_call);
        pulsator = findViewById(R.id.pulsator);
        // The pulse animation is started in the constructor, before the dialog is shown.
        pulsator.start();

        // An empty message hides the text view; any other value is parsed as legacy-mode HTML, so
        // tags such as <b> render as styling. The message must be non-null, since equals is called
        // on it.
        if (mensaje.equals("")){
            mensage_call.setVisibility(View.GONE);
        }else{
            mensage_call.setText(Html.fromHtml(mensaje, Html.FROM_HTML_MODE_LEGACY));
            mensage_call.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.call_button) {
            dismiss();
            callback.onDialogButtonClicked(DialogButtonType.POSITIVE, actionID, actionID);
        }else if (v.getId()==R.id.button_close) {
            dismiss();
        }

    }

    public void setContent(DialogWindowInterface callback, String actionID) {
        this.actionID = actionID;
        this.callback = callback;

    }
}
