/*
 * Builds and sends Firebase Analytics events for the app's screens and assistance flows. The
 * public string fields hold labels and bundle keys, and several later fields alias earlier ones.
 * tagEvent passes its inputs to FirebaseTagsCore.initialBundle and registers a listener. That
 * listener adds event-specific entries from params to the bundle and then logs it, so nothing is
 * sent unless the listener is called.
 */
package analytics.events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.util.BundleCreationListener;
import customers.ixnerio.com.core.util.FirebaseTagsCore;

import java.util.HashMap;

public abstract class AnalyticsEvents extends FirebaseTagsCore
{
    /**
     * tagEvent reads none of these labels; they matter only as the values that callers pass.
     */
    public static String fingerprintRegistration = "REGISTRO HUELLA";
    public static String soatDownloadForm = "FORMULARIO DESCARGA SOAT";
    public static String soatListSection = "SECCION LISTA SOAT";
    public static String soatRenewPopup = "RENOVAR SOAT POPUP";
    public static String soatRenewNotification = "RENOVAR SOAT NOTIFICACION";
    public static String soatRenewalPayment = "PAGAR RENOVACION SOAT";

    public static String homeMenuStart = "HOME MENU INICIO";
    public static String homeMenuCars = "HOME MENU AUTOS";
    public static String homeMenuHealth = "HOME MENU SALUD";
    public static String homeMenuSoat = "HOME MENU SOAT";
    public static String homeMenuBanner = "HOME MENU BANNER";
    public static String functionality = "FUNCIONALIDAD";
    public static String medicalAuthorizations = "Autorizaciones_Medicas";
    public static String registerPersonType = "REGISTRO TIPO PERSONA";
    public static String registerPersonId = "REGISTRO IDENTIFICACION PERSONA";
    public static String registerPasswordChange = "REGISTRO CAMBIO CONTRASEÑA";
    public static String registerMessageType = "REGISTRO TIPO MENSAJE";

    public static String registerOtpValidation = "REGISTRO VALIDACION OTP";

    /**
     * tagEvent uses assistanceLine and callingReason twice: as the keys it reads from params and
     * as the keys it writes into the bundle, so a caller must store its values under exactly these
     * texts.
     */
    public static String assistanceLine = "LINEA_ASISTENCIA";
    public static String callingReason = "CALLING_REASON";
    public static String cancelAssistance = "Cancelar Asistencia";
    public static String assistanceLineAccident = "Linea me accidenté";
    public static String assistanceLineStranded = "Linea me varé";
    public static String assistanceLineDriverChosen = "Linea conductor elegido";
    public static String assistanceLineLocksmith = "Linea cerrajería";
    public static String assistanceCallStrandedOther = "Llamada me varé, opción OTROS";

    public static String assistanceMenu = "MENU ASISTENCIAS";
    /**
     * hasVictims, hasDamage, assistanceAccident and assistanceStranded are the other fields
     * tagEvent reads. The last two are compared with assistanceType, so changing their text
     * changes which events get the extra entries.
     */
    public static String hasVictims = "HAS_VICTIMS";
    public static String assistanceDriver = "ASISTENCIA CONDUCTOR";
    public static String hasDamage = "HAS_DAMAGE";
    public static String assistanceLocksmith = "ASISTENCIA CERRAJERIA";
    public static String answer = "ANSWER";
    public static String assistanceAccident = "ASISTENCIA MEACCIDENTE";
    public static String message = "MESSAGE";
    public static String assistanceListSection = "SECCIÓN LISTA ASISTENCIAS";
    public static String assistanceHistorySection = "SECCIÓN HISTORICO ASISTENCIAS";
    public static String assistanceTrackingSection = "SECCIÓN SEGUIMIENTO ASISTENCIAS";
    public static String plateListSection = "SECCIÓN LISTA DE PLACAS";
    public static String assistanceStranded = "ASISTENCIA ME VARE";

    public static String teleconsultation = "TELECONSULTA";
    public static String myMedicalAppointments = "MIS CITAS MEDICAS";
    public static String cancelAppointment = "CANCELAR CITA";
    public static String rescheduleMyAppointments = "REPROGRAMAR CITA MIS CITAS";
    public static String rescheduleAppointmentHistory = "REPROGRAMAR CITA HISTORIAL";

    public static String registerSideMenu = "REGISTRO MENU LATERAL";
    public static String registerPopup = "REGISTRO POPUP";
    public static String registerDocumentData = "REGISTRO DATOS DOCUMENTO";
    public static String registerSendMethod = "REGISTRO MEDIO ENVIO";
    public static String registerVerify = "REGISTRO COMPROBAR";
    public static String registerPassword = "REGISTRO CONTRASENA";
    public static String registerEmail = "REGISTRO EMAIL";
    public static String changePassword = "CAMBIAR CONTRASENA";
    public static String loginStart = "LOGIN_INICIO_SECCION";
    public static String registerNaturalPerson = "REGISTRO PN";
    public static String registerLegalPerson = "REGISTRO PJ";
    public static String hamburgerMenu = "MENU HAMBURGUESA";
    public static String registerCompleted = "REGISTRO COMPLETADO";
    public static String emermedicaView = "EMERMEDICA";

    /**
     * Other names some screens use for values above: the same texts, so the same bundle keys
     * and labels.
     */
    public static String assistanceLineVare = assistanceLineStranded;
    public static String menuOptions = assistanceMenu;
    /** Section of the locksmith form whose cancellation is tagged (as assistanceDriver and
     * assistanceAccident are for the other forms). */
    public static String cancelEvent = assistanceLocksmith;
    /**
     * Each alias copies the reference when the class initializes. The fields are not final, so
     * reassigning a source field later leaves its alias holding the old text.
     */
    public static String PARAM_HAS_VICTIMS = hasVictims;
    public static String PARAM_HAS_DAMAGE = hasDamage;
    public static String PARAM_CALL_LINE = assistanceLine;
    public static String PARAM_REASON = callingReason;

    /**
     * params is a raw map and its values are cast to String. A value of another type under a key
     * that is read throws ClassCastException, and an absent key puts a null string into the
     * bundle.
     */
    public static void tagEvent(final FirebaseAnalytics analytics, final String eventName
            , Context context, final String assistanceType, final HashMap params, LogedUserData userData)
    {
        // The bundle comes back through the listener rather than as a return value, so every
        // addition and the log call must stay inside onBundleCreated.
        FirebaseTagsCore.initialBundle(analytics, eventName, context, assistanceType, params, userData, new BundleCreationListener()
        {
            @Override
            public void onBundleCreated(Bundle bundle)
            {
                // An eventName that matches no case is still logged, carrying only what
                // initialBundle put in the bundle.
                switch (eventName) {
                    case "evt_Call_assistance_line":
                        // When params is null the extra entries are skipped in every case, but the
                        // event is still logged.
                        if (params != null) {
                            bundle.putString(assistanceLine, (String) params.get(assistanceLine));
                            bundle.putString(callingReason, (String) params.get(callingReason));
                        }
                        break;
                    // Worked case: evt_Consult_rules_engine with assistanceType equal to
                    // assistanceStranded adds only the result entry, because the stranded cause is
                    // added only for evt_Create_assistance.
                    case "evt_Consult_rules_engine":
                    case "evt_Create_assistance":
                    case "evt_Consult_another_vehicle":
                        if (params != null) {
                            bundle.putString(PARAM_RESULT_CONSULT, (String) params.get(PARAM_RESULT_CONSULT));
                            // assistanceType is dereferenced here, so these three events need a
                            // non-null type whenever params is non-null. The two type texts
                            // differ, so at most one of the two checks below matches.
                            if (assistanceType.equals(assistanceAccident)) {
                                bundle.putString(hasDamage, (String) params.get(hasDamage));
                                bundle.putString(hasVictims, (String) params.get(hasVictims));
                            }
                            if (assistanceType.equals(assistanceStranded) && eventName.equals("evt_Create_assistance")) {
                                bundle.putString(PARAM_CAUSE_STRANDED, (String) params.get(PARAM_CAUSE_STRANDED));
                            }
                        }
                        break;
                    // Cancelling copies only the result entry, whatever the assistance type.
                    case "evt_Cancel_active_assistance":
                        if (params != null) {
                            bundle.putString(PARAM_RESULT_CONSULT, (String) params.get(PARAM_RESULT_CONSULT));
                        }
                        break;

                }
                analytics.logEvent(eventName, bundle);
            }
        });
    }
}
