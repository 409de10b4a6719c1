package labels;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LabelIds {

   public static int primaryLabel = R.id.primary_label;
   public static int secondaryLabel = R.id.secondary_label;
}
