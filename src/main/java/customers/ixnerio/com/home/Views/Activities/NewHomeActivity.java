/*
 * Home screen that hosts a toolbar, a bottom tab bar, a sliding lateral menu and one fragment
 * container, swapping menu fragments as tabs and options are chosen. Option clicks pass through
 * menuContentAction, which handles local navigation itself and forwards everything else to the
 * callback taken from the launching intent. Network work goes through the view model, and its
 * outcomes return as strings on the repository's Otto bus. The bus is registered only between
 * onResume and onPause, and handleRequestResult handles each string on the main thread. Shared
 * state includes the menu lists, the upcoming-appointment count, the last notifications response
 * and flags for the active tab and lateral menu.
 */
package customers.ixnerio.com.home.Views.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.assistance.Views.Activities.AssistanceModule;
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
import customers.ixnerio.com.home.Views.Fragments.ContentFragment;
import customers.ixnerio.com.home.Views.Fragments.LateralMenuFragment;
import customers.ixnerio.com.home.Views.Fragments.MenuOptionsFragment;
import customers.ixnerio.com.home.Views.Fragments.MenuToolbarFragment;
import customers.ixnerio.com.home.Views.Fragments.ToolbarFragment;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import q9.LayoutIds;
import q9.StringIds;
import q9.ViewIds;
import app.dialog2.MenuOptions;
import logging.AppLogger;
import listeners.MenuTabListener;
import listeners.NotificationActionListener;
import listeners.NotificationsView;
import listeners.ToolbarListener;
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

/**
 * Serves as fragment pusher, back-stack observer, notification bottom-sheet listener (onConfirm)
 * and notifications view (the primary, secondary, renewal and redirect actions) all at once.
 */
public class NewHomeActivity extends BaseActivity implements OnPushingNewFragmentListener, FragmentManager.OnBackStackChangedListener, ModalBottomNotifications.BottomSheetListener, NotificationsView {
    private Axa_ViewModel viewModel;

    private AssistanceModule assistanceModule;
    private HealthModule healthModule;

    private ToolbarFragment toolbarFragment;
    private LateralMenuFragment lateralMenuFragment;
    private MenuToolbarFragment menuToolbarFragment;
    private MenuOptionsFragment autosMenuFragment;
    private MenuOptionsFragment healthMenuFragment;
    private MenuOptionsFragment authMenuFragment;
    private MenuOptionsFragment soatMenuFragment;
    private MenuOptionsFragment appointmentsFragment;
    private ContentFragment contentFragment;
    private LoadingView loadingView;
    private ConstraintLayout rootLayout;
    private ConstraintLayout contentLayout;
    private ConstraintLayout menuLayout;
    private ConstraintLayout registerLayout;
    private ConstraintLayout transitionLayout;
    private FirebaseAnalytics firebaseAnalytics;
    private ArrayList soatList;
    private ArrayList soatDetails;
    private ArrayList autosList;
    private ArrayList healthList;
    private ArrayList healthOptions;
    private ArrayList authCertificationList;
    private ArrayList authorizationList;
    private ArrayList authDetailList;
    private ArrayList appointmentsList;
    private ArrayList appointmentsDetails;
    private ArrayList certificationList;
    /**
     * Whether the lateral user menu is slid in; only toggleUserMenu flips it.
     */
    private Boolean userMenuOpen = false;
    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    private final String tag = "NewHomeActivity";
    /**
     * Static handle set in onCreate; the anonymous listeners pass it as the activity when they
     * re-enter onOptionClick.
     */
    public static Activity instance;
    private LogedUserData userData;
    /**
     * Set in initModules right after each module init; the module listeners clear them, and the
     * loading view is hidden when both are clear.
     */
    private Boolean autosLoaded = false;
    private Boolean healthLoaded = false;
    /**
     * True only while the start tab is shown; onBackPressed then offers logout or finishes instead
     * of returning to the start tab.
     */
    private Boolean backToHome = true;
    /**
     * Set by showAutosMenu and cleared on every tab selection, so back handling checks the autos
     * submenu only while that tab is active.
     */
    private Boolean menuOpened = false;
    private OnMenuContentAction menuCallback;
    private boolean exitPending = false;
    private boolean errorShown = false;
    /**
     * Taken from the LOGIN_TO_BENEFICIARIES extra; when true, the next appointments result,
     * success or failure, posts onSessionRefresh once after one second and clears the flag.
     */
    private boolean pendingCitas = false;

    /**
     * Checked with the login state when an option carries url "101"; the default forwarding branch
     * sets it back to true.
     */
    private boolean soatMenuEnabled = true;
    /**
     * Guards the appointments fetch on the health tab: it is set after the first fetch and cleared
     * whenever another tab is chosen, so re-selecting health after leaving fetches again.
     */
    private boolean notificationsLoaded = false;
    /**
     * Last parsed notifications response, read by showNotifications and the single-notification
     * dialog; null until a valid list has been stored.
     */
    private GetNotificationsResponse notificationsResponse;
    private NotificationsList notificationsList;
    /**
     * Saved by fetchPolicyQuotation so the quotation success branch can pass both ids on to
     * SoatActivity.
     */
    private String renewalId;
    private String notificationId;
    /**
     * Built by registerPushDevice but sent only once the ID_FROM_SALT_SUCCESS result arrives.
     */
    private PushNotificationsRequest pushRequest;
    /**
     * Count of upcoming, non-cancelled appointments as a string; null until the first successful
     * appointments fetch, and passed into the health-related menu fragments.
     */
    private String citasCount;
    private NotificationActionListener notificationPresenter;

    /**
     * Tapping the register overlay only closes the lateral menu; it never opens it.
     */
    View.OnClickListener userMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (userMenuOpen) {
                toggleUserMenu();
            }
        }
    };

    /**
     * Central router for every menu option in the home screen; the lateral menu, banner and menu
     * fragments all report clicks here.
     */
    OnMenuContentAction menuContentAction = new OnMenuContentAction() {
        @Override
        public void onFooterClick(OptionAction optionAction) {
            // Footer and counter clicks show the loading view and go straight to the intent
            // callback without any local handling.
            loadingView.showLoading();
            menuCallback.onFooterClick(optionAction);
        }

        @Override
        public void onOptionCounterClick(OptionAction optionAction) {
            loadingView.showLoading();
            menuCallback.onOptionCounterClick(optionAction);
        }

        @Override
        public void onOptionClick(OptionAction optionAction, Activity activity) {
            // Branches are tested in order and the first match wins, mixing url and actionID
            // checks; an option whose url matches an earlier constant is handled there even if its
            // actionID is "802" or "805".
            if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_GRUPO)) {
                refreshAutosMenuItems();
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_EMERMEDICA)) {
                AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", NewHomeActivity.this, AnalyticsEvents.emermedicaView, null, userData);
                // The external app is looked up by package through its launch intent; if it is not
                // installed the health menu switches to its welcome view and the toolbar menu and
                // tab bar are hidden, otherwise the option is forwarded.
                if (getPackageManager().getLaunchIntentForPackage("co.go.emermedicaoml") == null) {
                    hideHealthMenu();
                    toolbarFragment.hideMenuAndIcon();
                    menuToolbarFragment.getView().setVisibility(View.GONE);
                } else {
                    loadingView.showLoading();
                    dispatchOption(optionAction);
                }
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_AGENDAMIENTO2)) {
                showAppointmentsMenu();
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_AUTORIZACIONES_MEDICAS)) {
                showAuthorizationsMenu();
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CERTIFICATION)) {
                showCertificationMenu();
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SOAT)) {
                openDocumentFolder(ConstantListCore.SOAT_AXA_FOLDER);
            } else if (optionAction.actionID.equals("802")) {
                showMainMenu();
            } else if (optionAction.url.equals("101") && !TimeoutManager.isLogedUser(NewHomeActivity.this) && soatMenuEnabled) {
                openLogin();
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SALUD)) {
                openDocumentFolder(ConstantListCore.HEALTH_AXA_FOLDER);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_DOCUMENTOS)) {
                openDocumentFolder(ConstantListCore.ROOT_AXA_FOLDER);
            } else if (optionAction.actionID.equals("805")) {
                OptionAction _optionAction = new OptionAction();
                _optionAction.actionID = "10";
                _optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                _optionAction.url = ConstantListCore.OPTION_ACTION_REGISTRY;
                menuContentAction.onOptionClick(_optionAction, instance);
            } else {
                // Default path: the loading view stays visible until something else hides it, for
                // example onResume when no notifications refetch is pending.
                soatMenuEnabled = true;
                loadingView.showLoading();
                dispatchOption(optionAction);
            }
        }
    };

    OnCallFragmentAction callFragmentAction = new OnCallFragmentAction() {
        @Override
        public void onCallFragmentAction(Integer button, String phone, String identifier) {
            // Phone opens a call, OK runs this activity's own back handling, and cancel or any
            // other button pops the top fragment immediately.
            if (button == ConstantListCore.FRAGMENT_CALL_BUTTON_PHONE) {
                GeneralCore.realizarLlamada(phone, getBaseContext());
            } else if (button == ConstantListCore.FRAGMENT_CALL_BUTTON_OK) {
                onBackPressed();
            } else if (button == ConstantListCore.FRAGMENT_CALL_BUTTON_CANCEL) {
                getSupportFragmentManager().popBackStackImmediate();
            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }
        }
    };

    View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openLogin();
        }
    };

    View.OnClickListener registerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The document type list is requested before the registry action is dispatched.
            viewModel.listDocumentType(getBaseContext());
            OptionAction optionAction = new OptionAction();
            optionAction.actionID = "10";
            optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
            optionAction.url = ConstantListCore.OPTION_ACTION_REGISTRY;
            menuContentAction.onOptionClick(optionAction, instance);
        }
    };

    private ToolbarListener toolbarListener = new ToolbarListener() {
        @Override
        public void onInfoClick() {

        }

        @Override
        public void onUserMenuClick() {
            toggleUserMenu();
        }

        @Override
        public void onNotificationClick() {
            showNotifications();
        }
    };

    /**
     * Acts only on the "logout" identifier with the positive button; the registration notice from
     * toggleUserMenu also uses this listener with an empty identifier, so it does nothing.
     */
    private DialogWindowInterface dialogListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType button, String identifier, String extra) {
            switch (identifier) {
                case "logout":
                    if (button == DialogButtonType.POSITIVE) {
                        logoutSession();
                    }
                    break;
            }

        }
    };

    /**
     * Bottom tab bar selections arrive here; showMainMenu also calls it directly.
     */
    private MenuTabListener tabListener = tab -> selectMenuTab(tab);

    /**
     * Tabs are 0 start, 1 health, 2 autos, 3 SOAT; any other value only clears menuOpened.
     * Example: choosing health twice in a row fetches appointments once, while start then health
     * fetches again.
     */
    private void selectMenuTab(int tab) {
        menuOpened = false;
        switch (tab) {
            case 0: //Inicio
                backToHome = true;
                showBannerContent();
                notificationsLoaded = false;
                break;
            case 1: //Salud
                backToHome = false;
                showHealthMenu();
                if (!notificationsLoaded) {
                    fetchAppointments();
                    notificationsLoaded = true;
                }
                break;
            case 2: //Autos
                backToHome = false;
                showAutosMenu();
                notificationsLoaded = false;
                break;
            case 3: //SOAT
                backToHome = false;
                showSoatMenu();
                notificationsLoaded = false;
                break;
        }
    }

    View.OnClickListener viewClickListener = view -> onHealthButtonClick(view);


    private void onHealthButtonClick(View view) {
        showHealthMenu();
    }

    /**
     * Returns start2 compared to start1, so sorting puts the latest start first: if A starts
     * before B, B sorts ahead. A parse failure leaves that side, and any side not yet parsed, at
     * the current time.
     */
    private static int compareEntriesByStart(SimpleDateFormat format, Entry entry1, Entry entry2) {
        Date start1 = new Date();
        Date start2 = new Date();
        try {
            start1 = format.parse(entry1.getResource().getStart());
            start2 = format.parse(entry2.getResource().getStart());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return start2.compareTo(start1);
    }

    /**
     * Given to the health module's init; it may be called off the main thread, so counters are
     * computed first and all view work is posted with runOnUiThread.
     */
    OnInitModule autosInitListener = new OnInitModule() {
        @Override
        public void onModuleInit(Boolean status) {
            // Clears the flag initModules set after the health module's init.
            healthLoaded = false;

            for (int i = 0; i < healthList.size(); i++) {
                // Each menu option's counter text is looked up by its action url and stored on the
                // option before the fragment is refreshed.
                String counter = healthModule.counter(getBaseContext(), ((MenuOption) healthList.get(i)).action.url);
                ((MenuOption) healthList.get(i)).counterString = counter;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.hideLoading();
                    autosMenuFragment.setData(menuContentAction, autosList, healthList, R.drawable.section_autos_gradient_2_bck,
                            ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);

                    // Loading is hidden again only once neither module is still flagged as
                    // loading.
                    if (!autosLoaded && !healthLoaded) {
                        loadingView.hideLoading();
                    }
                }
            });
        }

        @Override
        public void onModuleRefresh(Boolean status) {

        }
    };

    /**
     * Given to the assistance module's init; it clears the flag set after that init and refreshes
     * the autos fragment with counters from the assistance module.
     */
    OnInitModule healthInitListener = new OnInitModule() {
        @Override
        public void onModuleInit(Boolean status) {
            autosLoaded = false;
            for (int i = 0; i < healthList.size(); i++) {
                String counter = assistanceModule.counter(getBaseContext(), ((MenuOption) healthList.get(i)).action.url);
                ((MenuOption) healthList.get(i)).counterString = counter;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    autosMenuFragment.setData(menuContentAction, autosList, healthList, R.drawable.section_autos_gradient_2_bck,
                            ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);

                    if (!autosLoaded && !healthLoaded) {
                        loadingView.hideLoading();
                    }
                }
            });
        }

        @Override
        public void onModuleRefresh(Boolean status) {

        }
    };

    /**
     * The session timeout dialog needs no follow-up, so its buttons do nothing beyond closing it.
     */
    private DialogWindowInterface sessionTimeoutListener = new DialogWindowInterface() {
        @Override
        public void onDialogButtonClicked(DialogButtonType button, String identifier, String extra) {

        }
    };

    /**
     * Uses the first notification's message and id; the listener is only attached when the
     * response holds exactly one notification.
     */
    private void onFirstNotificationClick(View v) {
        onRenewalNotificationClick(notificationsResponse.getBody().getNotificacion().get(0).getMensaje(),
                notificationsResponse.getBody().getNotificacion().get(0).getIdNotificacion());
    }

    private void onNotificationsButtonClick(View v) {
        showNotifications();
    }

    /**
     * Runs on the main thread via validateRequestResults; strings not listed here are ignored.
     */
    private void handleRequestResult(String result) {
        switch (result) {
            case "ID_FROM_SALT_SUCCESS":
                // Second step of push registration: the request stored by registerPushDevice is
                // sent only after the salted id lookup succeeds.
                viewModel.registerDevicePushNotifications(pushRequest, this);
                break;
            case "ID_FROM_SALT_ERROR":
            case "ID_FROM_SALT_FAIL":
                showGenericError();
                break;
            case "DEVICE_REGISTER_PUSH_SUCCESS":
                loadingView.hideLoading();
                // Records in MyPrefsFile that the device's push registration succeeded.
                SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("DEVICE_REGISTER_PUSH_PREF", true);
                editor.apply();
                break;
            case "DEVICE_REGISTER_PUSH_ERROR":
            case "DEVICE_REGISTER_PUSH_FAIL":
                showGenericError();
                break;
            case "DELETE_NOTIFICATION_SUCCESS":
            case "DELETE_NOTIFICATION_FAIL":
            case "DELETE_NOTIFICATION_ERROR":
                // Whatever the delete outcome, the list is fetched again so the sheet and the
                // unread badge match the server.
                fetchNotifications();
                break;
            case "GET_NOTIFICATIONS_SUCCESS":
                // The response is read back from storage and parsed only when GeneralCore accepts
                // it as valid; otherwise the badge is left untouched.
                String conf = GeneralCore.getNotificationsList(this);
                if (GeneralCore.isNotificationListValid(conf)) {
                    notificationsResponse = new Gson().fromJson(conf, GetNotificationsResponse.class);
                    int count = 0;
                    // Exactly one notification shows its own text in the renewal dialog; any other
                    // count shows a greeting with a see-more button that opens the notifications
                    // list.
                    if (notificationsResponse.getBody().getNumeroNotificaciones() == 1) {
                        View.OnClickListener listener = view -> onFirstNotificationClick(view);

                        String message = notificationsResponse.getBody().getNotificacion().get(0).getMensaje();
                        // Cut the message right before the character preceding the link
                        int index = message.indexOf("http") - 1;
                        if (index > 0) {
                            message = message.substring(0, index);
                        }
                        // The dialog appears only if some notification's configuration has action
                        // "503", and at most once because of the break.
                        for (int i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                            NotificationResponse resp = notificationsResponse.getBody().getNotificacion().get(i);
                            if (resp.getConfigurationJSON().has("action")) {
                                if (resp.getConfigurationJSON().optString("action").equals(("503"))) {
                                    contentFragment.showRenovacionDialog(message, listener, "", null);
                                    break;
                                }
                            }
                        }
                    } else {
                        View.OnClickListener listener = view -> onNotificationsButtonClick(view);
                        // Splits on single spaces and skips empty pieces; "ANA  MARIA" gives
                        // pieces "ANA", "" and "MARIA" and becomes "Ana Maria", since a space is
                        // added only after a non-empty word that is not the last piece.
                        String[] words = userData.nombres.split(" ");
                        StringBuilder capitalizedName = new StringBuilder();
                        for (int i = 0; i < words.length; i++) {
                            String word = words[i];
                            if (word.isEmpty()) {
                                continue;
                            }
                            String capitalizedWord = word.substring(0, 1).toUpperCase(); // Obtener la primera letra en mayúscula
                            capitalizedWord += word.substring(1).toLowerCase(); // Agregar el resto de la cadena en minúscula
                            capitalizedName.append(capitalizedWord);

                            if (i < words.length - 1) {
                                capitalizedName.append(" ");
                            }
                        }
                        for (int i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                            NotificationResponse resp = notificationsResponse.getBody().getNotificacion().get(i);
                            if (resp.getConfigurationJSON().has("action")) {
                                if (resp.getConfigurationJSON().optString("action").equals("503")) {
                                    // The capitalized name is joined to the welcome text with no
                                    // separator.
                                    contentFragment.showRenovacionDialog(capitalizedName + getString(StringIds.bienvenido), listener, getString(StringIds.aviso_mensaje_notificaciones), getString(StringIds.ver_mas));
                                    break;
                                }
                            }
                        }
                    }
                    // The unread badge counts notifications whose read field is exactly the string
                    // "false", for any number of notifications.
                    for (int  i = 0; i < notificationsResponse.getBody().getNotificacion().size(); i++) {
                        if (notificationsResponse.getBody().getNotificacion().get(i).getEsLeido().equals("false")) {
                            count++;
                        }
                    }
                    toolbarFragment.setNotificationCount(count);

                }

                // Startup dialogs are shown after every successful fetch, even when the stored
                // list was not valid.
                contentFragment.showStartupDialogs();
                break;


            case "GET_POLICYQUOTATION_SUCCESS":
                // The stored result is an action code: "511" and "512" show the expired-policy and
                // already-paid messages. Any other non-empty value opens the SOAT renewal flow,
                // and an empty one shows the generic error.
                String accion = GeneralCore.getPolicyQuotation(this);

                switch (accion) {
                    case "511":
                        AppLogger.e("Cotizacion vencida");
                        MenuOptions.showMessageDialog(this, this, getString(StringIds.renovacion_poliza_caducada), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    case "512":
                        AppLogger.e("Factura pagada");
                        MenuOptions.showMessageDialog(this, this, getString(StringIds.renovacion_id_pagado), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    default:
                        if (!accion.isEmpty()) {
                            Intent intent = new Intent(this, SoatActivity.class);
                            // The renewal screen receives the action as "info" along with the
                            // notification ids saved by fetchPolicyQuotation.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("info", accion);
                            intent.putExtra("option", "renovacion");
                            intent.putExtra("idNotificacion", notificationId);
                            intent.putExtra("uidNotificacion", renewalId);
                            startActivity(intent);
                        } else {
                            AppLogger.e("Respuesta policyQotation vacia o null");
                            MenuOptions.showMessageDialog(this, this, getString(StringIds.generic_error_msg), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
                        }
                        break;
                }
                break;
            case "GET_POLICYQUOTATION_FAIL":
            case "GET_POLICYQUOTATION_ERROR":
                // Failures still read the stored action so "511" and "512" get their specific
                // messages; anything else shows the generic error and never opens the renewal
                // screen.
                accion = GeneralCore.getPolicyQuotation(this);

                switch (accion) {
                    case "511":
                        AppLogger.e("Cotizacion vencida");
                        MenuOptions.showMessageDialog(this, this, getString(StringIds.renovacion_poliza_caducada), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    case "512":
                        AppLogger.e("Factura pagada");
                        MenuOptions.showMessageDialog(this, this, getString(StringIds.renovacion_id_pagado), getResources().getString(R.string.aceptar_dialog_button), false, false, false);
                        break;
                    default:
                        MenuOptions.showMessageDialog(this, this, getString(StringIds.generic_error_msg), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
                        break;
                }
                break;
            // A failed appointments fetch still triggers the pending refresh, so the user is not
            // left waiting after login.
            case "GET_CITAS_FAIL":
                loadingView.hideLoading();
                if (pendingCitas) {
                    pendingCitas = false;
                    final Handler handler = new Handler();
                    // The handler binds to the current looper, which is the main one here because
                    // handleRequestResult is always posted there.
                    handler.postDelayed(() -> onSessionRefresh(), 1000);
                }
                break;
            case "GET_CITAS_SUCCESS":
                loadingView.hideLoading();
                String arc = GeneralCore.getListaCitas(this);
                // The subclass token preserves ArrayList<Entry> for Gson, which an inline generic
                // type would lose to erasure.
                Type listType = new EntryListTypeToken().getType();
                List<Entry> citas = new Gson().fromJson(arc, listType);
                // The "-05:00" suffix is literal text in the pattern, not an offset field, so
                // stored starts must end with it exactly and are read in the device's default time
                // zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));

                // Newest start first, per compareEntriesByStart.
                Collections.sort(citas, (entry1, entry2) -> compareEntriesByStart(formatter, entry1, entry2));

                List<Entry> cItems = new ArrayList<>();
                List<Entry> cExpired = new ArrayList<>();
                Date systemDate = new Date(System.currentTimeMillis());
                for (int i = 0; i < citas.size(); i++) {
                    DateFormat fr = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss-05:00", new Locale("es", "MX"));
                    Date dt = new Date();
                    try {
                        dt = fr.parse(citas.get(i).getResource().getStart());
                    } catch (Exception e) {
                    }

                    // An entry counts as upcoming only if it starts after the moment captured
                    // before the loop and its status is not "cancelled".
                    if (dt.after(systemDate) && !(citas.get(i).getResource().getStatus().equals("cancelled"))) {
                        cItems.add(citas.get(i));
                    } else {
                        cExpired.add(citas.get(i));
                    }
                }

                // Only the upcoming count is kept; for example three entries, one past and one
                // cancelled, give "1".
                citasCount = cItems.size() + "";

                // The health menu is pushed again so its fragment receives the new count.
                showHealthMenu();
                if (pendingCitas) {
                    pendingCitas = false;
                    final Handler handler = new Handler();
                    handler.postDelayed(() -> onSessionRefresh(), 1000);
                }
                break;


        }
    }

    /**
     * Must run after setContentView, since it looks up fragments and layouts; it reads the intent
     * extras, wires the fragments and builds every menu list before pushing the start banner.
     */
    private void initViews() {
        Intent intent = getIntent();
        // The callback arrives as a Serializable extra and is null when the extra is absent.
        menuCallback = (OnMenuContentAction) intent.getSerializableExtra("callback");
        if (intent.getSerializableExtra("LOGIN_TO_BENEFICIARIES") != null) {
            pendingCitas = (Boolean) intent.getSerializableExtra("LOGIN_TO_BENEFICIARIES");
        }
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(ViewIds.toolbar_fragment);
        toolbarFragment.setPresenter(toolbarListener);

        loadingView = (LoadingView) findViewById(ViewIds.loading_view); //LoadingView Global

        menuToolbarFragment = (MenuToolbarFragment) getSupportFragmentManager().findFragmentById(ViewIds.menu_toolbar_fragment);
        menuToolbarFragment.initialize(tabListener, getBaseContext());

        lateralMenuFragment = (LateralMenuFragment) getSupportFragmentManager().findFragmentById(ViewIds.lateral_menu_fragment);
        lateralMenuFragment.setContentAction(menuContentAction);

        menuLayout = (ConstraintLayout) findViewById(ViewIds.lateral_menu_layout);
        transitionLayout = (ConstraintLayout) findViewById(ViewIds.transition_layout);
        rootLayout = (ConstraintLayout) findViewById(ViewIds.root_layout);
        contentLayout = (ConstraintLayout) findViewById(ViewIds.content_layout);
        registerLayout = (ConstraintLayout) findViewById(ViewIds.register_layout);

        registerLayout.setOnClickListener(userMenuClickListener);

        soatList = MenuOptions.buildSoatDocumentsMenu(getBaseContext());
        soatDetails = MenuOptions.buildSoatMenu(getBaseContext());
        autosList = MenuOptions.buildGroupAssistanceMenu(getBaseContext());
        healthList = MenuOptions.buildAssistanceMenu(getBaseContext());

        // Logged-out users get only the health services list; the appointment, authorization and
        // certification lists stay null for them.
        if (!TimeoutManager.isLogedUser(this)) {
            healthOptions = MenuOptions.buildHealthServicesMenu(getBaseContext());
        } else {
            // citasCount is still null here, because no appointments fetch has run yet.
            healthOptions = MenuOptions.buildMemberMenu(getBaseContext(), citasCount);
            appointmentsList = MenuOptions.buildAppointmentMenu(getBaseContext());
            appointmentsDetails = MenuOptions.buildDriverChoiceMenu(getBaseContext());
            authCertificationList = MenuOptions.buildSoatDriverMenu(getBaseContext());
            authorizationList = MenuOptions.buildAuthorizationMenu(getBaseContext());
            authDetailList = MenuOptions.buildSoatDriverMenu(getBaseContext());
            certificationList = MenuOptions.buildCertificateMenu(getBaseContext());
        }

        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        preferences.getString("CONTENT_HEALTH", "");
        // The start banner becomes the first back-stack entry.
        showBannerContent();
    }

    /**
     * root is appended to the internal files path without adding a separator. The folder is
     * created if missing; a non-empty folder opens FilesActivity with its path as "ruta", an empty
     * one shows a notice, and a failed listing or creation shows the folder error.
     */
    private void openDocumentFolder(String root) {
        AppLogger.e(root);
        String folderPath = getFilesDir() + root;
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (folder.exists()) {
            if (folder.listFiles() != null) {

                if ((folder.listFiles()).length > 0) {
                    Intent intent = new Intent(NewHomeActivity.this, FilesActivity.class);
                    intent.putExtra("ruta", folderPath);
                    startActivity(intent);
                } else {
                    MenuOptions.showNoticePopup(this, getString(StringIds.folder_sin_archivos));
                }
            } else {
                MenuOptions.showNoticePopup(this, getString(R.string.error_folder_soat));
            }
        } else {
            MenuOptions.showNoticePopup(this, getString(R.string.error_folder_soat));
        }
    }

    /**
     * Shows loading and starts both modules; each flag is set just after its init call, and the
     * module listeners clear them and hide the loading view.
     */
    private void initModules() {
        loadingView.showLoading();
        assistanceModule = new AssistanceModule();
        assistanceModule.init(this, viewModel, healthInitListener);
        autosLoaded = true;
        healthModule = new HealthModule();
        healthModule.init(this, viewModel, autosInitListener);
        healthLoaded = true;
    }

    /**
     * Shares authMenuFragment and its back-stack tag with the certification menu, so only the
     * lists and title differ; it also logs a Firebase "tag_autorizaciones" event besides the
     * visited-view tag.
     */
    public void showAuthorizationsMenu() {
        if (authMenuFragment == null) {
            authMenuFragment = new MenuOptionsFragment();
        }
        authMenuFragment.setDataWithListener(menuContentAction, authorizationList, authCertificationList, R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_AUTORIZACIONES_MEDICAS_TITLE, viewClickListener, citasCount);
        onPushNewFragment(authMenuFragment, "FRAGMENT_HOME_AUTORIZACIONES2");
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.medicalAuthorizations, AnalyticsEvents.functionality);
        bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        firebaseAnalytics.logEvent("tag_autorizaciones", bundle);
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.functionality, null, userData);
    }

    /**
     * menuOpened makes back first collapse an expanded autos submenu; the modules are started
     * again on every visit, but only for a logged-in user.
     */
    public void showAutosMenu() {
        menuOpened = true;

        if (autosMenuFragment == null) {
            autosMenuFragment = new MenuOptionsFragment();
        }

        autosMenuFragment.setData(menuContentAction, autosList, healthList,
                R.drawable.section_autos_gradient_2_bck, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_MAIN,
                ConstantListCore.MENU_OPTIONS_AUTOS_TITLE_PRIMARY);
        onPushNewFragment(autosMenuFragment, "FRAGMENT_HOME_AUTOS");
        if (TimeoutManager.isLogedUser(getBaseContext())) {
            initModules();
        }
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.homeMenuCars, null, userData);
    }

    /**
     * Callbacks are set only when the fragment is first created, so pendingCitas is captured at
     * that moment and later changes do not reach it.
     */
    public void showBannerContent() {
        if (contentFragment == null) {
            contentFragment = new ContentFragment();
            contentFragment.setCallbacks(menuContentAction, loginClickListener, registerClickListener, pendingCitas);
        }

        onPushNewFragment(contentFragment, "FRAGMENT_HOME_BANNER");
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.homeMenuStart, null, userData);
    }

    /**
     * Builds actionID "802" with url "101", which menuContentAction resolves to selecting the
     * health tab.
     */
    public void onSessionRefresh() {
        OptionAction option = new OptionAction();
        option.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        option.actionID = "802";
        option.url = "101";
        menuContentAction.onOptionClick(option, this);
    }

    /**
     * Forwarding is skipped when no callback came with the intent.
     */
    public void dispatchOption(OptionAction optionAction) {
        if (menuCallback != null) {
            menuCallback.onOptionClick(optionAction, this);
        }
    }

    public void showCertificationMenu() {
        if (authMenuFragment == null) {
            authMenuFragment = new MenuOptionsFragment();
        }
        authMenuFragment.setDataWithListener(menuContentAction, certificationList, authCertificationList, R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_CERTIFICATION_TITLE, viewClickListener, citasCount);
        onPushNewFragment(authMenuFragment, "FRAGMENT_HOME_AUTORIZACIONES2");
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsEvents.medicalAuthorizations, AnalyticsEvents.functionality);
        bundle.putString(FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE, FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME);
        firebaseAnalytics.logEvent("tag_autorizaciones", bundle);
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.functionality, null, userData);
    }

    /**
     * The health fragment gets an empty primary list, with healthOptions as the secondary list
     * plus the current appointment count.
     */
    public void showHealthMenu() {
        if (healthMenuFragment == null) {
            healthMenuFragment = new MenuOptionsFragment();
        }
        healthMenuFragment.setDataWithNotification(menuContentAction, new ArrayList<>(), healthOptions, R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_HEALT, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTH_HEALT, ConstantListCore.MENU_OPTIONS_HEALT_TITLE, citasCount);

        onPushNewFragment(healthMenuFragment, "FRAGMENT_HOME_HEALT");
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.homeMenuHealth, null, userData);
    }

    public void showAppointmentsMenu() {
        if (appointmentsFragment == null) {
            appointmentsFragment = new MenuOptionsFragment();
        }
        appointmentsFragment.setDataWithListener(menuContentAction, appointmentsList, appointmentsDetails, R.drawable.healt_gradient_bck,
                ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB, ConstantListCore.MENU_OPTIONS_CITAS_MEDICAS_TITLE, viewClickListener, citasCount);
        onPushNewFragment(appointmentsFragment, "FRAGMENT_HOME_HEALT2");
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.homeMenuHealth, null, userData);
    }

    /**
     * The SOAT fragment is given empty label and title strings.
     */
    public void showSoatMenu() {

        if (soatMenuFragment == null) {
            soatMenuFragment = new MenuOptionsFragment();
        }
        soatMenuFragment.setData(menuContentAction, soatList, soatDetails, R.drawable.fondo_soat, "", "", "");
        onPushNewFragment(soatMenuFragment, "FRAGMENT_HOME_SOAT");
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.homeMenuSoat, null, userData);
    }

    /**
     * Selects the health tab directly, then updates the tab bar to match.
     */
    public void showMainMenu() {
        tabListener.onTabSelected(1);
        menuToolbarFragment.onTabClicked(1);
    }

    /**
     * Login is requested as a service option and routed through menuContentAction like any other
     * option.
     */
    public void openLogin() {
        OptionAction optionAction = new OptionAction();
        optionAction.actionID = "99";
        optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        optionAction.url = ConstantListCore.OPTION_ACTION_LOGIN;
        menuContentAction.onOptionClick(optionAction, this);
    }

    /**
     * Stops the disconnect timer before SessionTimeOut returns the app to its main screen.
     */
    public void logoutSession() {
        stopDisconnectTimer();
        SessionTimeOut.getInstance().timeOutLoadMain(getBaseContext(), false);
    }

    public void showLogoutDialog() {
        GeneralCore.showDialog(this, this, getResources().getString(R.string.logout_dialog), "logout",
                getResources().getString(R.string.aceptar_dialog_button), getResources().getString(R.string.cancel_dialog_button), dialogListener, false, "");
    }

    public void refreshAutosMenuItems() {
        autosMenuFragment.showMenuItems();
    }

    /**
     * Persistent variant of the message dialog, used for every request failure in this screen.
     */
    public void showGenericError() {
        MenuOptions.showPersistentMessageDialog(this, this, "" + getString(StringIds.generic_error_msg), getResources().getString(R.string.aceptar_dialog_button), false, false, true);
    }

    public void showRegisterLayout() {
        registerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A new sheet is made on each call from the last stored response, which can still be null
     * before the first valid fetch.
     */
    public void showNotifications() {
        notificationsList = NotificationsList.newInstance();
        notificationsList.setData(notificationsResponse, firebaseAnalytics, notificationPresenter);
        notificationsList.show(getSupportFragmentManager(), "notificationList");
    }

    /**
     * Requires the health fragment to exist; it is only reached from the health option branch.
     */
    public void hideHealthMenu() {
        healthMenuFragment.showWelcome();
    }

    /**
     * Closes the list, marks the notification read using action as its id, and routes url "110",
     * which falls to the default branch and is forwarded.
     */
    @Override
    public void onNotificationPrimaryAction(String action) {
        if (notificationsList != null) {
            notificationsList.dismiss();
        }
        markNotificationRead(action);
        OptionAction optionAction = new OptionAction();
        optionAction.actionID = "1";
        optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        optionAction.url = "110";
        menuContentAction.onOptionClick(optionAction, this);
    }

    public void showMenuToolbar() {
        toolbarFragment.showMenuAndIcon();
        menuToolbarFragment.getView().setVisibility(View.VISIBLE);
    }

    /**
     * Same as the primary action but routes url "101": login when logged out, otherwise forwarded.
     */
    @Override
    public void onNotificationSecondaryAction(String action) {
        if (notificationsList != null) {
            notificationsList.dismiss();
        }
        markNotificationRead(action);

        OptionAction optionAction = new OptionAction();
        optionAction.actionID = "1";
        optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
        optionAction.url = "101";
        menuContentAction.onOptionClick(optionAction, this);
    }

    /**
     * Toggles by re-anchoring the lateral menu inside transitionLayout: open ties its end to the
     * parent's end, and closed ties its start to the parent's end so it sits beyond the right
     * edge.
     */
    public void toggleUserMenu() {
        menuLayout.setVisibility(View.VISIBLE);
        ConstraintSet applyConstraintSet = new ConstraintSet();
        applyConstraintSet.clone(transitionLayout);
        int width = rootLayout.getWidth();
        // Must come before applyTo so the constraint change is animated rather than applied at
        // once.
        TransitionManager.beginDelayedTransition(transitionLayout); //Animation -Lift Menu
        boolean mostrar = GeneralCore.obtenerMostarDialogRegistro(this);
        final String mensajeRegistro = this.getResources().getString(R.string.mensaje_registro);
        final String aceptarDialogButton = this.getString(R.string.aceptar_dialog_button);
        if (!userMenuOpen) {
            AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.hamburgerMenu, null, userData);
            showRegisterLayout();
            applyConstraintSet.clear(ViewIds.lateral_menu_layout, ConstraintSet.END);
            applyConstraintSet.clear(ViewIds.lateral_menu_layout, ConstraintSet.START);
            applyConstraintSet.connect(ViewIds.lateral_menu_layout, ConstraintSet.END, 0, ConstraintSet.END, 0);
            toolbarFragment.hideMenuIcon();
            userMenuOpen = true;
            // The registration notice appears only when opening, and only if the stored preference
            // asks for it.
            if (mostrar) {
                GeneralCore.showDialog(this, this, mensajeRegistro, "" + "", aceptarDialogButton, "", dialogListener, false, null);
            }
        } else {
            hideRegisterLayout();
            applyConstraintSet.clear(ViewIds.lateral_menu_layout, ConstraintSet.END);
            applyConstraintSet.clear(ViewIds.lateral_menu_layout, ConstraintSet.START);
            applyConstraintSet.connect(ViewIds.lateral_menu_layout, ConstraintSet.START, 0, ConstraintSet.END, 0);
            toolbarFragment.showMenuIcon();
            userMenuOpen = false;
        }


        // Applies the open or closed anchoring built above.
        applyConstraintSet.applyTo(transitionLayout);

    }

    /**
     * Sends a fixed header and company values with read set to true. A null or empty id becomes 0,
     * and a non-numeric id makes Integer.parseInt throw NumberFormatException.
     */
    public void markNotificationRead(String notificationID) {
        UpdateNotificationsRequest mensaje = new UpdateNotificationsRequest();
        Header header = new Header();
        header.setXRqUID("829a92f6-1f38-49c5-a6b6-7acdbad661c8");
        header.setXDate("11/07/2019");
        header.setXChannel("app-android");
        header.setXName("app-android");
        mensaje.setHeader(header);
        BodyUpdate bodyUpdate = new BodyUpdate();
        bodyUpdate.setRead(true);
        if (notificationID != null && !notificationID.isEmpty()) {
            bodyUpdate.setNotificationId(Integer.parseInt(notificationID));
        } else {
            bodyUpdate.setNotificationId(0);
        }
        bodyUpdate.setDigitalAssetId(2);
        bodyUpdate.setCompanyId(2);
        mensaje.setBody(bodyUpdate);

        viewModel.updateNotifications(mensaje, this);
    }

    /**
     * The bottom sheet reports confirmation back through onConfirm, which deletes the
     * notification.
     */
    @Override
    public void showNotificationDetail(String notificationID, JSONObject notificationData, String notificationInfo) {
        ModalBottomNotifications.newInstance(notificationID, notificationData, notificationInfo).show(getSupportFragmentManager(), "mBNotifications");
    }

    /**
     * The renewal id is taken from the message text; an empty id logs the message and shows an
     * error with a call option instead of requesting a quotation. A null notificationId is sent as
     * the text "null".
     */
    @Override
    public void onRenewalNotificationClick(String message, String notificationId) {
        AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.soatRenewPopup, null, userData);
        if (notificationsList != null) {
            notificationsList.dismiss();
        }

        String idFromMessage = GeneralCore.getIdRenovacionFromMessage(message);
        if (!idFromMessage.isEmpty()) {
            fetchPolicyQuotation(idFromMessage, notificationId + "");
        } else {
            AppLogger.e("Validacion ID nula o vacia: " + message);
            DialogHelper.showWithCallOption(this, this, getString(StringIds.generic_error_msg), getResources().getString(R.string.aceptar_dialog_button), false, true);
        }
    }

    /**
     * Only "BENEFICIOS" is handled, as a URL-type action with that name as its params; other names
     * just close the list.
     */
    @Override
    public void onNotificationRedirect(String redirectName) {
        if (notificationsList != null) {
            notificationsList.dismiss();
        }
        if (redirectName.equals("BENEFICIOS")) {
            OptionAction optionAction = new OptionAction();
            optionAction.actionID = "10";
            optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_URL;
            optionAction.url = "https://www.benefits-portal.example/es/portalpublico-lf-beneficios";
            optionAction.params = "BENEFICIOS";
            menuContentAction.onOptionClick(optionAction, this);
        }
    }

    /**
     * Hides the soft keyboard after each back-stack change that leaves an entry.
     */
    @Override
    public void onBackStackChanged() {
        // A pop of the only entry leaves no top entry to read.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        String tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        GeneralCore.hideSoftKeyboard(this);
    }


    /**
     * Request 100 or 200 with result code 1 dispatches the accident assistance or auto claims
     * option straight to the intent callback, without the loading view shown by menuContentAction.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == 1) {
                OptionAction optionAction = new OptionAction();
                optionAction.actionID = "5";
                optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                optionAction.url = ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE;
                menuCallback.onOptionClick(optionAction, this);
            }
        }

        if (requestCode == 200) {
            if (resultCode == 1) {
                OptionAction optionAction = new OptionAction();
                optionAction.actionID = "29";
                optionAction.actionType = ConstantListCore.OPTION_ACTION_TYPE_SERVICE;
                optionAction.url = ConstantListCore.OPTION_ACTION_SINIESTROS_AUTOS;
                menuCallback.onOptionClick(optionAction, this);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXIT", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
    }

    /**
     * Start tab: logout dialog when logged in, otherwise finish. Autos tab: collapse an expanded
     * submenu first. Any other tab goes back to the start tab through the tab bar.
     */
    @Override
    public void onBackPressed() {
        if (backToHome) {
            if (TimeoutManager.isLogedUser(getBaseContext())) {
                showLogoutDialog();
            } else {
                finish();
            }
        } else if (menuOpened) {
            // autosMenuFragment exists here, since menuOpened is only set in showAutosMenu after
            // the fragment is created.
            if (autosMenuFragment.isExpanded()) {
                autosMenuFragment.showSubmenu();
            } else {
                menuToolbarFragment.onTabClicked(0);
            }
        } else {
            menuToolbarFragment.onTabClicked(0);
        }
    }

    /**
     * Order matters: the view model and userData must exist before initViews pushes the banner,
     * and the back-stack listener is added before that first push.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_new_home);
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        viewModel.setContext(this);
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        userData = TimeoutManager.getUserName(this);
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        initViews();

        App.getInstance().setActivityClass(this);

        // For a logged-in user the session timer starts and notifications are fetched immediately;
        // fetchNotifications needs userData, which only a logged-in user is expected to have.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, this);
            fetchNotifications();
        }

        notificationPresenter = new app.home.presenter.NotificationPresenter(this);

    }

    /**
     * Clears both stored flags so a later home screen neither shows a stale renewal error nor
     * refetches notifications on resume.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GeneralCore.saveShowErrorRenovacion(this, false);
        GeneralCore.saveLlamadoGetNotifications(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume: results are only handled while visible.
        App.getInstance().getRepository().getBus().unregister(this);
    }

    /**
     * Every push replaces the container and adds a back-stack entry named by the tag, so switching
     * tabs keeps growing the stack; onBackPressed is overridden and never pops it.
     */
    @Override
    public void onPushNewFragment(Fragment fragment, String bundleAction) {

        Log.d("NewHomeActivity", fragment.getClass().getCanonicalName());

        getSupportFragmentManager().beginTransaction().addToBackStack(bundleAction).replace(ViewIds.fragment_container, fragment, bundleAction).commit();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view-model results (notifications, quotation, appointments, push registration)
        // arrive as strings on the bus and reach validateRequestResults.
        App.getInstance().getRepository().getBus().register(this);

        boolean autenticado = TimeoutManager.isLogedUser(this.getBaseContext());

        // A refetch happens only when another screen has stored the request flag and the user is
        // logged in; the flag is cleared first so each request triggers one fetch, and otherwise
        // any leftover loading view is hidden.
        if (GeneralCore.getLlamadoGetNotifications(this) && TimeoutManager.isLogedUser(this.getBaseContext())) {
            GeneralCore.saveLlamadoGetNotifications(this, false);
            fetchNotifications();
        } else {
            loadingView.hideLoading();
        }

        // A renewal error stored elsewhere is shown once here and then cleared.
        if (GeneralCore.getShowErrorRenovacion(this) &&
                TimeoutManager.isLogedUser(this.getBaseContext())) {
            GeneralCore.saveShowErrorRenovacion(this, false);
            showGenericError();
        }

        // A session timeout recorded elsewhere is announced once on return.
        if (GeneralCore.getShowTimeOutSession(this)) {
            GeneralCore.saveShowTimeOutSession(this, false);
            GeneralCore.dialogSessionTimeOut(this, this, getResources().getString(R.string.session_timeout), "timeOutId",
                    getResources().getString(R.string.aceptar_dialog_button), "", sessionTimeoutListener, false, null).show();
        }

    }

    /**
     * The id sent for deletion is uid + "-2", encoded to Base64; the DELETE_NOTIFICATION result
     * then triggers a refetch.
     */
    @Override
    public void onConfirm(String uidNotification) {
        if (viewModel != null) {
            if (notificationsList != null) {
                notificationsList.dismiss();
            }
            loadingView.showLoading();
            viewModel.deleteNotification(GeneralCore.stringToBase64Safe(uidNotification + "-2"), this);
        }
    }

    /**
     * Only for logged-in users: restarts the session timer and asks for up to 2000 appointments
     * for "type-number" in the window from getLessDate to 30 days ahead, the dates carrying the
     * "ge" and "le" prefixes.
     */
    public void fetchAppointments() {

        if (TimeoutManager.isLogedUser(this)) {

            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuCallback);
            SessionTimeOut.getInstance().timer(0, this);
            loadingView.showLoading();
            CitasMedicasRequest citasMedicasRequest = new CitasMedicasRequest();
            citasMedicasRequest.setPatient(userData.tipoIdentificacion + "-" + userData.numeroIdentificacion);
            citasMedicasRequest.setCount(2000);
            citasMedicasRequest.setStartDate("ge" + GeneralCore.getLessDate());
            citasMedicasRequest.setStartEnd("le" + GeneralCore.getDatePlusDays(30));
            viewModel.postHL7GetAppointments(citasMedicasRequest, this.getBaseContext());

        }
    }

    /**
     * First of two steps: the push request (device state, stored Firebase token or "" if none,
     * identification) is kept in pushRequest, and only the salted id lookup is sent now. Any
     * crypto or JSON failure is logged and shows the generic error.
     */
    public void registerPushDevice(String value) {
        pushRequest = new PushNotificationsRequest();
        PushNotificationsRequestBody body = new PushNotificationsRequestBody();
        PushNotificationsHeader header = new PushNotificationsHeader();
        Dispositivo dispositivo = new Dispositivo();
        Identificacion identificacion = new Identificacion();
        identificacion.setIdentificacion(userData.numeroIdentificacion);
        identificacion.setTipoIdentificacion(userData.tipoIdentificacion);
        dispositivo.setEstado(value);
        String token = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("FIREBASE_TOKEN", "");
        dispositivo.setId(token);

        body.setDispositivo(dispositivo);
        body.setIdentificacion(identificacion);
        pushRequest.setBody(body);
        pushRequest.setHeader(header);
        String timeTOken = GeneralCore.getCurrentTimestamp();
        // The salt is the id number plus the current timestamp plus the MD5 of the id; the hash
        // sent alongside it is the SHA-256 of the salt followed by the id again.
        String identificacionSalt = userData.numeroIdentificacion + timeTOken + GeneralCore.toMd5(userData.numeroIdentificacion);
        MessageRequest messageRequest = new MessageRequest(identificacionSalt, userData.numeroIdentificacion);
        String cifrado = GeneralCore.sha256(identificacionSalt + userData.numeroIdentificacion);
        try {
            String encrypted = GeneralCore.encryptWithPublicKey(new Gson().toJson(messageRequest), this);
            IDFromSaltRequest idFromSaltRequest = new IDFromSaltRequest(encrypted);
            loadingView.showLoading();
            viewModel.getIDFromSalt(cifrado, userData.numeroIdentificacion, idFromSaltRequest, this);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
            AppLogger.logException(e);
            showGenericError();
        }
    }

    public LogedUserData getUserData() {
        return userData;
    }

    /**
     * Query id is number, type and "-2-2"; type "NI" is sent as "NIT". Example: "123" with "NI"
     * gives "123-NIT-2-2", and with "CC" gives "123-CC-2-2".
     */
    public void fetchNotifications() {
        loadingView.showLoading();
        String queryId = userData.numeroIdentificacion + "-";
        if (userData.tipoIdentificacion.equals("NI")) {
            queryId += "NIT";
        } else {
            queryId += userData.tipoIdentificacion;
        }
        queryId += "-2-2";
        viewModel.getNotifications(queryId, this);
    }

    /**
     * Receives every String event on the bus; Otto delivers on the posting thread, so handling is
     * moved to the main looper.
     */
    @Subscribe
    public void validateRequestResults(String result) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> handleRequestResult(result));
    }

    /**
     * Stores both ids for the success branch, then sends a JSON request encoded to Base64. Its
     * timestamp uses the device clock with milliseconds and a literal "-05:00" suffix.
     */
    public void fetchPolicyQuotation(String idAtento, String notificationId) {
        loadingView.showLoading();
        this.notificationId = notificationId;
        this.renewalId = idAtento;
        GetPolicyQuotationRequest getPolicyQuotationRequest = new GetPolicyQuotationRequest();
        BodyRequest policyQuotationBody = new BodyRequest();
        policyQuotationBody.setIdAthento(idAtento);
        HeaderRequest policyQuotationHeader = new HeaderRequest();
        policyQuotationHeader.setCanal("Online");
        policyQuotationHeader.setIdCorrelacionConsumidor("IdCorrelacionConsumidor_0");
        policyQuotationHeader.setIdTransaccion("");
        policyQuotationHeader.setUsuario("");

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSS-05:00", new Locale("es", "MX"));
        Date systemDate = new Date(System.currentTimeMillis());
        String standard = formatter.format(systemDate);

        policyQuotationHeader.setPeticionFecha(standard);
        getPolicyQuotationRequest.setBody(policyQuotationBody);
        getPolicyQuotationRequest.setHeader(policyQuotationHeader);
        String request = GeneralCore.stringToBase64(new Gson().toJson(getPolicyQuotationRequest));
        viewModel.getPolicyQuotation(request, this);
    }

    public FirebaseAnalytics getAnalytics() {
        return firebaseAnalytics;
    }

    public void hideRegisterLayout() {
        registerLayout.setVisibility(View.GONE);
    }
}
