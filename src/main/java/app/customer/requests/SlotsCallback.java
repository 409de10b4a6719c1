/*
 * Receives the slot search enqueued by ServerRepository.getSlots. Transport failures and non-2xx
 * answers post POST_GETSCHEDULE_ERROR here, while 2xx answers go to a SlotsResponseTask on the
 * repository executor.
 */
package app.customer.requests;

import android.content.Context;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.HL7SchedulesRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.AppLogger;

class SlotsCallback implements Callback {

    final ServerRepository repository;
    /**
     * Kept with request so the task can call the General storage helpers and read the requested
     * specialty.
     */
    final Context context;
    final HL7SchedulesRequest request;

    SlotsCallback(ServerRepository repository, Context context, HL7SchedulesRequest request) {
        this.repository = repository;
        this.context = context;
        this.request = request;
    }

    /**
     * Unlike OtpCallback, there is no notify flag, so a failure always posts its event.
     */
    @Override
    public void onFailure(Call call, Throwable t) {
        AppLogger.e( "POST_GETSCHEDULE_ERROR: " + t.getMessage() );
        ServerRepository.busOf(repository).post("POST_GETSCHEDULE_ERROR");
        call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Non-2xx responses post the error event. Only successful ones are parsed, on the
        // repository executor.
        if( response.isSuccessful() ) {
            ServerRepository.executorOf(repository).execute( new SlotsResponseTask(this, response, call) );
        } else {
            AppLogger.e( "POST_GETSCHEDULE_ERROR: " + response.code() );
            ServerRepository.busOf(repository).post("POST_GETSCHEDULE_ERROR");
        }
    }

}
