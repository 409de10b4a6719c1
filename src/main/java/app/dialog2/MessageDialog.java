/*
 * Shows a titleless message dialog in one of two modes chosen by the constructor. With an accept
 * listener, the accept button is shown and forwards taps while the OK button stays hidden. Without
 * one, only the OK button is looked up and it dismisses the dialog. The show methods set the text
 * and toggle buttons afterward, and a shared onClick routes taps by view id with a 1000 ms
 * debounce.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.Window;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener {

    private long lastClickTime = 0;
    private android.view.View.OnClickListener acceptListener;
    private android.widget.Button acceptButton;
    private android.widget.Button okButton;
    private Activity activity;
    private TextView messageView;


    public MessageDialog(Context context, Activity activity, android.view.View.OnClickListener button ) {
        super(context);
        this.acceptListener = button;
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_message);

        messageView = findViewById(ViewIds.message_text);
        okButton = findViewById(ViewIds.ok_button);
        okButton.setVisibility(android.view.View.GONE);
        acceptButton = findViewById(ViewIds.accept_button);
        acceptButton.setText("ACEPTAR");
        acceptButton.setVisibility(android.view.View.VISIBLE);
        acceptButton.setOnClickListener(this);
        // The OK label is set even though the button starts hidden, so it reads correctly if
        // showActionMessage reveals it later.
        okButton.setText(getContext().getString(StringIds.ok_label));

        setCanceledOnTouchOutside(false);
    }

    public MessageDialog(Context context, Activity activity ) {
        super(context);
        this.activity = activity;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialog_message);

        messageView = findViewById(ViewIds.message_text);
        // acceptButton is left null in this mode, so showMessage needs the three-argument
        // constructor.
        okButton = findViewById(ViewIds.ok_button);

        setCanceledOnTouchOutside(false);
    }

    /**
     * Mensaje
     */
    public void showActionMessage( String message ){
        messageView.setText(message);
        // With the two-argument constructor, this is the only place the OK button gets a listener.
        okButton.setOnClickListener( this );
        okButton.setVisibility(android.view.View.VISIBLE);
    }

    public void showMessage( String message ){
        messageView.setText(message);
        // The OK button gets the listener but stays hidden, so only the accept button can be
        // tapped.
        okButton.setOnClickListener( this );
        okButton.setVisibility(android.view.View.GONE);
        acceptButton.setText("ACEPTAR");
        acceptButton.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onClick(android.view.View v) {
        // mis-clicking prevention, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // The OK branch depends on the constructor: without acceptListener it dismisses the
        // dialog, and with one it finishes the host activity instead, without dismissing.
        if ( v.getId() == ViewIds.ok_button) {
            if ( acceptListener == null ) {
                dismiss();
            }else{
                activity.finish();
            }
        }else if ( v.getId() == ViewIds.accept_button){
            // Accepting doesn't dismiss the dialog; the listener decides what happens next.
            acceptListener.onClick(v);
        }

        lastClickTime = SystemClock.elapsedRealtime();
    }

}
