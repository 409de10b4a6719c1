/*
 * Holds twenty-five R.id values for form inputs, their error labels, spinners, hidden labels and a
 * loading layout, all read at runtime.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class Ids {

   public static int back = R.id.back;
   /**
    * backLabel here is R.id.back_label, a view id. Strings.backLabel is R.string.back_label, a
    * string id with a different value, so the two cannot stand in for each other.
    */
   public static int backLabel = R.id.back_label;
   public static int birthDate = R.id.birth_date;
   public static int dateError = R.id.date_error;
   public static int documentNumber = R.id.document_number;
   public static int documentNumberError = R.id.document_number_error;
   public static int documentTypeError = R.id.document_type_error;
   public static int documentTypeSpinner = R.id.document_type_spinner;
   public static int email = R.id.email;
   public static int emailError = R.id.email_error;
   /**
    * The four ordinal hidden labels are listed alphabetically, not in ordinal order.
    */
   public static int firstHiddenLabel = R.id.first_hidden_label;
   public static int firstName = R.id.first_name;
   public static int firstNameError = R.id.first_name_error;
   public static int fourthHiddenLabel = R.id.fourth_hidden_label;
   public static int genderError = R.id.gender_error;
   public static int genderSpinner = R.id.gender_spinner;
   public static int loadingLayout = R.id.loading_layout;
   public static int phone = R.id.phone;
   public static int phoneError = R.id.phone_error;
   /**
    * rootLayout and submitButton share their values with q9.ViewIds.root_layout and
    * q9.ViewIds.submitButton.
    */
   public static int rootLayout = R.id.root_layout;
   public static int secondHiddenLabel = R.id.second_hidden_label;
   public static int secondLastName = R.id.second_last_name;
   public static int secondLastNameError = R.id.second_last_name_error;
   public static int submitButton = R.id.submit_button;
   public static int thirdHiddenLabel = R.id.third_hidden_label;
}
