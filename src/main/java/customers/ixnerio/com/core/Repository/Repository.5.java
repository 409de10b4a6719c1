package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import com.google.gson.Gson;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.LogInData;
import customers.ixnerio.com.core.Repository.Room.Entity.Login.ResponseLogIn;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.Contrato;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.Grupo;
import customers.ixnerio.com.core.Repository.Room.Entity.NewRegistration.userValidationResponse;
import customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Requests.Otp.RegistarUserRequest;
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
import customers.ixnerio.com.core.Repository.Room.Entity.certificates.Certificates;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FileUtil;
import customers.ixnerio.com.core.util.GeneralCore;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

/**
 * Runs Retrofit calls through webService and reports each outcome by posting a plain string on the
 * bus from getBus. Listeners compare these strings literally, so spelling and trailing spaces are
 * part of the contract. Result parsing that touches the body runs on the executor from
 * getExecutor.
 */
public class Repository {

    private WebService webService;
    private Executor executor;
    private SharedPreferences preferences;

    public void getUrlPoliza(String urlPoliza,Context context) {
        // "{urlPolicy}" is replaced with urlPoliza as given, with no URL encoding. "abc" gives
        // ".../documents/abc?processType=HTTP&documentType=application/pdf".
        String url = "https://"+ Connections.newInstance().getSERVIDOR_API_GATEWAY()+"/documentManagement/documentsMobileAPI/v1/documents/"+"{urlPolicy}" + "?processType=HTTP&documentType=application/pdf";

        AppLogger.e("getUrlPoliza: ", urlPoliza );
        String path = url.replace("{urlPolicy}", urlPoliza);

        webService.getUrlPoliza(GeneralCore.getFirmaFromSalt(context),GeneralCore.getTRequest(context),path).enqueue(new Callback<GetUrlPolizaSoatResponse>() {
            @Override
            public void onResponse(Call<GetUrlPolizaSoatResponse> call, Response<GetUrlPolizaSoatResponse> response) {
                // Every link of the chain can be null. Success requires a non-null document URL.
                if (response.isSuccessful() && response.body() != null && response.body().getBody() != null && response.body().getBody().getDocument() != null && response.body().getBody().getDocument().getUrl() != null) {
                    AppLogger.e(response.body().getBody().getDocument().getUrl());
                    // The old URL is cleared and the new one saved before the event. Listeners
                    // reading the stored URL on GET_URL_POLIZA_SUCCESS see the new value.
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

    /**
     * Clears stored customer data before the request, so earlier data is gone whatever the
     * outcome.
     */
    public void getUserValidation(String tipoIdentificacion, Context context){
        AppLogger.e("getCustomerData: ", tipoIdentificacion);
        GeneralCore.clearCustomerData(context);
        String servidor_certificado = ConstantListCore.SERVIDOR_API_GATEWAY;

        preferences.getString("SERVIDOR_CERTIFICADO", servidor_certificado);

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
                                    LocalDate today = LocalDate.now();
                                    boolean hasValidContract = false;
                                    for (Grupo grupo : response.body().getBody().getGrupo()) {
                                        for (Contrato contrato : grupo.getContratosAsociados().getContrato()) {
                                            // LocalDate.parse accepts only ISO dates such as
                                            // yyyy-MM-dd. Any other format throws
                                            // DateTimeParseException inside this executor task,
                                            // and then no event is posted.
                                            LocalDate endDate = LocalDate.parse(contrato.getVigenciaContrato().getFechaFinal());
                                            Boolean contratoValido = false;

                                            // A contract is expired only when today is strictly
                                            // after its end date. An end date equal to today still
                                            // counts as valid.
                                            if (!today.isBefore(endDate) && !today.equals(endDate)) {
                                                System.out.println("Contrato vencido: " + contrato.toString());
                                            } else {
                                                System.out.println("Contrato válido: " + contrato.toString());
                                                hasValidContract = true;
                                                contratoValido = true;
                                            }

                                            // One event is posted per contract, in contract order.
                                            // A single validation can therefore deliver several
                                            // SUCCESS and GETOTP_ERROR events to listeners.
                                            if (contratoValido) {
                                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_SUCCESS");
                                            } else {
                                                Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_GETOTP_ERROR");
                                            }
                                        }
                                    }
                                    // With at least one valid contract it returns quietly.
                                    // Otherwise it only logs, and the per-contract events above
                                    // are all that was posted.
                                    if (hasValidContract) {
                                        return;
                                    }
                                }

                                AppLogger.e("REGISTRY_CUSTOMER_DATA_ERROR" + response.message());
                            }
                        });
                    }else{
                        AppLogger.e("REGISTRY_CUSTOMER_DATA_FAIL" + response.toString());
                        Repository.getBus(Repository.this).post("REGISTRY_CUSTOMER_DATA_FAIL");
                    }
                }else{
                    // Only these codes post an event. Any other non-2xx code posts nothing.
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

            }
        });
    }

    /**
     * Reports whether the phone number is already registered, from the first result only. Null
     * bodies and empty result lists post no event.
     */
    public void getvalidateCelular(Context context, String celular) {
        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        // Realiza la solicitud Retrofit
        webService.getvalidateCeular(url, GeneralCore.getTRequest(context), celular)
                .enqueue(new Callback<ValidateEmailResponse>() {
                    @Override
                    public void onFailure(Call<ValidateEmailResponse> call, Throwable t) {
                        Repository.getBus(Repository.this).post("GET_VAIDATE_CELULAR_FAIL");
                        AppLogger.e("GET_VAIDATE_CELULAR_FAIL " + call);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ValidateEmailResponse> call, Response<ValidateEmailResponse> response) {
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

                                // Results after the first are ignored.
                                if (results.get(0).isExists()) {
                                    AppLogger.d("El celular existe en el sistema.");
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_CELULAR_SUCCESS");
                                    AppLogger.e("GET_VAIDATE_CELULAR_SUCCESS " + call);
                                } else {
                                    AppLogger.d("El celuar no existe en el sistema.");
                                    // The event name ends with a space. Listeners must match
                                    // "GET_VAIDATE_CELULAR_SUCCESS_FALSE " exactly.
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

    /**
     * Same flow as getvalidateCelular for an email address, with the EMAIL event names.
     */
    public void getvalidateEmail(Context context, String email) {
        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        webService.getvalidateEmail(url, GeneralCore.getTRequest(context), email)
                .enqueue(new Callback<ValidateEmailResponse>() {
                    @Override
                    public void onFailure(Call<ValidateEmailResponse> call, Throwable t) {
                        Repository.getBus(Repository.this).post("GET_VAIDATE_EMAIL_FAIL");
                        AppLogger.e("GET_VAIDATE_EMAIL_FAIL " + call);
                        call.cancel();
                    }

                    @Override
                    public void onResponse(Call<ValidateEmailResponse> call, Response<ValidateEmailResponse> response) {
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

                                if (results.get(0).isExists()) {
                                    AppLogger.d("El correo existe en el sistema.");
                                    Repository.getBus(Repository.this).post("GET_VAIDATE_EMAIL_SUCCESS");
                                    AppLogger.e("GET_VAIDATE_EMAIL_SUCCESS " + call);
                                } else {
                                    AppLogger.d("El correo no existe en el sistema.");
                                    // The event name ends with a space, like the phone-number
                                    // variant.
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
    /**
     * Inserts on the executor field. No event is posted when the insert finishes.
     */
    public void insertCertificates(List<Certificates> certificates) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Repository.getIxneRioDao(Repository.this).insertCertificate(certificates);
            }
        });
    }
    /**
     * Fetches document types and stores the filtered list with a leading label entry. It posts
     * GET_LIST_DOCUMENT_SUCCESS only when at least one type survives the filter.
     */
    public void listDocumentType(Context context) {

        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        webService.listDocumentType(url, GeneralCore.getTRequest(context))
                .enqueue(new Callback<DocumentTypeResponse>() {
                    @Override
                    public void onResponse(Call<DocumentTypeResponse> call, Response<DocumentTypeResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getBody() != null) {

                            Repository.getExecutor(Repository.this).execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<Results> list = new ArrayList<>();
                                    // The stored list is cleared before parsing. Any FAIL outcome
                                    // on this path leaves it empty rather than holding an earlier
                                    // list.
                                    GeneralCore.clearListDocument(context);

                                    // Revisamos que las listas esten correctas
                                    if (response.body().getBody().getLists() != null) {
                                        boolean containsLists = false;

                                        // Recorremos cada ITEM de ListData
                                        for (ListData listData : response.body().getBody().getLists()) {
                                            if (listData.getListResults() != null) {
                                                // Recorremos cada item de ListResults
                                                for (Results listResult : listData.getListResults()) {
                                                    // These keys are never stored, whatever list they
                                                    // appear in.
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
                                                // The flag is recomputed after every ListData that
                                                // has results, but the list grows across all of
                                                // them. Once any key has been kept, it stays true
                                                // even if later ListData add nothing.
                                                containsLists = !list.isEmpty();
                                            }
                                        }

                                        if (containsLists) {

                                            // Agregamos un primer item
                                            Results results = new Results();
                                            // The "-99" entry is added at index 0 only when at
                                            // least one real type was kept. The saved list
                                            // therefore always starts with this label.
                                            results.setKey("-99");
                                            results.setValue("Tipo de documento");
                                            list.add(0, results);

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
     * Clears the stored OTP before sending. PATCH_USER_SUCCESS is posted both for a confirmed
     * update and for the terms-and-conditions error below.
     */
    public void patchUser(Context context, RegistarUserRequest user) {

        // Obtiene la URL del servidor
        String url = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Realiza la solicitud Retrofit
        GeneralCore.clearOTP(context);
        webService.patchUser(url, GeneralCore.getTRequest(context), user)
                .enqueue(new Callback<UpdateUserResponse>() {
                    @Override
                    public void onResponse(Call<UpdateUserResponse> call, Response<UpdateUserResponse> response) {
                        // Non-2xx responses post no event here.
                        if (response.isSuccessful()) {
                            UpdateUserResponse responseBody = response.body();

                            // Verifica si el servicio dio el error de terminos y condiciones
                            if (responseBody == null ||
                                    responseBody.getBody() == null) {
                                if (responseBody.getMsgRsHdr()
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
                                    // the terms-and-conditions message, the update is reported as
                                    // PATCH_USER_SUCCESS.
                                    AppLogger.d("PATCH_USER_FAIL_TERMINOS_CONDICIONES.");
                                    Repository.getBus(Repository.this).post("PATCH_USER_SUCCESS");
                                    AppLogger.e("PATCH_USER_SUCCESS " + call);
                                } else {
                                    AppLogger.d("fallo el actualizar");
                                    // Every other missing-body case posts the same event as a
                                    // transport failure, so listeners cannot tell them apart.
                                    Repository.getBus(Repository.this).post("POST_CREATE_NEW_USER_FAIL");
                                }
                                return;
                            }

                            Repository.getExecutor(Repository.this).execute(() -> {
                                List<customers.ixnerio.com.core.Repository.Room.Entity.Registry.NewRegistry.Response.RegistryUser.Result> results = responseBody.getBody().getResult();

                                // An empty or missing result list posts no event, so listeners
                                // wait without an answer.
                                if (results == null || results.isEmpty()) {
                                    return;
                                }

                                if (results.get(0).isUpdate()) {
                                    AppLogger.d("se actualizar");
                                    Repository.getBus(Repository.this).post("PATCH_USER_SUCCESS");
                                    AppLogger.e("PATCH_USER_SUCCESS " + call);
                                } else {
                                    AppLogger.d("Error el actualizar");
                                    // The event name ends with a space.
                                    Repository.getBus(Repository.this).post("PATCH_USER_ERROR ");
                                    AppLogger.e("PATCH_USER_ERROR  " + call);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateUserResponse> call, Throwable t) {
                        AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                        Repository.getBus(Repository.this).post("POST_CREATE_NEW_USER_FAIL");
                        call.cancel();
                    }
                });
    }
    /**
     * The request is sent with a Basic authorization header built by okhttp's Credentials.basic.
     */
    public void postAuthentication(LogInData body) {

        // The server comes from the SERVIDOR_CERTIFICADO preference, falling back to
        // SERVIDOR_CERTIFICADO_PMMS when unset.
        webService.postAuthentication(Credentials.basic("YOUR_USERNAME", "YOUR_PASSWORD"), body, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<ResponseLogIn>() {
            @Override
            public void onResponse(Call<ResponseLogIn> call, Response<ResponseLogIn> response) {
                // The outcome depends only on the body, not on isSuccessful. A body without
                // numeroIdentificacion is POST_AUTH_FAIL whatever estado holds.
                if (response.body() != null &&  response.body().numeroIdentificacion != null) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            // estado 0 logs in, 1 means locked, and 5 posts nothing. Any other
                            // value is POST_AUTH_FAIL.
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
                Repository.getBus(Repository.this).post("POST_AUTH_ERROR");
            }
        });

    }
    /**
     * Sends one multipart upload per Uri, each with its own Base64 metadata part. Index 0 is
     * always treated as the medical order and renamed with numOrder. The others keep their own
     * names.
     */
    public void postAuthorizationFiles(List<Uri> fileUri, Context context, RequestBody ecmRoot, String numOrder) throws UnsupportedEncodingException {
        // Every upload goes to the fixed PMMS constant, not to the preference used at login.
        String serverSocket = ConstantListCore.SERVIDOR_CERTIFICADO_PMMS;

        // An empty Uri list sends nothing and posts no event.
        for (int index = 0 ; index < fileUri.size(); index++){
            Uri fileUriIndex = fileUri.get(index);
            File file = new File(FileUtil.getPath(fileUriIndex, context));
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            String nameFile;
            String value;

            if (index == 0){
                // The extension is the last dot-separated segment. numOrder "123" and file
                // "scan.v2.pdf" give "Orden Medica-123.pdf". A name without a dot yields the whole
                // name as extension.
                nameFile = "Orden Medica-" + numOrder + "." + file.getName().split("\\.")[file.getName().split("\\.").length - 1];
                value = "Orden Medica";
            }else {
                nameFile = file.getName();
                // Non-first names need at least one dot. With no dot the split has length 1, so
                // index -2 throws. With "scan.v2.pdf" the value is "v2".
                value = file.getName().split("\\.")[file.getName().split("\\.").length - 2];
                // Accents are stripped only from nameFile, which becomes dcTitle. NFD splits
                // "página.png" into base letters plus combining marks, and removing the marks
                // gives "pagina.png". The form-data value keeps the raw name.
                nameFile = Normalizer.normalize(nameFile, Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
                if (file.getName().contains(".jpg") || file.getName().contains(".png") ||
                        file.getName().contains(".jpeg")) {
                    // Only the ".jpg" text is removed, so "foto.jpg" becomes value "foto".
                    value = file.getName().replace(".jpg", "");
                }
            }

            MultipartBody.Part body = MultipartBody.Part
                    .createFormData("file", value, requestFile);

            // The anonymous callback can only capture an effectively final copy of the loop index.
            int finalIndex = index;

            BodyFilesRequest bodyFileRequest = new BodyFilesRequest();
            bodyFileRequest.encode = false;
            bodyFileRequest.channel = "crm";

            BodyCanonicoAthento bodyCanonicoAthento = new BodyCanonicoAthento();
            CanonicoAthentoParams canonicoAthentoParams = new CanonicoAthentoParams();
            // The metadata type is the same last dot segment used as the extension.
            canonicoAthentoParams.type = file.getName().split("\\.")[file.getName().split("\\.").length - 1];

            ParamsProperties paramsProperties = new ParamsProperties();
            // Locale.US keeps digits ASCII. The timestamp is the device clock in its default time
            // zone, taken once per file.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date mdate = new Date();
            paramsProperties.canonicoInicioVigencia = simpleDateFormat.format(mdate);
            paramsProperties.dcTitle = nameFile;
            canonicoAthentoParams.properties = paramsProperties;
            canonicoAthentoParams.audit = context.getString(R.string.authorizations_upload_string);
            bodyCanonicoAthento.params = canonicoAthentoParams;
            bodyCanonicoAthento.crmChannel = "autorizaciones";

            bodyFileRequest.canonicoAthento = bodyCanonicoAthento;

            // The metadata is Gson JSON, Base64-encoded and sent as a text/plain part next to the
            // file part.
            String orderStringBase64 = GeneralCore.stringToBase64(new Gson().toJson(bodyFileRequest));
            RequestBody jsonGraphBeatCommands = RequestBody.create(MediaType.parse("text/plain"), orderStringBase64);

            boolean[] error = {false};
            webService.postAuthorizationFiles(ecmRoot, jsonGraphBeatCommands ,body, serverSocket).enqueue(new Callback<FilesResponse>() {
                @Override
                public void onResponse(Call<FilesResponse> call, Response<FilesResponse> response) {
                    // Each upload is judged by its body, not its HTTP code. A response without a
                    // body is a failure even on a 2xx status.
                    if (response.body() == null || response.body().getBody() == null) {
                        error[0] = true;
                        AppLogger.e("POST_AUTHORIZATIONFILES_FAIL " + response.message());
                        Repository.getBus(Repository.this).post("POST_AUTHORIZATIONFILES_FAIL");
                        return;
                    }
                    AppLogger.e("POST_AUTHORIZATIONFILES_SUCCESS " + response.message());
                    // Only the callback for the last index posts success. Earlier files just log,
                    // and each failing file posts its own FAIL or ERROR event.
                    if (finalIndex == fileUri.size()-1){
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

            if (error[0]) {
                break;
            }
        }
    }
}
