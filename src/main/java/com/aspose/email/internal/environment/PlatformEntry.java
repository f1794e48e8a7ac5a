/*
 * Holds one name and value pair for PlatformInfo.
 */
package com.aspose.email.internal.environment;

/**
 * One named fact about the runtime platform.
 */
public class PlatformEntry {
    private final String name;
    private final String value;

    public PlatformEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives name=value, for example runtime=Java; a null part prints as the text null.
        return name + "=" + value;
    }
}
