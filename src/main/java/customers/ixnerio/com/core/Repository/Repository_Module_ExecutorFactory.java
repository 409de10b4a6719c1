/*
 * Supplies the Executor from Repository_Module. get and the static executor method call the module
 * directly, and create builds the factory.
 */
package customers.ixnerio.com.core.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@SuppressWarnings("all")
public final class Repository_Module_ExecutorFactory implements Factory<Executor> {
  private final Repository_Module module;

  public Repository_Module_ExecutorFactory(Repository_Module module) {
    this.module = module;
  }

  @Override
  public Executor get() {
    return executor(module);
  }

  public static Repository_Module_ExecutorFactory create(Repository_Module module) {
    return new Repository_Module_ExecutorFactory(module);
  }

  public static Executor executor(Repository_Module module) {
    // The module returns a new anonymous executor each time. A null fails here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.executor());
  }
}
