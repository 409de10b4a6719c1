/*
 * Implements the account-unlock form: a document-type spinner and a document-number field, checked
 * together before the hosting LogInActivity is asked to show its OTP recovery step with the tag
 * "Desbloquear_Cuenta". Views are bound and configured once in onCreateView, after which the
 * number field's watcher and the submit button both go through validateForm. The spinner handler
 * keeps the adapter's selected position in step with the user's choice, and validateForm reads it
 * back. Position 0 means no type has been chosen.
 */
package com.ixnerio.customers.Views.Fragments.unlockAccount;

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

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.EditTextItem;
import customers.ixnerio.com.core.Views.Components.SpinnerItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;

public class unlockAccountFragment extends Fragment {

    private SpinnerItem documentTypeSpinner;
    private EditTextItem documentNumberField;
    private TextView infoText;
    /**
     * Instance field: each fragment holds the button bound by its own bindViews.
     */
    private ButtonItem submitButton;
    private String option;

    /**
     * Each edit of the number re-validates both inputs, so the spinner error may show up as soon
     * as the user types.
     */
    private TextWatcherInterface textChangeListener = new TextWatcherInterface(){
        @Override
        public void onTextChange(EditText setEditText) {
            validateForm();
        }
    };

    /**
     * Repeats the check on click; the cast assumes the host is a LogInActivity, or a
     * ClassCastException is thrown. A failed check only stops the button's loading indicator.
     */
    final View.OnClickListener submitClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View view){
            if (validateForm()){
                ((LogInActivity) requireActivity()).showGetOtpRecoveryPasswordFragment("Desbloquear_Cuenta");
            }else {
                submitButton.setVisibleLoading(false);
            }
        }
    };

    /**
     * Marks "Haz clic aquí" in the help text with underline, fake bold and the core primary color.
     * The end index is start plus 13, the phrase length, so a phrase at index 25 covers 25 to 38.
     * The string must contain the phrase, because setSpan does not accept the -1 that indexOf
     * returns when it is absent.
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
        // Without a link movement method the ClickableSpan receives no touches; the transparent
        // highlight color avoids a shaded box on tap.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
        infoText.setHighlightColor(Color.TRANSPARENT);
        infoText.setEnabled(true);
    }

    /**
     * Assigns the four view fields that every other method in this fragment reads, so it has to
     * run first.
     */
    public void bindViews(View view){
        documentTypeSpinner = view.findViewById(ItemIds.documentTypeSpinner);
        documentNumberField = view.findViewById(ItemIds.documentNumberField);
        infoText = view.findViewById(ItemIds.infoText);
        submitButton = view.findViewById(ItemIds.submitButton);

        setupSpinnerListener();

        documentNumberField.setCallback(textChangeListener);
        // The number becomes a required field using the shared required-error text; this takes
        // effect when validateForm calls validar(true).
        documentNumberField.getWatcher().setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        submitButton.setButtonText("desbloquear cuenta");
        submitButton.changeButtonStatus(false, true);
        submitButton.setOnClickListener(submitClickListener);
        // The spinner's list is loaded after its listener is attached; its first entry serves as
        // the placeholder that validateForm treats as unselected.
        documentTypeSpinner.loadNameSpinner("natural_persson_list");
    }

    private void setupSpinnerListener() {
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions above 0 count as a choice. The number field's input type is
                // switched to match the selected position before the position is saved and
                // validated in the adapter. The keyboard is hidden during these updates and shown
                // again once focus is back on the number field.
                if (position > 0) {
                    documentTypeSpinner.getSpinnerAdapter().setSelectedItem(0);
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
     * Both checks always run, so the spinner and the number field each update their own error in
     * the same call. Example: selected item 0 with a valid number shows the spinner message and
     * returns false. A valid pair returns true and calls changeButtonStatus(true, true).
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
            // Without arguments, option keeps its default of null.
            option = getArguments().getString("option");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated detached from container; setupInfoText depends on infoText, which
        // bindViews assigns.
        View view = inflater.inflate(LayoutIds.fragmentUnlockAccount, container, false);
        bindViews(view);
        setupInfoText();
        return view;
    }
}
