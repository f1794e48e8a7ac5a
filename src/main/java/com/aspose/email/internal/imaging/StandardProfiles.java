package com.aspose.email.internal.imaging;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * The profiles used when an image's own profile cannot be read: sRGB on both sides, the only
 * standard profile the platform provides for color images.
 */
public final class StandardProfiles {
    private StandardProfiles() {
    }

    public static ICC_Profile getDefaultSource() {
        return ICC_Profile.getInstance(ColorSpace.CS_sRGB);
    }

    /**
     * Returns the same sRGB profile as getDefaultSource.
     */
    public static ICC_Profile getDefaultDestination() {
        return ICC_Profile.getInstance(ColorSpace.CS_sRGB);
    }
}
