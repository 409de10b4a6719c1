/*
 * Supplies the core IxneRioDao to the graph from the repository module and the context provider.
 * In the component its only reader is the OkHttp client factory, and the DoubleCheck wrapper
 * limits it to one database build.
 */
package com.ixnerio.customers.Repository;

import android.content.Context;

import customers.ixnerio.com.core.Repository.Room.IxneRioDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the core DAO from the current context. Each get calls ixneRioDaoCore again, which
 * builds the CoreDataBase again.
 */
public final class Repository_Module_IxneRioDaoCoreFactory implements Factory {

    private final Repository_Module module;
    private final Provider contextProvider;

    public Repository_Module_IxneRioDaoCoreFactory(Repository_Module module, Provider contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public IxneRioDao get() {

        // The context is read at get time, not at create, so the context provider must already be
        // able to supply it when the DAO is first requested.
        return provideCoreDao(this.module, (Context) this.contextProvider.get());
    }

    public static IxneRioDao provideCoreDao(Repository_Module instance, Context context) {

        return Preconditions.checkNotNullFromProvides(instance.ixneRioDaoCore(context));
    }

    public static Repository_Module_IxneRioDaoCoreFactory create(Repository_Module module, Provider contextProvider) {

        return new Repository_Module_IxneRioDaoCoreFactory(module, contextProvider);
    }
}
