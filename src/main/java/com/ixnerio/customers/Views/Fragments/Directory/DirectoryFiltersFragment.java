/*
 * Drives a directory search form made of a free-text field and four chained spinners for plan,
 * city, specialty and service. The chosen ids and the option lists live in the hosting
 * DirectoryNewActivity, so they outlast this view. setupFilters fills plans from Room. Choosing a
 * plan requests cities, which arrive on the event bus in validateCities. Choosing a city requests
 * filtered services, and a POST_CATEGORIES_SUCCESS string event fills specialties from Room;
 * choosing a specialty reads services from Room directly. A spinner acts on a selection only after
 * a touch arms its open flag, and any upper choice first clears every spinner below it.
 */
package com.ixnerio.customers.Views.Fragments.Directory;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Categories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.City;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetCities;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetFilters;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.PlanCategories;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ResponsePostCities;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import adapters.LabeledSpinnerAdapter;

import logging.AppLogger;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

/**
 * The host must be a DirectoryNewActivity, because almost every method casts requireActivity() to
 * it, and it must also implement FragmentInteractionListener, which onAttach enforces.
 */
public class DirectoryFiltersFragment extends Fragment implements View.OnClickListener{

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as the fragment
     * instance rather than the activity.
     */
    private Axa_ViewModel viewModel;

    private EditText searchEditText;
    private TextView searchTextView;
    private AppCompatSpinner planSpinner;
    private AppCompatSpinner citySpinner;
    private AppCompatSpinner specialtySpinner;
    private AppCompatSpinner serviceSpinner;
    private TextView clearFiltersButton;
    private Button searchButton;
    private LinearLayout loadingLayout;
    private TextView planLabel;
    private TextView cityLabel;
    private TextView specialtyLabel;

    private FirebaseAnalytics firebaseAnalytics;
    private LogedUserData loggedUser;

    private FragmentInteractionListener interactionListener;

    /**
     * These are fields of the fragment, not of the view, so onCreateView reuses the existing
     * adapters and their items when the view is rebuilt. Item 0 of each is always the default
     * label, and indexes 1..n map to list entries 0..n-1.
     */
    private LabeledSpinnerAdapter planAdapter, cityAdapter, specialtyAdapter, serviceAdapter;

    /**
     * Each id in the chain copies the one before it, so all four "none" ids are 0. Zero is the
     * value the activity and the code below use for "nothing selected".
     */
    private Integer
            noneId = 0, noneCityId = noneId, noneSpecialtyId = noneCityId, noneServiceId = noneSpecialtyId;

    /**
     * The text shown as item 0 of every spinner and used as its placeholder label.
     */
    private String
            defaultPlanLabel = "Selecciona"
            , defaultCityLabel = "Selecciona"
            , defaultSpecialtyLabel = "Selecciona"
            , defaultServiceLabel = "Selecciona";

    /**
     * Java evaluates the nested assignment first, so isUpdating and defaultFlag both start as
     * false.
     */
    private Boolean isUpdating;
    private Boolean defaultFlag = isUpdating = false;

    /**
     * Local copies of the activity's current ids, all starting at 0. The populate methods compare
     * these against list ids to restore the previous selection, and the on*Selected handlers
     * compare them to detect a real change.
     */
    private Integer
            selectedPlanId = noneServiceId
            , selectedCityId = noneServiceId
            , selectedSpecialtyId = noneServiceId
            , selectedServiceId = noneServiceId;

    /**
     * Armed by spinnerTouchListener on ACTION_DOWN and cleared after one handled selection.
     * onItemSelected ignores any selection while its flag is false, so setSelection calls made by
     * code do not start requests.
     */
    private Boolean
            openPlanPicker = defaultFlag
            , openCityPicker = defaultFlag
            , openSpecialtyPicker = defaultFlag
            , openServicePicker = defaultFlag;

    /**
     * Elapsed-realtime timestamp of the last accepted click, used by onClick to drop repeated
     * taps.
     */
    private long lastClickTime = 0;

    /**
     * Passed to SessionTimeOut in onCreateView as the callback origin for the session timer.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();

    /**
     * Every dialog shown by this fragment uses the callback id "generalId". Pressing its button
     * therefore always ends with the loading overlay hidden, even when the failure path did not
     * hide it first.
     */
    private DialogActionListener dialogCallback = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType eventKey, String callbackID, String dataReceived) {
            switch (callbackID){
                case "generalId":
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public DirectoryFiltersFragment(){}

    /**
     * Attaches an empty argument Bundle. The fragment reads no arguments; all of its state comes
     * from the host activity.
     */
    public static DirectoryFiltersFragment newInstance() {
        DirectoryFiltersFragment fragment = new DirectoryFiltersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds views, creates or reuses the four adapters, starts the session timer for a logged-in
     * user and logs the directory visit. It does not load any data; that happens in setupFilters,
     * called from onActivityCreated once the activity exists.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(LayoutIds.fragment_directory_filters, container, false);
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        searchEditText = view.findViewById(ItemIds.edit_search);
        searchTextView = view.findViewById(ItemIds.text_search);
        planSpinner = view.findViewById(ItemIds.spinner_plan);
        citySpinner = view.findViewById(ItemIds.spinner_city);
        specialtySpinner = view.findViewById(ItemIds.spinner_specialty);
        serviceSpinner = view.findViewById(ItemIds.spinner_service);
        clearFiltersButton = view.findViewById(ItemIds.button_clear_filters);
        searchButton = view.findViewById(ItemIds.button_search);
        loadingLayout = view.findViewById(ItemIds.layout_loading);
        planLabel = view.findViewById(ItemIds.text_plan_label);
        cityLabel = view.findViewById(ItemIds.text_city_label);
        specialtyLabel = view.findViewById(ItemIds.text_specialty_label);

        //validate if user is logged
        if (TimeoutManager.isLogedUser(getContext())){
            //get user for tag string
            loggedUser    = TimeoutManager.getUserName(getContext());
            // Only runs for a logged-in user. loggedUser therefore stays null for guests and is
            // passed as null to AnalyticsTracker.tagEvent below.
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, getContext());
        }

        // A null check keeps an adapter created by an earlier view, so a rebuilt view shows the
        // same items without reloading.
        if (planAdapter == null){
            planAdapter = new LabeledSpinnerAdapter(getContext(), LayoutIds.item_spinner, new ArrayList<String>());
            planAdapter.setDefaultLabel(defaultPlanLabel);
        }
        planSpinner.setAdapter(planAdapter);

        if (cityAdapter == null){
            cityAdapter = new LabeledSpinnerAdapter(getContext(), LayoutIds.item_spinner, new ArrayList<String>());
            cityAdapter.setDefaultLabel(defaultCityLabel);
        }
        citySpinner.setAdapter(cityAdapter);

        if (specialtyAdapter == null){
            specialtyAdapter = new LabeledSpinnerAdapter(getContext(), LayoutIds.item_spinner, new ArrayList<String>());
            specialtyAdapter.setDefaultLabel(defaultSpecialtyLabel);
        }
        specialtySpinner.setAdapter(specialtyAdapter);

        if (serviceAdapter == null){
            serviceAdapter = new LabeledSpinnerAdapter(getContext(), LayoutIds.item_spinner, new ArrayList<String>());
            serviceAdapter.setDefaultLabel(defaultServiceLabel);
        }
        serviceSpinner.setAdapter(serviceAdapter);

        //region OnClickListeners
        searchButton.setOnClickListener(this);
        clearFiltersButton.setOnClickListener(this);
        searchTextView.setOnClickListener(this);

        // Every keystroke re-evaluates the hint labels and the search button. Passing
        // searchEditText selects the edit_search branch of updateSpinnerStates. setText calls in
        // setupFilters and onResume also fire this watcher.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSpinnerStates(searchEditText);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //endregion

        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsTracker.PARAM_SECTION, AnalyticsTracker.SECTION_DIRECTORY);
        bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        // Relies on firebaseAnalytics having been set in onCreate, which the fragment lifecycle
        // always runs before onCreateView.
        firebaseAnalytics.logEvent("tag_directorio", bundle);

        //add tag google Analytics
        AnalyticsTracker.tagEvent(this.getmFirebaseAnalytics(), "evt_General_visited_view", getContext(), AnalyticsTracker.SCREEN_DIRECTORY, null, loggedUser);

        // A second lookup on the same owner returns the view model instance already stored for
        // this fragment.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        return view;
    }

    /**
     * Receives category request events to update the services list or show an error dialog.
     */
    @Subscribe
    public void validateCategories(final String eventString) {
        // Switches to the UI thread because the handler touches spinners and dialogs, and the bus
        // delivers on whatever thread posts the event. Any String posted on the bus reaches this
        // method, and unknown strings fall to the default case.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (eventString) {
                    case "POST_CATEGORIES_SUCCESS":
                        //Get Current PlanID
                        Integer planId = ((DirectoryNewActivity)requireActivity()).getPlanId();
                        //Create ObjectGetFilters to request local data
                        ObjectGetFilters objectGetFilters = new ObjectGetFilters();
                        // The current plan id is sent as the only category filter. directoryId and
                        // organizationId are fixed at 1, the same values used in requestCities and
                        // requestServices.
                        List<Integer> categories = new ArrayList<>();
                        categories.add(planId);
                        //Set category ID as categories list
                        objectGetFilters.includeCategoryIds = categories;
                        objectGetFilters.directoryId = 1;
                        objectGetFilters.organizationId = 1;
                        //Request data to Room
                        List<Categories> listServicesByCategory = viewModel.getServicesByCategory(objectGetFilters, true);
                        // On an empty or null result the activity's list keeps whatever it held
                        // before. populateSpecialties below still runs and rebuilds the spinner
                        // from that list.
                        if (listServicesByCategory != null && listServicesByCategory.size() > 0){
                            //Applies default sort by name
                            Collections.sort(listServicesByCategory, new Comparator<Categories>() {
                                @Override
                                public int compare(Categories lhs, Categories rhs) {
                                    // String.compareTo orders by UTF-16 code units, so uppercase
                                    // names sort before lowercase ones and accented letters sort
                                    // after unaccented ones.
                                    return lhs.name.compareTo(rhs.name);
                                }
                            });
                            //Sets Result in EntityObject
                            ((DirectoryNewActivity)requireActivity()).setCitiesList(listServicesByCategory);
                        } else {
                            AppLogger.e("No se obtuvieron servicios desde Room");
                        }
                        //Populate Specialties in spinner
                        populateSpecialties();
                        // Calls populateSpecialties, which reads getCitiesList, so the sorted
                        // Categories stored through setCitiesList become the specialty options.
                        break;
                    // Both category failure keys hide the overlay and show the service-unavailable
                    // dialog.
                    case "POST_CATEGORIES_ERROR":
                    case "POST_CATEGORIES_FAIL":
                        hideLoading();
                        General.showDialog(
                                getContext(),
                                getActivity(),
                                getString(R.string.servicio_no_disponible),
                                "generalId",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "", dialogCallback
                        );
                        break;
                    // City failures can also arrive as plain strings; they show the network
                    // dialog, and its button hides the overlay through dialogCallback.
                    case "POST_CITIES_ERROR":
                    case "POST_CITIES_FAIL":
                        General.showDialog(
                                getContext(),
                                getActivity(),
                                "Verifica tu conexión de red",
                                "generalId",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "", dialogCallback
                        );
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Receives ResponsePostCities to evaluate changes on CitiesList
     */
    @Subscribe
    public void validateCities(ResponsePostCities resonseCities) {
        // The bus matches this handler by the ResponsePostCities type. Unlike validateCategories
        // it does not switch threads, so it runs on the thread that posts the event.
        switch (resonseCities.message) {
            case "POST_CITIES_SUCCESS":
                //Store data on Entity Object
                if (resonseCities.listCities != null && resonseCities.listCities.size() > 0){
                    //Applies default sort by name
                    Collections.sort(resonseCities.listCities, new Comparator<City>() {
                        @Override
                        public int compare(City lhs, City rhs) {
                            // Sorts the received list in place by cityName before it is stored on
                            // the activity.
                            return lhs.cityName.compareTo(rhs.cityName);
                        }
                    });
                    //Sets Result in EntityObject
                    ((DirectoryNewActivity)requireActivity()).setServicesList(resonseCities.listCities);
                    //Populate Cities in spinner
                    populateCities();
                } else {
                    // An empty or null list hides the overlay and leaves the city spinner as it
                    // was, which after a plan change is only the default item.
                    AppLogger.e("No se obtuvieron ciudades desde Room");
                    hideLoading();
                }
                break;
            case "POST_CITIES_ERROR":
            case "POST_CITIES_FAIL":
                General.showDialog(
                        getContext(),
                        getActivity(),
                        "Verifica tu conexión de red",
                        "generalId",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "", dialogCallback
                );
                break;

            default:
                break;
        }
    }


    /**
     * Loads the services of the selected speciality
     */
    private void requestCategories() {
        //Show loading message
        loadingLayoutShow();
        //Get Current Speciality ID
        int specialityId = ((DirectoryNewActivity)requireActivity()).getSpecialityId();
        // Nothing is read from Room when no specialty is chosen (id 0).
        if (specialityId != 0) {
            //User only could get all categories data if there's a speciality ID Selected
            //Get the filtered list from Room
            List<Categories> filteredCategories = viewModel.getSpecialtiesById(specialityId);
            if (filteredCategories != null && filteredCategories.size() > 0){
                // Reads the activity's id again after the query. If it is 0 by then, an empty list
                // is stored and the spinner keeps only its default item.
                if (((DirectoryNewActivity)requireActivity()).getSpecialityId() != 0) {
                    //Applies default sort by name
                    Collections.sort(filteredCategories, new Comparator<Categories>() {
                        @Override
                        public int compare(Categories lhs, Categories rhs) {
                            return lhs.name.compareTo(rhs.name);
                        }
                    });
                    //If there's any results set the list
                    ((DirectoryNewActivity)requireActivity()).setPlansList(filteredCategories);
                } else {
                    //If there's no specialityId the list it's cleaned to keep default 'Select' option
                    ((DirectoryNewActivity)requireActivity()).setPlansList(new ArrayList<Categories>());
                }
                //Populate Services in Spinner
                populateServices();
            } else {
                // On an empty result the overlay is hidden and the service spinner is left
                // unchanged.
                AppLogger.e("NO SE OBTUVIERON ESPECIALIDADES POR ESTE SERVICIO");
                hideLoading();
            }
        }
    }

    /**
     * Request a new Cities data from service
     */
    private void requestCities() {
        //Show loading message
        loadingLayoutShow();
        //Get current Plan ID
        Integer planId = ((DirectoryNewActivity)requireActivity()).getPlanId();
        // Nothing is requested while no plan is chosen (id 0).
        if (planId != 0) {
            ObjectGetCities objectGetCities = new ObjectGetCities();
            List<Integer> categories = new ArrayList<>();
            categories.add(planId);
            objectGetCities.includeCategoryIds = categories;
            objectGetCities.directoryId = 1;
            objectGetCities.organizationId = 1;
            // Asynchronous request. Its result comes back through the event bus as a
            // ResponsePostCities, handled by validateCities; "POST_CITIES_FAIL" is the key passed
            // for the failure case.
            viewModel.requestCities(objectGetCities, "POST_CITIES_FAIL", getActivity());
        }
    }

    /**
     * Requests the specialities for the selected plan and city
     */
    private void requestServices() {
        //Show loading message
        loadingLayoutShow();
        // Both the plan and the city must be chosen. With either at 0 no request is made.
        Integer planId = ((DirectoryNewActivity)requireActivity()).getPlanId();
        Integer cityCode = ((DirectoryNewActivity)requireActivity()).getCityCode();
        if (planId != 0 && cityCode != 0) {
            ObjectGetFilters objectGetFilters = new ObjectGetFilters();
            List<Integer> categories = new ArrayList<>();
            categories.add(planId);
            objectGetFilters.includeCategoryIds = categories;
            objectGetFilters.directoryId = 1;
            objectGetFilters.organizationId = 1;
            // The city code narrows this request, unlike the plan-only filter built in
            // validateCategories.
            objectGetFilters.cityCode = cityCode;
            viewModel.requestFilteredServices(objectGetFilters, true, getActivity());
        }
    }

    /**
     * Loads the Plans list from Room
     */
    private void loadPlansFromRoom() {
        //Show loading message
        loadingLayoutShow();
        //Loads the list from Room via ViewModel
        List<PlanCategories> palnsLoadedFromRoom = viewModel.getStoredSchedules(true);
        //Hide Loading Dialog before any action
        hideLoading();
        // The overlay is already hidden here. An empty result only logs and leaves the plan
        // spinner with its existing items.
        if (palnsLoadedFromRoom != null && palnsLoadedFromRoom.size() > 0){
            //Result has been received
            ((DirectoryNewActivity)requireActivity()).setSpecialitiesList(palnsLoadedFromRoom);
            // The PlanCategories are stored through setSpecialitiesList, and populatePlans reads
            // them back through getSpecialitiesList to build the plan spinner.
            populatePlans();
        } else {
            //Result identified as empty
            AppLogger.e("NO SE FILTRARON PLANES DESDE ROOM");
        }
    }

    /**
     * Request the set up of last filter set by user
     */
    private void setupFilters() {
        //Get current IDs
        selectedPlanId = ((DirectoryNewActivity)requireActivity()).getPlanId();
        // Copies all four ids from the activity before loading plans, so populatePlans can move
        // the plan spinner back to the stored plan.
        selectedCityId = ((DirectoryNewActivity)requireActivity()).getCityCode();
        selectedSpecialtyId = ((DirectoryNewActivity)requireActivity()).getSpecialityId();
        selectedServiceId = ((DirectoryNewActivity)requireActivity()).getServiceId();

        General.hideKeyboard(getActivity());

        // Only the plan list is reloaded here. The city, specialty and service adapters keep
        // whatever items they already hold.
        loadPlansFromRoom();
        //Reset Listeners
        planSpinner.setOnItemSelectedListener(itemSelectedListener);
        citySpinner.setOnItemSelectedListener(itemSelectedListener);
        specialtySpinner.setOnItemSelectedListener(itemSelectedListener);
        serviceSpinner.setOnItemSelectedListener(itemSelectedListener);

        // The touch listener arms the open flags that itemSelectedListener checks before it
        // handles a selection.
        planSpinner.setOnTouchListener(spinnerTouchListener);
        citySpinner.setOnTouchListener(spinnerTouchListener);
        specialtySpinner.setOnTouchListener(spinnerTouchListener);
        serviceSpinner.setOnTouchListener(spinnerTouchListener);

        // Restores the saved search text. This fires the TextWatcher, which recomputes the labels
        // and the search button.
        searchEditText.setText(((DirectoryNewActivity)requireActivity()).getSearchText());
        // Resets the flag even though no set-to-true happens in this method.
        isUpdating = false;
    }

    /**
     * Clears every spinner that depends on the one identified by origenId. For example,
     * spinner_plan clears city, specialty and service; spinner_city clears specialty and service;
     * spinner_specialty clears service only. Any other id, including spinner_service, clears
     * nothing.
     */
    private void resetDependentSpinners(int origenId){
        // Set for the whole clearing pass and reset at the end.
        isUpdating = true;

        boolean cleanCity = false;
        boolean cleanSpeciality = false;
        boolean cleanService = false;

        // Each flag set here implies the ones after it, following the chain plan, city, specialty,
        // service.
        if (origenId == ItemIds.spinner_plan) {
            cleanCity = true;
            cleanSpeciality = true;
            cleanService = true;
        } else if (origenId == ItemIds.spinner_city) {
            cleanSpeciality = true;
            cleanService = true;
        } else if (origenId == ItemIds.spinner_specialty){
            cleanService = true;
        }

        if (cleanCity) {
            // Empties the items, restores the default label and selects position 0. On the
            // activity side it zeroes the city code and empties its services list, which is where
            // City entries are stored.
            cityAdapter.setItems(new ArrayList<String>());
            cityAdapter.notifyDataSetChanged();
            cityAdapter.setDefaultLabel(defaultCityLabel);
            //Set Adapter values
            cityAdapter.setSelectedPosition(0);
            // A second notify so the spinner redraws after the selected position changes.
            cityAdapter.notifyDataSetChanged();
            //Update entity data
            ((DirectoryNewActivity)requireActivity()).setCityCode(0);
            ((DirectoryNewActivity)requireActivity()).setServicesList(new ArrayList<City>());
            //Update UI Ids
            selectedCityId = 0;
        }

        // Zeroes the specialty id and empties the activity's cities list, which holds the
        // specialty Categories.
        if (cleanSpeciality) {
            specialtyAdapter.setItems(new ArrayList<String>());
            specialtyAdapter.notifyDataSetChanged();
            specialtyAdapter.setDefaultLabel(defaultSpecialtyLabel);
            //Set Adapter values
            specialtyAdapter.setSelectedPosition(0);
            specialtyAdapter.notifyDataSetChanged();
            //Update entity data
            ((DirectoryNewActivity)requireActivity()).setSpecialityId(0);
            ((DirectoryNewActivity)requireActivity()).setCitiesList(new ArrayList<Categories>());
            //Update UI Ids
            selectedSpecialtyId = 0;
        }

        // Zeroes the service id and empties the activity's plans list, which holds the service
        // Categories.
        if (cleanService) {
            serviceAdapter.setItems(new ArrayList<String>());
            serviceAdapter.notifyDataSetChanged();
            serviceAdapter.setDefaultLabel(defaultServiceLabel);
            //Set Adapter values
            serviceAdapter.setSelectedPosition(0);
            serviceAdapter.notifyDataSetChanged();
            //Update entity data
            ((DirectoryNewActivity)requireActivity()).setServiceId(0);
            ((DirectoryNewActivity)requireActivity()).setPlansList(new ArrayList<Categories>());
            //Update UI Ids
            selectedServiceId = 0;
        }

        // From here on, selection handling runs normally again.
        isUpdating = false;
    }

    /**
     * Populate Cities list in spinner
     */
    public void populateCities() {

        // Hides the overlay first, so it is gone even when the list is empty.
        hideLoading();

        // The City entries stored by validateCities through setServicesList.
        ArrayList<City> cities = ((DirectoryNewActivity)requireActivity()).getServicesList();
        ArrayList<String> cityNames = new ArrayList<String>();
        Integer selectedPosition = 0;

        // Index 0 is always the default label, which shifts every city by one position.
        cityNames.add(defaultCityLabel);

        // Example: cities [A code 5, B code 9] with selectedCityId 9 give the names [Selecciona,
        // A, B] and selectedPosition 2.
        for (int i = 0; i < cities.size(); i++) {
            cityNames.add(cities.get(i).cityName);

            // Compares primitive ints through intValue. If several cities shared a code, the last
            // match would win.
            if (cities.get(i).cityCode == selectedCityId.intValue()){
                selectedPosition = i + 1;
            }
        }
        // The adapter takes the new list before the spinner moves, so the restored position points
        // at the right entry.
        cityAdapter.setItems(cityNames);
        cityAdapter.notifyDataSetChanged();

        // A selection of 0 is left alone, so a city that is no longer in the list shows the
        // default label. The spinner's setSelection does not start a request unless openCityPicker
        // is armed.
        if (selectedPosition != 0){
            citySpinner.setSelection(selectedPosition);
        }
    }

    /**
     * Populate Services list in spinner
     */
    public void populateServices() {

        // The same pattern as populateCities, reading the service Categories from the activity's
        // plans list.
        hideLoading();

        // The sorted services stored by requestCategories through setPlansList.
        ArrayList<Categories> services = ((DirectoryNewActivity)requireActivity()).getPlansList();

        ArrayList<String> serviceNames = new ArrayList<String>();
        Integer selectedPosition = 0;

        serviceNames.add(defaultServiceLabel);

        for (int i = 0; i < services.size(); i++) {
            serviceNames.add(services.get(i).name);

            // Finds the stored service id so the spinner can restore it. Position i + 1 accounts
            // for the default label at index 0.
            if (services.get(i).id == selectedServiceId.intValue()){
                selectedPosition = i + 1;
            }
        }
        serviceAdapter.setItems(serviceNames);
        serviceAdapter.notifyDataSetChanged();

        // Service selections do not trigger any further request, so restoring one here has no side
        // effect beyond the display.
        if (selectedPosition != 0){
            serviceSpinner.setSelection(selectedPosition);
        }
    }

    /**
     * Populate Plans list in spinner
     */
    public void populatePlans() {

        // Unlike the other populate methods, this one does not touch the overlay;
        // loadPlansFromRoom has already hidden it.
        ArrayList<PlanCategories> plans = ((DirectoryNewActivity)requireActivity()).getSpecialitiesList();
        ArrayList<String> planNames = new ArrayList<String>();
        Integer selectedPosition = 0;

        planNames.add( defaultPlanLabel);

        for (int i = 0; i < plans.size(); i++) {

            planNames.add(plans.get(i).name);

            // Matches on PlanCategories.id against selectedPlanId, which setupFilters copied from
            // the activity.
            if (plans.get(i).id == selectedPlanId.intValue()){
                selectedPosition = i + 1;
            }
        }
        planAdapter.setItems(planNames);
        planAdapter.notifyDataSetChanged();

        // Restoring a plan here does not request its cities, because openPlanPicker is not armed
        // by code.
        if (selectedPosition != 0){
            planSpinner.setSelection(selectedPosition);
        }
    }

    /**
     * Populate Speciality list in spinner
     */
    public void populateSpecialties() {

        // Fills the specialty spinner from the activity's cities list, where validateCategories
        // stores the specialty Categories.
        hideLoading();

        // Set through setCitiesList in validateCategories and emptied by resetDependentSpinners
        // when the city or plan changes.
        ArrayList<Categories> specialties = ((DirectoryNewActivity)requireActivity()).getCitiesList();
        ArrayList<String> specialtyNames = new ArrayList<String>();
        Integer selectedPosition = 0;

        specialtyNames.add(defaultSpecialtyLabel);

        for (int i = 0; i < specialties.size(); i++) {
            specialtyNames.add(specialties.get(i).name);

            // Example: specialties [X id 3, Y id 7] with selectedSpecialtyId 3 give
            // selectedPosition 1.
            if (specialties.get(i).id == selectedSpecialtyId.intValue()){
                selectedPosition = i + 1;
            }
        }
        specialtyAdapter.setItems(specialtyNames);
        specialtyAdapter.notifyDataSetChanged();

        if (selectedPosition != 0){
            specialtySpinner.setSelection(selectedPosition);
        }
    }

    /**
     * Hide Loading message
     */
    public void hideLoading() {
        // Called on every completion and error path that reaches the UI, and also by
        // dialogCallback.
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Show Loading message
     */
    public void loadingLayoutShow() {
        // Shown at the start of each request or load method.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Process CityID selection
     */
    private void onCitySelected(int position, int spinnerId) {
        // updatePlans means the city really changed and specialties must be requested. resetPlans
        // decides whether the dependent spinners are cleared.
        boolean updatePlans = false;
        // The default option also clears the dependent spinners
        boolean resetPlans = true;

        // Position 0 is the default label, which clears the city and, since resetPlans stays true,
        // every spinner below it.
        if (position != 0) {

            ArrayList<City> cities = ((DirectoryNewActivity)requireActivity()).getServicesList();

            // If the list is empty, any non-zero position has no matching entry, so nothing
            // changes and nothing is reset.
            if (cities.size() > 0) {
                // Subtracts 1 for the default label at index 0. For example, position 2 maps to
                // list index 1.
                Integer selectedId = cities.get(position - 1).cityCode;
                String selectedName = ((City) ((DirectoryNewActivity)requireActivity()).getServicesList().get(position - 1)).cityName;

                // Picking the city that is already selected neither clears the dependents nor
                // sends a new request.
                if (selectedId != selectedCityId){
                    ((DirectoryNewActivity)requireActivity()).setCityCode(selectedId);
                    ((DirectoryNewActivity)requireActivity()).setCityName(selectedName);
                    selectedCityId = selectedId;

                    updatePlans = true;
                } else {
                    resetPlans = false;
                }
            } else {
                resetPlans = false;
            }
        } else {
            ((DirectoryNewActivity)requireActivity()).setCityCode(0);
            // Keeps the local copy in step with the activity. The adapter position is also reset
            // so its highlight rendering matches.
            selectedCityId = 0;
            cityAdapter.setSelectedPosition(0);
        }

        // Clearing must run before requestServices, so stale specialty and service lists are gone
        // before new data arrives.
        if (resetPlans) {
            resetDependentSpinners(spinnerId);
        }

        // Only a real change reaches this request, and requestServices itself returns early
        // without a plan.
        if (updatePlans) {
            requestServices();
        }
    }

    /**
     * Process ServiceID selection
     */
    private void onServiceSelected(int position, int spinnerId) {
        // Service is the last spinner in the chain, so a change is only stored. Nothing is cleared
        // or requested.
        if (position != 0) {

            ArrayList<Categories> services = ((DirectoryNewActivity)requireActivity()).getPlansList();

            // An empty list ignores the selection entirely.
            if (services.size() > 0) {
                Integer selectedId = services.get(position - 1).id;
                String selectedName = ((Categories) ((DirectoryNewActivity)requireActivity()).getPlansList().get(position - 1)).name;

                // The id and the display name are stored on the activity only when they differ
                // from the current selection.
                if (selectedId != selectedServiceId){
                    ((DirectoryNewActivity)requireActivity()).setServiceId(selectedId);
                    ((DirectoryNewActivity)requireActivity()).setServiceName(selectedName);
                    selectedServiceId = selectedId;
                }
            }
        } else {
            ((DirectoryNewActivity)requireActivity()).setServiceId(0);
            // Choosing the default label zeroes the service in the activity, locally and in the
            // adapter.
            selectedServiceId = 0;
            serviceAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Process PlanID selection
     */
    private void onPlanSelected(int position, int spinnerId) {
        // updateCities marks a real plan change that needs a city request. resetCities controls
        // clearing of city, specialty and service.
        boolean updateCities = false;
        // The default option also clears the dependent spinners
        boolean resetCities = true;

        // Position 0 zeroes the plan and leaves resetCities true, so every dependent spinner is
        // cleared.
        if (position != 0) {

            ArrayList<PlanCategories> plans = ((DirectoryNewActivity)requireActivity()).getSpecialitiesList();

            // Entries come from the activity's specialities list, which holds the PlanCategories
            // loaded by loadPlansFromRoom.
            if (plans.size() > 0) {
                Integer selectedId = plans.get(position - 1).id;
                String selectedName = ((PlanCategories) ((DirectoryNewActivity)requireActivity()).getSpecialitiesList().get(position - 1)).name;

                // Reselecting the current plan keeps all dependent selections and sends no
                // request.
                if (selectedId != selectedPlanId){
                    ((DirectoryNewActivity)requireActivity()).setPlanId(selectedId);
                    ((DirectoryNewActivity)requireActivity()).setPlanName(selectedName);
                    selectedPlanId = selectedId;

                    updateCities = true;
                } else {
                    resetCities = false;
                }
            } else {
                // An empty plan list at a non-zero position means plans were never loaded. They
                // are reloaded from Room instead of changing the selection.
                loadPlansFromRoom();
                resetCities = false;
            }

        } else {
            ((DirectoryNewActivity)requireActivity()).setPlanId(0);
            // Keeps the fragment's copy in step with the activity.
            selectedPlanId = 0;
            planAdapter.setSelectedPosition(0);
        }

        // Dependents are cleared before requestCities, so the city spinner shows only the default
        // label until validateCities fills it.
        if (resetCities) {
            resetDependentSpinners(spinnerId);
        }

        // Cities arrive later, through the ResponsePostCities event handled by validateCities.
        if (updateCities) {
            requestCities();
        }
    }

    /**
     * Process SpecialtyID selection
     */
    private void onSpecialtySelected(int position, int spinnerId) {
        // updateServices marks a real specialty change that needs a service lookup. resetServices
        // controls clearing of the service spinner.
        boolean updateServices = false;
        // The default option also clears the dependent spinners
        boolean resetServices = true;

        if (position != 0) {

            ArrayList<Categories> specialties = ((DirectoryNewActivity)requireActivity()).getCitiesList();

            // Specialty entries come from the activity's cities list, filled by
            // validateCategories.
            if (specialties.size() > 0) {
                Integer selectedId = specialties.get(position - 1).id;
                String selectedName = ((Categories) ((DirectoryNewActivity)requireActivity()).getCitiesList().get(position - 1)).name;

                // When the id changes, the id and its name are stored on the activity before
                // requestCategories reads getSpecialityId.
                if (selectedId != selectedSpecialtyId){
                    ((DirectoryNewActivity)requireActivity()).setSpecialityId(selectedId);
                    ((DirectoryNewActivity)requireActivity()).setSpecialityName(selectedName);
                    selectedSpecialtyId = selectedId;

                    updateServices = true;
                } else {
                    resetServices = false;
                }
            } else {
                resetServices = false;
            }
        } else {
            ((DirectoryNewActivity)requireActivity()).setSpecialityId(0);
            selectedSpecialtyId = 0;
            specialtyAdapter.setSelectedPosition(0);
        }

        // Only the service spinner is cleared for a specialty change.
        if (resetServices) {
            resetDependentSpinners(spinnerId);
        }

        // requestCategories reads the id just stored on the activity and fills services
        // synchronously from Room.
        if (updateServices) {
            requestCategories();
        }
    }

    /**
     * Process clear filters request
     */
    public void clearFilters() {

        ((DirectoryNewActivity)requireActivity()).resetFilters();

        // The activity resets its filters first, so setupFilters copies the cleared ids and
        // reloads the plan list.
        setupFilters();
        // Clearing the text fires the TextWatcher, which recomputes the labels with the spinners
        // still at their old positions.
        searchEditText.setText("");
        // Moves the spinners from the bottom of the chain to the top. With no open flag armed,
        // these programmatic selections are not handled by itemSelectedListener, so no request or
        // reset follows.
        serviceSpinner.setSelection(0);
        selectedServiceId = 0;
        specialtySpinner.setSelection(0);
        selectedSpecialtyId = 0;
        citySpinner.setSelection(0);
        selectedCityId = 0;
        planSpinner.setSelection(0);
        selectedPlanId = 0;

        // Forces the inactive look directly, because nothing here calls updateSpinnerStates after
        // the spinners move.
        setSearchButtonEnabled(false);
    }

    /**
     * Activate/Deactivate search button UI
     */
    public void setSearchButtonEnabled(Boolean isEnabled){
        // Changes only the background and text colour. The button stays clickable, and search()
        // decides on its own whether to act.
        if (isEnabled) {
            searchButton.setBackground(getResources().getDrawable(R.drawable.bg_button_active));
            searchButton.setTextColor(getResources().getColor(DrawableIds.White));
        } else {
            searchButton.setBackground(getResources().getDrawable(R.drawable.bg_button_inactive));
            searchButton.setTextColor(getResources().getColor(R.color.AzulAXAv1));
        }
    }

    /**
     * Process search
     */
    public void search() {

        // A null view takes the branch that recomputes every hint label from the current text and
        // positions.
        updateSpinnerStates(null);

        // A search runs when the text field is non-empty, or when plan, city and specialty are all
        // past position 0; the service is never required. For example, empty text with plan 1,
        // city 2 and specialty 0 does nothing beyond updating the labels.
        if (!(searchEditText.getText().toString()).equals("") ||
            (planSpinner.getSelectedItemPosition() > 0 && citySpinner.getSelectedItemPosition() > 0 && specialtySpinner.getSelectedItemPosition() > 0)) {

            ((DirectoryNewActivity) requireActivity()).setSearchText(searchEditText.getText().toString());

            ((DirectoryNewActivity) requireActivity()).showResultsFragment();
        }
    }

    /**
     * Update spinner labels UI based on UI event
     */
    private void updateSpinnerStates(View view) {
        // With a view, the labels to update depend on which control changed. With null, all three
        // labels are recomputed.
        if (view != null) {
            // When no spinner is chosen and neither the activity's city list (getServicesList) nor
            // its specialty list (getCitiesList) holds any items, all hints are hidden regardless
            // of which view changed.
            if (planSpinner.getSelectedItemPosition() == 0 &&
                    citySpinner.getSelectedItemPosition() == 0 &&
                    ((DirectoryNewActivity)requireActivity()).getServicesList().size() == 0 &&
                    specialtySpinner.getSelectedItemPosition() == 0 &&
                    ((DirectoryNewActivity)requireActivity()).getCitiesList().size() == 0) {
                setSpinnerLabelVisible(planSpinner, false);
                setSpinnerLabelVisible(citySpinner, false);
                setSpinnerLabelVisible(specialtySpinner, false);
            } else {
                // Views other than the four ids checked below leave the labels as they were. The
                // button state at the end is still updated.
                int viewId = view.getId();

                // A label shows only when the search text is empty, the adapter has more than its
                // default item, the spinner is at position 0 and the activity id is 0. For
                // example, a plan adapter with 4 items, position 0 and planId 0 shows the plan
                // hint.
                if (viewId == ItemIds.edit_search) {
                    //Search Edit text change
                    if ((searchEditText.getText().toString()).equals("")){
                        // getCount() > 1 means at least one real option beyond the default label,
                        // so an empty spinner never shows its hint.
                        if (planAdapter.getCount() > 1 && planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        if (cityAdapter.getCount() > 1 && citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getCityCode() == 0) {
                            setSpinnerLabelVisible(citySpinner, true);
                        } else {
                            setSpinnerLabelVisible(citySpinner, false);
                        }
                        if (specialtyAdapter.getCount() > 1 && specialtySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getSpecialityId() == 0) {
                            setSpinnerLabelVisible(specialtySpinner, true);
                        } else {
                            setSpinnerLabelVisible(specialtySpinner, false);
                        }
                    } else {
                        setSpinnerLabelVisible(planSpinner, false);
                        setSpinnerLabelVisible(citySpinner, false);
                        setSpinnerLabelVisible(specialtySpinner, false);
                    }
                } else if (viewId == ItemIds.spinner_plan) {
                    //Plan Spinner interaction
                    if ((searchEditText.getText().toString()).equals("")){
                        if (planAdapter.getCount() > 1 && planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                    } else {
                        //Hide all labels because there's text written in search field
                        setSpinnerLabelVisible(planSpinner, false);
                        setSpinnerLabelVisible(citySpinner, false);
                        setSpinnerLabelVisible(specialtySpinner, false);
                    }
                } else if (viewId == ItemIds.spinner_city) {
                    //City Spinner interaction
                    if ((searchEditText.getText().toString()).equals("")){
                        if (planAdapter.getCount() > 1 && planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        if (cityAdapter.getCount() > 1 && citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getCityCode() == 0) {
                            setSpinnerLabelVisible(citySpinner, true);
                        } else {
                            setSpinnerLabelVisible(citySpinner, false);
                        }
                    } else {
                        //Hide all labels because there's text written in search field
                        setSpinnerLabelVisible(planSpinner, false);
                        setSpinnerLabelVisible(citySpinner, false);
                        setSpinnerLabelVisible(specialtySpinner, false);
                    }
                } else if (viewId == ItemIds.spinner_specialty) {
                    //Specialty Spinner interaction
                    if ((searchEditText.getText().toString()).equals("")){
                        if (planAdapter.getCount() > 1 && planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        if (cityAdapter.getCount() > 1 && citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getCityCode() == 0) {
                            setSpinnerLabelVisible(citySpinner, true);
                        } else {
                            setSpinnerLabelVisible(citySpinner, false);
                        }
                        if (specialtyAdapter.getCount() > 1 && specialtySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getSpecialityId() == 0) {
                            setSpinnerLabelVisible(specialtySpinner, true);
                        } else {
                            setSpinnerLabelVisible(specialtySpinner, false);
                        }
                    } else {
                        //Hide all labels because there's text written in search field
                        setSpinnerLabelVisible(planSpinner, false);
                        setSpinnerLabelVisible(citySpinner, false);
                        setSpinnerLabelVisible(specialtySpinner, false);
                    }
                }
            }
        } else {
            // The null case is reached from search() and applies the same three per-spinner rules
            // as the edit_search branch.
            if ((searchEditText.getText().toString()).equals("")){
                if (planAdapter.getCount() > 1 && planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getPlanId() == 0) {
                    setSpinnerLabelVisible(planSpinner, true);
                } else {
                    setSpinnerLabelVisible(planSpinner, false);
                }
                if (cityAdapter.getCount() > 1 && citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getCityCode() == 0) {
                    setSpinnerLabelVisible(citySpinner, true);
                } else {
                    setSpinnerLabelVisible(citySpinner, false);
                }
                if (specialtyAdapter.getCount() > 1 && specialtySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity)requireActivity()).getSpecialityId() == 0) {
                    setSpinnerLabelVisible(specialtySpinner, true);
                } else {
                    setSpinnerLabelVisible(specialtySpinner, false);
                }
            } else {
                setSpinnerLabelVisible(planSpinner, false);
                setSpinnerLabelVisible(citySpinner, false);
                setSpinnerLabelVisible(specialtySpinner, false);
            }
        }

        // Mirrors the condition in search(). The button looks active exactly when search() would
        // proceed, given the current text and spinner positions.
        if ((searchEditText.getText().toString()).equals("") && !(planSpinner.getSelectedItemPosition() > 0 && citySpinner.getSelectedItemPosition() > 0 && specialtySpinner.getSelectedItemPosition() > 0)) {
            setSearchButtonEnabled(false);
        } else {
            setSearchButtonEnabled(true);
        }


    }

    /**
     * Set Spinner Label status
     */
    private void setSpinnerLabelVisible(AppCompatSpinner spinner, boolean status){
        // The spinner's view id selects which label and adapter to change. The service spinner
        // matches no branch, so it has no label.
        int viewId = spinner.getId();
        // true shows the label and sets the adapter highlight; false hides the label with GONE and
        // removes the highlight.
        if (status){
            if (viewId == ItemIds.spinner_plan){
                planLabel.setVisibility(View.VISIBLE);
                planAdapter.setHighlighted(true);
            } else if (viewId == ItemIds.spinner_city) {
                cityLabel.setVisibility(View.VISIBLE);
                cityAdapter.setHighlighted(true);
            } else if (viewId == ItemIds.spinner_specialty) {
                specialtyLabel.setVisibility(View.VISIBLE);
                specialtyAdapter.setHighlighted(true);
            }
        } else {
            if (viewId == ItemIds.spinner_plan){
                planLabel.setVisibility(View.GONE);
                planAdapter.setHighlighted(false);
            } else if (viewId == ItemIds.spinner_city) {
                cityLabel.setVisibility(View.GONE);
                cityAdapter.setHighlighted(false);
            } else if (viewId == ItemIds.spinner_specialty) {
                specialtyLabel.setVisibility(View.GONE);
                specialtyAdapter.setHighlighted(false);
            }
        }
    }

    /**
     * Requires the host to implement FragmentInteractionListener
     */
    @Override
    public void onAttach(Context context) {
        // Fails fast when the host does not implement FragmentInteractionListener, so
        // interactionListener is non-null while the fragment is attached.
        super.onAttach(context);
        if (context instanceof FragmentInteractionListener) {
            interactionListener = (FragmentInteractionListener) context;
        } else {
            // The thrown message names the host context to help identify the wrong host.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Listener to spinners touches
     */
    private View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
        // Runs before the spinner opens its dropdown. Returning false lets the spinner handle the
        // touch normally.
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // Only the first finger-down arms a flag, so move and up events in the same gesture do
            // nothing.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                int viewId = view.getId();
                // With an empty search field, touching a lower spinner highlights each unselected
                // spinner above it. For example, touching city while no plan is chosen shows the
                // plan hint.
                if ((searchEditText.getText().toString()).equals("")) {
                    if (viewId == ItemIds.spinner_plan) {
                        openPlanPicker = true;
                    } else if (viewId == ItemIds.spinner_city) {
                        // The hint depends on both the spinner position and the activity's id
                        // being 0.
                        if (planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        openCityPicker = true;
                    } else if (viewId == ItemIds.spinner_specialty) {
                        if (planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        if (citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getCityCode() == 0) {
                            setSpinnerLabelVisible(citySpinner, true);
                        } else {
                            setSpinnerLabelVisible(citySpinner, false);
                        }
                        openSpecialtyPicker = true;
                    } else if (viewId == ItemIds.spinner_service) {
                        if (planSpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getPlanId() == 0) {
                            setSpinnerLabelVisible(planSpinner, true);
                        } else {
                            setSpinnerLabelVisible(planSpinner, false);
                        }
                        if (citySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getCityCode() == 0) {
                            setSpinnerLabelVisible(citySpinner, true);
                        } else {
                            setSpinnerLabelVisible(citySpinner, false);
                        }
                        if (specialtySpinner.getSelectedItemPosition() == 0 && ((DirectoryNewActivity) requireActivity()).getSpecialityId() == 0) {
                            setSpinnerLabelVisible(specialtySpinner, true);
                        } else {
                            setSpinnerLabelVisible(specialtySpinner, false);
                        }
                        openServicePicker = true;
                    }
                } else {
                    // With search text present, the flag is still armed but all hints are hidden,
                    // since text alone is enough to search.
                    if (viewId == ItemIds.spinner_plan) {
                        openPlanPicker = true;
                    } else if (viewId == ItemIds.spinner_city) {
                        openCityPicker = true;
                    } else if (viewId == ItemIds.spinner_specialty) {
                        openSpecialtyPicker = true;
                    } else if (viewId == ItemIds.spinner_service) {
                        openServicePicker = true;
                    }
                    setSpinnerLabelVisible(planSpinner, false);
                    setSpinnerLabelVisible(citySpinner, false);
                    setSpinnerLabelVisible(specialtySpinner, false);
                }

            }
            // Consuming the touch here would stop the spinner from opening.
            return false;
        }
    };


    /**
     * Listener to spinners item selected
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        // The initial selection after setAdapter and any setSelection made by code arrive here
        // too, but are dropped unless the matching open flag was armed by a touch.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // The spinner's own id decides which handler runs, since one listener serves all four
            // spinners.
            int viewId = adapterView.getId();

            if (viewId == ItemIds.spinner_plan) {
                // Adapter position is set and redrawn before the handler, so the adapter's
                // selected state matches the new choice.
                if (openPlanPicker) {
                    planAdapter.setSelectedPosition(position);
                    planAdapter.notifyDataSetChanged();
                    onPlanSelected(position, adapterView.getId());
                    updateSpinnerStates(planSpinner);
                    openPlanPicker = false;
                }
            } else if (viewId == ItemIds.spinner_city) {
                if (openCityPicker) {
                    cityAdapter.setSelectedPosition(position);
                    cityAdapter.notifyDataSetChanged();
                    onCitySelected(position, adapterView.getId());
                    updateSpinnerStates(citySpinner);
                    openCityPicker = false;
                }
            } else if (viewId == ItemIds.spinner_specialty) {
                if (openSpecialtyPicker) {
                    specialtyAdapter.setSelectedPosition(position);
                    specialtyAdapter.notifyDataSetChanged();
                    onSpecialtySelected(position, adapterView.getId());
                    updateSpinnerStates(specialtySpinner);
                    openSpecialtyPicker = false;
                }
            } else if (viewId == ItemIds.spinner_service) {
                if (openServicePicker) {
                    serviceAdapter.setSelectedPosition(position);
                    serviceAdapter.notifyDataSetChanged();
                    onServiceSelected(position, adapterView.getId());
                    // Disarms the flag after one handled selection, so the next programmatic
                    // selection is ignored. The service branch skips updateSpinnerStates because
                    // it has no label.
                    openServicePicker = false;
                }
            }
        }

        // Recomputes labels when the spinner reports no selection. The AdapterView is passed so
        // its id selects the branch.
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            // The spinner ids match the branches in updateSpinnerStates.
            updateSpinnerStates(adapterView);
        }
    };

    /**
     * The search button and the search text view both run search(); the clear button runs
     * clearFilters().
     */
    @Override
    public void onClick(View v) {
        // Ignore clicks that come within one second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        // Only accepted clicks update the timestamp. For example, taps at 5000, 5600 and 6100 ms
        // run at 5000 and 6100, and the 5600 tap is dropped without moving the window.
        lastClickTime = SystemClock.elapsedRealtime();
        int viewId = v.getId();
        if (viewId == ItemIds.button_search || viewId == ItemIds.text_search){
            search();
        } else if (viewId == ItemIds.button_clear_filters) {
            clearFilters();
        }

    }

    /**
     * Runs after onCreateView, once the activity exists, which setupFilters needs for its
     * requireActivity() casts.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reloads plans and restores the stored ids each time the activity is created for this
        // fragment.
        setupFilters();
    }

    /**
     * Sets firebaseAnalytics before onCreateView logs its first event with it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Initializing firebaseAnalytics
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * Drops the host reference so the fragment does not keep a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        interactionListener = null;
    }

    /**
     * Registration here and unregistration in onPause limit the bus handlers to the time the
     * fragment is resumed. Events posted while it is paused are not delivered to it.
     */
    @Override
    public void onResume(){
        super.onResume();
        App.getInstance().getRepository().getEventBus().register(this);

        // Restores the search text each time the fragment resumes, which also fires the
        // TextWatcher and refreshes the labels.
        searchEditText.setText(((DirectoryNewActivity)requireActivity()).getSearchText());
    }

    @Override
    public void onPause(){
        super.onPause();

        // Must be paired with the register in onResume, since the bus tracks this instance.
        App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView. The adapters stay on the fragment
        // for the next view.
        unbinder.unbind();
    }

    /**
     * Returns the instance set in onCreate; it is null before onCreate has run.
     */
    public FirebaseAnalytics getmFirebaseAnalytics() {
        return firebaseAnalytics;
    }
}
