/*
 * Collects a document type, document number and plate for another vehicle, validates them, and
 * submits a policies lookup through the view model. cargarObjetos wires the text fields to
 * TextWatcher validators and the spinner to SpinnerAdapter, and every edit or selection reruns
 * validarEstadoCampos, which enables the continue button only while all three report no error. A
 * click on that button is debounced to one per second and calls lanzarConsultar. That method
 * rechecks connectivity and a named attempt timer, then builds the request and reports to the
 * OnLaunchOtherVehicle callback. The callback must be set, usually through newInstance, before a
 * lookup runs, and the host activity must implement OnPushingNewFragmentListener.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Adapter.SpinnerAdapter;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchOtherVehicle;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

import logging.AppLogger;

public class OtroVehiculoFragment extends Fragment implements View.OnClickListener,
        TextWatcherInterface{

    /**
     * Receives the success or the rate-limit error of a lookup; it is set through newInstance or
     * setCallback and is dereferenced without a null check in lanzarConsultar.
     */
    private OnLaunchOtherVehicle callback;
    private EditText numid_buscar;
    private TextWatcher twNumID;
    private EditText placa_buscar;
    private TextWatcher twPlaca;
    private AppCompatSpinner spinnerTypeDocument;
    private SpinnerAdapter typeDocumentAdapter;
    private Button button_continuar;
    /**
     * Created in onCreate by a provider scoped to this fragment; lanzarConsultar posts the request
     * through it.
     */
    protected Axa_ViewModel model;
    private OnPushingNewFragmentListener onPushingNewFragmentListener;
    /**
     * Label for the continue button. An empty value means the default string is used. It is
     * applied only when cargarObjetos builds the view, so setTextButtonContinue must run before
     * onCreateView to take effect.
     */
    private String texto_button = "";
    /**
     * Uptime in milliseconds of the last handled click, used by onClick to drop clicks less than
     * one second apart.
     */
    private long lastClickTime = 0;

    /**
     * The three error labels are looked up first because each TextWatcher and the SpinnerAdapter
     * is constructed with the label it writes its error into. The button starts disabled, and only
     * validarEstadoCampos enables it.
     */
    private void cargarObjetos(View view){
        //TextViews de error
        error_tipdoc= view.findViewById(R.id.error_tipdoc);
        error_numid= view.findViewById(R.id.error_numid);
        error_placa = view.findViewById(R.id.error_placa);

        //EditText de placa
        placa_buscar = view.findViewById(R.id.placa_buscar);
        twPlaca = new TextWatcher(getContext(), placa_buscar, this, error_placa, null, null);
        twPlaca.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        placa_buscar.addTextChangedListener(twPlaca);

        //Spinner de tipo de documento
        spinnerTypeDocument = view.findViewById(R.id.spinner_tipdoc);
        typeDocumentAdapter = new SpinnerAdapter(getContext(),
                R.layout.layout_core_item_spinner_gray,
                new ArrayList<>(), error_tipdoc, getResources().getString(R.string.error_requiered));
        // Hides the keyboard when the spinner is touched; returning false leaves the event
        // unconsumed, so the spinner still opens its list.
        spinnerTypeDocument.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GeneralCore.hideSoftKeyboard(getActivity());
                return false;
            }
        });
        spinnerTypeDocument.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                GeneralCore.hideSoftKeyboard(requireActivity());
                // Position 0 is skipped, including the selection that clearForm restores, so it
                // neither marks an item nor runs validation.
                if(position>0){
                    typeDocumentAdapter.setSelectedItem(position);
                    validarEstadoCampos(false);
                    typeDocumentAdapter.validateItem(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The list is loaded before the adapter is attached to the spinner.
        typeDocumentAdapter.loadNameSpinner("generic_document_type_list");
        spinnerTypeDocument.setAdapter(typeDocumentAdapter);

        //EditText de num ID
        numid_buscar = view.findViewById(R.id.numid_buscar);
        twNumID = new TextWatcher(getContext(), numid_buscar, this, error_numid, null, null);
        twNumID.setValidaObligatorio(true,getResources().getString(R.string.error_requiered));
        numid_buscar.addTextChangedListener(twNumID);

        //Button continuar
        button_continuar = view.findViewById(R.id.button_continuar);
        button_continuar.setOnClickListener(this);
        // Falls back to the default text when no non-empty label was given through
        // setTextButtonContinue.
        if(texto_button.equals("")){
            texto_button = getResources().getString(R.string.button_continue);
        }
        button_continuar.setText(texto_button);
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);
    }

    public OtroVehiculoFragment(){

    }

    public static OtroVehiculoFragment newInstance(OnLaunchOtherVehicle callback) {
        OtroVehiculoFragment fragment = new OtroVehiculoFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Runs all three validators before checking any result, so every error label is refreshed and
     * not only the first failing one. The flag is passed to each validator unchanged: text edits
     * pass false and lanzarConsultar passes true.
     */
    private void validarEstadoCampos(boolean permitirVacios){

        twNumID.validar(permitirVacios);
        twPlaca.validar(permitirVacios);
        typeDocumentAdapter.validateItem(permitirVacios);

        if (twNumID.getConError() || twPlaca.getConError() || typeDocumentAdapter.isConError()){
            GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);
        }else{
            GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
        }

    }

    /**
     * Resets the form. limpiarEditText clears the text fields, the spinner's error flag is
     * dropped, and the adapter is set again so the spinner redraws at item 0. The button stays
     * disabled until new input validates.
     */
    public void clearForm(){
        limpiarEditText(placa_buscar,twPlaca);
        limpiarEditText(numid_buscar,twNumID);
        typeDocumentAdapter.setSelectedItem(0);
        typeDocumentAdapter.setConError(false);
        spinnerTypeDocument.setAdapter(typeDocumentAdapter);
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);
    }

    /**
     * Clears focus from both text fields before a lookup; the log entry is written at error level.
     */
    public void eliminarFoco(){
        AppLogger.e("Entré a eliminar focos y teclados");
        placa_buscar.clearFocus();
        numid_buscar.clearFocus();
    }

    private TextView error_tipdoc;
    private TextView error_numid;
    private TextView error_placa;

    /**
     * Result handler passed to the no-internet dialogs; the tags it recognizes take no action
     * here.
     */
    private final DialogWindowInterface dialogCallback = (button, tag, actionOptional) -> {
        assert tag != null;
        switch (tag) {
            case "" :
                // No hacemos nada en este caso
                break;
            case "AXA_ID" :
                break;
        }
    };

    public OnLaunchOtherVehicle getCallback() {
        return callback;
    }

    /**
     * Checks connectivity, then validates with the flag set to true. The request is built only if
     * no field reports an error; otherwise the method ends after validation.
     */
    public void lanzarConsultar(){
        if(GeneralCore.isNetworkAvailable(requireActivity())){
            validarEstadoCampos(true);

            if (!twNumID.getConError() &&
                    !twPlaca.getConError() &&
                    !typeDocumentAdapter.isConError()) {

                //Quitamos el foco a los edittext
                eliminarFoco();

                if(GeneralCore.isNetworkAvailable(requireActivity())){

                    // Both calls read the same named timer and counter against
                    // OTRO_VEHICULO_LIMIT. The first result is used as an attempt count and the
                    // second as a remaining time in milliseconds.
                    Long contador = TimeoutManager.verifyNamedTimer(3,
                            "OTRO_VEHICULO_TIMER",
                            "OTRO_VEHICULO_COUNTER",
                            getContext(),
                            ConstantListCore.OTRO_VEHICULO_LIMIT);

                    Long tiempoRestante = TimeoutManager.verifyNamedTimer(2,
                            "OTRO_VEHICULO_TIMER",
                            "OTRO_VEHICULO_COUNTER",
                            getContext(),
                            ConstantListCore.OTRO_VEHICULO_LIMIT);

                    // Blocks the lookup when the count is at least 3 and the remaining time is
                    // negative. The minutes shown are the whole minutes, negated, plus one:
                    // -150000 ms becomes -2 by truncating division, 2 after negation and 3 after
                    // adding one. That number replaces "30" in the message string.
                    if(contador>=3 && tiempoRestante<0){
                        tiempoRestante = (tiempoRestante/(1000*60)*-1) + 1;
                        callback.errorLauchOtherVehicle(getResources().getString(R.string.msg_no_other_car_rest_time).
                                replace("30",tiempoRestante.toString()));
                    } else {
                        // The document type id comes from the adapter's list at the spinner's
                        // selected position, and the same position supplies the param passed to
                        // the success callback.
                        String numero_documento = numid_buscar.getText().toString();
                        Integer tipo_documento = typeDocumentAdapter.documentTypeList.get(
                                spinnerTypeDocument.getSelectedItemPosition()).getId();
                        String placa = placa_buscar.getText().toString();

                        // Each request carries a fresh random UUID and the current date in its
                        // header. The document type is converted by homologateDocumentType before
                        // it is sent as a string.
                        PoliciesRequest vehicleBuscar = new PoliciesRequest();
                        String uuid = UUID.randomUUID().toString();
                        Header header =new Header();
                        header.xRqUID = uuid;
                        header.xDate = GeneralCore.getCurrentDateString();
                        header.xChannel = "app-android";
                        header.xName = "app-android";
                        vehicleBuscar.header = header;

                        Body body = new Body();
                        body.documentType = String.valueOf(GeneralCore.homologateDocumentType(tipo_documento));
                        body.documentNumber = numero_documento;
                        body.carPlate = placa;
                        body.productType = 10;
                        body.consultationType = 3;
                        body.clientType = 2;
                        vehicleBuscar.body = body;
                        // The success callback fires right after the post is issued; this method
                        // does not wait for any response.
                        model.postInsuranceItem(vehicleBuscar, getContext());
                        callback.succesLauchOtherVehicle(tipo_documento,
                                typeDocumentAdapter.documentTypeList.get(spinnerTypeDocument.getSelectedItemPosition()).getParam(),
                                numero_documento);
                    }

                }else{
                    GeneralCore.showDialog(getContext(), getActivity(),
                            getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID",
                            getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback
                            , false,null);
                }
                // Runs after either the lookup branch or the no-internet branch once validation
                // has passed; requireNonNull throws if the fragment is no longer attached to an
                // activity.
                FragmentActivity currentFragmentManager = getActivity();
                Objects.requireNonNull(currentFragmentManager);
                FragmentTransaction ft = currentFragmentManager.getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(GeneralCore.getCurrentActivity(Objects.requireNonNull(getContext()))).commit();

            }
        } else {
            GeneralCore.showDialog(getContext(), getActivity(),
                    getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID",
                    getResources().getString(R.string.aceptar_dialog_button), "", dialogCallback
                    , false,null);
        }
    }

    /**
     * The watcher is removed while the text is cleared, so the reset does not fire onTextChange
     * and revalidate the empty field. It is attached again afterwards for later edits.
     */
    public void limpiarEditText(EditText campo, TextWatcher listener){

        campo.removeTextChangedListener(listener);
        campo.setText("");
        campo.clearFocus();
        campo.addTextChangedListener(listener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Throws a RuntimeException if the host does not implement OnPushingNewFragmentListener; the
     * reference is dropped again in onDetach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPushingNewFragmentListener) {
            onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Any click within 1000 ms of the last handled one is ignored. lastClickTime is updated
        // after handling, for any view, so the window starts when lanzarConsultar returns.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        int id = v.getId();
        if (id == R.id.button_continuar) {
            GeneralCore.hideKeyboardFromView(v);
            lanzarConsultar();

        }
        lastClickTime = SystemClock.elapsedRealtime();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Get the ViewModel.
        model = new ViewModelProvider(this).get(Axa_ViewModel.class);
        AppLogger.e("FRAGMENT_OTRO_VEHICULO - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_core_fragment_otro_vehiculo, parent, false);

        cargarObjetos(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onPushingNewFragmentListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment is registered on the repository bus only while it is resumed, so it
        // receives no bus events while paused.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    /**
     * Called by both TextWatchers on every edit; validation here passes false.
     */
    @Override
    public void onTextChange(EditText editText) {
        validarEstadoCampos(false);
    }

    public void setCallback(OnLaunchOtherVehicle callback) {
        this.callback = callback;
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    /**
     * Empty strings are ignored, which keeps the previous label or the default one.
     */
    public void setTextButtonContinue(String texto) {
        if(!texto.equals("")){
            this.texto_button = texto;
        }
    }
}
