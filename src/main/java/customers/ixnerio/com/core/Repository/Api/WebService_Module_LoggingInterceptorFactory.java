/*
 * Supplies the HTTP logging interceptor by delegating to WebService_Module, which needs no other
 * dependencies. get and the static loggingInterceptor both call the module method.
 */
package customers.ixnerio.com.core.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public final class WebService_Module_LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final WebService_Module module;

  public WebService_Module_LoggingInterceptorFactory(WebService_Module module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return loggingInterceptor(module);
  }

  public static WebService_Module_LoggingInterceptorFactory create(WebService_Module module) {
    return new WebService_Module_LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor loggingInterceptor(WebService_Module module) {
    // Rejects a null result with a NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(module.loggingInterceptor());
  }
}
