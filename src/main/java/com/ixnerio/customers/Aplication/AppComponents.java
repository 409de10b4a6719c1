/*
 * Dependency graph for the app: the builder collects modules, fills in defaults for all but the
 * context module, and passes them to AppComponentImpl, whose constructor wires one provider per
 * dependency. Each provider except the context one is wrapped by DoubleCheck, so its value is made
 * on first get and reused after that. Nothing is built at construction; the first
 * activateRoutesRepository call pulls the whole chain, from location data and the HTTP stack to
 * both databases and preferences, and later calls get the same ServerRepository.
 */
package com.ixnerio.customers.Aplication;

import com.ixnerio.customers.Repository.Api.WebService_Module;
import com.ixnerio.customers.Repository.Api.WebService_Module_CacheFactory;
import com.ixnerio.customers.Repository.Api.WebService_Module_CacheFileFactory;
import com.ixnerio.customers.Repository.Api.WebService_Module_LoggingInterceptorFactory;
import com.ixnerio.customers.Repository.Api.WebService_Module_OkHttpClientFactory;
import com.ixnerio.customers.Repository.Api.WebService_Module_RetrofitFactory;
import com.ixnerio.customers.Repository.Gps.LocationLiveData_Module;
import com.ixnerio.customers.Repository.Gps.LocationLiveData_Module_LocationLiveDataFactory;
import com.ixnerio.customers.Repository.Repository_Module;
import com.ixnerio.customers.Repository.Repository_Module_IxneRioDaoCoreFactory;
import com.ixnerio.customers.Repository.Repository_Module_IxneRioDaoFactory;
import com.ixnerio.customers.Repository.Repository_Module_BusFactory;
import com.ixnerio.customers.Repository.Repository_Module_ExecutorFactory;
import com.ixnerio.customers.Repository.Repository_Module_PreferencesFactory;
import com.ixnerio.customers.Repository.Repository_Module_RepositoryFactory;
import com.ixnerio.customers.Repository.Repository_Module_WebServiceFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.customer.requests.ServerRepository;

public abstract class AppComponents {

    /**
     * Returns a fresh builder; setContextModule must be called on it before build.
     */
    public static AppComponentBuilder builder() {

        return new AppComponentBuilder();
    }

    public static final class AppComponentBuilder {

        private Repository_Module repositoryModule;
        private WebService_Module webServiceModule;
        private Context_Module contextModule;
        private LocationLiveData_Module locationLiveDataModule;

        private AppComponentBuilder() {
        }

        /**
         * Unset modules get a new default instance, except Context_Module, which has no default:
         * builder().build() with no context module throws IllegalStateException naming that class
         * as one that must be set.
         */
        public App_Component build() {

            if (this.repositoryModule == null) {

                this.repositoryModule = new Repository_Module();
            }

            if (this.webServiceModule == null) {

                this.webServiceModule = new WebService_Module();
            }

            if (this.contextModule == null) {

                throw new IllegalStateException(Context_Module.class.getCanonicalName() + " must be set");
            }

            else {

                if (this.locationLiveDataModule == null) {

                    this.locationLiveDataModule = new LocationLiveData_Module();
                }

                return new AppComponents.AppComponentImpl(this.repositoryModule, this.webServiceModule, this.contextModule, this.locationLiveDataModule);
            }
        }

        public AppComponentBuilder setContextModule(Context_Module contextModule) {

            // A null module fails here with a NullPointerException rather than surfacing later at
            // build time.
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }
    }

    /**
     * Providers are raw-typed, so each value taken from one is cast where it is used.
     */
    private static final class AppComponentImpl implements App_Component {

        private final AppComponentImpl self;
        private Provider repositoryProvider;
        private Provider webServiceProvider;
        private Provider contextProvider;
        private Provider locationLiveDataProvider;
        private Provider retrofitProvider;
        private Provider okHttpClientProvider;
        private Provider cacheProvider;
        private Provider cacheFileProvider;
        private Provider loggingInterceptorProvider;
        private Provider mainDaoProvider;
        private Provider coreDaoProvider;
        private Provider busProvider;
        private Provider executorProvider;
        private Provider preferencesProvider;

        /**
         * The first call builds every dependency behind the repository; DoubleCheck hands back
         * that same instance on each later call.
         */
        @Override
        public ServerRepository activateRoutesRepository() {

            return (ServerRepository) this.repositoryProvider.get();
        }

        /**
         * Order matters: each factory captures the provider fields as they stand at that moment,
         * so a provider must be assigned before any factory that reads it; creating cacheProvider
         * ahead of cacheFileProvider, for example, would hand the cache factory a null.
         */
        private void initialize(final Repository_Module repositoryModule, final WebService_Module webServiceModule, final Context_Module contextModule, final LocationLiveData_Module locationLiveDataModule) {

            // Only the context provider is stored as created. Every other provider passes through
            // dagger.internal.DoubleCheck.provider.
            this.contextProvider = Context_Module_ContextFactory.create(contextModule);
            locationLiveDataProvider = dagger.internal.DoubleCheck.provider(LocationLiveData_Module_LocationLiveDataFactory.create(locationLiveDataModule, this.contextProvider));
            this.busProvider = dagger.internal.DoubleCheck.provider(Repository_Module_BusFactory.create(repositoryModule));
            this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(WebService_Module_LoggingInterceptorFactory.create(webServiceModule));
            // The cache file comes from the context and the cache from that file, so the OkHttp
            // client below gets one cache backed by one file.
            this.cacheFileProvider = dagger.internal.DoubleCheck.provider(WebService_Module_CacheFileFactory.create(webServiceModule, this.contextProvider));
            this.cacheProvider = dagger.internal.DoubleCheck.provider(WebService_Module_CacheFactory.create(webServiceModule, this.cacheFileProvider));
            // Created ahead of the OkHttp client, its only reader here; the wrapper limits the
            // core database to a single build even though the factory itself builds anew on each
            // get.
            this.coreDaoProvider = dagger.internal.DoubleCheck.provider(Repository_Module_IxneRioDaoCoreFactory.create(repositoryModule, this.contextProvider));
            // The client combines the logging interceptor, cache, context and core DAO; Retrofit
            // and then the CustomerApi are layered on top of it in the next two lines.
            this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(WebService_Module_OkHttpClientFactory.create(webServiceModule, this.loggingInterceptorProvider, this.cacheProvider, this.contextProvider, this.coreDaoProvider));
            this.retrofitProvider = dagger.internal.DoubleCheck.provider(WebService_Module_RetrofitFactory.create(webServiceModule, this.okHttpClientProvider));
            this.webServiceProvider = dagger.internal.DoubleCheck.provider(Repository_Module_WebServiceFactory.create(repositoryModule, this.retrofitProvider));
            // Main and core DAOs come from separate Room databases, each built only on its
            // provider's first get.
            this.mainDaoProvider = dagger.internal.DoubleCheck.provider(Repository_Module_IxneRioDaoFactory.create(repositoryModule, this.contextProvider));
            this.executorProvider = dagger.internal.DoubleCheck.provider(Repository_Module_ExecutorFactory.create(repositoryModule));
            this.preferencesProvider = dagger.internal.DoubleCheck.provider(Repository_Module_PreferencesFactory.create(repositoryModule, this.contextProvider));
            // Assigned last because it reads six of the providers above; the context reaches the
            // repository only through them.
            this.repositoryProvider = dagger.internal.DoubleCheck.provider(Repository_Module_RepositoryFactory.create(repositoryModule, locationLiveDataProvider, this.busProvider, this.webServiceProvider, this.mainDaoProvider, this.executorProvider, this.preferencesProvider));
        }

        private AppComponentImpl(Repository_Module repositoryModule, WebService_Module webServiceModule, Context_Module contextModule, LocationLiveData_Module locationLiveDataModule) {

            this.self = this;
            initialize(repositoryModule, webServiceModule, contextModule, locationLiveDataModule);
        }
    }
}
