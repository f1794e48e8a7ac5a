package com.aspose.email.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace messages of the library, sent to java.util.logging (trace detail at FINER).
 */
public final class Trace {
    /**
     * Trace has a logger of its own, so trace output can be turned on apart from debug output.
     */
    private static final Logger LOGGER = Logger.getLogger("com.aspose.email.trace");

    private Trace() {
    }

    public static void write(String message) {
        // FINER is below the default INFO level, so nothing shows until the logger level is
        // lowered.
        LOGGER.log(Level.FINER, message);
    }

    public static void warn(String message) {
        LOGGER.log(Level.WARNING, message);
    }
}
