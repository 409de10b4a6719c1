/*
 * Shows the user's insured car plates as a selectable RecyclerView list and passes the chosen
 * policy to the hosting assistance activity. Policies come from GeneralCore and are kept only if
 * they do not exclude the current service, in their loaded order. The list adapter reports taps
 * back through onItemClick, which updates selectedIndex, the highlighted row and the Continue
 * button. The list is rebuilt in onCreateView and again in every onResume, and each rebuild resets
 * the selection. When exactly one plate remains it is chosen up front; otherwise the user must tap
 * a row before Continue is enabled.
 */
package customers.ixnerio.com.assistance.Views.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.assistance.Views.Activities.CerrajeriaActivity;
import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.assistance.Views.Activities.MeaccidenteActivity;
import customers.ixnerio.com.assistance.Views.Activities.MevareActivity;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Adapter.PlacasAdapter;
import customers.ixnerio.com.core.Views.Interfaces.ArrayObjectInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.List;

import resources.ViewIds;
import resources.LayoutIds;
import resources.StringIds;

import analytics.events.AnalyticsEvents;
import logging.AppLogger;

public class MainMultipleFragment extends Fragment implements View.OnClickListener, ArrayObjectInterface {

    private TextView messageLabel;
    private RecyclerView placaList;
    private Button continueButton;
    private TextView cancelView;
    private TextView greetingLabel;
    private PlacasAdapter placasAdapter;
    private LinearLayoutManager layoutManager;
    private LogedUserData userData;
    private OnPushingNewFragmentListener listener;
    private FirebaseAnalytics analytics;
    private PoliciesResponse policies = null;
    /**
     * Starts at 0 rather than null, so it always indexes placas; the Continue button state, not
     * this field, records whether the user has chosen.
     */
    private Integer selectedIndex = 0;
    /**
     * The filtered policies, in the same order the adapter shows them, so a tapped row position
     * indexes this list directly.
     */
    private List placas = new ArrayList();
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
        View v = inflater.inflate(LayoutIds.fragmentMainMultiple, container, false);
        // cargarObjetos must run first, because listarPlacas uses placaList, messageLabel and
        // continueButton, which it binds.
        cargarObjetos(v);
        listarPlacas();
        return v;
    }

    private void cargarObjetos(View v) {

        messageLabel = (TextView) v.findViewById(ViewIds.messageText);

        placaList = (RecyclerView) v.findViewById(ViewIds.plateList);

        continueButton = (Button) v.findViewById(ViewIds.continueButton);
        continueButton.setOnClickListener(this);

        cancelView = (TextView) v.findViewById(ViewIds.cancelButton);
        cancelView.setOnClickListener(this);

        //DATOS USUARIO
        userData = TimeoutManager.getUserName(getContext());
        greetingLabel = (TextView) v.findViewById(ViewIds.greetingText);
        // The name must have at least one character; it becomes lower case with the first letter
        // capitalised, so "jUAN" turns into "Juan", and it replaces every "?" in the greeting
        // text.
        String nombres = userData.nombres.toLowerCase();
        String capitalizedName =  Character.toUpperCase(nombres.charAt(0)) + nombres.substring(1,nombres.length());
        greetingLabel.setText((greetingLabel.getText().toString()).replace("?",capitalizedName));


        // Continue starts disabled; listarPlacas enables it only in the single-plate case.
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);

        //ANALYTICS
        analytics = FirebaseAnalytics.getInstance(getContext());
        // Runs after userData is loaded, since the event sends userData along with it.
        registroVisitaAsistenciaAnalytics(AnalyticsEvents.plateListSection);
    }

    private void listarPlacas() {

        policies = GeneralCore.getListAutosInsurance(getContext());
        // Clearing and resetting to 0 makes each rebuild start fresh, so a row chosen before a
        // pause is forgotten on resume.
        placas.clear();
        selectedIndex = 0;
        // The same service filter as the autocomplete screen: a policy is dropped when its
        // notApplyService text contains the tag of the current service, and an unknown activity
        // key keeps nothing.
        for (int i = 0; i < policies.body.list.size(); i++) {
            switch (GeneralCore.getCurrentActivity(getContext())) {
                case "ACTIVITY_CERRAJERIA":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("2-Cerrajer\u00eda")) {
                        if (!policies.body.list.get(i).notApplyService.toString().contains("2-Cerrajer\u00eda")) {
                            placas.add(policies.body.list.get(i));
                        }
                    }
                    break;
                case "ACTIVITY_CONDUCTOR":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("1-Conductor")) {
                        placas.add(policies.body.list.get(i));
                    }
                    break;
                case "ACTIVITY_MEVARE":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("3-Varada")) {
                        placas.add(policies.body.list.get(i));
                    }
                    break;
                case "ACTIVITY_MEACCIDENTE":
                    if (!policies.body.list.get(i).notApplyService.toString().contains("4-Accidente")) {
                        placas.add(policies.body.list.get(i));
                    }
                    break;
                default:
                    break;
            }
        }

        // This fragment is passed in as the callback, so row taps arrive in onItemClick below.
        placasAdapter = new PlacasAdapter(getContext(), R.layout.layout_core_item_placa, this, true);
        placasAdapter.swapList(placas);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        placaList.setLayoutManager(layoutManager);
        placaList.setAdapter(placasAdapter);
        placaList.setHasFixedSize(true);

        // Only a count of exactly one selects automatically; an empty list goes through
        // variasPlacas, which shows the several-plates message and keeps Continue disabled.
        if (placas.size() == 1) {
            unaPlaca();
        } else {
            variasPlacas();
        }
    }

    //== ANALYTICS
    //=============================================================
    private void registroVisitaAsistenciaAnalytics(String event) {
        // Appends a service label to the section name, for example the name followed by "-
        // Conductor elegido" in the conductor flow; an unknown key sends the name unchanged.
        switch (GeneralCore.getCurrentActivity(getContext())) {
            case "ACTIVITY_CERRAJERIA":
                event = event + "- Cerrajer\u00eda";
                break;
            case "ACTIVITY_CONDUCTOR":
                event = event + "- Conductor elegido";
                break;
            case "ACTIVITY_MEVARE":
                event = event + "- Me var\u00e9";
                break;
            case "ACTIVITY_MEACCIDENTE":
                event = event + "- Me accident\u00e9";
                break;
            default:
                break;
        }
        AnalyticsEvents.tagEvent(getmFirebaseAnalytics(), "evt_General_visited_view", getContext(), event, null,userData);
    }
    public FirebaseAnalytics getmFirebaseAnalytics() {
        return analytics;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    //== CALLBACKS DE USUARIO
    //============================================================
    @Override
    public void onClick(View view) {

        // Taps within 1000 ms of the last handled click are ignored; lastClickTime is updated
        // after each handled click, whichever view it came from.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        if (view.getId() == ViewIds.continueButton) {
            // Continue proceeds only while the button reports the activated state, set when a
            // plate is chosen.
            if (continueButton.isActivated()) {
                lanzarFormulario();
            }
        }

        if (view.getId() == ViewIds.cancelButton) {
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
        lastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reads placas at selectedIndex, which after a rebuild is 0 until a row is tapped.
     */
    public void lanzarFormulario() {
        switch (GeneralCore.getCurrentActivity(getContext())) {
            case "ACTIVITY_CERRAJERIA":
                ((CerrajeriaActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) placas.get(selectedIndex), "", "", getResources().getString(StringIds.cerrajeriaFormTitle));
                break;
            case "ACTIVITY_CONDUCTOR":
                ((ConductorActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) placas.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                break;
            case "ACTIVITY_MEVARE":
                ((MevareActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) placas.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                break;
            case "ACTIVITY_MEACCIDENTE":
                ((MeaccidenteActivity) requireActivity()).showCarLoading((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) placas.get(selectedIndex), "", "", getResources().getString(StringIds.assistanceFormTitle));
                ((MeaccidenteActivity) requireActivity()).onSelectedPolicy((customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List) placas.get(selectedIndex), null,null);
                break;
            default:
                break;
        }
    }

    public void unaPlaca() {
        messageLabel.setText(getResources().getText(StringIds.singlePlateMessage));
        // Highlights the only row and enables Continue, so the user can go on without tapping.
        placasAdapter.setSeleccion(0);
        placasAdapter.notifyDataSetChanged();
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);
    }

    public void variasPlacas() {
        messageLabel.setText(getResources().getText(StringIds.multiplePlatesMessage));
        // Continue stays off until onItemClick reports a tapped row.
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, false);
    }


    //== CALLBACKS DE CORE
    //============================================================
    @Override
    public void onItemClick(int position, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List list) {
        // The tapped position indexes placas, since the adapter was given that list; the adapter
        // is told to redraw so the highlight moves to the new row.
        selectedIndex = position;
        placasAdapter.setSeleccion(position);
        placasAdapter.notifyDataSetChanged();
        GeneralCore.cambiarEstadoButton(getContext(), continueButton, true);
    }

    //== CALLBACKS DE BUS
    //============================================================
    @Override
    public void onPause() {
        super.onPause();
        App.getInstance().getRepository().getBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt before re-registering on the bus, so on first display it is built
        // twice, once from onCreateView and once here.
        listarPlacas();
        App.getInstance().getRepository().getBus().register(this);
    }
}
