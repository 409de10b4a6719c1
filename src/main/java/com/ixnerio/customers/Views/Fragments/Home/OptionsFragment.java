/*
 * Shows a horizontal row of seven fixed home options for MainActivity and sends each tap to a
 * matching action on that activity. onCreateView finds the views and makes this fragment their
 * click handler. It then calls loadOptions, which builds the list, gives it to the adapter and
 * installs the tap and scroll listeners before it sets the layout manager. One lastClickTime value
 * limits option taps and button clicks together to one accepted tap per second. The scroll
 * listener shows or hides the up and down arrows from the layout manager's visible range. The
 * version label and an analytics visit event are set each time the view is created.
 */
package com.ixnerio.customers.Views.Fragments.Home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Options;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.MainActivity;
import com.ixnerio.customers.Views.Fragments.Login.LogInFragment;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.AppInfo;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import adapters.OptionsAdapter2;

import listeners.BeneficiaryItemListener;
import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

public class OptionsFragment extends Fragment implements View.OnClickListener {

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
    private OptionsAdapter2 adapter;
    /**
     * Holds the adapter position of the last accepted option tap, written by the item listener.
     */
    private int lastPosition;
    /**
     * This list goes to the adapter in the constructor. The item listener later points the field
     * at the list given to setupRecyclerView, and that reassignment does not change the reference
     * the adapter already holds.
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
    private LogedUserData userData;
    /**
     * Holds the elapsedRealtime milliseconds of the last accepted tap. Option taps and button
     * clicks share it, so a tap on one blocks the other for a second. Example: an option tap
     * accepted at 5000 ms makes a button click at 5600 ms fail the check, because 600 < 1000.
     */
    private long lastClickTime = 0;

    /**
     * loadOptions creates this after setupRecyclerView has added the scroll listener. The listener
     * reads it only when scroll events arrive.
     */
    private LinearLayoutManager layoutManager;

    private ConstraintLayout firstTimeLayout;

    private TextView versionText;
    private Button actionButton;
    private SharedPreferences preferences;
    private String phone;

    /**
     * The adapter is built around the still-empty optionsList before any view exists, so
     * loadOptions only has to pass it the real entries.
     */
    public OptionsFragment() {
        // Required public no-argument constructor
        adapter = new OptionsAdapter2(this, optionsList);
        gson = new Gson();

    }


    /**
     * The argument Bundle is empty, so onCreate finds arguments but no keys in them: getInt gives
     * 0 and getString gives null.
     */
    public static OptionsFragment newInstance() {

        OptionsFragment fragment = new OptionsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Installs the option-tap listener and the scroll listener on the current recyclerView.
     * loadOptions calls this once per onCreateView, and each call works on a newly found
     * RecyclerView.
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
                // Only the field is reassigned here. The adapter keeps the list it was given
                // through setOptions.
                optionsList = list;
                openOption(position);
                // The timestamp is stored only after openOption returns. An exception thrown by
                // the activity call leaves the throttle unchanged.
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
                // The layout manager supplies all three values. getChildCount counts only the
                // attached, on-screen item views.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The checks run in order and the first match wins. Example with 7 items and 3
                // visible: first visible 0 shows only the down arrow; first visible 4 gives 4 + 3
                // >= 7, so only the up arrow shows; first visible 2 gives 5 < 7, so both show.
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
     * The seven entries are added in a fixed order with ids 1 to 7 and icon strings from
     * resources. Adapter positions 0 to 6 follow that order, and openOption switches on those
     * positions. This method touches recyclerView, so it has to run after findViewById has set it.
     */
    private void loadOptions() {


        options = new ArrayList<>();
        options.add(new Options(1, "AGENDAMIENTO DE CITAS", getResources().getString(R.string.icon_scheduling)));
        options.add(new Options(2, "DIRECTORIO MÉDICO", getResources().getString(R.string.icon_directory)));
        options.add(new Options(3, "CARNÉ DIGITAL", getResources().getString(R.string.icon_carne)));
        options.add(new Options(4, "NÚMEROS DE EMERGENCIA", getResources().getString(R.string.icon_emergency_number)));
        options.add(new Options(5, "CONTENIDOS DE SALUD ", getResources().getString(R.string.icon_articles_health)));
        options.add(new Options(6, "BENEFICIOS", getResources().getString(R.string.icon_benefit)));
        options.add(new Options(7, "SINIESTROS AUTOS", getResources().getString(R.string.icon_claims)));

        // The adapter receives the entries before the layout manager exists, so the first layout
        // already has all seven items.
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
     * Maps an adapter position to a MainActivity call, where the position equals the entry id
     * minus 1. Example: a tap on "NÚMEROS DE EMERGENCIA" (id 4) arrives as position 3 and opens
     * the emergency numbers. The cast throws ClassCastException if the host is not a MainActivity.
     */
    private void openOption(int position) {

        final LogInFragment logInFragment = LogInFragment.newInstance();

        switch (position) {
            case 0:
                ((MainActivity) requireActivity()).openSchedule();
                break;
            case 1:
                ((MainActivity) requireActivity()).checkLocationPermission();
                break;
            // On this screen the digital card entry (position 2) opens the login flow.
            case 2:
                ((MainActivity) requireActivity()).openLogin();
                break;
            case 3:
                ((MainActivity) requireActivity()).openEmergencyNumbers();
                break;
            // Positions 4 and 5 open fixed web pages in the activity's web view.
            case 4:
                ((MainActivity) requireActivity()).openWebview("https://portal.example/salud");
                break;

            case 5:
                ((MainActivity) requireActivity()).openWebview("https://portal.example/web/my-account/beneficios");
                break;
            case 6:
                ((MainActivity) requireActivity()).openClaims();
                break;
            case 7:
                ((MainActivity) requireActivity()).openWebview("https://portal.example/descargar-soat");
                break;
            default:

                break;
        }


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
        // ViewModelProvider(this) returns the instance already stored for this fragment, so this
        // call and the one in onCreateView get the same view model.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        GeneralCore.hideSoftKeyboard(getActivity());

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement FragmentInteractionListener makes attach fail with a
        // RuntimeException.
        if (context instanceof FragmentInteractionListener) {
            listener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onClick(View v) {


        // A rejected click does not refresh the timestamp, so the one-second window always counts
        // from the last accepted tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();


        if (id == ItemIds.scrollUpButton) {
            recyclerView.scrollToPosition(0);


        } else if (id == ItemIds.scrollDownButton) {

            // The target is the last index. With the seven entries from loadOptions, that is
            // position 6.
            recyclerView.scrollToPosition(options.size() - 1);


        } else if (id == ItemIds.helpButton) {
            ((MainActivity) requireActivity()).dialPhone("#555");

        } else if (id == ItemIds.logoutButton) {
            ((MainActivity) requireActivity()).openAssistance();

        }
        else if (id == ItemIds.firstTimeLayout){
            // This click dismisses the first-time overlay and shows the list and help button. It
            // then saves "primeraVez" = "ok" in MyPrefsFile.
            firstTimeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            helpButton.setVisibility(View.VISIBLE);

            //Update shared preferences to do not show firs time dialog again
            SharedPreferences.Editor editor = requireActivity().getApplicationContext().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("primeraVez", "ok");
            editor.apply();
        }
        else if (id == ItemIds.actionButton){
            ((MainActivity) requireActivity()).openLogin();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance always sets a Bundle, so this branch runs for fragments created through it.
        if (getArguments() != null) {

            companyId = getArguments().getInt("companyId");
            tag = getArguments().getString("TAG");
            companyName = getArguments().getString("companyName");


        }

        // The stored user is read once per fragment creation and passed to the analytics event in
        // onCreateView.
        userData = TimeoutManager.getUserName(getContext());


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View layout = inflater.inflate(LayoutIds.fragmentOptions, container, false);
        // The bound fields in this class are still assigned by findViewById below. The Unbinder is
        // kept so onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, layout);

        //instancia de viewModel
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        recyclerView = layout.findViewById(ItemIds.optionsRecycler);
        helpButton = layout.findViewById(ItemIds.helpButton);
        logoutButton = layout.findViewById(ItemIds.logoutButton);
        scrollDownButton = layout.findViewById(ItemIds.scrollDownButton);
        scrollUpButton = layout.findViewById(ItemIds.scrollUpButton);

        ViewGroup mainLayout = layout.findViewById(ItemIds.mainLayout);

        firstTimeLayout = layout.findViewById(ItemIds.firstTimeLayout);

        versionText = layout.findViewById(ItemIds.versionText);

        actionButton = layout.findViewById(ItemIds.actionButton);


        helpButton.setOnClickListener(this);

        logoutButton.setOnClickListener(this);
        scrollUpButton.setOnClickListener(this);
        scrollDownButton.setOnClickListener(this);

        // loadOptions needs recyclerView and both arrow views, so it has to come after the
        // findViewById calls above.
        loadOptions();


        // When SERVIDOR_ENUSO is exactly "P", only the version name shows. Any other value is
        // appended after a dash with WordUtils.capitalize, which turns "qa" into "Qa".
        if (ConstantListCore.SERVIDOR_ENUSO.equals("P")) {
            versionText.setText(String.format("Versión %s", AppInfo.getVersionName(getContext(), getActivity())));
        } else {
            versionText.setText(String.format("Versión %s - %s", AppInfo.getVersionName(getContext(), getActivity()), org.apache.commons.lang3.text.WordUtils.capitalize(ConstantListCore.SERVIDOR_ENUSO)));

        }

        actionButton.setOnClickListener(this);

        firstTimeLayout.setOnClickListener(this);


        // Reads the stored phone from MyPrefsFile, the same file that holds the first-time flag.
        preferences = getActivity().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        phone = preferences.getString("phone", null);

        if (phone != null){
            double phoneNumber = Double.parseDouble(phone.trim());

        }

        // Logs a home-screen visit each time the view is created. This call also requires the host
        // to be a MainActivity.
        AnalyticsTracker.tagEvent(((MainActivity)requireActivity()).getAnalytics(), "evt_General_visited_view", getContext(), AnalyticsTracker.SCREEN_HOME, null, userData);


        return layout;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView for the view being destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets the detached host be released.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration is paired with onResume, so this fragment receives bus events only while it
        // is resumed.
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
