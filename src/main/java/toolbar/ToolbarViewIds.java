/*
 * Holds one view identifier for the toolbar fragment, copied from R when the class initializes.
 */
package toolbar;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ToolbarViewIds {

   public static int toolbarFragment = R.id.toolbar_fragment;
}
