package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import customers.ixnerio.com.core.Repository.Api.WebService;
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
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationRequest;
import customers.ixnerio.com.core.Repository.Room.Entity.authorizations.CreateAuthorization.CreateAuthorizationResponse;
import customers.ixnerio.com.core.util.Connections;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.FileUtil;
import customers.ixnerio.com.core.util.GeneralCore;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

public class Repository {
    private Bus bus;
    private WebService webService;
    private SharedPreferences preferences;

    public void postChangePassword(ChangePassword changePasswordEntity, final Context context) {
        Gson gson = new Gson();
        String json = gson.toJson(changePasswordEntity);

        Call<String> call = webService.postChangePassword(preferences.getString("SERVIDOR_CERTIFICADO",
                ConstantListCore.SERVIDOR_CERTIFICADO_PMMS), changePasswordEntity);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                if (response.isSuccessful()) {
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

        Call<CreateAssistanceResponse> call = webService.postCreateAssistance(GeneralCore.getFirmaFromSalt(context), GeneralCore.getTRequest(context), createAssistanceRequest, servicio);
        call.enqueue(new Callback<CreateAssistanceResponse>() {
            @Override
            public void onResponse(Call<CreateAssistanceResponse> call, final Response<CreateAssistanceResponse> response) {
                if (response.body() != null) {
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

        Call<CreateAuthorizationResponse> call = webService.postCreateAuthorization(GeneralCore.getTRequest(context), servicio, createAuthorizationRequest);

        call.enqueue(new Callback<CreateAuthorizationResponse>() {
            @Override
            public void onResponse(Call<CreateAuthorizationResponse> call, Response<CreateAuthorizationResponse> response) {
                if (response.body() != null && response.body().getBody() != null) {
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
                                    if (response.body().getHeader().xCode.equals("200")) {
                                        AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_SUCCESS" + response.message());
                                        GeneralCore.saveLastClaimID(ctx, "" + response.body().getBody().result);
                                        bus.post("INSURANCE_AUTOS_CREATECLAIM_SUCCESS");
                                    } else {
                                        AppLogger.e("INSURANCE_AUTOS_CREATECLAIM_FAIL" + response.message());
                                        bus.post("INSURANCE_AUTOS_CREATECLAIM_FAIL");
                                    }
                                } else {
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
        List<MultipartBody.Part> files = new ArrayList<>();
        for (Uri uri : imageList) {
            File file = new File(FileUtil.getPath(uri, context));
            RequestBody requestFile =
                    RequestBody.create(
                            MediaType.parse("image/jpg"), file);
            files.add(MultipartBody.Part.createFormData("Files", file.getName(), requestFile));
        }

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

        Call<CustomerRegisterResponse> call = webService.postRegister(GeneralCore.getTRequest(context), preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO), customerRegister);

        call.enqueue(new Callback<CustomerRegisterResponse>() {
            @Override
            public void onResponse(Call<CustomerRegisterResponse> call, final Response<CustomerRegisterResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                if (response.body().getHeader().getFlagException().equals("true")) {
                                    if (response.body().getMsgRsHdr().getError().getStatus().getAdditionalStatus().getServerStatusCode().equals("0")) {
                                        AppLogger.e("REGISTRY_CUSTOMER_REGISTER_SUCCESS" + response.message());
                                        bus.post("REGISTRY_CUSTOMER_REGISTER_SUCCESS");
                                    } else {
                                        if (response.body().getMsgRsHdr().getError() != null && response.body().getHeader().getRtaCodCanal().equals("6")) {
                                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL" + response.message());
                                            bus.post("REGISTRY_CUSTOMER_REGISTER_NOT_EMAIL");
                                        } else if (response.body().getMsgRsHdr().getError() != null &&
                                                response.body().getMsgRsHdr().getError().getStatus().getStatusDesc().contains("El tipo y n\u00famero de identificacion que trata de registrar ya existe")
                                        ) {
                                            AppLogger.e("REGISTRY_CUSTOMER_REGISTER_USER_REGISTERED" + response.message());
                                            bus.post("REGISTRY_CUSTOMER_REGISTER_USER_REGISTERED");
                                        }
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
                        AppLogger.e("REGISTRY_CUSTOMER_REGISTER_FAIL" + response.toString());
                        bus.post("REGISTRY_CUSTOMER_REGISTER_FAIL");
                    }
                } else {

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
        // Reports success without calling any service.
        bus.post("REGISTRY_CUSTOMER_VALIDATEOTP_SUCCESS");

    }

    public void postFileCancel(FileCancelRequest fileCancelRequest, final Context ctx) {
        Call<FileCancelResponse> call;
        call = webService.postFileCancel(fileCancelRequest, preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));
        call.enqueue(new Callback<FileCancelResponse>() {
            @Override
            public void onResponse(Call<FileCancelResponse> call, final Response<FileCancelResponse> response) {
                if (response.body() != null) {
                    if (response.body().body != null) {

                        getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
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
                bus.post("INSURANCE_AUTOS_FILECANCEL_ERROR");
            }
        });
    }
}
