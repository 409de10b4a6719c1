/*
 * Prepares the assistance module by asking the web service for the user's policies and for the
 * user's assistance list, then reporting back once both answers are in. init registers the module
 * on the repository's bus, keeps the callback, loads the last logged user and clears the two
 * completion flags before sending both requests. refresh does the same without registering again,
 * so it depends on an earlier init. postResult receives each outcome as an action string and sets
 * one flag per request. counter works on its own, reading the stored assistance list to count open
 * assistances of one service type.
 */
package customers.ixnerio.com.assistance.Views.Activities;

import android.content.Context;

import com.squareup.otto.Subscribe;

import customers.ixnerio.com.core.Aplication.App;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Body;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.Assistance;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData;
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel;
import customers.ixnerio.com.core.Views.Activities.InitModule;
import customers.ixnerio.com.core.Views.Activities.OnInitModule;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import customers.ixnerio.com.core.util.TimeoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AssistanceModule extends InitModule {


    //Datos del ultimo usuario logueado
    private LogedUserData userData;
    //Variable que almacena la tarea pendiente que indica que "la información de la
    //lista de servicios fue cargada"
    private Boolean listDone;
    //Variable que almacena la tarea pendiente que indica que "la información de la lista de asistencias
    //fue cargada"
    private Boolean assistanceListDone = listDone = Boolean.FALSE;

    /**
     * Callback told when both requests have ended; it is replaced on every init or refresh, so
     * only the most recent caller is notified.
     */
    private OnInitModule initCallback;

    /**
     * Realiza la solicitud de la lista de asistencias al web-service.
     */
    private void requestAssistances(Context context,Axa_ViewModel viewModel) {

        // Header and body are filled field by field, and the body reads userData directly, so init
        // or refresh must have loaded the user first.
        customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest listAssistanceRequest = new ListAssistanceRequest();
        // A new random UUID per request, sent as xRqUID, so every call carries its own transaction
        // id.
        String transactionId = UUID.randomUUID().toString();

        customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.Header header = new Header();
        header.xRqUID = transactionId;
        header.xDate = GeneralCore.getCurrentDateString();
        header.xChannel = "app-android";
        header.xName = "app-android";
        listAssistanceRequest.header = header;

        Body body = new Body();
        // Converts stored type codes to the ones this service expects by plain substring
        // replacement, applied in order: "PA" becomes "PS" and "NI" becomes "NIT", while a code
        // such as "CC" passes through unchanged.
        body.documentType = userData.tipoIdentificacion.replace("NI", "NIT").replace("PA", "PS");//es necesario convertir los tipos

        //Si el número no es numérico se envía tal como está
        if (GeneralCore.isNumeric(userData.numeroIdentificacion)) {
            // Round-tripping through Long drops leading zeros, so "00044" is sent as "44";
            // anything isNumeric rejects, such as "44 ABC", goes out exactly as stored.
            body.document = Long.valueOf(userData.numeroIdentificacion).toString(); //document; -> es un numero -> "44"
        }else{
            body.document = userData.numeroIdentificacion; //document; -> camo un numero -> "44 ABC"
        }

        listAssistanceRequest.body = body;
        // The reply is not returned here; postResult marks this request done when a LISTASSISTANCE
        // action string arrives on the bus.
        viewModel.postListAssistances(listAssistanceRequest, context);
    }

    /**
     * Realiza la solicitud de la lista de seguros al web-service
     */
    private void requestPolicies(Context context, Axa_ViewModel viewModel) {

        PoliciesRequest policiesRequest = new PoliciesRequest();
        String transactionId = UUID.randomUUID().toString();

        // The policies request uses its own Header and Body classes, filled with the same
        // transaction, date and channel values as the assistance request.
        customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Header header = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Header();
        header.xRqUID = transactionId;
        header.xDate = GeneralCore.getCurrentDateString();
        header.xChannel = "app-android";
        header.xName = "app-android";
        policiesRequest.header = header;

        customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Body body = new customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.Body();
        //Validando antes de enviar los datos.
        if (userData.tipoIdentificacion != null) {
            // Lower-casing makes the match case-insensitive, so "CC" and "cc" both give
            // "CedulaDeCiudadania", and both "pa" and "ps" give "Pasaporte". A null type or a code
            // not listed leaves documentType unassigned here.
            switch (userData.tipoIdentificacion.toLowerCase()){
                case "cc":
                    body.documentType = "CedulaDeCiudadania";
                    break;
                case "ce":
                    body.documentType = "CedulaDeExtranjeria";
                    break;
                case "ms":
                    body.documentType = "MenorSinIdentificar";
                    break;
                case "pa":
                case "ps":
                    body.documentType = "Pasaporte";
                    break;
                case "rc":
                    body.documentType = "RegistroCivil";
                    break;
                case "ti":
                    body.documentType = "TarjetaDeIdentidad";
                    break;
                case "pt":
                    body.documentType = "PermisoPorProteccionTemporal";
                    break;
            }
        }
        // Unlike the assistance request, the number goes out as stored, with leading zeros and
        // letters kept.
        body.documentNumber = userData.numeroIdentificacion;
        body.productType = 10;
        body.consultationType = 3;
        body.clientType = 2;
        policiesRequest.body = body;

        viewModel.postInsuranceList(policiesRequest, context);
    }

    /**
     * Counts the open assistances of one service type from the stored list, not from a fresh
     * request, and returns the count as text. Entries marked "Fallido Técnico" are dropped first,
     * then entries whose status is "Finalizado" or "Cancelado" are skipped, and the rest are
     * tallied by serviceTypeId. Example: three entries of type 2 with statuses "Finalizado",
     * "Cancelado" and any other status, asked for the locksmith option, give "1". A null response
     * or body, or an option matching none of the four constants, yields "0".
     */
    @Override
    public String counter(Context context, String optionAction) {
        List<Assistance> assis = new ArrayList<>();
        Integer contadorCerajeria = 0;
        Integer contadorConductor = 0;
        Integer contadorVare = 0;
        Integer contadorAccident = 0;
        ListAssistanceResponse listAssistanceResponse = GeneralCore.getListAssistances(context);
        if (listAssistanceResponse != null) {

            if (listAssistanceResponse.body != null) {
                if (listAssistanceResponse.body.assistances != null) {
                    for (int i = 0; i < listAssistanceResponse.body.assistances.size(); i++) {
                        if(!listAssistanceResponse.body.assistances.get(i).assistanceStatus.equals("Fallido Técnico")) {
                            assis.add(listAssistanceResponse.body.assistances.get(i));
                        }
                    }
                }

                // This loop also runs when the assistances list is null, with nothing to count, so
                // every option then returns "0".
                for (int i = 0; i < assis.size(); i++) {
                    if (!assis.get(i).assistanceStatus.equals("Finalizado") && !assis.get(i).assistanceStatus.equals("Cancelado") && !assis.get(i).assistanceStatus.equals("Fallido Técnico")) {
                        // Type ids map 1 to contadorConductor, 2 to contadorCerajeria, 3 to
                        // contadorVare and 4 to contadorAccident; other ids are not counted. The
                        // same numbers lead the excludedService strings set by the activities,
                        // such as "2-Cerrajería".
                        switch (assis.get(i).serviceTypeId) {
                            case 1:
                                contadorConductor++;
                                break;
                            case 2:
                                contadorCerajeria++;
                                break;
                            case 3:
                                contadorVare++;
                                break;
                            case 4:
                                contadorAccident++;
                                break;
                        }
                    }
                }

                if(optionAction.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_ACCIDENTE)) {
                    if (contadorAccident > 0) {
                        return contadorAccident.toString();
                    } else
                        return "0";
                }else if (optionAction.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CERRAJERIA)) {
                    if (contadorCerajeria > 0) {
                        return contadorCerajeria.toString();
                    } else
                        return "0";
                }else if (optionAction.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_CONDUCTOR)) {
                    if (contadorConductor > 0) {
                        return contadorConductor.toString();
                    } else
                        return "0";
                }else if (optionAction.equals(ConstantListCore.OPTION_ACTION_ASISTENCIAS_VARE)) {
                    if (contadorVare > 0) {
                        return contadorVare.toString();
                    } else
                        return "0";
                }

            }
        }
        return "0";
    }

    /**
     * Registering on the bus before sending lets the replies handled by postResult reach this
     * module. Both flags are cleared before either request goes out, so the completion check in
     * postResult starts fresh.
     */
    @Override
    public void init(Context context, Axa_ViewModel viewModel, OnInitModule callback) {
        App.getInstance().getRepository().getBus().register(this);
        initCallback = callback;
        userData = TimeoutManager.getUserName(context);
        assistanceListDone = listDone = Boolean.FALSE;
        requestPolicies(context, viewModel);
        requestAssistances(context, viewModel);
    }

    /**
     * Método que se invoca cuando se obtienen datos desde el web-service.
     */
    @Subscribe
    public void postResult(String action) {
        // Each action sets the flag of its own request and then checks both, so the callback fires
        // on whichever reply completes the pair. Assistance-list failures report FALSE, while
        // assistance success and every policy-list outcome report true. Example: LIST_SUCCESS
        // first sets listDone with assistanceListDone still false, so nothing fires; a later
        // LISTASSISTANCE_ERROR completes the pair and onModuleInit(FALSE) is called. Action
        // strings not listed are ignored.
        switch (action) {
            case "INSURANCE_AUTOS_LISTASSISTANCE_FAIL":
            case "INSURANCE_AUTOS_LISTASSISTANCE_ERROR": {
                assistanceListDone = Boolean.TRUE;
                if (listDone && assistanceListDone) {
                    initCallback.onModuleInit(Boolean.FALSE);
                }
                break;
            }

            case "INSURANCE_AUTOS_LISTASSISTANCE_SUCCESS": {
                assistanceListDone = Boolean.TRUE;
                if (listDone && assistanceListDone) {
                    initCallback.onModuleInit(Boolean.TRUE);
                }
                break;
            }

            case "INSURANCE_AUTOS_LIST_SUCCESS": {
                listDone = Boolean.TRUE;
                if (listDone && assistanceListDone) {
                    initCallback.onModuleInit(Boolean.TRUE);
                }
                break;
            }
            case "INSURANCE_AUTOS_LIST_ERROR":
            case "INSURANCE_AUTOS_LIST_FAIL_GENERAL": {
                listDone = Boolean.TRUE;
                if (listDone && assistanceListDone) {
                    initCallback.onModuleInit(true);
                }
                break;
            }
        }
    }

    /**
     * Repeats the two requests for an updated callback and user without registering on the bus
     * again, so it relies on init having registered this instance. Each flag is cleared just
     * before its own request is sent.
     */
    @Override
    public void refresh(Context context, Axa_ViewModel viewModel, OnInitModule callback) {
        initCallback = callback;
        userData = TimeoutManager.getUserName(context);
        listDone = Boolean.FALSE;
        requestPolicies(context, viewModel);
        assistanceListDone = Boolean.FALSE;
        requestAssistances(context, viewModel);
    }


}
