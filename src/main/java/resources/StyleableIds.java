/*
 * Gives the ConsultarButton attribute array and four indexes into it. A custom view passes the
 * array to obtainStyledAttributes and reads each attribute from the returned TypedArray at its
 * index.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StyleableIds {

   public static int[] consultarButton = R.styleable.ConsultarButton;
   public static int consultarButtonIconLeft = R.styleable.ConsultarButton_cbLeftIcon;
   public static int consultarButtonIconRight = R.styleable.ConsultarButton_cbRightIcon;
   public static int consultarButtonText = R.styleable.ConsultarButton_cbText;
   public static int consultarButtonVariant = R.styleable.ConsultarButton_cbVariant;
}
