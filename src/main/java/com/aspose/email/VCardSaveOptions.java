package com.aspose.email;

/**
 * Options for writing a vCard.
 */
public class VCardSaveOptions {
    /**
     * By default vCard 2.1 is written, with extension properties.
     */
    private int version = VCardVersion.V21;
    private boolean useExtensions = true;

    public VCardSaveOptions() {
    }

    /**
     * version is a VCardVersion value; extensions stay on.
     */
    public VCardSaveOptions(int version) {
        this.version = version;
    }

    /** A VCardVersion value. */
    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    /** Whether extension (X-) properties are written. */
    public boolean getUseExtensions() {
        return useExtensions;
    }

    public void setUseExtensions(boolean value) {
        useExtensions = value;
    }
}
