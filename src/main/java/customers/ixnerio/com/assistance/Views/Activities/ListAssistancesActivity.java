/*
 * Hosts the vehicle-assistance screens: it reads the assistance type, list type and an assistance
 * list (as JSON) from the launching intent, then shows either the list fragment for a logged-in
 * user or the plate-lookup fragment otherwise. Requests go out through Axa_ViewModel with a
 * loading view shown, and each outcome comes back as a String event on the Otto bus, which
 * validatePost routes to a fragment or a dialog. selectedAssistance is shared state:
 * confirmCancelCall or requestStepStatus sets it, and the later cancel, update, hallmarks and
 * phone-call steps read it. Cancelling is a chain: confirm dialog, file-cancel request, update
 * request, success dialog, then back navigation.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Fragments.ListaAsistenciasDetalleFragment;
import customers.ixnerio.com.assistance.Views.Fragments.ListaAsistenciasFragment;
import customers.ixnerio.com.assistance.Views.Fragments.ListaAsistenciasPlacaFragment;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.FileCancelRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.GetStepStatusRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.UpdateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.ConnectBroadcastReceiver;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import customers.ixnerio.com.hallmarks.Views.Fragments.HallmarksMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import listeners.NotificationListener;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;
import analytics.events.AnalyticsEvents;

/**
 * Besides being a screen, the activity is the callback target for its own fragments (pushing
 * fragments, call-dialog actions), for dialogs (DialogWindowInterface) and for notification links.
 */
public class ListAssistancesActivity extends BaseActivity implements View.OnClickListener, OnPushingNewFragmentListener,
        FragmentManager.OnBackStackChangedListener, NotificationListener , OnCallFragmentAction, DialogWindowInterface
{
    private LinearLayout contentLayout;
    private Toolbar toolbar;
    private ImageButton backButton;
    private TextView titleText;

    //ViewModel
    private Axa_ViewModel viewModel;

    private String toolbarTitle;
    private String listType;
    private String assistanceType;
    /**
     * Raw list exposed through getAssistances; it becomes null when the JSON extra is missing,
     * because Gson returns null for null input, which is why later code re-creates it before use.
     */
    private ArrayList assistances = new ArrayList();

    //Fragmentos
    private ListaAsistenciasFragment listFragment;
    private ListaAsistenciasPlacaFragment plateListFragment;
    private HallmarksMainFragment hallmarksFragment;
    private ListaAsistenciasDetalleFragment detailFragment;
    private DialogCallFragment callDialogFragment;
    //progresbar layout
    private LinearLayout loadingLayout;

    //Otros
    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    /**
     * Guards the paired bus and broadcast-receiver registration so onResume and onPause never
     * register twice or unregister something that is not registered.
     */
    private Boolean isRegistered = Boolean.FALSE;
    private Gson gson = new Gson();
    /**
     * Set by confirmCancelCall or requestStepStatus and read later by requestCancelAssistance,
     * updateAssistance, showHallmarksFragment and callPhone, so one of those setters must run
     * first.
     */
    private Assistance selectedAssistance;

    private FirebaseAnalytics analytics;
    private LogedUserData userData;
    /**
     * Written by callPhone just before trackCallEvent reads it; for an unknown service type it
     * keeps whatever line was set last.
     */
    String callType="";

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, used by onClick to drop
     * clicks less than one second apart.
     */
    private long lastClickTime = 0;


    /**
     * Metodo para configurar todas las vistas del activity
     */
    private void bindViews(){
        //Attemp to bind all the views to the class variables
        contentLayout = findViewById(ViewIds.content_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar_core);
        backButton = (ImageButton) findViewById(R.id.back_button);
        titleText = (TextView) findViewById(R.id.title_toolbar);
        loadingLayout = (LinearLayout) findViewById(ViewIds.loading_layout);

        // The three extras are read before setupToolbar runs, because the toolbar title is chosen
        // from assistanceType.
        listType = getIntent().getStringExtra("ASSISTANCE_EXTRA_LIST_TYPE");
        assistanceType = getIntent().getStringExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE");
        String tempList = getIntent().getStringExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON");
        // TypeToken keeps the generic element type, so Gson builds Assistance objects rather than
        // generic maps.
        assistances = gson.fromJson(tempList, new TypeToken<List<Assistance>>(){}.getType());

        //Define the view model
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        // The ViewModel receives this activity as its context before any request method can use
        // it.
        viewModel.setContext(this);

        //Setup the toolbar
        setupToolbar();

        // The first fragment is pushed onto the back stack like every other one, so onBackPressed
        // treats a stack of one entry as this root screen.
        if(TimeoutManager.isLogedUser(this)){  //Usuario logeado muestra la lista de asistencias
            showListFragment();
        } else { //Usuario no logeado muestra la consulta por placa
            showPlateFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_list_assistances);

        bindViews();

        // userData is loaded only for a logged-in user; otherwise it stays null until
        // requestStepStatus or updateAssistance reloads it, and the analytics helpers receive that
        // value as it is.
        if(TimeoutManager.isLogedUser(this)){
            userData = TimeoutManager.getUserName(this);
            // Starts the session timeout only for logged-in users; the plate lookup runs without a
            // session timer.
            SessionTimeOut.getInstance().timer(0, this);
        }

        analytics = FirebaseAnalytics.getInstance(this);
    }

    //region ACTIVITY_LIFECYCLE
    /**
     * Sobrecarga del metodo onPause
     */
    @Override
    protected void onPause()
    {
        super.onPause();

        // Unregistering from the Otto bus here means String events posted while the activity is
        // paused never reach validatePost.
        if(isRegistered)
        {
            App.getInstance().getRepository().getBus().unregister(this);
            unregisterReceiver(connectReceiver);
            isRegistered = false;
        }
    }

    /**
     * Sobrecarga del metodo onResume
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Registering on resume makes validatePost start receiving bus events and the connectivity
        // receiver start receiving CONNECTIVITY_ACTION broadcasts.
        if(!isRegistered)
        {
            App.getInstance().getRepository().getBus().register(this);
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectReceiver, filter);
            isRegistered = true;
        }
    }
    //endregion

    //region NOTIFICATION_LISTENER
    @Override
    public void onNotificationSelected(int notificationId, Notification notification) {

    }
    //endregion

    //region OTTO_EVENTS
    /**
     * Metodo para todos los eventos de los post
     * @param type
     */
    @Subscribe
    public void validatePost(String type)
    {
        // The loading view is hidden for every String event, including ones this switch ignores,
        // before any handler runs. Handlers that start a new request, such as updateAssistance,
        // show it again afterwards through their own runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                loadingLayout.setVisibility(View.GONE);
            }
        });

        // Each request has SUCCESS, FAIL and ERROR variants with different handling: for example,
        // a failed step-status lookup shows the service error, while a step-status ERROR shows the
        // no-result dialog.
        switch (type) {
            case "INSURANCE_AUTOS_GETASSISTANCEBYID_SUCCESS": {

                showDetailFragment();
                break;
            }
            case "INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL": {
                showNoResultDialog();
                break;
            }
            case "INSURANCE_AUTOS_GETASSISTANCEBYID_ERROR": {
                showNoResultDialog();
                break;
            }
            case "INSURANCE_AUTOS_LISTASSISTANCE_SUCCESS": {
                ListAssistanceResponse assistances1 = GeneralCore.getListAssistances(this);
                // If the response body holds no list, nothing is shown, and the only visible
                // effect is the hidden loading view.
                if(assistances1.body.assistances != null) {
                    if(assistances == null) {
                        assistances = new ArrayList();
                    }

                    // Adds only assistances that are still open; it appends to the list that
                    // requestAssistancesByPlate cleared. For example, statuses Coordinación,
                    // Finalizado and Ejecución add two entries.
                    for(int i = 0; i < assistances1.body.assistances.size(); i++){
                        if(!(assistances1.body.assistances.get(i).assistanceStatus.equals("Finalizado")) &&
                                !(assistances1.body.assistances.get(i).assistanceStatus.equals("Cancelado")) &&
                                !(assistances1.body.assistances.get(i).assistanceStatus.equals("Fallido Técnico"))){
                            assistances.add(assistances1.body.assistances.get(i));
                        }
                    }
                    // With at least one open assistance, listType switches to the history type
                    // before the list fragment is pushed, and the fragment can read it through
                    // getListType; if all entries were filtered out, the no-result dialog appears
                    // instead.
                    if(assistances.size() > 0){
                        listType = "ASSISTANCE_LIST_TYPE_HISTORY";
                        showListFragment();
                    } else{
                        showNoResultDialog();
                    }
                }
                break;
            }
            case "INSURANCE_AUTOS_LISTASSISTANCE_FAIL":
                showNoResultDialog();
                break;
            case "INSURANCE_AUTOS_LISTASSISTANCE_ERROR": {
                showServiceError();
                break;
            }
            // A successful file cancel is logged to analytics, then immediately followed by the
            // status update request, which completes the cancel chain.
            case "INSURANCE_AUTOS_FILECANCEL_SUCCESS": {
                trackEvent("evt_Cancel_active_assistance", AnalyticsEvents.assistanceListSection,
                        "Cancelaci\u00f3n de la asistencia exitosa");
                updateAssistance();
                break;
            }
            case "INSURANCE_AUTOS_FILECANCEL_FAIL": {
                showGenericError();

                trackEvent("evt_Cancel_active_assistance", AnalyticsEvents.assistanceListSection,
                        "Cancelaci\u00f3n fallida, error de petici\u00f3n");
                break;
            }
            case "INSURANCE_AUTOS_FILECANCEL_ERROR": {
                showGenericError();

                trackEvent("evt_Cancel_active_assistance", AnalyticsEvents.assistanceListSection,
                        "Cancelaci\u00f3n fallida, error t\u00e9cnico");
                break;
            }
            // Step status was stored by the request layer; showHallmarksFragment reads it back
            // through GeneralCore.getStepStatus.
            case "INSURANCE_AUTOS_GETSTEPSTATUS_SUCCESS": {
                showHallmarksFragment();
                break;
            }
            case "INSURANCE_AUTOS_GETSTEPSTATUS_FAIL": {
                showServiceError();
                break;
            }
            case "INSURANCE_AUTOS_GETSTEPSTATUS_ERROR": {
                showNoResultDialog();
                break;
            }
            // Both update outcomes that are not success show the same call dialog as other generic
            // errors.
            case "INSURANCE_AUTOS_UPDATE_ERROR":
            case "INSURANCE_AUTOS_UPDATE_FAIL": {
                showGenericError();
                break;
            }
            case "INSURANCE_AUTOS_UPDATE_SUCCESS": {
                showUpdateSuccess();
                break;
            }
            default: break;
        }
    }
    //endregion

    //region DIALOG_INTERFACE
    @Override
    public void onDialogButtonClicked(DialogButtonType dialogType, String dialogTag, String dialogValue)
    {
        // Only the positive button of the cancel confirmation starts the cancel request; any other
        // tag or button is ignored here.
        if(dialogTag.equals("ASSISTANCE_CANCEL_CALL_ID") && dialogType.equals(DialogButtonType.POSITIVE))
        {
            requestCancelAssistance();
        }
    }
    //endregion

    //region METODOS_PRINCIPALES
    /**
     * Muestra el dialogo de confirmacion para cancelar la asistencia
     */
    public void confirmCancelCall(Assistance item) {
        // Stores the item first, because the positive answer arrives later in
        // onDialogButtonClicked, which passes no item along.
        selectedAssistance = item;

        GeneralCore.showDialog(this, this, getResources().getString(StringIds.cancel_assistance_message),
                "ASSISTANCE_CANCEL_CALL_ID",
                getResources().getString(StringIds.cancel_assistance_accept).toUpperCase(),
                getResources().getString(StringIds.cancel_assistance_decline).toUpperCase(), this, false, "");
    }


    /**
     * Builds a file-cancel request for selectedAssistance, with a fresh UUID as request id and the
     * current date and time, and posts it; the result returns as an INSURANCE_AUTOS_FILECANCEL_*
     * bus event.
     */
    private void requestCancelAssistance() {
        loadingLayout.setVisibility(View.VISIBLE);

        String uuid = UUID.randomUUID().toString();
        FileCancelRequest request = new FileCancelRequest();
        Header assistanceHeader = new Header();
        assistanceHeader.xRqUID = uuid;
        assistanceHeader.xDate = GeneralCore.getCurrentDateString();
        assistanceHeader.xChannel = "app-android";
        assistanceHeader.xName = "app-android";
        request.header = assistanceHeader;
        Body body = new Body();
        body.recordCode = selectedAssistance.recordCode;
        body.cancelDate = GeneralCore.getCurrentDateTime24hString();
        body.idReason = String.valueOf(12);
        body.reason = String.valueOf(12);
        request.body = body;

        viewModel.postFileCancel(request, this);
    }

    /**
     * The calling reason is always the cancel-assistance value, and the line is whatever callType
     * callPhone set just before.
     */
    private void trackCallEvent(String section) {
        HashMap<String, String> callValues = new HashMap<>();

        callValues.put(AnalyticsEvents.assistanceLine, callType);
        callValues.put(AnalyticsEvents.callingReason, AnalyticsEvents.cancelAssistance);

        AnalyticsEvents.tagEvent(getAnalytics(), "evt_Call_assistance_line", this, section, callValues,
                userData);
    }

    /**
     * Fetches the step history of one assistance so the hallmarks screen can show it. It also
     * records the item as selectedAssistance for use when the result arrives.
     */
    public void requestStepStatus(Assistance currentAssistance) {
        if(GeneralCore.isNetworkAvailable(this)) {
            selectedAssistance = currentAssistance;
            loadingLayout.setVisibility(View.VISIBLE);
            userData = TimeoutManager.getUserName(this);

            GetStepStatusRequest assistanceRequest = new GetStepStatusRequest();
            String uuid = UUID.randomUUID().toString();
            customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.Header assistanceHeader = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.Header();
            assistanceHeader.xRqUID = uuid;
            assistanceHeader.xDate = GeneralCore.getCurrentDateString();
            assistanceHeader.xChannel = "app-android";
            assistanceHeader.xName = "app-android";
            assistanceRequest.header = assistanceHeader;
            customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.Body();
            body.documentType = currentAssistance.documentType;

            // Numeric documents are sent without leading zeros or surrounding spaces: "000123"
            // becomes "123" after Long parsing. Non-numeric documents are sent unchanged.
            if(GeneralCore.isNumeric(currentAssistance.document)){
                body.document = Long.valueOf(currentAssistance.document.trim()).toString();
            } else {
                body.document = currentAssistance.document;
            }

            body.idOriginSystem = String.valueOf(currentAssistance.assistanceId);
            // The process id depends on the configured server constant: "1" when it equals "P",
            // "21" for any other value.
            if (ConstantListCore.SERVIDOR_ENUSO.equals("P"))
                body.processId = "1";
            else
                body.processId = "21";

            assistanceRequest.body = body;

            // The result arrives as an INSURANCE_AUTOS_GETSTEPSTATUS_* event on the bus.
            viewModel.postGetStepStatus(assistanceRequest, getBaseContext());
        } else {
            // Without a network no request is made and the loading view stays hidden; the dialog
            // uses dialogListener, whose default branch ignores this tag.
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button),"",
                    dialogListener,false,null);
        }
    }

    /**
     * A success leads validatePost to push the detail fragment; a fail or error shows the
     * no-result dialog.
     */
    public void requestAssistanceById(String assistanceId){
        if(GeneralCore.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            viewModel.getGetAssistanceById(assistanceId,this);
        } else {
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button),"",
                    dialogListener,false,null);
        }
    }

    /**
     * Starts a list lookup by vehicle plate; the open assistances in the response are added to
     * assistances when the LISTASSISTANCE_SUCCESS event arrives.
     */
    public void requestAssistancesByPlate(String plate) {
        if(GeneralCore.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);

            // The list is emptied before each lookup, so results from an earlier plate never mix
            // with the new ones.
            if(assistances == null) {
                assistances = new ArrayList();
            } else {
                assistances.clear();
            }

            ListAssistanceRequest assistanceRequest = new ListAssistanceRequest();
            String uuid = UUID.randomUUID().toString();
            customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header assistanceHeader = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header();
            assistanceHeader.xRqUID = uuid;
            assistanceHeader.xDate = GeneralCore.getCurrentDateString();
            assistanceHeader.xChannel = "app-android";
            assistanceHeader.xName = "app-android";
            assistanceRequest.header = assistanceHeader;
            customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Body();
            body.vehiclePlate = plate;
            assistanceRequest.body = body;

            viewModel.postListAssistances(assistanceRequest, getBaseContext());
        } else {
            GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "",
                    dialogListener,false,null);
        }
    }

    //Dialog listeners
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        // Used for dialogs whose button should act beyond the activity's own handler: the
        // cancel-call tag places the phone call and the cancel-file tag navigates back; all other
        // tags do nothing.
        @Override
        public void onDialogButtonClicked(DialogButtonType dialogType, String dialogTag, String dialogValue) {
            switch (dialogTag) {
                case "ASSISTANCE_CANCEL_CALL_ID":
                    callPhone();
                    break;
                case "ASSISTANCE_CANCEL_FILE_ID":
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Second step of cancelling: it moves selectedAssistance to a new step and status after the
     * file cancel succeeds, and the outcome returns as an INSURANCE_AUTOS_UPDATE_* event.
     */
    public void updateAssistance() {
        if(GeneralCore.isNetworkAvailable(this)) {
            // The whole build runs through runOnUiThread so the loading view is touched on the UI
            // thread, whichever thread delivered the bus event that led here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.setVisibility(View.VISIBLE);
                    userData = TimeoutManager.getUserName(ListAssistancesActivity.this);

                    UpdateAssistanceRequest updateRequest = new UpdateAssistanceRequest();
                    String uuid = UUID.randomUUID().toString();
                    customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.Header updateHeader = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.Header();
                    updateRequest.header = updateHeader;
                    updateHeader.xRqUID = uuid;
                    updateHeader.xDate = GeneralCore.getCurrentDateString();
                    updateHeader.xChannel = "app-android";
                    updateHeader.xName = "app-android";
                    customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.Body updateBody = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.Body();
                    updateRequest.body = updateBody;
                    updateBody.recordCode = selectedAssistance.recordCode;

                    // Ids depend on the current status: Ejecución sends step 3, status 11, event
                    // 11; Coordinación sends step 2, status 7, event 7; any other status leaves
                    // all three ids unset.
                    switch (selectedAssistance.assistanceStatus) {
                        case "Ejecución":
                            updateBody.stepId = "3";
                            updateBody.statusId = "11";
                            updateBody.eventId = "11";
                            break;
                        case "Coordinación":
                            updateBody.stepId = "2";
                            updateBody.statusId = "7";
                            updateBody.eventId = "7";
                            break;
                    }

                    viewModel.putUpdateAssistance(updateRequest, getBaseContext());
                }
            });
        } else {
            GeneralCore.showDialog(this, this,
                    getResources().getString(R.string.general_no_internet),
                    "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button),
                    "", dialogListener, false, null);
        }
    }

    /**
     * The fragment instance is reused across calls; it is configured again with the latest step
     * status before each push.
     */
    public void showHallmarksFragment() {
        if(hallmarksFragment == null) {
            hallmarksFragment = HallmarksMainFragment.newInstance();
        }

        NewGetStatusResponse hallmarksResponse = GeneralCore.getStepStatus(this);
        // The header is the hallmarks header string plus the plate, separated by a space.
        String headerText = getResources().getString(R.string.assitance_hallmarks_header) + " " + selectedAssistance.carPlate;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String headerTitle = "";

                // Service types 1 to 4 map to driver, locksmith, stranded and accident titles; any
                // other value sets an empty title.
                switch(selectedAssistance.serviceTypeId){
                    case 1:
                        headerTitle = getResources().getString(StringIds.chosen_driver_title);
                        break;
                    case 2:
                        headerTitle = getResources().getString(StringIds.locksmith_title);
                        break;
                    case 3:
                        headerTitle = getResources().getString(StringIds.stranded_title);
                        break;
                    case 4:
                        headerTitle = getResources().getString(StringIds.accident_title);
                        break;
                    default:
                        break;
                }

                titleText.setText(headerTitle);
            }
        });

        // The hallmarks view treats an assistance as active unless it is Cancelado or Finalizado.
        Boolean assistanceIsActive = (!selectedAssistance.assistanceStatus.equals("Cancelado") &&
                !selectedAssistance.assistanceStatus.equals("Finalizado")) ? true: false;

        hallmarksFragment.configure(headerText, hallmarksResponse, this, Boolean.FALSE,
                null, Boolean.TRUE, assistanceIsActive);

        onPushNewFragment(hallmarksFragment, "HALLMARKS_FRAGMENT_MAIN");
    }

    /**
     * The detail fragment is reused; this method pushes it without configuring it.
     */
    public void showDetailFragment() {
        if(detailFragment == null) {
            detailFragment = ListaAsistenciasDetalleFragment.newInstance();
        }

        onPushNewFragment(detailFragment, "FRAGMENT_LIST_DETAIL");
    }

    /**
     * A new call dialog fragment is created on every call; its button presses return to
     * onCallFragmentAction together with callId.
     */
    public void showCallDialog(String message, String onPositiveButton, String onNegativeButton, String phoneNumber, String callId) {
        callDialogFragment = DialogCallFragment.newInstance(this, message, onPositiveButton, onNegativeButton,
                phoneNumber, callId);

        onPushNewFragment(callDialogFragment, "FRAGMENT_CALL");
    }

    public void showGenericError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the ASSISTANCE_CANCEL_FILE_ID call id, so in onCallFragmentAction any
                // action other than the phone and cancel buttons still navigates back.
                showCallDialog(getResources().getString(R.string.msg_service_error_generic),
                        getResources().getString(R.string.aceptar_dialog_button).toUpperCase(),
                        "", getResources().getString(R.string.numeral_247_phone),
                        "ASSISTANCE_CANCEL_FILE_ID");
            }
        });
    }

    public void showServiceError()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The NO_INTERNET_ID tag falls to dialogListener's default branch, so the button
                // triggers no further action here.
                GeneralCore.showDialog(ListAssistancesActivity.this, getParent(),
                        getResources().getString(R.string.msg_service_error_generic), "NO_INTERNET_ID",
                        getResources().getString(R.string.aceptar_dialog_button),"", dialogListener,true,
                        "#247");
            }
        });
    }

    /**
     * Shown for lookups that fail or return no open assistances; it reuses the NO_INTERNET_ID tag,
     * which dialogListener ignores.
     */
    public void showNoResultDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(ListAssistancesActivity.this, getParent(),
                        getResources().getString(StringIds.assistances_not_found), "NO_INTERNET_ID",
                        getResources().getString(R.string.aceptar_dialog_button), "", dialogListener,false,"");
            }
        });
    }

    /**
     * Pushing an instance that is already added is skipped by onPushNewFragment, so calling this
     * again does not add a duplicate.
     */
    public void showListFragment()
    {
        if(listFragment == null)
        {
            listFragment = ListaAsistenciasFragment.newInstance();
        }

        onPushNewFragment(listFragment, "FRAGMENT_LIST_LIST");
    }

    /**
     * Entry screen for users who are not logged in; it is reused the same way as the list
     * fragment.
     */
    public void showPlateFragment()
    {
        if(plateListFragment == null)
        {
            plateListFragment = ListaAsistenciasPlacaFragment.newInstance();
        }

        onPushNewFragment(plateListFragment, "FRAGMENT_LIST_PLATE");
    }

    /**
     * Hacer la llamada telefonica
     */
    private void callPhone()
    {
        // Requires selectedAssistance to be set; it picks the phone number by serviceTypeId.
        String phoneNo = "";

        switch(selectedAssistance.serviceTypeId){
            case 1:
                phoneNo = getResources().getString(StringIds.chosen_driver_phone);
                callType = AnalyticsEvents.assistanceLineDriverChosen;
                break;
            case 2:
                phoneNo = getResources().getString(StringIds.locksmith_phone);
                callType = AnalyticsEvents.assistanceLineLocksmith;
                break;
            case 3:
                phoneNo = getResources().getString(StringIds.stranded_phone);
                callType = AnalyticsEvents.assistanceLineStranded;
                break;
            case 4:
                phoneNo = getResources().getString(StringIds.accident_phone);
                callType = AnalyticsEvents.assistanceLineAccident;
                break;
            // Unknown service types dial "#247" and leave callType as it was.
            default:
                phoneNo = "#247";
                break;
        }

        // The analytics event is recorded before the dial starts, using the callType chosen in the
        // switch above.
        trackCallEvent(AnalyticsEvents.assistanceListSection);
        GeneralCore.realizarLlamada(phoneNo, this);
    }

    public void showUpdateSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the cancel-file tag, so accepting this dialog runs onBackPressed through
                // dialogListener and leaves the hallmarks or list screen.
                GeneralCore.showDialog(ListAssistancesActivity.this, getParent(),
                        getResources().getString(StringIds.cancel_assistance_success), "ASSISTANCE_CANCEL_FILE_ID",
                        getResources().getString(R.string.aceptar_dialog_button), "", dialogListener, false, "");
            }
        });
    }

    /**
     * Sends one analytics event whose only extra parameter is the result text passed as action.
     */
    protected void trackEvent(String event, String browseSection, String action){
        HashMap<String, String> eventValues = new HashMap<>();

        eventValues.put(FirebaseTagsCore.PARAM_RESULT_CONSULT, action);

        AnalyticsEvents.tagEvent(getAnalytics(), event, this, browseSection, eventValues, userData);
    }

    /**
     * Called from bindViews and again after every back-stack pop in onBackPressed, so the toolbar
     * title is restored after showHallmarksFragment changed it.
     */
    public void setupToolbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contentLayout.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(ListAssistancesActivity.this);

                // Needs the assistance-type extra to be present: an empty string gives the generic
                // title, one of four menu keys gives that service's title, and any other key keeps
                // the previous toolbarTitle.
                if (assistanceType.equals("")) {
                    toolbarTitle = getResources().getString(StringIds.assistances_title);
                } else {
                    switch (assistanceType) {
                        case "MENU_ME_ACCIDENTE":
                            toolbarTitle = getResources().getString(StringIds.accident_title);
                            break;
                        case "MENU_ME_VARE":
                            toolbarTitle = getResources().getString(StringIds.stranded_title);
                            break;
                        case "MENU_CERRAJERIA":
                            toolbarTitle = getResources().getString(StringIds.locksmith_title);
                            break;
                        case "MENU_CONDUCTOR_ELEGIDO":
                            toolbarTitle = getResources().getString(StringIds.chosen_driver_title);
                            break;
                        default:
                            break;
                    }
                }

                titleText.setText(toolbarTitle);
                // The toolbar becomes the action bar with its built-in title hidden, so only
                // titleText shows a title.
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        });
    }

    /**
     * Metodo para realizar los push de los nuevos fragment
     * @param newFragment
     * @param fragmentTag
     */
    @Override
    public void onPushNewFragment(Fragment newFragment, String fragmentTag)
    {
        // An instance that is already in the FragmentManager is not added again, which makes
        // repeated show calls harmless.
        if(!newFragment.isAdded())
        {
            Log.d("ACTIVITY_MAIN", newFragment.getClass().getCanonicalName());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The switch has only a default branch, so every pushed fragment goes onto the back
            // stack under its own tag.
            switch (fragmentTag)
            {
                default:
                    transaction.addToBackStack(fragmentTag);
                    break;
            }
            // Fragments are added on top of one another in the container rather than replacing it,
            // so earlier screens stay beneath the new one.
            transaction.add(ViewIds.fragment_container, newFragment, fragmentTag).commit();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Reads the newest back-stack entry by counting from the end; the only effect kept is
        // hiding the soft keyboard after each change.
        int indexFrag = getSupportFragmentManager().getBackStackEntryCount()-1;
        FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(indexFrag);

        String tagEntryName = entry.getName();
        GeneralCore.hideSoftKeyboard(this);
    }

    public String getAssistanceType() {
        return assistanceType;
    }

    public String getListType() {
        return listType;
    }

    /**
     * Fragments read this screen state through these getters instead of receiving it as arguments.
     */
    public ArrayList getAssistances() {
        return assistances;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Sobrecarga del metodo onBackPressed
     */
    @Override
    public void onBackPressed() {
        // With more than one entry it pops the top fragment and restores the toolbar. With one
        // entry, only the root screen remains, so the activity closes with RESULT_OK.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1){
            super.onBackPressed();
            setupToolbar();
        } else {
            Intent result = new Intent();
            setResult(RESULT_OK, result);
            finish();
        }
    }
    //endregion

    @Override
    public void onCallFragmentAction(Integer action, String value, String callId)
    {
        // The phone button dials the number for the selected service; the cancel button pops the
        // call dialog off the back stack.
        if(action.equals(ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE))
        {
            callPhone();
        }
        else if(action.equals(ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL))
        {
            onBackPressed();
        } else {
            // For any other action, only the generic error dialog's call id navigates back.
            switch (callId) {
                case "ASSISTANCE_CANCEL_FILE_ID":
                    onBackPressed();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Debounces clicks: with accepted clicks at 0 ms, a click at 600 ms is dropped and one at
        // 1200 ms passes, because lastClickTime only moves on accepted clicks.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }

        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onNotificationLinkClick(String value, Notification resultNotification, Notification notification)
    {
        // A "#247" link places the phone call for the selected assistance; any other link value is
        // just shown as a short toast.
        switch(value) {
            case "#247":
                callPhone();
                break;
            default:
                Toast.makeText(this, value, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
