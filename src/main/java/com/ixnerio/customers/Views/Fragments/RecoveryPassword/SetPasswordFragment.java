/*
 * Runs the new-password step of a recovery flow. The user types a password and repeats it, and
 * each keystroke repaints rule texts, field borders, underlines and icons. onCreate stores the
 * fragment arguments, and onCreateView inflates the layout and calls loadObjects. loadObjects
 * binds the views, picks the header from the "option" argument, reads a stored password rule from
 * shared preferences, styles the link text and installs focus and text watchers on both inputs.
 * The password watcher sets passwordValid and recomputes confirmValid, and the confirmation
 * watcher sets confirmValid through validateConfirmPassword; both paths end in applyButtonStatus.
 * The submit click opens a success dialog only when both flags are true.
 */
package com.ixnerio.customers.Views.Fragments.RecoveryPassword;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.resources.ColorIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import ids.StringIds;
import ids.ViewIds;

import labels.LabelIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;

import app.dialog.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordFragment extends Fragment {
    /**
     * Filled from the "selected_option" and "option" arguments in onCreate, which the fragment
     * lifecycle runs before onCreateView, so loadObjects can already read optionValue.
     */
    private String  selectedOption , optionValue;
    /**
     * The focus listeners write these, and the text watchers read them to decide whether an edit
     * made while the field is unfocused needs the end icon shown explicitly.
     */
    boolean passwordFocused = false;
    boolean confirmFocused = false;
    /**
     * Each instance keeps its own button, and each call to loadObjects replaces it with the
     * button of the newest view.
     */
    private ButtonItem submitButton;
    /**
     * Only refreshButtonStatus writes this fragment field; the password watcher declares its own
     * lengthValid, which hides this one inside the watcher, so the watcher's writes never reach
     * it.
     */
    private boolean lengthValid = false;
    private TextInputLayout passwordLayout, confirmLayout;
    private TextInputEditText passwordEditText, confirmPasswordEditText;
    private TextView primaryLabel, secondaryLabel;
    private AppCompatTextView lengthRuleText, uppercaseRuleText,
            lowercaseRuleText, digitRuleText, specialCharRuleText,
            headerTextView, linkText;
    private LinearLayout passwordHintLayout, passwordUnderlineLayout, confirmUnderlineLayout;
    /**
     * Holds the text from the latest password edit; afterTextChanged compares it with the
     * confirmation text to recompute confirmValid.
     */
    private String password;

    private ImageView lockIcon, confirmLockIcon;
    /**
     * Loaded in loadObjects from shared preferences, and left as an empty string when the stored
     * value is missing or is not valid JSON.
     */
    private String passwordRegex ;
    /**
     * Together with confirmValid this gates both the button state and the click listener; both
     * start false, so the button starts disabled and clicks do nothing.
     */
    private boolean passwordValid  = false;
    private boolean confirmValid;

    /**
     * This method for create the new instance to the fragment
     */
    public static SetPasswordFragment newInstance() {
        // The bundle is empty here, so onCreate finds a non-null arguments bundle but reads option
        // values from it only if the caller adds them before the fragment is created.
        SetPasswordFragment fragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This method for create the view of the fragment, to insert the layout form main xml
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragmentSetPassword, container, false);
        // All views, listeners and the first button state are set up before the view is returned,
        // so nothing is shown without its watchers.
        loadObjects(view);
        return view;

    }

    /**
     * Thi method for instanciate elements view for this fragment
     */
    private void loadObjects(View view) {
        primaryLabel = view.findViewById(LabelIds.primaryLabel);
        secondaryLabel = view.findViewById(LabelIds.secondaryLabel);
        submitButton=(ButtonItem)view.findViewById(ItemIds.submitButton);
        passwordLayout = view.findViewById(ItemIds.passwordInputLayout);
        confirmLayout = view.findViewById(ViewIds.confirmInputLayout);
        linkText=view.findViewById(ItemIds.linkText);
        // The button starts in the disabled state; applyButtonStatus and refreshButtonStatus are
        // the only places that switch it on, and each does so only when passwordValid and
        // confirmValid are both true.
        submitButton.changeButtonStatus(false, true);
        // continueClickListener is a field initializer, so it is assigned during construction,
        // before the lifecycle calls onCreateView, even though it is declared further down the
        // class.
        submitButton.setOnClickListener(continueClickListener);
        passwordHintLayout=(LinearLayout)view.findViewById(ViewIds.passwordHint);
        lengthRuleText=(AppCompatTextView)view.findViewById(ViewIds.lengthRule);
        uppercaseRuleText=(AppCompatTextView)view.findViewById(ViewIds.uppercaseRule);
        lowercaseRuleText=(AppCompatTextView)view.findViewById(ViewIds.lowercaseRule);
        digitRuleText=(AppCompatTextView)view.findViewById(ViewIds.digitRule);
        specialCharRuleText=(AppCompatTextView)view.findViewById(ViewIds.specialCharRule);
        lockIcon = view.findViewById(ViewIds.lockIcon);
        confirmLockIcon = view.findViewById(ViewIds.confirmLockIcon);
        passwordUnderlineLayout = view.findViewById(ViewIds.passwordUnderline);
        confirmUnderlineLayout = view.findViewById(ViewIds.confirmUnderline);
        headerTextView = view.findViewById(ViewIds.headerText);
        passwordEditText = view.findViewById(ViewIds.passwordInput);
        confirmPasswordEditText = view.findViewById(ViewIds.confirmPasswordInput);
        // The header follows the "option" argument: "restablecer_contraseña" also relabels the
        // button, the two other values change only the header, and any other value keeps the texts
        // from the layout.
        if(optionValue.equals("restablecer_contraseña")){
            Log.e("TAG", "restablecer_contraseña: "+optionValue );
            headerTextView.setText("Cambio de Contraseña");
            submitButton.setButtonText("ACEPTAR");
        } else if (optionValue.equals("recordar_usuario")){
            headerTextView.setText("Recordar Usuario");
        } else if (optionValue.equals("desbloquear_usuario")){
            headerTextView.setText("Desbloquear Cuenta");
        }
        SharedPreferences prefs = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The rule is stored as a JSON string; the empty default makes the JSONObject constructor
        // throw JSONException, as does malformed text.
        String jsonData = prefs.getString("REGEX_PASSWORD_PREF", "");
        // Reset before parsing so that a failed parse leaves an empty string instead of a value
        // from an earlier view of this instance.
        passwordRegex = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
             // optString returns an empty string when the key is absent, so a JSON object without
             // REGEX_PASSWORD also yields an empty rule.
             passwordRegex = jsonObject.optString("REGEX_PASSWORD");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupLinkText();
        // Both visibility toggles start hidden; the focus listeners installed next put the normal
        // drawable back while a field has focus.
        passwordLayout.setPasswordVisibilityToggleDrawable(null);
        confirmLayout.setPasswordVisibilityToggleDrawable(null);
        setupPasswordListeners();
        setupConfirmListeners();
        // Applies the current flags once after setup: on a first view both are false, so the
        // button stays disabled and lengthValid is reset; on a recreated view the flags this
        // instance already holds decide.
        refreshButtonStatus();
    }

    /**
     * This method for add the hyperlink from text label
     */
    private void setupLinkText() {
        // The resource text is wrapped twice, and the span is set on the second copy, which is the
        // one shown.
        SpannableString spannableString = new SpannableString(getResources().getString(StringIds.linkMessage));
        SpannableString ss = new SpannableString(spannableString);
        // The span covers just the phrase "Haz clic aquí", so the resource text must contain it
        // exactly, accents included; for "¿Olvidaste? Haz clic aquí" start is 12 and end is 12 +
        // 13 = 25.
        int start = spannableString.toString().indexOf("Haz clic aquí");
        int end = start + "Haz clic aquí".length();

        // The span's onClick does nothing, so its effect here is the styling: updateDrawState
        // replaces the default link look with underline, fake bold and the resource colour.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(SetPasswordFragment.this.getResources().getColor(R.color.AzulAXAv1));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        linkText.setText(ss);
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan; without
        // it the span is drawn but receives no clicks.
        linkText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colour that LinkMovementMethod paints over a span
        // while it is pressed.
        linkText.setHighlightColor(Color.TRANSPARENT);
        linkText.setEnabled(true);
    }

    /**
     * This method for assign icon in form input endIcon
     */
    private void setEndIcon(TextInputLayout textInputLayout, int resourcesImage) {
        // Both watchers use this to put the normal toggle or the check mark at the end of a field,
        // and the icon is made visible each time.
        textInputLayout.setEndIconDrawable(getResources().getDrawable(resourcesImage));
        textInputLayout.setEndIconVisible(true);
    }

    /**
     * This method for add the validaion to input password
     */
    private boolean setupPasswordListeners() {
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus is recorded before the drawable changes because onTextChanged reads it;
                // the toggle drawable is present only while this field has focus.
                passwordFocused = hasFocus;
                if (hasFocus) {
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleNormal);
                } else {
                    passwordLayout.setPasswordVisibilityToggleDrawable(null);
                }
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            // Flags private to this watcher; this lengthValid hides the fragment field of the same
            // name, so the fragment's copy is not written by this watcher.
            boolean lengthValid;
            boolean uppercaseValid;
            boolean lowercaseValid;
            boolean digitValid;
            boolean specialCharValid;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text changes while the field has no focus, the focus listener has not
                // shown the toggle, so the end icon is set here for any non-empty text.
                if(!passwordFocused && s.length()>0) {
                    setEndIcon(passwordLayout,ColorIds.toggleNormal);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Each rule check below repaints the same field, underline, lock icon and hint
                // views, so whichever check runs later overwrites the earlier ones. The button is
                // re-evaluated at the end, together with the confirmation match.
                passwordHintLayout.setVisibility(View.VISIBLE);
                // The whole text is re-checked on every edit, not just the changed characters, so
                // deleting one character can turn a green rule red again.
                password = s.toString();
                // Validar la validez de la contraseña
               if (containsUppercase(password)) {
                    // A passing uppercase check only turns its rule text green; the shared field,
                    // underline and hint styling for a pass comes from the later checks.
                    if (uppercaseRuleText != null) {
                        uppercaseRuleText.setTextColor(getResources().getColor(R.color.color_green_verificado));
                        uppercaseValid = true;
                    }
                }
                else {
                    uppercaseRuleText.setTextColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);

                }

                if (containsLowercase(password)) {
                    lowercaseRuleText.setTextColor(getResources().getColor(R.color.color_green_verificado));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    lowercaseValid = true;
                }
                else {
                    lowercaseRuleText.setTextColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
                }

                if (containsDigit(password)) {
                    digitRuleText.setTextColor(getResources().getColor(R.color.color_green_verificado));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    digitValid=true;
                    passwordValid = true;

                }
                else {
                    digitRuleText.setTextColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
                    passwordValid=false;
                }

                if (containsSpecialChar(password)) {
                    specialCharRuleText.setTextColor(getResources().getColor(R.color.color_green_verificado));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    // A passing special-character check is the step in this watcher that puts the
                    // check mark at the end of the password field.
                    setEndIcon(passwordLayout, R.drawable.ic_check_new_registro);
                    specialCharValid = true;
                    passwordValid = true;
                }
                else {
                    specialCharRuleText.setTextColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
                }

                // The length branch runs last and always writes the shared field background,
                // underline, hint background and passwordValid. Its result therefore decides the
                // final field colours, while passwordValid also requires every other rule. For
                // example, "Abcdefghij" ends green with passwordValid false because the digit and
                // special-character rule texts are red. Reordering these checks changes the colours.
                if(password.length() >= 10) {
                    lengthRuleText.setTextColor(getResources().getColor(R.color.color_green_verificado));
                    // cambiar el color a verde si length cumple
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                    lengthValid = true;
                    // Worked example: for "Abcdefgh1!" the length is 10 and the text holds A,
                    // lowercase letters, 1 and !, so all four helpers return true and
                    // passwordValid becomes true.
                    passwordValid = containsUppercase(password) && containsLowercase(password)
                            && containsDigit(password) && containsSpecialChar(password);
                }
                else {
                    lengthRuleText.setTextColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                    lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                    passwordHintLayout.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                    passwordValid = false;
                    passwordLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);

                }
                // Editing the password also re-checks the pair: appending x to a matching
                // "Abcdefgh1!" sets confirmValid false and disables the button, though the
                // confirmation field keeps its green styling until it is edited.
                confirmValid = password.equals(confirmPasswordEditText.getText().toString());
                applyButtonStatus(passwordValid, confirmValid);
            }
        });
        // Runs once while the listeners are installed, before any text is typed, using whatever
        // the flags hold at that moment.
        applyButtonStatus(passwordValid , confirmValid);
        // The result is a constant, and loadObjects does not use it.
        return false;
    }

    /**
     * This method enables the submit button only when the password and its confirmation are valid
     */
    private void applyButtonStatus(boolean password , boolean confirmPassword) {
        // Both flags are required; the false branch also calls View.setEnabled(false) directly,
        // while the true branch relies on changeButtonStatus alone.
        if (password && confirmPassword) {
            submitButton.changeButtonStatus(true, true);
        } else {
            submitButton.changeButtonStatus(false, false);
            submitButton.setEnabled(false);
        }
    }

    /**
     * This method for validate if the password contains lowercase character
     */
    private boolean containsLowercase(String password) {
        // Stops at the first lowercase character; Character.isLowerCase follows Unicode, so "ñ"
        // counts, and an empty string returns false.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) return true;
        }
        return false;
    }

    /**
     * This method for validate if the password cotains digit character
     */
    private boolean containsDigit(String password) {
        // Character.isDigit accepts any Unicode decimal digit, not just 0 to 9; an empty string
        // returns false.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) return true;
        }
        return false;
    }
    /**
     * This method for validate if the password cotains especial character
     */
    private boolean containsSpecialChar(String password) {
        // Any character that is neither a letter nor a digit passes, including a space: "abc def"
        // returns true because of the space, while "abc1" returns false.
        for (int i = 0; i < password.length(); i++) {
            if (!Character.isLetterOrDigit(password.charAt(i))) return true;
        }
        return false;
    }

    /**
     * This method for validate if the password cotains uppoercase character
     */
    private boolean containsUppercase(String password) {
        // Returns at the first uppercase character: "aBc" returns true at index 1, "abc" and the
        // empty string return false.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) return true;
        }
        return false;
    }

    /**
     * This method for add the lister confirm password
     */
    public Boolean setupConfirmListeners() {
        confirmPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the password field: focus is recorded for onTextChanged, and the toggle
                // drawable shows only while the confirmation field is focused.
                confirmFocused = hasFocus;
                if (hasFocus) {
                    confirmLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleNormal);
                } else {
                    confirmLayout.setPasswordVisibilityToggleDrawable(null);
                }
            }
        });
        confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!confirmFocused && s.length()>0) {
                    setEndIcon(confirmLayout,ColorIds.toggleNormal);
                }
                // count is the number of characters just inserted, so a pure deletion (count 0)
                // skips this block and is styled only by validateConfirmPassword in
                // afterTextChanged.
                if(count >  0) {
                    // Typing in the confirmation hides the rule panel; the next edit of the
                    // password makes it visible again.
                    passwordHintLayout.setVisibility(View.GONE);
                    //validar la indicacino de error en confirmar y password
                    if (confirmPasswordEditText.getText().toString().isEmpty()) {
                        passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                        lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                        confirmLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
                    }
                    // Compares the current text of both fields; on a match the check mark goes on
                    // both the confirmation and the password field.
                    if (!confirmPasswordEditText.getText().toString().equals(passwordEditText.getText().toString())) {
                        confirmPasswordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
                        confirmUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
                        confirmLockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        confirmLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
                    }
                    else {
                        confirmLockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
                        confirmPasswordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
                        confirmUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
                        setEndIcon(confirmLayout, R.drawable.ic_check_new_registro);
                        setEndIcon(passwordLayout, R.drawable.ic_check_new_registro);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after onTextChanged for the same edit, so this check
                // repaints over the styling applied above. It also updates confirmValid.
                validateConfirmPassword();
            }
        });

        // The result is a constant, and loadObjects does not use it.
        return true;
    }

    /**
     * This method for add the lister button
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        // Also wired in loadObjects, before any view is shown; the flags it reads are the ones the
        // watchers and validateConfirmPassword last wrote.
        @Override
        public void onClick(View v) {
            // The click is ignored unless both fields have validated. Password edits refresh the
            // button's state as well.
            if (passwordValid && confirmValid) {

                SpannableString message = new SpannableString("Te invitamos a iniciar sesión con tu nueva contraseña");

                // Within this listener the click's only effect is opening the dialog with the
                // success message, title and button labels; what follows is up to DialogHelper.
                DialogHelper.showAccountActionDialog(
                        SetPasswordFragment.this.getContext(),
                        SetPasswordFragment.this.getActivity(),
                        message,
                        " ¡Tu contraseña se ha restablecido con éxito!",
                        "INICIAR SESIÓN", "Contraseña"  );
            }
        }
    };

    /**
     * This method for refresh the status button, if the password and confirmation password are valid
     */
    public void refreshButtonStatus() {
        // Same test as applyButtonStatus, but the false branch leaves View.setEnabled untouched
        // and resets the fragment's lengthValid.
        if ( passwordValid && confirmValid ) {
            submitButton.changeButtonStatus(true, true);
        } else {
            lengthValid = false;
            submitButton.changeButtonStatus(false, false);
        }
    }

    /**
     * This method for validate the inut confirmation password if are valid
     */
    public Boolean validateConfirmPassword() {
        // An empty confirmation paints the password field and its underline red, not the
        // confirmation field, and switches the confirmation toggle to the error drawable.
        if (confirmPasswordEditText.getText().toString().isEmpty()) {
            passwordUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
            lockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
            passwordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            confirmLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
        }


        // Two empty fields compare equal, so confirmValid becomes true; the button still stays
        // disabled because an empty password leaves passwordValid false.
        if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
            confirmPasswordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_red_fill_empty));
            confirmUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.ErrorDark));
            confirmLockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
            confirmLayout.setPasswordVisibilityToggleDrawable(ColorIds.toggleError);
            // Each branch stores confirmValid and refreshes the button before returning;
            // afterTextChanged ignores the returned Boolean.
            confirmValid = false;
            applyButtonStatus(passwordValid, confirmValid);
            return false;

        } else {
            confirmLockIcon.setImageDrawable(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.ic_llave_white));
            confirmPasswordEditText.setBackground(SetPasswordFragment.this.getContext().getResources().getDrawable(R.drawable.background_border_green_fill_empty_plain));
            confirmUnderlineLayout.setBackgroundColor(SetPasswordFragment.this.getContext().getResources().getColor(R.color.color_green_verificado));
            setEndIcon(confirmLayout, R.drawable.ic_check_new_registro);
            confirmValid = true;
            applyButtonStatus(passwordValid, confirmValid);
            return true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so these values are in place when loadObjects reads
        // optionValue.
        if (getArguments() != null) {
            selectedOption = getArguments().getString("selected_option");
            optionValue = getArguments().getString("option");
        }
    }
}
