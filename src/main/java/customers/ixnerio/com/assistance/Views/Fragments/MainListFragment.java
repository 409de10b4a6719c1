/*
 * Lets the user pick one of their insured car plates from an autocomplete field and passes the
 * matching policy to the hosting assistance activity. Policies are loaded through GeneralCore,
 * sorted by plate, and kept only if they do not exclude the service of the current activity. Their
 * plates are copied into a parallel string array that backs the dropdown. The selectedIndex field
 * is shared by the text watcher, the dropdown pick, the Continue button state and the launch step,
 * and Continue is enabled only while it holds a value. Cancel and Continue cast the host to one of
 * four activities, chosen by the current-activity key.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import customers.ixnerio.com.assistance.Views.Activities.CerrajeriaActivity;
import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.assistance.Views.Activities.MeaccidenteActivity;
import customers.ixnerio.com.assistance.Views.Activities.MevareActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.ArrayObjectInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import logging.AppLogger;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

/**
 * Besides handling Continue and Cancel clicks, the ArrayObjectInterface callback onItemClick gives
 * a second way to set the selection.
 */
public class MainListFragment extends Fragment implements View.OnClickListener, ArrayObjectInterface {

    private AutoCompleteTextView plateInput;
    private TextView infoLabel;
    private Button continueButton;
    private TextView cancelView;
    private TextView greetingLabel;
    private LogedUserData userData;
    private ArrayAdapter plateAdapter;
    private OnPushingNewFragmentListener listener;
    /**
     * Parallel to filteredList, so plates[i] is the plate of filteredList.get(i); lanzarFormulario
     * relies on this shared index.
     */
    String[] plates;
    private PoliciesResponse policies = null;
    /**
     * Null means no plate is chosen; otherwise it indexes both plates and filteredList.
     */
    private Integer selectedIndex = null;
    private boolean active = true;
    private List filteredList = new ArrayList();
    /**
     * Time of the last handled click, on the elapsedRealtime clock, used to drop repeat taps.
     */
    private long lastClickTime = 0;

    //== CALLBACKS DE FRAGMENTOS
    //============================================================
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnPushingNewFragmentListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof OnPushingNewFragmentListener) {
            listener = (OnPushingNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.e("FRAGMENT_ASSISTANCE_MAIN_UNIQUE - CREATE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragmentMainList, container, false);

        cargarObjetos(v);
        return v;
    }

    private void cargarObjetos(View v) {

        policies = GeneralCore.getListAutosInsurance(getContext());

        SortPolicies sortPolicies = new SortPolicies();

        // Sorts in place with String.compareTo on carPlate, so the order is by character code:
        // "AB12" comes before "B1", and any uppercase plate comes before a lowercase one.
        Collections.sort(policies.body.list, sortPolicies);

        filteredList.clear();
        plates = null;
        // A policy is kept unless the text of its notApplyService contains the tag of the current
        // service; for example, in the conductor flow a policy whose excluded services include
        // "1-Conductor" is dropped.
        for (int i = 0; i < policies.body.list.size(); i++) {
            switch (GeneralCore.getCurrentActivity(getContext())) {
                case "ACTIVITY_CERRAJERIA":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("2-Cerrajer\u00eda")) {
                        if (!policies.body.list.get(i).notApplyService.toString().contains("2-Cerrajer\u00eda")) {
                            filteredList.add(policies.body.list.get(i));
                        }
                    }
                    break;
                case "ACTIVITY_CONDUCTOR":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("1-Conductor")) {
                            filteredList.add(policies.body.list.get(i));

                    }
                    break;
                case "ACTIVITY_MEVARE":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("3-Varada")) {
                        filteredList.add(policies.body.list.get(i));
                    }
                    break;
                case "ACTIVITY_MEACCIDENTE":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("4-Accidente")) {
                        filteredList.add(policies.body.list.get(i));
                    }
                    break;
                // An unknown activity key adds nothing, which leaves the dropdown empty.
                default:
                    break;
            }

        }

        // Built after filtering so the array has exactly as many slots as filteredList.
        plates = new String[filteredList.size()];
        for (int i=0;i<filteredList.size();i++) {
            plates[i] = ((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(i)).carPlate;
        }

        //DATOS USUARIO
        userData = TimeoutManager.getUserName(getContext());
        greetingLabel = (TextView) v.findViewById(ViewIds.greetingText);
        // The name must have at least one character, because its first character is upper-cased
        // and the rest is lower-cased, so "mARIA" becomes "Maria"; every "?" in the layout's
        // greeting text is replaced with it.
        String nombres = userData.nombres.toLowerCase();
        String capitalizedName =  Character.toUpperCase(nombres.charAt(0)) + nombres.substring(1,nombres.length());
        greetingLabel.setText((greetingLabel.getText().toString()).replace("?",capitalizedName));

        infoLabel = (TextView) v.findViewById(ViewIds.infoText);

        plateInput = (AutoCompleteTextView) v.findViewById(ViewIds.plateInput);
        // The adapter filters plates as the user types, so the dropdown positions it reports are
        // not positions in plates.
        plateAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, plates);
        plateInput.setAdapter(plateAdapter);
        plateInput.requestFocus();

        // A tap opens the full dropdown even before any text is typed.
        plateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plateInput.showDropDown();
            }
        });

        plateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field, or any text that differs from the picked plate, resets the
                // pick and disables Continue.
                if (plateInput.getText().toString().equals("")
                        || (selectedIndex != null && !plateInput.getText().toString().equals(plates[selectedIndex]))) {
                    selectedIndex = null;
                    validarEstadoCampos();
                }
            }
        });

        plateInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> av, View arg1, int pos, long id) {

                // The picked position belongs to the filtered dropdown, so the plate text is
                // looked up in plates to get its real index; with plates ["AAA1","BBB2","BBC3"],
                // typing "BB" and picking position 1 gives "BBC3" and index 2. If a plate appears
                // twice, indexOf returns the first one.
                selectedIndex = Arrays.asList(plates).indexOf(plateInput.getAdapter().getItem(pos));
                AppLogger.e("Pos: " + pos + " Id: " + id + " PosSelected: " + selectedIndex);
                GeneralCore.hideSoftKeyboard(getActivity());

                validarEstadoCampos();
            }
        });

        continueButton = (Button) v.findViewById(ViewIds.continueButton);
        continueButton.setOnClickListener(this);

        cancelView = (TextView) v.findViewById(ViewIds.cancelButton);
        cancelView.setOnClickListener(this);

        // Continue starts disabled because nothing is selected yet.
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);
    }

    /**
     * Keeps the Continue state in step with selectedIndex, enabled only when a plate is chosen.
     */
    private void validarEstadoCampos() {
        if (selectedIndex != null) {
            GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);
        } else {
            GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment leaves it.
        listener = null;
    }

    //== CALLBACKS DE USUARIO
    //============================================================
    @Override
    public void onClick(View view) {

        // Clicks less than 1000 ms after the last handled one are ignored: after a click at 5000
        // ms, a tap at 5600 ms is dropped and one at 6100 ms is handled.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        if (view.getId() == ViewIds.continueButton) {
            // Continue proceeds only while the button reports the activated state.
            if (continueButton.isActivated()) {
                // The keyboard is hidden and the field's focus cleared before the form takes over
                // the screen.
                GeneralCore.hideSoftKeyboard(getActivity());
                plateInput.clearFocus();
                lanzarFormulario();
            }
        }

        if (view.getId() == ViewIds.cancelButton) {
            // The host must be the activity type that the current-activity key names, or the cast
            // fails.
            switch (GeneralCore.getCurrentActivity(getContext())) {
                case "ACTIVITY_CERRAJERIA":
                    ((CerrajeriaActivity) requireActivity()).finishWithCancel();
                    break;
                case "ACTIVITY_CONDUCTOR":
                    ((ConductorActivity) requireActivity()).finishWithCancel();
                    break;
                case "ACTIVITY_MEVARE":
                    ((MevareActivity) requireActivity()).finishWithCancel();
                    break;
                case "ACTIVITY_MEACCIDENTE":
                    ((MeaccidenteActivity) requireActivity()).finishWithCancel();
                    break;
                default:
                    break;
            }
        }
        // Updated after every handled click, even one that did nothing, so it also starts a new
        // 1000 ms window.
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Requires selectedIndex to be set, since it is unboxed to read filteredList; Continue reaches
     * it only after a plate is chosen.
     */
    public void lanzarFormulario() {
        switch (GeneralCore.getCurrentActivity(getContext())) {
            case "ACTIVITY_CERRAJERIA":
                ((CerrajeriaActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(selectedIndex), "", "", getResources().getString(StringIds.cerrajeriaFormTitle));
                break;
            case "ACTIVITY_CONDUCTOR":
                ((ConductorActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                break;
            case "ACTIVITY_MEVARE":
                ((MevareActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                break;
            // The accident flow also hands the same policy to onSelectedPolicy, with null for its
            // other two arguments.
            case "ACTIVITY_MEACCIDENTE":
                ((MeaccidenteActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                ((MeaccidenteActivity) requireActivity()).onSelectedPolicy((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) filteredList.get(selectedIndex), null,null);
                break;
            default:
                break;
        }
    }


    //== CALLBACKS DE CORE
    //============================================================
    @Override
    public void onItemClick(int position, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List list) {
        // Enables Continue straight away without checking position against filteredList.
        selectedIndex = position;
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);
    }


    //== CALLBACKS DE BUS
    //============================================================
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause pairs with registering in onResume, so bus events reach the
        // fragment only while it is resumed.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getBus().register(this);
    }



    class SortPolicies implements Comparator<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> {

        @Override
        public int compare(customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List o1,
                customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List o2) {

            // Compares plates only; other policy fields do not affect the order.
            return (o1.carPlate.compareTo(o2.carPlate));
        }
    }

}
