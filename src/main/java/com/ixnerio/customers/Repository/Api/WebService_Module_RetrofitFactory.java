/*
 * Supplies Retrofit by resolving an OkHttpClient and passing it to WebService_Module.retrofit. The
 * module keeps its first Retrofit, so repeated gets return that same object. Each get still
 * resolves the client provider before the module checks its stored instance.
 */
package com.ixnerio.customers.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class WebService_Module_RetrofitFactory implements Factory<Retrofit> {
  private final WebService_Module module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public WebService_Module_RetrofitFactory(WebService_Module module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, okHttpClientProvider.get());
  }

  public static WebService_Module_RetrofitFactory create(WebService_Module module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new WebService_Module_RetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(WebService_Module instance, OkHttpClient okHttpClient) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(okHttpClient));
  }
}
