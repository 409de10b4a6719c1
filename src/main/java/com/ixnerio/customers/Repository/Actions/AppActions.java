/*
 * Turns menu option taps into screen launches. The three OnMenuContentAction callbacks pass the
 * tapped OptionAction to launchAction, launchCounterAction or launchFooterAction, using the object
 * from App.getInstance() as the Context. Each path picks a target from the option's actionType and
 * url and starts it with an Intent. launchAction covers web or PDF links, login, health services,
 * assistance flows, certificates, account recovery and an external app. The counter and footer
 * paths open at most the assistance list, which is built by filtering cached assistances and
 * passed on as JSON. Those two paths share a two-second tap gate kept in the singleton's
 * lastClickTime and loadingAction fields.
 */
package com.ixnerio.customers.Repository.Actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.fragment.app.FragmentManager;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Views.Activities.Login.LogInActivity;
import com.ixnerio.customers.Views.Activities.Private.AuthorizationsActivity;
import com.ixnerio.customers.Views.Activities.Private.CertificationActivity;
import com.ixnerio.customers.Views.Activities.Private.ContractListActivity;
import com.ixnerio.customers.Views.Activities.Private.HealtCardActivity;
import com.ixnerio.customers.Views.Activities.Private.HistoricalAuthorizationsActivity;
import com.ixnerio.customers.Views.Activities.Private.LaboratoryResultsActivity;
import com.ixnerio.customers.Views.Activities.Private.ScheduleActivity;
import com.ixnerio.customers.Views.Activities.Public.DirectoryNewActivity;
import com.ixnerio.customers.Views.Activities.Public.EmergencyNumbersActivity;
import com.ixnerio.customers.Views.Activities.Public.InformationActivity;
import com.ixnerio.customers.Views.Activities.Public.WebviewActivity;
import com.ixnerio.customers.Views.Activities.RescoveryPassword.RecoveryPasswordactivity;
import com.ixnerio.customers.Views.Util.General;
import com.google.gson.Gson;

import customers.ixnerio.com.assistance.Views.Activities.CerrajeriaActivity;
import customers.ixnerio.com.assistance.Views.Activities.ConductorActivity;
import customers.ixnerio.com.assistance.Views.Activities.ListAssistancesActivity;
import customers.ixnerio.com.assistance.Views.Activities.MeaccidenteActivity;
import customers.ixnerio.com.assistance.Views.Activities.MevareActivity;
import customers.ixnerio.com.auth.Views.Activities.RegistryActivity;
import customers.ixnerio.com.claims.Views.Activities.ClaimsMainActivity;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Home.OptionAction;
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;
import customers.ixnerio.com.home.Views.Activities.EditProfileActivity;
import customers.ixnerio.com.soat.Views.Activities.SoatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One eager instance serves every caller, so the gate fields below are shared by all counter and
 * footer taps across the app.
 */
public class AppActions implements OnMenuContentAction {

    private static final AppActions ourInstance = new AppActions();
    private FragmentManager mFragmentManager;
    /**
     * Elapsed-realtime stamp of the last counter or footer call that passed the gate. It starts at
     * 0, and elapsedRealtime counts from boot, so the first tap passes once the device has been up
     * for 2 s.
     */
    private long lastClickTime = 0;
    /**
     * True right after a launch that passed the gate; the first repeat within the window consumes
     * it by resetting it to false.
     */
    private Boolean loadingAction = false;

    public static AppActions getInstance() {
        return ourInstance;
    }

    /**
     * Opens ListAssistancesActivity with the cached assistances of one service type. An assistance
     * is kept when its status is not "Fallido Técnico" and its serviceTypeId equals
     * assistanceTypeID. For example, with cached items of types 4, 4 and 1, where one type-4 item
     * has that status, a call with 4 passes a single item. The kept list goes out as Gson JSON, so
     * no match yields "[]" and the screen still opens.
     */
    public void lauchCounterAssistance(Context context, String listType, String assistanceType, int assistanceTypeID) {
        ListAssistanceResponse listAssistanceResponse = GeneralCore.getListAssistances(context);
        List<Assistance> listFinal = new ArrayList<>();
        listFinal.clear();
        // A null assistances list skips the filter and sends the empty list.
        if (listAssistanceResponse.body.assistances != null) {
            for (int i = 0; i < listAssistanceResponse.body.assistances.size(); i++) {
                if (!listAssistanceResponse.body.assistances.get(i).assistanceStatus.equals("Fallido Técnico")) {
                    if (listAssistanceResponse.body.assistances.get(i).serviceTypeId.equals(assistanceTypeID)) {
                        listFinal.add(listAssistanceResponse.body.assistances.get(i));
                    }
                }
            }
        }
        Gson gson = new Gson();
        Intent intent = new Intent(context, ListAssistancesActivity.class);
        intent.putExtra("ASSISTANCE_EXTRA_LIST_TYPE", listType);
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE", assistanceType);
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON", gson.toJson(listFinal));
        // NEW_TASK lets this start from a non-Activity Context such as the one the callbacks pass.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same list screen as lauchCounterAssistance, but every service type is kept and only the
     * "Fallido Técnico" status is dropped. The assistance-type extra is fixed to the history
     * constant whatever listType is.
     */
    public void lauchFooterAssitance(Context context, String listType) {
        ListAssistanceResponse listAssistanceResponse = GeneralCore.getListAssistances(context);
        List<Assistance> listFinal = new ArrayList<>();
        listFinal.clear();
        // Each level is null-checked, so missing cached data still opens the screen with "[]".
        if (listAssistanceResponse != null) {
            if (listAssistanceResponse.body != null) {
                if (listAssistanceResponse.body.assistances != null) {
                    for (int i = 0; i < listAssistanceResponse.body.assistances.size(); i++) {
                        if (!listAssistanceResponse.body.assistances.get(i).assistanceStatus.equals("Fallido Técnico")) {
                            listFinal.add(listAssistanceResponse.body.assistances.get(i));
                        }
                    }
                }
            }
        }
        Gson gson = new Gson();
        Intent intent = new Intent(context, ListAssistancesActivity.class);
        intent.putExtra("ASSISTANCE_EXTRA_LIST_TYPE", listType);
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_TYPE", "ASSISTANCE_LIST_TYPE_HISTORY");
        intent.putExtra("ASSISTANCE_EXTRA_ASSISTANCE_LIST_JSON", gson.toJson(listFinal));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Dispatches a menu option: URL and PDF types open the web view, SERVICE types choose a screen
     * by url, and any other actionType does nothing. Branches that start via context add
     * FLAG_ACTIVITY_NEW_TASK. The accident and claims branches instead use
     * activity.startActivityForResult, so activity must be non-null for them and their results
     * return to that activity.
     */
    public void launchAction(OptionAction optionAction, Context context, Activity activity) {
        OptionAction auxOption = null;
        // Options in this list need a signed-in user; the health card option is the only entry.
        ArrayList<String> servicesToStorage = new ArrayList<>();
        servicesToStorage.add(ConstantListCore.OPTION_ACTION_CARNET);

        // A signed-out tap on a listed option has its url rewritten in place to the login option,
        // so with a SERVICE type the branch below opens LogInActivity. auxOption then refers to
        // that same modified object and becomes the prevAction extra; in every other case
        // prevAction is null. The caller's OptionAction keeps the rewritten url afterwards.
        if (!TimeoutManager.isLogedUser(context)) {
            if (servicesToStorage.contains(optionAction.url)) {
                optionAction.url = ConstantListCore.OPTION_ACTION_LOGIN;
                auxOption = optionAction;
            }
        }
        if (optionAction.actionType.equals(ConstantListCore.OPTION_ACTION_TYPE_URL)
                || optionAction.actionType.equals(ConstantListCore.OPTION_ACTION_TYPE_PDF)) {
            // The option's params become the screen title, and zoom is on for both links and PDFs.
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("WEBVIEWURL", optionAction.url);
            intent.putExtra("TITLE", optionAction.params);
            intent.putExtra("ZOOM", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (optionAction.actionType.equals(ConstantListCore.OPTION_ACTION_TYPE_SERVICE)) {
            // Reached for a direct login option or for the signed-out redirect above.
            if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_LOGIN)) {
                Intent login = new Intent(context, LogInActivity.class);
                login.putExtra("prevAction", auxOption);
                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String action = optionAction.params;
                // params equal to "LOGIN_TO_BENEFICIARIES" adds a boolean flag of the same name;
                // null or any other params adds nothing.
                if (action != null && action.equals("LOGIN_TO_BENEFICIARIES")) {
                    login.putExtra("LOGIN_TO_BENEFICIARIES", true);
                }
                context.startActivity(login);
            } else if (optionAction.url.equals("101") || optionAction.url.equals(ConstantListCore.OPTION_ACTION_CITAS_MEDICAS)) {
                Intent intent = new Intent(context, ScheduleActivity.class);
                if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CITAS_MEDICAS)) {
                    intent.putExtra("citasMedicas", true);
                } else if (!TimeoutManager.isLogedUser(context)) {
                    intent.putExtra("citasMedicas", false);
                    intent.putExtra("public", "true");
                } else {
                    intent.putExtra("citasMedicas", false);
                    intent.putExtra("public", "false");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals("102")) {
                // Literal url codes such as "102" and "110" are compared as strings alongside the
                // named constants.
                Intent intent = new Intent(context, DirectoryNewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CARNET)) {
                // A signed-out tap on this option was already redirected by the url rewrite at the
                // top of the method.
                Intent intent = new Intent(context, HealtCardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals("110")) {
                Intent intent = new Intent(context, LaboratoryResultsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SOLICITAR_AUTORIZACIONES_MEDICAS)) {
                Intent intent = new Intent(context, AuthorizationsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS)) {
                Intent intent = new Intent(context, CertificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS_AFFIlLIATION)) {
                // Affiliation and payment certificates share ContractListActivity and differ only
                // in the CERTIFICATE_TYPE extra.
                Intent intent = new Intent(context, ContractListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CERTIFICATE_TYPE", "AFFILIATION");
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SOLICITAR_CERTIFICADOS_PAGO)) {
                Intent intent = new Intent(context, ContractListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("CERTIFICATE_TYPE", "PAYMENTS");
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CONSULTAR_AUTORIZACIONES_MEDICAS)) {
                Intent intent = new Intent(context, HistoricalAuthorizationsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE)) {
                // No NEW_TASK flag here; the result comes back to activity with request code 200.
                Intent intent = new Intent(context, MeaccidenteActivity.class);
                activity.startActivityForResult(intent, 200);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_VARE)) {
                Intent intent = new Intent(context, MevareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CERRAJERIA)) {
                Intent intent = new Intent(context, CerrajeriaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CONDUCTOR)) {
                Intent intent = new Intent(context, ConductorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_HISTORICO)) {
                // Same history list as the footer path, but reached here without the tap gate.
                lauchFooterAssitance(context, "ASSISTANCE_LIST_TYPE_HISTORY");
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SINIESTROS_AUTOS)) {
                // Request code 100 lets activity tell claims results apart from the accident
                // flow's 200.
                Intent intent = new Intent(context, ClaimsMainActivity.class);
                activity.startActivityForResult(intent, 100);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_NUMEROS_EMERGENCIA)) {
                Intent intent = new Intent(context, EmergencyNumbersActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_REGISTRY)) {
                // The analytics extra is set on this registry launch and on no other branch here.
                Intent intent = new Intent(context, RegistryActivity.class);
                intent.putExtra("analytics", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_EMERMEDICA)) {
                // Open the external app if installed, otherwise its store page
                final String appPackageName = "co.go.emermedicaoml";
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    launchIntent = new Intent(Intent.ACTION_VIEW);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setData(Uri.parse("market://details?id=" + appPackageName));
                }
                context.startActivity(launchIntent);

            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_247)) {
                // The code is passed as a string with its leading #; how it is dialled is left to
                // General.dialPhone.
                General.dialPhone("#247", context);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_EDIT_PROFILE)) {
                Intent intent = new Intent(context, EditProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_DESCARGA_SOAT_GRUPO)) {
                Intent intent = new Intent(context, SoatActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("option", "download");
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_INFORMACION_RENOVACION_SOAT)) {
                Intent intent = new Intent(context, InformationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CAMBIO_CONTRASENA)) {
                // The three recovery branches open the same RecoveryPasswordactivity and differ
                // only in the value of the "option" extra.
                Intent intent = new Intent(context, RecoveryPasswordactivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("option", "restablecer_contraseña");
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CAMBIO_RECORDAR_USUARIO)) {
                Intent intent = new Intent(context, RecoveryPasswordactivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("option", "recordar_usuario");
                context.startActivity(intent);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_CAMBIO_DESBLOQUEAR_USUARIO)) {
                Intent intent = new Intent(context, RecoveryPasswordactivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("option", "desbloquear_usuario");
                context.startActivity(intent);
            }
        }
    }


    /**
     * Counter and footer taps share one gate with launchFooterAction through the singleton's
     * fields. When loadingAction is true within 2000 ms of the last launch, the call only clears
     * it and opens nothing, so a quick repeat tap from either entry point is consumed.
     */
    public void launchCounterAction(OptionAction optionAction, Context context) {
        // Within 2000 ms of the last passing call, the first repeat only resets loadingAction, and
        // later repeats return unchanged at the second check. Trace: a pass at 10000 ms sets the
        // stamp; a tap at 11000 resets the flag; a tap at 11500 returns at the second check; a tap
        // at 12100 is 2100 ms later and runs.
        if (loadingAction && SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            loadingAction = false;
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        // Each matched assistance url maps to a fixed list-type constant, menu key and service
        // type id, which are passed to lauchCounterAssistance.
        if (optionAction.actionType.equals(ConstantListCore.OPTION_ACTION_TYPE_SERVICE)) {
            if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE)) {
                lauchCounterAssistance(context, "ASSISTANCE_LIST_TYPE_PLATE", "MENU_ME_ACCIDENTE", 4);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_VARE)) {
                lauchCounterAssistance(context, "ASSISTANCE_LIST_TYPE_PLATE", "MENU_ME_VARE", 3);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CERRAJERIA)) {
                lauchCounterAssistance(context, "ASSISTANCE_LIST_TYPE_PLATE", "MENU_CERRAJERIA", 2);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CONDUCTOR)) {
                lauchCounterAssistance(context, "ASSISTANCE_LIST_TYPE_PLATE", "MENU_CONDUCTOR_ELEGIDO", 1);
            } else if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_SINIESTROS_AUTOS)) {
            }
        }
        // Both fields are updated even when no branch matched. An unknown url still starts the 2 s
        // window.
        lastClickTime = SystemClock.elapsedRealtime();
        loadingAction = true;
    }

    /**
     * Same two-step gate as launchCounterAction on the same shared fields, so a footer tap right
     * after a counter tap is blocked too. Only the history url opens a screen, yet any option
     * restarts the 2 s window.
     */
    public void launchFooterAction(OptionAction optionAction, Context context) {
        if (loadingAction && SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            loadingAction = false;
            return;
        }
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }

        if (optionAction.actionType.equals(ConstantListCore.OPTION_ACTION_TYPE_SERVICE)) {
            if (optionAction.url.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_HISTORICO)) {
                lauchFooterAssitance(context, "ASSISTANCE_LIST_TYPE_HISTORY");
            }
        }
        lastClickTime = SystemClock.elapsedRealtime();
        loadingAction = true;
    }

    /**
     * Listener for when the menu item is clicked
     */
    @Override
    public void onOptionClick(OptionAction optionAction, Activity activity) {
        // Menu taps go straight to launchAction without the tap gate.
        launchAction(optionAction, App.getInstance(), activity);
    }

    @Override
    public void onOptionCounterClick(OptionAction optionAction) {
        // The counter and footer callbacks receive no Activity, so their paths launch only through
        // the Context with NEW_TASK.
        launchCounterAction(optionAction, App.getInstance());
    }

    @Override
    public void onFooterClick(OptionAction optionAction) {
        launchFooterAction(optionAction, App.getInstance());
    }
}
