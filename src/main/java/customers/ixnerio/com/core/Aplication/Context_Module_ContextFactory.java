package customers.ixnerio.com.core.Aplication;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory producing the module's Context. It is the only provider in DaggerApp_Component not
 * wrapped by DoubleCheck.provider.
 */
public final class Context_Module_ContextFactory implements Factory<Context> {
  private final Context_Module module;

  public Context_Module_ContextFactory(Context_Module module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  /**
   * Static form, so the context can be read from a module without creating a factory.
   */
  public static Context context(Context_Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.context());
  }

  public static Context_Module_ContextFactory create(Context_Module module) {
    return new Context_Module_ContextFactory(module);
  }
}
