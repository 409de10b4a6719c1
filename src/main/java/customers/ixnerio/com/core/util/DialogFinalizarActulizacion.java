/*
 * Shows an undecorated dialog with a title, two HTML-formatted messages and one accept button, and
 * reports the press to a callback. The constructor only inflates the layout and finds the views;
 * setContent fills the texts, wires the button and stores the callback, so it must run before the
 * dialog can be used. Tapping outside does not dismiss it.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

public class DialogFinalizarActulizacion extends Dialog implements android.view.View.OnClickListener{
    private DialogWindowInterface callback;
    private TextView contenido, message_one, message_Two;
    private Button button_aceptar;
    private String actionID;

    public DialogFinalizarActulizacion(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_finish_actulizacion);

        contenido = findViewById(R.id.message_titli);
        message_one = findViewById(R.id.message_one);
        message_Two = findViewById(R.id.message_Two);

        button_aceptar = findViewById(R.id.button_aceptar);


        // Only outside taps are blocked here; the back key still cancels, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false);


    }

    @Override
    public void onClick(View v) {
        // Dismisses first and then calls back with a null extra value; the accept button reports
        // POSITIVE.
        if (v.getId()==R.id.button_aceptar) {
            dismiss();
            callback.onDialogButtonClicked(DialogButtonType.POSITIVE, actionID, null);
        }else if (v.getId()==R.id.button_modify) {
            dismiss();
            callback.onDialogButtonClicked(DialogButtonType.NEGATIVE, actionID, null);
        }
    }

    /**
     * All three texts are parsed as legacy HTML and must be non-null. negativeText sets the label
     * of the accept button; an empty string hides the button and leaves it without a click
     * listener.
     */
    public void setContent(String titulo, String mensaje, String mensaje2,String negativeText, String negative, DialogWindowInterface callback, String actionID, boolean oculto, String textoBoton2){

        Spanned titulo1 = Html.fromHtml(titulo, Html.FROM_HTML_MODE_LEGACY);
        Spanned mensaje1 = Html.fromHtml(mensaje, Html.FROM_HTML_MODE_LEGACY);
        Spanned mensaje2_1 = Html.fromHtml(mensaje2, Html.FROM_HTML_MODE_LEGACY);


        contenido.setText(titulo1);
        message_one.setText(mensaje1);
        message_Two.setText(mensaje2_1);


        if (!negativeText.equals("")){
            button_aceptar.setText(negativeText);
            button_aceptar.setOnClickListener(this);
            button_aceptar.setVisibility(View.VISIBLE);

        }else{
            button_aceptar.setVisibility(View.GONE);
        }



        this.actionID = actionID;
        this.callback = callback;

    }
}
