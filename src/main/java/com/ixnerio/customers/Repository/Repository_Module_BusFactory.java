package com.ixnerio.customers.Repository;

import com.squareup.otto.Bus;

import dagger.internal.c_2;
import dagger.internal.d_2;

/**
 * Each get calls Repository_Module.bus, which creates a new Bus. This factory keeps no instance.
 */
public final class Repository_Module_BusFactory implements c_2 {

    private final Repository_Module module;

    public Repository_Module_BusFactory(Repository_Module module) {

        this.module = module;
    }

    @Override
    public Bus get() {

        return provideBus(this.module);
    }

    public static Bus provideBus(Repository_Module instance) {

        return d_2.d(instance.bus());
    }

    public static Repository_Module_BusFactory create(Repository_Module module) {

        return new Repository_Module_BusFactory(module);
    }
}
