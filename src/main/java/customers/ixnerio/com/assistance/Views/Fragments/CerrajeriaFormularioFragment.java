/*
 * Shows a form that collects a pickup address, an address complement, a contact name, last name,
 * phone and an optional second phone, and sends them with document, vehicle and location data as a
 * create-assistance request. Each input has its own TextWatcher, and every text change re-runs all
 * of them to enable or disable the submit button. On submit, submitAssistance builds the request
 * into the assistanceRequest field and then asks the view model for an ID from salt. The outcome
 * comes back as a string on the app bus, which this fragment listens to only while resumed. A
 * success there posts the stored request, so the request must be built before that reply arrives.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Activities.AsistenciaActivty;
import customers.ixnerio.com.assistance.Views.Activities.CerrajeriaActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnInternetDateUpdate;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.UbicacionesListCore;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import analytics.events.AnalyticsEvents;

import logging.AppLogger;

/**
 * Acts as the click, focus, touch and text-change listener for its own views, and as the callback
 * for loading dialogs and internet time lookups.
 */
public class CerrajeriaFormularioFragment extends Fragment implements View.OnClickListener, TextWatcherInterface, OnInternetDateUpdate, DialogLoadingInterface, View.OnFocusChangeListener, View.OnTouchListener {
  private OnPushingNewFragmentListener fragmentListener;
  /**
   * Pickup text read from the host activity by loadOriginLocation and shown in the address field.
   */
  private String selectedOrigin = "";

  /**
   * Stays null until loadOriginLocation runs; while null, submitAssistance sends no origin
   * department, city, address, complement or coordinates.
   */
  private Address originLocation;
  /**
   * Only submitAssistance assigns this, and only when it is null, using the current time, so the
   * service date and time are those of the first submission.
   */
  private Calendar serviceCalendar;
  private LinearLayout actionLayout;
  private EditText addressInput;
  private TextView addressError;
  private TextWatcher addressWatcher;
  private EditText complementInput;
  private TextView complementError;
  private TextWatcher complementWatcher;
  private EditText nameInput;
  private TextView nameError;
  private TextWatcher nameWatcher;
  private EditText lastNameInput;
  private TextView lastNameError;
  private TextWatcher lastNameWatcher;
  private EditText phoneInput;
  private EditText alternatePhoneInput;
  private TextView phoneError;
  private TextView alternatePhoneError;
  private TextWatcher alternatePhoneWatcher;
  private TextWatcher phoneWatcher;
  private Button submitButton;
  private Button cancelButton;
  /**
   * A copy of the second-phone text, refreshed only by updateSubmitState; onClick and
   * submitAssistance read this copy rather than the field.
   */
  private String alternatePhone = "";

  private Axa_ViewModel viewModel;
  /**
   * Built by submitAssistance and sent later, when the bus reports ID_FROM_SALT_SUCCESS.
   */
  private CreateAssistanceRequest assistanceRequest;

  /**
   * Read from the fragment arguments; when the type is null, submitAssistance takes both type and
   * number from the logged user instead.
   */
  private String documentType;
  private String documentNumber;
  private List currentVehicle;
  private LogedUserData loggedUser;

  /**
   * Elapsed-realtime timestamp of the last click that got past the one-second guard in onClick.
   */
  private long lastClickTime = 0;

  /**
   * Any of the three create-assistance outcome dialogs ends the host activity through
   * finishWithCancel; the no-internet dialog leaves the form as it is so the user can retry.
   */
  private DialogWindowInterface dialogListener = (type, dialogID, idSelection) -> {
    switch (dialogID) {
      case "INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS":
      case "INSURANCE_AUTOS_CREATEASSISTANCE_FAIL":
      case "INSURANCE_AUTOS_CREATEASSISTANCE_ERROR":
        ((CerrajeriaActivity) requireActivity()).finishWithCancel();
        break;
      case "NO_INTERNET_ID":
        break;
    }
  };

  public CerrajeriaFormularioFragment() {
// Required empty public constructor
  }

  /**
   * Must run after the watchers exist, because it calls validar on them and setText fires them. A
   * name or last name is copied only if it is non-empty and has no digit, so "Ana" is copied and
   * "Ana2" is not. The user phone is copied only at exactly 10 characters, and a non-empty stored
   * registry phone is set afterwards, so it replaces the user phone.
   */
  private void fillUserData() {
    if (loggedUser != null) {
      if (!loggedUser.nombres.equals("") && !loggedUser.nombres.matches(".*\\d+.*")) {
        nameInput.setText(loggedUser.nombres);
        nameWatcher.validar(true);
      }
      if (!loggedUser.apellidos.equals("") && !loggedUser.apellidos.matches(".*\\d+.*")) {
        lastNameInput.setText(loggedUser.apellidos);
        lastNameWatcher.validar(true);
      }
      if (loggedUser.telefono != null && !loggedUser.telefono.equals("") && loggedUser.telefono.length() == 10) {
        phoneInput.setText(loggedUser.telefono);
      }
    }

    if (!GeneralCore.getPhoneRegistry(getContext()).equals("")) {
      phoneInput.setText(GeneralCore.getPhoneRegistry(getContext()));
    }
  }

  /**
   * Needs non-null fragment arguments, because it reads both document parameters from them. The
   * address field uses TYPE_NULL so the keyboard can't edit it, and a click on it starts the
   * location permission flow instead. Name, last name and phone are required with minimum lengths.
   * The second phone only has a minimum length, so leaving it empty is allowed.
   */
  private void cargarObjetos(View view) {
    viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
    loggedUser = TimeoutManager.getUserName(getContext());
    currentVehicle = GeneralCore.getCurrentVehicle(getContext());

    documentType = getArguments().getString("ASSISTANCE_PARAM_TIPDOC");
    documentNumber = getArguments().getString("ASSISTANCE_PARAM_NUMDOC");

    actionLayout = view.findViewById(ViewIds.actionLayout);
    addressInput = view.findViewById(ViewIds.addressInput);
    addressError = view.findViewById(ViewIds.addressError);
    complementInput = view.findViewById(ViewIds.complementInput);
    complementError = view.findViewById(ViewIds.complementError);
    nameInput = view.findViewById(ViewIds.nameInput);
    nameError = view.findViewById(ViewIds.nameError);
    lastNameInput = view.findViewById(ViewIds.lastNameInput);
    lastNameError = view.findViewById(ViewIds.lastNameError);
    phoneInput = view.findViewById(ViewIds.phoneInput);
    alternatePhoneInput = view.findViewById(ViewIds.alternatePhoneInput);
    phoneError = view.findViewById(ViewIds.phoneError);
    alternatePhoneError = view.findViewById(ViewIds.alternatePhoneError);
    submitButton = view.findViewById(ViewIds.submitButton);
    cancelButton = view.findViewById(ViewIds.cancelButton);

    submitButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    actionLayout.setOnClickListener(this);

    addressWatcher = new TextWatcher(getContext(), addressInput, this, addressError, null, null);
    addressWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
    addressInput.addTextChangedListener(addressWatcher);
    addressInput.setInputType(InputType.TYPE_NULL);
    addressInput.setOnClickListener(this);
    addressInput.setOnFocusChangeListener(this);
    addressInput.setOnTouchListener(this);

    complementWatcher = new TextWatcher(getContext(), complementInput, this, complementError, null, null);
    complementInput.addTextChangedListener(complementWatcher);

    nameWatcher = new TextWatcher(getContext(), nameInput, this, nameError, null, null);
    nameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
    nameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
    nameInput.addTextChangedListener(nameWatcher);

    lastNameWatcher = new TextWatcher(getContext(), lastNameInput, this, lastNameError, null, null);
    lastNameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
    lastNameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
    lastNameInput.addTextChangedListener(lastNameWatcher);

    phoneWatcher = new TextWatcher(getContext(), phoneInput, this, phoneError, null, null);
    phoneWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
    // The shared message template has its "##" placeholder replaced with the required length, 10.
    phoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
    phoneInput.addTextChangedListener(phoneWatcher);

    alternatePhoneWatcher = new TextWatcher(getContext(), alternatePhoneInput, this, alternatePhoneError, null, null);
    alternatePhoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
    alternatePhoneInput.addTextChangedListener(alternatePhoneWatcher);

    fillUserData();
    // The lookup reports back through onInternetDateUpdate, which does nothing with the result
    // here.
    GeneralCore.getTime(this);
  }

  public static CerrajeriaFormularioFragment newInstance() {
    return new CerrajeriaFormularioFragment();
  }

  /**
   * Enables submit only when no watcher reports an error. A second-phone error counts only when
   * that field is non-empty: "123" disables the button, while an empty field is ignored.
   */
  private void updateSubmitState() {
    alternatePhone = alternatePhoneInput.getText().toString();

    if (addressWatcher.getConError() || complementWatcher.getConError() || nameWatcher.getConError() || lastNameWatcher.getConError() || phoneWatcher.getConError() || (alternatePhoneWatcher.getConError() && !alternatePhone.equals(""))) {
      GeneralCore.cambiarEstadoButton(getContext(), submitButton, false);
    } else {
      GeneralCore.cambiarEstadoButton(getContext(), submitButton, true);
    }
  }

  /**
   * Passes the same flag to all six watchers and then recomputes the button. Text changes pass
   * false and the submit click passes true.
   */
  private void validarEstadoCampos(boolean estado) {
    addressWatcher.validar(estado);
    complementWatcher.validar(estado);
    nameWatcher.validar(estado);
    lastNameWatcher.validar(estado);
    phoneWatcher.validar(estado);
    alternatePhoneWatcher.validar(estado);

    updateSubmitState();
  }

  /**
   * The salt string joins the device unique id, the current timestamp and the MD5 of the id. Its
   * SHA-256 together with the id is sent as a separate identifier, and the message is turned into
   * JSON with Gson and encrypted with the public key before the view model call. The reply arrives
   * later as a bus string handled by resultCreateAssistance.
   */
  public void requestIdFromSalt() {
    String stringIdFromSalt = GeneralCore.getUniqueId(getContext()) + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(GeneralCore.getUniqueId(getContext()));

    MessageRequest messageRequest = new MessageRequest(stringIdFromSalt, GeneralCore.getUniqueId(getContext()));
    String idCifrado = GeneralCore.sha256(stringIdFromSalt + GeneralCore.getUniqueId(getContext()));

    try {
      Gson gson = new Gson();
      String json = gson.toJson(messageRequest);
      String encryptedMessage = GeneralCore.encryptWithPublicKey(json, getContext());

      IDFromSaltRequest requestIdSalt = new IDFromSaltRequest(encryptedMessage);
      viewModel.getIDFromSalt(idCifrado, GeneralCore.getUniqueId(getContext()), requestIdSalt, getContext());
    } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
      e.printStackTrace();
      // Any crypto or JSON failure is shown to the user with the same dialog as a missing
      // connection.
      GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
    }
  }

  public void openHelpScreen() {
    ((CerrajeriaActivity) requireActivity()).requestLocationPermission();
  }

  /**
   * Asks the host activity to show its close dialog with the cancel message.
   */
  public void showCancelDialog(Boolean isBackButton) {
    ((CerrajeriaActivity) requireActivity()).showCloseLoading(null, "", "", getResources().getString(StringIds.cancelDialogMessage));
  }

  /**
   * Runs only when the network is available; otherwise it shows the no-internet dialog and sends
   * nothing. It shows a loading dialog, fills header and body, stores the phone, and then starts
   * the ID-from-salt step.
   */
  public void submitAssistance() {
    if (GeneralCore.isNetworkAvailable(getContext())) {
      ((CerrajeriaActivity) requireActivity()).showLoadingDialog(getResources().getString(StringIds.loadingMessage));

      // A new random UUID is used as the request id on each submission.
      String requestId = UUID.randomUUID().toString();
      assistanceRequest = new CreateAssistanceRequest();
      Header header = new Header();

      header.xRqUID = requestId;
      header.xDate = GeneralCore.getCurrentDateStringAMD();
      header.xChannel = "app-android";
      header.xName = "app-android";
      assistanceRequest.setHeader(header);

      Body body = new Body();
      body.setServiceTypeId("2");
      body.setIsProgrammed("false");

      // The number follows the document type's source: the arguments or the logged user
      String tipo = documentType != null ? documentType : loggedUser != null ? loggedUser.tipoIdentificacion : "";
      String numero = documentType != null ? documentNumber : loggedUser != null ? loggedUser.numeroIdentificacion : "";
      // "NI" becomes "NIT" only on an exact match, so an existing "NIT" is left alone. Every "PA"
      // is then replaced by "PS", so "PA" is sent as "PS".
      tipo = tipo.equals("NI") ? tipo.replace("NI", "NIT") : tipo;
      tipo = tipo.replace("PA", "PS");

      body.setDocumentType(tipo);
      body.setDocument(numero);

      // Without a current vehicle, the body is sent with no plate, policy or car fields.
      if (currentVehicle != null) {
        body.setVehiclePlate(currentVehicle.carPlate);
        body.setPolicyNumber(String.valueOf(currentVehicle.policyNumber));
        body.setCarBrand(currentVehicle.carBrand);
        body.setCarModel(currentVehicle.carModel);
        body.setCarYear(currentVehicle.carYear);
        body.setCarColor(currentVehicle.carColour);
        body.setCarChassis(currentVehicle.carChassis);
        body.setPolicyStartDate(currentVehicle.startDateValidity);
        body.setPolicyEndDate(currentVehicle.finalDateValidity);
        body.setVehicleType(currentVehicle.carType);
        body.setCoverageType(currentVehicle.assistanceType);
      }

      body.setDeviceCellPhone(GeneralCore.getPhoneNumber(getContext(), getActivity()));

      // Department and city are resolved from the typed address and the geocoded admin area and
      // locality. Apostrophes are removed from the address, so "Calle 5'" is sent as "Calle 5".
      // The complement is added only when it is non-empty.
      if (originLocation != null) {
        String departamento = UbicacionesListCore.getInstance(getContext()).getDepartamento(addressInput.getText().toString(), originLocation.getAdminArea());
        String ciudad = UbicacionesListCore.getInstance(getContext()).getCiudad(addressInput.getText().toString(), originLocation.getLocality());

        body.setOriginDepartment(departamento);
        body.setOriginCity(ciudad);
        body.setOriginAddress(addressInput.getText().toString().replace("'", ""));
        if (!complementInput.getText().toString().equals("")) {
          body.setOriginComplement(complementInput.getText().toString());
        }
        body.setOriginLatitude(String.valueOf(originLocation.getLatitude()));
        body.setOriginLongitude(String.valueOf(originLocation.getLongitude()));
      }

      if (serviceCalendar == null) {
        serviceCalendar = Calendar.getInstance();
      }

      // Uses 24-hour time, so 9:05 pm is sent as "21:05".
      body.setServiceDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(serviceCalendar.getTime()));
      body.setServiceTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(serviceCalendar.getTime()));

      body.setContactName(nameInput.getText().toString());
      body.setContactLastname(lastNameInput.getText().toString());
      body.setContactPhone(phoneInput.getText().toString());
      // Sends "NA" when there is no logged user or the user's email is empty.
      body.setContactEmail(loggedUser != null && !loggedUser.correoElectronico.equals("") ? loggedUser.correoElectronico : "NA");
      // Uses the cached copy, which updateSubmitState refreshed during the submit click's
      // validation just before this runs.
      if (!alternatePhone.equals("") && alternatePhone != null) {
        body.setComments("Otro teléfono: " + alternatePhone);
      }

      assistanceRequest.setBody(body);

      // The phone is stored before the network round trip, so it is kept even if creation later
      // fails.
      GeneralCore.setFormPhone(getContext(), phoneInput.getText().toString());

      requestIdFromSalt();
    } else {
      GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
    }
  }

  public void loadOriginLocation() {
    // Setting the text below fires the address watcher, which revalidates the form and may enable
    // submit.
    originLocation = ((CerrajeriaActivity) requireActivity()).getPickupAddress();
    selectedOrigin = ((CerrajeriaActivity) requireActivity()).getPickupText();
    addressInput.setText(selectedOrigin);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // The host must implement OnPushingNewFragmentListener; any other host makes attachment throw.
    if (context instanceof OnPushingNewFragmentListener) {
      fragmentListener = (OnPushingNewFragmentListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onClick(View v) {
    // Clicks less than 1000 ms after the last handled click are dropped without updating the
    // timestamp. With a handled click at 5000 ms, a click at 5600 ms is ignored and one at 6100 ms
    // is handled.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
      return;
    }

    if (v.getId() == ViewIds.submitButton) {
      validarEstadoCampos(true);

      // Uses the same error test as updateSubmitState, now after forced validation, so a form that
      // was never edited is still checked before anything is sent.
      if (!(addressWatcher.getConError() || complementWatcher.getConError() || nameWatcher.getConError() || lastNameWatcher.getConError() || phoneWatcher.getConError() || (alternatePhoneWatcher.getConError() && !alternatePhone.equals("")))) {
        GeneralCore.hideSoftKeyboard(getActivity());

        submitAssistance();
      }
    }

    // A tap on the action layout hides the keyboard and shows the cancel dialog.
    if (v.getId() == ViewIds.actionLayout) {
      GeneralCore.hideSoftKeyboard(getActivity());

      showCancelDialog(false);
    }

    if (v.getId() == ViewIds.addressInput) {
      openHelpScreen();
    }

    // The cancel button records the analytics event first, then closes the activity.
    if (v.getId() == ViewIds.cancelButton) {
      ((CerrajeriaActivity) requireActivity()).tagCancelForm(AnalyticsEvents.cancelEvent);
      ((CerrajeriaActivity) requireActivity()).finishWithCancel();
    }

    lastClickTime = SystemClock.elapsedRealtime();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    AppLogger.e("FRAGMENT_CERRAJERIA_FORMULARIO - CREATE");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
    View view = inflater.inflate(LayoutIds.fragmentCerrajeriaFormulario, container, false);

    cargarObjetos(view);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();


  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Drops the host reference so the detached fragment does not hold on to it.
    fragmentListener = null;
  }

  @Override
  public void onDialogLoadingCloseClicked() {

  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (v.getId() == ViewIds.addressInput) {

    }
  }

  @Override
  public void onInternetDateUpdate(Boolean getTimeIsSuccessful, Long timeIntrenet) {

  }

  @Override
  public void onPause() {
    super.onPause();

    // Results posted while the fragment is paused are not delivered to resultCreateAssistance.
    App.getInstance().getRepository().getBus().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    App.getInstance().getRepository().getBus().register(this);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (v.getId() == ViewIds.addressInput) {

    }

    // Returning false lets the touch carry on to normal handling, so the address field's click
    // listener still fires.
    return false;
  }

  @Override
  public void onTextChange(EditText editText) {
    // Every edit to any field re-runs every watcher, not just the one for the edited field.
    validarEstadoCampos(false);
  }

  /**
   * The bus can deliver on a background thread, so the result is handled on the UI thread. Success
   * posts the request stored by submitAssistance, fail and error show a generic error dialog, and
   * any other string is ignored.
   */
  @Subscribe
  public void resultCreateAssistance(String result) {
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        switch (result) {
          case "ID_FROM_SALT_SUCCESS":
            viewModel.postCreateAssistance(assistanceRequest, getContext());
            break;

          case "ID_FROM_SALT_FAIL":
          case "ID_FROM_SALT_ERROR":
            ((AsistenciaActivty) getActivity()).showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(StringIds.errorDialogTitle), "ASSISTANCE_CREATE_ERROR_ID");
            break;
        }
      }
    });
  }
}
