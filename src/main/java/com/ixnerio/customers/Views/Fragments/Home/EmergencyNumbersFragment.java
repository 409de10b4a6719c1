/*
 * Shows a fixed list of twelve emergency numbers and, when one is tapped, asks
 * EmergencyNumbersActivity to show a message dialog with that number and logs a call event to
 * analytics. onCreate reads the company arguments and the logged user, onCreateView inflates the
 * view, finds the list and logs a view event, and onActivityCreated fills the adapter and sets up
 * the list. The adapter's item listener is set in bindAdapter and captures the list it was given.
 * The host must be an EmergencyNumbersActivity that also implements FragmentInteractionListener,
 * because both casts and the attach check depend on it.
 */
package com.ixnerio.customers.Views.Fragments.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.Emergencys.EmergencyNumbers;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.EmergencyNumbersActivity;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.gson.Gson;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.EmergencyNumbersAdapter;

import listeners.BeneficiaryItemListener;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class EmergencyNumbersFragment extends Fragment implements View.OnClickListener {
    Unbinder unbinder;
    private FragmentInteractionListener listener;
    private String tag;
    private RecyclerView.LayoutManager layoutManager;
    private Axa_ViewModel viewModel;
    private RecyclerView numbersList;
    private DecimalFormat currencyFormat = new DecimalFormat("$###,###");
    /**
     * Starts as the same empty list passed to the adapter below, and is replaced by the bound list
     * on the first tap.
     */
    private List<EmergencyNumbers> numbers = new ArrayList<>();
    private int selectedIndex;
    private EmergencyNumbersAdapter adapter = new EmergencyNumbersAdapter(this,numbers);
    private Gson gson = new Gson();
    private Bundle extras = new Bundle();
    private int companyId;
    private String companyName;
    private LogedUserData userData;
    private SharedPreferences preferences;
    /**
     * Holds the default entries; loadDefaultNumbers refills this same list object and hands it to
     * the adapter.
     */
    private List<EmergencyNumbers> allNumbers = new ArrayList<>();

    /**
     * The listener keeps the list passed in here, so a tap indexes into that list rather than into
     * whatever the numbers field held before.
     */
    private void bindAdapter(List<EmergencyNumbers> numbers) {
        this.adapter.setListener(new BeneficiaryItemListener() {
            @Override
            public void onBeneficiarySelected(int position) {
                selectedIndex = position;
                EmergencyNumbersFragment.this.numbers = numbers;
                // Stores the tapped position and the bound list, then shows the dialog and logs
                // the event for that entry.
                callNumber(position, EmergencyNumbersFragment.this.numbers);
            }
        });

        numbersList.setAdapter(adapter);
    }

    /**
     * The dialog gets the number with surrounding whitespace trimmed; position must be a valid
     * index into items or get throws an IndexOutOfBoundsException.
     */
    private void callNumber(int position, List<EmergencyNumbers> items) {
        ((EmergencyNumbersActivity)requireActivity()).showMessageDialog(items.get(position).number.trim());
        getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        HashMap<String, String> paramsEvent = new HashMap<>();
        // The analytics parameter is the number as stored, without trimming.
        paramsEvent.put(AnalyticsTracker.EMERGENCY_NUMBER_PARAM, items.get(position).number);
        AnalyticsTracker.tagEvent(((EmergencyNumbersActivity)requireActivity()).getAnalytics(), "evt_EmergencyCalls", getContext(), AnalyticsTracker.EMERGENCY_NUMBERS_VIEW,paramsEvent, userData);
    }

    /**
     * Clears allNumbers first, then adds the twelve default entries.
     */
    private void loadDefaultNumbers()
    {
        // Clearing first keeps a repeated call, such as a new onActivityCreated, from adding the
        // entries twice.
        allNumbers.clear();
        allNumbers.add(new EmergencyNumbers(1,"#555","Seguros Ejemplo"));
        allNumbers.add(new EmergencyNumbers(2,"119","Bomberos"));
        allNumbers.add(new EmergencyNumbers(3,"132","Cruz Roja"));
        allNumbers.add(new EmergencyNumbers(4,"123","Línea de emergencias"));
        allNumbers.add(new EmergencyNumbers(5,"112","Policía Nacional"));
        allNumbers.add(new EmergencyNumbers(6,"165","Gaula Policía"));
        allNumbers.add(new EmergencyNumbers(7,"144","Defensa Civil"));
        allNumbers.add(new EmergencyNumbers(8,"147","Gaula Ejército"));
        allNumbers.add(new EmergencyNumbers(9,"#767","Policía de Carretera"));
        allNumbers.add(new EmergencyNumbers(10,"123","Policía de Carreteras"));
        allNumbers.add(new EmergencyNumbers(11,"031 555 01 00","Bogotá"));
        allNumbers.add(new EmergencyNumbers(12,"01-8000-555000","Resto del país"));

        // The adapter receives the same list object as allNumbers, so later changes to allNumbers
        // change the adapter's data too.
        adapter.setNumbers(allNumbers);
        adapter.notifyDataSetChanged();
        bindAdapter(allNumbers);
    }

    /**
     * The arguments bundle is empty, so onCreate reads companyId as 0 and tag and companyName as
     * null.
     */
    public static EmergencyNumbersFragment newInstance()
    {
        EmergencyNumbersFragment fragment = new EmergencyNumbersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // Runs after onCreateView, so numbersList is already found when loadDefaultNumbers binds
        // the adapter to it.
        loadDefaultNumbers();
        layoutManager = new LinearLayoutManager(getActivity());
        numbersList.setLayoutManager(layoutManager);
        numbersList.setAdapter(adapter);
        // The list has a fixed set of twelve rows, so its size does not change as items are added.
        numbersList.setHasFixedSize(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement FragmentInteractionListener; any other context makes attaching
        // throw a RuntimeException.
        if (context instanceof FragmentInteractionListener)
            listener = (FragmentInteractionListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            // Missing keys give 0 for companyId and null for the strings.
            companyId = getArguments().getInt("companyId");
            tag = getArguments().getString("TAG");
            companyName = getArguments().getString("companyName");
        }
        // Read in onCreate so that both analytics events have userData before onCreateView runs.
        userData = TimeoutManager.getUserName(getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentEmergencyNumbers, container, false);
        unbinder = ButterKnife.bind(this, view);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        numbersList = view.findViewById(ItemIds.emergencyNumbersList);
        extras = new Bundle();
        extras.putString("VIEW", AnalyticsTracker.EMERGENCY_NUMBERS_VIEW);
        preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Requires the host to be EmergencyNumbersActivity; a different host throws a
        // ClassCastException here, before the view is returned.
        AnalyticsTracker.tagEvent(((EmergencyNumbersActivity)requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), AnalyticsTracker.EMERGENCY_NUMBERS_VIEW, null, userData);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private DialogActionListener dialogListener = new DialogActionListener() {

        @Override
        public void onDialogButtonClicked(DialogButtonType dialogType, String code, String message) {
            switch (code)
            {
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration made in onResume so the fragment is never registered twice.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
    }
}
