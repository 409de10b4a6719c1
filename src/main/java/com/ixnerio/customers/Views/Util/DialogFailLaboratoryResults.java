/*
 * Shows a laboratory-results failure notice as a dialog fragment with one or two buttons and a
 * contact text in which a fixed ten-character number is made tappable. create stores the message
 * variant and the second-button flag in static fields, so every instance shares them and whatever
 * they hold when a view is inflated decides what it shows. Listeners set through the two setters
 * belong to the instance and run after the dialog is dismissed by their button. onCreate applies
 * the no-title style, onCreateView builds and wires the layout, and onStart sizes the window to 90
 * percent of the screen width.
 */
package com.ixnerio.customers.Views.Util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import customers.ixnerio.com.core.R;

import java.util.Objects;

public class DialogFailLaboratoryResults extends DialogFragment {

    /**
     * Optional handlers for the two buttons; while null, a tap on that button only dismisses the
     * dialog.
     */
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;
    /**
     * Captions that replace the layout's own button text only when non-null and non-empty;
     * otherwise the inflated text stays.
     */
    private String firstButtonText;
    private String secondButtonText;
    /**
     * Static, so a value written by create applies to the class as a whole rather than to one
     * instance, and is read in onCreateView.
     */
    private static boolean altMessage;
    private static boolean showSecondButton;

    /**
     * Writes both flags into the static fields and returns a fresh instance with no arguments; the
     * flags take effect when that instance's view is inflated.
     */
    public static DialogFailLaboratoryResults create(boolean alternativeMessage, boolean showSecondButton){
        altMessage = alternativeMessage;
        DialogFailLaboratoryResults.showSecondButton = showSecondButton;
        return new DialogFailLaboratoryResults();
    }

    public void setFirstClickListener(View.OnClickListener listener) {
        this.firstClickListener = listener;
    }

    public void setSecondClickListener(View.OnClickListener listener) {
        this.secondClickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialogFailLaboratoryResults, container, false);
        // Transparent window background so only the inflated layout is drawn; getDialog must be
        // non-null here, and requireNonNull throws otherwise.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().gravity = Gravity.CENTER_HORIZONTAL;

        // firstButton acts as OK; secondButton is the one shown or hidden by showSecondButton.
        Button btnOk = view.findViewById(ItemIds.firstButton);
        Button btnOpenScheduler = view.findViewById(ItemIds.secondButton);
        TextView contact = view.findViewById(ItemIds.contactText);

        // GONE rather than INVISIBLE, so a hidden second button takes no space in the layout.
        if(showSecondButton){
            btnOpenScheduler.setVisibility(View.VISIBLE);
        }else {
            btnOpenScheduler.setVisibility(View.GONE);
        }

        // Establece los textos de los botones si están definidos
        if (firstButtonText != null && !firstButtonText.isEmpty()) {
            btnOk.setText(firstButtonText);
        }
        if (secondButtonText != null && !secondButtonText.isEmpty()) {
            btnOpenScheduler.setText(secondButtonText);  // Establece el texto en el segundo botón
        }

        // Asigna el comportamiento del primer botón (OK)
        btnOk.setOnClickListener(v -> {
            // The dialog is dismissed first and the listener runs afterwards, receiving the tapped
            // button as its view.
            dismiss();
            if (firstClickListener != null) {
                firstClickListener.onClick(v); // Ejecuta el comportamiento configurado
            }
        });

        // Asigna el comportamiento del segundo botón
        btnOpenScheduler.setOnClickListener(v -> {
            dismiss();
            if (secondClickListener != null) {
                secondClickListener.onClick(v); // Ejecuta el comportamiento configurado
            }
        });

        SpannableString cadenaSubrayada;
        if (altMessage) {
            // altMessage chooses which of two string resources becomes the contact text.
            cadenaSubrayada = new SpannableString(getResources().getString(StringResources.alternativeFailMessage));
        } else {
            cadenaSubrayada = new SpannableString(getResources().getString(StringResources.defaultFailMessage));
        }

        // Start of the ten-character number in the chosen text; the span below covers exactly
        // those ten characters, e.g. a match at index 40 covers 40 to 50.
        int inicioTelefono = cadenaSubrayada.toString().indexOf("6014235750");

        // A second SpannableString copy is the one that receives the clickable span and is shown.
        SpannableString cadenaFinal = new SpannableString(cadenaSubrayada);

        // Tapping the number only dismisses the dialog; no other action is started here.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the number underlined, faux-bold and in the accent color so it reads as
                // tappable.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(ColorIds.accent));
            }
        };

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at either
        // edge.
        cadenaFinal.setSpan(clickableSpan, inicioTelefono, inicioTelefono + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contact.setText(cadenaFinal);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so the window size set here takes effect;
        // e.g. a 1080 px wide screen gives 972 px, with height wrapping the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
