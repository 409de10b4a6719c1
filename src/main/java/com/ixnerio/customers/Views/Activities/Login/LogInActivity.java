/*
 * Runs the login screen plus the password-recovery and account-unlock flows, swapping fragments in
 * one container and adding each push to the back stack. Fragments call the public request methods,
 * which show the loading overlay and hand a request to the view model. Results come back as state
 * strings on the repository's event bus, and validateMain maps each state to a dialog, the next
 * fragment or the move to the home screen. Fields set by authenticate and validateOtp (customer
 * id, identification number and type, OTP token) are read by later requests, so those calls must
 * come first. A failed-login counter is kept in shared preferences so it outlives the activity.
 */
package com.ixnerio.customers.Views.Activities.Login;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.events.AnalyticsEvents;

import app.dialog.DialogHelper;

import app.resources.AttrIds;
import app.resources.DrawableIds;
import app.resources.ItemIds;
import app.resources.LayoutIds;
import app.resources.StringResources;

import butterknife.ButterKnife;

import messages.StringIds;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.IDFromSaltRequest;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.IDFromSalt.MessageRequest;
import com.ixnerio.customers.Repository.Room.Entity.Usuarios.RecoveryPassword;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Fragments.Login.GetOtpRecoveryPasswordFragment;
import com.ixnerio.customers.Views.Fragments.Login.LogInFragment;
import com.ixnerio.customers.Views.Fragments.Login.RecoveryPasswordFragment;
import com.ixnerio.customers.Views.Fragments.Login.SetPasswordFragment;
import com.ixnerio.customers.Views.Fragments.Login.TypePersonFragment;
import com.ixnerio.customers.Views.Fragments.Login.ValidateFragment;
import com.ixnerio.customers.Views.Util.ConnectBroadcastReceiver;
import com.ixnerio.customers.Views.Util.DeviceInfoHelper;
import com.ixnerio.customers.Views.Util.General;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.PersonalDataConditionsFragment;
import customers.ixnerio.com.core.Views.Fragments.TermsAndConditionsFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.LoadingView;
import customers.ixnerio.com.core.util.SessionTimeOut;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.HomeActivity;

import listeners.DialogActionListener;
import listeners.FragmentInteractionListener;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the host for its fragments, listens to back-stack changes, handles its own button clicks
 * and receives dialog button callbacks; event-bus states arrive through the subscribed
 * validateMain method.
 */
public class LogInActivity extends BaseActivity
        implements FragmentInteractionListener, FragmentManager.OnBackStackChangedListener, View.OnClickListener, DialogActionListener {

    /**
     * Tag used when onPushNewFragment logs the class of each fragment it pushes.
     */
    private final String TAG = "LogInActivity";

    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbarMain;
    private Toolbar toolbarSecondary;
    private ImageButton menuButton;
    private ImageButton tintedButton;
    private TextView titleText;
    private TextView subtitleText;
    private ImageButton backButton;
    private Toolbar toolbarHidden;
    private LinearLayout contentLayout;
    private LoadingView loadingView;

    /**
     * Set by showLoginFragment during onCreate; requestIdFromSalt reads the document number and
     * password from it, and the ID_FROM_SALT_SUCCESS state calls back into it, so both need
     * onCreate to have run.
     */
    private LogInFragment logInFragment;
    private Axa_ViewModel viewModel;
    /**
     * Singleton handed to the session timeout as its origin callback when a logged user exists.
     */
    private OnMenuContentAction menuContentAction = AppActions.getInstance();
    private FirebaseAnalytics analytics;
    /**
     * Loaded in onCreate from TimeoutManager and attached to every analytics event this activity
     * tags.
     */
    private LogedUserData userName;
    /**
     * Receiver for connectivity broadcasts; registration and unregistration are tied to the
     * lifecycle callbacks below.
     */
    private ConnectBroadcastReceiver connectReceiver = new ConnectBroadcastReceiver();
    /**
     * Built in authenticate as the lowercased document type, a dash and the document number, e.g.
     * type "CC" and number "123" give "cc-123"; requestCustomerOtp and validateOtp send it, so it
     * is null until authenticate has run.
     */
    private String customerId;
    private String contactType;
    /**
     * Remembered by requestCustomerOtp and exposed through getContactPoint; stays an empty string
     * until an OTP is requested.
     */
    private String contactPoint = "";
    /**
     * Collects the device phone number (when one is found) and the device name during onCreate.
     */
    private Bundle extrasBundle = new Bundle();
    private String phoneUser = "";

    /**
     * Public so it can be set before goToHome, which forwards it to the home screen as the
     * "firstLogin" extra; false unless changed.
     */
    public boolean firstLogin = false;
    /**
     * Read from the launching intent in onCreate and passed on unchanged to the home screen.
     */
    private boolean loginToBeneficiaries = false;

    /**
     * Reads the persisted failure counter from the private "AuthPrefs" file, returning 0 when
     * nothing has been stored yet; the increment and reset methods write the same key.
     */
    private int getFailedAuthCount() {
        return getSharedPreferences("AuthPrefs", MODE_PRIVATE)
                .getInt("auth_fail_count", 0);
    }

    /**
     * Read-modify-write of the counter; apply updates the in-memory preferences at once and writes
     * to disk later, so a getFailedAuthCount call right after already sees the new value.
     */
    private void incrementAuthFailCount() {
        SharedPreferences prefs = getSharedPreferences("AuthPrefs", MODE_PRIVATE);
        int current = prefs.getInt("auth_fail_count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("auth_fail_count", current + 1);
        editor.apply();
    }

    /**
     * The identification number and type are stored by authenticate, and otpToken by validateOtp;
     * changeRecoveredPassword sends all three, so it depends on both calls having happened first.
     */
    private String identificationNumber;
    private String identificationType;
    private String otpToken;

    /**
     * Gives code outside the activity access to the same loading overlay the request methods show.
     */
    public LoadingView getLoadingView() {
        return loadingView;
    }

    public String getContactPoint() {
        return contactPoint;
    }

    public FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /**
     * Of the five toolbar callbacks, only onUserMenuClick does anything, routing to the same back
     * handling as the hardware back key.
     */
    private OnToolbarAction toolbarAction = new OnToolbarAction() {
        @Override
        public void onInfoClick() {

        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserSessionClick() {

        }

        @Override
        public void onUserMenuClick() {
            onBackPressed();

        }

        @Override
        public void onMenuButtonClick() {

        }
    };

    /**
     * Wrapper so goToHome can post the overlay display as a method reference through
     * runOnUiThread.
     */
    private void showLoading() {
        loadingView.showLoading();
    }

    /**
     * Delegates to onClick, which only reacts when the view's id is the back button id.
     */
    private void onBackClick(View v) {
        onClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and the findViewById calls below,
        // otherwise none of the views exist yet.
        setContentView(LayoutIds.activityLogin);

        ButterKnife.bind(this);
        // Starts delivering connectivity change broadcasts to connectReceiver as soon as the
        // activity is created.
        registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        toolbarMain = findViewById(ItemIds.toolbarMain);
        backButton = findViewById(ItemIds.backButton);
        toolbarSecondary = findViewById(ItemIds.toolbarSecondary);
        menuButton = findViewById(ItemIds.menuButton);
        tintedButton = findViewById(ItemIds.tintedButton);
        titleText = findViewById(ItemIds.titleText);
        subtitleText = findViewById(ItemIds.subtitleText);
        collapsingToolbar = findViewById(ItemIds.collapsingToolbar);
        toolbarHidden = findViewById(ItemIds.toolbarHidden);
        contentLayout = findViewById(ItemIds.contentLayout);
        loadingView = findViewById(ItemIds.loadingView);

        analytics = FirebaseAnalytics.getInstance(this);
        // ViewModelProvider scopes the view model to this activity, so it survives configuration
        // changes while the activity stays alive.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        // The helper may return null; in that case the "PHONE_USER" entry is simply left out of
        // extrasBundle.
        String phoneUser = DeviceInfoHelper.getPhoneNumber(this, this);
        if (phoneUser != null) {
            extrasBundle.putString("PHONE_USER", phoneUser);
        }

        extrasBundle.putString("DEVICE", getString(StringResources.deviceName));

        // Set click listeners
        tintedButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // The back button goes through onBackClick to onClick, which then calls onBackPressed.
        backButton.setOnClickListener(v -> onBackClick(v));

        // Hidden at first; onBackStackChanged makes it visible again once the first fragment
        // transaction lands on the back stack.
        backButton.setVisibility(View.GONE);
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // With a logged user present, the session timeout gets this activity's menu callback as
        // its origin and its timer is started.
        userName = TimeoutManager.getUserName(this);
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction);
            SessionTimeOut.getInstance().timer(0,this);
        }

        // Both the intent and its extras are checked, because getExtras returns null when the
        // launcher added no extras; getBoolean yields false when the key is missing.
        if(getIntent()!= null && getIntent().getExtras()!= null){
            loginToBeneficiaries = getIntent().getExtras().getBoolean("LOGIN_TO_BENEFICIARIES");
        }

        // The login fragment becomes the first back-stack entry, so pressing back from it empties
        // the stack and onBackPressed then finishes the activity.
        showLoginFragment();
    }
    private void showLoginFragment() {
        // Keeps the reference in logInFragment, because later states and requestIdFromSalt talk to
        // this exact instance.
        logInFragment = LogInFragment.newInstance();
        onPushNewFragment(logInFragment, "LogInFragment");
    }

    /**
     * The flow string ("recordar_contraseña" or "desbloquear_usuario" in the calls below) tells
     * the fragment which journey it belongs to.
     */
    private void showSetPasswordFragment(String flow) {
        SetPasswordFragment fragment = SetPasswordFragment.newInstance(flow);
        onPushNewFragment(fragment, "SetPasswordFragment");
    }

    private void showValidateFragment(String flow) {

        ValidateFragment fragment = ValidateFragment.newInstance(flow);

        onPushNewFragment(fragment, "ValidateOtpFragment");
    }

    /**
     * Generic error popup with a single accept button, posted to the main thread for the
     * ID_FROM_SALT error and fail states.
     */
    private void showErrorDialog() {
        DialogHelper.showMessageDialog(this,
                this,
                getString(StringResources.genericErrorMessage),
                getResources().getString(R.string.aceptar_dialog_button),
                false, false);
    }
    /**
     * Only the "callAction" tag dials the given number; every other tag, including the "authError"
     * and "authFail" tags this activity passes, is ignored. A null tag would throw
     * NullPointerException from the string switch.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String phoneNumber) {
            switch (tag) {
                case "callAction":
                    General.dialPhone(phoneNumber, getBaseContext());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String tag, String phoneNumber) {
        Objects.requireNonNull(tag);
    }

    /**
     * Picks a number and hands it to the core call helper. If "CTA_LIST_PREF" holds JSON, its
     * "CTA_247" value is used (optString gives "" when that key is absent); for example
     * {"CTA_247":"123"} gives "123". If the stored text is not JSON, such as "555", parsing throws
     * and the raw text stays as the number. When nothing is stored, "#247" is used.
     */
    public void callCustomerService() {
        SharedPreferences sharedPrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String jsonString = sharedPrefs.getString("CTA_LIST_PREF", null);
        String phoneNumber;

        if (jsonString != null && !jsonString.isEmpty()) {
            phoneNumber = jsonString;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                phoneNumber = jsonObject.optString("CTA_247");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            phoneNumber = "#247";
        }
        GeneralCore.realizarLlamada(phoneNumber, this.getBaseContext());
    }

    /**
     * Stores the identification fields for later recovery requests, builds customerId and passes
     * the auth code to the view model's saveSession. The overlay stays up until validateMain
     * receives a state, since validateMain hides it first.
     */
    public void authenticate(String documentType, String documentNumber, String contactTypeValue,
                             String identificationTypeName, String authCode) {
        loadingView.showLoading();
        String docType = documentType.toLowerCase();
        identificationNumber = documentNumber;
        identificationType = identificationTypeName;
        customerId = docType + "-" + documentNumber;
        contactType = contactTypeValue;
        viewModel.saveSession(customerId, contactTypeValue, authCode, this);
    }

    public void requestIdFromSalt() {
        IDFromSaltRequest idRequest = new IDFromSaltRequest();
        // Salt built from the document number, the current timestamp and the hashed password
        String tempSalt = logInFragment.getDocumentNumber() + GeneralCore.getCurrentTimestamp() + GeneralCore.toMd5(logInFragment.getPassword());

        MessageRequest messageRequest = new MessageRequest();
        messageRequest.setResource(logInFragment.getDocumentNumber());
        messageRequest.setSalt(tempSalt);

        // The key is the SHA-256 of the salt followed by the document number again; for instance,
        // document "123", timestamp "T" and password hash "H" give the salt "123TH" and hash the
        // text "123TH123".
        String hashedKey = GeneralCore.sha256(tempSalt + logInFragment.getDocumentNumber());

        try {
            String jsonString = new Gson().toJson(messageRequest);
            // The Gson JSON of the resource and salt is encrypted with the public key before it is
            // sent; any of the listed crypto or JSON exceptions jumps to the catch block.
            String encryptedMessage = GeneralCore.encryptWithPublicKey(jsonString, this);
            idRequest.setMessage(encryptedMessage);

            // The overlay is shown only after encryption succeeds, so a failure in the catch block
            // never leaves it on screen.
            loadingView.showLoading();

            viewModel.requestIdFromSalt(hashedKey, logInFragment.getDocumentNumber(), idRequest, this);

        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException |
                 InvalidKeyException | BadPaddingException | IllegalBlockSizeException |
                 JSONException e) {
            e.printStackTrace();

            // On failure the auth error popup is shown with the "authError" tag, which
            // dialogListener ignores.
            General.showModalDialog(this,
                    this,
                    getResources().getString(StringResources.authErrorMessage),
                    "authError",
                    getResources().getString(R.string.aceptar_dialog_button),
                    "",
                    dialogListener);
        }
    }

    /**
     * Requires customerId from authenticate; the contact point is saved first so getContactPoint
     * reflects the latest request even while it is still in flight.
     */
    public void requestCustomerOtp(String contactPointParam, String documentType) {
        contactPoint = contactPointParam;

        loadingView.showLoading();

        CustomerGetOTPRequest request = new CustomerGetOTPRequest();
        request.setCustomerID(customerId);
        request.setContactPoint(contactPointParam);
        request.setPlatformDevice(ConstantListCore.ANDROID_PLATFORM_ID);

        viewModel.requestOtp(request, getBaseContext(), "CPN", true, documentType);
    }
    /**
     * Sends the new password together with the identification from authenticate and the token from
     * validateOtp, so it must be called after both.
     */
    public void changeRecoveredPassword(String newPassword, String flowType) {
        loadingView.showLoading();

        RecoveryPassword params = new RecoveryPassword();
        params.setContrasena(newPassword);
        params.setNumeroIdentificacion(identificationNumber);
        params.setToken(otpToken);
        params.setTipoIdentificacion(identificationType);

        viewModel.recoverPassword(params, flowType, getBaseContext());
    }

    /**
     * The token is stored before sending so that a later changeRecoveredPassword can reuse it; the
     * request carries customerId from authenticate plus the fixed id and business id values shown.
     */
    public void validateOtp(String otpToken, String flowType) {
        this.otpToken = otpToken;
        loadingView.showLoading();

        CustomerValidateOTPRequest request = new CustomerValidateOTPRequest();
        request.setCustomerID(customerId);
        request.setId(0);
        request.setIdNegocio(1);
        request.setToken(otpToken);

        viewModel.validateOtpRequest(request, flowType, getBaseContext());
    }


    public void showGetOtpRecoveryPasswordFragment(String flow) {
        GetOtpRecoveryPasswordFragment fragment = GetOtpRecoveryPasswordFragment.newInstance(flow);

        onPushNewFragment(fragment, "GetOtpChangePasswordFragment");
    }

    /**
     * The analytics screen name depends on the customer type: "CPN" tags the natural-person event
     * and any other value tags the legal-person one. A null customerType throws
     * NullPointerException at the equals call.
     */
    public void showRecoveryPasswordFragment(String customerType, String flow) {
        RecoveryPasswordFragment fragment;
        if (customerType.equals("CPN")) {
            AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view",
                    this, AnalyticsEvents.registerNaturalPerson, null, this.userName
            );
        } else {
            AnalyticsEvents.tagEvent(getAnalytics(), "evt_General_visited_view", this,
                    AnalyticsEvents.registerLegalPerson, null, this.userName);
        }
        fragment = RecoveryPasswordFragment.newInstance(flow);
        // The person type is set on the new instance before it is pushed, so it is already in
        // place when the fragment is shown.
        fragment.setPersonType(customerType);

        onPushNewFragment(fragment, "RecoveryPasswordFragment");
    }

    @com.squareup.otto.Subscribe
    public void validateMain(String state) {

        // Runs for every state, including unknown ones that reach the default case, so the overlay
        // shown by the request methods is always hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingView.hideLoading();
            }
        });

        switch (state) {
            case "POST_AUTH_ERROR":
                runOnUiThread(() -> General.showModalDialog(this,
                        this,
                        getResources().getString(StringResources.authErrorMessage),
                        "authError",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener));
                break;
            case "POST_AUTH_LOCKED":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        General.showModalDialog(LogInActivity.this,
                                LogInActivity.this,
                                getResources().getString(StringResources.accountLockedMessage),
                                "authFail",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "",
                                dialogListener);
                    }
                });
                break;
            case "POST_AUTH_PASSWD":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        General.showModalDialog(LogInActivity.this,
                                LogInActivity.this,
                                getResources().getString(StringResources.wrongPasswordMessage),
                                "authFail",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "",
                                dialogListener);
                    }
                });
                break;
            case "POST_AUTH_FAIL":
                // The counter is bumped before the message is chosen: the first three failures
                // show the normal failure text, and from the fourth one onward (count 4 > 3) the
                // blocked text is shown. Only resetAuthFailCount brings the counter back to 0.
                incrementAuthFailCount();
                runOnUiThread(() -> General.showModalDialog(this,
                        this,
                        getFailedAuthCount() > 3
                                ? getResources().getString(StringResources.authFailBlockedMessage)
                                : getResources().getString(StringResources.authFailMessage),
                        "authFail",
                        getResources().getString(R.string.aceptar_dialog_button),
                        "",
                        dialogListener));
                break;
            // All three basic-data outcomes lead to goToHome, so a failed or erroring basic-data
            // request still moves on to the home screen.
            case "POST_DATABASIC_FAIL":
            case "POST_DATABASIC_ERROR":
            case "DATABASIC_OK":
                goToHome();
                break;
            case "ID_FROM_SALT_ERROR":
            case "ID_FROM_SALT_FAIL":
                new Handler(Looper.getMainLooper()).post(() -> showErrorDialog());
                break;
            case "ID_FROM_SALT_SUCCESS":
                AnalyticsEvents.tagEvent(getAnalytics(),
                        "login", this, AnalyticsEvents.loginStart,
                        null, userName);
                // Continues the login on the fragment, through either the saved-user path or a
                // fresh login from the typed data; analytics tags loginStart on both sides of the
                // call.
                if (logInFragment.isSavedUser()) {
                    logInFragment.loginWithSavedData();
                } else {
                    logInFragment.login();
                }
                AnalyticsEvents.tagEvent(getAnalytics(),
                        "login", this, AnalyticsEvents.loginStart,
                        null, userName);
                break;
            case "RECOVERY_PASSWORD_CUSTOMER_GETOTP_SUCCESS":
                // A successful OTP send in the recovery flow moves on to the code entry screen for
                // the same flow.
                showValidateFragment("recordar_contraseña");
                Log.e("RECOVERY_PASSWORD_GETOTP_SUCCESS", "recordar_contraseña");
                break;
            // Recovery and unlock share the same handling here: stop the OTP screen's loading
            // through its static method, then show the max-tries message.
            case "RECOVERY_PASSWORD_GETOTP_BLOCK_MAX_TRIES":
            case "UNLOCK_ACCOUNT_GETOTP_BLOCK_MAX_TRIES":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GetOtpRecoveryPasswordFragment.stopLoading();
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(StringIds.maxTriesMessage),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                    }
                });
                break;
            // Any error, failure or 400 response from the OTP send in either flow ends with the
            // default error message and a stopped loading state.
            case "RECOVERY_PASSWORD_GETOTP_ERROR_400":
            case "RECOVERY_PASSWORD_GETOTP_ERROR":
            case "RECOVERY_PASSWORD_GETOTP_FAIL":
            case "UNLOCK_ACCOUNT_GETOTP_ERROR_400":
            case "UNLOCK_ACCOUNT_GETOTP_ERROR":
            case "UNLOCK_ACCOUNT_GETOTP_FAIL":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        GetOtpRecoveryPasswordFragment.stopLoading();
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(StringIds.defaultErrorMessage),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                    }
                });
                break;
            case "RECOVERY_PASSWORD_VALIDATEOTP_SUCCESS":
                // A fresh ValidateFragment instance is created and its timer stopped before the
                // set-password screen is pushed for the recovery flow.
                ValidateFragment fragment = ValidateFragment.newInstance("recordar_contraseña");
                fragment.stopTimer();
                showSetPasswordFragment("recordar_contraseña");
                break;
            // A used code and an incorrect code get the same message, and the validate screen's
            // static helper shows resend again and hides its loading.
            case "RECOVERY_PASSWORD_VALIDATEOTP_CODE_USED":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(R.string.codigo_incorrecto),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                        ValidateFragment.showResendAndHideLoading();
                    }

                });
                break;
            case "RECOVERY_PASSWORD_VALIDATEOTP_TOKEN_EXPI":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ValidateFragment.hideLoading();
                        // The text comes from "ERROR_MENSSAGES_LIST", object "get_code", key
                        // "200". When the preference is missing, the fallback message text is
                        // parsed instead; if parsing throws, msg stays empty and the dialog shows
                        // that empty text.
                        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        String jsonStr = prefs.getString("ERROR_MENSSAGES_LIST", getString(StringIds.defaultErrorMessage));
                        String msg = "";
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            msg = jsonObj.getJSONObject("get_code").optString("200");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                msg,
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                    }
                });
                break;
            case "RECOVERY_PASSWORD_VALIDATEOTP_INCORRECT_CODE":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(R.string.codigo_incorrecto),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                        ValidateFragment.showResendAndHideLoading();
                    }
                });
                break;
            case "RECOVERY_PASSWORDR_VALIDATEOTP_500":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ValidateFragment.hideLoading();
                        // Same lookup as the expired-token case, but it reads object
                        // "validate_code", key "500", and passes true as the last dialog flag.
                        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                        String jsonStr = prefs.getString("ERROR_MENSSAGES_LIST", getString(StringIds.defaultErrorMessage));
                        String msg = "";
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            msg = jsonObj.getJSONObject("validate_code").optString("500");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                msg,
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, true);

                    }
                });

                break;
            case "RECOVERY_PASSWORD_SUCCESS":
                // A successful recovery request opens the OTP request screen for the recovery
                // flow.
                showGetOtpRecoveryPasswordFragment("recordar_contraseña");
                Log.e("recordar_contraseña", "recordar_contraseña");
                break;
            // Uses the wrong-password text with the "authFail" tag, which dialogListener ignores.
            case "RECOVERY_PASSWORD_FAIL":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        General.showModalDialog(LogInActivity.this,
                                LogInActivity.this,
                                getResources().getString(StringResources.wrongPasswordMessage),
                                "authFail",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "",
                                dialogListener);
                    }
                });
                break;
            case "RECOVERY_PASSWORD_CHANGE_PASSWORD_SUCCESS":
                Log.e("recordar_contraseña", "recordar_contraseña");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Success message for the changed password; unlike the failure dialogs, it
                        // passes true as the first flag.
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString((StringResources.passwordChangedMessage)),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                true, false);
                    }

                });
                break;
            // Failure in changing the password in either flow shows the default error, and the
            // validate screen's static helper shows resend and hides its loading.
            case "RECOVERY_PASSWORD_CHANGE_PASSWORD_FAIL":
            case "UNLOCK_ACCOUNT_CHANGE_PASSWORD_FAIL":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(StringIds.defaultErrorMessage),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                        ValidateFragment.showResendAndHideLoading();
                    }
                });
                break;
            // An OTP rejected during the password change shows the invalid-OTP text and also
            // resets the validate screen through its static helper.
            case "RECOVERY_PASSWORD_CHANGE_PASSWORD_OTP_INVALID":
            case "UNLOCK_ACCOUNT_CHANGE_PASSWORD_OTP_INVALID":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(StringResources.otpInvalidMessage),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                        ValidateFragment.showResendAndHideLoading();
                    }
                });
                break;
            // Errors or failures while validating the recovery code only hide the validate
            // screen's loading and show the default error.
            case "RECOVERY_PASSWORD_VALIDATEOTP_ERROR":
            case "RECOVERY_PASSWORD_VALIDATEOTP_FAIL":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ValidateFragment.hideLoading();
                        DialogHelper.showMessageDialog(LogInActivity.this,
                                LogInActivity.this,
                                LogInActivity.this.getString(StringIds.defaultErrorMessage),
                                LogInActivity.this.getResources().getString(R.string.aceptar_dialog_button),
                                false, false);
                    }
                });
                break;
            // The unlock flow mirrors recovery step by step, but uses the "desbloquear_usuario"
            // flow string for each pushed fragment.
            case "UNLOCK_ACCOUNT_GETOTP_SUCCESS":
                showValidateFragment("desbloquear_usuario");
                Log.e("UNLOCK_ACCOUNT_GETOTP_SUCCESS", "desbloquear_usuario");
                break;
            case "UNLOCK_ACCOUNT_VALIDATEOTP_SUCCESS":
                ValidateFragment fragmentValidat = ValidateFragment.newInstance("desbloquear_usuario");
                fragmentValidat.stopTimer();
                showSetPasswordFragment("desbloquear_usuario");
                break;
            case "UNLOCK_ACCOUNT_CHANGE_PASSWORD_SUCCESS":
                Log.e("desbloquear_usuario", "desbloquear_usuario");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The confirmation dialog carries the "desbloquear_usuario" tag, and its
                        // button routes back through the activity's DialogActionListener callback.
                        DialogHelper.showConfirmationDialog(LogInActivity.this,
                                LogInActivity.this,
                                "Te invitamos a iniciar sesión con la contraseña que acabas de ingresar",
                                "¡Tu cuenta ha sido\n desbloqueada exitosamente!",
                                "INICIAR SESIÓN",
                                "desbloquear_usuario");
                    }
                });
                break;
            // The "ONLOCK" states use the unlock flow: a failure shows the wrong-password popup,
            // and success opens the OTP request screen for unlocking.
            case "ONLOCK_ACCOUNT_FAIL":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        General.showModalDialog(LogInActivity.this,
                                LogInActivity.this,
                                getResources().getString(StringResources.wrongPasswordMessage),
                                "authFail",
                                getResources().getString(R.string.aceptar_dialog_button),
                                "",
                                dialogListener);
                    }
                });
                break;
            case "ONLOCK_ACCOUNT_SUCCESS":
                showGetOtpRecoveryPasswordFragment("desbloquear_usuario");
                Log.e("desbloquear_usuario", "desbloquear_usuario");
                break;
            default:
                break;
        }
    }

    /**
     * Writes 0 under the same key, so the next POST_AUTH_FAIL shows the normal failure text again
     * until the count exceeds 3.
     */
    public void resetAuthFailCount() {
        SharedPreferences prefs = getSharedPreferences("AuthPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("auth_fail_count", 0);
        editor.apply();
    }

    public void showPersonalDataConditions() {
        // Both conditions screens are built with false and pushed under their own back-stack
        // names.
        PersonalDataConditionsFragment fragment = PersonalDataConditionsFragment.newInstance(false);
        onPushNewFragment(fragment, "PersonalDataConditionFragment");
    }

    public void showTermsAndConditions() {
        TermsAndConditionsFragment fragment = TermsAndConditionsFragment.newInstance(false);
        onPushNewFragment(fragment, "TermConditionFragment");
    }

    public void goToHome() {
        // The overlay is posted to the UI thread because goToHome is also reached straight from
        // validateMain, which dialogs post separately.
        runOnUiThread(this::showLoading);
        General.hideKeyboard(this);
        // Clears the stored timeout-session display flag before leaving, so the home screen starts
        // with that flag off.
        GeneralCore.saveShowTimeOutSession(this,false);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("callback", AppActions.getInstance());
        intent.putExtra("firstLogin", firstLogin);
        intent.putExtra("LOGIN_TO_BENEFICIARIES", loginToBeneficiaries);
        // CLEAR_TOP plus finish keeps this activity off the stack, so back from the home screen
        // does not return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void showTypePersonFragment(String flow) {
        Fragment fragment = TypePersonFragment.newInstance(flow);

        Bundle args;
        args = new Bundle();
        // The flow string is also placed under "option" in the arguments given to the fragment.
        args.putString("option", flow);
        fragment.setArguments(args);
        onPushNewFragment(fragment, "TypePersonFragment");

    }

    @Override
    public void onPushNewFragment(Fragment newFragment, String fragmentName) {

        // Logs each pushed fragment's canonical class name under TAG.
        android.util.Log.d(TAG, newFragment.getClass().getCanonicalName());

        // Each push replaces the container's content and adds it to the back stack under
        // fragmentName, so one back press undoes exactly one push; commit schedules the
        // transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(AttrIds.enterAnimation, AttrIds.exitAnimation)
                .addToBackStack(fragmentName)
                .replace(ItemIds.fragmentContainer, newFragment, fragmentName)
                .commit();
    }

    // Restores the login toolbar whenever the back stack changes
    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager()
                    .getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        }
        // Every back-stack change hides the keyboard and then repaints the header with the header
        // background and foreground colours.
        General.hideKeyboard(this);
        subtitleText.setBackgroundColor(getResources().getColor(DrawableIds.headerBackground));
        subtitleText.setTextColor(getResources().getColor(DrawableIds.headerForeground));
        tintedButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(DrawableIds.headerForeground)));
        toolbarSecondary.setBackgroundColor(getResources().getColor(DrawableIds.headerBackground));
        // setSupportActionBar must run before getSupportActionBar, or the latter returns null and
        // requireNonNull throws.
        setSupportActionBar(toolbarMain);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        titleText.setText(getString(StringResources.toolbarTitle));
        collapsingToolbar.setVisibility(View.VISIBLE);
        toolbarSecondary.setVisibility(View.GONE);
        toolbarHidden.setVisibility(View.GONE);
        // Runs on every change, including the first push from onCreate, which is how the back
        // button becomes visible after starting hidden.
        backButton.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        toolbarMain.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }


    /**
     * super runs first, then the remaining entries are checked. With no entry left, the
     * activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after every back press, whether or not it also finishes the
        // activity.
        General.hideKeyboard(this);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled; the menu and tinted buttons also use this listener
        // but fall through with no action.
        int itemId = v.getId();
        if (itemId == ItemIds.backButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters from the event bus so validateMain gets no states while paused, and stops
        // the connectivity receiver.
        App.getInstance().getRepository().getEventBus().unregister(this);
        unregisterReceiver(connectReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers on the event bus, pairing with onPause, so validateMain gets states again
        // while in the foreground.
        App.getInstance().getRepository().getEventBus().register(this);

        // Registers connectReceiver for connectivity broadcasts again as the activity returns to
        // the foreground, pairing with the unregister in onPause.
        registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
