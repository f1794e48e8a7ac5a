/*
 * Reports the Java runtime and operating system through one shared instance built when the class
 * loads; describe turns an instance into a PlatformInfo holding five named entries.
 */
package com.aspose.email.internal.environment;

/**
 * The runtime platform the library runs on (the Java runtime and operating system).
 */
public final class Platform {
    private static final Platform CURRENT = new Platform();

    /**
     * Read once per instance; a missing property gives "Java" for the name and an empty version.
     */
    private final String runtimeName = System.getProperty("java.vm.name", "Java");
    private final String runtimeVersion = System.getProperty("java.version", "");

    private Platform() {
    }

    public static Platform getCurrent() {
        return CURRENT;
    }

    public String getName() {
        return runtimeName;
    }

    public String getVersion() {
        return runtimeVersion;
    }

    /**
     * Returns null for a null platform; the operating system properties are read anew on each call
     * rather than stored in the instance.
     */
    public static PlatformInfo describe(Platform platform) {
        if (platform == null) {
            return null;
        }
        PlatformEntry[] entries = {
            new PlatformEntry("runtime", platform.runtimeName),
            new PlatformEntry("runtime.version", platform.runtimeVersion),
            new PlatformEntry("os", System.getProperty("os.name", "")),
            new PlatformEntry("os.version", System.getProperty("os.version", "")),
            new PlatformEntry("os.arch", System.getProperty("os.arch", ""))
        };
        return new PlatformInfo(platform.runtimeVersion, entries);
    }
}
