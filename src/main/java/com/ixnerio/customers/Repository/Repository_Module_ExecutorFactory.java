/*
 * Produces the Executor by calling the module's executor method on each get; a null return throws
 * instead of reaching the repository. Under the component's DoubleCheck wrapper the executor is
 * created once and shared.
 */
package com.ixnerio.customers.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class Repository_Module_ExecutorFactory implements Factory {

    private final Repository_Module module;

    public Repository_Module_ExecutorFactory(Repository_Module module) {

        this.module = module;
    }

    @Override
    public Executor get() {

        return provideExecutor(this.module);
    }

    public static Executor provideExecutor(Repository_Module instance) {

        return Preconditions.checkNotNullFromProvides(instance.executor());
    }

    public static Repository_Module_ExecutorFactory create(Repository_Module module) {

        return new Repository_Module_ExecutorFactory(module);
    }
}
