/*
 * Builds an AlertDialog from strings passed through the fragment arguments and reports button taps
 * to a DialogActionListener under a caller-chosen actionId. newInstance writes the title, message,
 * button captions and actionId; onCreateDialog reads them back, renders the message as HTML and
 * adds the title and negative button only when given. onStart, which runs once the dialog is
 * shown, restyles both buttons and the message view, and rebuilds the message with an icon line
 * and custom fonts when the actionId is "callAction". The listener is set through
 * setActionListener, and AlertDialog buttons close the dialog whether or not it is set.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.resources.ColorIds;
import resources.DrawableIds;

import com.ixnerio.customers.Views.Util.enums.DialogButtonType;

import customers.ixnerio.com.core.R;

import listeners.DialogActionListener;

public class DialogPopup extends DialogFragment {
  /**
   * Plain field set through setActionListener; while null, button taps only close the dialog.
   */
  private DialogActionListener actionListener;

  public static DialogPopup newInstance(String title, String message, String positiveText, String negativeText, String actionId) {
    DialogPopup fragment = new DialogPopup();
    Bundle arguments = new Bundle();
    // Title and negative caption are stored only when non-null, so their absence reads back as
    // null and those parts are skipped.
    if (title != null) {
      arguments.putString("title", title);
    }

    arguments.putString("message", message);
    arguments.putString("positiveText", positiveText);
    if (negativeText != null) {
      arguments.putString("negativeText", negativeText);
    }

    arguments.putString("actionId", actionId);
    fragment.setArguments(arguments);
    return fragment;
  }

  public void setActionListener(DialogActionListener listener) {
    this.actionListener = listener;
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // getArguments must be non-null, so the fragment is expected to come from newInstance.
    String title = this.getArguments().getString("title");
    String message = this.getArguments().getString("message");
    final String positiveText = this.getArguments().getString("positiveText");
    String negativeText = this.getArguments().getString("negativeText");
    final String actionId = this.getArguments().getString("actionId");
    // An empty message is the fallback when none was passed; otherwise the text is parsed in
    // legacy HTML mode, so bold and similar tags become styled spans.
    Spanned messageHTML = new SpannedString("");
    if (message != null) {
      messageHTML = Html.fromHtml(message, android.text.Html.FROM_HTML_MODE_LEGACY);
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
    builder.setMessage(messageHTML).setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        if (DialogPopup.this.actionListener != null) {
          // For "callAction" the raw message argument, not the HTML-rendered one, is passed as the
          // third value; every other actionId passes null.
          if (DialogPopup.this.getArguments().getString("actionId").equals("callAction")) {
            DialogPopup.this.actionListener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, DialogPopup.this.getArguments().getString("message"));
          } else {
            DialogPopup.this.actionListener.onDialogButtonClicked(DialogButtonType.POSITIVE, actionId, null);
          }
        }

      }
    });
    if (title != null) {
      builder.setTitle(title);
    }

    // Without a negative caption no negative button is added, leaving a single-button dialog.
    if (negativeText != null) {
      builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          if (DialogPopup.this.actionListener != null) {
            DialogPopup.this.actionListener.onDialogButtonClicked(DialogButtonType.NEGATIVE, actionId, null);
          }

        }
      });
    }

    return builder.create();
  }

  public void onStart() {
    super.onStart();
    // A lone positive button fills the width; when a negative caption exists, both buttons wrap
    // their content and share the row with weight 1 each.
    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
    String n = this.getArguments().getString("negativeText");
    if (n != null && !n.equals("")) {
      params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
    }

    params.setMargins(0, 0, 0, 0);
    // The same params instance is applied to both buttons; the buttons exist here because
    // AlertDialog creates them when shown, which super.onStart has done.
    Button btnPositive = ((AlertDialog)this.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
    btnPositive.setLayoutParams(params);
    btnPositive.setTextColor(this.getContext().getResources().getColor(ColorIds.accent));
    btnPositive.setTypeface(null, Typeface.BOLD);
    btnPositive.setBackground(this.getContext().getResources().getDrawable(DrawableIds.dialogButtonBackground));
    btnPositive.setPadding(0, 0, 0, 0);
    Button btnNegative = ((AlertDialog)this.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE);
    btnNegative.setLayoutParams(params);
    btnNegative.setTextColor(this.getContext().getResources().getColor(ColorIds.negativeAction));
    btnNegative.setTypeface(null, Typeface.BOLD);
    btnNegative.setBackground(this.getContext().getResources().getDrawable(DrawableIds.dialogButtonBackground));
    btnNegative.setPadding(0, 0, 0, 0);
    // android.R.id.message is the platform id of the AlertDialog message view.
    TextView textView = (TextView)((AlertDialog)this.getDialog()).findViewById(android.R.id.message);
    textView.setPadding(10, 10, 10, 10);
    // Only "scheduleWarning" gets left-aligned text filling the width with 10 px margins; every
    // other actionId centres the message.
    if (!this.getArguments().getString("actionId").equals("scheduleWarning")) {
      textView.setGravity(Gravity.CENTER);
    } else {
      textView.setGravity(Gravity.LEFT);
      ViewGroup.MarginLayoutParams messageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
      messageParams.setMargins(10, 10, 10, 10);
      textView.setLayoutParams(messageParams);
    }

    if (this.getArguments().getString("actionId").equals("callAction")) {
      // For "callAction" the message is rebuilt as the icon_phone string, two newlines and the raw
      // message, replacing the HTML rendering done in onCreateDialog.
      Typeface internal = Typeface.createFromAsset(this.getContext().getAssets(), "font/axa.ttf");
      Typeface axaIcons = Typeface.createFromAsset(this.getContext().getAssets(), "font/axa.ttf");
      Typeface regularText = Typeface.createFromAsset(this.getContext().getAssets(), "font/roboto_regular.ttf");
      SpannableStringBuilder spStr = new SpannableStringBuilder(this.getContext().getString(R.string.icon_phone) + "\n\n" + this.getArguments().getString("message"));
      CustomTypefaceSpan startSpan = new CustomTypefaceSpan("", axaIcons);
      // The icon typeface covers only the first character, index 0 to 1.
      spStr.setSpan(startSpan, 0, 1, 34);
      CustomTypefaceSpan regularTextSpan = new CustomTypefaceSpan("", regularText);
      // Regular typeface and bold (StyleSpan style 1 is Typeface.BOLD) cover everything from index
      // 2 to the end.
      spStr.setSpan(regularTextSpan, 2, spStr.length(), 34);
      StyleSpan boldSpan = new StyleSpan(1);
      spStr.setSpan(boldSpan, 2, spStr.length(), 34);
      textView.setText(spStr);
      // setTextSize with a bare float uses scaled pixels.
      textView.setTextSize(20.0F);
      textView.setPadding(30, 30, 30, 30);
    }

  }
}
