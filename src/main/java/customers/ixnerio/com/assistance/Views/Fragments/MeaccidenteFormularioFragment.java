/*
 * Drives a two-step accident-assistance form: the user first picks options from a checkbox list,
 * then the continue button swaps that list for a contact form whose extra questions appear only
 * when the first option is chosen. Each input has a TextWatcher that calls back into onTextChange,
 * which revalidates every field and enables the next button only when all rules pass. Pressing
 * next builds a CreateAssistanceRequest from the form, the logged-in or passed-in document data
 * and the current vehicle, stores it in a field, and then sends an encrypted ID request through
 * the view model. The stored request is posted only when an ID_FROM_SALT_SUCCESS string arrives on
 * the event bus. The fragment listens on that bus only between onResume and onPause.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Activities.MeaccidenteActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.QuestionsArray;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Adapter.CheckBoxAdapter;
import customers.ixnerio.com.core.Views.Interfaces.CheckBoxInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnInternetDateUpdate;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.CustomCheckBox;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.UbicacionesListCore;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import logging.AppLogger;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import analytics.events.AnalyticsEvents;
import analytics.events.ServiceOptions;

/**
 * Acts as its own click, focus, touch, text-change, checklist and loading-dialog listener, so the
 * host activity must be a MeaccidenteActivity for the casts in the helper methods to work.
 */
public class MeaccidenteFormularioFragment extends Fragment implements View.OnClickListener, TextWatcherInterface, OnInternetDateUpdate, DialogLoadingInterface, View.OnFocusChangeListener, View.OnTouchListener, CheckBoxInterface {

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Stays null until setupCheckList runs, which is why the option checks below test it for null.
     */
    private CheckBoxAdapter checkAdapter;

    /**
     * This checkbox and the next sit in detailsLayout; when the first list option is chosen, at
     * least one of them must be checked before next is enabled.
     */
    private CheckBox checkQuestion14;
    private CheckBox checkQuestion15;
    /**
     * errorText is the warning shown when the first option is chosen but neither extra checkbox is
     * ticked.
     */
    private TextView errorText, call247Text;
    /**
     * Supplies the vehicle and policy fields of the request; when null those body fields are left
     * unset.
     */
    private List currentVehicle;

    private Axa_ViewModel viewModel;
    private ConstraintLayout mainLayout;
    private LinearLayout detailsLayout;
    private LogedUserData userData;

    /**
     * Filled from the fragment arguments; a non-null value takes precedence over the logged-in
     * user's document in submitAssistance.
     */
    private String documentType;
    private String documentNumber;
    private LinearLayout listLayout;

    /**
     * Built by submitAssistance and kept until resultCreateAssistance posts it after the ID
     * request succeeds.
     */
    private CreateAssistanceRequest assistanceRequest;

    /**
     * Time of the last handled click, used by onClick to drop clicks less than one second apart.
     */
    private long lastClickTime = 0;

    //Address Card
    private Address address;
    /**
     * Text of the address picked in the host activity, copied in by loadLastAddress.
     */
    private String selectedAddressText = "";
    private LinearLayout homeLayout;
    private EditText addressInput;
    private TextWatcher addressWatcher;
    private TextView addressError;
    private EditText complementInput;
    private TextWatcher complementWatcher;
    private TextView complementError;

    /**
     * Rebuilt with four answers on every buildQuestions call.
     */
    private java.util.List questionsList;

    //Name Card
    private EditText nameInput;
    private TextWatcher nameWatcher;
    private TextView nameError;
    private EditText lastNameInput;
    private TextWatcher lastNameWatcher;
    private TextView lastNameError;

    //Phone Card
    private EditText phoneInput;
    private EditText altPhoneInput;
    private TextWatcher phoneWatcher;
    private TextWatcher altPhoneWatcher;
    private TextView phoneError;
    private TextView altPhoneError;
    /**
     * Copied from the alternate phone input on each validation; an empty value means no comment is
     * added to the request.
     */
    private String altPhoneText = "";

    private Button nextButton;
    private Button continueButton;
    private Button acceptButton;
    private ArrayList checkItems;

    /**
     * Created with the current time on the first submission and reused by later submissions from
     * the same instance.
     */
    private Calendar serviceCalendar;
    /**
     * Set in onAttach and cleared in onDetach.
     */
    private OnPushingNewFragmentListener listener;

    /**
     * Callers must attach an arguments Bundle before the view is created, because cargarObjetos
     * reads the document keys from it.
     */
    public static MeaccidenteFormularioFragment newInstance() {
        return new MeaccidenteFormularioFragment();
    }

    /**
     * Prefills the form from the profile. Names are used only when non-empty and free of digits,
     * so "Ana2" is skipped. The profile phone is used only when it has exactly 10 characters. The
     * name and last-name fields must be non-null because equals is called on them directly.
     */
    private void fillUserData(){
        if(userData != null){
            if(!userData.nombres.equals("") && !userData.nombres.matches(".*\\d+.*")){
                nameInput.setText(userData.nombres);
                nameWatcher.validar(true);
            }
            if(!userData.apellidos.equals("") && !userData.apellidos.matches(".*\\d+.*")){
                lastNameInput.setText(userData.apellidos);
                lastNameWatcher.validar(true);
            }
            if(userData.telefono != null){
                if(!userData.telefono.equals("") && userData.telefono.length() == 10){
                    phoneInput.setText(userData.telefono);
                }
            }
        }

        // Runs after the profile phone, so a non-empty stored phone overwrites it.
        if(!GeneralCore.getPhoneRegistry(getContext()).equals("")){
            phoneInput.setText(GeneralCore.getPhoneRegistry(getContext()));
        }
    }

    /**
     * Views must be bound before the watchers are created, and fillUserData runs last because it
     * calls validar on watchers that must already exist.
     */
    private void cargarObjetos(View view) {
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        userData = TimeoutManager.getUserName(getContext());
        currentVehicle = GeneralCore.getCurrentVehicle(getContext());

        // Both keys may be absent, as they are when the user is logged in; submitAssistance then
        // falls back to userData.
        documentType = getArguments().getString("ASSISTANCE_PARAM_TIPDOC");
        documentNumber = getArguments().getString("ASSISTANCE_PARAM_NUMDOC");

        homeLayout = view.findViewById(ViewIds.homeLayout);
        addressInput = view.findViewById(ViewIds.addressInput);
        addressError = view.findViewById(ViewIds.addressError);
        complementInput = view.findViewById(ViewIds.complementInput);
        complementError = view.findViewById(ViewIds.complementError);

        nameInput = view.findViewById(ViewIds.nameInput);
        nameError = view.findViewById(ViewIds.nameError);
        lastNameInput = view.findViewById(ViewIds.lastNameInput);
        lastNameError = view.findViewById(ViewIds.lastNameError);
        phoneInput = view.findViewById(ViewIds.phoneInput);
        altPhoneInput = view.findViewById(ViewIds.altPhoneInput);
        recyclerView = view.findViewById(ViewIds.checkList);
        phoneError = view.findViewById(ViewIds.phoneError);
        altPhoneError = view.findViewById(ViewIds.altPhoneError);

        nextButton = view.findViewById(ViewIds.nextButton);
        nextButton.setOnClickListener(this);
        continueButton = view.findViewById(ViewIds.continueButton);
        continueButton.setOnClickListener(this);

        errorText = view.findViewById(ViewIds.checksError);
        checkQuestion14 = view.findViewById(ViewIds.checkQuestion14);
        checkQuestion14.setOnClickListener(this);
        checkQuestion15 = view.findViewById(ViewIds.checkQuestion15);
        checkQuestion15.setOnClickListener(this);

        call247Text = view.findViewById(ViewIds.call247Text);
        call247Text.setOnClickListener(this);

        listLayout =  view.findViewById(ViewIds.listLayout);
        mainLayout = view.findViewById(ViewIds.mainLayout);
        detailsLayout = view.findViewById(ViewIds.detailsLayout);

        acceptButton = view.findViewById(ViewIds.acceptButton);
        acceptButton.setOnClickListener(this);

        questionsList = new ArrayList();

        homeLayout.setOnClickListener(this);

        // Each watcher receives this fragment as its callback, so any text change reaches
        // onTextChange and revalidates the whole form.
        addressWatcher = new TextWatcher(getContext(), addressInput, this, addressError, null, null);
        addressWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        addressInput.addTextChangedListener(addressWatcher);
        // Input type 0 blocks typing, so the address can only arrive through the picker opened on
        // click.
        addressInput.setInputType(0);
        addressInput.setOnClickListener(this);
        addressInput.setOnFocusChangeListener(this);
        addressInput.setOnTouchListener(this);
        // The complement has no required or length rule.
        complementWatcher = new TextWatcher(getContext(), complementInput, this, complementError, null, null);
        complementInput.addTextChangedListener(complementWatcher);

        nameWatcher =  new TextWatcher(getContext(), nameInput, this, nameError, null, null);
        nameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        nameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
        nameInput.addTextChangedListener(nameWatcher);

        lastNameWatcher = new TextWatcher(getContext(), lastNameInput, this, lastNameError, null, null);
        lastNameWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        lastNameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
        lastNameInput.addTextChangedListener(lastNameWatcher);

        phoneWatcher = new TextWatcher(getContext(), phoneInput, this, phoneError, null, null);
        phoneWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        // The "##" placeholder in the message is replaced with 10, matching the minimum length.
        phoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
        phoneInput.addTextChangedListener(phoneWatcher);

        // The alternate phone is optional. Its length error is ignored by the enable rules
        // whenever the field is empty.
        altPhoneWatcher = new TextWatcher(getContext(), altPhoneInput, this, altPhoneError, null, null);
        altPhoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
        altPhoneInput.addTextChangedListener(altPhoneWatcher);

        GeneralCore.getTime(this);
        fillUserData();
    }

    /**
     * Three cases. When updateText is true, the first option is chosen and neither box is checked,
     * the warning shows. When either box is checked or updateText is false, it hides. Otherwise
     * its visibility is left unchanged, for example when the first option is not chosen.
     */
    private void updateOtherPhoneError(boolean updateText){
        if(!checkQuestion15.isChecked() && !checkQuestion14.isChecked() && isFirstOptionChecked() && updateText){
            errorText.setVisibility(View.VISIBLE);
        } else if(checkQuestion15.isChecked() || checkQuestion14.isChecked() || !updateText) {
            errorText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs every watcher, then enables next only if no field reports an error, and the two extra
     * checkboxes are satisfied. For example, with the first option chosen and both boxes
     * unchecked, the button stays disabled even when every text field is valid.
     */
    private void validarEstadoCampos(boolean isLastCheck){
        addressWatcher.validar(isLastCheck);
        complementWatcher.validar(isLastCheck);
        nameWatcher.validar(isLastCheck);
        lastNameWatcher.validar(isLastCheck);
        phoneWatcher.validar(isLastCheck);
        altPhoneWatcher.validar(isLastCheck);
        // Captured here so that submitAssistance later uses the value that was last validated.
        altPhoneText = altPhoneInput.getText().toString();
        updateOtherPhoneError(isLastCheck);

        if(!addressWatcher.getConError() && !complementWatcher.getConError() && !nameWatcher.getConError()
                && !lastNameWatcher.getConError() && !phoneWatcher.getConError() && (!altPhoneWatcher.getConError() || altPhoneText.equals("")) &&
        (checkQuestion14.isChecked() || checkQuestion15.isChecked() || !isFirstOptionChecked())) {
            GeneralCore.cambiarEstadoButton(getContext(), nextButton, true);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), nextButton, false);
        }
    }

    /**
     * Produces four answers in a fixed order: campo 16, 17, 14 and 15. For example, with the first
     * option chosen, the second not chosen and only checkQuestion15 ticked, the result is 16=SI,
     * 17=NO, 14=NO, 15=SI.
     */
    private void buildQuestions(){
        QuestionsArray question1 = new QuestionsArray();
        question1.setCampo("16");
        QuestionsArray question2 = new QuestionsArray();
        question2.setCampo("17");
        QuestionsArray question3 = new QuestionsArray();
        question3.setCampo("14");
        question3.setValor("NO");
        QuestionsArray question4 = new QuestionsArray();
        question4.setCampo("15");
        question4.setValor("NO");

        // When the first option is not chosen, 14 and 15 stay "NO" even if their boxes are still
        // ticked.
        if(isFirstOptionChecked()){
            question1.setValor("SI");
            if(checkQuestion14.isChecked()) question3.setValor("SI");
            if(checkQuestion15.isChecked()) question4.setValor("SI");
        } else {
            question1.setValor("NO");
        }

        if(isSecondOptionChecked()){
            question2.setValor("SI");
        } else {
            question2.setValor("NO");
        }

        questionsList = new ArrayList();
        questionsList.add(question1);
        questionsList.add(question2);
        questionsList.add(question3);
        questionsList.add(question4);
    }

    /**
     * For a logged-in user the prefilled names are kept and only their watcher state is reset. The
     * main phone field is never cleared here.
     */
    public void clearForm(){
        if(userData == null){
            limpiarEditText(nameInput, nameWatcher);
            limpiarEditText(lastNameInput, lastNameWatcher);
        } else {
            resetWatcher(nameWatcher);
            resetWatcher(lastNameWatcher);
        }
        limpiarEditText(addressInput, addressWatcher);
        limpiarEditText(altPhoneInput, altPhoneWatcher);
        limpiarEditText(complementInput, complementWatcher);

        checkQuestion15.setChecked(false);
        checkQuestion14.setChecked(false);

        updateOtherPhoneError(false);

        // Guards against running before the view is bound or after the fragment loses its context.
        if(nextButton != null && getContext() != null){
            GeneralCore.cambiarEstadoButton(getContext(), nextButton, false);
        }

        // Also clears the map in the host activity, so it must be called while the fragment is
        // attached.
        limpiarMapa();
    }

    /**
     * The generator id is the device unique id, then the current timestamp, then the MD5 of the
     * unique id. The signature is SHA-256 of the generator id followed by the unique id again. The
     * MessageRequest JSON is encrypted with a public key and sent with that signature.
     * resultCreateAssistance reacts to the ID_FROM_SALT_* results on the bus.
     */
    public void requestIdFromSalt() {
        String generatorId = GeneralCore.getUniqueId(getContext()) + GeneralCore.getCurrentTimestamp()+ GeneralCore.toMd5(GeneralCore.getUniqueId(getContext()));

        MessageRequest messageRequest = new MessageRequest(generatorId, GeneralCore.getUniqueId(getContext()));
        String jwt = generatorId + GeneralCore.getUniqueId(getContext());
        String signature = GeneralCore.sha256(jwt);

        try {
            String bodyEncrypted = GeneralCore.encryptWithPublicKey(new Gson().toJson(messageRequest), getContext());
            IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest(bodyEncrypted);

            viewModel.getIDFromSalt(signature, GeneralCore.getUniqueId(getContext()), idFromSaltRequest, getContext());
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            GeneralCore.showDialog(getContext(), getActivity(),
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogListener, false, null);
        }
    }

    /**
     * True when the adapter's selected list contains 1; always false before setupCheckList creates
     * the adapter.
     */
    public boolean isSecondOptionChecked(){
        if(checkAdapter != null && checkAdapter.getItemsSelected().indexOf(1) != -1){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same membership test as above, for 0; this is the option that reveals detailsLayout and the
     * extra checkboxes.
     */
    public boolean isFirstOptionChecked(){
        if(checkAdapter != null && checkAdapter.getItemsSelected().indexOf(0) != -1){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike the two checks above, this needs checkAdapter to be non-null.
     */
    public boolean hasItemSelected(){
        boolean isChecked = false;

        if(checkAdapter.hasItemSelected()){
            isChecked = true;
        }
        return isChecked;
    }

    /**
     * The chosen address is read back later through loadLastAddress.
     */
    public void openAddressPicker(){
        ((MeaccidenteActivity)requireActivity()).requestLocationPermission();
    }

    /**
     * Asks the host activity to show its close dialog with the customer message; the argument is
     * not read.
     */
    public void showCustomerDialog(Boolean setChecked){
        ((MeaccidenteActivity)requireActivity()).showCloseLoading(null, "", "", getResources().getString(StringIds.customerDialogMessage));
    }

    /**
     * Must run after cargarObjetos because recyclerView is bound there; onCreateView keeps that
     * order.
     */
    public void setupCheckList(){
        checkItems = new ArrayList(ServiceOptions.buildAssistanceCheckBoxes(getContext()));

        checkAdapter = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, true, 1, 4);
        checkAdapter.swapChecks(checkItems);

        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(checkAdapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Uses the same "SI"/"NO" convention as buildQuestions.
     */
    public String getAnswer15(){
        String answer = "NO";
        if(checkQuestion15.isChecked()){
            answer = "SI";
        }
        return answer;
    }

    public String getAnswer14(){
        String answer = "NO";
        if(checkQuestion14.isChecked()){
            answer = "SI";
        }
        return answer;
    }

    /**
     * Without network only a dialog is shown. Otherwise a loading dialog opens, the whole request
     * is assembled and kept in assistanceRequest, and only the ID request is sent; the request
     * itself is posted later from resultCreateAssistance.
     */
    public void submitAssistance(){
        if(GeneralCore.isNetworkAvailable(getContext())){
            ((MeaccidenteActivity)requireActivity()).showLoadingDialog(getResources().getString(StringIds.loadingMessage));

            // A fresh UUID per submission goes into the header as xRqUID.
            String xRqUID = UUID.randomUUID().toString();

            assistanceRequest = new CreateAssistanceRequest();
            Header header = new Header();
            header.xRqUID = xRqUID;
            header.xDate = GeneralCore.getCurrentDateStringAMD();
            header.xChannel = "app-android";
            header.xName = "app-android";
            assistanceRequest.setHeader(header);

            Body body = new Body();
            body.setServiceTypeId("4");

            body.setIsProgrammed("false");

            String docType;
            String docNumber;

            // A passed-in document type means the unauthenticated path; otherwise userData must be
            // present.
            if(documentType != null){
                docType = documentType;
                docNumber = documentNumber;

                AppLogger.e("No autenticado Tipo Doc" + documentType);

            } else {
                docType = userData.tipoIdentificacion;
                docNumber = userData.numeroIdentificacion;

                AppLogger.e("Si autenticado Tipo Doc" + userData.tipoIdentificacion);
            }
            // Maps document codes. "NI" becomes "NIT"; the equals test keeps an existing "NIT"
            // from becoming "NITT". Every "PA" becomes "PS", and other codes such as "CC" pass
            // through unchanged.
            if(docType.equals("NI")) docType = docType.replace("NI", "NIT");
            docType = docType.replace("PA", "PS");

            body.setDocumentType(docType);
            body.setDocument(docNumber);

            if(currentVehicle != null){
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

            // Origin fields are filled only after an address was picked. Department and city are
            // resolved from the typed text together with the geocoded admin area and locality.
            // Single quotes are stripped from the address, and the complement is sent only when
            // non-empty.
            if(address != null) {
                String departamento = UbicacionesListCore.getInstance(getContext()).getDepartamento(addressInput.getText().toString(), address.getAdminArea());
                String ciudad = UbicacionesListCore.getInstance(getContext()).getCiudad(addressInput.getText().toString(), address.getLocality());

                body.setOriginDepartment(departamento);
                body.setOriginCity(ciudad);

                body.setOriginAddress(addressInput.getText().toString().replace("'", ""));
                if(!complementInput.getText().toString().equals("")){
                    body.setOriginComplement(complementInput.getText().toString());
                }
                body.setOriginLatitude(String.valueOf(address.getLatitude()));
                body.setOriginLongitude(String.valueOf(address.getLongitude()));
            }

            if(serviceCalendar == null) serviceCalendar = Calendar.getInstance();

            // Formats with the device locale as two-digit day/month/four-digit year and a 24-hour
            // time such as "14:07".
            body.setServiceDate(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(serviceCalendar.getTime()));
            body.setServiceTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(serviceCalendar.getTime()));

            body.setContactName(nameInput.getText().toString());
            body.setContactLastname(lastNameInput.getText().toString());
            body.setContactPhone(phoneInput.getText().toString());
            // "NA" is sent when there is no user or the user's email is empty.
            String correo  = "NA";

            if( userData != null){
                if(!userData.correoElectronico.equals("")){
                    correo = userData.correoElectronico;
                }
            }

            body.setContactEmail(correo);


            // Must run before setQuestionsArray because it replaces questionsList with a new list.
            buildQuestions();

            // Adds the alternate phone as a comment prefixed with "Otro teléfono: ".
            if(!altPhoneText.equals("") && altPhoneText != null){
                String comentario = "Otro teléfono: " + altPhoneText;
                body.setComments(comentario);
            }

            body.setQuestionsArray(questionsList);

            assistanceRequest.setBody(body);

            GeneralCore.setFormPhone(getContext(), phoneInput.getText().toString());

            // Must be the last step, since the bus result that follows posts whatever
            // assistanceRequest holds at that moment.
            requestIdFromSalt();
        } else {
            GeneralCore.showDialog(getContext(), getActivity(),
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogListener, false, null);
        }
    }

    /**
     * Detaches the watcher before clearing so that the empty text does not trigger validation or a
     * required-field error, then reattaches it and resets its state.
     */
    public void limpiarEditText(EditText editText, TextWatcher textWatcher) {
        editText.removeTextChangedListener(textWatcher);
        editText.setText("");
        editText.clearFocus();
        editText.addTextChangedListener(textWatcher);
        resetWatcher(textWatcher);
    }

    public void limpiarMapa(){
        ((MeaccidenteActivity)requireActivity()).clearMapFragment();
    }

    /**
     * Clears the error flag and returns the watcher to its initial state, so no message remains
     * visible.
     */
    public void resetWatcher(TextWatcher watcher){
        watcher.setConError(false);
        watcher.initEstado();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fails fast with a RuntimeException when the host does not implement
     * OnPushingNewFragmentListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            listener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /* CHECKLIST CLICK INTERFACE */
    @Override
    public void onCheckClick(int possition, CustomCheckBox view) {
        // Each checklist toggle re-evaluates whether continue is enabled.
        updateContinueButton();
    }

    /**
     * Any click less than 1000 ms after the last handled one is ignored. Every click that passes,
     * on any view, resets the timer at the end.
     */
    @Override
    public void onClick(View v) {
        // ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        // Revalidates with the final flag and then repeats the same enable rules on the updated
        // watcher state before submitting.
        if(v.getId() == ViewIds.nextButton){
            validarEstadoCampos(true);
            if (!addressWatcher.getConError() && !complementWatcher.getConError() && !nameWatcher.getConError()
                    && !lastNameWatcher.getConError() && !phoneWatcher.getConError() && (!altPhoneWatcher.getConError() || altPhoneText.equals("")) &&
                    (checkQuestion14.isChecked() || checkQuestion15.isChecked() || !isFirstOptionChecked())) {
                GeneralCore.hideSoftKeyboard(getActivity());
                submitAssistance();
            }
        }

        // Clears the form first, then swaps the list for the form. detailsLayout is shown only
        // when the first option is chosen; with nothing selected, a dialog is shown and the list
        // stays.
        if(v.getId() == ViewIds.continueButton){
            clearForm();
            if(checkAdapter.hasItemSelected()){
                if(mainLayout != null) mainLayout.setVisibility(View.VISIBLE);
                if(listLayout != null) listLayout.setVisibility(View.GONE);

                if(isFirstOptionChecked()){
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    detailsLayout.setVisibility(View.GONE);
                }
            } else {
                GeneralCore.showDialog(getContext(), getActivity(),
                        getResources().getString(R.string.assistance_meaccidente_faltan_checks),
                        "INSURANCE_ASSISTANCE_MEVARE_FALTAN_CAMPOS",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener, false, null);
            }
        }

        // Ticking either extra checkbox revalidates the form and forces the warning update with
        // updateText set to true.
        if(v.getId() == ViewIds.checkQuestion15 || v.getId() == ViewIds.checkQuestion14){
            AppLogger.e("Posición: " + checkAdapter.getItemsSelected().indexOf(0));
            validarEstadoCampos(false);
            updateOtherPhoneError(true);
        }

        if(v.getId() == ViewIds.call247Text){
            GeneralCore.call247(getContext(), getResources().getString(StringIds.phone247), dialogListener);

        }

        if(v.getId() == ViewIds.homeLayout){
            showCustomerDialog(false);
        }

        if(v.getId() == ViewIds.addressInput){
            openAddressPicker();
        }

        // Records the cancel analytics event before closing the host activity.
        if(v.getId() == ViewIds.acceptButton) {
            ((MeaccidenteActivity)requireActivity()).tagCancelForm(AnalyticsEvents.assistanceAccident);
            ((MeaccidenteActivity)requireActivity()).finishWithCancel();
        }

        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_MEACCIDENTE_FORMULARIO - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.meaccidenteFormulario, container, false);

        // Order matters: setupCheckList uses the recyclerView bound in cargarObjetos.
        cargarObjetos(rootView);
        setupCheckList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so it is not held after detaching.
        listener = null;
    }

    @Override
    public void onDialogLoadingCloseClicked() {

    }

    /**
     * Tags must be non-null because the switch works on them. For the create-assistance tags, the
     * positive button calls finishWithCancel and the negative button calls finishWithSuccess.
     * "DIALOG_NUMERAL_247" passes the tag itself to realizarLlamada. "NO_INTERNET_ID" does
     * nothing.
     */
    private final DialogWindowInterface dialogListener = (dialogButtonType, tag, url) -> {
        switch(tag){
            case "INSURANCE_AUTOS_CREATEASSISTANCE_FAIL":
            case "INSURANCE_AUTOS_CREATEASSISTANCE_ERROR":
            case "INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS":
                if(dialogButtonType == DialogButtonType.POSITIVE) {
                    ((MeaccidenteActivity) requireActivity()).finishWithCancel();
                } else if(dialogButtonType == DialogButtonType.NEGATIVE) {
                    ((MeaccidenteActivity) requireActivity()).finishWithSuccess();
                }
                break;
            case "DIALOG_NUMERAL_247":
                GeneralCore.realizarLlamada(tag, getContext());
                break;
            case "NO_INTERNET_ID":
                break;
        }

        // Checked separately from the switch: a dialog tagged with the 24/7 phone string places
        // the call only on the positive button.
        if(tag.equals(getResources().getString(StringIds.phone247))){
            if (dialogButtonType == DialogButtonType.POSITIVE) {
                GeneralCore.realizarLlamada(tag, getContext());
            }
        }
    };

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == ViewIds.addressInput){
        }
    }

    @Override
    public void onInternetDateUpdate(Boolean result, Long date) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means bus results posted while the fragment is paused are not
        // delivered to resultCreateAssistance.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    @Override
    public void onTextChange(EditText editText) {
        // Called by every watcher on each edit; validation runs without the final flag.
        validarEstadoCampos(false);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == ViewIds.addressInput){
        }
        // Returning false leaves the touch unconsumed, so the click listener still opens the
        // address picker.
        return false;
    }

    /**
     * Setting the text fires addressWatcher, which revalidates the form with the new address.
     */
    public void loadLastAddress(){
        if(getActivity() != null) {
            address = ((MeaccidenteActivity)requireActivity()).getPickupAddress();
            selectedAddressText = ((MeaccidenteActivity)requireActivity()).getPickupText();
            addressInput.setText(selectedAddressText);
        }
    }

    /**
     * Enables continue whenever at least one list item is selected.
     */
    public void updateContinueButton(){
        if(hasItemSelected()){
            GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);
        }
    }

    /**
     * Receives every String posted on the bus while the fragment is resumed. Strings other than
     * the three ID results are ignored.
     */
    @Subscribe
    public void resultCreateAssistance(String result) {
        //Tres posibles resultados:
        //ID_FROM_SALT_ERROR
        //ID_FROM_SALT_FAIL
        //ID_FROM_SALT_SUCCESS

        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // A success posts the request stored by submitAssistance; error and fail show the
                // no-internet dialog.
                switch (result) {
                    case "ID_FROM_SALT_ERROR":
                    case "ID_FROM_SALT_FAIL":
                        GeneralCore.showDialog(getContext(), getActivity(),
                                getResources().getString(R.string.general_no_internet),
                                "NO_INTERNET_ID",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "", dialogListener, false, null);
                        break;

                    case "ID_FROM_SALT_SUCCESS":
                        viewModel.postCreateAssistance(assistanceRequest, getContext());
                        break;
                }
            }
        });
    }
}
