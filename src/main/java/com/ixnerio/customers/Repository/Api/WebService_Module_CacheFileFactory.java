/*
 * Supplies the cache directory File by resolving a Context when get is called and delegating to
 * WebService_Module.cacheFile. The static create and provideCacheFile let callers build the
 * factory, or get the value without one.
 */
package com.ixnerio.customers.Repository.Api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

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
    return provideCacheFile(module, contextProvider.get());
  }

  public static WebService_Module_CacheFileFactory create(WebService_Module module,
      Provider<Context> contextProvider) {
    return new WebService_Module_CacheFileFactory(module, contextProvider);
  }

  public static File provideCacheFile(WebService_Module instance, Context context) {
    // A null from the module method raises a NullPointerException here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.cacheFile(context));
  }
}
