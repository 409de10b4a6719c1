/*
 * Provides the repository layer's dependencies: an event bus, shared preferences, the WebService
 * built from Retrofit, the Room DAO and an executor that starts threads. The last provider passes
 * all five into a Repository. The WebService depends on the Retrofit binding from
 * WebService_Module.
 */
package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import customers.ixnerio.com.core.Aplication.App_Scope;
import customers.ixnerio.com.core.R;
import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.Repository.Room.CoreDataBase;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

@Module
public class Repository_Module {

    @App_Scope
    @Provides
    public Bus bus() {
        // ThreadEnforcer.ANY lets code register with the bus and post events from any thread,
        // including threads started by the executor.
        return new Bus(ThreadEnforcer.ANY);
    }

    @App_Scope
    @Provides
    public SharedPreferences preferences(Context context) {
        // The preferences file is named after the app_name string resource, and mode 0 makes it
        // private to the app.
        return context.getSharedPreferences(context.getString(R.string.app_name), 0);
    }

    @App_Scope
    @Provides
    public WebService webService(Retrofit retrofitService) {
        // Retrofit implements the WebService interface at runtime, using the base URL and Gson
        // converter it was configured with.
        return retrofitService.create(WebService.class);
    }

    @App_Scope
    @Provides
    public IxneRioDao ixneRioDao(Context context) {
        // Opens the database file CoreDataBase. If the schema version changes without a migration,
        // Room drops and recreates the tables. Queries are also allowed on the main thread.
        return Room.databaseBuilder(context, CoreDataBase.class, "CoreDataBase")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
                .ixneRioDao();
    }

    @App_Scope
    @Provides
    public Executor executor() {
        return new Executor() {

            @Override
            public void execute(Runnable command) {
               // Each command gets its own new thread, with no pooling or queueing, so commands
               // submitted together run at the same time.
               Thread thread = new Thread(command);
               thread.start();
            }
        };
    }

    @App_Scope
    @Provides
    public Repository repository(Bus bus, WebService webService, IxneRioDao ixneRioDao, Executor executor, SharedPreferences preferences){
        return new Repository(bus, webService, ixneRioDao, executor, preferences);
    }

}
