/*
 * Everything here is static, string names plus one method, and the class is abstract, so it is
 * used through its name. tagEvent hands the work to FirebaseTagsCore.initialBundle and does its
 * own part in the callback, where the extra parameters are added and the event is logged. The
 * event is therefore logged only when initialBundle invokes that callback.
 */
package claimsnavigation;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.BundleCreationListener;
import customers.ixnerio.com.core.util.FirebaseTagsCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics names of the claims screens (the sections a visit is tagged with), the claims
 * parameter keys, and tagEvent, which logs an event with the base bundle of FirebaseTagsCore plus
 * the given parameters.
 */
public abstract class ClaimsScreenState extends FirebaseTagsCore
{
    public static final String SECTION_CLAIMS = "SECCION SINIESTROS";
    public static final String LISTA_SINIESTROS = "LISTA SINIESTROS";
    public static final String DETALLE_SINIESTRO = "DETALLE SINIESTRO";
    public static final String FORMULARIO = "FORMULARIO SINIESTRO";
    public static final String UPLOAD_FILES = "CARGA ARCHIVOS SINIESTRO";
    public static final String TERCERO = "TERCERO SINIESTRO";

    /**
     * Keys a caller may put in params; tagEvent writes every key of params to the bundle through
     * String.valueOf, these included.
     */
    public static final String PARAM_FORM = "FORM";
    public static final String PARAM_FILES = "FILES";
    public static final String PARAM_PHONE = "PHONE";
    public static final String PARAM_CALL_REASON = "CALLING_REASON";

    /**
     * Logs eventName with the base bundle (device, section, document type of a logged user) and
     * every entry of params as a string. params may be null.
     */
    public static void tagEvent(final FirebaseAnalytics analytics, final String eventName, Context context,
                                String section, final HashMap params, LogedUserData userData)
    {
        // params is handed to initialBundle and also read in the callback; analytics, eventName
        // and params are final because the anonymous listener reads them.
        FirebaseTagsCore.initialBundle(analytics, eventName, context, section, params, userData, new BundleCreationListener()
        {
            @Override
            public void onBundleCreated(Bundle bundle)
            {
                // The raw HashMap is walked as Objects, so keys and values of any type become
                // strings: key FILES with value 3 becomes "3", and a null value is stored as null,
                // not as the text "null".
                if (params != null) {
                    for (Object entry : params.entrySet()) {
                        Map.Entry param = (Map.Entry) entry;
                        // putString overwrites, so a params key whose string form matches a base
                        // bundle key, or an earlier key, replaces that entry.
                        bundle.putString(String.valueOf(param.getKey()),
                                param.getValue() == null ? null : String.valueOf(param.getValue()));
                    }
                }
                // Logged last, after all params are added, on the bundle that initialBundle passed
                // in.
                analytics.logEvent(eventName, bundle);
            }
        });
    }
}
