/*
 * Holds one drawable resource identifier, copied from R when the class initializes.
 */
package uikit;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ButtonDrawables {

   public static int defaultButton = R.drawable.default_button;
}
