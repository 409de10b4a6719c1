/*
 * Supplies the cache directory File from WebService_Module. get fetches a Context from its
 * provider and passes it to the module's cacheFile method. The static create and cacheFile methods
 * let callers build the factory or call the module directly.
 */
package customers.ixnerio.com.core.Repository.Api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class WebService_Module_CacheFileFactory implements Factory<File> {
  private final WebService_Module module;

  private final Provider<Context> contextProvider;

  public WebService_Module_CacheFileFactory(WebService_Module module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // A new File object is created on every call; the factory keeps no instance.
    return cacheFile(module, contextProvider.get());
  }

  public static WebService_Module_CacheFileFactory create(WebService_Module module,
      Provider<Context> contextProvider) {
    return new WebService_Module_CacheFileFactory(module, contextProvider);
  }

  public static File cacheFile(WebService_Module module, Context ctx) {
    // A null from the module fails immediately here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.cacheFile(ctx));
  }
}
