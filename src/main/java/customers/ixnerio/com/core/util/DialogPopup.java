/*
 * AlertDialog-based fragment whose title, HTML message, button labels and action id travel in the
 * arguments Bundle, so newInstance is the entry point and onCreateDialog rebuilds the dialog from
 * them. onStart then restyles the buttons and the message view, which only exist once the dialog
 * is shown. Two action ids change behaviour: "CALL_DIALOG_ACTION" makes the positive button report
 * the raw message and redraws the message with a phone icon, and "SCHEDULE_WARNING" left-aligns
 * the message instead of centring it. Button presses reach the listener set through the setter.
 */
package customers.ixnerio.com.core.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.CustomTypefaceSpan;

/**
 * CUSTOM DIAlOG
 * */

public class DialogPopup extends DialogFragment {

    /**
     * Held only in a field; while it is null, button presses just close the dialog and report
     * nothing.
     */
    private DialogWindowInterface onDialogPopupButtonClickListener;

    public static DialogPopup newInstance(String title, String message, String positiveText, String negativeText, String actionId) {
        DialogPopup fragment = new DialogPopup();
        Bundle args = new Bundle();
        // title and negativeText are stored only when non-null, so a null leaves the key absent
        // and getString later returns null, which skips the title and the negative button.
        // message, positiveText and actionId are stored even when null.
        if (title != null)
            args.putString("title", title);
        args.putString("message", message);
        args.putString("positiveText", positiveText);
        if (negativeText != null)
            args.putString("negativeText", negativeText);
        args.putString("actionId", actionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the arguments set by newInstance; all values are read back from them here.
        String title = getArguments().getString("title");
        String message = getArguments().getString("message");
        String positiveText = getArguments().getString("positiveText");
        String negativeText = getArguments().getString("negativeText");
        final String actionId = getArguments().getString("actionId");

        Spanned message2 = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message2)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (onDialogPopupButtonClickListener != null) {
                            // For the call action, the third argument is the unparsed message
                            // string from the arguments rather than the Spanned that is shown; for
                            // any other id it is null. actionId must be non-null, since equals is
                            // called on it.
                            if (getArguments().getString("actionId").equals("CALL_DIALOG_ACTION")) {
                                onDialogPopupButtonClickListener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, getArguments().getString("message"));
                            } else {
                                onDialogPopupButtonClickListener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, null);
                            }
                        }
                    }
                });
        if (title != null)
            builder.setTitle(title);
        if (negativeText != null)
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (onDialogPopupButtonClickListener != null)
                        onDialogPopupButtonClickListener.onDialogButtonClicked(DialogButtonType.NEGATIVE, actionId, null);
                }
            });

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // By default, button params use MATCH_PARENT width with weight 1, so a lone positive
        // button spans the row; a non-empty negative label switches both buttons to WRAP_CONTENT
        // with weight 1 so the two share the row.
        LinearLayout.LayoutParams buttonLL = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f
        );

        String negativeText = getArguments().getString("negativeText");
        if (negativeText != null && !negativeText.equals("")) {
            buttonLL = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
            );
        }
        buttonLL.setMargins(0, 0, 0, 0);
        // Both buttons get the same params, a top-border background, bold text and zero padding;
        // only the text colour differs between them.
        Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setLayoutParams(buttonLL);
        positiveButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        positiveButton.setTypeface(null, Typeface.BOLD);
        positiveButton.setBackground(getContext().getResources().getDrawable(R.drawable.background_button_top_border));
        positiveButton.setPadding(0, 0, 0, 0);

        Button negativeButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setLayoutParams(buttonLL);
        negativeButton.setTextColor(getContext().getResources().getColor(R.color.GrisEscorpion));
        negativeButton.setTypeface(null, Typeface.BOLD);
        negativeButton.setBackground(getContext().getResources().getDrawable(R.drawable.background_button_top_border));
        negativeButton.setPadding(0, 0, 0, 0);

        // android.R.id.message is the AlertDialog's built-in message view, looked up here because
        // it exists only once the dialog is shown. The padding values are raw pixels.
        TextView msg = ((AlertDialog) getDialog()).findViewById(android.R.id.message);
        msg.setPadding(10, 10, 10, 10);
        // Every id except "SCHEDULE_WARNING" centres the message; that id left-aligns it and gives
        // it full-width params with 10-pixel margins.
        if (!getArguments().getString("actionId").equals("SCHEDULE_WARNING")) {
            msg.setGravity(Gravity.CENTER);
        }else{
            msg.setGravity(Gravity.LEFT);

            LinearLayout.LayoutParams msgLL = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
            );
            msgLL.setMargins(10,10,10,10);
            msg.setLayoutParams(msgLL);
        }

        // Replaces the HTML-rendered text with plain text: the icon_phone string, two newlines,
        // then the raw message, which is not HTML-parsed here.
        if (getArguments().getString("actionId").equals("CALL_DIALOG_ACTION")) {

            Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/axa.ttf");
            Typeface tfBold = Typeface.createFromAsset(getContext().getAssets(), "font/axa.ttf");
            Typeface tfOtros = Typeface.createFromAsset(getContext().getAssets(), "font/roboto_regular.ttf");
            SpannableStringBuilder ss = new SpannableStringBuilder(getContext().getString(R.string.icon_phone)+"\n\n"+getArguments().getString("message"));
            // The spans assume the icon is a single character. For icon "X" and message "Hi" the
            // text "X\n\nHi" has length 5: the icon font covers [0,1), and the regular font plus
            // bold cover [2,5), which is the second newline and "Hi".
            ss.setSpan(new CustomTypefaceSpan("", tfBold), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new CustomTypefaceSpan("", tfOtros), 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 2, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msg.setText(ss);
            // The single-argument setTextSize reads 20 as sp.
            msg.setTextSize(20);
            msg.setPadding(30, 30, 30, 30);
        }

    }

    /**
     * Must be set before a button is pressed, or the press reports nothing.
     */
    public void setOnDialogPopupButtonClickListener(DialogWindowInterface onDialogPopupButtonClickListener) {
        this.onDialogPopupButtonClickListener = onDialogPopupButtonClickListener;
    }
}
