/*
 * Builds the app's HTTP stack: a cache directory and disk cache, a logging interceptor, an
 * OkHttpClient that presents a client certificate over TLS 1.2, and a Retrofit instance on top of
 * it. The methods are wired together through their parameters. cacheFile feeds cache. The cache,
 * context and dao then feed okHttpClient, and its result feeds retrofit. The only state held is
 * the Retrofit field, so retrofit always hands back the first instance it ever built.
 */
package com.ixnerio.customers.Repository.Api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.ixnerio.customers.Aplication.App_Scope;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import java.io.File;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("CustomX509TrustManager")
public class WebService_Module {
  private static void log(String msg) {
    Log.d("WebService_Module: 115", msg);
  }

  private Retrofit retrofit;

  @App_Scope
  public Cache cache(File cacheFile) {
    // 10 * 1000 * 1000 is 10,000,000 bytes, a decimal size a little under 10 MiB (10,485,760
    // bytes).
    return new Cache(cacheFile, 10 * 1000 * 1000); //10MB Cache
  }

  @App_Scope
  public File cacheFile(Context context) {
    // The directory sits under the app cache directory, which the system may clear when storage
    // runs low.
    return new File(context.getCacheDir(), "okHttp_Cache");
  }

  @App_Scope
  public HttpLoggingInterceptor loggingInterceptor() {
    HttpLoggingInterceptor interceprot = new HttpLoggingInterceptor(message -> log(message));
    // BASIC logs only the request and response lines with status, size and time, and leaves out
    // headers and bodies.
    interceprot.setLevel(HttpLoggingInterceptor.Level.BASIC);
    return interceprot;
  }

  @App_Scope
  public OkHttpClient okHttpClient(HttpLoggingInterceptor interceptor, Cache cache, Context context, IxneRioDao ixneRioDao) {

    var builder = new OkHttpClient.Builder();

    try {
      // Configuración de KeyStore (certificado cliente para mTLS)
      KeyManagerFactory keyManagerFactory = GeneralCore.readKeyStore(context, ixneRioDao);

      // TrustManagerFactory por defecto (CA públicas)
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
          TrustManagerFactory.getDefaultAlgorithm()
      );
      // The cast selects the KeyStore overload of init, and a null store makes the factory use the
      // platform's default trusted CAs.
      trustManagerFactory.init((KeyStore) null);

      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      // Exactly one X509TrustManager is required because OkHttp takes it together with the socket
      // factory. Any other result throws, and the catch below turns that into a logged error.
      if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
        throw new IllegalStateException("Unexpected default trust managers:" + java.util.Arrays.toString(trustManagers));
      }
      X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

      // Configurar SSLContext con KeyManager y TrustManager
      SSLContext sslContext = SSLContext.getInstance("TLS");
      // A null SecureRandom lets the provider pick its default source of randomness.
      sslContext.init(keyManagerFactory.getKeyManagers(), new TrustManager[]{x509TrustManager}, null);

      // Asignar socketFactory
      builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);

    } catch (Exception e) {
      // On any failure in this block, including one from readKeyStore, the builder keeps OkHttp's
      // default socket factory. The client is still built but presents no client certificate.
      Log.e("WebService_Module", "Error al configurar SSLContext para mTLS", e);
    }

    // Only a TLS 1.2 spec is allowed, so TLS 1.3 is not negotiated and plain http URLs have no
    // usable connection spec. Connect, read and write each wait up to 120 seconds.
    return builder

        .connectionSpecs(Collections.singletonList(
            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build()))

        .cache(cache)
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build();
  }

  @App_Scope
  public Retrofit retrofit(OkHttpClient okHttpClient) {
    // The first call builds and stores the instance. Later calls return it unchanged and ignore
    // the okHttpClient they are passed.
    if (retrofit == null) {
      retrofit = new Retrofit.Builder()
          .client(okHttpClient)
          .addConverterFactory(GsonConverterFactory.create())
          .baseUrl(ConstantListCore.SERVIDOR_DEFAULT)
          .build();
    }
    return retrofit;
  }


}
