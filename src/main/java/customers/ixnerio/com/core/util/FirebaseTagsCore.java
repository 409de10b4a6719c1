/*
 * Assembles the parameters shared by every analytics event and hands them to a callback that
 * completes and logs the event. initialBundle fills the bundle synchronously and calls the
 * listener before it returns; tagEvent is its simplest caller, logging the bundle unchanged under
 * the event name. The public constants are the parameter keys and view names the modules put into
 * their bundles.
 */
package customers.ixnerio.com.core.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;

import java.util.HashMap;

/**
 * Analytics keys and views shared by the modules, and the base bundle every event starts from.
 * Module classes (AnalyticsEvents) extend it and add their own keys to the bundle.
 */
public abstract class FirebaseTagsCore {

    /**
     * Every bundle carries this key with the fixed value PARAM_GENERAL_DEVICE_TYPE_NAME.
     */
    public static final String PARAM_GENERAL_DEVICE_TYPE = "DEVICE";
    public static final String PARAM_GENERAL_DEVICE_TYPE_NAME = "ANDROID";
    public static final String PARAM_GENERAL_VIEW = "VIEW";
    public static final String PARAM_GENERAL_DOCUMENT_TYPE = "DOCUMENT_TYPE";
    public static final String PARAM_RESULT_CONSULT = "RESULT_CONSULT";
    public static final String PARAM_CAUSE_STRANDED = "CAUSE_STRANDED";

    public static final String VIEW_MIS_CITA_MEDICA = "MIS CITAS MEDICAS";
    public static final String VIEW_LISTA_DE_PLACAS = "SECCIÓN LISTA DE PLACAS";

    /**
     * Builds the bundle common to every event: device type, the view (or assistance type) and,
     * for a logged user, the user's document type. It is handed to listener, which adds the
     * event's own keys and logs it.
     */
    public static void initialBundle(FirebaseAnalytics analytics, String eventName, Context context, String view,
                                     HashMap params, LogedUserData userData, BundleCreationListener listener) {
        // analytics, eventName, context and params are not read here; the listener captures
        // whatever it needs to log the event.
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_GENERAL_DEVICE_TYPE, PARAM_GENERAL_DEVICE_TYPE_NAME);
        // A null view or a missing document type leaves its key out of the bundle rather than
        // logging an empty value.
        if (view != null) {
            bundle.putString(PARAM_GENERAL_VIEW, view);
        }
        if (userData != null && userData.tipoIdentificacion != null) {
            bundle.putString(PARAM_GENERAL_DOCUMENT_TYPE, userData.tipoIdentificacion);
        }
        listener.onBundleCreated(bundle);
    }

    /** Logs eventName with the base bundle only. */
    public static void tagEvent(final FirebaseAnalytics analytics, final String eventName, Context context,
                                String view, HashMap params, LogedUserData userData) {
        initialBundle(analytics, eventName, context, view, params, userData, new BundleCreationListener() {
            @Override
            public void onBundleCreated(Bundle bundle) {
                // Logged from inside the callback, which runs before initialBundle returns.
                analytics.logEvent(eventName, bundle);
            }
        });
    }
}
