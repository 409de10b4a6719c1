/*
 * Produces the event bus by calling the module's bus method on each get, with
 * checkNotNullFromProvides turning a null into an exception. The component wraps it so that only
 * one Bus is ever made.
 */
package com.ixnerio.customers.Repository;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Repository_Module_BusFactory implements Factory {

    private final Repository_Module module;

    public Repository_Module_BusFactory(Repository_Module module) {

        this.module = module;
    }

    @Override
    public Bus get() {

        return provideBus(this.module);
    }

    public static Bus provideBus(Repository_Module instance) {

        return Preconditions.checkNotNullFromProvides(instance.bus());
    }

    public static Repository_Module_BusFactory create(Repository_Module module) {

        return new Repository_Module_BusFactory(module);
    }
}
