package com.aspose.email.internal.colorprofile;

/**
 * A color conversion through a chain of ICC profiles: from the first profile's color space to
 * the last one's. Components are from 0 to 1.
 */
public interface ColorTransform {
    /** Appends a profile given as ICC data; throws ProfileException when the data is not a profile. */
    void addProfile(byte[] profile);

    /**
     * Writes the converted components of source into the caller's destination array.
     */
    void transform(double[] source, double[] destination);
}
