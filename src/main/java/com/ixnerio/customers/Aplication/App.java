/*
 * Application entry point that, on create, becomes the shared instance, hands its context to the
 * core module's App, runs AppInitializer, then builds the dependency graph and keeps the
 * ServerRepository it yields. getRepository returns null until onCreate has finished.
 */
package com.ixnerio.customers.Aplication;

import androidx.multidex.MultiDexApplication;

import app.customer.requests.ServerRepository;
import startup.AppInitializer;

public class App extends MultiDexApplication {

    private static App instance;
    private App_Component component;
    private ServerRepository repository;

    public static synchronized App getInstance() {

        if (instance == null) {

            instance = new App();
        }

        return instance;
    }

    public ServerRepository getRepository() {
        return repository;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before core setup and the graph build, so from here on getInstance returns this
        // object instead of constructing a new App.
        instance = this;

        customers.ixnerio.com.core.Aplication.App core = customers.ixnerio.com.core.Aplication.App.getInstance();

        if (core == null) {

            core = new customers.ixnerio.com.core.Aplication.App();
            core.setContext(this);
            core.onCreate();
        }

        else {

            core.setContext(this);
        }

        AppInitializer.init(this);

        component = AppComponents.builder()
                .setContextModule(new Context_Module(this))
                .build();

        repository = component.activateRoutesRepository();
    }
}
