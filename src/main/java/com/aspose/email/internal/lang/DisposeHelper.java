package com.aspose.email.internal.lang;

/**
 * Garbage collector requests (GC.SuppressFinalize, GC.Collect).
 */
public final class DisposeHelper {
    private DisposeHelper() {
    }

    /** Java objects carry no finalization queue entry to remove; only the argument check of the call remains. */
    public static void suppressFinalize(Object obj) {
        if (obj == null) {
            throw new NullPointerException("obj");
        }
    }

    public static void markDisposed(Object obj) {
        suppressFinalize(obj);
    }

    public static void release(Object obj) {
        suppressFinalize(obj);
    }

    public static void collect() {
        // Only a request; the JVM may ignore it, and nothing is guaranteed freed.
        System.gc();
    }
}
