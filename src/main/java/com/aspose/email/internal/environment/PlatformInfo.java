package com.aspose.email.internal.environment;

/**
 * A description of the runtime platform: its version and named facts.
 */
public class PlatformInfo {
    private final String version;
    private final PlatformEntry[] entries;

    public PlatformInfo(String version, PlatformEntry[] entries) {
        this.version = version;
        // Null becomes an empty array. The array is copied going in and going out, so callers
        // cannot change the stored entries.
        this.entries = entries == null ? new PlatformEntry[0] : entries.clone();
    }

    public String getVersion() {
        return version;
    }

    public PlatformEntry[] getEntries() {
        return entries.clone();
    }
}
