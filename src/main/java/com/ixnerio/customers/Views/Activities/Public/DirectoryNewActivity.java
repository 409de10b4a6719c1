/*
 * Hosts the medical directory flow, with a filters screen, a results screen and a map screen
 * taking turns in one fragment container, while this activity holds the search state they share.
 * Fragments read and write filter ids, names, domain lists and result lists through the public
 * getters and setters. Changing an id or the search text raises filtersChanged, and requestSearch
 * turns the current filters into a FindDirectorySearch for the view model. Back navigation, the
 * no-results dialog and permission results move the back stack and set the outdated and changed
 * flags. The device location is fetched when permission is held and published to the app
 * repository as a LatLng.
 */
package com.ixnerio.customers.Views.Activities.Public;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.resources.AnimIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.FindDirectorySearch;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.Places;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Directory.DirectoryFiltersFragment;
import com.ixnerio.customers.Views.Fragments.Directory.DirectoryResultsFragment;
import com.ixnerio.customers.Views.Fragments.Directory.MapNewViewFragment;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;
import logging.AppLogger;

/**
 * As the FragmentInteractionListener for its fragments, every screen change goes through
 * onPushNewFragment, and its tags are the names that onBackPressed later checks.
 */
public class DirectoryNewActivity extends BaseActivity implements FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener {

    /**
     * Log Tag to find the Info
     */
    private final String logTag = "DirectoryNewActivity";

    private CollapsingToolbarLayout collapsingToolbar;
    private ImageButton backButton;
    private TextView titleView;


    private LinearLayout contentLayout;
    private ProgressBar progressBar;

    //Usuario logeado
    private LogedUserData userData;
    private SharedPreferences preferences;
    //Instancia Firebase
    private FirebaseAnalytics analytics;
    private Axa_ViewModel viewModel;
    // Variable que guarda los datos extra de firebase
    private Bundle analyticsParams = new Bundle();
    //Variable que permite identificar que hay conexion a datos
    private ConnectBroadcastReceiver connectivityReceiver = new ConnectBroadcastReceiver();



    //Valores para el request
    private String searchText = "";
        /**
         * Filter ids use 0 to mean nothing selected, and requestSearch and resetFilters rely on
         * that value.
         */
        private Integer planId = 0;
        private String planName = "";
    private Integer cityCode = 0;
        private String cityName = "";
    private Integer specialityId = 0;
        private String specialityName = "";
    private Integer serviceId = 0;
        private String serviceName = "";

    /**
     * Raised when an id or the search text really changes, and also by showNoResultDialog and
     * resetFilters; cleared when back navigation lands on the results or map screen.
     */
    private Boolean filtersChanged = false;

    //Variables NO requerimiento pero si dominio
    private ArrayList specialitiesList = new ArrayList<>();
    /**
     * The activity owns the four domain lists, and their setters copy into them rather than
     * keeping the caller's list.
     */
    private ArrayList servicesList = new ArrayList<>();
    private ArrayList citiesList = new ArrayList<>();
    private ArrayList plansList = new ArrayList<>();
    /**
     * Unlike the domain lists, the result-list setters keep the caller's list itself, so
     * resetFilters clearing them also empties the list that was passed in.
     */
    private List directoryResults = new ArrayList<Places>();
    private List selectedPlaces = new ArrayList<Places>();

    private List pendingPlaces = new ArrayList<Places>();
    /**
     * Together with pendingShowList, holds a map request that waits while the location permission
     * prompt with request code 1 is open.
     */
    private Places pendingPlace;
    private boolean pendingShowList = true;
    private List placesResults = new ArrayList<Places>();

    private List mapPlaces = new ArrayList<Places>();

    private DirectoryFiltersFragment filtersFragment = null;
    private DirectoryResultsFragment resultsFragment = null;

    /**
     * Coordinates stay at 0.0 until a location arrives, and fall back to 0.0 when the location is
     * null.
     */
    private Double latitude=0.0;
    private Double longitude =0.0;

    /**
     * Set when back navigation returns to the results or map screen while no no-results dialog is
     * showing; cleared by showResultsFragment.
     */
    private Boolean resultsOutdated = false;

    /**
     * Stops showNoResultDialog from opening a second dialog; the dialog's button resets it after
     * navigating back.
     */
    private Boolean noResultShown = false;



    public void setResultsOutdated(Boolean resultsOutdated) {
        this.resultsOutdated = resultsOutdated;
    }

    /**
     * Copies into the owned list, so addAll needs a non-null argument.
     */
    public void setServicesList(List servicesList) {
        this.servicesList.clear();
        this.servicesList.addAll(servicesList);
    }

    public void setPlansList(List plansList) {
        this.plansList.clear();
        this.plansList.addAll(plansList);
    }

    public void setSpecialitiesList(List specialitiesList) {
        this.specialitiesList.clear();
        this.specialitiesList.addAll(specialitiesList);
    }

    public void setCitiesList(List citiesList) {
        this.citiesList.clear();
        this.citiesList.addAll(citiesList);
    }

    public void setPlacesResults(List placesResults) {
        this.placesResults = placesResults;
    }

    public void setMapPlaces(List mapPlaces) {
        this.mapPlaces = mapPlaces;
    }

    public void setDirectoryResults(List directoryResults) {
        this.directoryResults = directoryResults;
    }

    /**
     * Raises filtersChanged only on a real change, and Objects.equals treats two nulls as equal.
     * For example, a current value of 4 and a new value of 4 leave the flag as it was.
     */
    public void setPlanId(Integer planId) {
        if (!Objects.equals(planId, this.planId)){
            this.planId = planId;
            filtersChanged = true;
        }
    }

    /**
     * Names never touch filtersChanged; only the ids and the search text do.
     */
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPendingPlaces(List pendingPlaces) {
        this.pendingPlaces = pendingPlaces;
    }

    /**
     * The argument must be non-null because equals is called on it, unlike the Objects.equals used
     * by the id setters.
     */
    public void setSearchText(String searchText) {
        if (!searchText.equals(this.searchText)){
            this.searchText = searchText;
            filtersChanged = true;
        }
    }

    public void setSpecialityId(Integer specialityId) {
        if (!Objects.equals(specialityId, this.specialityId)){
            this.specialityId = specialityId;
            filtersChanged = true;
        }
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public void setServiceId(Integer serviceId) {
        if (!Objects.equals(serviceId, this.serviceId)){
            this.serviceId = serviceId;
            filtersChanged = true;
        }
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Keeps exactly one selected place and replaces any earlier one.
     */
    public void setSelectedPlace(Places selectedPlace) {
        selectedPlaces.clear();
        selectedPlaces.add(selectedPlace);
    }

    /**
     * Marks the filters as changed, and the dialog id sends the button press to the
     * DIRECTORY_NO_RESULT case of dialogListener.
     */
    public void showNoResultDialog() {
        if(!noResultShown){
            filtersChanged = true;
            General.showDialog(this, this, getResources().getString(StringResources.noResultsMessage), "DIRECTORY_NO_RESULT", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
            noResultShown = true;
        }
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType selectedButton, String id, String is) {
            // Chooses the action by the dialog id string that was given to General.showDialog.
            switch (id){
                case "DIRECTORY_NO_RESULT":
                    // Con tres pantallas en la pila se regresa dos veces
                    if(getSupportFragmentManager().getBackStackEntryCount()==3){
                        onBackPressed();
                        onBackPressed();
                    }else {
                        onBackPressed();
                    }
                    noResultShown = false;
                    break;
                // A timeout dialog ends the activity.
                case "timeOutId":
                    closeScreen();
                    break;
            }
        }
    } ;

    /**
     * Publishes to the repository on every call, including 0,0 when the location is null.
     */
    private void updateLocation(Location location) {
        if (location != null){
            this.latitude =location.getLatitude();
            this.longitude = location.getLongitude() ;
        }else {
            this.latitude = 0.0;
            this.longitude = 0.0;
        }
        App.getInstance().getRepository().location = new LatLng(this.latitude, this.longitude);
    }


    /**
     * Pushed under the MapFragment tag, which onBackPressed checks by name.
     */
    private void showMapFragment(Places place, boolean showList) {
        MapNewViewFragment fragment= MapNewViewFragment.newInstance(place, showList);
        onPushNewFragment(fragment, "MapFragment");
    }

    private void closeScreen() {
        finish();
    }

    public Boolean getFiltersChanged() {
        return filtersChanged;
    }

    public ArrayList getServicesList() {
        return servicesList;
    }

    public ArrayList getPlansList() {
        return plansList;
    }

    public ArrayList getSpecialitiesList() {
        return specialitiesList;
    }

    public ArrayList getCitiesList() {
        return citiesList;
    }

    public List getPlacesResults() {
        return placesResults;
    }

    public List getDirectoryResults() {
        return directoryResults;
    }

    public Integer getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getSearchText() {
        return searchText;
    }

    public Integer getSpecialityId() {
        return specialityId;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    //Methods get user location
    public void requestLocation() {
        // Any exception from the data source is logged and absorbed, and the coordinates already
        // held stay in place.
        try {
            // The callback goes through updateLocation, which both stores and publishes the
            // coordinates it receives.
            viewModel.getDataSource().getLastLocation(this, location->{
                updateLocation((Location) location);
            });
        } catch (Exception e) {
            AppLogger.e("error getUbication: "+e.getMessage());
        }
        // Publishes whatever coordinates the fields hold at this point, so the repository gets a
        // value even when the lookup throws.
        App.getInstance().getRepository().location = new LatLng(this.latitude, this.longitude);
    }

    public List getMapPlaces() {
        return mapPlaces;
    }

    public List getSelectedPlaces() {
        return selectedPlaces;
    }

    @Override
    public void onBackStackChanged() {
        String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName();
        // Hides the keyboard on each back stack change.
        General.hideKeyboard(this);

    }

    public FirebaseAnalytics getAnalytics(){
        return analytics;
    }


    @Override
    public void onBackPressed() {

        // The superclass runs first, so the count checked below is what remains after its
        // handling.
        super.onBackPressed();

        // With one entry or none left, the activity finishes instead of popping again.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            String name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-1).getName();
            // Returning to the results or map screen marks the results as outdated unless the
            // no-results dialog is driving the navigation, and then clears filtersChanged.
            if(name.equals("DirectoryResultsFragment")){
                if (!noResultShown) setResultsOutdated(true);
                filtersChanged = false;
            }

            if(name.equals("MapFragment")){
                if (!noResultShown) setResultsOutdated(true);
                filtersChanged = false;
            }
            // Pops one more entry on top of the superclass handling.
            getSupportFragmentManager().popBackStack();

        }else{
            finish();
        }


    }

    /**
     * Metodo que escucha al onClick de la interfaz
     *
     * @param view Recibe la vista seleccionada
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ItemIds.back_button){

                onBackPressed();

        }
    }

    /**
     * Metodo con el cual se inicializa la vista
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_directory_v2);

        userData = TimeoutManager.getUserName(this);

        // ButterKnife and the findViewById calls below need the layout set above.
        ButterKnife.bind(this);
        //Añade un listener que detecta el estado de la red
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //Inicia la variable que accede a los parametros definidos
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        //Instancia Firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);
        //Inicia el listener que se encarga de conectar los servicios
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);


        collapsingToolbar = findViewById(ItemIds.collapsing_toolbar);
        backButton = findViewById(ItemIds.back_button);
        titleView = findViewById(ItemIds.toolbar_title);


        contentLayout = findViewById(ItemIds.directory_content_layout);
        progressBar = findViewById(ItemIds.progress_bar);


        //Datos del usuario y del dispositivo
        String data = DeviceInfoHelper.getPhoneNumber(this, this);

        // The phone number is added only when the helper returns one, while DEVICE is always set.
        if (data !=null )analyticsParams.putString("PHONE_USER", data);

        analyticsParams.putString("DEVICE", getString(StringResources.deviceName));

        //Listeners
        backButton.setOnClickListener(this);


        // The filters screen becomes the first back stack entry, which is the base for the counts
        // that onBackPressed and dialogListener compare.
        showFiltersFragment();

        // Location needs both coarse and fine permission; otherwise the prompt uses request code
        // 3, whose result calls requestLocation.
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocation();
        }else{
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 3);
        }
        // Recent activity is recorded only for a logged user, using the identification number
        // taken from userData.
        if(TimeoutManager.isLogedUser(this)) GeneralCore.registerRecentActivity(this, "Directorio médico", "Salud", userData.numeroIdentificacion);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Metodo que cierra la conexion con eventbus
     */
    @Override
    protected void onPause() {
        // Undoes what onResume registers, so the event bus and receiver registrations stay paired.
        super.onPause();
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Metodo para el manejo de las pantallas
     *
     * @param fragment Recibe el fragmento que será visualizado
     * @param tag Recibe el tag del fragmento
     */
    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        Log.d(logTag, fragment.getClass().getCanonicalName());

        // Filter list screens are added over the current screen with a slide, so the screen below
        // stays in the container. Every other tag replaces the container content with a fade. Both
        // paths add a back stack entry named by the tag.
        switch (tag){
            case "FilterListServicesFragment":
            case "FilterListPlansFragment":
            case "FilterListCitysFragment":
            case "FilterListSpecialitiesFragment":
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.enter_from_right, AnimIds.exit_to_left)
                        .addToBackStack(tag)
                        .add(ItemIds.fragment_container, fragment, tag)
                        .commit();
                break;

            default:
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(AnimIds.fade_in, AnimIds.fade_out)
                        .addToBackStack(tag)
                        .replace(ItemIds.fragment_container, fragment, tag)
                        .commit();
                break;
        }


    }



    /**
     * Metodo para verificar el resultado de la solicitud de permisos
     *
     * @param requestCode Recibe el tipo de solicitud de permiso
     * @param permissions Recibe el permiso
     * @param grantResults Recibe el resultado de la solicitud de permiso
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 3 match the prompts made in showMapIfPermitted and onCreate.
        switch (requestCode) {
            case 1:
                // Shows the map for the place and list flag stored before the prompt, whatever
                // grantResults holds.
                showMapFragment(pendingPlace, pendingShowList);

                break;
            case 3:
                // Calls requestLocation whatever the grant result is.
                requestLocation();
                break;

            case 5:
                // Only the first grant result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppLogger.e("Permiso de escritura concedido");
                }  else {
                    AppLogger.e("El usuario rechazo los permisosRead");
                }
                break;



        }

    }

    /**
     * Metodo que se ingresa al activity
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registers on each resume, to match the unregister in onPause.
        App.getInstance().getRepository().getEventBus().register(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Sets every filter back to 0 or an empty string, empties all lists in place and raises
     * filtersChanged.
     */
    public void resetFilters() {
        searchText = "";
        planId = 0;
        planName = "";
        cityCode  = 0;
        cityName = "";
        specialityId  = 0;
        specialityName = "";
        serviceId  = 0;
        serviceName = "";

        filtersChanged = true;

        specialitiesList.clear();
        servicesList.clear();
        citiesList.clear();
        plansList.clear();
        directoryResults.clear();
        selectedPlaces.clear();
        placesResults.clear();
        pendingPlaces.clear();
        mapPlaces.clear();
    }

    public void showFiltersFragment() {
        // The fragment is created once and the same instance is pushed on every call.
        if (filtersFragment == null) filtersFragment = DirectoryFiltersFragment.newInstance();
        this.onPushNewFragment(filtersFragment, "DirectoryFiltersFragment");
    }

    public void openPlanDetails() {

        AnalyticsTracker.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsTracker.SCREEN_PLAN_DETAILS, null, userData);

        Intent intent = new Intent(this, DetailsPlanActivity.class);
        intent.putExtra("id_plan", getPlanId());
        startActivity(intent);
    }

    public void showResultsFragment() {
        // Clearing resultsOutdated before the push marks the results being shown as current.
        resultsOutdated = false;
        if (resultsFragment == null) resultsFragment = DirectoryResultsFragment.newInstance();
        this.onPushNewFragment(resultsFragment, "DirectoryResultsFragment");
    }

    /**
     * Both location permissions are required. If either is missing, the arguments are stored for
     * the request code 1 result.
     */
    public void showMapIfPermitted(Places place, boolean showList) {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showMapFragment(place, showList);
        }else{
            pendingPlace = place;
            pendingShowList = showList;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    public void requestSearch() {
        directoryResults.clear();

        ArrayList<String> CategoryName = new ArrayList<>();
        ArrayList<Integer> CategoryId = new ArrayList<>();



        // Category ids are collected in the order plan, speciality, service, and zeros are
        // skipped. The ids must be non-null because the comparison unboxes them. Example: plan 4,
        // speciality 0 and service 9 give CategoryIds ["4", "9"].
        if (planId !=0){
            CategoryName.add(planName);
            CategoryId.add(planId);
        }

        if (specialityId !=0){
            CategoryName.add(specialityName);
            CategoryId.add(specialityId);
        }

        if (serviceId !=0) {
            CategoryName.add(serviceName);
            CategoryId.add(serviceId);
        }


        List<String> listCategoryId = new ArrayList<>();
        for (int idelem: CategoryId){
            listCategoryId.add(String.valueOf(idelem));
        }

        FindDirectorySearch findDirectorySearch = new FindDirectorySearch();
        // The directory and organization ids are fixed to "1".
        findDirectorySearch.directoryId = "1";
        findDirectorySearch.organizationId = "1";
        findDirectorySearch.CategoryIds =  listCategoryId;


        // The city and search text are sent only when set; a null or 0 city and a null or empty
        // text leave those fields as FindDirectorySearch initializes them.
        if (cityCode != null && cityCode != 0) {
            try {
                findDirectorySearch.cityCode = cityCode;
            } catch (NumberFormatException e){
                findDirectorySearch.cityCode = null;
            }
        }

        if (searchText != null && !searchText.isEmpty()){
            findDirectorySearch.searchText = searchText;
        }

        AppLogger.e("Directorio: requestSearch");

        // The view model receives this activity together with the request.
        viewModel.requestPlaces(findDirectorySearch, this);

        AnalyticsTracker.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsTracker.SCREEN_DIRECTORY_SEARCH, null, userData);
    }

    /**
     * Follows the same change rule as the other id setters.
     */
    public void setCityCode(Integer cityCode) {
        if (!Objects.equals(cityCode, this.cityCode)){
            this.cityCode = cityCode;
            filtersChanged = true;
        }
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
