/*
 * Shows and validates the claim report form: it fills the insured's identity from the fragment
 * arguments or the logged-in user, sets up a validating watcher for each required text field, and
 * uses an incident-type spinner and a coverage radio group. Every text change, spinner pick and
 * radio change runs validarEstadoCampos, which enables or disables the continue button. The date
 * picker writes the date, and the time picker can only open once a date is shown. A continue click
 * validates everything again with errors visible. If all checks pass, it packs the data with
 * buildClaimBundle and hands it to ClaimsMainActivity.showTercero.
 */
package customers.ixnerio.com.claims.Views.Fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.DatePickerFragment;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;

import claimsresources.FormViewIds;
import claimsresources.LayoutIds;

import claimsnavigation.ClaimsScreenState;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import logging.AppLogger;

public class ClaimsFormularioFragment extends Fragment implements View.OnClickListener, TextWatcherInterface, RadioGroup.OnCheckedChangeListener {

    /**
     * True while the spinner's next selection event is its first, so that event does not reveal
     * the "required" error before the user has touched the spinner.
     */
    private boolean primerasSelecciones = false;

    private EditText edfecha;
    private EditText edhora;
    private EditText ednombre;
    private EditText edciudad;
    private EditText ededireccion;
    private EditText edtelefono;
    private EditText edcorreo;
    private EditText edComentarios;

    private TextView evcampofecha;
    private TextView evcampohora;
    private TextView evCampoNombre;
    private TextView evCampoCiudad;
    private TextView evCampoDireccion;
    private TextView evCampoTelefono;
    private TextView evCampoCorreo;
    private TextView evCampoOcurrio;
    private TextView evCampoRadioCobertura;

    private AppCompatSpinner spinnerOcurrio;
    private RadioGroup radioGroup;
    private RadioButton selectedRadioButton;

    private SpinnerAdapter adapterOcurrio;

    private Button btnContinuar;

    private String paramDocType;
    private String paramDocNum;
    /**
     * Set by the date picker as zero-padded "dd/MM/yyyy" and by the time picker as "HH:mm:ss";
     * buildClaimBundle joins them with a space.
     */
    private String date = "";
    private String time = "";
    private String tipoDocumento;
    private String numeroDocumento;
    private String nombreAsegurado;
    private String placa;

    private DateTimeFormatter formatter = DateTimeFormat.forPattern("dd/MM/yyyy");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    private TextWatcher watcherTelefono;
    private TextWatcher watcherHora;
    private TextWatcher watcherFecha;
    private TextWatcher watcherCorreo;
    private TextWatcher watcherNombre;
    private TextWatcher watcherDireccion;
    private TextWatcher watcherCiudad;

    private TextView tipoDocVw;
    private TextView numDocVw;
    private TextView nombreVw;
    private TextView placaVw;

    private LogedUserData usuario;
    private List vehicle;

    /**
     * Time of the last accepted click, from SystemClock.elapsedRealtime(), used by onClick to drop
     * clicks that come less than 1000 ms later.
     */
    private long mLastClickTime = 0;

    /**
     * Binds every view, resolves whose identity the form shows, and attaches validators. Watchers,
     * the spinner adapter and the radio group must all exist before any text is set on a watched
     * field, because that text change reaches onTextChange and then validarEstadoCampos, which
     * reads all of them.
     */
    private void cargarObjetos(View v) {

        usuario = TimeoutManager.getUserName(getContext());
        vehicle = GeneralCore.getCurrentVehicle(getContext());

        // getArguments() must be non-null here; the two keys are optional, and a missing
        // PARAM_TIPDOC selects the logged-in user's identity below.
        paramDocType = getArguments().getString("PARAM_TIPDOC");
        paramDocNum = getArguments().getString("PARAM_NUMDOC");

        edfecha = v.findViewById(FormViewIds.ed_fecha);
        // The date and time fields are not focusable, so they cannot be typed into and only open
        // their pickers through onClick.
        edfecha.setOnClickListener(ClaimsFormularioFragment.this);
        edfecha.setFocusable(false);
        edComentarios = v.findViewById(FormViewIds.ed_comentarios);
        edhora = v.findViewById(FormViewIds.ed_hora);
        edhora.setOnClickListener(this);
        edhora.setFocusable(false);
        ednombre = v.findViewById(FormViewIds.ed_nombre);
        edtelefono = v.findViewById(FormViewIds.ed_telefono);
        edcorreo = v.findViewById(FormViewIds.ed_correo);
        ededireccion = v.findViewById(FormViewIds.ed_direccion);
        edciudad = v.findViewById(FormViewIds.ed_ciudad);
        numDocVw = v.findViewById(FormViewIds.tv_numero_documento);
        nombreVw = v.findViewById(FormViewIds.tv_nombre);
        tipoDocVw = v.findViewById(FormViewIds.tv_tipo_documento);
        placaVw = v.findViewById(FormViewIds.tv_placa);

        if (vehicle != null) {
            placa = vehicle.carPlate;
        }

        // With a document type passed in, the shown name comes from the current vehicle's insured
        // names; otherwise type, number and name all come from the stored user.
        if (paramDocType != null) {
            tipoDocumento = paramDocType;
            numeroDocumento = paramDocNum;
            nombreAsegurado = vehicle.insuredName + " " + vehicle.insuredSurname;
        } else {
            tipoDocumento = usuario.tipoIdentificacion;
            numeroDocumento = usuario.numeroIdentificacion;
            nombreAsegurado = usuario.nombres + " " + usuario.apellidos;
        }

        // An exact "NI" becomes "NIT". The following replace rewrites any "PA" substring to "PS",
        // so "PA" gives "PS".
        if (tipoDocumento.equals("NI")) {
            tipoDocumento = tipoDocumento.replace("NI", "NIT");
        }
        tipoDocumento = tipoDocumento.replace("PA", "PS");

        tipoDocVw.setText(GeneralCore.homologateDocumentType(tipoDocumento) + ":");
        numDocVw.setText(numeroDocumento);
        nombreVw.setText(nombreAsegurado);
        // The name is set before its watcher is attached further down, so this prefill triggers no
        // validation.
        ednombre.setText(nombreAsegurado);
        placaVw.setText(placa);

        // PARTE VALIDACION FECHA
        evcampofecha = v.findViewById(FormViewIds.error_fecha);
        watcherFecha = new TextWatcher(getContext(),edfecha,this,evcampofecha,null,null);
        watcherFecha.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        edfecha.addTextChangedListener(watcherFecha);
        // PARTE VALIDACION HORA
        evcampohora = v.findViewById(FormViewIds.error_hora);
        watcherHora = new TextWatcher(getContext(),edhora,this,evcampohora,null,null);
        watcherHora.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        edhora.addTextChangedListener(watcherHora);
        // PARTE VALIDACION NOMBRE
        evCampoNombre = v.findViewById(FormViewIds.error_nombre);
        watcherNombre = new TextWatcher(getContext(),ednombre,this,evCampoNombre,null,null);
        watcherNombre.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        watcherNombre.setLongitudMinima(3,getResources().getString(R.string.error_longmin));
        ednombre.addTextChangedListener(watcherNombre);
        // PARTE VALIDACION DIRECCION
        evCampoDireccion = v.findViewById(FormViewIds.error_direccion);
        watcherDireccion = new TextWatcher(getContext(),ededireccion,this,evCampoDireccion,null,null);
        watcherDireccion.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        ededireccion.addTextChangedListener(watcherDireccion);
        // PARTE VALIDACION CIUDAD
        evCampoCiudad = v.findViewById(FormViewIds.error_ciudad);
        watcherCiudad = new TextWatcher(getContext(),edciudad,this,evCampoCiudad,null,null);
        watcherCiudad.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        edciudad.addTextChangedListener(watcherCiudad);
        // PARTE VALIDACION TELEFONO
        evCampoTelefono = v.findViewById(FormViewIds.error_telefono);
        watcherTelefono = new TextWatcher(getContext(),edtelefono,this,evCampoTelefono,null,null);
        watcherTelefono.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        // The message template has its "##" placeholder replaced with 10, matching the minimum
        // length passed alongside it.
        watcherTelefono.setLongitudMinima(10,getResources().getString(R.string.error_minlen).replace("##","10"));
        edtelefono.addTextChangedListener(watcherTelefono);
        // PARTE VALIDACION CORREO
        evCampoCorreo = v.findViewById(FormViewIds.error_correo);
        watcherCorreo = new TextWatcher(getContext(),edcorreo,this,evCampoCorreo,null,null);
        watcherCorreo.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        watcherCorreo.setValidaEmail(true,"El formato del correo no es válido");
        edcorreo.addTextChangedListener(watcherCorreo);
        // BOTON CONTINUAR
        btnContinuar = v.findViewById(FormViewIds.btn_continuar);
        btnContinuar.setOnClickListener(this);

        // TRABAJAR SPINNER
        spinnerOcurrio = v.findViewById(FormViewIds.spinner_ocurrio);
        evCampoOcurrio = v.findViewById(FormViewIds.error_ocurrio);
        // The adapter starts empty and gets its items just before it is attached to the spinner;
        // it also owns the spinner's error label and message.
        adapterOcurrio = new SpinnerAdapter(getContext(), R.layout.layout_core_item_spinner_gray,new ArrayList<String>(),evCampoOcurrio,getResources().getString(R.string.error_requiered));

        primerasSelecciones = true;

        spinnerOcurrio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, long id) {
                // Records the chosen position and shows the error state only after the first
                // event, then refreshes the button without revealing errors on other fields.
                GeneralCore.hideKeyboardFromView(view);

                adapterOcurrio.setSelectedItem(position);
                if (!primerasSelecciones){
                    adapterOcurrio.validateItem(true);
                }
                primerasSelecciones = false;
                validarEstadoCampos(false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList<String> items = new ArrayList<>();

        // Position 0 is a blank entry that counts as "nothing chosen"; the validation checks
        // getSelectedItem() != 0.
        items.add("");
        items.add("Choque simple con otro vehículo");
        items.add("Choque simple con otro elemento");
        items.add("Choque múltiple con varios vehículos");
        items.add("Choque causado por terceros");
        items.add("Choque con muertos o heridos");
        items.add("Hurto / Atraco");
        items.add("Fenomenos naturales");

        // RADIO GROUP COBERTURAS
        radioGroup = (RadioGroup) v.findViewById(FormViewIds.radio_group_cobertura);
        radioGroup.setOnCheckedChangeListener(this);
        evCampoRadioCobertura = (TextView) v.findViewById(FormViewIds.error_cobertura);

        // The list is filled and attached last, after the radio group exists, because the
        // spinner's selection callback calls validarEstadoCampos, which reads radioGroup.
        adapterOcurrio.setItemList(items);
        spinnerOcurrio.setAdapter(adapterOcurrio);

        // Prefills the phone from the stored registry value. Because the watcher is already
        // attached, this runs onTextChange and a silent validation pass.
        edtelefono.setText(GeneralCore.getPhoneRegistry(getContext()));

        if (usuario != null) {
            // BUSCO SI TENGO EL MAIL EN USUARIO GUARDADO
            if (!usuario.correoElectronico.equals("")) {
                edcorreo.setText(usuario.correoElectronico);
            }
        }
    }

    public static ClaimsFormularioFragment newInstance() {
        return new ClaimsFormularioFragment();
    }

    //codigo para abrir el calendario
    private void showDatePicker() {
        // Opens a date dialog whose callback stores the zero-padded date in date and shows a
        // spaced-out version in edfecha.
        DatePickerFragment date = DatePickerFragment.newInstance(new DatePickerDialog.OnDateSetListener() {
            /**
             * @param view        el control de vista de DatePicker
             * @param year        eñ año seleccionado
             * @param monthOfYear el mes seleccionado
             * @param dayOfMonth  el dia seleccionado
             */
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based. For day 5 and month index 2, monthOfYear
                // becomes 3, date becomes "05/03/" plus the year, and the field shows the same
                // parts separated by padded slashes.
                monthOfYear = monthOfYear + 1;

                String dateToShow = dayOfMonth + "/" + monthOfYear + "/" + year;

                String diaActual = "" + dayOfMonth;
                String mesActual = "" + monthOfYear;

                //logica para crear la fecha que se reportará para el siniestro
                if (dayOfMonth < 10) {
                    diaActual = "0" + dayOfMonth;
                }

                if (monthOfYear < 10) {
                    mesActual = "0" + mesActual;
                }

                //Pongo el dia en la variable de instancia para ocuparla al crear el siniestro
                ClaimsFormularioFragment.this.date = diaActual + "/" + mesActual + "/" + year;

                ClaimsFormularioFragment.this.formatter.parseDateTime(dateToShow);

                String dia = String.format("  %s       /       %s       /      %s", diaActual, mesActual, year);
                // The displayed text keeps spaces around the digits; showTimePicker removes every
                // space to parse it back as dd/MM/yyyy.
                edfecha.setText(dia);

                // A new date clears any chosen hour, since the time picker's allowed range depends
                // on whether the date is today.
                if (!edhora.getText().toString().equals("")) {
                    edhora.setText("");
                }
            }
        });


        date.show(getActivity().getSupportFragmentManager(), "datePicker");
    }

    //Muestra el reloj donde se selecciona la hora

    private void showTimePicker() {

        if (edfecha.getText().toString().equals("") || edfecha.getText().toString().replace(" ","").equals("dd/mm/aaaa")){
            watcherFecha.validar(true);
            return;
        }

        TimePickerDialog.OnTimeSetListener listaner = new TimePickerDialog.OnTimeSetListener() {
            /**
             * @param view      el dialogo del reloj
             * @param hourOfDay hora del dia
             * @param minute    minutos del dia
             * @param second
             */
            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

                int hora;
                String dicTime;
                String hourString;
                String hourOfDayString;
                String minString;

                // Builds two forms of the time: a 12-hour text for the field and a 24-hour
                // "HH:mm:00" value for the claim. For 9:05 the field shows "09:05 a.m." and time
                // is "09:05:00". For 15:30, hora is 3 and hourOfDay is not below 10, so the field
                // shows "3:30 p.m." and time is "15:30:00".
                if (hourOfDay > 12) {
                    hora = hourOfDay - 12;
                    dicTime = "p.m.";
                } else {
                    dicTime = "a.m.";
                    hora = hourOfDay;
                }


                if (hourOfDay < 10) {
                    hourString = "0" + hora;
                    hourOfDayString = "0" + hourOfDay;
                } else {
                    hourString = "" + hora;
                    hourOfDayString = "" + hourOfDay;
                }

                if (minute < 10) {
                    minString = "0" + minute;
                } else {
                    minString = "" + minute;
                }

                String horaToShow = hourString + ":" + minString + " " + dicTime;

                ClaimsFormularioFragment.this.time = hourOfDayString + ":" + minString + ":" + "00";
                edhora.setText(horaToShow);
            }
        };

        // Passed as the 24-hour flag, so the clock shows a.m./p.m.
        Boolean reloj24 = false;
        Calendar now = Calendar.getInstance();
        TimePickerDialog dpd = TimePickerDialog.newInstance(listaner, reloj24);

        if (!edfecha.getText().toString().equals("")) {

            try {
                Calendar.getInstance();
                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

                // Both dates go through the same dd/MM/yyyy format, so comparing the strings
                // compares calendar days and ignores the time of day.
                String stringDateHoy = formatter.format(now.getTime());
                Date dateOne = formatter.parse(edfecha.getText().toString().replace(" ",""));

                String stringFechaEscogida = formatter.format(dateOne);

                // Si la fecha escogida es hoy, se limita el reloj a la hora actual
                if (stringFechaEscogida.equals(stringDateHoy)) {
                    // Only when the chosen day is today is the upper limit set, which keeps the
                    // user from picking a later hour on the current day.
                    dpd.setMaxTime(now.getTime().getHours(),
                            now.getTime().getMinutes(), now.getTime().getSeconds());
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        dpd.setVersion(TimePickerDialog.Version.VERSION_2);
        dpd.show(getActivity().getSupportFragmentManager(), "timePicker");
    }

    // region VALIDAR CAMPOS
    private void validarEstadoCampos(boolean esClick){
        watcherTelefono.validar(esClick);
        watcherFecha.validar(esClick);
        watcherCorreo.validar(esClick);
        watcherHora.validar(esClick);
        watcherCiudad.validar(esClick);
        watcherDireccion.validar(esClick);
        adapterOcurrio.validateItem(esClick);

        boolean radioValido = validateCoverage(esClick);

        boolean noHayErrores =!watcherTelefono.getConError() &&
                !watcherNombre.getConError() &&
                !watcherCiudad.getConError() &&
                !watcherDireccion.getConError() &&
                !watcherFecha.getConError() &&
                !watcherCorreo.getConError() &&
                !watcherHora.getConError() &&
                adapterOcurrio.getSelectedItem() != 0 &&
                radioValido;

        if (noHayErrores){
            GeneralCore.cambiarEstadoButton(getContext(), btnContinuar, true);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), btnContinuar, false);
        }


    }

    // region CONSTRUIR BUNDLE
    public Bundle buildClaimBundle(){
        Bundle data = new Bundle();
        Gson gson = new Gson();
        // Coverage is sent as its numeric code in text form, for example "3" for the third radio,
        // or "0" if none is checked.
        data.putString("CLAIM_DATA_COBERTURA",getCoverageCode()+"");
        data.putString("CLAIM_DATA_FECHA_HORA",date + " " + time);
        data.putString("CLAIM_DATA_TIPO_DOCUMENTO",tipoDocumento);
        data.putString("CLAIM_DATA_NUMERO_DOCUMENTO",numeroDocumento);
        data.putString("CLAIM_DATA_NOMBRE_ASEGURADO",ednombre.getText().toString());
        data.putString("CLAIM_DATA_CIUDAD_SINIESTRO",edciudad.getText().toString());
        data.putString("CLAIM_DATA_DIRECCION_SINIESTRO",ededireccion.getText().toString());
        data.putString("CLAIM_DATA_TELEFONO_ASEGURADO",edtelefono.getText().toString());
        GeneralCore.setFormPhone(getContext(), edtelefono.getText().toString());
        data.putString("CLAIM_DATA_CORREO_ASEGURADO",edcorreo.getText().toString());
        // Sends the spinner item's text, not its index; the continue check ensures it is not the
        // blank first entry.
        data.putString("CLAIM_DATA_OCURRIO_VEHICULO",spinnerOcurrio.getSelectedItem().toString());
        data.putString("CLAIM_DATA_DETALLE_SINIESTRO",edComentarios.getText().toString());
        data.putString("CLAIM_DATA_VEHICULO", gson.toJson(vehicle));
        return data;
    }


    /**
     * Returns the label of the radio last recorded by onCheckedChanged, or an empty string before
     * any choice.
     */
    public String getSelectedRadioText(){
        if (selectedRadioButton != null){
            return selectedRadioButton.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * Maps the checked radio id to 1–4 in layout order; any other id, including -1 for no
     * selection, gives 0.
     */
    public int getCoverageCode(){
        return radioGroup.getCheckedRadioButtonId() == FormViewIds.radio_cobertura_1 ? 1 :
                radioGroup.getCheckedRadioButtonId() == FormViewIds.radio_cobertura_2 ? 2 :
                radioGroup.getCheckedRadioButtonId() == FormViewIds.radio_cobertura_3 ? 3 :
                radioGroup.getCheckedRadioButtonId() == FormViewIds.radio_cobertura_4 ? 4 : 0;
    }

    // region MATAR FOCOS

    public void clearInputFocus(){
        edfecha.clearFocus();
        edtelefono.clearFocus();
        edcorreo.clearFocus();
        edComentarios.clearFocus();
        edhora.clearFocus();
    }

    // endregion

    public boolean validateCoverage(boolean evaluarError){
        if (radioGroup.getCheckedRadioButtonId() == -1){
            if (evaluarError){
                evCampoRadioCobertura.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            if (evaluarError){
                evCampoRadioCobertura.setVisibility(View.GONE);
            }
            return true;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The silent pass refreshes the button state, and the explicit validateCoverage(true) then
        // hides the coverage error once a choice exists. The button reference is stored after
        // validation and only feeds getSelectedRadioText.
        validarEstadoCampos(false);
        validateCoverage(true);

        GeneralCore.hideSoftKeyboard(getActivity());
        selectedRadioButton =  (RadioButton) group.findViewById(checkedId);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Debounce: a click within 1000 ms of the last accepted one is dropped before any action.
        // Dropped clicks do not update mLastClickTime, so the window counts only from accepted
        // clicks.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            AppLogger.e("No debo hacer click");
            return;
        }

        if (id == FormViewIds.ed_fecha) {
            //Cuando se da en el boton del calendario
            showDatePicker();

        } else if (id == R.id.back_button){
            getActivity().onBackPressed();

        } else if (id == FormViewIds.btn_continuar){
            // Validates with errors visible, then re-checks the same flags, because the button may
            // be clicked while shown as disabled.
            validarEstadoCampos(true);

            if (!watcherTelefono.getConError() &&
                    !watcherNombre.getConError() &&
                    !watcherCiudad.getConError() &&
                    !watcherDireccion.getConError() &&
                    !watcherFecha.getConError() &&
                    !watcherCorreo.getConError() &&
                    !watcherHora.getConError() &&
                    adapterOcurrio.getSelectedItem() != 0 &&
                    validateCoverage(true)){

                clearInputFocus();
                GeneralCore.hideKeyboardFromView(v);

                Bundle args = buildClaimBundle();

                ((ClaimsMainActivity) requireActivity()).showTercero(args);

            }

        } else if (id == FormViewIds.ed_hora) {
            showTimePicker();
        }

        // Stamped after any accepted click, including ones whose validation failed, so a second
        // continue attempt must also wait a second.
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_CLAIMS_FORMULARIO - CREATE");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cargarObjetos needs the inflated view and fragment arguments, so it runs here before the
        // activity records this screen as visited.
        View v = inflater.inflate(LayoutIds.fragment_claims_formulario,container,false);
        cargarObjetos(v);

        ((ClaimsMainActivity) requireActivity()).trackVisitedView(ClaimsScreenState.FORMULARIO);
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters from the repository bus when paused, matching the register in onResume, so
        // the fragment is on the bus only while resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    //region TEXT_WATCHERS
    @Override
    public void onTextChange(EditText editText) {
        // A phone containing "+" is rewritten through GeneralCore.setearTelefono. That setText
        // fires the watcher again before the validation pass below.
        if (editText.getId() == FormViewIds.ed_telefono){

            if (edtelefono.getText().toString().contains("+")){
                edtelefono.setText(GeneralCore.setearTelefono(edtelefono.getText().toString()));
            }
        }

        validarEstadoCampos(false);
    }
}
