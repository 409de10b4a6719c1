/*
 * Wraps a single R.string id in a non-final static field for message lookups.
 */
package messages;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class MessageStrings {

   public static int addPatientFailed = R.string.add_patient_failed;
}
