package customers.ixnerio.com.core.Repository;

import android.content.Context;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados.ContributionDescargarCertificadoResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes.AuthorizationsTypesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList.CitiesListResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.GeneralCore;
import java.util.List;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sa.AppLogger;

/**
 * Every request method here answers through the bus, never by return value. Each outcome posts
 * exactly one String event, and subscribers match on that exact text, so renaming an event string
 * silently disconnects its listeners.
 */
public class Repository {
    private WebService webService;
    private IxneRioDao ixneRioDao;
    private Bus bus;

    // Descarga el documento de una autorización del cliente.
    public void downloadAuthorization(String idClient, Context context) {
        AppLogger.e("downloadAuth: ", idClient);

        webService.downloadAuth(idClient).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // Success needs both a 2xx response and the save helper returning true. A
                    // failed save posts the same FAIL event as a backend error, so subscribers
                    // cannot tell the two apart.
                    if (Repository.invokeSalvarDocumentoAuthorizacion(Repository.this, context, response.body())) {
                        AppLogger.e("DOWNLOAD_AUTH_SUCCESS" + response.message());
                        Repository.getBus2(Repository.this).post("DOWNLOAD_AUTH_SUCCESS");
                    } else {
                        AppLogger.e("DOWNLOAD_AUTH_FAIL" + response.message());
                        Repository.getBus2(Repository.this).post("DOWNLOAD_AUTH_FAIL");
                    }

                } else { // error de backend
                    AppLogger.e("DOWNLOAD_AUTH_FAIL" + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_AUTH_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                // Network failures post DOWNLOAD_AUTH_ERROR, separate from DOWNLOAD_AUTH_FAIL.
                AppLogger.e("DOWNLOAD_AUTH_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("DOWNLOAD_AUTH_ERROR");
            }
        });
    }

    // Dado un código de orden, descarga los resultados de laboratorio y publica el estado según el canal y el código del servidor.
    public void downloadLaboratoryResults(DownloadLaboratoryRequest downloadLaboratoryRequest, Context context) {
        // The gateway host is read once, when the call is made, and is sent along with the
        // signature and request headers.
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.downloadLaboratoryResults(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context),
                host, downloadLaboratoryRequest).enqueue(new Callback<DownloadLaboratoryResponse>() {

            @Override
            public void onResponse(Call<DownloadLaboratoryResponse> call,
                                   Response<DownloadLaboratoryResponse> response) {
                // Branch order decides which event wins. A completed response that carries
                // clinical results is saved and reported as success even if the header also
                // carries an error status. The later "Correo" completed branch is therefore
                // reached only when clinical results are null.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && response.body().getBody().getClinicalResults() != null
                        && response.body().getBody().isCompletedResults()) {

                    // The last argument is true here and false in the "Directo" branch, so stored
                    // results record whether they came from a completed response.
                    GeneralCore.saveLaboratoryResult(response.body().getBody().getClinicalResults(), downloadLaboratoryRequest.getOrder(), context, true);

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_SUCCESS " + response.message());
                    // Results are saved before the event is posted, so a subscriber reacting to
                    // the success event can already read them from storage.
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_SUCCESS");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus()
                        != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1110) {

                    // Codes 1110 to 1115 are checked only after the completed-results branch. Each
                    // code gets its own event so the screen can react to it separately. Any other
                    // server status code falls through to the channel checks and, failing those,
                    // to the FAIL event.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1110 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1110");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1111) {

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1111 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1111");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1112) {

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1112 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1112");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1113) {

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1113 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1113");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1114) {


                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1114 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1114");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1115) {

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1115 " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1115");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && response.body().getBody().isCompletedResults()
                        && response.body().getBody().getChannel() != null
                        && response.body().getBody().getChannel().equals("Correo")) {

                    // This is reached only when results are completed but clinical results are
                    // null and the channel is exactly "Correo". The comparison is case-sensitive.
                    // Only the mail addresses are stored, not any results.
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_SUCCESS_MAIL " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_SUCCESS_MAIL");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && !response.body().getBody().isCompletedResults() &&
                        response.body().getBody().getChannel() != null &&
                        response.body().getBody().getChannel().equals("Directo")
                        && response.body().getBody().getClinicalResults() != null) { // Directo

                    // "Directo" with incomplete results needs clinical results present. If they
                    // are null, the response matches no branch and posts
                    // DOWNLOAD_LABORATORYRESULTS_FAIL. The order is stored only in this branch.
                    GeneralCore.saveLaboratoryResult(response.body().getBody().getClinicalResults(), downloadLaboratoryRequest.getOrder(), context,  false);
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());
                    GeneralCore.saveOrderLaboratoryResult(context, downloadLaboratoryRequest.getOrder());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_CHANNEL_DIRECTO_COMPLETEDRESULTS_FALSE " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_CHANNEL_DIRECTO_COMPLETEDRESULTS_FALSE");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && !response.body().getBody().isCompletedResults() &&
                        response.body().getBody().getChannel() != null
                        && response.body().getBody().getChannel().equals("Correo")) {

                    // Unlike "Directo", this branch needs no clinical results, only the channel
                    // "Correo" and incomplete results.
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_CHANNEL_CORREO_COMPLETEDRESULTS_FALSE " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_CHANNEL_CORREO_COMPLETEDRESULTS_FALSE");

                } else { // error de backend
                    // Reached by non-2xx responses, null bodies, channels other than exactly
                    // "Correo" or "Directo", and the cases excluded above.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_FAIL");
                }

            }

            @Override
            public void onFailure(Call<DownloadLaboratoryResponse> call, Throwable t) { // error red o servidor
                // Transport failures post a distinct ERROR event, so subscribers can tell them
                // apart from backend responses that arrive but match no branch.
                AppLogger.e("DOWNLOAD_LABORATORYRESULTS_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_ERROR");
            }
        });
    }

    // Descarga la poliza.
    public void downloadPoliza(String idPoliza, Context context, String name, String noForms) {
        AppLogger.e("downloadPoliza: ", idPoliza);

        webService.downloadPoliza(idPoliza).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // noForms is passed on to the save helper, and its result alone decides
                    // success or FAIL for a 2xx response.
                    if (Repository.invokeSalvarPoliza(Repository.this, context, response.body(), noForms)) {
                        AppLogger.e("DOWNLOAD_POLIZA_SUCCESS" + response.message());
                        Repository.getBus2(Repository.this).post("DOWNLOAD_POLIZA_SUCCESS");
                    } else {
                        AppLogger.e("DOWNLOAD_POLIZA_FAIL" + response.message());
                        Repository.getBus2(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
                    }
                } else { // error de backend
                    AppLogger.e("DOWNLOAD_POLIZA_FAIL" + response.message());
                    Repository.getBus2(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Unlike the other downloads, a transport failure here posts the same FAIL event
                // as a backend error; there is no separate ERROR event for the policy download.
                AppLogger.e("DOWNLOAD_POLIZA_FAIL" + t.getMessage());
                Repository.getBus2(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
            }
        });
    }

    // Descarga el certificado de afiliación y lo guarda.
    public void getAffilliationCertificate(String str, Context context) {
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.getAffilliationCertificate(GeneralCore.getTRequest(context), host, str).enqueue(
                new Callback<ContributionDescargarCertificadoResponse>() {

                    @Override
                    public void onResponse(Call<ContributionDescargarCertificadoResponse> call, Response<ContributionDescargarCertificadoResponse> response) {
                        // Only the body is checked, not isSuccessful(). Retrofit returns a null
                        // body for non-2xx responses, so those still end in the FAIL event.
                        if (response.body() != null && response.body().getBody() != null) {

                            // The whole response, including its envelope, is stored as Gson JSON,
                            // so readers must parse it back as
                            // ContributionDescargarCertificadoResponse.
                            GeneralCore.saveCertificationAfiliacion(context, new Gson().toJson(response.body()));
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_SUCCESS ");
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_SUCCESS " + response.message());
                            Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_SUCCESS");

                        } else {
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_FAIL " + response.message());
                            Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<ContributionDescargarCertificadoResponse> call, Throwable t) {
                        AppLogger.e("POST_DESCARGAR_CERTIFICADO_ERROR " + t.getMessage());
                        Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_ERROR");
                        call.cancel();
                    }
                });
    }

    // Descarga el certificado de pago y lo guarda.
    public void getAffilliationCertificatePago(String str, Context context) {
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.getAffilliationCertificatePago(GeneralCore.getTRequest(context), host, str).enqueue(
                new Callback<ContributionDescargarCertificadoResponse>() {

                    @Override
                    public void onResponse(Call<ContributionDescargarCertificadoResponse> call,
                                           Response<ContributionDescargarCertificadoResponse> response) {
                        if (response.body() != null && response.body().getBody() != null) {

                            // This is stored in a separate slot from the affiliation certificate,
                            // and the two calls post different event names.
                            GeneralCore.saveCertificatePago(context, new Gson().toJson(response.body()));
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS ");
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS " + response.message());
                            Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS");

                        } else {
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_FAIL " + response.message());
                            Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<ContributionDescargarCertificadoResponse> call, Throwable t) {
                        AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_ERROR " + t.getMessage());
                        Repository.getBus2(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_ERROR");
                        call.cancel();
                    }
                });
    }


    // Extrae los tipos de autorizaciones.
    public void getAuthorizationsTypes(Context context) {

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.getAuthorizationsTypes(GeneralCore.getTRequest(context), host).enqueue(new Callback<AuthorizationsTypesResponse>() {

            @Override
            public void onResponse(Call<AuthorizationsTypesResponse> call, Response<AuthorizationsTypesResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
                    // As with the certificates, the entire response is stored as JSON, not just
                    // the body.
                    GeneralCore.saveAuthorizationsTypes(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_AUTHORIZATIONSTYPES_SUCCESS " + response.message());
                    Repository.getBus2(Repository.this).post("GET_AUTHORIZATIONSTYPES_SUCCESS");
                } else {
                    AppLogger.e("GET_AUTHORIZATIONSTYPES_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("GET_AUTHORIZATIONSTYPES_FAIL");
                }
            }

            @Override
            public void onFailure(Call<AuthorizationsTypesResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_AUTHORIZATIONSTYPES_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("GET_AUTHORIZATIONSTYPES_ERROR");
                call.cancel();
            }
        });
    }

    // Obtiene los beneficiarios de un usuario.
    public void getBeneficiariesLaboratoryResults(String costumerCards, Context context) {
        AppLogger.e("getBeneficiariesLaboratoryResults: " + costumerCards);

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        final String url = "/customerManagement/laboratoryResultsMobileAPI/v1/customers/{userData}/validBeneficiaries"
                .replace("{userData}", costumerCards);
        // Stored beneficiaries are cleared before the request. After a FAIL or ERROR event,
        // readers find nothing stored rather than the previous user's list.
        GeneralCore.clearBeneficiariesLaboratoryResults(context);
        // The full URL is passed here, unlike the other calls, which pass host as a separate
        // argument.
        webService.getBeneficiariesLaboratoryResults(GeneralCore.getTRequest(context), "https://" + host + url).enqueue(new Callback<BeneficiariesLaboratoryResultsResponse>() {

            @Override
            public void onResponse(Call<BeneficiariesLaboratoryResultsResponse> call, Response<BeneficiariesLaboratoryResultsResponse> response) {

                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    GeneralCore.saveBeneficiariesLaboratoryResults(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS " + response.message());
                    Repository.getBus2(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS");
                } else {
                    AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_FAIL");
                }

            }

            @Override
            public void onFailure(Call<BeneficiariesLaboratoryResultsResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_ERROR");
            }
        });
    }

    // coberturas por beneficiarios.
    public void getBeneficiaryPlans(BeneficiaryPlansRequest beneficiaryPlansRequestDTO, Context context) {

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The request is serialized to JSON and then encoded by stringToBase64Safe before it is
        // sent.
        final String jsonData = new Gson().toJson(beneficiaryPlansRequestDTO);

        webService.getBeneficiaryPlans(GeneralCore.getTRequest(context), host, GeneralCore.stringToBase64Safe(jsonData)).enqueue(new Callback<BeneficiaryPlansResponse>() {

            @Override
            public void onResponse(Call<BeneficiaryPlansResponse> call, Response<BeneficiaryPlansResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    GeneralCore.saveBeneficiaryPlans(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_BENEFICIARYPLANS_SUCCESS " + response.message());
                    Repository.getBus2(Repository.this).post("GET_BENEFICIARYPLANS_SUCCESS");
                } else if (response.message().contains("OK")) {

                    Repository.getBus2(Repository.this).post("GET_BENEFICIARYPLANS_DATA");
                } else {
                    AppLogger.e("GET_BENEFICIARYPLANS_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("GET_BENEFICIARYPLANS_FAIL");
                }
            }


            @Override
            public void onFailure(Call<BeneficiaryPlansResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_BENEFICIARYPLANS_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("GET_BENEFICIARYPLANS_ERROR");
            }
        });
    }

    public Bus getBus() {
        return bus;
    }


    /**
     * Retorna la lista de certificados
     *
     * @return lista de certificados guardados
     */
    public List<Certificates> getCertificates() {
        // The list comes straight from the DAO with no network access, and it reflects whatever
        // has been stored locally.
        return ixneRioDao.getCertificates();
    }

    // servicio que devuelve las ciudades de las autorizaciones.
    public void getCitiesList(Context context) {
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.getCitiesList(GeneralCore.getTRequest(context), host).enqueue(new Callback<CitiesListResponse>() {

            @Override
            public void onResponse(Call<CitiesListResponse> call,
                                   Response<CitiesListResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
                    // A null body on a 2xx response is treated the same as a non-2xx response and
                    // posts GET_CITIESLIST_FAIL.
                    GeneralCore.saveCitiesList(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_CITIESLIST_SUCCESS " + response.message());
                    Repository.getBus2(Repository.this).post("GET_CITIESLIST_SUCCESS");
                } else {
                    AppLogger.e("GET_CITIESLIST_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("GET_CITIESLIST_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CitiesListResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_CITIESLIST_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("GET_CITIESLIST_ERROR");
                call.cancel();
            }
        });
    }


}
