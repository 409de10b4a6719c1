/*
 * Supplies the CustomerDao that is passed to ServerRepository, from the module and the context
 * provider. The component wraps this factory so MainDataBase is built only on the first get and
 * reused after.
 */
package com.ixnerio.customers.Repository;

import android.content.Context;

import app.customers.dao.CustomerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get reads the context provider and calls ixneRioDao again, which builds MainDataBase
 * anew. Nothing is kept in this factory.
 */
public final class Repository_Module_IxneRioDaoFactory implements Factory {

    private final Repository_Module module;
    private final Provider contextProvider;

    public Repository_Module_IxneRioDaoFactory(Repository_Module module, Provider contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CustomerDao get() {

        // The cast assumes the raw provider yields a Context; any other type throws
        // ClassCastException here.
        return provideMainDao(this.module, (Context) this.contextProvider.get());
    }

    public static CustomerDao provideMainDao(Repository_Module instance, Context context) {

        // A null DAO from the module throws here instead of being passed on.
        return Preconditions.checkNotNullFromProvides(instance.ixneRioDao(context));
    }

    public static Repository_Module_IxneRioDaoFactory create(Repository_Module module, Provider contextProvider) {

        return new Repository_Module_IxneRioDaoFactory(module, contextProvider);
    }
}
