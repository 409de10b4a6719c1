/*
 * Receives the answer to the customer OTP request that ServerRepository.requestCustomerOtp
 * enqueues and turns it into a bus event named for the flow held in action. A successful answer
 * with a body goes to an OtpResponseTask on the repository's executor, which chooses between
 * success, blocked and error. Every other outcome is mapped here on the callback thread. Nothing
 * is posted on the bus when notify is false, and the response paths post only for the two flow
 * names compared below.
 */
package app.customer.requests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

class OtpCallback implements Callback {

    final ServerRepository repository;
    /**
     * Copied from the isCalling argument of requestCustomerOtp; false silences every bus post here
     * and in OtpResponseTask.
     */
    final boolean notify;
    /**
     * Compared with equals against the two flow names. Any other value makes the response paths
     * post nothing, and a null value throws once a comparison is reached.
     */
    final String action;

    OtpCallback(ServerRepository repository, boolean notify, String action) {
        this.repository = repository;
        this.notify = notify;
        this.action = action;
    }

    /**
     * A transport failure posts the same REGISTRY_CUSTOMER_GETOTP_FAIL event whatever the flow,
     * and only when notify is set.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        //Enviar Error de conexion
        if( notify ) {
            AppLogger.e("REGISTRY_CUSTOMER_GETOTP_FAIL" + t.getMessage());
            ServerRepository.busOf(repository).post("REGISTRY_CUSTOMER_GETOTP_FAIL");
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            if( response.body() != null ) {
                // Parsing moves to the executor; the task reaches notify, action and repository
                // through this callback.
                ServerRepository.executorOf(repository).execute(new OtpResponseTask(this, response));
            }
            else if( notify ) {
                if( action.equals("recordar_contraseña") ){
                    AppLogger.e("RECOVERY_PASSWORD_GETOTP_FAIL" + response.toString());
                    ServerRepository.busOf(repository).post("RECOVERY_PASSWORD_GETOTP_FAIL");
                }
                else if(action.equals("desbloquear_usuario")){
                    AppLogger.e("UNLOCK_ACCOUNT_GETOTP_FAIL" + response.message());
                    ServerRepository.busOf(repository).post("UNLOCK_ACCOUNT_GETOTP_FAIL");
                }
            }
        }
        else if( notify ) {
            int responseCode = response.code();
            // Only 400 and 500 get their own events; any other status, for example 404, falls to
            // default.
            switch (responseCode) {
                case 400:
                    if( action.equals("recordar_contraseña") ){
                        AppLogger.e("RECOVERY_PASSWORD_GETOTP_ERROR_400" + response.toString());
                        ServerRepository.busOf(repository).post("RECOVERY_PASSWORD_GETOTP_ERROR_400");
                    }
                    else if(action.equals("desbloquear_usuario")){
                        AppLogger.e("UNLOCK_ACCOUNT_GETOTP_ERROR_400" + response.message());
                        ServerRepository.busOf(repository).post("UNLOCK_ACCOUNT_GETOTP_ERROR_400");
                    }
                    break;

                case 500:
                    if( action.equals("recordar_contraseña") ){
                        AppLogger.e("RECOVERY_PASSWORD_GETOPT_ERROR_500" + response.toString());
                        ServerRepository.busOf(repository).post("RECOVERY_PASSWORD_GETOPT_ERROR_500");
                    }
                    else if(action.equals("desbloquear_usuario")){
                        AppLogger.e("UNLOCK_ACCOUNT_GETOPT_ERROR_500" + response.message());
                        ServerRepository.busOf(repository).post("UNLOCK_ACCOUNT_GETOPT_ERROR_500");
                    }
                    break;

                default:
                    if( action.equals("recordar_contraseña") ){
                        AppLogger.e("RECOVERY_PASSWORD_GETOTP_FAIL" + response.toString());
                        ServerRepository.busOf(repository).post("RECOVERY_PASSWORD_GETOTP_FAIL");
                    }
                    else if(action.equals("desbloquear_usuario")){
                        AppLogger.e("UNLOCK_ACCOUNT_GETOTP_FAIL" + response.message());
                        ServerRepository.busOf(repository).post("UNLOCK_ACCOUNT_GETOTP_FAIL");
                    }
                    break;
            }
        }
    }
}
