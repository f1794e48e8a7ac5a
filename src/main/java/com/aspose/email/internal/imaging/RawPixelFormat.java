package com.aspose.email.internal.imaging;

/**
 * A pixel format together with the ICC profile of its colors.
 */
public class RawPixelFormat {
    private final PixelFormat format;
    private final byte[] profile;

    public RawPixelFormat(PixelFormat format, byte[] profile) {
        this.format = format;
        // Copied on the way in and again on the way out, so no caller can change the stored
        // profile.
        this.profile = profile == null ? null : profile.clone();
    }

    public PixelFormat getFormat() {
        return format;
    }

    /** The ICC profile data, or null when the format has none. */
    public byte[] getProfile() {
        return profile == null ? null : profile.clone();
    }
}
