/*
 * Shows a dialog fragment with an optional title, message and up to two buttons, all configured
 * through instance fields before the view is built. onCreateView hides any text element whose
 * field is null or empty, applies one of two looks to each button, wires the given click listeners
 * or falls back to dismiss, and recolours the button area and message when resource ids were
 * given. The dialog cannot be cancelled by back press or outside touch, so a button has to close
 * it. onStart widens the window to 90 percent of the screen.
 */
package com.ixnerio.customers.Views.Util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.resources.ColorIds;
import resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import uikit.ButtonDrawables;

import customers.ixnerio.com.core.R;

import java.util.Objects;

public class DialogWindowVerticalButtons extends DialogFragment {

    /**
     * Read once in onCreateView; null or empty hides the matching view instead of showing blank
     * text.
     */
    private String titleText;
    private String messageText;
    private String firstButtonText;
    private String secondButtonText;
    private View.OnClickListener firstClickListener;
    private View.OnClickListener secondClickListener;
    /**
     * true selects the styled background and text color, false the default button drawable with
     * colorPrimary text.
     */
    private boolean firstButtonStyled = false; // Estilo por defecto
    private boolean secondButtonStyled = false; // Estilo por defecto
    /**
     * Color resource ids; 0, the default, leaves the layout's colors unchanged, since only
     * positive values are applied.
     */
    private int backgroundColorRes;
    private int messageColorRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialogWindowVerticalButtons, container, false);
        // Transparent window background so only the inflated layout is drawn; getDialog must be
        // non-null here.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(getDialog().getWindow()).getAttributes().gravity = Gravity.CENTER_HORIZONTAL;

        TextView title = view.findViewById(ItemIds.dialogTitle);
        TextView message = view.findViewById(ItemIds.dialogMessage);
        Button firstButton = view.findViewById(ItemIds.firstButton);
        Button secondButton = view.findViewById(ItemIds.secondButton);
        // Only this container's background is changed, by backgroundColorRes.
        RelativeLayout container_buttons = view.findViewById(ItemIds.buttonsContainer);

        // Establecer textos de los elementos si están presentes
        if (titleText != null && !titleText.isEmpty()) {
            title.setText(titleText);
        } else {
            title.setVisibility(View.GONE); // Ocultar el título si está vacío
        }

        if (messageText != null && !messageText.isEmpty()) {
            message.setText(messageText);
        } else {
            message.setVisibility(View.GONE); // Ocultar el mensaje si está vacío
        }

        if (firstButtonText != null && !firstButtonText.isEmpty()) {
            firstButton.setText(firstButtonText);
        } else {
            firstButton.setVisibility(View.GONE); // Ocultar el botón si no hay texto
        }

        if (secondButtonText != null && !secondButtonText.isEmpty()) {
            secondButton.setText(secondButtonText);
        } else {
            secondButton.setVisibility(View.GONE); // Ocultar el botón si no hay texto
        }

        // Diseño del primer botón
        if(firstButtonStyled){
            firstButton.setBackground(getResources().getDrawable(DrawableIds.styledButtonBackground));
            firstButton.setTextColor(getResources().getColor(ColorIds.styledButtonText));
        }else{
            firstButton.setBackground(getResources().getDrawable(ButtonDrawables.defaultButton));
            firstButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Diseño del segundo botón
        if(secondButtonStyled){
            secondButton.setBackground(getResources().getDrawable(DrawableIds.styledButtonBackground));
            secondButton.setTextColor(getResources().getColor(ColorIds.styledButtonText));
        }else{
            secondButton.setBackground(getResources().getDrawable(ButtonDrawables.defaultButton));
            secondButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Asignar acciones a los botones
        if (firstClickListener != null) {
            // A supplied listener replaces the default entirely, so it has to call dismiss itself
            // if the dialog should close; without one, a tap only dismisses.
            firstButton.setOnClickListener(firstClickListener);
        } else {
            firstButton.setOnClickListener(v -> dismiss());
        }

        if (secondClickListener != null) {
            secondButton.setOnClickListener(secondClickListener);
        } else {
            secondButton.setOnClickListener(v -> dismiss());
        }

        // Cambiar color de fondo si se especificó
        if (backgroundColorRes > 0) {
            // Applied to the buttons container only, not to the whole dialog.
            container_buttons.setBackgroundColor(getResources().getColor(backgroundColorRes));
        }

        // Cambiar color del mensaje si se especificó
        if (messageColorRes > 0) {
            message.setTextColor(getResources().getColor(messageColorRes));
        }

        // From here on back press and outside touches do not dismiss, so only the buttons close
        // the dialog.
        setCancelable(false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90); // 90% del ancho de la pantalla
        // Done after super.onStart has shown the dialog so the size takes effect, e.g. 972 px on a
        // 1080 px wide screen, with height wrapping the content.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

}
