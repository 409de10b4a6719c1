/*
 * Supplies the WebService. get resolves a Retrofit and passes it to Repository_Module.webService,
 * which creates the interface implementation. The static webService method does the same with a
 * Retrofit the caller already holds.
 */
package customers.ixnerio.com.core.Repository;

import customers.ixnerio.com.core.Repository.Api.WebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class Repository_Module_WebServiceFactory implements Factory<WebService> {
  private final Repository_Module module;

  private final Provider<Retrofit> retrofitServiceProvider;

  public Repository_Module_WebServiceFactory(Repository_Module module,
      Provider<Retrofit> retrofitServiceProvider) {
    this.module = module;
    this.retrofitServiceProvider = retrofitServiceProvider;
  }

  @Override
  public WebService get() {
    // A Retrofit is resolved on every call, and each call asks it to create a new WebService.
    return webService(module, retrofitServiceProvider.get());
  }

  public static Repository_Module_WebServiceFactory create(Repository_Module module,
      Provider<Retrofit> retrofitServiceProvider) {
    return new Repository_Module_WebServiceFactory(module, retrofitServiceProvider);
  }

  public static WebService webService(Repository_Module module, Retrofit retrofitService) {
    // Throws a NullPointerException if the module returns null, so consumers never get a null
    // WebService.
    return Preconditions.checkNotNullFromProvides(module.webService(retrofitService));
  }
}
