package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Diagnostic messages of the library, sent to java.util.logging (debug detail at FINE).
 */
public final class DebugLog {
    /**
     * DebugLog shares this logger with Debug.
     */
    private static final Logger LOGGER = Logger.getLogger("com.aspose.email.debug");

    private DebugLog() {
    }

    public static void write(String message) {
        LOGGER.log(Level.FINE, message);
    }

    public static void log(String message) {
        LOGGER.log(Level.FINE, message);
    }

    public static void warn(String message) {
        // WARNING is at or above the default INFO level, so warnings show without any logging
        // setup.
        LOGGER.log(Level.WARNING, message);
    }
}
