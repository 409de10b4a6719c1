/*
 * Exposes the back-text string id under commonresources, read from the app's R.
 */
package commonresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class CommonStringIds {

   public static int backText = R.string.back_text;
}
