/*
 * Runs the medical-appointment scheduling screen. It reads the launch extras to pick a starting
 * screen: the appointment history, the public step-by-step flow with a pager, or the beneficiary
 * list. Fragments are swapped into one container and each one is added to the back stack. The
 * booking activity is started through a result launcher. The activity also subscribes to two event
 * buses. String events from the view-model calls are turned into dialogs, history refreshes and
 * the chain of authentication requests. Cancel and reschedule store the chosen entry, beneficiary
 * and mode in fields. Those fields must be set before the matching PUT_APPOINTMENT_SUCCESS event
 * arrives, because that branch reads them.
 */
package com.ixnerio.customers.Views.Activities.Private;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.events.AnalyticsEvents;

import butterknife.ButterKnife;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.MessageRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Appointment;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.Beneficiaries;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7AddAppointmentRequest;
import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7BasicRequest;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Scheduling.AppointmentHistoryFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.NewShedulingBeneficiariesFragment;
import com.ixnerio.customers.Views.Fragments.Scheduling.SchedulingFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DialogNewCancelacionCita;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Extension;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Participant;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.PutAppointmentRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Slot;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.PagerFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.typedocument.di.DocumentTypeContainer;
import customers.ixnerio.com.core.typedocument.model.TypeDocumentModel;
import customers.ixnerio.com.core.typedocument.util.DocumentTypeRepository;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Util.ExitCitasMedicasUserDialog;
import customers.ixnerio.com.home.Util.ExitConfirmDialog;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import app.dialog.DialogHelper;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

import logging.AppLogger;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Fragments and dialogs call back through the implemented listener interfaces. They also call the
 * public methods below to push screens, move the pager, show loading or launch the booking
 * activity.
 */
public class ScheduleActivity extends BaseActivity implements FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener, OnToolbarAction, DialogNewCancelacionCita.NewCancelacionDialogListener, AppointmentHistoryFragment.OnRescheduleListener{

    private final String logTag = ScheduleActivity.class.getSimpleName();
    private Axa_ViewModel viewModel;
    /**
     * Registered in onCreate and again in onResume, and unregistered in onPause.
     */
    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    /**
     * Stays null in the appointments mode, becomes "Particular" when the "public" extra is "true",
     * and "Beneficiario" otherwise. Fragments read it through getSourceType.
     */
    private String sourceType = null;

    /**
     * Step indicator looked up from the layout by id. It is given three total steps and is hidden
     * or shown depending on the mode and on changePagerPosition.
     */
    private PagerFragment pagerFragment;
    private LinearLayout loadingLayout;

    /**
     * Created at the end of onCreate. Every start of ScheduleAppointmentActivity goes through it,
     * and its results are routed to handleActivityResult.
     */
    private ActivityResultLauncher<Intent> activityLauncher;

    public String extraText1, extraText2;

    /**
     * Handed to SessionTimeOut as the callback origin when a logged-in user opens the screen.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();
    /**
     * Holds the back-stack name of the top entry after each push or pop.
     */
    private String currentFragmentName;

    /**
     * Raw list replaced on GET_CITAS_SUCCESS by the parsed Entry list, sorted with the latest
     * start first. The history reads it through getHistoryEntries.
     */
    private List historyEntries = new ArrayList<>();
    /**
     * Set by cancel, reschedule or openScheduleAppointment. Read when building the scheduling
     * arguments and the preselected booking intent.
     */
    private Beneficiaries beneficiary;
    private Appointment selectedAppointment;
    /**
     * Taken from the first stored record in the appointments mode, or passed in by
     * openScheduleAppointment. It is also used as the user for cancel and reschedule requests.
     */
    private LogedUserData loggedUser;
    /**
     * Chooses between refreshing the history and opening the preselected booking once a PUT
     * succeeds.
     */
    public boolean isCancelling = false;

    /**
     * A new instance is created on each call to showAppointmentHistory, so refreshes target the
     * most recently pushed history screen.
     */
    private AppointmentHistoryFragment historyFragment;
    private boolean openedFromAppointments = false;
    /**
     * The entry last sent through sendCancelAppointment. When it is set, showSchedulingFragment
     * takes the patient name from its first participant.
     */
    private Entry selectedEntry;
    private FirebaseAnalytics analytics;

    /**
     * Becomes true only after both bus registrations return, so onDestroy unregisters only when
     * onCreate registered.
     */
    private boolean busRegistered = false;
    /**
     * View model from the core module. It issues the HL7 appointment query and the appointment
     * PUT.
     */
    private customers.ixnerio.com.core.ViewModel.Axa_ViewModel coreViewModel;

    /**
     * Collects the device's phone number, when available, under "PHONE_USER" and the device name
     * under "DEVICE".
     */
    private Bundle extras = new Bundle();
    private String selectedTag = "";

    /**
     * Alternate toolbar handler. Only the user-menu click acts, showing a non-cancelable exit
     * confirmation. The activity's own onUserMenuClick shows a different dialog.
     */
    private OnToolbarAction exitToolbarAction = new OnToolbarAction() {
        @Override
        public void onInfoClick() {

        }

        @Override
        public void onMenuButtonClick() {

        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserMenuClick() {
            FragmentManager fm = getSupportFragmentManager();
            DialogFragment exitDialogFragment = new ExitConfirmDialog();
            exitDialogFragment.setCancelable(false);
            exitDialogFragment.show(fm, "ExitConfirmDialog");
        }

        @Override
        public void onUserSessionClick() {

        }
    };

    /**
     * Wraps the dialog in runOnUiThread so it is shown on the main thread whichever thread calls
     * it.
     */
    private void showErrorDialogOnUiThread() {
        runOnUiThread(this::showScheduleErrorDialog);
    }

    /**
     * Uses the id "validatePost", which dialogListener does not act on, so the button only closes
     * the dialog.
     */
    private void showValidationErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                General.showDialog(ScheduleActivity.this, ScheduleActivity.this, getResources().getString(com.ixnerio.customers.R.string.schedule_validation_error),
                        "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
            }
        });
    }


    /**
     * Runs after POST_PROFESIONAL_SUCCES. It builds a basic request with count 2000 and hands it
     * to the view model together with this activity.
     */
    private void requestProfessionals() {
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;
        viewModel.reportServiceTypeError(request, ScheduleActivity.this);
    }

    /**
     * Parses both start strings and compares the second to the first, which reverses the natural
     * order. An entry that starts later sorts ahead of one that starts earlier.
     */
    private static int compareByStartDate(SimpleDateFormat dateFormat, Entry entry1, Entry entry2) {
        Date entryDate1 = new Date();
        Date entryDate2 = new Date();

        try {
            entryDate1 = dateFormat.parse(entry1.getResource().getStart());
            entryDate2 = dateFormat.parse(entry2.getResource().getStart());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return entryDate2.compareTo(entryDate1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixnerio.customers.R.layout.activity_main);

        ButterKnife.bind(this);
        registerReceiver(connectReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        analytics = FirebaseAnalytics.getInstance(this);

        // Both view models are scoped to this activity, so they survive configuration changes
        // together with it.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        coreViewModel = new ViewModelProvider(this).get(customers.ixnerio.com.core.ViewModel.Axa_ViewModel.class);

        // Registers with the app bus and the core bus, so @Subscribe methods receive events posted
        // on either one. If a registration throws IllegalArgumentException, the error is printed
        // and busRegistered stays false.
        try {
            App.getInstance().getRepository().getEventBus().register(this);
            customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().getBus().register(this);
            busRegistered = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        ButterKnife.bind(this);
        registerReceiver(connectReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // The phone number is stored only when the helper returns one.
        String phoneUser = DeviceInfoHelper.getPhoneNumber(this, ScheduleActivity.this);
        if (phoneUser != null)
            extras.putString("PHONE_USER", phoneUser);

        extras.putString("DEVICE", this.getString(com.ixnerio.customers.R.string.device_name));

        // Starts the session timer only for a logged-in user, with this screen's menu action as
        // the callback origin.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0, this);
        }

        loadingLayout = this.findViewById(com.ixnerio.customers.R.id.loadingLayout);

        pagerFragment = (PagerFragment) getSupportFragmentManager().findFragmentById(com.ixnerio.customers.R.id.pagerFragment);
        if (pagerFragment != null)
            pagerFragment.setTotalSteps(3);

        // Lets onBackStackChanged track the top fragment name and hide the keyboard after every
        // push or pop.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Three modes come from the extras. "citasMedicas" true opens the history, "public" equal
        // to "true" shows the pager flow, and anything else shows the beneficiary list. Without
        // extras a toast is shown and the activity finishes.
        if (getIntent().getExtras() != null) {
            openedFromAppointments = getIntent().getExtras().getBoolean("citasMedicas");

            if (openedFromAppointments) {
                pagerFragment.setVisibility(View.GONE);

                // Takes the first stored record as the logged user. An empty or null list leaves
                // loggedUser unset.
                List loggedUserList = viewModel.getStoredHeadquarters();
                if (loggedUserList != null && loggedUserList.size() > 0) {
                    loggedUser = (LogedUserData) loggedUserList.get(0);
                }

                showAppointmentHistory();
            } else if (getIntent().getExtras().getString("public", "false").equals("true")) {
                sourceType = "Particular";
                pagerFragment.setVisibility(View.VISIBLE);
            } else {
                sourceType = "Beneficiario";
                hidePager();
                showBeneficiariesFragment();
            }
        } else {
            Toast.makeText(this, "Se presentó un error al cargar el módulo.", Toast.LENGTH_LONG).show();
            finish();
        }

        // AndroidX requires result launchers to be registered before the activity is started,
        // which is why this happens in onCreate.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    /**
     * RESULT_OK pushes a fresh history screen and asks it to reload. The instanceof check is false
     * only when historyFragment is null. Result code 102 pushes the beneficiary list. Any other
     * code does nothing.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Log.d(logTag, "Resultado OK recibido. Cargando mis citas.");
            showAppointmentHistory();

            if (historyFragment instanceof AppointmentHistoryFragment) {
                AppointmentHistoryFragment fragment = (AppointmentHistoryFragment) historyFragment;
                fragment.refreshAppointments();
            }

        } else if (result.getResultCode() == 102) {
            Log.d(logTag, "Resultado para mostrar beneficiarios.");
            showBeneficiariesFragment();
        }
    }

    /**
     * Only delegates; the booking results are handled by the launcher callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Pops one entry while more than one entry remains; otherwise the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the app bus and the core bus registrations are released here.
        if (busRegistered) {
            try {
                App.getInstance().getRepository().getEventBus().unregister(this);
                customers.ixnerio.com.core.Aplication.App.getInstance().getRepository().getBus().unregister(this);
                busRegistered = false;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes a new history fragment tagged "citasMedicasFragment" and records two analytics view
     * events. The local loggedUser is read from TimeoutManager for tagging only, and it shadows
     * the field without changing it. The loading view is shown and hidden within this same call.
     */
    private void showAppointmentHistory() {
        showLoading();

        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;

        historyFragment = AppointmentHistoryFragment.newInstance();

        LogedUserData loggedUser = TimeoutManager.getUserName(this);
        AnalyticsEvents.tagEvent(getAnalytics(), "Consultas_Citas_App", this, FirebaseTagsCore.VIEW_MIS_CITA_MEDICA, null, loggedUser);
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.myMedicalAppointments, null, loggedUser);

        onPushNewFragment(historyFragment, "citasMedicasFragment");
        hideLoading();
    }

    /**
     * Stores the appointment context and sends the PUT in cancel mode, so a success reloads the
     * history.
     */
    @Override
    public void onCancelAppointment(Entry entry, Appointment appointment, Beneficiaries beneficiary) {
        this.beneficiary = beneficiary;
        this.selectedAppointment = appointment;
        sendCancelAppointment(entry, true, beneficiary, loggedUser);
    }

    /**
     * Sends the same cancelling PUT, but in reschedule mode, so a success opens the booking screen
     * preselected from selectedAppointment.
     */
    @Override
    public void onReschedule(Entry entry, Appointment appointment, Beneficiaries beneficiary) {
        this.beneficiary = beneficiary;
        this.selectedAppointment = appointment;
        sendCancelAppointment(entry, false, beneficiary, loggedUser);
    }

    /**
     * Checks only that the id is not null. The dialogs shown here pass dialogListener instead.
     */
    @Override
    public void onDialogButtonClicked(DialogButtonType action, String id, String customData) {
        Objects.requireNonNull(id);
    }

    /**
     * CLEAR_TOP reuses an existing HomeActivity instance if one is in the task. This screen then
     * finishes so it is not left behind.
     */
    private void goToHome() {
        Intent intent = new Intent(ScheduleActivity.this, HomeActivity.class);
        intent.putExtra("callback", AppActions.getInstance());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }


    private void showBeneficiariesFragment() {
        Fragment schedulingBeneficiariesFragment = NewShedulingBeneficiariesFragment.newInstance();
        onPushNewFragment(schedulingBeneficiariesFragment, "schedulingBeneficiariesFragment");
    }

    /**
     * Stores the beneficiary and user so later scheduling steps can read them. It then launches
     * the booking screen with the show_data flag, and its result comes back through
     * handleActivityResult.
     */
    public void openScheduleAppointment(Beneficiaries data, LogedUserData loged, boolean showData) {
        this.beneficiary = data;
        this.loggedUser = loged;
        Intent activityIntent = new Intent(this, ScheduleAppointmentActivity.class);
        activityIntent.putExtra("beneficiary_data", data);
        activityIntent.putExtra("loged_user", loged);
        activityIntent.putExtra("show_data", showData);
        activityLauncher.launch(activityIntent);
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void closeActivity() {
        this.finish();
    }

    /**
     * Makes the pager visible again, even after hidePager, before moving its dot and step
     * counters.
     */
    public void changePagerPosition(int dotPos, int currentStep, int totalSteps) {
        pagerFragment.setVisibility(View.VISIBLE);
        pagerFragment.changePosition(dotPos, currentStep, totalSteps);
    }

    public String getSourceType() {
        return sourceType;
    }

    public Beneficiaries getBeneficiary() {
        return beneficiary;
    }

    /**
     * Builds the salt from the unique id, the current timestamp and the MD5 of the unique id. The
     * JSON message carries the unique id and the salt and is encrypted with the public key. The
     * signature is SHA-256 of the salt followed by the unique id. The outcome comes back as
     * ID_FROM_SALT_* events. If encryption or JSON fails, a service-unavailable dialog is shown
     * and the loading view is never shown.
     */
    public void requestIdFromSalt() {
        IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest();
        String salt = GeneralCore.getUniqueId(ScheduleActivity.this) +
                GeneralCore.getCurrentTimestamp() +
                GeneralCore.toMd5(GeneralCore.getUniqueId(ScheduleActivity.this));
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.setResource(GeneralCore.getUniqueId(ScheduleActivity.this));
        messageRequest.setSalt(salt);
        String signiture = GeneralCore.sha256(salt +
                GeneralCore.getUniqueId(ScheduleActivity.this));
        Gson gson = new Gson();
        String strMessage = gson.toJson(messageRequest);
        try {
            idFromSaltRequest.setMessage(GeneralCore.encryptWithPublicKey(strMessage, ScheduleActivity.this));
            loadingLayout.setVisibility(View.VISIBLE);
            viewModel.requestIdFromSalt(signiture,
                    GeneralCore.getUniqueId(ScheduleActivity.this),
                    idFromSaltRequest, ScheduleActivity.this);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            e.printStackTrace();
            DialogHelper.showMessageDialog(this, this, getString(R.string.servicio_no_disponible), getResources().getString(R.string.aceptar_dialog_button), false, false);
        }
    }

    /**
     * Only the small back button is handled; it follows the same back-stack rules as the system
     * back key.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == com.ixnerio.customers.R.id.btnSmallBack) {
            onBackPressed();
        }
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Paired with the unregister in onPause. A registration failure is caught and printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            registerReceiver(connectReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (IllegalArgumentException exc) {
            exc.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectReceiver);
    }

    /**
     * Replaces the container content and records the transaction under the tag. Each push becomes
     * one back-stack entry that onBackPressed and popBackStackToName can pop. Only enter and exit
     * animations are set, so pops run without custom animations.
     */
    @Override
    public void onPushNewFragment(Fragment newFrag, String tag) {
        Log.d(logTag, newFrag.getClass().getCanonicalName());
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(com.ixnerio.customers.R.anim.fragment_enter, com.ixnerio.customers.R.anim.fragment_exit)
                .addToBackStack(tag)
                .replace(com.ixnerio.customers.R.id.fragmentContainer, newFrag, tag)
                .commit();
    }

    /**
     * Takes the name of the top back-stack entry, which is the tag passed to onPushNewFragment.
     */
    @Override
    public void onBackStackChanged() {
        String tag = getSupportFragmentManager()
                .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1)
                .getName();

        currentFragmentName = tag;
        General.hideKeyboard(this);
    }

    public List getHistoryEntries() {
        return historyEntries;
    }

    public LogedUserData getLoggedUser() {
        return loggedUser;
    }

    /**
     * Otto delivers events on the posting thread. Each event is re-posted to a main-looper handler
     * so the UI work below runs on the main thread.
     */
    @Subscribe
    public void validateRequestResults(String event) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> handleResultEvent(event, mainHandler));
    }

    /**
     * Hides the loading view first for every event, including unknown ones. The handler is passed
     * in so a branch can schedule delayed work on it.
     */
    private void handleResultEvent(String event, Handler mainHandler) {
        hideLoading();

        switch (event) {
            // A failed schedule call shows the API error dialog. An error result shows the
            // validation message instead.
            case "POST_GETSCHEDULE_FAIL":
                showErrorDialogOnUiThread();
                break;
            case "POST_GETSCHEDULE_ERROR":
                showValidationErrorDialog();
                break;
            case "PUT_APPOINTMENT_SUCCESS":
                // onCancelAppointment sets isCancelling to true and onReschedule sets it to false.
                // So a PUT after cancel reloads the appointment list (the history asks for its
                // selected beneficiary; an empty request names no patient), and a PUT after
                // reschedule opens the booking screen preselected with the old appointment's data.
                if (isCancelling) {
                    historyFragment.refreshAppointments();
                    hideLoading();
                } else {
                    openPreselectedAppointmentActivity(selectedAppointment, beneficiary, loggedUser);
                }
                break;
            case "GET_CITAS_FAIL":
                DialogHelper.showMessageDialog(this, this, getString(com.ixnerio.customers.R.string.connection_error), getResources().getString(R.string.aceptar_dialog_button), false, true);
                // The history reads the list it cleared before asking, so it does not keep showing
                // the previous beneficiary's appointments.
                App.getInstance().getRepository().getEventBus().post("UPDATE_HISTORY_UI");
                break;
            case "PUT_APPOINTMENT_FAIL":
                DialogHelper.showMessageDialog(this, this, getString(com.ixnerio.customers.R.string.connection_error), getResources().getString(R.string.aceptar_dialog_button), false, true);
                break;
            // Reads the stored appointment JSON, parses it with Gson into ArrayList<Entry> using a
            // TypeToken, and sorts it so the latest start comes first. It then posts
            // UPDATE_HISTORY_UI so the history reads getHistoryEntries.
            case "GET_CITAS_SUCCESS":
                Log.d("HistoryFragment", "Evento recibido! Actualizando la UI GET_CITAS_SUCCESS " + event);
                String citasString = GeneralCore.getListaCitas(this);
                java.lang.reflect.Type listType = new TypeToken<ArrayList<Entry>>() {}.getType();
                historyEntries = new Gson().fromJson(citasString, listType);

                // The offset is quoted in the pattern, so it is matched as literal text and not
                // read as a time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss-05:00", new Locale("es", "MX"));
                // Gson returns null for a null stored string, and in that case sorting is skipped.
                if (historyEntries != null)
                    Collections.sort(historyEntries, (Entry o1, Entry o2) -> (compareByStartDate(dateFormat, o1, o2)));

                App.getInstance().getRepository().getEventBus().post("UPDATE_HISTORY_UI");

                if (openedFromAppointments) {

                    if (historyFragment == null) {
                        App.getInstance().getRepository().getEventBus().post("UPDATE_HISTORY_UI");
                    }

                    App.getInstance().getRepository().getEventBus().post("UPDATE_HISTORY_UI");
                }
                break;
            case "POST_SERVICETYPE_FAIL":
                AppLogger.e("Carga ServiceType: FAIL");
                break;
            // Shows the loading view for 3000 ms on the same main-looper handler, then hides it.
            case "POST_SERVICETYPE_SUCCES":
                AppLogger.e("Carga ServiceType: OK");
                showLoading();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 3000);
                break;
            case "POST_SERVICETYPE_ERROR":
                AppLogger.e("Carga ServiceType: ERROR");
                break;
            // Continues the chain: after professionals load, the next request is sent through
            // requestProfessionals.
            case "POST_PROFESIONAL_SUCCES":
                requestProfessionals();
                AppLogger.e("Carga Profesionales: OK");
                break;
            // All four failures show the same contact-your-administrator dialog, whose id
            // dialogListener ignores.
            case "POST_PROFESIONAL_FAIL":
            case "POST_PROFESIONAL_ERROR":
            case "POST_HEADQUARTERS_FAIL":
            case "POST_HEADQUARTERS_ERROR":
                General.showDialog(this, this, getResources().getString(com.ixnerio.customers.R.string.contact_your_admin),
                        "generalId", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
                break;
            case "ID_FROM_SALT_ERROR":
            case "ID_FROM_SALT_FAIL":
                DialogHelper.showMessageDialog(this, this, getString(com.ixnerio.customers.R.string.connection_error), getResources().getString(R.string.aceptar_dialog_button), false, true);
                break;
            // Both successes run requestAuthentication again. With a signature now stored, it
            // moves on to the professional request instead of fetching another id.
            case "ID_FROM_SALT_SUCCESS":
            case "POST_HEADQUARTERS_SUCCESS":
                requestAuthentication();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the SchedulingFragment arguments in three passes. Beneficiary data comes first, then
     * the first participant of selectedEntry, which overwrites the name keys, and then the logged
     * user's fields. The fragment gets the add-appointment request and the "validador" flag.
     */
    public void showSchedulingFragment(HL7AddAppointmentRequest appointmentRequest, boolean validate) {

        SchedulingFragment schedulingFragment = SchedulingFragment.newInstance();
        schedulingFragment.setAppointmentRequest(appointmentRequest);
        Bundle bundle = new Bundle();
        bundle.putBoolean("validador", validate);
        if (this.beneficiary != null) {
            // The code reads indexes 0 to 3, so splitFullName must return at least four items.
            ArrayList<String> completeName = General.splitFullName(this.beneficiary.NombresPersona);
            bundle.putString("firstNameBeneficiary", completeName.get(0));
            bundle.putString("secondNameBeneficiary", completeName.get(1));
            bundle.putString("firstLastNameBeneficiary", completeName.get(2));
            bundle.putString("secondLastNameBeneficiary", completeName.get(3));
            bundle.putString("idBeneficiary", this.beneficiary.Identificacion);
            DocumentTypeRepository documentTypeRepository = new DocumentTypeRepository(DocumentTypeContainer.INSTANCE.getInstanceDocumentType());
            // Tipo must parse as an integer. A type code of 11 is looked up as 9 in the generic
            // document type list.
            int type = Integer.parseInt(this.beneficiary.Tipo);
            TypeDocumentModel typeDocumentModel = documentTypeRepository.getTypeDocumentModel(type == 11 ? 9 : type,"generic_document_type_list");
            // The document type parameter is added only when the lookup has a non-empty name and a
            // positive id.
            if (!typeDocumentModel.getName().isEmpty() && typeDocumentModel.getId() > 0) {
                bundle.putString("idTypeBeneficiary", typeDocumentModel.getParam());
            }
        }
        if (selectedEntry != null) {
            // Splits the display name on single spaces. With two words, the second becomes the
            // second name, and the last-name keys keep any values from the beneficiary pass. With
            // one word, that word fills both name keys.
            String[] beneficiaryName = {""};
            if ((selectedEntry.getResource().getParticipant().get(0)).getActor().getDisplay() != null) {
                beneficiaryName = selectedEntry.getResource().getParticipant().get(0).getActor().getDisplay().split(" ");
            }

            bundle.putString("firstNameBeneficiary", beneficiaryName[0]);

            if (beneficiaryName.length > 1)
                bundle.putString("secondNameBeneficiary", beneficiaryName[1]);
            else
                bundle.putString("secondNameBeneficiary", beneficiaryName[0]);

            if (beneficiaryName.length > 2)
                bundle.putString("firstLastNameBeneficiary", beneficiaryName[2]);
            if (beneficiaryName.length > 3)
                bundle.putString("secondLastNameBeneficiary", beneficiaryName[3]);

            if (selectedEntry.getResource().getParticipant().get(0).getActor().getReference() != null) {
                bundle.putString("idBeneficiary",
                        selectedEntry.getResource().getParticipant()
                                .get(0).getActor().getReference()
                                .substring(selectedEntry.getResource()
                                        .getParticipant().get(0).getActor()
                                        .getReference().indexOf("Patient/") + 11));
            } else {
                bundle.putString("idBeneficiary", "");
            }

            if (selectedEntry.getResource().getParticipant().get(0).getActor().getReference() != null) {
                bundle.putString("idTypeBeneficiary",
                        selectedEntry.getResource().getParticipant()
                                .get(0).getActor().getReference()
                                .substring(selectedEntry.getResource().getParticipant()
                                        .get(0).getActor().getReference().indexOf("Patient/")
                                        + 8, 10));
            } else {
                bundle.putString("idTypeBeneficiary", "");
            }
        }
        // Copies the user's id, names, email and mobile number so the fragment can pre-fill the
        // requester.
        if (this.loggedUser != null) {
            bundle.putString("idUser", this.loggedUser.nombreUsuario);
            bundle.putString("nameUser", this.loggedUser.nombres);
            bundle.putString("lastNameUser", this.loggedUser.apellidos);
            bundle.putString("emailUser", this.loggedUser.correoElectronico);
            bundle.putString("celular", this.loggedUser.celular);
        }
        schedulingFragment.setArguments(bundle);
        onPushNewFragment(schedulingFragment, "schedulingFragment");
    }

    public void hidePager() {
        pagerFragment.setVisibility(View.GONE);
    }

    /**
     * The loading view stays up until a GET_CITAS_* event reaches handleResultEvent, which hides
     * it.
     */
    public void requestHL7Appointments(CitasMedicasRequest petition) {
        showLoading();
        coreViewModel.postHL7GetAppointments(petition, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * If no signature from salt is stored, it first requests an id. The ID_FROM_SALT_SUCCESS event
     * calls this method again. Once a signature exists, the professional request goes out. A null
     * stored signature throws from requireNonNull.
     */
    public void requestAuthentication() {
        HL7BasicRequest request = new HL7BasicRequest();
        request.count = 2000;

        if (Objects.requireNonNull(GeneralCore.getFirmaFromSalt(this)).isEmpty()) {
            requestIdFromSalt();
        } else
            viewModel.reportProfessionalError(request, ScheduleActivity.this);

    }

    /**
     * Skips the dialog when the activity is finishing or destroyed, because a dialog cannot be
     * attached to it then.
     */
    private void showScheduleErrorDialog() {
        if (!isFinishing() && !isDestroyed()) {
            General.showDialog(this, this, getResources().getString(com.ixnerio.customers.R.string.schedule_api_error),
                    "validatePost", getResources().getString(R.string.aceptar_dialog_button), "", dialogListener);
        }
    }

    /**
     * Only the "timeOutId" button navigates home. Buttons from the "validatePost" and "generalId"
     * dialogs do nothing beyond closing them.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType action, String id, String customData) {
            switch (id) {
                case "timeOutId":
                    goToHome();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the booking screen without show_data or preselected values, passing only the
     * beneficiary and the user.
     */
    public void openNewAppointmentActivity(Beneficiaries beneficiary, LogedUserData user) {
        Intent intent = new Intent(this, ScheduleAppointmentActivity.class);
        intent.putExtra("beneficiary_data", beneficiary);
        intent.putExtra("loged_user", user);
        activityLauncher.launch(intent);
    }

    /**
     * Adds show_data and four preselected extras taken from the old appointment. A center value of
     * "177" selects BUCARAMANGA as the city, and any other value selects BOGOTA.
     */
    public void openPreselectedAppointmentActivity(Appointment appointment, Beneficiaries beneficiary, LogedUserData user) {
        Intent intent = new Intent(this, ScheduleAppointmentActivity.class);
        intent.putExtra("beneficiary_data", beneficiary);
        intent.putExtra("loged_user", user);
        intent.putExtra("show_data", true);

        String category = appointment.nomTipoExamen;
        String doctor = appointment.nomMedico;
        String center = appointment.nomSede;
        String city = center.equals("177") ? "BUCARAMANGA" : "BOGOTA";

        intent.putExtra("preselected_city", city);
        intent.putExtra("preselected_specialty", category);
        intent.putExtra("preselected_doctor", doctor);
        intent.putExtra("preselected_center", center);

        activityLauncher.launch(intent);
    }

    /**
     * Pops synchronously on the calling thread, because the Runnable is run directly. It pops at
     * least one entry, then keeps popping until the top entry's name equals the given name.
     */
    public void popBackStackToName(String name) {
        new Runnable() {
            @Override
            public void run() {
                do {
                    getSupportFragmentManager().popBackStackImmediate();
                }
                while (!getSupportFragmentManager()
                        .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1)
                        .getName().equals(name));
            }
        }.run();
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    @Override
    public void onUserSessionClick() {

    }

    /**
     * Shows the appointments-specific exit dialog as non-cancelable, under the same tag the other
     * exit dialog uses.
     */
    @Override
    public void onUserMenuClick() {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment editNameDialogFragment = new ExitCitasMedicasUserDialog();
        editNameDialogFragment.setCancelable(false);
        editNameDialogFragment.show(fm, "ExitConfirmDialog");
    }

    @Override
    public void onNotificationClick() {

    }

    @Override
    public void onMenuButtonClick() {

    }

    @Override
    public void onInfoClick() {

    }

    /**
     * Builds an Appointment PUT from the entry, always with status "cancelled", for both cancel
     * and reschedule. It copies the first slot reference, the service type, the specialty and only
     * the first participant. It adds four extensions and uses the first service-type coding's
     * display text as the comment. The outcome arrives as PUT_APPOINTMENT_* events.
     */
    public void sendCancelAppointment(Entry entry, boolean isCanceled, Beneficiaries beneficiary, LogedUserData loggedUser) {
        isCancelling = isCanceled;
        selectedEntry = entry;

        showLoading();
        PutAppointmentRequest request = new PutAppointmentRequest();
        request.setResourceType("Appointment");
        //Se agrega el Slot
        List<Slot> slotRequest = new ArrayList<>();
        Slot slot = new Slot();
        slot.setReference(entry.getResource().getSlot().get(0).getReference());
        slotRequest.add(slot);
        request.setSlot(slotRequest);
        //Se agrega el serviceType
        request.setServiceType(entry.getResource().getServiceType());
        //Se agrega el EspecialtyRequest
        request.setSpecialty(entry.getResource().getSpecialty());
        //Se agrega la información del participant
        List<Participant> Participant = entry.getResource().getParticipant();
        List<Participant> participanRequest = new ArrayList<>();
        Participant participan = Participant.get(0);
        participanRequest.add(participan);
        request.setParticipant(participanRequest);
        //Se agrega información del extension
        List<Extension> Extension = entry.getResource().getExtension();
        List<Extension> extensionRequest = new ArrayList<>();
        //Se agrega la extensión del telefono
        Extension extendTelefSolicitante = new Extension();
        extendTelefSolicitante.setId("telefono-solicitante");
        String comment = entry.getResource().getComment();
        // Takes the text from 10 characters after "Telefono:", which is 9 letters plus the
        // following space. For "Telefono: 555", the value is "555". Without that marker, or with
        // nothing after it, the value is empty.
        if (!TextUtils.isEmpty(comment) && comment.contains("Telefono:") && comment.length() > comment.indexOf("Telefono:") + 10) {
            extendTelefSolicitante.setValueString(comment.substring(comment.indexOf("Telefono:") + 10));
        } else {
            extendTelefSolicitante.setValueString("");
        }
        extensionRequest.add(extendTelefSolicitante);
        //Se agrega la fecha
        Extension extendFechaSolicitante = new Extension();
        extendFechaSolicitante.setId("fecha-deseada-paciente");
        extendFechaSolicitante.setValueString(entry.getResource().getStart());
        extensionRequest.add(extendFechaSolicitante);
        //Se agrega la razón
        Extension extendRazon = new Extension();
        extendRazon.setId("razon-cancelacion");
        extendRazon.setValueString("Cancelado por el cliente");
        extensionRequest.add(extendRazon);
        //Se agrega el número de autorización
        Extension extendAutoriza = new Extension();
        extendAutoriza.setId("numero-autorizacion");
        // Copies the authorization number from the first matching extension. If none matches, the
        // extension is still sent, just without a value.
        for (int j = 0; j < Extension.size(); j++) {
            if (Extension.get(j).getId().equals("numero-autorizacion")) {
                extendAutoriza.setValueString(Extension.get(j).getValueString());
                break;
            }
        }
        extensionRequest.add(extendAutoriza);

        request.setExtension(extensionRequest);
        //Se agrega el comentario
        request.setComment(entry.getResource().getServiceType().get(0).getCoding().get(0).getDisplay());
        //Se agrega el status
        request.setStatus("cancelled");
        //Se agrega el id
        request.setId(entry.getResource().getId());

        Gson gson = new Gson();
        String json = gson.toJson(request);
        coreViewModel.postHL7PutAppointment(request, this);
    }

}
