/*
 * Holds four string resource ids as public static ints that callers read instead of R.string. The
 * fields are not final, so any code can reassign them at runtime.
 */
package loginresources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class StringIds {

   public static int dataTreatmentText = R.string.data_treatment_text;
   public static int rememberPasswordTitle = R.string.remember_password_title;
   public static int termsAndConditionsText = R.string.terms_and_conditions_text;
   public static int unlockUserTitle = R.string.unlock_user_title;
}
