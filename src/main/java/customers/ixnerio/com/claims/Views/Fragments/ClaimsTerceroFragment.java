/*
 * Collects a claim's involvement answers: a two-option list from listaSiNo, a three-option list
 * from listaSiNoNose that is shown only when the first list's index 0 is selected, and phone, name
 * and additional-text fields. onCreateView binds views and watchers, builds both lists, then
 * reports the screen to the host activity. Checkbox clicks and text edits both lead into
 * validarEstadoCampos, which enables or disables the continue button. The button re-checks the
 * selections and either shows a missing-fields dialog or writes the answers into the fragment's
 * arguments Bundle and passes it to the host's showSubidaArchivos.
 */
package customers.ixnerio.com.claims.Views.Fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Views.Adapter.CheckBoxAdapter;
import customers.ixnerio.com.core.Views.Interfaces.CheckBoxInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.TextWatcherInterface;
import customers.ixnerio.com.core.util.CustomCheckBox;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TextWatcher;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import claimsres.FormViewIds;
import claimsres.LayoutIds;
import claimsnavigation.ClaimsScreenState;

import java.util.ArrayList;

import logging.AppLogger;

/**
 * Acts as its own click, checkbox and text listener, so input changes on this screen end up in
 * validarEstadoCampos.
 */
public class ClaimsTerceroFragment extends Fragment implements View.OnClickListener, CheckBoxInterface, TextWatcherInterface {
    private CheckBoxAdapter adapterInvolucrado;
    private RecyclerView recyclerInvolucrado;
    private CheckBoxAdapter adapterResponsable;
    private RecyclerView recyclerResponsable;
    private TextWatcher watcherTelefono;
    private TextWatcher watcherAdicional;
    private TextWatcher watcherNombre;
    private TextView labelTelefono;
    private TextView labelAdicional;
    private TextView labelNombre;
    private TextView textoInvolucrado;
    private EditText telefono;
    private EditText adicional;
    private EditText nombre;
    private Button botonContinuar;
    private Bundle arguments;
    private LinearLayout layoutResponsable;
    private ArrayList opcionesResponsable;
    private ArrayList opcionesSiNo;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Read from the incoming arguments; setupViews compares it with a fixed string to decide
     * whether the involvement question is preset and hidden.
     */
    private String ocurrioVehiculo;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds; onClick ignores taps within
     * 1000 ms of it.
     */
    private long lastClickTime = 0L;

    public static ClaimsTerceroFragment newInstance(){
        return new ClaimsTerceroFragment();
    }

    /**
     * Must run before setupViews and any listener callback, because it binds every view field, the
     * three watchers and ocurrioVehiculo that those methods dereference.
     */
    private void cargarObjetos(View view) {
        recyclerInvolucrado = (RecyclerView) view.findViewById(FormViewIds.rvTerceroInvolucrado);
        textoInvolucrado = (TextView) view.findViewById(FormViewIds.tvTerceroInvolucrado);
        recyclerResponsable = (RecyclerView) view.findViewById(FormViewIds.rvTerceroResponsable);
        layoutResponsable = (LinearLayout) view.findViewById(FormViewIds.llTerceroResponsable);
        telefono = (EditText) view.findViewById(FormViewIds.etTelefonoTercero);
        labelTelefono = (TextView) view.findViewById(FormViewIds.tvTelefonoTercero);
        adicional = (EditText) view.findViewById(FormViewIds.etAdicionalSiniestro);
        labelAdicional = (TextView) view.findViewById(FormViewIds.tvAdicionalSiniestro);
        nombre = (EditText) view.findViewById(FormViewIds.etNombreTercero);
        labelNombre = (TextView) view.findViewById(FormViewIds.tvNombreTercero);
        botonContinuar = (Button) view.findViewById(FormViewIds.btnContinuar);
        botonContinuar.setOnClickListener(this);

        watcherTelefono = new TextWatcher(getContext(), telefono, this, labelTelefono, null, null);
        int longitudTelefono = 10;
        // The error text replaces "##" in error_minlen with the minimum, so a limit of 10 turns
        // "##" into "10".
        String texto = getResources().getString(R.string.error_minlen).replace("##", String.valueOf(longitudTelefono));
        watcherTelefono.setLongitudMinima(longitudTelefono, texto);
        telefono.addTextChangedListener(watcherTelefono);
        // The additional and name watchers get no minimum length; this fragment is passed to each
        // watcher as its TextWatcherInterface.
        watcherAdicional = new TextWatcher(getContext(), adicional, this, labelAdicional, null, null);
        adicional.addTextChangedListener(watcherAdicional);
        watcherNombre = new TextWatcher(getContext(), nombre, this, labelNombre, null, null);
        nombre.addTextChangedListener(watcherNombre);

        // Keeps the fragment's own arguments Bundle; getClaimData later writes into and returns
        // this same object, so values put there by earlier screens travel on with it.
        arguments = getArguments();
        ocurrioVehiculo = arguments.getString("CLAIM_DATA_OCURRIO_VEHICULO");
    }

    /**
     * The involvement key is written with the selected index on every call, while the additional
     * text and the responsible flag are written only for involvement index 0. The flag is "true"
     * when responsibility index 0 is selected and "false" for any other index or none. Example:
     * involvement 0 with responsibility 2 stores the additional text and "false".
     */
    public Bundle getClaimData() {
        arguments.putInt("CLAIM_DATA_TERCERO_INVOLUCRADO", adapterInvolucrado.getItemsSelected().get(0));
        arguments.putString("CLAIM_DATA_TELEFONO_TERCERO", telefono.getText().toString());
        arguments.putString("CLAIM_DATA_NOMBRE_TERCERO", nombre.getText().toString());

        if (adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 0) {
            arguments.putString("CLAIM_DATA_ADICIONAL_SINIESTRO", adicional.getText().toString());
            if (adapterResponsable.hasItemSelected() && adapterResponsable.getItemsSelected().get(0) == 0) {
                arguments.putString("CLAIM_DATA_TERCERO_RESPONSABLE", "true");
            } else {
                arguments.putString("CLAIM_DATA_TERCERO_RESPONSABLE", "false");
            }
        }
        return arguments;
    }

    /**
     * Called before leaving the screen so none of the three fields keeps focus.
     */
    public void clearFieldFocus(){
        nombre.clearFocus();
        telefono.clearFocus();
        adicional.clearFocus();
    }

    /**
     * Builds the two horizontal option lists and applies the preset for the matching occurrence
     * value; relies on cargarObjetos having bound the recycler views and read ocurrioVehiculo.
     */
    public void setupViews(){
        //Involucrado
        opcionesSiNo = new ArrayList();
        opcionesSiNo.addAll(GeneralCore.listaSiNo(getContext()));
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        adapterInvolucrado = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1,2);
        adapterInvolucrado.swapChecks(opcionesSiNo);
        recyclerInvolucrado.setLayoutManager(layoutManager);
        recyclerInvolucrado.setAdapter(adapterInvolucrado);
        recyclerInvolucrado.setHasFixedSize(true);

        //Responsable
        opcionesResponsable = new ArrayList();
        opcionesResponsable.addAll(GeneralCore.listaSiNoNose(getContext()));
        adapterResponsable = new CheckBoxAdapter(getContext(), R.layout.layout_core_item_checkbox, this, false, 1,3);
        adapterResponsable.swapChecks(opcionesResponsable);
        // A fresh LinearLayoutManager is needed because one instance can be attached to only one
        // RecyclerView; RecyclerView rejects a manager already in use.
        layoutManager = new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false);
        recyclerResponsable.setLayoutManager(layoutManager);
        recyclerResponsable.setAdapter(adapterResponsable);
        recyclerResponsable.setHasFixedSize(true);

        // For this exact occurrence text, involvement index 0 is preselected and its question
        // hidden, so only the responsibility list is shown.
        if(ocurrioVehiculo.equals("Choque causado por terceros")){
            adapterInvolucrado.addSeleccion(0);
            recyclerInvolucrado.setVisibility(View.GONE);
            textoInvolucrado.setVisibility(View.GONE);
            layoutResponsable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Both adapters report here, so visibility is recomputed from the involvement selection
     * whichever list was tapped. The responsibility block shows only while involvement index 0 is
     * selected, and errors stay hidden during this live check.
     */
    @Override
    public void onCheckClick(int id, CustomCheckBox checkbox) {
        if (adapterInvolucrado.hasItemSelected()) {
            if (adapterInvolucrado.getItemsSelected().get(0) == 0)
                layoutResponsable.setVisibility(View.VISIBLE);
            else
                layoutResponsable.setVisibility(View.GONE);
        } else {
            layoutResponsable.setVisibility(View.GONE);
        }
        validarEstadoCampos(false);
    }

    @Override
    public void onClick(View v) {
        // Example: with the last accepted tap at 5000 ms, a tap at 5600 ms returns here, so a
        // double tap doesn't run the navigation twice.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        if (v.getId() == FormViewIds.btnContinuar) {
            // Incomplete means no involvement choice, or involvement index 0 with no
            // responsibility choice; otherwise validarEstadoCampos(true) runs so field errors
            // become visible.
            if(!adapterInvolucrado.hasItemSelected() || (adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 0 && !adapterResponsable.hasItemSelected())){
                GeneralCore.showDialog(getContext(), getActivity(), getResources().getString(R.string.assistance_mevare_faltan_campos), "GENERAL_FALTAN_CAMPOS", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
            } else{
                validarEstadoCampos(true);
            }

            // Navigation proceeds for involvement index 0 with a responsibility choice, or for
            // involvement index 1. The keyboard is hidden and focus cleared first, and the host
            // must be a ClaimsMainActivity for the cast to succeed.
            if((adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 0 && adapterResponsable.hasItemSelected()) || (adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 1)){
                GeneralCore.hideSoftKeyboard(getActivity());
                clearFieldFocus();
                ((ClaimsMainActivity)requireActivity()).showSubidaArchivos(getClaimData());
            }
        }
        // Stamped only for taps that passed the debounce check, so the window runs from the last
        // accepted tap, not from ignored ones.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * The only identifier handled, GENERAL_FALTAN_CAMPOS, takes no further action here.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String identifier, String extra) {
            switch (identifier) {
                case "GENERAL_FALTAN_CAMPOS":
                    //Do nothing
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_CLAIMS_TERCERO - CREATE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and watchers must be bound before setupViews fills the lists, and the screen is
        // reported to the host as TERCERO before the view is returned.
        View view = inflater.inflate(LayoutIds.fragmentClaimsTercero, container, false);
        cargarObjetos(view);
        setupViews();
        ((ClaimsMainActivity)requireActivity()).trackVisitedView(ClaimsScreenState.TERCERO);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the fragment is on the bus only while
        // resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    @Override
    public void onTextChange(EditText editText) {
        // Only phone text containing "+" is rewritten through setearTelefono; every edit then
        // triggers revalidation without showing errors.
        if (editText.getId() == FormViewIds.etTelefonoTercero && telefono.getText().toString().contains("+")) {
            telefono.setText(GeneralCore.setearTelefono(telefono.getText().toString()));
        }
        validarEstadoCampos(false);
    }

    /**
     * Validates the phone watcher first so getConError reflects the current text. Continue is
     * enabled for involvement index 0 with a responsibility choice and no phone error, or for
     * involvement index 1 whatever the fields hold. Example: index 0, a responsibility choice and
     * a phone shorter than the 10-character minimum keep it disabled.
     */
    public void validarEstadoCampos(boolean mostrarError) {
        watcherTelefono.validar(mostrarError);
        if ((adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 0 && adapterResponsable.hasItemSelected() && !watcherTelefono.getConError()) || (adapterInvolucrado.hasItemSelected() && adapterInvolucrado.getItemsSelected().get(0) == 1))
            GeneralCore.cambiarEstadoButton(getContext(), botonContinuar, true);
        else
            GeneralCore.cambiarEstadoButton(getContext(), botonContinuar, false);
    }
}
