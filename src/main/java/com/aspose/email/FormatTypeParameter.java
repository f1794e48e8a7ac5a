package com.aspose.email;

/**
 * The FMTTYPE parameter: the media type of a property value (RFC 5545).
 */
class FormatTypeParameter extends CalendarParameter {
    /**
     * The media type is handed on as the parameter value unchanged.
     */
    FormatTypeParameter(String mediaType) {
        super("FMTTYPE", mediaType);
    }
}
