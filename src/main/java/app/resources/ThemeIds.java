/*
 * Holds one style number from R, the date picker theme, under a camelCase name.
 */
package app.resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ThemeIds {

   public static int datePickerTheme = R.style.date_picker_theme;
}
