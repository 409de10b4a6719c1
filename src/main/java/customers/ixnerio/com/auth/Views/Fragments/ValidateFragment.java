package customers.ixnerio.com.auth.Views.Fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.util.GeneralCore;

import analytics.events.AnalyticsEvents;
import app.dialog.DialogHelper;

/**
 * Pantalla de validación del código OTP.
 * <p>
 * Muestra un {@code OtpValidateItem}, un contador de 3 minutos y el botón para verificar.
 * El ícono y el contacto mostrados (SMS o email) dependen de {@code RegistryActivity}.
 */
public class ValidateFragment extends Fragment {

    /** Ícono de SMS o de email según el tipo de verificación. */
    private TextView iconText;
    /** Texto de contacto según el tipo de verificación. */
    private TextView contactText;
    private TextView resendText;
    /** Se oculta al pulsar el botón de verificar. */
    private TextView resendLink;
    /**
     * These fields belong to each instance and are set again on each call to loadObjects.
     */
    private TextView titleText;
    private ConstraintLayout rootLayout;
    private OtpValidateItem otpInput;
    /** Countdown en formato mm:ss (ej. "02:45"). */
    private TextView timerText;
    private CountDownTimer countDownTimer;
    private ButtonItem verifyButton;

    /**
     * Callback del componente OTP. Habilita el botón de verificar cuando el código
     * es válido y lo deshabilita en caso contrario.
     */
    private OnOTPValidate otpValidateListener = new OnOTPValidate() {
        @Override
        public void onOtpValidate(Boolean isValid) {
            // isValid is a boxed Boolean, so a null value throws on unboxing here.
            if(isValid){
                GeneralCore.hideSoftKeyboard(getActivity());
                verifyButton.changeButtonStatus(true,true);
            }else{
                verifyButton.changeButtonStatus(false,false);
            }
        }
    };

    /** Se asigna al texto de reenvío cuando expira el contador. */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((RegistryActivity)requireActivity()).showRegisterMessageFragment();
        }
    };

    /**
     * Botón "Verificar": pasa el código OTP a la actividad para su validación.
     * Oculta el link de reenvío.
     */
    private View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are ignored unless the code has exactly 6 characters. The resend link is
            // hidden and loading is shown before the code goes to the activity.
            if (otpInput.getCode() != null &&
                    otpInput.getCode().length() == 6){
                resendLink.setVisibility(View.GONE);
                verifyButton.setVisibleLoading(true);
                ((RegistryActivity)requireActivity()).validateCustomerOtp(otpInput.getCode());
            }
        }
    };

    /**
     * Formats the remaining time as mm:ss. For example 165000 ms gives 165 s, which is 2 min 45 s,
     * shown as "02:45". Integer division drops part seconds, so 999 ms shows "00:00".
     */
    private void showRemainingTime(long millisUntilFinished) {
        int segundosRestantes = (int) (millisUntilFinished / 1000);
        int minutos = segundosRestantes / 60;
        int segundos = segundosRestantes % 60;

        String tiempoFormateado = String.format("%02d:%02d", minutos, segundos);

        // Crear un SpannableString con el formato deseado
        SpannableString spannable = new SpannableString(tiempoFormateado);
        int length = tiempoFormateado.length();

        // Aplicar el color rojo a todo el texto
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(android.graphics.Color.RED);
        spannable.setSpan(colorSpan, 0, length, 0);

        timerText.setText(tiempoFormateado);

    }

    /**
     * Posting to the main looper makes the timer and its callbacks run on the UI thread, whatever
     * thread calls this. The timer runs 180000 ms and ticks every 1000 ms, about 180 ticks. Only
     * the latest timer is kept in countDownTimer.
     */
    public void startCountdown() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                countDownTimer = new CountDownTimer(180000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showRemainingTime(millisUntilFinished);
                    }

                    // On timeout the verify button is disabled and the resend text becomes a link
                    // back to the register message screen. A dialog with the timeout message is
                    // then shown.
                    @Override
                    public void onFinish() {
                        resendText.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
                        verifyButton.changeButtonStatus(false,false);
                        resendText.setOnClickListener(backClickListener);
                        DialogHelper.showMessageDialogWithRegistrationCall(
                                getActivity(),
                                getActivity(),
                                getString(StringIds.timeoutMessage),
                                getResources().getString(R.string.aceptar_dialog_button),
                                false,
                                false);
                    }
                }.start();
            }
        });

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public void loadObjects(View view){
        iconText = view.findViewById(ViewIds.iconText);
        contactText = view.findViewById(ViewIds.contactText);
        otpInput = view.findViewById(ViewIds.otpInput);
        verifyButton = view.findViewById(ViewIds.verifyButton);
        resendText = view.findViewById(ViewIds.resendText);
        resendLink = view.findViewById(ViewIds.resendLink);
        rootLayout = view.findViewById(ViewIds.rootLayout);
        titleText = view.findViewById(ViewIds.titleText);
        timerText = view.findViewById(ViewIds.timerText);
        // A contact point of exactly "1" selects the SMS icon and getMiddleName. Any other value
        // selects the email icon and getSecondName.
        if (((RegistryActivity)requireActivity()).getContactPoint().equals("1")){
            iconText.setText(getResources().getString(R.string.icon_sms));
            contactText.setText(((RegistryActivity)requireActivity()).getMiddleName());
        }else{
            iconText.setText(getResources().getString(R.string.icon_email));
            contactText.setText(((RegistryActivity)requireActivity()).getSecondName());
        }
        verifyButton.setButtonText("VERIFICAR");
        // The button starts disabled and is enabled only by the OTP callback reporting a valid
        // code.
        verifyButton.changeButtonStatus(false,false);
        verifyButton.setOnClickListener(verifyClickListener);
        otpInput.setCallback(otpValidateListener);
        startCountdown();

        AnalyticsEvents.tagEvent(((RegistryActivity)getActivity()).getFirebaseAnalytics(),
                "evt_General_visited_view",
                getActivity(),
                AnalyticsEvents.registerVerify,
                null,
                ((RegistryActivity)getActivity()).getUserData());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // loadObjects runs on every view creation, so recreating the view restarts the countdown
        // and tags the analytics event again.
        View view = inflater.inflate(LayoutIds.validateFragment, container, false);
        loadObjects(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }
}
