/*
 * Supplies the app's SharedPreferences. get resolves a Context and passes it to
 * Repository_Module.preferences, which opens the private file named after app_name. The static
 * preferences method takes a Context directly.
 */
package customers.ixnerio.com.core.Repository;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class Repository_Module_PreferencesFactory implements Factory<SharedPreferences> {
  private final Repository_Module module;

  private final Provider<Context> contextProvider;

  public Repository_Module_PreferencesFactory(Repository_Module module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched from its provider on every call and is not cached.
    return preferences(module, contextProvider.get());
  }

  public static Repository_Module_PreferencesFactory create(Repository_Module module,
      Provider<Context> contextProvider) {
    return new Repository_Module_PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences preferences(Repository_Module module, Context context) {
    // A null from the module stops here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.preferences(context));
  }
}
