/*
 * Drives the one-time-code step of the account recovery flow: it reads the flow kind and contact
 * method from its arguments, styles the screen, and starts a five-minute countdown before the
 * resend link becomes active. The OTP widget reports validity through a callback that enables or
 * disables the verify button. Pressing the button with a six-digit code either shows a result
 * dialog or asks the host activity to open the next fragment. The timer, button and several labels
 * are static, so every instance shares them, and they point at the most recently inflated layout.
 */
package com.ixnerio.customers.Views.Fragments.RecoveryPassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.dialog.DialogHelper;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import commonresources.StringIds;
import commonresources.ViewIds;

import com.ixnerio.customers.Repository.Room.Entity.Usuarios.ChangePasswordGetDataResponse;
import com.ixnerio.customers.Views.Activities.RescoveryPassword.RecoveryPasswordactivity;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.OtpValidateItem;
import customers.ixnerio.com.core.Views.Interfaces.OnOTPValidate;
import customers.ixnerio.com.core.util.GeneralCore;

public class ValidateFragment extends Fragment {
  

    /**
     * Custom code-entry widget; it reports validity through onOtpValidate and supplies the code
     * read by the verify listener.
     */
    private OtpValidateItem otp_item;
    /**
     * Static, so the listener and callback always reach the button of the last layout passed to
     * loadObjects.
     */
    private static ButtonItem button;
    private TextView resend_code;
    private static TextView resend_label_code;
    private ChangePasswordGetDataResponse changePassword;
    private TextView mainResendLabel;
    private static TextView contact;
    /**
     * Static single slot for the running countdown; cancelTimer clears it and startCountdown
     * overwrites it.
     */
    private static CountDownTimer countDownTimer;
    /** Tipo de contacto con el usuario durante el registro (ej. "phone", "email"). */
    private String contactMethodSelected;
    /** Contenedor principal de los elementos de la validación del OTP. */
    private LinearLayout clearForm;
    /** Contenedor de la selección de tipo de contacto (teléfono/correo). */
    private LinearLayout contactSelectionContainer;
    /** Icono que representa el método de contacto seleccionado. */
    private ImageView contactIcon;
    /** Contenedor que envuelve el primer plano visual de la selección de contacto. */
    private LinearLayout actionButtonContainer;
    /** Enlace de texto de ayuda. */
    private AppCompatTextView linktext;
    /** Texto que muestra el tiempo restante antes de reenviar el código. */
    private static TextView timeSend;
    /** Texto de encabezado de la pantalla. */
    private TextView txtHeader;
    /** Título principal de la validación. */
    private AppCompatTextView txtPrincipal;

    /** Opción actual activa en el flujo. */
    private String option;
    /**
     * Listener para validar el OTP (One-Time Password).
     */
    private OnOTPValidate onOtpValidate = new OnOTPValidate() {
        // A valid code hides the keyboard and enables the verify button, and an invalid one
        // disables it again, so the button tracks the widget's current state.
        @Override
        public void onOtpValidate(Boolean valid) {

            if (valid){
                GeneralCore.hideSoftKeyboard(getActivity());
                button.changeButtonStatus(true, true);

            }else {
                button.changeButtonStatus(false, false);
            }
        }
    };


    /**
     * Listener para validar la acción de reenviar un código OTP cuando el usuario presiona.
     */
    private View.OnClickListener onButtonResendListener = this::onNavigateClick;

    /**
     * Listener para validar la verificación del OTP.
     */
    private View.OnClickListener onButtonVerifyListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Only a non-null code of exactly six characters proceeds; anything else makes the
                // click do nothing, with no message.
                if (otp_item.getCode()!=null && otp_item.getCode().length()==6) {
                    // option must be non-null here, since equals is called on it directly.
                    if (option.equals("recordar_usuario")) {
                        cancelTimer();
                        resend_label_code.setVisibility(View.GONE);
                        Log.e("TAG", "recordar_usuario: "+option);
                        int color = ContextCompat.getColor(getContext(), R.color.AzulAXAv1);  // Asegúrate de que esté en res/values/colors.xml

                        String textoCompleto = "¡Tu usuario fue enviado a tu correo electrónico registrado user***@mail.example \n\nAsegúrate de revisar la bandeja de entrada y el spam / correo no deseado.";

                        SpannableString spannableString = new SpannableString(textoCompleto);

                        // Posiciones del correo dentro del mensaje
                        int inicio = 59;
                        // The color covers characters 59 up to but not including 79 of the literal
                        // above; if the message text changes, both offsets must be recomputed, or
                        // the color lands on the wrong characters or setSpan throws once an index
                        // passes the text length.
                        int fin = 79;

                        spannableString.setSpan(new ForegroundColorSpan(color), inicio, fin, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The last argument is a tag string passed through to DialogHelper
                        // alongside the styled message, title and button label.
                        DialogHelper.showAccountActionDialog(
                                getContext(),
                                getActivity(),
                                spannableString,
                                "Recordatorio de Usuario",
                                "ACEPTAR",
                                 "Recordar_Usuario"
                        );

                    } else if (option.equals("desbloquear_usuario")) {
                        cancelTimer();
                        Log.e("TAG", "desbloquear_usuario: "+option);
                        String textoCompleto = "Te invitamos a iniciar sesión con tu contraseña actual.\n\nHemos enviado un correo electrónico confirmando este proceso, asegúrate de revisar la bandeja de entrada y el spam / correo no deseado.";
                        SpannableString spannableString = new SpannableString(textoCompleto);
                        // Bold covers characters 0 up to but not including 55; like the offsets
                        // above, this must be updated if the message changes.
                        spannableString.setSpan(
                                new StyleSpan(Typeface.BOLD),
                                0,
                               55,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                        DialogHelper.showAccountActionDialog(
                                getContext(),
                                getActivity(),
                                spannableString,
                                "¡Tu cuenta ha sido desbloqueada exitosamente!",
                                "ACEPTAR",
                                "Desbloquear_Cuenta"
                        );

                    }
                    else {
                        // Every option other than the two above reaches this branch,
                        // "restablecer_contraseña" included; the host must be a
                        // RecoveryPasswordactivity, or the cast throws ClassCastException.
                        resend_label_code.setVisibility(View.GONE);
                        Log.e("TAG", "restablecer_contraseña: "+option);
                        RecoveryPasswordactivity activity = (RecoveryPasswordactivity) requireActivity();
                        activity.openSetPasswordFragment(option);
                        cancelTimer();
                    }

                }
        }
    };




    /**
     * Actualiza la interfaz de usuario con el ícono y el color de fondo correspondiente al método de contacto seleccionado.
     * Si el método es "phone", se usa el ícono de teléfono; si es "email", se usa el de correo.
     */
    private void setupContactImage() {
        // Comparing from the constant tolerates a null contactMethodSelected; any value other than
        // "phone" or "email" leaves the layout's own backgrounds and icon untouched.
        if ("phone".equals(contactMethodSelected)) {

            //Cambiar fondo del recuadro.
            clearForm.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
            contactSelectionContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));

            //Fondo
            contactSelectionContainer.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));

            //Cambia imagen
            contactIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_cel_resgistro));
            actionButtonContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));

        } else if ("email".equals(contactMethodSelected)) {

            //Cambiar fondo del recuadro.
            clearForm.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
            contactSelectionContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));

            //Fondo
            contactSelectionContainer.setBackgroundColor(getContext().getResources().getColor(R.color.AzulAXAv1));

            //Cambia imagen email
            contactIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_email_white));
            actionButtonContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_blue_axa));
        }
    }


    /**
     * Navega a la pantalla para volver a ingresar el contacto.
     */
    private void onNavigateClick(View view) {
        // Sends the user back to the code-request screen with the same option; this listener is
        // attached to resend_code only when the countdown finishes.
        RecoveryPasswordactivity activity = (RecoveryPasswordactivity) requireActivity();
        activity.openGetOtpFragment(option);
    }

    /**
     * Static so it can be called without an instance; clearing the field makes repeated calls
     * harmless no-ops.
     */
    public static void cancelTimer(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Establece el enlace de texto en el que el segmento "Haz clic aquí" es clickeable.
     */
    private void setupLinkEnviada() {
        String texto = getResources().getString(StringIds.Enviaremos);
        String tittleTexto = "Haz clic aquí";
        SpannableString spannable = new SpannableString(texto);
        SpannableString spannable2 = new SpannableString(spannable);
        String textOriginal = spannable.toString();
        // The Enviaremos string must contain "Haz clic aquí"; otherwise start is -1 and setSpan
        // below throws.
        int start = textOriginal.indexOf(tittleTexto);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.AzulAXAv1));
            }
        };
        spannable2.setSpan(clickableSpan, start, start + tittleTexto.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linktext.setText(spannable2);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the phrase
        // would look like a link but not react.
        linktext.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent highlight keeps a colored box from flashing over the phrase when it is
        // tapped.
        linktext.setHighlightColor(Color.TRANSPARENT);
        linktext.setEnabled(true);
    }


    /**
     * The bundle is empty; the caller must put "option" and "selected_option" into it before
     * onCreate reads them, because loadObjects dereferences option.
     */
    public static ValidateFragment newInstance() {
        ValidateFragment fragment = new ValidateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    //Inicializamos
    private void loadObjects(View view) {
        txtHeader = view.findViewById(ViewIds.headerText);
        mainResendLabel = view.findViewById(ItemIds.mainResendLabel);
        otp_item = view.findViewById(ItemIds.otpItem);
        button = view.findViewById(ItemIds.actionButton);
        resend_code = view.findViewById(ItemIds.resendCode);
        resend_label_code = view.findViewById(ItemIds.resendLabelCode);
        clearForm = view.findViewById(ItemIds.clearForm);
        contactSelectionContainer = view.findViewById(ItemIds.contactSelectionContainer);
        contactIcon = view.findViewById(ItemIds.contactIcon);
        actionButtonContainer = view.findViewById(ItemIds.actionButtonContainer);
        linktext = view.findViewById(ItemIds.linkText);
        contact = view.findViewById(ViewIds.contactText);
        timeSend = view.findViewById(ViewIds.timeText);
        txtPrincipal = view.findViewById(ViewIds.titleText);

        // Recovery data saved earlier in the flow is read from the "MyPrefsFile" preferences as
        // JSON.
        SharedPreferences optionOfuscPassJson = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String changePasswordJson = optionOfuscPassJson.getString("OFUSC_DATA_RECOVERY_PASS_PREF", "");

        // A missing key yields the "" default, so changePassword stays null unless data was
        // stored.
        if (changePasswordJson != null && !changePasswordJson.isEmpty()) {
            changePassword = new Gson().fromJson(changePasswordJson, ChangePasswordGetDataResponse.class);

        }


        // Runs only after every findViewById above, because it styles clearForm,
        // contactSelectionContainer, contactIcon and actionButtonContainer.
        setupContactImage();
        // The countdown starts only for the three known options; with any other value no timer
        // runs, so the resend link never gets its listener.
        if(option.equals("restablecer_contraseña")) {
            startCountdown();
            Log.e("TAG", "restablecer_contraseña: "+option);
            txtPrincipal.setText(getString(StringIds.recuperar_contrasena));
        }else if (option.equals("recordar_usuario")){
            startCountdown();
            Log.e("TAG", "recordar_usuario: "+option);
            txtPrincipal.setText("Recordar Usuario");
        } else if (option.equals("desbloquear_usuario")) {
            startCountdown();
            Log.e("TAG", "desbloquear_usuario: "+option);
            txtPrincipal.setText("Desbloquear Cuenta");
        }
        button.setButtonText("VERIFICAR");
        // The button starts disabled and is enabled only through onOtpValidate once the widget
        // reports a valid code.
        button.changeButtonStatus(false, false);
        button.setOnClickListener(onButtonVerifyListener);
        otp_item.setCallback(onOtpValidate);

        setupLinkEnviada();
    }


    private static void showTimeLeft(long millisUntilFinished) {
        // Splits the remaining time into whole minutes and seconds, e.g. 125000 ms → 125 s → 2
        // minutes and 5 seconds → "02:05".
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String hours = String.format("%02d:%02d", minutes, seconds);
        SpannableString spannable = new SpannableString(hours);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, hours.length(), 0);
        // The plain string is shown, so the red span built on the line above does not appear on
        // screen.
        timeSend.setText(hours);

    }

    public void startCountdown() {

        // 300000 ms is five minutes; the timer ticks once per 1000 ms, updating the label each
        // second.
        long TIEMPO = 300000;
        // Posting to the main looper creates the CountDownTimer on the main thread, so its ticks
        // and finish run where views may be changed, even if startCountdown is called from another
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                countDownTimer = new CountDownTimer(TIEMPO, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showTimeLeft(millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        // Resend only becomes clickable and turns blue once the full five minutes
                        // have elapsed.
                        resend_code.setOnClickListener(onButtonResendListener);
                        resend_code.setTextColor(getResources().getColor(R.color.AzulAXAv1));

                    }
                };
                countDownTimer.start();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and loadObjects would then fail on
        // option.equals.
        if (getArguments() != null) {
            contactMethodSelected = getArguments().getString("selected_option");
            option    = getArguments().getString("option");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View itemView = inflater.inflate(LayoutIds.VALIDATE_FORM, container, false);
        loadObjects(itemView);
        return itemView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared timer when the view goes away, so its ticks no longer write into the
        // static labels of a discarded layout.
        cancelTimer();
    }
}
