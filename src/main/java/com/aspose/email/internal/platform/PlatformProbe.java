/*
 * Reports the running JVM's name and version from system properties through one shared instance.
 * If a property is unset, the name falls back to "Java" and the version to an empty string.
 */
package com.aspose.email.internal.platform;

/**
 * Describes the runtime platform the library runs on.
 */
public final class PlatformProbe {
    private static final PlatformProbe INSTANCE = new PlatformProbe();

    private PlatformProbe() {
    }

    public static PlatformProbe getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return System.getProperty("java.vm.name", "Java");
    }

    public String getVersion() {
        return System.getProperty("java.version", "");
    }
}
