/*
 * Supplies the HTTP logging interceptor through WebService_Module.loggingInterceptor, which needs
 * no other dependency, so this factory holds only the module.
 */
package com.ixnerio.customers.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebService_Module_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final WebService_Module module;

  public WebService_Module_LoggingInterceptorFactory(WebService_Module module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Each call asks the module again and gets a freshly built interceptor, since nothing is kept
    // here.
    return provideLoggingInterceptor(module);
  }

  public static WebService_Module_LoggingInterceptorFactory create(WebService_Module module) {
    return new WebService_Module_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(WebService_Module instance) {
    return Preconditions.checkNotNullFromProvides(instance.loggingInterceptor());
  }
}
