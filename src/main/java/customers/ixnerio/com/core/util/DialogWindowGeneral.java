/*
 * Shows a message dialog with an accept button and, in one constructor, an extra configuration
 * button driven by a caller-supplied listener. Which constructor is used decides what accept does:
 * it dismisses when no listener was given and finishes the activity when one was. setContent sets
 * the text and wires the accept button. Clicks that come within one second of the last handled
 * click are ignored.
 */
package customers.ixnerio.com.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import customers.ixnerio.com.core.R;

public class DialogWindowGeneral extends Dialog implements android.view.View.OnClickListener {

    private TextView contenido;
    private Button button_aceptar;
    private View.OnClickListener configHuella;
    private Button button_config_huella;
    private Activity activity;
    private long lastClickTime = 0;

    /**
     * With a configuration listener, the second button is shown and wired, and the accept button
     * gets the omitir text. Accept then finishes the activity instead of dismissing.
     */
    public DialogWindowGeneral(Context context, Activity activity, View.OnClickListener configHuella) {
        super(context);
        this.configHuella = configHuella;
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_window_general);
        contenido = findViewById(R.id.message);
        button_aceptar = findViewById(R.id.button_aceptar);
        button_config_huella = findViewById(R.id.button_config_huella);
        button_config_huella.setVisibility(View.VISIBLE);
        button_config_huella.setOnClickListener(this);
        button_aceptar.setText(getContext().getString(R.string.omitir));
        setCanceledOnTouchOutside(false);
    }

    /**
     * Without a listener, the second button is never looked up or wired, and accept only
     * dismisses.
     */
    public DialogWindowGeneral(Context context, Activity activity) {
        super(context);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_window_general);
        contenido = findViewById(R.id.message);
        button_aceptar = findViewById(R.id.button_aceptar);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Ignores a click that comes less than 1000 ms after the last handled one. For example,
        // clicks at 5000 ms and 5400 ms give a gap of 400, so the second click is dropped.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
            return;
        }

        if (v.getId() == R.id.button_aceptar) {
            if (configHuella == null) {
                dismiss();
            } else {
                activity.finish();
            }
        } else if (v.getId() == R.id.button_config_huella) {
            configHuella.onClick(v);
        }

        // The timestamp is updated only for clicks that got past the check above, whichever view
        // was clicked.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * The accept button has no listener until this is called.
     */
    public void setContent(String text) {
        contenido.setText(text);
        button_aceptar.setOnClickListener(this);
        button_aceptar.setVisibility(View.VISIBLE);
    }
}
