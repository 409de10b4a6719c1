/*
 * Runs the assistance home screen: four service tiles with counts of open requests, a call menu
 * that slides in and out, and loading of the user's policies and assistance history. onCreate
 * binds and sizes the views and starts with the menu hidden. For a logged-in session that is
 * online, onResume registers on the repository bus and a connectivity receiver, sends both
 * requests through the view model and shows the loading overlay. validateAuthFail gets each
 * outcome as a string, clears that request's pending flag, shows dialogs or rebuilds the counts,
 * and hides the overlay once neither request is pending. Clicks open service screens with request
 * codes 1002 to 1006, which are checked for a session timeout when they return, place calls, or
 * open the list screen with assistances as JSON.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.DialogCallFragment;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OptionsInterface;
import customers.ixnerio.com.core.util.ConnectBroadcastReceiver;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.OpcionMenu;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import analytics.events.AnalyticsEvents;
import analytics.events.ServiceOptions;
import logging.AppLogger;
import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

/**
 * Implements the dialog, click, call-fragment, fragment-push and back-stack callbacks itself, so
 * every view listener, dialog and call fragment created here reports back to this one instance.
 */
public class MainActivity extends BaseActivity implements
        OptionsInterface,
        DialogWindowInterface,
        View.OnClickListener,
        OnCallFragmentAction,
        OnPushingNewFragmentListener,
        FragmentManager.OnBackStackChangedListener {

    private LinearLayout toolbarContainer;
    private androidx.appcompat.widget.Toolbar toolbar;
    private ImageButton backButton;
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout loadingLayout;

    private ConstraintLayout bannerLayout;
    private TextView bannerCloseButton;

    /**
     * menuLayout is the call menu overlay. firstArrowImage is the toggle (menu_toggle_main), and
     * the other four arrows are the per-service call buttons, shown in the order btn_1, btn_4,
     * btn_2, btn_3, which matches menuOptions indexes 0 to 3.
     */
    private LinearLayout menuLayout;
    private ImageView firstArrowImage;
    private ImageView secondArrowImage;
    private ImageView thirdArrowImage;
    private ImageView fourthArrowImage;
    private ImageView fifthArrowImage;

    private TextView welcomeText;
    private TextView infoText;
    private TextView contactText;
    private TextView phoneText;
    private TextView footerText;
    private TextView viewAllButton;
    private TextView plateButton;

    /**
     * Each service tile has a clickable layout that opens that service's screen and a count badge
     * that opens the list of its open assistances; the badge text comes from the matching
     * menuOptions counter.
     */
    private ConstraintLayout accidentLayout;
    private TextView accidentIconText;
    private TextView accidentText;
    private CardView accidentCard;
    private TextView accidentCountText;

    private ConstraintLayout vareLayout;
    private TextView vareIconText;
    private TextView vareText;
    private CardView vareCard;
    private TextView vareCountText;

    private ConstraintLayout locksmithLayout;
    private TextView locksmithIconText;
    private TextView locksmithText;
    private CardView locksmithCard;
    private TextView locksmithCountText;

    private ConstraintLayout driverLayout;
    private TextView driverIconText;
    private TextView driverText;
    private CardView driverCard;
    private TextView driverCountText;

    /**
     * Set from TimeoutManager in onResume only when the session is logged in and the network is
     * up; requestInsuranceList and the assistance list request both read its identification
     * fields, so it has to be assigned before either request is built.
     */
    private LogedUserData loggedUser;
    /**
     * Built once by showCallDialog and reused afterwards, so the call dialog keeps the texts from
     * the first call that created it.
     */
    private DialogCallFragment callDialogFragment;
    /**
     * Allows exactly one automatic resend after an INSURANCE_AUTOS_LIST_ERROR; validateAuthFail
     * sets it to false after the resend and nothing sets it back, so a second error in the same
     * activity shows the generic error dialog.
     */
    private Boolean retryAllowed = Boolean.TRUE;
    private Integer hideDelayMs = 150;
    /**
     * Filled once in onCreate. The code uses index 0 for accident, 1 for vare, 2 for locksmith and
     * 3 for driver, both for counters and for menu buttons, so it needs at least four entries in
     * that order.
     */
    private ArrayList<OpcionMenu> menuOptions = new ArrayList<>();
    /**
     * Registered in onResume and unregistered in onPause together with the bus subscription.
     */
    private ConnectBroadcastReceiver connectivityReceiver = new ConnectBroadcastReceiver();
    private FirebaseAnalytics analytics;
    /**
     * Guards registration so onResume and onPause never register or unregister the bus and the
     * receiver twice.
     */
    private Boolean receiverRegistered = Boolean.FALSE;
    private Axa_ViewModel viewModel;
    /**
     * Holds the stored policies read back after a successful insurance response; it is only
     * inspected in validateAuthFail.
     */
    private PoliciesResponse policiesResponse = null;
    /**
     * Step in milliseconds between each stage of the menu's show and hide chains.
     */
    private int delayMs = 60;
    /**
     * These two flags track the insurance and the assistance requests; the loading overlay is
     * hidden only when both are false.
     */
    private Boolean insuranceRequestPending = Boolean.FALSE;
    private Boolean assistanceRequestPending = Boolean.FALSE;
    private SharedPreferences preferences;
    /**
     * Every assistance from the last list response except those with status "Fallido Técnico";
     * used for the history screen.
     */
    private List assistances = new ArrayList();
    /**
     * These four lists hold only open assistances (not finished, cancelled or failed), one list
     * per service type, capped at 99 each, and are passed to the list screen from the count
     * badges.
     */
    private List accidentAssistances = new ArrayList();
    private List vareAssistances = new ArrayList();
    private List locksmithAssistances = new ArrayList();
    private List driverAssistances = new ArrayList();
    /**
     * Shared by onClick and onOptionClick, so a tap on either path blocks the other for one
     * second.
     */
    private long lastClickTime = 0;

    /**
     * Hides the call buttons from last to first, one per delayMs, and hides the container last.
     * With delayMs at 60 the fifth arrow goes at 0 ms, the fourth at 60, the third at 120, the
     * second at 180 and menuLayout at 240. Each step is posted on a new Handler on the calling
     * thread's looper.
     */
    private void hideMenuSequentially() {
        fifthArrowImage.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fourthArrowImage.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thirdArrowImage.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                secondArrowImage.setVisibility(View.GONE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        menuLayout.setVisibility(View.GONE);
                                    }
                                }, delayMs);
                            }
                        }, delayMs);
                    }
                }, delayMs);
            }
        }, delayMs);
    }

    /**
     * Builds the policies request with a fresh UUID as the request id and the current date in the
     * header, and the logged user's identification in the body. It then posts it through the view
     * model and marks the insurance request as pending.
     */
    private void requestInsuranceList() {
        PoliciesRequest _request = new PoliciesRequest();

        String strUUID = UUID.randomUUID().toString();
        Header _header = new Header();
        _header.xRqUID = strUUID;
        _header.xDate = GeneralCore.getCurrentDateString();
        _header.xChannel = "app-android";
        _header.xName = "app-android";

        _request.header = _header;

        Body _body = new Body();

        // The stored tipoIdentificacion is the login's code ("CC"); the policies service takes its
        // name ("CedulaDeCiudadania"), as AssistanceModule sends it.
        _body.documentType = GeneralCore.stringTipoDocument(loggedUser.tipoIdentificacion);
        // A numeric document goes through Long and back to strip leading zeros, so "00123456" is
        // sent as "123456". A digit string too long for a long would make Long.valueOf throw.
        if(GeneralCore.isNumeric(loggedUser.numeroIdentificacion)) {
            _body.documentNumber = Long.valueOf(loggedUser.numeroIdentificacion).toString();
        } else {
            _body.documentNumber = loggedUser.numeroIdentificacion;
        }
        _body.productType = 10;
        _body.consultationType = 3;
        _body.clientType = 2;

        _request.body = _body;
        // The pending flag is cleared only by validateAuthFail when the bus delivers one of the
        // INSURANCE_AUTOS_LIST outcomes.
        viewModel.postInsuranceList(_request, getBaseContext());
        insuranceRequestPending = Boolean.TRUE;
    }

    /**
     * Tags the screen visit with the current loggedUser, which is null until onResume has assigned
     * it.
     */
    private void trackViewEvent(String viewName) {
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, viewName, null, loggedUser);
    }

    /**
     * Maps the dialog id or call string to an analytics line and reason. A general call keeps
     * origin as the line with "Llamada general". The vare title gives the vare line with
     * "Solicitar servicio". "DIALOG_NUMERAL_247" gives the driver line with "Consultar sobre
     * asistencia solicitada". origin must not be null.
     */
    private void trackCallEvent(String reason, String origin, boolean fromMenu) {
        String analyticsReason = "Llamada general";
        String analyticsReasonDetails = origin;
        if(origin.equals(getResources().getString(StringIds.me_vare_title_link_text))) {
            analyticsReasonDetails = AnalyticsEvents.assistanceLineVare;
            analyticsReason = "Solicitar servicio";
        }
        if(origin.equals("DIALOG_NUMERAL_247")) {
            analyticsReasonDetails = AnalyticsEvents.assistanceLineDriverChosen;
            analyticsReason = "Consultar sobre asistencia solicitada";
        }
        // From the menu, the four service title strings pick their own line and the reason is
        // always overwritten. For example, the vare title from the menu first gets "Solicitar
        // servicio", which then becomes "Consultar sobre asistencia solicitada".
        if(fromMenu) {
            if(origin.equals(getResources().getString(StringIds.conductor_title_link_text))) {
                analyticsReasonDetails = AnalyticsEvents.assistanceLineDriverChosen;
            }
            if(origin.equals(getResources().getString(StringIds.cerrajeria_title_vehicle_link_text))) {
                analyticsReasonDetails = AnalyticsEvents.assistanceLineLocksmith;
            }
            if(origin.equals(getResources().getString(StringIds.accidente_title_vehicle_link_text))) {
                analyticsReasonDetails = AnalyticsEvents.assistanceLineAccident;
            }
            if(origin.equals(getResources().getString(StringIds.me_vare_title_link_text))) {
                analyticsReasonDetails = AnalyticsEvents.assistanceLineVare;
            }
            analyticsReason = "Consultar sobre asistencia solicitada";
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put(AnalyticsEvents.assistanceLine, analyticsReasonDetails);
        map.put(AnalyticsEvents.callingReason, analyticsReason);
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_Call_assistance_line", this, reason, map, loggedUser);
    }

    /**
     * Needs bindViews to have run first, because it uses the toolbar fields; getSupportActionBar
     * is called only after setSupportActionBar so it returns the toolbar just set.
     */
    public void setupToolbar(){

        toolbarContainer.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        titleText.setText( getResources().getString(StringIds.app_name));
        subtitleText.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    /**
     * Posts to the UI thread because its callers include bus handlers. Like the next two dialogs,
     * it sends button clicks to dialogListener under its own identifier.
     */
    public void showNoInternetDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(
                        MainActivity.this,
                        MainActivity.this.getParent(),
                        getResources().getString(StringIds.general_no_internet),
                        "NO_INTERNET_ID",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        "");
            }
        });
    }

    public void showAssistanceNoInternetDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(
                        MainActivity.this,
                        MainActivity.this.getParent(),
                        getResources().getString(StringIds.general_assistance_no_internet),
                        "NO_INTERNET_ID",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        "");
            }
        });
    }

    public void showServiceRetryDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GeneralCore.showDialog(
                        MainActivity.this,
                        MainActivity.this.getParent(),
                        getResources().getString(R.string.msg_service_retry),
                        "SERVICE_RETRY",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener,
                        false,
                        "");
            }
        });
    }

    /**
     * Hides the loading overlay first, then pushes the call fragment with OK and cancel buttons
     * and the numeral_247_phone number for the call action.
     */
    public void showNoInsuranceDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                MainActivity.this.showCallDialog(
                        MainActivity.this.getResources().getString(R.string.msg_no_insurance),
                        MainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(),
                        MainActivity.this.getResources().getString(StringIds.cancel_dialog_button).toUpperCase(),
                        MainActivity.this.getResources().getString(R.string.numeral_247_phone)
                );
            }
        });
    }

    /**
     * Passes an empty cancel text, so this call dialog gets only the OK button and the phone
     * action.
     */
    public void showServiceErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                MainActivity.this.showCallDialog(
                        MainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                        MainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(),
                        "",
                        MainActivity.this.getResources().getString(R.string.numeral_247_phone)
                );
            }
        });
    }

    @Override
    public void onBackStackChanged() {
        FragmentManager fm = getSupportFragmentManager();
        int stackIdx = fm.getBackStackEntryCount();
        fm.getBackStackEntryAt(stackIdx - 1).getName();
        GeneralCore.hideSoftKeyboard(this);
    }

    public void showGenericErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                MainActivity.this.showCallDialog(
                        MainActivity.this.getResources().getString(R.string.msg_service_error_generic),
                        MainActivity.this.getResources().getString(R.string.aceptar_dialog_button).toUpperCase(),
                        "",
                        MainActivity.this.getResources().getString(R.string.numeral_247_phone)
                );
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The codes come from the start methods: 1002 locksmith, 1003 driver, 1004 accident, 1005
        // assistance list and 1006 vare.
        switch (requestCode) {
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006: {
                // A timeout in a child screen logs the user out here and passes the same result
                // code up, so every screen in the stack closes. Only request codes 1002 to 1006
                // are handled this way.
                if (resultCode == ConstantListCore.RESULTCODE_TIMEOUT) {
                    TimeoutManager.logoutUser(this);
                    setResult(ConstantListCore.RESULTCODE_TIMEOUT);
                    finish();
                }
                break;
            }
        }
    }

    /**
     * Back first closes an open menu, then pops the fragment stack if it holds more than one
     * entry, and otherwise returns RESULT_OK to the caller and finishes.
     */
    @Override
    public void onBackPressed() {
        if (menuLayout.getVisibility() == View.VISIBLE){
            hideMenuSequentially();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            Intent result = new Intent();
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    /**
     * OK goes through onBackPressed, so it closes the menu first if it is open. Cancel pops the
     * top fragment directly. The phone action calls actionKey, which is the phone string the call
     * fragment was built with.
     */
    @Override
    public void onCallFragmentAction(Integer action, String actionKey, String fragmentKey) {
        if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE) {
            GeneralCore.realizarLlamada(actionKey, this);
        } else if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_OK) {
            onBackPressed();
        } else if (action == ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Ignores taps within 1000 ms of the last accepted one. Only accepted taps move lastClickTime,
     * so after a tap at 5000 ms, a tap at 5600 is dropped and a tap at 6100 is handled.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        if(view.getId() == R.id.back_button) {
            onBackPressed();
        }
        // The toggle opens the menu when it is GONE and otherwise runs the staged hide.
        if(view.getId() == ViewIds.menu_toggle_main) {
            if (menuLayout.getVisibility() == View.GONE) {
                showMenuLayout();
            }
            else {
                hideMenuSequentially();
            }
        }
        // Each menu button logs a menu-origin call event and then places the call with the same
        // service title string used as the dialog identifier elsewhere.
        if(view.getId() == ViewIds.menu_btn_1_main) {
            trackCallEvent(AnalyticsEvents.menuOptions, getResources().getString(StringIds.accidente_title_vehicle_link_text), true);
            GeneralCore.realizarLlamada(getResources().getString(StringIds.accidente_title_vehicle_link_text), this);
        }
        if(view.getId() == ViewIds.menu_btn_2_main) {
            trackCallEvent(AnalyticsEvents.menuOptions, getResources().getString(StringIds.cerrajeria_title_vehicle_link_text), true);
            GeneralCore.realizarLlamada(getResources().getString(StringIds.cerrajeria_title_vehicle_link_text), this);
        }
        if(view.getId() == ViewIds.menu_btn_3_main) {
            trackCallEvent(AnalyticsEvents.menuOptions, getResources().getString(StringIds.conductor_title_link_text), true);
            GeneralCore.realizarLlamada(getResources().getString(StringIds.conductor_title_link_text), this);
        }
        if(view.getId() == ViewIds.menu_btn_4_main) {
            trackCallEvent(AnalyticsEvents.menuOptions, getResources().getString(StringIds.me_vare_title_link_text), true);
            GeneralCore.realizarLlamada(getResources().getString(StringIds.me_vare_title_link_text), this);
        }
        // A tap on the menu container itself, outside the buttons, closes the menu.
        if(view.getId() == ViewIds.menu_container_main) {
            hideMenuSequentially();
        }
        if(view.getId() == ViewIds.viewAll_btn_main) {
            showHistoryList();
        }
        // The plate link passes no list, which Gson serializes as the text "null" in the JSON
        // extra.
        if(view.getId() == ViewIds.plate_link_btn_main) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_PLATE", "", null);
        }
        if(view.getId() == ViewIds.main_banner_container_close_btn) {
            bannerLayout.setVisibility(View.GONE);
        }
        if(view.getId() == ViewIds.accidente_layout_main) {
            startAccidentActivity();
        }
        if(view.getId() == ViewIds.me_vare_layout_main) {
            startVareActivity();
        }
        if(view.getId() == ViewIds.locksmith_layout_main) {
            startLocksmithActivity();
        }
        if(view.getId() == ViewIds.driver_layout_main) {
            startDriverActivity();
        }
        // The count badges open the list screen in hallmark mode with the open assistances of that
        // service and its menu id.
        if(view.getId() == ViewIds.accidente_counter_main) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HALLMARKS", "MENU_ME_ACCIDENTE", accidentAssistances);
        }
        if(view.getId() == ViewIds.me_vare_counter_main) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HALLMARKS", "MENU_ME_VARE", vareAssistances);
        }
        if(view.getId() == ViewIds.locksmith_counter_main) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HALLMARKS", "MENU_CERRAJERIA", locksmithAssistances);
        }
        if(view.getId() == ViewIds.driver_counter_main) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HALLMARKS", "MENU_CONDUCTOR_ELEGIDO", driverAssistances);
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onCounterClick(int position, OpcionMenu opcionMenu) {
        List sublist = new ArrayList();
        switch (opcionMenu.idOpcion) {
            case "MENU_ME_ACCIDENTE":
                sublist.addAll(accidentAssistances);
                break;
            case "MENU_ME_VARE":
                sublist.addAll(vareAssistances);
                break;
            case "MENU_CERRAJERIA":
                sublist.addAll(locksmithAssistances);
                break;
            case "MENU_CONDUCTOR_ELEGIDO":
                sublist.addAll(driverAssistances);
                break;
        }
        startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HALLMARKS", opcionMenu.idOpcion, sublist);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main07);
        this.bindViews();
        this.setupToolbar();
        this.loadMenuOptions();
        this.preferences = getSharedPreferences("MyPrefsFile", 0);
        analytics = FirebaseAnalytics.getInstance(this);
        this.viewModel = (Axa_ViewModel) new ViewModelProvider(this).get(Axa_ViewModel.class);
        this.viewModel.setContext(this);
        // The session timer starts only for a logged-in user.
        if(TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().timer(0, MainActivity.this);
        }
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonPressed, String identificadorModal, String checkBoxChecked) {
        if(identificadorModal.equals("DIALOG_NUMERAL_247")
                || identificadorModal.equals(getResources().getString(StringIds.accidente_title_vehicle_link_text))
                || identificadorModal.equals(getResources().getString(StringIds.me_vare_title_link_text))
                || identificadorModal.equals(getResources().getString(StringIds.conductor_title_link_text))
                || identificadorModal.equals(getResources().getString(StringIds.cerrajeria_title_vehicle_link_text))) {
            if (buttonPressed == DialogButtonType.POSITIVE) {
                trackCallEvent(AnalyticsEvents.menuOptions, identificadorModal, false);
                GeneralCore.realizarLlamada(identificadorModal, this.getBaseContext());
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onOptionClick(int position, OpcionMenu opcionMenu) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }
        switch (opcionMenu.idOpcion) {
            case "MENU_ME_ACCIDENTE":
                startAccidentActivity();
                break;
            case "MENU_ME_VARE":
                startVareActivity();
                break;
            case "MENU_CERRAJERIA":
                startLocksmithActivity();
                break;
            case "MENU_CONDUCTOR_ELEGIDO":
                startDriverActivity();
                break;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (receiverRegistered) {
            App.getInstance().getRepository().getBus().unregister(this);
            unregisterReceiver(connectivityReceiver);
            receiverRegistered = Boolean.FALSE;
        }
    }

    @Override
    public void onPushNewFragment(Fragment fragmento, String str) {
        boolean isAdded = fragmento.isAdded();
        if (!isAdded) {
            Log.d("ACTIVITY_MAIN", fragmento.getClass().getCanonicalName());
            if ("FRAGMENT_MAIN_CALL".equals(str)) {
                getSupportFragmentManager().beginTransaction().addToBackStack(str).add(ViewIds.advice_fragment_container, fragmento, str).commit();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.trackViewEvent(AnalyticsEvents.menuOptions);
        if (!receiverRegistered) {
            App.getInstance().getRepository().getBus().register(this);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = Boolean.TRUE;
        }
        // For a logged-in user the plate link is hidden and "view all" is shown; without a session
        // neither request is sent.
        if(TimeoutManager.isLogedUser(this)) {
            plateButton.setVisibility(View.GONE);
            viewAllButton.setVisibility(View.VISIBLE);
            if(GeneralCore.isNetworkAvailable(this)) {
                loadingLayout.setVisibility(View.VISIBLE);
                // loggedUser is loaded here, right before requestInsuranceList dereferences it.
                loggedUser = TimeoutManager.getUserName(this);
                requestInsuranceList();

                ListAssistanceRequest listAssistanceRequest = new ListAssistanceRequest();

                String strUUID = UUID.randomUUID().toString();
                customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header header = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header();
                header.xRqUID = strUUID;
                header.xDate = GeneralCore.getCurrentDateString();
                header.xChannel = "app-android";
                header.xName = "app-android";

                listAssistanceRequest.header = header;

                customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Body();

                // The list service uses other document codes than the stored ones: "NI" becomes
                // "NIT" and "PA" becomes "PS", while a code such as "CC" passes through unchanged.
                body.documentType = loggedUser.tipoIdentificacion.replace("NI", "NIT").replace("PA", "PS");
                if(GeneralCore.isNumeric(loggedUser.numeroIdentificacion)) {
                    body.document = Long.valueOf(loggedUser.numeroIdentificacion).toString();
                } else {
                    body.document = loggedUser.numeroIdentificacion;
                }

                listAssistanceRequest.body = body;
                // As in requestInsuranceList, the flag is set after posting and is cleared by the
                // LISTASSISTANCE outcome events.
                viewModel.postListAssistances(listAssistanceRequest, getBaseContext());
                assistanceRequestPending = Boolean.TRUE;
            } else {
                // Offline, no request is sent and the overlay stays as it was; this dialog uses
                // the activity itself as parent and a null last argument.
                GeneralCore.showDialog(this, this, getResources().getString(R.string.general_no_internet), "NO_INTERNET_ID", getResources().getString(R.string.aceptar_dialog_button), "", this.dialogListener, false, null);
            }
        }
    }

    public FirebaseAnalytics getAnalytics() {
        return this.analytics;
    }

    /**
     * Each start method opens its service screen with its own request code, so onActivityResult
     * can catch a session timeout from any of them.
     */
    public void startLocksmithActivity() {
        Intent intent = new Intent(this, CerrajeriaActivity.class);
        this.startActivityForResult(intent, 1002);
    }

    public void startDriverActivity() {
        Intent intent = new Intent(this, ConductorActivity.class);
        this.startActivityForResult(intent, 1003);
    }

    /**
     * Serializes the given list with Gson into the JSON extra, together with the list mode and the
     * selected menu id, and opens the list screen with request code 1005.
     */
    public void startAssistanceListActivity(String type, String selected, List activity_type_hallmark_sublist) {
        Gson gson = new Gson();
        Intent intent = new Intent(this, ListAssistancesActivity.class);
        intent.putExtra("ASSISTANCE_EXTRA_LIST_TYPE", type);
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE", selected);
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON", gson.toJson(activity_type_hallmark_sublist));
        this.startActivityForResult(intent, 1005);
    }

    public void startAccidentActivity() {
        Intent intent = new Intent(this, MeaccidenteActivity.class);
        this.startActivityForResult(intent, 1004);
    }

    public void startVareActivity() {
        Intent intent = new Intent(this, MevareActivity.class);
        this.startActivityForResult(intent, 1006);
    }

    /**
     * Otto calls this for each string event on the repository bus while the activity is
     * registered. UI work goes through runOnUiThread, so it works whichever thread posts the
     * event.
     */
    @Subscribe
    public void validateAuthFail(String str) {
        switch (str) {
            // The assistance failure and error dialogs show only if TimeoutManager no longer
            // reports a logged user; otherwise the flag is simply cleared.
            case "INSURANCE_AUTOS_LISTASSISTANCE_FAIL":
                assistanceRequestPending = Boolean.FALSE;
                if(!TimeoutManager.isLogedUser(this)) {
                    showAssistanceNoInternetDialog();
                }
                break;
            // On the first error, the retry dialog is shown and the request is sent again, with
            // pending set back to true so the overlay stays up. On a later error, only the generic
            // error dialog is shown.
            case "INSURANCE_AUTOS_LIST_ERROR":
                insuranceRequestPending = Boolean.FALSE;
                if(retryAllowed) {
                    showServiceRetryDialog();
                    insuranceRequestPending = Boolean.TRUE;
                    requestInsuranceList();
                    retryAllowed = Boolean.FALSE;
                } else {
                    showGenericErrorDialog();
                }
                break;
            case "INSURANCE_AUTOS_LIST_FAIL_GENERAL":
                insuranceRequestPending = Boolean.FALSE;
                showServiceErrorDialog();
                break;
            // Reads the stored policies back instead of using the event. An empty list offers the
            // no-insurance call dialog, a null list shows the service error, and a non-empty list
            // needs nothing more.
            case "INSURANCE_AUTOS_LIST_SUCCESS":
                insuranceRequestPending = Boolean.FALSE;
                policiesResponse = GeneralCore.getListAutosInsurance(this);
                if (policiesResponse.body.list != null) {
                    if(policiesResponse.body.list.size() == 0) {
                        showNoInsuranceDialog();
                    }
                } else {
                    showServiceErrorDialog();
                }
                break;
            case "INSURANCE_AUTOS_LISTASSISTANCE_SUCCESS":
                assistanceRequestPending = Boolean.FALSE;
                loadAssistanceList();
                break;
            case "INSURANCE_AUTOS_LISTASSISTANCE_ERROR":
                assistanceRequestPending = Boolean.FALSE;
                if(!TimeoutManager.isLogedUser(this)) {
                    showNoInternetDialog();
                }
                break;
        }
        // Runs after every event, including strings none of the cases match, and hides the overlay
        // only when neither request is still pending.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if( !(insuranceRequestPending || assistanceRequestPending)) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void validateAuthSuccess(PoliciesResponse policiesResponse2) {
        if (policiesResponse2.header != null) {
            String xCode = policiesResponse2.header.xCode;
            if (xCode == null || !xCode.equals("200") || policiesResponse2.body == null) {
                return;
            }
            List<customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List> list = policiesResponse2.body.list;
        }
    }

    /**
     * The first call creates the fragment with its texts. Later calls reuse the cached fragment
     * unchanged and only try to push it, which onPushNewFragment skips while it is still added.
     */
    public void showCallDialog(String title, String okText, String cancelText, String phone) {
        if (callDialogFragment == null) {
            callDialogFragment = DialogCallFragment.newInstance(this, title, okText, cancelText, phone, "ASSISTANCE_MAIN_CALL_ID");
        }
        onPushNewFragment(callDialogFragment, "FRAGMENT_MAIN_CALL");
    }

    /**
     * Appends to the list, so calling it a second time would duplicate the options.
     */
    public void loadMenuOptions() {
        menuOptions.addAll(ServiceOptions.buildMenuOptionsLargeIcons(this));
    }

    /**
     * Does nothing while there are no assistances, so "view all" has no effect before a list
     * response arrives or when the response is empty.
     */
    private void showHistoryList() {
        if(assistances.size() > 0) {
            startAssistanceListActivity("ASSISTANCE_LIST_TYPE_HISTORY", "", assistances);
        }
    }

    /**
     * Shows the container at once and then lets showMenuChain reveal the buttons one by one.
     */
    private void showMenuLayout() {
        menuLayout.setVisibility(View.VISIBLE);
        showMenuChain(ViewIds.menu_btn_1_main);
    }

    // Reveals the menu buttons one after another, only for options with pending assistances
    private void showMenuChain(int layoutId) {
        // Each stage waits delayMs only when its option has open assistances, and otherwise moves
        // straight to the next stage. With counters [0, 2, 0, 1], the third arrow appears at 60 ms
        // and the fifth at 120 ms, and the second and fourth stay hidden.
        if(layoutId == ViewIds.menu_btn_1_main) {
            if (menuOptions.get(0).counter > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        secondArrowImage.setVisibility(View.VISIBLE);
                        showMenuChain(ViewIds.menu_btn_4_main);
                    }
                }, delayMs);
            }
            else {
                showMenuChain(ViewIds.menu_btn_4_main);
            }
        }
        else if(layoutId == ViewIds.menu_btn_4_main) {
            if (menuOptions.get(1).counter > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thirdArrowImage.setVisibility(View.VISIBLE);
                        showMenuChain(ViewIds.menu_btn_2_main);
                    }
                }, delayMs);
            }
            else {
                showMenuChain(ViewIds.menu_btn_2_main);
            }
        }
        else if(layoutId == ViewIds.menu_btn_2_main) {
            if (menuOptions.get(2).counter > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fourthArrowImage.setVisibility(View.VISIBLE);
                        showMenuChain(ViewIds.menu_btn_3_main);
                    }
                }, delayMs);
            }
            else {
                showMenuChain(ViewIds.menu_btn_3_main);
            }
        }
        else if(layoutId == ViewIds.menu_btn_3_main) {
            if (menuOptions.get(3).counter > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fifthArrowImage.setVisibility(View.VISIBLE);
                    }
                }, delayMs);
            }
        }
    }

    /**
     * Rebuilds all lists and counters from the stored list response, then refreshes the badges and
     * the toggle on the UI thread.
     */
    private void loadAssistanceList() {
        ListAssistanceResponse recentResponse = GeneralCore.getListAssistances(MainActivity.this);

        assistances.clear();
        accidentAssistances.clear();
        vareAssistances.clear();
        locksmithAssistances.clear();
        driverAssistances.clear();

        // A null assistance list leaves every list empty and every counter at zero, which hides
        // all badges and the toggle.
        if(recentResponse.body.assistances != null) {
            for (int i = 0; i < recentResponse.body.assistances.size(); i++) {
                if (!recentResponse.body.assistances.get(i).assistanceStatus.equals("Fallido Técnico")) {
                    assistances.add(recentResponse.body.assistances.get(i));
                }
            }
        }

        // Counters are reset before counting so repeated resumes don't add up earlier results.
        menuOptions.get(0).counter = 0;
        menuOptions.get(1).counter = 0;
        menuOptions.get(2).counter = 0;
        menuOptions.get(3).counter = 0;

        for (int i = 0; i < assistances.size(); i++) {
            if (!((Assistance) assistances.get(i)).assistanceStatus.equals("Finalizado")
                    && !((Assistance) assistances.get(i)).assistanceStatus.equals("Cancelado")
                    && !((Assistance) assistances.get(i)).assistanceStatus.equals("Fallido Técnico")) {
                // serviceTypeId 1 counts as driver (index 3), 2 as locksmith (2), 3 as vare (1)
                // and 4 as accident (0); other ids are not counted anywhere.
                switch (((Assistance)assistances.get(i)).serviceTypeId) {
                    case 1:
                        // Once a counter reaches 99, further open assistances of that type are
                        // neither counted nor added to its list, so the badge and the list both
                        // stop at 99.
                        if (menuOptions.get(3).counter < 99) {
                            menuOptions.get(3).counter++;
                            driverAssistances.add(assistances.get(i));
                        }
                        break;
                    case 2:
                        if (menuOptions.get(2).counter < 99) {
                            menuOptions.get(2).counter++;
                            locksmithAssistances.add(assistances.get(i));
                        }
                        break;
                    case 3:
                        if (menuOptions.get(1).counter < 99) {
                            menuOptions.get(1).counter++;
                            vareAssistances.add(assistances.get(i));
                        }
                        break;
                    case 4:
                        if (menuOptions.get(0).counter < 99) {
                            menuOptions.get(0).counter++;
                            accidentAssistances.add(assistances.get(i));
                        }
                        break;
                }
            }
        }

        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(menuOptions.get(0).counter > 0) {
                    accidentCountText.setText(String.valueOf(menuOptions.get(0).counter));
                    accidentCountText.setVisibility(View.VISIBLE);
                }
                else {
                    accidentCountText.setVisibility(View.GONE);
                }
                if(menuOptions.get(1).counter > 0) {
                    vareCountText.setText(String.valueOf(menuOptions.get(1).counter));
                    vareCountText.setVisibility(View.VISIBLE);
                }
                else {
                    vareCountText.setVisibility(View.GONE);
                }
                if(menuOptions.get(2).counter > 0) {
                    locksmithCountText.setText(String.valueOf(menuOptions.get(2).counter));
                    locksmithCountText.setVisibility(View.VISIBLE);
                }
                else {
                    locksmithCountText.setVisibility(View.GONE);
                }
                if(menuOptions.get(3).counter > 0) {
                    driverCountText.setText(String.valueOf(menuOptions.get(3).counter));
                    driverCountText.setVisibility(View.VISIBLE);
                }
                else {
                    driverCountText.setVisibility(View.GONE);
                }
                // The menu toggle shows only when at least one service has an open assistance.
                if(menuOptions.get(0).counter > 0
                        || menuOptions.get(1).counter > 0
                        || menuOptions.get(2).counter > 0
                        || menuOptions.get(3).counter > 0) {
                    firstArrowImage.setVisibility(View.VISIBLE);
                } else {
                    firstArrowImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns a size in dp or sp for "icon", "margin-top-text" or any other key, which is treated
     * as the text size, picked by screen density bucket. For example, densityDpi 420 falls in the
     * 320 bucket and gives 65 for the icon, 10 for the margin and 17 for the text.
     */
    private int getDimensionForDensity(String key) {
        int i;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        AppLogger.e("Metrics: " + density + " - " + "Metrics " + "Hight: " + DisplayMetrics.DENSITY_HIGH);
        if (density >= 480) {
            if(key.equals("icon")) {
                return 75;
            }
            // On these screens the text margin uses the default size
            if (key.equals("margin-top-text")) {
                return 15;
            }
            else {
                return 18;
            }
        } else if (density >= 320) {
            if(key.equals("icon")) {
                return 65;
            }
            if (key.equals("margin-top-text")) {
                i = 10;
            }
            else {
                i = 17;
            }
            return i;
        } else if (density >= 240) {
            if(key.equals("icon")) {
                return 60;
            }
            if (key.equals("margin-top-text")) {
                return 0;
            }
            else {
                return 15;
            }
        } else {
            if(key.equals("icon")) {
                return 50;
            }
            if(key.equals("margin-top-text")) {
                return 0;
            }
            else {
                return 14;
            }
        }
    }

    private void bindViews() {
        toolbarContainer = findViewById(ViewIds.menu_toolbar_main);
        toolbar = findViewById(R.id.toolbar_core);
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_toolbar);
        subtitleText = findViewById(R.id.close_button_toolbar);
        float scale = getResources().getDisplayMetrics().density;
        Integer value = getDimensionForDensity("margin-top-text");
        // Converts the dp margin to pixels with rounding. At 420 dpi the scale is 2.625, so a
        // margin of 10 gives (int)(26.25 + 0.5) = 26 px.
        int pixels = (int) (value * scale + 0.5f);
        accidentLayout = findViewById(ViewIds.accidente_layout_main);
        accidentLayout.setOnClickListener(this);
        accidentIconText = findViewById(ViewIds.menu_icon_1_main);
        accidentText = findViewById(ViewIds.menu_title_1_main);
        // TextView.setTextSize with a plain number uses sp, so the four icons and titles scale
        // with the user's font setting as well as density.
        accidentIconText.setTextSize(getDimensionForDensity("icon"));
        accidentText.setTextSize(getDimensionForDensity("text"));
        // Each title's top margin is replaced in place; this needs the title's parent to give
        // MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) accidentText.getLayoutParams();
        marginLayoutParams.topMargin = pixels;
        accidentText.setLayoutParams(marginLayoutParams);
        accidentCard = findViewById(ViewIds.accidente_card_main);
        accidentCountText = findViewById(ViewIds.accidente_counter_main);
        accidentCountText.setOnClickListener(this);
        vareLayout = findViewById(ViewIds.me_vare_layout_main);
        vareLayout.setOnClickListener(this);
        vareIconText = findViewById(ViewIds.menu_icon_2_main);
        vareText = findViewById(ViewIds.menu_title_2_main);
        vareIconText.setTextSize(getDimensionForDensity("icon"));
        vareText.setTextSize(getDimensionForDensity("text"));
        ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) vareText.getLayoutParams();
        marginLayoutParams2.topMargin = pixels;
        vareText.setLayoutParams(marginLayoutParams2);
        vareCard = findViewById(ViewIds.me_vare_card_main);
        vareCountText = findViewById(ViewIds.me_vare_counter_main);
        vareCountText.setOnClickListener(this);
        locksmithLayout = findViewById(ViewIds.locksmith_layout_main);
        locksmithLayout.setOnClickListener(this);
        locksmithIconText = findViewById(ViewIds.menu_icon_3_main);
        locksmithText = findViewById(ViewIds.menu_title_3_main);
        locksmithIconText.setTextSize(getDimensionForDensity("icon"));
        locksmithText.setTextSize(getDimensionForDensity("text"));
        ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) locksmithText.getLayoutParams();
        marginLayoutParams3.topMargin = pixels;
        locksmithText.setLayoutParams(marginLayoutParams3);
        locksmithCard = findViewById(ViewIds.locksmith_card_main);
        locksmithCountText = findViewById(ViewIds.locksmith_counter_main);
        locksmithCountText.setOnClickListener(this);
        driverLayout = findViewById(ViewIds.driver_layout_main);
        driverLayout.setOnClickListener(this);
        driverIconText = findViewById(ViewIds.menu_icon_4_main);
        driverText = findViewById(ViewIds.menu_title_4_main);
        driverIconText.setTextSize(getDimensionForDensity("icon"));
        driverText.setTextSize(getDimensionForDensity("text"));
        ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) driverText.getLayoutParams();
        marginLayoutParams4.topMargin = pixels;
        driverText.setLayoutParams(marginLayoutParams4);
        driverCard = findViewById(ViewIds.driver_card_main);
        driverCountText = findViewById(ViewIds.driver_counter_main);
        driverCountText.setOnClickListener(this);
        loadingLayout = findViewById(ViewIds.loading_container_main);
        viewAllButton = findViewById(ViewIds.viewAll_btn_main);
        viewAllButton.setOnClickListener(this);
        menuLayout = findViewById(ViewIds.menu_container_main);
        menuLayout.setOnClickListener(this);
        firstArrowImage = findViewById(ViewIds.menu_toggle_main);
        firstArrowImage.setOnClickListener(this);
        secondArrowImage = findViewById(ViewIds.menu_btn_1_main);
        secondArrowImage.setOnClickListener(this);
        thirdArrowImage = findViewById(ViewIds.menu_btn_4_main);
        thirdArrowImage.setOnClickListener(this);
        fourthArrowImage = findViewById(ViewIds.menu_btn_2_main);
        fourthArrowImage.setOnClickListener(this);
        fifthArrowImage = findViewById(ViewIds.menu_btn_3_main);
        fifthArrowImage.setOnClickListener(this);
        // Starts the staged hide so the menu is closed on first display; it finishes 240 ms later
        // with the default delay.
        hideMenuSequentially();
        plateButton = findViewById(ViewIds.plate_link_btn_main);
        // Underlines the whole plate link text by wrapping it in a span that covers every
        // character.
        SpannableString spannableString = new SpannableString(plateButton.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        plateButton.setText(spannableString);
        plateButton.setOnClickListener(this);
        bannerLayout = findViewById(ViewIds.main_banner_container_titleBar);
        bannerCloseButton = findViewById(ViewIds.main_banner_container_close_btn);
        bannerCloseButton.setOnClickListener(this);
        welcomeText = findViewById(ViewIds.main_title_txt);
        infoText = findViewById(ViewIds.main_info_txt);
        contactText = findViewById(ViewIds.main_contact_info);
        phoneText = findViewById(ViewIds.phone_number_main);
        footerText = findViewById(ViewIds.main_footer_txt);
    }

    /**
     * Listener for the info dialogs shown from this activity. Only "DIALOG_NUMERAL_247" acts, and
     * only on the positive button, where it logs a non-menu call event and places the call.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonPressed, String identificadorModal, String checkBoxChecked) {
            // "SERVICE_RETRY" and any other id match no case, so those dialogs just close without
            // further action.
            switch (identificadorModal) {
                case "NO_INTERNET_ID":
                    // The no-internet dialog only informs the user
                    break;
                case "DIALOG_NUMERAL_247":
                    if(buttonPressed == DialogButtonType.POSITIVE) {
                        trackCallEvent(AnalyticsEvents.menuOptions, identificadorModal, false);
                        GeneralCore.realizarLlamada(identificadorModal, getBaseContext());
                    }
                    break;
            }
        }
    };
}
