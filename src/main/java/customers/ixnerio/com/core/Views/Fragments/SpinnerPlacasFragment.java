/*
 * Lets the user pick one insured vehicle by typing or choosing its plate in an
 * AutoCompleteTextView dropdown, then hands that vehicle to an OnLaunchCarPlate callback.
 * cargarObjetos, run once from onCreateView, loads the plates from GeneralCore, sorts them, drops
 * excluded ones, and builds a parallel array of plate strings for the dropdown adapter.
 * posSelected holds the chosen index into the filtered list, or null while nothing is chosen, and
 * validarEstadoCampos ties the continue button's state to it. The optional setters must be called
 * before the view is created for their values to be read.
 */
package customers.ixnerio.com.core.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.ArrayObjectInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchCarPlate;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.AppLogger;

public class SpinnerPlacasFragment extends Fragment implements View.OnClickListener,
        ArrayObjectInterface {

    private OnPushingNewFragmentListener onPushingNewFragmentListener;

    private Button button_continuar;
    private TextView button_otro_vehiculo, button_footer;
    private OnLaunchCarPlate callback;
    private TextView label_name_user;
    private LogedUserData logedUser;
    private AutoCompleteTextView list_auto;
    private ArrayAdapter placasAdapter;
    private PoliciesResponse listaPlacas = null;
    /**
     * Null means no plate chosen; otherwise an index into both listaPlacasFiltro and
     * listaStringPlacas, which share the same order.
     */
    private Integer posSelected = null;
    private boolean primerSelect = true;
    private LinearLayout footer;
    private TextView error_placa;
    private String tituloVistaPadre;
    boolean show_footer = false;

    boolean hide_button_otro_vehiculo = false;
    /**
     * Filtered plates, kept in the same order as listaStringPlacas so one index addresses both.
     */
    private List<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> listaPlacasFiltro = new ArrayList<>();
    private long lastClickTime = 0;
    String texto_button, label_footer;
    /**
     * Plate strings backing the dropdown adapter; entry i is listaPlacasFiltro.get(i).carPlate.
     */
    String[] listaStringPlacas;
    private String omitir_placas = "";

    private void cargarObjetos(View v) {
        // Sorting runs before filtering and works in place on the returned list, so the filtered
        // list and the dropdown both come out in ascending plate order.
        listaPlacas = GeneralCore.getListAutosInsurance(getContext());

        //Sort ASC
        Collections.sort(listaPlacas.body.list, new Comparator<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List>() {
            @Override
            public int compare(customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List car1, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List car2) {
                // String.compareTo orders by character code, so uppercase letters sort before
                // lowercase and "A10" comes before "A9".
                return car1.carPlate.compareTo(car2.carPlate);
            }
        });

        listaPlacasFiltro.clear();
        listaStringPlacas = null;
        for (int i = 0; i < listaPlacas.body.list.size(); i++) {
            // A plate is kept when no exclusion is set or when the text form of its
            // notApplyService does not contain omitir_placas.
            if (omitir_placas.isEmpty() || !listaPlacas.body.list.get(i).notApplyService.toString().contains(omitir_placas)) {
                listaPlacasFiltro.add(listaPlacas.body.list.get(i));
            }
        }

        listaStringPlacas = new String[listaPlacasFiltro.size()];

        for (int i = 0; i < listaPlacasFiltro.size(); i++) {
            listaStringPlacas[i] = listaPlacasFiltro.get(i).carPlate;
        }
        logedUser = TimeoutManager.getUserName(getContext());
        label_name_user = v.findViewById(R.id.label_name_user);
        // Same title-casing as the list screen: "ANA  MARIA" becomes "Ana Maria ", with the empty
        // piece from the double space skipped.
        String[] nombres = logedUser.nombres.toLowerCase().split(" ");
        String nombre = "";
        for (int i = 0; i < nombres.length; i++) {
            if (nombres[i].isEmpty()) continue;
            nombre += String.valueOf(Character.toUpperCase(nombres[i].charAt(0))) + nombres[i].substring(1, nombres[i].length()) + " ";
        }
        label_name_user.setText(label_name_user.getText().toString().replace("?", nombre));

        label_name_user.setText(label_name_user.getText().toString().replace("?", nombre));

        error_placa = v.findViewById(R.id.error_placa);
        list_auto = v.findViewById(R.id.list_auto);
        placasAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, listaStringPlacas);
        list_auto.setAdapter(placasAdapter);
        list_auto.requestFocus();

        // Opens the dropdown on a tap without waiting for typed text.
        list_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_auto.showDropDown();
            }
        });

        list_auto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully cleared field resets the choice; editing the text to a partial or
                // unknown plate keeps the last posSelected.
                if (list_auto.getText().toString().equals("")) {
                    posSelected = null;
                    validarEstadoCampos();
                }
            }
        });

        // The dropdown position refers to the filtered suggestions: with plates ABC1, ABD2, XYZ9
        // and "AB" typed, clicking position 1 gives ABD2, index 1 in the full array, while
        // clicking XYZ9 after typing "X" maps position 0 to index 2. A repeated plate maps to its
        // first occurrence.
        list_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dropdown may be filtered, so map the clicked item back to its index in the full list
                posSelected = Arrays.asList(listaStringPlacas).indexOf(list_auto.getAdapter().getItem(position));
                AppLogger.e("Pos: " + position + " Id: " + id + " PosSelected: " + posSelected);
                GeneralCore.hideSoftKeyboard(getActivity());
                validarEstadoCampos();

            }
        });

        button_continuar = v.findViewById(R.id.button_continuar);
        button_continuar.setOnClickListener(this);
        button_otro_vehiculo = v.findViewById(R.id.button_otro_vehiculo);
        button_otro_vehiculo.setOnClickListener(this);

        // Null or empty text falls back to the default continue label, which is then applied to
        // the button.
        if (texto_button == null || texto_button.isEmpty()) {
            texto_button = getResources().getString(R.string.button_continue);
        }

        button_continuar.setText(texto_button);
        if (hide_button_otro_vehiculo) {
            button_otro_vehiculo.setVisibility(View.GONE);
        }

        // Continue starts disabled because posSelected is still null when the view is built.
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);

        footer = v.findViewById(R.id.layout_footer);
        button_footer = v.findViewById(R.id.button_footer);
        button_footer.setOnClickListener(this);

        // enableFooter wraps label_footer in a SpannableString, so setTextFooter should have
        // supplied it along with showFooter.
        if (show_footer) {
            enableFooter();
        }

    }

    /**
     * Underlines the whole footer text and shows the footer; unlike the list screen, no layout
     * margin is changed here.
     */
    private void enableFooter() {
        float dpToPx = getResources().getDisplayMetrics().density;
        // Create a new SpannableString
        SpannableString mySpannableString = new SpannableString(label_footer);

        // Apply the UnderlineSpan to the SpannableString
        UnderlineSpan underlineSpan = new UnderlineSpan();
        mySpannableString.setSpan(underlineSpan, 0, mySpannableString.length(), 0);

        // Update the TextView with the spannable string
        button_footer.setText(mySpannableString);

        footer.setVisibility(View.VISIBLE);
    }

    /**
     * Fields are set directly rather than through fragment arguments; an empty omitir_placas keeps
     * every plate.
     */
    public static SpinnerPlacasFragment newInstance(OnLaunchCarPlate listener, String
            tituloVistaPadre, String omitir_placas) {
        SpinnerPlacasFragment fragment = new SpinnerPlacasFragment();
        fragment.callback = listener;
        fragment.omitir_placas = omitir_placas;
        fragment.tituloVistaPadre = tituloVistaPadre;
        return fragment;
    }

    /**
     * Continue is enabled exactly when a plate index is held.
     */
    private void validarEstadoCampos() {
        if (posSelected != null) {
            GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), button_continuar, false);
        }
    }

    public void hideOtroVehiculo() {
        hide_button_otro_vehiculo = true;
    }

    /**
     * Unboxes posSelected, so it needs a chosen plate; onClick calls it only while continue
     * reports activated.
     */
    public void lanzarFormulario() {
        callback.continueFormCarPlate(listaPlacasFiltro.get(posSelected));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnPushingNewFragmentListener; any other host fails at
        // attach time with a RuntimeException.
        if (context instanceof OnPushingNewFragmentListener) {
            onPushingNewFragmentListener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Continue is honoured only while the button reports activated; a tap on a deactivated
        // button still resets the one-second debounce window.
        if (v.getId() == R.id.button_continuar && button_continuar.isActivated())
            lanzarFormulario();

        if (v.getId() == R.id.button_otro_vehiculo) {
            callback.onLaunchOtherVehicle();
        }
        if (v.getId() == R.id.button_footer) {
            callback.onClickFooter();
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_ASSISTANCE_MAIN_UNIQUE - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_core_fragment_spinner_placas,
                container,
                false);
        // The plate list is built once here; unlike PlacasFragment, onResume does not reload it.
        cargarObjetos(v);
        return v;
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
    public void onItemClick(int position, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List object) {
        // Takes the position as given, without the mapping through listaStringPlacas that the
        // dropdown listener performs.
        this.posSelected = position;
        GeneralCore.cambiarEstadoButton(getContext(), button_continuar, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the bus registration made in onResume.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }

    public void setOnPushingNewFragmentListener(OnPushingNewFragmentListener onPushingNewFragmentListener) {
        this.onPushingNewFragmentListener = onPushingNewFragmentListener;
    }

    /**
     * Stores any value, empty included; cargarObjetos replaces a null or empty value with the
     * default label.
     */
    public void setTextButtonContinue(String text) {
        texto_button = text;
    }

    public void setTextFooter(String text) {
        label_footer = text;
    }

    public void showFooter() {
        show_footer = true;
    }

}
