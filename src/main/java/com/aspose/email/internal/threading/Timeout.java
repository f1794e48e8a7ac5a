package com.aspose.email.internal.threading;

/**
 * Timeout constants for waits.
 */
public final class Timeout {
    /** Wait without a time limit. */
    public static final int INFINITE = -1;

    /**
     * Constants only; -1 cannot clash with a real, non-negative wait.
     */
    private Timeout() {
    }
}
