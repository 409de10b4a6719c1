/*
 * Collects the fixed strings sent to analytics as screen names, labels and parameter keys, plus
 * one static method that logs an event. tagEvent passes its inputs to
 * FirebaseTagsCore.initialBundle, which builds the base bundle and hands it to a listener; the
 * listener adds the caller's parameters and sends the event. Logging thus happens inside that
 * callback, whenever initialBundle calls it, and not necessarily before tagEvent returns. Being
 * abstract with only static members, the class is used by name and never instantiated.
 */
package com.ixnerio.customers.Views.Util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.BundleCreationListener;
import customers.ixnerio.com.core.util.FirebaseTagsCore;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics names of the app's own screens (health, directory, scheduling, login, ...): the
 * views, the parameter keys and the labels, and tagEvent, which logs an event with the base
 * bundle of FirebaseTagsCore plus the given parameters.
 */
public abstract class AnalyticsTracker extends FirebaseTagsCore
{
    // Screens and views
    public static final String SPLASH_VIEW = "SPLASH";
    /**
     * These texts are sent as they are, so editing one splits reports between the old and the new
     * value.
     */
    public static final String SCREEN_HOME = "HOME PUBLICO";
    public static final String SCREEN_HOME_PRIVATE = "HOME PRIVADO";
    public static final String SCREEN_PLAN_DETAILS = "DETALLE PLAN";
    public static final String SCREEN_DIRECTORY = "DIRECTORIO MEDICO";
    public static final String SCREEN_DIRECTORY_SEARCH = "BUSQUEDA DIRECTORIO MEDICO";
    public static final String DIRECTORY_VIEW_NAME = "RESULTADOS DIRECTORIO MEDICO";
    public static final String SECTION_DIRECTORY = "SECCION DIRECTORIO MEDICO";
    public static final String SCREEN_SCHEDULING = "AGENDAMIENTO CITAS";
    public static final String SCHEDULING_CALENDAR_SCREEN = "CALENDARIO AGENDAMIENTO";
    public static final String MEDICAL_APPOINTMENT_SCREEN = "CITA MEDICA AGENDADA";
    public static final String SOURCE_PATIENT_FORM = "FORMULARIO PACIENTE";
    public static final String SOURCE_SCHEDULING = "AGENDAMIENTO";
    public static final String SOURCE_APPOINTMENT_RESULT = "RESULTADO AGENDAMIENTO";
    public static final String EVENT_CATEGORY_SCHEDULING = "BUSQUEDA CITAS MEDICAS";
    public static final String EVENT_TYPE = "AGENDAMIENTO CITAS APP";
    public static final String EVENT_CATEGORY = "VALIDACION CODIGO";
    public static final String HEALTH_CARD_VIEW = "CARNE DIGITAL";
    public static final String healtCardScreen = "CARNE DIGITAL BENEFICIARIO";
    public static final String digitalCardScreen = "COMPARTIR CARNE DIGITAL";
    public static final String EMERGENCY_NUMBERS_VIEW = "NUMEROS DE EMERGENCIA";
    public static final String LABORATORY_SCREEN = "RESULTADOS DE LABORATORIO";
    public static final String SCREEN_AUTHORIZATIONS = "AUTORIZACIONES";
    public static final String SCREEN_AUTHORIZATIONS_DESCRIPTION = "DESCRIPCION AUTORIZACIONES";
    public static final String AUTHORIZATIONS_THIRD_FORM_VIEW = "FORMULARIO AUTORIZACIONES";
    public static final String AUTHORIZATIONS_EVENT_CATEGORY = "SOLICITUD AUTORIZACIONES";
    public static final String authorizationDetailScreen = "DETALLE AUTORIZACION";
    public static final String authorizationDownloadScreen = "DESCARGA AUTORIZACION";
    public static final String notificationScreen = "NOTIFICACION";
    public static final String screenCategory = "CANCELACION CITAS";
    public static final String categoryTag = "CERTIFICADOS RETEFUENTE";
    public static final String eventType = "DESCARGA CERTIFICADOS RETEFUENTE";
    public static final String loginSection = "LOGIN";
    public static final String fingerprintSection = "LOGIN HUELLA";
    public static final String forgotPasswordSection = "OLVIDE CONTRASENA";
    public static final String registerSection = "REGISTRO";

    // Labels of the web pages opened from the menu
    public static final String MANUAL_LABEL = "MANUAL";
    /**
     * Each label is a parameter value, not a key.
     */
    public static final String HEALTH_LABEL = "CONTENIDOS DE SALUD";
    public static final String BENEFITS_LABEL = "BENEFICIOS";
    public static final String SOAT_LABEL = "SOAT";
    public static final String CERTIFICATES_LABEL = "CERTIFICADOS";

    // Parameter keys
    public static final String KEY_SCREEN = "SCREEN";
    /**
     * Several keys share one text: KEY_SCREEN and PARAM_SCREEN are both "SCREEN",
     * PARAM_SCREEN_NAME and screenNameParam both "SCREEN_NAME", and PARAM_PLAN, PARAM_CITY,
     * PARAM_SPECIALITY and PARAM_SERVICE match the BUNDLE_ constants below. Values put under
     * either name land in the same bundle key, and the later putString wins. PARAM_SPECIALTY
     * differs in spelling from PARAM_SPECIALITY, so those two are separate keys.
     */
    public static final String PARAM_SCREEN = "SCREEN";
    public static final String PARAM_SCREEN_NAME = "SCREEN_NAME";
    public static final String screenNameParam = "SCREEN_NAME";
    public static final String PARAM_VIEW_NAME = "VIEW_NAME";
    public static final String PARAM_SECTION = "SECTION";
    public static final String PARAM_PLAN = "PLAN";
    public static final String PARAM_CITY = "CITY";
    public static final String PARAM_SPECIALITY = "SPECIALITY";
    public static final String PARAM_SPECIALTY = "SPECIALTY";
    public static final String PARAM_SERVICE = "SERVICE";
    public static final String PARAM_PHONE = "PHONE";
    public static final String PARAM_SOURCE_TYPE = "SOURCE_TYPE";
    public static final String PARAM_HEADQUARTERS = "HEADQUARTERS";
    public static final String PARAM_MEDICAL_CENTER = "MEDICAL_CENTER";
    public static final String PARAM_AUTORIZACIONES_TIPO_SERVICIO = "TIPO_SERVICIO";
    public static final String PARAM_AUTORIZACIONES_PLAN = "PLAN_AUTORIZACION";
    public static final String EMERGENCY_NUMBER_PARAM = "EMERGENCY_NUMBER";
    /**
     * EVENT_PARAM_VALUE and the LABORATORY_EVENT_ texts other than LABORATORY_EVENT_KEY are values
     * for those keys, not keys themselves.
     */
    public static final String EVENT_PARAM_KEY = "EVENT";
    public static final String EVENT_PARAM_VALUE = "LISTA CONTRATOS";
    public static final String LABORATORY_EVENT_KEY = "LABORATORY_EVENT";
    public static final String LABORATORY_EVENT_VIEW = "VISTA RESULTADOS LABORATORIO";
    public static final String LABORATORY_EVENT_BENEFICIARY_SELECTED = "BENEFICIARIO SELECCIONADO";
    public static final String LABORATORY_EVENT_DOWNLOAD = "DESCARGA RESULTADO";
    /**
     * ACTION_SEARCH is a value for the BUNDLE_ACTION key, not a key.
     */
    public static final String BUNDLE_ACTION = "ACTION";
    public static final String BUNDLE_PLAN = "PLAN";
    public static final String BUNDLE_CITY = "CITY";
    public static final String BUNDLE_SPECIALITY = "SPECIALITY";
    public static final String BUNDLE_SERVICE = "SERVICE";
    public static final String ACTION_SEARCH = "SEARCH";

    /**
     * Logs eventName with the base bundle (device, view, document type of a logged user) and every
     * entry of params as a string. params may be null.
     */
    public static void tagEvent(final FirebaseAnalytics analytics, final String eventName, Context context,
                                String view, final HashMap params, LogedUserData userData)
    {
        // params also goes to initialBundle, but the listener writes its entries after the base
        // bundle is built, so an entry whose key matches a base key replaces that base value; e.g.
        // {"SCREEN": "LOGIN"} leaves SCREEN as "LOGIN" whatever the base put there.
        FirebaseTagsCore.initialBundle(analytics, eventName, context, view, params, userData, new BundleCreationListener()
        {
            @Override
            public void onBundleCreated(Bundle bundle)
            {
                // A null map adds nothing, and the event is still logged with the base bundle
                // alone.
                if (params != null) {
                    // The map is raw, so each entry arrives as Object and needs the cast; keys and
                    // values of any type become text through String.valueOf, e.g. the Integer 3 is
                    // stored as "3".
                    for (Object entry : params.entrySet()) {
                        Map.Entry param = (Map.Entry) entry;
                        bundle.putString(String.valueOf(param.getKey()),
                                param.getValue() == null ? null : String.valueOf(param.getValue()));
                    }
                }
                // Sent with the complete bundle, so the event is logged only if initialBundle
                // calls onBundleCreated.
                analytics.logEvent(eventName, bundle);
            }
        });
    }
}
