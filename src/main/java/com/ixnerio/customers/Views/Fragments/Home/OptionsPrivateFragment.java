/*
 * Shows a horizontal row of home options for MainPrivateActivity, along with a welcome line and a
 * profile button. onCreateView finds the views, then calls loadOptions to fill the list and
 * install the tap and scroll listeners. It then calls loadUserData to read the stored user and
 * show the capitalized given names. An accepted option tap first logs an analytics visit event and
 * then calls openOption, which maps the position to an activity call. The profile button pushes
 * UserDataFragment with the user's names through the FragmentInteractionListener host. One
 * lastClickTime value limits option taps and button clicks together to one per second.
 */
package com.ixnerio.customers.Views.Fragments.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Options;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Private.MainPrivateActivity;
import com.ixnerio.customers.Views.Fragments.Login.UserDataFragment;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.AppInfo;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import adapters.OptionsPrivateAdapter;

import listeners.BeneficiaryItemListener;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class OptionsPrivateFragment extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife.bind sets this in onCreateView and onDestroyView releases it, so onDestroyView
     * depends on onCreateView having run first.
     */
    Unbinder unbinder;

    private FragmentInteractionListener listener;

    private Axa_ViewModel viewModel;
    private String tag;
    private int companyId;
    private String companyName;
    private DecimalFormat priceFormat = new DecimalFormat("$###,###");
    private RecyclerView recyclerView;
    private OptionsPrivateAdapter adapter;
    /**
     * Holds the adapter position of the last accepted option tap.
     */
    private int lastPosition;
    /**
     * This list goes to the adapter in the constructor. The item listener later points the field
     * at the list given to setupRecyclerView.
     */
    private List optionsList = new ArrayList<>();
    /**
     * loadOptions replaces this list. The scroll-down button uses its size to find the last
     * position.
     */
    private List options = new ArrayList<>();
    private TextView helpButton;
    private TextView logoutButton;
    private ImageView scrollDownButton;
    private ImageView scrollUpButton;
    private Gson gson;
    private Double zeroAmount = 0.0;
    private Double totalAmount = zeroAmount;

    /**
     * loadUserData fills this with the capitalized given names, but only when a stored user
     * exists.
     */
    private TextView welcomeText;
    private TextView profileButton;

    /**
     * This stays null until loadUserData runs in onCreateView. openUserData reads nombres and
     * apellidos from it only when it is not null.
     */
    private LogedUserData userData = null;
    /**
     * Option taps and button clicks share this timestamp. Example: a profile click accepted at
     * 2000 ms blocks an option tap at 2500 ms, because 500 < 1000.
     */
    private long lastClickTime = 0;

    /**
     * loadOptions creates this after the scroll listener is added. The listener reads it only on
     * scroll events.
     */
    private LinearLayoutManager layoutManager;

    private TextView versionText;
    private SharedPreferences preferences;
    private String firstTimeFlag;


    /**
     * The adapter is built around the empty optionsList before any view exists. loadOptions later
     * passes it the real entries.
     */
    public OptionsPrivateFragment() {
        // Required public no-argument constructor
        adapter = new OptionsPrivateAdapter(this, optionsList);
        gson = new Gson();

    }


    /**
     * The argument Bundle is empty, so every key read in onCreate falls back to 0 or null.
     */
    public static OptionsPrivateFragment newInstance() {

        OptionsPrivateFragment fragment = new OptionsPrivateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Installs the tap listener and the scroll listener. loadOptions calls this once per
     * onCreateView, on a newly found RecyclerView.
     */
    private void setupRecyclerView(List list) {
        adapter.setListener(new BeneficiaryItemListener() {

            @Override
            public void onBeneficiarySelected(int position) {

                // Ignore taps that come less than a second after the previous one
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }



                lastPosition = position;
                // Only the field is reassigned here. The adapter keeps its own reference to the
                // list.
                optionsList = list;

                Bundle eventBundle = new Bundle();

                eventBundle.putString("VIEW", "HOME PRIVATE");

                SharedPreferences preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                String phone = preferences.getString("phone", null);

                if (phone != null){
                    eventBundle.putDouble("PHONE_USER", Double.parseDouble(phone.trim()));
                }

                eventBundle.putString("DEVICE", getString(StringResources.sourceDevice));

                // Each accepted option tap logs the home visit event before any navigation, so a
                // tap counts even if openOption does nothing for that position. userData can be
                // null here when no stored user was found.
                AnalyticsTracker.tagEvent(((MainPrivateActivity)requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), AnalyticsTracker.SCREEN_HOME_PRIVATE, null, userData);



                // The switch in openOption decides the action from the position alone.
                openOption(position, optionsList);

                // The timestamp is stored only after the event and the navigation calls return.
                lastClickTime = SystemClock.elapsedRealtime();


            }

        });

        //llamamos el adaptador en el RecyclerView
        recyclerView.setAdapter(adapter);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The arrows follow the visible window, and the first matching check wins. Example
                // with 7 items and 4 visible: first visible 0 hides the up arrow; first visible 3
                // gives 3 + 4 >= 7, so only the up arrow shows; first visible 1 gives 5 < 7, so
                // both show.
                if (firstVisibleItemPosition == 0) {
                    scrollUpButton.setVisibility(View.GONE);
                    scrollDownButton.setVisibility(View.VISIBLE);
                } else if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount) {
                    scrollUpButton.setVisibility(View.VISIBLE);
                    scrollDownButton.setVisibility(View.GONE);
                } else {
                    scrollUpButton.setVisibility(View.VISIBLE);
                    scrollDownButton.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    /**
     * The seven entries are added in a fixed order with ids 1 to 7, so adapter positions 0 to 6
     * match the cases in openOption. This method uses recyclerView, so it has to run after
     * findViewById has set it.
     */
    private void loadOptions() {


        options = new ArrayList<>();
        options.add(new Options(1, "AGENDAMIENTO DE CITAS", getResources().getString(R.string.icon_scheduling)));
        options.add(new Options(2, "DIRECTORIO MÉDICO", getResources().getString(R.string.icon_directory)));
        options.add(new Options(3, "CARNÉ DIGITAL", getResources().getString(R.string.icon_carne)));
        options.add(new Options(4, "NÚMEROS DE EMERGENCIA", getResources().getString(R.string.icon_emergency_number)));
        options.add(new Options(5, "CONTENIDOS DE SALUD ", getResources().getString(R.string.icon_articles_health)));
        options.add(new Options(6, "BENEFICIOS ", getResources().getString(R.string.icon_benefit)));
        options.add(new Options(7, "SINIESTROS AUTOS", getResources().getString(R.string.icon_claims)));

        adapter.setOptions(options);
        adapter.notifyDataSetChanged();

        setupRecyclerView(options);

        //llamamos al layoutManager
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        //agregamos el layoutManager en el recycler
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.setAdapter(adapter);
        // This tells RecyclerView that changes in its content do not change its own size.
        recyclerView.setHasFixedSize(true);

    }

    /**
     * Needs welcomeText to be found already, which is why onCreateView calls this after its
     * findViewById calls. With no stored user, the welcome text keeps whatever the layout gives
     * it.
     */
    private void loadUserData() {

        userData = TimeoutManager.getUserName(getContext());

        if (userData != null) {
            welcomeText.setText(General.capitalizeWords(userData.nombres));
        }

    }


    /**
     * Maps an adapter position to a MainPrivateActivity call, where the position equals the entry
     * id minus 1. Here position 2 opens the health card. Positions outside 0 to 6 reach the
     * default and do nothing.
     */
    private void openOption(int position, List opcionList) {

        switch (position) {
            case 0:
                ((MainPrivateActivity) requireActivity()).openSchedule();
                break;
            case 1:
                ((MainPrivateActivity) requireActivity()).checkLocationPermission();

                break;
            case 2:
                ((MainPrivateActivity) requireActivity()).openHealtCard();
                break;
            case 3:
                ((MainPrivateActivity) requireActivity()).openEmergencyNumbers();
                break;
            // Positions 4 and 5 open fixed web pages in the activity's web view.
            case 4:
                ((MainPrivateActivity) requireActivity()).openWebview("https://portal.example/salud");
                break;

            case 5:
                ((MainPrivateActivity) requireActivity()).openWebview("https://portal.example/web/my-account/beneficios");
                break;
            case 6:
                ((MainPrivateActivity) requireActivity()).openClaims();
                break;
            default:
                break;
        }


    }

    /**
     * This does nothing without userData and needs a non-null listener. The listener is cleared in onDetach, so this
     * works only while the fragment is attached. The pushed fragment gets its names under the keys
     * "NOMBRES" and "APELLIDOS".
     */
    private void openUserData(){
        if (userData == null) {
            return;
        }
        Fragment fragmentToLoad = UserDataFragment.newInstance();
        Bundle b = new Bundle();
        b.putString("NOMBRES", userData.nombres);
        b.putString("APELLIDOS", userData.apellidos);
        fragmentToLoad.setArguments(b);
        // The host receives the new fragment under the tag "userDataFragment".
        listener.onPushNewFragment(fragmentToLoad, "userDataFragment");
    }


    /**
     * This replaces the listener set in onAttach. onDetach clears it either way.
     */
    public void setListener(FragmentInteractionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This returns the same fragment-scoped view model that onCreateView already obtained.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        GeneralCore.hideSoftKeyboard(getActivity());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // openUserData pushes through this listener. A host without the interface makes attach
        // fail with a RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onClick(View v) {


        // A rejected click does not refresh the timestamp, so the window counts from the last
        // accepted tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();


        if (id == ItemIds.scrollUpButton) {
            recyclerView.scrollToPosition(0);


        } else if (id == ItemIds.scrollDownButton) {

            // With the seven entries from loadOptions, this scrolls to position 6.
            recyclerView.scrollToPosition(options.size() - 1);

        } else if (id == ItemIds.helpButton) {
            ((MainPrivateActivity) requireActivity()).callNumber("#555");

        } else if (id == ItemIds.logoutButton) {
            ((MainPrivateActivity) requireActivity()).openAssistance();

        } else if (id == ItemIds.profileButton) {
            // openUserData returns early when no stored user was loaded, so this click may do
            // nothing.
            openUserData();

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance always sets a Bundle, so this branch runs for fragments created through it.
        if (getArguments() != null) {

            companyId = getArguments().getInt("companyId");
            // The key read here is "OptionsPrivateFragment", which newInstance never stores, so
            // tag stays null for fragments made there.
            tag = getArguments().getString("OptionsPrivateFragment");
            companyName = getArguments().getString("companyName");


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View layout = inflater.inflate(LayoutIds.fragmentOptionsPrivate, container, false);
        // The bound fields are still assigned by findViewById below. The Unbinder is kept so
        // onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, layout);

        //instancia de viewModel
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        recyclerView = layout.findViewById(ItemIds.optionsRecycler);
        helpButton = layout.findViewById(ItemIds.helpButton);
        logoutButton = layout.findViewById(ItemIds.logoutButton);
        scrollDownButton = layout.findViewById(ItemIds.scrollDownButton);
        scrollUpButton = layout.findViewById(ItemIds.scrollUpButton);

        ViewGroup mainLayout = layout.findViewById(ItemIds.mainLayout);


        versionText = layout.findViewById(ItemIds.versionText);

        welcomeText = layout.findViewById(ItemIds.welcomeText);

        profileButton = layout.findViewById(ItemIds.profileButton);


        helpButton.setOnClickListener(this);

        logoutButton.setOnClickListener(this);
        scrollUpButton.setOnClickListener(this);
        scrollDownButton.setOnClickListener(this);

        // Routes profile clicks into onClick, where they pass through the shared one-second
        // throttle.
        profileButton.setOnClickListener(this);


        // loadOptions runs before loadUserData, and both need the views found above.
        loadOptions();

        loadUserData();



        // When SERVIDOR_ENUSO is exactly "P", only the version name shows. Any other value is
        // appended capitalized after a dash.
        if (ConstantListCore.SERVIDOR_ENUSO.equals("P")) {
            versionText.setText(String.format("Versión %s", AppInfo.getVersionName(getContext(), getActivity())));
        } else {
            versionText.setText(String.format("Versión %s - %s", AppInfo.getVersionName(getContext(), getActivity()), org.apache.commons.lang3.text.WordUtils.capitalize(ConstantListCore.SERVIDOR_ENUSO)));

        }

        // Reads the "primeraVez" flag that the other home fragment writes to MyPrefsFile. The two
        // lines below show the help button and the list whatever its value.
        preferences = requireActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        firstTimeFlag = preferences.getString("primeraVez", null);

            helpButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);


        return layout;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding for the view being destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, openUserData would fail on the null listener, so the profile action works
        // only while the fragment is attached.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so this fragment receives bus events only while it is resumed.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);
    }

    private DialogActionListener dialogListener = new DialogActionListener() {


        @Override
        public void onDialogButtonClicked(DialogButtonType type, String tag, String text) {
            switch (tag) {
                default:
                    break;
            }
        }
    };


}
