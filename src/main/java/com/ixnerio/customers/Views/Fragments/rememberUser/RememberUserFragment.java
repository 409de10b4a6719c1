/*
 * Shows a form for choosing a document type in a spinner and entering a document number. When both
 * inputs pass on submit, it asks the hosting LogInActivity to show its OTP recovery step with the
 * tag "Recordar_Usuario". The number field's text watcher and the submit click both call
 * validateForm, so every keystroke re-checks both inputs and refreshes their error messages. The
 * button's status is set to (false, true) once when views are bound, and to (true, true) each time
 * validateForm passes.
 */
package com.ixnerio.customers.Views.Fragments.rememberUser;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import strings.StringIds;

import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.RescoveryPassword.RecoveryPasswordactivity;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.EditTextItem;
import customers.ixnerio.com.core.Views.Components.SpinnerItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;

public class RememberUserFragment extends Fragment {

    private SpinnerItem documentTypeSpinner;
    private EditTextItem documentNumberField;
    private TextView infoText;
    /**
     * The submit button bound by bindViews for this instance.
     */
    private ButtonItem submitButton;
    private String option;

    /**
     * Re-runs the full form check on each text change, so the spinner's missing-type error can
     * appear while the user is still typing the number.
     */
    private TextWatcherInterface textChangeListener = new TextWatcherInterface(){
        @Override
        public void onTextChange(EditText setEditText) {
            validateForm();
        }
    };

    /**
     * Validates again at click time instead of relying on the last watcher run. The cast requires
     * the host to be a LogInActivity, or a ClassCastException is thrown. On failure only the
     * loading indicator is turned off, and validateForm's messages stay visible.
     */
    final View.OnClickListener submitClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            if (validateForm()){
                ((LogInActivity) requireActivity()).showGetOtpRecoveryPasswordFragment("Recordar_Usuario");
            }else {
                submitButton.setVisibleLoading(false);
            }
        }
    };

    /**
     * Styles the phrase "Haz clic aquí" inside the helpMessage string as a link: underlined,
     * fake-bold and in the core primary color. setSpan rejects the -1 that indexOf returns for a
     * missing phrase, so the resource must contain the phrase exactly. The phrase is 13 characters
     * long, so a match at index 40 spans 40 to 53.
     */
    private void setupInfoText(){
        SpannableString spannable = new SpannableString(getResources().getString(StringIds.helpMessage));
        SpannableString spannableString = new SpannableString(spannable);
        final int startIndex = spannable.toString().indexOf("Haz clic aquí");
        final int endIndex = startIndex + "Haz clic aquí".length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoText.setText(spannableString);
        // LinkMovementMethod routes touches to the ClickableSpan, which would otherwise only be
        // drawn; the transparent highlight keeps a tapped span from being shaded.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setHighlightColor(Color.TRANSPARENT);
        infoText.setEnabled(true);
    }

    /**
     * Must run before any listener fires or validateForm is called, since both read the four
     * fields assigned here.
     */
    public void bindViews(View view){
        documentTypeSpinner = view.findViewById(ItemIds.documentTypeSpinner);
        documentNumberField = view.findViewById(ItemIds.documentNumberField);
        infoText = view.findViewById(ItemIds.infoText);
        submitButton = view.findViewById(ItemIds.submitButton);

        setupSpinnerListener();

        documentNumberField.setCallback(textChangeListener);
        // Makes the number mandatory with the shared required-field error text; validateForm later
        // triggers this watcher with validar(true) and reads the outcome through getConError.
        documentNumberField.getWatcher().setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        submitButton.setButtonText("RECORDAR USUARIO");
        submitButton.changeButtonStatus(false, true);
        submitButton.setOnClickListener(submitClickListener);
        // Entry 0 of the loaded list acts as the no-choice placeholder that both the selection
        // handler and validateForm test for.
        documentTypeSpinner.loadNameSpinner("natural_persson_list");
    }

    private void setupSpinnerListener() {
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored. For a real choice, the keyboard is hidden and the number
                // field's input type is switched to match the position. The position is then
                // stored in the adapter and marked valid, and focus and the keyboard return to the
                // number field. The position 3 branch runs only when the host is a
                // RecoveryPasswordactivity.
                if (position > 0) {
                    documentTypeSpinner.getSpinnerAdapter().setSelectedItem(0);

                    // La opción 3 se marca como persona jurídica
                    if(position==3 && requireActivity() instanceof RecoveryPasswordactivity){
                        ((RecoveryPasswordactivity) requireActivity()).setPendingOption("PERSONA JURIDICA");
                    }
                    GeneralCore.hideSoftKeyboard(requireActivity());
                    documentNumberField.updateEditTextInputType(position);
                    documentTypeSpinner.getSpinnerAdapter().setSelectedItem(position);
                    documentTypeSpinner.getSpinnerAdapter().validateItem(true);
                    documentNumberField.requestFocus();
                    GeneralCore.showSoftKeyboard(requireActivity());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Evaluates both inputs without stopping early, so each shows or clears its own error in one
     * pass. Example: a type at position 2 with a number the watcher rejects hides the spinner
     * error, but the method still returns false because getConError is true.
     */
    public Boolean validateForm(){
        Boolean isValid = true;

        if (documentTypeSpinner.getSpinnerAdapter().getSelectedItem() == 0){
            documentTypeSpinner.showError("Debe seleccionar un tipo de documento");
            isValid = false;
        }else{
            documentTypeSpinner.hideError();
        }

        documentNumberField.getWatcher().validar(true);
        if (documentNumberField.getConError()){
            isValid = false;
        }

        if (isValid){
            submitButton.changeButtonStatus(true, true);
        }
        return  isValid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // option stays null when the fragment is created without arguments.
            option = getArguments().getString("option");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment manager adds the view;
        // bindViews must come before setupInfoText, which writes to infoText.
        View view = inflater.inflate(LayoutIds.fragmentRememberUser, container, false);
        bindViews(view);
        setupInfoText();

        return view;
    }
}
