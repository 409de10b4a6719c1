/*
 * Runs a form for requesting a scheduled driver assistance service: origin and destination
 * addresses supplied by the host activity, a service date and half-hour time slot, contact name
 * and phones, and a terms checkbox. Every input change, spinner selection or checkbox toggle goes
 * through validarEstadoCampos, which re-runs each watcher and spinner adapter check and then
 * enables or disables the send button. On send, submitAssistance builds a CreateAssistanceRequest
 * from the form, the stored user and the current vehicle, and requestIdFromSalt asks the view
 * model for an id. A String code later delivered on the repository bus to resultCreateAssistance
 * decides whether that stored request is posted. The bus subscription exists only between onResume
 * and onPause, so codes are handled only while the fragment is resumed.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Activities.AsistenciaActivty;
import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse.FileGetResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnInternetDateUpdate;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.UbicacionesListCore;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import logging.AppLogger;

import analytics.events.AnalyticsEvents;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

/**
 * The fragment is itself the click, focus, touch, text-change and date-set listener, so each
 * handler tells its sources apart by comparing view ids.
 */
public class ConductorFormularioFragment extends Fragment implements View.OnClickListener, TextWatcherInterface, OnInternetDateUpdate, DialogLoadingInterface, View.OnFocusChangeListener, View.OnTouchListener, DatePickerDialog.OnDateSetListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this); it sends both the id request and
     * the final assistance post.
     */
    private Axa_ViewModel mvViewModel;
    /**
     * Assigned in onAttach only when the host implements the interface, otherwise attaching
     * throws; cleared again in onDetach.
     */
    private OnPushingNewFragmentListener mListener;

    /**
     * Read from TimeoutManager and may be null; prefillFields guards it, and submitAssistance
     * reads its document data when no document type came in the arguments.
     */
    private LogedUserData currentUser;
    /**
     * A policy entry of the imported entity type List, not java.util.List; may be null, and every
     * use below checks it first.
     */
    private List currentVehicle;

    /**
     * Both come from the fragment arguments; when tipoDocumento is null, submitAssistance uses the
     * current user's identification instead.
     */
    private String tipoDocumento;
    private String numeroDocumento;

    private DatePickerDialog dpd;

    private LinearLayout layoutLocateOrigin;

    private Button botonEnviar;
    private Button botonCancelar;

    /**
     * Filled only by loadAddressesFromActivity; while null, submitAssistance leaves every origin
     * field out of the request body.
     */
    private Address originAddress;
    private EditText originAddressInput;
    private TextWatcher originAddressWatcher;
    private TextView originAddressErrorText;
    private EditText originComplementInput;
    private TextWatcher originComplementWatcher;
    private TextView originComplementError;

    /**
     * Same role as originAddress for the drop point; null means no destination fields are sent.
     */
    private Address destinationAddress;
    private EditText destinationAddressInput;
    private TextWatcher destinationAddressWatcher;
    private TextView textTextWatcherError;
    private EditText destinationComplementInput;
    private TextWatcher destinationComplementWatcher;
    private TextView destinationComplementError;

    private String originAddressText = "";
    private String destinationAddressText = "";

    private CheckBox checkTerminos;
    private TextView checkMessageError;

    private EditText contactNameInput;
    private TextView contactNameError;
    private TextWatcher contactNameWatcher;

    private EditText contactLastNameInput;
    private TextView contactLastNameError;
    private TextWatcher contactLastNameWatcher;

    private EditText contactPhoneInput;
    private TextWatcher contactPhoneWatcher;
    private TextView contactPhoneError;

    private EditText alternatePhoneInput;
    private TextWatcher alternatePhoneWatcher;
    private TextView alternatePhoneError;
    /**
     * Cached by updateSubmitButton on every validation pass and read later by submitAssistance, so
     * it reflects the last validated text.
     */
    private String alternatePhoneText = "";

    private AppCompatSpinner date_spinner;
    private AppCompatSpinner hour_spinner;
    private TextView typeErrorText;
    private TextView documentErrorText;
    private SpinnerAdapter dateAdapter;
    private SpinnerAdapter hourAdapter;
    /**
     * Spinner labels with a placeholder at index 0; datetimesArray holds the matching numeric
     * dates without a placeholder, so spinner position p maps to datetimesArray index p - 1.
     */
    private ArrayList<String> dateArray;
    private ArrayList<String> datetimesArray;
    /**
     * hourArray holds labels after the "Hora" placeholder; horariosArray holds the submitted
     * values, again shifted by one against the spinner position.
     */
    private ArrayList<String> hourArray;
    private ArrayList<String> horariosArray;

    private CreateAssistanceRequest createAssistanceRequest;

    private ConstraintLayout layoutMessageDate;
    private TextView txtMessageDate;
    private ConstraintLayout layoutMessageTime;
    private TextView txtMessageTime;

    /**
     * Reference "now" for date limits, set by setInternetTime from a supplied time or the device
     * clock.
     */
    private Calendar internetCalendar;
    private Calendar selectedDateCalendar;
    /**
     * maxTimeCalendar is the reference plus 3 hours and maxDateCalendar the reference plus 24
     * hours; onDateSet compares a picked day against maxDateCalendar.
     */
    private Calendar maxTimeCalendar;
    private Calendar maxDateCalendar;

    private Long internetTimeMillis;
    /**
     * Cleared before the hour list is rebuilt, so the selection callback that the fresh hour
     * adapter triggers does not mark the hour spinner; the next hour selection sets it back to
     * true.
     */
    private boolean hourSelectionEnabled = true;
    /**
     * True while the date spinner's first callback, delivered for its initial position, has not
     * arrived; that callback skips validation so the form opens without errors shown.
     */
    private boolean initialDateSelection = true;


    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss a");
    private SimpleDateFormat yearSimpleDateFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat("MMM");
    private SimpleDateFormat numericMonthSimpleDateFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat daySimpleDateFormat = new SimpleDateFormat("dd");
    private SimpleDateFormat hourSimpleDateFormat = new SimpleDateFormat("hh");
    private SimpleDateFormat customHourSimpleDateFormat = new SimpleDateFormat("HH");
    private SimpleDateFormat minSimpleDateFormat = new SimpleDateFormat("mm");
    private SimpleDateFormat amPmDateFormat = new SimpleDateFormat("a");


    //region ANTI-DOUBLE-TOUCH
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        // elapsedRealtime is monotonic, so changing the device clock cannot open or close the
        // click window.
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - mLastClickTime;

        // ignore clicks that come too fast
        if (elapsedTime < MIN_CLICK_INTERVAL)
            return;



        // Validation runs with errors shown first, then the same flags are re-read; unlike
        // updateSubmitButton this check leaves out the alternate phone.
        if(v.getId() == ViewIds.boton_enviar){
            validarEstadoCampos(true);
            if(
                    !originAddressWatcher.getConError() && !destinationAddressWatcher.getConError() &&
                            !contactNameWatcher.getConError() && !contactLastNameWatcher.getConError() &&
                            !contactPhoneWatcher.getConError() &&
                            checkTerminos.isChecked() && !dateAdapter.isConError() && !hourAdapter.isConError()) {
                GeneralCore.hideSoftKeyboard(getActivity());
                submitAssistance();

            }

        }

        // Tapping the origin block shows the host's location loading screen with the assistance
        // title.
        if(v.getId() == ViewIds.layout_autos_locate_origin){
            GeneralCore.hideSoftKeyboard(getActivity());
            openLocationSelector(false);
        }

        // Both address inputs take no typing, so a click on either asks the host for location
        // permission instead.
        if (v.getId() == ViewIds.autos_locate_input_origen_address || v.getId() == ViewIds.autos_locate_input_destination_address) {
            openLocationPicker();

        }

        // Cancel records the cancel event for the driver assistance flow before the host finishes
        // with a cancel result.
        if (v.getId() == ViewIds.boton_cancelar) {
            ((ConductorActivity)requireActivity()).tagCancelForm(AnalyticsEvents.assistanceDriver);
            ((ConductorActivity)requireActivity()).finishWithCancel();
        }

        // The stamp is taken after handling, so the one-second window counts from the end of the
        // last handled click.
        mLastClickTime = SystemClock.elapsedRealtime();
    }
    //endregion


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View vs = inflater.inflate(LayoutIds.form_assistance_conductor_main, container, false);

        // All views, watchers and spinners are bound before the view is returned to the framework.
        cargarObjetos(vs);

        return vs;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // No action is taken on focus changes for either address input.
        if(v.getId() == ViewIds.autos_locate_input_origen_address){

        }
        if(v.getId() == ViewIds.autos_locate_input_destination_address){

        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v.getId() == ViewIds.autos_locate_input_origen_address){

        }
        if(v.getId() == ViewIds.autos_locate_input_destination_address){

        }

        // Returning false leaves the touch unconsumed, so the normal click handling still fires
        // and reaches onClick.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();


    }

    /**
     * Order matters here: both spinner adapters must exist before populateDateOptions installs the
     * date list, and the date listener is attached afterwards, so its first callback arrives with
     * initialDateSelection already true.
     */
    private void cargarObjetos(View vs) {
        mvViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        currentUser = TimeoutManager.getUserName(getContext());
        currentVehicle = GeneralCore.getCurrentVehicle(getContext());


        // getArguments() must return a Bundle, which newInstance does not set; a missing key only
        // yields null.
        tipoDocumento = getArguments().getString("ASSISTANCE_PARAM_TIPDOC");
        numeroDocumento = getArguments().getString("ASSISTANCE_PARAM_NUMDOC");

        date_spinner = vs.findViewById(ViewIds.date_spinner);
        hour_spinner = vs.findViewById(ViewIds.hour_spinner);


        typeErrorText = vs.findViewById(ViewIds.type_text_view_error);
        documentErrorText = vs.findViewById(ViewIds.document_text_view_error);

        // Each adapter reports a required-field error through its own TextView: the date adapter
        // through typeErrorText, the hour adapter through documentErrorText.
        dateAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<String>(), typeErrorText, getResources().getString(R.string.error_requiered));
        hourAdapter = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray, new ArrayList<String>(), documentErrorText, getResources().getString(R.string.error_requiered));

        layoutMessageDate = vs.findViewById(ViewIds.layoutWarningDate);
        txtMessageDate = vs.findViewById(ViewIds.text_autos_message_date);
        layoutMessageTime = vs.findViewById(ViewIds.layoutWarningTime);
        txtMessageTime = vs.findViewById(ViewIds.text_autos_message_time);

        layoutLocateOrigin = (LinearLayout) vs.findViewById(ViewIds.layout_autos_locate_origin);
        originAddressInput = vs.findViewById(ViewIds.autos_locate_input_origen_address);
        originAddressErrorText = vs.findViewById(ViewIds.autos_locate_error_text_origen_address);
        originComplementInput = vs.findViewById(ViewIds.autos_locate_input_origen_complement);
        originComplementError = vs.findViewById(ViewIds.autos_locate_error_text_origin_complement);

        destinationAddressInput = vs.findViewById(ViewIds.autos_locate_input_destination_address);
        textTextWatcherError = vs.findViewById(ViewIds.autos_locate_error_text_destination_address);
        destinationComplementInput = vs.findViewById(ViewIds.autos_locate_input_destination_complement);
        destinationComplementError = vs.findViewById(ViewIds.autos_locate_error_text_destination_complement);

        checkTerminos = vs.findViewById(ViewIds.check_terminos);
        checkMessageError = vs.findViewById(ViewIds.check_message_error);

        contactNameInput = vs.findViewById(ViewIds.autos_input_contact_name);
        contactNameError = vs.findViewById(ViewIds.autos_error_contact_name);

        contactLastNameInput = vs.findViewById(ViewIds.autos_input_contact_last_name);
        contactLastNameError = vs.findViewById(ViewIds.autos_error_contact_last_name);

        contactPhoneInput = vs.findViewById(ViewIds.autos_input_contact_phone);
        alternatePhoneInput = vs.findViewById(ViewIds.autos_input_contact_alternate_phone);
        contactPhoneError = vs.findViewById(ViewIds.autos_error_contact_phone);
        alternatePhoneError = vs.findViewById(ViewIds.autos_error_alternate_phone);

        botonEnviar = vs.findViewById(ViewIds.boton_enviar);
        botonEnviar.setOnClickListener(this);

        botonCancelar = vs.findViewById(ViewIds.boton_cancelar);
        botonCancelar.setOnClickListener(this);

        layoutLocateOrigin.setOnClickListener(this);



        originAddressWatcher = new TextWatcher(getContext(), originAddressInput, this, originAddressErrorText, null, null);
        originAddressWatcher.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        originAddressInput.addTextChangedListener(originAddressWatcher);
        // TYPE_NULL keeps the keyboard from opening and stops typing, so this text only changes
        // through loadAddressesFromActivity.
        originAddressInput.setInputType(InputType.TYPE_NULL);
        originAddressInput.setOnClickListener(this);
        originAddressInput.setOnFocusChangeListener(this);
        originAddressInput.setOnTouchListener(this);


        destinationAddressWatcher = new TextWatcher(getContext(), destinationAddressInput, this, textTextWatcherError, null, null);
        destinationAddressWatcher.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        destinationAddressInput.addTextChangedListener(destinationAddressWatcher);
        destinationAddressInput.setInputType(InputType.TYPE_NULL);
        destinationAddressInput.setOnClickListener(this);
        destinationAddressInput.setOnFocusChangeListener(this);

        // The complement watchers get no rules; their job here is to report changes through
        // onTextChange so the whole form is re-checked.
        originComplementWatcher = new TextWatcher(getContext(), originComplementInput, this, originComplementError, null, null);
        originComplementInput.addTextChangedListener(originComplementWatcher);

        destinationComplementWatcher = new TextWatcher(getContext(), destinationComplementInput, this, destinationComplementError, null, null);
        destinationComplementInput.addTextChangedListener(destinationComplementWatcher);


        // Passing the checked state to updateCheckError hides the message when checked; the form
        // check then runs without showing errors elsewhere.
        checkTerminos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateCheckError(checkTerminos.isChecked());
                validarEstadoCampos(false);
            }
        });

        initialDateSelection = true;
        populateDateOptions();
        date_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // The position is stored before populateHourOptions runs, because that method
                // reads the selected date from the adapter.
                dateAdapter.setSelectedItem(position);

                hourSelectionEnabled = false;
                populateHourOptions();

                // After the initial callback, a real date choice validates the form quietly but
                // shows the date spinner's own state.
                if (!initialDateSelection) {
                    validarEstadoCampos(false);
                    dateAdapter.validateItem(true);


                }
                initialDateSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        hour_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                hourAdapter.setSelectedItem(position);

                validarEstadoCampos(false);

                // Only a selection made by the user shows the hour spinner's state; the one caused
                // by repopulating is skipped.
                if (hourSelectionEnabled) {
                    hourAdapter.validateItem(true);
                }
                hourSelectionEnabled = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        contactNameWatcher = new TextWatcher(getContext(), contactNameInput, this, contactNameError, null, null);
        contactNameWatcher.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        // Names are required and must reach 3 characters.
        contactNameWatcher.setLongitudMinima(3,getResources().getString(R.string.error_longmin));
        contactNameInput.addTextChangedListener(contactNameWatcher);

        contactLastNameWatcher = new TextWatcher(getContext(), contactLastNameInput, this, contactLastNameError, null, null);
        contactLastNameWatcher.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        contactLastNameWatcher.setLongitudMinima(3, getResources().getString(R.string.error_longmin));
        contactLastNameInput.addTextChangedListener(contactLastNameWatcher);

        contactPhoneWatcher = new TextWatcher(getContext(), contactPhoneInput, this, contactPhoneError, null, null);
        contactPhoneWatcher.setValidaObligatorio(true, getResources().getString(R.string.error_requiered));
        // The minimum-length message has its "##" replaced with 10, giving a message that names
        // the 10-digit requirement.
        contactPhoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
        contactPhoneInput.addTextChangedListener(contactPhoneWatcher);

        alternatePhoneWatcher = new TextWatcher(getContext(), alternatePhoneInput, this, alternatePhoneError, null, null);
        // The alternate phone is not required; it only has the 10-character minimum, and
        // updateSubmitButton ignores its error while it is empty.
        alternatePhoneWatcher.setLongitudMinima(10, getResources().getString(R.string.error_minlen).replace("##", "10"));
        alternatePhoneInput.addTextChangedListener(alternatePhoneWatcher);

        // Until a time is supplied, both calendars start from the device clock.
        if (internetCalendar == null) {
            internetCalendar = Calendar.getInstance();
            selectedDateCalendar = Calendar.getInstance();
        }


        // Example: if the policy's final date is the day after tomorrow, getLastValidDay returns
        // tomorrow, which matches tomorrowDate, so the expiry warning is shown.
        if (currentVehicle != null) {
            Date today = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR,1);
            Date tomorrow = calendar.getTime();

            String todayDate = DateFormat.format("d/MM/yyyy", today.getTime()).toString();
            String tomorrowDate = DateFormat.format("d/MM/yyyy", tomorrow.getTime()).toString();

            String lastValidDate = getLastValidDay();

            if (lastValidDate.equals(todayDate) || lastValidDate.equals(tomorrowDate)) {
                // The "?" in the warning text is replaced with the last valid day.
                txtMessageDate.setText(getResources().getString(StringIds.info_warning_date).replace("?", lastValidDate));
                layoutMessageDate.setVisibility(View.VISIBLE);
            }
        }

        // Called from onCreateView, which runs on the UI thread, so runOnUiThread runs
        // setInternetTime at once and the limits are set from the device clock.
        onInternetDateUpdate(false, null);

        prefillFields();
    }

    /**
     * Fills contact fields from the stored user and phone registry, and shows the hours warning
     * from the stored file data.
     */
    private void prefillFields() { // Autollenado

        if (currentUser != null) {
            // A name is copied only if it is non-empty and holds no digit; the regex matches any
            // digit, so "Ana2" is rejected. validar(true) then shows its state.
            if (!currentUser.nombres.equals("") && !currentUser.nombres.matches(".*\\d+.*")) {
                contactNameInput.setText(currentUser.nombres);
                contactNameWatcher.validar(true);
            }
            if (!currentUser.apellidos.equals("") && !currentUser.apellidos.matches(".*\\d+.*")) {
                contactLastNameInput.setText(currentUser.apellidos);
                contactLastNameWatcher.validar(true);
            }
            // Only a phone of exactly 10 characters is copied from the user.
            if(currentUser.telefono != null) {
                if (!currentUser.telefono.equals("") && currentUser.telefono.length() == 10) {
                    contactPhoneInput.setText(currentUser.telefono);
                }
            }
        }

        // A non-empty registry phone replaces whatever the user data put in the field, since it is
        // set afterwards.
        if (!GeneralCore.getPhoneRegistry(getContext()).equals("")) {
            contactPhoneInput.setText(GeneralCore.getPhoneRegistry(getContext()));
        }

        boolean validaFechasVencidas = true;
        FileGetResponse fileGet = GeneralCore.getFileGet(getContext());

        // The warning shows only when ce is present, numeric and at most 2; for ce "1", the "##"
        // in the text becomes "1".
        if (fileGet != null && fileGet.body != null && fileGet.body.ce != null &&
                GeneralCore.isNumeric(fileGet.body.ce) && Integer.valueOf(fileGet.body.ce) <= 2) {
            layoutMessageTime.setVisibility(View.VISIBLE);
            txtMessageTime.setText(getResources().getString(StringIds.info_warning_hours).replace("##", fileGet.body.ce));
            validaFechasVencidas = false;
        }

        // The final visibility follows the flag alone, so the warning is hidden unless the block
        // above ran.
        if (validaFechasVencidas)
            layoutMessageTime.setVisibility(View.GONE);
        else
            layoutMessageTime.setVisibility(View.VISIBLE);


    }

    /**
     * Parses the vehicle's finalDateValidity as d/MM/yyyy, steps back one day and formats it in
     * the same pattern, so callers can compare strings directly. With no vehicle, or on a parse
     * error, it returns "", which matches neither comparison string.
     */
    private String getLastValidDay() {

        String lastValidDate = "";
        if (currentVehicle != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d/MM/yyyy");
            String finalDateValidity = currentVehicle.finalDateValidity.toString();
            try {
                Date finalDateValidityAsDate = simpleDateFormat.parse(finalDateValidity);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(finalDateValidityAsDate);
                // add() carries across month and year, so a final date on the first of a month
                // yields the last day of the previous month.
                calendar.add(Calendar.DAY_OF_YEAR,-1);

                lastValidDate = DateFormat.format("d/MM/yyyy", calendar.getTime().getTime()).toString();

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return lastValidDate;


    }

    /**
     * With useInternet true the given milliseconds become the reference; otherwise the device time
     * is used. Example: a 10:00 reference gives maxTimeCalendar 13:00 and maxDateCalendar 10:00
     * the next day.
     */
    private void setInternetTime(Boolean useInternet, Long internetTime) {
        AppLogger.e("INTERNET TIME: ",internetTime);
        internetCalendar = Calendar.getInstance();
        if(useInternet) {
            internetCalendar.setTimeInMillis(internetTime);
            internetTimeMillis = internetTime;
        }
        else
            internetTimeMillis = internetCalendar.getTimeInMillis();

        maxTimeCalendar = Calendar.getInstance();
        maxTimeCalendar.setTimeInMillis(internetCalendar.getTimeInMillis());
        maxTimeCalendar.add(Calendar.HOUR_OF_DAY,3);

        maxDateCalendar = Calendar.getInstance();
        maxDateCalendar.setTimeInMillis(internetCalendar.getTimeInMillis());
        maxDateCalendar.add(Calendar.HOUR_OF_DAY,24);


    }

    /**
     * Offers today and, unless the last valid day is today, tomorrow; both come from the device
     * clock, not internetCalendar.
     */
    private void populateDateOptions(){
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR,1);
        Date tomorrow = calendar.getTime();

        // Labels spell out the month with MMMM while the submitted values use numeric MM, so the
        // two lists are built separately.
        CharSequence cal = DateFormat.format("dd", today.getTime());
        CharSequence calEnero = DateFormat.format("MMMM", today.getTime());
        CharSequence cal2 = DateFormat.format("MM", today.getTime());
        CharSequence cal3 = DateFormat.format("yyyy", today.getTime());

        CharSequence tomorrowDay = DateFormat.format("dd", tomorrow.getTime());
        CharSequence tomorrowMonth = DateFormat.format("MMMM", tomorrow.getTime());
        CharSequence tomorrowMonth2 = DateFormat.format("MM", tomorrow.getTime());
        CharSequence tomorrowYear = DateFormat.format("yyyy", tomorrow.getTime());

        // Same format as getLastValidDay()
        String todayShortDate = DateFormat.format("d/MM/yyyy", today.getTime()).toString();


        dateArray = new ArrayList<String>();
        datetimesArray = new ArrayList<String>();

        dateArray.add("dd/mm/aaaa" );
        dateArray.add(cal + "/" + calEnero + "/" + cal3);
        // When the policy's last valid day is today, tomorrow is left out of both lists, keeping
        // them the same length.
        if (!getLastValidDay().equals(todayShortDate)) {
            dateArray.add(tomorrowDay + "/" + tomorrowMonth + "/" + tomorrowYear);
        }

        datetimesArray.add(cal + "/" + cal2 + "/" + cal3);
        if (!getLastValidDay().equals(todayShortDate)) {
            datetimesArray.add(tomorrowDay + "/" + tomorrowMonth2 + "/" + tomorrowYear);
        }

        // The adapter is cleared and set again so the spinner rebinds to the new list.
        date_spinner.setAdapter(null);
        dateAdapter.setItemList(dateArray);
        date_spinner.setAdapter(dateAdapter);

    }

    /**
     * Rebuilds the hour slots for the selected date, as hours offset from the current device time.
     * With the placeholder selected only "Hora" remains.
     */
    private void populateHourOptions(){

        hourArray = new ArrayList<>();
        horariosArray = new ArrayList<>();
        hourArray.add("Hora");

        if(dateAdapter.getSelectedItem() != 0) {

            Date today = Calendar.getInstance().getTime();

            CharSequence currentHour = DateFormat.format("HH", today.getTime());
            CharSequence currentMinute = DateFormat.format("mm", today.getTime());

            int integerCurrentMinute = Integer.parseInt(currentMinute.toString());
            int integerCurrentHour = Integer.parseInt(currentHour.toString());

            // Range given as hour offsets from now
            int firstHour = 24 - integerCurrentHour;
            int lastHour = 0;
            boolean includeFullHour;

            int selectedDate = dateAdapter.getSelectedItem();

            // Today at 14:10: firstHour 3, lastHour 9, offering 05:30 P.M. through 11:30 P.M. At
            // 14:40: firstHour 4, offering 06:00 P.M. through 11:30 P.M. From 21:00 on, firstHour
            // passes lastHour and only the placeholder is left.
            if (selectedDate == 1) {//Today

                if (integerCurrentMinute > 30) {
                    firstHour = 4;
                } else {
                    firstHour = 3;
                }
                lastHour = 23 - integerCurrentHour;
                includeFullHour = false;

            } else if (selectedDate == 2) {//Tomorrow

                if (integerCurrentMinute > 30) {
                    lastHour = 25;
                } else {
                    lastHour = 24;
                }
                includeFullHour = true;

            } else {
                includeFullHour = false;
                firstHour = 0;
            }

            for (int i = firstHour; i <= lastHour; i++) {

                Calendar calendar = Calendar.getInstance();
                // Adding hours to the current time moves the date forward as well, so offsets past
                // midnight fall on the next day.
                calendar.add(Calendar.HOUR_OF_DAY, i);

                CharSequence relevantHour = DateFormat.format("HH", calendar.getTime().getTime());

                String AMPM = "A.M.";
                // Converts to a 12-hour label: 17 becomes "05" P.M., 12 stays "12" P.M., and 00
                // stays "00" A.M.
                if (Integer.parseInt(relevantHour.toString()) > 12) {
                    if (Integer.parseInt(relevantHour.toString()) - 12 < 10) {
                        relevantHour = "0" + (Integer.parseInt(relevantHour.toString()) - 12);

                    } else {
                        relevantHour = "" + (Integer.parseInt(relevantHour.toString()) - 12);

                    }
                    AMPM = "P.M.";
                } else if (Integer.parseInt(relevantHour.toString()) == 12) {
                    AMPM = "P.M.";
                }


                // On the first pass of a today list with minute 30 or less, the :00 slot is
                // skipped because it would fall below the lead time; includeFullHour turns true
                // afterwards.
                if (integerCurrentMinute > 30 || includeFullHour) {
                    hourArray.add(relevantHour + ":00 " + AMPM);
                    horariosArray.add(relevantHour + ":00:00 " + AMPM);
                }


                // The :30 slot is skipped for a midnight hour unless tomorrow is selected; on the
                // last hour it is added for minute 30 or more, or for today.
                if ((relevantHour.equals("00") && selectedDate != 2)) {
                    //Nothing
                } else if (i == lastHour && integerCurrentMinute >= 30) {
                    hourArray.add(relevantHour + ":30 " + AMPM);
                    horariosArray.add(relevantHour + ":30:00 " + AMPM);
                } else if (i == lastHour && integerCurrentMinute < 30 && selectedDate == 1) {
                    hourArray.add(relevantHour + ":30 " + AMPM);
                    horariosArray.add(relevantHour + ":30:00 " + AMPM);
                } else if (i != lastHour) {
                    hourArray.add(relevantHour + ":30 " + AMPM);
                    horariosArray.add(relevantHour + ":30:00 " + AMPM);
                }

                includeFullHour = true;
            }


        }

        hour_spinner.setAdapter(null);
        hourAdapter.setItemList(hourArray);
        hour_spinner.setAdapter(hourAdapter);

    }

    /**
     * Creates the fragment without arguments; the caller must attach a Bundle before cargarObjetos
     * reads it.
     */
    public static ConductorFormularioFragment newInstance() {
        return new ConductorFormularioFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnPushingNewFragmentListener throws at once.
        if (context instanceof OnPushingNewFragmentListener) {
            mListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * With validar true, watchers and adapters show their errors and the terms message is
     * refreshed; with false the checks run without that. Either way the send button state is
     * recomputed.
     */
    private void validarEstadoCampos(boolean validar) {

        originAddressWatcher.validar(validar);
        destinationAddressWatcher.validar(validar);
        contactNameWatcher.validar(validar);
        contactLastNameWatcher.validar(validar);
        contactPhoneWatcher.validar(validar);
        alternatePhoneWatcher.validar(validar);
        dateAdapter.validateItem(validar);
        hourAdapter.validateItem(validar);

        if(validar) {
            updateCheckError(checkTerminos.isChecked());
        }

        updateSubmitButton();
    }

    /**
     * Enables the button only when all required checks pass; the alternate phone counts as valid
     * while empty, even if its watcher reports an error.
     */
    private void updateSubmitButton() {

        alternatePhoneText = alternatePhoneInput.getText().toString();

        if(!originAddressWatcher.getConError() && !destinationAddressWatcher.getConError() && !contactNameWatcher.getConError() &&
                !contactLastNameWatcher.getConError() && !contactPhoneWatcher.getConError() &&
                checkTerminos.isChecked() &&
                (!alternatePhoneWatcher.getConError() || alternatePhoneText.equals("")) &&
                !dateAdapter.isConError() && !hourAdapter.isConError()){
            GeneralCore.cambiarEstadoButton(getContext(),botonEnviar,true);

        }else{
            GeneralCore.cambiarEstadoButton(getContext(),botonEnviar,false);
        }
    }

    /**
     * Takes the checked state: true hides the required message, false shows it.
     */
    private void updateCheckError(Boolean error) {

        if(error){
            checkMessageError.setVisibility(View.GONE);
        }
        else{
            checkMessageError.setText(getResources().getString(R.string.error_requiered));
            checkMessageError.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onTextChange(EditText editText) {
        validarEstadoCampos(false);
    }

    @Override
    public void onInternetDateUpdate(Boolean useInternet, Long internetTime) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setInternetTime(useInternet, internetTime);
            }
        });

    }

    /**
     * Address inputs only ask the host for location permission here; the picked addresses come
     * back through loadAddressesFromActivity.
     */
    public void openLocationPicker() {
        ((ConductorActivity)requireActivity()).requestLocationPermission();
    }

    /**
     * Handles this fragment's dialogs: the no-internet dialog just closes, and any
     * create-assistance result code finishes the host with a cancel result.
     */
    private DialogWindowInterface dialogInterface = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String alertCode, String extraParams) {
            switch(alertCode) {
                case "NO_INTERNET_ID":
                    break;

                case "INSURANCE_AUTOS_CREATEASSISTANCE_FAIL":
                case "INSURANCE_AUTOS_CREATEASSISTANCE_ERROR":
                case "INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS":
                    ((ConductorActivity) requireActivity()).finishWithCancel();
            }
        }
    };

    /**
     * Bus handler for the id request outcome; registration in onResume and removal in onPause
     * limit delivery to a resumed fragment.
     */
    @Subscribe
    public void resultCreateAssistance(String code) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case "ID_FROM_SALT_SUCCESS":
                        // Posts the request stored by the last submitAssistance call, so a success
                        // code only makes sense after a submit.
                        mvViewModel.postCreateAssistance(createAssistanceRequest, getContext());
                        break;
                    // Failure and error codes both show the generic service error dialog with the
                    // support title.
                    case "ID_FROM_SALT_FAIL":
                    case "ID_FROM_SALT_ERROR":
                        ((AsistenciaActivty) getActivity()).showDialogCall(getResources().getString(R.string.msg_service_error_generic),
                                getResources().getString(R.string.aceptar_dialog_button),
                                "",
                                getResources().getString(StringIds.titulo_error_soporte),
                                "ASSISTANCE_CREATE_ERROR_ID");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the shared bus so a paused fragment receives no codes.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.e("FRAGMENT_CONDUCTOR_FORMULARIO - CREATE");

    }

    /**
     * toOrigin is not read; the host shows its location screen with the assistance title.
     */
    public void openLocationSelector(Boolean toOrigin) {
        ((ConductorActivity)requireActivity()).showCloseLoading(null,"","",getResources().getString(StringIds.loc_title_autos));
    }

    /**
     * Builds the full request from the form and cached state, then starts the id step; the request
     * is posted only when the success code arrives.
     */
    public void submitAssistance() {
        if (GeneralCore.isNetworkAvailable(getContext())) {
            ((ConductorActivity)requireActivity()).showLoadingDialog(getResources().getString(StringIds.loc_title_autos));
            // Each submit gets a new random UUID as the header request id.
            String requestUid = UUID.randomUUID().toString();

            createAssistanceRequest = new CreateAssistanceRequest();

            Header header = new Header();
            header.xRqUID = requestUid;
            header.xDate = GeneralCore.getCurrentDateStringAMD();
            header.xChannel = "app-android";
            header.xName = "app-android";


            createAssistanceRequest.setHeader(header);

            customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.Body();
            // Service type "1" and a programmed service are sent on every request.
            body.setServiceTypeId("1");//FIXED
            body.setIsProgrammed("true");//FIXED

            String documentType = "";
            String documentNumber = "";
            if (tipoDocumento != null) {
                documentType = tipoDocumento;
                documentNumber = numeroDocumento;
            }
            else {
                documentType = currentUser.tipoIdentificacion;
                documentNumber = currentUser.numeroIdentificacion;
            }

            // Only the exact value "NI" becomes "NIT"; after that, every "PA" in the type is
            // replaced, turning "PA" into "PS".
            if(documentType.equals(("NI")))
                documentType = documentType.replace("NI","NIT");

            documentType = documentType.replace("PA","PS");

            body.setDocumentType(documentType);
            body.setDocument(documentNumber);

            if (currentVehicle != null) {
                body.setVehiclePlate(currentVehicle.carPlate);
                body.setPolicyNumber(currentVehicle.policyNumber.toString());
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

            // Form validation checks only the address text, so a null origin address only logs and
            // the body has no origin fields.
            if (originAddress == null) {
                AppLogger.e("CREATE ASSISTANCE SIN RECOJO ADDRESS");
            } else {
                // Department and city come from the location list, using the input text together
                // with the geocoded admin area and locality.
                String orignDepartamento = UbicacionesListCore.getInstance(getContext()).getDepartamento(originAddressInput.getText().toString(), originAddress.getAdminArea());
                String originCity = UbicacionesListCore.getInstance(getContext()).getCiudad(originAddressInput.getText().toString(), originAddress.getLocality());

                body.setOriginDepartment(orignDepartamento);
                body.setOriginCity(originCity);

                // Apostrophes are removed from the address text before it is sent.
                body.setOriginAddress(originAddressInput.getText().toString().replace("'",""));

                if (!originComplementInput.getText().toString().equals("")) {
                    body.setOriginComplement(originComplementInput.getText().toString());
                }

                body.setOriginLatitude(String.valueOf(originAddress.getLatitude()));
                body.setOriginLongitude(String.valueOf(originAddress.getLongitude()));
            }

            if(destinationAddress != null) {

                String destinationDepartmento = UbicacionesListCore.getInstance(getContext()).getDepartamento(destinationAddressInput.getText().toString(), destinationAddress.getAdminArea());
                String destinationCity = UbicacionesListCore.getInstance(getContext()).getCiudad(destinationAddressInput.getText().toString(), destinationAddress.getLocality());

                body.setDestinationDepartment(destinationDepartmento);
                body.setDestinationCity(destinationCity);

                body.setDestinationAddress(destinationAddressInput.getText().toString().replace("'",""));

                if (!destinationComplementInput.getText().toString().equals("")) {
                    body.setDestinationComplement(destinationComplementInput.getText().toString());
                }

                body.setDestinationLatitude(String.valueOf(destinationAddress.getLatitude()));
                body.setDestinationLongitude(String.valueOf(destinationAddress.getLongitude()));

            }

            // Positions are shifted by one to skip the placeholder: hour position 1 reads
            // horariosArray[0], for example "05:30:00 P.M.", and removing dots sends "05:30:00
            // PM".
            body.setServiceDate(datetimesArray.get(dateAdapter.getSelectedItem() - 1));
            body.setServiceTime(horariosArray.get(hourAdapter.getSelectedItem() - 1).toString().replace(".", ""));

            body.setContactName(contactNameInput.getText().toString());
            body.setContactLastname(contactLastNameInput.getText().toString());
            body.setContactPhone(contactPhoneInput.getText().toString());

            // The email falls back to "NA" when there is no user or the stored email is empty.
            body.setContactEmail((currentUser != null && !currentUser.correoElectronico.equals("")) ? currentUser.correoElectronico : "NA");

            // A non-empty alternate phone is sent in the comments text rather than in a phone
            // field.
            if (!alternatePhoneText.equals("") && alternatePhoneText != null) {
                body.setComments("Otro teléfono: " + alternatePhoneText);
            }

            createAssistanceRequest.setBody(body);

            // Saves the contact phone before the network step, so it is kept even if the request
            // later fails.
            GeneralCore.setFormPhone(getContext(),contactPhoneInput.getText().toString());

            requestIdFromSalt();

        } else {
            // Without a network, only the no-internet dialog is shown and no request is built.
            GeneralCore.showDialog(getContext(),
                    getActivity(),
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogInterface,
                    false,
                    null);
        }
    }

    /**
     * The message joins the device id, a timestamp and the MD5 of the device id; the header hash
     * is the SHA-256 of that message followed by the device id again.
     */
    public void requestIdFromSalt() {
        String message = GeneralCore.getUniqueId(getContext()) + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(GeneralCore.getUniqueId(getContext()));

        MessageRequest messageRequest = new MessageRequest(message,GeneralCore.getUniqueId(getContext()));
        String dataHash = GeneralCore.sha256(message + GeneralCore.getUniqueId(getContext()));

        try {
            // The JSON of the message request is encrypted with the public key before it goes into
            // the id request.
            IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest(GeneralCore.encryptWithPublicKey(new Gson().toJson(messageRequest),getContext()));

            mvViewModel.getIDFromSalt(dataHash,GeneralCore.getUniqueId(getContext()),idFromSaltRequest, getContext());
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException |BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            GeneralCore.showDialog(getContext(),
                    getActivity(),
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogInterface,
                    false,
                    null);
        }
    }



    @Override
    public void onDialogLoadingCloseClicked() {
    }




    /**
     * Public so the host can push its pickup and drop selections; setting the text fires the
     * watchers, so the form is re-validated.
     */
    public void loadAddressesFromActivity() {
        originAddress = ((ConductorActivity)requireActivity()).getPickupAddress();
        originAddressText = ((ConductorActivity)requireActivity()).getPickupText();
        originAddressInput.setText(originAddressText);

        destinationAddress = ((ConductorActivity)requireActivity()).getDropAddress();
        destinationAddressText = ((ConductorActivity)requireActivity()).getDropText();
        destinationAddressInput.setText(destinationAddressText);
    }

    /**
     * Stores the picked day, then builds its first and last second to test it against the allowed
     * window.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        if (selectedDateCalendar == null)
            selectedDateCalendar = Calendar.getInstance();

        selectedDateCalendar.set(year, month ,dayOfMonth);

        // Calendar.getInstance keeps the current time of day, so each field down to milliseconds
        // is reset to mark the day's bounds.
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(year, month ,dayOfMonth);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        minCalendar.set(Calendar.MILLISECOND, 0);

        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(year, month ,dayOfMonth);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        maxCalendar.set(Calendar.MILLISECOND, 0);

        // The dialog is shown again when the day starts after maxDateCalendar or ends before the
        // reference time; a day two or more days ahead always fails the first test.
        if(minCalendar.after(maxDateCalendar) || maxCalendar.before(internetCalendar)) {
            dpd.show();
        }
    }
}
