/*
 * Supplies the HTTP Cache by resolving a File from its provider on each get and passing it to
 * WebService_Module.cache. Nothing is stored here, so every get builds a new Cache over whatever
 * file the provider returns.
 */
package com.ixnerio.customers.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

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
    return provideCache(module, cacheFileProvider.get());
  }

  public static WebService_Module_CacheFactory create(WebService_Module module,
      Provider<File> cacheFileProvider) {
    return new WebService_Module_CacheFactory(module, cacheFileProvider);
  }

  public static Cache provideCache(WebService_Module instance, File cacheFile) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.cache(cacheFile));
  }
}
