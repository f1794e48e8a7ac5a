package com.aspose.email.internal.colorspaces;

/**
 * The shared color spaces of the pixel converters.
 */
public final class ColorSpaceProvider {
    /**
     * One instance is shared by every caller; the class keeps no mutable state.
     */
    private static final ICCColorSpace CMYK = new ICCColorSpace();

    private ColorSpaceProvider() {
    }

    public static ICCColorSpace getCmykColorSpace() {
        return CMYK;
    }
}
