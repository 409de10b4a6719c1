/*
 * Holds forty R.layout ids for activities, fragments, dialogs and list items, read at runtime when
 * inflating a layout or calling setContentView.
 */
package resources;

import com.ixnerio.customers.R;

/**
 * Resource identifiers. Each field takes its number from the app's generated R, so nothing is
 * numbered twice.
 */
public abstract class LayoutIds {

   public static int accidentLayout = R.layout.accident_layout;
   public static int activity_list_assistances = R.layout.activity_list_assistances;
   public static int activity_main07 = R.layout.activity_main07;
   public static int activityRegistry = R.layout.activity_registry;
   /**
    * CONFIRM_ACCOUNT is upper case like a constant but is a non-final static field, so it can be
    * reassigned and cannot be used as a switch case label.
    */
   public static int CONFIRM_ACCOUNT = R.layout.confirm_account;
   /**
    * consultarButton is a layout id, while StyleableIds.consultarButton is an int[] of attribute
    * ids, so the two fields share a name but not a type.
    */
   public static int consultarButton = R.layout.consultar_button;
   /**
    * The four exit dialog ids (dialogExitCitasMedicas, dialogExitConfirm,
    * dialogExitConfirmUpdateUser, exitConfirmDialog) are separate layouts. exitConfirmDialog sorts
    * apart from the others only because its name starts differently.
    */
   public static int dialogExitCitasMedicas = R.layout.dialog_exit_citas_medicas;
   public static int dialogExitConfirm = R.layout.dialog_exit_confirm;
   public static int dialogExitConfirmUpdateUser = R.layout.dialog_exit_confirm_update_user;
   public static int dialogRollFingerprint = R.layout.dialog_roll_fingerprint;
   public static int driverLayout = R.layout.driver_layout;
   public static int exitConfirmDialog = R.layout.exit_confirm_dialog;
   public static int form_assistance_conductor_main = R.layout.form_assistance_conductor_main;
   public static int fragment_assistance_list = R.layout.fragment_assistance_list;
   public static int fragment_assistance_plate = R.layout.fragment_assistance_plate;
   public static int fragment_detail_assistance = R.layout.fragment_detail_assistance;
   public static int fragment_formulary_register = R.layout.fragment_formulary_register;
   public static int fragment_lateral_menu = R.layout.fragment_lateral_menu;
   public static int fragment_menu_options = R.layout.fragment_menu_options;
   public static int fragmentCerrajeriaFormulario = R.layout.fragment_cerrajeria_formulario;
   public static int fragmentMainList = R.layout.fragment_main_list;
   public static int fragmentMainMultiple = R.layout.fragment_main_multiple;
   /**
    * fragmentMenuToolbar, fragmentNewMenuToolbar and fragmentToolbar are three separate layouts,
    * and using one inflates only that layout.
    */
   public static int fragmentMenuToolbar = R.layout.fragment_menu_toolbar;
   public static int fragmentNewMenuToolbar = R.layout.fragment_new_menu_toolbar;
   public static int fragmentStepTwo = R.layout.fragment_step_two;
   public static int fragmentToolbar = R.layout.fragment_toolbar;
   /**
    * The item_ fields are snake_case while itemProductGroup and itemRecentActivity are camelCase;
    * all seven list-item layouts sit here side by side.
    */
   public static int item_banner = R.layout.item_banner;
   public static int item_component_otp_sms_validate = R.layout.item_component_otp_sms_validate;
   public static int item_file = R.layout.item_file;
   public static int item_menu_option = R.layout.item_menu_option;
   /**
    * item_notification is a different layout from res.LayoutRes.notificationItem, although the
    * names read alike.
    */
   public static int item_notification = R.layout.item_notification;
   public static int itemProductGroup = R.layout.item_product_group;
   public static int itemRecentActivity = R.layout.item_recent_activity;
   public static int locksmithLayout = R.layout.locksmith_layout;
   public static int meaccidenteFormulario = R.layout.meaccidente_formulario;
   public static int modalBottomNotifications = R.layout.modal_bottom_notifications;
   public static int optionItem = R.layout.option_item;
   public static int strandedLayout = R.layout.stranded_layout;
   public static int treatmentDataDialog = R.layout.treatment_data_dialog;
   public static int validateFragment = R.layout.validate_fragment;
}
