/*
 * Supplies the Repository. It gathers five dependencies (bus, web service, DAO, executor and
 * preferences) from their providers and passes them to Repository_Module.repository in that order.
 * The static repository method takes values that are already resolved, and create builds the
 * factory from providers.
 */
package customers.ixnerio.com.core.Repository;

import android.content.SharedPreferences;

import com.squareup.otto.Bus;

import customers.ixnerio.com.core.Repository.Api.WebService;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class Repository_Module_RepositoryFactory implements Factory<Repository> {
  private final Repository_Module module;

  private final Provider<Bus> busProvider;

  private final Provider<WebService> webServiceProvider;

  private final Provider<IxneRioDao> ixneRioDaoProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public Repository_Module_RepositoryFactory(Repository_Module module, Provider<Bus> busProvider,
      Provider<WebService> webServiceProvider, Provider<IxneRioDao> ixneRioDaoProvider,
      Provider<Executor> executorProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.busProvider = busProvider;
    this.webServiceProvider = webServiceProvider;
    this.ixneRioDaoProvider = ixneRioDaoProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Repository get() {
    // All five providers are resolved before the module runs. Getting the web service pulls in
    // Retrofit and the OkHttp client, and getting the DAO opens the database. These costs come
    // from the providers themselves, not from this factory.
    return repository(module, busProvider.get(), webServiceProvider.get(), ixneRioDaoProvider.get(), executorProvider.get(), preferencesProvider.get());
  }

  public static Repository_Module_RepositoryFactory create(Repository_Module module,
      Provider<Bus> busProvider, Provider<WebService> webServiceProvider,
      Provider<IxneRioDao> ixneRioDaoProvider, Provider<Executor> executorProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new Repository_Module_RepositoryFactory(module, busProvider, webServiceProvider, ixneRioDaoProvider, executorProvider, preferencesProvider);
  }

  public static Repository repository(Repository_Module module, Bus bus, WebService webService,
      IxneRioDao ixneRioDao, Executor executor, SharedPreferences preferences) {
    // The order of the arguments must match the module method's parameters. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.repository(bus, webService, ixneRioDao, executor, preferences));
  }
}
