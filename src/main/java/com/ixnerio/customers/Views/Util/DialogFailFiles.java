/*
 * Shows a centered dialog without a title, listing failed files as a resource message followed by
 * wrongFileNames. Its confirm and cancel buttons both dismiss the dialog before calling their
 * optional listeners. onCreate sets the no-title style, onCreateView builds the content and
 * adjusts the window, and onStart sets the window width to 90% of the screen.
 */
package com.ixnerio.customers.Views.Util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import customers.ixnerio.com.core.R;

import java.util.Objects;

import themes.DialogStyleIds;

public class DialogFailFiles extends DialogFragment {

    /**
     * Either listener may be null; each click handler checks before calling it.
     */
    private View.OnClickListener confirmListener, cancelListener;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, DialogStyleIds.dialogStyle);
    }

    /**
     * Appended straight after the resource text with no separator; when it is empty the message is
     * the resource text alone.
     */
    private String wrongFileNames = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialogFailFiles, container, false);

        // A transparent window background lets the layout's own drawable define the dialog's
        // shape; requireNonNull turns a missing dialog into an immediate NullPointerException.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;

        Button confirmButton = view.findViewById(ItemIds.confirmButton);
        Button cancelButton = view.findViewById(ItemIds.cancelButton);
        TextView messageView = view.findViewById(ItemIds.messageText);

        // dismiss is called before the listener, so any follow-up the listener starts runs while
        // this dialog is already closing.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            if(confirmListener != null){
                confirmListener.onClick(v);
            }

        });

        cancelButton.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null){
                cancelListener.onClick(v);
            }
        });

        // Se resalta "#247" como enlace dentro del mensaje
        String message = getResources().getString(R.string.authorizations_upload_wrong_files) + wrongFileNames;


        SpannableString spannable = new SpannableString(message);
        SpannableString spannableString = new SpannableString(spannable);

        // The marker has to occur in the combined message, or setSpan rejects the -1 from indexOf.
        // A match at index 20 spans 20 to 24.
        final int startIndex = spannable.toString().indexOf("#247");
        final int endIndex = startIndex + "#247".length();

        // Tapping the marker dismisses the dialog; the marker is drawn underlined, fake-bold and
        // in the help link color.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                dismiss();
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(DrawableIds.helpLinkColor));
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        messageView.setText(spannableString);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Despite the name, this holds the screen width in pixels; 1080 px gives a window 972 px
        // wide. It is set in onStart, once the dialog and its window exist.
        final float scale = getResources().getDisplayMetrics().widthPixels;

        Objects.requireNonNull(getDialog()).getWindow().setLayout((int) (scale * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
