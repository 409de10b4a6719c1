/*
 * Lets the user change their password in a form with current, new and confirm fields, and checks
 * the new password live against rules read from shared preferences. loadObjects binds the views
 * and reads the minimum length from a stored JSON value. It also puts a character filter and a
 * text watcher on each field and wires the submit button. Every edit runs updateValidation, which
 * repaints the rule list and the error labels and recomputes canSubmit. The button forwards the
 * passwords to the host EditProfileActivity only while canSubmit is true. The watchers are
 * attached inside loadObjects, which onCreateView calls, so validation never runs before the views
 * are bound.
 */
package customers.ixnerio.com.home.Views.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.home.Views.Activities.EditProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import q9.ColorIds;
import q9.LayoutIds;
import q9.ViewIds;

public class ChangePasswordFragment extends Fragment {


   private TextInputEditText currentPasswordInput;
    private TextInputEditText newPasswordInput;
    private TextInputEditText confirmPasswordInput;
    private TextView currentPasswordError;
    private TextView newPasswordError;
    private TextView confirmPasswordError;
    private LinearLayout passwordContainer;
    private Button submitButton;

    private AppCompatTextView lengthRule;
    private AppCompatTextView uppercaseRule;
    private AppCompatTextView lowercaseRule;
    private AppCompatTextView digitRule;
    private AppCompatTextView specialCharRule;



    private String passwordRegex;
    /**
     * Stays 0 when the stored value is not valid JSON or has no digits, and then the length rule
     * passes for any input, even an empty one.
     */
    private int minLength = 0;
    private String minLengthText = "";
    /**
     * Only updateValidation sets this, so it is false until the first edit and the button does
     * nothing before the user types.
     */
    private boolean canSubmit = false;



    //region Controlador Principal * Inicializar Componentes

    //Metodo que carga los componentes
    //Parametros de entrada: <(View) Vista global>
    //Parametros de salida: N/A
    public void loadObjects(View view) {


        submitButton = (Button) view.findViewById(ViewIds.submitButton);
        currentPasswordInput = (TextInputEditText) view.findViewById(ViewIds.currentPasswordInput);
        newPasswordInput = (TextInputEditText) view.findViewById(ViewIds.newPasswordInput);
        confirmPasswordInput = (TextInputEditText) view.findViewById(ViewIds.confirmPasswordInput);
        currentPasswordError = (TextView) view.findViewById(ViewIds.currentPasswordError);
        newPasswordError = (TextView) view.findViewById(ViewIds.newPasswordError);
        confirmPasswordError = (TextView) view.findViewById(ViewIds.confirmPasswordError);
        passwordContainer = (LinearLayout) view.findViewById(ViewIds.passwordRulesContainer);

        lengthRule = (AppCompatTextView) view.findViewById(ViewIds.lengthRule);
        uppercaseRule = (AppCompatTextView) view.findViewById(ViewIds.uppercaseRule);
        lowercaseRule = (AppCompatTextView) view.findViewById(ViewIds.lowercaseRule);
        digitRule = (AppCompatTextView) view.findViewById(ViewIds.digitRule);
        specialCharRule = (AppCompatTextView) view.findViewById(ViewIds.specialCharRule);




        //region Obtencion de reglas password
        SharedPreferences preferences =getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // When the key is absent, the empty default is not valid JSON, so JSONException is caught
        // and passwordRegex keeps its empty value.
        String passwordPatterns =preferences.getString("REGEX_PASSWORD_PREF", "");
        passwordRegex = "";
        try {
            JSONObject jsonObject = new JSONObject(passwordPatterns);
            passwordRegex =jsonObject.optString("REGEX_PASSWORD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String passwordLength = preferences.getString("REGEX_PASSWORD_PREF", "");
        try {
            JSONObject jsonObject = new JSONObject(passwordLength);
            minLengthText = jsonObject.optString("REGEX_LONGITUDE");
            // Keeps every digit of the length text, so "Mínimo 8 caracteres" gives "8" and a
            // minimum of 8; the digits are joined, so "8 a 16" would give "816".
            String digits = minLengthText.replaceAll("[^0-9]", "");//Eliminar todo lo que sea diferente de numero
            // A text with no digits leaves an empty string, whose parse throws
            // NumberFormatException, which is caught below, so minLength keeps its earlier value.
            minLength = Integer.parseInt(digits);//parsear el texto a numero
            System.out.println(digits);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        //endregion

        currentPasswordInput.setFilters(new InputFilter[]{new PasswordInputFilter()});
        newPasswordInput.setFilters(new InputFilter[]{new PasswordInputFilter()});
        confirmPasswordInput.setFilters(new InputFilter[]{new PasswordInputFilter()});

        // Each watcher calls updateValidation after any edit, so every rule and error is
        // recomputed whichever field changed.
        currentPasswordInput.addTextChangedListener(currentPasswordWatcher);
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // canSubmit reflects the state after the last edit, and a tap while it is false
                // does nothing.
                if (canSubmit) {
                    GeneralCore.hideSoftKeyboard(getActivity());
                    ((EditProfileActivity)getActivity()).changePassword(newPasswordInput.getText().toString(),currentPasswordInput.getText().toString()) ;
                }
            }
        });
    }
    //endregion

    //region Listeners
    TextWatcher currentPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only afterTextChanged does work, and passing "ver" makes updateValidation show the
            // rules container; the other two watchers do the same.
            updateValidation("ver");
        }
    };

    TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateValidation("ver");
        }
    };

    TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateValidation("ver");
        }
    };


    //endregion

    //region Filtro de caracteres
    // Definir los caracteres permitidos
    private static final String ALLOWED_SPECIAL_CHARS = "#?!@$%*-+=_";

    /**
     * Rejects a whole insertion if any character in source from start to end is not an ASCII
     * letter, an ASCII digit or one of ALLOWED_SPECIAL_CHARS. Returning "" drops the inserted text
     * and returning null keeps it as typed. For example, pasting "ab c" inserts nothing because of
     * the space. A deletion has an empty source range, so it always passes.
     */
    private static class PasswordInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Verificar si el carácter es una letra (mayúscula o minúscula), un número o uno de los especiales permitidos
                if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".contains(String.valueOf(source.charAt(i))) &&
                        !ALLOWED_SPECIAL_CHARS.contains(String.valueOf(source.charAt(i)))) {
                    return ""; // Rechazar el texto si contiene un carácter no permitido
                }
            }
            return null; // Aceptar el texto sin cambios
        }
    }
    //endregion

    //region Validación
    private boolean hasUppercase(String input) {
        // Stops at the first capital letter it finds, and an empty input returns false; the input
        // filter already limits the field to ASCII letters.
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (Character.isUpperCase(currentChar)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLowercase(String input) {
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (Character.isLowerCase(currentChar)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDigit(String input) {
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (Character.isDigit(currentChar)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at the first character found in its own specialChars literal, and an empty
     * input returns false.
     */
    private boolean hasSpecialChar(String input) {
        String specialChars = "#?!@$%*-+=-"; // Define los caracteres especiales
        for (int i = 0; i < input.length(); i++) {
            char currentChar = input.charAt(i);
            if (specialChars.contains(String.valueOf(currentChar))) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Metodos Helpers
    private void setRuleIcon(TextView view, Drawable icon) {
        // Puts the icon at the start edge at its intrinsic size and clears the top, end and bottom
        // drawables.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon, null, null, null);
    }
    //endregion

    private void updateValidation(String type) {
        // The two drawables are loaded again on each call, and every rule in the same state shows
        // the same instance.
        Drawable checkIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_check_password_24dp);
        Drawable warningIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_punto_password);

        currentPasswordInput.getText().toString().equals(newPasswordInput.getText().toString());
        // Any type other than "ver" hides the rules container.
        if (type.equals("ver")){
            passwordContainer.setVisibility(View.VISIBLE);
        }
        else {
            passwordContainer.setVisibility(View.GONE);
        }


        // The comparison is on exact text, so with both fields empty they count as equal and the
        // "same as current" error shows until they differ.
        boolean isSameAsCurrentPassword = currentPasswordInput.getText().toString().equals(newPasswordInput.getText().toString());
        boolean isDifferentFromCurrent = false;
        if(isSameAsCurrentPassword){
            newPasswordError.setVisibility(View.VISIBLE);
            newPasswordError.setText("La nueva contraseña no puede ser igual a la actual");
        }
        else{
            newPasswordError.setVisibility(View.GONE);
            newPasswordError.setText("");
            isDifferentFromCurrent = true;

        }

        boolean passwordsMatch = false;
        // An empty confirm field and an empty new field count as matching.
        if(confirmPasswordInput.getText().toString().equals(newPasswordInput.getText().toString())){
            confirmPasswordError.setVisibility(View.GONE);
            confirmPasswordError.setText("");
            passwordsMatch = true;
        }else{
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText("Las contraseñas no coinciden");
        }


        boolean hasUppercase;
        boolean hasLowercase;
        boolean hasDigit;
        boolean hasSpecialChar;



        // Each rule sets its colour and icon and stores its result in a local flag, which the
        // final gate reads instead of scanning the text again.
        if(hasUppercase(newPasswordInput.getText().toString())){
            uppercaseRule.setTextColor(getResources().getColor(ColorIds.ruleMet));
            setRuleIcon(uppercaseRule, checkIcon);
            hasUppercase = true;
        }else {
            uppercaseRule.setTextColor(getResources().getColor(ColorIds.ruleUnmet));
            setRuleIcon(uppercaseRule, warningIcon);
            hasUppercase = false;
        }
        if(hasLowercase(newPasswordInput.getText().toString())){
            lowercaseRule.setTextColor(getResources().getColor(ColorIds.ruleMet));
            setRuleIcon(lowercaseRule, checkIcon);
            hasLowercase = true;
        }else{
            lowercaseRule.setTextColor(getResources().getColor(ColorIds.ruleUnmet));
            setRuleIcon(lowercaseRule, warningIcon);
            hasLowercase = false;
        }
        if(hasDigit(newPasswordInput.getText().toString())){
            digitRule.setTextColor(getResources().getColor(ColorIds.ruleMet));
            setRuleIcon(digitRule, checkIcon);
            hasDigit = true;
        }else{
            digitRule.setTextColor(getResources().getColor(ColorIds.ruleUnmet));
            setRuleIcon(digitRule, warningIcon);
            hasDigit = false;
        }
        if(hasSpecialChar(newPasswordInput.getText().toString())){
            specialCharRule.setTextColor(getResources().getColor(ColorIds.ruleMet));
            setRuleIcon(specialCharRule, checkIcon);
            hasSpecialChar = true;
        }else{
            specialCharRule.setTextColor(getResources().getColor(ColorIds.ruleUnmet));
            setRuleIcon(specialCharRule, warningIcon);
            hasSpecialChar = false;
        }
        // The border goes green only when the length rule and all four character rules hold, and a
        // short password forces red whatever the others say. With minLength 8, "Abc1#xyz" (8
        // characters) turns it green and "Abc1#xy" (7 characters) stays red.
        if(newPasswordInput.getText().toString().length() >= minLength){
            lengthRule.setTextColor(getResources().getColor(ColorIds.ruleMet));
            setRuleIcon(lengthRule, checkIcon);
            if(hasUppercase && hasLowercase && hasDigit && hasSpecialChar){
                passwordContainer.setBackground(getContext().getResources().getDrawable( R.drawable.background_border_gree_fill_empty));
            }
            else{
                passwordContainer.setBackground(getContext().getResources().getDrawable( R.drawable.background_border_red_fill_empty));
            }
        }else{
            lengthRule.setTextColor(getResources().getColor(ColorIds.ruleUnmet));
            setRuleIcon(lengthRule, warningIcon);
            passwordContainer.setBackground(getContext().getResources().getDrawable( R.drawable.background_border_red_fill_empty));
        }



        boolean isFilledCurrent = false;
        // The current password is only checked for being non-empty; it is not compared with any
        // stored value here.
        if(currentPasswordInput.getText().toString().isEmpty()){
            isFilledCurrent = false;
            currentPasswordError.setVisibility(View.VISIBLE);
            currentPasswordError.setText(getString(R.string.error_requiered));
        }
        else{
            currentPasswordError.setVisibility(View.GONE);
            isFilledCurrent = true;
        }



        // Submission needs these three checks plus the length and all four character rules.
        if(isDifferentFromCurrent && isFilledCurrent && passwordsMatch
                && newPasswordInput.getText().toString().length() >= minLength
                && hasUppercase && hasLowercase && hasDigit && hasSpecialChar){
            // The flag and the button state are always updated together, so the click guard
            // matches what GeneralCore.cambiarEstadoButton was given.
            canSubmit = true;
            GeneralCore.cambiarEstadoButton(getContext(), submitButton, Boolean.TRUE);
        }else{
            canSubmit = false;
            GeneralCore.cambiarEstadoButton(getContext(), submitButton, Boolean.FALSE);
        }
    }

    //region Componente Vista * Ciclo Vida Componente
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to container, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(LayoutIds.changePasswordFragment, container, false);
        loadObjects(view);
        return view;
    }
    //endregion
}
