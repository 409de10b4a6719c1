/*
 * Holds one R.font id, which resolves to a Typeface through the font resource APIs.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class FontIds {

   public static int highlightFont = R.font.highlight_font;
}
