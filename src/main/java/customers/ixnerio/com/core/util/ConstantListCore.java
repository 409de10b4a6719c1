/*
 * Holds static constants and two lookups that the rest of the app reads directly. The host
 * constants serve as fallbacks, the action types and codes tell how an option is handled, and
 * typesDocuments backs getDocumentTypeIdByCode. Only getVersionName does work at runtime, asking
 * the PackageManager each time it is called.
 */
package customers.ixnerio.com.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.TypesDocuments;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Constants shared by the modules: servers, folders, menu labels and the action codes that
 * OptionAction.url carries for actionType OPTION_ACTION_TYPE_SERVICE.
 */
public class ConstantListCore {

    //region Servidores
    /**
     * Host (with port) of the local stand-in server. The server constants below are only the
     * defaults used while the preferences hold nothing: SplashActivity stores the hosts in use
     * under "SERVIDOR_CERTIFICADO" and "SERVIDOR_NO_CERTIFICADO" (FRCHelper.salvarEndPoints) and
     * the requests read them from there.
     */
    public static final String LOCAL_SERVER_HOST = "localhost:8443";

    /** Default base URL of Retrofit; every request names its own host through {urlPath}. */
    public static final String SERVIDOR_DEFAULT = "https://" + LOCAL_SERVER_HOST + "/";

    /** Environment in use: "P" production, "Q" quality, "T" test. */
    public static final String SERVIDOR_ENUSO = "P";

    public static final String SERVIDOR_API_GATEWAY = LOCAL_SERVER_HOST;
    public static final String SERVIDOR_CERTIFICADO_PMMS = LOCAL_SERVER_HOST;
    public static final String SERVIDOR_NO_CERTIFICADO_PMMS = LOCAL_SERVER_HOST;
    public static final String SERVIDOR_ATHENTO = LOCAL_SERVER_HOST;
    //endregion

    //region Carpetas (relative to getFilesDir(), so each starts with a separator)
    public static final String ROOT_AXA_FOLDER = "/AXA";
    /**
     * Appended to getFilesDir() these give nested folders; for example, the path for
     * HEALTH_AXA_FOLDER ends in /AXA/Salud, and no separator has to be added between the parts.
     */
    public static final String HEALTH_AXA_FOLDER = ROOT_AXA_FOLDER + "/Salud";
    public static final String SOAT_AXA_FOLDER = ROOT_AXA_FOLDER + "/SOAT";
    //endregion

    //region Tipos de accion
    public static final int OPTION_ACTION_TYPE_SERVICE = 1;
    /**
     * Only type 1 makes url one of the action codes below; for example, url "104" with type 1
     * selects OPTION_ACTION_CARNET.
     */
    public static final int OPTION_ACTION_TYPE_URL = 2;
    public static final int OPTION_ACTION_TYPE_PDF = 3;
    //endregion

    //region Acciones (OptionAction.url). "101", "102" and "110" are written as literals by the callers.
    public static final String OPTION_ACTION_LOGIN = "100";
    /**
     * Codes are Strings, so compare them with equals: == on Strings built at runtime, such as ones
     * parsed from JSON, fails even when the text matches.
     */
    public static final String OPTION_ACTION_CITAS_MEDICAS = "103";
    public static final String OPTION_ACTION_CARNET = "104";
    public static final String OPTION_ACTION_AUTORIZACIONES_MEDICAS = "105";
    public static final String OPTION_ACTION_SOLICITAR_AUTORIZACIONES_MEDICAS = "106";
    public static final String OPTION_ACTION_CONSULTAR_AUTORIZACIONES_MEDICAS = "107";
    public static final String OPTION_ACTION_CERTIFICATION = "108";
    public static final String OPTION_ACTION_SOLICITAR_CERTIFICADOS = "109";
    public static final String OPTION_ACTION_SOLICITAR_CERTIFICADOS_AFFIlLIATION = "111";
    public static final String OPTION_ACTION_SOLICITAR_CERTIFICADOS_PAGO = "112";
    public static final String OPTION_ACTION_AGENDAMIENTO2 = "113";
    public static final String OPTION_ACTION_DOCUMENTOS_SALUD = "114";
    public static final String OPTION_ACTION_EMERMEDICA = "115";

    /**
     * Unlike the 100 block, this block has no gaps: 200 through 210 are all defined here.
     */
    public static final String OPTION_ACTION_ASISTENCIAS_GRUPO = "200";
    public static final String OPTION_ACTION_ASISTENCIAS_ACCIDENTE = "201";
    public static final String OPTION_ACTION_ASISTENCIAS_VARE = "202";
    public static final String OPTION_ACTION_ASISTENCIAS_CERRAJERIA = "203";
    public static final String OPTION_ACTION_ASISTENCIAS_CONDUCTOR = "204";
    public static final String OPTION_ACTION_ASISTENCIAS_HISTORICO = "205";
    public static final String OPTION_ACTION_SINIESTROS_AUTOS = "206";
    public static final String OPTION_ACTION_DESCARGA_SOAT = "207";
    public static final String OPTION_ACTION_DESCARGA_SOAT_GRUPO = "208";
    public static final String OPTION_ACTION_INFORMACION_RENOVACION_SOAT = "209";
    public static final String OPTION_ACTION_DOCUMENTOS_SOAT = "210";

    /**
     * This block also runs without gaps, from 300 through 307.
     */
    public static final String OPTION_ACTION_REGISTRY = "300";
    public static final String OPTION_ACTION_EDIT_PROFILE = "301";
    public static final String OPTION_ACTION_DOCUMENTOS = "302";
    public static final String OPTION_ACTION_NUMEROS_EMERGENCIA = "303";
    public static final String OPTION_ACTION_247 = "304";
    public static final String OPTION_ACTION_CAMBIO_CONTRASENA = "305";
    public static final String OPTION_ACTION_CAMBIO_RECORDAR_USUARIO = "306";
    public static final String OPTION_ACTION_CAMBIO_DESBLOQUEAR_USUARIO = "307";
    //endregion

    //region Menu (section titles identify the section; "##" stands for the user's name)
    public static final int MENU_OPTIONS_MAX_SIZE = 9;
    public static final String MENU_OPTIONS_AUTOS_TITLE_PRIMARY = "Autos";
    public static final String MENU_OPTIONS_AUTOS_TITLE_SUBMENU = "Servicios para tu vehículo";
    public static final String MENU_OPTIONS_HEALT_TITLE = "Salud";
    public static final String MENU_OPTIONS_CITAS_MEDICAS_TITLE = "Citas médicas";
    public static final String MENU_OPTIONS_AUTORIZACIONES_MEDICAS_TITLE = "Autorizaciones médicas";
    public static final String MENU_OPTIONS_CERTIFICATION_TITLE = "Certificados";
    public static final String MENU_OPTIONS_USER_LABEL_AUTOS_MAIN = "¿Qué necesitas para tu vehículo?";
    /**
     * Each AUTH label is its plain label with ## in front, so the two differ only by the spot
     * where the name goes; replacing ## with a name puts that name directly before the question.
     */
    public static final String MENU_OPTIONS_USER_LABEL_AUTH_AUTOS_MAIN = "##¿Qué necesitas para tu vehículo?";
    public static final String MENU_OPTIONS_USER_LABEL_AUTOS_SUB = "¿En qué te podemos ayudar?";
    public static final String MENU_OPTIONS_USER_LABEL_AUTOS_AUTH_SUB = "##¿En qué te podemos ayudar?";
    public static final String MENU_OPTIONS_USER_LABEL_HEALT = "¿Qué necesitas para tu salud?";
    public static final String MENU_OPTIONS_USER_LABEL_AUTH_HEALT = "##¿Qué necesitas para tu salud?";
    //endregion

    //region Dialogo de llamada (OnCallFragmentAction)
    public static final int FRAGMENT_CALL_BUTTON_PHONE = 1;
    /**
     * The three button ids are distinct ints from 1 to 3, so a single callback can tell the
     * dialog's buttons apart.
     */
    public static final int FRAGMENT_CALL_BUTTON_OK = 2;
    public static final int FRAGMENT_CALL_BUTTON_CANCEL = 3;
    //endregion

    /** Result code a screen returns when the session timed out. */
    public static final int RESULTCODE_TIMEOUT = 900;

    /** Block time in ms after three failed "otro vehículo" lookups (30 minutes). */
    public static final long OTRO_VEHICULO_LIMIT = 30L * 60L * 1000L;

    public static final int LIMIT_LABORATORY_RESULTS_MAX_SIZE = 50;

    /** platformDevice sent with the OTP requests (operatingSystem 2 is Android, as in ValidateOsVersion). */
    public static final String ANDROID_PLATFORM_ID = "2";

    /** Document types (id, description, param, name); same ids as typedocument's catalogue. */
    public static final List<TypesDocuments> typesDocuments = new ArrayList<>(Arrays.asList(
            new TypesDocuments(1, "CedulaDeCiudadania", "CC", "Cédula de Ciudadanía"),
            new TypesDocuments(2, "CedulaDeExtranjeria", "CE", "Cédula de Extranjería"),
            new TypesDocuments(4, "NIT", "NIT", "Nit (Sin dígito de verificación)"),
            new TypesDocuments(6, "PA", "PA", "Pasaporte"),
            new TypesDocuments(7, "RegistroCivil", "RC", "Registro Civil"),
            new TypesDocuments(8, "TarjetaDeIdentidad", "TI", "Tarjeta de Identidad"),
            new TypesDocuments(9, "PermisoProteccionTemporal", "PT", "Permiso Temporal")));

    /** Id of the document type whose code (param) is code, ignoring case; -1 when none matches. */
    public static int getDocumentTypeIdByCode(String code) {
        // Linear scan in list order that returns the first match. For example, "ce" matches the CE
        // entry and returns 2. A null code matches nothing because equalsIgnoreCase(null) is
        // false, so the result is -1.
        for (TypesDocuments type : typesDocuments) {
            if (type.param.equalsIgnoreCase(code)) {
                return type.id;
            }
        }
        return -1;
    }

    /** versionName of the installed package; "" when the package can't be read. */
    public static String getVersionName(Context context, Activity activity) {
        try {
            // context only supplies the PackageManager and activity only the package name looked
            // up; flags 0 are enough to get versionName.
            return context.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
