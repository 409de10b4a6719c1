/*
 * Builds the fixed lists of menu entries the app's screens show, and opens sized dialogs. Each
 * build method returns a new list of MenuOption objects. Each option carries an OptionAction whose
 * type is either the service type, with a constant or numeric code in its url, or the URL type,
 * with a web address. Every builder reads icon glyph strings from the given Context's resources.
 * The three dialog helpers share one sizing rule: full decor-view width when the window is taller
 * than wide, otherwise half of it, with height wrapped to content.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.Menu.MenuOption;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.util.ConstantListCore;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly; callers use it as
 * a namespace, for example MenuOptions.buildMemberMenu(context, policy).
 */
public abstract class MenuOptions {

    /**
     * Capitalises the first letter of each run of ASCII letters and lower-cases the rest of that
     * run, leaving every other character in place. For example, "hELLO wORLD-foo" becomes "Hello
     * World-Foo". Since [a-z] covers only ASCII even with CASE_INSENSITIVE, an accented letter
     * ends a word: "josé" matches only "jos", so the result is "José" with the "é" copied
     * unchanged. A null value throws NullPointerException at value.length(), and an empty string
     * returns "". The case changes use the default locale.
     */
    public static String toTitleCase(String value) {
        // Group 1 matches the first letter of each word,
        // group 2 ([a-z]*) matches the rest of the word
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);

        // Only ASCII letters are rewritten, and case changes keep their length, so the output has
        // the input's length and this capacity avoids regrowth.
        StringBuffer result = new StringBuffer(value.length());

        // appendReplacement and appendTail on this matcher accept a StringBuffer, which is why the
        // result buffer is not a StringBuilder.
        Matcher m = p.matcher(value);
        // Each find() resumes after the previous match. appendReplacement first copies the
        // unmatched text since that match, such as spaces or digits, and then appends the
        // rewritten word. The replacement holds only letters, so the special characters '$' and
        // '\' never arise.
        while (m.find()) {
            // group 1 is upper-cased, group 2 is lower-cased
            m.appendReplacement(result, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        // Copies whatever follows the last match. If nothing matched, for example "123 - !", the
        // whole input is returned unchanged.
        return m.appendTail(result).toString();
    }




    /**
     * Returns a one-entry list. The entry shows the "Conductor elegido" icon and text, but its
     * action points at the SOAT download constant. Its content is the same as buildSoatMenu's.
     */
    public static ArrayList buildSoatDriverMenu(Context context){
        // The list is raw-typed, so callers get plain Objects and must cast each element to
        // MenuOption.
        ArrayList result = new ArrayList<MenuOption>();

        // Action and option both use id "8". The action's url carries a ConstantListCore value
        // rather than a web address because its type is the service type.
        OptionAction option_action = new OptionAction();
        option_action.setActionID("8");
        option_action.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        option_action.setUrl(ConstantListCore.OPTION_ACTION_DESCARGA_SOAT);

        MenuOption optionEleg= new MenuOption();
        optionEleg.setOptionId("8");
        optionEleg.setOrder(4);
        optionEleg.setIconImage(0);
        // Icon glyphs come from string resources, so context must be non-null with resources
        // available. A null context throws here, before anything is added to the list.
        optionEleg.setIconString(context.getResources().getString(R.string.icon_conductor_elegido));
        optionEleg.setIconText("Conductor elegido");
        optionEleg.setAction(option_action);
        optionEleg.setCounterString("0");
        optionEleg.setRequireAuth(false);
        result.add(optionEleg);

        return result;
    }

    /**
     * Builds five assistance entries in this insertion order: conductor elegido (order 4), history
     * (order 1), accident (order 1), stranded (order 2) and locksmith (order 3). The list keeps
     * insertion order. The order values are stored on each option and are not used to sort the
     * list here.
     */
    public static ArrayList buildAssistanceMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optEleg = new OptionAction();
        optEleg.setActionID("8");
        optEleg.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optEleg.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CONDUCTOR);

        MenuOption optionEleg= new MenuOption();
        optionEleg.setOptionId("8");
        optionEleg.setOrder(4);
        optionEleg.setIconImage(0);
        optionEleg.setIconString(context.getResources().getString(R.string.icon_conductor_elegido));
        optionEleg.setIconText("Conductor elegido");
        optionEleg.setAction(optEleg);
        optionEleg.setCounterString("0");
        optionEleg.setRequireAuth(false);
        result.add(optionEleg);

        // Unlike the other entries in this menu, the history entry's action id "19" differs from
        // its option id "15", so the two ids cannot be used interchangeably for it.
        OptionAction optHistorico= new OptionAction();
        optHistorico.setActionID("19");
        optHistorico.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optHistorico.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_HISTORICO);

        MenuOption optionHistoric= new MenuOption();
        optionHistoric.setOptionId("15");
        optionHistoric.setOrder(1);
        optionHistoric.setIconImage(0);
        optionHistoric.setIconString(context.getResources().getString(R.string.icon_undone_outline));
        optionHistoric.setIconText("Asistencias en curso!!Historial");
        optionHistoric.setAction(optHistorico);
        optionHistoric.setCounterString("0");
        optionHistoric.setRequireAuth(false);
        result.add(optionHistoric);

        OptionAction optaccidente = new OptionAction();
        optaccidente.setActionID("5");
        optaccidente.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optaccidente.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE);

        // Shares order 1 with the history entry above, so order alone does not rank these two.
        MenuOption option_accidente = new MenuOption();
        option_accidente.setOptionId("5");
        option_accidente.setOrder(1);
        option_accidente.setIconImage(0);
        option_accidente.setIconString(context.getResources().getString(R.string.icon_me_accidente));
        option_accidente.setIconText("Me accidenté");
        option_accidente.setAction(optaccidente);
        option_accidente.setCounterString("0");
        option_accidente.setRequireAuth(false);
        result.add(option_accidente);

        OptionAction optvare =new OptionAction();
        optvare.setActionID("6");
        optvare.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optvare.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_VARE);

        MenuOption optionvare= new MenuOption();
        optionvare.setOptionId("6");
        optionvare.setOrder(2);
        optionvare.setIconImage(0);
        optionvare.setIconString(context.getResources().getString(R.string.icon_me_vare));
        optionvare.setIconText("Me varé");
        optionvare.setAction(optvare);
        optionvare.setCounterString("0");
        optionvare.setRequireAuth(false);
        result.add(optionvare);

        OptionAction optcajera= new OptionAction();
        optcajera.setActionID("7");
        optcajera.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optcajera.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CERRAJERIA);

        MenuOption optioncerrajera= new MenuOption();
        optioncerrajera.setOptionId("7");
        optioncerrajera.setOrder(3);
        optioncerrajera.setIconImage(0);
        optioncerrajera.setIconString(context.getResources().getString(R.string.icon_cerrajeria));
        optioncerrajera.setIconText("Cerrajería");
        optioncerrajera.setAction(optcajera);
        optioncerrajera.setCounterString("0");
        optioncerrajera.setRequireAuth(false);
        result.add(optioncerrajera);

        return result;

    }

    /**
     * Builds four health entries: medical directory (order 2), benefits (order 4), health content
     * (order 5) and appointments (order 9). Two of them open web addresses through the URL action
     * type, and two call service codes.
     */
    public static ArrayList buildHealthServicesMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optDirectorio= new OptionAction();
        // The directory action's url is the bare code "102", the same code used by
        // buildMemberMenu's directory entry.
        optDirectorio.setActionID("2");
        optDirectorio.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optDirectorio.setUrl("102");

        MenuOption optionDirectorio= new MenuOption();
        optionDirectorio.setOptionId("2");
        optionDirectorio.setOrder(2);
        optionDirectorio.setIconImage(0);
        optionDirectorio.setIconString(context.getResources().getString(R.string.icon_directory));
        optionDirectorio.setIconText("Directorio médico");
        optionDirectorio.setAction(optDirectorio);
        optionDirectorio.setCounterString("0");
        optionDirectorio.setRequireAuth(false);
        result.add(optionDirectorio);

        OptionAction optEmerMedica= new OptionAction();
        optEmerMedica.setActionID("3");
        optEmerMedica.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optEmerMedica.setUrl(ConstantListCore.OPTION_ACTION_EMERMEDICA);
        optEmerMedica.setParams("EMERMEDICA");


        // A URL-type action. Its url is a full web address, and params holds the label
        // "BENEFICIOS" passed along with it. Its action id "%" differs from its option id "4".
        OptionAction optBeneficios = new OptionAction();
        optBeneficios.setActionID("%");
        optBeneficios.setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optBeneficios.setUrl("https://www.insurer.example/es/portalpublico-lf-beneficios");
        optBeneficios.setParams("BENEFICIOS");

        MenuOption optionBeneficios = new MenuOption();
        optionBeneficios.setOptionId("4");
        optionBeneficios.setOrder(4);
        optionBeneficios.setIconImage(0);
        optionBeneficios.setIconString(context.getResources().getString(R.string.icon_benefit));
        optionBeneficios.setIconText("Mis Beneficios");
        optionBeneficios.setAction(optBeneficios);
        optionBeneficios.setCounterString("0");
        optionBeneficios.setRequireAuth(false);
        result.add(optionBeneficios);

        // The same action values as buildMemberMenu's health content entry, but the option here
        // has id "5" and order 5, not 7.
        OptionAction optContenidosSalud = new OptionAction();
        optContenidosSalud .setActionID("4");
        optContenidosSalud .setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optContenidosSalud .setUrl("https://www.insurer.example/portalpublico-lf/blog");
        optContenidosSalud .setParams("CONTENIDOS DE SALUD");

        MenuOption optionContenidos = new MenuOption();
        optionContenidos.setOptionId("5");
        optionContenidos.setOrder(5);
        optionContenidos.setIconImage(0);
        optionContenidos.setIconString(context.getResources().getString(R.string.icon_articles_health));
        optionContenidos.setIconText("Contenido de salud");
        optionContenidos.setAction(optContenidosSalud);
        optionContenidos.setCounterString("0");
        optionContenidos.setRequireAuth(false);
        result.add(optionContenidos);


        // Uses the service code "101". buildDriverChoiceMenu and buildAppointmentMenu use the same
        // code.
        OptionAction optAgendamiento = new OptionAction();
        optAgendamiento.setActionID("1");
        optAgendamiento.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optAgendamiento.setUrl("101");

        // The option id "9" and order 9 do not match the action id "1".
        MenuOption optionAgendamiento = new MenuOption();
        optionAgendamiento .setOptionId("9");
        optionAgendamiento .setOrder(9);
        optionAgendamiento .setIconImage(0);
        optionAgendamiento .setIconString(context.getResources().getString(R.string.icon_scheduling));
        optionAgendamiento .setIconText("Citas médicas");
        optionAgendamiento.setAction(optAgendamiento);
        optionAgendamiento .setCounterString("0");
        optionAgendamiento .setRequireAuth(false);
        result.add(optionAgendamiento);

        // The list holds four entries, in the order directory, benefits, health content,
        // appointments.
        return result;

    }

    /**
     * Builds nine member entries. Insertion order by order value is 7, 3, 1, 4, 5, 6, 7, 8, 2, and
     * the list keeps that sequence. Four entries, documents, digital card, authorizations and
     * certificates, set requireAuth to true. The others set it to false.
     */
    public static ArrayList buildMemberMenu(Context context,String policy){

        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optContSalud= new OptionAction();
        optContSalud.setActionID("4");
        optContSalud.setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optContSalud.setUrl("https://www.insurer.example/portalpublico-lf/blog");
        optContSalud.setParams("CONTENIDOS DE SALUD");

        // Option id "7" with order 7 is used again by the authorizations entry below, so neither
        // id nor order is unique within this list.
        MenuOption optionContSalud= new MenuOption();
        optionContSalud.setOptionId("7");
        optionContSalud.setOrder(7);
        optionContSalud.setIconImage(0);
        optionContSalud.setIconString(context.getResources().getString(R.string.icon_articles_health));
        optionContSalud.setIconText("Contenido de salud");
        optionContSalud.setAction(optContSalud);
        optionContSalud.setCounterString("0");
        optionContSalud.setRequireAuth(false);
        result.add(optionContSalud);

        OptionAction optDocumentos= new OptionAction();
        // Action id "1" is shared by the documents, lab results, authorizations and certificates
        // actions. Only their url values tell these four actions apart.
        optDocumentos.setActionID("1");
        optDocumentos.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optDocumentos.setUrl(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SALUD);

        MenuOption optionDocumentos= new MenuOption();
        optionDocumentos.setOptionId("3");
        optionDocumentos.setOrder(3);
        optionDocumentos.setIconImage(0);
        optionDocumentos.setIconString(context.getResources().getString(R.string.icon_j_person));
        optionDocumentos.setIconText("Mis documentos");
        optionDocumentos.setAction(optDocumentos);
        optionDocumentos.setCounterString("0");
        optionDocumentos.setRequireAuth(true);
        result.add(optionDocumentos);

        OptionAction optCarnet= new OptionAction();
        optCarnet.setActionID("3");
        optCarnet.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optCarnet.setUrl(ConstantListCore.OPTION_ACTION_CARNET);

        MenuOption optionCarnet= new MenuOption();
        optionCarnet.setOptionId("1");
        optionCarnet.setOrder(1);
        optionCarnet.setIconImage(0);
        optionCarnet.setIconString(context.getResources().getString(R.string.icon_carne));
        optionCarnet.setIconText("Carné digital");
        optionCarnet.setAction(optCarnet);
        optionCarnet.setCounterString("0");
        optionCarnet.setRequireAuth(true);
        result.add(optionCarnet);

        OptionAction optResultados= new OptionAction();
        optResultados.setActionID("1");
        optResultados.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        // A bare service code, as in the directory action's "102" below, rather than a
        // ConstantListCore value.
        optResultados.setUrl("110");

        MenuOption optionResultados= new MenuOption();
        optionResultados.setOptionId("4");
        optionResultados.setOrder(4);
        optionResultados.setIconImage(0);
        optionResultados.setIconString(context.getResources().getString(R.string.icon_laboratory_result));
        optionResultados.setIconText("Resultados de laboratorio");
        optionResultados.setAction(optResultados);
        optionResultados.setCounterString("0");
        optionResultados.setRequireAuth(false);
        result.add(optionResultados);

        OptionAction optDirectorio= new OptionAction();
        optDirectorio.setActionID("2");
        optDirectorio.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optDirectorio.setUrl("102");

        MenuOption optionDirectorio= new MenuOption();
        optionDirectorio.setOptionId("5");
        optionDirectorio.setOrder(5);
        optionDirectorio.setIconImage(0);
        optionDirectorio.setIconString(context.getResources().getString(R.string.icon_directory));
        optionDirectorio.setIconText("Directorio médico");
        optionDirectorio.setAction(optDirectorio);
        optionDirectorio.setCounterString("0");
        optionDirectorio.setRequireAuth(false);
        result.add(optionDirectorio);

        // The benefits action is the same as in buildHealthServicesMenu. Only the option's id and
        // order, here "6" and 6, differ.
        OptionAction optBeneficios = new OptionAction();
        optBeneficios.setActionID("%");
        optBeneficios.setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optBeneficios.setUrl("https://www.insurer.example/es/portalpublico-lf-beneficios");
        optBeneficios.setParams("BENEFICIOS");

        MenuOption optionBeneficios = new MenuOption();
        optionBeneficios.setOptionId("6");
        optionBeneficios.setOrder(6);
        optionBeneficios.setIconImage(0);
        optionBeneficios.setIconString(context.getResources().getString(R.string.icon_benefit));
        optionBeneficios.setIconText("Mis Beneficios");
        optionBeneficios.setAction(optBeneficios);
        optionBeneficios.setCounterString("0");
        optionBeneficios.setRequireAuth(false);
        result.add(optionBeneficios);

        OptionAction optAutorizacion = new OptionAction();
        optAutorizacion.setActionID("1");
        optAutorizacion.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optAutorizacion.setUrl(ConstantListCore.OPTION_ACTION_AUTORIZACIONES_MEDICAS);

        MenuOption optionAutorizacion = new MenuOption();
        // Second entry with option id "7" and order 7. See the health content entry above.
        optionAutorizacion.setOptionId("7");
        optionAutorizacion.setOrder(7);
        optionAutorizacion.setIconImage(0);
        optionAutorizacion.setIconString(context.getResources().getString(R.string.icon_autorizaciones));
        optionAutorizacion.setIconText("Autorizaciones médicas");
        optionAutorizacion.setAction(optAutorizacion);
        optionAutorizacion.setCounterString("0");
        optionAutorizacion.setRequireAuth(true);
        result.add(optionAutorizacion);

        OptionAction optAgendamiento = new OptionAction();
        // Action id "9" and the AGENDAMIENTO2 constant differ from buildHealthServicesMenu's
        // appointments entry, which uses action id "1" and code "101".
        optAgendamiento.setActionID("9");
        optAgendamiento.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optAgendamiento.setUrl(ConstantListCore.OPTION_ACTION_AGENDAMIENTO2);

        MenuOption optionAgendamiento = new MenuOption();
        optionAgendamiento.setOptionId("8");
        optionAgendamiento.setOrder(8);
        optionAgendamiento.setIconImage(0);
        optionAgendamiento.setIconString(context.getResources().getString(R.string.icon_scheduling));
        optionAgendamiento.setIconText("Citas médicas");
        optionAgendamiento.setAction(optAgendamiento);
        optionAgendamiento.setCounterString("0");
        optionAgendamiento.setRequireAuth(false);
        result.add(optionAgendamiento);

        OptionAction optCerts= new OptionAction();
        optCerts.setActionID("1");
        optCerts.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optCerts.setUrl(ConstantListCore.OPTION_ACTION_CERTIFICATION);

        // Carries order 2 but is added last, so it sits at index 8 in the returned list.
        MenuOption optionCerts= new MenuOption();
        optionCerts.setOptionId("2");
        optionCerts.setOrder(2);
        optionCerts.setIconImage(0);
        optionCerts.setIconString(context.getResources().getString(R.string.icon_certification));
        optionCerts.setIconText("Mis certificados");
        optionCerts.setAction(optCerts);
        optionCerts.setCounterString("0");
        optionCerts.setRequireAuth(true);
        result.add(optionCerts);

        OptionAction optEmerMedica= new OptionAction();
        optEmerMedica.setActionID("3");
        optEmerMedica.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optEmerMedica.setUrl(ConstantListCore.OPTION_ACTION_EMERMEDICA);
        optEmerMedica.setParams("EMERMEDICA");

        // Returns the nine entries added above.
        return result;
    }

    /**
     * Returns one "Conductor elegido" entry with ids "8" and order 4, like buildSoatDriverMenu,
     * but its action calls service code "101" instead of the SOAT download constant.
     */
    public static ArrayList buildDriverChoiceMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optionActionDriver = new OptionAction();
        optionActionDriver.setActionID("8");
        optionActionDriver.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optionActionDriver.setUrl("101");

        MenuOption optionDriver = new MenuOption();
        optionDriver.setOptionId("8");
        optionDriver.setOrder(4);
        optionDriver.setIconImage(0);
        optionDriver.setIconString(context.getResources().getString(R.string.icon_conductor_elegido));
        optionDriver.setIconText("Conductor elegido");
        optionDriver.setAction(optionActionDriver);
        optionDriver.setCounterString("0");
        optionDriver.setRequireAuth(false);
        result.add(optionDriver);

        return result;
    }

    /**
     * Builds the same single entry as buildSoatDriverMenu, field for field.
     */
    public static ArrayList buildSoatMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction option_action = new OptionAction();
        option_action.setActionID("8");
        option_action.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        option_action.setUrl(ConstantListCore.OPTION_ACTION_DESCARGA_SOAT);

        MenuOption optionEleg= new MenuOption();
        optionEleg.setOptionId("8");
        optionEleg.setOrder(4);
        optionEleg.setIconImage(0);
        optionEleg.setIconString(context.getResources().getString(R.string.icon_conductor_elegido));
        optionEleg.setIconText("Conductor elegido");
        optionEleg.setAction(option_action);
        optionEleg.setCounterString("0");
        optionEleg.setRequireAuth(false);
        result.add(optionEleg);

        return result;
    }

    /**
     * Builds two entries, request and consult authorizations, each with order 1 and requireAuth
     * true. They are told apart by option ids "34" and "35" and by their url constants.
     */
    public static ArrayList buildAuthorizationMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optSolicitar= new OptionAction();
        optSolicitar.setActionID("");
        optSolicitar.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optSolicitar.setUrl(ConstantListCore.OPTION_ACTION_SOLICITAR_AUTORIZACIONES_MEDICAS);

        MenuOption optionSolicitar= new MenuOption();
        optionSolicitar.setOptionId("34");
        optionSolicitar.setOrder(1);
        optionSolicitar.setIconImage(0);
        optionSolicitar.setIconString(context.getResources().getString(R.string.icon_programa_cita));
        optionSolicitar.setIconText("Solicitar autorizaciones");
        optionSolicitar.setAction(optSolicitar);
        optionSolicitar.setCounterString("0");
        optionSolicitar.setRequireAuth(true);
        // The icon description is a second line of text set only in the menus that call
        // setIconDescription. The earlier builders never set it.
        optionSolicitar.setIconDescription("Solicita tus servicios médicos de manera fácil.");
        result.add(optionSolicitar);

        OptionAction optCitas= new OptionAction();
        optCitas.setActionID("");
        optCitas.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optCitas.setUrl(ConstantListCore.OPTION_ACTION_CONSULTAR_AUTORIZACIONES_MEDICAS);

        MenuOption optionCitas= new MenuOption();
        optionCitas.setOptionId("35");
        optionCitas.setOrder(1);
        optionCitas.setIconImage(0);
        optionCitas.setIconString(context.getResources().getString(R.string.icon_authorizations_history));
        optionCitas.setIconText("Consultar autorizaciones");
        optionCitas.setAction(optCitas);
        optionCitas.setCounterString("0");
        optionCitas.setRequireAuth(true);
        optionCitas.setIconDescription("Consulta los detalles y el estado de tus autorizaciones.");
        result.add(optionCitas);

        return result;
    }

    /**
     * Builds three group entries, assistance, claims and benefits, all with order 1, so order
     * cannot rank them. Each sets an icon description.
     */
    public static ArrayList buildGroupAssistanceMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optAsistenciasGrupo= new OptionAction();
        optAsistenciasGrupo.setActionID("28");
        optAsistenciasGrupo.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optAsistenciasGrupo.setUrl(ConstantListCore.OPTION_ACTION_ASISTENCIAS_GRUPO);

        MenuOption optionAsistenciasGrupo= new MenuOption();
        optionAsistenciasGrupo.setOptionId("28");
        optionAsistenciasGrupo.setOrder(1);
        optionAsistenciasGrupo.setIconImage(0);
        optionAsistenciasGrupo.setIconString(context.getResources().getString(R.string.icon_assistance));
        optionAsistenciasGrupo.setIconText("Mis asistencias");
        optionAsistenciasGrupo.setAction(optAsistenciasGrupo);
        optionAsistenciasGrupo.setCounterString("0");
        optionAsistenciasGrupo.setRequireAuth(false);
        optionAsistenciasGrupo.setIconDescription("Solicita tus asistencias cuando lo necesites.");
        result.add(optionAsistenciasGrupo);

        OptionAction optRadicarSiniestros= new OptionAction();
        // Action id "29" with option id "2". The benefits action below also uses action id "29".
        optRadicarSiniestros.setActionID("29");
        optRadicarSiniestros.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optRadicarSiniestros.setUrl(ConstantListCore.OPTION_ACTION_SINIESTROS_AUTOS);

        MenuOption optionRadicarSiniestros= new MenuOption();
        optionRadicarSiniestros.setOptionId("2");
        optionRadicarSiniestros.setOrder(1);
        optionRadicarSiniestros.setIconImage(0);
        optionRadicarSiniestros.setIconString(context.getResources().getString(R.string.icon_car_claims));
        optionRadicarSiniestros.setIconText("Siniestros");
        optionRadicarSiniestros.setAction(optRadicarSiniestros);
        optionRadicarSiniestros.setCounterString("0");
        optionRadicarSiniestros.setRequireAuth(false);
        optionRadicarSiniestros.setIconDescription("Radica los siniestros cubiertos en tu póliza.");
        result.add(optionRadicarSiniestros);

        OptionAction optBeneficios= new OptionAction();
        // Shares action id "29" with the claims action. It is a URL-type action, so its url is a
        // web address.
        optBeneficios.setActionID("29");
        optBeneficios.setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optBeneficios.setUrl("https://www.insurer.example/es/portalpublico-lf-beneficios");
        optBeneficios.setParams("BENEFICIOS");

        MenuOption optionBeneficios= new MenuOption();
        optionBeneficios.setOptionId("15");
        optionBeneficios.setOrder(1);
        optionBeneficios.setIconImage(0);
        optionBeneficios.setIconString(context.getResources().getString(R.string.icon_benefit));
        optionBeneficios.setIconText("Mis beneficios");
        optionBeneficios.setAction(optBeneficios);
        optionBeneficios.setCounterString("0");
        optionBeneficios.setRequireAuth(false);
        // The embedded "\n" breaks the description onto a second line wherever the text is
        // rendered as-is.
        optionBeneficios.setIconDescription("Conoce los beneficios del Programa \nASEGURADORA EJEMPLO Contigo.");
        result.add(optionBeneficios);

        return result;
    }

    /**
     * Builds two certificate entries with option ids "36" and "37", both with requireAuth true.
     * The first calls a service constant. The second opens an external web address through the URL
     * action type.
     */
    public static ArrayList buildCertificateMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optRetefuente= new OptionAction();
        optRetefuente.setActionID("");
        optRetefuente.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optRetefuente.setUrl(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS);

        MenuOption optionRetefuente= new MenuOption();
        optionRetefuente.setOptionId("36");
        optionRetefuente.setOrder(1);
        optionRetefuente.setIconImage(0);
        optionRetefuente.setIconString(context.getResources().getString(R.string.icon_retefuente));
        optionRetefuente.setIconText("Retefuente");
        optionRetefuente.setAction(optRetefuente);
        optionRetefuente.setCounterString("0");
        optionRetefuente.setRequireAuth(true);
        optionRetefuente.setIconDescription("Descarga el certificado de tu plan de Salud de los últimos 2 años");
        result.add(optionRetefuente);

        OptionAction optAsistenciaInternacional= new OptionAction();
        optAsistenciaInternacional.setActionID("");
        optAsistenciaInternacional.setActionType(ConstantListCore.OPTION_ACTION_TYPE_URL);
        optAsistenciaInternacional.setUrl("https://assistance.example/certificate/generate/insurer");
        optAsistenciaInternacional.setParams("Certificados");

        MenuOption optionAsistenciaInternacional= new MenuOption();
        optionAsistenciaInternacional.setOptionId("37");
        optionAsistenciaInternacional.setOrder(2);
        optionAsistenciaInternacional.setIconImage(0);
        // Reuses the SOAT download icon resource for this entry.
        optionAsistenciaInternacional.setIconString(context.getResources().getString(R.string.icon_descarga_soat));
        optionAsistenciaInternacional.setIconText("Asistencia Internacional");
        optionAsistenciaInternacional.setAction(optAsistenciaInternacional);
        optionAsistenciaInternacional.setCounterString("0");
        optionAsistenciaInternacional.setRequireAuth(true);
        optionAsistenciaInternacional.setIconDescription("Si tu plan de salud tiene la cobertura, descarga aquí tu certificado");
        result.add(optionAsistenciaInternacional);

        return result;
    }

    /**
     * Builds two appointment entries, ids "32" and "33", both with order 1 and requireAuth true.
     * The first calls service code "101" and the second a ConstantListCore value.
     */
    public static ArrayList buildAppointmentMenu(Context context){
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optProgramarCita= new OptionAction();
        optProgramarCita.setActionID("");
        optProgramarCita.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optProgramarCita.setUrl("101");

        MenuOption optionProgramarCita= new MenuOption();
        optionProgramarCita.setOptionId("32");
        optionProgramarCita.setOrder(1);
        optionProgramarCita.setIconImage(0);
        optionProgramarCita.setIconString(context.getResources().getString(R.string.icon_programa_cita));
        optionProgramarCita.setIconText("Programa una cita");
        optionProgramarCita.setAction(optProgramarCita);
        optionProgramarCita.setCounterString("0");
        optionProgramarCita.setRequireAuth(true);
        optionProgramarCita.setIconDescription("Agenda tu cita en nuestros centros médicos Aseguradora Ejemplo");
        result.add(optionProgramarCita);

        OptionAction optCitas= new OptionAction();
        optCitas.setActionID("");
        optCitas.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optCitas.setUrl(ConstantListCore.OPTION_ACTION_CITAS_MEDICAS);

        MenuOption optionCitas= new MenuOption();
        optionCitas.setOptionId("33");
        optionCitas.setOrder(1);
        optionCitas.setIconImage(0);
        optionCitas.setIconString(context.getResources().getString(R.string.icon_scheduling));
        optionCitas.setIconText("Mis citas médicas");
        optionCitas.setAction(optCitas);
        optionCitas.setCounterString("0");
        optionCitas.setRequireAuth(true);
        optionCitas.setIconDescription("Consulta y reprograma tus citas médicas.");
        result.add(optionCitas);

        return result;
    }

    /**
     * Metodo para todas las opciones de documentos de la tranversal de Soat
     **/
    public static ArrayList buildSoatDocumentsMenu(Context context){

        // Both entries added here carry option id "28" and order 1. Only the url constant and text
        // distinguish them, so a lookup by option id would not pick one uniquely.
        ArrayList result = new ArrayList<MenuOption>();

        OptionAction optionActionSoat = new OptionAction();
        optionActionSoat.setActionID("");
        optionActionSoat.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optionActionSoat.setUrl(ConstantListCore.OPTION_ACTION_DESCARGA_SOAT_GRUPO);

        MenuOption optionSoat= new MenuOption();
        optionSoat.setOptionId("28");
        optionSoat.setOrder(1);
        optionSoat.setIconImage(0);
        optionSoat.setIconString(context.getResources().getString(R.string.icon_descarga_soat));
        optionSoat.setIconText("Descarga tu SOAT");
        optionSoat.setAction(optionActionSoat);
        optionSoat.setCounterString("0");
        optionSoat.setRequireAuth(false);
        optionSoat.setIconDescription("Puedes presentar tu SOAT digital en cualquier momento.");
        result.add(optionSoat);

        OptionAction optionActionPolizas = new OptionAction();
        optionActionPolizas.setActionID("");
        optionActionPolizas.setActionType(ConstantListCore.OPTION_ACTION_TYPE_SERVICE);
        optionActionPolizas.setUrl(ConstantListCore.OPTION_ACTION_DOCUMENTOS_SOAT);

        MenuOption optionPolizas = new MenuOption();
        optionPolizas.setOptionId("28");
        optionPolizas.setOrder(1);
        optionPolizas.setIconImage(0);
        optionPolizas.setIconString(context.getResources().getString(R.string.icon_j_person));
        optionPolizas.setIconText("Mis documentos");
        optionPolizas.setAction(optionActionPolizas);
        optionPolizas.setCounterString("0");
        optionPolizas.setRequireAuth(true);
        optionPolizas.setIconDescription("Consulta las pólizas que hayas descargado.");
        result.add(optionPolizas);

        return result;
    }


    /**
     * Builds a CallToActionDialog with the three visibility flags, sizes it to the activity, fills
     * in title and detail, and shows it immediately. It returns nothing, so callers get no
     * reference to the dialog.
     */
    public static void showMessageDialog(Context context, Activity activity, String title, String detail, boolean callActionVisible,boolean noPhoneVisible,boolean acceptAlwaysVisible){
        // `final` lets inner classes capture the dialog. The method itself only calls through it.
        final CallToActionDialog dialog = new CallToActionDialog(context,activity,callActionVisible,noPhoneVisible,acceptAlwaysVisible);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // With a null activity, the sizing block is skipped and the dialog keeps its window's
        // existing size. The dialog is still built and shown.
        if(activity!=null){
            // Reads the decor view's current size. For example, 1080x2340 is portrait, giving
            // width 1080, and 2340x1080 is landscape, giving 2340/2 = 1170. A square view, where
            // height equals width, takes the half-width branch because the test is strictly
            // greater-than.
            int deviceWidth = activity.getWindow().getDecorView().getWidth();
            int deviceHeight = activity.getWindow().getDecorView().getHeight();
            //portrait uses the full width, landscape half of it
            if(deviceHeight>deviceWidth){
                wmlp.width = activity.getWindow().getDecorView().getWidth();

            }else{
                wmlp.width = activity.getWindow().getDecorView().getWidth() / 2;
            }
            // Only the width is fixed. The height follows the dialog's content.
            wmlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            // Replaces the window's attributes with this freshly built LayoutParams object, so
            // other fields keep the new object's values.
            dialog.getWindow().setAttributes(wmlp);
        }
        // Content is set before show() so that the dialog appears with its title and detail
        // already in place.
        dialog.setContent(title,detail);
        // A touch outside the dialog does not dismiss it, so the user must act on the dialog
        // itself.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //Same as showMessageDialog, but the dialog is built with its extra flag set to true
    public static void showPersistentMessageDialog(Context context, Activity activity, String title, String detail, boolean callActionVisible,boolean noPhoneVisible,boolean acceptAlwaysVisible){
        // The trailing true is the only difference from showMessageDialog. The sizing, content and
        // show sequence below are the same.
        final CallToActionDialog dialog = new CallToActionDialog(context,activity,callActionVisible,noPhoneVisible,acceptAlwaysVisible,true);



        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // As in showMessageDialog, a null activity leaves the dialog's window at its existing
        // size.
        if(activity!=null){
            int deviceWidth = activity.getWindow().getDecorView().getWidth();
            int deviceHeight = activity.getWindow().getDecorView().getHeight();
            //portrait uses the full width, landscape half of it
            if(deviceHeight>deviceWidth){
                wmlp.width = activity.getWindow().getDecorView().getWidth();

            }else{
                wmlp.width = activity.getWindow().getDecorView().getWidth() / 2;
            }
            wmlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(wmlp);
        }
        dialog.setContent(title,detail);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Unlike the two methods above, there is no null check, so activity must be non-null. A null
     * activity throws at the constructor or at getWindow().
     */
    public static void showNoticePopup(Activity activity, String text){
        // The activity is passed as both arguments of the constructor, filling its context and
        // activity roles.
        final MessageDialog dialog = new MessageDialog(activity,activity);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        // The same sizing rule as the other dialog helpers: full width when taller than wide,
        // otherwise half.
        int deviceWidth = activity.getWindow().getDecorView().getWidth();
        int deviceHeight = activity.getWindow().getDecorView().getHeight();
        //portrait uses the full width, landscape half of it
        if(deviceHeight>deviceWidth){
            wmlp.width = activity.getWindow().getDecorView().getWidth();

        }else{
            wmlp.width = activity.getWindow().getDecorView().getWidth() / 2;
        }
        wmlp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wmlp);

        // The text is handed to the dialog before it is shown, as with setContent in the other
        // helpers.
        dialog.showActionMessage(text);

        dialog.setCanceledOnTouchOutside(false);
        // Shows the dialog after outside-touch dismissal has been turned off, so that setting is
        // already active when it appears.
        dialog.show();
    }



}
