/*
 * Lets a customer choose whether a password-recovery one-time code goes to a cellphone or an email
 * address. When the view is built, stored recovery data is read from shared preferences as JSON,
 * and only the channels that have a non-empty value are shown. If neither channel has data, an
 * informational dialog opens. Checking a radio button enables the send button, and a click passes
 * the chosen channel code and the argument value to the hosting LogInActivity. The host later
 * calls stopLoading to end the button's loading state.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.resources.LayoutIds;

import ids.ViewIds;
import ids.StringIds;

import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import app.dialog.DialogHelper;

public class GetOtpRecoveryPasswordFragment extends Fragment {

  /**
   * Static so stopLoading can reach it without an instance. It holds the button from the most
   * recently built view and is null until loadObjects runs.
   */
  private static ButtonItem sendButton;
  private TextView cellphoneText, emailText, helpText;
  private ConstraintLayout cellphoneLayout, emailLayout;
  private RadioButton cellphoneRadio, emailRadio;

  /**
   * Stays null when no recovery JSON is stored, and every visibility check guards for that.
   */
  private ChangePasswordGetDataResponse userData;

  private RadioGroup optionsGroup;

  private String selectedOption;
  private String optionValue;

  /**
   * The cast to LogInActivity requires the fragment to be hosted by that activity.
   */
  private View.OnClickListener sendCodeClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A checked id of -1 means no radio is selected, so nothing is sent.
          if (optionsGroup.getCheckedRadioButtonId() != -1) {
            // Email checked gives option "2"; cellphone gives "1". "0" remains only if the checked
            // id matches neither button.
            String option = "0";
            if (optionsGroup.getCheckedRadioButtonId() == ViewIds.cellphoneRadioButton) {
              option = "1";
            } else if (optionsGroup.getCheckedRadioButtonId() == ViewIds.emailRadioButton) {
              option = "2";
            }

            Log.e("desbloquear_usuario", optionValue);
            ((LogInActivity) requireActivity()).requestCustomerOtp(option, optionValue);
          }
        }
      };

  private final View.OnClickListener helpClickListener = this::onHelpClicked;

  private void onHelpClicked(View v) {
    ((LogInActivity) requireActivity()).callCustomerService();
  }

  public GetOtpRecoveryPasswordFragment() {
    // Required empty public constructor
  }

  /**
   * Stores param1 under "option", which onCreate reads into optionValue. "selected_option" is not
   * set here, so selectedOption stays null for instances created this way.
   */
  public static GetOtpRecoveryPasswordFragment newInstance(String param1) {
    GetOtpRecoveryPasswordFragment fragment = new GetOtpRecoveryPasswordFragment();
    Bundle args = new Bundle();
    args.putString("option", param1);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must only be called after a view has been created, because sendButton is assigned in
   * loadObjects.
   */
  public static void stopLoading() {
    sendButton.setVisibleLoading(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are absent when the fragment is built with the bare constructor, and both fields
    // then remain null.
    if (getArguments() != null) {
      selectedOption = getArguments().getString("selected_option");
      optionValue = getArguments().getString("option");
    }
  }

  /**
   * Metodo para cargar los objetos de la vista.
   *
   * @param v Vista sobre la cual se va a cargar los datos.
   */
  private void loadObjects(View v) {
    optionsGroup = v.findViewById(ViewIds.type_group);

    cellphoneLayout = v.findViewById(ViewIds.cellphoneLayout);
    cellphoneRadio = v.findViewById(ViewIds.cellphoneRadioButton);
    cellphoneText = v.findViewById(ViewIds.txtCellphoneText);

    emailLayout = v.findViewById(ViewIds.emailLayout);
    emailRadio = v.findViewById(ViewIds.emailRadioButton);
    emailText = v.findViewById(ViewIds.txtEmailText);

    sendButton = v.findViewById(ViewIds.btnSendButton);
    sendButton.setButtonText("ENVIAR C\u00d3DIGO");
    // The button starts disabled and is enabled by the radio group listener below.
    sendButton.changeButtonStatus(false, true);
    sendButton.setOnClickListener(sendCodeClickListener);

    helpText = v.findViewById(ViewIds.help_text_view);
    helpText.setOnClickListener(helpClickListener);

    SharedPreferences prefs =
        getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    // The empty default makes a missing key skip JSON parsing, leaving userData null.
    String dataJson = prefs.getString("OFUSC_DATA_RECOVERY_PASS_PREF", "");

    if (!dataJson.isEmpty()) {
      Gson gson = new Gson();
      userData = gson.fromJson(dataJson, ChangePasswordGetDataResponse.class);
    }

    // Both channels are hidden first, then only those with data are shown again.
    cellphoneLayout.setVisibility(View.GONE);
    cellphoneRadio.setVisibility(View.GONE);
    emailLayout.setVisibility(View.GONE);
    emailRadio.setVisibility(View.GONE);

    // Records whether the cellphone was shown so the email branch can tell when neither channel is
    // available.
    boolean cellphoneVisible = false;
    if (userData != null && userData.getCelular() != null && !userData.getCelular().isEmpty()) {
      cellphoneLayout.setVisibility(View.VISIBLE);
      cellphoneRadio.setVisibility(View.VISIBLE);
      cellphoneText.setText(userData.getCelular());

      cellphoneVisible = true;
    }

    if (userData != null && userData.getEmail() != null && !userData.getEmail().isEmpty()) {
      emailLayout.setVisibility(View.VISIBLE);
      emailRadio.setVisibility(View.VISIBLE);
      emailText.setText(userData.getEmail());
    } else if (!cellphoneVisible) {
      DialogHelper.showMessageDialogWithRegistrationCall(
          getActivity(),
          getActivity(),
          getString(StringIds.no_contact_data_message),
          getResources().getString(R.string.aceptar_dialog_button),
          false,
          true);
    }

    // Any change of selection enables the button, and nothing here disables it again.
    optionsGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            sendButton.changeButtonStatus(true, true);
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the
    // container.
    View v = inflater.inflate(LayoutIds.fragment_get_otp_recovery_password, container, false);
    loadObjects(v);
    return v;
  }
}
