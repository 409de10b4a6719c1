package com.ixnerio.customers.Repository;

import dagger.internal.c_2;
import dagger.internal.d_2;

import java.util.concurrent.Executor;

/**
 * Each get calls Repository_Module.executor, which returns a new thread-per-task executor. This
 * factory holds no instance between calls.
 */
public final class Repository_Module_ExecutorFactory implements c_2 {

    private final Repository_Module module;

    public Repository_Module_ExecutorFactory(Repository_Module module) {

        this.module = module;
    }

    @Override
    public Executor get() {

        return provideExecutor(this.module);
    }

    public static Executor provideExecutor(Repository_Module instance) {

        return d_2.d(instance.executor());
    }

    public static Repository_Module_ExecutorFactory create(Repository_Module module) {

        return new Repository_Module_ExecutorFactory(module);
    }
}
