/*
 * Assembles the App_Component. The Builder collects three modules, defaulting the repository and
 * web-service modules and requiring the context module, and build returns App_ComponentImpl. The
 * implementation wires one Provider per binding in dependency order, from bus and context up
 * through cache, HTTP client, Retrofit and web service to the Repository. Nothing is created at
 * construction: the first activateRoutesRepository call pulls the whole chain, and the caching
 * wrappers make later calls return the same instances.
 */
package customers.ixnerio.com.core.Aplication;

import customers.ixnerio.com.core.Repository.Api.WebService_Module;
import customers.ixnerio.com.core.Repository.Api.WebService_Module_CacheFactory;
import customers.ixnerio.com.core.Repository.Api.WebService_Module_CacheFileFactory;
import customers.ixnerio.com.core.Repository.Api.WebService_Module_LoggingInterceptorFactory;
import customers.ixnerio.com.core.Repository.Api.WebService_Module_OkHttpClientFactory;
import customers.ixnerio.com.core.Repository.Api.WebService_Module_RetrofitFactory;
import customers.ixnerio.com.core.Repository.Repository;
import customers.ixnerio.com.core.Repository.Repository_Module;
import customers.ixnerio.com.core.Repository.Repository_Module_IxneRioDaoFactory;
import customers.ixnerio.com.core.Repository.Repository_Module_BusFactory;
import customers.ixnerio.com.core.Repository.Repository_Module_ExecutorFactory;
import customers.ixnerio.com.core.Repository.Repository_Module_PreferencesFactory;
import customers.ixnerio.com.core.Repository.Repository_Module_RepositoryFactory;
import customers.ixnerio.com.core.Repository.Repository_Module_WebServiceFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class DaggerApp_Component {
  private DaggerApp_Component() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Repository_Module repository_Module;

    private WebService_Module webService_Module;

    private Context_Module context_Module;

    private Builder() {
    }

    public Builder repository_Module(Repository_Module repository_Module) {
      // Preconditions.checkNotNull throws NullPointerException on null, so passing null cannot
      // reset a module to its default.
      this.repository_Module = Preconditions.checkNotNull(repository_Module);
      return this;
    }

    public Builder webService_Module(WebService_Module webService_Module) {
      this.webService_Module = Preconditions.checkNotNull(webService_Module);
      return this;
    }

    public Builder context_Module(Context_Module context_Module) {
      this.context_Module = Preconditions.checkNotNull(context_Module);
      return this;
    }

    public App_Component build() {
      // Repository and web-service modules are optional and built with their no-argument
      // constructors when absent. The context module has no default, so checkBuilderRequirement
      // throws IllegalStateException if context_Module was never called.
      if (repository_Module == null) {
        this.repository_Module = new Repository_Module();
      }
      if (webService_Module == null) {
        this.webService_Module = new WebService_Module();
      }
      Preconditions.checkBuilderRequirement(context_Module, Context_Module.class);
      return new App_ComponentImpl(repository_Module, webService_Module, context_Module);
    }
  }

  private static final class App_ComponentImpl implements App_Component {
    private final App_ComponentImpl app_ComponentImpl = this;

    private Provider busProvider;

    private Provider loggingInterceptorProvider;

    private Provider cacheFileProvider;

    private Provider cacheProvider;

    private Provider contextProvider;

    private Provider ixneRioDaoProvider;

    private Provider webServiceProvider;

    private Provider retrofitProvider;

    private Provider okHttpClientProvider;

    private Provider executorProvider;

    private Provider preferencesProvider;

    private Provider repositoryProvider;

    private App_ComponentImpl(Repository_Module repository_Module,
        WebService_Module webService_Module, Context_Module context_Module) {

      initialize(repository_Module, webService_Module, context_Module);
    }

    /**
     * Each create call captures the provider fields as they stand at that moment, so a field must
     * be assigned before any line that passes it. For example, cacheProvider needs
     * cacheFileProvider, which needs contextProvider.
     */
    private void initialize(final Repository_Module repository_Module,
        final WebService_Module webService_Module, final Context_Module context_Module) {
      // DoubleCheck.provider memoizes the first get, so each wrapped binding yields one instance
      // per component.
      this.busProvider = DoubleCheck.provider(Repository_Module_BusFactory.create(repository_Module));
      this.loggingInterceptorProvider = DoubleCheck.provider(WebService_Module_LoggingInterceptorFactory.create(webService_Module));
      this.contextProvider = Context_Module_ContextFactory.create(context_Module);
      this.cacheFileProvider = DoubleCheck.provider(WebService_Module_CacheFileFactory.create(webService_Module, contextProvider));
      this.cacheProvider = DoubleCheck.provider(WebService_Module_CacheFactory.create(webService_Module, cacheFileProvider));
      this.ixneRioDaoProvider = DoubleCheck.provider(Repository_Module_IxneRioDaoFactory.create(repository_Module, contextProvider));
      // The HTTP client combines the logging interceptor, cache, context and DAO providers, so all
      // four are assigned on the lines above.
      this.okHttpClientProvider = DoubleCheck.provider(WebService_Module_OkHttpClientFactory.create(webService_Module, loggingInterceptorProvider, cacheProvider, contextProvider, ixneRioDaoProvider));
      this.retrofitProvider = DoubleCheck.provider(WebService_Module_RetrofitFactory.create(webService_Module, okHttpClientProvider));
      this.webServiceProvider = DoubleCheck.provider(Repository_Module_WebServiceFactory.create(repository_Module, retrofitProvider));
      this.executorProvider = DoubleCheck.provider(Repository_Module_ExecutorFactory.create(repository_Module));
      this.preferencesProvider = DoubleCheck.provider(Repository_Module_PreferencesFactory.create(repository_Module, contextProvider));
      // Assigned last because it depends on five providers built earlier: bus, web service, DAO,
      // executor and preferences.
      this.repositoryProvider = DoubleCheck.provider(Repository_Module_RepositoryFactory.create(repository_Module, busProvider, webServiceProvider, ixneRioDaoProvider, executorProvider, preferencesProvider));
    }

    @Override
    public Repository activateRoutesRepository() {
      // The providers are untyped, hence the cast. The first call builds the chain, and later
      // calls return the cached Repository.
      return (Repository) repositoryProvider.get();
    }
  }
}
