/*
 * Supplies the Retrofit instance. get resolves an OkHttpClient and passes it to
 * WebService_Module.retrofit; the static retrofit method takes a client directly.
 */
package customers.ixnerio.com.core.Repository.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class WebService_Module_RetrofitFactory implements Factory<Retrofit> {
  private final WebService_Module module;

  private final Provider<OkHttpClient> clientProvider;

  public WebService_Module_RetrofitFactory(WebService_Module module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The module keeps the first Retrofit in a field. Later calls still resolve a client, but they
    // get the earlier instance back.
    return retrofit(module, clientProvider.get());
  }

  public static WebService_Module_RetrofitFactory create(WebService_Module module,
      Provider<OkHttpClient> clientProvider) {
    return new WebService_Module_RetrofitFactory(module, clientProvider);
  }

  public static Retrofit retrofit(WebService_Module module, OkHttpClient client) {
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.retrofit(client));
  }
}
