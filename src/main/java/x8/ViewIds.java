/*
 * Holds the view identifiers of the assistance screens, each copied from R when the class
 * initializes. Because the fields are not final, they are not compile-time constants: code has to
 * compare them with if chains rather than use them as switch case labels.
 */
package x8;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class ViewIds {

   /**
    * The first four fields keep their resources' underscore names, while most fields after them
    * use camelCase. To find where a view is used, search for the field name as well as for the
    * resource name.
    */
   public static int assistance_apellido_edit = R.id.assistance_apellido_edit;
   public static int assistance_nombre_edit = R.id.assistance_nombre_edit;
   public static int assistance_other_phone_edit = R.id.assistance_other_phone_edit;
   public static int assistance_phone_edit = R.id.assistance_phone_edit;
   /**
    * Named assistanceTypeRecycler but copied from R.id.assistance_type_recycler: from here on,
    * field and resource names share the same words but not the same form.
    */
   public static int assistanceTypeRecycler = R.id.assistance_type_recycler;
   public static int cancelButton = R.id.cancel_button;
   public static int categoryRadioGroup = R.id.category_radio_group;
   public static int continueButton = R.id.continue_button;
   /**
    * corriente, diesel and extra carry exactly their resources' names, unlike the camelCase fields
    * around them.
    */
   public static int corriente = R.id.corriente;
   public static int cuatroRadio = R.id.cuatro_radio;
   public static int destinationAddressLayout = R.id.destination_address_layout;
   public static int destinationComplementEdit = R.id.destination_complement_edit;
   public static int destinationComplementErrorLabel = R.id.destination_complement_error_label;
   public static int destinationDetailsLayout = R.id.destination_details_layout;
   public static int destinationEdit = R.id.destination_edit;
   public static int destinationErrorLabel = R.id.destination_error_label;
   public static int detailsLayout = R.id.details_layout;
   public static int diesel = R.id.diesel;
   public static int eleRadio = R.id.ele_radio;
   public static int extra = R.id.extra;
   public static int extrasLayout = R.id.extras_layout;
   public static int firstStepButton = R.id.first_step_button;
   public static int fuelCostButton = R.id.fuel_cost_button;
   public static int fuelTypeRadioGroup = R.id.fuel_type_radio_group;
   public static int lastNameErrorLabel = R.id.last_name_error_label;
   public static int mainLayout = R.id.main_layout;
   public static int moviilRadio = R.id.moviil_radio;
   public static int nameErrorLabel = R.id.name_error_label;
   public static int noRadio = R.id.no_radio;
   /**
    * The option layouts are numbered 0 to 3 and the options recyclers 1 to 4, so the same number
    * never names both a layout and a recycler; keep that offset in mind when picking one of each
    * by number.
    */
   public static int option0Layout = R.id.option0_layout;
   public static int option1Layout = R.id.option1_layout;
   public static int option2Layout = R.id.option2_layout;
   public static int option3Layout = R.id.option3_layout;
   public static int optionsRecycler1 = R.id.options_recycler1;
   public static int optionsRecycler2 = R.id.options_recycler2;
   public static int optionsRecycler3 = R.id.options_recycler3;
   public static int optionsRecycler4 = R.id.options_recycler4;
   public static int originAddressLayout = R.id.origin_address_layout;
   public static int originComplementEdit = R.id.origin_complement_edit;
   public static int originComplementErrorLabel = R.id.origin_complement_error_label;
   public static int originEdit = R.id.origin_edit;
   public static int originErrorLabel = R.id.origin_error_label;
   public static int otherPhoneErrorLabel = R.id.other_phone_error_label;
   public static int passengerDetailsLayout = R.id.passenger_details_layout;
   public static int passengerErrorLabel = R.id.passenger_error_label;
   public static int passengerSpinner = R.id.passenger_spinner;
   public static int phoneErrorLabel = R.id.phone_error_label;
   public static int rulesButton = R.id.rules_button;
   public static int thirdStepButton = R.id.third_step_button;
   public static int yesNoRadioGroup = R.id.yes_no_radio_group;
   public static int yesRadio = R.id.yes_radio;
}
