/*
 * Parses a non-empty OTP answer on the repository executor and posts one of three outcomes per
 * flow: success, blocked after too many tries, or a generic error. The message header's error
 * object picks the branch. With no error, the body header must show a successful transaction. With
 * an error, its status text must contain both checked phrases to count as a block. Anything that
 * matches neither falls through to the error post at the end.
 */
package app.customer.requests;

import customers.ixnerio.com.core.Repository.Room.Entity.Registry.CustomerGetOTP.Response.CustomerGetOTPResponse;

import retrofit2.Response;

import logging.AppLogger;

class OtpResponseTask implements Runnable {

    final OtpCallback callback;
    /**
     * Raw Retrofit response. run() casts its body to CustomerGetOTPResponse, so the task only
     * suits the OTP call, and OtpCallback creates it only when that body is non-null.
     */
    final Response response;

    OtpResponseTask(OtpCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // getBody may be null when the server sends only an error header, so it is logged through String.valueOf.
        AppLogger.e(String.valueOf(((CustomerGetOTPResponse) response.body()).getBody()));
        if (((CustomerGetOTPResponse) response.body()).getMsgRsHdr().getError() == null) {
            // All three checks must pass: a header exists, getCriticidad is not "Error", and
            // getRtaDescCanal contains the success text. An answer without error that fails one of
            // them ends in the generic error post.
            if (((CustomerGetOTPResponse) response.body()).getHeader() != null &&
                    !((CustomerGetOTPResponse) response.body()).getHeader().getCriticidad().equals("Error") &&
                    ((CustomerGetOTPResponse) response.body()).getHeader().getRtaDescCanal().contains("Transaccion Exitosa")) {
                if( callback.notify ) {
                    if( callback.action.equals("recordar_contraseña") ) {
                        AppLogger.e("RECOVERY_PASSWORD_CUSTOMER_GETOTP_SUCCESS" + response.message());
                        ServerRepository.busOf(callback.repository).post("RECOVERY_PASSWORD_CUSTOMER_GETOTP_SUCCESS");
                    }
                    else if(callback.action.equals("desbloquear_usuario")){
                        AppLogger.e("UNLOCK_ACCOUNT_GETOTP_SUCCESS" + response.message());
                        ServerRepository.busOf(callback.repository).post("UNLOCK_ACCOUNT_GETOTP_SUCCESS");
                    }
                }
                // Returning here keeps the success path from reaching the error post below.
                return;
            }
        }
        else if( ((CustomerGetOTPResponse) response.body()).getMsgRsHdr().getError() != null &&
                ((CustomerGetOTPResponse) response.body()).getMsgRsHdr().getError().getStatus().getStatusDesc().contains("de intentos alcanzado") &&
                ((CustomerGetOTPResponse) response.body()).getMsgRsHdr().getError().getStatus().getStatusDesc().contains("Bloqueado") ){
            if( callback.notify ) {
                if( callback.action.equals("recordar_contraseña") ) {
                    AppLogger.e("RECOVERY_PASSWORD_GETOTP_BLOCK_MAX_TRIES" + response.message());
                    ServerRepository.busOf(callback.repository).post("RECOVERY_PASSWORD_GETOTP_BLOCK_MAX_TRIES");
                }
                else if(callback.action.equals("desbloquear_usuario")){
                    AppLogger.e("UNLOCK_ACCOUNT_GETOTP_BLOCK_MAX_TRIES" + response.message());
                    ServerRepository.busOf(callback.repository).post("UNLOCK_ACCOUNT_GETOTP_BLOCK_MAX_TRIES");
                }
            }
            return;
        }

        // Any other outcome, including an unsuccessful header, is reported as an error
        if( callback.notify ) {
            if( callback.action.equals("recordar_contraseña") ) {
                AppLogger.e("RECOVERY_PASSWORD_GETOTP_ERROR" + response.message());
                ServerRepository.busOf(callback.repository).post("RECOVERY_PASSWORD_GETOTP_ERROR");
            }
            else if(callback.action.equals("desbloquear_usuario")){
                AppLogger.e("UNLOCK_ACCOUNT_GETOTP_ERROR" + response.message());
                ServerRepository.busOf(callback.repository).post("UNLOCK_ACCOUNT_GETOTP_ERROR");
            }
        }

    }
}
