/*
 * Holds four R.string ids. backLabel here is a string id and has a different value from
 * Ids.backLabel, which is a view id.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class Strings {

   public static int accept = R.string.accept;
   public static int backLabel = R.string.back_label;
   public static int generalError = R.string.general_error;
   public static int patientValidationError = R.string.patient_validation_error;
}
