/*
 * Supplies the event Bus from Repository_Module. get and the static bus method call the module,
 * which needs no inputs.
 */
package customers.ixnerio.com.core.Repository;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class Repository_Module_BusFactory implements Factory<Bus> {
  private final Repository_Module module;

  public Repository_Module_BusFactory(Repository_Module module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return bus(module);
  }

  public static Bus bus(Repository_Module module) {
    // A null result throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bus());
  }

  public static Repository_Module_BusFactory create(Repository_Module module) {
    return new Repository_Module_BusFactory(module);
  }
}
