/*
 * Turns the Retrofit instance into the CustomerApi implementation through the module's webService
 * method, pulling Retrofit from its provider on each get. Under the component's DoubleCheck,
 * Retrofit and its OkHttp client are built on the first get and the API proxy is created only
 * once.
 */
package com.ixnerio.customers.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.CustomerApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class Repository_Module_WebServiceFactory implements Factory {

    private final Repository_Module module;
    private final Provider retrofitProvider;

    public Repository_Module_WebServiceFactory(Repository_Module module, Provider retrofitProvider) {

        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CustomerApi get() {

        return provideWebService(this.module, (Retrofit) this.retrofitProvider.get());
    }

    public static CustomerApi provideWebService(Repository_Module instance, Retrofit retrofit) {

        return (CustomerApi) Preconditions.checkNotNullFromProvides(instance.webService(retrofit));
    }

    public static Repository_Module_WebServiceFactory create(Repository_Module module, Provider retrofitProvider) {

        return new Repository_Module_WebServiceFactory(module, retrofitProvider);
    }
}
