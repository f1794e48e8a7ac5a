package com.aspose.email.internal.imaging;

/**
 * The settings a TIFF image was opened with and hands to the decoder of its strips.
 */
public class TagSet extends DecoderSettings {
    public TagSet() {
    }

    /**
     * Both values pass unchanged to DecoderSettings.
     */
    public TagSet(int errorMode, int errorLimit) {
        super(errorMode, errorLimit);
    }
}
