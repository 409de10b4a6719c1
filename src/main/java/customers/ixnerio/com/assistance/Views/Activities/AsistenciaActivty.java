/*
 * Runs an assistance-request screen with a grid menu of services on top and, below it, a stack of
 * fragments for picking a vehicle, choosing pickup and drop addresses on a map, filling a service
 * form, and showing loading and call dialogs. Every fragment is added through onPushNewFragment,
 * which picks a container by tag and puts the fragment on the back stack. onBackStackChanged and
 * onBackPressed then set layout visibility, or pop or finish, according to the tag on top. Results
 * of network calls arrive as strings on the event bus registered in onResume.
 * resultCreateAssistance turns each string into analytics events, back-stack pops, a refreshed
 * loading fragment or a call dialog. Configuration fields such as layoutResId, activityType,
 * excludedService and the resource ids must hold values before onCreate runs, since it and the
 * steps it calls use them.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.events.AnalyticsEvents;
import analytics.events.ServiceOptions;
import logging.AppLogger;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import customers.ixnerio.com.assistance.Views.Fragments.CerrajeriaFormularioFragment;
import customers.ixnerio.com.assistance.Views.Fragments.ConductorFormularioFragment;
import customers.ixnerio.com.assistance.Views.Fragments.MeaccidenteFormularioFragment;
import customers.ixnerio.com.assistance.Views.Fragments.MevareFormularioFragment;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.FileGetRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse.FileGetResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse.RuleEngineResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Adapter.OptionsAdapter;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.Views.Fragments.LoadingFragment;
import customers.ixnerio.com.core.Views.Fragments.MapAddressLocationFragment;
import customers.ixnerio.com.core.Views.Fragments.OtroVehiculoFragment;
import customers.ixnerio.com.core.Views.Fragments.PlacasFragment;
import customers.ixnerio.com.core.Views.Fragments.SpinnerPlacasFragment;
import customers.ixnerio.com.core.Views.Interfaces.DialogLoadingInterface;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchCarPlate;
import customers.ixnerio.com.core.Views.Interfaces.OnLaunchOtherVehicle;
import customers.ixnerio.com.core.Views.Interfaces.OnMapResponse;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OptionsInterface;
import customers.ixnerio.com.core.util.ConnectBroadcastReceiver;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.OpcionMenu;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * Implements the callback interfaces of the fragments it creates, and passes itself as listener to
 * the loading, plate, other-vehicle, map and call fragments so they can report back here.
 */
public class AsistenciaActivty extends BaseActivity implements OptionsInterface, DialogLoadingInterface,
        OnPushingNewFragmentListener, OnCallFragmentAction, OnMapResponse, DialogWindowInterface, View.OnClickListener,
        FragmentManager.OnBackStackChangedListener, OnLaunchOtherVehicle, OnLaunchCarPlate {
    /**
     * Raw list of menu options; setupRecycler appends to it, so calling setupRecycler a second
     * time would duplicate the entries.
     */
    protected ArrayList optionsList = new ArrayList();
    protected OptionsAdapter optionsAdapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Index handed to the options adapter as the highlighted option.
     */
    protected int selectedOption;
    protected LinearLayout mainLayout;
    protected FrameLayout formContainer;
    protected FrameLayout loadingContainer;
    protected FrameLayout mapContainer;
    protected Toolbar toolbar;
    protected TextView titleText;
    protected TextView closeButton;
    /**
     * Shared address state. The map callback and cleanField write these values and their texts,
     * and the forms read them back through the getters when refreshFormularios runs.
     */
    protected Address pickupAddress;
    protected Address dropAddress;
    protected String pickupText;
    protected String dropText;
    protected ImageButton backButton;

    /**
     * Created once in showMapAddress and reused; clearMapFragment drops the reference so the next
     * showMapAddress builds a fresh one.
     */
    protected MapAddressLocationFragment mapFragment;
    /**
     * Replaced with a new instance by showCarLoading and showLoadingWithDelay, but reused by
     * showLoadingDialog. hideMainLayoutDelayed and the bus handler act on whichever instance it
     * holds at that moment.
     */
    protected LoadingFragment loadingFragment;

    /**
     * Separate loading fragment used only for the close step; it is created once and reinitialised
     * on each showCloseLoading.
     */
    protected LoadingFragment closeLoadingFragment;
    protected PlacasFragment placasFragment;
    protected SpinnerPlacasFragment spinnerPlacasFragment;
    protected OtroVehiculoFragment otroVehiculoFragment;
    protected MevareFormularioFragment mevareFormulario;
    protected CerrajeriaFormularioFragment cerrajeriaFormulario;
    protected ConductorFormularioFragment conductorFormulario;
    protected MeaccidenteFormularioFragment meaccidenteFormulario;
    /**
     * Compared against literals such as ACTIVITY_CONDUCTOR and ACTIVITY_MEACCIDENTE to choose
     * file-get requests, policy selection and analytics params, so it must be non-null before
     * those comparisons run.
     */
    protected String activityType;
    protected int titleResId;
    protected String tagCode;
    protected int iconResId;
    protected int secondIconResId;
    protected int pickupLabelResId;
    protected int dropLabelResId;
    protected int layoutResId;
    protected int colorResId;
    protected int closeIconResId;
    protected int closeLabelResId;
    protected int successMsgResId;
    /**
     * Service code a policy can list as not applicable. selectVehicleFragment counts the policies
     * whose notApplyService does not contain it. The INSURANCE_AUTOS_CAR_SUCCESS branch rejects a
     * first policy whose notApplyService equals it.
     */
    protected String excludedService;
    /**
     * Passed to the loading fragments. It is also checked in hideMainLayoutDelayed and
     * resultCreateAssistance to decide whether the main layout is hidden and whether the loading
     * fragment is refreshed.
     */
    protected boolean showLoadingFlag;
    /**
     * vehiclePlate, vehicleDetail and vehicleCode are set from the other-vehicle lookup in
     * succesLauchOtherVehicle. refreshLoadingFragment replays the plate and detail into
     * onSelectedPolicy.
     */
    protected String vehiclePlate;
    protected String vehicleDetail;
    protected Integer vehicleCode;
    protected String currentMenuId;
    /**
     * Passed as the last init argument of the loading fragment in showLoadingDialog.
     */
    protected boolean closeOnCancel;
    /**
     * When true, showMapAddress adds the FRAGMENT_MAP_2ND_ADDRESS flag to the map arguments.
     */
    protected boolean secondAddressMode;
    protected DialogCallFragment dialogCallFragment;

    /**
     * Reset to false at the start of selectVehicleFragment; when true, showCreateSuccessDialog
     * drops the extra cancel label from the success dialog.
     */
    protected Boolean userLogged = false;
    protected PoliciesResponse policiesResponse;
    protected RuleEngineResponse ruleEngineResponse;


    protected LinearLayout containerLayout;
    /**
     * Set to true only by showCarLoading and cleared by the other loading steps.
     * onBackStackChanged hides the main layout under a loading fragment when this or
     * otherVehicleMode is set.
     */
    protected boolean loadingInProgress;
    /**
     * Also decides whether the main layout is shown in showLoadingDialog, and whether a successful
     * creation waits for the loading fragment's close or shows the success dialog directly.
     */
    protected boolean otherVehicleMode;

    /**
     * Policy chosen for the request; requestFileGet reads its dates, plate, type and number, so it
     * must be set before that call.
     */
    protected List selectedPolicy;

    /**
     * Reason text set just before each error or success dialog, naming why a call to the line
     * would be made.
     */
    protected String callReason = "";
    /**
     * Number that tagCallLine logs in place of the DIALOG_NUMERAL_247 and close-label call types.
     */
    protected String numeral247Phone;
    protected FirebaseAnalytics analytics;
    protected Axa_ViewModel viewModel;
    protected LogedUserData userData;
    /**
     * elapsedRealtime of the last accepted menu click, used for the one-second debounce in
     * onOptionClick.
     */
    private long lastClickTime;


    /**
     * Registered in onResume and unregistered in onPause together with the bus;
     * receiversRegistered keeps each register or unregister from running twice in a row.
     */
    protected ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    protected Boolean receiversRegistered = false;

    public void setSecondAddressMode(boolean secondAddressMode) {
        this.secondAddressMode = secondAddressMode;
    }


    /**
     * Null-safe: does nothing when the layout has not been bound.
     */
    public void setContainerVisible(boolean visible) {
        if (containerLayout != null) {
            if (visible) {
                containerLayout.setVisibility(View.VISIBLE);
            } else {
                containerLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Posts to a new Handler on the calling thread's looper, so even a delay of 0 shows the layout
     * on a later pass of the loop rather than immediately.
     */
    public void showMainLayoutDelayed(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mainLayout.setVisibility(View.VISIBLE);
            }
        }, delay);

    }

    /**
     * Reached from dialogListener for the timeOutId dialog before the call handling runs; it is
     * empty in this class.
     */
    public void onSessionTimeout() {

    }

    public void setAddresses(Address pickupAddress, Address dropAddress) {
        this.pickupAddress = pickupAddress;
        this.dropAddress = dropAddress;
    }

    /**
     * Each form that exists reloads its address fields, which read back what setAddresses and
     * setLocationTexts stored; call this after changing those values.
     */
    public void refreshFormularios() {
        if (mevareFormulario != null) {
            mevareFormulario.loadLocationsFromActivity();
        }

        if (cerrajeriaFormulario != null) {
            cerrajeriaFormulario.loadOriginLocation();
        }

        if (conductorFormulario != null) {
            conductorFormulario.loadAddressesFromActivity();
        }

        if (meaccidenteFormulario != null) {
            meaccidenteFormulario.loadLastAddress();
        }
    }

    public void setLocationTexts(String pickupText, String dropText) {
        this.pickupText = pickupText;
        this.dropText = dropText;
    }

    /**
     * Must run after setContentView, because setupToolbar and setupRecycler dereference these
     * views; the back button is wired to onClick here.
     */
    protected void bindViews() {
        mainLayout = findViewById(ViewIds.mainLayout);
        toolbar = findViewById(R.id.toolbar_core);
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.title_toolbar);
        closeButton = findViewById(R.id.close_button_toolbar);
        recyclerView = findViewById(ViewIds.optionsRecycler);
        formContainer = findViewById(ViewIds.formContainer);
        loadingContainer = findViewById(ViewIds.loadingContainer);
        mapContainer = findViewById(ViewIds.mapContainer);
        containerLayout = findViewById(ViewIds.containerLayout);
    }

    /**
     * Chooses the vehicle-picking fragment from the stored policies of a logged-in user, skipping
     * policies whose notApplyService text contains excludedService. No policy left, a missing
     * list, body or response, or no logged user leads to the other-vehicle form. One to three
     * policies lead to the plate buttons and more than three to the spinner. For example, five
     * policies with two excluding the service give placasValidas 3, which leads to showPlacas.
     */
    public void selectVehicleFragment() {

        userLogged = false;
        if (TimeoutManager.isLogedUser(this)) {
            policiesResponse = GeneralCore.getListAutosInsurance(this);
            if (policiesResponse != null) {
                if (policiesResponse.body != null) {
                    if (policiesResponse.body.list != null) {
                        int placasValidas = 0;
                        for (int i = 0; i < policiesResponse.body.list.size(); i++) {
                            if (!policiesResponse.body.list.get(i).notApplyService.toString().contains(excludedService)) {
                                placasValidas++;
                            }
                        }
                        if (placasValidas == 0) {
                            showOtroVehiculo();
                        } else if (placasValidas >= 1 && placasValidas <= 3) {
                            showPlacas();
                        } else if (placasValidas > 3) {
                            showSpinnerPlacas();
                        }
                    } else {
                        showOtroVehiculo();
                    }
                } else {
                    showOtroVehiculo();
                }
            } else {
                showOtroVehiculo();
            }
        } else {
            showOtroVehiculo();
        }
    }

    public void clearMapFragment() {
        if (mapFragment != null) {
            mapFragment = null;
        }
    }

    /**
     * Keeps one DialogCallFragment and swaps its parameters on reuse. onPushNewFragment skips
     * fragments already added, so a call made while the dialog is showing only swaps its
     * parameters and pushes no new entry.
     */
    public void showDialogCall(String title, String labelOk, String labelCancel, String call, String tag) {


        if (dialogCallFragment == null) {
            dialogCallFragment = DialogCallFragment.newInstance(this, title, labelOk, labelCancel, call, tag);

        } else {
            dialogCallFragment.swapParams(this, title, labelOk, labelCancel, call, tag);
        }

        onPushNewFragment(dialogCallFragment, "FRAGMENT_CERRAJERIA_CALL");


    }

    /**
     * Close callback of the loading fragments initialised with this activity as listener; it
     * refreshes the loading fragment instead of leaving the screen.
     */
    @Override
    public void onDialogLoadingCloseClicked() {
        refreshLoadingFragment();
    }

    public void finishWithCancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Empty in this class; refreshLoadingFragment and continueFormCarPlate still call it with the
     * chosen policy.
     */
    public void onSelectedPolicy(List policyResponse, String vehicleCode, String vehicleDetail) {

    }

    /**
     * Handles a failed other-vehicle lookup. It logs the analytics event and pops the top entry.
     * It then reads and updates the named OTRO_VEHICULO timer, and the result picks between a
     * blocking call dialog and a plain error dialog.
     */
    public void showOtherVehicleError() {
        callReason = "Llamada por consulta fallida otro veh\u00edculo";
        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Sin resultados", "206");

        getSupportFragmentManager().popBackStackImmediate();
        Long blockLimit = ConstantListCore.OTRO_VEHICULO_LIMIT;
        // Threshold that the mode-3 timer value must reach before the blocking dialog can be
        // chosen.
        Long timeLimit = 3L;
        // Both values are read before the timer is updated; the mode-2 value's sign, together with
        // the threshold, decides which branches run below.
        Long currentTimeLimit = TimeoutManager.verifyNamedTimer(3, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, blockLimit);
        Long currentTimeLimitKey = TimeoutManager.verifyNamedTimer(2, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, blockLimit);
        // When the threshold is reached and the mode-2 value is not negative, mode 0 is called
        // first; the mode-1 call after this block runs in every case.
        if (currentTimeLimit >= timeLimit && currentTimeLimitKey >= 0) {
            TimeoutManager.verifyNamedTimer(0, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", getBaseContext(), blockLimit);
        }
        TimeoutManager.verifyNamedTimer(1, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", getBaseContext(), blockLimit);
        // Re-read after the mode-1 call so the comparison sees the updated value, while
        // currentTimeLimitKey still holds the earlier reading.
        currentTimeLimit = TimeoutManager.verifyNamedTimer(3, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", this, blockLimit);
        if (currentTimeLimit >= timeLimit && currentTimeLimitKey < 0) {
            // A negative key is turned into whole minutes. For -125000, integer division by 60000
            // gives -2, negated that is 2, and plus one it is 3. The result is capped at
            // blockLimit in minutes, so with a blockLimit of 1800000 the value shown is at most
            // 30.
            Long currentMinutesBlocked = ((currentTimeLimitKey / 60000)) * -1 + 1;
            Long realLeft = blockLimit / 60000;
            if (currentMinutesBlocked > realLeft) {
                currentMinutesBlocked = realLeft;
            }
            // Every occurrence of "30" in the message text is replaced with the computed minutes
            // before the call dialog is shown.
            showDialogCall(getResources().getString(R.string.msg_no_other_car).replace("30", currentMinutesBlocked.toString()), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(R.string.numeral_247_phone), "OTRO_VEHICULO_ERROR_BLOQUEO");
        } else {
            // Below the threshold, or when the earlier key was not negative, a plain dialog is
            // shown through GeneralCore.showDialog with dialogListener as its listener.
            GeneralCore.showDialog(this, this, getResources().getString(R.string.msg_no_other_car_no_call), "ERROR_CONSULTA_OTRO_VEHICULO", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }

    }

    public String getDropText() {
        return dropText;
    }

    public String getPickupText() {
        return pickupText;
    }

    public Address getDropAddress() {
        return dropAddress;
    }

    public Address getPickupAddress() {
        return pickupAddress;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Reads loadingFragment when the delay ends, so it checks whichever instance is current then.
     * loadingFragment must be non-null at that point. The main layout is hidden only while that
     * fragment is visible and showLoadingFlag is set.
     */
    public void hideMainLayoutDelayed(int delay) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingFragment.isVisible()) {
                    if (showLoadingFlag) {
                        mainLayout.setVisibility(View.GONE);
                    }
                }
            }
        }, delay);

    }

    /**
     * An id of 1 replaces the pickup address and text, and any other id replaces the drop side;
     * the forms then reload both.
     */
    @Override
    public void cleanField(Address address, String direction, int id) {
        if (id == 1) {
            setAddresses(address, dropAddress);
            setLocationTexts(direction, dropText);
        } else {
            setAddresses(pickupAddress, address);
            setLocationTexts(pickupText, direction);
        }
        refreshFormularios();
    }

    /**
     * Starts the car loading with the chosen policy. In the ACTIVITY_MEACCIDENTE flow the policy
     * is also passed to onSelectedPolicy with a null code and detail.
     */
    @Override
    public void continueFormCarPlate(List policyResponse) {
        showCarLoading(policyResponse, "", "", getResources().getString(StringIds.closeLabel));
        if (activityType.equals("ACTIVITY_MEACCIDENTE")) {
            onSelectedPolicy(policyResponse, null, null);
        }
    }

    /**
     * Requires loadingFragment to be set. After the refresh, the stored policy, if any, is
     * replayed into onSelectedPolicy with the plate and detail from the other-vehicle lookup.
     */
    public void refreshLoadingFragment() {
        loadingFragment.refresh();
        if (selectedPolicy != null) {
            onSelectedPolicy(selectedPolicy, vehiclePlate, vehicleDetail);
        }
    }

    @Override
    public void errorLauchOtherVehicle(String phone) {

        showDialogCall(phone, getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(R.string.numeral_247_phone), "OTRO_VEHICULO_ERROR_ID");
    }

    @Override
    public void succesLauchOtherVehicle(Integer responseCode, String placas, String responseDetail) {
        vehicleCode = responseCode;
        vehiclePlate = placas;
        vehicleDetail = responseDetail;
        GeneralCore.hideSoftKeyboard(this);
        showLoadingWithDelay(null, vehicleCode.toString(), vehicleDetail, "");
    }

    /**
     * Needs bindViews to have run. titleText is null-checked, but mainLayout, backButton and
     * closeButton are not. The toolbar becomes the action bar with its own title hidden, so
     * titleText carries the screen title.
     */
    public void setupToolbar() {
        mainLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        if (titleText != null) {
            titleText.setText(getResources().getString(titleResId));
        }
        closeButton.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Fills a grid of four columns with the service options and marks selectedOption;
     * optionsAdapter must already exist, as onCreate arranges.
     */
    public void setupRecycler() {
        optionsList.addAll(ServiceOptions.buildMainMenuOptions(AsistenciaActivty.this));
        optionsAdapter.swapOptions(optionsList);
        optionsAdapter.setSeleccion(selectedOption);
        layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(optionsAdapter);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Either fine or coarse location is enough to open the map at once. Otherwise both permissions
     * are requested with code 2, which onRequestPermissionsResult answers by opening the map.
     */
    public void requestLocationPermission() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            showMapAddress("", "");
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    2);

        }
    }

    /**
     * Builds the file-get request for selectedPolicy, which must be non-null. The header carries a
     * fresh random UUID and the current date from GeneralCore. The policy's validity dates are
     * converted with GeneralCore.dateDMAtoAMD, using "-" as separator.
     */
    public void requestFileGet() {

        FileGetRequest fileRequestData = new FileGetRequest();
        String uuid = UUID.randomUUID().toString();


        fileRequestData.header = new Header();
        fileRequestData.header.xRqUID = uuid;
        fileRequestData.header.xDate = GeneralCore.getCurrentDateStringAMD();
        fileRequestData.header.xChannel = "app-android";
        fileRequestData.header.xName = "app-android";


        fileRequestData.body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.Body();


        fileRequestData.body.startDateFile = GeneralCore.dateDMAtoAMD(selectedPolicy.startDateValidity, "-");
        fileRequestData.body.endDateFile = GeneralCore.dateDMAtoAMD(selectedPolicy.finalDateValidity, "-");
        fileRequestData.body.operationType = "2";
        fileRequestData.body.plates = selectedPolicy.carPlate;
        fileRequestData.body.typePolicy = selectedPolicy.assistanceType;
        fileRequestData.body.policy = selectedPolicy.policyNumber;

        // The outcome comes back as a bus string handled by the FILEGET cases in
        // resultCreateAssistance.
        viewModel.postFileGet(fileRequestData, getBaseContext());


    }

    /**
     * Always builds a new loading fragment. A non-null policy becomes selectedPolicy. In the
     * ACTIVITY_CONDUCTOR flow it also starts a file-get and swaps the two check flags from
     * false/true to true/false. loadingInProgress is set so onBackStackChanged hides the main
     * layout once this loading is on top.
     */
    public void showCarLoading(List response, String titleMsg, String titleMsgCallMsg, String closeLabel) {
        Boolean plateCheck = false;
        Boolean fileCheck = true;
        if (response != null) {
            selectedPolicy = response;
            if (activityType.equals("ACTIVITY_CONDUCTOR")) {
                requestFileGet();
                plateCheck = true;
                fileCheck = false;
            }
        }
        loadingFragment = LoadingFragment.newInstance();
        loadingInProgress = true;
        loadingFragment.init(this, plateCheck, fileCheck, getResources().getDrawable(iconResId), "", "", getResources().getColor(colorResId), showLoadingFlag, 0, false);
        onPushNewFragment(loadingFragment, "FRAGMENT_CERRAJERIA_LOADING");
    }

    /**
     * Works like showCarLoading, with three differences. loadingInProgress is cleared, and the
     * fragment gets 2000 and true as its last init arguments. The main layout is hidden after 2000
     * ms if the loading is still visible and showLoadingFlag is set.
     */
    public void showLoadingWithDelay(List response, String titleMsg, String titleMsgCallMsg, String closeLabel) {
        Boolean plateCheck = false;
        Boolean fileCheck = true;
        if (response != null) {
            selectedPolicy = response;
            if (activityType.equals("ACTIVITY_CONDUCTOR")) {
                requestFileGet();
                plateCheck = true;
                fileCheck = false;
            }
        }
        loadingFragment = LoadingFragment.newInstance();
        loadingInProgress = false;
        loadingFragment.init(this, plateCheck, fileCheck, getResources().getDrawable(iconResId), "", "", getResources().getColor(colorResId), showLoadingFlag, 2000, true);
        hideMainLayoutDelayed(2000);
        onPushNewFragment(loadingFragment, "FRAGMENT_CERRAJERIA_LOADING");
    }

    /**
     * Reuses a single close-loading fragment wired to backListener, so its close button runs
     * onBackPressed; onBackStackChanged hides both the main layout and the menu while it is on
     * top.
     */
    public void showCloseLoading(List response, String titleMsg, String titleMsgCallMsg, String closeLabel) {
        if (response != null) {
            selectedPolicy = response;
        }
        if (closeLoadingFragment == null) {
            closeLoadingFragment = LoadingFragment.newInstance();
        }
        loadingInProgress = false;
        closeLoadingFragment.init(backListener, false, true, getResources().getDrawable(closeIconResId), "", "", getResources().getColor(colorResId), showLoadingFlag, 0, false);
        onPushNewFragment(closeLoadingFragment, "FRAGMENT_CERRAJERIA_CLOSE_LOADING");
    }

    /**
     * Listener for the close-loading fragment: closing it behaves like the back button.
     */
    private DialogLoadingInterface backListener = new DialogLoadingInterface() {
        @Override
        public void onDialogLoadingCloseClicked() {
            onBackPressed();
        }
    };


    /**
     * Records the call flag through GeneralCore and finishes the activity, whatever action, number
     * or tag it receives.
     */
    OnCallFragmentAction callActionListener = new OnCallFragmentAction() {
        @Override
        public void onCallFragmentAction(Integer action, String number, String tag) {
            GeneralCore.saveLlamadoGetNotifications(AsistenciaActivty.this, true);
            finish();
        }
    };

    /**
     * Reuses the existing loading fragment if there is one. Outside other-vehicle mode the main
     * layout is shown on the next loop pass. otherVehicleMode is passed both as the plate-check
     * flag and as the loading flag.
     */
    public void showLoadingDialog(String titleMsg) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance();
        }
        if (!otherVehicleMode) {
            showMainLayoutDelayed(0);
        }
        loadingInProgress = false;
        loadingFragment.init(this, otherVehicleMode, false, getResources().getDrawable(secondIconResId), "", "", getResources().getColor(colorResId), otherVehicleMode, 0, closeOnCancel);
        onPushNewFragment(loadingFragment, "FRAGMENT_CERRAJERIA_LOADING");
    }

    /**
     * The default handling runs first, and the switch then acts on the tag of whatever entry is on
     * top at that point. Vehicle-picking tags cancel and finish, and form tags finish. Loading
     * tags and unknown tags show the menu and pop once more, while ACTIVITY_ tags pop twice. An
     * empty back stack cancels and finishes.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // containerLayout is hidden on every back press, before any branch runs.
        setContainerVisible(false);
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            String tagBack = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            AppLogger.e("Tag: " + tagBack);
            switch (tagBack) {
                case "FRAGMENT_MAIN_SPINNER_PLATES":
                case "FRAGMENT_MAIN_PLATES":
                case "FRAGMENT_OTRO_VEHICULO":
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                case "FRAGMENT_CERRAJERIA_LOADING":
                    mainLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().popBackStackImmediate();
                    break;
                case "FRAGMENT_MEACCIDENTE_FORMULARIO":
                case "FRAGMENT_MEVARE_FORMULARIO":
                case "FRAGMENT_CERRAJERIA_FORMULARIO":
                case "FRAGMENT_CONDUCTOR_FORMULARIO":
                    finish();
                    break;
                case "FRAGMENT_CERRAJERIA_CLOSE_LOADING":
                    mainLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().popBackStackImmediate();
                    break;
                case "ACTIVITY_CONDUCTOR":
                case "ACTIVITY_MEVARE":
                case "ACTIVITY_CERRAJERIA":
                    getSupportFragmentManager().popBackStackImmediate();
                    getSupportFragmentManager().popBackStackImmediate();
                    break;
                default:
                    recyclerView.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().popBackStackImmediate();
                    break;
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Configuration set by subclasses, such as layoutResId, activityType and the resource ids,
     * must already hold values. The adapter is built before bindViews and setupRecycler use it,
     * and views are bound before the toolbar is set up. User data and the session timer are loaded
     * only for a logged-in user.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // Registering this listener makes layout visibility follow every push and pop.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        viewModel.setContext(this);
        analytics = FirebaseAnalytics.getInstance(this);
        optionsAdapter = new OptionsAdapter(this, LayoutIds.optionItem, AsistenciaActivty.this, true, 1, 4);
        bindViews();
        setupToolbar();
        setupRecycler();
        GeneralCore.setCurrentActivity(this, activityType);
        if (TimeoutManager.isLogedUser(this)) {
            userData = TimeoutManager.getUserName(this);
            SessionTimeOut.getInstance().timer(0, this);
        }
    }

    /**
     * Unregisters the bus and the connectivity receiver only if onResume registered them, so
     * registrations and unregistrations stay balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (receiversRegistered) {
            App.getInstance().getRepository().getBus().unregister(this);
            unregisterReceiver(connectReceiver);
            receiversRegistered = Boolean.FALSE;
        }
    }

    /**
     * Bus registration is what lets resultCreateAssistance receive results while the screen is
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!receiversRegistered) {
            App.getInstance().getRepository().getBus().register(this);
            registerReceiver(connectReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            receiversRegistered = Boolean.TRUE;
        }
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String tagFragment, String tagDialog) {

    }

    /**
     * The phone button dials the number passed as tagDialog. The OK and cancel buttons are routed
     * by the tag given to showDialogCall, and a tag not listed does nothing.
     */
    @Override
    public void onCallFragmentAction(Integer tagAction, String tagDialog, String tagFragment) {
        if (tagAction == ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE) {
            GeneralCore.realizarLlamada(tagDialog, this);
        } else if (tagAction == ConstantListCore.FRAGMENT_CALL_BUTTON_OK) {
            switch (tagFragment) {
                case "OTRO_VEHICULO_ERROR_BLOQUEO":
                    getSupportFragmentManager().popBackStackImmediate();

                    break;
                case "ASSISTANCE_ERROR_MAP_ID":
                case "ERROR_CONSULTA_RULES_ENGINE":
                case "ASSISTANCE_CREATE_ERROR_ID":

                    onBackPressed();
                    break;

                // OTRO_VEHICULO_ERROR_ID pops twice while OTRO_VEHICULO_ERROR_BLOQUEO pops once;
                // ERROR_CONSULTA_OTRO_VEHICULO uses the asynchronous popBackStack.
                case "OTRO_VEHICULO_ERROR_ID":
                    getSupportFragmentManager().popBackStackImmediate();
                    getSupportFragmentManager().popBackStackImmediate();

                    break;
                // OK on the success dialog clears the stored vehicle and returns RESULT_CANCELED,
                // while cancel, in the branch below, returns RESULT_FIRST_USER.
                case "ASSISTANCE_CREATE_SUCCESS_ID":
                    GeneralCore.setCurrentVehicule(getBaseContext(), null);
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
                case "ERROR_CONSULTA_OTRO_VEHICULO":
                    getSupportFragmentManager().popBackStack();
                    break;
            }


        } else if (tagAction == ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL) {

            switch (tagFragment) {
                case "ASSISTANCE_ERROR_MAP_ID":
                case "ERROR_CONSULTA_RULES_ENGINE":
                case "ASSISTANCE_CREATE_ERROR_ID":

                    onBackPressed();
                    break;

                case "ERROR_CONSULTA_OTRO_VEHICULO":
                    getSupportFragmentManager().popBackStack();
                    break;

                case "OTRO_VEHICULO_ERROR_BLOQUEO":
                    getSupportFragmentManager().popBackStackImmediate();

                    break;

                case "OTRO_VEHICULO_ERROR_ID":
                    getSupportFragmentManager().popBackStackImmediate();
                    getSupportFragmentManager().popBackStackImmediate();

                    break;
                // Cancel here is the extra label set by showCreateSuccessDialog; finishWithSuccess
                // sets RESULT_FIRST_USER before finishing.
                case "ASSISTANCE_CREATE_SUCCESS_ID":
                    finishWithSuccess();
                    finish();
                    break;
            }


        }
    }

    public void finishWithSuccess() {
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }

    /**
     * Listener for dialogs built with GeneralCore.showDialog. It switches on tagFragment, and for
     * DIALOG_NUMERAL_247 the same tag is what gets passed to realizarLlamada.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String tagFragment, String tagDialog) {
            switch (tagFragment) {
                case "timeOutId":
                    onSessionTimeout();
                    // no break: continues into the call handling below
                case "DIALOG_NUMERAL_247":
                    if (buttonType == DialogButtonType.POSITIVE) {
                        GeneralCore.realizarLlamada(tagFragment, getBaseContext());
                    }

                    break;
                case "ERROR_CONSULTA_GETFILE":
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * Created once with the title and excludedService; later calls push it again only if it is not
     * already added.
     */
    public void showSpinnerPlacas() {
        if (spinnerPlacasFragment == null) {
            spinnerPlacasFragment = SpinnerPlacasFragment.newInstance(this, getResources().getString(titleResId), excludedService);
            spinnerPlacasFragment.setTextButtonContinue(getResources().getString(R.string.button_continue));
        }
        onPushNewFragment(spinnerPlacasFragment, "FRAGMENT_MAIN_SPINNER_PLATES");
    }

    /**
     * Without network only a NO_INTERNET_ID dialog appears. Otherwise the map fragment is created
     * once with this activity as callback. Its arguments are rebuilt on each call from the given
     * texts and the two label resources.
     */
    public void showMapAddress(String pickupText, String dropText) {
        if (GeneralCore.isNetworkAvailable(this)) {
            if (mapFragment == null) {
                mapFragment = MapAddressLocationFragment.newInstance();
                mapFragment.setCallback(this);
            }

            Bundle args = new Bundle();

            args.putString("FRAGMENT_MAP_RECOJO", pickupText);
            args.putString("FRAGMENT_MAP_DEJO", dropText);
            args.putString("LABEL_MAP_RECOJO", getResources().getString(pickupLabelResId));
            args.putString("LABEL_MAP_DEJO", getResources().getString(dropLabelResId));
            // The flag is added only when true, so it is absent from the fresh Bundle otherwise.
            if (secondAddressMode) args.putBoolean("FRAGMENT_MAP_2ND_ADDRESS", true);
            mapFragment.setArguments(args);


            onPushNewFragment(mapFragment, "FRAGMENT_MAP");
        } else {
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, null);
        }
    }

    /**
     * Plate buttons, used by selectVehicleFragment when one to three policies qualify; the
     * instance is created once and reused.
     */
    public void showPlacas() {
        if (placasFragment == null) {
            placasFragment = PlacasFragment.newInstance(this, getResources().getString(titleResId), excludedService);
        }
        onPushNewFragment(placasFragment, "FRAGMENT_MAIN_PLATES");
    }

    /**
     * Created once and reused by selectVehicleFragment and onLaunchOtherVehicle.
     */
    public void showOtroVehiculo() {
        if (otroVehiculoFragment == null) {
            otroVehiculoFragment = OtroVehiculoFragment.newInstance(this);


        }
        onPushNewFragment(otroVehiculoFragment, "FRAGMENT_OTRO_VEHICULO");
    }


    /**
     * Map callback: stores both addresses and texts, pops the map when isVolver is true, and lets
     * every open form reload the values.
     */
    @Override
    public void onMapResponse(Address pickupAddress, Address dropAddress, String pickupText, String dropText, boolean isVolver) {
        setAddresses(pickupAddress, dropAddress);
        setLocationTexts(pickupText, dropText);
        if (isVolver) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        refreshFormularios();
    }

    @Override
    public void onClickFooter() {

    }

    /**
     * Ignores clicks that come within 1000 ms of the last accepted one. With a click at 5000 ms
     * accepted, one at 5600 ms returns early and does not move lastClickTime. Choosing the current
     * menu does nothing, and any other listed service starts its activity and finishes this one.
     */
    @Override
    public void onOptionClick(int posicion, OpcionMenu opcionMenu) {

        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        switch (opcionMenu.idOpcion) {
            case "MENU_CERRAJERIA":
                if (!opcionMenu.idOpcion.equals(currentMenuId)) {
                    startActivity(new Intent(getBaseContext(), CerrajeriaActivity.class));
                    finish();
                }
                break;
            case "MENU_ME_VARE":
                if (!opcionMenu.idOpcion.equals(currentMenuId)) {
                    startActivity(new Intent(getBaseContext(), MevareActivity.class));
                    finish();
                }
                break;

            case "MENU_ME_ACCIDENTE":
                if (!opcionMenu.idOpcion.equals(currentMenuId)) {
                    startActivity(new Intent(getBaseContext(), MeaccidenteActivity.class));
                    finish();
                }
                break;
            case "MENU_CONDUCTOR_ELEGIDO":
                if (!opcionMenu.idOpcion.equals(currentMenuId)) {
                    startActivity(new Intent(getBaseContext(), ConductorActivity.class));
                    finish();
                }
                break;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCounterClick(int posicion, OpcionMenu opcionMenu) {
    }


    /**
     * Keeps layout visibility in step with the tag now on top. Vehicle pickers show the menu and
     * layout, forms show the layout without the menu, and close loading hides both. The map
     * refreshes its fields. A loading hides the menu, and also hides the layout in other-vehicle
     * mode or after showCarLoading. The keyboard is hidden on every change, including when the
     * stack empties.
     */
    @Override
    public void onBackStackChanged() {
        String tag = "";
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
            } else {
                tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()).getName();
            }

            AppLogger.e("Tag Changed: " + tag);
            switch (tag) {
                case "FRAGMENT_MAIN_PLATES":
                case "FRAGMENT_MAIN_SPINNER_PLATES":
                case "FRAGMENT_OTRO_VEHICULO":
                    recyclerView.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    break;
                case "FRAGMENT_CERRAJERIA_CLOSE_LOADING":
                    recyclerView.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.GONE);
                    break;
                case "FRAGMENT_CONDUCTOR_FORMULARIO":
                case "FRAGMENT_MEVARE_FORMULARIO":
                case "FRAGMENT_CERRAJERIA_FORMULARIO":

                case "FRAGMENT_MEACCIDENTE_FORMULARIO":

                    mainLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    break;
                case "FRAGMENT_MAP":
                    if (mapFragment != null)
                        mapFragment.setCamposMapa();
                    break;
                case "FRAGMENT_CERRAJERIA_LOADING":
                    if (otherVehicleMode || loadingInProgress) {
                        mainLayout.setVisibility(View.GONE);
                    }
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        }
        GeneralCore.hideSoftKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    /**
     * Single entry point for adding fragments; a fragment that is already added is skipped, so a
     * cached instance that is showing is not added again. Form tags go to formContainer and, when
     * a loading fragment exists, remove it in the same transaction, so going back restores it.
     * Loading, close and call tags go to loadingContainer, the map goes to mapContainer, and
     * everything else to formContainer. Each add goes on the back stack under its tag, which the
     * back handlers read.
     */
    @Override
    public void onPushNewFragment(Fragment fragment, String tagNewFragment) {

        if (!fragment.isAdded()) {
            Log.d(activityType, Objects.requireNonNull(fragment.getClass().getCanonicalName()));
            switch (tagNewFragment) {
                case "FRAGMENT_MEVARE_FORMULARIO":
                case "FRAGMENT_CERRAJERIA_FORMULARIO":
                case "FRAGMENT_MEACCIDENTE_FORMULARIO":
                case "FRAGMENT_CONDUCTOR_FORMULARIO":
                    if (loadingFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(loadingFragment).addToBackStack(tagNewFragment).add(ViewIds.formContainer, fragment, tagNewFragment).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().addToBackStack(tagNewFragment).add(ViewIds.formContainer, fragment, tagNewFragment).commit();
                    }
                    break;
                case "FRAGMENT_CERRAJERIA_LOADING":
                case "FRAGMENT_CERRAJERIA_CLOSE_LOADING":
                case "FRAGMENT_CERRAJERIA_CALL":
                    getSupportFragmentManager().beginTransaction().addToBackStack(tagNewFragment).add(ViewIds.loadingContainer, fragment, tagNewFragment).commit();
                    break;
                case "FRAGMENT_MAP":
                    getSupportFragmentManager().beginTransaction().addToBackStack(tagNewFragment).add(ViewIds.mapContainer, fragment, tagNewFragment).commit();
                    break;
                default:
                    getSupportFragmentManager().beginTransaction().addToBackStack(tagNewFragment).add(ViewIds.formContainer, fragment, tagNewFragment).commit();
                    break;
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2 is the location request made in requestLocationPermission
        if (requestCode == 2) {
            showMapAddress("", "");
        }
    }

    /**
     * Shows the other-vehicle form and then calls that fragment's onPause directly.
     */
    @Override
    public void onLaunchOtherVehicle() {
        showOtroVehiculo();
        otroVehiculoFragment.onPause();
    }

    /**
     * Only a true flag shows the message; the ASSISTANCE_ERROR_MAP_ID tag makes either dialog
     * button go back.
     */
    @Override
    public void onMapError(Boolean hayErrorMapa, String mensajeMapa) {
        if (hayErrorMapa) {
            showDialogCall(mensajeMapa, getResources().getString(R.string.dialog_call_close), "", getResources().getString(closeLabelResId), "ASSISTANCE_ERROR_MAP_ID");
        }

    }

    /**
     * Bus subscriber for the string results of the network calls. runOnUiThread moves the view
     * work to the main thread, and containerLayout is hidden first. Each result string picks the
     * analytics event, the back-stack pops, and the dialog or next step; a string with no case
     * only hides the container.
     */
    @com.squareup.otto.Subscribe
    public void resultCreateAssistance(String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContainerVisible(false);
                switch (data) {
                    case "INSURANCE_AUTOS_FILEGET_SUCCESS":
                        if (otroVehiculoFragment != null) {
                            otroVehiculoFragment.eliminarFoco();
                        }
                        // A numeric ce of zero or less stops the flow. For "0", the toolbar is
                        // restored, the loading fragment removed and an error dialog shown. "3", a
                        // null ce or a non-numeric ce lets it continue. fileData itself must be
                        // non-null.
                        Boolean continueCreation = true;
                        FileGetResponse fileData = GeneralCore.getFileGet(getBaseContext());
                        if (fileData.body != null && fileData.body.ce != null && GeneralCore.isNumeric(fileData.body.ce)) {
                            if (Integer.valueOf(fileData.body.ce) <= 0) {
                                continueCreation = false;
                                setupToolbar();
                                getSupportFragmentManager().beginTransaction().remove(loadingFragment).commit();
                                showDialogCall(getResources().getString(R.string.msg_service_error_getfile), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");

                            }
                        }
                        // Continuing refreshes the loading fragment only when showLoadingFlag is
                        // set.
                        if (continueCreation) {
                            if (showLoadingFlag) {
                                refreshLoadingFragment();
                            }
                        }
                        break;
                    // Rules-engine failures pop nothing; their ERROR_CONSULTA_RULES_ENGINE tag
                    // sends either dialog button back.
                    case "INSURANCE_RULES_ENGINE_FAIL":
                        callReason = "Llamada por falla de motor de reglas";
                        tagConsultEvent("evt_Consult_rules_engine", tagCode, "Motor de reglas, error de petici\u00f3n", "206");
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_RULES_ENGINE");
                        break;
                    case "INSURANCE_AUTOS_CREATEASSISTANCE_FAIL":
                        callReason = "Llamada por creaci\u00f3n de asistencia fallida";
                        tagConsultEvent("evt_Create_assistance", tagCode, "Asistencia no creada, error de petici\u00f3n", "206");
                        // Pops one entry before the error dialog, whose ASSISTANCE_CREATE_ERROR_ID
                        // tag sends either button back.
                        getSupportFragmentManager().popBackStackImmediate();
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ASSISTANCE_CREATE_ERROR_ID");
                        break;
                    // Each rejected-plate result shows the main layout and pops two entries. It
                    // then opens a call dialog tagged ERROR_CONSULTA_OTRO_VEHICULO, which either
                    // button closes with popBackStack.
                    case "INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        getSupportFragmentManager().popBackStackImmediate();
                        callReason = "Llamada por consulta fallida otro veh\u00edculo";
                        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Placa servicio publico", "206");
                        showDialogCall(getResources().getString(R.string.msg_no_other_car_non_light), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                    case "INSURANCE_AUTOS_CAR_SUCCESS":
                        // Reloads the stored policies, whose body must be non-null. Outside the
                        // ACTIVITY_MEACCIDENTE and ACTIVITY_CONDUCTOR flows, the loading
                        // fragment's two flags are swapped to false/true.
                        policiesResponse = GeneralCore.getListAutosInsurance(getBaseContext());
                        if (!activityType.equals("ACTIVITY_MEACCIDENTE") && !activityType.equals("ACTIVITY_CONDUCTOR")) {
                            loadingFragment.swapParams(false, true);
                        }
                        // A null or empty list counts as a failed lookup and goes to
                        // showOtherVehicleError.
                        if (policiesResponse.body.list != null) {
                            if (policiesResponse.body.list.size() == 0) {
                                showMainLayoutDelayed(0);
                                showOtherVehicleError();
                            } else {
                                // Only the first policy is checked; a notApplyService equal to
                                // excludedService leads to the no-coverage dialog after two pops.
                                if (policiesResponse.body.list.get(0).notApplyService.equals(excludedService)) {
                                    showMainLayoutDelayed(0);
                                    getSupportFragmentManager().popBackStackImmediate();
                                    getSupportFragmentManager().popBackStackImmediate();
                                    tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Placa sin cobertura", "206");
                                    showDialogCall(getResources().getString(R.string.msg_no_other_car_no_coverage_assigned), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");


                                } else {
                                    if (otroVehiculoFragment != null) {
                                        otroVehiculoFragment.eliminarFoco();
                                    }
                                    tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Consulta exitosa", "206");

                                    // A successful lookup calls the timer with mode 0, the same
                                    // call showOtherVehicleError makes when its threshold is met.
                                    TimeoutManager.verifyNamedTimer(0, "OTRO_VEHICULO_TIMER", "OTRO_VEHICULO_COUNTER", getBaseContext(), ConstantListCore.OTRO_VEHICULO_LIMIT);
                                    // The first policy becomes the selected one. The
                                    // ACTIVITY_CONDUCTOR flow then needs the file-get, and the
                                    // other flows refresh the loading only when showLoadingFlag is
                                    // false.
                                    selectedPolicy = policiesResponse.body.list.get(0);

                                    if (activityType.equals("ACTIVITY_CONDUCTOR")) {
                                        requestFileGet();
                                    } else if (!showLoadingFlag) {
                                        refreshLoadingFragment();
                                    }

                                }
                            }
                        } else {
                            showMainLayoutDelayed(0);
                            showOtherVehicleError();

                        }
                        break;
                    // Connection errors are treated like rejected plates: the layout is shown, two
                    // entries are popped and the generic error appears under
                    // ERROR_CONSULTA_OTRO_VEHICULO.
                    case "INSURANCE_AUTOS_CAR_ERROR":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        getSupportFragmentManager().popBackStackImmediate();
                        callReason = "Llamada por consulta fallida otro veh\u00edculo";
                        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Error conexi\u00f3n BD", "206");
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                    case "INSURANCE_AUTOS_CREATEASSISTANCE_ERROR":
                        callReason = "Llamada por creaci\u00f3n de asistencia fallida";
                        tagConsultEvent("evt_Create_assistance", tagCode, "Asistencia no creada, error t\u00e9cnico", "206");
                        getSupportFragmentManager().popBackStackImmediate();
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ASSISTANCE_CREATE_ERROR_ID");
                        break;
                    case "INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        getSupportFragmentManager().popBackStackImmediate();
                        callReason = "Llamada por consulta fallida otro veh\u00edculo";
                        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Placa transito libre", "206");
                        showDialogCall(getResources().getString(R.string.msg_no_other_car_free_transit), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                    case "INSURANCE_RULES_ENGINE_ERROR":
                        callReason = "Llamada por falla de motor de reglas";
                        tagConsultEvent("evt_Consult_rules_engine", tagCode, "Motor de reglas, error t\u00e9cnico", "206");
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_RULES_ENGINE");
                        break;
                    case "INSURANCE_AUTOS_FILEGET_ERROR":
                        callReason = "Llamada por conteo de asistencias fallida";
                        tagConsultEvent("evt_Create_assistance", tagCode, "Consulta del n\u00famero de asistencias, error t\u00e9cnico", "206");

                        getSupportFragmentManager().popBackStackImmediate();
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ASSISTANCE_CREATE_ERROR_ID");
                        break;
                    // Requires mevareFormulario. Both answers start as NO, and each value in the
                    // first rule entry can turn one on: "1" sets question 18 to SI and "2" sets
                    // question 19. For the values ["2"], 18 stays NO and 19 becomes SI. The
                    // destination fields are shown afterwards.
                    case "INSURANCE_RULES_ENGINE_SUCCESS":
                        showMainLayoutDelayed(0);
                        ruleEngineResponse = GeneralCore.getRulesEngine(getBaseContext());
                        mevareFormulario.setQuestion18Answer("NO");
                        mevareFormulario.setQuestion19Answer("NO");
                        for (int i = 0; i < ruleEngineResponse.body.get(0).value.size(); i++) {
                            if (ruleEngineResponse.body.get(0).value.get(i).getValue().equals("1")) {
                                mevareFormulario.setQuestion18Answer("SI");
                            } else if (ruleEngineResponse.body.get(0).value.get(i).getValue().equals("2")) {
                                mevareFormulario.setQuestion19Answer("SI");
                            }
                        }
                        mevareFormulario.showDestinationFields();
                        break;
                    // Both FILEGET failures pop one entry and use ASSISTANCE_CREATE_ERROR_ID, so
                    // either dialog button then goes back.
                    case "INSURANCE_AUTOS_FILEGET_FAIL":
                        callReason = "Llamada por conteo de asistencias fallida";
                        tagConsultEvent("evt_Create_assistance", tagCode, "Consulta del n\u00famero de asistencias , error de petici\u00f3n", "206");
                        getSupportFragmentManager().popBackStackImmediate();
                        showDialogCall(getResources().getString(R.string.msg_service_error_generic), getResources().getString(R.string.aceptar_dialog_button), "", getResources().getString(closeLabelResId), "ASSISTANCE_CREATE_ERROR_ID");
                        break;
                    case "INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS":
                        callReason = "Consultar sobre asistencia solicitada";
                        tagConsultEvent("evt_Create_assistance", tagCode, "Creaci\u00f3n asistencia exitosa", "200");
                        // After 5000 ms, other-vehicle mode routes the loading fragment's close
                        // through closeListener to the success dialog; otherwise the success
                        // dialog is shown directly.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (otherVehicleMode) {
                                    loadingFragment.swapParams(false, true);
                                    loadingFragment.setCallback(closeListener);
                                } else {
                                    showCreateSuccess(AsistenciaActivty.this);
                                }
                            }
                        }, 5000);
                        break;
                    case "INSURANCE_AUTOS_NON_LIGHT_CAR":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        getSupportFragmentManager().popBackStackImmediate();
                        callReason = "Llamada por consulta fallida otro veh\u00edculo";
                        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Veh\u00edculo no liviano", "206");
                        showDialogCall(getResources().getString(R.string.msg_no_other_car_non_light), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                    // Not-found results pop one entry and then fall into showOtherVehicleError,
                    // which pops again and applies the timer.
                    case "INSURANCE_AUTOS_CAR_FAIL":
                    case "INSURANCE_AUTOS_CAR_NO_RESULTS_FIND":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        showOtherVehicleError();
                        break;
                    case "INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED":
                        showMainLayoutDelayed(0);
                        getSupportFragmentManager().popBackStackImmediate();
                        getSupportFragmentManager().popBackStackImmediate();
                        callReason = "Llamada por consulta fallida otro veh\u00edculo";
                        tagConsultEvent("evt_Consult_another_vehicle", tagCode, "Placa sin cobertura", "206");
                        showDialogCall(getResources().getString(R.string.msg_no_other_car_no_coverage_assigned), getResources().getString(R.string.aceptar_dialog_button).toUpperCase(), "", getResources().getString(closeLabelResId), "ERROR_CONSULTA_OTRO_VEHICULO");
                        break;
                }
            }
        });
    }


    /**
     * Close callback set on the loading fragment after a successful creation in other-vehicle
     * mode.
     */
    protected DialogLoadingInterface closeListener = new DialogLoadingInterface() {
        @Override
        public void onDialogLoadingCloseClicked() {
            showCreateSuccess(AsistenciaActivty.this);
        }
    };

    /**
     * Pops the top entry, then shows the success text with every "##" replaced by the stored form
     * phone. The cancel label holds the cancel_claims_registry text only for the two
     * ACTIVITY_MEACCIDENTE success messages, and is emptied when userLogged is true.
     */
    private void showCreateSuccessDialog() {
        getSupportFragmentManager().popBackStackImmediate();
        String phone = GeneralCore.getFormPhone(getBaseContext());
        String login = "";
        if (successMsgResId == R.string.assistance_meaccidente_success || successMsgResId == R.string.assistance_meaccidente_grua_success) {

            login = getResources().getString(R.string.cancel_claims_registry);
        } else {
            login = "";
        }
        if (userLogged) {
            login = "";
        }
        showDialogCall(getResources().getString(successMsgResId).replace("##", phone), getResources().getString(R.string.aceptar_dialog_button), login, getResources().getString(closeLabelResId), "ASSISTANCE_CREATE_SUCCESS_ID");
    }

    /**
     * Static entry used by the delayed runnable and closeListener to reach the private dialog
     * method.
     */
    static void showCreateSuccess(AsistenciaActivty activity) {
        activity.showCreateSuccessDialog();
    }

    /**
     * Sends an analytics event carrying the consult result. In the ACTIVITY_MEACCIDENTE flow it
     * adds answers 14 and 15 when that form exists. The mevareFormulario assistance type label is
     * added only for evt_Create_assistance and only when that form exists.
     */
    protected void tagConsultEvent(String event, String fragment, String result, String resultCode) {
        HashMap<String, String> params = new HashMap();
        params.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, result);
        if (activityType.equals("ACTIVITY_MEACCIDENTE")) {
            if (meaccidenteFormulario != null) {
                params.put(AnalyticsEvents.PARAM_HAS_VICTIMS, meaccidenteFormulario.getAnswer14());
                params.put(AnalyticsEvents.PARAM_HAS_DAMAGE, meaccidenteFormulario.getAnswer15());
            }
        }
        if (mevareFormulario != null && event.equals("evt_Create_assistance")) {
            params.put(FirebaseTagsCore.PARAM_CAUSE_STRANDED, mevareFormulario.getAssistanceTypeLabel());
        }
        AnalyticsEvents.tagEvent(getAnalytics(), event, this, fragment, params, userData);
    }

    protected void tagVisitedView(String fragment) {
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, fragment, null, userData);
    }

    public void tagCancelForm(String fragment) {
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_Cancel_form_assistance", this, fragment, null, userData);
    }

    /**
     * Logs a line call; a typeCall of DIALOG_NUMERAL_247, or one equal to the closeLabelResId
     * text, is logged as numeral247Phone, and any other value is logged as given.
     */
    public void tagCallLine(String fragment, String typeCall, String reason) {
        String lineCall = typeCall;
        if (typeCall.equals("DIALOG_NUMERAL_247") || typeCall.equals(getResources().getString(closeLabelResId))) {
            lineCall = numeral247Phone;
        }
        HashMap<String, String> params = new HashMap();
        params.put(AnalyticsEvents.PARAM_CALL_LINE, lineCall);
        params.put(AnalyticsEvents.PARAM_REASON, reason);
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_Call_assistance_line", this, fragment, params, userData);
    }
}
