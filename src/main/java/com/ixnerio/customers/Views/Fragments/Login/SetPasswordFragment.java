/*
 * Collects a new password and its confirmation, and lets the user continue only when the two match
 * and the password fits a pattern loaded from shared preferences. loadObjects reads the
 * "REGEX_PASSWORD_PREF" JSON once to get the full pattern and a minimum length, then attaches
 * watchers to both fields. Every keystroke in either field calls updateValidationState, which
 * rebuilds every check from the current texts, repaints the rule indicators and error labels, and
 * stores the outcome in formValid. The continue button's listener reads formValid and passes the
 * password and option to LogInActivity.changeRecoveredPassword.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.google.android.material.textfield.TextInputEditText;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import passwordresources.ViewIds;

public class SetPasswordFragment extends Fragment {

    // Password
    private TextInputEditText passwordInput;

    // ConfirmPassword
    private TextInputEditText confirmPasswordInput;
    private TextView passwordRequiredError;
    private TextView passwordMatchError;

    // Rules
    private AppCompatTextView uppercaseRule;
    private AppCompatTextView lowercaseRule;
    private AppCompatTextView digitRule;
    private AppCompatTextView specialCharRule;
    private AppCompatTextView lengthRule;
    private LinearLayout rulesContainer;
    /**
     * Set on each updateValidationState call and read by submitClickListener. It is false until
     * the first edit.
     */
    private boolean formValid = false;

    //ContinueButton
    private ButtonItem continueButton;

    //Variables de control
    private String selectedOption;
    /**
     * Stays 0 when no length can be parsed, and then the length rule passes for any text,
     * including empty.
     */
    private int minLength = 0;
    private String option;

    //REGEX for Validations
    private String minLongitude = "";
    /**
     * Holds the whole-text pattern. It stays empty when the preference is missing, is not JSON, or
     * lacks "REGEX_PASSWORD", because optString returns an empty string for a missing key.
     */
    private String regexPassword;

    /**
     * Stores the flow under the key "option", which onCreate reads back.
     */
    public static SetPasswordFragment newInstance(String selectedOption) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putString("option", selectedOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragmentSetPassword, container, false);

        // Cargar Objetos
        loadObjects(view);

        return view;
    }

    private void loadObjects(View view) {
        //Componentes de los Inputs
        passwordInput = view.findViewById(ItemIds.passwordInput);
        confirmPasswordInput = view.findViewById(ItemIds.confirmPasswordInput);
        passwordRequiredError = view.findViewById(ViewIds.passwordError);
        passwordMatchError = view.findViewById(ViewIds.confirmPasswordError);
        lengthRule = view.findViewById(ItemIds.lengthRule);
        continueButton = view.findViewById(ItemIds.continueButton);

        //Componentes Especificos
        uppercaseRule = view.findViewById(ItemIds.uppercaseRule);
        lowercaseRule = view.findViewById(ItemIds.lowercaseRule);
        digitRule = view.findViewById(ItemIds.digitRule);
        specialCharRule = view.findViewById(ItemIds.specialCharRule);
        rulesContainer = view.findViewById(ItemIds.rulesContainer);

        //Condicional por Opción
        if (option.equals("recordar_contraseña")) {
            // Any other option keeps the button text set by the layout.
            continueButton.setButtonText("REGISTRARME");
            Log.e("recordar_contraseña", option);
        } else if (option.equals("desbloquear_usuario")) {
            continueButton.setButtonText("CONTINUAR");
            Log.e("desbloquear_usuario", option);
        }

        // Estados Iniciales del Input
        continueButton.changeButtonStatus(false, true);
        // The button was just disabled; only updateValidationState enables it, and the listener
        // also rechecks formValid.
        continueButton.setOnClickListener(submitClickListener);

        //REGEX
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String regexPasswordStr = prefs.getString("REGEX_PASSWORD_PREF", "");

        regexPassword = "";

        try {
            // The empty default is not valid JSON, so JSONObject throws and the catch leaves
            // regexPassword empty.
            JSONObject json = new JSONObject(regexPasswordStr);
            regexPassword = json.optString("REGEX_PASSWORD");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //REGEX de LONGITUD
        String regexLongitudePassword = prefs.getString("REGEX_PASSWORD_PREF", "");

        try {
            JSONObject json = new JSONObject(regexLongitudePassword);

            minLongitude = json.optString("REGEX_LONGITUDE");

            // Only the digits of the stored length pattern are kept. For "^.{8,}$", numericString
            // is "8" and minLength becomes 8. A value with no digits gives an empty string, and
            // parseInt throws NumberFormatException, which is caught, so minLength keeps its
            // earlier value.
            String numericString = minLongitude.replaceAll("[^0-9]", "");
            minLength = Integer.parseInt(numericString);
            System.out.println(numericString);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

        // Attached after the pattern and length are loaded, so every validation triggered by
        // typing uses them.
        passwordInput.addTextChangedListener(passwordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);

    }

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // "ver" keeps the rules container visible; any other action hides it.
            updateValidationState("ver");
        }
    };

    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateValidationState("ver");
        }
    };

    /**
     * Rebuilds every flag on each call, so earlier calls never affect the result. Only
     * isEqualPassword, isRegexValid and isConfirmFilled decide the button; the character rules and
     * the length drive only the indicators and the container border.
     */
    public void updateValidationState(String action) {
        boolean rulesValid = true;
        boolean isRegexValid = false;
        boolean isEqualPassword = true;
        boolean isPasswordFilled = true;
        boolean isConfirmFilled = true;
        formValid = true;

        // Both icons are looked up on every call and shared by all rule labels.
        Drawable checkIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_check_password_24dp);
        Drawable dotIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_punto_password);

        if (action.equals("ver")) {
            rulesContainer.setVisibility(View.VISIBLE);
        } else {
            rulesContainer.setVisibility(View.GONE);
        }

        // Aquí aplica la misma lógica de validación, pero para el conjunto de reglas
        if (hasUppercase(passwordInput.getText().toString())) {
            // Each of the four character-class rules turns its label to the state color with a
            // check icon when met. When not met, the label turns grey with a dot icon and
            // rulesValid becomes false.
            uppercaseRule.setTextColor(getResources().getColor(R.color.bg_color_state));
            setRuleIcon(uppercaseRule, checkIcon);
        } else {
            uppercaseRule.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setRuleIcon(uppercaseRule, dotIcon);
            rulesValid = false;
        }

        if (hasLowercase(passwordInput.getText().toString())) {
            lowercaseRule.setTextColor(getResources().getColor(R.color.bg_color_state));
            setRuleIcon(lowercaseRule, checkIcon);
        } else {
            lowercaseRule.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setRuleIcon(lowercaseRule, dotIcon);
            rulesValid = false;
        }

        if (hasDigit(passwordInput.getText().toString())) {
            digitRule.setTextColor(getResources().getColor(R.color.bg_color_state));
            setRuleIcon(digitRule, checkIcon);
        } else {
            digitRule.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setRuleIcon(digitRule, dotIcon);
            rulesValid = false;
        }

        if (hasSpecialChar(passwordInput.getText().toString())) {
            specialCharRule.setTextColor(getResources().getColor(R.color.bg_color_state));
            setRuleIcon(specialCharRule, checkIcon);
        } else {
            specialCharRule.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setRuleIcon(specialCharRule, dotIcon);
            rulesValid = false;
        }

        // The border turns green only when the length is met and all four character rules passed;
        // otherwise it is red. With minLength 8, "Abcdef1@" gets green and "Abcdefgh" gets red, as
        // it fails the digit and special-character rules.
        if (passwordInput.getText().toString().length() >= minLength) {
            lengthRule.setTextColor(getResources().getColor(R.color.bg_color_state));
            setRuleIcon(lengthRule, checkIcon);

            if (rulesValid) {
                rulesContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_gree_fill_empty));
            } else {
                rulesContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            }

        } else {
            lengthRule.setTextColor(getResources().getColor(R.color.bg_color_gris));
            setRuleIcon(lengthRule, dotIcon);
            rulesContainer.setBackground(getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
        }

        // Validar de Contraseñas iguales
        if (!passwordInput.getText().toString().isEmpty() && !confirmPasswordInput.getText().toString().isEmpty()
                && passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            // Reached only when both texts are non-empty and identical. For "Abc1@" against
            // "Abc1", the else branch shows the no-match message and clears isEqualPassword.
            passwordMatchError.setVisibility(View.GONE);
        } else {
            // Contraseñas no coinciden
            passwordMatchError.setText(getString(R.string.error_password_nomatch));
            passwordMatchError.setVisibility(View.VISIBLE);
            isEqualPassword = false;
        }

        // Validar de Campo vacio Password
        if (!passwordInput.getText().toString().isEmpty()) {
            // An empty password shows the required message and clears isPasswordFilled, which also
            // skips the pattern check below.
            passwordRequiredError.setVisibility(View.GONE);
        } else {
            passwordRequiredError.setVisibility(View.VISIBLE);
            passwordRequiredError.setText(getString(R.string.error_requiered));
            isPasswordFilled = false;
        }

        // The pattern is applied only when one was loaded and the password is non-empty. matches
        // requires the whole text to fit, and a failure puts the pattern error in the same label
        // as the required message.
        if (!regexPassword.equals("") && isPasswordFilled) {
            Pattern pattern = Pattern.compile(regexPassword);
            java.util.regex.Matcher matcher = pattern.matcher(passwordInput.getText().toString());

            if (matcher.matches()) {
                passwordRequiredError.setVisibility(View.GONE);
                isRegexValid = true;
            } else {
                passwordRequiredError.setText(getString(R.string.error_password_regex));
                passwordRequiredError.setVisibility(View.VISIBLE);
                isRegexValid = false;
            }
        }

        // Validar de Campo vacio
        if (!confirmPasswordInput.getText().toString().isEmpty()) {
            // An empty confirmation shows the no-match message and clears isConfirmFilled. A
            // filled one hides the message only if the texts matched above.
            if (isEqualPassword) {
                passwordMatchError.setVisibility(View.GONE);
            }
        } else {
            passwordMatchError.setText(getString(R.string.error_password_nomatch));
            passwordMatchError.setVisibility(View.VISIBLE);
            isConfirmFilled = false;
        }

        // Habilitar el botón si las validaciones son correctas
        if (isEqualPassword && isRegexValid && isConfirmFilled) {
            // isRegexValid starts false and becomes true only in the pattern check, so with no
            // stored pattern the button stays disabled whatever is typed. Equal texts that match
            // the pattern enable the button, and changing one character of the confirmation
            // disables it on that keystroke.
            formValid = true;
            continueButton.changeButtonStatus(true, true);
        } else {
            formValid = false;
            continueButton.changeButtonStatus(false, false);
        }

    }

    /**
     * Sends nothing unless the last validation set formValid; option is passed along unchanged.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (formValid) {
                ((LogInActivity) requireActivity()).changeRecoveredPassword(passwordInput.getText().toString(), option);
            }
        }
    };

    /**
     * Places the icon on the start side, which is left in left-to-right layouts and right in
     * right-to-left ones, and removes any top, end or bottom drawable.
     */
    private void setRuleIcon(TextView ruleTextView, Drawable icon) {
        ruleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    /**
     * Returns on the first uppercase character, and an empty text gives false.
     * Character.isUpperCase accepts any Unicode uppercase letter, so "É" counts as well as "A".
     */
    private boolean hasUppercase(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    private boolean hasLowercase(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
     */
    private boolean hasDigit(String password) {
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the seven characters in specialCharSet count, so "#" or "!" do not meet the rule.
     */
    private boolean hasSpecialChar(String password) {
        String specialCharSet = "@=%&$*+";

        for (int i = 0; i < password.length(); i++) {
            if (specialCharSet.contains(String.valueOf(password.charAt(i)))) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, option stays null, and loadObjects then calls equals on it, so the
        // fragment must be created through newInstance.
        if (getArguments() != null) {
            selectedOption = getArguments().getString("selected_option");
            option = getArguments().getString("option");
        }
    }
}
