/*
 * Hosts the home screen: a tab toolbar, a lateral menu that slides in from the right, and a main
 * container whose fragment is swapped by onPushNewFragment. Every option tap from the fragments
 * goes through menuContentAction, which handles folders, submenus and the login-or-registry dialog
 * itself and forwards everything else to the callback read from the launching intent. Requests are
 * sent through the view model, and their results come back as string events on the repository bus.
 * validateRequestResults moves each event to the main thread for handleEvent. The bus is joined in
 * onResume only for a logged-in user and left in onPause, so results posted while paused are not
 * handled here.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.internal.ContextUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.Entry;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.BodyRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.GetPolicyQuotationRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.HeaderRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu.MenuOption;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.BodyUpdate;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.NotificationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.Dispositivo;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.Identificacion;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsHeader;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsRequestBody;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.MessageRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Activities.OnInitModule;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnCallFragmentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.util.ConnectBroadcastReceiver;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FirebaseTagsCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.LoadingView;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.core.util.enums.DialogButtonType;
import customers.ixnerio.com.home.Util.ModalBottomNotifications;
import customers.ixnerio.com.home.Views.Components.NotificationsList;
import customers.ixnerio.com.home.Views.Fragments.Content_HomeFragment;
import customers.ixnerio.com.home.Views.Fragments.LateralMenuFragment;
import customers.ixnerio.com.home.Views.Fragments.MenuOptionsFragment;
import customers.ixnerio.com.home.Views.Fragments.MenuToolbarFragment;
import customers.ixnerio.com.home.Views.Fragments.NewMenuToolbarFragment;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import app.dialog2.MenuOptions;
import app.dialog2.OptionsDialog;
import logging.AppLogger;
import analytics.events.AnalyticsEvents;
import app.dialog3.DialogHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.MenuTabListener;
import listeners.NotificationActionListener;
import listeners.NotificationsView;
import listeners.ToolbarListener;

/**
 * Receives tab selections through MenuTabListener, list and detail actions from the notifications
 * dialog through NotificationsView, and delete confirmations from the bottom sheet through
 * onConfirm. Most views, fragments and menu lists are set in readIntentExtras during onCreate, and
 * later methods use them without null checks.
 */
public class HomeActivity extends BaseActivity implements OnPushingNewFragmentListener, MenuTabListener, FragmentManager.OnBackStackChangedListener, ModalBottomNotifications.BottomSheetListener, NotificationsView {

    /**
     * Global Vars
     */
    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    private final String logTag = "HomeActivity";

    /**
     * True while the lateral menu is on screen. toggleUserMenu flips it, and the overlay click
     * listener acts only when it is true.
     */
    private Boolean menuOpen = false;
    /**
     * Raw lists of MenuOption built in readIntentExtras. autosList and healthList feed the autos
     * menu, and healthAuthList is the secondary list of the health menu.
     */
    private ArrayList autosList;
    private ArrayList healthList;
    private ArrayList healthAuthList;
    /**
     * Set by initModules and cleared by each module's init callback. The loading view is hidden
     * once both flags are false, whichever module finishes last.
     */
    private Boolean autosModulePending = false;
    private Boolean healthModulePending = false;
    /**
     * True only on the home tab (step 0). onBackPressed uses it to choose between leaving and
     * returning to tab 0.
     */
    private Boolean backToExit = true;
    /**
     * Set by showAutosMenu and cleared on every tab change, so the back key can collapse the autos
     * menu only while that menu is the current one.
     */
    private Boolean autosMenuShown = false;

    private boolean firstLogin = false;
    private boolean firstNotification = false;
    private boolean loginToBeneficiaries = false;
    /**
     * Keeps reselecting the health tab from requesting appointments again. Every other tab resets
     * it, so the next visit to health requests them once more.
     */
    public boolean appointmentsRequested = false;
    /**
     * Number of future, non-cancelled appointments, stored as text and set in GET_CITAS_SUCCESS.
     * It stays null until then but is already passed to the menus.
     */
    private String appointmentCount;
    /**
     * Gate for the login-or-registry dialog on option "101". The dialog buttons set it to false,
     * so a "101" they dispatch skips the dialog branch and reaches the default branch, which sets
     * it back to true.
     */
    private boolean backEnabled = true;
    /**
     * Records whether this activity is registered on the bus, so onPause unregisters only what
     * onResume registered.
     */
    private boolean onBus = false;

    /**
     * Objects
     */

    private ConstraintLayout menuLayout;
    private ConstraintLayout contentLayout;
    private ConstraintLayout mainLayout;
    private ConstraintLayout headerLayout;
    private ConstraintLayout searchLayer;

    private NewMenuToolbarFragment newMenuToolbar;
    private MenuToolbarFragment menuToolbar;
    private LateralMenuFragment lateralMenu;
    private LoadingView loadingView;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     * registryClickListener uses it as the activity for its option click.
     */
    public static Activity hostActivity;

    /**
     * Module presenters created anew by each initModules call. Their init callbacks fill in the
     * menu counters.
     */
    private HealthModule productPresenter;
    private customers.ixnerio.com.assistance.Views.Activities.AssistanceModule assistancePresenter;
    private Axa_ViewModel axaViewModel;
    private ArrayList soatPrimaryList;
    private ArrayList soatSecondaryList;
    private LogedUserData loggedUser;
    /**
     * Push-registration request built by registerDevicePush. It is sent only when the
     * ID_FROM_SALT_SUCCESS event arrives.
     */
    private PushNotificationsRequest pushRequest;

    private ArrayList authListPrimary;
    private ArrayList authListSecondary;
    private ArrayList authListTertiary;
    private ArrayList certificationList;
    private ArrayList citasList;
    private ArrayList citasAuxList;

    private Content_HomeFragment contentHome;

    private MenuOptionsFragment autosMenu;
    private MenuOptionsFragment healthMenu;
    private MenuOptionsFragment authorizationsMenu;
    private MenuOptionsFragment citasMenu;
    private MenuOptionsFragment soatMenu;

    /**
     * Parsed in GET_NOTIFICATIONS_SUCCESS from the stored list. It is null until a list passes
     * validation, and showNotifications passes it on as it is.
     */
    private GetNotificationsResponse notificationsResponse;
    private NotificationsList notificationsDialog;
    private NotificationActionListener notificationActions;

    /**
     * Set in requestPolicyQuotation and forwarded to SoatActivity when a renewal quotation
     * succeeds.
     */
    private String notificationUid;
    private String notificationId;

    /**
     * Callback read from the "callback" extra. It receives every option this activity does not
     * handle itself. dispatchOptionAction checks it for null, but the counter, footer and
     * activity-result paths call it directly.
     */
    private OnMenuContentAction menuContentCallback;


    /**
     * Click Listeners
     */
    View.OnClickListener userMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (menuOpen) {
                toggleUserMenu();
            }
        }
    };
    /**
     * Given to the authorization, certification and appointment menus so they can lead back to the
     * health menu.
     */
    View.OnClickListener healthClickListener = this::onHealthViewClick;
    View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            logoutOption();
        }
    };
    /**
     * Builds a service action for the registry constant and routes it through menuContentAction
     * like a menu tap, with hostActivity as the activity.
     */
    View.OnClickListener registryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OptionAction oA = new OptionAction();
            oA.actionID = "10";
            oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
            oA.url = ConstantListCore.OPTION_ACTION_REGISTRY;
            menuContentAction.onOptionClick(oA, hostActivity);
        }
    };

    /**
     * Tab listener handed to the menu toolbar. onTabSelected forwards to it as well, so every tab
     * change ends in onStepChanged.
     */
    public MenuTabListener pushListener = this::onStepChanged;
    /**
     * Toolbar callbacks. The notification icon opens the notifications dialog, the user icon
     * toggles the lateral menu, and the info icon has no action.
     */
    private ToolbarListener toolbarListener = new ToolbarListener() {
        @Override
        public void onInfoClick() {
        }

        @Override
        public void onNotificationClick() {
            showNotifications();
        }

        @Override
        public void onUserMenuClick() {
            toggleUserMenu();
        }
    };

    /**
     * Runs only for the positive button of a dialog tagged "logout" and then loads the main
     * screen. Any other button simply closes the dialog.
     */
    private DialogWindowInterface logoutDialogListener = (type, tag, extra) -> {
        if (tag.equals("logout") && type == DialogButtonType.POSITIVE) {
            logoutAndLoadMain();
        }
    };


    /**
     * Same check as logoutDialogListener, but it finishes this activity through timeOutAndFinish
     * instead.
     */
    private DialogWindowInterface logoutDialogAltListener = (type, tag, extra) -> {
        if (tag.equals("logout") && type == DialogButtonType.POSITIVE) {
            timeOutAndFinish();
        }
    };
    /**
     * Called by HealthModule when its init ends. The UI work is posted with runOnUiThread so it
     * runs on the main thread whatever thread makes the call.
     */
    OnInitModule healthModuleInit = new OnInitModule() {
        @Override
        public void onModuleInit(Boolean successInit) {
            healthModulePending = false;
            // Asks the module for a counter keyed by each option's action url and stores it on the
            // option, so the following setData shows it.
            for (int i = 0; i < healthList.size(); i++) {
                String counter = productPresenter.counter(HomeActivity.this.getBaseContext(), ((MenuOption) healthList.get(i)).action.url);
                ((MenuOption) healthList.get(i)).counterString = counter;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading();
                    autosMenu.setData(menuContentAction, autosList, healthList, R.drawable.section_autos_gradient_2_bck, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);
                    if (!autosModulePending && !healthModulePending) {
                        loadingView.hideLoading();
                    }
                }
            });
        }

        @Override
        public void onModuleRefresh(Boolean successInit) {

        }
    };
    /**
     * Counterpart of healthModuleInit for the assistance module. It writes counters into
     * healthList, which setData passes as the secondary list of the autos menu.
     */
    OnInitModule autosModuleInit = new OnInitModule() {
        @Override
        public void onModuleInit(Boolean successInit) {
            autosModulePending = false;
            for (int i = 0; i < healthList.size(); i++) {
                String counter = assistancePresenter.counter(HomeActivity.this.getBaseContext(), ((MenuOption) healthList.get(i)).action.url);
                ((MenuOption) healthList.get(i)).counterString = counter;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // autosMenu exists only after showAutosMenu has run. When it is missing, the
                    // error is logged and the loading check below still runs.
                    if (autosMenu != null) {
                        autosMenu.setData(menuContentAction, autosList, healthList, R.drawable.section_autos_gradient_2_bck, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);
                    } else {
                        Log.e("FragmentError", "options_fragment_autos es null");
                    }
                    // The loading view hides only when both modules have reported. If autos
                    // finishes first, healthModulePending is still true and the spinner stays
                    // until the health callback arrives.
                    if (!autosModulePending && !healthModulePending) {
                        loadingView.hideLoading();
                    }
                }
            });
        }

        @Override
        public void onModuleRefresh(Boolean successInit) {
        }
    };
    /**
     * Any button of the dialog tagged "timeOutId" ends the session. The dialog shown in onResume
     * has an empty second button label.
     */
    private DialogWindowInterface timeoutDialogListener = (type, tag, extra) -> {
        if (tag.equals("timeOutId")) {
            timeOutAndFinish();
        }
    };

    /**
     * Central option dispatcher. It compares action.url with the known values in order, and the
     * first match wins. Unmatched actions are forwarded with the loading view shown.
     */
    public OnMenuContentAction menuContentAction = new OnMenuContentAction() {
        @Override
        public void onOptionClick(OptionAction action, Activity activity) {
            if (action.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_GRUPO)) {
                refreshAutos();
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_EMERMEDICA)) {
                AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.teleconsultation, null, loggedUser);
                PackageManager pm = getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage("co.go.emermedicaoml");
                if (launchIntent != null) {
                    loadingView.showLoading();
                    dispatchOptionAction(action);
                } else {
                    refreshHealthMenu();
                    newMenuToolbar.hideMenuAndGreeting();
                    menuToolbar.getView().setVisibility(View.GONE);
                }
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_AGENDAMIENTO2)) {
                showCitasMenu();
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_AUTORIZACIONES_MEDICAS)) {
                showAuthorizationsMenu();
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_CERTIFICATION)) {
                showCertificationMenu();
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SOAT)) {
                openFolder(ConstantListCore.SOAT_AXA_FOLDER);
            } else if (action.url.equals("101") && !TimeoutManager.isLogedUser(HomeActivity.this) && backEnabled) {
                // Dispatches the login action with the LOGIN_TO_BENEFICIARIES marker in params.
                // backEnabled is cleared first so a following "101" is not caught by this branch
                // again.
                View.OnClickListener loginListener = view -> {
                    backEnabled = false;
                    OptionAction oA = new OptionAction();
                    oA.actionID = "99";
                    oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                    oA.url = ConstantListCore.OPTION_ACTION_LOGIN;
                    oA.params = "LOGIN_TO_BENEFICIARIES";

                    menuContentAction.onOptionClick(oA, HomeActivity.this);
                };

                // Re-dispatches "101" with backEnabled false, so the branch condition fails. The
                // action reaches the default branch, which shows loading, sets backEnabled to true
                // and forwards it.
                View.OnClickListener registryListener = view -> {
                    backEnabled = false;
                    OptionAction oA = new OptionAction();
                    oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                    oA.actionID = "802";
                    oA.url = "101";

                    menuContentAction.onOptionClick(oA, HomeActivity.this);
                };

                View.OnClickListener doublePassListener = view -> {
                };

                Dialog dialog = new OptionsDialog(
                        HomeActivity.this,
                        loginListener,
                        registryListener,
                        doublePassListener
                );

                // The dialog takes the full decor width when the window is taller than wide, and
                // half otherwise. For example, 1080×1920 gives 1080, and 1920×1080 gives 960. The
                // height wraps the content.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                int width = HomeActivity.this.getWindow().getDecorView().getWidth();
                int height = HomeActivity.this.getWindow().getDecorView().getHeight();

                if (height > width) {
                    lp.width = HomeActivity.this.getWindow().getDecorView().getWidth();
                } else {
                    lp.width = HomeActivity.this.getWindow().getDecorView().getWidth() / 2;
                }
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SALUD)) {
                openFolder(ConstantListCore.HEALTH_AXA_FOLDER);
            } else if (action.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS)) {
                openFolder(ConstantListCore.ROOT_AXA_FOLDER);
            } else {
                backEnabled = true;
                loadingView.showLoading();
                dispatchOptionAction(action);
            }
        }

        // Counter and footer taps skip the url checks and go straight to the launch callback, with
        // the loading view shown.
        @Override
        public void onOptionCounterClick(OptionAction action) {
            loadingView.showLoading();
            menuContentCallback.onOptionCounterClick(action);
        }

        @Override
        public void onFooterClick(OptionAction action) {
            loadingView.showLoading();
            menuContentCallback.onFooterClick(action);
        }
    };

    /**
     * The phone button dials callPhone, and OK behaves like the back key. Cancel and any other id
     * pop the top back-stack entry at once.
     */
    OnCallFragmentAction callFragmentAction = new OnCallFragmentAction() {
        @Override
        public void onCallFragmentAction(Integer buttonID, String callPhone, String callMail) {
            if (buttonID == ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE) {
                GeneralCore.realizarLlamada(callPhone, getBaseContext());
            } else if (buttonID == ConstantListCore.FRAGMENT_CALL_BUTTON_OK) {
                onBackPressed();
            } else if (buttonID == ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
    };


    /**
     * @param step indica a cual sección se debe desplazar el content
     */
    private void onStepChanged(int step) {
        autosMenuShown = false;
        switch (step) {
            case 0:
                backToExit = true;
                showHomeBanner();
                appointmentsRequested = false;
                break;
            case 1:
                backToExit = false;
                showHealthMenu();
                if (!appointmentsRequested) {
                    requestAppointments();
                    appointmentsRequested = true;
                }
                break;
            case 2:
                backToExit = false;
                showAutosMenu();
                appointmentsRequested = false;
                break;
            case 3:
                backToExit = false;
                showSoatMenu();
                appointmentsRequested = false;
                break;
            default:
                break;
        }
    }

    /**
     * Creates the home fragment once and reuses it. Its callbacks and the firstLogin and
     * loginToBeneficiaries flags are captured only on that first creation.
     */
    public void showHomeBanner() {
        if (contentHome == null) {
            contentHome = new Content_HomeFragment();
            contentHome.setContentCallbacks(menuContentAction, firstLogin, logoutClickListener, registryClickListener, loginToBeneficiaries);
        }
        onPushNewFragment(contentHome, "FRAGMENT_HOME_BANNER");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.homeMenuStart, null, loggedUser);
    }

    /**
     * Dispatches service url "101". A logged-in user goes to the default branch and the action is
     * forwarded. A user who is not logged in sees the login-or-registry dialog while backEnabled
     * is true.
     */
    public void openDefaultOption() {
        OptionAction oA = new OptionAction();
        oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        oA.actionID = "802";
        oA.url = "101";
        menuContentAction.onOptionClick(oA, HomeActivity.this);
    }

    /**
     * Silently does nothing when no callback came with the intent.
     */
    public void dispatchOptionAction(OptionAction action) {
        if (menuContentCallback != null) {
            menuContentCallback.onOptionClick(action, this);
        }
    }

    /**
     * The fragment is created once, but its data is refreshed on every call. For a logged-in user
     * each call also runs initModules, which shows loading until both modules report.
     */
    public void showAutosMenu() {
        autosMenuShown = true;
        if (autosMenu == null) {
            autosMenu = new MenuOptionsFragment();
        }
        autosMenu.setData(menuContentAction, autosList, healthList, R.drawable.section_autos_gradient_2_bck, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);
        onPushNewFragment(autosMenu, "FRAGMENT_HOME_AUTOS");
        if (TimeoutManager.isLogedUser(getBaseContext())) {
            initModules();
        }
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.homeMenuCars, null, loggedUser);
    }

    /**
     * Shares the authorizationsMenu fragment and tag with showCertificationMenu, so the last call
     * decides the content. Its lists are built only for a logged-in user, otherwise null is
     * passed.
     */
    public void showAuthorizationsMenu() {
        if (authorizationsMenu == null) {
            authorizationsMenu = new MenuOptionsFragment();
        }
        authorizationsMenu.setDataWithListener(
                menuContentAction,
                authListPrimary,
                authListSecondary,
                R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_AUTORIZACIONES_MEDICAS_TITLE,
                healthClickListener,
                appointmentCount
        );
        onPushNewFragment(authorizationsMenu, "FRAGMENT_HOME_AUTORIZACIONES2");

        // Logs a separate "tag_autorizaciones" event with the device type, besides the
        // visited-view event below.
        Bundle params = new Bundle();
        params.putString(AnalyticsEvents.medicalAuthorizations, AnalyticsEvents.functionality);
        params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        firebaseAnalytics.logEvent("tag_autorizaciones", params);

        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.functionality, null, loggedUser);
    }

    /**
     * Fills the shared authorizations fragment with certificationList as its primary list. The
     * analytics are identical to those of the authorizations menu.
     */
    public void showCertificationMenu() {
        if (authorizationsMenu == null) {
            authorizationsMenu = new MenuOptionsFragment();
        }
        authorizationsMenu.setDataWithListener(
                menuContentAction,
                certificationList,
                authListSecondary,
                R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_CERTIFICATION_TITLE,
                healthClickListener,
                appointmentCount
        );
        onPushNewFragment(authorizationsMenu, "FRAGMENT_HOME_AUTORIZACIONES2");

        Bundle params = new Bundle();
        params.putString(AnalyticsEvents.medicalAuthorizations, AnalyticsEvents.functionality);
        params.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        firebaseAnalytics.logEvent("tag_autorizaciones", params);

        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.functionality, null, loggedUser);
    }

    private void onHealthViewClick(View view) {
        showHealthMenu();
    }

    /**
     * Passes a new empty primary list each time, with healthAuthList as the secondary list and
     * appointmentCount as the badge. GET_CITAS_SUCCESS calls it again so the count refreshes.
     */
    public void showHealthMenu() {
        if (healthMenu == null) {
            healthMenu = new MenuOptionsFragment();
        }
        healthMenu.setDataWithNotification(
                menuContentAction,
                new ArrayList(),
                healthAuthList,
                R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_HEALT,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_HEALT,
                ConstantListCore.MENU_OPTIONS_HEALT_TITLE,
                appointmentCount
        );
        onPushNewFragment(healthMenu, "FRAGMENT_HOME_HEALT");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.homeMenuHealth, null, loggedUser);
    }

    /**
     * Shows the appointment options with the driver-choice list as the secondary list. Like the
     * health menu, it shows the current appointmentCount.
     */
    public void showCitasMenu() {
        if (citasMenu == null) {
            citasMenu = new MenuOptionsFragment();
        }
        citasMenu.setDataWithListener(
                menuContentAction,
                citasList,
                citasAuxList,
                R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB,
                ConstantListCore.MENU_OPTIONS_CITAS_MEDICAS_TITLE,
                healthClickListener,
                appointmentCount
        );
        onPushNewFragment(citasMenu, "FRAGMENT_HOME_HEALT2");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.homeMenuHealth, null, loggedUser);

    }

    /**
     * The SOAT menu gets empty strings for all three labels and only the two SOAT lists.
     */
    public void showSoatMenu() {
        if (soatMenu == null) {
            soatMenu = new MenuOptionsFragment();
        }
        soatMenu.setData(menuContentAction, soatPrimaryList, soatSecondaryList, R.drawable.fondo_soat, "", "", "");
        onPushNewFragment(soatMenu, "FRAGMENT_HOME_SOAT");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.homeMenuSoat, null, loggedUser);
    }

    @Override
    public void onTabSelected(int step) {
        pushListener.onTabSelected(step);
    }

    /**
     * Runs step 1 through the tab listener and highlights tab 1 in the toolbar, so the content and
     * the selected tab match.
     */
    public void selectFirstTab() {
        pushListener.onTabSelected(1);
        menuToolbar.selectTab(1);
    }

    /**
     * Used while reading the intent when the activity was opened from a first notification. It
     * selects the health tab, which also requests appointments.
     */
    public void selectTabIfFirst(boolean firstNotify) {
        if (firstNotify) {
            pushListener.onTabSelected(1);
            menuToolbar.selectTab(1);
        }
    }

    /**
     * Logout Action methods
     */

    public void logoutOption() {

        // Logout reuses the login service action and sends it through menuContentAction like a
        // menu tap.
        OptionAction oA = new OptionAction();
        oA.actionID = "99";
        oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        oA.url = ConstantListCore.OPTION_ACTION_LOGIN;

        menuContentAction.onOptionClick(oA, HomeActivity.this);
    }

    /**
     * The disconnect timer is stopped before the main screen loads, so it cannot fire for a
     * session that has already ended.
     */
    public void logoutAndLoadMain() {
        stopDisconnectTimer();
        SessionTimeOut.getInstance().timeOutLoadMain(getBaseContext(), false);
    }

    /**
     * The "logout" tag is what logoutDialogListener checks before acting on the positive button.
     */
    public void showLogoutDialog(){
        GeneralCore.dialogSessionTimeOut(
                this,
                HomeActivity.this,
                getResources().getString(R.string.logout_dialog),
                "logout",
                getResources().getString(R.string.aceptar_dialog_button),
                getResources().getString(R.string.cancel_dialog_button),
                logoutDialogListener,
                false,
                "").show();
    }
    /**
     * Resets the timer, finishes this activity, and only then has SessionTimeOut load the next
     * screen.
     */
    public void timeOutAndFinish() {
        resetDisconnecTimer();
        this.finish();
        SessionTimeOut.getInstance().timeOutLoad(getBaseContext(), false);
    }
    public void showLogoutDialogAlt(){
        GeneralCore.dialogSessionTimeOut(
                this,
                HomeActivity.this,
                getResources().getString(R.string.logout_dialog),
                "logout",
                getResources().getString(R.string.aceptar_dialog_button),
                getResources().getString(R.string.cancel_dialog_button),
                logoutDialogAltListener,
                false,
                "").show();
    }

    /**
     * autosMenu is created only by showAutosMenu, so this needs the autos tab to have been shown
     * before.
     */
    public void refreshAutos() {
        autosMenu.showMenuItems();
    }

    /**
     * healthMenu is created only by showHealthMenu, so the health tab must have been shown before
     * this runs.
     */
    public void refreshHealthMenu() {
        healthMenu.showWelcome();
    }

    /**
     * The overlay both dims the content and catches taps that close the lateral menu.
     */
    public void showSearchLayer() {
        searchLayer.setVisibility(View.VISIBLE);
    }

    public void hideUserMenuOverlay() {
        searchLayer.setVisibility(View.GONE);
    }

    public void showGenericError() {
        MenuOptions.showPersistentMessageDialog(HomeActivity.this, this, getString(q9.StringIds.generic_error_message), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
    }

    /*
    Marks the notification as read and opens option 110
     */
    @Override
    public void onNotificationPrimaryAction(String notificationId) {
        // Closes the list if it is open, marks the notification read on the server, then
        // dispatches service url "110".
        if (notificationsDialog != null)
            notificationsDialog.dismiss();
        updateNotificationRead(notificationId);
        OptionAction oA = new OptionAction();
        oA.actionID = "1";
        oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        oA.url = "110";
        menuContentAction.onOptionClick(oA, HomeActivity.this);
    }

    /*
    Marks the notification as read and opens option 101
     */
    @Override
    public void onNotificationSecondaryAction(String notificationId) {
        if (notificationsDialog != null)
            notificationsDialog.dismiss();
        updateNotificationRead(notificationId);
        OptionAction oA = new OptionAction();
        oA.actionID = "1";
        oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        oA.url = "101";
        menuContentAction.onOptionClick(oA, HomeActivity.this);
    }

    /*
    Shows the notification detail in a bottom sheet
     */
    @Override
    public void showNotificationDetail(String title, JSONObject json, String internalId) {
        ModalBottomNotifications.newInstance(title, json, internalId).show(getSupportFragmentManager(), "mBNotifications");
    }

    /*
    Requests the renewal quotation for the id found in the notification message
     */
    @Override
    public void onRenewalNotificationClick(String message, String notificationUID) {
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", HomeActivity.this, AnalyticsEvents.soatRenewPopup, null, loggedUser);
        if (notificationsDialog != null)
            notificationsDialog.dismiss();
        // The renewal id is taken out of the message text. An empty result is logged and shows the
        // error dialog with a call option, and no request is sent. The concatenation below turns a
        // null uid into the text "null".
        String idRenovacion = GeneralCore.getIdRenovacionFromMessage(message);

        if (!idRenovacion.isEmpty()) {
            requestPolicyQuotation(idRenovacion, "" + notificationUID);
        } else {
            AppLogger.e("Validacion ID nula o vacia: " + message);
            DialogHelper.showWithCallOption(this, this, getString(q9.StringIds.generic_error_message), getResources().getString(R.string.aceptar_dialog_button), false, true);
        }
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    /**
     * Activity methods
     */

    public void toggleUserMenu() {
        // Constraints are cloned from the current layout and changed, then applied after
        // beginDelayedTransition, so the menu slide is animated.
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(contentLayout);
        mainLayout.getWidth();
        TransitionManager.beginDelayedTransition(contentLayout);
        if (!menuOpen) {
            // Unwraps the context to an activity. If that fails, only the analytics tag is
            // skipped.
            Activity activity = ContextUtils.getActivity(this);

            if (activity != null) {
                AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", activity, AnalyticsEvents.hamburgerMenu, null, loggedUser);
            }

            showSearchLayer();
            // Both horizontal constraints are cleared first so the old anchor cannot fight the new
            // one. When open, the menu's end is pinned to the parent's end, which places it on
            // screen.
            cSet.clear(q9.ViewIds.menu_lateral, ConstraintSet.END);
            cSet.clear(q9.ViewIds.menu_lateral, ConstraintSet.START);
            cSet.connect(q9.ViewIds.menu_lateral, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            // Hide menu icon
            newMenuToolbar.hideMenuIcon();

            menuOpen = true;
        } else {
            // Close menuNavigation
            hideUserMenuOverlay();
            // When closed, the menu's start is pinned to the parent's end, which places it just
            // past the right edge.
            cSet.clear(q9.ViewIds.menu_lateral, ConstraintSet.END);
            cSet.clear(q9.ViewIds.menu_lateral, ConstraintSet.START);
            cSet.connect(q9.ViewIds.menu_lateral, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            // Show menu icon
            newMenuToolbar.showMenuIcon();

            menuOpen = false;
        }
        cSet.applyTo(contentLayout);
    }

    /**
     * Must run after setContentView, because it looks up fragments and views by id. The fragments
     * and loadingView are assigned before selectTabIfFirst and the fetches below, which use them.
     */
    private void readIntentExtras() {

        Intent intent = getIntent();
        // The extra must be a Serializable that implements OnMenuContentAction. A missing extra
        // leaves the callback null.
        menuContentCallback = (OnMenuContentAction) intent.getSerializableExtra("callback");

        // The Boolean extras override their defaults only when present. An absent extra keeps
        // false.
        if (intent.getSerializableExtra("firstLogin") != null) {
            firstLogin = (Boolean) intent.getSerializableExtra("firstLogin");
        }

        if (intent.getSerializableExtra("LOGIN_TO_BENEFICIARIES") != null) {
            loginToBeneficiaries = (Boolean) intent.getSerializableExtra("LOGIN_TO_BENEFICIARIES");
        }

        newMenuToolbar = (NewMenuToolbarFragment) getSupportFragmentManager().findFragmentById(q9.ViewIds.toolbar_fragment);
        newMenuToolbar.setPresenter(toolbarListener);

        loadingView = (LoadingView) findViewById(q9.ViewIds.loading_view);

        menuToolbar = (MenuToolbarFragment) getSupportFragmentManager().findFragmentById(q9.ViewIds.menu_fragment);

        menuToolbar.initialize(pushListener, getBaseContext());

        lateralMenu = (LateralMenuFragment) getSupportFragmentManager().findFragmentById(q9.ViewIds.side_menu_fragment);
        lateralMenu.setContentAction(menuContentAction);

        menuLayout = (ConstraintLayout) findViewById(q9.ViewIds.menu_lateral);
        contentLayout = (ConstraintLayout) findViewById(q9.ViewIds.content_container);
        mainLayout = (ConstraintLayout) findViewById(q9.ViewIds.main_layout);
        headerLayout = (ConstraintLayout) findViewById(q9.ViewIds.header_layout);
        searchLayer = (ConstraintLayout) findViewById(q9.ViewIds.search_overlay_view);

        searchLayer.setOnClickListener(userMenuClickListener);

        soatPrimaryList = MenuOptions.buildSoatDocumentsMenu(getBaseContext());
        soatSecondaryList = MenuOptions.buildSoatMenu(getBaseContext());
        autosList = MenuOptions.buildGroupAssistanceMenu(getBaseContext());
        healthList = MenuOptions.buildAssistanceMenu(getBaseContext());
        // A user who is not logged in gets only the health services list. A logged-in user also
        // gets the appointment, authorization, driver and certificate lists. appointmentCount is
        // still null at this point.
        if (!TimeoutManager.isLogedUser(this)) {
            healthAuthList = MenuOptions.buildHealthServicesMenu(getBaseContext());
        } else {
            healthAuthList = MenuOptions.buildMemberMenu(getBaseContext(), appointmentCount);
            citasList = MenuOptions.buildAppointmentMenu(getBaseContext());
            citasAuxList = MenuOptions.buildDriverChoiceMenu(getBaseContext());
            authListSecondary = MenuOptions.buildSoatDriverMenu(getBaseContext());
            authListPrimary = MenuOptions.buildAuthorizationMenu(getBaseContext());
            authListTertiary = MenuOptions.buildSoatDriverMenu(getBaseContext());
            certificationList = MenuOptions.buildCertificateMenu(getBaseContext());
        }

        SharedPreferences sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        sp.getString("CONTENT_HEALTH", "");

        // The extra key is read with this exact spelling. When the value is true, the health tab
        // opens at once and the product and notification fetches below are skipped.
        if (intent.getSerializableExtra("firstNotificacion") != null) {
            firstNotification = (Boolean) intent.getSerializableExtra("firstNotificacion");
            selectTabIfFirst(firstNotification);
        }

        // Fetch product info and notifications if user is logged
        if (TimeoutManager.isLogedUser(this)) {
            // For a logged-in user, the session timer is restarted with the launch callback as its
            // origin before any request is sent.
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentCallback);
            SessionTimeOut.getInstance().timer(0, HomeActivity.this);
            if (!firstNotification) {
                fetchActiveProduct();
                fetchNotifications();
            }
        }
    }

    private void initModules() {
        // Each call builds new presenters and marks both modules pending. The loading view stays
        // until both init callbacks have run.
        loadingView.showLoading();
        assistancePresenter = new customers.ixnerio.com.assistance.Views.Activities.AssistanceModule();
        assistancePresenter.init(this, axaViewModel, autosModuleInit);
        autosModulePending = true;

        productPresenter = new HealthModule();
        productPresenter.init(this, axaViewModel, healthModuleInit);
        healthModulePending = true;

    }

    /*
    Handles the request results posted on the event bus
     */
    private void handleEvent(String event) {
        // Runs on the main thread through validateRequestResults. Events not listed here are
        // ignored, since the switch has no default.
        switch (event) {
            case "GET_NOTIFICATIONS_SUCCESS":
                // The notifications may come before the products: the home content is made here
                // and shows what it is asked once showHomeBanner pushes it.
                if (contentHome == null) {
                    contentHome = new Content_HomeFragment();
                    contentHome.setContentCallbacks(menuContentAction, firstLogin, logoutClickListener, registryClickListener, loginToBeneficiaries);
                }
                // The list is read back from storage and parsed only after it passes validation.
                // Otherwise the badge and banner stay as they are.
                String notifications = GeneralCore.getNotificationsList(this);
                if (GeneralCore.isNotificationListValid(notifications)) {
                    notificationsResponse = new Gson().fromJson(notifications, GetNotificationsResponse.class);

                    // With exactly one notification, the banner shows that notification's message.
                    // With any other count, including zero, it shows a greeting built from the
                    // user's name.
                    if (notificationsResponse.getBody().getNumeroNotificaciones().intValue() == 1) {
                        View.OnClickListener notificationListener = view -> onSingleNotificationClick(view);

                        String message = ((NotificationResponse) notificationsResponse.getBody().getNotificacion().get(0)).getMensaje();
                        int httpIndex = message.indexOf("http") - 1;
                        if (httpIndex > 0) {
                            message = message.substring(0, httpIndex);
                        }
                        // Shows the renewal banner for the first notification whose configuration
                        // has action "503", then stops. With one notification, only that entry is
                        // checked.
                        for (int i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                            NotificationResponse currentRes = notificationsResponse.getBody().getNotificacion().get(i);
                            if (currentRes.getConfigurationJSON().has("action") && currentRes.getConfigurationJSON().optString("action").equals("503")) {
                                contentHome.showRenewalNotification(message, notificationListener, "", null);
                                break;
                            }
                        }

                    } else {
                        View.OnClickListener notificationsClick = view -> onNotificationListClick(view);
                        String userName = loggedUser.nombres;
                        // Title-cases each space-separated part, so "ABC DEF" becomes "Abc Def".
                        // Leading and trailing spaces are trimmed and runs of spaces split as one,
                        // so a name that is not blank gives no empty part.
                        String[] parts = userName.trim().split(" +");
                        StringBuilder nameBuilder = new StringBuilder();
                        for (int i = 0; i < parts.length; i++) {
                            nameBuilder.append(parts[i].substring(0, 1).toUpperCase());
                            nameBuilder.append(parts[i].substring(1).toLowerCase());
                            if ((i + 1) < parts.length) {
                                nameBuilder.append(" ");
                            }
                        }
                        // Same "503" search as in the single case, but the banner text is the
                        // formatted name plus the pending-notifications message, with action and
                        // detail labels.
                        for (int i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                            NotificationResponse currentRes = notificationsResponse.getBody().getNotificacion().get(i);
                            if (currentRes.getConfigurationJSON().has("action") && currentRes.getConfigurationJSON().optString("action").equals("503")) {
                                contentHome.showRenewalNotification(nameBuilder + getString(q9.StringIds.notifications_pending_message), notificationsClick, getString(q9.StringIds.notifications_action_label), getString(q9.StringIds.notifications_detail_label));
                                break;
                            }
                        }
                    }

                    // Counts entries whose read flag is the text "false". For example, flags
                    // "false", "true" and "false" put 2 on the toolbar badge.
                    int notificationsCount = 0;
                    for (int i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                        if (notificationsResponse.getBody().getNotificacion().get(i).getEsLeido().equals("false")) {
                            notificationsCount++;
                        }
                    }
                    newMenuToolbar.setNotificationCount(notificationsCount);
                }

                // This preference is written and the push dialog requested even when the stored
                // list fails validation.
                SharedPreferences sp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("DEVICE_REGISTER_PUSH_PREF", true);
                editor.apply();
                // contentHome cannot be null here, because it was created at the top of this case
                // if it was missing.
                contentHome.showPushNotificationDialog();
                break;


            case "GET_NOTIFICATIONS_FAIL":
                // When the fetch fails, the dialog appears only if the home fragment already
                // exists, since this case does not create it.
                if (contentHome != null) {
                    contentHome.showPushNotificationDialog();
                }
                break;

            case "GET_PRODUCT_SUCCESS":
                // For a logged-in user, this is the point where the home banner is first pushed,
                // after the product request succeeds.
                loadingView.hideLoading();
                showHomeBanner();

                break;

            case "DEVICE_REGISTER_PUSH_FAIL":
            case "ID_FROM_SALT_ERROR":
            case "ID_FROM_SALT_FAIL":
            case "DEVICE_REGISTER_PUSH_ERROR":
                loadingView.hideLoading();
                showGenericError();
                break;

            case "ID_FROM_SALT_SUCCESS":

                // The second step of push registration. The request built by registerDevicePush is
                // sent only now, after the id-from-salt call succeeds.
                axaViewModel.registerDevicePushNotifications(pushRequest, this);

                break;

            case "GET_POLICYQUOTATION_SUCCESS":
                // The stored quotation result is checked against the codes that the dialogs below
                // report as an expired quotation (511) or a paid invoice (512). Any other
                // non-empty value goes to SoatActivity as the renewal info, together with the
                // notification ids saved by requestPolicyQuotation.
                String renovacion = GeneralCore.getPolicyQuotation(this);
                switch (renovacion) {
                    case "511":
                        AppLogger.e("Cotizacion vencida");
                        MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.quotation_expired_message), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    case "512":
                        AppLogger.e("Factura pagada");
                        MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.invoice_paid_message), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    default:
                        if (!renovacion.isEmpty()) {
                            Intent soat = new Intent(this, SoatActivity.class);
                            soat.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            soat.putExtra("info", renovacion);
                            soat.putExtra("option", "renovacion");
                            soat.putExtra("idNotificacion", notificationId);
                            soat.putExtra("uidNotificacion", notificationUid);
                            startActivity(soat);
                        } else {
                            AppLogger.e("Respuesta policyQotation vacia o null");
                            MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.generic_error_message), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
                        }

                        break;
                }
                break;

            case "GET_POLICYQUOTATION_ERROR":
            case "GET_POLICYQUOTATION_FAIL":
                // Error and failure results are checked against the same two codes. Anything else
                // shows the generic error with a call option.
                String renov = GeneralCore.getPolicyQuotation(this);
                switch (renov) {
                    case "511":
                        AppLogger.e("Cotizacion vencida");
                        MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.quotation_expired_message), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    case "512":
                        AppLogger.e("Factura pagada");
                        MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.invoice_paid_message), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    default:
                        MenuOptions.showMessageDialog(this, this, getString(q9.StringIds.generic_error_message), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
                        break;
                }
                break;
            case "GET_CITAS_SUCCESS":
                loadingView.hideLoading();
                // Parses the stored appointments, sorts them newest first, and splits them into
                // upcoming and past. The upcoming count becomes the health badge.
                String citasList = GeneralCore.getListaCitas(HomeActivity.this);

                Type citasListType = new TypeToken<ArrayList<Entry>>() {
                }.getType();

                Gson gson = new Gson();

                List<Entry> fullList = gson.fromJson(citasList, citasListType);

                // The pattern matches a fixed "-05:00" suffix as literal text and reads the hour
                // with "hh", the 1–12 field.
                final SimpleDateFormat formatterDetail = new SimpleDateFormat(
                        "yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));

                Collections.sort(fullList,
                        (p1, p2) -> compareAppointments(formatterDetail, p1, p2));

                ArrayList<Entry> listPlanneds = new ArrayList<>();
                ArrayList<Entry> listOldes = new ArrayList<>();

                Date currentDate = new Date(System.currentTimeMillis());

                for (int i = 0; i < fullList.size(); i++) {

                    DateFormat formatoInicial = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));

                    Date date = new Date();

                    try {
                        date = formatoInicial.parse(fullList.get(i).getResource().getStart());
                    } catch (Exception e) {

                    }

                    // An appointment is upcoming only if its start is after now and its status is
                    // not "cancelled". For example, tomorrow with status "booked" is upcoming,
                    // while tomorrow with "cancelled", or any past start, goes to the past list.
                    if (date.after(currentDate) && !fullList.get(i).getResource().getStatus().equals("cancelled")) {
                        listPlanneds.add(fullList.get(i));
                    } else {
                        listOldes.add(fullList.get(i));
                    }

                }

                // Stored as text, so 3 upcoming appointments give "3".
                appointmentCount = listPlanneds.size() + "";
                showHealthMenu();
                // The beneficiaries flag works once: it is cleared, and openDefaultOption runs
                // 1000 ms later through a Handler on the current thread's looper. The failure case
                // below does the same, so the flow continues even when the request fails.
                if (loginToBeneficiaries) {
                    loginToBeneficiaries = false;
                    Handler handlerMenus = new Handler();
                    final Runnable rMenusBack = () -> {
                        openDefaultOption();
                    };

                    handlerMenus.postDelayed(rMenusBack, 1000);
                }

                break;

            case "GET_CITAS_FAIL":
                loadingView.hideLoading();
                if (loginToBeneficiaries) {
                    loginToBeneficiaries = false;
                    Handler handlerMenus = new Handler();
                    final Runnable rMenusBack = () -> {
                        openDefaultOption();
                    };

                    handlerMenus.postDelayed(rMenusBack, 1000);
                }

                break;

            case "DEVICE_REGISTER_PUSH_SUCCESS":

                loadingView.hideLoading();

                // Records in the same preference file as the notifications case that the device is
                // registered for push.
                SharedPreferences spp = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = spp.edit();
                editor2.putBoolean("DEVICE_REGISTER_PUSH_PREF", true);
                editor2.apply();

                break;

            case "DELETE_NOTIFICATION_FAIL":
            case "DELETE_NOTIFICATION_ERROR":
            case "DELETE_NOTIFICATION_SUCCESS":
                // Every delete outcome reloads the notifications, so the list and the badge follow
                // the server state.
                fetchNotifications();
                break;
        }
    }

    /**
     * Comparator for the appointment sort. If p1's start fails to parse, neither date is replaced.
     * If only p2's start fails, date2 keeps the time at which it was created.
     */
    private static int compareAppointments(SimpleDateFormat formatterDetail, Entry p1, Entry p2) {

        Date date1 = new Date();
        Date date2 = new Date();
        try {
            date1 = formatterDetail.parse(p1.getResource().getStart());
            date2 = formatterDetail.parse(p2.getResource().getStart());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // descending order
        return date2.compareTo(date1);
    }

    @Subscribe
    public void validateRequestResults(String event) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(() -> handleEvent(event));
    }

    /**
     * Abstract Classes methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before readIntentExtras looks up views and fragments, and
        // loggedUser must be loaded before it, because the fetches there read the user's
        // identification.
        setContentView(q9.LayoutIds.activity_home);

        axaViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        axaViewModel.setContext(this);

        hostActivity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        loggedUser = TimeoutManager.getUserName(this);

        readIntentExtras();
        App app = App.getInstance();

        // The presenter that receives the notification dialog's actions. showNotifications passes
        // it to every dialog it opens.
        notificationActions = new app.home.presenter.NotificationPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the two stored flags that onResume reads, so a later instance does not act on
        // them.
        GeneralCore.saveShowErrorRenovacion(this, false);
        GeneralCore.saveLlamadoGetNotifications(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors the registration in onResume, even when the session ended since then.
        if (onBus) {
            onBus = false;
            App app = App.getInstance();
            app.getRepository().getBus().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 or 200 with result 1 forwards the accident-assistance or auto-claims action
        // straight to the launch callback. These skip menuContentAction and the loading view.
        if (requestCode == 100) {
            if (resultCode == 1) {
                OptionAction option = new OptionAction();
                option.actionID = "5";
                option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                option.url = ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE;
                menuContentCallback.onOptionClick(option, HomeActivity.this);
            }
        }

        if (requestCode == 200) {
            if (resultCode == 1) {
                OptionAction option = new OptionAction();
                option.actionID = "29";
                option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                option.url = ConstantListCore.OPTION_ACTION_SINIESTROS_AUTOS;
                menuContentCallback.onOptionClick(option, HomeActivity.this);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the bus only for a logged-in user. When the autos menu already exists, the
        // modules are re-initialised to refresh its counters.
        if (TimeoutManager.isLogedUser(getBaseContext())) {
            App app = App.getInstance();
            app.getRepository().getBus().register(this);
            onBus = true;
            if (autosMenu != null) {
                initModules();
            }
        }
        // A stored request to reload notifications is used up here, and only for a logged-in user.
        // Otherwise the loading view is hidden.
        if (GeneralCore.getLlamadoGetNotifications(this) && TimeoutManager.isLogedUser(getBaseContext())) {
            GeneralCore.saveLlamadoGetNotifications(this, false);
            fetchNotifications();
        } else {
            loadingView.hideLoading();
        }
        // The stored renewal-error flag is cleared before the generic error is shown, so it
        // appears only once.
        if (GeneralCore.getShowErrorRenovacion(this) && TimeoutManager.isLogedUser(getBaseContext())) {
            GeneralCore.saveShowErrorRenovacion(this, false);
            showGenericError();
        }
        // The session-timeout flag is only read here, not cleared, so the dialog is shown again on
        // each resume while the flag stays set.
        if (GeneralCore.getShowTimeOutSession(this)) {
            GeneralCore.dialogSessionTimeOut(
                    this,
                    HomeActivity.this,
                    getResources().getString(R.string.session_timeout),
                    "timeOutId",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    timeoutDialogListener,
                    false,
                    null).show();
        }
    }


    /*
    Fragment Switch methods
     */
    @Override
    public void onPushNewFragment(Fragment nFragment, String tag) {

        // Both guards return early, so fragment transactions are not started on a finishing
        // activity or a destroyed FragmentManager.
        if (isFinishing() || isDestroyed()) {
            Log.w("HomeActivity", "onPushNewFragment() ignorado: Activity destruida");
            return;
        }

        if (getSupportFragmentManager().isDestroyed()) {
            Log.w("HomeActivity", "onPushNewFragment() ignorado: FragmentManager destruido");
            return;
        }

        Log.d("HomeActivity", nFragment.getClass().getCanonicalName());

        // Replaces the main container's fragment and records the change on the back stack under
        // the tag. commitAllowingStateLoss lets pushes triggered by late bus events commit even
        // after the state was saved. onBackPressed switches tabs instead of calling super, so
        // these entries are popped through popBackStackImmediate calls such as those in
        // callFragmentAction.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(tag)
                .replace(q9.ViewIds.main_container, nFragment, tag)
                .commitAllowingStateLoss();
    }

    /*
    Get Notifications methods
     */

    public void updateNotificationRead(String notificationId) {

        UpdateNotificationsRequest notificationRequest = new UpdateNotificationsRequest();

        Header header = new Header();
        header.setXRqUID("829a92f6-1f38-49c5-a6b6-7acdbad661c8");
        header.setXDate("11/07/2019");
        header.setXChannel("app-android");
        header.setXName("app-android");

        notificationRequest.setHeader(header);

        BodyUpdate bodyUp = new BodyUpdate();
        bodyUp.setRead(true);
        // A null or empty id is sent as 0. A non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (notificationId != null && !notificationId.isEmpty()) {
            bodyUp.setNotificationId(Integer.parseInt(notificationId));
        } else {
            bodyUp.setNotificationId(0);
        }
        // The digital asset and company ids are fixed at 2, the same value used by
        // fetchNotifications and onConfirm.
        bodyUp.setDigitalAssetId(2);
        bodyUp.setCompanyId(2);

        notificationRequest.setBody(bodyUp);

        axaViewModel.updateNotifications(notificationRequest, this);
    }

    /*
    Document folder methods
     */
    private void openFolder(String ruta) {
        AppLogger.e("Path recibido: " + ruta);
        File baseDir = getFilesDir();
        File carpeta;

        // A path already inside the app's files directory is used as it is. Any other path loses
        // one leading "/" and is resolved under that directory. For example, "/docs/a" becomes
        // "<filesDir>/docs/a".
        if (ruta.startsWith(baseDir.getAbsolutePath())) {
            carpeta = new File(ruta);
        } else {
            String nuevaRuta = ruta.startsWith("/") ? ruta.substring(1) : ruta;
            carpeta = new File(baseDir, nuevaRuta);
        }

        String rutaFinal = carpeta.getAbsolutePath();
        AppLogger.e("Ruta final a abrir: " + rutaFinal);

        // A missing folder is created. If mkdirs fails, the failure is logged and the exists check
        // below sends the user to the notice popup.
        if (!carpeta.exists()) {
            if (carpeta.mkdirs()) {
            } else {
                AppLogger.e("No se pudo crear la carpeta: " + rutaFinal);
            }
        }

        if (carpeta.exists()) {
            File[] archivos = carpeta.listFiles();
            if (archivos != null) {
                AppLogger.e("Archivos encontrados: " + archivos.length);
                for (File f : archivos) {
                    AppLogger.d("- " + f.getName());
                }
            } else {
                AppLogger.e("listFiles() devolvió NULL (Carpeta vacía o sin permiso)");
            }

            // The viewer type comes from which of the two folder markers the final path contains.
            // Any other existing folder shows the same notice as a missing one.
            if (rutaFinal.contains("AXA/SOAT")) {
                openFilesActivity(rutaFinal, "SOAT");
            } else if (rutaFinal.contains("AXA/Salud")) {
                openFilesActivity(rutaFinal, "Salud");
            } else {
                MenuOptions.showNoticePopup(this, getString(R.string.error_folder_soat));
            }
        } else {
            MenuOptions.showNoticePopup(this, getString(R.string.error_folder_soat));
        }

    }

    private void onSingleNotificationClick(View view) {
        // Uses the message and id of the first notification. The listener that calls this is
        // created only after notificationsResponse was parsed, so the field is set.
        onRenewalNotificationClick(((NotificationResponse) notificationsResponse.getBody().getNotificacion().get(0)).getMensaje(), notificationsResponse.getBody().getNotificacion().get(0).getIdNotificacion());
    }

    private void onNotificationListClick(View view) {
        showNotifications();
    }

    public void showNotifications() {
        // A new dialog is created on every call, and notificationsResponse is passed even when it
        // is still null.
        notificationsDialog = NotificationsList.newInstance();
        notificationsDialog.setData(notificationsResponse, firebaseAnalytics, notificationActions);
        notificationsDialog.show(getSupportFragmentManager(), "notificationList");
    }

    private void openFilesActivity(String ruta, String tipo) {
        Intent intent = new Intent(this, FilesActivity.class);
        intent.putExtra("ruta", ruta);
        intent.putExtra("tipo", tipo);
        startActivity(intent);
    }

    /*
    Opens the link of the given content section
     */
    @Override
    public void onNotificationRedirect(String section) {
        if (notificationsDialog != null) {
            notificationsDialog.dismiss();
        }
        // Only the two listed section names open a URL action, as params. Any other section just
        // closes the dialog.
        if (section.equals("BENEFICIOS")) {
            OptionAction oA = new OptionAction();
            oA.actionID = "10";
            oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_URL;
            oA.url = "https://www.insurer.example/es/portalpublico-lf-beneficios";
            oA.params = "BENEFICIOS";
            menuContentAction.onOptionClick(oA, HomeActivity.this);
        } else if (section.equals("CONTENIDOS DE SALUD")) {
            OptionAction oA = new OptionAction();
            oA.actionID = "10";
            oA.actionType = ConstantListCore.OPTION_ACTION_TYPE_URL;
            oA.url = "https://www.insurer.example/portalpublico-lf/blog";
            oA.params = "CONTENIDOS DE SALUD";
            menuContentAction.onOptionClick(oA, HomeActivity.this);
        }
    }

    /**
     * On Confirm Delete notificacion
     */
    @Override
    public void onConfirm(String idNotificacion) {
        // When the view model is missing, nothing happens, not even closing the dialog.
        if (axaViewModel != null) {

            if (notificationsDialog != null) {
                notificationsDialog.dismiss();
            }

            loadingView.showLoading();

            int id = 2;
            // The id gets "-2" appended and is Base64 encoded before deletion. For example, "45"
            // becomes "45-2" before encoding.
            String strEncoded = idNotificacion + "-" + id;
            String encNotification = GeneralCore.stringToBase64Safe(strEncoded);

            axaViewModel.deleteNotification(encNotification, this);
        }
    }

    public void requestAppointments() {
        // Only for a logged-in user. The session timer is restarted before the request, like in
        // readIntentExtras.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentCallback);
            SessionTimeOut.getInstance().timer(0, HomeActivity.this);
            if (loadingView != null) {
                loadingView.showLoading();
            }
            CitasMedicasRequest citasRequest = new CitasMedicasRequest();
            // The patient is "type-number", so type "CC" and number 123 give "CC-123". The window
            // is prefixed with "ge" for the start date and "le" for the date 30 days ahead, and at
            // most 2000 entries are asked for.
            citasRequest.setPatient(loggedUser.tipoIdentificacion + "-" + loggedUser.numeroIdentificacion);
            citasRequest.setCount(2000);
            citasRequest.setStartDate("ge" + GeneralCore.getLessDate());
            citasRequest.setStartEnd("le" + GeneralCore.getDatePlusDays(30));
            axaViewModel.postHL7GetAppointments(citasRequest, getBaseContext());
        }
    }

    public void registerDevicePush(String status) {
        // First of two steps: the push request is built and kept in pushRequest. handleEvent sends
        // it once the id-from-salt call below reports success.
        pushRequest = new PushNotificationsRequest();

        PushNotificationsRequestBody body = new PushNotificationsRequestBody();
        PushNotificationsHeader header = new PushNotificationsHeader();
        Dispositivo d = new Dispositivo();
        Identificacion i = new Identificacion();

        i.setIdentificacion(loggedUser.numeroIdentificacion);
        i.setTipoIdentificacion(loggedUser.tipoIdentificacion);
        d.setEstado(status);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The device id is the token stored in the default preferences, or an empty string if none
        // was saved.
        String firebaseToken = sp.getString("FIREBASE_TOKEN", "");

        d.setId(firebaseToken);
        body.setDispositivo(d);
        body.setIdentificacion(i);
        pushRequest.setBody(body);
        pushRequest.setHeader(header);

        // Get Id from Salt Action
        String timestamp = GeneralCore.getCurrentTimestamp();
        // The salt is the identification number, then the timestamp, then the MD5 of the number.
        // The hash sent with it is SHA-256 of the salt followed by the number again.
        String valueSalt = loggedUser.numeroIdentificacion + timestamp + GeneralCore.toMd5(loggedUser.numeroIdentificacion);
        MessageRequest messageRequest = new MessageRequest(valueSalt, loggedUser.numeroIdentificacion);

        try {
            Gson gson = new Gson();
            String encMessage = GeneralCore.encryptWithPublicKey(gson.toJson(messageRequest), this);
            IDFromSaltRequest idSaltRequest = new IDFromSaltRequest(encMessage);
            String etag = loggedUser.numeroIdentificacion;
            String sha1 = GeneralCore.sha256(valueSalt + loggedUser.numeroIdentificacion);

            loadingView.showLoading();
            axaViewModel.getIDFromSalt(sha1, etag, idSaltRequest, this);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException ex) {
            AppLogger.logException(ex);
            showGenericError();
        }
    }

    public void fetchNotifications() {
        loadingView.showLoading();
        int documentId = 2;
        int Ciad = 2;

        // The id is "number-type-2-2", with type "NI" written as "NIT". For example, 900123 with
        // "NI" gives "900123-NIT-2-2", and 123 with "CC" gives "123-CC-2-2".
        String encID = loggedUser.numeroIdentificacion + "-";

        if (!loggedUser.tipoIdentificacion.equals("NI")) {
            encID += loggedUser.tipoIdentificacion;
        } else {
            encID += "NIT";
        }
        encID += "-" + Ciad + "-" + documentId;

        axaViewModel.getNotifications(encID, this);

    }

    public void requestPolicyQuotation(String renovationID, String encID) {
        loadingView.showLoading();
        // notificationId takes the second argument and notificationUid takes the renewal id. These
        // are the values SoatActivity later receives as "idNotificacion" and "uidNotificacion".
        notificationId = encID;
        notificationUid = renovationID;
        GetPolicyQuotationRequest getPolicyQuotationRequest = new GetPolicyQuotationRequest();
        BodyRequest bR = new BodyRequest();

        bR.setIdAthento(renovationID);
        getPolicyQuotationRequest.setBody(bR);

        HeaderRequest hR = new HeaderRequest();
        hR.setCanal("Online");
        hR.setIdCorrelacionConsumidor("IdCorrelacionConsumidor_0");
        hR.setIdTransaccion("");
        hR.setUsuario("");

        // The request time has milliseconds, a 1–12 hour field, and a fixed "-05:00" suffix
        // written as literal text.
        final SimpleDateFormat formatterDetail = new SimpleDateFormat(
                "yyyy-MM-dd'T'hh:mm:ss.SSS-05:00", new Locale("es", "MX"));

        hR.setPeticionFecha(formatterDetail.format(new Date()));

        getPolicyQuotationRequest.setHeader(hR);

        Gson gson = new Gson();
        String strQuotRequest = gson.toJson(getPolicyQuotationRequest);
        // The whole request is serialised with Gson and Base64 encoded before the view model sends
        // it.
        String encQuotRequest = GeneralCore.stringToBase64(strQuotRequest);

        axaViewModel.getPolicyQuotation(encQuotRequest, this);
    }

    public void fetchActiveProduct() {
        loadingView.showLoading();

        String client = loggedUser.numeroIdentificacion + "";

        // The client key starts with "CPJ" for type "NIT", in any letter case, and with "CPN"
        // otherwise. For example, "CC" and 123 give "CPN-CC-123".
        if (loggedUser.tipoIdentificacion.equalsIgnoreCase("NIT")) {
            client = "CPJ-" + loggedUser.tipoIdentificacion + "-" + client;
        } else {
            client = "CPN-" + loggedUser.tipoIdentificacion + "-" + client;
        }

        axaViewModel.getProductActivo(client, this);
    }


    @Override
    public void onBackPressed() {
        // On the home tab, a logged-in user must confirm logout, and a user who is not logged in
        // simply leaves. On other tabs, an expanded autos menu collapses first. Otherwise tab 0 is
        // selected, which runs onStepChanged(0) through the toolbar.
        if (backToExit) {
            if (TimeoutManager.isLogedUser(getBaseContext())) {
                showLogoutDialog();
            } else {
                finish();
            }
        } else {
            if (autosMenuShown) {
                if (autosMenu.isExpanded()) {
                    autosMenu.showSubmenu();
                } else {
                    menuToolbar.selectTab(0);
                }
            } else {
                menuToolbar.selectTab(0);
            }
        }
    }

    @Override
    public void onBackStackChanged() {
        getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        // The soft keyboard is hidden on every back-stack change.
        GeneralCore.hideSoftKeyboard(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("EXIT", false)) {
                android.os.Handler handler = new android.os.Handler();
                final Runnable r = () -> {
                };

                handler.postDelayed(r, 1000);
            }
        }
    }

}
