package com.aspose.email;

/** The FMTTYPE parameter of an attachment property: its media type (RFC 5545 3.2.8). */
class MediaTypeValue extends HeaderParameter {
    private static final String NAME = "FMTTYPE";

    private final String mediaType;

    MediaTypeValue(String mediaType) {
        super(NAME);
        this.mediaType = mediaType;
    }

    @Override
    protected String getValue() {
        // Returned exactly as given to the constructor, with no check of its form.
        return mediaType;
    }
}
