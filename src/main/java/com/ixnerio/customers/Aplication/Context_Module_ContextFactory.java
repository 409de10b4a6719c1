/*
 * Supplies the module's Context to the graph, reading it again on every get, since the component
 * leaves this provider unwrapped. A null context is caught only here, where
 * checkNotNullFromProvides throws instead of returning it.
 */
package com.ixnerio.customers.Aplication;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Context_Module_ContextFactory implements Factory {

    private final Context_Module module;

    public Context_Module_ContextFactory(Context_Module module) {

        this.module = module;
    }

    @Override
    public Context get() {

        return provideContext(this.module);
    }

    public static Context provideContext(Context_Module instance) {

        return Preconditions.checkNotNullFromProvides(instance.context());
    }

    public static Context_Module_ContextFactory create(Context_Module module) {

        return new Context_Module_ContextFactory(module);
    }
}
