package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.google.gson.Gson;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.NewGetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificate;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.ContributionResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse.CustomerAPIResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.CustomerGetOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients.ClientsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.EnrollmentsResponse;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

/**
 * Repository reports every outcome only by posting a plain string on the bus from getBus2, and
 * never returns a value. Keep each event string exactly as written, spelling included, because
 * anything matching on it compares the whole string.
 */
public class Repository {

    private WebService webService;
    private SharedPreferences preferences;


    /**
     * Every path here either saves the claims and posts SUCCESS, or clears the stored claims and
     * posts FAIL or ERROR. A failed refresh therefore never leaves an older list behind. FAIL
     * means the server answered but returned an error header or no claims. ERROR means there was
     * no body or the call itself failed.
     */
    public void getClaimsList(String tipo, Context ctx){
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The claim type is sent as URL-safe Base64
        String tipoS = GeneralCore.stringToBase64UrlSafe(tipo,ctx);
        webService.getNewClaimsList(GeneralCore.getTRequest(ctx), baseUrl, tipoS,"1").enqueue(new Callback<NewGetClaimResponse>() {
            @Override
            public void onResponse(Call<NewGetClaimResponse> call, Response<NewGetClaimResponse> response) {
                if (response.body() != null){
                    if (response.body().getMsgRsHdr().getError() == null){
                    // The size check and the save run on the executor rather than on the callback
                    // thread, so writing the list to storage does not block it.
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            // An empty claim list counts as a failure. It clears the stored list
                            // instead of saving an empty one.
                            if (response.body().getBody().getSiniestro().size() > 0){
                                GeneralCore.saveListClaims(ctx,response.body());
                                Repository.getBus2(Repository.this).post("INSURANCE_CLAIMS_LIST_SUCCESS");
                            } else {
                                GeneralCore.clearListClaims(ctx);
                                AppLogger.e("INSURANCE_CLAIMS_LIST_FAIL" + response.toString());
                                Repository.getBus2(Repository.this).post("INSURANCE_CLAIMS_LIST_FAIL");
                            }
                        }
                    });
                    } else {
                        GeneralCore.clearListClaims(ctx);
                        AppLogger.e("INSURANCE_CLAIMS_LIST_FAIL" + response.toString());
                        Repository.getBus2(Repository.this).post("INSURANCE_CLAIMS_LIST_FAIL");
                    }
                }else {
                    GeneralCore.clearListClaims(ctx);
                    AppLogger.e("INSURANCE_CLAIMS_LIST_ERROR" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_CLAIMS_LIST_ERROR");
                }
            }

            @Override
            public void onFailure(Call<NewGetClaimResponse> call, Throwable t) {
                GeneralCore.clearListClaims(ctx);
                AppLogger.e("INSURANCE_CLAIMS_LIST_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_CLAIMS_LIST_ERROR");
            }
        });

    }

    //GET_CLIENTS

    public void getClients(Context context, String customerPolicyNumber, String documentType) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.getClients(baseUrl, GeneralCore.getTRequest(context), customerPolicyNumber, documentType)
                .enqueue(new Callback<ClientsResponse>() {
                    @Override
                    public void onResponse(Call<ClientsResponse> call, Response<ClientsResponse> response) {

                        if (!response.isSuccessful()) {
                            return;
                        }
                        // A present body takes precedence over the header. With a body and a
                        // nonzero cod_error, no event is posted at all.
                        if (response.body().getBody() != null) {
                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (response.body().getBody().getResults().getCod_error() == 0) {
                                        Repository.getBus2(Repository.this).post("GET_CLIENTS_SUCCESS");
                                        AppLogger.e("GET_CLIENTS_SUCCESS " + response.body().getBody().getResults().getMensaje());
                                    }
                                }
                            });
                        } else if (response.body().getMsgRsHdr().getError() != null) {
                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    Repository.getBus2(Repository.this).post("GET_CLIENTS_ERROR");
                                    AppLogger.e("GET_CLIENTS_ERROR " + response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc());
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<ClientsResponse> call, Throwable t) {
                        AppLogger.e("Fallo al obtener la lista de documentos: %s", t.getMessage());
                        Repository.getBus2(Repository.this).post("GET_CLIENTS_FAIL");
                        AppLogger.e("GET_CLIENTS_FAIL " + call);
                        call.cancel();
                    }
                });
    }


    /**
     * Certificates whose state equals "Error" in any letter case are dropped, and the whole
     * response is then stored as JSON. For example, states A, ERROR and error leave only A.
     * Success is still posted when every certificate was dropped and the stored list is empty.
     */
    public void getContribution(String policyNumber, Context ctx) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.getContribution(GeneralCore.getTRequest(ctx), baseUrl, policyNumber).enqueue(new Callback<ContributionResponse>() {
            @Override
            public void onResponse(Call<ContributionResponse> call, Response<ContributionResponse> response) {

                // Retrofit gives a null body for non-2xx responses. Those responses therefore end
                // in POST_CERTIFICATION_FAIL here, as does any null along the chain.
                if (response.body() != null && response.body().getBody() != null && response.body().getBody().getCertificates() != null) {
                    List<Certificate> certificates = response.body().getBody().getCertificates();

                    if (certificates != null) {
                        List<Certificate> filteredCertificates = new ArrayList<>();
                        for (Certificate certificate : certificates) {
                            if (!"Error".equalsIgnoreCase(certificate.getState())) {
                                filteredCertificates.add(certificate);
                            }
                        }
                        // Update the filtered list of certificates in the response object
                        response.body().getBody().setCertificates(filteredCertificates);
                    }

                    // The filtered list was written back into the body before this call. The
                    // stored JSON therefore never contains certificates in the "Error" state, so
                    // the filtering must stay ahead of the save.
                    GeneralCore.saveCertification(ctx, new Gson().toJson(response.body()));
                    AppLogger.e("POST_CERIFICATION_SUCCESS ");
                    AppLogger.e("POST_CERIFICATION_SUCCESS " + response.message());
                    Log.d("EventBus", "Repo posteando en bus: " + Repository.getBus2(Repository.this).toString());
                    Repository.getBus2(Repository.this).post("POST_CERIFICATION_SUCCESS");
                } else {
                    Log.d("EventBus", "Repo posteando en bus: " + Repository.getBus2(Repository.this).toString());
                    AppLogger.e("POST_CERTIFICATION_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("POST_CERTIFICATION_FAIL");
                }

            }

            @Override
            public void onFailure(Call<ContributionResponse> call, Throwable t) {
                AppLogger.e("POST_CERTIFICATION_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("POST_CERTIFICATION_ERROR");
                call.cancel();
            }
        });
    }



    /**
     * The base URL comes from the SERVIDOR_CERTIFICADO preference, falling back to
     * ConstantListCore.SERVIDOR_ATHENTO. When flagNavigate is false the request is still sent, but
     * every outcome, including transport failure, is neither logged nor posted.
     */
    public void getCustomerCodeOTP(CustomerGetOTPRequest getOTPRequest, Context ctx, String bodyFlag, boolean flagNavigate) {

        String baseUrl = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);
        webService.getCustomerCodeOTP(GeneralCore.getTRequest(ctx), baseUrl, getOTPRequest.getCustomerID(), bodyFlag, getOTPRequest.getContactPoint()).enqueue(new Callback<CustomerGetOTPResponse>() {
            @Override
            public void onResponse(Call<CustomerGetOTPResponse> call, Response<CustomerGetOTPResponse> response) {

                // HTTP 400 and 500 get their own events and every other non-2xx code maps to FAIL.
                // The method returns afterwards, so the body checks below only see 2xx responses.
                if (!response.isSuccessful()){
                    switch (response.code()){
                        case 400:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR_400" + response.toString());
                                Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR_400");
                            }
                            break;
                        case 500:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOPT_ERROR_500" + response.toString());
                                Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOPT_ERROR_500");
                            }
                            break;
                        default:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + response.toString());
                                Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                            }
                            break;
                    }
                    return;
                }
                if (response.body() != null) {

                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response.body().getMsgRsHdr().getError() == null) {
                                // Success requires all three of these: a present header, a
                                // criticidad other than "Error" (an exact, case-sensitive match,
                                // unlike the certificate filter), and a channel description
                                // containing "Transaccion Exitosa". Anything else posts ERROR.
                                if (response.body().getHeader() != null && !response.body().getHeader().getCriticidad().equals("Error")
                                        && response.body().getHeader().getRtaDescCanal().contains("Transaccion Exitosa")) {
                                    if (flagNavigate) {
                                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_SUCCESS" + response.message());
                                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_SUCCESS");
                                    }

                                } else {
                                    if (flagNavigate) {
                                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR" + response.message());
                                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                    }
                                }
                            } else if (response.body().getMsgRsHdr().getError() != null && response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("de intentos alcanzado") && response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Bloqueado")) {
                                if (flagNavigate) {
                                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_BLOCK_MAX_TRIES" + response.message());
                                    Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_BLOCK_MAX_TRIES");
                                }
                            } else {
                                if (flagNavigate) {
                                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR" + response.message());
                                    Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                }
                            }
                        }
                    });
                } else {
                    if (flagNavigate) {
                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + response.toString());
                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerGetOTPResponse> call, Throwable t) {
                if (flagNavigate) {
                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + t.getMessage());
                    Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                }
            }
        });
    }

    /**
     * Stored customer data is cleared before the request is sent, so no failure path leaves an
     * earlier customer's data in place. The base URL follows the same preference fallback as
     * getCustomerCodeOTP.
     */
    public void getCustomerData(final String customerSerial, final Context ctx, final String canal) {
        AppLogger.e("getCustomerData: " , customerSerial);
        GeneralCore.clearCustomerData(ctx);
        String baseValidateAthento = ConstantListCore.SERVIDOR_ATHENTO;
        String baseUrl = preferences.getString("SERVIDOR_CERTIFICADO", baseValidateAthento);
        webService.getCustomerData(GeneralCore.getTRequest(ctx), customerSerial, baseUrl, canal, "2").enqueue(new Callback<CustomerAPIResponse>() {
            @Override
            public void onResponse(Call<CustomerAPIResponse> call, Response<CustomerAPIResponse> response) {
                // Only 400, 500 and 204 post an event. Any other non-2xx code returns without
                // posting anything.
                if (!response.isSuccessful()){
                    switch (response.code()){
                        case 400:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_400" + response.toString());
                            Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_ERROR_400");
                            break;
                        case 500:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_500" + response.toString());
                            Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_ERROR_500");
                            break;
                        case 204:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_204" + response.toString());
                            Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_ERROR_204");
                        default:
                            break;
                    }
                    return;
                }
                // An error in the header takes precedence over the body and is classified by
                // Spanish substrings in the status description. An error whose text matches none
                // of the three phrases posts nothing.
                if (response.body() != null && response.body().getMsgRsHdr().getError() != null) {
                    if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Cliente ya se encuentra registrado")) {
                        AppLogger.e("REGISTRY_CUSTOMER_IS_REGISTERED");
                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_IS_REGISTERED");
                    } else if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Cliente no encontrado")) {
                        AppLogger.e("REGISTRY_CUSTOMER_CLIENT_DONT_FIND");
                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_CLIENT_DONT_FIND");
                    } else if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("La consulta no esta disponible por el momento")) {
                        AppLogger.e("REGISTRY_CUSTOMER_REQUEST_OFF");
                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_REQUEST_OFF");
                    }
                } else {
                    if (response.body() != null) {
                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {
                                // Success requires a body, a Body and a Cliente. The response is
                                // stored only in this branch.
                                if (response.body() != null && response.body().getBody() != null && response.body().getBody().getCliente() != null) {
                                    AppLogger.e("REGISTRY_CUSTOMER_DATA_SUCCESS" + response.message());
                                    Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_DATA_SUCCESS");
                                    GeneralCore.saveCustomerData(ctx, response.body());
                                } else {
                                    AppLogger.e("REGISTRY_CUSTOMER_DATA_ERROR" + response.message());
                                    Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_DATA_ERROR");
                                }
                            }
                        });
                    } else {
                        AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + response.toString());
                        Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAPIResponse> call, Throwable t) {
                AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + t.getMessage());
                Repository.getBus2(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
            }
        });
    }


    //Me traigo todo las cedulas de los clientes registrados a ese ID
    public void getEnrollment(Context context, String customerDocumentType, String customerDocumentNumber) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        Call<EnrollmentsResponse> call2 = webService.getEnrollment(baseUrl, GeneralCore.getTRequest(context), customerDocumentType, customerDocumentNumber);
        GeneralCore.clearEnrollments(context);

        call2.enqueue(new Callback<EnrollmentsResponse>() {
            @Override
            public void onResponse(Call<EnrollmentsResponse> call, Response<EnrollmentsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    EnrollmentsResponse enrollmentsResponse = response.body();

                    if (enrollmentsResponse.getBody() != null && enrollmentsResponse.getBody().getResult() != null) {
                        List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result> results = enrollmentsResponse.getBody().getResult();
                        if (!results.isEmpty()) {
                            List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result> filteredResults = new ArrayList<>();
                            for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : results) {
                                if (item.getAdVerify()) {
                                    filteredResults.add(item);
                                }
                            }
                            if (!filteredResults.isEmpty()) {
                                GeneralCore.clearEnrollments(context);
                                GeneralCore.saveEnrollments(context, filteredResults);
                                AppLogger.d("Datos guardados correctamente: " + filteredResults);

                                // One event is posted per kept result, chosen by its
                                // facsimiletelephonenumber: 0 posts SUCCESS_REGISTRY, 1 posts
                                // NOT_REGISTRY, and any other value posts nothing. For example,
                                // three kept results with 0, 1 and 0 post SUCCESS_REGISTRY twice
                                // and NOT_REGISTRY once.
                                for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : filteredResults) {
                                    if (item.getFacsimiletelephonenumber() == 0) {
                                        Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_SUCCESS_REGISTRY");
                                        AppLogger.d("GET_ENROLLMENTS_SUCCESS_REGISTRY " + response.message());
                                    } else if (item.getFacsimiletelephonenumber() == 1) {
                                        Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_NOT_REGISTRY");
                                        AppLogger.d("GET_ENROLLMENTS_NOT_REGISTRY " + response.message());
                                    }
                                }
                            } else {
                                AppLogger.d("No hay resultados con adVerify == true.");
                                Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_LIST_EMPETY");
                            }
                        } else {
                            AppLogger.d("La lista de resultados está vacía.");
                            Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_LIST_EMPETY");
                        }
                    } else {
                        AppLogger.d("El cuerpo de la respuesta o el campo Result es nulo.");
                        Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_FAIL");
                    }
                } else {
                    AppLogger.d("Respuesta no exitosa o el cuerpo es nulo.");
                    Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<EnrollmentsResponse> call, Throwable t) {
                AppLogger.e("Fallo al obtener la lista de documentos: %s", t.getMessage());
                Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_FAIL");
                call.cancel();
            }
        });
    }

    //Me traigo todo las cedulas de los clientes registrados a ese ID
    public void getEnrollmentTerminos(Context context, String customerDocumentType, String customerDocumentNumber) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        Call<EnrollmentsResponse> call2 = webService.getEnrollment(baseUrl, GeneralCore.getTRequest(context), customerDocumentType, customerDocumentNumber);
        GeneralCore.clearEnrollments(context);

        call2.enqueue(new Callback<EnrollmentsResponse>() {
            @Override
            public void onResponse(Call<EnrollmentsResponse> call, Response<EnrollmentsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    EnrollmentsResponse enrollmentsResponse = response.body();

                    if (enrollmentsResponse.getBody() != null && enrollmentsResponse.getBody().getResult() != null) {
                        List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result> results = enrollmentsResponse.getBody().getResult();
                        if (!results.isEmpty()) {
                            List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result> filteredResults = new ArrayList<>();
                            for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : results) {
                                if (item.getAdVerify()) {
                                    filteredResults.add(item);
                                }
                            }
                            if (!filteredResults.isEmpty()) {
                                GeneralCore.clearEnrollments(context);
                                GeneralCore.saveEnrollments(context, filteredResults);
                                AppLogger.d("Datos guardados correctamente: " + filteredResults);

                                // As in getEnrollment, a value of 0 posts SUCCESS_TERMINOS and 1
                                // posts NOT_TERMINOS, once for each kept result. Any other value
                                // is skipped silently.
                                for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : filteredResults) {
                                    if (item.getFacsimiletelephonenumber() == 0) {
                                        Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_SUCCESS_TERMINOS");
                                        AppLogger.d("GET_ENROLLMENTS_SUCCESS_TERMINOS " + response.message());
                                    } else if (item.getFacsimiletelephonenumber() == 1) {
                                        Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_NOT_TERMINOS");
                                        AppLogger.d("GET_ENROLLMENTS_NOT_TERMINOS " + response.message());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<EnrollmentsResponse> call, Throwable t) {
                AppLogger.e("Fallo al obtener la lista de documentos: %s", t.getMessage());
                Repository.getBus2(Repository.this).post("GET_ENROLLMENTS_FAIL");
                call.cancel();
            }
        });
    }

}
