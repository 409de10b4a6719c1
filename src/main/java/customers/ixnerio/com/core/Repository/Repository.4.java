package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetAssistanceByIdResponse.GetAssistanceByIdResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetStatusResponse.NewGetStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CotizacionRenovacion.GetPolicyQuotationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.LaboratoryResults.LaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ProductActiveResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.Response.GetNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.HistoricalAuthorizationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestId.HistoricalAuthorizationsRequestId;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.HistoricalAuthorizations.RequestTd.HistoricalAuthorizationsRequestTd;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.Firma;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.idFromSalt.IDFromSaltResponse;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

/**
 * Each method starts one asynchronous Retrofit call and returns nothing. The outcome is reported
 * only as a string event posted on bus, and any data is persisted through GeneralCore. Listeners
 * must read the stored value after the event arrives instead of expecting a return value.
 */
public class Repository {

    private Gson gson = new Gson();

    private WebService webService;
    private SharedPreferences preferences;

    public void getGetAssistanceById(String assistanceId, Context context) {

        // The SERVIDOR_CERTIFICADO preference, falling back to SERVIDOR_CERTIFICADO_PMMS, selects
        // the server here. Most other methods use the API gateway from Connections.
        String servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        final Context ctx = context;

        Call<GetAssistanceByIdResponse> assistanceCall = webService.getGetAssistanceById(assistanceId, servidor);
        assistanceCall.enqueue(new Callback<GetAssistanceByIdResponse>() {
            @Override
            public void onResponse(Call<GetAssistanceByIdResponse> call, Response<GetAssistanceByIdResponse> response) {
                if (response.body() != null) {
                    if (response.body().body != null) {
                        // Saving and posting happen on executor rather than on the thread Retrofit
                        // delivers callbacks on, which is the main thread on Android.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The assistances check runs inside the task. A response whose
                                // body has no assistances clears the step status and posts FAIL.
                                if (response.body().body.assistances != null) {
                                    GeneralCore.saveAssistanceByID(ctx, response.body());
                                    bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_SUCCESS");
                                } else {

                                    GeneralCore.clearStepStatus(ctx);
                                    AppLogger.e("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL" + response.toString());
                                    bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL");
                                }
                            }
                        });
                    }
                } else {

                    GeneralCore.clearStepStatus(ctx);
                    AppLogger.e("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL" + response.toString());
                    bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL");
                }
            }
            @Override
            public void onFailure(Call<GetAssistanceByIdResponse> call, Throwable t) {

                // A transport failure clears the step status, so no earlier assistance step
                // remains visible.
                GeneralCore.clearStepStatus(ctx);
                AppLogger.e("INSURANCE_AUTOS_GETASSISTANCEBYID_ERROR" + t.getMessage());
                bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_ERROR");
            }
        });

    }

    public void getIDFromSalt(String hash, String document, IDFromSaltRequest request, Context ctx) {

        final Context context = ctx;
        final String docNumber = document;
        final String docHash = hash;
        final String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        Call<IDFromSaltResponse> saltCall = webService.getIDFromSalt(GeneralCore.getTRequest(context), servidor, request);
        saltCall.enqueue(new Callback<IDFromSaltResponse>() {
            @Override
            public void onResponse(Call<IDFromSaltResponse> call, Response<IDFromSaltResponse> response) {
                if (response.isSuccessful() && response.body() != null  && response.body().getBody() != null){

                    String idFromSalt = response.body().getBody().getId();

                    if(idFromSalt != null){
                        Firma firma = new Firma(idFromSalt, docNumber, docHash);

                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create();

                        IDFromSaltRequest request = new IDFromSaltRequest(gson.toJson(firma));

                        try {
                            // The Firma JSON is encrypted with the public key, and only the
                            // encrypted text is stored. getListPolizas later sends it as its first
                            // argument.
                            String firmaFromSalt = GeneralCore.encryptWithPublicKey(gson.toJson(firma),context);

                            // Clearing before saving makes the new signature replace any earlier
                            // one. Because encryption runs first, an exception leaves the previous
                            // signature untouched.
                            GeneralCore.clearFirmaFromSalt(context);
                            GeneralCore.saveFirmaFromSalt(context,firmaFromSalt);
                            bus.post("ID_FROM_SALT_SUCCESS");
                        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException | JSONException e) {
                            e.printStackTrace();
                            AppLogger.e("ID_FROM_SALT_FAIL" + response.body());
                            bus.post("ID_FROM_SALT_FAIL");
                        }


                    }

                }else {
                    AppLogger.e("ID_FROM_SALT_FAIL" + response.body());
                    bus.post("ID_FROM_SALT_FAIL");
                }
            }
            @Override
            public void onFailure(Call<IDFromSaltResponse> call, Throwable t) {
                AppLogger.e("ID_FROM_SALT_ERROR" + t.getMessage());
                bus.post("ID_FROM_SALT_ERROR");
            }
        });

    }

    public void getLaboratoryResults(String documentNumber, Context context) {

        AppLogger.e("getLaboratoryResults: ",documentNumber);

        final Context ctx = context;

        String server = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The document number is inserted as-is. For example, "123" gives
        // "/customerManagement/laboratoryResultsAPI/v1/customers/123/historicals?limit=" followed
        // by LIMIT_LABORATORY_RESULTS_MAX_SIZE.
        String endPoint = "/customerManagement/laboratoryResultsAPI/v1/customers/{userData}/historicals".replace("{userData}", documentNumber)
                + "?limit="
                + ConstantListCore.LIMIT_LABORATORY_RESULTS_MAX_SIZE;
        // This method builds the complete https URL itself, while the other methods pass the
        // server separately.
        String URL = "https://" + server + endPoint;

        // Stored results are cleared before the call. On a FAIL or ERROR event, readers then find
        // nothing rather than results left over from an earlier document.
        GeneralCore.clearLaboratoryResults(ctx);

        Call<LaboratoryResultsResponse> getLaboratoryResults =
                webService.getLaboratoryResults(GeneralCore.getTRequest(context),
                        URL);
        getLaboratoryResults.enqueue(new Callback<LaboratoryResultsResponse>() {
            @Override
            public void onResponse(Call<LaboratoryResultsResponse> call,
                                   Response<LaboratoryResultsResponse> response) {
                if (response.isSuccessful()
                        && response.body() != null
                        && response.body().getBody() != null) {

                    if(response.body().getBody().getOrdenes() != null) {
                        GeneralCore.saveLaboratoryResults(ctx, new Gson().toJson(response.body()));
                    }else{
                        // A successful response without orders is stored as an empty string, not
                        // as JSON, so readers must handle both forms.
                        GeneralCore.saveLaboratoryResults(ctx, "");
                    }
                    AppLogger.e("GET_LABORATORYRESULTS_SUCCESS "+response.message());
                    bus.post("GET_LABORATORYRESULTS_SUCCESS");
                } else {
                    // A non-2xx or bodiless response still counts as success when its error header
                    // carries status code 200. An empty string is stored so readers see "no
                    // results". The null checks come first so the == 200 comparison never unboxes
                    // a null code.
                    if(response.body() != null
                            && response.body().getMsgRsHdr() != null
                            && response.body().getMsgRsHdr().getError() != null
                            && response.body().getMsgRsHdr().getError().getStatus() != null
                            && response.body().getMsgRsHdr().getError().getStatus().getStatusCode() != null
                            && (response.body().getMsgRsHdr().getError().getStatus().getStatusCode() == 200)){
                        GeneralCore.saveLaboratoryResults(ctx, "");
                        AppLogger.e("GET_LABORATORYRESULTS_SUCCESS "+response.message());
                        bus.post("GET_LABORATORYRESULTS_SUCCESS");
                    }else {
                        AppLogger.e("GET_LABORATORYRESULTS_FAIL "+response.message());
                        bus.post("GET_LABORATORYRESULTS_FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<LaboratoryResultsResponse> call, Throwable t) {
                AppLogger.e("GET_LABORATORYRESULTS_ERROR "+t.getMessage());
                bus.post("GET_LABORATORYRESULTS_ERROR");
            }
        });
    }

    public void getListPolizas(String userData, String status, Context context){

        AppLogger.e("getListaPolizas: ",userData +" "+ status);

        final Context ctx = context;

        String server = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // This depends on a signature already stored by getIDFromSalt. getFirmaFromSalt supplies
        // whatever value is currently saved.
        Call<JsonObject> listPolizas = webService.getListaPolizas(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), server, userData, status);

        listPolizas.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                    // Success requires a "body" member. The whole response, envelope included, is
                    // stored as JSON.
                    if(response.body() != null && response.body().has("body") && response.body().getAsJsonObject("body") != null){
                        GeneralCore.saveListaPolizas(context, gson.toJson(response.body()));
                        AppLogger.e("GET_LISTA_POLIZAS_SUCCESS" + response.message());
                        bus.post("GET_LISTA_POLIZAS_SUCCESS");
                    } else {
                        // An empty body and a non-2xx status both post GET_LISTA_POLIZAS_FAIL_3.
                        // Only a transport failure posts plain GET_LISTA_POLIZAS_FAIL, so
                        // listeners can tell the two cases apart.
                        AppLogger.e("GET_LISTA_POLIZAS_FAIL_3" + response.message());
                        bus.post("GET_LISTA_POLIZAS_FAIL_3");
                    }
                } else{
                    AppLogger.e("GET_LISTA_POLIZAS_FAIL_3" + response.body());
                    bus.post("GET_LISTA_POLIZAS_FAIL_3");
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLogger.e("GET_LISTA_POLIZAS_FAIL" + t.getMessage());
                bus.post("GET_LISTA_POLIZAS_FAIL");
            }
        });

    }

    public void getNewClaimStepStatus(String documentType, String documentNumber, String product, Context ctx) {

        final Context context = ctx;

        String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        String serviceCode = "32";

        // The service code depends on which gateway is configured
        if (servidor == "pmms.insurer.example:4198") {
            serviceCode = "29";
        } else {
            serviceCode = "32";
        }

        Call<NewGetStatusResponse> statusCall = webService.getStepStatusResponse(GeneralCore.getTRequest(context), servidor, serviceCode, documentType, documentNumber, product);
        statusCall.enqueue(new Callback<NewGetStatusResponse>() {
            @Override
            public void onResponse(Call<NewGetStatusResponse> call, Response<NewGetStatusResponse> response) {
                // Claims are saved only when the header has no error. An error header or a missing
                // body clears the stored claims, so no earlier status survives a failed refresh.
                if (response.body() != null) {
                    if (response.body().msgRsHdr.error == null) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (response.body().msgRsHdr.error == null) {
                                    GeneralCore.saveEnepClaims(context, response.body());
                                    bus.post("INSURANCE_CLAIMS_ENEP_SUCCESS");
                                } else {
                                    GeneralCore.clearEnepClaims(context);
                                    AppLogger.e("INSURANCE_CLAIMS_ENEP_FAIL" + response.toString());
                                    bus.post("INSURANCE_CLAIMS_ENEP_FAIL");
                                }
                            }
                        });
                    } else {
                        GeneralCore.clearEnepClaims(context);
                        AppLogger.e("INSURANCE_CLAIMS_ENEP_FAIL" + response.toString());
                        bus.post("INSURANCE_CLAIMS_ENEP_FAIL");
                    }
                } else {
                    // A missing body is reported as ERROR, the same event as a transport failure,
                    // not as FAIL.
                    GeneralCore.clearEnepClaims(context);
                    AppLogger.e("INSURANCE_CLAIMS_ENEP_ERROR" + response.toString());
                    bus.post("INSURANCE_CLAIMS_ENEP_ERROR");
                }
            }

            @Override
            public void onFailure(Call<NewGetStatusResponse> call, Throwable t) {
                GeneralCore.clearListAssistances(context);
                AppLogger.e("INSURANCE_CLAIMS_ENEP_ERROR" + t.getMessage());
                bus.post("INSURANCE_CLAIMS_ENEP_ERROR");
            }

        });

    }

    public void getNotifications(String document, Context ctx) {

        AppLogger.e("getNotifications: ",document);

        final Context context = ctx;

        String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The document goes through stringToBase64Safe before it is sent.
        Call<GetNotificationsResponse> notifications = webService.getNotifications(GeneralCore.getTRequest(context), servidor, GeneralCore.stringToBase64Safe(document));

        notifications.enqueue(new Callback<GetNotificationsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationsResponse> call, Response<GetNotificationsResponse> response) {
                // Any 2xx response is stored, even with a null body. Gson serialises null as the
                // text "null".
                if (response.isSuccessful()) {
                    // Every outcome clears the list first, so a failure never leaves an older
                    // notification list in place.
                    GeneralCore.clearNotificationsList(context);
                    GeneralCore.saveNotificationsList(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_NOTIFICATIONS_SUCCESS "+response.message());
                    bus.post("GET_NOTIFICATIONS_SUCCESS");
                } else {
                    GeneralCore.clearNotificationsList(context);
                    AppLogger.e("GET_NOTIFICATIONS_FAIL "+response.message());
                    bus.post("GET_NOTIFICATIONS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<GetNotificationsResponse> call, Throwable t) {
                GeneralCore.clearNotificationsList(context);
                AppLogger.e("GET_NOTIFICATIONS_FAIL "+t.getMessage());
                bus.post("GET_NOTIFICATIONS_FAIL");
            }
        });

    }

    public void getPolicyQuotation(String document, Context ctx) {

        AppLogger.e("getPolicyQuotation: ",document);

        final String identificationPolicy = document;
        final Context context = ctx;

        String servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        // The quotation is cleared before the call and again on every outcome. Only the branches
        // below decide what remains stored.
        GeneralCore.clearPolicyQuotation(context);

        Call<GetPolicyQuotationResponse> policy = webService.getPolicyQuotation(servidor, identificationPolicy);

        policy.enqueue(new Callback<GetPolicyQuotationResponse>() {
            @Override
            public void onResponse(Call<GetPolicyQuotationResponse> call, Response<GetPolicyQuotationResponse> response) {
                // Success also requires the header criticidad to equal exactly "info". Any other
                // value falls through to the failure branch.
                if (response.isSuccessful() && response.body().getBody() != null && (response.body().getHeader().getCriticidad()).equals("info")) {
                    GeneralCore.clearPolicyQuotation(context);
                    GeneralCore.savePolicyQuotation(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_POLICYQUOTATION_SUCCESS "+response.message());
                    bus.post("GET_POLICYQUOTATION_SUCCESS");
                } else {
                    GeneralCore.clearPolicyQuotation(context);
                    if (response.body() != null && response.body().getHeader() != null) {
                        // On failure the quotation slot holds the host response code instead of
                        // the response JSON. Readers must tell the two apart after a FAIL event.
                        GeneralCore.savePolicyQuotation(context, response.body().getHeader().getRtaCodHost());
                    }
                    AppLogger.e("GET_POLICYQUOTATION_FAIL "+response.message());
                    bus.post("GET_POLICYQUOTATION_FAIL");
                }
            }

            @Override
            public void onFailure(Call<GetPolicyQuotationResponse> call, Throwable t) {
                GeneralCore.clearPolicyQuotation(context);
                AppLogger.e("GET_POLICYQUOTATION_ERROR "+t.getMessage());
                bus.post("GET_POLICYQUOTATION_ERROR");
            }
        });
    }

    public void getProduct(String userId, Context ctx) {

        AppLogger.e("getProduct: ",userId);

        final String idUser = userId;
        final Context context = ctx;

        String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        Call<ProductActiveResponse> productActive = webService.getProduct(GeneralCore.getTRequest(context), servidor, GeneralCore.stringToBase64Safe(idUser));

        productActive.enqueue(new Callback<ProductActiveResponse>() {
            @Override
            public void onResponse(Call<ProductActiveResponse> call, Response<ProductActiveResponse> response) {
                // A 2xx response without a body section is treated like a failure, and the stored
                // product list is cleared.
                if (response.isSuccessful() && response.body().getBody() != null)
                {
                    GeneralCore.clearProductActiveList(context);
                    GeneralCore.saveProductActiveList(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_PRODUCT_SUCCESS "+ response.message());
                    bus.post("GET_PRODUCT_SUCCESS");
                }else{
                    GeneralCore.clearProductActiveList(context);
                    AppLogger.e("GET_PRODUCT_FAIL "+ response.message());
                    bus.post("GET_PRODUCT_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ProductActiveResponse> call, Throwable t) {
                GeneralCore.clearProductActiveList(context);
                AppLogger.e("GET_PRODUCT_FAIL "+ t.getMessage());
                bus.post("GET_PRODUCT_FAIL");
            }
        });
    }

    public void getResultsHistorialsAuthorizationsId(HistoricalAuthorizationsRequestId historicalAuthorizations, Context ctx) {

        final Context context = ctx;

        String serv = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The request object is serialised to JSON and then Base64-encoded. For example, {"a":"b"}
        // becomes eyJhIjoiYiJ9.
        String input = new Gson().toJson(historicalAuthorizations);

        String output = GeneralCore.stringToBase64(input);

        // The Id and Td variants call the same endpoint. They differ only in the request type, the
        // GeneralCore slot the result is saved to, and the event names.
        Call<HistoricalAuthorizationsResponse> authorizations = webService.getResultsHistorialsAuthorizations(GeneralCore.getTRequest(context), serv,output);

        authorizations.enqueue(new Callback<HistoricalAuthorizationsResponse>() {
            @Override
            public void onResponse(Call<HistoricalAuthorizationsResponse> call, Response<HistoricalAuthorizationsResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    // This result goes to the Id slot, kept separate from the one written by
                    // getResultsHistorialsAuthorizationsTd.
                    GeneralCore.saveHistoricalAuthorizationsId(context, new Gson().toJson(response.body()));
                    bus.post("GET_HISTORIALAUTORYRESULTS_ID_SUCCESS");
                    AppLogger.e("GET_HISTORIALAUTORYRESULTS_ID_SUCCESS");
                } else {
                    AppLogger.e("GET_HISTORIALAUTORYRESULTS_ID_FAIL "+ response.message());
                    bus.post("GET_HISTORIALAUTORYRESULTS_ID_FAIL");
                }
            }

            @Override
            public void onFailure(Call<HistoricalAuthorizationsResponse> call, Throwable t) {
                AppLogger.e("GET_HISTORIALAUTORYRESULTS_ID_ERROR "+t.getMessage());
                bus.post("GET_HISTORIALAUTORYRESULTS_ID_ERROR");
            }
        });
    }

    public void getResultsHistorialsAuthorizationsTd(HistoricalAuthorizationsRequestTd historicalAuthorizations, Context ctx) {

        final Context context = ctx;

        String serv = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        String input = new Gson().toJson(historicalAuthorizations);

        String output = GeneralCore.stringToBase64(input);

        Call<HistoricalAuthorizationsResponse> authorizations = webService.getResultsHistorialsAuthorizations(GeneralCore.getTRequest(context), serv,output);

        authorizations.enqueue(new Callback<HistoricalAuthorizationsResponse>() {
            @Override
            public void onResponse(Call<HistoricalAuthorizationsResponse> call, Response<HistoricalAuthorizationsResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    // This result goes to the plain slot, kept separate from the one written by
                    // getResultsHistorialsAuthorizationsId.
                    GeneralCore.saveHistoricalAuthorizations(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_HISTORIALAUTORYRESULTS_SUCCESS "+response.message());
                    bus.post("GET_HISTORIALAUTORYRESULTS_SUCCESS");
                } else {
                    AppLogger.e("GET_HISTORIALAUTORYRESULTS_FAIL "+ response.message());
                    bus.post("GET_HISTORIALAUTORYRESULTS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<HistoricalAuthorizationsResponse> call, Throwable t) {
                AppLogger.e("GET_HISTORIALAUTORYRESULTS_ERROR "+t.getMessage());
                bus.post("GET_HISTORIALAUTORYRESULTS_ERROR");
            }
        });
    }

}
