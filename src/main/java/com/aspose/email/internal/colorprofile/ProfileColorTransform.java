/*
 * Collects ICC color spaces in the order that addProfile receives them.
 */
package com.aspose.email.internal.colorprofile;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts colors from the first profile's space to the last one's through the CIE XYZ
 * connection space of the platform color management.
 */
public class ProfileColorTransform implements ColorTransform {
    private final List<ICC_ColorSpace> spaces = new ArrayList<ICC_ColorSpace>();

    @Override
    public void addProfile(byte[] profile) {
        try {
            // ICC_Profile.getInstance throws IllegalArgumentException for data it cannot parse,
            // which is rethrown as ProfileException.
            spaces.add(new ICC_ColorSpace(ICC_Profile.getInstance(profile)));
        } catch (IllegalArgumentException e) {
            throw new ProfileException("The ICC profile cannot be read.", e);
        }
    }

    @Override
    public void transform(double[] source, double[] destination) {
        // With no profile the components are copied unchanged, up to the shorter array's length.
        if (spaces.isEmpty()) {
            System.arraycopy(source, 0, destination, 0, Math.min(source.length, destination.length));
            return;
        }
        // Only the first and last spaces are read for the conversion.
        ICC_ColorSpace from = spaces.get(0);
        ICC_ColorSpace to = spaces.get(spaces.size() - 1);
        // Sized by the source space, so missing source components stay 0; each given one is
        // clamped to 0 to 1.
        float[] in = new float[from.getNumComponents()];
        for (int i = 0; i < in.length && i < source.length; i++)
            in[i] = (float) Math.max(0, Math.min(1, source[i]));
        float[] out = to.fromCIEXYZ(from.toCIEXYZ(in));
        // Copies as many outputs as both arrays hold; the rest of destination is left as it was.
        for (int i = 0; i < out.length && i < destination.length; i++)
            destination[i] = out[i];
    }
}
