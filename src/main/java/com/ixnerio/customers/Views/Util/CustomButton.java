/*
 * A pill-shaped button built from a layout holding a left icon, a text and a right icon,
 * configured from XML attributes. init inflates the layout, applies default padding and minimum
 * height, reads the text, colors and icons, and then paints the look for the current enabled
 * state. The configured colors are kept in fields, so setEnabled can switch between them and a
 * fixed grey palette. Calling setButtonBackgroundColor or setIconTint directly does not change
 * those fields, so the next setEnabled repaints with the stored colors.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.ResStyleable;

import customers.ixnerio.com.core.R;

public class CustomButton extends ConstraintLayout {

    private ImageView iconLeftView, iconRightView;
    private TextView textView;
    /**
     * These colors are set only from attributes in init and stay 0 when attrs is null;
     * updateColors restores them for the enabled look.
     */
    private int buttonBackgroundColor;
    private int iconTintColor;
    private int textColor;
    private final int disabledBackgroundColor = Color.parseColor("#E0E0E0"); // Gris claro
    private final int disabledColor = Color.parseColor("#A1A1A1"); // Gris

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Método para establecer un Drawable como ícono izquierdo.
     */
    public void setIconLeft(Drawable drawable) {
        iconLeftView.setImageDrawable(drawable);
        iconLeftView.setVisibility(drawable != null ? VISIBLE : GONE); // Ocultar si es null
    }

    /**
     * Método para establecer un Drawable como ícono derecho.
     */
    public void setIconRight(Drawable drawable) {
        iconRightView.setImageDrawable(drawable);
        iconRightView.setVisibility(drawable != null ? VISIBLE : GONE); // Ocultar si es null
    }

    /**
     * Método para establecer un recurso de imagen como ícono izquierdo.
     */
    public void setIconLeft(int drawableResId) {
        iconLeftView.setImageResource(drawableResId);
        iconLeftView.setVisibility(drawableResId != 0 ? VISIBLE : GONE); // Ocultar si es 0
    }

    /**
     * Método para establecer un recurso de imagen como ícono derecho.
     */

    public void setIconRight(int drawableResId) {
        iconRightView.setImageResource(drawableResId);
        iconRightView.setVisibility(drawableResId != 0 ? VISIBLE : GONE); // Ocultar si es 0
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(LayoutIds.customButton, this, true);
        iconLeftView = findViewById(ItemIds.iconLeft);
        iconRightView = findViewById(ItemIds.iconRight);
        textView = findViewById(ItemIds.buttonText);

        setClickable(true);
        setFocusable(true);

        // Applies only when neither side padding is set. It also overwrites top and bottom with
        // 14dp and clears the sides; at density 3.0 that is 42 px.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = (int) (14 * getResources().getDisplayMetrics().density);
            setPadding(0, padding, 0, padding);
        }

        // Sets a 50dp minimum unless one is already set; at density 3.0, 50 * 3.0 gives 150 px.
        if (getMinimumHeight() == 0) {
            setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        }

        if (attrs != null) {
            // recycle in the finally block returns the TypedArray even if reading an attribute
            // throws.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResStyleable.customButton, 0, 0);
            try {
                String text = typedArray.getString(ResStyleable.customButtonText);
                if (text != null) setText(text);

                // When an attribute is absent, text color and icon tint default to white and the
                // background to a core color resource.
                textColor = typedArray.getColor(ResStyleable.customButtonTextColor, Color.WHITE);
                textView.setTextColor(textColor);

                Drawable iconLeft = typedArray.getDrawable(ResStyleable.customButtonIconLeft);
                if (iconLeft != null) setIconLeft(iconLeft);

                Drawable iconRight = typedArray.getDrawable(ResStyleable.customButtonIconRight);
                if (iconRight != null) setIconRight(iconRight);

                iconTintColor = typedArray.getColor(ResStyleable.customButtonIconTint, Color.WHITE);
                setIconTint(iconTintColor);

                buttonBackgroundColor = typedArray.getColor(ResStyleable.customButtonBackgroundColor, ContextCompat.getColor(context, R.color.AzulAXAv1));
                setButtonBackgroundColor(buttonBackgroundColor);

            } finally {
                typedArray.recycle();
            }
        }

        // Runs last so the final look matches whatever isEnabled reports once the attributes have
        // been applied.
        updateColors(isEnabled());
    }

    /**
     * The disabled look swaps in the fixed greys instead of fading; alpha is 1.0 in both branches.
     */
    private void updateColors(boolean enabled) {
        if (enabled) {
            setButtonBackgroundColor(buttonBackgroundColor);
            textView.setTextColor(textColor);
            setIconTint(iconTintColor);
            setAlpha(1.0f);
        } else {
            setButtonBackgroundColor(disabledBackgroundColor);
            textView.setTextColor(disabledColor);
            setIconTint(disabledColor);
            setAlpha(1.0f);
        }
    }

    /**
     * A new GradientDrawable is built on every call. The radius is 100dp (200 px at density 2.0),
     * more than half the height of any button up to 200dp tall, so the ends come out fully
     * rounded.
     */
    public void setButtonBackgroundColor(int color) {
        android.graphics.drawable.GradientDrawable shapeDrawable = new android.graphics.drawable.GradientDrawable();
        shapeDrawable.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        shapeDrawable.setColor(color);
        setBackground(shapeDrawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateColors(enabled);
    }

    /**
     * A color of 0 means no change, and the current tints are kept; otherwise both icons get the
     * same tint, even a hidden one.
     */
    public void setIconTint(int color) {
        if (color == 0) return;
        iconLeftView.setImageTintList(ColorStateList.valueOf(color));
        iconRightView.setImageTintList(ColorStateList.valueOf(color));
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
