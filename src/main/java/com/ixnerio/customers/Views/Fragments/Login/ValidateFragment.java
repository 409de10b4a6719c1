/*
 * Shows the screen where the user types a six-digit one-time code sent to their phone or email,
 * and passes that code to the hosting LogInActivity for checking. loadObjects reads recovery data
 * saved as JSON in shared preferences to show where the code went, wires the input and buttons,
 * and starts a countdown. onPause cancels the countdown and onResume restarts it against the same
 * deadline, until it has finished once. When it finishes, verification is disabled and a dialog
 * sends the user back to request a new code. Several views are static fields, so the static
 * hideLoading and showResendAndHideLoading act on whichever view loadObjects last loaded.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import commonresources.ViewIds;
import commonresources.StringIds;

import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.util.GeneralCore;

public class ValidateFragment extends Fragment {

    private String selectedOption;

    private TextView iconText;
    private TextView contactText;
    private OtpValidateItem otpInput;
    /**
     * Static, so every instance shares it, and each call to loadObjects overwrites it with the
     * newest view.
     */
    private static ButtonItem verifyButton;
    private TextView resendText;
    private static TextView resendLabel;

    private static ConstraintLayout container;
    private static TextView helpText ;
    private static TextView timerText ;
    private CountDownTimer timer;
    // When the code expires on the elapsedRealtime clock, three minutes after the first start.
    private long expiresAt;
    /**
     * Set only in onFinish; once true, onResume no longer restarts the countdown.
     */
    private boolean expired;

    /**
     * Flow name from the "option" argument, passed unchanged to validateOtp and
     * showGetOtpRecoveryPasswordFragment.
     */
    private String option;

    private ChangePasswordGetDataResponse recoveryData;

    public ValidateFragment() {
    }

    /**
     * Stores the value under "option", the key onCreate reads into option.
     */
    public static ValidateFragment newInstance(String selectedOption) {
        ValidateFragment fragment = new ValidateFragment();
        Bundle args = new Bundle();
        args.putString("option", selectedOption);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs loadObjects to have run first, or verifyButton is still null.
     */
    public static void hideLoading() {
        verifyButton.setVisibleLoading(false);
    }

    /**
     * Also shows the resend label that a verify click hid.
     */
    public static void showResendAndHideLoading() {
        verifyButton.setVisibleLoading(false);
        resendLabel.setVisibility(View.VISIBLE);
    }

    private OnOTPValidate otpCallback = new OnOTPValidate() {
        @Override
        public void onOtpValidate(Boolean flag) {
            // The input reports true when the code is complete: the keyboard is hidden and the
            // button enabled. Otherwise the button is disabled again.
            if (flag){
                GeneralCore.hideSoftKeyboard(getActivity());
                verifyButton.changeButtonStatus(true, true);
            }else {
                verifyButton.changeButtonStatus(false, false);
            }
        }
    };

    private View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Only exactly six characters go on to the activity; a null or shorter code is
            // silently ignored.
            if (otpInput.getCode() != null && otpInput.getCode().length() == 6) {
                // Stays hidden until the activity calls showResendAndHideLoading.
                resendLabel.setVisibility(View.GONE);
                LogInActivity local = (LogInActivity) requireActivity();
                local.validateOtp(otpInput.getCode(), option);

            }



        }
    };

    private View.OnClickListener resendClickListener = this::onResendClick;

    /**
     * Goes back to the request-code screen for the same flow.
     */
    private void onResendClick(View v) {
        LogInActivity local = (LogInActivity) requireActivity();
        local.showGetOtpRecoveryPasswordFragment(option);
    }

    private void loadObjects(View view) {
        iconText = view.findViewById(ViewIds.icon_text);
        contactText = view.findViewById(ItemIds.contactText);
        otpInput = view.findViewById(ItemIds.otpInput);
        verifyButton = view.findViewById(ItemIds.verifyButton);
        resendText = view.findViewById(ItemIds.resendText);

        resendLabel = view.findViewById(ItemIds.labelResend);
        container = view.findViewById(ItemIds.otpContainer);
        helpText = view.findViewById(ItemIds.skipText);
        timerText = view.findViewById(ItemIds.timerText);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("OFUSC_DATA_RECOVERY_PASS_PREF", "");
        // An empty result means nothing was saved, and recoveryData then stays null.
        if (json != null && !json.isEmpty()) {
            Gson gson = new Gson();
            this.recoveryData = gson.fromJson(json, ChangePasswordGetDataResponse.class);
        }
        // Contact point "1" shows the SMS icon and the phone number; any other value, or null,
        // shows the email icon and address. Both branches read recoveryData, so the saved JSON
        // must exist before this view is built.
        if (((LogInActivity) requireActivity()).getContactPoint() != null && ((LogInActivity) requireActivity()).getContactPoint().equals("1")) {
            iconText.setText(getResources().getString(R.string.icon_sms));
            contactText.setText(recoveryData.getCelular());
        } else {
            iconText.setText(getResources().getString(R.string.icon_email));
            contactText.setText(recoveryData.getEmail());
        }

        verifyButton.setButtonText("VERIFICAR");
        // Disabled until otpCallback reports a complete code.
        verifyButton.changeButtonStatus(false, false);

        verifyButton.setOnClickListener(verifyClickListener);


        otpInput.setCallback(otpCallback);



        resendText.setTextColor(
                this.getContext().getResources().getColor(R.color.colorPrimary)
        );

        resendText.setOnClickListener(resendClickListener);

        startTimer();
    }
    /**
     * Cancelable is off and outside taps are ignored, so the button is the only way out; it opens
     * the request screen, then dismisses.
     */
    private void showGeneralDialog() {

        View view = getLayoutInflater().inflate(R.layout.layout_dialog_window_general,
                null);
        AlertDialog.Builder build = new AlertDialog.Builder(getContext());
        build.setView(view);
        build.setCancelable(false);

        AlertDialog dialog = build.create();
        dialog.setCanceledOnTouchOutside(false);


        TextView textMessage = view.findViewById(ItemIds.tvTittleDialogWindow);
        Button bDialogWindow = view.findViewById(ItemIds.bDialogWindow);

        textMessage.setText(getString(StringIds.otp_expired_message));

        bDialogWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInActivity local = (LogInActivity) requireActivity();
                local.showGetOtpRecoveryPasswordFragment(option);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Integer division truncates, e.g. 125400 ms gives 125 s, 2 minutes and 5 seconds, shown as
     * "02:05".
     */
    private void updateTimerText(long timeLeftInMillis) {
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String timeFormatted = String.format("%02d:%02d", minutes, seconds);
        SpannableString spannable = new SpannableString(timeFormatted);
        int endIndex = timeFormatted.length();
        int color = Color.RED;
        spannable.setSpan(new ForegroundColorSpan(color), 0, endIndex, 0);
        timerText.setText(timeFormatted);
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    public void stopTimer() {
        cancelTimer();
    }

    /**
     * Posts to the main looper, so the timer is built there and its callbacks run there.
     * Cancelling first keeps only one countdown running, even though loadObjects and onResume both
     * call this.
     */
    public void startTimer() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cancelTimer();
                // Zero means no countdown has started yet; later starts reuse the first deadline.
                if (expiresAt == 0) {
                    expiresAt = SystemClock.elapsedRealtime() + 180000;
                }
                // Counts down to expiresAt, so time spent away from the screen counts too.
                timer = new CountDownTimer(Math.max(0, expiresAt - SystemClock.elapsedRealtime()), 1000) {
                    @Override
                    public void onFinish() {
                        // Stops onResume from restarting, so the dialog appears only once per
                        // instance.
                        expired = true;
                        verifyButton.changeButtonStatus(false, false);
                        showGeneralDialog();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        updateTimerText(millisUntilFinished);
                    }
                }.start();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedOption = getArguments().getString("selected_option");
            option = getArguments().getString("option");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(LayoutIds.fragment_validate, container, false);
        loadObjects(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume this replaces the countdown that loadObjects started, with the same
        // deadline.
        if (!expired) {
            startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the timer object is dropped; expiresAt keeps the deadline for the next resume.
        cancelTimer();

    }
}
