/*
 * Supplies the app's private SharedPreferences from the module and the context it reads on each
 * get. checkNotNullFromProvides turns a null from the module into an exception. Wrapped by
 * DoubleCheck in the component, it runs once and the repository receives that instance.
 */
package com.ixnerio.customers.Repository;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Repository_Module_PreferencesFactory implements Factory {

    private final Repository_Module module;
    private final Provider contextProvider;

    public Repository_Module_PreferencesFactory(Repository_Module module, Provider contextProvider) {

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {

        return providePreferences(this.module, (Context) this.contextProvider.get());
    }

    public static SharedPreferences providePreferences(Repository_Module instance, Context context) {

        return Preconditions.checkNotNullFromProvides(instance.preferences(context));
    }

    public static Repository_Module_PreferencesFactory create(Repository_Module module, Provider contextProvider) {

        return new Repository_Module_PreferencesFactory(module, contextProvider);
    }
}
