/*
 * Recipe methods for the data layer: two Room databases, the Retrofit-backed CustomerApi, private
 * preferences, an event bus, an executor and the ServerRepository that combines them. The methods
 * hold no state and build a new object on each call; the component's DoubleCheck providers call
 * each one at most once.
 */
package com.ixnerio.customers.Repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import app.customer.requests.ServerRepository;
import app.customers.dao.CustomerDao;
import app.location.LocationLiveData;
import app.network.CustomerApi;
import app.resources.StringResources;

import com.ixnerio.customers.Aplication.App_Scope;
import com.ixnerio.customers.Repository.Room.MainDataBase;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.Repository.Room.CoreDataBase;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public class Repository_Module {

    @App_Scope
    public ServerRepository repository(LocationLiveData locationLiveData,
                                       Bus bus,
                                       CustomerApi webService,
                                       CustomerDao mainDao,
                                       Executor executor,
                                       SharedPreferences preferences) {

        return new ServerRepository(locationLiveData, bus, webService, mainDao, executor, preferences);
    }

    @App_Scope
    public CustomerApi webService(Retrofit retrofit) {

        return retrofit.create(CustomerApi.class);
    }

    @App_Scope
    public CustomerDao ixneRioDao(Context context) {

        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, losing stored rows; allowMainThreadQueries lets DAO calls
        // run on the UI thread.
        MainDataBase dataBase = Room.databaseBuilder(context, MainDataBase.class, "MainDataBase").fallbackToDestructiveMigration().allowMainThreadQueries().build();
        return dataBase.getCustomerDao();
    }

    @App_Scope
    public IxneRioDao ixneRioDaoCore(Context context) {

        CoreDataBase dataBase = Room.databaseBuilder(context, CoreDataBase.class, "CoreDataBase").fallbackToDestructiveMigration().allowMainThreadQueries().build();
        return dataBase.ixneRioDao();
    }

    @App_Scope
    public Executor executor() {

        // Starts a new, unpooled thread per task, so tasks run concurrently with no ordering or
        // limit.
        return new Executor() {
            @Override
            public void execute(Runnable command) {

                new Thread(command).start();
            }
        };
    }

    @App_Scope
    public SharedPreferences preferences(Context context) {

        // A private file named by a string resource, separate from the default preferences that
        // the messaging service writes the token to.
        return context.getSharedPreferences(context.getString(StringResources.preferencesFileName), Context.MODE_PRIVATE);
    }

    @App_Scope
    public Bus bus() {

        // ThreadEnforcer.ANY accepts posts and registrations from any thread, not only the main
        // one.
        return new Bus(ThreadEnforcer.ANY);
    }
}
