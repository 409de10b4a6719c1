/*
 * Supplies the OkHttpClient by pulling the interceptor, cache, context and dao from their
 * providers and passing them to WebService_Module.okHttpClient. Because the Cache provider is
 * asked inside get, getting a client also builds a cache, and through that provider a cache file.
 * No result is stored, so each get builds a new client and reads the key store again through the
 * dao.
 */
package com.ixnerio.customers.Repository.Api;

import android.content.Context;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebService_Module_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebService_Module module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private final Provider<Cache> cacheProvider;
  private final Provider<Context> contextProvider;

  private final Provider<IxneRioDao> daoProvider;
  public WebService_Module_OkHttpClientFactory(WebService_Module module,
      Provider<HttpLoggingInterceptor> interceptorProvider, Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<IxneRioDao> daoProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved in parameter order before the module is called, so a failure
    // in any of them stops the client from being built.
    return provideOkHttpClient(module, interceptorProvider.get(), cacheProvider.get(), contextProvider.get(), daoProvider.get());
  }

  public static WebService_Module_OkHttpClientFactory create(WebService_Module module,
      Provider<HttpLoggingInterceptor> interceptorProvider, Provider<Cache> cacheProvider, Provider<Context> contextProvider, Provider<IxneRioDao> daoProvider) {
    return new WebService_Module_OkHttpClientFactory(module, interceptorProvider, cacheProvider, contextProvider, daoProvider);
  }

  public static OkHttpClient provideOkHttpClient(WebService_Module instance,
      HttpLoggingInterceptor interceptor, Cache cache, Context context, IxneRioDao ixneRioDao) {
    // The wrapper turns a null result into a NullPointerException; the module method shown always
    // returns builder.build().
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(interceptor, cache, context, ixneRioDao));
  }
}
