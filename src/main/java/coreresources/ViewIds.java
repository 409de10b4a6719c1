/*
 * View ids for the legal-person item, the natural-person item and the toolbar fragment view, taken
 * from the app's R.
 */
package coreresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int legalPersonItem = R.id.legal_person_item;
   public static int naturalPersonItem = R.id.natural_person_item;
   public static int toolbarFragment = R.id.toolbar_fragment;
}
