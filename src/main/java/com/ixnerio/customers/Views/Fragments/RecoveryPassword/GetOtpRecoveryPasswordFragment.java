/*
 * Lets the user pick whether a one-time code goes to their phone or their email, for the recovery
 * flow named by the "option" argument. The hosting RecoveryPasswordactivity then opens the code
 * validation screen with that method and flow. onCreate reads the option before onCreateView calls
 * loadObjects. loadObjects titles the header from the option, loads the saved recovery data, and
 * wires the two option tiles. A tile click records the choice, restyles both tiles to highlight
 * the chosen one, and lets the send button become active.
 */
package com.ixnerio.customers.Views.Fragments.RecoveryPassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import commonresources.ViewIds;
import commonresources.StringIds;

import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.RescoveryPassword.RecoveryPasswordactivity;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

public class GetOtpRecoveryPasswordFragment extends Fragment {

    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout phoneOption;
    private LinearLayout emailOption;
    private ButtonItem sendButton;

    /**
     * After any tile click exactly one of these is true; both are false until the first click.
     */
    private boolean phoneSelected = false;
    private boolean emailSelected = false;
    private AppCompatTextView header;
    /**
     * "phone" or "email" after a tile click and null before one; passed to openValidateOtpFragment
     * as the method.
     */
    private String selectedMethod;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private LinearLayout emailSection;
    private LinearLayout phoneSection;
    private ChangePasswordGetDataResponse recoveryData;
    private LinearLayout emailDetail;
    private LinearLayout phoneDetail;
    /**
     * Defaults to an empty string, so the equals checks in loadObjects never run on null.
     */
    private String option = "";

    public GetOtpRecoveryPasswordFragment() {
    }

    /**
     * The bundle is empty, so option keeps its empty default and the header keeps its layout text.
     */
    public static GetOtpRecoveryPasswordFragment newInstance() {
        GetOtpRecoveryPasswordFragment fragment = new GetOtpRecoveryPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadObjects(View view) {
        phoneOption = view.findViewById(ItemIds.im_phone_recovery);
        titleText = view.findViewById(ViewIds.tvTitle_dial);
        emailOption = view.findViewById(ItemIds.im_email_recovery);
        subtitleText = view.findViewById(ViewIds.tvSubtitle_code);
        header = view.findViewById(ItemIds.tv_header_recovery_pass);
        phoneSection = view.findViewById(com.ixnerio.customers.R.id.phone_section);
        phoneIcon = view.findViewById(com.ixnerio.customers.R.id.phone_icon);
        phoneDetail = view.findViewById(com.ixnerio.customers.R.id.phone_detail);
        emailSection = view.findViewById(com.ixnerio.customers.R.id.email_section);
        emailIcon = view.findViewById(com.ixnerio.customers.R.id.email_icon);
        emailDetail = view.findViewById(com.ixnerio.customers.R.id.email_detail);
        sendButton = view.findViewById(ViewIds.btnSendCode);
        sendButton.setButtonText("ENVIAR CÓDIGO");
        // updateSendButton later changes this starting state to (true, true) once a tile is
        // chosen.
        sendButton.changeButtonStatus(false, true);
        sendButton.setOnClickListener(sendClickListener);

        // Only these three flow names change the header; any other value, including the empty
        // default, leaves it as the layout set it.
        if(option.equals("restablecer_contraseña")){
            Log.e("TAG","restablecer_contraseña: " + option);
            header.setText(getString(StringIds.reset_password_title));
        }

        else if(option.equals("recordar_usuario")){

                Log.e("TAG","recordar_usuario: " + option);

                header.setText("Recordar Usuario");

        }

        else if(option.equals("desbloquear_usuario")){

                Log.e("TAG","desbloquear_usuario: " + option);

                header.setText("Desbloquear Cuenta");

        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("OFUSC_DATA_RECOVERY_PASS_PREF", "");
        // The empty default means nothing was saved, and recoveryData then stays null.
        if (!json.isEmpty()) {
            Gson gson = new Gson();
            this.recoveryData = gson.fromJson(json, ChangePasswordGetDataResponse.class);
        }

        // Marks phone as the chosen method, highlights the phone tile, greys the email tile, then
        // updates the send button.
        phoneOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneSelected = true;
                emailSelected = false;
                selectedMethod = "phone";


                phoneOption.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
                phoneSection.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
                phoneSection.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));
                phoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
                phoneDetail.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
                emailOption.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));
                emailDetail.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));


                phoneDetail.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));
                emailDetail.setBackgroundColor(getContext().getResources().getColor(R.color.GrisNewRegistry));
                emailIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email_white));
                updateSendButton();
            }
        });

        // Mirror of the phone handler: marks email as chosen and also switches the phone icon to
        // its grey variant.
        emailOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailSelected = true;
                phoneSelected = false;
                selectedMethod = "email";

                emailOption.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
                emailDetail.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
                emailSection.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));

                emailDetail.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));
                emailIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email_white));
                phoneOption.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));
                phoneSection.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));
                emailSection.setBackground(getContext().getResources().getDrawable(R.drawable.background_all_borders_gray_rounded_register));


                phoneSection.setBackgroundColor(getContext().getResources().getColor(R.color.GrisNewRegistry));
                phoneIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_grey_register));
                updateSendButton();
            }
        });



    }

    private final View.OnClickListener backClickListener = this::onBackClick;

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast requires the host to be RecoveryPasswordactivity, or it throws
            // ClassCastException.
            RecoveryPasswordactivity local = (RecoveryPasswordactivity) requireActivity();
            local.openValidateOtpFragment(selectedMethod, option);
        }
    };

    /**
     * This cast requires the host to be LogInActivity, a different activity from the one
     * sendClickListener expects.
     */
    private void onBackClick(View v) {
        LogInActivity local = (LogInActivity) requireActivity();
        local.callCustomerService();

    }


    /**
     * Only ever enables the button; a choice can be switched between tiles but never cleared, so
     * disabling is never needed.
     */
    private void updateSendButton() {

        if (phoneSelected || emailSelected) {
            sendButton.changeButtonStatus(true, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing key falls back to the empty string, matching the field's default.
            option = getArguments().getString("option", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the view to its container.
        View view = inflater.inflate(LayoutIds.fragment_get_otp_recovery_password, container, false);
        loadObjects(view);
        return view;
    }


}
