/*
 * Hands Dagger the HTTP Cache from WebService_Module. get resolves the File provider and passes
 * the result to the module's cache method. The static cache method does the same for a caller that
 * already holds the File.
 */
package customers.ixnerio.com.core.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

@SuppressWarnings("all")
public final class WebService_Module_CacheFactory implements Factory<Cache> {
  private final WebService_Module module;

  private final Provider<File> cacheFileProvider;

  public WebService_Module_CacheFactory(WebService_Module module,
      Provider<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public Cache get() {
    return cache(module, cacheFileProvider.get());
  }

  public static Cache cache(WebService_Module module, File cacheFile) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // consumers never receive a null Cache.
    return Preconditions.checkNotNullFromProvides(module.cache(cacheFile));
  }

  public static WebService_Module_CacheFactory create(WebService_Module module,
      Provider<File> cacheFileProvider) {
    return new WebService_Module_CacheFactory(module, cacheFileProvider);
  }
}
