/*
 * Holds the app-wide state kept between screens in one private SharedPreferences file, plus
 * stateless helpers. Every stored value passes through the private put and get helpers: strings as
 * they are, objects as Gson JSON, and a missing key reads back as "" for strings or null for
 * objects. Writes use apply, so they reach the disk in the background but later reads in the same
 * process see them at once. The encryption helpers read from the same file: the RSA public key
 * copied there elsewhere, and an AES key generated on first use.
 */
package customers.ixnerio.com.core.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import analytics.events.ServiceOptions;
import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse.FileCancelResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse.FileGetResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse.GetAssistanceByIdResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse.GetStepStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse.RuleEngineResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceResponse.UpdateAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.NewGetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.MsgRsHdr;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Notification;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Paso;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Banner.BannerOption;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.RecentActivity;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse.CustomerAPIResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpCredentialsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Results;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.NotRequireAuthInfo;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.Views.Interfaces.DialogWindowInterface;
import customers.ixnerio.com.core.Views.Interfaces.OnInternetDateUpdate;

import logging.AppLogger;

import org.json.JSONException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;

/**
 * Static helpers shared by the modules: the data kept in the "MyPrefsFile" preferences between
 * a request and the screen that shows its result (objects are stored as Gson JSON), session
 * flags, keyboard, dialogs, dates, text formatting, hashing, encoding and encryption.
 */
public abstract class GeneralCore {

    /**
     * Every accessor shares this file name; changing it leaves everything already stored on
     * devices unreachable.
     */
    private static final String PREFS_NAME = "MyPrefsFile";
    /**
     * A single Gson instance serves all the static methods; Gson is thread-safe, so any thread may
     * use it.
     */
    private static final Gson gson = new Gson();

    //region Llaves de preferencias
    private static final String TREQUEST = "TREQUEST_PREF";
    /**
     * Like every key in this region, its text is what the file stores the value under, so renaming
     * one loses the value written before.
     */
    private static final String FIRMA_FROM_SALT = "FIRMA_FROM_SALT_PREF";
    private static final String USER_LOGIN_DATA = "USER_LOGIN_DATA_PREF";
    private static final String AES_KEY = "AES_KEY_PREF";
    private static final String UNIQUE_ID = "UNIQUE_ID_PREF";
    private static final String LLAMADO_GET_NOTIFICATIONS = "LLAMADO_GET_NOTIFICATIONS_PREF";
    private static final String SHOW_ERROR_RENOVACION = "SHOW_ERROR_RENOVACION_PREF";
    private static final String SHOW_TIMEOUT_SESSION = "SHOW_TIMEOUT_SESSION_PREF";
    private static final String CURRENT_ACTIVITY = "CURRENT_ACTIVITY_PREF";
    private static final String CURRENT_VEHICLE = "CURRENT_VEHICLE_PREF";
    private static final String FORM_PHONE = "FORM_PHONE_PREF";
    private static final String LAST_LOCATION = "LAST_LOCATION_PREF";
    private static final String RECENT_ACTIVITIES = "RECENT_ACTIVITIES_PREF";
    private static final String BANNER_OPTIONS = "BANNER_OPTIONS_PREF";
    private static final String LIST_AUTOS_INSURANCE = "LIST_AUTOS_INSURANCE_PREF";
    private static final String LIST_ASSISTANCES = "LIST_ASSISTANCES_PREF";
    private static final String ASSISTANCE_BY_ID = "ASSISTANCE_BY_ID_PREF";
    private static final String STEP_STATUS = "STEP_STATUS_PREF";
    private static final String FILE_GET = "FILE_GET_PREF";
    private static final String FILE_CANCEL = "FILE_CANCEL_PREF";
    private static final String RULES_ENGINE = "RULES_ENGINE_PREF";
    private static final String UPDATE_ASSISTANCE = "UPDATE_ASSISTANCE_PREF";
    private static final String LIST_CLAIMS = "LIST_CLAIMS_PREF";
    private static final String ENEP_CLAIMS = "ENEP_CLAIMS_PREF";
    private static final String LAST_CLAIM_ID = "LAST_CLAIM_ID_PREF";
    private static final String POST_SESSION = "POST_SESSION_PREF";
    private static final String URL_POLIZA = "URL_POLIZA_PREF";
    private static final String LISTA_POLIZAS = "LISTA_POLIZAS_PREF";
    private static final String LISTA_CITAS = "LISTA_CITAS_PREF";
    private static final String NOTIFICATIONS_LIST = "NOTIFICATIONS_LIST_PREF";
    private static final String POLICY_QUOTATION = "POLICY_QUOTATION_PREF";
    /** Read directly by ProductGroupAdapter. */
    private static final String PRODUCT_ACTIVE_LIST = "PRODUCT_ACTIVO_LIST_PREF";
    /** Read directly by StepOneFragment as a list of CityEntry. */
    private static final String NEW_CITIES_LIST = "citiesListPref";
    /**
     * Separate from NEW_CITIES_LIST: the two city lists are stored independently, and
     * clearCitiesList removes only NEW_CITIES_LIST.
     */
    private static final String CITIES_LIST = "CITIES_LIST_PREF";
    private static final String CUSTOMER_DATA = "CUSTOMER_DATA_PREF";
    private static final String ENROLLMENTS = "ENROLLMENTS_PREF";
    private static final String OTP = "OTP_PREF";
    private static final String LIST_DOCUMENT = "LIST_DOCUMENT_PREF";
    private static final String CERTIFICATION = "CERTIFICATION_PREF";
    private static final String CERTIFICATION_AFILIACION = "CERTIFICATION_AFILIACION_PREF";
    private static final String AUTHORIZATIONS_TYPES = "AUTHORIZATIONS_TYPES_PREF";
    private static final String AUTHORIZATION_CASE = "AUTHORIZATION_CASE_PREF";
    private static final String BENEFICIARIES_LABORATORY_RESULTS = "BENEFICIARIES_LABORATORY_RESULTS_PREF";
    private static final String BENEFICIARY_PLANS = "BENEFICIARY_PLANS_PREF";
    private static final String HISTORICAL_AUTHORIZATIONS = "HISTORICAL_AUTHORIZATIONS_PREF";
    private static final String HISTORICAL_AUTHORIZATIONS_ID = "HISTORICAL_AUTHORIZATIONS_ID_PREF";
    private static final String LABORATORY_RESULTS = "LABORATORY_RESULTS_PREF";
    private static final String EMAIL_LABORATORY_RESULT = "EMAIL_LABORATORY_RESULT_PREF";
    private static final String OBFUSCATE_EMAIL_LABORATORY_RESULT = "OBFUSCATE_EMAIL_LABORATORY_RESULT_PREF";
    private static final String ORDER_LABORATORY_RESULT = "ORDER_LABORATORY_RESULT_PREF";
    private static final String URL_CARNET_RESULTS = "URL_CARNET_RESULTS_PREF";
    // Written by FRCHelper from Remote Config.
    private static final String PUBLIC_KEY = "PUBLIC_KEY_PREF";
    /**
     * This class only reads this key; the value is expected to be NotRequireAuthInfo JSON.
     */
    private static final String DONT_REQUIRE_AUTH_SERVICES = "DONT_REQUIRE_AUTH_SERVICES_PREF";
    private static final String TEMPLATE_EMEIL_UPDATE_USER = "TEMPLATE_EMEIL_UPDATE_USER_PREF";
    /**
     * This class only reads this flag and MOSTRAR_BTN_PRIMA_BENEFICIARIO; both read false until
     * something stores them.
     */
    private static final String MOSTAR_DIALOG_REGISTRO = "MOSTAR_DIALOG_REGISTRO_PREF";
    private static final String MOSTRAR_BTN_PRIMA_BENEFICIARIO = "MOSTRAR_BTN_PRIMA_BENEFICIARIO_PREF";
    //endregion

    //region Preferencias
    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. The framework caches the SharedPreferences
        // instance per file name, so calling this on every access costs a lookup, not a file read.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // apply updates memory first and writes to disk in the background; a read right after sees
        // the new value, but a process killed right after may lose it.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static String getString(Context context, String key) {
        // A missing key reads as "", which is why callers test isEmpty rather than null; storing a
        // null string through putString removes the key, so it also reads as "".
        return getPreferences(context).getString(key, "");
    }

    private static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static void putObject(Context context, String key, Object value) {
        // gson.toJson(null) gives the text "null", which getObject reads back as null.
        putString(context, key, gson.toJson(value));
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    private static <T> T getObject(Context context, String key, Class<T> type) {
        String json = getString(context, key);
        // An empty text means the key was never written or was removed.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // A stored text that is not valid JSON for type throws JsonSyntaxException here; among the
        // getters of this class only getNotRequireAuthInfo catches it.
        return gson.fromJson(json, type);
    }

    private static void remove(Context context, String key) {
        // After removal the string getters return "" and the object getters null.
        getPreferences(context).edit().remove(key).apply();
    }
    //endregion

    //region Sesion
    /** Access token sent as Authorization header; "" when none. */
    public static void saveTRequest(Context context, String tRequest) {
        putString(context, TREQUEST, tRequest);
    }

    public static String getTRequest(Context context) {
        // Returns "" when no token has been saved.
        return getString(context, TREQUEST);
    }

    /** Signature (salt encrypted with the public key) sent with the signed requests. */
    public static void saveFirmaFromSalt(Context context, String firma) {
        // Overwrites any earlier signature; requests read whichever was saved last.
        putString(context, FIRMA_FROM_SALT, firma);
    }

    public static String getFirmaFromSalt(Context context) {
        return getString(context, FIRMA_FROM_SALT);
    }

    public static void clearFirmaFromSalt(Context context) {
        // After this, getFirmaFromSalt returns "" until a new signature is saved.
        remove(context, FIRMA_FROM_SALT);
    }

    /** JSON with the AES-encrypted credentials kept for the fingerprint login. */
    public static void saveUserLoginData(Context context, String userLoginData) {
        putString(context, USER_LOGIN_DATA, userLoginData);
    }

    public static String getUserLoginData(Context context) {
        // Returned exactly as saved; the AES layer is not removed here.
        return getString(context, USER_LOGIN_DATA);
    }

    /** Set when the notifications must be requested again on the next home resume. */
    public static void saveLlamadoGetNotifications(Context context, boolean llamado) {
        putBoolean(context, LLAMADO_GET_NOTIFICATIONS, llamado);
    }

    public static boolean getLlamadoGetNotifications(Context context) {
        // Reads false until saveLlamadoGetNotifications(true) has run.
        return getPreferences(context).getBoolean(LLAMADO_GET_NOTIFICATIONS, false);
    }

    public static void saveShowErrorRenovacion(Context context, boolean show) {
        putBoolean(context, SHOW_ERROR_RENOVACION, show);
    }

    public static boolean getShowErrorRenovacion(Context context) {
        // Reads false until saveShowErrorRenovacion(true) has run; reading does not reset it.
        return getPreferences(context).getBoolean(SHOW_ERROR_RENOVACION, false);
    }

    /** Set when the session ended by inactivity, so the home shows the time-out dialog once. */
    public static void saveShowTimeOutSession(Context context, boolean show) {
        putBoolean(context, SHOW_TIMEOUT_SESSION, show);
    }

    public static boolean getShowTimeOutSession(Context context) {
        // Reading does not reset the flag; for the dialog to appear only once the caller must save
        // false after showing it.
        return getPreferences(context).getBoolean(SHOW_TIMEOUT_SESSION, false);
    }

    /** Name of the assistance or claims flow in progress, such as "ACTIVITY_CERRAJERIA". */
    public static void setCurrentActivity(Context context, String activity) {
        // Overwrites any earlier flow name, so only one flow is tracked at a time.
        putString(context, CURRENT_ACTIVITY, activity);
    }

    public static String getCurrentActivity(Context context) {
        return getString(context, CURRENT_ACTIVITY);
    }

    /** A null vehicle removes the stored one. */
    public static void setCurrentVehicule(Context context, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List vehicle) {
        // With the key removed, getCurrentVehicle returns null.
        if (vehicle == null) {
            remove(context, CURRENT_VEHICLE);
        } else {
            putObject(context, CURRENT_VEHICLE, vehicle);
        }
    }

    /**
     * The fully qualified name is needed because this type is called List while java.util.List is
     * imported.
     */
    public static customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List getCurrentVehicle(Context context) {
        return getObject(context, CURRENT_VEHICLE, customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.List.class);
    }

    /** Contact phone typed in the last assistance or claims form; the next forms are prefilled with it. */
    public static void setFormPhone(Context context, String phone) {
        // getFormPhone and getPhoneRegistry read this same key, so they always return the same
        // value.
        putString(context, FORM_PHONE, phone);
    }

    public static String getFormPhone(Context context) {
        return getString(context, FORM_PHONE);
    }

    /** The phone saved by setFormPhone, "" when none. */
    public static String getPhoneRegistry(Context context) {
        return getString(context, FORM_PHONE);
    }

    public static void setLastLocation(Context context, LatLng location) {
        // Gson writes the LatLng's latitude and longitude fields; a null location stores "null",
        // which reads back as null.
        putObject(context, LAST_LOCATION, location);
    }

    public static LatLng getLastLocation(Context context) {
        return getObject(context, LAST_LOCATION, LatLng.class);
    }

    /**
     * Puts the option first in the user's recent activities; an option already listed for the same
     * user is moved, not repeated. Nothing is recorded without a user id.
     */
    public static void registerRecentActivity(Context context, String activityName, String mainMenuName, String userId) {
        if (userId == null) {
            return;
        }
        List<RecentActivity> activities = null;
        String json = getString(context, RECENT_ACTIVITIES);
        if (!json.isEmpty()) {
            // The anonymous TypeToken subclass keeps the element type, so Gson builds
            // RecentActivity objects instead of generic maps.
            activities = gson.fromJson(json, new TypeToken<ArrayList<RecentActivity>>() {
            }.getType());
        }
        // Gson returns null for the text "null", hence this second check.
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // Walking from the end lets remove(i) run without skipping the element that would shift
        // into position i.
        for (int i = activities.size() - 1; i >= 0; i--) {
            // A match needs both the option and the user, so each user who signs in on the device
            // keeps an entry of their own for the same option.
            if (activities.get(i).getActivityName().equals(activityName) && activities.get(i).getUserId().equals(userId)) {
                activities.remove(i);
            }
        }
        // Example for one user: [B, A] and registering A gives [A, B]; registering C then gives
        // [C, A, B]. The list has no size limit here.
        activities.add(0, new RecentActivity(activityName, mainMenuName, userId));
        putObject(context, RECENT_ACTIVITIES, activities);
    }
    //endregion

    //region Home
    public static void saveBannerOptions(Context context, ArrayList<BannerOption> options) {
        putObject(context, BANNER_OPTIONS, options);
    }

    /** Empty when no banner is stored. */
    public static ArrayList<BannerOption> getBannerOptions(Context context) {
        ArrayList<BannerOption> options = null;
        String json = getString(context, BANNER_OPTIONS);
        if (!json.isEmpty()) {
            // Same TypeToken approach as registerRecentActivity, so the elements come back as
            // BannerOption objects.
            options = gson.fromJson(json, new TypeToken<ArrayList<BannerOption>>() {
            }.getType());
        }
        // Never null, so callers can iterate at once; a stored "null" also becomes an empty list.
        return options != null ? options : new ArrayList<>();
    }

    public static void saveNotificationsList(Context context, String notifications) {
        // Stored as raw JSON text; isNotificationListValid is the check before parsing it.
        putString(context, NOTIFICATIONS_LIST, notifications);
    }

    public static String getNotificationsList(Context context) {
        return getString(context, NOTIFICATIONS_LIST);
    }

    public static void clearNotificationsList(Context context) {
        remove(context, NOTIFICATIONS_LIST);
    }

    /**
     * True when the stored JSON parses to a response with a body, a notification list and a count.
     * A failed call may have stored "null" or an empty text.
     */
    public static boolean isNotificationListValid(String notifications) {
        // Example: the text "null" passes this test, parses to null and then fails the response !=
        // null test below.
        if (notifications == null || notifications.isEmpty()) {
            return false;
        }
        try {
            GetNotificationsResponse response = gson.fromJson(notifications, GetNotificationsResponse.class);
            // The count is compared with null, so it is a boxed value; a count of zero still makes
            // the list valid.
            return response != null && response.getBody() != null && response.getBody().getNotificacion() != null
                    && response.getBody().getNumeroNotificaciones() != null;
        } catch (JsonSyntaxException e) {
            AppLogger.e("Lista de notificaciones invalida: " + e.getMessage());
            return false;
        }
    }

    /**
     * Id of the renewal carried by the link in a notification message: its "id" query parameter,
     * or else the last segment of its path. "" when the message has no link.
     */
    public static String getIdRenovacionFromMessage(String message) {
        if (message == null) {
            return "";
        }
        // The first "http" in the message starts the link, so "https" links are found as well.
        int start = message.indexOf("http");
        if (start < 0) {
            return "";
        }
        // The link ends at the first whitespace. Example: a link whose path ends in /55 gives "55"
        // without an id parameter, and "91" when it carries id=91.
        String link = message.substring(start).split("\\s")[0];
        Uri uri = Uri.parse(link);
        String id = uri.getQueryParameter("id");
        if (id == null) {
            id = uri.getLastPathSegment();
        }
        // A link with neither a query id nor a path segment gives "".
        return id != null ? id : "";
    }

    /** Renewal quotation JSON, or the host response code ("511", "512") when it failed. */
    public static void savePolicyQuotation(Context context, String policyQuotation) {
        // Callers tell a quotation from a failure code by the stored text itself; both live under
        // this one key.
        putString(context, POLICY_QUOTATION, policyQuotation);
    }

    public static String getPolicyQuotation(Context context) {
        return getString(context, POLICY_QUOTATION);
    }

    public static void clearPolicyQuotation(Context context) {
        remove(context, POLICY_QUOTATION);
    }

    /** Active products response JSON, read by ProductGroupAdapter. */
    public static void saveProductActiveList(Context context, String productActiveList) {
        // Stored as raw JSON text; this class has no getter for it.
        putString(context, PRODUCT_ACTIVE_LIST, productActiveList);
    }

    public static void clearProductActiveList(Context context) {
        remove(context, PRODUCT_ACTIVE_LIST);
    }

    /**
     * Reads false when the flag is absent; this class has no setter for it.
     */
    public static boolean obtenerMostarDialogRegistro(Context context) {
        return getPreferences(context).getBoolean(MOSTAR_DIALOG_REGISTRO, false);
    }

    public static boolean obtenerMostarPrimaBeneficiario(Context context) {
        return getPreferences(context).getBoolean(MOSTRAR_BTN_PRIMA_BENEFICIARIO, false);
    }
    //endregion

    //region Asistencias
    public static void saveListAutosInsurance(Context context, PoliciesResponse policies) {
        // The assistance responses are stored whole as Gson JSON and read back with the same
        // class, so a field renamed in a response class no longer reads values saved before the
        // change.
        putObject(context, LIST_AUTOS_INSURANCE, policies);
    }

    public static PoliciesResponse getListAutosInsurance(Context context) {
        return getObject(context, LIST_AUTOS_INSURANCE, PoliciesResponse.class);
    }

    public static void clearListAutosInsurance(Context context) {
        remove(context, LIST_AUTOS_INSURANCE);
    }

    public static void saveListAssistances(Context context, ListAssistanceResponse assistances) {
        putObject(context, LIST_ASSISTANCES, assistances);
    }

    public static ListAssistanceResponse getListAssistances(Context context) {
        // Null when nothing is stored; a value that no longer matches the class throws
        // JsonSyntaxException.
        return getObject(context, LIST_ASSISTANCES, ListAssistanceResponse.class);
    }

    public static void clearListAssistances(Context context) {
        remove(context, LIST_ASSISTANCES);
    }

    public static void saveAssistanceByID(Context context, GetAssistanceByIdResponse assistance) {
        putObject(context, ASSISTANCE_BY_ID, assistance);
    }

    public static GetAssistanceByIdResponse getAssistanceByID(Context context) {
        return getObject(context, ASSISTANCE_BY_ID, GetAssistanceByIdResponse.class);
    }

    /**
     * The assistance steps are kept in the shape the hallmarks screen reads: each notification
     * becomes a NewGetStatusResponse notification and each step a Paso.
     */
    public static void saveStepStatus(Context context, GetStepStatusResponse stepStatus) {
        // stepStatus itself must not be null, since its body is read directly; a missing body or
        // notification list stores an empty status.
        List<Notification> notificaciones = new ArrayList<>();
        List<Paso> pasos = new ArrayList<>();
        if (stepStatus.body != null && stepStatus.body.notifications != null) {
            // stepIds keeps the order of first appearance, giving one Paso per distinct step.
            // Example: notifications for steps 1, 1 and 2 give three Notifications and two Pasos,
            // 1 then 2.
            List<Integer> stepIds = new ArrayList<>();
            for (customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse.Notification item : stepStatus.body.notifications) {
                notificaciones.add(new Notification(item.eventId, item.date, item.title, item.message,
                        item.stepId, item.step, item.actualStatus));
                // contains compares Integer values with equals, so equal step ids outside the
                // small-integer cache still match.
                if (!stepIds.contains(item.stepId)) {
                    stepIds.add(item.stepId);
                    // Each step takes its closing status from its first notification; later
                    // notifications of the same step are not consulted.
                    pasos.add(new Paso(item.stepId, item.step, item.closingStatus));
                }
            }
        }
        // The header is built with null, so readers of this status get no header values from it.
        NewGetStatusResponse status = new NewGetStatusResponse(new MsgRsHdr(null),
                new customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.Body(pasos, notificaciones));
        putObject(context, STEP_STATUS, status);
    }

    public static NewGetStatusResponse getStepStatus(Context context) {
        // Returns the converted claims shape, not the GetStepStatusResponse that was saved.
        return getObject(context, STEP_STATUS, NewGetStatusResponse.class);
    }

    public static void clearStepStatus(Context context) {
        remove(context, STEP_STATUS);
    }

    public static void saveFileGet(Context context, FileGetResponse fileGet) {
        putObject(context, FILE_GET, fileGet);
    }

    public static FileGetResponse getFileGet(Context context) {
        return getObject(context, FILE_GET, FileGetResponse.class);
    }

    public static void saveFileCancel(Context context, FileCancelResponse fileCancel) {
        putObject(context, FILE_CANCEL, fileCancel);
    }

    public static void clearFileCancel(Context context) {
        // FILE_CANCEL and UPDATE_ASSISTANCE have only save and clear here; this class never reads
        // them back.
        remove(context, FILE_CANCEL);
    }

    public static void saveRulesEngine(Context context, RuleEngineResponse rulesEngine) {
        putObject(context, RULES_ENGINE, rulesEngine);
    }

    public static RuleEngineResponse getRulesEngine(Context context) {
        return getObject(context, RULES_ENGINE, RuleEngineResponse.class);
    }

    public static void clearRulesEngine(Context context) {
        remove(context, RULES_ENGINE);
    }

    public static void saveUpdateAssistance(Context context, UpdateAssistanceResponse updateAssistance) {
        putObject(context, UPDATE_ASSISTANCE, updateAssistance);
    }

    public static void clearUpdateAssistance(Context context) {
        remove(context, UPDATE_ASSISTANCE);
    }
    //endregion

    //region Siniestros
    public static void saveListClaims(Context context, NewGetClaimResponse claims) {
        // Stored whole as Gson JSON, like the assistance responses.
        putObject(context, LIST_CLAIMS, claims);
    }

    public static NewGetClaimResponse getListClaims(Context context) {
        return getObject(context, LIST_CLAIMS, NewGetClaimResponse.class);
    }

    public static void clearListClaims(Context context) {
        remove(context, LIST_CLAIMS);
    }

    public static void saveEnepClaims(Context context, NewGetStatusResponse enepClaims) {
        // Same NewGetStatusResponse shape that saveStepStatus builds, under its own key, so the
        // claims status and the assistance status don't overwrite each other.
        putObject(context, ENEP_CLAIMS, enepClaims);
    }

    public static NewGetStatusResponse getEnepClaims(Context context) {
        return getObject(context, ENEP_CLAIMS, NewGetStatusResponse.class);
    }

    public static void clearEnepClaims(Context context) {
        remove(context, ENEP_CLAIMS);
    }

    public static void saveLastClaimID(Context context, String claimId) {
        // Stored as plain text; getLastClaimID returns "" before the first save.
        putString(context, LAST_CLAIM_ID, claimId);
    }

    public static String getLastClaimID(Context context) {
        return getString(context, LAST_CLAIM_ID);
    }
    //endregion

    //region SOAT
    /** Payment session GUID. */
    public static void savePostSession(Context context, String session) {
        // The session GUID stays until clearPostSession, so a later payment reads the earlier one
        // unless it is cleared or replaced first.
        putString(context, POST_SESSION, session);
    }

    public static String getPostSession(Context context) {
        return getString(context, POST_SESSION);
    }

    public static void clearPostSession(Context context) {
        remove(context, POST_SESSION);
    }

    public static void saveUrlPoliza(Context context, String url) {
        putString(context, URL_POLIZA, url);
    }

    public static String getUrlPoliza(Context context) {
        return getString(context, URL_POLIZA);
    }

    public static void clearUrlPoliza(Context context) {
        remove(context, URL_POLIZA);
    }

    public static void saveListaPolizas(Context context, String polizas) {
        // Stored as raw text; parsing is left to the caller.
        putString(context, LISTA_POLIZAS, polizas);
    }

    public static String getListaPolizas(Context context) {
        return getString(context, LISTA_POLIZAS);
    }
    //endregion

    //region Salud
    /** JSON list of the appointment entries. */
    public static void saveListaCitas(Context context, String citas) {
        // Stored as raw JSON text; getListaCitas returns "" before the first save or after
        // clearListaCitas.
        putString(context, LISTA_CITAS, citas);
    }

    public static String getListaCitas(Context context) {
        return getString(context, LISTA_CITAS);
    }

    public static void clearListaCitas(Context context) {
        remove(context, LISTA_CITAS);
    }

    /** JSON list of the medical appointment cities (CityEntry), read by StepOneFragment. */
    public static void saveNewCitiesList(Context context, String cities) {
        putString(context, NEW_CITIES_LIST, cities);
    }

    public static void clearCitiesList(Context context) {
        // Removes only the NEW_CITIES_LIST key; the authorizations list under CITIES_LIST stays.
        remove(context, NEW_CITIES_LIST);
    }

    /** Cities of the authorizations form (CitiesListResponse JSON). */
    public static void saveCitiesList(Context context, String cities) {
        // Raw CitiesListResponse JSON under CITIES_LIST, independent of saveNewCitiesList.
        putString(context, CITIES_LIST, cities);
    }

    public static String getCitiesList(Context context) {
        return getString(context, CITIES_LIST);
    }

    public static void saveCertification(Context context, String certification) {
        // Stored as raw text; getCertification returns "" before the first save.
        putString(context, CERTIFICATION, certification);
    }

    public static String getCertification(Context context) {
        return getString(context, CERTIFICATION);
    }

    public static void saveCertificationAfiliacion(Context context, String certificate) {
        putString(context, CERTIFICATION_AFILIACION, certificate);
    }

    /**
     * The payments certificate has the same shape as the affiliation one, and PaymentCertificateActivity
     * reads it through getCertificationAfiliacion, so it is kept under the same key.
     */
    public static void saveCertificatePago(Context context, String certificate) {
        putString(context, CERTIFICATION_AFILIACION, certificate);
    }

    public static String getCertificationAfiliacion(Context context) {
        // Returns whichever of the affiliation and payments certificates was saved last.
        return getString(context, CERTIFICATION_AFILIACION);
    }

    public static void saveAuthorizationsTypes(Context context, String authorizationsTypes) {
        putString(context, AUTHORIZATIONS_TYPES, authorizationsTypes);
    }

    public static String getAuthorizationsTypes(Context context) {
        return getString(context, AUTHORIZATIONS_TYPES);
    }

    public static void saveAuthorizationCase(Context context, String authorizationCase) {
        // Only the latest case is kept; each save replaces the one before.
        putString(context, AUTHORIZATION_CASE, authorizationCase);
    }

    public static String getAuthorizationCase(Context context) {
        return getString(context, AUTHORIZATION_CASE);
    }

    public static void saveBeneficiariesLaboratoryResults(Context context, String beneficiaries) {
        putString(context, BENEFICIARIES_LABORATORY_RESULTS, beneficiaries);
    }

    public static String getBeneficiariesLaboratoryResults(Context context) {
        return getString(context, BENEFICIARIES_LABORATORY_RESULTS);
    }

    public static void clearBeneficiariesLaboratoryResults(Context context) {
        // After this the getter returns "" until a new list is saved.
        remove(context, BENEFICIARIES_LABORATORY_RESULTS);
    }

    public static void saveBeneficiaryPlans(Context context, String plans) {
        putString(context, BENEFICIARY_PLANS, plans);
    }

    public static String getBeneficiaryPlans(Context context) {
        return getString(context, BENEFICIARY_PLANS);
    }

    public static void saveHistoricalAuthorizations(Context context, String authorizations) {
        putString(context, HISTORICAL_AUTHORIZATIONS, authorizations);
    }

    public static String getHistoricalAuthorizations(Context context) {
        return getString(context, HISTORICAL_AUTHORIZATIONS);
    }

    public static void saveHistoricalAuthorizationsId(Context context, String authorizations) {
        // Kept apart from HISTORICAL_AUTHORIZATIONS so the list and the selected entry can be read
        // independently.
        putString(context, HISTORICAL_AUTHORIZATIONS_ID, authorizations);
    }

    public static String getHistoricalAuthorizationsId(Context context) {
        return getString(context, HISTORICAL_AUTHORIZATIONS_ID);
    }

    /** Services that need no authorization, copied from Remote Config; null when missing. */
    public static NotRequireAuthInfo getNotRequireAuthInfo(Context context) {
        try {
            // Unlike the other object getters, a malformed value here is logged and treated as
            // missing instead of throwing.
            return getObject(context, DONT_REQUIRE_AUTH_SERVICES, NotRequireAuthInfo.class);
        } catch (JsonSyntaxException e) {
            AppLogger.e("DONT_REQUIRE_AUTH_SERVICES invalido: " + e.getMessage());
            return null;
        }
    }

    /** Laboratory results response JSON, or "" for a response without orders. */
    public static void saveLaboratoryResults(Context context, String laboratoryResults) {
        // An empty text reads back the same as a removed key, so readers can't tell "no orders"
        // from "nothing stored".
        putString(context, LABORATORY_RESULTS, laboratoryResults);
    }

    public static String getLaboratoryResults(Context context) {
        return getString(context, LABORATORY_RESULTS);
    }

    public static void clearLaboratoryResults(Context context) {
        remove(context, LABORATORY_RESULTS);
    }

    /**
     * Writes the Base64 PDF as fileName + ".pdf". Completed results go to the Downloads folder the
     * user reaches after the download message; the others to the app's health folder, where the
     * laboratory screen opens them by order number.
     */
    public static void saveLaboratoryResult(String base64Pdf, String fileName, Context context, boolean completedResults) {
        File directory;
        if (!completedResults) {
            // getFilesDir and the folder constant are joined as text, so the constant must begin
            // with a path separator to name a subfolder.
            directory = new File(context.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the app's own external Downloads folder is used, which needs no
            // storage permission; older versions write to the public Downloads folder.
            directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
        // The result of mkdirs is not checked; if it fails, the FileOutputStream below throws and
        // the error is logged.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // An existing file with the same name is overwritten.
        File file = new File(directory, fileName + ".pdf");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, which is why that
            // exception is caught along with IOException.
            outputStream.write(Base64.decode(base64Pdf, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            AppLogger.error(e, "No se pudo guardar el resultado " + file.getAbsolutePath());
        }
    }

    public static void saveEmailLaboratoryResult(Context context, String email) {
        putString(context, EMAIL_LABORATORY_RESULT, email);
    }

    public static void clearEmailLaboratoryResult(Context context) {
        remove(context, EMAIL_LABORATORY_RESULT);
    }

    public static void saveObfuscateEmailLaboratoryResult(Context context, String email) {
        // Kept apart from EMAIL_LABORATORY_RESULT so the masked form can be shown while the full
        // address is sent.
        putString(context, OBFUSCATE_EMAIL_LABORATORY_RESULT, email);
    }

    public static String getObfuscateEmailLaboratoryResult(Context context) {
        return getString(context, OBFUSCATE_EMAIL_LABORATORY_RESULT);
    }

    public static void clearObfuscateEmailLaboratoryResult(Context context) {
        remove(context, OBFUSCATE_EMAIL_LABORATORY_RESULT);
    }

    public static void saveOrderLaboratoryResult(Context context, String order) {
        // Raw text; getOrderLaboratoryResult returns "" before the first save.
        putString(context, ORDER_LABORATORY_RESULT, order);
    }

    public static String getOrderLaboratoryResult(Context context) {
        return getString(context, ORDER_LABORATORY_RESULT);
    }

    /** URL of the digital health card PDF. */
    public static void saveURLCarnetResults(Context context, String url) {
        // Stored as raw text; getUrlCarnetResults returns "" before the first save.
        putString(context, URL_CARNET_RESULTS, url);
    }

    public static String getUrlCarnetResults(Context context) {
        return getString(context, URL_CARNET_RESULTS);
    }
    //endregion

    //region Registro
    public static void saveCustomerData(Context context, CustomerAPIResponse customerData) {
        putObject(context, CUSTOMER_DATA, customerData);
    }

    public static CustomerAPIResponse getCustomerData(Context context) {
        // Null when nothing is stored; same Gson round trip as the other object getters.
        return getObject(context, CUSTOMER_DATA, CustomerAPIResponse.class);
    }

    public static void clearCustomerData(Context context) {
        remove(context, CUSTOMER_DATA);
    }

    public static void saveEnrollments(Context context, List<Result> enrollments) {
        // Gson writes the list as a JSON array; getEnrollments needs a TypeToken to read the
        // elements back as Result.
        putObject(context, ENROLLMENTS, enrollments);
    }

    /** Null when nothing is stored. */
    public static List<Result> getEnrollments(Context context) {
        String json = getString(context, ENROLLMENTS);
        if (json.isEmpty()) {
            return null;
        }
        // The anonymous TypeToken carries the element type Result, so Gson builds Result objects
        // rather than maps; a stored "null" also returns null.
        return gson.fromJson(json, new TypeToken<ArrayList<Result>>() {
        }.getType());
    }

    public static void clearEnrollments(Context context) {
        remove(context, ENROLLMENTS);
    }

    public static void saveOTP(Context context, PostOtpCredentialsResponse.Body otp) {
        // Only the response body is kept, not the whole response.
        putObject(context, OTP, otp);
    }

    public static PostOtpCredentialsResponse.Body getOTP(Context context) {
        return getObject(context, OTP, PostOtpCredentialsResponse.Body.class);
    }

    public static void clearOTP(Context context) {
        remove(context, OTP);
    }

    /** Document types offered by the registration spinner. */
    public static void saveListDocument(Context context, ArrayList<Results> documents) {
        // Written as a JSON array; getListDocument reads it back with a TypeToken.
        putObject(context, LIST_DOCUMENT, documents);
    }

    /** Null when nothing is stored. */
    public static List<Results> getListDocument(Context context) {
        String json = getString(context, LIST_DOCUMENT);
        if (json.isEmpty()) {
            return null;
        }
        // Same TypeToken reading as getEnrollments, with Results as the element type.
        return gson.fromJson(json, new TypeToken<ArrayList<Results>>() {
        }.getType());
    }

    public static void clearListDocument(Context context) {
        remove(context, LIST_DOCUMENT);
    }

    /** E-mail template with the "{{ user.name }}" and "{{ code }}" placeholders. */
    public static String getTemplateEmeil(Context context) {
        // Returns "" when no template is stored; this class never writes it.
        return getString(context, TEMPLATE_EMEIL_UPDATE_USER);
    }
    //endregion

    //region Teclado
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // Without a focused view the decor view's token stands in; it belongs to the same
            // window, which is what hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hide the keyboard however it was shown, including an explicit request.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFromView(View view) {
        // Suits code that has only a view at hand, such as a fragment or adapter; the view's
        // window token identifies the window.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the keyboard for the focused view; does nothing when no view has focus. */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not directly made by the user.
        imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    //endregion

    //region Dialogos
    /**
     * Shows a DialogWindow with the HTML message and the buttons whose labels are not empty; the
     * listener gets the pressed button and actionId. With showCallToAction the call panel dials
     * phoneNumber. Nothing is shown over a finishing activity.
     */
    public static void showDialog(Context context, Activity activity, String message, String actionId,
                                  String positiveText, String negativeText, DialogWindowInterface listener,
                                  boolean showCallToAction, String phoneNumber) {
        // A null activity skips the check, and the dialog attaches to context, which must be an
        // activity context for its window to be added.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        DialogWindow dialog = new DialogWindow(context);
        // Empty button labels leave those buttons out, so one or two buttons come from the same
        // call.
        dialog.setContent(message, positiveText, negativeText, listener, actionId, showCallToAction, phoneNumber);
        dialog.show();
    }

    /** Like showDialog, and cancelListener is told when the dialog is cancelled with back. */
    public static void showDialogCancel(Context context, Activity activity, String message, String actionId,
                                        String positiveText, String negativeText, DialogWindowInterface listener,
                                        boolean showCallToAction, String phoneNumber,
                                        DialogInterface.OnCancelListener cancelListener) {
        // Same finishing check as showDialog.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        DialogWindow dialog = new DialogWindow(context);
        dialog.setContent(message, positiveText, negativeText, listener, actionId, showCallToAction, phoneNumber);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Builds, without showing it, the dialog for the session messages (time-out, logout). It can't
     * be cancelled, so it closes only through its buttons.
     */
    public static Dialog dialogSessionTimeOut(Context context, Activity activity, String message, String actionId,
                                              String positiveText, String negativeText, DialogWindowInterface listener,
                                              boolean showCallToAction, String phoneNumber) {
        // No finishing check here because the dialog is only built; the caller decides when to
        // show it.
        DialogWindow dialog = new DialogWindow(context);
        dialog.setContent(message, positiveText, negativeText, listener, actionId, showCallToAction, phoneNumber);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the call dialog for the given number. Its call button reports POSITIVE with the number
     * as action id, and the listener places the call.
     */
    public static void call247(Context context, String phoneNumber, DialogWindowInterface listener) {
        // The number reaches the dialog through setContent, not through the constructor.
        DialogCall dialog = new DialogCall(context, "");
        dialog.setContent(listener, phoneNumber);
        dialog.show();
    }

    /** Opens the dialer with the number filled in; no call permission is needed. */
    public static void realizarLlamada(String phoneNumber, Context context) {
        // Uri.encode escapes characters such as '#' and spaces that would otherwise cut off or
        // break the tel: URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Enabled buttons get the active background and white text; disabled ones the inactive look. */
    public static void cambiarEstadoButton(Context context, Button button, boolean enabled) {
        // Enabled and activated are always set to the same value, so both checks agree.
        button.setEnabled(enabled);
        button.setActivated(enabled); // the forms' click handlers read isActivated()
        if (enabled) {
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_active));
            button.setTextColor(ContextCompat.getColor(context, R.color.White));
        } else {
            button.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_button_inactive));
            button.setTextColor(ContextCompat.getColor(context, R.color.AzulAXAv1));
        }
    }

    /** Yes/no cards for the claims questions. */
    public static ArrayList<CustomCheckBox> listaSiNo(Context context) {
        // The ids CHECK_SI and CHECK_NO name the answers and orden 1 and 2 fix their position;
        // listaSiNoNose adds 3.
        ArrayList<CustomCheckBox> options = new ArrayList<>();
        options.add(buildOptionCheckBox("CHECK_SI", 1, context.getString(R.string.label_option_si)));
        options.add(buildOptionCheckBox("CHECK_NO", 2, context.getString(R.string.label_option_no)));
        return options;
    }

    /** Yes/no/don't know cards for the claims questions. */
    public static ArrayList<CustomCheckBox> listaSiNoNose(Context context) {
        // Built on listaSiNo, so yes and no keep the same ids and order in both lists and don't
        // know is added third.
        ArrayList<CustomCheckBox> options = listaSiNo(context);
        options.add(buildOptionCheckBox("CHECK_NOSE", 3, context.getString(R.string.label_option_no_se)));
        return options;
    }

    private static CustomCheckBox buildOptionCheckBox(String id, int order, String label) {
        CustomCheckBox customCheckBox = new CustomCheckBox();
        customCheckBox.idCheck = id;
        customCheckBox.orden = order;
        customCheckBox.textoCheck = label;
        // These colour and background fields hold resource ids, not colour values.
        customCheckBox.colorIconoActive = R.color.White;
        customCheckBox.colorIconoInactive = R.color.AzulIndigo;
        customCheckBox.sizeIcono = 50;
        customCheckBox.checkVisible = false;
        customCheckBox.labelVisible = true;
        customCheckBox.iconVisible = false;
        customCheckBox.colorTextoActive = R.color.White;
        customCheckBox.colorTextoInactive = R.color.colorPrimary;
        customCheckBox.sizeTextoCheck = 16;
        customCheckBox.backgroundCardActive = R.drawable.background_all_borders_azul_axa;
        customCheckBox.backgroundCardInactive = R.drawable.background_all_borders_white_azul_axa;
        customCheckBox.alignCard = Gravity.CENTER;
        // Three cards side by side (yes, no, don't know) fit a 360dp screen.
        customCheckBox.widthCard = 96;
        return customCheckBox;
    }

    /** Icon font the notification icons are drawn with. */
    public static Typeface getTypeFaceAXA(Context context) {
        // Loaded from the font resources on each call.
        return ResourcesCompat.getFont(context, R.font.icomoon);
    }
    //endregion

    //region Dispositivo
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnected reports a connected link, not proven internet access.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isGPSProviderActive(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts; network-based location alone reads as inactive.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * True when documents can be read. Before Android 13 this needs the storage permission, which
     * is requested with requestCode when missing; the answer reaches onRequestPermissionsResult.
     */
    public static boolean verifyStoragePermissions(Activity activity, int requestCode) {
        // From Android 13 READ_EXTERNAL_STORAGE no longer grants file access, so no request is
        // made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the read permission is checked, but both are requested in one prompt.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            // false means "not yet", not "denied": the caller must wait for the result delivered
            // with requestCode.
            return false;
        }
        return true;
    }

    /** The device's line number; "" without the phone permission or when the SIM doesn't give it. */
    public static String getPhoneNumber(Context context, Activity activity) {
        // Either permission is enough: READ_PHONE_NUMBERS where the platform has it,
        // READ_PHONE_STATE otherwise.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephonyManager.getLine1Number();
            return number != null ? number : "";
        } catch (SecurityException e) {
            AppLogger.e("Sin permiso para leer el numero: " + e.getMessage());
            return "";
        }
    }

    /** ANDROID_ID, or an id generated once and kept in the preferences when the device has none. */
    public static String getUniqueId(Context context) {
        // ANDROID_ID stays the same for the app on the device and changes on a factory reset.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        // The fallback id is random, so it lasts only as long as the preferences file; clearing
        // app data or reinstalling gives a new one.
        id = getString(context, UNIQUE_ID);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            putString(context, UNIQUE_ID, id);
        }
        return id;
    }

    /**
     * Reads the date of the default server's Date header on a background thread and reports it on
     * the main thread: (true, millis) or (false, null) when it could not be read.
     */
    public static void getTime(final OnInternetDateUpdate listener) {
        // Network calls are not allowed on the main thread, so each call starts a new thread for
        // the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long date = 0;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(ConstantListCore.SERVIDOR_DEFAULT).openConnection();
                    // HEAD fetches only the headers, which is all getDate needs.
                    connection.setRequestMethod("HEAD");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // getDate returns 0 when the response has no Date header, which the success
                    // test below treats as a failure.
                    date = connection.getDate();
                    connection.disconnect();
                } catch (IOException e) {
                    AppLogger.e("No se pudo obtener la hora del servidor: " + e.getMessage());
                }
                // Example: a readable header gives (true, its millis); a timeout leaves date at 0
                // and gives (false, null).
                final boolean success = date > 0;
                final Long time = success ? date : null;
                // Posting to the main looper lets the listener update views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInternetDateUpdate(success, time);
                    }
                });
            }
        }).start();
    }

    /** Default map marker tinted with the hue of the given colour ("#RRGGBB" or "#AARRGGBB"). */
    public static BitmapDescriptor getMarkerIcon(String color) {
        float[] hsv = new float[3];
        // Color.parseColor throws IllegalArgumentException for an unknown colour text. Only the
        // hue is kept: "#808080" and "#FF0000" both give hue 0, a red marker, since saturation and
        // value are dropped.
        Color.colorToHSV(Color.parseColor(color), hsv);
        return BitmapDescriptorFactory.defaultMarker(hsv[0]);
    }

    /**
     * Client key managers for mTLS from the certificates SplashActivity stored: id 0 ("pmms") is a
     * PKCS12 keystore and id 1 ("qmms") its password as UTF-8 text. Null when they aren't stored.
     */
    public static KeyManagerFactory readKeyStore(Context context, IxneRioDao ixneRioDao) throws GeneralSecurityException, IOException {
        byte[] keyStoreBytes = null;
        byte[] passwordBytes = null;
        List<Certificates> certificates = ixneRioDao.getCertificates();
        if (certificates != null) {
            // Other ids are ignored; if an id appears twice, the last one read wins.
            for (Certificates certificate : certificates) {
                if (certificate.id == 0) {
                    keyStoreBytes = certificate.certificate;
                } else if (certificate.id == 1) {
                    passwordBytes = certificate.certificate;
                }
            }
        }
        // Both pieces are required; either one missing returns null rather than a factory without
        // a client key.
        if (keyStoreBytes == null || passwordBytes == null) {
            return null;
        }
        // The same password unlocks the keystore in load and its private key in init, so the two
        // must match.
        char[] password = new String(passwordBytes, StandardCharsets.UTF_8).toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new ByteArrayInputStream(keyStoreBytes), password);
        // getDefaultAlgorithm gives the platform's default key manager algorithm.
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, password);
        return keyManagerFactory;
    }
    //endregion

    //region Fechas
    private static String formatCurrentDate(String pattern) {
        // A new SimpleDateFormat on each call, since the class is not thread-safe; the default
        // locale decides the digits and names.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** Today as dd/MM/yyyy. */
    public static String getCurrentDateString() {
        return formatCurrentDate("dd/MM/yyyy");
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDateStringAMD() {
        return formatCurrentDate("yyyy-MM-dd");
    }

    /** Now as yyyy-MM-dd HH:mm:ss, 24-hour clock. */
    public static String getCurrentDateTime24hString() {
        return formatCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    /** Milliseconds since the epoch, as text. */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Today plus the given days as yyyy-MM-dd; 0 gives today. */
    public static String getDatePlusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over month and year ends, and negative days go back.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** Start of the appointments window: one month before today, as yyyy-MM-dd. */
    public static String getLessDate() {
        Calendar calendar = Calendar.getInstance();
        // When the previous month is shorter, the day is clamped to its last day.
        calendar.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /** Whole days from fromDate to toDate, both dd-MM-yyyy; 0 when either does not parse. */
    public static int getCountOfDays(String fromDate, String toDate) {
        // Parsing is lenient by default: an out-of-range day such as 32 rolls into the next month
        // instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try {
            long difference = format.parse(toDate).getTime() - format.parse(fromDate).getTime();
            // Integer division truncates, and toDate before fromDate gives a negative count.
            // Example: the 1st to the 5th of the same month gives 4.
            return (int) (difference / (24L * 60L * 60L * 1000L));
        } catch (ParseException e) {
            AppLogger.e("Fechas invalidas: " + fromDate + " " + toDate);
            return 0;
        }
    }

    /** yyyy-MM-dd to dd, MM and yyyy joined by separator; the input is returned if it doesn't parse. */
    public static String dateAMDtoDMA(String date, String separator) {
        // Example: a yyyy-MM-dd text with separator "/" comes out as dd/MM/yyyy.
        return convertDate(date, "yyyy-MM-dd", "dd" + separator + "MM" + separator + "yyyy");
    }

    /** d/M/yyyy to yyyy, MM and dd joined by separator; the input is returned if it doesn't parse. */
    public static String dateDMAtoAMD(String date, String separator) {
        // Single-letter d and M accept one or two digits on input, while the output pads each to
        // two.
        return convertDate(date, "d/M/yyyy", "yyyy" + separator + "MM" + separator + "dd");
    }

    /**
     * Parsing may stop before the end of the text, so trailing text after a valid date is ignored
     * rather than rejected.
     */
    private static String convertDate(String date, String inputPattern, String outputPattern) {
        try {
            Date parsed = new SimpleDateFormat(inputPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            AppLogger.e("Fecha invalida: " + date);
            return date;
        }
    }

    /**
     * Reformats date from inputPattern to outputPattern with Spanish day and month names; "" for
     * a null date and the date itself when it doesn't parse.
     */
    public static String formatDateWeed(String inputPattern, String outputPattern, String date) {
        if (date == null) {
            return "";
        }
        // es-CO supplies the Spanish day and month names for the output pattern.
        Locale spanish = new Locale("es", "CO");
        try {
            Date parsed = new SimpleDateFormat(inputPattern, spanish).parse(date);
            // The short months without their own dot, since the callers' patterns put it ("MMM.").
            DateFormatSymbols symbols = DateFormatSymbols.getInstance(spanish);
            String[] months = symbols.getShortMonths();
            for (int i = 0; i < months.length; i++) {
                months[i] = months[i].replace(".", "");
            }
            symbols.setShortMonths(months);
            // The edited symbols make MMM print the short months without their own dot.
            return new SimpleDateFormat(outputPattern, symbols).format(parsed);
        } catch (ParseException e) {
            AppLogger.e("Fecha invalida: " + date);
            return date;
        }
    }

    /** "HH:mm" to the 12-hour "h:mm a"; the input is returned if it doesn't parse. */
    public static String hourMinuteHoraryFormatConverter(String hourMinute) {
        // The text of the "a" marker depends on the default locale, since convertDate uses it.
        return convertDate(hourMinute, "HH:mm", "h:mm a");
    }
    //endregion

    //region Texto
    /** Lower-cases the text and capitalizes the first letter of each word. */
    public static String capitalizeFirstLetterEachString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        boolean wordStart = true;
        // Lower-casing first makes "HELLO WORLD" give "Hello World"; only whitespace starts a new
        // word, so "one-two" gives "One-two".
        for (char c : text.toLowerCase(Locale.getDefault()).toCharArray()) {
            if (Character.isWhitespace(c)) {
                wordStart = true;
                builder.append(c);
            } else if (wordStart) {
                builder.append(Character.toUpperCase(c));
                wordStart = false;
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    public static String capitailizeWord(String text) {
        // Same result as capitalizeFirstLetterEachString.
        return capitalizeFirstLetterEachString(text);
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /** True for an optional minus sign followed by digits only. */
    public static boolean isNumeric(String text) {
        // matches needs the whole text: "-12" is numeric, while "+12", "1.5" and "" are not; there
        // is no length limit, so an accepted text may still overflow an int.
        return text != null && text.matches("-?\\d+");
    }

    public static Spanned getSpannedText(String html) {
        // FROM_HTML_MODE_LEGACY separates block elements with two newlines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Trimmed text; "" for null. */
    public static String setearString(String text) {
        // Callers can chain string methods on the result without a null check.
        return text == null ? "" : text.trim();
    }

    /** A phone typed with its country code ("+57 300 123 4567") becomes its digits ("3001234567"). */
    public static String setearTelefono(String phone) {
        // phone must not be null. The +57 prefix is dropped before the non-digits are removed, so
        // its 57 doesn't stay in the number; a number written with 57 but no plus keeps those
        // digits.
        String number = phone.trim();
        if (number.startsWith("+57")) {
            number = number.substring(3);
        }
        return number.replaceAll("[^0-9]", "");
    }

    /** Code sent for the document types "NI" and "PA" ("NIT" and "PS"); other codes are kept. */
    public static String homologateDocumentType(String documentType) {
        // Exact, case-sensitive match: "ni" is returned unchanged.
        if ("NI".equals(documentType)) {
            return "NIT";
        }
        if ("PA".equals(documentType)) {
            return "PS";
        }
        return documentType;
    }

    /** Code of the policies service for a document type id of the spinner list. */
    public static Integer homologateDocumentType(Integer documentTypeId) {
        return ServiceOptions.remapOrder(documentTypeId);
    }

    /** Name of a document type code ("cc" gives "CedulaDeCiudadania"); unknown codes are kept. */
    public static String stringTipoDocument(String documentType) {
        if (documentType == null) {
            return null;
        }
        // Matching is case-insensitive with Locale.ROOT, which avoids locale-specific lower-casing
        // such as the Turkish dotless i; an unknown code is returned in its original case.
        switch (documentType.toLowerCase(Locale.ROOT)) {
            case "cc":
                return "CedulaDeCiudadania";
            case "ce":
                return "CedulaDeExtranjeria";
            case "ms":
                return "MenorSinIdentificar";
            case "ps":
                return "Pasaporte";
            case "rc":
                return "RegistroCivil";
            case "ti":
                return "TarjetaDeIdentidad";
            case "pt":
                return "PermisoPorProteccionTemporal";
            default:
                return documentType;
        }
    }

    /** The first occurrence of word gets the colour and the font. */
    public static SpannableString changeColorAndFontOfWordInString(String text, String word, int color, Typeface font) {
        SpannableString spannable = new SpannableString(text);
        // A null word, or one not found, returns the text without spans.
        int start = word == null ? -1 : text.indexOf(word);
        if (start >= 0) {
            int end = start + word.length();
            // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the style.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (font != null) {
                spannable.setSpan(new FontSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Like changeColorAndFontOfWordInString, and tapping the word opens the dialer with phone. The
     * TextView needs a LinkMovementMethod for the tap to work.
     */
    public static SpannableString changeColorAndFontOfWordInStringtelfono(String text, String word, final int color, Typeface font,
                                                                         final Context context, final String phone) {
        SpannableString spannable = changeColorAndFontOfWordInString(text, word, color, font);
        // The position is found the same way again, so the click span covers the same first
        // occurrence as the colour.
        int start = word == null ? -1 : text.indexOf(word);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    realizarLlamada(phone, context);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides ClickableSpan's default link colour and underline, so the word
                    // keeps the colour given.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Applies a Typeface; android.text.style.TypefaceSpan takes one only from API 28. */
    private static class FontSpan extends MetricAffectingSpan {
        private final Typeface typeface;

        FontSpan(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Applied in both the draw and the measure pass, so line widths are computed with the
            // same font that draws the text.
            apply(paint);
        }

        @Override
        public void updateMeasureState(@NonNull TextPaint paint) {
            apply(paint);
        }

        private void apply(Paint paint) {
            paint.setTypeface(typeface);
        }
    }
    //endregion

    //region Codificacion y cifrado
    private static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // %02x on a byte formats it as unsigned, so -1 gives "ff" and 10 gives "0a"; each byte
            // always gives two characters.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static String digest(String algorithm, String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            // Hashing the UTF-8 bytes makes the digest the same on every device, whatever its
            // default charset.
            return toHex(messageDigest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Both SHA-256 and MD5 are required on the platform, so this unchecked exception is
            // not expected in use.
            throw new IllegalStateException(algorithm + " no disponible", e);
        }
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String toMd5(String text) {
        return digest("MD5", text);
    }

    /** Base64 of the UTF-8 text on one line, with padding; {"a":"b"} gives eyJhIjoiYiJ9. */
    public static String stringToBase64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** URL-safe Base64 ('-' and '_') of the UTF-8 text on one line, with padding. */
    public static String stringToBase64Safe(String text) {
        // Example: "~~~" gives "fn5+" in standard Base64 and "fn5-" here.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * URL-safe Base64 of the UTF-8 text without padding, so it can go into an already encoded path
     * segment or query value as it is.
     */
    public static String stringToBase64UrlSafe(String text, Context context) {
        // Example: "~" gives "fg==" with padding and "fg" here.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** Same encoding as stringToBase64UrlSafe. */
    public static String stringToBase64Urlregistre(String text, Context context) {
        return stringToBase64UrlSafe(text, context);
    }

    /**
     * RSA (PKCS#1 v1.5) encryption of the UTF-8 text with the public key copied from Remote Config
     * (Base64 X.509), as Base64 on one line.
     */
    public static String encryptWithPublicKey(String text, Context context) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, JSONException {
        // The result has no line breaks, so it fits in a single header or JSON value.
        return Base64.encodeToString(encryptRsa(text, context), Base64.NO_WRAP);
    }

    /** encryptWithPublicKey, URL-encoded so it can travel as a query value. */
    public static String encryptWithPublicKeyURL(String text, Context context) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, JSONException, UnsupportedEncodingException {
        // Standard Base64 can contain '+', '/' and '=', which URLEncoder turns into %2B, %2F and
        // %3D.
        return URLEncoder.encode(Base64.encodeToString(encryptRsa(text, context), Base64.NO_WRAP), "UTF-8");
    }

    private static byte[] encryptRsa(String text, Context context) throws NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException {
        // The PEM header, footer and whitespace are stripped so only the Base64 body is decoded; a
        // key stored without them passes through unchanged.
        String publicKeyText = getString(context, PUBLIC_KEY)
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        byte[] keyBytes = Base64.decode(publicKeyText, Base64.DEFAULT);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding limits the plain text to the key size in bytes minus 11, such as 245
        // bytes for a 2048-bit key; longer text throws IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * AES key of the stored credentials: generated on first use and kept in the preferences of the
     * core application.
     */
    private static SecretKeySpec getAesKey() throws NoSuchAlgorithmException {
        // Uses the application context instead of a parameter, so App must be initialized before
        // any encryption or decryption.
        Context context = App.getInstance().getAppContext();
        String key = getString(context, AES_KEY);
        if (key.isEmpty()) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // A 256-bit key is 32 bytes, stored as 44 Base64 characters.
            keyGenerator.init(256);
            key = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), Base64.NO_WRAP);
            putString(context, AES_KEY, key);
        }
        // Clearing AES_KEY makes earlier encryptAES output unreadable, because a new key is
        // generated on the next use.
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }

    /** AES/CBC of the UTF-8 text, as Base64 of the random IV followed by the ciphertext. */
    public static String encryptAES(String text) {
        try {
            // A fresh random IV for each call makes the same text encrypt differently every time;
            // it is stored with the ciphertext because decryption needs it.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, getAesKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Layout: 16 IV bytes, then the ciphertext, a multiple of 16. Example: a 20-byte text
            // pads to 32, so the output is 48 bytes and 64 Base64 characters.
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            AppLogger.error(e, "No se pudo cifrar");
            // A failure gives "" instead of an exception.
            return "";
        }
    }

    /** Reverse of encryptAES, given the bytes of its Base64 text; "" when it can't be decrypted. */
    public static String decryptAES(byte[] data) {
        try {
            // data holds the Base64 text as bytes; decoding yields the IV followed by the
            // ciphertext.
            byte[] input = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first 16 bytes are the IV and the rest is decrypted; input shorter than 16 bytes
            // fails here with IllegalArgumentException, and a wrong key usually ends in
            // BadPaddingException, both caught below.
            cipher.init(Cipher.DECRYPT_MODE, getAesKey(), new IvParameterSpec(input, 0, 16));
            return new String(cipher.doFinal(input, 16, input.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            AppLogger.error(e, "No se pudo descifrar");
            return "";
        }
    }
    //endregion
}
