/*
 * Drives a document-identification form shared by the password-reminder and user-unlock flows,
 * chosen by the "option" argument that newInstance stores and onCreate reads. loadObjects finds
 * the views, sets the texts for the option, fills the document-type spinner according to
 * personType, turns the phrase "términos y condiciones" into a link to the terms screen, and
 * starts the validate button disabled. Editing the document number or toggling the terms checkbox
 * re-runs validateDocumentFields, which enables the button once a type and a valid number are
 * present. Pressing the button checks the fields, the terms and the data treatment, then hands the
 * selected type, the number, personType and option to LogInActivity.authenticate.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import loginresources.StringIds;
import loginresources.ViewIds;

import com.ixnerio.customers.Views.Activities.Login.LogInActivity;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.EditTextItem;
import customers.ixnerio.com.core.Views.Components.SpinnerItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;

import app.dialog.DialogHelper;

public class RecoveryPasswordFragment extends Fragment {

    //Variables Inputs
    private SpinnerItem documentTypeSpinner;
    private EditTextItem documentNumberInput;
    private CheckBox termsCheckBox;
    private CheckBox dataTreatmentCheckBox;
    private static ButtonItem validateButton;

    //Otras Variables
    private String selectedOption;
    /**
     * Expected to be "recordar_contraseña" or "desbloquear_usuario". It picks the title and
     * description and is passed unchanged to authenticate.
     */
    private String option;
    private TextView titleView;
    private TextView descriptionView;
    private TextView treatmentLabel;

    //Variables de los servicios
    private String personType;

    /**
     * The choice is stored under the argument key "option", which onCreate reads back into option.
     */
    public static RecoveryPasswordFragment newInstance(String selectedOption) {
        RecoveryPasswordFragment fragment = new RecoveryPasswordFragment();
        Bundle args = new Bundle();
        args.putString("option", selectedOption);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentRecoveryPassword, container, false);

        // Cargar Objetos
        loadObjects(view);

        return view;
    }

    /**
     * Runs from onCreateView, after onCreate has set option. Because equals is called on option,
     * the fragment must carry that argument, so it must be built through newInstance.
     */
    private void loadObjects(View view) {

        //Componentes del Formulario
        documentTypeSpinner = view.findViewById(ItemIds.documentTypeSpinner);
        documentNumberInput = view.findViewById(ItemIds.documentNumberInput);
        termsCheckBox = view.findViewById(ItemIds.termsCheckBox);
        TextView termsLabel = view.findViewById(ItemIds.termsLabel);
        dataTreatmentCheckBox = view.findViewById(ViewIds.dataTreatmentCheckBox);
        treatmentLabel = view.findViewById(ViewIds.dataTreatmentLabel);
        validateButton = view.findViewById(ItemIds.validateButton);
        titleView = view.findViewById(ItemIds.titleText);
        descriptionView = view.findViewById(ItemIds.descriptionText);

        // Any other option value leaves the title and description as the layout defines them.
        if (option.equals("recordar_contraseña")) {
            titleView.setText(getString(StringIds.rememberPasswordTitle));
            descriptionView.setText(getString(StringResources.recoveryDescription));
            Log.e("recordar_contraseña", option);
        } else if (option.equals("desbloquear_usuario")) {
            descriptionView.setText(getString(StringResources.recoveryDescription));
            titleView.setText(getString(StringIds.unlockUserTitle));
            Log.e("desbloquear_usuario", option);
        }

        //Cargar información de los componentes
        if (personType != null) {
            // Only the exact value "CPN" selects the natural-person list. Any other value, or no
            // value set through setPersonType before the view is created, loads the legal-person
            // list.
            if (personType.equals("CPN")) {
                documentTypeSpinner.loadNameSpinner("natural_persson_list");
            } else {
                documentTypeSpinner.loadNameSpinner("legal_persson_list");
            }
        } else {
            documentTypeSpinner.loadNameSpinner("legal_persson_list");
        }

        //Listeners
        setUpSpinnerListener();
        // Through this callback, each change to the document number re-runs
        // validateDocumentFields. The watcher is given the shared required-field message to use as
        // its error.
        documentNumberInput.setCallback(textChangeListener);
        documentNumberInput.getWatcher().setValidaObligatorio(true, getResources().getString(R.string.error_requiered));

        // Crear un SpannableString con el texto
        SpannableString spannableString = new SpannableString(getResources().getString(StringIds.termsAndConditionsText));
        SpannableString ss = new SpannableString(spannableString);

        // Agregar un ClickableSpan al texto "términos y condiciones"
        String textToClick = "términos y condiciones";
        // The resource text must contain the exact phrase; otherwise indexOf gives -1 and setSpan
        // below throws on the negative start. For "Acepto los términos y condiciones", start is 11
        // and end is 11 + 22 = 33.
        int start = spannableString.toString().indexOf(textToClick);
        int end = start + textToClick.length();

        // Clicking the link casts the host to LogInActivity, so this only works inside that
        // activity. updateDrawState renders the link underlined, bold and in the primary color.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Acción a realizar cuando se hace clic en el texto
                ((LogInActivity) requireActivity()).showTermsAndConditions();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Para aplicar el estilo de subrayado
                ds.setFakeBoldText(true); // Para aplicar el estilo negrita
                ds.setColor(getResources().getColor(R.color.colorPrimary)); // Establecer color del texto
            }
        };

        // Aplicar el ClickableSpan al SpannableString
        ss.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Configurar el TextView con el SpannableString
        termsLabel.setText(ss);
        // LinkMovementMethod routes touches to the ClickableSpan, and without it the link does not
        // respond. The transparent highlight hides the press color.
        termsLabel.setMovementMethod(LinkMovementMethod.getInstance());
        termsLabel.setHighlightColor(Color.TRANSPARENT);
        termsLabel.setEnabled(true);

        // Crear un SpannableString con el texto
        SpannableString spannableString2 = new SpannableString(getResources().getString(StringIds.dataTreatmentText));
        SpannableString ss2 = new SpannableString(spannableString2);

        // ClickableSpan para el texto "tratamiento de mis datos personales" (no se aplica)
        String textToClick1 = "tratamiento de mis datos personales";

        int start2 = spannableString2.toString().indexOf(textToClick1);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Acción a realizar cuando se hace clic en el texto
                ((LogInActivity) requireActivity()).showPersonalDataConditions();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Para aplicar el estilo de subrayado
                ds.setFakeBoldText(true); // Para aplicar el estilo negrita
                ds.setColor(getResources().getColor(R.color.colorPrimary)); // Establecer color del texto
            }
        };

        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTermsChanged(buttonView, isChecked));
        validateButton.setButtonText("VALIDAR");
        // The button starts disabled, and only validateDocumentFields turns it on.
        validateButton.changeButtonStatus(false, true);
        validateButton.setOnClickListener(submitClickListener);
        // A CompoundButton keeps a single change listener, so this replaces the one set on
        // termsCheckBox above. Both handlers end in validateDocumentFields.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onDataTreatmentChanged(buttonView, isChecked));
    }

    // Listener para cuando cambian la casilla T&C
    private void onTermsChanged(CompoundButton buttonView, boolean isChecked) {
        // Check both fields
        validateDocumentFields();
    }

    // Listener para cuando cambian la casilla Data Treatmente
    private void onDataTreatmentChanged(CompoundButton buttonView, boolean isChecked) {
        // Check both fields
        validateDocumentFields();
    }

    // Listener para cuando cambian algún campo de documentos
    private final TextWatcherInterface textChangeListener = editText -> onDocumentTextChanged(editText);

    // Texto cambia (Button Enabled) Input
    private void onDocumentTextChanged(EditText editText) {
        // Check both fields
        validateDocumentFields();
    }

    /**
     * Must be called before the view is created, because loadObjects reads personType once to
     * choose the spinner list. The value is also sent to authenticate.
     */
    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * A selected item of 0 in the spinner adapter counts as no selection and shows the spinner
     * error. The button is enabled only when both the type and the number pass, but this method
     * never disables it again. The return value reflects only the number input. Example: a type at
     * position 2 with an empty required number gives false and leaves the button as it was.
     */
    public Boolean validateDocumentFields() {
        boolean isSpinnerFilled = true;

        if (documentTypeSpinner.getSpinnerAdapter().getSelectedItem() == 0) {
            isSpinnerFilled = false;
            documentTypeSpinner.showError("Debe seleccionar un tipo de documento");
        } else {
            documentTypeSpinner.hideError();
        }

        // Makes the watcher validate the current text, so that getConError reflects it.
        documentNumberInput.getWatcher().validar(true);
        boolean isInputFilled = !documentNumberInput.getConError();

        if (isInputFilled && isSpinnerFilled) {
            // Both fields are filled, enable buttons
            validateButton.changeButtonStatus(true, true);
        }

        return isInputFilled;
    }

    /**
     * When the terms box is unchecked, shows a message dialog and returns false; otherwise returns
     * true without a dialog.
     */
    public Boolean validateTermsAccepted() {
        boolean isTermsChecked = true;

        if (!termsCheckBox.isChecked()) {
            // Mostrar mensaje
            isTermsChecked = false;
            DialogHelper.showMessageDialog(getActivity(), getActivity(), "Los términos y condiciones son requeridos", getResources().getString(R.string.aceptar_dialog_button), false, false);
        }

        return isTermsChecked;
    }

    /**
     * Same pattern for the data-treatment box, which is read only here, on submit.
     */
    public Boolean validateDataTreatmentAccepted() {
        boolean isDataTreatmentChecked = true;

        if (!dataTreatmentCheckBox.isChecked()) {
            // Mostrar mensaje
            isDataTreatmentChecked = false;
            DialogHelper.showMessageDialog(getActivity(), getActivity(), "Los tratamiento de datos son requeridos", getResources().getString(R.string.aceptar_dialog_button), false, false);
        }

        return isDataTreatmentChecked;
    }

    /**
     * Any selection hides the keyboard. A position above 0 is recorded in the adapter, which is
     * what validateDocumentFields checks, is marked valid, and moves focus and the keyboard to the
     * document number. Position 0 does nothing more.
     */
    private void setUpSpinnerListener() {
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                GeneralCore.hideSoftKeyboard(requireActivity());

                if (position > 0) {
                    documentTypeSpinner.getSpinnerAdapter().setSelectedItem(position);
                    documentTypeSpinner.getSpinnerAdapter().validateItem(true);
                    documentNumberInput.requestFocus();

                    GeneralCore.showSoftKeyboard(requireActivity());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                //Nothing to do here
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values come from the arguments bundle, so getArguments must not be null here.
        selectedOption = getArguments().getString("selected_option");
        option = getArguments().getString("option");
    }

    View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The single & runs both validateDocumentFields and validateTermsAccepted, so field
            // errors and the terms dialog can appear together. The data-treatment check runs only
            // if both pass. On success, the spinner's current position indexes documentTypeList
            // for both the param and the id sent to authenticate.
            if ((validateDocumentFields() & validateTermsAccepted()) && validateDataTreatmentAccepted()) {
                ((LogInActivity) requireActivity()).authenticate(documentTypeSpinner.documentTypeList.get(documentTypeSpinner.getSelectedItemPosition()).getParam(), documentNumberInput.getText(),
                        personType, String.valueOf(documentTypeSpinner.documentTypeList.get(documentTypeSpinner.getSelectedItemPosition()).getId()), option);
            }
        }
    };
}
