/*
 * Drives a login screen with two entry paths that end in the same event handler. A manual login
 * validates a document-type spinner, a document field and a password field, then calls
 * requestIdFromSalt on the host LogInActivity; login() and loginWithSavedData() build LogInData
 * and pass it to the view model. Results come back as strings on the app event bus, which this
 * fragment is registered with only between onResume and onPause. On LOGIN_OK, loginWithDocument
 * requests basic data and the active product. It reads either the form or decrypted stored
 * credentials, depending on hasSavedUser, which the biometric success callback sets and the login
 * button clears.
 */
package com.ixnerio.customers.Views.Fragments.Login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricPrompt.AuthenticationCallback;
import androidx.biometric.BiometricPrompt.AuthenticationResult;
import androidx.biometric.BiometricPrompt.PromptInfo;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.BasicDataRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.LogInData;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Subscribe;

import analytics.events.AnalyticsEvents;

import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.DialogWindow;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.LoadingView;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.DialogRollFingerPrint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import fingerprint.StringIds;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * Requires a host that is both a FragmentInteractionListener (checked in onAttach) and a
 * LogInActivity (cast in onCreate, onClick, login, loginWithSavedData and the auth handler). The
 * fragment is its own click listener, dialog-button listener and text-change callback.
 */
public class LogInFragment extends Fragment implements View.OnClickListener, DialogActionListener, TextWatcherInterface {
    private final DocumentTypeContainer documentContainer = DocumentTypeContainer.INSTANCE;
    private final DocumentTypeRepository documentRepository = new DocumentTypeRepository(documentContainer.getInstanceDocumentType());
    /**
     * Loaded once when the fragment is constructed. Spinner positions are used directly as indexes
     * into this raw list, so it must hold TypeDocumentModel items in the same order as the names
     * the spinner shows, which onCreateView loads with the same list key.
     */
    private final List documentTypes = documentRepository.getListDocumentType("generic_document_type_login_list");
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private Button loginButton;
    private Button fingerprintButton;
    private FragmentInteractionListener activityListener;
    /**
     * The spinner fires onItemSelected once for its initial selection after the adapter is
     * attached. That first callback only clears this flag, so opening the screen neither validates
     * the form nor moves focus.
     */
    private Boolean ignoreSpinnerSelection = true;
    private SpinnerAdapter spinnerAdapter;
    private AppCompatSpinner documentTypeSpinner;
    private TextView spinnerErrorLabel;
    private TextView showPasswordButton;
    private TextView termsText;
    private TextView forgotPasswordLink;
    private TextView unlockUserLink;
    private TextView registerLink;
    /**
     * Created on the first showDialogWindow call and reused after that.
     */
    private DialogWindow dialogWindow;
    private Executor executor;
    private BiometricPrompt biometricPrompt;
    private PromptInfo promptInfo;
    private Axa_ViewModel viewModel;
    private FirebaseAnalytics analytics;
    private LoadingView loadingView;
    private TextInputEditText documentField;
    private TextView documentLabel;
    private TextView passwordLabel;
    private TextInputEditText passwordField;
    private TextWatcher documentWatcher;
    private TextWatcher passwordWatcher;
    private AuthenticationCallback biometricErrorCallback;
    /**
     * Elapsed-realtime timestamp of the last accepted click, which onClick uses to drop taps that
     * come less than one second later.
     */
    private long lastClickTime = 0;
    /**
     * Copied into LogInActivity.firstLogin and passed to requestLogIn: login() sets it to true and
     * loginWithSavedData() sets it to false.
     */
    private boolean loading = false;
    private boolean hasSavedUser = false; //Para manejar si es el caso de usar datos guardados o no
    /**
     * Passed to every dialog this fragment shows through GeneralCore.showDialog or
     * showDialogWindow. Objects.requireNonNull throws a NullPointerException if a dialog reports a
     * null title.
     */
    private final DialogWindowInterface dialogListener = (type, title, message) -> {
        switch (Objects.requireNonNull(title)) {
            case "NO_INTERNET_ID":
                break;
            default:
                break;
        }
    };

    /**
     * Called from the event-bus handler inside runOnUiThread, so the shared loading view is only
     * touched on the main thread.
     */
    private void hideLoading() {
        loadingView.hideLoading();
    }

    /**
     * Runs after LOGIN_OK and sends two requests: basic data, keyed by the document-type
     * description and number, then the active product, keyed by the type parameter and number. For
     * a saved user both values come from the stored login JSON; otherwise they come from the
     * spinner and document field. hasSavedUser must therefore still match how the login was
     * started.
     */
    private void loginWithDocument() {
        BasicDataRequest basicdataRequest = new BasicDataRequest();
        String savedDocumentParam = null;
        if (isSavedUser()) { //Si es un caso de usuario guardado
            JSONObject userData = null;
            //Convertimos los datos del usuario a un JSONObject
            try {
                userData = new JSONObject(
                        GeneralCore.getUserLoginData(requireActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //De los datos obtenemos el numero de documento y el tipo
            String documentNumber = GeneralCore.decryptAES(
                    userData.optString("UAXACOLPATRIA").getBytes());
            // Each stored value is read with optString, so a missing key yields an empty string,
            // and the bytes of that string are passed to GeneralCore.decryptAES.
            String documentType = GeneralCore.decryptAES(
                    userData.optString("TDAXACOLPATRIA").getBytes());
            // A stored type of NI is rewritten to NIT before it is compared with the parameters in
            // documentTypes.
            if (documentType.equals("NI")) {
                documentType = "NIT";
            }
            // Keeps the parameter form, after the NI rewrite, for the product key below, because
            // documentType is replaced by its description in the next loop.
            savedDocumentParam = documentType;
            // Linear search from parameter to description. If no entry matches, documentType stays
            // as the parameter and is sent as the Tipo unchanged.
            for (int i = 0; i < documentTypes.size(); i++) {
                if (documentType.equals(((TypeDocumentModel) documentTypes.get(i)).getParam())) {
                    documentType = ((TypeDocumentModel) documentTypes.get(i)).getDescription();
                    break;
                }
            }
            //Preparamos la solicitud
            basicdataRequest.Tipo = documentType;
            basicdataRequest.Identificacion = documentNumber;
        } else { //Si es un login normal
            // In the form path the basic-data request carries the description of the selected
            // type, not its parameter. The position must be a valid index into documentTypes.
            basicdataRequest.Tipo =
                    ((TypeDocumentModel)
                            documentTypes.get(
                                    documentTypeSpinner.getSelectedItemPosition()))
                            .getDescription();
            Editable documentText = documentField.getText();
            // Throws a NullPointerException right away if the field has no Editable, instead of
            // sending a request with a missing number.
            Objects.requireNonNull(documentText);
            basicdataRequest.Identificacion = documentText.toString();
        }
        //En caso de que sea un tipo de documento PT o Pasaporte, se ajusta el tipo para el servicio
        if (basicdataRequest.Tipo.toUpperCase().contains("PERMISO")) {
            // Matching uses the upper-cased Tipo. The PERMISO check runs first, so a description
            // containing both words becomes PT. Any other description containing PA, such as one
            // whose upper case is PASAPORTE, becomes Pasaporte.
            basicdataRequest.Tipo = "PT";
        } else if (basicdataRequest.Tipo.toUpperCase().contains("PA")) {
            basicdataRequest.Tipo = "Pasaporte";
        }

        //Se hace la solicitud al servicio DataBasic
        viewModel.requestBasicData(basicdataRequest, getActivity());

        //Preparamos la key para solicitar el producto
        LogInData data = new LogInData();
        // For a saved user this key uses the stored type and number; otherwise the spinner and
        // document field.
        data.sTipDoc = isSavedUser() ? savedDocumentParam :
                ((TypeDocumentModel)
                        documentTypes.get(documentTypeSpinner.getSelectedItemPosition()))
                        .getParam();
        data.sNroDoc = isSavedUser() ? basicdataRequest.Identificacion : documentField.getText().toString();
        // Example: parameter T1 and number 12345 give CPN-T1-12345. For a saved user the key uses
        // the parameter kept before the description lookup, not the Tipo that was adjusted for the
        // basic-data request.
        String idProduct = "CPN-" + data.sTipDoc + "-" + data.sNroDoc;
        //Se hace la solicitud al servicio getProductActivo
        viewModel.getProductActivo(idProduct, getActivity());
    }

    /**
     * The arguments bundle is empty; nothing in this class reads arguments.
     */
    public static LogInFragment newInstance() {
        LogInFragment fragment = new LogInFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps a single DialogWindow: it is built on first use; after that, a visible dialog is
     * dismissed, refilled with the new content and shown again. Repeated biometric failures
     * therefore replace one dialog instead of stacking several. The context is only used when the
     * window is first created.
     */
    private void showDialogWindow(
            Context context,
            Activity activity,
            String title,
            String message,
            String caption,
            String color,
            DialogWindowInterface windowListener,
            boolean dismiss,
            String checkboxText) {
        if (dialogWindow == null) {
            dialogWindow = new DialogWindow(context);
        } else {
            if (dialogWindow.isShowing()) {
                dialogWindow.dismiss();
            }
        }
        dialogWindow.setContent(
                title, caption, color, windowListener, message, dismiss, checkboxText);
        dialogWindow.show();
    }

    /**
     * Forces all three validators to check now. The login button is enabled only when none of them
     * reports an error and both text fields are non-empty; otherwise it is disabled. It runs on
     * the login click, on text-change callbacks and on user spinner selections, so the button
     * state keeps following the form.
     */
    private Boolean validateForm() {
        documentWatcher.validar(true);
        passwordWatcher.validar(true);
        spinnerAdapter.validateItem(true);

        if (!documentWatcher.getConError()
                && !passwordWatcher.getConError()
                && !spinnerAdapter.isConError()
                && !documentField.getText().toString().equals("")
                && !passwordField.getText().toString().equals("")) {
            GeneralCore.cambiarEstadoButton(getContext(), loginButton, true);
            return true;
        }
        GeneralCore.cambiarEstadoButton(getContext(), loginButton, false);
        return false;
    }

    /**
     * Hides the loading view whatever the button type, error code or checkbox value.
     */
    @Override
    public void onDialogButtonClicked(
            DialogButtonType type, String errorCode, String checkBox) {
        loadingView.hideLoading();
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return analytics;
    }

    /**
     * Returns an empty string before onCreateView has assigned documentField.
     */
    public String getDocumentNumber() {
        AppCompatEditText documentText = documentField;
        if (documentText != null) {
            return documentText.getText().toString();
        }
        return "";
    }

    /**
     * Unlike getDocumentNumber, there is no null check, so this needs the view to have been
     * created.
     */
    public String getPassword() {
        return passwordField.getText().toString();
    }

    public boolean isSavedUser() { //Se utiliza para determinar si se va hacer un login comun o un login con datos guardados
        return hasSavedUser;
    }

    /**
     * When the network is unavailable it only shows a dialog. Otherwise it marks loading, mirrors
     * that into LogInActivity.firstLogin, shows the loading view and sends the form values. The
     * outcome later arrives as a string on the event bus and is handled by validateAuthResult.
     */
    public void login() {
        if (GeneralCore.isNetworkAvailable(requireActivity())) {
            loading = true;
            ((LogInActivity) requireActivity()).firstLogin = loading;
            loadingView.showLoading();
            LogInData loginData = new LogInData();
            // Fixed environment value and application id sent with every login request, both here
            // and in loginWithSavedData.
            loginData.ambiente = 3;
            loginData.idAplicacion = "APPLICATION_ID_PLACEHOLDER";
            // The selected spinner parameter is sent as sTipDoc and also starts the user token.
            // For example, T1 with document 12345 gives the token T112345.
            loginData.sTipDoc =
                    ((TypeDocumentModel)
                            documentTypes.get(documentTypeSpinner.getSelectedItemPosition()))
                            .getParam();
            loginData.sNroDoc = documentField.getText().toString();
            loginData.sContrasena = passwordField.getText().toString();
            //Parametro que identifica en el request al usuario
            String userToken =
                    ((TypeDocumentModel)
                            documentTypes.get(
                                    documentTypeSpinner.getSelectedItemPosition()))
                            .getParam()
                            + documentField.getText().toString();
            //Mandando a realizar el logIn
            viewModel.requestLogIn(
                    loginData, userToken, getContext(), loading, "POST_AUTH_FAIL");
        } else {
            // In the offline case loading, firstLogin and the loading view are left unchanged.
            GeneralCore.showDialog(
                    getContext(),
                    getActivity(),
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogListener,
                    false,
                    null);
        }
    }

    /**
     * Switches the terms text between VISIBLE and GONE; a view that is INVISIBLE becomes VISIBLE.
     * It is called from the showPasswordButton click.
     */
    public void toggleTermsVisibility() {
        if (termsText.getVisibility() == View.VISIBLE) {
            termsText.setVisibility(View.GONE);
        } else {
            termsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Throws at attach time for any host that does not implement FragmentInteractionListener.
     * onDetach clears the stored listener again.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            activityListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Drops any click that comes within 1000 ms of the last accepted one, across all buttons. An
     * accepted tap at 5000 ms blocks one at 5600 ms; because ignored taps do not update
     * lastClickTime, a tap at 6100 ms goes through.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        if (id == ItemIds.loginButton) {
            if (validateForm()) {
                // Reached only when validateForm passes. An invalid form leaves the button
                // disabled and starts no request.
                GeneralCore.hideSoftKeyboard(getActivity());
                hasSavedUser = false;
                ((LogInActivity) getActivity()).requestIdFromSalt();
            }
        } else if (id == ItemIds.fingerprintButton) {
            if (getActivity() != null) {
                //Se verifica con FingerprintManager si el dispositivo tiene lector de huellas
                FingerprintManager fingerprintManager =
                        (FingerprintManager)
                                getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
                // getSystemService can return null when the service is absent. The prompt is shown
                // only when fingerprint hardware is reported; whether any prints are enrolled is
                // left to the prompt and its error callback.
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                    LogedUserData userInfo = TimeoutManager.getUserName(getActivity());
                    AnalyticsTracker.tagEvent(
                            getmFirebaseAnalytics(),
                            "evt_General_visited_view",
                            getActivity(),
                            AnalyticsTracker.fingerprintSection,
                            null,
                            userInfo);
                    biometricPrompt.authenticate(promptInfo);
                } else {
                    // Missing hardware and a null activity both show the same
                    // fingerprint-unavailable message.
                    GeneralCore.showDialog(
                            getContext(),
                            getActivity(),
                            getResources().getString(StringIds.fingerprintUnavailable),
                            "NO_INTERNET_ID",
                            getResources().getString(R.string.aceptar_dialog_button),
                            "",
                            dialogListener,
                            false,
                            null);
                }
            } else {
                GeneralCore.showDialog(
                        getContext(),
                        getActivity(),
                        getResources().getString(StringIds.fingerprintUnavailable),
                        "NO_INTERNET_ID",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        null);
            }
        } else if (id == ItemIds.showPasswordButton) {
            toggleTermsVisibility();
        } else if (id == ItemIds.forgotPasswordLink) {
            //Evento de ir a la vista de recuperar contraseña
            LogedUserData userInfo = TimeoutManager.getUserName(getActivity());
            // Logs the visit first, then asks the activity to show the person-type screen with the
            // mode string recordar_contraseña.
            AnalyticsEvents.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view", getActivity(), AnalyticsTracker.forgotPasswordSection, null, userInfo);
            ((LogInActivity) getActivity()).showTypePersonFragment("recordar_contraseña");
        } else if (id == ItemIds.registerLink) {
            // Starts the registration activity and then finishes the host, so back navigation from
            // registration does not return to this login screen.
            Intent intent = new Intent(getActivity(), RegistryActivity.class);
            startActivity(intent);
            //Evento de ir a la vista de registrar usuario
            LogedUserData userInfo = TimeoutManager.getUserName(getActivity());
            AnalyticsEvents.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view", getActivity(), AnalyticsTracker.registerSection, null, userInfo);
            getActivity().finish();
        } else if (id == ItemIds.unlockUserLink) {
            ((LogInActivity) getActivity()).showTypePersonFragment("desbloquear_usuario");
        }
    }

    /**
     * The view model is scoped to this fragment rather than to the activity. analytics must be
     * assigned before the visit event, because registroVisitaAsistenciaAnalytics reads it through
     * getmFirebaseAnalytics. The loading view belongs to the host LogInActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        FirebaseAuth.getInstance();
        analytics = FirebaseAnalytics.getInstance(getContext());
        loadingView = ((LogInActivity) getActivity()).getLoadingView();
        //Registro de evento de analitica de visita a la vista
        registroVisitaAsistenciaAnalytics(AnalyticsTracker.loginSection);

}

/**
 * Assigns every view field. Methods that read those fields, such as validateForm, login and
 * onResume, therefore need the view to exist. It then wires clicks, builds the biometric prompt,
 * attaches the required-field validators, fills the spinner and turns one word of the terms text
 * into a link.
 */
@Override
public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
View loginView = inflater.inflate(LayoutIds.loginFragment, container, false);
unbinder = ButterKnife.bind(this, loginView);
documentField = (TextInputEditText) loginView.findViewById(ItemIds.documentField);
documentLabel = (TextView) loginView.findViewById(ItemIds.documentLabel);
passwordLabel = (TextView) loginView.findViewById(ItemIds.passwordLabel);
passwordField = (TextInputEditText) loginView.findViewById(ItemIds.passwordField);
loginButton = (Button) loginView.findViewById(ItemIds.loginButton);
fingerprintButton = (Button) loginView.findViewById(ItemIds.fingerprintButton);
documentTypeSpinner = (AppCompatSpinner) loginView.findViewById(ItemIds.documentTypeSpinner);
spinnerErrorLabel = (TextView) loginView.findViewById(ItemIds.spinnerErrorLabel);
showPasswordButton = (TextView) loginView.findViewById(ItemIds.showPasswordButton);
termsText = (TextView) loginView.findViewById(ItemIds.termsText);
forgotPasswordLink = (TextView) loginView.findViewById(ItemIds.forgotPasswordLink);
unlockUserLink = (TextView) loginView.findViewById(ItemIds.unlockUserLink);
registerLink = (TextView) loginView.findViewById(ItemIds.registerLink);
loginButton.setOnClickListener(this);
fingerprintButton.setOnClickListener(this);
showPasswordButton.setOnClickListener(this);
registerLink.setOnClickListener(this);
forgotPasswordLink.setOnClickListener(this);
unlockUserLink.setOnClickListener(this);
// The prompt delivers its authentication callbacks on this main-thread executor.
executor = ContextCompat.getMainExecutor(getActivity());
biometricPrompt =
        new BiometricPrompt(
                getActivity(),
                executor,
                new AuthenticationCallback() {
                    // Cancelling the prompt with its negative button also arrives here, so it
                    // shows the same biometric error message. Loading state is not changed.
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);

                        //Informando el error
                        getActivity()
                                .runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialogWindow(
                                                        getContext(),
                                                        getActivity(),
                                                        getResources().getString(StringIds.biometricError),
                                                        "NO_INTERNET_ID",
                                                        getResources()
                                                                .getString(
                                                                        R.string
                                                                                .aceptar_dialog_button),
                                                        "",
                                                        dialogListener,
                                                        false,
                                                        null);
                                            }
                                        });
                    }

                    // Called for each rejected attempt while the prompt stays open. Every
                    // rejection refreshes the one shared dialog through showDialogWindow.
                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        //Informando la falla
                        getActivity()
                                .runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialogWindow(
                                                        getContext(),
                                                        getActivity(),
                                                        getResources().getString(StringIds.biometricFailed),
                                                        "NO_INTERNET_ID",
                                                        getResources()
                                                                .getString(
                                                                        R.string
                                                                                .aceptar_dialog_button),
                                                        "",
                                                        dialogListener,
                                                        false,
                                                        null);
                                            }
                                        });
                    }

                    @Override
                    public void onAuthenticationSucceeded(AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        // Setting this before requesting the salt id makes the later LOGIN_OK run
                        // through loginWithDocument's stored-credentials branch. A manual login
                        // sets it back to false.
                        hasSavedUser = true; //Y seteamos lo necesario para indicar que es un login con datos guardados
                        ((LogInActivity) getActivity()).requestIdFromSalt(); //Solicitando el saltId
                    }
                });
// Without device-credential fallback the builder requires a negative button text. Pressing that
// button is reported through onAuthenticationError.
promptInfo =
        new PromptInfo.Builder().setTitle(getString(StringIds.fingerprintPromptTitle)).setSubtitle(getString(StringIds.fingerprintPromptSubtitle))
                .setNegativeButtonText(getString(StringIds.fingerprintPromptCancel)).build();

//Config validator
documentWatcher = new TextWatcher(getContext(), this.documentField, this, documentLabel, null, null);
// Both fields are required. Each validator receives this fragment as its TextWatcherInterface
// callback and the field's label for error display.
documentWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
documentField.addTextChangedListener(documentWatcher);
passwordWatcher = new TextWatcher(getContext(), this.passwordField, this, passwordLabel, null, null);
passwordWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
passwordField.addTextChangedListener(passwordWatcher);
//Config spinner
ArrayList<String> list = documentRepository.getNameDocumentType("generic_document_type_login_list");
// The adapter starts with an empty list and is filled by setItemList. It receives the spinner
// error label and the required-field message.
spinnerAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<>(), spinnerErrorLabel, getResources().getString(R.string.error_requiered));
spinnerAdapter.setItemList(list);
documentTypeSpinner.setAdapter(spinnerAdapter);
// A user selection records the position in the adapter, revalidates the form, then moves focus to
// the document field and opens the keyboard.
documentTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The keyboard is hidden on every callback, including the skipped initial one.
        GeneralCore.hideSoftKeyboard(getActivity());
        if (!ignoreSpinnerSelection) {
            spinnerAdapter.setSelectedItem(position);
            spinnerAdapter.validateItem(true);
            validateForm();
            documentField.requestFocus();
            GeneralCore.showSoftKeyboard(getActivity());
        } else {
            ignoreSpinnerSelection = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapter) {
    }
});
biometricErrorCallback = new AuthenticationCallback() {
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(StringIds.biometricError), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
            }
        });
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(StringIds.biometricFailed), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
            }
        });
    }

    @Override
    public void onAuthenticationSucceeded(AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((LogInActivity) getActivity()).requestIdFromSalt();
            }
        });
    }
};
SpannableString spannable = new SpannableString(getResources().getString(StringResources.linkText));
String textToClick = "aquí";
// indexOf returns -1 if the resource text does not contain the word aquí, and setSpan then throws.
// The link string must contain that exact word.
int l = spannable.toString().indexOf(textToClick);
SpannableString text = new SpannableString(spannable);
// Tapping the word opens the configured URL with a VIEW intent. startActivity throws
// ActivityNotFoundException if no app can handle it.
ClickableSpan cs = new ClickableSpan() {
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(StringResources.linkUrl)));
        startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setFakeBoldText(true);
        ds.setColor(getResources().getColor(DrawableIds.linkColor));
    }
};
// Text inserted at either edge is not added to the link.
text.setSpan(cs, l, l + textToClick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
termsText.setText(text);
// LinkMovementMethod routes taps on the TextView to the ClickableSpan. The transparent highlight
// hides the background normally drawn while the link is pressed.
termsText.setMovementMethod(LinkMovementMethod.getInstance());
termsText.setHighlightColor(Color.TRANSPARENT);
termsText.setEnabled(true);
return loginView;
}

@Override
public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView.
        unbinder.unbind();
        }

@Override
public void onDetach() {
        super.onDetach();
        // Clears the listener stored in onAttach so the detached host is no longer referenced.
        activityListener = null;
        }

@Override
public void onPause() {
        super.onPause();
        // Paired with the register call in onResume. Results posted while the fragment is paused
        // are not delivered to validateAuthResult.
        App.getInstance().getRepository().getEventBus().unregister(this);
        }

@Override
public void onResume() {
        super.onResume();
        // Registers with the bus on every resume, then focuses the document field and opens the
        // keyboard.
        App.getInstance().getRepository().getEventBus().register(this);
        documentField.requestFocus();
        GeneralCore.showSoftKeyboard(getActivity());
        }

@Override
public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the fragment stops, balancing the keyboard opened in
        // onResume.
        GeneralCore.hideSoftKeyboard(getActivity());
        }

@Override
public void onTextChange(EditText editText) {
        // Callback from the TextWatcherInterface passed to both field validators. It revalidates
        // the whole form, so the button reflects every field and not only the one edited.
        validateForm();
        }

    /**
     * Logs in with credentials stored as a JSON string, but only when that string is non-empty and
     * the network is available. Otherwise it shows the biometric-failed message for either cause.
     * When the stored date is at least the configured number of days old, it opens
     * DialogRollFingerPrint instead of logging in.
     */
    public void loginWithSavedData() { //Haremos login con los datos guardados
        if (GeneralCore.getUserLoginData(getActivity()) != null && !GeneralCore.getUserLoginData(getActivity()).isEmpty()
                && GeneralCore.isNetworkAvailable(getActivity())) {
                JSONObject userData = null;
                //Obtenemos los datos del usuario
                try {
                    userData = new JSONObject(GeneralCore.getUserLoginData(getActivity()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Validamos que no haya pasado el tiempo necesario para desactivar el login mediante datos guardados
                // Obtenemos la fecha guardada del usuario
                String userLastDate = userData.optString("FSAXACOLPATRIA");
                Date currentDate = Calendar.getInstance().getTime();
                SimpleDateFormat fecha = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String fechaActual = fecha.format(currentDate);
                // Counts the days between the stored date and today, both in dd-MM-yyyy. Today's
                // date is formatted with the device's default locale.
                int days = GeneralCore.getCountOfDays(userLastDate, fechaActual);
                //Obtenemos el limite de dias guardado en las preferencias
                SharedPreferences preferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                String storedRoll = preferences.getString("FINGERPRINT_LIMIT_DAYS_PREF", "");
                // If the preference is absent, its empty-string default fails JSON parsing and
                // validationDays stays 0; a missing days key also gives 0 through optInt. With a
                // limit of 0, any count of 0 or more goes to the dialog.
                int validationDays = 0;
                try {
                    JSONObject storedRollJSON = new JSONObject(storedRoll);
                    validationDays = storedRollJSON.optInt("days"); //Obtenemos el numero de dias
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Comparamos para validar
                if (days >= validationDays) {
                    DialogRollFingerPrint dialogFragment = DialogRollFingerPrint.newInstance();
                    dialogFragment.setUserName("");
                    dialogFragment.setFallbackMode(false);
                    dialogFragment.show(requireActivity().getSupportFragmentManager(), "fingerroll");
                } else { //Hacemos el logIn de una vez
                    //Preparamos el request para realizar el logIn
                    loading = false;
                    ((LogInActivity) getActivity()).firstLogin = loading;
                    // Unlike login(), this path sets loading and firstLogin to false before
                    // showing the loading view.
                    loadingView.showLoading();
                    LogInData loginData = new LogInData();
                    loginData.ambiente = 3;
                    loginData.idAplicacion = "APPLICATION_ID_PLACEHOLDER";
                    String documentNumber = GeneralCore.decryptAES(
                            userData.optString("UAXACOLPATRIA").getBytes());
                    String documentType = GeneralCore.decryptAES(
                            userData.optString("TDAXACOLPATRIA").getBytes());
                    // Same NI to NIT rewrite as in loginWithDocument. Here the rewritten value is
                    // sent as sTipDoc and starts the user token, so NIT with 12345 gives NIT12345.
                    if (documentType.equals("NI")) {
                        documentType = "NIT";
                    }
                    String password = GeneralCore.decryptAES(
                            userData.optString("PAXACOLPATRIA").getBytes());

                    //Añadiendo la informacion necesaria para realizar el logIn
                    loginData.sTipDoc = documentType;
                    loginData.sNroDoc = documentNumber;
                    loginData.sContrasena = password;
                    //Parametro que identifica en el request al usuario (Tipodocument + numero de documento)
                    String userToken = documentType + documentNumber;
                    //Mandando a realizar el logIn
                    viewModel.requestLogIn(loginData, userToken, getContext(), loading, "POST_AUTH_FAIL");
                }
        } else {
            // Missing stored data and no network both end here with the same message.
            GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(StringIds.biometricFailed), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }
    }

    //Registro de Visita en Analytics
    protected void registroVisitaAsistenciaAnalytics(String inicioSeccion) {
// Logs the visited-view event for the given section with no user data. analytics must already be
// set, which onCreate does before calling this.
AnalyticsTracker.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view",
        getContext(), inicioSeccion, null, null);
}

/**
 * Receives every String posted on the bus while the fragment is resumed. LOGIN_OK starts the
 * follow-up requests and resets the activity's failure counter, leaving the loading view up. Each
 * listed error or failure code hides the loading view. Any other string is ignored.
 */
@Subscribe
public void validateAuthResult(String authResult) {
        switch (authResult) {
        case "LOGIN_OK":
        loginWithDocument();
        ((LogInActivity) requireActivity()).resetAuthFailCount();
break;

        case "POST_AUTH_ERROR":
        case "POST_AUTH_FAIL":
        case "POST_AUTH_PASSWD":
        case "POST_AUTH_LOCKED":
        case "POST_DATABASIC_ERROR":
        case "POST_DATABASIC_FAIL":
        // runOnUiThread makes sure the loading view is changed on the main thread, whatever thread
        // posted the event.
        getActivity().runOnUiThread(() -> hideLoading());
        break;

        default:
        break;
    }
}
}
