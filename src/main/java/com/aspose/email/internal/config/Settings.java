package com.aspose.email.internal.config;

/**
 * Rendering switches.
 */
public final class Settings {
    /** When set, empty metafiles report a fixed 72 dpi instead of their own scale. */
    public static volatile boolean useFixedDpi = false;

    /**
     * Holds only static switches and is never instantiated.
     */
    private Settings() {
    }
}
