package customers.ixnerio.com.auth.Views.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.events.AnalyticsEvents;

import app.dialog.DialogHelper;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse.CustomerAPIResponse;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.util.GeneralCore;

/**
 * Lets the customer choose where a one-time code is sent, phone or email. loadObjects reads stored
 * customer data through GeneralCore.getCustomerData, hides both options, and then shows each
 * option whose contact value is non-null and non-empty, passing that value to the host activity;
 * if neither can be shown, a dialog appears instead. Checking a radio enables the send button, and
 * a click maps the checked id to a method code for requestCustomerOtp. sendButton is static and
 * refers to the button of the most recently built view.
 */
public class TypeMessageFragment extends androidx.fragment.app.Fragment {

    private ConstraintLayout phoneLayout;
    private RadioButton phoneRadio;
    private TextView phoneText;
    private ConstraintLayout emailLayout;
    private RadioButton emailRadio;
    private TextView emailText;
    private RadioGroup radioGroup;
    private TextView helpLink;

    private static ButtonItem sendButton;

    private CustomerAPIResponse customerData;

    private View.OnClickListener sendClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // RadioGroup returns -1 when nothing is checked; in that case the click does nothing.
            int radioButtonId = radioGroup.getCheckedRadioButtonId();

            if(radioButtonId != -1)
            {
                sendButton.setVisibleLoading(true);

                // The phone radio maps to "1", the email radio to "2", and any other checked id to
                // "0"; for example, checking the email option sends "2".
                String method = radioGroup.getCheckedRadioButtonId() == ViewIds.phone_option_radio ? "1" :
                        radioGroup.getCheckedRadioButtonId() == ViewIds.email_option_radio ? "2" :
                                "0";

                ((RegistryActivity)requireActivity()).requestCustomerOtp(method);
            }
        }
    };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((RegistryActivity)requireActivity()).callRegistryModule();
        }
    };

    public void loadObjects(View view)
    {
        radioGroup = view.findViewById(ViewIds.send_method_group);
        phoneLayout = view.findViewById(ViewIds.phone_option_layout);
        phoneRadio = view.findViewById(ViewIds.phone_option_radio);
        phoneText = view.findViewById(ViewIds.phone_option_text);
        emailLayout = view.findViewById(ViewIds.email_option_layout);
        emailRadio = view.findViewById(ViewIds.email_option_radio);
        emailText = view.findViewById(ViewIds.email_option_text);
        sendButton = view.findViewById(ViewIds.send_code_button);
        sendButton.setButtonText("ENVIAR C\u00d3DIGO");
        // The button stays disabled until the checked-change listener set below fires.
        sendButton.changeButtonStatus(false, true);
        sendButton.setOnClickListener(sendClickListener);
        helpLink = view.findViewById(ViewIds.help_link);
        helpLink.setOnClickListener(helpClickListener);

        customerData = GeneralCore.getCustomerData(getContext());

        // Both options start hidden, so only those backed by contact data appear.
        phoneLayout.setVisibility(View.GONE);
        phoneRadio.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        emailRadio.setVisibility(View.GONE);

        boolean hasMinimumInfo = false;

        // Each link of the chain is null-checked; any null one skips both options and goes
        // straight to the dialog.
        if(customerData != null && customerData.getBody() != null && customerData.getBody().getCliente() != null && customerData.getBody().getCliente().getContactoPrincipal() != null)
        {
            if(customerData.getBody().getCliente().getContactoPrincipal().getCelularPersonal() != null && customerData.getBody().getCliente().getContactoPrincipal().getCelularPersonal().getNumero() != null && !customerData.getBody().getCliente().getContactoPrincipal().getCelularPersonal().getNumero().isEmpty())
            {
                // Besides showing the option, the phone number is handed to the host through
                // setMiddleName.
                phoneLayout.setVisibility(View.VISIBLE);
                phoneRadio.setVisibility(View.VISIBLE);
                phoneText.setText(customerData.getBody().getCliente().getContactoPrincipal().getCelularPersonal().getNumero());
                ((RegistryActivity)requireActivity()).setMiddleName(customerData.getBody().getCliente().getContactoPrincipal().getCelularPersonal().getNumero());
                hasMinimumInfo = true;
            }

            // Requires a non-null, non-empty address; the host receives it through setSecondName.
            if(customerData.getBody().getCliente().getContactoPrincipal().getEmail() != null && customerData.getBody().getCliente().getContactoPrincipal().getEmail().getEmail() != null && !customerData.getBody().getCliente().getContactoPrincipal().getEmail().getEmail().isEmpty())
            {
                emailLayout.setVisibility(View.VISIBLE);
                emailRadio.setVisibility(View.VISIBLE);
                emailText.setText(customerData.getBody().getCliente().getContactoPrincipal().getEmail().getEmail());
                ((RegistryActivity)requireActivity()).setSecondName(customerData.getBody().getCliente().getContactoPrincipal().getEmail().getEmail());
                hasMinimumInfo = true;
            }
            else
            {
                // The dialog appears only when the phone option was not shown either, so a
                // customer with just a phone number gets no dialog.
                if(!hasMinimumInfo)
                {
                    DialogHelper.showMessageDialogWithRegistrationCall(getActivity(), getActivity(), getString(StringIds.no_contact_data_message), getResources().getString(R.string.aceptar_dialog_button), false, true);
                }
            }
        }
        else
        {
            DialogHelper.showMessageDialogWithRegistrationCall(getActivity(), getActivity(), getString(StringIds.no_contact_data_message), getResources().getString(R.string.aceptar_dialog_button), false, true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked change enables the button, and nothing disables it again afterwards.
                sendButton.changeButtonStatus(true, true);
            }
        });

        AnalyticsEvents.tagEvent(((RegistryActivity)getActivity()).getFirebaseAnalytics(), "evt_General_visited_view", getActivity(), AnalyticsEvents.registerSendMethod,null, ((RegistryActivity)getActivity()).getUserData());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_type_message, container, false);
        loadObjects(view);

        return view;
    }
}
