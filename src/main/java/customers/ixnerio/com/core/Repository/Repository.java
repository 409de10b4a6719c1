/*
 * Turns the app's requests into asynchronous Retrofit calls on webService and hands results back
 * only through GeneralCore storage and String events posted on the Otto bus. Most calls take their
 * host either from the gateway in Connections or from the "SERVIDOR_CERTIFICADO" preference, with
 * a default chosen per call. They send the token read by GeneralCore.getTRequest, which the
 * four-argument postToken stores before it calls finishCall. getIDFromSalt stores an encrypted
 * signature that later calls send as an extra header. Document downloads chain a token, a URL
 * lookup, the download, a file copy and a viewer intent.
 */
package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.squareup.otto.Bus;

import customers.ixnerio.com.core.Aplication.App_Component;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.DeleteNotificationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Notification.NotificationSmsRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.ApplicationsUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Notification.NotificationEmeilResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.CreateUserNew.RegisterNewUserResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.CreateUserNew.Result;
import customers.ixnerio.com.core.Repository.Room.Entity.Token.PostTokenResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.DownloadResults.DownloadAuthorizationResponse;
import customers.ixnerio.com.core.Views.Interfaces.TokenOAuth2Interface;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import logging.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;
import java.util.concurrent.Executor;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificados.ContributionDescargarCertificadoResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.BeneficiariesLaboratoryResults.BeneficiariesLaboratoryResultsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.LaboratoryResults.DownloadResults.DownloadLaboratoryResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.AuthorizationsTypes.AuthorizationsTypesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CitiesList.CitiesListResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Plans.BeneficiaryPlansResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import android.util.Log;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.NewGetClaimResponse.NewGetClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.Certificate;
import customers.ixnerio.com.core.Repository.Room.Entity.Contribution.ContributionResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerAPIResponse.CustomerAPIResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Request.CustomerGetOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.CustomerGetOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Clients.ClientsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.EnrollmentsResponse;
import java.util.ArrayList;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.json.JSONException;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.LogInData;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ResponseLogIn;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.Contrato;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.Grupo;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.userValidationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.DocumentTypeResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.ListData;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.UpdateUserResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Results;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.validateEmail.ValidateEmailResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Soat.GetUrlPolizaSoatResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.BodyCanonicoAthento;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.BodyFilesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.CanonicoAthentoParams;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.FilesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.Files.ParamsProperties;
import customers.ixnerio.com.core.util.FileUtil;
import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceRequest.CreateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.CreateAssistanceResponse.CreateAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelRequest.FileCancelRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileCancelResponse.FileCancelResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.ChangePassword;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimRequest.CreateClaimRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateClaimResponse.CreateClaimResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Claims.CreateDocumentResponse.CreateDocumentResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.CustomerRegister;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.Customer.Response.CustomerRegisterResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Request.CustomerValidateOTPRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerValidateOTP.Response.CustomerValidateNewOTPResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationResponse;
import java.net.HttpURLConnection;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetRequest.FileGetRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.FileGetResponse.FileGetResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusRequest.GetStepStatusRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.GetStepStatusResponse.GetStepStatusResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceRequest.ListAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.ListAssistanceResponse.ListAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesRequest.PoliciesRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.PoliciesResponse.PoliciesResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineRequest.RuleEngineRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.RuleEngineResponse.RuleEngineResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.CitasMedicasRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.GetAppointmentsBodyResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.GetAppointmentsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.CitasMedicas.PutAppointmentRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.PostSessionRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceRequest.UpdateAssistanceRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Assistance.UpdateAssistanceResponse.UpdateAssistanceResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.UpdateNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Notifications.pushNotifications.PushNotificationsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.OtpCredentialsRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.PostOtpVerifyRequests;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpCredentialsResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Otp.PostOtpVerifyResponse;

/**
 * Wraps WebService calls and reports each result as a String event name posted on the Otto bus, so
 * subscribers depend on these exact names.
 *
 * Every request method here answers through the bus, never by return value. Each outcome posts
 * exactly one String event, and subscribers match on that exact text, so renaming an event string
 * silently disconnects its listeners.
 *
 * Repository reports every outcome only by posting a plain string on the bus from getBus, and
 * never returns a value. Keep each event string exactly as written, spelling included, because
 * anything matching on it compares the whole string.
 *
 * Each method starts one asynchronous Retrofit call and returns nothing. The outcome is reported
 * only as a string event posted on bus, and any data is persisted through GeneralCore. Listeners
 * must read the stored value after the event arrives instead of expecting a return value.
 *
 * Runs Retrofit calls through webService and reports each outcome by posting a plain string on the
 * bus from getBus. Listeners compare these strings literally, so spelling and trailing spaces are
 * part of the contract. Result parsing that touches the body runs on the executor from
 * getExecutor.
 *
 * Wraps the web service calls. Each method enqueues one Retrofit call, takes the server value
 * stored under "SERVIDOR_CERTIFICADO" in preferences, and reports the outcome only by posting a
 * string event on the bus from getBus. Subscribers match these exact strings, so renaming an
 * event breaks every listener. Success paths store data through GeneralCore on the executor from
 * getExecutor. On Android, Retrofit delivers callbacks on the main thread by default, so this
 * keeps storage off that thread.
 *
 * Wraps the webService calls and reports every outcome as a plain string event posted on the bus
 * from getBus, so listeners must compare these strings exactly. The preferences field stays null
 * until swapPreferences is called.
 */
public class Repository {

    /**
     * Retrofit interface behind every remote call here. Hosts are passed into each method as an
     * argument rather than fixed in a base URL, so the same interface can reach the gateway, the
     * preference-selected server or a constant server, depending on the caller.
     */
    private WebService webService;
    /**
     * Room DAO, used here only for the certificates list: getCertificates reads through it
     * directly and insertCertificates writes through it on executor.
     */
    private IxneRioDao ixneRioDao;
    /**
     * Runs follow-up work outside the Retrofit callback, such as list filtering, storage through
     * GeneralCore and several bus posts, and also the DAO insert in insertCertificates. If it runs
     * tasks off the main thread, the bus posts made inside those tasks need a bus whose thread
     * enforcer accepts non-main threads.
     */
    private Executor executor;
    /**
     * Source of the "SERVIDOR_CERTIFICADO" override that many calls read with their own default.
     * It is replaced through swapPreferences, so each call uses whatever instance is current when
     * that call starts.
     */
    private SharedPreferences preferences;
    /**
     * Otto bus that receives every event string this class posts. Listeners match on the exact
     * text, including trailing spaces such as "PATCH_USER_ERROR ".
     */
    private Bus bus;
    /**
     * Shared Gson used only by getListPolizas and updateNotifications. Other methods build a fresh
     * Gson per call, and getIDFromSalt builds one with HTML escaping turned off.
     */
    private Gson gson = new Gson();
    public boolean isConected = true;
    public String urlBase;
    private App_Component component;
    private Context ctx;
    private FirebaseAuth auth;

    /**
     * Only stores the collaborators; no request is sent until a public method is called. The
     * webService, executor and bus given here are used by every later call.
     */
    public Repository(Bus bus, WebService webService, IxneRioDao ixneRioDao, Executor executor, SharedPreferences preferences) {
        this.webService = webService;
        this.ixneRioDao = ixneRioDao;
        this.executor = executor;
        this.preferences = preferences;
        this.bus = bus;
        urlBase = ConstantListCore.SERVIDOR_DEFAULT;
        // Registration lets Otto scan this instance for subscriber and producer methods. Posting
        // from here does not depend on it, because Bus.post delivers to whoever is registered for
        // String at the time of the post.
        bus.register(this);
    }

    /*Pide un token al API Gateway y lo guarda como cabecera de autorizacion*/
    public void postToken(Context context, String trequest) {
        // Sends to the fixed API gateway constant, not to the host from Connections that the other
        // overload uses, with the grant type taken from the g_type string resource.
        webService.tokenDownloadAuth(ConstantListCore.SERVIDOR_API_GATEWAY,
                        context.getString(R.string.g_type),trequest)
                .enqueue(new Callback<PostTokenResponse>() {

                    @Override
                    public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {
                        // Success needs both a 2xx status and a parsed body. The header value
                        // joins token type and access token with one space, so a type "Bearer" and
                        // a token "abc" are stored as "Bearer abc".
                        if (response.isSuccessful() && response.body() != null) {
                            AppLogger.e("POST_TOKEN_AUTH_SUCCESS " + response.message());
                            String token = response.body().getTokenType() + " " + response.body().getAccessToken();
                            // The success path posts no event; callers learn of it only by reading
                            // the "authorizationHeader" key from the "preferenciaToken"
                            // preferences file.
                            saveAuthorizationHeader(context, token);
                        } else {
                            // A non-2xx status or an empty body ends here with
                            // POST_TOKEN_AUTH_FAIL. Network or parsing failures go to onFailure
                            // and post POST_TOKEN_AUTH_ERROR instead.
                            bus.post("POST_TOKEN_AUTH_FAIL");
                            AppLogger.e("POST_TOKEN_AUTH_FAIL " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<PostTokenResponse> call, Throwable t) {
                        bus.post("POST_TOKEN_AUTH_ERROR");
                        AppLogger.e("POST_TOKEN_AUTH_ERROR " + t.getMessage());
                    }
                });
    }

    /*Pide un token al API Gateway y lo almacena para poder consumir los demas servicios; si falla publica el evento recibido*/
    public void postToken(TokenOAuth2Interface tokenOAuth2Interface, String evento, final Context context, String trequest) {

        // The gateway host comes from Connections at call time, so a host change there affects
        // calls made afterwards, not calls already enqueued.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The stored token is blanked before the request goes out and again on every failure path
        // below, so only a successful response leaves a non-empty token for later calls to read
        // through GeneralCore.getTRequest.
        GeneralCore.saveTRequest(context, "");
        webService.postToken(trequest
                        , servidorApiGateway, context.getString(R.string.g_type),
                        context.getString(R.string.u_token))
                .enqueue(new Callback<PostTokenResponse>() {

                    @Override
                    public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {

                        // Besides a 2xx status and a body, the access token itself must be
                        // present. Unlike the other overload, only the raw access token is stored,
                        // without the token type in front.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getAccessToken() != null) {
                            GeneralCore.saveTRequest(context, response.body().getAccessToken());
                            // finishCall runs only after the token is saved, so the caller's
                            // follow-up request reads the fresh value. The failure paths never
                            // call it and post the caller's event instead.
                            tokenOAuth2Interface.finishCall();

                        } else {
                            // The log line uses the caller's event name as a prefix, so each
                            // screen's token failure can be told apart in the logs.
                            AppLogger.e(evento + " TOKEN " + response.message());
                            GeneralCore.saveTRequest(context, "");
                            // The event name is supplied by the caller, so each screen picks which
                            // of its own handlers reacts to a failed token request; the same name
                            // is posted on HTTP refusal and on network failure.
                            bus.post(evento);
                        }
                    }

                    @Override
                    public void onFailure(Call<PostTokenResponse> call, Throwable t) {
                        // A network or conversion failure clears the token exactly like an HTTP
                        // refusal, so a later call never reuses a token from an earlier session
                        // after this request fails.
                        AppLogger.e(evento + " TOKEN " + t.getMessage());
                        GeneralCore.saveTRequest(context, "");
                        bus.post(evento);
                    }
                });
    }

    /*Copia un archivo de filesDir a la carpeta destino; devuelve null si no se pudo crear la carpeta*/
    private File exportFile(Context context, File fileSRC, File fileDESTDir, String fileDESTName) throws IOException {
        // Holds the mkdir result; it is only consulted when the destination folder does not exist
        // yet.
        boolean success;

        // mkdir creates only the last folder level, so a missing parent makes it fail and the
        // method returns null. Both callers create the folder with mkdirs first, which makes this
        // branch a fallback.
        if (!fileDESTDir.exists()) {

            success = fileDESTDir.mkdir();

            if (!success) {
                return null;
            }
        }

        // Destination path is the folder path, the platform separator and the given name. An
        // existing file with that name is overwritten by the FileOutputStream below.
        File fileDEST = new File(fileDESTDir.getPath() + File.separator + fileDESTName);

        FileChannel src = null;
        FileChannel dst = null;

        try {
            // fileSRC is resolved against filesDir by string concatenation, so the relative
            // File("temporal") from the callers becomes filesDir/temporal, the file they wrote
            // with openFileOutput.
            String root = context.getFilesDir().getAbsolutePath();
            src = new FileInputStream(root + File.separator + fileSRC).getChannel();
            dst = new FileOutputStream(fileDEST).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // transferTo is called once from offset 0 for src.size() bytes, copying the whole
            // temporary file into the destination channel.
            src.transferTo(0, src.size(), dst);
        } finally {
            if (src != null) {
                src.close(); //Always free!
            }
            if (dst != null) {
                dst.close(); //limpiar
            }
        }
        // Returns the destination File, which the callers pass to FileProvider to build a content
        // URI for the viewer.
        return fileDEST;
    }

    private void fileDownloadAuthorization(String token, Context context, String authorizationId) {
        // The second step of the authorization-document flow: look up a download URL for
        // authorizationId with the given header, then hand that URL to downloadAuthorization.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Arguments go in the order the service expects: host, then the authorization header
        // value, then the document id.
        webService.fileDownloadAuth(servidorApiGateway, token, authorizationId)
                .enqueue(new Callback<DownloadAuthorizationResponse>() {
                    @Override
                    public void onResponse(Call<DownloadAuthorizationResponse> call, Response<DownloadAuthorizationResponse> response) {
                        // Success needs a parsed body whose inner result list is non-null; the URL
                        // is then read from the first entry of that list.
                        if (response.isSuccessful() && response.body() != null && response.body().getBody().getResult() != null) {
                            AppLogger.e("GET_FILE_AUTH_SUCCESS " + response.message());
                            // Only the first result's URL is used, even if the service returns
                            // several.
                            String url = response.body().getBody().getResult().get(0).geturl();
                            // The URL is passed as the first argument of downloadAuthorization,
                            // which requests it directly without a host or token, saves the file
                            // and posts the DOWNLOAD_AUTH events.
                            downloadAuthorization(url, context);
                        } else {
                            // Refusals or missing results post GET_FILE_AUTH_FAIL, and network
                            // failures post GET_FILE_AUTH_ERROR, so the chain stops here without
                            // reaching the download.
                            bus.post("GET_FILE_AUTH_FAIL");
                            AppLogger.e("GET_FILE_AUTH_FAIL " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<DownloadAuthorizationResponse> call, Throwable t) {
                        bus.post("GET_FILE_AUTH_ERROR");
                        AppLogger.e("GET_FILE_AUTH_ERROR " + t.getMessage());
                    }
                });
    }

    /**
     * Returns true only when the file was written, copied and a viewer was launched. Any exception
     * on the way, from writing to startActivity, is logged and returns false, which the caller
     * turns into DOWNLOAD_AUTH_FAIL.
     */
    private boolean salvarDocumentoAuthorizacion(Context context, ResponseBody body) {
        try {
            // MODE_PRIVATE replaces any earlier "temporal" file, so each download starts from an
            // empty temporary file in filesDir.
            FileOutputStream fosTemporal = context.openFileOutput("temporal", Context.MODE_PRIVATE);
            // body.bytes() reads the whole response into memory before writing it, so the full
            // document must fit in memory.
            fosTemporal.write(body.bytes());
            // A relative File that only carries the name; exportFile resolves it against filesDir,
            // where openFileOutput wrote it.
            File fileToExportTemporal = new File("temporal");
            // The folder constant is appended directly to the filesDir path string, so it has to
            // carry its own leading separator for the folder to sit inside filesDir.
            String folderPath = context.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER;

            File fileToExportDir = new File(folderPath);
            // mkdirs creates any missing parent folders too, so exportFile's own mkdir is normally
            // skipped.
            if (!fileToExportDir.exists()) {
                fileToExportDir.mkdirs();
            }

            // A fixed name means each downloaded authorization overwrites the previous
            // Authorizacion.pdf in the folder.
            String fileDESTName = "Authorizacion.pdf";
            File fileToExport = exportFile(context, fileToExportTemporal, new File(folderPath), fileDESTName);

            // The temporary stream is closed only after the copy; FileOutputStream writes straight
            // to the file, so the copy already sees every byte.
            fosTemporal.close();

            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // The authority string must match a FileProvider declared in the manifest, and that
            // provider's paths must cover the export folder, or getUriForFile throws and the
            // method returns false.
            Uri pdfURI = FileProvider.getUriForFile(context,
                    "com.ixnerio.customers.provider",
                    fileToExport);
            // The viewer receives the MIME type the server sent, for example application/pdf,
            // rather than one inferred from the file name.
            String type = body.contentType().toString();
            // The read and write grants let the receiving app open the content URI without storage
            // permissions of its own.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // NEW_TASK is needed because the Context passed in may not be an Activity, and
            // starting an activity from a non-Activity context requires it.
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pdfIntent.setDataAndType(pdfURI, type);
            // If no installed app can handle the type, startActivity throws
            // ActivityNotFoundException, which the catch below turns into false.
            context.startActivity(pdfIntent);


            return true;

        } catch (Exception e) {
            AppLogger.e(e.toString());
            return false;
        }
    }

    /**
     * Same flow as salvarDocumentoAuthorizacion, but the copy goes to the SOAT folder and is named
     * after codigo, so "123" becomes 123.pdf and policies with different codes keep separate
     * files.
     */
    private boolean salvarPoliza(Context context, ResponseBody body, String codigo) {
        try {
            FileOutputStream fosTemporal = context.openFileOutput("temporal", Context.MODE_PRIVATE);
            fosTemporal.write(body.bytes());
            File fileToExportTemporal = new File("temporal");
            String folderPath = context.getFilesDir() + ConstantListCore.SOAT_AXA_FOLDER;

            File fileToExportDir = new File(folderPath);
            if (!fileToExportDir.exists()) {
                fileToExportDir.mkdirs();
            }

            // The name comes from the caller's code plus ".pdf"; a repeated code overwrites the
            // earlier file.
            String fileDESTName = codigo + ".pdf";
            File fileToExport = exportFile(context, fileToExportTemporal, new File(folderPath), fileDESTName);

            fosTemporal.close();

            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            Uri pdfURI = FileProvider.getUriForFile(context,
                    "com.ixnerio.customers.provider",
                    fileToExport);
            String type = body.contentType().toString();
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pdfIntent.setDataAndType(pdfURI, type);
            context.startActivity(pdfIntent);


            return true;

        } catch (Exception e) {
            // Any failure, including a missing viewer app, is logged and reported as false, which
            // downloadPoliza turns into DOWNLOAD_POLIZA_FAIL.
            AppLogger.e(e.toString());
            return false;
        }
    }

    private void saveAuthorizationHeader(Context context, String token) {
        // Uses its own "preferenciaToken" file rather than the injected preferences, so readers
        // must open that file by name to find the header.
        SharedPreferences sharedPref = context.getSharedPreferences("preferenciaToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("authorizationHeader", token);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read in the same process right after this sees the new value.
        editor.apply();
    }

    public void NotificationEmeil(Context context, NotificationRequests body) {
        // Sends an email notification request with the stored token. Only a 2xx response is
        // examined further; any other status posts nothing at all.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.postNotification(servidorApiGateway, GeneralCore.getTRequest(context), "YOUR_APP_ID", body).enqueue(new retrofit2.Callback<NotificationEmeilResponse>() {
            @Override
            public void onResponse(Call<NotificationEmeilResponse> call, Response<NotificationEmeilResponse> response) {
                if (response.isSuccessful()) {
                    NotificationEmeilResponse responseBody = response.body();
                    // The envelope and its inner body must both be present; otherwise the else
                    // branch below reports an error.
                    if (responseBody != null && responseBody.getBody() != null) {
                        List<NotificationEmeilResponse.Result> results = responseBody.getBody().getResults();
                        // Only the first result is checked; later entries in the list are ignored.
                        if (results != null && !results.isEmpty()) {
                            NotificationEmeilResponse.Result result = results.get(0);
                            // The delivery check and the bus post run on executor rather than on
                            // the callback thread.
                            executor.execute(() -> {
                                // The status must equal "Delivered" exactly, case included; any
                                // other value, null too, posts POST_NOTIFICATION_EMEIL_ERROR.
                                if ("Delivered".equals(result.getStatusCode())) {
                                    AppLogger.i("Notificación de email entregada con éxito: %s", result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_EMEIL_SUCCESS");
                                } else {
                                    AppLogger.e("La notificación de email no fue entregada. Código: %s, Mensaje: %s", result.getStatusCode(), result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_EMEIL_ERROR");
                                }
                            });
                        } else {
                            // An empty or missing result list is only logged; no event is posted,
                            // so a listener waiting for this call gets no answer.
                            AppLogger.e("La lista de resultados está vacía o es nula.");
                        }
                    } else {
                        try {
                            // For a 2xx response Retrofit leaves errorBody null, so on this path
                            // the message is normally the "Sin cuerpo de error" fallback.
                            String errorMessage = response.errorBody() != null
                                    ? response.errorBody().string()
                                    : "Sin cuerpo de error";
                            AppLogger.e("Respuesta no exitosa. Código: %d, Cuerpo de error: %s", response.code(), errorMessage);
                            bus.post("POST_NOTIFICATION_EMEIL_ERROR");
                        } catch (IOException e) {
                            // If the error body cannot be read, only the log line is written and
                            // no event is posted.
                            AppLogger.error(e, "Error al leer el cuerpo de error de la respuesta.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationEmeilResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                // Network or conversion failures post POST_NOTIFICATION_EMEIL_FAIL, which stays
                // distinct from the _ERROR posted when the server answered.
                bus.post("POST_NOTIFICATION_EMEIL_FAIL");
                call.cancel();
            }
        });

    }

    public void NotificationSms(Context context, NotificationSmsRequests body) {
        // Same flow as NotificationEmeil against the SMS endpoint, reusing the email response type
        // and posting POST_NOTIFICATION_SMS_* events instead.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.postNotificationSms(servidorApiGateway, GeneralCore.getTRequest(context), "YOUR_APP_ID", body).enqueue(new retrofit2.Callback<NotificationEmeilResponse>() {
            @Override
            public void onResponse(Call<NotificationEmeilResponse> call, Response<NotificationEmeilResponse> response) {
                if (response.isSuccessful()) {
                    NotificationEmeilResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        List<NotificationEmeilResponse.Result> results = responseBody.getBody().getResults();
                        if (results != null && !results.isEmpty()) {
                            // Only the first result decides the outcome, and "Delivered" must
                            // match exactly.
                            NotificationEmeilResponse.Result result = results.get(0);
                            executor.execute(() -> {
                                if ("Delivered".equals(result.getStatusCode())) {
                                    AppLogger.i("Notificación de celuar entregada con éxito: %s", result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_SMS_SUCCESS");
                                } else {
                                    AppLogger.e("La notificación de celuar no fue entregada. Código: %s, Mensaje: %s", result.getStatusCode(), result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_SMS_ERROR");
                                }
                            });
                        } else {
                            // An empty result list posts no event, as in the email variant.
                            AppLogger.e("La lista de resultados está vacía o es nula.");
                        }
                    } else {
                        try {
                            String errorMessage = response.errorBody() != null
                                    ? response.errorBody().string()
                                    : "Sin cuerpo de error";
                            AppLogger.e("Respuesta no exitosa. Código: %d, Cuerpo de error: %s", response.code(), errorMessage);
                            bus.post("POST_NOTIFICATION_SMS_ERROR");
                        } catch (IOException e) {
                            AppLogger.error(e, "Error al leer el cuerpo de error de la respuesta.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationEmeilResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                // Network failures post POST_NOTIFICATION_SMS_FAIL.
                bus.post("POST_NOTIFICATION_SMS_FAIL");
                call.cancel();
            }
        });
    }

    public void applicationsUser(Context context, ApplicationsUserRequest body) {
        // Submits an applications request for a user with the stored token.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The stored OTP data is cleared before the request goes out, so OTP values from an
        // earlier step are not read again after this call.
        GeneralCore.clearOTP(context);
        webService.registerNewApplications(servidorApiGateway, GeneralCore.getTRequest(context), body).enqueue(new retrofit2.Callback<RegisterNewUserResponse>() {
            @Override
            public void onResponse(Call<RegisterNewUserResponse> call, Response<RegisterNewUserResponse> response) {
                if (response.isSuccessful()) {
                    RegisterNewUserResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        // With a 2xx response and an inner body, the success event is posted from
                        // executor; the result list is read but not inspected.
                        executor.execute(() -> {
                            responseBody.getBody().getResult();
                            AppLogger.d("ingreso a application.");
                            bus.post("POST_APPLICATIOND_NEW_USER_SUCCESS");
                        });
                        // Returning here keeps the success path from falling through to the FAIL
                        // post below.
                        return;
                    }
                }
                // A refused request or one without a body.
                AppLogger.d("ingreso a application.");
                bus.post("POST_APPLICATIOND_NEW_USER_FAIL");
            }

            @Override
            public void onFailure(Call<RegisterNewUserResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                AppLogger.d("ingreso a application.");
                // Network failures post POST_APPLICATIOND_NEW_USER_ERROR; refusals and missing
                // bodies post _FAIL.
                bus.post("POST_APPLICATIOND_NEW_USER_ERROR");
                call.cancel();
            }
        });
    }

    public void createNewUser(Context context, RegistarUserRequest body) {
        // Sends the user registration request with the stored token, after clearing the stored OTP
        // data.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        GeneralCore.clearOTP(context);
        webService.registerNewUser(servidorApiGateway, GeneralCore.getTRequest(context), body).enqueue(new retrofit2.Callback<RegisterNewUserResponse>() {
            @Override
            public void onResponse(Call<RegisterNewUserResponse> call, Response<RegisterNewUserResponse> response) {
                // Only a 2xx response is examined; any other status posts no event.
                if (response.isSuccessful()) {
                    RegisterNewUserResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        // The result check runs on executor. With a true create flag on the first
                        // result it posts POST_CREATE_NEW_USER_SUCCESS, with false it posts
                        // _ERROR, and an empty or null list posts nothing.
                        executor.execute(() -> {
                            List<Result> result = responseBody.getBody().getResult();
                            if (result != null && !result.isEmpty()) {
                                if (result.get(0).iscreate()) {
                                    AppLogger.d("se actualizar");
                                    AppLogger.d("Usuario actualizado correctamente.");
                                    bus.post("POST_CREATE_NEW_USER_SUCCESS");
                                } else {
                                    AppLogger.d("Error el actualizar");
                                    AppLogger.d("Usuario no actualizado.");
                                    bus.post("POST_CREATE_NEW_USER_ERROR");
                                }
                            }
                        });
                    } else {
                        // When the inner body is missing but the error description contains the
                        // terms-and-conditions text, the registration is still reported as
                        // POST_CREATE_NEW_USER_SUCCESS.
                        if (responseBody != null && responseBody.getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Ocurrió un error intentando llamar el servicio de aplicación de términos y condiciones")) {
                            AppLogger.e("Respuesta de error", response.code(), responseBody.getMsgRsHdr().getError().getStatus().getStatusDesc());
                            AppLogger.d("POST_CREATE_NEW_USER_SUCCESS.");
                            bus.post("POST_CREATE_NEW_USER_SUCCESS");
                        } else {
                            // Any other answer without an inner body posts
                            // POST_CREATE_NEW_USER_FAIL.
                            AppLogger.i("fallo la solicitud", "");
                            bus.post("POST_CREATE_NEW_USER_FAIL");
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<RegisterNewUserResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                AppLogger.i("validar_celuar", "");
                // Network failures post the same POST_CREATE_NEW_USER_FAIL as a refused answer, so
                // listeners cannot tell the two apart; patchUser's failure also uses this name.
                bus.post("POST_CREATE_NEW_USER_FAIL");
                call.cancel();
            }
        });
    }

    public void deleteNotification(String notificacionID, Context context) {
        // Deletes one notification by id; the token comes first in the argument list, before the
        // host.
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.deleteNotification(GeneralCore.getTRequest(context), servidorApiGateway, notificacionID)
                .enqueue(new Callback<DeleteNotificationResponse>() {
                    @Override
                    public void onResponse(Call<DeleteNotificationResponse> call, Response<DeleteNotificationResponse> response) {
                        // Success needs a 2xx status, a parsed envelope and its inner body;
                        // anything else posts DELETE_NOTIFICATION_FAIL.
                        if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                            AppLogger.e("DELETE_NOTIFICATION_SUCCESS " + response.message());
                            bus.post("DELETE_NOTIFICATION_SUCCESS");
                        } else {
                            AppLogger.e("DELETE_NOTIFICATION_FAIL " + response.message());
                            bus.post("DELETE_NOTIFICATION_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<DeleteNotificationResponse> call, Throwable t) {
                        AppLogger.e("DELETE_NOTIFICATION_ERROR " + t.getMessage());
                        bus.post("DELETE_NOTIFICATION_ERROR");
                    }
                });
    }


    // Descarga el documento de una autorización del cliente.
    public void downloadAuthorization(String idClient, Context context) {
        AppLogger.e("downloadAuth: ", idClient);

        // The id or URL is passed straight to the service with no host or token, so
        // fileDownloadAuthorization's URL is requested as is.
        webService.downloadAuth(idClient).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The body is saved and opened through the static helper; the success event is
                    // posted only when the file was written and a viewer launched.
                    if (Repository.invokeSalvarDocumentoAuthorizacion(Repository.this, context, response.body())) {
                        AppLogger.e("DOWNLOAD_AUTH_SUCCESS" + response.message());
                        Repository.getBus(Repository.this).post("DOWNLOAD_AUTH_SUCCESS");
                    } else {
                        AppLogger.e("DOWNLOAD_AUTH_FAIL" + response.message());
                        Repository.getBus(Repository.this).post("DOWNLOAD_AUTH_FAIL");
                    }

                } else { // error de backend
                    AppLogger.e("DOWNLOAD_AUTH_FAIL" + response.message());
                    // A non-2xx response posts the same DOWNLOAD_AUTH_FAIL as a failed save, and
                    // no file is written.
                    Repository.getBus(Repository.this).post("DOWNLOAD_AUTH_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                AppLogger.e("DOWNLOAD_AUTH_ERROR" + t.getMessage());
                // Network failures post DOWNLOAD_AUTH_ERROR.
                Repository.getBus(Repository.this).post("DOWNLOAD_AUTH_ERROR");
            }
        });
    }

    // Dado un código de orden, descarga los resultados de laboratorio y publica el estado según el canal y el código del servidor.
    public void downloadLaboratoryResults(DownloadLaboratoryRequest downloadLaboratoryRequest, Context context) {
        // The gateway host is read once and captured for this call.
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Sends the encrypted signature stored by getIDFromSalt and the token, so getIDFromSalt
        // must have succeeded first for the signature header to have a value.
        webService.downloadLaboratoryResults(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context),
                host, downloadLaboratoryRequest).enqueue(new Callback<DownloadLaboratoryResponse>() {

            @Override
            public void onResponse(Call<DownloadLaboratoryResponse> call,
                                   Response<DownloadLaboratoryResponse> response) {
                // The branches below are tested in order and the first match wins. This first one
                // needs completed results with clinical results present, so a completed response
                // with clinical results never reaches the "Correo" completed branch further down.
                if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && response.body().getBody().getClinicalResults() != null
                        && response.body().getBody().isCompletedResults()) {

                    // Stores the clinical results under the requested order with true, the flag
                    // that the completed branch passes; the "Directo" partial branch passes false.
                    GeneralCore.saveLaboratoryResult(response.body().getBody().getClinicalResults(), downloadLaboratoryRequest.getOrder(), context, true);

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_SUCCESS");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus()
                        != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1110) {

                    // Reached when the header's additional status carries server status code 1110.
                    // Codes 1110 to 1115 each map to an event carrying the code as its suffix, and
                    // a code outside that range falls through to the channel checks.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1110 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1110");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1111) {

                    // Same pattern for server status code 1111.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1111 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1111");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1112) {

                    // Same pattern for server status code 1112.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1112 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1112");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1113) {

                    // Same pattern for server status code 1113.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1113 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1113");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1114) {


                    // Same pattern for server status code 1114.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1114 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1114");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getMsgRsHdr() != null
                        && response.body().getMsgRsHdr().getError() != null
                        && response.body().getMsgRsHdr().getError().getStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus() != null
                        && response.body().getMsgRsHdr().getError().getStatus()
                        .getAdditionalStatus().getServerStatusCode() == 1115) {

                    // Same pattern for server status code 1115.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_1115 " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_1115");
                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && response.body().getBody().isCompletedResults()
                        && response.body().getBody().getChannel() != null
                        && response.body().getBody().getChannel().equals("Correo")) {

                    // Reached for completed results on channel "Correo" when the first branch did
                    // not match, which means the clinical results were null. Only the plain and
                    // masked email addresses are stored.
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_SUCCESS_MAIL " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_SUCCESS_MAIL");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && !response.body().getBody().isCompletedResults() &&
                        response.body().getBody().getChannel() != null &&
                        response.body().getBody().getChannel().equals("Directo")
                        && response.body().getBody().getClinicalResults() != null) { // Directo

                    // Channel "Directo" with results not yet completed but clinical results
                    // present: the partial results are stored with false, along with both email
                    // forms and the order number.
                    GeneralCore.saveLaboratoryResult(response.body().getBody().getClinicalResults(), downloadLaboratoryRequest.getOrder(), context,  false);
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());
                    GeneralCore.saveOrderLaboratoryResult(context, downloadLaboratoryRequest.getOrder());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_CHANNEL_DIRECTO_COMPLETEDRESULTS_FALSE " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_CHANNEL_DIRECTO_COMPLETEDRESULTS_FALSE");

                } else if (response.isSuccessful() && response.body() != null
                        && response.body().getBody() != null
                        && !response.body().getBody().isCompletedResults() &&
                        response.body().getBody().getChannel() != null
                        && response.body().getBody().getChannel().equals("Correo")) {

                    // Channel "Correo" with results not completed: only the two email forms are
                    // stored, and no clinical data is kept.
                    GeneralCore.saveEmailLaboratoryResult(context, response.body().getBody().getMail());
                    GeneralCore.saveObfuscateEmailLaboratoryResult(context, response.body().getBody().getObfuscateMail());

                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_CHANNEL_CORREO_COMPLETEDRESULTS_FALSE " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_CHANNEL_CORREO_COMPLETEDRESULTS_FALSE");

                } else { // error de backend
                    // Everything else lands here, for example a non-2xx status, a missing body, or
                    // "Directo" without clinical results. Channel names compare case-sensitively,
                    // so "correo" also ends here.
                    AppLogger.e("DOWNLOAD_LABORATORYRESULTS_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_FAIL");
                }

            }

            @Override
            public void onFailure(Call<DownloadLaboratoryResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("DOWNLOAD_LABORATORYRESULTS_ERROR " + t.getMessage());
                // Network or conversion failures post DOWNLOAD_LABORATORYRESULTS_ERROR.
                Repository.getBus(Repository.this).post("DOWNLOAD_LABORATORYRESULTS_ERROR");
            }
        });
    }

    // Descarga la poliza.
    public void downloadPoliza(String idPoliza, Context context, String name, String noForms) {
        AppLogger.e("downloadPoliza: ", idPoliza);

        // Like downloadAuthorization, the id goes to the service with no host or token; the file
        // is saved under the noForms value as its name.
        webService.downloadPoliza(idPoliza).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // noForms becomes the PDF name, for example "123" gives 123.pdf, and a viewer
                    // is opened on it.
                    if (Repository.invokeSalvarPoliza(Repository.this, context, response.body(), noForms)) {
                        AppLogger.e("DOWNLOAD_POLIZA_SUCCESS" + response.message());
                        Repository.getBus(Repository.this).post("DOWNLOAD_POLIZA_SUCCESS");
                    } else {
                        AppLogger.e("DOWNLOAD_POLIZA_FAIL" + response.message());
                        Repository.getBus(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
                    }
                } else { // error de backend
                    AppLogger.e("DOWNLOAD_POLIZA_FAIL" + response.message());
                    Repository.getBus(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppLogger.e("DOWNLOAD_POLIZA_FAIL" + t.getMessage());
                // Network failures post the same DOWNLOAD_POLIZA_FAIL as refusals, so listeners
                // cannot tell them apart for this call.
                Repository.getBus(Repository.this).post("DOWNLOAD_POLIZA_FAIL");
            }
        });
    }

    // Descarga el certificado de afiliación y lo guarda.
    public void getAffilliationCertificate(String str, Context context) {
        // Requests the affiliation certificate for str through the gateway with the stored token.
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.getAffilliationCertificate(GeneralCore.getTRequest(context), host, str).enqueue(
                new Callback<ContributionDescargarCertificadoResponse>() {

                    @Override
                    public void onResponse(Call<ContributionDescargarCertificadoResponse> call, Response<ContributionDescargarCertificadoResponse> response) {
                        // The HTTP status is not checked; a parsed envelope with an inner body is
                        // enough. Retrofit does not parse error responses into body(), so a
                        // non-2xx answer ends in FAIL.
                        if (response.body() != null && response.body().getBody() != null) {

                            // The whole response is stored as JSON, so readers parse it back with
                            // the same response type.
                            GeneralCore.saveCertificationAfiliacion(context, new Gson().toJson(response.body()));
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_SUCCESS ");
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_SUCCESS " + response.message());
                            Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_SUCCESS");

                        } else {
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_FAIL " + response.message());
                            Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<ContributionDescargarCertificadoResponse> call, Throwable t) {
                        AppLogger.e("POST_DESCARGAR_CERTIFICADO_ERROR " + t.getMessage());
                        // Network failures post POST_DESCARGAR_CERTIFICADO_ERROR.
                        Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_ERROR");
                        call.cancel();
                    }
                });
    }

    // Descarga el certificado de pago y lo guarda.
    public void getAffilliationCertificatePago(String str, Context context) {
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Same flow as getAffilliationCertificate against the payment-certificate endpoint,
        // storing into the separate payment-certificate slot.
        webService.getAffilliationCertificatePago(GeneralCore.getTRequest(context), host, str).enqueue(
                new Callback<ContributionDescargarCertificadoResponse>() {

                    @Override
                    public void onResponse(Call<ContributionDescargarCertificadoResponse> call,
                                           Response<ContributionDescargarCertificadoResponse> response) {
                        if (response.body() != null && response.body().getBody() != null) {

                            // Stored apart from the affiliation certificate, so the two downloads
                            // do not overwrite each other.
                            GeneralCore.saveCertificatePago(context, new Gson().toJson(response.body()));
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS ");
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS " + response.message());
                            Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_SUCCESS");

                        } else {
                            AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_FAIL " + response.message());
                            Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<ContributionDescargarCertificadoResponse> call, Throwable t) {
                        AppLogger.e("POST_DESCARGAR_CERTIFICADO_PAGO_ERROR " + t.getMessage());
                        Repository.getBus(Repository.this).post("POST_DESCARGAR_CERTIFICADO_PAGO_ERROR");
                        call.cancel();
                    }
                });
    }


    // Extrae los tipos de autorizaciones.
    public void getAuthorizationsTypes(Context context) {

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Fetches the authorization types with the stored token.
        webService.getAuthorizationsTypes(GeneralCore.getTRequest(context), host).enqueue(new Callback<AuthorizationsTypesResponse>() {

            @Override
            public void onResponse(Call<AuthorizationsTypesResponse> call, Response<AuthorizationsTypesResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
                    // The whole response is stored as JSON; the listener reads it back after
                    // GET_AUTHORIZATIONSTYPES_SUCCESS.
                    GeneralCore.saveAuthorizationsTypes(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_AUTHORIZATIONSTYPES_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("GET_AUTHORIZATIONSTYPES_SUCCESS");
                } else {
                    AppLogger.e("GET_AUTHORIZATIONSTYPES_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("GET_AUTHORIZATIONSTYPES_FAIL");
                }
            }

            @Override
            public void onFailure(Call<AuthorizationsTypesResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_AUTHORIZATIONSTYPES_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("GET_AUTHORIZATIONSTYPES_ERROR");
                call.cancel();
            }
        });
    }

    // Obtiene los beneficiarios de un usuario.
    public void getBeneficiariesLaboratoryResults(String costumerCards, Context context) {
        AppLogger.e("getBeneficiariesLaboratoryResults: " + costumerCards);

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The customer value replaces the placeholder without URL encoding, so "CC123" gives
        // /customers/CC123/validBeneficiaries, and characters such as "/" in it would change the
        // path.
        final String url = "/customerManagement/laboratoryResultsMobileAPI/v1/customers/{userData}/validBeneficiaries"
                .replace("{userData}", costumerCards);
        // The stored beneficiaries are cleared before the request, so after a failure no list from
        // an earlier customer remains to be read.
        GeneralCore.clearBeneficiariesLaboratoryResults(context);
        webService.getBeneficiariesLaboratoryResults(GeneralCore.getTRequest(context), "https://" + host + url).enqueue(new Callback<BeneficiariesLaboratoryResultsResponse>() {

            @Override
            public void onResponse(Call<BeneficiariesLaboratoryResultsResponse> call, Response<BeneficiariesLaboratoryResultsResponse> response) {

                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    // Success stores the whole response as JSON for the listener to parse.
                    GeneralCore.saveBeneficiariesLaboratoryResults(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_SUCCESS");
                } else {
                    AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_FAIL");
                }

            }

            @Override
            public void onFailure(Call<BeneficiariesLaboratoryResultsResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_BENEFICIARIESLABORATORYRESULTS_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("GET_BENEFICIARIESLABORATORYRESULTS_ERROR");
            }
        });
    }

    // coberturas por beneficiarios.
    public void getBeneficiaryPlans(BeneficiaryPlansRequest beneficiaryPlansRequestDTO, Context context) {

        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The request object is serialized to JSON, then passed through
        // GeneralCore.stringToBase64Safe and sent as one encoded argument.
        final String jsonData = new Gson().toJson(beneficiaryPlansRequestDTO);

        webService.getBeneficiaryPlans(GeneralCore.getTRequest(context), host, GeneralCore.stringToBase64Safe(jsonData)).enqueue(new Callback<BeneficiaryPlansResponse>() {

            @Override
            public void onResponse(Call<BeneficiaryPlansResponse> call, Response<BeneficiaryPlansResponse> response) {
                // A 2xx status with an inner body stores the plans and posts
                // GET_BENEFICIARYPLANS_SUCCESS.
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    GeneralCore.saveBeneficiaryPlans(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_BENEFICIARYPLANS_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("GET_BENEFICIARYPLANS_SUCCESS");
                } else if (response.message().contains("OK")) {

                    Repository.getBus(Repository.this).post("GET_BENEFICIARYPLANS_DATA");
                } else {
                    AppLogger.e("GET_BENEFICIARYPLANS_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("GET_BENEFICIARYPLANS_FAIL");
                }
            }


            @Override
            public void onFailure(Call<BeneficiaryPlansResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_BENEFICIARYPLANS_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("GET_BENEFICIARYPLANS_ERROR");
            }
        });
    }

    /**
     * Public access to the bus, for callers that post or register on the same instance this class
     * posts to.
     */
    public Bus getBus() {
        return bus;
    }

    public Executor getExecutor() {
        return executor;
    }

    /*
     * Static accessors used from the anonymous callbacks above and below to reach this instance's
     * bus, executor, DAO and private helpers.
     */
    static Bus getBus(Repository repository) {
        // Returns the field directly; the anonymous callbacks call this through Repository.this,
        // reaching the same bus the bus field holds.
        return repository.bus;
    }

    static Executor getExecutor(Repository repository) {
        return repository.executor;
    }

    /**
     * Lets the insert task in insertCertificates reach the DAO from its anonymous Runnable.
     */
    static IxneRioDao getIxneRioDao(Repository repository) {
        return repository.ixneRioDao;
    }

    /**
     * Forwards to the private save-and-open helper and returns its result, which decides between
     * DOWNLOAD_AUTH_SUCCESS and _FAIL.
     */
    static boolean invokeSalvarDocumentoAuthorizacion(Repository repository, Context context, ResponseBody body) {
        return repository.salvarDocumentoAuthorizacion(context, body);
    }

    /**
     * Forwards to salvarPoliza, whose boolean decides between DOWNLOAD_POLIZA_SUCCESS and _FAIL.
     */
    static boolean invokeSalvarPoliza(Repository repository, Context context, ResponseBody body, String codigo) {
        return repository.salvarPoliza(context, body, codigo);
    }

    static void invokeFileDownloadAuthorization(Repository repository, String idDocument, Context context, String authorization) {
        // Passed through in the private method's order: document id first, authorization header last.
        repository.fileDownloadAuthorization(idDocument, context, authorization);
    }


    /**
     * Retorna la lista de certificados
     *
     * @return lista de certificados guardados
     */
    public List<Certificates> getCertificates() {
        // A synchronous DAO read on the caller's thread, unlike insertCertificates, which writes
        // on executor.
        return ixneRioDao.getCertificates();
    }

    // servicio que devuelve las ciudades de las autorizaciones.
    public void getCitiesList(Context context) {
        final String host = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Fetches the authorization cities with the stored token; success needs only a parsed
        // envelope with an inner body.
        webService.getCitiesList(GeneralCore.getTRequest(context), host).enqueue(new Callback<CitiesListResponse>() {

            @Override
            public void onResponse(Call<CitiesListResponse> call,
                                   Response<CitiesListResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
                    // Stored as the whole response JSON for the listener to parse.
                    GeneralCore.saveCitiesList(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_CITIESLIST_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("GET_CITIESLIST_SUCCESS");
                } else {
                    AppLogger.e("GET_CITIESLIST_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("GET_CITIESLIST_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CitiesListResponse> call, Throwable t) { // error red o servidor
                AppLogger.e("GET_CITIESLIST_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("GET_CITIESLIST_ERROR");
                call.cancel();
            }
        });
    }






    public void getClaimsList(String tipo, Context ctx){
        // The gateway host is read at call time from Connections.
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The claim type is sent as URL-safe Base64
        String tipoS = GeneralCore.stringToBase64UrlSafe(tipo,ctx);
        // The encoded type and the fixed "1" follow the token and host in the service's argument
        // order.
        webService.getNewClaimsList(GeneralCore.getTRequest(ctx), baseUrl, tipoS,"1").enqueue(new Callback<NewGetClaimResponse>() {
            @Override
            public void onResponse(Call<NewGetClaimResponse> call, Response<NewGetClaimResponse> response) {
                if (response.body() != null){
                    // Only a header with no error object goes on to the list check on executor.
                    if (response.body().getMsgRsHdr().getError() == null){
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty siniestro list is saved and reported as success; an
                            // empty list clears the stored claims and posts
                            // INSURANCE_CLAIMS_LIST_FAIL.
                            if (response.body().getBody().getSiniestro().size() > 0){
                                GeneralCore.saveListClaims(ctx,response.body());
                                Repository.getBus(Repository.this).post("INSURANCE_CLAIMS_LIST_SUCCESS");
                            } else {
                                GeneralCore.clearListClaims(ctx);
                                AppLogger.e("INSURANCE_CLAIMS_LIST_FAIL" + response.toString());
                                Repository.getBus(Repository.this).post("INSURANCE_CLAIMS_LIST_FAIL");
                            }
                        }
                    });
                    } else {
                        // A header error also clears the stored claims, so a screen reading them
                        // after a FAIL finds no list from an earlier call.
                        GeneralCore.clearListClaims(ctx);
                        AppLogger.e("INSURANCE_CLAIMS_LIST_FAIL" + response.toString());
                        Repository.getBus(Repository.this).post("INSURANCE_CLAIMS_LIST_FAIL");
                    }
                }else {
                    // A missing envelope, which includes any non-2xx response, clears the stored
                    // claims and posts _ERROR rather than _FAIL.
                    GeneralCore.clearListClaims(ctx);
                    AppLogger.e("INSURANCE_CLAIMS_LIST_ERROR" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_CLAIMS_LIST_ERROR");
                }
            }

            @Override
            public void onFailure(Call<NewGetClaimResponse> call, Throwable t) {
                // Network failures clear the stored claims and post the same
                // INSURANCE_CLAIMS_LIST_ERROR as a missing envelope.
                GeneralCore.clearListClaims(ctx);
                AppLogger.e("INSURANCE_CLAIMS_LIST_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_CLAIMS_LIST_ERROR");
            }
        });

    }

    //GET_CLIENTS

    public void getClients(Context context, String customerPolicyNumber, String documentType) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Looks up clients by policy number and document type; host comes before the token in this
        // service's argument order.
        webService.getClients(baseUrl, GeneralCore.getTRequest(context), customerPolicyNumber, documentType)
                .enqueue(new Callback<ClientsResponse>() {
                    @Override
                    public void onResponse(Call<ClientsResponse> call, Response<ClientsResponse> response) {

                        // A non-2xx response returns without posting, so listeners get no event
                        // for HTTP refusals.
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (response.body().getBody() != null) {
                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Only error code 0 in the results posts GET_CLIENTS_SUCCESS;
                                    // any other code posts nothing. Nothing is stored on any path,
                                    // so listeners get only the event.
                                    if (response.body().getBody().getResults().getCod_error() == 0) {
                                        Repository.getBus(Repository.this).post("GET_CLIENTS_SUCCESS");
                                        AppLogger.e("GET_CLIENTS_SUCCESS " + response.body().getBody().getResults().getMensaje());
                                    }
                                }
                            });
                        } else if (response.body().getMsgRsHdr().getError() != null) {
                            // With no inner body but a header error, GET_CLIENTS_ERROR is posted
                            // from executor; a response with neither posts nothing.
                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    Repository.getBus(Repository.this).post("GET_CLIENTS_ERROR");
                                    AppLogger.e("GET_CLIENTS_ERROR " + response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc());
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(Call<ClientsResponse> call, Throwable t) {
                        AppLogger.e("Fallo al obtener la lista de documentos: %s", t.getMessage());
                        // Network failures post GET_CLIENTS_FAIL.
                        Repository.getBus(Repository.this).post("GET_CLIENTS_FAIL");
                        AppLogger.e("GET_CLIENTS_FAIL " + call);
                        call.cancel();
                    }
                });
    }


    public void getContribution(String policyNumber, Context ctx) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Fetches contribution certificates for policyNumber with the stored token.
        webService.getContribution(GeneralCore.getTRequest(ctx), baseUrl, policyNumber).enqueue(new Callback<ContributionResponse>() {
            @Override
            public void onResponse(Call<ContributionResponse> call, Response<ContributionResponse> response) {

                // Needs an envelope, an inner body and a non-null certificates list; anything else
                // posts POST_CERTIFICATION_FAIL.
                if (response.body() != null && response.body().getBody() != null && response.body().getBody().getCertificates() != null) {
                    List<Certificate> certificates = response.body().getBody().getCertificates();

                    if (certificates != null) {
                        // Certificates whose state equals "Error" in any letter case are dropped.
                        // States "A", "ERROR" and "error" leave only the "A" certificate.
                        List<Certificate> filteredCertificates = new ArrayList<>();
                        for (Certificate certificate : certificates) {
                            if (!"Error".equalsIgnoreCase(certificate.getState())) {
                                filteredCertificates.add(certificate);
                            }
                        }
                        // Update the filtered list of certificates in the response object
                        response.body().getBody().setCertificates(filteredCertificates);
                    }

                    // The response is stored after the filtered list was written back into it, so
                    // readers never see the dropped certificates.
                    GeneralCore.saveCertification(ctx, new Gson().toJson(response.body()));
                    AppLogger.e("POST_CERIFICATION_SUCCESS ");
                    AppLogger.e("POST_CERIFICATION_SUCCESS " + response.message());
                    // Logs the bus instance, so the logs show which bus received the event when
                    // several buses exist.
                    Log.d("EventBus", "Repo posteando en bus: " + Repository.getBus(Repository.this).toString());
                    // The success name is POST_CERIFICATION_SUCCESS exactly as written, while the
                    // failure and error names use POST_CERTIFICATION_; listeners must use each
                    // spelling as it stands.
                    Repository.getBus(Repository.this).post("POST_CERIFICATION_SUCCESS");
                } else {
                    Log.d("EventBus", "Repo posteando en bus: " + Repository.getBus(Repository.this).toString());
                    AppLogger.e("POST_CERTIFICATION_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("POST_CERTIFICATION_FAIL");
                }

            }

            @Override
            public void onFailure(Call<ContributionResponse> call, Throwable t) {
                AppLogger.e("POST_CERTIFICATION_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("POST_CERTIFICATION_ERROR");
                // Network failures post POST_CERTIFICATION_ERROR.
                call.cancel();
            }
        });
    }



    public void getCustomerCodeOTP(CustomerGetOTPRequest getOTPRequest, Context ctx, String bodyFlag, boolean flagNavigate) {

        // Host comes from the preference, falling back to SERVIDOR_ATHENTO. Every post in this
        // method is gated by flagNavigate, so with false the OTP request still runs but no event
        // is ever posted.
        String baseUrl = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);
        webService.getCustomerCodeOTP(GeneralCore.getTRequest(ctx), baseUrl, getOTPRequest.getCustomerID(), bodyFlag, getOTPRequest.getContactPoint()).enqueue(new Callback<CustomerGetOTPResponse>() {
            @Override
            public void onResponse(Call<CustomerGetOTPResponse> call, Response<CustomerGetOTPResponse> response) {

                if (!response.isSuccessful()){
                    // Non-2xx codes map 400 and 500 to their own events; any other code posts
                    // REGISTRY_CUSTOMER_GETOTP_FAIL.
                    switch (response.code()){
                        case 400:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR_400" + response.toString());
                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR_400");
                            }
                            break;
                        case 500:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOPT_ERROR_500" + response.toString());
                                // The 500 event is spelled GETOPT, not GETOTP, and listeners must
                                // match it as written.
                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOPT_ERROR_500");
                            }
                            break;
                        default:
                            if (flagNavigate) {
                                AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + response.toString());
                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                            }
                            break;
                    }
                    return;
                }
                if (response.body() != null) {

                    // The outcome checks on the parsed body run on executor.
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response.body().getMsgRsHdr().getError() == null) {
                                // Success needs no header error, a criticidad other than "Error",
                                // and a channel description containing "Transaccion Exitosa"; any
                                // other combination posts REGISTRY_CUSTOMER_GETOTP_ERROR.
                                if (response.body().getHeader() != null && !response.body().getHeader().getCriticidad().equals("Error")
                                        && response.body().getHeader().getRtaDescCanal().contains("Transaccion Exitosa")) {
                                    if (flagNavigate) {
                                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_SUCCESS" + response.message());
                                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_SUCCESS");
                                    }

                                } else {
                                    if (flagNavigate) {
                                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR" + response.message());
                                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                    }
                                }
                            } else if (response.body().getMsgRsHdr().getError() != null && response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("de intentos alcanzado") && response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Bloqueado")) {
                                // A header error whose description contains both "de intentos
                                // alcanzado" and "Bloqueado" is reported as the max-tries block;
                                // other header errors post _ERROR.
                                if (flagNavigate) {
                                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_BLOCK_MAX_TRIES" + response.message());
                                    Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_BLOCK_MAX_TRIES");
                                }
                            } else {
                                if (flagNavigate) {
                                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_ERROR" + response.message());
                                    Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                }
                            }
                        }
                    });
                } else {
                    if (flagNavigate) {
                        // A 2xx response with no body posts REGISTRY_CUSTOMER_GETOTP_FAIL when
                        // flagNavigate is set.
                        AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + response.toString());
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerGetOTPResponse> call, Throwable t) {
                if (flagNavigate) {
                    AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + t.getMessage());
                    Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
                }
            }
        });
    }

    public void getCustomerData(final String customerSerial, final Context ctx, final String canal) {
        AppLogger.e("getCustomerData: " , customerSerial);
        // Stored customer data is cleared before the request, so after a failed call no data from
        // an earlier lookup remains.
        GeneralCore.clearCustomerData(ctx);
        String baseValidateAthento = ConstantListCore.SERVIDOR_ATHENTO;
        // Host comes from the preference, falling back to SERVIDOR_ATHENTO.
        String baseUrl = preferences.getString("SERVIDOR_CERTIFICADO", baseValidateAthento);
        // canal and the fixed "2" are passed with the customer serial and the token.
        webService.getCustomerData(GeneralCore.getTRequest(ctx), customerSerial, baseUrl, canal, "2").enqueue(new Callback<CustomerAPIResponse>() {
            @Override
            public void onResponse(Call<CustomerAPIResponse> call, Response<CustomerAPIResponse> response) {
                if (!response.isSuccessful()){
                    switch (response.code()){
                        case 400:
                            // A 400 response posts REGISTRY_CUSTOMER_ERROR_400 and a 500 posts
                            // _ERROR_500; other non-2xx codes post nothing.
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_400" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_400");
                            break;
                        case 500:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_500" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_500");
                            break;
                        case 204:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_204" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_204");
                        default:
                            break;
                    }
                    return;
                }
                if (response.body() != null && response.body().getMsgRsHdr().getError() != null) {
                    // A header error is told apart by its description text: already registered,
                    // customer not found, or query unavailable. A description containing none of
                    // the three posts no event.
                    if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Cliente ya se encuentra registrado")) {
                        AppLogger.e("REGISTRY_CUSTOMER_IS_REGISTERED");
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_IS_REGISTERED");
                    } else if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Cliente no encontrado")) {
                        AppLogger.e("REGISTRY_CUSTOMER_CLIENT_DONT_FIND");
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_CLIENT_DONT_FIND");
                    } else if (response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("La consulta no esta disponible por el momento")) {
                        AppLogger.e("REGISTRY_CUSTOMER_REQUEST_OFF");
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_REQUEST_OFF");
                    }
                } else {
                    if (response.body() != null) {
                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {
                                // With no header error, a present client record is a success and
                                // is saved; a missing one posts REGISTRY_CUSTOMER_DATA_ERROR.
                                if (response.body() != null && response.body().getBody() != null && response.body().getBody().getCliente() != null) {
                                    AppLogger.e("REGISTRY_CUSTOMER_DATA_SUCCESS" + response.message());
                                    Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_SUCCESS");
                                    // The data is saved right after the success post, inside the
                                    // same executor task.
                                    GeneralCore.saveCustomerData(ctx, response.body());
                                } else {
                                    AppLogger.e("REGISTRY_CUSTOMER_DATA_ERROR" + response.message());
                                    Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_ERROR");
                                }
                            }
                        });
                    } else {
                        // A 2xx response without a body posts REGISTRY_CUSTOMER_DATA_FAIL, as does
                        // a network failure.
                        AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + response.toString());
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerAPIResponse> call, Throwable t) {
                AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + t.getMessage());
                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
            }
        });
    }


    //Me traigo todo las cedulas de los clientes registrados a ese ID
    public void getEnrollment(Context context, String customerDocumentType, String customerDocumentNumber) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The call is built before the stored enrollments are cleared; the clear still happens
        // before enqueue, so no response can arrive in between.
        Call<EnrollmentsResponse> call2 = webService.getEnrollment(baseUrl, GeneralCore.getTRequest(context), customerDocumentType, customerDocumentNumber);
        // Clearing first means that every failure below leaves no enrollments from an earlier
        // lookup in storage.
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
                                // Only entries whose adVerify is true are kept.
                                if (item.getAdVerify()) {
                                    filteredResults.add(item);
                                }
                            }
                            if (!filteredResults.isEmpty()) {
                                // Cleared again right before saving, so the stored list is exactly
                                // the filtered entries of this response.
                                GeneralCore.clearEnrollments(context);
                                GeneralCore.saveEnrollments(context, filteredResults);
                                AppLogger.d("Datos guardados correctamente: " + filteredResults);

                                // One event is posted per kept entry: facsimile number 0 posts
                                // GET_ENROLLMENTS_SUCCESS_REGISTRY, 1 posts
                                // GET_ENROLLMENTS_NOT_REGISTRY, and any other value posts nothing.
                                // Two entries with 0 and 1 post both events in list order.
                                for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : filteredResults) {
                                    if (item.getFacsimiletelephonenumber() == 0) {
                                        Repository.getBus(Repository.this).post("GET_ENROLLMENTS_SUCCESS_REGISTRY");
                                        AppLogger.d("GET_ENROLLMENTS_SUCCESS_REGISTRY " + response.message());
                                    } else if (item.getFacsimiletelephonenumber() == 1) {
                                        Repository.getBus(Repository.this).post("GET_ENROLLMENTS_NOT_REGISTRY");
                                        AppLogger.d("GET_ENROLLMENTS_NOT_REGISTRY " + response.message());
                                    }
                                }
                            } else {
                                AppLogger.d("No hay resultados con adVerify == true.");
                                // No verified entries is reported as GET_ENROLLMENTS_LIST_EMPETY,
                                // exactly like an empty list, and that spelling must be matched as
                                // written.
                                Repository.getBus(Repository.this).post("GET_ENROLLMENTS_LIST_EMPETY");
                            }
                        } else {
                            AppLogger.d("La lista de resultados está vacía.");
                            Repository.getBus(Repository.this).post("GET_ENROLLMENTS_LIST_EMPETY");
                        }
                    } else {
                        AppLogger.d("El cuerpo de la respuesta o el campo Result es nulo.");
                        // A missing inner body or result list, as well as a non-2xx status or a
                        // null body, posts GET_ENROLLMENTS_FAIL.
                        Repository.getBus(Repository.this).post("GET_ENROLLMENTS_FAIL");
                    }
                } else {
                    AppLogger.d("Respuesta no exitosa o el cuerpo es nulo.");
                    Repository.getBus(Repository.this).post("GET_ENROLLMENTS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<EnrollmentsResponse> call, Throwable t) {
                AppLogger.e("Fallo al obtener la lista de documentos: %s", t.getMessage());
                Repository.getBus(Repository.this).post("GET_ENROLLMENTS_FAIL");
                call.cancel();
            }
        });
    }

    //Me traigo todo las cedulas de los clientes registrados a ese ID
    public void getEnrollmentTerminos(Context context, String customerDocumentType, String customerDocumentNumber) {
        String baseUrl = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Same request and filtering as getEnrollment, but the events use the _TERMINOS suffixes.
        Call<EnrollmentsResponse> call2 = webService.getEnrollment(baseUrl, GeneralCore.getTRequest(context), customerDocumentType, customerDocumentNumber);
        // Stored enrollments are cleared before the request, as in getEnrollment.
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
                                // Cleared and then saved, so storage holds only the verified
                                // entries of this response.
                                GeneralCore.clearEnrollments(context);
                                GeneralCore.saveEnrollments(context, filteredResults);
                                AppLogger.d("Datos guardados correctamente: " + filteredResults);

                                for (customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.Enrollment.Result item : filteredResults) {
                                    // Facsimile number 0 posts GET_ENROLLMENTS_SUCCESS_TERMINOS
                                    // and 1 posts GET_ENROLLMENTS_NOT_TERMINOS, once per kept
                                    // entry. Unlike getEnrollment, an empty list, no verified
                                    // entries, a missing body or a non-2xx status post nothing
                                    // here.
                                    if (item.getFacsimiletelephonenumber() == 0) {
                                        Repository.getBus(Repository.this).post("GET_ENROLLMENTS_SUCCESS_TERMINOS");
                                        AppLogger.d("GET_ENROLLMENTS_SUCCESS_TERMINOS " + response.message());
                                    } else if (item.getFacsimiletelephonenumber() == 1) {
                                        Repository.getBus(Repository.this).post("GET_ENROLLMENTS_NOT_TERMINOS");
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
                // Only a network failure posts an event on the failure side, and it is
                // GET_ENROLLMENTS_FAIL, the same name getEnrollment uses.
                Repository.getBus(Repository.this).post("GET_ENROLLMENTS_FAIL");
                call.cancel();
            }
        });
    }





    public void getGetAssistanceById(String assistanceId, Context context) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; this call
        // sends no token.
        String servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        final Context ctx = context;

        Call<GetAssistanceByIdResponse> assistanceCall = webService.getGetAssistanceById(assistanceId, servidor);
        assistanceCall.enqueue(new Callback<GetAssistanceByIdResponse>() {
            @Override
            public void onResponse(Call<GetAssistanceByIdResponse> call, Response<GetAssistanceByIdResponse> response) {
                if (response.body() != null) {
                    // An envelope whose inner body is null posts no event.
                    if (response.body().body != null) {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // A non-null assistances list is saved and reported as success;
                                // otherwise the stored step status is cleared and
                                // INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL is posted.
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

                    // A missing envelope, non-2xx responses included, clears the stored step
                    // status and posts _FAIL.
                    GeneralCore.clearStepStatus(ctx);
                    AppLogger.e("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL" + response.toString());
                    bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_FAIL");
                }
            }
            @Override
            public void onFailure(Call<GetAssistanceByIdResponse> call, Throwable t) {

                GeneralCore.clearStepStatus(ctx);
                AppLogger.e("INSURANCE_AUTOS_GETASSISTANCEBYID_ERROR" + t.getMessage());
                // Network failures clear the same stored step status and post _ERROR.
                bus.post("INSURANCE_AUTOS_GETASSISTANCEBYID_ERROR");
            }
        });

    }

    public void getIDFromSalt(String hash, String document, IDFromSaltRequest request, Context ctx) {

        final Context context = ctx;
        final String docNumber = document;
        final String docHash = hash;
        // Gateway host is captured once for this call.
        final String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The request object is sent as given, with the stored token.
        Call<IDFromSaltResponse> saltCall = webService.getIDFromSalt(GeneralCore.getTRequest(context), servidor, request);
        saltCall.enqueue(new Callback<IDFromSaltResponse>() {
            @Override
            public void onResponse(Call<IDFromSaltResponse> call, Response<IDFromSaltResponse> response) {
                if (response.isSuccessful() && response.body() != null  && response.body().getBody() != null){

                    String idFromSalt = response.body().getBody().getId();

                    // A missing id in an otherwise successful answer posts no event.
                    if(idFromSalt != null){
                        // The signature object combines the returned id with the document number
                        // and hash captured from the arguments.
                        Firma firma = new Firma(idFromSalt, docNumber, docHash);

                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .create();

                        IDFromSaltRequest request = new IDFromSaltRequest(gson.toJson(firma));

                        try {
                            // The JSON text is encrypted with a public key through GeneralCore;
                            // only the encrypted string is stored.
                            String firmaFromSalt = GeneralCore.encryptWithPublicKey(gson.toJson(firma),context);

                            // Clearing before saving replaces any earlier signature. Later calls
                            // send the stored value as a header, among them
                            // downloadLaboratoryResults, getListPolizas, getUrlPoliza,
                            // postCreateAssistance and registerDevicePushNotifications.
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
                    // A non-2xx status or a missing body posts ID_FROM_SALT_FAIL; network failures
                    // post _ERROR.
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
        // The document number replaces the placeholder unencoded, and the limit constant is
        // appended as a query, giving .../customers/123/historicals?limit= followed by that
        // constant.
        String endPoint = "/customerManagement/laboratoryResultsAPI/v1/customers/{userData}/historicals".replace("{userData}", documentNumber)
                + "?limit="
                + ConstantListCore.LIMIT_LABORATORY_RESULTS_MAX_SIZE;
        String URL = "https://" + server + endPoint;

        // Stored results are cleared before the request, so failures leave no results from an
        // earlier lookup in storage.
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

                    // A missing order list is stored as "" yet still reported as success, so
                    // readers must treat an empty string as no results.
                    if(response.body().getBody().getOrdenes() != null) {
                        GeneralCore.saveLaboratoryResults(ctx, new Gson().toJson(response.body()));
                    }else{
                        GeneralCore.saveLaboratoryResults(ctx, "");
                    }
                    AppLogger.e("GET_LABORATORYRESULTS_SUCCESS "+response.message());
                    bus.post("GET_LABORATORYRESULTS_SUCCESS");
                } else {
                    // Outside the success branch, a header error whose status code equals 200 also
                    // counts as success with "" stored; the null check comes first so the Integer
                    // is unboxed only when present.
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
                        // Every other answer posts GET_LABORATORYRESULTS_FAIL, and network
                        // failures post _ERROR.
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

        // Sends the encrypted signature from getIDFromSalt and the token along with the user data
        // and status filter; the body is read as a raw JsonObject.
        Call<JsonObject> listPolizas = webService.getListaPolizas(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), server, userData, status);

        listPolizas.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.isSuccessful()){
                    // The raw JSON must carry a "body" member that reads as a non-null object.
                    if(response.body() != null && response.body().has("body") && response.body().getAsJsonObject("body") != null){
                        // Uses the shared gson field to store the whole raw response.
                        GeneralCore.saveListaPolizas(context, gson.toJson(response.body()));
                        AppLogger.e("GET_LISTA_POLIZAS_SUCCESS" + response.message());
                        bus.post("GET_LISTA_POLIZAS_SUCCESS");
                    } else {
                        AppLogger.e("GET_LISTA_POLIZAS_FAIL_3" + response.message());
                        // A missing body member and a non-2xx status both post
                        // GET_LISTA_POLIZAS_FAIL_3; only network failures post the plain
                        // GET_LISTA_POLIZAS_FAIL.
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

        // Service code starts as "32" and is set again below from the gateway host.
        String serviceCode = "32";

        // The service code depends on which gateway is configured
        if ("pmms.insurer.example:4198".equals(servidor)) {
            serviceCode = "29";
        } else {
            serviceCode = "32";
        }

        // The service code is sent with the document, product and stored token.
        Call<NewGetStatusResponse> statusCall = webService.getStepStatusResponse(GeneralCore.getTRequest(context), servidor, serviceCode, documentType, documentNumber, product);
        statusCall.enqueue(new Callback<NewGetStatusResponse>() {
            @Override
            public void onResponse(Call<NewGetStatusResponse> call, Response<NewGetStatusResponse> response) {
                if (response.body() != null) {
                    // An envelope with no header error is re-checked and saved on executor; a
                    // header error clears the stored claims and posts INSURANCE_CLAIMS_ENEP_FAIL.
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
                    // A missing envelope, non-2xx responses included, clears the stored claims and
                    // posts _ERROR.
                    GeneralCore.clearEnepClaims(context);
                    AppLogger.e("INSURANCE_CLAIMS_ENEP_ERROR" + response.toString());
                    bus.post("INSURANCE_CLAIMS_ENEP_ERROR");
                }
            }

            @Override
            public void onFailure(Call<NewGetStatusResponse> call, Throwable t) {
                // The failure path clears the stored assistances list before posting
                // INSURANCE_CLAIMS_ENEP_ERROR.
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

        // The document is encoded with stringToBase64Safe before it is sent.
        Call<GetNotificationsResponse> notifications = webService.getNotifications(GeneralCore.getTRequest(context), servidor, GeneralCore.stringToBase64Safe(document));

        notifications.enqueue(new Callback<GetNotificationsResponse>() {
            @Override
            public void onResponse(Call<GetNotificationsResponse> call, Response<GetNotificationsResponse> response) {
                // Any 2xx status is a success, even without a body. Gson writes a null body as the
                // text "null", which is then stored.
                if (response.isSuccessful()) {
                    // The stored list is cleared on every path, success included, before anything
                    // new is saved.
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
                // Network failures post the same GET_NOTIFICATIONS_FAIL as refusals.
                bus.post("GET_NOTIFICATIONS_FAIL");
            }
        });

    }

    public void getPolicyQuotation(String document, Context ctx) {

        AppLogger.e("getPolicyQuotation: ",document);

        final String identificationPolicy = document;
        final Context context = ctx;

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; no token is
        // sent.
        String servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        // Cleared before the request and again in every callback path.
        GeneralCore.clearPolicyQuotation(context);

        Call<GetPolicyQuotationResponse> policy = webService.getPolicyQuotation(servidor, identificationPolicy);

        policy.enqueue(new Callback<GetPolicyQuotationResponse>() {
            @Override
            public void onResponse(Call<GetPolicyQuotationResponse> call, Response<GetPolicyQuotationResponse> response) {
                // Success needs a 2xx status, an inner body and a header criticidad equal to
                // "info" exactly.
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null && (response.body().getHeader().getCriticidad()).equals("info")) {
                    GeneralCore.clearPolicyQuotation(context);
                    GeneralCore.savePolicyQuotation(context, new Gson().toJson(response.body()));
                    AppLogger.e("GET_POLICYQUOTATION_SUCCESS "+response.message());
                    bus.post("GET_POLICYQUOTATION_SUCCESS");
                } else {
                    GeneralCore.clearPolicyQuotation(context);
                    if (response.body() != null && response.body().getHeader() != null) {
                        // On failure, the host response code from the header is stored in the same
                        // slot that holds the quotation JSON on success, so readers must check
                        // which kind of value they got.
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
                // Network failures clear the stored quotation and post GET_POLICYQUOTATION_ERROR.
                bus.post("GET_POLICYQUOTATION_ERROR");
            }
        });
    }

    public void getProduct(String userId, Context ctx) {

        AppLogger.e("getProduct: ",userId);

        final String idUser = userId;
        final Context context = ctx;

        String servidor = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The user id is encoded with stringToBase64Safe before it is sent.
        Call<ProductActiveResponse> productActive = webService.getProduct(GeneralCore.getTRequest(context), servidor, GeneralCore.stringToBase64Safe(idUser));

        productActive.enqueue(new Callback<ProductActiveResponse>() {
            @Override
            public void onResponse(Call<ProductActiveResponse> call, Response<ProductActiveResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null)
                {
                    // Cleared before saving, and also cleared on every failure path.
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
                // Network failures post the same GET_PRODUCT_FAIL as refusals.
                bus.post("GET_PRODUCT_FAIL");
            }
        });
    }

    public void getResultsHistorialsAuthorizationsId(HistoricalAuthorizationsRequestId historicalAuthorizations, Context ctx) {

        final Context context = ctx;

        String serv = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // The id-based request is serialized to JSON and encoded with the plain stringToBase64,
        // not the Safe variant used elsewhere.
        String input = new Gson().toJson(historicalAuthorizations);

        String output = GeneralCore.stringToBase64(input);

        // Same endpoint as the Td variant below; only the request shape, the storage slot and the
        // event names differ.
        Call<HistoricalAuthorizationsResponse> authorizations = webService.getResultsHistorialsAuthorizations(GeneralCore.getTRequest(context), serv,output);

        authorizations.enqueue(new Callback<HistoricalAuthorizationsResponse>() {
            @Override
            public void onResponse(Call<HistoricalAuthorizationsResponse> call, Response<HistoricalAuthorizationsResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    // Stored in the id-specific slot, so it does not overwrite the Td variant's
                    // results.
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

        // The Td request is serialized and encoded the same way as the id variant.
        String input = new Gson().toJson(historicalAuthorizations);

        String output = GeneralCore.stringToBase64(input);

        Call<HistoricalAuthorizationsResponse> authorizations = webService.getResultsHistorialsAuthorizations(GeneralCore.getTRequest(context), serv,output);

        authorizations.enqueue(new Callback<HistoricalAuthorizationsResponse>() {
            @Override
            public void onResponse(Call<HistoricalAuthorizationsResponse> call, Response<HistoricalAuthorizationsResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {
                    // Stored in the general historical slot, separate from the id variant.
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




    public void getUrlPoliza(String urlPoliza,Context context) {
        // Template for the document URL on the gateway, with a placeholder for the policy
        // reference and a fixed query asking for a PDF over HTTP.
        String url = "https://"+ Connections.newInstance().getSERVIDOR_API_GATEWAY()+"/documentManagement/documentsMobileAPI/v1/documents/"+"{urlPolicy}" + "?processType=HTTP&documentType=application/pdf";

        AppLogger.e("getUrlPoliza: ", urlPoliza );
        // The reference replaces the placeholder unencoded, so "abc" gives
        // .../documents/abc?processType=HTTP&documentType=application/pdf.
        String path = url.replace("{urlPolicy}", urlPoliza);

        // Sends the encrypted signature from getIDFromSalt and the stored token together with the
        // full path.
        webService.getUrlPoliza(GeneralCore.getFirmaFromSalt(context),GeneralCore.getTRequest(context),path).enqueue(new Callback<GetUrlPolizaSoatResponse>() {
            @Override
            public void onResponse(Call<GetUrlPolizaSoatResponse> call, Response<GetUrlPolizaSoatResponse> response) {
                // Success needs the nested document URL to be present; that URL is what gets
                // stored.
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null && response.body().getBody().getDocument() != null && response.body().getBody().getDocument().getUrl() != null) {
                    AppLogger.e(response.body().getBody().getDocument().getUrl());
                    // The stored URL is replaced only on success; failure paths leave the earlier
                    // value in place.
                    GeneralCore.clearUrlPoliza(context);
                    GeneralCore.saveUrlPoliza(context,response.body().getBody().getDocument().getUrl());
                    AppLogger.e("GET_URL_POLIZA_SUCCESS" +response.body());
                    Repository.getBus(Repository.this).post("GET_URL_POLIZA_SUCCESS");
                } else {
                    AppLogger.e("GET_URL_POLIZA_FAIL" +response.body());
                    Repository.getBus(Repository.this).post("GET_URL_POLIZA_FAIL");
                }
            }

            @Override
            public void onFailure(Call<GetUrlPolizaSoatResponse> call, Throwable t) {
                AppLogger.e("GET_URL_POLIZA_FAIL" + t.getMessage());
                Repository.getBus(Repository.this).post("GET_URL_POLIZA_FAIL");
            }
        });
    }

    public void getUserValidation(String tipoIdentificacion, Context context){
        AppLogger.e("getCustomerData: ", tipoIdentificacion);
        // Stored customer data is cleared before the request.
        GeneralCore.clearCustomerData(context);
        String servidor_certificado = ConstantListCore.SERVIDOR_API_GATEWAY;

        preferences.getString("SERVIDOR_CERTIFICADO", servidor_certificado);

        // Sent to the SERVIDOR_API_GATEWAY constant with the stored token and the identification
        // type.
        webService.userValidation(GeneralCore.getTRequest(context), servidor_certificado, tipoIdentificacion).enqueue(new Callback<userValidationResponse>() {
            @Override
            public void onResponse(Call<userValidationResponse> call, Response<userValidationResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null){
                        Repository.getExecutor(Repository.this).execute( new Runnable() {
                            @Override
                            public void run() {
                                // Intentamos procesar la respuesta donde sea valida para poder postearla
                                if (response.body() != null) {
                                    // Today's date in the device's default time zone is the
                                    // reference for every contract checked below.
                                    LocalDate today = LocalDate.now();
                                    boolean hasValidContract = false;
                                    // Walks every group and each contract in it, and posts one
                                    // event per contract, so listeners may receive several events
                                    // for one request.
                                    for (Grupo grupo : response.body().getBody().getGrupo()) {
                                        for (Contrato contrato : grupo.getContratosAsociados().getContrato()) {
                                            // LocalDate.parse expects the ISO form yyyy-MM-dd; any
                                            // other format throws inside the executor task.
                                            LocalDate endDate = LocalDate.parse(contrato.getVigenciaContrato().getFechaFinal());
                                            Boolean contratoValido = false;

                                            // A contract counts as expired only when today is
                                            // after its end date; on the end day itself it is
                                            // still valid.
                                            if (!today.isBefore(endDate) && !today.equals(endDate)) {
                                                System.out.println("Contrato vencido: " + contrato.toString());
                                            } else {
                                                System.out.println("Contrato válido: " + contrato.toString());
                                                hasValidContract = true;
                                                contratoValido = true;
                                            }

                                            if (contratoValido) {
                                                // Each valid contract posts
                                                // REGISTRY_CUSTOMER_DATA_SUCCESS, while each expired
                                                // one posts REGISTRY_CUSTOMER_GETOTP_ERROR.
                                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_SUCCESS");
                                            } else {
                                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                            }
                                        }
                                    }
                                    // With at least one valid contract the task ends here;
                                    // otherwise only the error log below is written, on top of the
                                    // per-contract events already posted.
                                    if (hasValidContract) {
                                        return;
                                    }
                                }

                                AppLogger.e("REGISTRY_CUSTOMER_DATA_ERROR" + response.message());
                            }
                        });
                    }else{
                        // A 2xx response without a body posts REGISTRY_CUSTOMER_DATA_FAIL.
                        AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + response.toString());
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
                    }
                }else{
                    // Non-2xx codes 204, 400 and 500 map to their own events; any other code posts
                    // nothing.
                    switch (response.code()) {
                        case 204:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_204" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_204");
                            break;
                        case 400:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_400" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_400");
                            break;
                        case 500:
                            AppLogger.e("REGISTRY_CUSTOMER_ERROR_500" + response.toString());
                            Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_ERROR_500");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<userValidationResponse> call, Throwable t) {
                AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + t.getMessage());
                // Network failures post REGISTRY_CUSTOMER_DATA_FAIL.
                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");

            }
        });
    }

    public void getvalidateCelular(Context context, String celular) {
        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Realiza la solicitud Retrofit
        webService.getvalidateCeular(url, GeneralCore.getTRequest(context), celular)
                .enqueue(new Callback<ValidateEmailResponse>() {
                    @Override
                    public void onFailure(Call<ValidateEmailResponse> call, Throwable t) {
                        // Network failures post GET_VAIDATE_CELULAR_FAIL, spelled as written.
                        Repository.getBus(Repository.this).post("GET_VAIDATE_CELULAR_FAIL");
                        AppLogger.e("GET_VAIDATE_CELULAR_FAIL " + call);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ValidateEmailResponse> call, Response<ValidateEmailResponse> response) {
                        // A 2xx response without a body or inner body returns without posting, and
                        // a non-2xx response is only logged, so listeners receive nothing in
                        // either case.
                        if (response.isSuccessful()) {
                            ValidateEmailResponse responseBody = response.body();

                            // Verifica si la respuesta o el cuerpo están vacíos
                            if (responseBody == null || responseBody.getBody() == null) {
                                return;
                            }

                            Repository.getExecutor(Repository.this).execute(() -> {
                                List<ValidateEmailResponse.Result> results = responseBody.getBody().getResult();

                                // An empty or null result list is logged and posts no event.
                                if (results == null || results.isEmpty()) {
                                    AppLogger.e("La lista de resultados está vacía o es nula.");
                                    return;
                                }

                                // Only the first result's exists flag decides the outcome.
                                if (results.get(0).isExists()) {
                                    AppLogger.d("El celular existe en el sistema.");
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_CELULAR_SUCCESS");
                                    AppLogger.e("GET_VAIDATE_CELULAR_SUCCESS " + call);
                                } else {
                                    AppLogger.d("El celuar no existe en el sistema.");
                                    // The not-found event ends with a trailing space, so listeners
                                    // must compare against "GET_VAIDATE_CELULAR_SUCCESS_FALSE "
                                    // including that space.
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_CELULAR_SUCCESS_FALSE ");
                                    AppLogger.e("GET_VAIDATE_CELULAR_SUCCESS_FALSE  " + call);
                                }
                            });
                        } else {
                            // Error en la respuesta HTTP
                            AppLogger.e("Error en la respuesta: %s", response.errorBody());
                        }
                    }
                });
    }

    public void getvalidateEmail(Context context, String email) {
        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        webService.getvalidateEmail(url, GeneralCore.getTRequest(context), email)
                .enqueue(new Callback<ValidateEmailResponse>() {
                    @Override
                    public void onFailure(Call<ValidateEmailResponse> call, Throwable t) {
                        // Network failures post GET_VAIDATE_EMAIL_FAIL.
                        Repository.getBus(Repository.this).post("GET_VAIDATE_EMAIL_FAIL");
                        AppLogger.e("GET_VAIDATE_EMAIL_FAIL " + call);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ValidateEmailResponse> call, Response<ValidateEmailResponse> response) {
                        // As in getvalidateCelular, a missing body or a non-2xx status posts no
                        // event.
                        if (response.isSuccessful()) {
                            ValidateEmailResponse responseBody = response.body();

                            // Verifica si la respuesta o el cuerpo están vacíos
                            if (responseBody == null || responseBody.getBody() == null) {
                                return;
                            }

                            Repository.getExecutor(Repository.this).execute(() -> {
                                List<ValidateEmailResponse.Result> results = responseBody.getBody().getResult();

                                if (results == null || results.isEmpty()) {
                                    AppLogger.e("La lista de resultados está vacía o es nula.");
                                    return;
                                }

                                // Only the first result's exists flag decides between the two
                                // events.
                                if (results.get(0).isExists()) {
                                    AppLogger.d("El correo existe en el sistema.");
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_EMAIL_SUCCESS");
                                    AppLogger.e("GET_VAIDATE_EMAIL_SUCCESS " + call);
                                } else {
                                    AppLogger.d("El correo no existe en el sistema.");
                                    // This event also ends with a trailing space, which listeners
                                    // must include when matching.
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_EMAIL_SUCCESS_FALSE ");
                                }
                            });
                        } else {
                            // Error en la respuesta HTTP
                            AppLogger.e("Error en la respuesta: %s", response.errorBody());
                        }
                    }
                });
    }
    public void insertCertificates(List<Certificates> certificates) {
        // The insert runs on executor and signals nothing on completion, so a reader calling
        // getCertificates right after may not see the new rows yet.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Repository.getIxneRioDao(Repository.this).insertCertificate(certificates);
            }
        });
    }
    public void listDocumentType(Context context) {

        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        webService.listDocumentType(url, GeneralCore.getTRequest(context))
                .enqueue(new Callback<DocumentTypeResponse>() {
                    @Override
                    public void onResponse(Call<DocumentTypeResponse> call, Response<DocumentTypeResponse> response) {
                        // A 2xx status with an inner body goes on to the list-building step on
                        // executor.
                        if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {

                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Collects the accepted entries from every list in the
                                    // response into one list.
                                    List<Results> list = new ArrayList<>();
                                    // Stored list is cleared first, so the FAIL path leaves no
                                    // earlier list behind.
                                    GeneralCore.clearListDocument(context);

                                    // Revisamos que las listas esten correctas
                                    if (response.body().getBody().getLists() != null) {
                                        boolean containsLists = false;

                                        // Recorremos cada ITEM de ListData
                                        for (ListData listData : response.body().getBody().getLists()) {
                                            if (listData.getListResults() != null) {
                                                // Recorremos cada item de ListResults
                                                for (Results listResult : listData.getListResults()) {
                                                    // Entries with keys TI, RC, UN, MS, CD or PE are
                                                    // skipped.
                                                    if ("TI".equals(listResult.getKey()) ||
                                                            "RC".equals(listResult.getKey()) ||
                                                            "UN".equals(listResult.getKey()) ||
                                                            "MS".equals(listResult.getKey()) ||
                                                            "CD".equals(listResult.getKey()) ||
                                                            "PE".equals(listResult.getKey())) {
                                                        continue;
                                                    }
                                                    list.add(listResult);
                                                }
                                                // Recomputed after each list, but since entries only
                                                // accumulate, it stays true once any entry has been
                                                // accepted.
                                                containsLists = !list.isEmpty();
                                            }
                                        }

                                        if (containsLists) {

                                            // Agregamos un primer item
                                            Results results = new Results();
                                            // A placeholder entry with key "-99" is put first.
                                            // Lists with keys A, TI and B are stored as -99, A, B.
                                            results.setKey("-99");
                                            results.setValue("Tipo de documento");
                                            list.add(0, results);

                                            // The stored value is a fresh ArrayList copy of the
                                            // built list.
                                            ArrayList<Results> mutableList = new ArrayList<>(list);
                                            GeneralCore.saveListDocument(context, mutableList);
                                            Repository.getBus(Repository.this).post("GET_LIST_DOCUMENT_SUCCESS");
                                            return;
                                        }
                                    }
                                    // Error: Lista vacía
                                    Repository.getBus(Repository.this).post("GET_LIST_DOCUMENT_FAIL");
                                }
                            });
                        } else {
                            // Error en la respuesta HTTP o cuerpo nulo
                            AppLogger.e("Error al obtener la lista de documentos: " + response.message());
                            // A non-2xx status or a missing inner body posts
                            // GET_LIST_DOCUMENT_FAIL without touching storage.
                            Repository.getBus(Repository.this).post("GET_LIST_DOCUMENT_FAIL");
                        }
                    }

                    @Override
                    public void onFailure(Call<DocumentTypeResponse> call, Throwable t) {
                        // Error en la solicitud de fallo
                        AppLogger.e("Fallo al obtener la lista de documentos: " + t.getMessage());
                        Repository.getBus(Repository.this).post("GET_LIST_DOCUMENT_FAIL");
                        call.cancel();
                    }
                });
    }
    /**
     * Clears the stored OTP before sending. A missing body posts PATCH_USER_FAIL_TERMINOS_CONDICIONES
     * for the terms-and-conditions error and PATCH_USER_FAIL for any other refusal.
     */
    public void patchUser(Context context, RegistarUserRequest user) {

        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        GeneralCore.clearOTP(context);
        // Sends the user update with the stored token.
        webService.patchUser(url, GeneralCore.getTRequest(context), user)
                .enqueue(new Callback<UpdateUserResponse>() {
                    @Override
                    public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                        if (response.isSuccessful()) {
                            UpdateUserResponse responseBody = response.body();

                            // Verifica si el servicio dio el error de terminos y condiciones
                            if (responseBody == null ||
                                    responseBody.getBody() == null) {
                                // On this path responseBody may be null; the description check
                                // only runs when the envelope exists.
                                if (responseBody != null && responseBody.getMsgRsHdr()
                                        .getError()
                                        .getStatus()
                                        .getStatusDesc()
                                        .contains("Ocurrió un error intentando llamar el servicio de aplicación de términos y condiciones")) {

                                    AppLogger.e("Respuesta de error",
                                            response.code(),
                                            responseBody.getMsgRsHdr()
                                                    .getError()
                                                    .getStatus()
                                                    .getStatusDesc());
                                    // When the body is missing and the status description carries
                                    // the terms-and-conditions message, the registry screen looks the
                                    // enrollment's terms up again.
                                    AppLogger.d("PATCH_USER_FAIL_TERMINOS_CONDICIONES.");
                                    Repository.getBus(Repository.this).post("PATCH_USER_FAIL_TERMINOS_CONDICIONES");
                                } else {
                                    AppLogger.d("fallo el actualizar");
                                    // Every other refusal without a body makes the registry screen
                                    // apply for the data treatment instead.
                                    Repository.getBus(Repository.this).post("PATCH_USER_FAIL");
                                }
                                return;
                            }

                            // The result check runs on executor; an empty or null result list
                            // posts nothing.
                            Repository.getExecutor(Repository.this).execute(() -> {
                                List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.Result> results = responseBody.getBody().getResult();

                                if (results == null || results.isEmpty()) {
                                    return;
                                }

                                // The first result's update flag posts PATCH_USER_SUCCESS when
                                // true and "PATCH_USER_ERROR " with a trailing space when false.
                                if (results.get(0).isUpdate()) {
                                    AppLogger.d("se actualizar");
                                    Repository.getBus(Repository.this).post("PATCH_USER_SUCCESS");
                                    AppLogger.e("PATCH_USER_SUCCESS " + call);
                                } else {
                                    AppLogger.d("Error el actualizar");
                                    Repository.getBus(Repository.this).post("PATCH_USER_ERROR ");
                                    AppLogger.e("PATCH_USER_ERROR  " + call);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                        AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                        // Network failures post POST_CREATE_NEW_USER_FAIL, the same name
                        // createNewUser uses, so both flows' listeners react to it.
                        Repository.getBus(Repository.this).post("POST_CREATE_NEW_USER_FAIL");
                        call.cancel();
                    }
                });
    }
    public void postAuthentication(LogInData body) {

        // Sends basic-auth credentials built by OkHttp's Credentials.basic, the login body, and a
        // host from the preference with SERVIDOR_CERTIFICADO_PMMS as fallback.
        webService.postAuthentication(Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"), body, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<ResponseLogIn>() {
            @Override
            public void onResponse(Call<ResponseLogIn> call, Response<ResponseLogIn> response) {
                // A body with an identification number is required before the state value is read;
                // otherwise POST_AUTH_FAIL is posted.
                if (response.body() != null &&  response.body().numeroIdentificacion != null) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            // State 0 posts LOGIN_OK, 1 posts POST_AUTH_LOCKED, 5 posts nothing,
                            // and any other value posts POST_AUTH_FAIL.
                            if (response.body().estado == 0) {
                                Repository.getBus(Repository.this).post("LOGIN_OK");
                                AppLogger.e("LOGIN_OK");
                            } else if (response.body().estado == 1) {
                                Repository.getBus(Repository.this).post("POST_AUTH_LOCKED");
                            } else if (response.body().estado == 5) {
                                // Estado 5: no se publica ningún evento
                            } else {
                                Repository.getBus(Repository.this).post("POST_AUTH_FAIL");
                            }
                        }
                    });
                } else {
                    AppLogger.e("Fail post autenticacion " + response.message() + " estado code: " + (response.body() != null ? response.body().estado : null));
                    Repository.getBus(Repository.this).post("POST_AUTH_FAIL");
                }
            }

            @Override
            public void onFailure(Call<ResponseLogIn> call, Throwable t) {
                AppLogger.e("POST ERROR AUTH " + t.getMessage());
                // Network failures post POST_AUTH_ERROR.
                Repository.getBus(Repository.this).post("POST_AUTH_ERROR");
            }
        });

    }
    public void postAuthorizationFiles(List<Uri> fileUri, Context context, RequestBody ecmRoot, String numOrder) throws UnsupportedEncodingException {
        // Uploads always go to SERVIDOR_CERTIFICADO_PMMS, with no preference lookup.
        String serverSocket = ConstantListCore.SERVIDOR_CERTIFICADO_PMMS;

        // One-element arrays let the anonymous callbacks update a shared error flag and completion
        // count, since captured locals must be effectively final.
        boolean[] error = {false};
        int[] done = {0};
        // Each file gets its own request, enqueued as soon as it is built, so the uploads run
        // concurrently.
        for (int index = 0 ; index < fileUri.size(); index++){
            Uri fileUriIndex = fileUri.get(index);
            // The URI is turned into a file-system path through FileUtil, and the file is read
            // from that path.
            File file = new File(FileUtil.getPath(fileUriIndex, context));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String nameFile;
            String value;

            // The first file is the medical order: its title becomes "Orden Medica-" plus the
            // order number plus the text after the last dot. "scan.pdf" with order 77 gives "Orden
            // Medica-77.pdf".
            if (index == 0){
                nameFile = "Orden Medica-" + numOrder + "." + file.getName().split("\\.")[file.getName().split("\\.").length - 1];
                value = "Orden Medica";
            }else {
                // Other files keep their own name as the title, and the form name is the segment
                // just before the last dot, so "a.b.pdf" gives "b".
                nameFile = file.getName();
                value = file.getName().split("\\.")[file.getName().split("\\.").length - 2];
                // NFD splits accented letters into base letter plus combining mark, and the regex
                // removes the marks, so "Exámen.pdf" becomes "Examen.pdf".
                nameFile = Normalizer.normalize(nameFile, Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                // For image names only ".jpg" is removed from the form name, so "foto.jpg" gives
                // "foto", while "foto.png" keeps its full name.
                if (file.getName().contains(".jpg") || file.getName().contains(".png") ||
                        file.getName().contains(".jpeg")) {
                    value = file.getName().replace(".jpg", "");
                }
            }

            // The multipart field is always named "file"; the form name computed above is sent as
            // its filename.
            MultipartBody.Part body = MultipartBody.Part
                    .createFormData("file", value, requestFile);

            int finalIndex = index;

            BodyFilesRequest bodyFileRequest = new BodyFilesRequest();
            // Metadata envelope sent with each file, marked as not encoded and from channel "crm".
            bodyFileRequest.encode = false;
            bodyFileRequest.channel = "crm";

            BodyCanonicoAthento bodyCanonicoAthento = new BodyCanonicoAthento();
            CanonicoAthentoParams canonicoAthentoParams = new CanonicoAthentoParams();
            // The document type is the text after the last dot of the file name, for example
            // "pdf".
            canonicoAthentoParams.type = file.getName().split("\\.")[file.getName().split("\\.").length - 1];

            ParamsProperties paramsProperties = new ParamsProperties();
            // The start-of-validity timestamp is the device's local time when the request is
            // built, written as yyyy-MM-dd HH:mm:ss.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date mdate = new Date();
            paramsProperties.canonicoInicioVigencia = simpleDateFormat.format(mdate);
            paramsProperties.dcTitle = nameFile;
            canonicoAthentoParams.properties = paramsProperties;
            canonicoAthentoParams.audit = context.getString(R.string.authorizations_upload_string);
            bodyCanonicoAthento.params = canonicoAthentoParams;
            bodyCanonicoAthento.crmChannel = "autorizaciones";

            bodyFileRequest.canonicoAthento = bodyCanonicoAthento;

            // The metadata JSON is encoded with stringToBase64 and sent as a text/plain part.
            String orderStringBase64 = GeneralCore.stringToBase64(new Gson().toJson(bodyFileRequest));
            RequestBody jsonGraphBeatCommands = RequestBody.create(MediaType.parse("text/plain"), orderStringBase64);

            webService.postAuthorizationFiles(ecmRoot, jsonGraphBeatCommands ,body, serverSocket).enqueue(new Callback<FilesResponse>() {
                @Override
                public void onResponse(Call<FilesResponse> call, Response<FilesResponse> response) {
                    // A missing body flags the batch as failed and posts
                    // POST_AUTHORIZATIONFILES_FAIL for this file; other files keep uploading and
                    // may post their own events.
                    if (response.body() == null || response.body().getBody() == null) {
                        error[0] = true;
                        AppLogger.e("POST_AUTHORIZATIONFILES_FAIL " + response.message());
                        Repository.getBus(Repository.this).post("POST_AUTHORIZATIONFILES_FAIL");
                        return;
                    }
                    AppLogger.e("POST_AUTHORIZATIONFILES_SUCCESS " + response.message());
                    // Counts only successful uploads, so with three files the success event needs
                    // three good answers and no failure flag.
                    done[0]++;
                    // Success is posted once, after every upload has succeeded. Earlier files just
                    // log, and each failing file posts its own FAIL or ERROR event.
                    if (done[0] == fileUri.size() && !error[0]){
                        Repository.getBus(Repository.this).post("POST_AUTHORIZATIONFILES_SUCCESS");
                    }
                }

                @Override
                public void onFailure(Call<FilesResponse> call, Throwable t) {
                    error[0] = true;
                    AppLogger.e("POST_AUTHORIZATIONFILES_ERROR " + t.getMessage());
                    Repository.getBus(Repository.this).post("POST_AUTHORIZATIONFILES_ERROR");
                    call.cancel();
                }
            });

            // The flag is read right after enqueueing; it can stop the loop only if a callback has
            // already run, which cannot happen while this method still occupies the thread those
            // callbacks are delivered on.
            if (error[0]) {
                break;
            }
        }
    }


    public void postChangePassword(ChangePassword changePasswordEntity, final Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(changePasswordEntity);

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; the response
        // body is read as a plain string.
        Call<String> call = webService.postChangePassword(preferences.getString("SERVIDOR_CERTIFICADO",
                ConstantListCore.SERVIDOR_CERTIFICADO_PMMS), changePasswordEntity);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (response.isSuccessful()) {
                    // The body string picks the event: "0" to "7" each post CHANGE_PASSWORD_ with
                    // that digit, and any other text posts CHANGE_PASSWORD_FAIL.
                    switch (response.body()) {
                        case "0":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_0", response.body()));
                            bus.post("CHANGE_PASSWORD_0");
                            break;
                        case "1":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_1", response.body()));
                            bus.post("CHANGE_PASSWORD_1");
                            break;
                        case "2":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_2", response.body()));
                            bus.post("CHANGE_PASSWORD_2");
                            break;
                        case "3":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_3", response.body()));
                            bus.post("CHANGE_PASSWORD_3");
                            break;
                        case "4":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_4", response.body()));
                            bus.post("CHANGE_PASSWORD_4");
                            break;
                        case "5":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_5", response.body()));
                            bus.post("CHANGE_PASSWORD_5");
                            break;
                        case "6":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_6", response.body()));
                            bus.post("CHANGE_PASSWORD_6");
                            break;
                        case "7":
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_7", response.body()));
                            bus.post("CHANGE_PASSWORD_7");
                            break;
                        default:
                            AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_FAIL", response.body()));
                            bus.post("CHANGE_PASSWORD_FAIL");
                            break;
                    }
                } else {
                    AppLogger.e(String.format("%s %s", "CHANGE_PASSWORD_FAIL", response.body()));
                    // A non-2xx status posts CHANGE_PASSWORD_FAIL, as do network failures.
                    bus.post("CHANGE_PASSWORD_FAIL");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.e("CHANGE_PASSWORD_FAIL" + t.getMessage());
                bus.post("CHANGE_PASSWORD_FAIL");
            }
        });
    }

    public void postCreateAssistance(CreateAssistanceRequest createAssistanceRequest, final Context context) {

        String servicio = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Sends the encrypted signature from getIDFromSalt and the token with the request.
        Call<CreateAssistanceResponse> call = webService.postCreateAssistance(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), createAssistanceRequest, servicio);
        call.enqueue(new Callback<CreateAssistanceResponse>() {
            @Override
            public void onResponse(Call<CreateAssistanceResponse> call, final Response<CreateAssistanceResponse> response) {
                if (response.body() != null) {
                    // With a body present, the checks run on executor: a 2xx status with results
                    // posts _SUCCESS, a 2xx status without results posts _FAIL, and any other
                    // status posts _ERROR.
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.isSuccessful()) {
                                    if (response.body().getBody() != null && response.body().getBody().getResults() != null) {
                                        AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_SUCCESS");
                                    } else {
                                        AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_FAIL" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_FAIL");
                                    }
                                } else {
                                    AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR" + response.message());
                                    bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR");
                                }
                            } else {
                                AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR" + response.message());
                                bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR");
                            }
                        }
                    });
                } else {
                    AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_FAIL" + response.toString());
                    // A missing body posts INSURANCE_AUTOS_CREATEASSISTANCE_FAIL; network failures
                    // post _ERROR.
                    bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CreateAssistanceResponse> call, Throwable t) {
                AppLogger.e("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR" + t.getMessage());
                bus.post("INSURANCE_AUTOS_CREATEASSISTANCE_ERROR");
            }
        });
    }

    public void postCreateAuthorization(CreateAuthorizationRequest createAuthorizationRequest, final Context context) {
        String servicio = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Creates the authorization case with the stored token.
        Call<CreateAuthorizationResponse> call = webService.postCreateAuthorization(GeneralCore.getTRequest(context), servicio, createAuthorizationRequest);

        call.enqueue(new Callback<CreateAuthorizationResponse>() {
            @Override
            public void onResponse(Call<CreateAuthorizationResponse> call, Response<CreateAuthorizationResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
                    // The created case is stored as the whole response JSON for the next screen to
                    // read.
                    GeneralCore.saveAuthorizationCase(context, new Gson().toJson(response.body()));
                    AppLogger.e("POST_CREATEAUTHORIZATION_SUCCESS " + response.message());
                    bus.post("POST_CREATEAUTHORIZATION_SUCCESS");
                } else {
                    AppLogger.e("POST_CREATEAUTHORIZATION_FAIL " + response.message());
                    bus.post("POST_CREATEAUTHORIZATION_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CreateAuthorizationResponse> call, Throwable t) {
                AppLogger.e("POST_CREATEAUTHORIZATION_ERROR" + t.getMessage());
                bus.post("POST_CREATEAUTHORIZATION_ERROR");
                call.cancel();
            }

        });
    }

    public void postCreateClaim(CreateClaimRequest createClaimRequest, final Context ctx) {
        Call<CreateClaimResponse> call;
        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; no token is
        // sent.
        call = webService.postCreateClaim(createClaimRequest, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));
        call.enqueue(new Callback<CreateClaimResponse>() {
            @Override
            public void onResponse(Call<CreateClaimResponse> call, final Response<CreateClaimResponse> response) {
                if (response.body() != null) {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().getHeader() != null) {
                                    // A header xCode of "200" exactly marks success; any other
                                    // code posts INSURANCE_AUTOS_CREATECLAIM_FAIL.
                                    if (response.body().getHeader().xCode.equals("200")) {
                                        AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_SUCCESS" + response.message());
                                        // The claim id is stored as text, so a result of 42 is
                                        // saved as "42" for postCreateDocument to use later.
                                        GeneralCore.saveLastClaimID(ctx, "" + response.body().getBody().result);
                                        bus.post("INSURANCE_AUTOS_CREATECLAIM_SUCCESS");
                                    } else {
                                        AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_FAIL" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATECLAIM_FAIL");
                                    }
                                } else {
                                    // A body without a header posts _ERROR.
                                    AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_ERROR" + response.message());
                                    bus.post("INSURANCE_AUTOS_CREATECLAIM_ERROR");
                                }
                            } else {
                                AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_ERROR" + response.message());
                                bus.post("INSURANCE_AUTOS_CREATECLAIM_ERROR");
                            }
                        }
                    });
                } else {
                    AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_ERROR" + response.toString());
                    // A missing body posts INSURANCE_AUTOS_CREATECLAIM_FAIL, while network
                    // failures post _ERROR.
                    bus.post("INSURANCE_AUTOS_CREATECLAIM_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CreateClaimResponse> call, Throwable t) {
                AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_ERROR" + t.getMessage());
                bus.post("INSURANCE_AUTOS_CREATECLAIM_ERROR");
            }
        });

    }

    public void postCreateDocument(List<Uri> imageList, String idClaim, Context context) {
        AppLogger.e("postDocumentClaim: ");
        Call<CreateDocumentResponse> call;
        // One multipart part per image, all under the field name "Files".
        List<MultipartBody.Part> files = new ArrayList<>();
        for (Uri uri : imageList) {
            File file = new File(FileUtil.getPath(uri, context));
            // Each file is declared as image/jpg whatever its real type.
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/jpg"), file);
            files.add(MultipartBody.Part.createFormData("Files", file.getName(), requestFile));
        }

        // Product is the fixed text "Autos" and the claim id goes as the second text part.
        RequestBody product = RequestBody.create(MediaType.parse("text/plain"), "Autos");
        RequestBody quantity = RequestBody.create(MediaType.parse("text/plain"), idClaim + "");

        call = webService.postDocumentClaim(files, product, quantity, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));
        call.enqueue(new Callback<CreateDocumentResponse>() {
            @Override
            public void onResponse(Call<CreateDocumentResponse> call, final Response<CreateDocumentResponse> response) {
                if (response.body() != null) {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            if (response.body() != null) {
                                if (response.body().getHeader() != null) {
                                    // A header xCode of "200" exactly posts
                                    // INSURANCE_AUTOS_CREATEDOCUMENT_SUCCESS; any other code posts
                                    // _FAIL.
                                    if (response.body().getHeader().xCode.equals("200")) {
                                        AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_SUCCESS" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_SUCCESS");
                                    } else {
                                        AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_FAIL" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_FAIL");
                                    }
                                } else {
                                    AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR" + response.message());
                                    bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR");
                                }
                            } else {
                                AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR" + response.message());
                                bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR");
                            }
                        }
                    });
                } else {
                    AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_FAIL" + response.toString());
                    bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_FAIL");
                }
            }

            @Override
            public void onFailure(Call<CreateDocumentResponse> call, Throwable t) {
                AppLogger.e("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR" + t.getMessage());
                bus.post("INSURANCE_AUTOS_CREATEDOCUMENT_ERROR");
            }
        });
    }

    public void postCustomerRegister(CustomerRegister customerRegister, final Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(customerRegister);

        // Host comes from the preference, falling back to SERVIDOR_ATHENTO, and the token is sent.
        Call<CustomerRegisterResponse> call = webService.postRegister(GeneralCore.getTRequest(context), preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO), customerRegister);

        call.enqueue(new Callback<CustomerRegisterResponse>() {
            @Override
            public void onResponse(Call<CustomerRegisterResponse> call, final Response<CustomerRegisterResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // flagException must be the text "true" for the error checks to
                                // run; any other value posts REGISTRY_CUSTOMER_REGISTER_SUCCESS.
                                if (response.body().getHeader().getFlagException().equals("true")) {
                                    // Even with the exception flag set, a server status code of
                                    // "0" counts as success.
                                    if (response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getServerStatusCode().equals("0")) {
                                        AppLogger.e("REGISTRY_CUSTOMER_REGISTER_SUCCESS" + response.message());
                                        bus.post("REGISTRY_CUSTOMER_REGISTER_SUCCESS");
                                    } else {
                                        // Channel code "6" posts
                                        // REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL, and an
                                        // already-existing ID description posts _USER_REGISTERED.
                                        if (response.body().getMsgRsHdr().getError() != null && response.body().getHeader().getRtaCodCanal().equals("6")) {
                                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL" + response.message());
                                            bus.post("REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL");
                                        } else if (response.body().getMsgRsHdr().getError() != null &&
                                                response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("El tipo y n\u00famero de identificacion que trata de registrar ya existe")
                                        ) {
                                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_USER_REGISTERED" + response.message());
                                            bus.post("REGISTRY_CUSTOMER_REGISTER_USER_REGISTERED");
                                        }
                                        // REGISTRY_CUSTOMER_REGISTER_ERROR follows on this path
                                        // too, so after NOT_EMAIL or USER_REGISTERED listeners
                                        // receive two events in a row.
                                        AppLogger.e("REGISTRY_CUSTOMER_REGISTER_ERROR" + response.message());
                                        bus.post("REGISTRY_CUSTOMER_REGISTER_ERROR");
                                    }
                                } else {
                                    AppLogger.e("REGISTRY_CUSTOMER_REGISTER_SUCCESS" + response.message());
                                    bus.post("REGISTRY_CUSTOMER_REGISTER_SUCCESS");
                                }
                            }
                        });
                    } else {
                        // A 2xx response without a body posts REGISTRY_CUSTOMER_REGISTER_FAIL.
                        AppLogger.e("REGISTRY_CUSTOMER_REGISTER_FAIL" + response.toString());
                        bus.post("REGISTRY_CUSTOMER_REGISTER_FAIL");
                    }
                } else {

                    // A non-2xx 500 posts its own event; any other non-2xx code posts
                    // REGISTRY_CUSTOMER_REGISTER_FAIL.
                    switch (response.code()) {
                        case HttpURLConnection.HTTP_NO_CONTENT:
                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_ERROR_204" + response.toString());
                            bus.post("REGISTRY_CUSTOMER_REGISTER_ERROR_204");
                            break;
                        case HttpURLConnection.HTTP_INTERNAL_ERROR:
                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_ERROR_500" + response.toString());
                            bus.post("REGISTRY_CUSTOMER_REGISTER_ERROR_500");
                            break;
                        default:
                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_FAIL" + response.toString());
                            bus.post("REGISTRY_CUSTOMER_REGISTER_FAIL");
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<CustomerRegisterResponse> call, Throwable t) {
                AppLogger.e("REGISTRY_CUSTOMER_REGISTER_FAIL" + t.getMessage());
                bus.post("REGISTRY_CUSTOMER_REGISTER_FAIL");
            }
        });
    }

    public void postCustomerValidateOTP(CustomerValidateOTPRequest req, final Context context) {
        // The verify service of the OTP credentials; a refusal comes as a header error without a
        // body, and its text tells the registry screen's cases apart.
        webService.postCustomerValidateOTP(GeneralCore.getTRequest(context), Connections.newInstance().getSERVIDOR_API_GATEWAY(), req)
                .enqueue(new Callback<CustomerValidateNewOTPResponse>() {
                    @Override
                    public void onResponse(Call<CustomerValidateNewOTPResponse> call, Response<CustomerValidateNewOTPResponse> response) {
                        CustomerValidateNewOTPResponse body = response.body();
                        if (!response.isSuccessful() || body == null) {
                            // A non-2xx status or a null body posts _500 for HTTP 500 and _ERROR
                            // for anything else.
                            bus.post(response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR ? "REGISTRY_CUSTOMER_VALIDATEOTP_500" : "REGISTRY_CUSTOMER_VALIDATEOTP_ERROR");
                        } else if (body.getBody() != null && body.getBody().getResult() != null) {
                            // A result inside the body is the only success signal.
                            bus.post("REGISTRY_CUSTOMER_VALIDATEOTP_SUCCESS");
                        } else {
                            // The header description is read when present; String.valueOf turns a
                            // null description into "null", which matches none of the texts below.
                            String desc = body.getMsgRsHdr() != null && body.getMsgRsHdr().getError() != null
                                    ? String.valueOf(body.getMsgRsHdr().getError().getStatus().getStatusDesc()) : "";
                            AppLogger.e("REGISTRY_CUSTOMER_VALIDATEOTP " + desc);
                            // Checked in order and case-sensitively: "expir" first, then "usado",
                            // then "incorrecto". "Código incorrecto" posts _INCORRECT_CODE, and a
                            // text containing both "usado" and "incorrecto" posts _CODE_USED.
                            bus.post(desc.contains("expir") ? "REGISTRY_CUSTOMER_VALIDATEOTP_TOKEN_EXPI"
                                    : desc.contains("usado") ? "REGISTRY_CUSTOMER_VALIDATEOTP_CODE_USED"
                                    : desc.contains("incorrecto") ? "REGISTRY_CUSTOMER_VALIDATEOTP_INCORRECT_CODE"
                                    : "REGISTRY_CUSTOMER_VALIDATEOTP_ERROR");
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerValidateNewOTPResponse> call, Throwable t) {
                        AppLogger.e("REGISTRY_CUSTOMER_VALIDATEOTP_FAIL " + t.getMessage());
                        // Network failures post REGISTRY_CUSTOMER_VALIDATEOTP_FAIL.
                        bus.post("REGISTRY_CUSTOMER_VALIDATEOTP_FAIL");
                    }
                });
    }

    public void postFileCancel(FileCancelRequest fileCancelRequest, final Context ctx) {
        Call<FileCancelResponse> call;
        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; no token is
        // sent.
        call = webService.postFileCancel(fileCancelRequest, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));
        call.enqueue(new Callback<FileCancelResponse>() {
            @Override
            public void onResponse(Call<FileCancelResponse> call, final Response<FileCancelResponse> response) {
                if (response.body() != null) {
                    // An envelope with a null inner body posts no event.
                    if (response.body().body != null) {

                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The boxed success flag must be present and true to save; null or
                                // false clears the stored cancel result and posts
                                // INSURANCE_AUTOS_FILECANCEL_FAIL.
                                if (response.body().body.isSuccessStatusCode != null) {
                                    if (response.body().body.isSuccessStatusCode) {
                                        GeneralCore.saveFileCancel(ctx, response.body());
                                        bus.post("INSURANCE_AUTOS_FILECANCEL_SUCCESS");
                                    } else {
                                        GeneralCore.clearFileCancel(ctx);
                                        AppLogger.e("INSURANCE_AUTOS_FILECANCEL_FAIL" + response.toString());
                                        bus.post("INSURANCE_AUTOS_FILECANCEL_FAIL");
                                    }
                                } else {
                                    GeneralCore.clearFileCancel(ctx);
                                    AppLogger.e("INSURANCE_AUTOS_FILECANCEL_FAIL" + response.toString());
                                    bus.post("INSURANCE_AUTOS_FILECANCEL_FAIL");
                                }
                            }
                        });
                    }
                } else {
                    GeneralCore.clearFileCancel(ctx);
                    AppLogger.e("INSURANCE_AUTOS_FILECANCEL_FAIL" + response.toString());
                    bus.post("INSURANCE_AUTOS_FILECANCEL_FAIL");
                }
            }

            @Override
            public void onFailure(Call<FileCancelResponse> call, Throwable t) {
                GeneralCore.clearFileCancel(ctx);
                AppLogger.e("INSURANCE_AUTOS_FILECANCEL_ERROR" + t.getMessage());
                // Network failures clear the stored result and post _ERROR.
                bus.post("INSURANCE_AUTOS_FILECANCEL_ERROR");
            }
        });
    }



    public void postFileGet(FileGetRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS.
        webService.postFileGet(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<FileGetResponse>() {


            @Override
            public void onFailure(Call<FileGetResponse> call, Throwable t) {

                // Network failures clear the stored claims list before posting
                // INSURANCE_AUTOS_FILEGET_ERROR.
                GeneralCore.clearListClaims(ctx);
                AppLogger.error("INSURANCE_AUTOS_FILEGET_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_FILEGET_ERROR");

            }

            @Override
            public void onResponse(Call<FileGetResponse> call, final Response<FileGetResponse> response) {

                if (response.body() != null) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {

                            // Any non-null body is saved as is and reported as success, with no
                            // check of its contents.
                            GeneralCore.saveFileGet(ctx, response.body());

                            Repository.getBus(Repository.this).post("INSURANCE_AUTOS_FILEGET_SUCCESS");
                        }
                    });
                } else {

                    // A missing body, non-2xx responses included, clears the stored claims list
                    // and posts _FAIL.
                    GeneralCore.clearListClaims(ctx);
                    AppLogger.error("INSURANCE_AUTOS_FILEGET_FAIL" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_FILEGET_FAIL");
                }

            }
        });

    }

    public void postGetStepStatus(GetStepStatusRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS.
        webService.postGetStepStatus(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<GetStepStatusResponse>() {

            @Override
            public void onFailure(Call<GetStepStatusResponse> call, Throwable t) {

                // Network failures clear the stored step status and post
                // INSURANCE_AUTOS_GETSTEPSTATUS_ERROR.
                GeneralCore.clearStepStatus(ctx);
                AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR");

            }

            @Override
            public void onResponse(Call<GetStepStatusResponse> call, final Response<GetStepStatusResponse> response) {

                if (response.body() != null) {
                    // An envelope with a null inner body posts no event.
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // A non-null notifications list is saved and reported as success;
                                // otherwise the stored step status is cleared and _FAIL is posted.
                                if (response.body().body.notifications != null) {

                                    GeneralCore.saveStepStatus(ctx, response.body());

                                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_SUCCESS");

                                } else {

                                    GeneralCore.clearStepStatus(ctx);
                                    AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL" + response.toString());
                                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL");

                                }


                            }
                        });
                    }
                } else {
                    GeneralCore.clearStepStatus(ctx);
                    AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL" + response.toString());
                    // A missing envelope clears the stored status and posts
                    // INSURANCE_AUTOS_GETSTEPSTATUS_ERROR.
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR");
                }

            }
        });

    }
    public void postHL7GetAppointments(CitasMedicasRequest request, final Context context) {

        String citasParams = new Gson().toJson(request);
        // Host comes from the preference, falling back to SERVIDOR_ATHENTO.
        String Servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);

        // Sends the start and end dates, the fixed "2000" and the patient, with the stored token.
        webService.postGetAppointments(GeneralCore.getTRequest(context),Servidor, request.getStartDate(),request.getStartEnd(),"2000",request.getPatient()).enqueue(new Callback<GetAppointmentsBodyResponse>() {
            @Override
            public void onFailure(Call<GetAppointmentsBodyResponse> call, Throwable t) {

                AppLogger.error("GET_CITAS_FAIL" + t.getMessage());
                Repository.getBus(Repository.this).post("GET_CITAS_FAIL");

            }

            @Override
            public void onResponse(Call<GetAppointmentsBodyResponse> call, final Response<GetAppointmentsBodyResponse> response) {

                if (response.isSuccessful()) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {

                            // Only HTTP 200 exactly goes on; any other 2xx code posts
                            // GET_CITAS_FAIL.
                            if (response.code()==200) {

                                // A non-empty entry list is required; its entries alone are stored
                                // as JSON, without the envelope.
                                if (response.body().getBody().getResult() != null && response.body().getBody().getResult().getEntry() != null && response.body().getBody().getResult().getEntry().size()>0 ) {

                                    String jsonEntry = new Gson().toJson(response.body().getBody().getResult().getEntry());
                                    GeneralCore.saveListaCitas(context, jsonEntry);

                                    AppLogger.error(String.format("%s %s", "GET_CITAS_SUCCESS", new Gson().toJson(response.body().getBody().getMessage())));

                                    // Posts GET_CITAS_SUCCESS and then UPDATE_HISTORY_UI in that
                                    // order, so the history screen refreshes after the data is
                                    // saved.
                                    Repository.getBus(Repository.this).post("GET_CITAS_SUCCESS");
                                    Repository.getBus(Repository.this).post("UPDATE_HISTORY_UI");
                                    Log.d("Repositorio", "Enviando evento: CitasDataSuccessEvent");



                                } else {

                                    AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                                    Repository.getBus(Repository.this).post("GET_CITAS_FAIL");

                                }

                            } else {

                                AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                                Repository.getBus(Repository.this).post("GET_CITAS_FAIL");

                            }

                        }
                    });

                } else {

                    AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                    Repository.getBus(Repository.this).post("GET_CITAS_FAIL");

                }

            }
        });

    }

    public void postHL7PutAppointment(PutAppointmentRequest request, final Context context) {

        String appointment = new Gson().toJson(request);
        // Host comes from the preference, falling back to the literal host in the call, not to a
        // ConstantListCore value.
        String Servidor = preferences.getString("SERVIDOR_CERTIFICADO", "services.insurer.example:4189");

        webService.postPutAppointment(Servidor,request).enqueue(new Callback<GetAppointmentsResponse>() {
            @Override
            public void onFailure(Call<GetAppointmentsResponse> call, Throwable t) {

                AppLogger.error("PUT_APPOINTMENT_FAIL" + t.getMessage());
                Repository.getBus(Repository.this).post("PUT_APPOINTMENT_FAIL");

            }

            @Override
            public void onResponse(Call<GetAppointmentsResponse> call, final Response<GetAppointmentsResponse> response) {

                if (response.isSuccessful()) {

                    // Both 200 and 409 in the body's code count as success; any other code posts
                    // PUT_APPOINTMENT_FAIL.
                    if (response.body().getCode() == 409 || response.body().getCode() == 200) {
                        AppLogger.error("PUT_APPOINTMENT_SUCCESS" + response.body());
                        Repository.getBus(Repository.this).post("PUT_APPOINTMENT_SUCCESS");
                    } else {
                        AppLogger.error("PUT_APPOINTMENT_FAIL" + response.body());
                        Repository.getBus(Repository.this).post("PUT_APPOINTMENT_FAIL");
                    }

                } else {

                    AppLogger.error("PUT_APPOINTMENT_FAIL" + response.body());
                    // A non-2xx status posts PUT_APPOINTMENT_FAIL, as do network failures.
                    Repository.getBus(Repository.this).post("PUT_APPOINTMENT_FAIL");

                }

            }
        });
    }



    public void postInsuranceItem(PoliciesRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS.
        webService.postInsuranceCar(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<PoliciesResponse>() {


            @Override
            public void onFailure(Call<PoliciesResponse> call, Throwable t) {

                AppLogger.error("onFailure INSURANCE_AUTOS_CAR_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

            }

            @Override
            public void onResponse(Call<PoliciesResponse> call, final Response<PoliciesResponse> response) {

                if (response.body() != null) {
                    // An envelope with a null inner body posts no event.
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {


                                // Header xCode "206" marks the extended-validation answer; any
                                // list it carries is saved first, and xMessage then picks the
                                // event.
                                if (response.body().header.xCode.equals("206")) //validacion extendida
                                {

                                    if (response.body().body.list != null) {

                                        GeneralCore.saveListAutosInsurance(ctx, response.body());

                                    }

                                    // Each xMessage is compared with equals, so a difference in
                                    // accents, case or punctuation falls through to the generic
                                    // branch.
                                    if (response.body().header.xMessage.equals("La placa no es servicio particular.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE" + response.message());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE");

                                    } else if (response.body().header.xMessage.equals("La placa no tiene cobertura de asistencia asignada.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED" + response.message());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED");

                                    } else if (response.body().header.xMessage.equals("La placa es de transito libre.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT" + response.message());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT");

                                    } else if (response.body().header.xMessage.equals("El tipo de vehiculo no es liviano.")) {

                                        AppLogger.error("INSURANCE_AUTOS_NON_LIGHT_CAR" + response.message());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_NON_LIGHT_CAR");

                                    } else if (response.body().header.xMessage.equals("No se encontraron resultados para los parámetros de búsqueda.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_NO_RESULTS_FIND" + response.message());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_NO_RESULTS_FIND");

                                    } else if (response.body().header.xMessage.equals("Error al procesar la solicitud (caída del servicio, error conexión BD).")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_ERROR" + response.body().header.xMessage);
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

                                    } else {
                                        // An unrecognized message is logged and reported as
                                        // INSURANCE_AUTOS_CAR_ERROR.
                                        AppLogger.error("Mensaje nuevo: " + response.body().header.xMessage);
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");
                                    }


                                } else {


                                    // Without xCode "206", a non-null list is saved and reported
                                    // as success; a null list posts INSURANCE_AUTOS_CAR_FAIL.
                                    if (response.body().body.list != null) {

                                        GeneralCore.saveListAutosInsurance(ctx, response.body());

                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_SUCCESS");

                                    } else {
                                        AppLogger.error("INSURANCE_AUTOS_CAR_FAIL" + response.toString());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_FAIL");
                                    }

                                }
                            }
                        });

                    }
                } else {
                    AppLogger.error("INSURANCE_AUTOS_CAR_ERROR" + response.toString());
                    // A missing envelope posts INSURANCE_AUTOS_CAR_ERROR, as do network failures.
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

                }

            }
        });

    }

    public void postInsuranceList(PoliciesRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS.
        Call<PoliciesResponse> call = webService.postInsuranceList(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));

        final String idFail;
        // The failure event depends on the request: a non-empty plate posts
        // INSURANCE_AUTOS_LIST_FAIL, while a null or empty plate posts
        // INSURANCE_AUTOS_LIST_FAIL_GENERAL.
        if ((request.body.carPlate != null) && (!request.body.carPlate.equals(""))){
            idFail = "INSURANCE_AUTOS_LIST_FAIL";
        } else {
            idFail = "INSURANCE_AUTOS_LIST_FAIL_GENERAL";
        }

        call.enqueue(new Callback<PoliciesResponse>() {


            @Override
            public void onFailure(Call<PoliciesResponse> call, Throwable t) {

                // Network failures clear the stored list and post INSURANCE_AUTOS_LIST_ERROR
                // regardless of the plate.
                GeneralCore.clearListAutosInsurance(ctx);
                AppLogger.error("INSURANCE_AUTOS_LIST_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LIST_ERROR");

            }

            @Override
            public void onResponse(Call<PoliciesResponse> call, final Response<PoliciesResponse> response) {

                if (response.body() != null) {
                    // An envelope with a null inner body posts no event.
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // A non-null list is saved and reported as success; a null list
                                // clears storage and posts the failure event chosen above.
                                if (response.body().body.list != null) {

                                    GeneralCore.saveListAutosInsurance(ctx, response.body());

                                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LIST_SUCCESS");

                                } else {

                                    GeneralCore.clearListAutosInsurance(ctx);
                                    AppLogger.error(idFail + response.toString());
                                    Repository.getBus(Repository.this).post(idFail);

                                }


                            }
                        });
                    }
                } else {

                    // A missing envelope clears the stored list and posts the failure event chosen
                    // above.
                    GeneralCore.clearListAutosInsurance(ctx);
                    AppLogger.error(idFail + response.toString());
                    Repository.getBus(Repository.this).post(idFail);

                }

            }
        });

    }

    public void postListAssistances(ListAssistanceRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_ATHENTO.
        webService.postListAssistances(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO)).enqueue(new Callback<ListAssistanceResponse>() {

            @Override
            public void onFailure(Call<ListAssistanceResponse> call, Throwable t) {

                GeneralCore.clearListAssistances(ctx);
                AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_ERROR");

            }

            @Override
            public void onResponse(Call<ListAssistanceResponse> call, final Response<ListAssistanceResponse> response) {

                if (response.body() != null) {
                    // An envelope with a null inner body posts no event.
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                if (response.body().body.assistances != null) {


                                    // Only a list with at least one assistance counts as success;
                                    // an empty list clears storage and posts
                                    // INSURANCE_AUTOS_LISTASSISTANCE_FAIL.
                                    if (response.body().body.assistances.size() > 0) {

                                        GeneralCore.saveListAssistances(ctx, response.body());

                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_SUCCESS");

                                    } else {

                                        GeneralCore.clearListAssistances(ctx);
                                        AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                                        Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                                    }

                                } else {

                                    GeneralCore.clearListAssistances(ctx);
                                    AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                                }


                            }
                        });
                    }
                } else {

                    // A missing envelope clears the stored list and posts _FAIL, while network
                    // failures post _ERROR.
                    GeneralCore.clearListAssistances(ctx);
                    AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                }

            }
        });

    }

    public void postRuleEngine(RuleEngineRequest request, final Context ctx) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS.
        webService.postRuleEngine(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<RuleEngineResponse>() {


            @Override
            public void onFailure(Call<RuleEngineResponse> call, Throwable t) {

                GeneralCore.clearRulesEngine(ctx);
                AppLogger.error("INSURANCE_RULES_ENGINE_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_RULES_ENGINE_ERROR");

            }

            @Override
            public void onResponse(Call<RuleEngineResponse> call, final Response<RuleEngineResponse> response) {

                // Code 2 is set on the callback thread and handled below; code 1 is set and
                // handled inside the executor task, since that task runs after this method has
                // already passed its own check.
                final int[] error = {0}; //0: sin error, 1: error control, 2: excepcion

                if (response.body() != null) {
                    if (response.body().header != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // The service state must equal "AVAILABLE" exactly; any other
                                // state posts INSURANCE_RULES_ENGINE_FAIL.
                                if (response.body().header.serviceState.equals("AVAILABLE")) {

                                    // Only the first value of the first entry is read, and "8"
                                    // there is treated as a control error instead of a success.
                                    if (response.body().body != null && !"8".equals(response.body().body.get(0).value.get(0).getValue())) {

                                        GeneralCore.saveRulesEngine(ctx, response.body());

                                        AppLogger.error("INSURANCE_RULES_ENGINE_SUCCESS" + response.toString());
                                        Repository.getBus(Repository.this).post("INSURANCE_RULES_ENGINE_SUCCESS");

                                    } else {

                                        error[0] = 1;

                                    }


                                } else {

                                    error[0] = 1;
                                }

                                // A control error clears the stored rules result and posts
                                // INSURANCE_RULES_ENGINE_FAIL from the executor task.
                                if (error[0] == 1) {

                                    GeneralCore.clearRulesEngine(ctx);
                                    AppLogger.error("INSURANCE_RULES_ENGINE_FAIL" + response.toString());
                                    Repository.getBus(Repository.this).post("INSURANCE_RULES_ENGINE_FAIL");

                                }

                            }
                        });

                    } else {
                        error[0] = 2;
                    }
                } else {


                    error[0] = 2;
                }

                // A missing body or header clears storage and posts INSURANCE_RULES_ENGINE_ERROR,
                // the same event as a network failure.
                if (error[0] == 2) {
                    GeneralCore.clearRulesEngine(ctx);
                    AppLogger.error("INSURANCE_RULES_ENGINE_ERROR" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_RULES_ENGINE_ERROR");

                }
            }
        });

    }

    public void postSession(PostSessionRequest request, final Context context) {

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; the response
        // body is read as a plain string.
        String servidorCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        webService.postSession(servidorCertificado,request).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                GeneralCore.clearPostSession(context);

                AppLogger.error("POST_SESSION_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("POST_SESSION_ERROR");

            }

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {

                if (response.isSuccessful()) {

                    // Storage is cleared on every path, and the raw body string is saved only on a
                    // 2xx response.
                    GeneralCore.clearPostSession(context);
                    GeneralCore.savePostSession(context, response.body());
                    AppLogger.error("POST_SESSION_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("POST_SESSION_SUCCESS");

                } else {

                    GeneralCore.clearPostSession(context);
                    AppLogger.error("POST_SESSION_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("POST_SESSION_FAIL");
                }

            }
        });

    }



    //////////////////////// APIS ///////////////////////////////////////////////////////////

    public void postTokenDownloadAuth(final String idDocument, final Context ctx, String typeUser) {
        // First step of the authorization-document flow: request a token from the gateway for the
        // given user type.
        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.tokenDownloadAuth(SERVER, ctx.getString(R.string.g_type), typeUser).enqueue(new Callback<PostTokenResponse>() {
            @Override
            public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.error("POST_TOKEN_AUTH_SUCCESS " + response.message());
                    // Token type and access token are joined with a space; the value is handed
                    // with idDocument to the file-download step, which then leads on to
                    // downloadAuthorization.
                    String authorization = response.body().getTokenType() + " " + response.body().getAccessToken();
                    Repository.invokeFileDownloadAuthorization(Repository.this, idDocument, ctx, authorization);
                } else {
                    // A refusal posts POST_TOKEN_AUTH_FAIL and a network failure posts
                    // POST_TOKEN_AUTH_ERROR, the same names the two-argument postToken uses.
                    Repository.getBus(Repository.this).post("POST_TOKEN_AUTH_FAIL");
                    AppLogger.error("POST_TOKEN_AUTH_FAIL " + response.message());
                }
            }

            @Override
            public void onFailure(Call<PostTokenResponse> call, Throwable t) {
                Repository.getBus(Repository.this).post("POST_TOKEN_AUTH_ERROR");
                AppLogger.error("POST_TOKEN_AUTH_ERROR " + t.getMessage());
            }
        });

    }

    public void potsEnviarOTP(Context ctx, OtpCredentialsRequest body, String ventana) {


        // ventana must be "validar_correo" or "validar_celuar" exactly; any other value sends the
        // request but posts no event.
        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Stored OTP data is cleared before a new code is requested, so a failed request leaves no
        // earlier OTP in storage.
        GeneralCore.clearOTP(ctx);


        // Sends the OTP credentials request with the stored token.
        webService.postOtpcredentials(SERVER, GeneralCore.getTRequest(ctx), body).enqueue(new Callback<PostOtpCredentialsResponse>() {
            @Override
            public void onResponse(Call<PostOtpCredentialsResponse> call, Response<PostOtpCredentialsResponse> response) {
                // Log de la respuesta completa
                AppLogger.info("Respuesta completa: %s", new Gson().toJson(response.body() != null ? response.body().getBody() : null));

                if (response.isSuccessful()) {  // Verifica si la respuesta fue exitosa
                    AppLogger.info("La respuesta fue exitosa.");

                    if (response.body() != null) {
                        AppLogger.info("response.body() no es nulo.");

                        if (response.body().getBody() != null) {
                            AppLogger.info("response.body().getBody() no es nulo.");

                           PostOtpCredentialsResponse.Body otpCredentialsResponse = response.body().getBody();

                            PostOtpCredentialsResponse.Result result = otpCredentialsResponse.getResult();


                            // The whole response body is stored as OTP data before the
                            // screen-specific event is posted.
                            GeneralCore.saveOTP(ctx, otpCredentialsResponse);

                            // The correo screen gets POTS_OTP_CRENTIALS_SUCCESS and the celuar
                            // screen POTS_OTP_CRENTIALS_CELULAR_SUCCESS, with names spelled as
                            // written.
                            if (ventana.equals("validar_correo")) {
                                Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_SUCCESS");
                                AppLogger.info("ingreso a validar_correo", result.getIdOtpCode());

                            } else if (ventana.equals("validar_celuar")) {
                                AppLogger.info("ingreso a validar_celuar", result.getIdOtpCode());

                                Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_CELULAR_SUCCESS");
                            }


                            // Loguea los datos OTP guardados
                            AppLogger.info("Datos OTP guardados en preferencias: %s", result.getIdOtpCode());

                        } else {
                            AppLogger.error("response.body().getBody() es nulo.");
                        }
                    } else {
                        AppLogger.error("response.body() es nulo.");
                    }
                    // The header is checked even after a successful body, so one response can post
                    // a success event followed by an attempts-limit event.
                    if (response.body() != null && response.body().getMsgRsHdr() != null && response.body().getMsgRsHdr().getError() != null){
                        String statusDesc = response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc();

                        // Verificación del texto en el statusDesc si se detecta intentos.
                        if (ventana.equals("validar_correo")){
                            // A description containing "de intentos alcanzado." posts
                            // "POTS_OTP_CRENTIALS_ERROR_INTENTOS " with a trailing space for the
                            // correo screen.
                            if (statusDesc.contains("de intentos alcanzado.")) {
                                AppLogger.error("Error en la respuesta: %s", statusDesc);

                                Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_ERROR_INTENTOS ");
                                AppLogger.info("ingreso a validar_correo","");

                            }
                        }
                       else if (ventana.equals("validar_celuar"))
                       {
                           // The celuar screen gets POTS_OTP_CRENTIALS_ERROR_INTENTOS_CELULAR,
                           // with no trailing space.
                           if (statusDesc.contains("de intentos alcanzado.") )
                       {
                           AppLogger.error("Error en la respuesta: %s", statusDesc);
                           AppLogger.info("validar_celuar","");

                           Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_ERROR_INTENTOS_CELULAR");

                       }
                     }
                    }
                } else {
                    // A non-2xx status is only logged; no event is posted for either screen.
                    try {
                        // Leer el cuerpo del error si es necesario
                        String errorBody = response.errorBody() != null ? response.errorBody().string() : "Sin cuerpo de error";
                        AppLogger.error("Respuesta no exitosa. C\u00f3digo: %d, Cuerpo de error: %s", response.code(), errorBody);
                    } catch (IOException e) {
                        AppLogger.exception(e, "Error al leer el cuerpo de error de la respuesta.");
                    }


                }
            }

            @Override
            public void onFailure(Call<PostOtpCredentialsResponse> call, Throwable t) {
                // Log si la solicitud falla
                AppLogger.exception(t, "Fallo en la solicitud: %s", t.getMessage());

                // Network failures post the screen's FAIL event, and no event is posted for other
                // ventana values.
                if (ventana.equals("validar_correo")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_FAIL");
                    AppLogger.info("ingreso a validar_correo","");

                } else if (ventana.equals("validar_celuar")) {
                    AppLogger.info("validar_celuar","");

                    Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_CELULAR_FAIL");
                }
                call.cancel();
            }

        });
    }

    public void potsOTPVerify(Context ctx, PostOtpVerifyRequests body, String ventana) {

        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Stored OTP data is cleared before verifying, whatever the outcome.
        GeneralCore.clearOTP(ctx);


        // Sends the verification request with the stored token.
        webService.postOtpVerify(SERVER, GeneralCore.getTRequest(ctx), body).enqueue(new Callback<PostOtpVerifyResponse>() {
            @Override
            public void onResponse(Call<PostOtpVerifyResponse> call, Response<PostOtpVerifyResponse> response) {
                // Log de la respuesta completa
                AppLogger.info("Respuesta completa: %s", new Gson().toJson(response.body() != null ? response.body().getBody() : null));

                if (response.isSuccessful()) {  // Verifica si la respuesta fue exitosa
                    AppLogger.info("La respuesta fue exitosa.");

                    if (response.body() != null) {
                        AppLogger.info("response.body() no es nulo.");

                        if (response.body().getBody() != null) {
                            AppLogger.info("response.body().getBody() no es nulo.");


                            PostOtpVerifyResponse.Result otpVerifyResponse = response.body().getBody().getResult();

                            // Any inner body counts as verified; the result inside it is only
                            // logged.
                            if (ventana.equals("validar_correo")) {
                                Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_SUCCESS");
                            } else if (ventana.equals("validar_celuar")) {
                                Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_CELULAR_SUCCESS");
                            }

                            AppLogger.info("Datos OTP guardados en preferencias: %s", otpVerifyResponse);

                        } else {
                            AppLogger.error("response.body().getBody() es nulo.");
                        }
                    } else {
                        AppLogger.error("response.body() es nulo.");
                    }
                    // As in potsEnviarOTP, the header is checked even after a success event was
                    // posted.
                    if (response.body() != null && response.body().getMsgRsHdr() != null && response.body().getMsgRsHdr().getError() != null){
                        String statusDesc = response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc();

                        // Verificación del texto en el statusDesc si el token expiró.
                       if (statusDesc.contains("El token expir\u00f3.")) {
                            // An expired-token description posts "POTS_OTP_VERIFY_ERROR_EXPIRO "
                            // with a trailing space for correo and
                            // POTS_OTP_VERIFY_CELULAR_ERROR_EXPIRO without one for celuar.
                            AppLogger.error("Error en la respuesta: %s", statusDesc);

                           if (ventana.equals("validar_correo")) {
                                Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_ERROR_EXPIRO ");
                            } else if (ventana.equals("validar_celuar")) {
                               Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_CELULAR_ERROR_EXPIRO");
                            }
                       }
                    }
                } else {
                    // Non-2xx responses are only logged for the two known screens; no event is
                    // posted.
                    try {
                        // Leer el cuerpo del error si es necesario
                        if (ventana.equals("validar_correo")) {
                            String errorBody = response.errorBody() != null ? response.errorBody().string() : "Sin cuerpo de error";
                            AppLogger.error("Respuesta no exitosa. C\u00f3digo: %d, Cuerpo de error: %s", response.code(), errorBody);
                        } else if (ventana.equals("validar_celuar")) {
                            String errorBody = response.errorBody() != null ? response.errorBody().string() : "Sin cuerpo de error";
                            AppLogger.error("Respuesta no exitosa. C\u00f3digo: %d, Cuerpo de error: %s", response.code(), errorBody);
                        }

                    } catch (IOException e) {
                        AppLogger.exception(e, "Error al leer el cuerpo de error de la respuesta.");
                    }


                }
            }

            @Override
            public void onFailure(Call<PostOtpVerifyResponse> call, Throwable t) {
                // Log si la solicitud falla
                AppLogger.exception(t, "Fallo en la solicitud: %s", t.getMessage());

                // Network failures post POTS_OTP_VERIFY_FAIL or POTS_OTP_VERIFY_CELULAR_FAIL
                // depending on ventana.
                if (ventana.equals("validar_correo")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_FAIL");
                } else if (ventana.equals("validar_celuar")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_CELULAR_FAIL");
                }

                call.cancel();
            }

        });


    }


    public void putUpdateAssistance(UpdateAssistanceRequest body, final Context ctx) {
        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; no token is
        // sent.
        String SERVER = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
        webService.putUpdateAssistance(body, SERVER).enqueue(new Callback<UpdateAssistanceResponse>() {
            @Override
            public void onResponse(Call<UpdateAssistanceResponse> call, Response<UpdateAssistanceResponse> response) {

                // A missing body clears the stored update and posts INSURANCE_AUTOS_UPDATE_FAIL; a
                // body without a header posts nothing.
                if (response.body() == null) {
                    GeneralCore.clearUpdateAssistance(ctx);
                    AppLogger.error("INSURANCE_AUTOS_UPDATE_FAIL" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_FAIL");
                } else if (response.body().header != null) {

                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            Boolean flagError = true;
                            // Only an xMessage of "OK" exactly saves the response and posts
                            // success; any other message clears storage and posts _FAIL.
                            if (response.body().header.xMessage != null && response.body().header.xMessage.equals("OK")) {
                                GeneralCore.saveUpdateAssistance(ctx, response.body());
                                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_SUCCESS");
                                flagError = false;
                            }

                            if (flagError) {
                                GeneralCore.clearUpdateAssistance(ctx);
                                AppLogger.error("INSURANCE_AUTOS_UPDATE_FAIL" + response.toString());
                                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_FAIL");
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<UpdateAssistanceResponse> call, Throwable t) {
                GeneralCore.clearUpdateAssistance(ctx);
                AppLogger.error("INSURANCE_AUTOS_UPDATE_ERROR" + t.getMessage());
                // Network failures clear the stored update and post INSURANCE_AUTOS_UPDATE_ERROR.
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_ERROR");

            }
        });
    }


    ///////////////////////////////////////// PUSH NOTIFICATIONS ///////////////////////////////////

    public void registerDevicePushNotifications(PushNotificationsRequest body, Context context) {
        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Sends the encrypted signature from getIDFromSalt and the token with the device
        // registration.
        webService.registerDevicePushNotifications(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), SERVER, body).enqueue(new Callback<PushNotificationsResponse>() {
            @Override
            public void onResponse(Call<PushNotificationsResponse> call, Response<PushNotificationsResponse> response) {
                // Any 2xx status is a success; the body is only logged.
                if (response.isSuccessful()) {
                    AppLogger.error("DEVICE_REGISTER_PUSH_SUCCESS" + String.valueOf(response.body()));
                    Repository.getBus(Repository.this).post("DEVICE_REGISTER_PUSH_SUCCESS");
                } else {
                    AppLogger.error("DEVICE_REGISTER_PUSH_FAIL" + response.message());
                    Repository.getBus(Repository.this).post("DEVICE_REGISTER_PUSH_FAIL");
                }
            }

            @Override
            public void onFailure(Call<PushNotificationsResponse> call, Throwable t) {
                AppLogger.error("DEVICE_REGISTER_PUSH_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("DEVICE_REGISTER_PUSH_ERROR");
            }
        });

    }

    public void swapPreferences(SharedPreferences preferences) {
        // Only calls made after the swap read the new preferences; calls already enqueued keep the
        // host they read at start.
        this.preferences = preferences;
    }


    public void updateNotifications(UpdateNotificationsRequest body, final Context ctx) {
        gson.toJson(body);

        // Host comes from the preference, falling back to SERVIDOR_CERTIFICADO_PMMS; no token is
        // sent.
        String SERVER = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
        webService.updateNotifications(SERVER, body).enqueue(new Callback<UpdateNotificationsResponse>() {
            @Override
            public void onResponse(Call<UpdateNotificationsResponse> call, Response<UpdateNotificationsResponse> response) {
                // Success needs a 2xx status and a header xCode of "200" exactly.
                if (response.isSuccessful() && (response.body() != null) && (response.body().getHeader() != null) && (response.body().getHeader().getxCode().equals("200"))) {
                    AppLogger.error("UPDATE_NOTIFICATIONS_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_SUCCESS");
                    // The flag is stored right after the success post, in the same callback.
                    GeneralCore.saveLlamadoGetNotifications(ctx, true);


                } else {
                    AppLogger.error("UPDATE_NOTIFICATIONS_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<UpdateNotificationsResponse> call, Throwable t) {
                AppLogger.error("UPDATE_NOTIFICATIONS_ERROR " + t.getMessage());
                // Network failures post UPDATE_NOTIFICATIONS_ERROR, while refusals post _FAIL.
                Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_ERROR");
            }
        });

    }



}
