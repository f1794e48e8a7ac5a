/*
 * Runs callbacks on one shared cached pool of daemon threads named mail-worker- plus a rising
 * count, so queued work never keeps the JVM from exiting. Every queue method goes through
 * queueUserWorkItem(callback, state), which wraps the callback in a Runnable that passes state
 * through and returns true once the executor has taken it.
 */
package com.aspose.email.internal.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared pool of daemon worker threads for short background work.
 */
public final class ThreadPool {
    private static final AtomicInteger COUNT = new AtomicInteger();
    /**
     * A cached pool reuses idle threads and creates new ones on demand with no upper bound.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "mail-worker-" + COUNT.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    private ThreadPool() {
    }

    public static boolean queueUserWorkItem(WaitCallback callback) {
        return queueUserWorkItem(callback, null);
    }

    public static boolean queueUserWorkItem(final WaitCallback callback, final Object state) {
        if (callback == null) {
            // Null is rejected on the caller's thread, before anything reaches a worker.
            throw new com.aspose.email.system.exceptions.ArgumentNullException("callback");
        }
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // Anything invoke throws stays on the worker thread; the caller has already been
                // given true.
                callback.invoke(state);
            }
        });
        return true;
    }

    public static boolean queueWorkItem(WorkItemCallback callback) {
        return queueUserWorkItem(callback, null);
    }

    public static boolean enqueueUserWorkItem(IThreadWork work) {
        return queueUserWorkItem(work, null);
    }
}
