/*
 * Exposes two R.id values, read once when the class is first initialized, for view lookups.
 */
package loginresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   public static int dataTreatmentCheckBox = R.id.data_treatment_check_box;
   public static int dataTreatmentLabel = R.id.data_treatment_label;
}
