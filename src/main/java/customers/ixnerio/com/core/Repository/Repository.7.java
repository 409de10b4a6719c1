package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import logging.AppLogger;
import com.google.gson.Gson;
import customers.ixnerio.com.core.Repository.Api.WebService;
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
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the web service calls. Each method enqueues one Retrofit call, takes the server value
 * stored under "SERVIDOR_CERTIFICADO" in preferences, and reports the outcome only by posting a
 * string event on the bus from getBus2. Subscribers match these exact strings, so renaming an
 * event breaks every listener. Success paths store data through GeneralCore on the executor from
 * getExecutor. On Android, Retrofit delivers callbacks on the main thread by default, so this
 * keeps storage off that thread.
 */
public class Repository {

    private WebService webService;
    private SharedPreferences preferences;

    public void postFileGet(FileGetRequest request, final Context ctx) {

        webService.postFileGet(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<FileGetResponse>() {


            @Override
            public void onFailure(Call<FileGetResponse> call, Throwable t) {

                // Stored claims are cleared on every failure path so screens do not show data from
                // an earlier request.
                GeneralCore.clearListClaims(ctx);
                AppLogger.error("INSURANCE_AUTOS_FILEGET_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_FILEGET_ERROR");

            }

            @Override
            public void onResponse(Call<FileGetResponse> call, final Response<FileGetResponse> response) {

                if (response.body() != null) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {

                            // Saving comes before posting success, so listeners see the stored
                            // file data. A null body skips the executor and clears the stored
                            // claims instead.
                            GeneralCore.saveFileGet(ctx, response.body());

                            Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_FILEGET_SUCCESS");
                        }
                    });
                } else {

                    GeneralCore.clearListClaims(ctx);
                    AppLogger.error("INSURANCE_AUTOS_FILEGET_FAIL" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_FILEGET_FAIL");
                }

            }
        });

    }

    public void postGetStepStatus(GetStepStatusRequest request, final Context ctx) {

        webService.postGetStepStatus(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<GetStepStatusResponse>() {

            @Override
            public void onFailure(Call<GetStepStatusResponse> call, Throwable t) {

                // Failure paths clear the stored step status before posting, so a listener never
                // reads stale data.
                GeneralCore.clearStepStatus(ctx);
                AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR");

            }

            @Override
            public void onResponse(Call<GetStepStatusResponse> call, final Response<GetStepStatusResponse> response) {

                if (response.body() != null) {
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // A body without notifications clears the stored step status, like
                                // any other failure, before posting FAIL.
                                if (response.body().body.notifications != null) {

                                    GeneralCore.saveStepStatus(ctx, response.body());

                                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_SUCCESS");

                                } else {

                                    GeneralCore.clearStepStatus(ctx);
                                    AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL" + response.toString());
                                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL");

                                }


                            }
                        });
                    }
                } else {
                    GeneralCore.clearStepStatus(ctx);
                    AppLogger.error("INSURANCE_AUTOS_GETSTEPSTATUS_FAIL" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_GETSTEPSTATUS_ERROR");
                }

            }
        });

    }
    public void postHL7GetAppointments(CitasMedicasRequest request, final Context context) {

        String citasParams = new Gson().toJson(request);
        // The default server differs from the insurance calls and only applies when the preference
        // key is absent.
        String Servidor = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO);

        // The literal "2000" is passed through unchanged as a request parameter.
        webService.postGetAppointments(GeneralCore.getTRequest(context),Servidor, request.getStartDate(),request.getStartEnd(),"2000",request.getPatient()).enqueue(new Callback<GetAppointmentsBodyResponse>() {
            @Override
            public void onFailure(Call<GetAppointmentsBodyResponse> call, Throwable t) {

                AppLogger.error("GET_CITAS_FAIL" + t.getMessage());
                Repository.getBus2(Repository.this).post("GET_CITAS_FAIL");

            }

            @Override
            public void onResponse(Call<GetAppointmentsBodyResponse> call, final Response<GetAppointmentsBodyResponse> response) {

                if (response.isSuccessful()) {
                    Repository.getExecutor(Repository.this).execute(new Runnable() {
                        @Override
                        public void run() {

                            // isSuccessful accepts any 2xx status. This narrows success to exactly
                            // 200, so another 2xx such as 204 posts GET_CITAS_FAIL.
                            if (response.code()==200) {

                                // getBody() is assumed non-null once the status is 200. A null
                                // result, a null entry list or an empty entry list all post
                                // GET_CITAS_FAIL, and nothing stored earlier is cleared on this
                                // path.
                                if (response.body().getBody().getResult() != null && response.body().getBody().getResult().getEntry() != null && response.body().getBody().getResult().getEntry().size()>0 ) {

                                    // The entries are stored as one JSON string, not as objects.
                                    // Readers of the saved list must parse it back with Gson.
                                    String jsonEntry = new Gson().toJson(response.body().getBody().getResult().getEntry());
                                    GeneralCore.saveListaCitas(context, jsonEntry);

                                    AppLogger.error(String.format("%s %s", "GET_CITAS_SUCCESS", new Gson().toJson(response.body().getBody().getMessage())));

                                    // The save happens first, on the same executor thread, so
                                    // subscribers handling either event read the new list.
                                    // UPDATE_HISTORY_UI always follows GET_CITAS_SUCCESS.
                                    Repository.getBus2(Repository.this).post("GET_CITAS_SUCCESS");
                                    Repository.getBus2(Repository.this).post("UPDATE_HISTORY_UI");
                                    Log.d("Repositorio", "Enviando evento: CitasDataSuccessEvent");



                                } else {

                                    AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                                    Repository.getBus2(Repository.this).post("GET_CITAS_FAIL");

                                }

                            } else {

                                AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                                Repository.getBus2(Repository.this).post("GET_CITAS_FAIL");

                            }

                        }
                    });

                } else {

                    AppLogger.error(String.format("%s %s", "GET_CITAS_FAIL", response.body()));
                    Repository.getBus2(Repository.this).post("GET_CITAS_FAIL");

                }

            }
        });

    }

    public void postHL7PutAppointment(PutAppointmentRequest request, final Context context) {

        String appointment = new Gson().toJson(request);
        // This default host is used only when the preference key is absent.
        String Servidor = preferences.getString("SERVIDOR_CERTIFICADO", "services.insurer.example:4189");

        webService.postPutAppointment(Servidor,request).enqueue(new Callback<GetAppointmentsResponse>() {
            @Override
            public void onFailure(Call<GetAppointmentsResponse> call, Throwable t) {

                AppLogger.error("PUT_APPOINTMENT_FAIL" + t.getMessage());
                Repository.getBus2(Repository.this).post("PUT_APPOINTMENT_FAIL");

            }

            @Override
            public void onResponse(Call<GetAppointmentsResponse> call, final Response<GetAppointmentsResponse> response) {

                if (response.isSuccessful()) {

                    // HTTP success and the body's own code are separate checks. Body code 409 is
                    // accepted as success alongside 200, and any other body code posts the failure
                    // event.
                    if (response.body().getCode() == 409 || response.body().getCode() == 200) {
                        AppLogger.error("PUT_APPOINTMENT_SUCCESS" + response.body());
                        Repository.getBus2(Repository.this).post("PUT_APPOINTMENT_SUCCESS");
                    } else {
                        AppLogger.error("PUT_APPOINTMENT_FAIL" + response.body());
                        Repository.getBus2(Repository.this).post("PUT_APPOINTMENT_FAIL");
                    }

                } else {

                    AppLogger.error("PUT_APPOINTMENT_FAIL" + response.body());
                    Repository.getBus2(Repository.this).post("PUT_APPOINTMENT_FAIL");

                }

            }
        });
    }



    public void postInsuranceItem(PoliciesRequest request, final Context ctx) {

        webService.postInsuranceCar(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<PoliciesResponse>() {


            @Override
            public void onFailure(Call<PoliciesResponse> call, Throwable t) {

                AppLogger.error("onFailure INSURANCE_AUTOS_CAR_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

            }

            @Override
            public void onResponse(Call<PoliciesResponse> call, final Response<PoliciesResponse> response) {

                if (response.body() != null) {
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {


                                // Code "206" still saves any returned list, then maps the header
                                // message to a specific event. The match is exact and
                                // case-sensitive. Any change in server wording, including accents
                                // or the final period, falls through to INSURANCE_AUTOS_CAR_ERROR.
                                if (response.body().header.xCode.equals("206")) //validacion extendida
                                {

                                    if (response.body().body.list != null) {

                                        GeneralCore.saveListAutosInsurance(ctx, response.body());

                                    }

                                    if (response.body().header.xMessage.equals("La placa no es servicio particular.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE" + response.message());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_PRIVATE_SERVICE");

                                    } else if (response.body().header.xMessage.equals("La placa no tiene cobertura de asistencia asignada.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED" + response.message());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_COVERAGE_ASSIGNED");

                                    } else if (response.body().header.xMessage.equals("La placa es de transito libre.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT" + response.message());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_PLATE_FREE_TRANSIT");

                                    } else if (response.body().header.xMessage.equals("El tipo de vehiculo no es liviano.")) {

                                        AppLogger.error("INSURANCE_AUTOS_NON_LIGHT_CAR" + response.message());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_NON_LIGHT_CAR");

                                    } else if (response.body().header.xMessage.equals("No se encontraron resultados para los parámetros de búsqueda.")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_NO_RESULTS_FIND" + response.message());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_NO_RESULTS_FIND");

                                    } else if (response.body().header.xMessage.equals("Error al procesar la solicitud (caída del servicio, error conexión BD).")) {

                                        AppLogger.error("INSURANCE_AUTOS_CAR_ERROR" + response.body().header.xMessage);
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

                                    } else {
                                        // Unrecognized 206 messages are logged in full so new
                                        // server texts can be spotted. The UI still receives the
                                        // generic error event.
                                        AppLogger.error("Mensaje nuevo: " + response.body().header.xMessage);
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");
                                    }


                                } else {


                                    // Outside 206, success depends only on the list being
                                    // non-null. An empty list still posts
                                    // INSURANCE_AUTOS_CAR_SUCCESS.
                                    if (response.body().body.list != null) {

                                        GeneralCore.saveListAutosInsurance(ctx, response.body());

                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_SUCCESS");

                                    } else {
                                        AppLogger.error("INSURANCE_AUTOS_CAR_FAIL" + response.toString());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_FAIL");
                                    }

                                }
                            }
                        });

                    }
                } else {
                    AppLogger.error("INSURANCE_AUTOS_CAR_ERROR" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_CAR_ERROR");

                }

            }
        });

    }

    public void postInsuranceList(PoliciesRequest request, final Context ctx) {

        Call<PoliciesResponse> call = webService.postInsuranceList(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS));

        // The failure event depends on whether the request had a plate. A null or "" plate gives
        // the _GENERAL variant; anything else, even blanks, gives the plain one. It is final so
        // the callback can capture it. Transport failures ignore it and always post
        // INSURANCE_AUTOS_LIST_ERROR.
        final String idFail;
        if ((request.body.carPlate != null) && (!request.body.carPlate.equals(""))){
            idFail = "INSURANCE_AUTOS_LIST_FAIL";
        } else {
            idFail = "INSURANCE_AUTOS_LIST_FAIL_GENERAL";
        }

        call.enqueue(new Callback<PoliciesResponse>() {


            @Override
            public void onFailure(Call<PoliciesResponse> call, Throwable t) {

                // Transport failures also clear the stored insurance list, whatever the request
                // held.
                GeneralCore.clearListAutosInsurance(ctx);
                AppLogger.error("INSURANCE_AUTOS_LIST_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LIST_ERROR");

            }

            @Override
            public void onResponse(Call<PoliciesResponse> call, final Response<PoliciesResponse> response) {

                if (response.body() != null) {
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // A null list clears the stored insurance list before posting the
                                // failure, but an empty list is saved as success.
                                if (response.body().body.list != null) {

                                    GeneralCore.saveListAutosInsurance(ctx, response.body());

                                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LIST_SUCCESS");

                                } else {

                                    GeneralCore.clearListAutosInsurance(ctx);
                                    AppLogger.error(idFail + response.toString());
                                    Repository.getBus2(Repository.this).post(idFail);

                                }


                            }
                        });
                    }
                } else {

                    GeneralCore.clearListAutosInsurance(ctx);
                    AppLogger.error(idFail + response.toString());
                    Repository.getBus2(Repository.this).post(idFail);

                }

            }
        });

    }

    public void postListAssistances(ListAssistanceRequest request, final Context ctx) {

        webService.postListAssistances(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_ATHENTO)).enqueue(new Callback<ListAssistanceResponse>() {

            @Override
            public void onFailure(Call<ListAssistanceResponse> call, Throwable t) {

                // Clearing on failure keeps the stored assistances in step with the latest
                // request.
                GeneralCore.clearListAssistances(ctx);
                AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_ERROR");

            }

            @Override
            public void onResponse(Call<ListAssistanceResponse> call, final Response<ListAssistanceResponse> response) {

                if (response.body() != null) {
                    if (response.body().body != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // Both a null and an empty assistance list count as failure and
                                // clear what was stored. Only a list with at least one item is
                                // saved.
                                if (response.body().body.assistances != null) {


                                    if (response.body().body.assistances.size() > 0) {

                                        GeneralCore.saveListAssistances(ctx, response.body());

                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_SUCCESS");

                                    } else {

                                        GeneralCore.clearListAssistances(ctx);
                                        AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                                        Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                                    }

                                } else {

                                    GeneralCore.clearListAssistances(ctx);
                                    AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                                }


                            }
                        });
                    }
                } else {

                    GeneralCore.clearListAssistances(ctx);
                    AppLogger.error("INSURANCE_AUTOS_LISTASSISTANCE_FAIL" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_AUTOS_LISTASSISTANCE_FAIL");

                }

            }
        });

    }

    public void postRuleEngine(RuleEngineRequest request, final Context ctx) {

        webService.postRuleEngine(request,preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS)).enqueue(new Callback<RuleEngineResponse>() {


            @Override
            public void onFailure(Call<RuleEngineResponse> call, Throwable t) {

                // Every rule engine outcome except success clears the stored rules first.
                GeneralCore.clearRulesEngine(ctx);
                AppLogger.error("INSURANCE_RULES_ENGINE_ERROR" + t.getMessage());
                Repository.getBus2(Repository.this).post("INSURANCE_RULES_ENGINE_ERROR");

            }

            @Override
            public void onResponse(Call<RuleEngineResponse> call, final Response<RuleEngineResponse> response) {

                // The flag is a one-element array because the anonymous Runnable can only capture
                // final locals, and this lets it write the value. Value 1 is set and handled
                // entirely inside the Runnable. Value 2 is set only on this thread, before the
                // Runnable could run. So the check for 2 below never depends on executor timing.
                final int[] error = {0}; //0: sin error, 1: error control, 2: excepcion

                if (response.body() != null) {
                    if (response.body().header != null) {

                        Repository.getExecutor(Repository.this).execute(new Runnable() {
                            @Override
                            public void run() {

                                // Anything other than exactly "AVAILABLE" counts as a control
                                // failure. serviceState must be non-null here.
                                if (response.body().header.serviceState.equals("AVAILABLE")) {

                                    // Reads the first value of the first body entry, so both lists
                                    // must be non-empty. A first value of "8" is treated like an
                                    // unavailable service and goes to the FAIL path, not to
                                    // success.
                                    if (response.body().body != null && !"8".equals(response.body().body.get(0).value.get(0).getValue())) {

                                        GeneralCore.saveRulesEngine(ctx, response.body());

                                        AppLogger.error("INSURANCE_RULES_ENGINE_SUCCESS" + response.toString());
                                        Repository.getBus2(Repository.this).post("INSURANCE_RULES_ENGINE_SUCCESS");

                                    } else {

                                        error[0] = 1;

                                    }


                                } else {

                                    error[0] = 1;
                                }

                                if (error[0] == 1) {

                                    GeneralCore.clearRulesEngine(ctx);
                                    AppLogger.error("INSURANCE_RULES_ENGINE_FAIL" + response.toString());
                                    Repository.getBus2(Repository.this).post("INSURANCE_RULES_ENGINE_FAIL");

                                }

                            }
                        });

                    } else {
                        error[0] = 2;
                    }
                } else {


                    error[0] = 2;
                }

                // This only sees 2 or 0, because 1 is assigned later on the executor thread. The
                // control-failure event for 1 is posted inside the Runnable instead.
                if (error[0] == 2) {
                    GeneralCore.clearRulesEngine(ctx);
                    AppLogger.error("INSURANCE_RULES_ENGINE_ERROR" + response.toString());
                    Repository.getBus2(Repository.this).post("INSURANCE_RULES_ENGINE_ERROR");

                }
            }
        });

    }

    public void postSession(PostSessionRequest request, final Context context) {

        // The server value is read once, when the call is made. Later changes to the preference do
        // not affect a request already in flight.
        String servidorCertificado = preferences.getString("SERVIDOR_CERTIFICADO", ConstantListCore.SERVIDOR_CERTIFICADO_PMMS);

        webService.postSession(servidorCertificado,request).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                GeneralCore.clearPostSession(context);

                AppLogger.error("POST_SESSION_ERROR " + t.getMessage());
                Repository.getBus2(Repository.this).post("POST_SESSION_ERROR");

            }

            @Override
            public void onResponse(Call<String> call, final Response<String> response) {

                if (response.isSuccessful()) {

                    // The stored session is cleared before saving, so an earlier value cannot
                    // remain alongside the new body. Every outcome clears it, whether or not a new
                    // one is saved.
                    GeneralCore.clearPostSession(context);
                    GeneralCore.savePostSession(context, response.body());
                    AppLogger.error("POST_SESSION_SUCCESS " + response.message());
                    Repository.getBus2(Repository.this).post("POST_SESSION_SUCCESS");

                } else {

                    GeneralCore.clearPostSession(context);
                    AppLogger.error("POST_SESSION_FAIL " + response.message());
                    Repository.getBus2(Repository.this).post("POST_SESSION_FAIL");
                }

            }
        });

    }

}
