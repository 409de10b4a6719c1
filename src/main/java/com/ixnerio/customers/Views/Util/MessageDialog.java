/*
 * Custom Android Dialog that inflates the core dialog layout over a transparent window with no
 * title bar. setContent or setSpannableContent fills the message and the two buttons, and a button
 * tap closes the dialog before it calls the DialogActionListener. Set the content before show.
 * Each call replaces the text, the labels and the click handlers. setButton is shared by both
 * content methods and decides, for each label, whether its button appears.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixnerio.customers.Views.Util.enums.DialogButtonType;

import customers.ixnerio.com.core.R;

import listeners.DialogActionListener;

/**
 * Message dialog of the app's screens, drawn with the core's dialog layout: a message and up to
 * two buttons (an empty label hides a button). A button closes the dialog and reports POSITIVE or
 * NEGATIVE with the action id to the listener. A modal dialog can only be closed with its buttons.
 */
public class MessageDialog extends Dialog {

    /**
     * Read in onStart. When true, the dialog is made non-cancelable, so the back key and taps
     * outside it do nothing.
     */
    private final boolean modal;
    private final TextView messageText;
    private final Button positiveButton;
    private final Button negativeButton;

    public MessageDialog(Context context) {
        this(context, false);
    }

    public MessageDialog(Context context, boolean modal) {
        super(context);
        this.modal = modal;
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default dialog window background, so only the layout's own shapes and margins
        // show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.layout_core_dialog_custom);
        messageText = findViewById(R.id.message);
        positiveButton = findViewById(R.id.button_agendar);
        negativeButton = findViewById(R.id.button_modify);
        // This dialog never uses the layout's call-to-action panel, so the panel is hidden for
        // every instance.
        findViewById(R.id.panel_call_to_action).setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This only turns cancelable off. A non-modal dialog keeps whatever cancelable state it
        // already had.
        if (modal) {
            setCancelable(false);
        }
    }

    /**
     * Shows message with the two button labels; each button reports to listener with actionId.
     */
    public void setContent(String message, String positiveLabel, String negativeLabel,
                           final DialogActionListener listener, final String actionId) {
        messageText.setText(message);
        // The dialog closes before the listener is called. listener is dereferenced on the tap, so
        // it must not be null whenever a label is given. The third argument is always null.
        setButton(positiveButton, positiveLabel, v -> {
            dismiss();
            listener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, null);
        });
        setButton(negativeButton, negativeLabel, v -> {
            dismiss();
            listener.onDialogButtonClicked(DialogButtonType.NEGATIVE, actionId, null);
        });
    }

    /**
     * Shows styled text (its clickable spans react to taps). The positive button only closes the
     * dialog: the owner reports the closing (General.showSpannableDialog does it on dismiss). The
     * negative button reports NEGATIVE with actionId.
     */
    public void setSpannableContent(SpannableString text, String positiveLabel, String negativeLabel,
                                    final DialogActionListener listener, final String actionId) {
        messageText.setText(text);
        // Without LinkMovementMethod, the ClickableSpan objects in the text would not receive
        // taps.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        setButton(positiveButton, positiveLabel, v -> dismiss());
        setButton(negativeButton, negativeLabel, v -> {
            dismiss();
            listener.onDialogButtonClicked(DialogButtonType.NEGATIVE, actionId, null);
        });
    }

    private static void setButton(Button button, String label, View.OnClickListener onClick) {
        // A null or empty label hides the button. A shown button gets the new handler on every
        // call.
        if (label == null || label.isEmpty()) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(label);
            button.setOnClickListener(onClick);
            button.setVisibility(View.VISIBLE);
        }
    }
}
