package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Api.WebService;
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
import customers.ixnerio.com.core.Repository.Room.Entity.Token.PostTokenResponse;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;
import java.io.IOException;

import logger.AppLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the webService calls and reports every outcome as a plain string event posted on the bus
 * from getBus, so listeners must compare these strings exactly. The preferences field stays null
 * until swapPreferences is called.
 */
public class Repository {

    //////////////////////// APIS ///////////////////////////////////////////////////////////
    private WebService webService;
    private SharedPreferences preferences;

    public void postTokenDownloadAuth(final String idDocument, final Context ctx, String typeUser) {
        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        webService.tokenDownloadAuth(SERVER, ctx.getString(R.string.g_type), typeUser).enqueue(new Callback<PostTokenResponse>() {
            @Override
            public void onResponse(Call<PostTokenResponse> call, Response<PostTokenResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    AppLogger.error("POST_TOKEN_AUTH_SUCCESS " + response.message());
                    // Builds the header value as type, a space, then token, for example "Bearer"
                    // and "abc" give "Bearer abc".
                    String authorization = response.body().getTokenType() + " " + response.body().getAccessToken();
                    Repository.invokeFileDownloadAuthorization(Repository.this, idDocument, ctx, authorization);
                } else {
                    // A successful HTTP status with an empty body also ends up here.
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


        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The stored OTP is cleared before the request and only saveOTP on the success path writes
        // it again, so after a failed or rejected call no earlier OTP data remains.
        GeneralCore.clearOTP(ctx);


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


                            GeneralCore.saveOTP(ctx, otpCredentialsResponse);

                            // Only "validar_correo" and "validar_celuar" produce events, spelled
                            // exactly as here. Any other ventana still saves the OTP but posts
                            // nothing.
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
                    // This runs even when the success branch above already posted, so one response
                    // can raise both a success event and an attempt-limit event.
                    if (response.body() != null && response.body().getMsgRsHdr() != null && response.body().getMsgRsHdr().getError() != null){
                        // getStatus() and getAdditionalStatus() are read without null checks, so
                        // once an error object is present both must be too.
                        String statusDesc = response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc();

                        // Verificación del texto en el statusDesc si se detecta intentos.
                        if (ventana.equals("validar_correo")){
                            // The limit is detected by a substring of the server's text. If that
                            // wording changes, the intentos event is no longer posted.
                            if (statusDesc.contains("de intentos alcanzado.")) {
                                AppLogger.error("Error en la respuesta: %s", statusDesc);

                                // The event string ends with a space, and subscribers must match
                                // it including that space.
                                Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_ERROR_INTENTOS ");
                                AppLogger.info("ingreso a validar_correo","");

                            }
                        }
                       else if (ventana.equals("validar_celuar"))
                       {
                           if (statusDesc.contains("de intentos alcanzado.") )
                       {
                           AppLogger.error("Error en la respuesta: %s", statusDesc);
                           AppLogger.info("validar_celuar","");

                           Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_ERROR_INTENTOS_CELULAR");

                       }
                     }
                    }
                } else {
                    // A non-2xx response only logs the error body and posts no event, so listeners
                    // for this ventana receive nothing.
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

                if (ventana.equals("validar_correo")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_FAIL");
                    AppLogger.info("ingreso a validar_correo","");

                } else if (ventana.equals("validar_celuar")) {
                    AppLogger.info("validar_celuar","");

                    Repository.getBus(Repository.this).post("POTS_OTP_CRENTIALS_CELULAR_FAIL");
                }
                // Cancels the call after the failure events have been posted.
                call.cancel();
            }

        });
    }

    public void potsOTPVerify(Context ctx, PostOtpVerifyRequests body, String ventana) {

        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // The stored OTP is cleared here as well, and this method never saves it back. After any
        // verify call the OTP data stays empty.
        GeneralCore.clearOTP(ctx);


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
                    // As with the send call, this runs after a possible success event. Only the
                    // token-expired text raises an event, and other error texts are just ignored.
                    if (response.body() != null && response.body().getMsgRsHdr() != null && response.body().getMsgRsHdr().getError() != null){
                        String statusDesc = response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getStatusDesc();

                        // Verificación del texto en el statusDesc si el token expiró.
                       if (statusDesc.contains("El token expir\u00f3.")) {
                            AppLogger.error("Error en la respuesta: %s", statusDesc);

                           if (ventana.equals("validar_correo")) {
                                // The event string ends with a space, and subscribers must match
                                // it including that space.
                                Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_ERROR_EXPIRO ");
                            } else if (ventana.equals("validar_celuar")) {
                               Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_CELULAR_ERROR_EXPIRO");
                            }
                       }
                    }
                } else {
                    // Both branches do the same thing. Any other ventana leaves the error body
                    // unread and unlogged, and no event is posted on this path.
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

                if (ventana.equals("validar_correo")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_FAIL");
                } else if (ventana.equals("validar_celuar")) {
                    Repository.getBus(Repository.this).post("POTS_OTP_VERIFY_CELULAR_FAIL");
                }

                // Cancels the call after the failure events have been posted.
                call.cancel();
            }

        });


    }


    public void putUpdateAssistance(UpdateAssistanceRequest body, final Context ctx) {
        // The server comes from the "SERVIDOR_CERTIFICADO" preference, falling back to
        // SERVIDOR_CERTIFICADO_PMMS when it is unset.
        String SERVER = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
        webService.putUpdateAssistance(body, SERVER).enqueue(new Callback<UpdateAssistanceResponse>() {
            @Override
            public void onResponse(Call<UpdateAssistanceResponse> call, Response<UpdateAssistanceResponse> response) {

                // Only a null body is treated as failure here. A body whose header is null posts
                // no event and leaves the stored assistance data untouched.
                if (response.body() == null) {
                    GeneralCore.clearUpdateAssistance(ctx);
                    AppLogger.error("INSURANCE_AUTOS_UPDATE_FAIL" + response.toString());
                    Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_FAIL");
                } else if (response.body().header != null) {

                    // The header check and the save run on the executor rather than on the
                    // Retrofit callback thread, which is the main thread on Android.
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {
                            Boolean flagError = true;
                            // Success needs xMessage to equal "OK" exactly, and the match is
                            // case-sensitive. Any other value, including null, clears the stored
                            // data and posts the fail event.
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
                // Stored assistance data is cleared on every failure path, so it never outlives a
                // failed update.
                GeneralCore.clearUpdateAssistance(ctx);
                AppLogger.error("INSURANCE_AUTOS_UPDATE_ERROR" + t.getMessage());
                Repository.getBus(Repository.this).post("INSURANCE_AUTOS_UPDATE_ERROR");

            }
        });
    }


    ///////////////////////////////////////// PUSH NOTIFICATIONS ///////////////////////////////////

    public void registerDevicePushNotifications(PushNotificationsRequest body, Context context) {
        String SERVER = Connections.newInstance().getSERVIDOR_API_GATEWAY();
        // Sends the signature from getFirmaFromSalt and the getTRequest value alongside the
        // server. Only the HTTP status decides success, and the body is not inspected.
        webService.registerDevicePushNotifications(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), SERVER, body).enqueue(new Callback<PushNotificationsResponse>() {
            @Override
            public void onResponse(Call<PushNotificationsResponse> call, Response<PushNotificationsResponse> response) {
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

    /**
     * Must run before putUpdateAssistance or updateNotifications, because both read the server
     * from these preferences without a null check.
     */
    public void swapPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private Gson gson = new Gson();

    public void updateNotifications(UpdateNotificationsRequest body, final Context ctx) {
        gson.toJson(body);

        String SERVER = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);
        webService.updateNotifications(SERVER, body).enqueue(new Callback<UpdateNotificationsResponse>() {
            @Override
            public void onResponse(Call<UpdateNotificationsResponse> call, Response<UpdateNotificationsResponse> response) {
                // Success needs an HTTP success status, a body, a header, and an xCode of exactly
                // "200". getxCode() is called without a null check, so any header must carry it.
                if (response.isSuccessful() && (response.body() != null) && (response.body().getHeader() != null) && (response.body().getHeader().getxCode().equals("200"))) {
                    AppLogger.error("UPDATE_NOTIFICATIONS_SUCCESS " + response.message());
                    Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_SUCCESS");
                    // Recorded only on this success path. Fail and error outcomes leave the stored
                    // flag unchanged.
                    GeneralCore.saveLlamadoGetNotifications(ctx, true);


                } else {
                    AppLogger.error("UPDATE_NOTIFICATIONS_FAIL " + response.message());
                    Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_FAIL");
                }
            }

            @Override
            public void onFailure(Call<UpdateNotificationsResponse> call, Throwable t) {
                AppLogger.error("UPDATE_NOTIFICATIONS_ERROR " + t.getMessage());
                Repository.getBus(Repository.this).post("UPDATE_NOTIFICATIONS_ERROR");
            }
        });

    }



}
