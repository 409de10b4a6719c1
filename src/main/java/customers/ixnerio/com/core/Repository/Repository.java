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

/**
 * Wraps WebService calls and reports each result as a String event name posted on the Otto bus, so
 * subscribers depend on these exact names.
 */
public class Repository {

    private WebService webService;
    private IxneRioDao ixneRioDao;
    private Executor executor;
    private SharedPreferences preferences;
    private Bus bus;
    private Gson gson = new Gson();
    public boolean isConected = true;
    public String urlBase;
    private App_Component component;
    private Context ctx;
    private FirebaseAuth auth;

    public Repository(Bus bus, WebService webService, IxneRioDao ixneRioDao, Executor executor, SharedPreferences preferences) {
        this.webService = webService;
        this.ixneRioDao = ixneRioDao;
        this.executor = executor;
        this.preferences = preferences;
        this.bus = bus;
        urlBase = ConstantListCore.SERVIDOR_DEFAULT;
        // The bus must be non-null. This instance is registered on the same bus it posts results
        // to.
        bus.register(this);
    }

    /*Pide un token al API Gateway y lo guarda como cabecera de autorizacion*/
    public void postToken(Context context, String trequest) {
        // This overload uses the fixed gateway constant rather than the Connections server used by
        // the other calls.
        webService.tokenDownloadAuth(ConstantListCore.SERVIDOR_API_GATEWAY,
                        context.getString(R.string.g_type),trequest)
                .enqueue(new Callback<PostTokenResponse>() {

                    @Override
                    public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            AppLogger.e("POST_TOKEN_AUTH_SUCCESS " + response.message());
                            // The header value is the token type and the token joined by one
                            // space. For example, "Bearer" and "abc123" give "Bearer abc123".
                            String token = response.body().getTokenType() + " " + response.body().getAccessToken();
                            saveAuthorizationHeader(context, token);
                        } else {
                            // A rejected response and a network error post different events, so
                            // subscribers need both names.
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

        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The stored token is blanked before the request, so a previous value is not reused while
        // this call is in flight. Every failure path blanks it again.
        GeneralCore.saveTRequest(context, "");
        webService.postToken(trequest
                        , servidorApiGateway, context.getString(R.string.g_type),
                        context.getString(R.string.u_token))
                .enqueue(new Callback<PostTokenResponse>() {

                    @Override
                    public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {

                        // A success without an access token is treated as a failure. Unlike the
                        // other overload, only the bare access token is stored, without its type.
                        if (response.isSuccessful() && response.body() != null
                                && response.body().getAccessToken() != null) {
                            GeneralCore.saveTRequest(context, response.body().getAccessToken());
                            // finishCall runs only on success. Failures reach the caller solely as
                            // its own event name posted on the bus.
                            tokenOAuth2Interface.finishCall();

                        } else {
                            AppLogger.e(evento + " TOKEN " + response.message());
                            GeneralCore.saveTRequest(context, "");
                            bus.post(evento);
                        }
                    }

                    @Override
                    public void onFailure(Call<PostTokenResponse> call, Throwable t) {
                        AppLogger.e(evento + " TOKEN " + t.getMessage());
                        GeneralCore.saveTRequest(context, "");
                        bus.post(evento);
                    }
                });
    }

    /*Copia un archivo de filesDir a la carpeta destino; devuelve null si no se pudo crear la carpeta*/
    private File exportFile(Context context, File fileSRC, File fileDESTDir, String fileDESTName) throws IOException {
        boolean success;

        if (!fileDESTDir.exists()) {

            // mkdir creates only the last path segment, so a missing parent makes this fail and
            // the method returns null.
            success = fileDESTDir.mkdir();

            if (!success) {
                return null;
            }
        }

        // An existing file with this name is truncated and replaced.
        File fileDEST = new File(fileDESTDir.getPath() + File.separator + fileDESTName);

        FileChannel src = null;
        FileChannel dst = null;

        try {
            String root = context.getFilesDir().getAbsolutePath();
            // fileSRC is the bare name "temporal", so joining it to filesDir reaches the same file
            // that openFileOutput wrote. An absolute source path would also be prefixed with
            // filesDir.
            src = new FileInputStream(root + File.separator + fileSRC).getChannel();
            dst = new FileOutputStream(fileDEST).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            // Copies the whole source starting at position 0. Both channels are closed even if the
            // copy throws.
            src.transferTo(0, src.size(), dst);
        } finally {
            if (src != null) {
                src.close(); //Always free!
            }
            if (dst != null) {
                dst.close(); //limpiar
            }
        }
        return fileDEST;
    }

    private void fileDownloadAuthorization(String token, Context context, String authorizationId) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.fileDownloadAuth(servidorApiGateway, token, authorizationId)
                .enqueue(new Callback<DownloadAuthorizationResponse>() {
                    @Override
                    public void onResponse(Call<DownloadAuthorizationResponse> call, Response<DownloadAuthorizationResponse> response) {
                        // Only the first result's URL is used.
                        if (response.isSuccessful() && response.body() != null && response.body().getBody().getResult() != null) {
                            AppLogger.e("GET_FILE_AUTH_SUCCESS " + response.message());
                            String url = response.body().getBody().getResult().get(0).geturl();
                            downloadAuthorization(url, context);
                        } else {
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

    private boolean salvarDocumentoAuthorizacion(Context context, ResponseBody body) {
        try {
            FileOutputStream fosTemporal = context.openFileOutput("temporal", Context.MODE_PRIVATE);
            fosTemporal.write(body.bytes());
            File fileToExportTemporal = new File("temporal");
            // No separator is added between filesDir and the folder constant, so the resulting
            // path depends on how that constant begins.
            String folderPath = context.getFilesDir() + ConstantListCore.HEALTH_AXA_FOLDER;

            File fileToExportDir = new File(folderPath);
            if (!fileToExportDir.exists()) {
                // mkdirs creates any missing parents. exportFile only calls mkdir, which cannot.
                fileToExportDir.mkdirs();
            }

            // With a fixed name, each download replaces the previous authorization PDF.
            String fileDESTName = "Authorizacion.pdf";
            File fileToExport = exportFile(context, fileToExportTemporal, new File(folderPath), fileDESTName);

            // The stream closes only after the copy. FileOutputStream writes go straight to the
            // file, so exportFile already sees every byte.
            fosTemporal.close();

            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            // The authority must match the FileProvider declared in the manifest, and the folder
            // must be one of its shared paths. Otherwise getUriForFile throws and the method
            // returns false.
            Uri pdfURI = FileProvider.getUriForFile(context,
                    "com.ixnerio.customers.provider",
                    fileToExport);
            // The viewer is chosen by the server's Content-Type. A body without one throws here,
            // and the method returns false without opening anything.
            String type = body.contentType().toString();
            // The viewer app gets access to the content URI only through these grants.
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Needed because the context may not be an Activity, and starting an activity from
            // another context requires a new task.
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pdfIntent.setDataAndType(pdfURI, type);
            context.startActivity(pdfIntent);


            return true;

        } catch (Exception e) {
            AppLogger.e(e.toString());
            return false;
        }
    }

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

            // The file is named after codigo, so downloading the same code again overwrites its
            // PDF.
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
            AppLogger.e(e.toString());
            return false;
        }
    }

    /**
     * Kept in its own preferences file "preferenciaToken", not in the injected preferences. apply
     * writes to disk asynchronously, but a read right after already sees the new value in memory.
     */
    private void saveAuthorizationHeader(Context context, String token) {
        SharedPreferences sharedPref = context.getSharedPreferences("preferenciaToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("authorizationHeader", token);
        editor.apply();
    }

    public void NotificationEmeil(Context context, NotificationRequests body) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.postNotification(servidorApiGateway, GeneralCore.getTRequest(context), "YOUR_APP_ID", body).enqueue(new retrofit2.Callback<NotificationEmeilResponse>() {
            @Override
            public void onResponse(Call<NotificationEmeilResponse> call, Response<NotificationEmeilResponse> response) {
                // A non-2xx response posts no event at all. The error-body branch runs only for a
                // successful response whose body or inner body is null. An empty result list is
                // logged and posts nothing either.
                if (response.isSuccessful()) {
                    NotificationEmeilResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        List<NotificationEmeilResponse.Result> results = responseBody.getBody().getResults();
                        if (results != null && !results.isEmpty()) {
                            NotificationEmeilResponse.Result result = results.get(0);
                            // The outcome event is posted from the executor's thread, not from the
                            // callback thread.
                            executor.execute(() -> {
                                // Only the first result is checked, and the status must equal
                                // "Delivered" exactly, case included.
                                if ("Delivered".equals(result.getStatusCode())) {
                                    AppLogger.i("Notificación de email entregada con éxito: %s", result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_EMEIL_SUCCESS");
                                } else {
                                    AppLogger.e("La notificación de email no fue entregada. Código: %s, Mensaje: %s", result.getStatusCode(), result.getStatusMessage());
                                    bus.post("POST_NOTIFICATION_EMEIL_ERROR");
                                }
                            });
                        } else {
                            AppLogger.e("La lista de resultados está vacía o es nula.");
                        }
                    } else {
                        try {
                            String errorMessage = response.errorBody() != null
                                    ? response.errorBody().string()
                                    : "Sin cuerpo de error";
                            AppLogger.e("Respuesta no exitosa. Código: %d, Cuerpo de error: %s", response.code(), errorMessage);
                            bus.post("POST_NOTIFICATION_EMEIL_ERROR");
                        } catch (IOException e) {
                            AppLogger.error(e, "Error al leer el cuerpo de error de la respuesta.");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NotificationEmeilResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                bus.post("POST_NOTIFICATION_EMEIL_FAIL");
                call.cancel();
            }
        });

    }

    public void NotificationSms(Context context, NotificationSmsRequests body) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();

        webService.postNotificationSms(servidorApiGateway, GeneralCore.getTRequest(context), "YOUR_APP_ID", body).enqueue(new retrofit2.Callback<NotificationEmeilResponse>() {
            @Override
            public void onResponse(Call<NotificationEmeilResponse> call, Response<NotificationEmeilResponse> response) {
                if (response.isSuccessful()) {
                    NotificationEmeilResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        List<NotificationEmeilResponse.Result> results = responseBody.getBody().getResults();
                        if (results != null && !results.isEmpty()) {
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
                bus.post("POST_NOTIFICATION_SMS_FAIL");
                call.cancel();
            }
        });
    }

    public void applicationsUser(Context context, ApplicationsUserRequest body) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Any stored OTP is cleared before the request is sent, whatever the result.
        GeneralCore.clearOTP(context);
        webService.registerNewApplications(servidorApiGateway, GeneralCore.getTRequest(context), body).enqueue(new retrofit2.Callback<RegisterNewUserResponse>() {
            @Override
            public void onResponse(Call<RegisterNewUserResponse> call, Response<RegisterNewUserResponse> response) {
                if (response.isSuccessful()) {
                    RegisterNewUserResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        executor.execute(() -> {
                            responseBody.getBody().getResult();
                            AppLogger.d("ingreso a application.");
                            bus.post("POST_APPLICATIOND_NEW_USER_SUCCESS");
                        });
                    }
                }
                // This event is posted for every outcome, failure included, so subscribers cannot
                // tell success from failure by it. When a body is present it is posted a second
                // time from the executor.
                AppLogger.d("ingreso a application.");
                bus.post("POST_APPLICATIOND_NEW_USER_SUCCESS");
            }

            @Override
            public void onFailure(Call<RegisterNewUserResponse> call, Throwable t) {
                AppLogger.error(t, "Fallo en la solicitud: %s", t.getMessage());
                AppLogger.d("ingreso a application.");
                bus.post("POST_APPLICATIOND_NEW_USER_SUCCESS");
                call.cancel();
            }
        });
    }

    public void createNewUser(Context context, RegistarUserRequest body) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Any stored OTP is cleared before the request is sent, whatever the result.
        GeneralCore.clearOTP(context);
        webService.registerNewUser(servidorApiGateway, GeneralCore.getTRequest(context), body).enqueue(new retrofit2.Callback<RegisterNewUserResponse>() {
            @Override
            public void onResponse(Call<RegisterNewUserResponse> call, Response<RegisterNewUserResponse> response) {
                if (response.isSuccessful()) {
                    RegisterNewUserResponse responseBody = response.body();
                    if (responseBody != null && responseBody.getBody() != null) {
                        executor.execute(() -> {
                            List<Result> result = responseBody.getBody().getResult();
                            // An empty or null result list posts no event. Only the first entry's
                            // iscreate decides between success and error.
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
                        // A successful response without a body still counts as success when the
                        // status description contains this text about the terms-and-conditions
                        // service. Every other bodiless response posts the fail event. The getter
                        // chain expects the header, error and status to be present.
                        if (responseBody != null && responseBody.getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Ocurrió un error intentando llamar el servicio de aplicación de términos y condiciones")) {
                            AppLogger.e("Respuesta de error", response.code(), responseBody.getMsgRsHdr().getError().getStatus().getStatusDesc());
                            AppLogger.d("POST_CREATE_NEW_USER_SUCCESS.");
                            bus.post("POST_CREATE_NEW_USER_SUCCESS");
                        } else {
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
                bus.post("POST_CREATE_NEW_USER_FAIL");
                call.cancel();
            }
        });
    }

    public void deleteNotification(String notificacionID, Context context) {
        String servidorApiGateway = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The argument order differs from the other calls here: token first, then server.
        webService.deleteNotification(GeneralCore.getTRequest(context), servidorApiGateway, notificacionID)
                .enqueue(new Callback<DeleteNotificationResponse>() {
                    @Override
                    public void onResponse(Call<DeleteNotificationResponse> call, Response<DeleteNotificationResponse> response) {
                        // A successful response with a null body or inner body is reported as a
                        // fail, not as an error.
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
}
