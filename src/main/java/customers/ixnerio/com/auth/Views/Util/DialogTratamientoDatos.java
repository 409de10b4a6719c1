/*
 * Shows a dialog with a data-treatment message, styles one passage of it, turns another into a web
 * link, and reports the user's choice through an optional callback. onCreateView inflates the
 * layout, searches the message for two fixed substrings and applies spans only where they are
 * found, then wires two buttons that each dismiss the dialog and call one callback method.
 * setCallback has to be called before a button is pressed; otherwise a press only dismisses the
 * dialog.
 */
package customers.ixnerio.com.auth.Views.Util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

public class DialogTratamientoDatos extends DialogFragment {

    /**
     * Receives the outcome: onAccept comes from the accept button and onDecline from the close
     * button.
     */
    public interface TreatmentCallback {
        void onAccept();
        void onDecline();
    }

    private TreatmentCallback callback;
    private TextView messageText;
    public void setCallback(TreatmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.treatmentDataDialog, container, false);

        Button acceptButton = view.findViewById(ViewIds.acceptButton);
        ImageButton closeButton = view.findViewById(ViewIds.closeButton);
        messageText = view.findViewById(ViewIds.messageText);
        String mensaje = getString(StringIds.treatmentDataText);
        SpannableString spannable = new SpannableString(mensaje);

        // Color azul y negrita para el texto específico
        String textoNegrita = "EMPRESA EJEMPLO UNO, EMPRESA EJEMPLO DOS, EMPRESA EJEMPLO TRES";
        // indexOf returns -1 when the localized message lacks this fixed list of names, so the
        // guard skips styling and the text shows plain instead of failing with an out-of-range
        // span.
        int inicioNegrita = mensaje.indexOf(textoNegrita);
        if (inicioNegrita >= 0) {
            // Color and bold are two separate spans over the same range, from the start index up
            // to start plus the passage length, so both end where the passage ends.
            spannable.setSpan(
                    new ForegroundColorSpan(Color.BLUE),
                    inicioNegrita, inicioNegrita + textoNegrita.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new android.text.style.StyleSpan(Typeface.BOLD),
                    inicioNegrita, inicioNegrita + textoNegrita.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // Link para la página web
        String textoLink = "www.empresa-ejemplo.example";
        // The same lookup for the site address; only its first occurrence gets the URLSpan.
        int inicioLink = mensaje.indexOf(textoLink);
        if (inicioLink >= 0) {
            spannable.setSpan(
                    new URLSpan("https://www.empresa-ejemplo.example"),
                    inicioLink, inicioLink + textoLink.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        messageText.setText(spannable);
        // LinkMovementMethod is what makes the URLSpan respond to taps; without it the link would
        // be drawn but do nothing.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setHighlightColor(android.graphics.Color.TRANSPARENT); // Sin fondo resaltado
        messageText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);

        // Manejar el clic en el botón de aceptar
        acceptButton.setOnClickListener(v -> {
            // Accept notifies first and then dismisses, while close dismisses first and then
            // notifies.
            if (callback != null) {
                callback.onAccept();
            }
            dismiss();
        });

        // Manejar el clic en el botón de cerrar
        closeButton.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onDecline();
            }
        });


        return view;
    }
}
