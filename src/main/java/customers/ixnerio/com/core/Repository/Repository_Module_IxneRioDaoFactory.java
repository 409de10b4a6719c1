/*
 * Supplies the Room DAO. get resolves a Context and passes it to Repository_Module.ixneRioDao,
 * which opens the database and returns its DAO. The static ixneRioDao method does the same with a
 * Context the caller already holds.
 */
package customers.ixnerio.com.core.Repository;

import android.content.Context;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class Repository_Module_IxneRioDaoFactory implements Factory<IxneRioDao> {
  private final Repository_Module module;

  private final Provider<Context> contextProvider;

  public Repository_Module_IxneRioDaoFactory(Repository_Module module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IxneRioDao get() {
    // Every call builds a new database and DAO through the module; this factory keeps nothing
    // between calls.
    return ixneRioDao(module, contextProvider.get());
  }

  public static IxneRioDao ixneRioDao(Repository_Module module, Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(module.ixneRioDao(context));
  }

  public static Repository_Module_IxneRioDaoFactory create(Repository_Module module,
      Provider<Context> contextProvider) {
    return new Repository_Module_IxneRioDaoFactory(module, contextProvider);
  }
}
