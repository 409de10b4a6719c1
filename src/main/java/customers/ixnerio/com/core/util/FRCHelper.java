/*
 * Bridges Firebase Remote Config and SharedPreferences. init fetches and activates the parameters,
 * and its listener reports the outcome. Values read with getParam or getParamBolean before that
 * come from the previous activation or the defaults, so fresh reads belong after onInitResult.
 * Each salvar method writes under fixed keys through apply: the new value is visible in memory at
 * once while the disk write happens in the background.
 */
package customers.ixnerio.com.core.util;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import customers.ixnerio.com.core.Views.Interfaces.FRCInterface;

import logging.AppLogger;

/**
 * Firebase Remote Config access: init fetches and activates the parameters, getParam and
 * getParamBolean read them, and the salvar* methods copy them into the given preferences under
 * the keys the screens read.
 */
public class FRCHelper {

    /**
     * Fetches and activates the parameters. The listener gets true when the fetch succeeded, so
     * the activated values can be read, and false when it failed.
     */
    public void init(final FRCInterface frcInterface) {
        // The task's Boolean result, which tells whether newly fetched values were activated,
        // isn't read; only the task's success decides what the listener gets.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // Only failures are logged, and the listener is called in both cases, so the
                // caller always gets a result.
                if (!task.isSuccessful()) {
                    AppLogger.error(task.getException(), "FRCHelper: fetchAndActivate failed");
                }
                frcInterface.onInitResult(task.isSuccessful());
            }
        });
    }

    public static String getParam(String key) {
        // Returns the activated string for key. When the key has neither a fetched nor a default
        // value, Remote Config returns its own static default rather than null.
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static boolean getParamBolean(String key) {
        // Boolean counterpart of getParam; a key with no value reads as false.
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    private static void putString(SharedPreferences prefs, String key, String value) {
        // Each call opens its own editor for a single key; apply returns no result and can't
        // report a failed disk write.
        prefs.edit().putString(key, value).apply();
    }

    private static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The environment's hosts. Requests read "SERVIDOR_CERTIFICADO" and "SERVIDOR_NO_CERTIFICADO";
     * the environment id and the OTP host are kept for reference.
     */
    public static void salvarEndPoints(SharedPreferences prefs, String id, String otpServer, String noCertificateServer, String certificateServer) {
        // All four keys go through one editor and one apply, so the certified and non-certified
        // hosts are always updated together.
        prefs.edit()
                .putString("SERVIDOR_ENUSO", id)
                .putString("SERVIDOR_OTP", otpServer)
                .putString("SERVIDOR_NO_CERTIFICADO", noCertificateServer)
                .putString("SERVIDOR_CERTIFICADO", certificateServer)
                .apply();
    }

    /** JSON {"token_request_auth_qa", "token_request_auth_prod"}, read by AuthTokenUtil. */
    public static void salvarTokenRequests(SharedPreferences prefs, String tokenRequests) {
        // Stored as the raw JSON text; nothing is parsed here, so a malformed value only shows up
        // when it is read.
        putString(prefs, "TOKEN_REQUESTS_PREFE", tokenRequests);
    }

    /** JSON of phone numbers (CTA_247, CTA_REGISTER_MODULE, CTA_SOAT) read by the call dialogs. */
    public static void salvarCtaList(SharedPreferences prefs, String ctaList) {
        putString(prefs, "CTA_LIST_PREF", ctaList);
    }

    /** JSON of error texts by service and code, read by RegistryActivity, LogInActivity, EditProfileActivity. */
    public static void salvarMessagesErrorList(SharedPreferences prefs, String messagesErrorList) {
        putString(prefs, "ERROR_MENSSAGES_LIST", messagesErrorList);
    }

    /** JSON {"REGEX_PASSWORD", "REGEX_LONGITUDE"}, read by the password screens. */
    public static void salvarRegexPassword(SharedPreferences prefs, String regexList) {
        putString(prefs, "REGEX_PASSWORD_PREF", regexList);
    }

    public static void salvarCaracteresPassword(SharedPreferences prefs, String regexLongitudePassword) {
        // Stores the length rule under its own key, separate from the JSON saved by
        // salvarRegexPassword.
        putString(prefs, "REGEX_LONGITUDE_PASSWORD_PREF", regexLongitudePassword);
    }

    /** JSON {"days"}, read by LogInFragment. */
    public static void salvarLimitDaysFingerprint(SharedPreferences prefs, String limitDays) {
        putString(prefs, "FINGERPRINT_LIMIT_DAYS_PREF", limitDays);
    }

    /** HTML shown by the terms screens. */
    public static void salvarTermsConditions(SharedPreferences prefs, String conditions) {
        putString(prefs, "TERMS_CONDITIONS_PREF", conditions);
    }

    /** HTML shown by PersonalDataConditionsFragment. */
    public static void salvarPersonalData(SharedPreferences prefs, String personalData) {
        putString(prefs, "PERSONAL_DATA_PREF", personalData);
    }

    /** JSON {"iva"}, read by SoatActivity. */
    public static void salvarIVARenovacion(SharedPreferences prefs, String ivaRenovacion) {
        putString(prefs, "IVA_RENOVACION", ivaRenovacion);
    }

    public static void salvarPersonalDataSoat(SharedPreferences prefs, String personalData) {
        // PersonalDataConditionsFragment reads this key when built with soat true and
        // PERSONAL_DATA_PREF otherwise, so the two texts never overwrite each other.
        putString(prefs, "PERSONAL_DATA_SOAT_PREF", personalData);
    }

    public static void salvarTermsConditionsSoat(SharedPreferences prefs, String conditions) {
        // TermsAndConditionsFragment reads this key when built with soat true and
        // TERMS_CONDITIONS_PREF otherwise, keeping the SOAT and general terms apart.
        putString(prefs, "TERMS_CONDITIONS_SOAT_PREF", conditions);
    }

    /** RSA public key (Base64 of the X.509 SubjectPublicKeyInfo DER) the requests are encrypted with. */
    public static void salvarPublicKey(SharedPreferences prefs, String publicKey) {
        // Stored as given; decoding it into a key is left to the code that reads PUBLIC_KEY_PREF.
        putString(prefs, "PUBLIC_KEY_PREF", publicKey);
    }

    /** Prefix of the plan manuals, read by DetailsPlanActivity and WebViewFragment. */
    public static void salvarUrlUserManual(SharedPreferences prefs, String url) {
        // Unlike the other keys these are lowercase, so readers must use exactly url_manual and
        // url_provider.
        putString(prefs, "url_manual", url);
    }

    /** Prefix of a shared provider link, read by DirectoryResultsAdapter. */
    public static void salvarUrlMedicalDirectoryShare(SharedPreferences prefs, String url) {
        putString(prefs, "url_provider", url);
    }

    /** JSON NotRequireAuthInfo {"message", "subtitle", "body": [{"title", "description"}]}. */
    public static void salvarDontRequireAuthServices(SharedPreferences prefs, String dontRequireAuthServices) {
        putString(prefs, "DONT_REQUIRE_AUTH_SERVICES_PREF", dontRequireAuthServices);
    }

    /** Ombudsman text with the EMAIL_CONSUMER and PHONE_CONSUMER placeholders, read by LateralMenuFragment. */
    public static void salvarConsumerText(SharedPreferences prefs, String consumerOmbudsman, String email, String phone) {
        // The text and both placeholder values are written in one apply, so the text is never read
        // alongside placeholder values from an earlier save.
        prefs.edit()
                .putString("CONSUMER_OMBUDSMAN", consumerOmbudsman)
                .putString("EMAIL_CONSUMER", email)
                .putString("PHONE_CONSUMER", phone)
                .apply();
    }

    public static void salvarTemplate_otp(SharedPreferences prefs, String template) {
        putString(prefs, "TEMPLATE_OTP_PREF", template);
    }

    public static void salvartemplate_emeil_update_user(SharedPreferences prefs, String template) {
        putString(prefs, "TEMPLATE_EMEIL_UPDATE_USER_PREF", template);
    }

    public static void salvarMostarDialogRegistro(SharedPreferences prefs, boolean mostrar) {
        // Stored as a boolean, as are the other flags below, so readers must use getBoolean;
        // getString on one of these keys throws ClassCastException.
        putBoolean(prefs, "MOSTAR_DIALOG_REGISTRO_PREF", mostrar);
    }

    public static void salvarMostarPrimaBeneficiario(SharedPreferences prefs, boolean mostrar) {
        putBoolean(prefs, "MOSTRAR_BTN_PRIMA_BENEFICIARIO_PREF", mostrar);
    }

    /** JSON of handling times by authorization type, read by ThirdFormFragment. */
    public static void salvarCtaList_autorizations_time_messages(SharedPreferences prefs, String messages) {
        // Its key extends CTA_LIST_PREF's name but is a separate entry, so salvarCtaList and this
        // method never overwrite each other.
        putString(prefs, "CTA_LIST_PREF_AUTHORIZATIONS_TIME_MESSAGES", messages);
    }

    /** JSON {"title", "description"}, read by AppointmentConfirmationFragment. */
    public static void salvarMessage_confirm_appointment(SharedPreferences prefs, String message) {
        putString(prefs, "PREF_MESSAGE_CONFIRM_APPOINTMENT", message);
    }

    /** Whether the first-use dialog is still to be shown, read by ContentFragment. */
    public static void salvarBanderaFirstUse(SharedPreferences prefs, boolean firstUse) {
        putBoolean(prefs, "FIRST_USE_PREF", firstUse);
    }
}
