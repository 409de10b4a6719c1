/*
 * Builds ServerRepository from six providers: location data, bus, CustomerApi, main DAO, executor
 * and preferences. Each get pulls every provider, which on the first call sets off their own
 * creation chains, such as Retrofit and OkHttp behind the CustomerApi. The component wraps this
 * factory in DoubleCheck and reads it through activateRoutesRepository, so the repository is
 * assembled once.
 */
package com.ixnerio.customers.Repository;

import android.content.SharedPreferences;

import app.customer.requests.ServerRepository;
import app.customers.dao.CustomerDao;
import app.location.LocationLiveData;
import app.network.CustomerApi;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class Repository_Module_RepositoryFactory implements Factory {

    private final Repository_Module module;
    /**
     * The providers are raw-typed; get casts each result, so a provider of the wrong type fails
     * with ClassCastException at first use rather than at wiring.
     */
    private final Provider locationLiveDataProvider;
    private final Provider busProvider;
    private final Provider webServiceProvider;
    private final Provider mainDaoProvider;
    private final Provider executorProvider;
    private final Provider preferencesProvider;

    public Repository_Module_RepositoryFactory(Repository_Module module, Provider locationLiveDataProvider, Provider busProvider, Provider webServiceProvider, Provider mainDaoProvider, Provider executorProvider, Provider preferencesProvider) {

        this.module = module;
        this.locationLiveDataProvider = locationLiveDataProvider;
        this.busProvider = busProvider;
        this.webServiceProvider = webServiceProvider;
        this.mainDaoProvider = mainDaoProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ServerRepository get() {

        // Arguments are evaluated left to right, so location data is fetched first and preferences
        // last; a failure in any chain aborts the whole get and no repository is made.
        return provideRepository(this.module, (LocationLiveData) this.locationLiveDataProvider.get(), (Bus) this.busProvider.get(), (CustomerApi) this.webServiceProvider.get(), (CustomerDao) this.mainDaoProvider.get(), (Executor) this.executorProvider.get(), (SharedPreferences) this.preferencesProvider.get());
    }

    public static ServerRepository provideRepository(Repository_Module instance, LocationLiveData locationLiveData, Bus bus, CustomerApi webService, CustomerDao mainDao, Executor executor, SharedPreferences preferences) {

        // A null repository from the module becomes an exception here, never a null result of
        // activateRoutesRepository.
        return (ServerRepository) Preconditions.checkNotNullFromProvides(instance.repository(locationLiveData, bus, webService, mainDao, executor, preferences));
    }

    public static Repository_Module_RepositoryFactory create(Repository_Module module, Provider locationLiveDataProvider, Provider busProvider, Provider webServiceProvider, Provider mainDaoProvider, Provider executorProvider, Provider preferencesProvider) {

        return new Repository_Module_RepositoryFactory(module, locationLiveDataProvider, busProvider, webServiceProvider, mainDaoProvider, executorProvider, preferencesProvider);
    }
}
