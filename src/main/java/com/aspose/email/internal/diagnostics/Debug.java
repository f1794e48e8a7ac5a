package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug checks. As in a release build they never stop the program: a failed assertion or a
 * failure is only logged.
 */
public final class Debug {
    /**
     * Debug shares this logger with DebugLog. FINE messages appear only when the logger level is
     * set to FINE or lower.
     */
    private static final Logger LOGGER = Logger.getLogger("com.aspose.email.debug");

    private Debug() {
    }

    public static void assertCondition(boolean condition) {
        if (!condition) {
            fail(null);
        }
    }

    public static void assertCondition(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    public static void assertCondition(boolean condition, String message, String detail) {
        if (!condition) {
            // A null detail leaves the message alone instead of appending "null".
            fail(detail == null ? message : message + " " + detail);
        }
    }

    public static void fail(String message) {
        // It only logs and never throws, so a failed check does not change the flow.
        LOGGER.log(Level.FINE, "Assertion failed: {0}", message);
    }

    public static void write(String message) {
        LOGGER.log(Level.FINE, message);
    }
}
