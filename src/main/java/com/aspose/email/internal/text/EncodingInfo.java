/*
 * Records an encoding's code page, name and display name, and resolves the encoding itself from
 * the code page on request. The constructor is package-private, so only this package creates
 * entries.
 */
package com.aspose.email.internal.text;

/**
 * Description of an available encoding (System.Text.EncodingInfo).
 */
public final class EncodingInfo implements EncodingEntry, EncodingDescriptor {
    private final int codePage;
    private final String name;
    private final String displayName;

    EncodingInfo(int codePage, String name, String displayName) {
        this.codePage = codePage;
        this.name = name;
        this.displayName = displayName;
    }

    public int getCodePage() {
        return codePage;
    }

    /** The web name of the encoding. */
    public String getName() {
        // getName and getWebName return the same field, satisfying both interfaces.
        return name;
    }

    public String getWebName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public StringEncoder getEncoding() {
        // Each call performs a new lookup by code page, and nothing is cached here.
        return StringEncoder.getEncoding(codePage);
    }
}
