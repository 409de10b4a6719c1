/*
 * Collects a document type and an identification number for one of three flows (password reset,
 * username reminder, account unlock) and hands off to the OTP step on the host
 * RecoveryPasswordactivity. onCreate reads the flow option from the arguments. onCreateView
 * inflates the form, wires the info popup and calls bindViews, which sets titles from that option,
 * loads the spinner list according to the activity's pending option and attaches listeners. Each
 * keystroke and each button click runs validateForm; only a click on a valid form calls
 * openGetOtpFragment with the same option.
 */
package com.ixnerio.customers.Views.Fragments.RecoveryPassword;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import commonresources.StringIds;
import commonresources.ViewIds;

import com.ixnerio.customers.Views.Activities.RescoveryPassword.RecoveryPasswordactivity;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Components.ButtonItem;
import customers.ixnerio.com.core.Views.Components.EditTextItemNewRegistry;
import customers.ixnerio.com.core.Views.Components.SpinnerNewRegisterItem;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.PopupInfoDocument;
import customers.ixnerio.com.core.util.animations.AnimationsUtils;

public class RestablecerContrasenaFragment extends Fragment {

    /** Etiqueta usada para el registro de logs. */
    private static final String LOG_TAG = "SpinnerSelection";
    /** Texto que indica el inicio del enlace clickeable. */
    private static final String LINK_TEXT = "Haz clic aquí";

    /** Constante utilizada para almacenar argumentos opcionales. */
    private static final String ARG_PARAM1 = "selected_option";

    /** Constante utilizada para almacenar argumentos opcionales. */
    private static final String ARG_PARAM2 = "option";

    /** Spinner utilizado para seleccionar el tipo de documento de identificación. */
    private SpinnerNewRegisterItem spinnerDocument;
    /** Campo para la entrada del número de identificación. */
    private EditTextItemNewRegistry fieldNumber;
    /** Texto descriptivo o de ayuda en el formulario. */
    private TextView txtHitt;
    /** Botón de acción para avanzar. */
    private ButtonItem button;
    /** Texto que oculta la ventana emergente al cambiar el foco. */
    private AppCompatTextView textLink;
    /** Botón para alternar la visibilidad de la información. */
    private ImageView btnPopUpInfo;
    /** Ventana emergente que muestra información al usuario. */
    private PopupInfoDocument btnDocumentAccount;
    /** Título principal de la sección. */
    private AppCompatTextView titleRecoveryPassword;
    /** Subtítulo explicativo de la sección. */
    private AppCompatTextView subTitleRecoveryPassword;

    /** Opción seleccionada por el usuario en pasos anteriores. */
    private String selectedOption;

    /** Opción actual activa en el flujo. */
    private String option;

    /** Escuchador para manejar los eventos del campo de texto. */
    private TextWatcherInterface textWatcherListener = new TextWatcherInterface() {
        @Override
        public void onTextChange(EditText editText) {
            // Runs the full check on every text change, so spinner and field errors stay current;
            // validateForm can enable the button but has no branch that disables it again.
            validateForm();
        }
    };

    /** Listener para la acción de hacer clic en el botón principal de validación. */
    View.OnClickListener buttonClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The form is checked again on click, so a button enabled by an earlier valid state
            // still cannot navigate once the input has become invalid.
            if(validateForm()){
                // The cast throws ClassCastException unless the fragment is hosted by
                // RecoveryPasswordactivity.
                RecoveryPasswordactivity activity = (RecoveryPasswordactivity) requireActivity();
                // The option is passed on unchanged, so the OTP screen keeps the same flow.
                activity.openGetOtpFragment(option);
            }

        }
    };

    /**
     * Oculta el PopUp.
     */
    private void hiddenPopUp(){
       btnDocumentAccount.hideInfo();
    }

    /**
     * Prepara el texto "Haz clic aquí" y su estilo de enlace clickeable.
     */
    private void configurarTextLink(){

        // Reads the Enviaremos text and looks for LINK_TEXT in it to place a styled span.
        String romperLinea=getResources().getString(StringIds.Enviaremos);
        SpannableString spannableString = new SpannableString(romperLinea);
        SpannableString policyText = new SpannableString(spannableString);
        String texto = spannableString.toString();
        // indexOf returns -1 when the resource text lacks LINK_TEXT.
        int startIndex = texto.indexOf(LINK_TEXT);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            // The click handler is empty; the span only changes how the text is drawn.
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                // Calling super first applies the default link paint before it is overridden with
                // underline, fake bold and the brand color.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);  // Activar negrita
                ds.setColor(getResources().getColor(R.color.AzulAXAv1));
            }
        };
    }

    /**
     * Configura el Listener para el Spinner con el fin de validar el tipo de identificacion siempre
     * y cuando naturales o juridicas.
     */
    private void MensajeSelecSpinner() {

        // Loads legal_persson_list only when getSpinnerAdapter returns null, so a list already
        // loaded in bindViews is kept.
        if (spinnerDocument.getSpinnerAdapter() == null) {
            spinnerDocument.loadNameSpinner("legal_persson_list");
        }
        int selectedPosition = spinnerDocument.getSelectedItemPosition();

        spinnerDocument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text, not the position, decides the input type of the number field.
                Object selectedItem = parent.getItemAtPosition(position);
                Log.d(LOG_TAG, "Elemento seleccionado: " + selectedItem);
                GeneralCore.hideSoftKeyboard(requireActivity());
                fieldNumber.updateEditTextInputType(selectedItem.toString());
                // The stored position is what validateForm reads through getSelectedItem; position
                // 0 counts as no document chosen.
                spinnerDocument.getSpinnerAdapter().setSelectedItem(position);
                spinnerDocument.getSpinnerAdapter().validateItem(true);  // Validar el ítem
                // The keyboard is hidden while the list is open, then shown again once focus has
                // moved to the number field.
                fieldNumber.requestFocus();
                GeneralCore.showSoftKeyboard(requireActivity());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(LOG_TAG, "Ningún elemento seleccionado");
            }
        });
    }
    //inicializamos los objetos.
    public void bindViews(View itemView) {

        // txtHitt is bound to the linkText id.
        spinnerDocument = itemView.findViewById(ItemIds.spinnerDocument);
        fieldNumber = itemView.findViewById(ItemIds.fieldNumber);
        txtHitt = itemView.findViewById(ItemIds.linkText);
        button = itemView.findViewById(ItemIds.actionButton);
        btnPopUpInfo = itemView.findViewById(ViewIds.btnPopUpInfo);
        titleRecoveryPassword=itemView.findViewById(ViewIds.titleText);
        subTitleRecoveryPassword=itemView.findViewById(ViewIds.subtitleText);


        // The pending option lives on the activity, so it outlives this fragment; it is null on
        // the first visit.
        String optionRecovery = ((RecoveryPasswordactivity) requireActivity()).getPendingOption();

        DocumentTypeContainer documentTypeContainer = DocumentTypeContainer.INSTANCE;

       // option must be non-null, so the fragment has to be created with the "option" argument;
       // any other value keeps the layout's default title, subtitle and button text.
       if(option.equals("restablecer_contraseña")) {
           titleRecoveryPassword.setText(getString(StringIds.recuperar_contrasena));
           subTitleRecoveryPassword.setText(getString(StringIds.Ingrese_los_datos));
           button.setButtonText("RECUPERAR CONTRASEÑA");
       }else if (option.equals("recordar_usuario")){
           titleRecoveryPassword.setText("Recordar Usuario");
           button.setButtonText("RECORDAR USUARIO");
           subTitleRecoveryPassword.setText("Ingresa tus datos para recordar tu usuario");
       } else if (option.equals("desbloquear_usuario")){
           titleRecoveryPassword.setText("Desbloquear Cuenta");
           button.setButtonText("DESBLOQUEAR CUENTA");
           subTitleRecoveryPassword.setText("Ingresa tus datos para desbloquear tu cuenta");
       }

        spinnerDocument.setTipoIcono(R.drawable.ic_person);
        fieldNumber.setTipoIcono(R.drawable.ic_pasword);



        // Worked case: on the first visit optionRecovery is null, so "PERSONA NATURAL" is stored
        // but the local stays null and natural_persson_list loads; on a later visit the stored
        // value makes legal_persson_list load.
        if(optionRecovery==null) {
            ((RecoveryPasswordactivity) requireActivity()).setPendingOption("PERSONA NATURAL");
        }
        if (optionRecovery != null && optionRecovery.equals("PERSONA NATURAL")) {
            spinnerDocument.loadNameSpinner("legal_persson_list");
        } else {
            spinnerDocument.loadNameSpinner("natural_persson_list");
        }



        fieldNumber.getTextHitt("Número de identificación");

        MensajeSelecSpinner();

        // The callback is registered before mandatory validation is switched on, so every edit
        // reaches validateForm and the watcher reports error_requiered for an empty field.
        fieldNumber.setCallback(textWatcherListener);
        fieldNumber.getWatcher().setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        // The button starts with its first flag false; validateForm passes true once the form is
        // valid.
        button.changeButtonStatus(false, true);

        button.setOnClickListener(buttonClickListener);

        // textLink and btnDocumentAccount are assigned in onCreateView before bindViews runs;
        // these two listeners depend on that order.
        textLink.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hiddenPopUp();
            }
        });

        btnPopUpInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles the popup between shown and hidden.
                btnDocumentAccount.changeVisibility();
            }
        });

    }

    /**
     * Valida el formulario de entrada.
     *
     * @return true si todos los campos son válidos, false en caso contrario.
     */
    public Boolean validateForm() {
        // Reads the position stored by the spinner's selection listener, not the widget's own
        // selection.
        int spinnerPosition = spinnerDocument.getSpinnerAdapter().getSelectedItem();
        final boolean[] isFormValid = {true};
        /*
            Validar si el spinner está en la posición inicial o si no se seleccionó ningún tipo de documento
            */
        if (spinnerPosition == 0) {
            spinnerDocument.showError("Debe seleccionar un tipo de documento");
            isFormValid[0] = false;
        } else {
            spinnerDocument.hideError();
        }


        // Forces the watcher to check the field now, which sets the error state that getConError
        // reads.
        fieldNumber.getWatcher().validar(true);
        if (fieldNumber.getConError()) {
            isFormValid[0] = false;
        }


        // Both checks must pass; a single failure leaves the flag false, so the button state is
        // not changed.
        if (isFormValid[0]){
            button.changeButtonStatus(true, true);

        }
        return isFormValid[0];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, option stays null and bindViews fails when it compares option.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedOption = getArguments().getString(ARG_PARAM1);
            option = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View itemView = inflater.inflate(LayoutIds.DATA_FORM, container, false);
        btnDocumentAccount = itemView.findViewById(ItemIds.popupInfoDocument);
        textLink = itemView.findViewById(ItemIds.documentInfoText);
        // The popup's show and hide use a circular transition scoped to the container view.
        btnDocumentAccount.setTransitionManager(
                container,
                AnimationsUtils.getCircularTransition(btnDocumentAccount, 600, 1)
        );
        // bindViews must run after the popup and textLink lookups above, since its listeners use
        // those fields.
        bindViews(itemView);
        configurarTextLink();

        return itemView;
    }


}
