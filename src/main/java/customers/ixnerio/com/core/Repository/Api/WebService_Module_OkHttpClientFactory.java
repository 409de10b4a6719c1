/*
 * Supplies the configured OkHttpClient. get resolves its four providers (interceptor, cache,
 * context and DAO) and passes them to WebService_Module.okHttpClient. The static okHttpClient
 * method does the same with values the caller already holds, and create builds the factory from
 * providers.
 */
package customers.ixnerio.com.core.Repository.Api;

import android.content.Context;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public final class WebService_Module_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final WebService_Module module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<Context> ctxProvider;

  private final Provider<IxneRioDao> ixneRioDaoCoreProvider;

  public WebService_Module_OkHttpClientFactory(WebService_Module module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider,
      Provider<Context> ctxProvider, Provider<IxneRioDao> ixneRioDaoCoreProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
    this.ctxProvider = ctxProvider;
    this.ixneRioDaoCoreProvider = ixneRioDaoCoreProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved in argument order before the client is built. Resolving the DAO
    // opens the Room database, which the key store lookup needs.
    return okHttpClient(module, loggingInterceptorProvider.get(), cacheProvider.get(), ctxProvider.get(), ixneRioDaoCoreProvider.get());
  }

  public static WebService_Module_OkHttpClientFactory create(WebService_Module module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider,
      Provider<Context> ctxProvider, Provider<IxneRioDao> ixneRioDaoCoreProvider) {
    return new WebService_Module_OkHttpClientFactory(module, loggingInterceptorProvider, cacheProvider, ctxProvider, ixneRioDaoCoreProvider);
  }

  public static OkHttpClient okHttpClient(WebService_Module module,
      HttpLoggingInterceptor httpLoggingInterceptor, Cache cache, Context ctx,
      IxneRioDao ixneRioDaoCore) {
    // The module's result is checked for null; a null causes a NullPointerException here instead
    // of a later failure in Retrofit.
    return Preconditions.checkNotNullFromProvides(module.okHttpClient(httpLoggingInterceptor, cache, ctx, ixneRioDaoCore));
  }
}
