/*
 * Runs the phone-number sign-in screen, where the user enters a number behind a fixed "+57 "
 * prefix and ticks the terms and data-policy boxes before Continue goes ahead. Every text change
 * and every box toggle runs formatPhoneInput, which keeps the prefix, inserts a missing space and
 * restyles the icons and the Continue button. onClick repeats the checks and either opens a dialog
 * or calls continueWithPhone, which saves the number and asks SignInActivity to show the welcome
 * screen. Dialog results come back through dialogListener, keyed by action string. While resumed,
 * the fragment is registered on the app event bus, so login and OTP results reach the @Subscribe
 * methods.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.GenerateOtpResponse;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.PhoneUser;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Login.SignInActivity;
import com.ixnerio.customers.Views.Util.BusMessage;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.UtilMessages;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.util.ConstantListCore;

import logging.AppLogger;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * The host must be a SignInActivity, because several methods cast requireActivity() to it.
 * onAttach also requires it to implement FragmentInteractionListener.
 */
public class SignInFragment extends Fragment
        implements
        View.OnClickListener,
        DialogActionListener {

    Unbinder unbinder;

    private EditText phoneInput;
    private Button continueButton;
    private LinearLayout formLayout;
    private TextView versionText;
    private LinearLayout loadingLayout;
    private ImageView validPhoneIcon;
    private TextView backText;
    private ImageView invalidPhoneIcon;
    private AppCompatCheckBox termsCheckBox;
    private AppCompatCheckBox dataPolicyCheckBox;
    private AppCompatCheckBox thirdCheckBox;
    private AppCompatCheckBox fourthCheckBox;
    private TextView dataPolicyText;
    private TextView termsText;

    private FragmentInteractionListener listener;
    private Axa_ViewModel viewModel;
    private User user;
    /**
     * Passed to SignInActivity.showValidateCode when a dialog with the "success" action is
     * clicked.
     */
    String validateCodeTag = "validateCodeFragment";
    /**
     * Filled from the "numberPhone" argument in onCreateView. A 13-character value gets a space
     * after its first three characters.
     */
    private String numberPhone;
    private PhoneUser phoneUser;
    /**
     * Full trimmed input, such as "+57 3001234567", set by continueWithPhone. The "success" dialog
     * case and POST_OTP_SUCCESS call phone.substring(4), so they need continueWithPhone to have
     * run first.
     */
    private String phone;
    /**
     * Counts ticked consent boxes, raised and lowered in onClick and never taken below zero.
     */
    private int checkedCount = 0;

    /**
     * Left empty: every dialog opened here passes dialogListener, so button clicks arrive there
     * instead.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String actionType, String value) {

    }


    /**
     * Runs formatPhoneInput on each toggle of the terms or data-policy box, so the Continue
     * button's look follows the box states without the number being edited.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            formatPhoneInput(phoneInput.getText().toString());
        }
    };


    /**
     * Handles the dialogs opened from this fragment, keyed by the action string passed to
     * General.showDialog. actionType must not be null, because switching on a null String
     * throws NullPointerException. Actions with no case here are ignored.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String actionType, String value) {
            switch (actionType) {
                case "success":
                    // Same preferences file and keys that continueWithPhone and validatePostOTP
                    // write.
                    SharedPreferences sharedPref = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // substring(4) drops the "+57 " prefix, so "+57 3001234567" is stored as
                    // "3001234567".
                    editor.putString("phone", phone.substring(4));
                    editor.putString("initial", "ok");
                    editor.apply();
                    ((SignInActivity) requireActivity()).showValidateCode(validateCodeTag);
                    break;
                case "numberFile":
                    // Clearing the field fires the TextWatcher with length 0, and formatPhoneInput
                    // then puts "+57 " back.
                    phoneInput.setText("");
                    General.toggleKeyboard(getActivity());
                    break;
                case "numberIncomplete":
                    phoneInput.requestFocus();
                    General.toggleKeyboard(getActivity());
                    break;
                case "failure":
                    // Only the positive button hides the loading overlay; any other button leaves
                    // it as it is.
                    if (buttonType == DialogButtonType.POSITIVE) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };


    /**
     * Formatea la entrada de texto del número telefónico ingresado por el usuario.
     *
     * @param charSequence El texto ingresado por el usuario
     */
    private void formatPhoneInput(String charSequence) {
        // Verificar si la longitud del texto es menor a 4
        if (charSequence.length() < 4) {
            // Si el texto ingresado es "3"
            if (charSequence.equals("3")) {
                // Configurar el texto como "+57 3" y seleccionar el cursor al final
                phoneInput.setText("+57 " + charSequence);
                // setText fires the TextWatcher again, so this method re-enters with "+57 3".
                // Index 5 places the cursor just after the 3.
                phoneInput.setSelection(5);
            } else { // En cualquier otro caso
                // Configurar el texto como "+57 " y seleccionar el cursor al final
                phoneInput.setText("+57 ");
                // Index 4 is the end of "+57 ". Any text shorter than four characters, including
                // an empty field, is replaced by the bare prefix.
                phoneInput.setSelection(4);
            }
        }

        // Si la longitud del texto es 13 y comienza con "+57" y el carácter en la posición 3 no es espacio
        if (charSequence.length() == 13 && charSequence.startsWith("+57") && !charSequence.substring(3, 4).equals(" ")) {
            // Insertar un espacio en la posición 3
            phoneInput.setText(phoneInput.getText().insert(3, " "));
        }

        // Si la longitud del texto es 14 y el número de teléfono no es inválido
        if (charSequence.length() == 14 && !isPhoneInvalid(phoneInput)) {
            // Establecer la visibilidad de las imágenes y colores de texto y botón
            validPhoneIcon.setVisibility(View.VISIBLE);
            // Reached only for 14 characters, "+57 " plus ten digit-only characters. For example,
            // "+57 3001234567" passes isPhoneInvalid and shows the valid icon.
            invalidPhoneIcon.setVisibility(View.GONE);
            continueButton.setTextColor(getResources().getColor(DrawableIds.buttonTextEnabled));
            phoneInput.setTextColor(getResources().getColor(DrawableIds.primaryColor));

            // Si los checkbox de términos y de política de datos están marcados
            if (termsCheckBox.isChecked() && dataPolicyCheckBox.isChecked()) {
                // Cambiar el color del texto y el fondo del botón
                continueButton.setTextColor(getResources().getColor(DrawableIds.buttonTextEnabled));
                // Continue looks enabled only when the number is valid and both boxes are ticked.
                // The button still takes clicks either way, and onClick repeats every check.
                continueButton.setBackground(getResources().getDrawable(ColorIds.buttonEnabledBackground, null));
            } else {
                // En caso contrario, cambiar el color del texto y el fondo del botón
                continueButton.setTextColor(getResources().getColor(DrawableIds.primaryColor));
                continueButton.setBackground(getResources().getDrawable(ColorIds.buttonDisabledBackground, null));
            }

            // Ocultar el teclado
            General.hideKeyboard(getActivity());
        } else {
            // En caso contrario, establecer la visibilidad de las imágenes y colores de texto y botón
            validPhoneIcon.setVisibility(View.GONE);
            // Covers every other length, and 14-character input with a non-digit after the prefix.
            invalidPhoneIcon.setVisibility(View.VISIBLE);
            phoneInput.setTextColor(getResources().getColor(DrawableIds.inactiveText));
            continueButton.setTextColor(getResources().getColor(DrawableIds.primaryColor));
            continueButton.setBackground(getResources().getDrawable(ColorIds.buttonDisabledBackground, null));
        }
    }


    /**
     * Otto delivers posted String events here, but only "ERROR LOGIN" leads to anything, the
     * failure dialog.
     */
    @Subscribe
    public void loginFailServer(String event) {
        if (event.equals("ERROR LOGIN")) {
            showFailureDialog();
        }
    }

    /**
     * Receives User objects posted on the bus while this fragment is registered, between onResume
     * and onPause.
     */
    @Subscribe
    public void loginInServer(User user) {
        onUserLoaded(user);
    }

    private void onUserLoaded(User user) {
        // A null user, or one without nombrePrimer, is ignored, so the screen stays where it is.
        if (user == null || user.nombrePrimer == null) {
            return;
        }
        AppLogger.log("userInFragment " + user.nombrePrimer);
        continueWithPhone();
    }

    /**
     * Returns true at the first non-digit after index 4; for example, "+57 300-123456" fails on
     * '-'. Text shorter than four characters makes substring throw
     * StringIndexOutOfBoundsException. Exactly "+57 " leaves an empty suffix and returns false.
     */
    public static boolean isPhoneInvalid(EditText editText) {
        String numberPhone = editText.getText().toString();
        String sub = numberPhone.substring(4, numberPhone.length());
        for (int i = 0; i < sub.length(); i++) {
            if (Character.isDigit(sub.charAt(i))) {
                continue;
            } else {
                return true;
            }
        }
        return false;
    }

    private void openDataPolicy() {
        SignInActivity activity = (SignInActivity) requireActivity();
        activity.showPersonalDataConditions();
    }

    /**
     * The back link calls the same SignInActivity method as openTerms, showTermsAndConditions.
     */
    private void goBack() {
        SignInActivity activity = (SignInActivity) requireActivity();
        activity.showTermsAndConditions();
    }

    private void openTerms() {
        SignInActivity activity = (SignInActivity) requireActivity();
        activity.showTermsAndConditions();
    }

    /**
     * Reached from a valid Continue click or from a User event with a first name, and ends by
     * asking SignInActivity for the welcome screen.
     */
    private void continueWithPhone() {
        phoneUser = new PhoneUser();
        phone = phoneInput.getText().toString().trim();
        // Stores the number without its "+57 " prefix, with idNegocio fixed at 1.
        phoneUser.phoneNumber = phone.substring(4);
        phoneUser.idNegocio = 1;
        SharedPreferences sharedPref = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("phone", phone.substring(4));
        editor.putString("initial", "ok");
        // apply() writes the preferences in the background and does not wait before the screen
        // changes.
        editor.apply();
        ((SignInActivity) requireActivity()).showWellcome();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so state comes in
     * through newInstance's arguments rather than here.
     */
    public SignInFragment() {

    }

    /**
     * Puts the number under "numberPhone", which onCreateView reads and may reformat.
     */
    public static SignInFragment newInstance(String numberPhone) {
        SignInFragment fragment = new SignInFragment();
        Bundle args = new Bundle();
        args.putString("numberPhone", numberPhone);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the "failure" action, so tapping its positive button hides loadingLayout in
     * dialogListener.
     */
    private void showFailureDialog() {
        General.showDialog(
                getContext(),
                getActivity(),
                getString(StringResources.loginFailMessage),
                "failure",
                getString(StringResources.dialogButtonText),
                "",
                dialogListener
        );
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement
        // FragmentInteractionListener. The reference is cleared again in onDetach.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View view) {
        // Ignorar clics repetidos en menos de un segundo
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // Clicks within 1000 ms of the last accepted click are dropped, using elapsedRealtime
            // so that wall-clock changes do not affect the gap.
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int id = view.getId();

        // The checks run in order: full valid input first, then empty, then wrong length, then
        // each unticked box. Only the first matching branch opens its dialog.
        if (id == ItemIds.continueButton) {
            // Accepts only 14 characters with both boxes ticked; the digit check below then
            // decides between continueWithPhone and an error dialog.
            if (phoneInput.length() == 14 && termsCheckBox.isChecked() && dataPolicyCheckBox.isChecked()) {
                if (isPhoneInvalid(phoneInput)) {
                    String message = String.format(
                            "Número de teléfono inválido.",
                            phoneInput.getText().toString());
                    // The "numberFile" action makes dialogListener clear the field, and
                    // formatPhoneInput then restores the prefix.
                    General.showDialog(
                            getContext(),
                            getActivity(),
                            message,
                            "numberFile",
                            getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                            "",
                            dialogListener
                    );
                } else {
                    continueWithPhone();
                }
            } else if (phoneInput.length() == 0) {
                // The "numberIncomplete" action returns focus to the field and toggles the
                // keyboard.
                String message = "El número telefonico es obligatorio.";
                General.showDialog(
                        getContext(),
                        getActivity(),
                        message,
                        "numberIncomplete",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
            } else if (phoneInput.length() != 14) {
                // Any length other than 0 or 14 ends here; for example, "+57 300123456" has 13
                // characters.
                String message = String.format("Número de teléfono inválido.", phoneInput.getText().toString());
                General.showDialog(
                        getContext(),
                        getActivity(),
                        message,
                        "numberIncomplete",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
            } else if (!termsCheckBox.isChecked()) {
                // dialogListener has no case for this action or for "dataPolicyNotCheched", so
                // their buttons only close the dialog.
                String message = "Debes aceptar los Términos y Condiciones.";
                General.showDialog(
                        getContext(),
                        getActivity(),
                        message,
                        "tycNotCheched",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
            } else if (!dataPolicyCheckBox.isChecked()) {
                String message = "Debes aceptar la Política de Datos.";
                General.showDialog(
                        getContext(),
                        getActivity(),
                        message,
                        "dataPolicyNotCheched",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
            }
        } else if (id == ItemIds.backText) {
            goBack();
        } else if (id == ItemIds.termsCheckBox) {
            // Keeps checkedCount at zero or above, then runs formatPhoneInput again so the button
            // style follows the box.
            if (termsCheckBox.isChecked()) {
                checkedCount++;
            } else {
                if (checkedCount > 0) {
                    checkedCount--;
                }
            }
            formatPhoneInput(phoneInput.getText().toString());
        } else if (id == ItemIds.dataPolicyCheckBox) {
            if (dataPolicyCheckBox.isChecked()) {
                checkedCount++;
            } else {
                if (checkedCount > 0) {
                    checkedCount--;
                }
            }
            formatPhoneInput(phoneInput.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to this fragment, so it lasts across configuration changes but
        // is not shared with the activity.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        FirebaseAuth.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.signInLayout, container, false);

        // The binding is released in onDestroyView. The views themselves are looked up below with
        // findViewById.
        unbinder = ButterKnife.bind(this, view);

        //Views
        phoneInput = view.findViewById(ItemIds.phoneInput);
        continueButton = view.findViewById(ItemIds.continueButton);
        formLayout = view.findViewById(ItemIds.formLayout);
        versionText = view.findViewById(ItemIds.versionText);
        loadingLayout = view.findViewById(ItemIds.loadingLayout);
        validPhoneIcon = view.findViewById(ItemIds.validPhoneIcon);
        backText = view.findViewById(ItemIds.backText);
        invalidPhoneIcon = view.findViewById(ItemIds.invalidPhoneIcon);
        termsCheckBox = view.findViewById(ItemIds.termsCheckBox);
        dataPolicyCheckBox = view.findViewById(ItemIds.dataPolicyCheckBox);
        thirdCheckBox = view.findViewById(ItemIds.thirdCheckBox);
        fourthCheckBox = view.findViewById(ItemIds.fourthCheckBox);
        dataPolicyText = view.findViewById(ItemIds.dataPolicyText);
        termsText = view.findViewById(ItemIds.termsText);

        // Only Continue and the back link use this class's onClick; the boxes report through
        // checkedChangeListener, set further down.
        continueButton.setOnClickListener(this);
        backText.setOnClickListener(this);
        user = ((SignInActivity) getActivity()).getSignInUser();

        String server = ConstantListCore.SERVIDOR_ENUSO;

        // Shows "Versión <app version> - <server>", where WordUtils.capitalize turns the first
        // letter of each word in the server name to upper case.
        versionText.setText(String.format("Versión %s - %s", UtilMessages.getVersionName(getContext(), getActivity()), org.apache.commons.lang3.text.WordUtils.capitalize(server)));

        if (getArguments() != null) {
            numberPhone = getArguments().getString("numberPhone");
            // Turns a 13-character number such as "+573001234567" into "+57 3001234567". Other
            // non-null values are shown unchanged.
            if (numberPhone != null && !numberPhone.equals("") && numberPhone.length() == 13) {
                numberPhone = numberPhone.substring(0, 3) + " " + numberPhone.substring(3, 13);

            }
        }

        // The TextWatcher is attached only after this, so the initial text does not go through
        // formatPhoneInput.
        if (numberPhone != null) {
            phoneInput.setText(numberPhone);
        } else {
            phoneInput.setTextColor(getResources().getColor(DrawableIds.inactiveText));
            phoneInput.setText("+57 ");
            phoneInput.setSelection(4);
        }


        // onTextChanged runs formatPhoneInput with the new text, so typing, deleting and setText
        // calls made inside that method all go back through it.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                formatPhoneInput(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        termsCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        dataPolicyCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        String textTyc = getResources().getString(StringResources.termsAndConditionsText);
        SpannableString stringSpannable = new SpannableString(textTyc);

        String termsConditionsText = "términos y condiciones";
        // indexOf returns -1 if the resource text lacks this exact phrase, and setSpan then throws
        // IndexOutOfBoundsException.
        int startTermsConditions = stringSpannable.toString().indexOf(termsConditionsText);

        ClickableSpan clickableSpanTermsConditions = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onTermsClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(DrawableIds.primaryColor));
            }
        };

        SpannableString spanTermsConditions = new SpannableString(stringSpannable);
        spanTermsConditions.setSpan(clickableSpanTermsConditions, startTermsConditions,
                startTermsConditions + termsConditionsText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(spanTermsConditions);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the press color on the linked words.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setEnabled(true);

        //Política de uso de datos personales
        String textDataPolicy = getResources().getString(StringResources.dataPolicyLinkText);
        SpannableString spannableDataPolicy = new SpannableString(textDataPolicy);

        String dataPolicyLabel = "uso de mis datos personales";
        // Same rule as the terms link: the data-policy resource text must contain this exact
        // phrase, or setSpan throws.
        int startDataPolicy = spannableDataPolicy.toString().indexOf(dataPolicyLabel);

        ClickableSpan spanDataPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                onDataPolicyClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(DrawableIds.primaryColor));
            }
        };

        SpannableString spannableStringDataPolicy = new SpannableString(spannableDataPolicy);
        spannableStringDataPolicy.setSpan(spanDataPolicy, startDataPolicy,
                startDataPolicy + dataPolicyLabel.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dataPolicyText.setText(spannableStringDataPolicy);
        dataPolicyText.setMovementMethod(LinkMovementMethod.getInstance());
        dataPolicyText.setHighlightColor(Color.TRANSPARENT);
        dataPolicyText.setEnabled(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here, together with registering in onResume, limits bus deliveries to the
        // time the fragment is in the foreground.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
        General.hideKeyboard(getActivity());
    }

    /**
     * Holds the time of the last accepted click for the debounce in onClick. Its starting value of
     * 0 lets the first click through.
     */
    private long lastClickTime = 0;

    @Subscribe
    public void validatePostOTP(BusMessage msg) {
        // The loading overlay is hidden before the switch, so this happens for every action,
        // including ones with no case.
        loadingLayout.setVisibility(View.GONE);
        // A null action makes the String switch throw NullPointerException.
        switch (msg.getAction()) {
            case "POST_OTP_SUCCESS":

                SharedPreferences sharedPref = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE); // 0 - for private mode
                SharedPreferences.Editor editor = sharedPref.edit();
                // Needs phone to have been set by continueWithPhone, since substring is called on
                // it.
                editor.putString("phone", phone.substring(4));
                editor.putString("initial", "ok");
                editor.apply();

                ((SignInActivity) requireActivity()).showWellcome();
                break;
            case "POST_OTP_ERROR":
                String otpMessageError = getResources().getString(StringResources.postOtpErrorMessage);
                General.showDialog(
                        getContext(),
                        getActivity(),
                        otpMessageError,
                        "numberFile",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
                break;
            case "POST_OTP_FAIL":
                // For this action the message data must be a GenerateOtpResponse, or the cast
                // throws ClassCastException.
                GenerateOtpResponse body = (GenerateOtpResponse) msg.getData();
                String message = UtilMessages.getOtpErrorMessage(body);
                General.showDialog(
                        getContext(),
                        getActivity(),
                        message,
                        "numberFile",
                        getResources().getString(customers.ixnerio.com.core.R.string.aceptar_dialog_button),
                        "",
                        dialogListener
                );
                break;
        }
    }

    private void onDataPolicyClick() {
        openDataPolicy();
    }

    private void onTermsClick() {
        openTerms();
    }
}
