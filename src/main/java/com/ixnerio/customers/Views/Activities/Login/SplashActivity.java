/*
 * Runs the app's launch sequence: it creates notification channels, asks for permissions, loads
 * Firebase Remote Config values into the "MyPrefsFile" preferences, checks the installed version
 * against the server, and then opens NewHomeActivity. Control moves through callbacks.
 * requestNotificationPermissions leads to onStoragePermissionGranted, which starts FRCHelper. Its
 * listener runs loadRemoteConfig, or goes straight to requestVersionValidation if it fails. The
 * version outcome arrives on the event bus in validateVersion, which either shows the update
 * layout or calls proceedAfterVersionCheck, and that opens home after a delay. On QA devices the
 * flow pauses until an environment is chosen from the spinner.
 */
package com.ixnerio.customers.Views.Activities.Login;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.resources.ItemIds;
import app.resources.LayoutIds;

import butterknife.ButterKnife;

import com.ixnerio.customers.Repository.Actions.AppActions;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.busValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.Autentication.postValidateVersion;
import com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory.ObjectGetInitialCharge;
import com.ixnerio.customers.Repository.Room.MainDataBase;
import com.ixnerio.customers.ViewModel.Axa_ViewModel;
import com.ixnerio.customers.Views.Util.UtilMessages;
import com.ixnerio.customers.Views.Util.enums.DialogButtonType;
import com.ixnerio.customers.Views.Util.AnalyticsTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.AppEnvironments;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.Views.Activities.BaseActivity;
import customers.ixnerio.com.core.Views.Interfaces.FRCInterface;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FRCHelper;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.NewHomeActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.apache.commons.io.FileUtils;

import logging.AppLogger;
import listeners.DialogActionListener;

/**
 * Receives event-bus results only between onResume and onPause, since that is the only span in
 * which it is registered as a subscriber.
 */
public class SplashActivity extends BaseActivity implements DialogActionListener, View.OnClickListener {


    /**
     * Points at the "MyPrefsFile" preferences file, where the remote-config values and endpoints
     * are saved. It is assigned both in onCreate and again in setupViewModelsAndChannels, before
     * any use.
     */
    private SharedPreferences prefs;
    public static boolean isRunning;

    private ImageView splashImage;
    private TextView titleText;
    private TextView subtitleText;

    // Update section
    private ConstraintLayout updateLayout;
    private TextView updateMessage;
    private Button acceptButton;

    // QA Devices section
    private LinearLayout environmentLayout;
    private Spinner environmentSpinner;
    private Button continueButton;

    private LogedUserData userData;
    private Axa_ViewModel axaViewModel;
    private FirebaseAuth firebaseAuth;
    private customers.ixnerio.com.core.ViewModel.Axa_ViewModel coreViewModel;
    /**
     * Used twice: as the delay before the splash image is hidden, and as the delay before
     * navigating home once the version check is done.
     */
    private final int delayMillis = 1500;
    private final int retryDelayMillis = 1500;
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Gson gson = new Gson();
    /**
     * Maps each environment name to its AppEnvironments endpoints. It is filled from
     * APP_ENVIRONMENTS, and its keys become the spinner items on QA devices.
     */
    private HashMap environmentsMap = new HashMap();
    /**
     * Maps device ANDROID_IDs parsed from QA_DEVICES. Only the presence of a key is checked, so
     * the mapped values are never read.
     */
    private HashMap qaDevicesMap = new HashMap();

    /**
     * Intent extra keys under which openHomeWithUser passes the user fields to NewHomeActivity.
     */
    private final String userIdKey = "id_usuario";
    private final String userNameKey = "name_usuario";
    private final String userEmailKey = "email_usuario";
    private final String userCodeKey = "codigo_usuario";

    private final String signInTag = "SignInActivity";

    /**
     * Handles the "invalidVersion" dialog action. A positive button opens the store listing, and
     * any other button closes this activity.
     */
    private DialogActionListener dialogListener = new DialogActionListener() {
        @Override
        public void onDialogButtonClicked(DialogButtonType buttonType, String actionId, String extra) {
            switch (actionId) {
                case "invalidVersion":
                    if (buttonType == DialogButtonType.POSITIVE) {
                        openStore();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    };

    /**
     * Waits 1500 ms on the main looper before restarting, so it can be called from any thread that
     * has a Context.
     */
    public static void restartApp(Context context) {
        // Delay the restart by 1500ms
        new Handler(Looper.getMainLooper()).postDelayed(() -> restartApplication(context), 1500); // 1500ms delay
    }

    @Override
    public void onDialogButtonClicked(DialogButtonType buttonType, String actionId, String extra) {
    }

    /**
     * Deletes the cache directory depth-first, including the directory itself. The boolean result
     * of deleteRecursively is ignored, so a partial deletion is not reported.
     */
    public void clearCache() {
        try {
            deleteRecursively(getCacheDir());
            Log.e("Borro cache", "cache borrar");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new single-thread executor because Room rejects database access on the main thread
     * by default. The call returns before the rows are deleted.
     */
    public void clearDatabase() {
        // Ejecuta la operación en un hilo de fondo
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Obtén la instancia de la base de datos
                MainDataBase db = MainDataBase.getInstance(getApplicationContext());
                db.getCustomerDao().deleteAll();
                Log.e("Borro DB", "Base de datos limpiada");

            }
        });

    }

    /**
     * Clears the same "MyPrefsFile" file that prefs points at. apply() writes to disk
     * asynchronously, and the in-memory values are cleared right away.
     */
    public void clearPreferences() {
        // Limpiar las SharedPreferences
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        sharedPreferences.edit().clear().apply(); // Elimina todas las preferencias
        Log.e("Borro preferencias", "preferencias");
    }

    /**
     * Deletes children before their parent, because File.delete only removes empty directories. It
     * stops and returns false at the first child that fails. A null argument, or a path that is
     * neither file nor directory (for example, one that does not exist), also returns false.
     */
    public boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        } else {
            return false;
        }
    }

    /**
     * Chooses the next step after Remote Config initialisation. On success the values are loaded;
     * on failure the config values are skipped and the version check runs with whatever endpoints
     * are already saved.
     */
    FRCInterface frcListener = new FRCInterface() {
        @Override
        public void onInitResult(boolean result) {
            if (result)
                loadRemoteConfig();
            else
                proceedAfterFrcFailure();
        }
    };

    public void initFrc() {
        FRCHelper frcHelper = new FRCHelper();
        frcHelper.init(frcListener);
    }


    /**
     * btn_update is the accept button of the update layout. It wipes the cache, the customer table
     * and the preferences before opening the store. btn_continue confirms the QA environment
     * choice.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ItemIds.btn_update) {
            clearCache();
            clearDatabase();
            clearPreferences();
            openStore();
        } else if (id == ItemIds.btn_continue) {
            applyEnvironmentSelection();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds and initialises an App instance by hand when none exists yet, so that later calls
        // relying on App.getInstance() have one.
        if (App.getInstance() == null) {
            App app = new App();
            app.setContext(this);
            app.onCreate();
        }

        firebaseAuth = FirebaseAuth.getInstance();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The FCM token is requested here and again in initialize. Each completion overwrites
        // FIREBASE_TOKEN in the default shared preferences, not in "MyPrefsFile".
        fetchFcmToken();
        setContentView(LayoutIds.activity_splash);
        ButterKnife.bind(this);

        // Initialize view references
        splashImage = findViewById(ItemIds.img_splash);
        titleText = findViewById(ItemIds.txt_title);
        subtitleText = findViewById(ItemIds.txt_subtitle);

        updateLayout = findViewById(ItemIds.layout_update);
        updateMessage = findViewById(ItemIds.txt_update_message);
        acceptButton = findViewById(ItemIds.btn_update);

        environmentLayout = findViewById(ItemIds.layout_environment);
        environmentSpinner = findViewById(ItemIds.spinner_environment);
        continueButton = findViewById(ItemIds.btn_continue);

        // Must run after the findViewById calls, because setupViewModelsAndChannels attaches click
        // listeners to acceptButton and continueButton.
        initialize();

    }

    /**
     * Records the splash-view analytics event with the user returned by TimeoutManager, and
     * registers channels "1" and "2" again with the same settings used in
     * setupViewModelsAndChannels. isRunning is cleared only after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        userData = TimeoutManager.getUserName(this);
        AnalyticsTracker.tagEvent(FirebaseAnalytics.getInstance(this), "evt_General_visited_view", this, AnalyticsTracker.SPLASH_VIEW, null, userData);
        NotificationChannel notificationChannel = new NotificationChannel("1", "Channel 1", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("This is push");
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);
        notificationChannel.setShowBadge(true);

        mNotifyMgr.createNotificationChannel(notificationChannel);
        NotificationChannel notificationChannel2 = new NotificationChannel("2", "Channel 2", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel2.setDescription("This is push");
        notificationChannel2.setLightColor(Color.BLUE);
        notificationChannel2.enableVibration(true);
        notificationChannel2.setShowBadge(true);

        mNotifyMgr.createNotificationChannel(notificationChannel2);
        super.onDestroy();
        isRunning = false;
    }

    private void initialize() {
        // Initialize ViewModels
        setupViewModelsAndChannels();
        fetchFcmToken();
    }

    /**
     * Creates both view models; the core one needs this activity as its context. It then resets
     * the current vehicle to null, registers notification channels "1" and "2", and sets the
     * session-timeout flag to false. requestNotificationPermissions is what starts the rest of the
     * launch sequence.
     */
    private void setupViewModelsAndChannels() {
        axaViewModel = new ViewModelProvider(this).get(Axa_ViewModel.class);
        coreViewModel = new ViewModelProvider(this).get(customers.ixnerio.com.core.ViewModel.Axa_ViewModel.class);
        coreViewModel.setContext(this);
        acceptButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        GeneralCore.setCurrentVehicule(this, null);
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        NotificationChannel notificationChannel = new NotificationChannel("1", "Channel 1", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.setDescription("This is push");
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);
        notificationChannel.setShowBadge(true);

        mNotifyMgr.createNotificationChannel(notificationChannel);
        NotificationChannel notificationChannel2 = new NotificationChannel("2", "Channel 2", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel2.setDescription("This is push");
        notificationChannel2.setLightColor(Color.BLUE);
        notificationChannel2.enableVibration(true);
        notificationChannel2.setShowBadge(true);

        mNotifyMgr.createNotificationChannel(notificationChannel2);
        // Either asks for storage permission or, when it is already granted, calls
        // onStoragePermissionGranted directly. In both cases the Remote Config step follows.
        requestNotificationPermissions();
        GeneralCore.saveShowTimeOutSession(this, false);
        Intent homeIntent = new Intent(this, NewHomeActivity.class);
        homeIntent.putExtra("callback", AppActions.getInstance());
        setContent(homeIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops event-bus delivery while paused, so version and initial-charge results posted in
        // that span do not reach this activity.
        com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 5 is the storage request. The flow continues whatever the grant result is.
        // Code 6, the notification request, is not acted on.
        if (requestCode == 5)
            onStoragePermissionGranted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for the busValidateVersion and String events handled by the @Subscribe methods
        // below.
        com.ixnerio.customers.Aplication.App.getInstance().getRepository().getEventBus().register(this);
        GeneralCore.hideSoftKeyboard(this);
    }

    public void loadRemoteConfig() {
        File pmms;
        File qmms;
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference().child("certificados/pmms");
        StorageReference storageRef2 = storage.getReference().child("certificados/qmms");
        File imagesDir = new File(getFilesDir() + ConstantListCore.ROOT_AXA_FOLDER);
        if (!imagesDir.exists()) {
            imagesDir.mkdirs();
        }
        pmms = new File(imagesDir, "pmms");
        qmms = new File(imagesDir, "qmms");

        // Downloads the two certificates only while getCertificates is empty. The second download
        // starts only after the first succeeds, and saving both ends in an app restart. The rest
        // of this method keeps running without waiting for the downloads.
        if (coreViewModel.getCertificates().size() == 0) {
            storageRef.getFile(pmms).addOnSuccessListener(
                    result -> downloadSecondCertificate(storageRef2, qmms, pmms, result)
            ).addOnFailureListener(SplashActivity::logPmmsCertificateError);

        }

        // A QA_DEVICES value of "0" skips parsing, so isQADevice stays false and the default
        // endpoints are used. Otherwise the value must be a JSON object whose keys are device
        // ANDROID_IDs.
        String qaDevices = FRCHelper.getParam("QA_DEVICES");

        Boolean isQADevice = false;
        String deviceId = Settings.Secure.getString(
                this.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        if (!qaDevices.equals("0")) {
            qaDevicesMap = gson.fromJson(qaDevices, qaDevicesMap.getClass());
            isQADevice = qaDevicesMap.containsKey(deviceId);
        }

        String tokenRequest = FRCHelper.getParam("TOKEN_REQUESTS");
        FRCHelper.salvarTokenRequests(prefs, tokenRequest);

        String ctaList = FRCHelper.getParam("CTA_LIST");
        FRCHelper.salvarCtaList(prefs, ctaList);

        String messagesErrorList = FRCHelper.getParam("REGISTRY_MENSSAGES_LIST");
        FRCHelper.salvarMessagesErrorList(prefs, messagesErrorList);

        String regexList = FRCHelper.getParam("REGEX_LIST");
        FRCHelper.salvarRegexPassword(prefs, regexList);

        String digitalFootPrintValidityDays = FRCHelper.getParam("DIGITAL_FOOTPRINT_VALIDITY");
        FRCHelper.salvarLimitDaysFingerprint(prefs, digitalFootPrintValidityDays);

        String conditions = FRCHelper.getParam("CONDITIONS");
        FRCHelper.salvarTermsConditions(prefs, conditions);

        String personalData = FRCHelper.getParam("PERSONAL_DATA");
        FRCHelper.salvarPersonalData(prefs, personalData);

        String ivaRenovacion = FRCHelper.getParam("IVA_RENOVACION");
        FRCHelper.salvarIVARenovacion(prefs, ivaRenovacion);

        String personalDataDownloadSoat = FRCHelper.getParam("PERSONAL_DATA_DOWNLOAD_SOAT");
        FRCHelper.salvarPersonalDataSoat(prefs, personalDataDownloadSoat);

        String conditionsDownloadSoat = FRCHelper.getParam("CONDITIONS_DOWNLOAD_SOAT");
        FRCHelper.salvarTermsConditionsSoat(prefs, conditionsDownloadSoat);

        String publicKey = FRCHelper.getParam("PUBLIC_KEY");
        FRCHelper.salvarPublicKey(prefs, publicKey);


        String urlMedicalDirectory = FRCHelper.getParam("URL_MEDICAL_DIRECTORY");
        JsonParser parser = new JsonParser();
        // URL_MEDICAL_DIRECTORY must be a JSON object with string fields url_manual and
        // url_provider. The cast and getAsString throw on any other shape.
        JsonObject objJSON = (JsonObject) parser.parse(urlMedicalDirectory);
        FRCHelper.salvarUrlUserManual(prefs, objJSON.get("url_manual").getAsString());
        FRCHelper.salvarUrlMedicalDirectoryShare(prefs, objJSON.get("url_provider").getAsString());

        String dontRequireAuthServices = FRCHelper.getParam("DONT_REQUIRE_AUTH_SERVICES");
        FRCHelper.salvarDontRequireAuthServices(prefs, dontRequireAuthServices);

        String default_regexLongitudePassword = FRCHelper.getParam("REGEX_LONGITUDE_PASSWORD");
        FRCHelper.salvarCaracteresPassword(prefs, default_regexLongitudePassword);

        String consumerOmbudsman = FRCHelper.getParam("CONSUMER_OMBUDSMAN");
        String consumerEMail = FRCHelper.getParam("EMAIL_CONSUMER");
        String consumerTelephone = FRCHelper.getParam("PHONE_CONSUMER");
        String ctaListHealth = FRCHelper.getParam("CONTENT_HEALTH");
        FRCHelper.salvarCtaList(prefs, ctaListHealth);
        FRCHelper.salvarConsumerText(prefs, consumerOmbudsman, consumerEMail, consumerTelephone);

        //templates
        String template_OTP = FRCHelper.getParam("TEMPLATE_OTP");
        FRCHelper.salvarTemplate_otp(prefs, template_OTP);
        String template_emeil_update_user = FRCHelper.getParam("TEMPLATE_EMEIL_UPDATE_USER");
        FRCHelper.salvartemplate_emeil_update_user(prefs, template_emeil_update_user);

        //mostrar dialogo registro
        boolean mostrar_dialog_registro = FRCHelper.getParamBolean("MOSTAR_DIALOG_REGISTRO");
        FRCHelper.salvarMostarDialogRegistro(prefs, mostrar_dialog_registro);

        //boton prima
        boolean mostrar_btn_prima_beneficiario = FRCHelper.getParamBolean("MOSTRAS_BTN_PRIMA_BENEFICIARIO");
        FRCHelper.salvarMostarPrimaBeneficiario(prefs, mostrar_btn_prima_beneficiario);

        //ctaList_autorizations_time_messages
        String ctaListAutorizationsTimeMessages = FRCHelper.getParam("AUTHORIZATIONS_TIME_MESSAGES");
        FRCHelper.salvarCtaList_autorizations_time_messages(prefs, ctaListAutorizationsTimeMessages);


        String messageConfirmAppointment = FRCHelper.getParam("MESSAGE_APPOINTMENT");
        FRCHelper.salvarMessage_confirm_appointment(prefs, messageConfirmAppointment);

        //app environments
        String appEnvironments = FRCHelper.getParam("APP_ENVIRONMENTS");

        // An APP_ENVIRONMENTS value of "P" leaves environmentsMap as it was, which is empty on
        // first use. In that case the QA spinner has no items and applyEnvironmentSelection falls
        // back to the default endpoints.
        if (!appEnvironments.equals("P")) {
            environmentsMap = gson.fromJson(appEnvironments, new TypeToken<HashMap<String, AppEnvironments>>() {
            }.getType());
        }

        // QA devices stop here until the user presses btn_continue. Other devices save the default
        // endpoint set and go straight to the version check.
        if (isQADevice) {
            populateEnvironmentSpinner();
        } else {
            FRCHelper.salvarEndPoints(prefs, ConstantListCore.SERVIDOR_ENUSO, ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS, ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS, ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
            requestVersionValidation();
        }

        String banner = FRCHelper.getParam("BANNER");
        // A BANNER value equal to "BANNER" skips banner parsing. Otherwise it must be a JSON array
        // of BannerOption, and a null parse result is not saved.
        if (!banner.equals("BANNER")) {
            ArrayList options = gson.fromJson(banner, new TypeToken<ArrayList<BannerOption>>() {
            }.getType());
            if (options != null) {
                GeneralCore.saveBannerOptions(this, options);
            }
        }

    }

    /**
     * Runs only after the pmms file has been downloaded. A failure here is only logged, so nothing
     * is inserted and no restart happens.
     */
    private void downloadSecondCertificate(StorageReference storageRef, File qmms, File pmms, FileDownloadTask.TaskSnapshot task) {
        storageRef.getFile(qmms).addOnSuccessListener(
                result -> saveCertificates(pmms, qmms, result)
        ).addOnFailureListener(SplashActivity::logCertificateError);
    }

    /**
     * Stores pmms under id 0 and qmms under id 1, deletes the downloaded files, and restarts the
     * process.
     */
    private void saveCertificates(File pmms, File qmms, FileDownloadTask.TaskSnapshot task) {
        List<Certificates> certificates = new ArrayList<>();
        Certificates pmmsCertificate = new Certificates();
        Certificates qmmsCertificate = new Certificates();
        pmmsCertificate.id = 0;
        qmmsCertificate.id = 1;
        try {
            pmmsCertificate.certificate = FileUtils.readFileToByteArray(pmms);
            qmmsCertificate.certificate = FileUtils.readFileToByteArray(qmms);
        } catch (IOException e) {
            // After a read error both entries are still inserted, with the unread certificate
            // bytes left unassigned.
            AppLogger.e("firebase ", "file not created " + e);
        }
        certificates.add(pmmsCertificate);
        certificates.add(qmmsCertificate);
        coreViewModel.insertCertificates(certificates);
        pmms.delete();
        qmms.delete();

        // The restart comes 1500 ms later, which lets insertCertificates be issued first.
        restartApp(this);
    }

    private static void logCertificateError(Exception e) {
        AppLogger.e("firebase ", ";qmms file not created  created " + e);
    }

    private static void logPmmsCertificateError(Exception e) {
        AppLogger.e("firebase ", ";pmms file not created  created " + e);
    }

    /**
     * makeRestartActivityTask starts the launcher activity as the root of a cleared task. exit(0)
     * then ends the process, so all in-memory state, including the App instance, is rebuilt on the
     * next launch.
     */
    private static void restartApplication(Context context) {
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(Intent.makeRestartActivityTask(mStartActivity.getComponent()));
        Runtime.getRuntime().exit(0);
    }

    /**
     * Endpoints are not saved on this path, so the version request uses whatever endpoints were
     * stored earlier.
     */
    private void proceedAfterFrcFailure() {
        requestVersionValidation();
    }

    /**
     * Starts the initial-charge request with organization and directory id 1, then navigates home
     * after delayMillis. Navigation does not wait for the initial-charge result.
     */
    private void proceedAfterVersionCheck() {
        ObjectGetInitialCharge objectGetInitialCharge = new ObjectGetInitialCharge();
        objectGetInitialCharge.organizationId = 1;
        objectGetInitialCharge.directoryId = 1;
        requestInitialCharge(objectGetInitialCharge);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                String phone = prefs.getString("phone", null);
                String primeraVez = prefs.getString("primeraVez", null);
                // Clears the stored signature data before leaving for home; phone and primeraVez
                // are read but not used afterwards.
                GeneralCore.clearFirmaFromSalt(SplashActivity.this);
                goToHome();
            }
        }, delayMillis);
    }

    private void openStore() {
        String packageName = getPackageName();

        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));

        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

        }

    }

    /**
     * Spinner items are the keys of environmentsMap in that map's iteration order. The environment
     * section stays hidden until this runs.
     */
    private void populateEnvironmentSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new ArrayList<String>(environmentsMap.keySet()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        environmentSpinner.setAdapter(adapter);
        environmentLayout.setVisibility(View.VISIBLE);

    }

    private void applyEnvironmentSelection() {
        environmentLayout.setVisibility(View.GONE);
        // When environmentsMap is empty the spinner has no items and getSelectedItem returns null,
        // so the default endpoints are saved instead, as for any other device.
        Object selectedItem = environmentSpinner.getSelectedItem();
        if (selectedItem == null) {
            FRCHelper.salvarEndPoints(prefs, ConstantListCore.SERVIDOR_ENUSO, ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS, ConstantListCore.SERVIDOR_NO_CERTIFICADO_PMMS, ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
            requestVersionValidation();
            return;
        }
        String environment = selectedItem.toString();

        // The selected key comes from environmentsMap.keySet(), so the lookup finds an entry. Its
        // four servers are saved in the same order used for the defaults: id, OTP server, server
        // without certificate, server with certificate.
        AppEnvironments appEnvironment = ((AppEnvironments) environmentsMap.get(environment));
        FRCHelper.salvarEndPoints(prefs, ((AppEnvironments) environmentsMap.get(environment)).id, ((AppEnvironments) environmentsMap.get(environment)).otpServer, ((AppEnvironments) environmentsMap.get(environment)).noCertificateServer, ((AppEnvironments) environmentsMap.get(environment)).certificateServer);
        // Hands the updated preferences to the view model before the version request, so the
        // request can use the endpoints just chosen.
        axaViewModel.swapPrefs(prefs);
        requestVersionValidation();
    }

    /**
     * Passes empty strings for all four user fields.
     */
    public void goToHome() {
        openHomeWithUser("", "", "", "");
        finish();
    }

    /**
     * Starts the Remote Config step, hides the splash image after delayMillis, and logs out any
     * stored user session. The logout runs right away, before Remote Config answers.
     */
    public void onStoragePermissionGranted() {
        initFrc();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                splashImage.setVisibility(View.GONE);
            }
        }, delayMillis);

        // Version validation is requested by the FRC listener on failure, and on success for
        // non-QA devices, or after the environment is chosen on QA devices.
        TimeoutManager.logoutUser(this);

    }

    /**
     * "POST_INITIAL_CHARGE_FAIL" is the response name passed for the failure case.
     * validateInitialCharge receives both outcomes.
     */
    private void requestInitialCharge(ObjectGetInitialCharge objectGetInitialCharge) {
        axaViewModel.requestInitialCharge(objectGetInitialCharge, this, "POST_INITIAL_CHARGE_FAIL");
    }

    // Obtiene el token de FCM y lo guarda en las preferencias
    private void fetchFcmToken() {
        // The token goes to the default shared preferences under FIREBASE_TOKEN. A failed task is
        // only logged and leaves any earlier token in place.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    AppLogger.e("Fetching FCM registration token failed:" + task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                preferences.edit().putString("FIREBASE_TOKEN", token).apply();
            }
        });
    }

    // Metodo para solicitar validación de version de la app
    private void requestVersionValidation() {
        // Sends fixed values 1 and 2 for business id and operating system. The flow continues in
        // validateVersion, the bus subscriber for busValidateVersion.
        postValidateVersion postValidateVersion = new postValidateVersion();
        postValidateVersion.idNegocio = 1;
        postValidateVersion.operatingSystem = 2;

        axaViewModel.validateVersion(postValidateVersion);
    }

    @Subscribe
    public void validateInitialCharge(String response) {

        switch (response) {
            case "POST_INITIAL_CHARGE_SUCCESS":

                break;
            case "POST_INITIAL_CHARGE_FAIL":

                break;
        }

    }

    @Subscribe
    public void validateVersion(busValidateVersion busValidateVersion) {

        switch (busValidateVersion.responseCode) {
            case "VERSION_VALIDATE_FAIL":
                proceedAfterVersionCheck();
                break;
            case "VERSION_VALIDATE_SUCCES":
                String versionApp = UtilMessages.getVersionName(this, this);
                String dialogMessage = "Actualiza tu app \nAXA COLPATRIA y disfruta de los servicios que tenemos para ti.";
                // The installed and server version strings each need at least three dot-separated
                // integer parts. Integer.parseInt or the array index throws otherwise.
                String arrayAppVersion[] = versionApp.split("\\.");
                int localMajorVersion = Integer.parseInt(arrayAppVersion[0]);
                int localMinorVersion = Integer.parseInt(arrayAppVersion[1]);
                int localPatchVersion = Integer.parseInt(arrayAppVersion[2]);

                String arrayOSVersion[] = busValidateVersion.response.osVersion.split("\\.");
                int osMajorVersion = Integer.parseInt(arrayOSVersion[0]);
                int osMinorVersion = Integer.parseInt(arrayOSVersion[1]);
                int osPatchVersion = Integer.parseInt(arrayOSVersion[2]);
                // The update is shown only when the server version is newer and mandatoryUpdate is
                // true. For example, with local 3.2.1: server 3.3.0 has equal major and minor 3 >
                // 2, so the update shows. Server 3.1.9 has minor 1 < 2, so the flow proceeds.
                // Server 4.0.0 with mandatoryUpdate false also proceeds.
                if (osMajorVersion > localMajorVersion && busValidateVersion.response.mandatoryUpdate) {
                    showUpdateDialog(busValidateVersion.response.osVersion, dialogMessage);
                } else if (osMajorVersion == localMajorVersion && osMinorVersion > localMinorVersion && busValidateVersion.response.mandatoryUpdate) {
                    showUpdateDialog(busValidateVersion.response.osVersion, dialogMessage);
                } else if (osMajorVersion == localMajorVersion && osMinorVersion == localMinorVersion && osPatchVersion > localPatchVersion && busValidateVersion.response.mandatoryUpdate) {
                    showUpdateDialog(busValidateVersion.response.osVersion, dialogMessage);
                } else {
                    proceedAfterVersionCheck();
                }
                break;
            case "VERSION_VALIDATE_ERROR":
                proceedAfterVersionCheck();
                break;
        }

    }

    /**
     * Shows the server and installed versions and puts the message into subtitleText. The flow
     * stops here until btn_update sends the user to the store.
     */
    private void showUpdateDialog(String serverVersion, String title) {

        String versionMessage = "Versión disponible: " + serverVersion + "\nTu versión actual: " + UtilMessages.getVersionName(this, this);
        updateMessage.setText(versionMessage);

        subtitleText.setText(title);

        updateLayout.setVisibility(View.VISIBLE);
    }

    public void openHomeWithUser(String userId, String userName, String userEmail, String userCode) {
        // finish() is called before starting NewHomeActivity; the start still goes ahead because
        // the activity is only marked to close. goToHome also calls finish() afterwards.
        finish();
        Intent homeIntent = new Intent(this, NewHomeActivity.class);
        homeIntent.putExtra("callback", AppActions.getInstance());
        homeIntent.putExtra(userIdKey, userId);
        homeIntent.putExtra(userNameKey, userName);
        homeIntent.putExtra(userEmailKey, userEmail);
        homeIntent.putExtra(userCodeKey, userCode);
        startActivity(homeIntent);
        Log.d("SplashActivity", "onCreate: " + this + ", Intent: " + getIntent().toString());

    }

    /**
     * On Android 13 and later the notification permission is requested if missing. Its result is
     * not awaited, and the storage check runs right after it.
     */
    public void requestNotificationPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 6);
            }
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
        else
            onStoragePermissionGranted();
    }



}
