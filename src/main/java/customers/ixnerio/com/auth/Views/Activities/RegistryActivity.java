package customers.ixnerio.com.auth.Views.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.events.AnalyticsEvents;

import app.dialog.DialogHelper;
import helpers.NetworkHelper;

import resources.LayoutIds;
import resources.StringIds;
import resources.ViewIds;

import toolbar.ToolbarViewIds;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.auth.Views.Fragments.FormularyPasswordFragment;
import customers.ixnerio.com.auth.Views.Fragments.FormularyRegisterFragment;
import customers.ixnerio.com.auth.Views.Fragments.IdPersonFragment;
import customers.ixnerio.com.auth.Views.Fragments.SetEmailFragment;
import customers.ixnerio.com.auth.Views.Fragments.SetPasswordFragment;
import customers.ixnerio.com.auth.Views.Util.ExitConfirmDialog;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Cliente;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.CustomerRegister;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Identificacion;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Usuario;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationSmsRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.ApplicationsUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.OtpCredentialsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.PostOtpVerifyRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Fragments.ToolbarRegisterFragment;
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener;
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.LoadingView;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the whole registration flow. Fragments feed form values in through the setters, and the
 * methods here build the requests from those fields. Every server result comes back as a plain
 * String event on the repository bus and is dispatched in validateRequestResults, so a request
 * method and its handling are always far apart.
 */
public class RegistryActivity extends BaseActivity implements OnPushingNewFragmentListener {

    private final String TAG = "RegistryActivity";
    private ToolbarRegisterFragment toolbarFragment;
    private IdPersonFragment idPersonFragment;
    private Axa_ViewModel viewModel;
    private ConstraintLayout constraintLayout;
    private FrameLayout frameLayout;
    private FormularyRegisterFragment formularyRegisterFragment;
    private FormularyPasswordFragment formularyPasswordFragment;
    private FirebaseAnalytics firebaseAnalytics;
    private LoadingView loadingView;
    private String documentType;
    private String documentNumber;
    private String clientType;
    private String companyName;
    private String firstName;
    private String secondName;
    private String lastName;
    private String secondLastName;
    private String email;
    private String password;
    private String customerId;
    private String contactPoint;
    private String middleName;
    private LogedUserData userData;
    private String token;
    private String userPassword;
    private Boolean checkTc;
    private Boolean checkTdp;
    private String cellPhoneNumber;

    public RegistryActivity() {

    }

    /**
     * Initializes the view components, ViewModel, and other necessary resources for the registration process.
     * This method performs the following tasks:
     * - Configures the {@link Axa_ViewModel} for managing data related to the registration process.
     * - Initializes the {@link ToolbarRegisterFragment} and sets up the toolbar action listener.
     * - Finds and assigns the {@link ConstraintLayout} and {@link FrameLayout} from the layout.
     * - Initializes the {@link LoadingView} and displays it to show loading status.
     * - Sets up Firebase analytics and retrieves the user data.
     * - Calls the `listDocumentType` method from the ViewModel to request the list of document types.
     */
    private void initViews() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes
        // while the activity's fields do not.
        viewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);

        // The toolbar fragment comes from the inflated layout, so this must run after
        // setContentView. Otherwise findFragmentById returns null and init throws.
        toolbarFragment = (ToolbarRegisterFragment) getSupportFragmentManager().findFragmentById(ToolbarViewIds.toolbarFragment);
        toolbarFragment.init(toolbarActionListener, true);

        constraintLayout = findViewById(ViewIds.registryLayout);
        frameLayout = findViewById(ViewIds.fragmentContainer);

        loadingView = findViewById(ViewIds.loadingView);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Read once at start-up and passed to every analytics event this activity tags.
        userData = TimeoutManager.getUserName(this);

        // Shown before the document type request. It is hidden when the GET_LIST_DOCUMENT result
        // is handled.
        loadingView.showLoading();
        viewModel.listDocumentType(this);
    }

    /**
     * Sets the user's email address.
     * This method stores the email address provided by the user during the registration process.
     *
     * @param mail The email address entered by the user.
     */
    public void setEmail(String mail) {
        this.email = mail;
    }

    /**
     * Sets the user's second name.
     * This method stores the second name provided by the user during the registration process.
     *
     * @param userSecondName The second name entered by the user.
     */
    public void setSecondName(String userSecondName) {
        this.secondName = userSecondName;
    }

    /**
     * Sets the user's first name.
     * This method stores the first name provided by the user during the registration process.
     *
     * @param userFirstName The first name entered by the user.
     */
    public void setFirstName(String userFirstName) {
        this.firstName = userFirstName;
    }

    /**
     * Sets the user's last name.
     * This method stores the last name provided by the user during the registration process.
     *
     * @param userLastName The last name entered by the user.
     */
    public void setLastName(String userLastName) {
        this.lastName = userLastName;
    }

    /**
     * Sets the user's password.
     * This method stores the password provided by the user during the registration process.
     *
     * @param userPassword The password entered by the user.
     */
    public void setPassword(String userPassword) {
        this.password = userPassword;
    }

    /**
     * Sets the user's middle name.
     * This method stores the middle name provided by the user during the registration process.
     *
     * @param userMiddleName The middle name entered by the user.
     */
    public void setMiddleName(String userMiddleName) {
        this.middleName = userMiddleName;
    }

    /**
     * Sets the user's second last name.
     * This method stores the second last name provided by the user during the registration process.
     *
     * @param userSecondLastName The second last name entered by the user.
     */
    public void setSecondLastName(String userSecondLastName) {
        this.secondLastName = userSecondLastName;
    }

    /**
     * Requests an authorization token from the server.
     * This method calls the {@code tokenAutorization} method of the {@link Axa_ViewModel}
     * to fetch an authorization token.
     */
    public void requestAuthorizationToken() {
        // getBaseContext is passed to the ViewModel here and below. The activity itself is passed
        // only where a method takes this.
        viewModel.tokenAutorization(getBaseContext());
    }

    /**
     * Updates the user's registration data.
     * This method collects user input data, such as names, email, and other necessary details,
     * and sends them to the server using the {@code updateUser} method of the {@link Axa_ViewModel}.
     */
    public void updateRegistration() {
        loadingView.showLoading();
        RegistarUserRequest registerUserData = new RegistarUserRequest();
        // The address is read once per request. The same value is sent for the request's ip field.
        String userIp = NetworkHelper.getIpAddress(getApplicationContext());
        registerUserData.setCompanyName(companyName);
        // A null terms flag is sent as false. checkTdp gets no such default and is passed on as it
        // is, null included.
        if (checkTc == null) {
            registerUserData.setCheckTc(false);
        } else {
            registerUserData.setCheckTc(checkTc);
        }
        registerUserData.setDocumentType(documentType);
        registerUserData.setDocumentNumber(documentNumber);
        registerUserData.setChannel("app-android");
        // Each getCurrentTimestamp call reads the clock on its own, so dateTc and dateTdp can
        // differ by a few milliseconds.
        registerUserData.setDateTc(getCurrentTimestamp());
        registerUserData.setDateTdp(getCurrentTimestamp());
        registerUserData.setIp(userIp);
        registerUserData.setFirstName(firstName);
        registerUserData.setLastName(lastName);
        registerUserData.setEmail(email);
        registerUserData.setCellPhoneNumber(cellPhoneNumber);
        registerUserData.setPassword(password);
        registerUserData.setNewRegistration("0");
        registerUserData.setCheckTdp(checkTdp);
        registerUserData.setFacsimiletelephonenumber("0");
        viewModel.updateUser(getBaseContext(), registerUserData);
    }

    public static String getCurrentTimestamp() {
        // Uses Bogota wall-clock time whatever the device zone is. The pattern always gives
        // millisecond precision, e.g. the seconds part ends in ".SSS".
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Bogota"));
        DateTimeFormatter formatter = DateTimeFormatter
                .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("es", "CO"));
        return now.format(formatter);
    }

    /**
     * Validates the user's cellular phone number.
     * This method displays a loading view, then calls the {@code getvalidateCelular} method
     * from {@link Axa_ViewModel} to verify the provided cellular phone number.
     *
     * @param mail The cellular phone number entered by the user.
     */
    public void validateCellphone(String mail) {
        loadingView.showLoading();
        viewModel.getvalidateCelular(getBaseContext(), mail);
        Log.d("Data", "telefono " + mail);
    }

    /**
     * Validates the user's email address.
     * This method displays a loading view, then calls the {@code getvalidateEmail} method
     * from {@link Axa_ViewModel} to validate the entered email address.
     *
     * @param mail The email address entered by the user.
     */
    public void validateEmail(String mail) {
        loadingView.showLoading();
        viewModel.getvalidateEmail(getBaseContext(), mail);
        Log.d("Data", "Correo O telefono " + mail);
    }

    /**
     * Verifies the OTP (One-Time Password) sent to the user.
     * This method sends the OTP token along with the customer ID to the server
     * for verification using the {@code potsOTPVerify} method from {@link Axa_ViewModel}.
     *
     * @param token The OTP token entered by the user.
     * @param mail  The email or phone number associated with the OTP request.
     */
    public void verifyOtp(String token, String mail) {
        loadingView.showLoading();
        PostOtpVerifyRequests otpRequest = new PostOtpVerifyRequests();
        // This customerId has the form "type-number", e.g. "NIT-900". fetchClients,
        // startEnrollment and fetchEnrollmentTerms instead write "CPJ-NIT-900". Whichever method
        // ran last decides what requestCustomerOtp and validateCustomerOtp send.
        customerId = documentType + "-" + documentNumber;
        loadingView.showLoading();
        otpRequest.setId(0);
        // Same fixed id and idNegocio pair as sendOtp and validateCustomerOtp.
        otpRequest.setIdNegocio(1);
        otpRequest.setCustomerId(customerId);
        otpRequest.setToken(token);

        viewModel.potsOTPVerify(getBaseContext(), otpRequest, mail);
    }

    /**
     * Submits a request for user application.
     * This method retrieves the user's document details and consent information,
     * and sends them to the server using the {@code applicationsUser} method of the {@link Axa_ViewModel}.
     */
    public void applyForUser() {
        loadingView.showLoading();
        ApplicationsUserRequest applicationRequest = new ApplicationsUserRequest();
        String userIp = NetworkHelper.getIpAddress(getApplicationContext());
        // Same null-to-false rule for the terms flag as in createNewUser and updateRegistration.
        if (checkTc == null) {
            applicationRequest.setCheckTc(false);
        } else {
            applicationRequest.setCheckTc(checkTc);
        }
        // Map the document type code to its numeric ID
        int documentTypeId = ConstantListCore.getDocumentTypeIdByCode(documentType);
        // Log if the document type code was not found
        if (documentTypeId == -1 && !"X".equals(documentType)) {
            Log.e("ApplicationsRegistry", "Tipo de documento no encontrado para el código: " + documentType + ". Usando ID: " + documentTypeId);
        }
        // An unknown code is sent as "-1", because String.valueOf(-1) gives that text. No log line
        // is written for "X".
        applicationRequest.setDocumentType(String.valueOf(documentTypeId));
        applicationRequest.setDocumentNumber(documentNumber);
        applicationRequest.setChannel("app-android");
        applicationRequest.setDateTc(getCurrentTimestamp());
        applicationRequest.setDateTdp(getCurrentTimestamp());
        applicationRequest.setIp(userIp);
        applicationRequest.setCheckTdp(checkTdp);

        viewModel.applicationsUser(getBaseContext(), applicationRequest);
    }

    /**
     * Initiates a call to the registry module using a CTA (Call to Action) phone number.
     * This method retrieves the CTA phone number from the shared preferences and calls it.
     * If no CTA configuration is found, it uses a default value.
     */
    public void callRegistryModule() {
        SharedPreferences preferencesCTA = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String ctaPhone = preferencesCTA.getString("CTA_LIST_PREF", null);
        String registryCTA;
        // A non-empty preference is parsed as JSON and its CTA_REGISTER_MODULE entry is dialled.
        // If parsing fails, the raw preference text is dialled instead. If the key is missing,
        // optString yields an empty string.
        if (ctaPhone != null && !ctaPhone.isEmpty()) {
            registryCTA = ctaPhone;
            try {
                JSONObject appConfiguration = new JSONObject(ctaPhone);
                registryCTA = appConfiguration.optString("CTA_REGISTER_MODULE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only used when the preference is absent or empty.
            registryCTA = "#247";
        }
        GeneralCore.realizarLlamada(registryCTA, getBaseContext());
    }

    /**
     * Creates a new user by sending the provided registration data to the server.
     * This method collects user information such as name, email, phone number, and password,
     * then sends it to the server using the {@code createNewUser} method from {@link Axa_ViewModel}.
     */
    public void createNewUser() {
        loadingView.showLoading();
        RegistarUserRequest newUserData = new RegistarUserRequest();
        String userIP = NetworkHelper.getIpAddress(getApplicationContext());
        if (checkTc == null) {
            newUserData.setCheckTc(false);
        } else {
            newUserData.setCheckTc(checkTc);
        }
        newUserData.setDocumentType(documentType);
        newUserData.setDocumentNumber(documentNumber);
        newUserData.setChannel("app-android");
        newUserData.setDateTc(getCurrentTimestamp());
        newUserData.setDateTdp(getCurrentTimestamp());
        newUserData.setIp(userIP);
        newUserData.setFirstName(firstName);
        newUserData.setLastName(lastName);
        newUserData.setEmail(email);
        newUserData.setCellPhoneNumber(cellPhoneNumber);
        newUserData.setPassword(password);
        newUserData.setCheckTdp(checkTdp);
        newUserData.setCompanyName(companyName);
        // The later call on the next lines overwrites this value, so "0" is what gets sent.
        newUserData.setNewRegistration("");
        newUserData.setFacsimiletelephonenumber("0");
        newUserData.setNewRegistration("0");
        viewModel.createNewUser(getBaseContext(), newUserData);
    }

    /**
     * Fetches the list of clients based on the selected document type and document number.
     * If the document type is "NIT", the client type is set to "CPJ"; otherwise, it's "CPN".
     * The customer ID is generated based on the client type and document details.
     * This method displays a loading view while fetching the data, using the {@code getclients} method
     * from {@link Axa_ViewModel}.
     */
    public void fetchClients() {
        // "NIT" maps to "CPJ" and every other code, including null, maps to "CPN". This replaces
        // any type stored earlier by showIdPersonFragment.
        if ("NIT".equals(documentType)) {
            clientType = "CPJ";
        } else {
            clientType = "CPN";
        }
        customerId = clientType + "-" + documentType + "-" + documentNumber;
        loadingView.showLoading();
        viewModel.getclients(getBaseContext(), documentType, documentNumber);
        Log.d("GETCLIENTS", "documento y tipo : " + documentType + " " + documentNumber);
    }


    // Getter method for second name
    public String getSecondName() {
        return secondName;
    }

    /**
     * Returns the logged user data.
     *
     * @return User data for the logged user.
     */
    public LogedUserData getUserData() {
        return userData;
    }

    // Getter method for middle name
    public String getMiddleName() {
        return middleName;
    }

    // Getter method for contact point
    public String getContactPoint() {
        return contactPoint;
    }

    // Getter method for second last name
    public String getSecondLastName() {
        return secondLastName;
    }

    /**
     * Starts the enrollment process based on the selected document type and document number.
     * If the document type is "NIT", the client type is set to "CPJ"; otherwise, it's "CPN".
     * Displays a loading view while fetching the enrollment data using the {@code getEnrollment} method from {@link Axa_ViewModel}.
     *
     * @param tipo        The document type (e.g., NIT or other).
     * @param documentoId The document number associated with the enrollment.
     */
    public void startEnrollment(String tipo, String documentoId) {
        // Same NIT-to-CPJ rule as fetchClients. This is the only request method that also stores
        // the document type and number, so later requests depend on it or on the fragments having
        // set them.
        if ("NIT".equals(tipo)) {
            clientType = "CPJ";
        } else {
            clientType = "CPN";
        }
        documentType = tipo;
        documentNumber = documentoId;
        clientType = clientType;
        customerId = clientType + "-" + tipo + "-" + documentoId;
        loadingView.showLoading();
        viewModel.getEnrollment(getBaseContext(), tipo, documentoId);
        Log.d("tipo_documento", "documento y tipo : " + tipo + " " + documentoId);
    }

    /**
     * Initiates the enrollment process or checks enrollment terms based on the document type and number.
     * If the document type is "NIT", the client type is set to "CPJ"; otherwise, it's "CPN".
     * Displays a loading view while fetching the enrollment data using the {@code getEnrollmentTerminos} method from {@link Axa_ViewModel}.
     */
    public void fetchEnrollmentTerms() {
        // Reruns the client-type rule on the stored document fields, since the terms lookup can
        // follow a failed update.
        if ("NIT".equals(documentType)) {
            clientType = "CPJ";
        } else {
            clientType = "CPN";
        }
        customerId = clientType + "-" + documentType + "-" + documentNumber;
        loadingView.showLoading();
        viewModel.getEnrollmentTerminos(getBaseContext(), documentType, documentNumber);
        Log.d("tipo_documento", "documento y tipo : " + documentType + " " + documentNumber);
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public void showIdPersonFragment(String tipoPersona) {
        // The cached IdPersonFragment instance belongs to showPersonTypeFragment and its tag, so
        // this screen is pushed as a separate instance.
        if (idPersonFragment == null) {
            idPersonFragment = new IdPersonFragment();
        }
        // Stores the type chosen on screen. A later fetchClients, startEnrollment or
        // fetchEnrollmentTerms call replaces it based on the document type.
        clientType = tipoPersona;
        onPushNewFragment(new IdPersonFragment(), "FRAGMENT_REGISTRY_ID_PERSON");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerPersonId, null, userData);
    }

    public void showRegisterForm() {
        if (formularyRegisterFragment == null) {
            formularyRegisterFragment = new FormularyRegisterFragment();
        }
        // Does not push the fragment. It only calls into the cached instance, so the form shown is
        // whichever one was pushed by showRegisterMessageFragment.
        formularyRegisterFragment.sendFormattedEmail(this);
    }

    public void showPasswordForm() {
        if (formularyPasswordFragment == null) {
            formularyPasswordFragment = new FormularyPasswordFragment();
        }
        // Like showRegisterForm, this only forwards to the cached instance.
        // showSetPasswordFragment is the call that puts it on screen.
        formularyPasswordFragment.forwardOtpCode(this);
    }

    public void showSetEmailFragment() {
        onPushNewFragment(SetEmailFragment.newInstance(), "FRAGMENT_REGISTRY_SET_EMAIL");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerPersonId, null, userData);
    }

    public void showSetPasswordFragment() {
        if (formularyPasswordFragment == null) {
            formularyPasswordFragment = new FormularyPasswordFragment();
        }
        // Reuses the same cached FormularyPasswordFragment that showPasswordForm forwards to.
        onPushNewFragment(formularyPasswordFragment, "FRAGMENT_REGISTRY_SET_PASSWORD");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerPasswordChange, null, userData);
    }

    public void showRegisterMessageFragment() {
        if (formularyRegisterFragment == null) {
            formularyRegisterFragment = new FormularyRegisterFragment();
        }
        onPushNewFragment(formularyRegisterFragment, "FRAGMENT_REGISTRY_TYPE_MESSAGE");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerMessageType, null, userData);
    }

    /**
     * Handles the back button press action.
     * This method overrides the default behavior of the back button press, showing a confirmation dialog
     * instead of closing the activity immediately. It uses {@link ExitConfirmDialog} as a custom dialog
     * fragment to ask the user for confirmation before exiting.
     */
    @Override
    public void onBackPressed() {
        // Back never closes the activity directly. The dialog is not cancelable, so the user must
        // pick one of its options.
        FragmentManager fm = getSupportFragmentManager();
        ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog();
        exitConfirmDialog.setCancelable(false);
        exitConfirmDialog.show(fm, "ExitConfirmDialog");
    }

    /**
     * Called when the activity is starting.
     * This method initializes the activity, sets the content view, and prepares the necessary views for the UI.
     * It also checks if analytics are enabled based on the passed intent and logs an event if the "analytics" flag is true.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down,
     *                           this Bundle contains the data it most recently supplied. Otherwise, it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityRegistry);

        // Must follow setContentView, because initViews looks up views and the toolbar fragment
        // from the inflated layout.
        initViews();

        // Log the visited view when opened with the analytics flag
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("analytics"))
            AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerSideMenu, null, userData);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so results are only handled while the activity is in
        // the foreground. An event posted while paused is not delivered to this activity.
        if (App.getInstance().getRepository() != null)
            App.getInstance().getRepository().getBus().unregister(this);
    }


    private OnToolbarAction toolbarActionListener = new OnToolbarAction() {

        @Override
        public void onInfoClick() {

        }

        @Override
        public void onMenuButtonClick() {
            // Unlike the user menu button, this closes the activity without asking for
            // confirmation.
            finish();
        }

        @Override
        public void onNotificationClick() {

        }

        @Override
        public void onUserMenuClick() {
            // Shows the same non-cancelable exit confirmation as the back button.
            FragmentManager fm1 = getSupportFragmentManager();
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog();
            exitConfirmDialog.setCancelable(false);
            exitConfirmDialog.show(fm1, "ExitConfirmDialog");
        }

        @Override
        public void onUserSessionClick() {

        }


    };

    @Override
    public void onPushNewFragment(Fragment fragment, String tag) {
        // getCanonicalName returns null for anonymous and local classes, so requireNonNull throws
        // for a fragment declared that way.
        Log.d(TAG, Objects.requireNonNull(fragment.getClass().getCanonicalName()));
        getSupportFragmentManager().beginTransaction().addToBackStack(tag).replace(ViewIds.fragmentContainer, fragment, tag).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here rather than in onCreate, so the document list result from initViews is
        // handled only once the activity has resumed.
        if (App.getInstance().getRepository() != null)
            App.getInstance().getRepository().getBus().register(this);
    }

    public void showPersonTypeFragment() {
        if (idPersonFragment == null) {
            idPersonFragment = new IdPersonFragment();
        }
        onPushNewFragment(idPersonFragment, "FRAGMENT_REGISTRY_TYPE_PERSON");
        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_General_visited_view", this, AnalyticsEvents.registerPersonType, null, userData);
    }

    /**
     * Sends an email notification with the provided HTML content.
     * Displays a loading view, constructs the email payload, and sends the notification
     * using the {@code notificationEmeil} method from {@link Axa_ViewModel}.
     *
     * @param mail The HTML content to be used in the email template.
     */
    public void sendEmailNotification(String mail) {
        loadingView.showLoading();
        NotificationRequests.Template template = new NotificationRequests.Template("text/html", mail);
        // The mail parameter is the HTML body, not the address. The recipient is the email field
        // stored through setEmail, so setEmail must run before this.
        NotificationRequests.Recipient recipient1 = new NotificationRequests.Recipient(email, "", "");
        NotificationRequests.Recipient recipient2 = new NotificationRequests.Recipient("", "", "");
        // The list always holds two recipients, and the second has only empty strings.
        List<NotificationRequests.Recipient> recipientList = Arrays.asList(recipient1, recipient2);
        String subject = "Código de Validación SEGUROS EJEMPLO";
        String fromEmail = "no-reply@seguros.example";
        String fromName = "";
        NotificationRequests.SendMailLineRequest sendMailLineRequest = new NotificationRequests.SendMailLineRequest(subject, fromEmail, fromName, template, recipientList);
        NotificationRequests.Body body = new NotificationRequests.Body(sendMailLineRequest);
        NotificationRequests requests = new NotificationRequests(body);
        viewModel.notificationEmeil(getBaseContext(), requests);
    }

    /**
     * Sends an SMS notification with the provided token.
     * Constructs the SMS payload using the given token, sends the notification using the {@code notificationSMS}
     * method from {@link Axa_ViewModel}.
     *
     * @param token The token to be included in the SMS message.
     */
    public void sendSmsNotification(String token) {
        NotificationSmsRequests smsRequests = new NotificationSmsRequests();
        NotificationSmsRequests.Body messageBody = new NotificationSmsRequests.Body();
        NotificationSmsRequests.SMS smsDetails = new NotificationSmsRequests.SMS();
        NotificationSmsRequests.Telefono phoneNumber = new NotificationSmsRequests.Telefono();
        // The template string is filled through String.format, so it must contain exactly one
        // placeholder for the token.
        smsDetails.setMensaje(String.format(getString(StringIds.smsTemplate), token));
        // Sends to cellPhoneNumber, which must have been set through setCellPhoneNumber. No
        // loading view is shown for this request.
        phoneNumber.setNumero(cellPhoneNumber);
        smsDetails.setTelefono(phoneNumber);
        messageBody.setSMS(smsDetails);
        smsRequests.setBody(messageBody);
        viewModel.notificationSMS(getBaseContext(), smsRequests);
    }

    /**
     * Sends an OTP (One-Time Password) to the user.
     * Displays a loading view, constructs the OTP request payload, and sends the OTP using the {@code potsEnviarOTP}
     * method from {@link Axa_ViewModel}. The customer ID is encoded before being added to the payload if {@link Axa_ViewModel} is available.
     *
     * @param email  The email address to which the OTP will be sent.
     * @param celula The phone number to which the OTP will be sent.
     * @param token  The validation type passed along with the request.
     */
    public void sendOtp(String email, String celula, String token) {
        loadingView.showLoading();
        OtpCredentialsRequest otpRequest = new OtpCredentialsRequest();
        customerId = documentType + "-" + documentNumber;
        loadingView.showLoading();
        if (viewModel != null) {
            // The id is encoded through GeneralCore before it is sent, unlike verifyOtp, which
            // sends the plain "type-number" string. The assignment only happens while viewModel is
            // set. The potsEnviarOTP call below dereferences viewModel without that check.
            otpRequest.setCustomerId(GeneralCore.stringToBase64Urlregistre(customerId, this));
        }
        otpRequest.setId(0);
        // The fixed id 0 and idNegocio 1 also appear in verifyOtp and validateCustomerOtp.
        // Changing one request without the others makes the three OTP calls disagree.
        otpRequest.setIdNegocio(1);
        otpRequest.setEmail(email);
        otpRequest.setPhoneNumber(celula);
        viewModel.potsEnviarOTP(getBaseContext(), otpRequest, token);
    }

    /**
     * Requests an OTP (One-Time Password) for the customer.
     * Displays a loading view and constructs the OTP request payload with customer ID, contact point,
     * and platform device information. Sends the OTP request using the {@code getCustomerCodeOTP} method from {@link Axa_ViewModel}.
     *
     * @param contactPoint The contact point (e.g., phone number or email) where the OTP will be sent.
     */
    public void requestCustomerOtp(String contactPoint) {
        // Kept in the field so getContactPoint can return it to the fragments later.
        this.contactPoint = contactPoint;

        // Show loading view
        loadingView.showLoading();

        // Create the OTP request payload
        CustomerGetOTPRequest customerGetOtpRequest = new CustomerGetOTPRequest();
        // Uses the customerId left by the most recent request method, so the call order decides
        // its format. After startEnrollment or fetchClients it is "clientType-type-number"; after
        // sendOtp or verifyOtp it is "type-number".
        customerGetOtpRequest.setCustomerID(customerId);
        customerGetOtpRequest.setContactPoint(this.contactPoint);
        customerGetOtpRequest.setPlatformDevice(ConstantListCore.ANDROID_PLATFORM_ID);  // Platform ID for Android

        // Call the method to request OTP
        viewModel.getCustomerCodeOTP(customerGetOtpRequest, getBaseContext(), clientType, true);
    }

    /**
     * Registers a customer with the provided password and email.
     * Displays a loading view and constructs the customer registration payload, including details like
     * document type, document number, and user credentials. Sends the registration request using the {@code postCustomerRegister}
     * method from {@link Axa_ViewModel}.
     *
     * @param password The password entered by the customer.
     * @param mail     The email address of the customer.
     */
    public void registerCustomer(String password, String mail) {
        // A null password keeps the userPassword from an earlier call, so a retry can pass null
        // and reuse it.
        if (password != null) {
            userPassword = password;
        }
        loadingView.showLoading();
        GeneralCore.getCustomerData(this);
        CustomerRegister postCustomerRegisterRequestBody = new CustomerRegister();
        Header header = new Header();
        postCustomerRegisterRequestBody.setHeader(header);
        Body body = new Body();
        Cliente cliente = new Cliente();
        Identificacion identificacion = new Identificacion();
        identificacion.setIdentificacion(documentNumber);
        identificacion.setTipoIdentificacion(documentType);
        cliente.setIdentificacion(identificacion);
        cliente.setTipoCliente(clientType);
        // A null mail leaves the correo field unset instead of sending null explicitly.
        if (mail != null) {
            cliente.setCorreo(mail);
        }
        Usuario usuario = new Usuario();
        // The same value fills both the password and its confirmation, so no mismatch can come
        // from this side.
        usuario.setContraseña(userPassword);
        usuario.setConfirmacionContraseña(userPassword);
        body.setUsuario(usuario);
        body.setCliente(cliente);
        // Both consent flags are always sent as true here, unlike the other requests, which pass
        // checkTc and checkTdp.
        body.setProteccionDatos(true);
        body.setTerminoCondiciones(true);
        // Requires validateCustomerOtp to have stored the token first, and the token must be all
        // digits. Integer.parseInt throws NumberFormatException on null or non-numeric text, so
        // calling this before OTP validation fails here, after the loading view is already
        // showing.
        body.setToken(Integer.parseInt(token));
        postCustomerRegisterRequestBody.setBody(body);
        viewModel.postCustomerRegister(postCustomerRegisterRequestBody, getBaseContext());
    }

    /**
     * Validates the customer's OTP (One-Time Password).
     * Displays a loading view and constructs a validation request with the provided OTP code.
     * Sends the validation request using the {@code postCustomerValidateOTP}  method from {@link Axa_ViewModel}.
     *
     * @param token The OTP token entered by the customer.
     */
    public void validateCustomerOtp(String token) {
        this.token = token;

        loadingView.showLoading();

        CustomerValidateOTPRequest customerValidateOtpRequest = new CustomerValidateOTPRequest();
        // Sends the same customerId field used by requestCustomerOtp. A sendOtp or verifyOtp call
        // in between rewrites it to the shorter "type-number" form.
        customerValidateOtpRequest.setCustomerID(customerId);
        customerValidateOtpRequest.setId(0);
        // Same fixed id and idNegocio pair as sendOtp and verifyOtp.
        customerValidateOtpRequest.setIdNegocio(1);
        customerValidateOtpRequest.setToken(this.token);

        viewModel.postCustomerValidateOTP(customerValidateOtpRequest, getBaseContext());
    }

    /**
     * Handles the results of various request validation scenarios during the registration or verification process.
     * This method listens for different events, triggers UI updates, and manages dialogs based on the result of requests.
     *
     * @param message The result message indicating the request's outcome (success, failure, error, etc.).
     */
    @Subscribe
    public void validateRequestResults(String message) {
        // Every event first queues a hide of the shared loading view on the main looper. Each
        // branch below still decides separately whether to show a dialog or start the next
        // request. Work queued on the same looper runs in posting order, so this hide runs before
        // any runnable a branch posts later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadingView.hideLoading();
            }
        });
        // Matching is by exact string equality. A result string that is renamed or respelled where
        // it is posted silently falls through every case and only triggers the hide above.
        switch (message) {
            case "REGISTRY_CUSTOMER_IS_REGISTERED":
            case "REGISTRY_CUSTOMER_CLIENT_DONT_FIND":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity;
                        mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.infoTitle), getString(StringIds.infoMessage), getString(StringIds.infoDetail),
                                getResources().getString(R.string.btn_alert), true, true);
                    }
                });
                break;
            case "POST_CREATE_NEW_USER_ERROR":
            case "POST_CREATE_NEW_USER_FAIL":
            case "POST_APPLICATIOND_NEW_USER_FAIL":
            case "POST_APPLICATIOND_NEW_USER_ERROR":
            case "PATCH_USER_ERROR ":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity;
                        mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialog(RegistryActivity.this, mainActivity, getString(StringIds.errorTitle), getString(StringIds.errorMessage), getString(StringIds.errorDetail),
                                getResources().getString(R.string.aceptar_dialog_button), true, true);
                    }
                });

            case "POST_NOTIFICATION_EMEIL_SUCCESS":
                loadingView.hideLoading();
                break;
            case "GET_ENROLLMENTS_NOT_REGISTRY":
                IdPersonFragment.hideLoading();
                showRegisterMessageFragment();
                break;
            case "REGISTRY_CUSTOMER_GETOTP_ERROR":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity;
                        mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.infoTitle), getString(StringIds.infoMessage), getString(StringIds.infoDetail),
                                getResources().getString(R.string.btn_alert), true, true);
                    }
                });
                break;
            case "GET_CLIENTS_ERROR":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity;
                        mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.infoTitle), getString(StringIds.infoMessage), getString(StringIds.infoDetail),
                                getResources().getString(R.string.btn_alert), true, true);
                    }
                });
                break;
            case "POST_NOTIFICATION_EMEIL_FAIL":
            case "POST_NOTIFICATION_EMEIL_ERROR":
                // Hide loading view and show an error message
                loadingView.hideLoading();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.infoTitle), getString(StringIds.errorMessage), "",
                                getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });
                break;
            // The fragment refresh runs on the UI thread. The loading view is hidden on the thread
            // that delivered the event.
            case "POTS_OTP_VERIFY_CELULAR_SUCCESS":
                loadingView.hideLoading();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Update the UI on the main thread
                        FormularyPasswordFragment.refreshLayout();
                    }
                });
                break;
            case "POST_APPLICATIOND_NEW_USER_SUCCESS":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Hide loading view and display success dialog
                        loadingView.hideLoading();
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", getBaseContext(), AnalyticsEvents.registerCompleted, null, userData);
                        DialogHelper.showRegistrationCompleteDialog(RegistryActivity.this, RegistryActivity.this);
                    }
                });
                break;
            case "GET_VAIDATE_EMAIL_SUCCESS":
                // Handle email validation success
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FormularyRegisterFragment.clearInputs();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.emailTitle), getString(StringIds.emailMessage), getString(StringIds.emailDetail),
                                getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_VALIDATEOTP_CODE_USED":
                // Handle case when OTP code is already used
                FormularyRegisterFragment.hideNextLoading();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(R.string.codigo_usado), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            case "POTS_OTP_CRENTIALS_SUCCESS":

                loadingView.hideLoading();
                // The fragment is switched to its OTP step first. showRegisterForm then hands this
                // activity to the cached form fragment.
                FormularyRegisterFragment.showOtpStep(this);
                showRegisterForm();
                break;
            case "POTS_OTP_CRENTIALS_CELULAR_SUCCESS":

                loadingView.hideLoading();
                // Same ordering as the email OTP case, on the password fragment.
                FormularyPasswordFragment.showOtpStep();
                showPasswordForm();
                break;
            case "REGISTRY_CUSTOMER_VALIDATEOTP_FAIL":
            case "REGISTRY_CUSTOMER_VALIDATEOTP_ERROR":
                // Handle OTP validation error
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FormularyRegisterFragment.showNotice();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                getString(StringIds.requestErrorMessage), getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });
                break;
            case "REGISTRY_CUSTOMER_REGISTER_ERROR_204":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> customerMap = new HashMap<>();
                        // This map is filled but never passed to tagEvent in this branch, so no
                        // analytics event is sent for a 204.
                        customerMap.put(AnalyticsEvents.answer, "Error registro usuario");
                        SetPasswordFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // Messages come from the JSON cached in preferences, with the bundled
                        // default string as fallback. This case reads key "204" of the
                        // "validate_pass" object. A document that fails to parse, or lacks the
                        // key, leaves the dialog message empty.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("validate_pass");
                            String errorMessageKey = "204";
                            message = metodoLogin.optString(errorMessageKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_REGISTER_ERROR":
            case "REGISTRY_CUSTOMER_REGISTER_FAIL":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> customerMap = new HashMap<>();
                        customerMap.put(AnalyticsEvents.answer, "Error registro usuario");
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", RegistryActivity.this, AnalyticsEvents.registerSideMenu, customerMap, userData);
                        SetPasswordFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // Same lookup as the 204 case, but under key "0" of "validate_pass". This
                        // branch is shared by the REGISTER_ERROR and REGISTER_FAIL results.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("validate_pass");
                            String errorMessageKey = "0";
                            message = metodoLogin.optString(errorMessageKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_REGISTER_ERROR_500":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> customerMap = new HashMap<>();
                        customerMap.put(AnalyticsEvents.answer, "Error registro usuario");
                        SetPasswordFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;

                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // Key "500" of "validate_pass". Only a JSONException is caught, and it
                        // leaves the message as the empty string shown in the dialog.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("validate_pass");
                            String errorMessageKey = "500";
                            message = metodoLogin.optString(errorMessageKey);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            // The fragment notice and the expiry dialog run together inside the posted runnable.
            case "REGISTRY_CUSTOMER_VALIDATEOTP_TOKEN_EXPI":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FormularyRegisterFragment.showNotice();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(StringIds.otpExpiredMessage), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            // The notice is shown before the dialog is queued. The dialog text comes from a
            // bundled string rather than the cached error messages.
            case "REGISTRY_CUSTOMER_GETOTP_BLOCK_MAX_TRIES":
                FormularyRegisterFragment.showNotice();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(StringIds.maxTriesMessage), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            case "GET_CLIENTS_SUCCESS":
                // Handle success for fetching client data
                showRegisterMessageFragment();
                break;
            case "GET_VAIDATE_EMAIL_SUCCESS_FALSE ":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Update the UI on the main thread
                        loadingView.hideLoading();
                        // The local shadows the email field, so the address comes from
                        // FormularyRegisterFragment.pendingEmail and the field set by setEmail is
                        // not changed. Only this "_FALSE" validation result leads to the OTP send;
                        // the plain success result clears the inputs and shows a dialog instead.
                        String email = FormularyRegisterFragment.pendingEmail;
                        sendOtp(email, "", "validar_correo");
                    }
                });
                break;
            case "REGISTRY_CUSTOMER_REGISTER_SUCCESS":
                // Tagged as a successful registration with the same event name the error branches
                // use, told apart only by the answer value.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        HashMap<String, Object> customerMap = new HashMap<>();
                        customerMap.put(AnalyticsEvents.answer, "Registro usuario exitoso");
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", RegistryActivity.this, AnalyticsEvents.registerSideMenu, customerMap, userData);
                        DialogHelper.showRegistrationSuccessDialog(RegistryActivity.this, mainActivity);
                    }
                });

                break;
            case "POST_CREATE_NEW_USER_SUCCESS":
                // Handle success for creating a new user
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Hide loading and show success dialog
                        loadingView.hideLoading();
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", getBaseContext(), AnalyticsEvents.registerCompleted, null, userData);
                        DialogHelper.showRegistrationCompleteDialog(RegistryActivity.this, RegistryActivity.this);
                    }
                });
                break;
            case "GET_ENROLLMENTS_SUCCESS_TERMINOS":
                // Handle success for fetching enrollment terms
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Hide loading and show completion dialog
                        loadingView.hideLoading();
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", getBaseContext(), AnalyticsEvents.registerCompleted, null, userData);
                        DialogHelper.showRegistrationCompleteDialog(RegistryActivity.this, RegistryActivity.this);
                    }
                });

                break;
            // On a terms-and-conditions failure of the user update, the flow retries through the
            // enrollment-terms lookup instead of showing an error.
            case "PATCH_USER_FAIL_TERMINOS_CONDICIONES":
                // Handle failure in terms and conditions acceptance
                fetchEnrollmentTerms();
                break;
            case "PATCH_USER_SUCCESS":
                // Handle success for user update
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        loadingView.hideLoading();
                        DialogHelper.showRegistrationCompleteDialog(RegistryActivity.this, RegistryActivity.this);
                    }
                });
                break;
            // Any other update failure falls back to the applications request. That request sends
            // a numeric document type id rather than the code.
            case "PATCH_USER_FAIL":
                // Handle failure for user update
                applyForUser();
                break;
            case "POST_NOTIFICATION_SMS_SUCCESS":
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();

                    }
                });
                break;
            case "REGISTRY_CUSTOMER_DATA_SUCCESS":
                // Handle success for fetching customer data
                showRegisterMessageFragment();
                break;
            case "REGISTRY_CUSTOMER_DATA_ERROR":
            // The three customer-data failures share one dialog that uses the bundled default text
            // directly, without the JSON lookup.
            case "REGISTRY_CUSTOMER_ERROR_400":
            case "REGISTRY_CUSTOMER_DATA_FAIL":
                // Handle error for fetching customer data
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity, getString(StringIds.defaultErrorMessages), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_ERROR_204":
                // Handle error fetching customer data with status 204
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // Customer-data errors read from the "get_data" section, key "204", not
                        // from "validate_pass".
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("get_data");
                            String errorMessageKey = "204";
                            message = metodoLogin.optString(errorMessageKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_ERROR_500":
                // Handle error fetching customer data with status 500
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // Key "500" of the "get_data" section.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("get_data");
                            String errorMessageKey = "500";
                            message = metodoLogin.optString(errorMessageKey);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "GET_LIST_DOCUMENT_SUCCESS":
                // Handle success for list document request
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The person type screen is only pushed once the document list has
                        // arrived. That keeps the initial loading view from initViews up until
                        // then.
                        showPersonTypeFragment();
                        loadingView.hideLoading();
                    }
                });
                break;
            case "GET_LIST_DOCUMENT_FAIL":
                // Handle failure for list document request
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialog(RegistryActivity.this, mainActivity, getString(StringIds.errorTitle), getString(StringIds.errorMessage), getString(StringIds.errorDetail),
                                getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });
                break;
            case "POTS_OTP_VERIFY_SUCCESS":
                // Handle success for OTP verification
                loadingView.hideLoading();
                // Runs synchronously on the delivering thread, like the hide just above.
                FormularyRegisterFragment.resetAndEnableNext();
                break;
            case "POTS_OTP_VERIFY_ERROR_EXPIRO ":
                // Handle OTP verification error due to expiration
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(R.string.token_expirado), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            case "POTS_OTP_VERIFY_CELULAR_ERROR_EXPIRO":
                // Handle mobile OTP verification error due to expiration
                loadingView.hideLoading();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(R.string.token_expirado), getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_VALIDATEOTP_INCORRECT_CODE":
                // Handle case when an incorrect OTP is entered
                FormularyRegisterFragment.showOtpError();
                // The error state is set at once. The dialog and the hiding of the next-button
                // loading are queued on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                getString(R.string.codigo_incorrecto), getResources().getString(R.string.aceptar_dialog_button), false, false);
                        FormularyRegisterFragment.hideNextLoading();
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_GETOPT_ERROR_500":
                // Handle error in OTP retrieval with status 500
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        FormularyRegisterFragment.showNotice();
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // OTP retrieval errors read key "500" of the "get_code" section.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("get_code");
                            String errorMessageKey = "500";
                            message = metodoLogin.optString(errorMessageKey);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            case "REGISTRY_CUSTOMER_VALIDATEOTP_500":
                // Handle error in OTP validation with status 500
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FormularyRegisterFragment.showNotice();
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // OTP validation errors read key "500" of the "validate_code" section.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("validate_code");
                            String errorMessageKey = "500";
                            message = metodoLogin.optString(errorMessageKey);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });

                break;
            // A validated OTP moves straight to the password step, and that step's
            // registerCustomer call later needs the token stored by validateCustomerOtp.
            case "REGISTRY_CUSTOMER_VALIDATEOTP_SUCCESS":
                showSetPasswordFragment();
                break;
            case "REGISTRY_CUSTOMER_REGISTER_USER_REGISTERED":
                // Handle case when the user is already registered
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> customerMap = new HashMap<>();
                        customerMap.put(AnalyticsEvents.answer, "Error registro usuario");
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", RegistryActivity.this, AnalyticsEvents.registerSideMenu, customerMap, userData);
                        FormularyRegisterFragment.showNotice();
                        SharedPreferences preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
                        // An already registered user reads key "2" of "validate_pass" and gets a
                        // plain message dialog, without the registration call option the other
                        // register errors offer.
                        String errorMessages = preferences.getString("ERROR_MENSSAGES_LIST", RegistryActivity.this.getString(StringIds.defaultErrorMessages));
                        String message = "";
                        try {
                            JSONObject errorMessageObject = new JSONObject(errorMessages);
                            JSONObject metodoLogin = errorMessageObject.optJSONObject("validate_pass");
                            String errorMessageKey = "2";
                            message = metodoLogin.optString(errorMessageKey);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialog(RegistryActivity.this, mainActivity,
                                message, getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });
                break;
            // A registration without an email does not fail the flow. It is tagged as an error for
            // analytics and then sends the user to the email step.
            case "REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL":
                // Handle registration without email: ask the user for one
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HashMap<String, Object> customerMap = new HashMap<>();
                        customerMap.put(AnalyticsEvents.answer, "Error registro usuario");
                        AnalyticsEvents.tagEvent(getFirebaseAnalytics(), "evt_register_customer", RegistryActivity.this, AnalyticsEvents.registerSideMenu, customerMap, userData);

                        showSetEmailFragment();
                    }
                });
                break;
            case "REGISTRY_CUSTOMER_REQUEST_OFF":
                // Handle a customer request that is switched off
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showMessageDialogWithRegistrationCall(RegistryActivity.this, mainActivity,
                                getString(StringIds.requestErrorMessage), getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });
                break;
            // An existing enrollment ends the flow with the info dialog. The fragment and the
            // activity loading views are both hidden before the dialog is queued.
            case "GET_ENROLLMENTS_SUCCESS_REGISTRY":
                IdPersonFragment.hideLoading();
                loadingView.hideLoading();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        IdPersonFragment.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.infoTitle), getString(StringIds.infoMessage), getString(StringIds.infoDetail),
                                getResources().getString(R.string.btn_alert), true, true);
                    }
                });
                break;
            case "GET_CLIENTS_FAIL":
                // Handle failure in fetching client data
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialog(RegistryActivity.this, mainActivity, getString(StringIds.errorTitle), getString(StringIds.errorMessage), getString(StringIds.errorDetail),
                                getResources().getString(R.string.aceptar_dialog_button), true, true);
                    }
                });
                break;
            // An empty enrollment list is not an error. The flow continues by looking the document
            // up in the clients service.
            case "GET_ENROLLMENTS_LIST_EMPETY":
                // Handle empty enrollment list
                loadingView.showLoading();
                fetchClients();
                break;
            case "GET_ENROLLMENTS_NOT_TERMINOS":
                // Handle enrollment without terms
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        // Same empty-title attempts dialog as the OTP attempt-limit cases.
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, "", getString(StringIds.attemptsMessage), "",
                                getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });
                break;
            case "GET_VAIDATE_CELULAR_SUCCESS":
                // Handle success in validating mobile number
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.hideLoading();
                        FormularyPasswordFragment.clearPhoneFields();
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, getString(StringIds.phoneTitle), getString(StringIds.phoneMessage), getString(StringIds.phoneDetail),
                                getResources().getString(R.string.aceptar_dialog_button), false, true);
                    }
                });
                break;
            case "GET_VAIDATE_CELULAR_SUCCESS_FALSE ":
                // Send the OTP to the entered mobile number
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Update the UI on the main thread
                        loadingView.hideLoading();
                        // The phone comes from FormularyPasswordFragment.confirmedPhoneNumber, not from
                        // cellPhoneNumber. The email argument is passed as an empty string because
                        // this OTP goes to the phone only.
                        String telefono = FormularyPasswordFragment.confirmedPhoneNumber;
                        sendOtp("", telefono, "validar_celuar");
                    }
                });
                break;
            // Both attempt-limit results share one dialog with an empty title and detail.
            case "POTS_OTP_CRENTIALS_ERROR_INTENTOS ":
            case "POTS_OTP_CRENTIALS_ERROR_INTENTOS_CELULAR":
                // Handle error when too many OTP send attempts were made
                loadingView.hideLoading();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RegistryActivity mainActivity = RegistryActivity.this;
                        DialogHelper.showInfoDialogWithoutCall(RegistryActivity.this, mainActivity, "", getString(StringIds.attemptsMessage), "",
                                getResources().getString(R.string.aceptar_dialog_button), false, false);
                    }
                });
                break;

        }
    }

    /**
     * Sets the user's cellphone number.
     *
     * @param userCellPhoneNumber The cellphone number entered by the user.
     */
    public void setCellPhoneNumber(String userCellPhoneNumber) {
        this.cellPhoneNumber = userCellPhoneNumber;
    }

    /**
     * Sets whether the user accepted the terms and conditions.
     *
     * @param accepted The acceptance flag.
     */
    public void setCheckTc(Boolean accepted) {
        this.checkTc = accepted;
    }

    /**
     * Sets whether the user accepted the data processing policy.
     *
     * @param accepted The acceptance flag.
     */
    public void setCheckTdp(Boolean accepted) {
        this.checkTdp = accepted;
    }

    /**
     * Sets the user's company name.
     *
     * @param userCompanyName The company name entered by the user.
     */
    public void setCompanyName(String userCompanyName) {
        this.companyName = userCompanyName;
    }
}
