/*
 * Prepares a fresh test process and then runs the app's own onCreate. The steps keep a fixed
 * order: Retrofit's platform choice, creating the manifest's content providers, then resetting the
 * two static caches. Only after those comes super.onCreate, and the one-time push token follows
 * it, so that the messaging service finds the application already set up.
 */
package com.ixnerio.customers;

import com.ixnerio.customers.Aplication.App;
import com.ixnerio.customers.Firebase.MyFirebaseMessagingService;

import android.content.ContentProvider;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;

import org.robolectric.Robolectric;

import retrofit2.Retrofit;

/**
 * The application as a phone runs it, for the tests and the start program. Retrofit picks its
 * platform once, from java.vm.name: on a phone ("Dalvik") it delivers callbacks on the main thread,
 * on this JVM on OkHttp's threads, where the screens' bus subscribers could neither create Handlers
 * nor touch views. Retrofit is told it runs on Android while it picks; then App starts as it is.
 * A phone also creates the manifest's content providers before the application; Robolectric
 * doesn't, so the host creates them (Firebase's starts the default Firebase app, Picasso's gives
 * Picasso its context). Each test is a new run of the app, as a new process on a phone: the core
 * module's application, which the app keeps in a static for the life of the process (with its event
 * bus and repository), and FileProvider's cache of its folders (each test has its own data folder)
 * are not carried over from the test before. On a phone, Google Play services hand a new install its
 * push token (MyFirebaseMessagingService.onNewToken) at its first start; the real Firebase Messaging
 * can't reach its servers here, so the host makes a token for the install and hands it on once.
 */
public class DeviceApp extends App {

    @Override
    public void onCreate() {
        String vm = System.getProperty("java.vm.name");
        // The property is switched only while one Retrofit.Builder is built and is restored at
        // once, so any other code that reads java.vm.name sees the JVM's real value.
        System.setProperty("java.vm.name", "Dalvik");
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        try {
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                // Each provider is built from the class name in the manifest and created with its
                // ProviderInfo. A class that can't be found stops the start with an
                // IllegalStateException instead of letting the app run without that provider.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            Field core = customers.ixnerio.com.core.Aplication.App.class.getDeclaredField("instance");
            core.setAccessible(true);
            // Setting the core App's static to null drops the previous test's instance, bus and
            // repository before super.onCreate runs.
            core.set(null, null);
            // sCache is cleared rather than replaced, so FileProvider keeps the same map object,
            // now empty.
            Field fileProviderFolders = FileProvider.class.getDeclaredField("sCache");
            fileProviderFolders.setAccessible(true);
            ((Map<?, ?>) fileProviderFolders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        SharedPreferences install = getSharedPreferences("host_push_token", MODE_PRIVATE);
        // The flag lives in this install's preferences, so onNewToken runs once per install and
        // never again while that data remains; commit writes the flag before the service is
        // called.
        if (!install.contains("token")) {
            String token = UUID.randomUUID().toString();
            install.edit().putString("token", token).commit();
            Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
        }
    }
}
