/*
 * Counts threads per factory instance, starting at 1, and marks each one daemon so it does not
 * keep the JVM alive.
 */
package app.customer.requests;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named after the given prefix and a running number, e.g.
 * "ServerRepository-Agent-1".
 */
class AxaThreadFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger count = new AtomicInteger();

    AxaThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet is atomic, so threads created concurrently still get distinct numbers.
        Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
