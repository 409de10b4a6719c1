/*
 * Mirrors four string entries of R under their own names; the fields are plain statics, not
 * constants, so they cannot serve as switch case labels.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int biometric_negative_button = R.string.biometric_negative_button;
   public static int biometric_subtitle = R.string.biometric_subtitle;
   public static int biometric_title = R.string.biometric_title;
   public static int ok_label = R.string.ok_label;
}
