/*
 * Collects a patient's personal and contact data for a medical appointment, checks it as the user
 * types, and on submit runs a chain of asynchronous requests through the view model. Each step's
 * outcome comes back as a String event on the repository's event bus. The chain is: request an id
 * from a salt, then send an HL7 Patient resource built here. Once the patient is accepted, it
 * completes the appointment request passed in through setAppointmentRequest and sends it, then
 * shows a confirmation whose button leads home. identificationKey, requestType and the
 * repository's shared appointmentAssignment carry state between these steps. In validator mode the
 * identity fields are hidden and names and ids come from the fragment arguments.
 */
package com.ixnerio.customers.Views.Fragments.Scheduling;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import resources.Colors;
import resources.Drawables;
import resources.Ids;
import resources.Layouts;
import resources.Strings;

import messages.MessageStrings;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.MessageRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Actor;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Participant;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Extension;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Identifier;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddPatientRequest.Name;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddPatientRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.User;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.DatePickerFragment;
import com.ixnerio.customers.Views.Util.DialogPopup;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.SchedulingEnum;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import app.dialog.DialogHelper;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.base.AbstractInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;

import logging.AppLogger;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * Handles clicks on the birth date field and the submit button itself. The implemented
 * DialogActionListener method is empty; dialogs are wired to the dialogListener field instead.
 */
public class SchedulingFragment extends Fragment implements View.OnClickListener, DialogActionListener {

    private String tag;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private EditText firstNameField;
    private EditText secondLastNameField;

    private Spinner documentTypeSpinner;
    private EditText documentNumberField;

    private TextView birthDateField;
    private Spinner genderSpinner;

    private EditText phoneField;
    private EditText emailField;

    private Button submitButton;
    private FragmentInteractionListener fragmentListener;
    private Axa_ViewModel viewModel;

    private LinearLayout loadingLayout;
    private ConstraintLayout rootLayout;
    private TextView emailErrorView;
    private TextView phoneErrorView;
    private TextView dateErrorView;
    private TextView genderErrorView;
    private TextView firstNameErrorView;
    private TextView secondLastNameErrorView;
    private TextView documentTypeErrorView;
    private TextView documentNumberErrorView;

    private TextView backButtonView;

    /**
     * These four labels are hidden, together with the identity inputs, only when the fragment runs
     * in validator mode.
     */
    private TextView firstHiddenView;
    private TextView secondHiddenView;
    private TextView thirdHiddenView;
    private TextView fourthHiddenView;

    private final String optionsTag = "OptionsFragment";
    private final String filterTag = "FilterSchedulingFragment";
    private final String confirmationTag = "confirmationFragment";

    /**
     * Holds TypeDocumentModel items and is cast at each use. Its positions line up with the
     * spinner's adapter because both come from the same repository key. An entry whose id is 0
     * counts as "nothing chosen" in validateForm.
     */
    private List documentTypes;
    /**
     * Updated by the document type spinner listener. It stays 0 until that listener first fires,
     * so validation reads the first entry until then.
     */
    private int selectedDocumentPosition;
    private ArrayAdapter documentTypeAdapter;

    /**
     * Position 0 is the placeholder "Selecciona". validateForm treats position 0 as not chosen,
     * and sendAddPatientRequest maps position 1 to female and any other position to male.
     */
    private String[] genderOptions;
    private List genderList;
    private ArrayAdapter genderAdapter;

    private DecimalFormat currencyFormat = new DecimalFormat("$###,###");
    /**
     * Parses the day/month/year string built in onDateSet; the parsed instant is used only to
     * obtain the month name.
     */
    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd/MM/yyyy");
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Produces the full month name in the device's default locale, which onDateSet capitalizes.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
    private Calendar calendar = Calendar.getInstance();
    /**
     * Unpadded year-month-day text sent as the patient's birthDate; it stays empty until a date is
     * picked.
     */
    private String birthDate = "";
    /**
     * Set by the gender spinner listener: "F" for "Femenino", "M" for anything else, including the
     * placeholder.
     */
    private String genderCode = "";

    /**
     * Only its tipoDocumento is written here, from the document type spinner.
     */
    User user = new User();

    private Bundle pendingArguments = new Bundle();

    private OnMenuContentAction menuContentAction = AppActions.getInstance();

    private String identificationKey = "";
    /**
     * Read from the "validador" argument in onCreate; it stays false when there are no arguments.
     */
    private boolean isValidator;
    /**
     * Filled only when TimeoutManager reports a logged user; otherwise it stays null. It supplies
     * the name used in validator mode and the user passed to analytics.
     */
    private LogedUserData loggedUser;
    /**
     * Supplied from outside through setAppointmentRequest. It must be set before a
     * POST_ADDPATIENT_SUCCES event arrives, because that handler adds the participant and
     * extensions to it and then sends it.
     */
    private HL7AddAppointmentRequest appointmentRequest;

    /**
     * Written by requestSaltAndId and read when ID_FROM_SALT_SUCCESS arrives, to choose which
     * request follows the salt exchange.
     */
    private SchedulingEnum requestType;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime, used for the one-second
     * debounce in onClick.
     */
    private long lastClickTime = 0;

    /**
     * The first gender callback, which fires when the adapter is attached, only flips this flag.
     * That way the placeholder does not show a "required" error before the user touches the
     * spinner.
     */
    private boolean genderSelected = false;

    /**
     * Used by validarPost to tag the scheduling analytics event.
     */
    public FirebaseAnalytics getmFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * DatePicker months are zero-based, so month + 1 is used in both strings. For example day 5,
     * month index 2 and year 1990 give "5/3/1990" for display parsing and "1990-3-5" for the
     * request, with no zero padding.
     */
    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            String selectedDate = day + "/" + (month + 1) + "/" + year;
            String datePickerValue = year + "-" + (month + 1) + "-" + day;
            birthDate = datePickerValue;

            // Parsing back to an instant is only a way to get a Date that monthFormat can turn
            // into a month name.
            AbstractInstant dateTime = dateFormatter.parseDateTime(selectedDate);
            // With an English default locale the example above shows "5 / March / 1990". Setting
            // this text also fires the text watcher on birthDateField, which revalidates the form.
            String formattedDate = String.format("%s / %s / %s", day, StringUtils.capitalize(monthFormat.format(dateTime.toDate())), year);

            if (birthDateField != null) {
                birthDateField.setText(formattedDate);
            }

            if (dateErrorView != null) {
                dateErrorView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Needs an attached activity, because the dialog is shown on the activity's support fragment
     * manager.
     */
    private void showDatePicker() {
        DatePickerFragment newFragment = DatePickerFragment.newInstance(onDateSetListener);
        newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    /**
     * Uses Android's built-in e-mail pattern against the whole string. An empty field never
     * matches, so an e-mail is always required.
     */
    private boolean isValidEmail(String email) {
        Matcher emailMatcher = Patterns.EMAIL_ADDRESS.matcher(email);
        return emailMatcher.matches();
    }

    /**
     * When blocked is false (the text watcher), the checks for names, document, birth date and
     * gender only hide their errors. Phone and e-mail are still checked, so the returned value and
     * the button style reflect those two fields only. When blocked is true (submit), every check
     * applies. In validator mode the four identity checks are skipped because those inputs are
     * hidden.
     */
    private boolean validateForm(boolean blocked) {
        boolean isValid = true;

        // Identity fields come from arguments in validator mode, so only the typed form is checked
        // for them.
        if (!isValidator) {
            // Validar primer nombre
            if (firstNameField.getText().length() <= 0 && blocked) {
                isValid = false;
                firstNameErrorView.setVisibility(View.VISIBLE);
                firstNameErrorView.setText(getResources().getString(R.string.error_requiered));
            } else {
                firstNameErrorView.setVisibility(View.GONE);
            }

            // Validar apellido
            if (secondLastNameField.getText().length() <= 0 && blocked) {
                isValid = false;
                secondLastNameErrorView.setVisibility(View.VISIBLE);
                secondLastNameErrorView.setText(getResources().getString(R.string.error_requiered));
            } else {
                secondLastNameErrorView.setVisibility(View.GONE);
            }

            // Validar tipo de documento
            if (((TypeDocumentModel) documentTypes.get(selectedDocumentPosition)).getId() == 0 && blocked) {
                // Reached when the chosen document type has id 0, the placeholder entry, during a
                // submit check.
                isValid = false;
                documentTypeErrorView.setVisibility(View.VISIBLE);
                documentTypeErrorView.setText(getResources().getString(R.string.error_requiered));
            } else {
                documentTypeErrorView.setVisibility(View.GONE);
            }

            // Validar número de documento
            if (documentNumberField.getText().length() <= 0 && blocked) {
                isValid = false;
                documentNumberErrorView.setVisibility(View.VISIBLE);
                documentNumberErrorView.setText(getResources().getString(R.string.error_requiered));
            } else {
                documentNumberErrorView.setVisibility(View.GONE);
            }
        }

        // Validar fecha de nacimiento
        if (birthDateField.getText().length() <= 0 && blocked) {
            isValid = false;
            dateErrorView.setVisibility(View.VISIBLE);
            dateErrorView.setText(getResources().getString(R.string.error_requiered));
        } else {
            dateErrorView.setVisibility(View.GONE);
        }

        // Validar género
        if (genderSpinner.getSelectedItemPosition() == 0 && blocked) {
            isValid = false;
            genderErrorView.setVisibility(View.VISIBLE);
            genderErrorView.setText(getResources().getString(R.string.error_requiered));
        } else {
            genderErrorView.setVisibility(View.GONE);
        }

        // Validar teléfono
        if (!phoneField.getText().toString().isEmpty() && phoneField.getText().toString().length() >= 7) {
            phoneErrorView.setVisibility(View.GONE);
        } else {
            // The phone needs at least 7 characters. Empty shows the required message; "12345" (5
            // characters) shows the minimum-length message, and "1234567" passes.
            if (phoneField.getText().toString().isEmpty()) {
                phoneErrorView.setText(getResources().getString(R.string.error_requiered));
            } else {
                phoneErrorView.setText(getResources().getString(R.string.error_longmin2));
            }
            phoneErrorView.setVisibility(View.VISIBLE);
            isValid = false;
        }

        // Validar correo
        if (!isValidEmail(emailField.getText().toString())) {
            isValid = false;
            emailErrorView.setText(getResources().getString(R.string.error_email_regex));
            emailErrorView.setVisibility(View.VISIBLE);
        } else {
            emailErrorView.setVisibility(View.GONE);
        }

        // Actualizar botón según validación
        if (isValid) {
            submitButton.setTextColor(getResources().getColor(Colors.buttonEnabledText));
            submitButton.setBackground(getResources().getDrawable(Drawables.buttonEnabled));
        } else {
            submitButton.setTextColor(getResources().getColor(Colors.buttonDisabledText));
            submitButton.setBackground(getResources().getDrawable(Drawables.buttonDisabled));
        }

        return isValid;
    }

    /**
     * Runs only after ID_FROM_SALT_SUCCESS arrives while requestType is POST_HL7_ADD_PATIENT. It
     * builds an HL7 Patient resource with a last-name extension, one identifier, gender, birth
     * date and an official name, then hands it to the view model. The outcome returns as a
     * POST_ADDPATIENT_* event to validarPost. Gender comes from the spinner position: 1 gives
     * "female", anything else "male".
     */
    private void sendAddPatientRequest() {
        // Shows the fragment's own loading overlay; the add-patient and add-appointment result
        // handlers hide it again.
        loadingLayout.setVisibility(View.VISIBLE);

        HL7AddPatientRequest addPatientRequest = new HL7AddPatientRequest();
        addPatientRequest.setResourceType("Patient");

        // Configurar extensiones
        List<Extension> extensions = new ArrayList<>();
        // Carries the last name under the id "segundo-apellido", from the arguments in validator
        // mode or from the typed field otherwise.
        Extension secondNameExtension = new Extension();
        secondNameExtension.setId("segundo-apellido");
        if (isValidator) {
            secondNameExtension.setValueString(getArguments().getString("secondLastNameBeneficiary"));
        } else {
            secondNameExtension.setValueString(secondLastNameField.getText().toString());
        }
        extensions.add(secondNameExtension);
        addPatientRequest.setExtension(extensions);

        // Configurar identificación
        List<Identifier> identifiers = new ArrayList<>();
        Identifier identifier = new Identifier();

        // The identifier id is the document type parameter and the value is the number. The same
        // pair becomes identificationKey, for example type parameter "X" with number "123" gives
        // "X-123".
        if (isValidator) {
            identifier.setId(getArguments().getString("idTypeBeneficiary"));
            identifier.setValue(getArguments().getString("idBeneficiary"));
            identificationKey = identifier.getId() + "-" + identifier.getValue();
        } else {
            // Reads the spinner's current position directly rather than selectedDocumentPosition;
            // both refer to the same list.
            identifier.setId(((TypeDocumentModel) documentTypes.get(documentTypeSpinner.getSelectedItemPosition())).getParam());
            identifier.setValue(documentNumberField.getText().toString());
            identificationKey = ((TypeDocumentModel) documentTypes.get(documentTypeSpinner.getSelectedItemPosition())).getParam() + "-" + documentNumberField.getText().toString();
        }

        identifiers.add(identifier);
        addPatientRequest.setIdentifier(identifiers);

        // Configurar género
        addPatientRequest.setGender(genderSpinner.getSelectedItemPosition() == 1 ? "female" : "male");

        // Configurar fecha de nacimiento
        addPatientRequest.setBirthDate(birthDate);

        // Configurar nombres
        List<Name> names = new ArrayList<>();
        Name name = new Name();
        name.setUse("official");

        // In validator mode the text holds both given names and the family holds both last names
        // from the arguments. In the typed form the text is first name plus last name, and the
        // family is the single last-name field.
        if (isValidator) {
            name.setText(String.format("%s %s",
                    getArguments().getString("firstNameBeneficiary"),
                    getArguments().getString("secondNameBeneficiary")));
            name.setFamily(String.format("%s %s",
                    getArguments().getString("firstLastNameBeneficiary"),
                    getArguments().getString("secondLastNameBeneficiary")));
        } else {
            name.setText(firstNameField.getText().toString() + " " + secondLastNameField.getText().toString());
            name.setFamily(secondLastNameField.getText().toString());
        }

        // The given names list has one entry: both argument names joined by a space, or the typed
        // first name.
        List<String> givenNames = new ArrayList<>();
        if (isValidator) {
            givenNames.add(String.format("%s %s",
                    getArguments().getString("firstNameBeneficiary"),
                    getArguments().getString("secondNameBeneficiary")));
        } else {
            givenNames.add(firstNameField.getText().toString());
        }
        name.setGiven(givenNames);
        names.add(name);
        addPatientRequest.setName(names);

        // Pauses the calling thread for 350 ms before the request is sent.
        try {
            Thread.sleep(350);
        } catch (InterruptedException ex) {
            System.err.format("IOException: %s%n", ex);
        }

        // The result is not returned here; it arrives later on the event bus as a
        // POST_ADDPATIENT_* String.
        viewModel.requestAddPatient(addPatientRequest, getContext());
    }

    /**
     * Shows the repository's agenda.Resultado text in a dialog that cannot be cancelled. Its
     * "validatePost" tag makes dialogListener hide the activity's loading indicator.
     */
    private void showPostErrorDialog() {
        DialogPopup dialog = DialogPopup.newInstance(
                "",
                App.getInstance().getRepository().agenda.Resultado,
                this.getString(Strings.accept),
                "",
                "validatePost");
        dialog.setActionListener(this.dialogListener);
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "validatePost");
    }

    /**
     * The "validatePatient" tag makes dialogListener hide the loading indicator and show
     * rootLayout again.
     */
    private void showPatientValidationDialog() {
        DialogPopup dialog = DialogPopup.newInstance(
                "",
                this.getResources().getString(Strings.patientValidationError),
                this.getString(Strings.accept),
                "",
                "validatePatient");
        dialog.setActionListener(this.dialogListener);
        dialog.show(getFragmentManager(), "validatePatient");
    }

    /**
     * Shows the host activity's loading indicator, which later result events or dialog buttons
     * hide; the host must be a ScheduleActivity or the cast fails.
     */
    private void loadBasicData() {
        ((ScheduleActivity) requireActivity()).showLoading();

        HL7BasicRequest basicRequest = new HL7BasicRequest();
        basicRequest.count = 2000;

        AppLogger.e("CARGA LOS DATOS BASICOS DE FILTROS");
    }

    /**
     * Shown on POST_ADDPATIENT_FAIL with the add-patient failure message and a single accept
     * button.
     */
    private void showMessageErrorDialog() {
        String errorMessage = this.getString(MessageStrings.addPatientFailed);
        String buttonText = this.getResources().getString(R.string.aceptar_dialog_button);
        DialogHelper.showMessageDialog(getActivity(), getActivity(), errorMessage, buttonText, false, true);
    }

    /**
     * Supplies an empty argument bundle, so getArguments is not null, isValidator reads false and
     * tag reads null.
     */
    public static SchedulingFragment newInstance() {
        SchedulingFragment fragment = new SchedulingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both the model list and the display names are fetched with the same key, which keeps spinner
     * positions aligned with documentTypes entries.
     */
    private void setupDocumentTypes() {
        DocumentTypeRepository repository = new DocumentTypeRepository(DocumentTypeContainer.INSTANCE.getInstanceDocumentType());
        documentTypes = repository.getListDocumentType("schedule_document_type");
        documentTypeAdapter = new ArrayAdapter<>(requireActivity(), Layouts.spinnerItem,
                repository.getNameDocumentType("schedule_document_type"));
        documentTypeSpinner.setAdapter(documentTypeAdapter);
    }

    /**
     * Routes every dialog button shown by this fragment by its dialog tag. Tags not listed here do
     * nothing.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String dialogTag, String action) {
            switch (dialogTag) {
                // Used for general errors: the button navigates back from this screen.
                case "generalId":
                    getActivity().onBackPressed();
                    break;
                // After a successful booking, opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP,
                // passing the app actions callback and notification flags, and finishes the
                // current activity.
                case "addAppointment":
                    Intent intent = new Intent(getContext(), HomeActivity.class);
                    intent.putExtra("callback", AppActions.getInstance());
                    intent.putExtra("firstLogin", false);
                    intent.putExtra("firstNotificacion", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                    break;
                // The three validate tags that follow only dismiss the activity's loading
                // indicator.
                case "validateProducts":
                    ((ScheduleActivity) requireActivity()).hideLoading();
                    break;
                case "validatePost":
                    ((ScheduleActivity) requireActivity()).hideLoading();
                    break;
                case "validateTotal":
                    ((ScheduleActivity) requireActivity()).hideLoading();
                    break;
                // Besides hiding the loading indicator, this makes the form's root layout visible
                // again.
                case "validatePatient":
                    ((ScheduleActivity) requireActivity()).hideLoading();
                    rootLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Intentionally left empty; dialogs created here get dialogListener as their listener.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String dialogTag, String action) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider scoped to this fragment returns the same instance already obtained in
        // onCreateView.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentInteractionListener; any other host makes attachment
        // fail with a RuntimeException.
        if (!(context instanceof FragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        fragmentListener = (FragmentInteractionListener) context;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks that come less than 1000 ms after the last accepted one. If one click is
        // accepted at 5000 ms, a click at 5800 ms is dropped and one at 6000 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        int id = view.getId();

        if (id == Ids.birthDate) {
            General.hideKeyboard(getActivity());
            showDatePicker();
        } else if (id == Ids.back) {
            getActivity().onBackPressed();
        } else if (id == Ids.submitButton) {
            // Nothing is sent unless every field passes the full check.
            if (validateForm(true)) {
                // Stores contact and identity data in the shared appointment assignment, which
                // later feeds analytics parameters and the confirmation message.
                App.getInstance().getRepository().appointmentAssignment.telefonoCel = phoneField.getText().toString();
                App.getInstance().getRepository().appointmentAssignment.correo = emailField.getText().toString();
                App.getInstance().getRepository().appointmentAssignment.identificacionPaciente = documentNumberField.getText().toString();
                // The authorization number and observation are fixed values for every booking made
                // here.
                App.getInstance().getRepository().appointmentAssignment.noAutori = "0";
                App.getInstance().getRepository().appointmentAssignment.observacion = "no";
                // In validator mode the name comes from loggedUser, which is filled only for a
                // logged-in user.
                App.getInstance().getRepository().appointmentAssignment.name = isValidator ? loggedUser.nombres : firstNameField.getText().toString();

                General.hideKeyboard(getActivity());

                // Pauses the calling thread for 750 ms after the keyboard is hidden.
                try {
                    Thread.sleep(750);
                } catch (InterruptedException ex) {
                    System.err.format("IOException: %s%n", ex);
                }

                ((ScheduleActivity) requireActivity()).showLoading();
                // Starts the chain: the salt exchange comes first, and its success event triggers
                // sendAddPatientRequest because requestType is set to POST_HL7_ADD_PATIENT.
                requestSaltAndId(SchedulingEnum.POST_HL7_ADD_PATIENT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, tag stays null and isValidator stays false.
        if (getArguments() != null) {
            tag = getArguments().getString("TAG");
            isValidator = getArguments().getBoolean("validador");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view field is looked up here. Validation, listeners and validator-mode hiding
        // below all rely on these lookups.
        View root = inflater.inflate(Layouts.fragmentScheduling, container, false);

        firstNameField = root.findViewById(Ids.firstName);
        secondLastNameField = root.findViewById(Ids.secondLastName);
        documentTypeSpinner = root.findViewById(Ids.documentTypeSpinner);
        documentNumberField = root.findViewById(Ids.documentNumber);
        birthDateField = root.findViewById(Ids.birthDate);
        genderSpinner = root.findViewById(Ids.genderSpinner);

        phoneField = root.findViewById(Ids.phone);
        emailField = root.findViewById(Ids.email);
        submitButton = root.findViewById(Ids.submitButton);
        loadingLayout = root.findViewById(Ids.loadingLayout);
        rootLayout = root.findViewById(Ids.rootLayout);
        emailErrorView = root.findViewById(Ids.emailError);
        phoneErrorView = root.findViewById(Ids.phoneError);
        dateErrorView = root.findViewById(Ids.dateError);
        genderErrorView = root.findViewById(Ids.genderError);
        firstNameErrorView = root.findViewById(Ids.firstNameError);
        secondLastNameErrorView = root.findViewById(Ids.secondLastNameError);
        documentTypeErrorView = root.findViewById(Ids.documentTypeError);
        documentNumberErrorView = root.findViewById(Ids.documentNumberError);
        backButtonView = root.findViewById(Ids.backLabel);

        firstHiddenView = root.findViewById(Ids.firstHiddenLabel);
        secondHiddenView = root.findViewById(Ids.secondHiddenLabel);
        thirdHiddenView = root.findViewById(Ids.thirdHiddenLabel);
        fourthHiddenView = root.findViewById(Ids.fourthHiddenLabel);

        // ButterKnife binding runs after the manual lookups; its Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);

        birthDateField.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        genderList = new ArrayList<>();

        // For a logged-in user, registers the session timeout callback and restarts its timer.
        if (TimeoutManager.isLogedUser(getContext())) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, getContext());
        }

        ((ScheduleActivity) requireActivity()).changePagerPosition(3, 50, 83);

        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        backButtonView.setText(String.format("%s %s", getString(R.string.icon_volver), getString(Strings.backLabel)));
        // The back label navigates back only while the fragment is still attached to an activity.
        backButtonView.setOnClickListener(backView -> {
            if (getActivity() != null) {
                requireActivity().onBackPressed();
            }
        });

        // In validator mode the beneficiary's names and document come from the arguments, so the
        // matching inputs and labels are hidden.
        if (isValidator) {
            firstHiddenView.setVisibility(View.GONE);
            secondHiddenView.setVisibility(View.GONE);
            thirdHiddenView.setVisibility(View.GONE);
            fourthHiddenView.setVisibility(View.GONE);
            documentNumberField.setVisibility(View.GONE);
            secondLastNameField.setVisibility(View.GONE);
            firstNameField.setVisibility(View.GONE);
            documentTypeSpinner.setVisibility(View.GONE);
        }

        // setupDocumentTypes must run before the document type listener is attached, because that
        // listener reads documentTypes.
        loadBasicData();
        setupDocumentTypes();
        General.hideKeyboard(getActivity());

        // Index 0 is the placeholder; the gender checks and the Patient gender mapping rely on
        // this order.
        genderOptions = new String[]{"Selecciona", "Femenino", "Masculino"};
        Collections.addAll(genderList, genderOptions);
        genderAdapter = new ArrayAdapter<>(getActivity(), Layouts.spinnerItem, genderList);
        genderSpinner.setAdapter(genderAdapter);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editableText) {
                // Uses the relaxed check, so typing reveals phone and e-mail errors but no
                // "required" errors for the other fields.
                validateForm(false);
            }
        };

        firstNameField.addTextChangedListener(textWatcher);
        secondLastNameField.addTextChangedListener(textWatcher);
        documentNumberField.addTextChangedListener(textWatcher);
        // The birth date TextView gets the watcher too, so setting the picked date triggers a
        // revalidation.
        birthDateField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);

        // Keeps selectedDocumentPosition, the shared assignment's tipoDoc and the document
        // number's keyboard in sync with the chosen type.
        documentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDocumentPosition = position;
                // The type parameter is stored even for the placeholder entry.
                App.getInstance().getRepository().appointmentAssignment.tipoDoc = ((TypeDocumentModel) documentTypes.get(position)).getParam();

                // Only a real type, one with a nonzero id, updates the user and clears the
                // document type error.
                if (((TypeDocumentModel) documentTypes.get(position)).getId() != 0) {
                    user.tipoDocumento = ((TypeDocumentModel) documentTypes.get(position)).getParam();
                    documentTypeErrorView.setVisibility(View.GONE);
                }

                // Input type 1 is InputType.TYPE_CLASS_TEXT and 2 is TYPE_CLASS_NUMBER. Document
                // id 6 gets a text keyboard, every other id a numeric one.
                if (((TypeDocumentModel) documentTypes.get(position)).getId() == 6) {
                    documentNumberField.setInputType(1);
                } else {
                    documentNumberField.setInputType(2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Updates genderCode and the gender error view as the selection changes.
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (genderList.get(position).equals("Femenino")) {
                    genderErrorView.setVisibility(View.GONE);
                    genderCode = "F";
                } else {
                    genderCode = "M";
                    genderErrorView.setVisibility(View.GONE);
                }

                // Shows the required error when the user returns to the placeholder, but not on
                // the first callback from adapter setup.
                if (position == 0 && genderSelected) {
                    genderErrorView.setVisibility(View.VISIBLE);
                    genderErrorView.setText(getResources().getString(R.string.error_requiered));
                }

                if (!genderSelected) {
                    genderSelected = true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Phone edits also run the relaxed validation so its length error updates while typing.
        phoneField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);

        Bundle arguments = getArguments();

        // Loads the logged user used for validator-mode names and analytics, and restarts the
        // session timer.
        if (TimeoutManager.isLogedUser(getContext())) {
            loggedUser = TimeoutManager.getUserName(getContext());
            SessionTimeOut.getInstance().timer(0, getContext());
        }

        // Records a visit to the patient form screen; loggedUser may be null here when no one is
        // logged in.
        registroVisitaAsistenciaAnalytics(AnalyticsTracker.SOURCE_PATIENT_FORM);

        return root;
    }

    /**
     * Releases the ButterKnife binding created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means result events posted while the fragment is paused are not
        // received.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From here until onPause both @Subscribe methods receive every String posted on the bus.
        // Otto dispatches by parameter type, so each handler ignores the strings it does not list.
        App.getInstance().getRepository().getEventBus().register(this);
    }

    /**
     * Sends a visited-view event through the host ScheduleActivity's analytics, with the given
     * source type and the logged user.
     */
    protected void registroVisitaAsistenciaAnalytics(String sourcetype) {
        AppLogger.e("Tag Agendamiento Paciente");
        AnalyticsTracker.tagEvent(
                ((ScheduleActivity) requireActivity()).getAnalytics(),
                "evt_General_visited_view",
                getContext(),
                sourcetype,
                null,
                loggedUser);
    }

    /**
     * Handles the outcome of the filter data loads and the salt exchange.
     */
    @Subscribe
    public void resultBasicHL7(String responseType) {
        // This first switch only logs outcomes; the actions follow in the second switch.
        switch (responseType) {
            case "POST_SPECIALTY_FAIL":
                AppLogger.e("Carga Headquarters: FAIL");
                break;
            case "POST_SPECIALTY_ERROR":
                AppLogger.e("Carga Headquarters: ERROR");
                break;
            case "POST_PROFESIONAL_ERROR":
                AppLogger.e("Carga Profesionals: ERROR");
                break;
            case "POST_PROFESIONAL_FAIL":
                AppLogger.e("Carga Profesionals: FAIL");
                break;
            case "POST_PROFESIONAL_SUCCES":
                AppLogger.e("Carga Profesionals: SUCCESS");
                break;
            case "POST_SERVICETYPE_FAIL":
                AppLogger.e("Carga ServiceType: FAIL");
                break;
            case "POST_SERVICETYPE_ERROR":
                AppLogger.e("Carga ServiceType: ERROR");
                break;
            case "POST_SERVICETYPE_SUCCES":
                AppLogger.e("Carga ServiceType: SUCCES");
                break;
            case "POST_HEADQUARTERS_SUCCESS":
                AppLogger.e("Carga headquarters: SUCCESS");
                break;
        }

        // One request with count 2000 is shared by the chained load that a success case starts.
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;

        // Every listed failure shows the general error dialog on the UI thread. Its "generalId"
        // tag sends the user back.
        switch (responseType) {
            case "POST_SPECIALTY_FAIL":
            case "POST_HEADQUARTERS_FAIL":
            case "POST_HEADQUARTERS_ERROR":
            case "POST_SPECIALTY_ERROR":
            case "POST_PROFESIONAL_ERROR":
            case "POST_PROFESIONAL_FAIL":
            case "POST_SERVICETYPE_FAIL":
            case "POST_SERVICETYPE_ERROR":
            case "ID_FROM_SALT_FAIL":
            case "ID_FROM_SALT_ERROR":
                // Posted to the UI thread because the dialog touches views and the event may come
                // from another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        General.showDialog(getContext(), getActivity(), getResources().getString(Strings.generalError), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                    }
                });
                break;
            case "POST_HEADQUARTERS_SUCCESS":
                // Headquarters loaded: the professionals are next.
                viewModel.reportProfessionalError(request, getContext());
                break;
            case "POST_PROFESIONAL_SUCCES":
                viewModel.reportServiceTypeError(request, getContext());
                break;
            // What follows the salt exchange depends on requestType. Only POST_HEADQUARTERS and
            // POST_HL7_ADD_PATIENT lead to a next step.
            case "ID_FROM_SALT_SUCCESS":
                switch (requestType) {
                    case POST_HEADQUARTERS:
                        // An empty signature from the salt exchange makes the exchange run again,
                        // so headquarters loading waits until a signature is available.
                        if (!GeneralCore.getFirmaFromSalt(getActivity()).isEmpty()) {
                            viewModel.requestHeadquartersBasic(request, getActivity());
                        } else {
                            requestSaltAndId(SchedulingEnum.POST_HEADQUARTERS);
                        }
                        break;
                    // Continues the submit flow started in onClick.
                    case POST_HL7_ADD_PATIENT:
                        sendAddPatientRequest();
                        break;
                }
                break;
            // The service type load is the last step of the filter chain, so the loading indicator
            // is hidden there.
            case "POST_SERVICETYPE_SUCCES":
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ScheduleActivity) requireActivity()).hideLoading();
                    }
                });
                break;
        }
    }

    /**
     * Records operation in requestType for the later ID_FROM_SALT_SUCCESS event. It builds a salt
     * from the device unique id, the current timestamp and the MD5 of the unique id. The message
     * JSON is encrypted with the public key, and the request is sent with a SHA-256 signature over
     * salt plus unique id. The outcome returns as an ID_FROM_SALT_* event.
     */
    public void requestSaltAndId(SchedulingEnum operation) {
        requestType = operation;
        IDFromSaltRequest request = new IDFromSaltRequest();

        String salt = GeneralCore.getUniqueId(getActivity())
                + GeneralCore.getCurrentTimestamp()
                + GeneralCore.toMd5(GeneralCore.getUniqueId(getActivity()));

        MessageRequest messageRequest = new MessageRequest();
        messageRequest.setResource(GeneralCore.getUniqueId(getActivity()));
        messageRequest.setSalt(salt);

        // The signature covers the salt followed by the device id, the same values placed in the
        // encrypted message.
        String signature = GeneralCore.sha256(salt + GeneralCore.getUniqueId(getActivity()));

        // If encryption fails, a "service unavailable" dialog is shown and no request is sent, so
        // no result event follows.
        try {
            String encryptedMessage = GeneralCore.encryptWithPublicKey(new Gson().toJson(messageRequest), getActivity());
            request.setMessage(encryptedMessage);
            viewModel.requestIdFromSalt(signature, GeneralCore.getUniqueId(getActivity()), request, getActivity());
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException
                 | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            DialogHelper.showMessageDialog(getActivity(), getActivity(),
                    getString(R.string.servicio_no_disponible),
                    getResources().getString(R.string.aceptar_dialog_button), false, false);
        }
    }

    /**
     * Handles the add-patient and add-appointment outcomes; it runs on every String bus event and
     * ignores the unlisted ones.
     */
    @Subscribe
    public void validarPost(String responseType) {
        switch (responseType) {
            // The patient was rejected: a dialog explains the validation problem, and its button
            // restores the form.
            case "POST_ADDPATIENT_ERROR":
                loadingLayout.setVisibility(View.GONE);
                showPatientValidationDialog();
                break;
            case "POST_ADDPATIENT_FAIL":
                loadingLayout.setVisibility(View.GONE);
                // Posted to the main looper so the dialog is built on the UI thread.
                new Handler(Looper.getMainLooper()).post(() -> showMessageErrorDialog());
                break;
            case "POST_ADDPATIENT_SUCCES":
                // The repository's active flag decides whether the appointment is sent or a
                // general error is shown.
                if (App.getInstance().getRepository().active) {
                    AnalyticsTracker.tagEvent(this.getmFirebaseAnalytics(), "Agendamiento_Citas_App", getContext(), AnalyticsTracker.SOURCE_SCHEDULING, null, loggedUser);
                    List<Participant> participantList = new ArrayList<>();
                    List<com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension> extensionList = new ArrayList<>();

                    Participant participant = new Participant();
                    com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Actor actor = new Actor();
                    // Points at the patient just created, for example "Patient/X-123" for
                    // identificationKey "X-123".
                    actor.setReference("Patient/" + identificationKey);
                    participant.setActor(actor);
                    participant.setStatus("accepted");
                    participantList.add(participant);

                    appointmentRequest.setParticipant(participantList);

                    com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension phoneExtension = new com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension();
                    phoneExtension.setId("telefono-solicitante");

                    com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension emailExtension = new com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.AddAppointmentRequest.Extension();
                    emailExtension.setId("correo-solicitante");

                    // When the host activity carries both extra texts, extraText2 is used as the
                    // requester's phone and extraText1 as the e-mail. Otherwise the typed fields
                    // are used.
                    if (((ScheduleActivity) requireActivity()).extraText1 != null && ((ScheduleActivity) requireActivity()).extraText2 != null) {
                        phoneExtension.setValueString(((ScheduleActivity) requireActivity()).extraText2);
                        extensionList.add(phoneExtension);
                        emailExtension.setValueString(((ScheduleActivity) requireActivity()).extraText1);
                    } else {
                        phoneExtension.setValueString(phoneField.getText().toString());
                        extensionList.add(phoneExtension);

                        emailExtension.setValueString(emailField.getText().toString());
                        extensionList.add(emailExtension);
                    }

                    // Both extensions are appended after the entries already in the request, so
                    // the get(1) read on success refers to an entry that came with the request.
                    appointmentRequest.getExtension().add(phoneExtension);
                    appointmentRequest.getExtension().add(emailExtension);
                    // The comment always uses the typed e-mail and phone, even when the extension
                    // values came from the activity.
                    appointmentRequest.setComment("Correo: " + emailField.getText().toString() + " - Telefono: " + phoneField.getText().toString());

                    // Pauses the calling thread for 350 ms before the appointment is sent.
                    try {
                        Thread.sleep(350);
                    } catch (InterruptedException ex) {
                        System.err.format("IOException: %s%n", ex);
                    }
                    // The outcome returns to this method as a POST_ADDAPPOINTMENT_* event.
                    viewModel.requestAddAppointment(appointmentRequest, getContext());
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ScheduleActivity) requireActivity()).hideLoading();
                        }
                    });
                    // Uses the "generalId" tag, so the dialog button navigates back.
                    General.showDialog(getContext(), getActivity(), getResources().getString(Strings.generalError), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                }
                break;
            // Hides the overlay and shows the general error; its button navigates back.
            case "POST_ADDAPPOINTMENT_ERROR":
                loadingLayout.setVisibility(View.GONE);
                General.showDialog(getContext(), getActivity(), getResources().getString(Strings.generalError), "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                break;
            // Records the booking in analytics, formats the appointment date, and shows a
            // confirmation whose "addAppointment" button opens the home screen.
            case "POST_ADDAPPOINTMENT_SUCCES":
                loadingLayout.setVisibility(View.GONE);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ScheduleActivity) requireActivity()).hideLoading();
                    }
                });

                // Parameters come from the shared assignment filled on submit; the phone was
                // stored from the phone field there.
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put(AnalyticsTracker.PARAM_PHONE, App.getInstance().getRepository().appointmentAssignment.telefonoCel.trim());
                eventParams.put(AnalyticsTracker.PARAM_SOURCE_TYPE, ((ScheduleActivity) requireActivity()).getSourceType());
                eventParams.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, "Creación cita médica exitosa");
                eventParams.put(AnalyticsTracker.PARAM_HEADQUARTERS, App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters);
                eventParams.put(AnalyticsTracker.PARAM_SPECIALTY, App.getInstance().getRepository().appointmentAssignment.nameSpeciality);
                AnalyticsTracker.tagEvent(
                        ((ScheduleActivity) requireActivity()).getAnalytics(),
                        "evt_MedicalAppointment_scheduled",
                        getContext(),
                        AnalyticsTracker.SOURCE_APPOINTMENT_RESULT,
                        eventParams,
                        loggedUser);

                // "-05:00" has no pattern letters, so it is matched literally. A date string with
                // any other offset text fails to parse.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-05:00", new Locale("es", "MX"));
                // Output is in Spanish: weekday, day and month, plus a 12-hour time with an AM/PM
                // marker.
                SimpleDateFormat outputDateFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM", new Locale("es", "MX"));
                SimpleDateFormat outputTimeFormat = new SimpleDateFormat("h:mm a", new Locale("es", "MX"));
                // Defaults to the current time, which is what the message shows when parsing
                // fails.
                Date appointmentDate = new Date();

                // Any parse failure, or fewer than two extensions, is ignored and the default date
                // remains.
                try {
                    appointmentDate = inputFormat.parse(appointmentRequest.getExtension().get(1).getValueString());
                } catch (Exception ignored) {
                }

                // Validator mode greets the beneficiary by name from the arguments; the typed form
                // uses the stored assignment name.
                if (isValidator) {
                    // A speciality whose name contains "virtual", in any case, gets a message
                    // without the headquarters.
                    if (App.getInstance().getRepository().appointmentAssignment.nameSpeciality.toLowerCase().contains("virtual")) {

                        // An empty name yields a message that starts with "Tu cita de" and no
                        // greeting.
                        String successMessage = getArguments().getString("firstNameBeneficiary");
                        if (!successMessage.isEmpty()) {
                            successMessage = successMessage + " tu cita de ";
                        } else {
                            successMessage = "Tu cita de ";
                        }
                        successMessage = successMessage + App.getInstance().getRepository().appointmentAssignment.nameSpeciality +
                                ", para el día " + outputDateFormat.format(appointmentDate) +
                                ", con el doctor " + App.getInstance().getRepository().appointmentAssignment.nameMedico +
                                ", a las " + outputTimeFormat.format(appointmentDate) +
                                " se ha agendado con éxito.";

                        SpannableString spannableMessage = new SpannableString(successMessage);
                        SpannableString linkedString = new SpannableString(spannableMessage);

                        String firstName = getArguments().getString("firstNameBeneficiary");
                        // Bolds the first occurrence of the beneficiary's name. With an empty name
                        // the span covers no characters, because indexOf of an empty string is 0.
                        int startIndex = spannableMessage.toString().indexOf(firstName);
                        int endIndex = startIndex + firstName.length();

                        // The clickable span has an empty click action; it is used only to draw
                        // the range bold, black and without an underline.
                        linkedString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setFakeBoldText(true);
                                ds.setColor(getActivity().getResources().getColor(R.color.Black));
                            }
                        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // The "addAppointment" tag sends the user to the home screen when the
                        // dialog is accepted.
                        General.showSpannableDialog(getContext(), getActivity(), linkedString, "addAppointment", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);

                    } else {

                        // Same message as the virtual case, with the headquarters name added after
                        // the date.
                        String successMessage = getArguments().getString("firstNameBeneficiary");
                        if (!successMessage.isEmpty()) {
                            successMessage = successMessage + " tu cita de ";
                        } else {
                            successMessage = "Tu cita de ";
                        }
                        successMessage = successMessage + App.getInstance().getRepository().appointmentAssignment.nameSpeciality +
                                ", para el día " + outputDateFormat.format(appointmentDate) +
                                " en " + App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters +
                                ", con el doctor " + App.getInstance().getRepository().appointmentAssignment.nameMedico +
                                ", a las " + outputTimeFormat.format(appointmentDate) +
                                " se ha agendado con éxito.";

                        SpannableString spannableMessage = new SpannableString(successMessage);
                        SpannableString linkedString = new SpannableString(spannableMessage);

                        // The span lookup mirrors the virtual branch: it bolds the first
                        // occurrence of the argument name.
                        String firstName = getArguments().getString("firstNameBeneficiary");
                        int startIndex = spannableMessage.toString().indexOf(firstName);
                        int endIndex = startIndex + firstName.length();

                        linkedString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setFakeBoldText(true);
                                ds.setColor(getActivity().getResources().getColor(R.color.Black));
                            }
                        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        General.showSpannableDialog(getContext(), getActivity(), linkedString, "addAppointment", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                    }

                } else {
                    // The typed-form message uses the name stored on submit and ends with a fixed
                    // note on a new line.
                    String successMessage = App.getInstance().getRepository().appointmentAssignment.name + ", tu cita de " +
                            App.getInstance().getRepository().appointmentAssignment.nameSpeciality +
                            ", para el día " + outputDateFormat.format(appointmentDate) +
                            " en " + App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters +
                            ", con el doctor " + App.getInstance().getRepository().appointmentAssignment.nameMedico +
                            ", a las " + outputTimeFormat.format(appointmentDate) +
                            " se ha agendado con éxito. \nNo olvides que la cita tiene un valor como particular.";

                    SpannableString spannableMessage = new SpannableString(successMessage);
                    SpannableString linkedString = new SpannableString(spannableMessage);

                    // The span targets the fixed note, not a name, so the last sentence is drawn
                    // in bold.
                    String firstName = "No olvides que la cita tiene un valor como particular.";
                    int startIndex = spannableMessage.toString().indexOf(firstName);
                    int endIndex = startIndex + firstName.length();

                    // Same style-only span as the other branches: bold and black, with no
                    // underline.
                    linkedString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setFakeBoldText(true);
                            ds.setColor(getActivity().getResources().getColor(R.color.Black));
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Accepting this dialog opens the home screen, the same as in the validator
                    // branches.
                    General.showSpannableDialog(getContext(), getActivity(), linkedString, "addAppointment", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                }
                break;
            // Records the failed booking in analytics with the same parameters as success but a
            // "not created" result.
            case "POST_ADDAPPOINTMENT_FAIL":
                loadingLayout.setVisibility(View.GONE);

                HashMap<String, String> failParams = new HashMap<>();
                failParams.put(AnalyticsTracker.PARAM_PHONE, App.getInstance().getRepository().appointmentAssignment.telefonoCel.trim());
                failParams.put(AnalyticsTracker.PARAM_SOURCE_TYPE, ((ScheduleActivity) requireActivity()).getSourceType());
                failParams.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, "Cita médica no creada");
                failParams.put(AnalyticsTracker.PARAM_HEADQUARTERS, App.getInstance().getRepository().appointmentAssignment.nameHeadQuarters);
                failParams.put(AnalyticsTracker.PARAM_SPECIALTY, App.getInstance().getRepository().appointmentAssignment.nameSpeciality);
                AnalyticsTracker.tagEvent(
                        ((ScheduleActivity) requireActivity()).getAnalytics(),
                        "evt_MedicalAppointment_scheduled",
                        getContext(),
                        AnalyticsTracker.SOURCE_APPOINTMENT_RESULT,
                        failParams,
                        loggedUser);

                // Shows the repository's result text; the dialog button only hides the loading
                // indicator.
                showPostErrorDialog();
                break;
        }
    }


    /**
     * Must be called with the appointment to book before the add-patient success arrives, because
     * that handler adds to and sends this object.
     */
    public void setAppointmentRequest(HL7AddAppointmentRequest request) {
        appointmentRequest = request;
    }
}
