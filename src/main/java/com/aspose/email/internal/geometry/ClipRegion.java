package com.aspose.email.internal.geometry;

/**
 * A saved clip, kept under a state number until it is restored.
 */
public final class ClipRegion {
    private final ClipData data;

    public ClipRegion(ClipData data) {
        // Holds the given data as is; ClipData already copies its shape.
        this.data = data;
    }

    public ClipData getData() {
        return data;
    }
}
