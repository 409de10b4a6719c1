/*
 * Wires up the app's HTTP stack for Dagger: a logging interceptor, a disk cache, an OkHttp client
 * and a Retrofit instance. Each provider takes the previous one's result as a parameter, so data
 * moves from cacheFile to cache to okHttpClient to retrofit. The client tries to set up mutual TLS
 * with key managers that GeneralCore builds from the context and the DAO. If that lookup returns
 * null or throws, the client is built with the builder's default socket factory. The Retrofit
 * instance is also kept in a field, so one module instance returns the same Retrofit on every
 * call.
 */
package customers.ixnerio.com.core.Repository.Api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import customers.ixnerio.com.core.Aplication.App_Scope;
import customers.ixnerio.com.core.Repository.Room.IxneRioDao;
import customers.ixnerio.com.core.util.ConstantListCore;
import customers.ixnerio.com.core.util.GeneralCore;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.security.KeyStore;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import logging.AppLogger;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressLint("CustomX509TrustManager")
@Module
public class WebService_Module {

    /**
     * Set by the first retrofit call and returned from then on, even if a later call passes a
     * different client.
     */
    private Retrofit retrofitInstance;

    public WebService_Module(){
    }

    @App_Scope
    @Provides
    public HttpLoggingInterceptor loggingInterceptor(){
        // Each message is written twice: to Logcat at debug level and to AppLogger at error level.
        HttpLoggingInterceptor.Logger logger = message -> {

            Log.d("WebService_Module: 122", message);
            AppLogger.e(message);
        };

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // BASIC level logs only request and response lines, without headers or bodies, through
        // both Log and AppLogger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return interceptor;
    }

    @App_Scope
    @Provides
    public File cacheFile(Context ctx){
        // The cache lives in a folder named okHttp_Cache inside the context's cache directory.
        return new File(ctx.getCacheDir(), "okHttp_Cache");
    }

    @App_Scope
    @Provides
    public Cache cache(File cacheFile){
        // The maximum size is 10 * 1000 * 1000 = 10,000,000 bytes; OkHttp evicts stored responses
        // once they go past that.
        return new Cache(cacheFile, 10 * 1000 * 1000);
    }

    @App_Scope
    @Provides
    public OkHttpClient okHttpClient(HttpLoggingInterceptor httpLoggingInterceptor, Cache cache,
                                     Context ctx, IxneRioDao ixneRioDaoCore) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        try {

            // These key managers provide the client side of mutual TLS. A null result leaves the
            // builder's default socket factory unchanged.
            KeyManagerFactory keyManagerFactory = GeneralCore.readKeyStore(ctx,ixneRioDaoCore);

            if (keyManagerFactory != null) {

                Log.d("WebService_Module", "KeyStore cargado. Configurando mTLS...");

                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted certificate
                // authorities, so server certificates are still checked against the system store.
                trustManagerFactory.init((KeyStore) null);
                // Only the first trust manager is used. It is cast to X509TrustManager because
                // OkHttp needs one alongside the socket factory.
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(keyManagerFactory.getKeyManagers(), new TrustManager[]{x509TrustManager}, null);

                builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);

            } else {
                Log.w("WebService_Module", "keyManagerFactory es null. No se pudo configurar mTLS.");
            }

        } catch (Exception e) {
            // Any failure in the key store or SSL setup is only logged. The socket factory is set
            // as the last step of the try block, so after an exception the builder still has its
            // default one.
            Log.e("WebService_Module", "Error crítico al configurar SSLContext para mTLS", e);
        }

        // This is the only spec allowed: modern cipher suites limited to TLS 1.2. Plain http URLs
        // and servers that do not accept TLS 1.2 cannot be reached.
        builder.connectionSpecs(Collections.singletonList(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()))
                .cache(cache);

        // Connecting, reading and writing may each wait up to 120 seconds before the call fails.
        builder.connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS);

        return builder.build();
    }

    @App_Scope
    @Provides
    public Retrofit retrofit(OkHttpClient okHttpClient){

        // A lazy check on the field, so the builder runs only once per module instance.
        if(retrofitInstance == null) {
            retrofitInstance = new Retrofit.Builder()
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(ConstantListCore.SERVIDOR_DEFAULT)
                    .build();
        }

        return retrofitInstance;

    }

}
