package app.customer.requests;

import android.app.Application;

import com.ixnerio.customers.Repository.Room.Entity.MedicalAppointment.HL7.Tables.HL7Agendas;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Holds the event bus that callbacks post results to, and the diskIO executor they run parsing on.
 * mResults keeps the agendas from the last schedule search.
 */
public class ServerRepository {

    private Bus bus;
    private Executor executor;
    public List<HL7Agendas> mResults = new ArrayList<>();

    public ServerRepository(Application application, Bus parambus ){

        this.bus = parambus;
        AppExecutors executors = new AppExecutors(new AxaThreadFactory("ServerRepository-Agent") );
        this.executor = executors.diskIO();

    }

    /**
     * Package-level accessors so the callbacks and tasks in this package can reach the bus and
     * executor.
     */
    static Bus busOf(ServerRepository repository) {
        return repository.bus;
    }

    static Executor executorOf(ServerRepository repository) {
        return repository.executor;
    }

}
