/*
 * Copies the attribute arrays and indices of two custom view styleables from R, for reading their
 * XML attributes with obtainStyledAttributes.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ResStyleable {

   /**
    * The array is what obtainStyledAttributes takes. Each index below it points into the
    * TypedArray returned for that same array only.
    */
   public static int[] ConsultarButton = R.styleable.ConsultarButton;
   public static int ConsultarButton_cbLeftIcon = R.styleable.ConsultarButton_cbLeftIcon;
   public static int ConsultarButton_cbRightIcon = R.styleable.ConsultarButton_cbRightIcon;
   public static int ConsultarButton_cbText = R.styleable.ConsultarButton_cbText;
   /**
    * These indices belong to customButton, so they must not be used with the ConsultarButton
    * array.
    */
   public static int[] customButton = R.styleable.CustomButton;
   public static int customButtonBackgroundColor = R.styleable.CustomButton_customButtonBackgroundColor;
   public static int customButtonIconLeft = R.styleable.CustomButton_customButtonIconLeft;
   public static int customButtonIconRight = R.styleable.CustomButton_customButtonIconRight;
   public static int customButtonIconTint = R.styleable.CustomButton_customButtonIconTint;
   public static int customButtonText = R.styleable.CustomButton_customButtonText;
   public static int customButtonTextColor = R.styleable.CustomButton_customButtonTextColor;
}
