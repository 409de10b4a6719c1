/*
 * Wraps one executor created in the constructor. Every diskIO call returns that same executor, so
 * all callers share its single thread and its queue.
 */
package app.customer.requests;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Executors for the repository's background work. diskIO runs its tasks one at a time, in order,
 * on a single thread made by the given factory.
 */
class AppExecutors {

    private final Executor diskIO;

    AppExecutors(ThreadFactory threadFactory) {
        this.diskIO = Executors.newSingleThreadExecutor(threadFactory);
    }

    Executor diskIO() {
        return diskIO;
    }
}
