/*
 * Reads the UTC offset of a time zone component once, at construction, and keeps it in
 * milliseconds. The constructor stops at the first child component that is a GroupBlock and
 * converts that child's TZOFFSETTO line with parseOffset. When there is no such child, or it has
 * no such line, the offset stays 0.
 */
package com.aspose.email;

/**
 * The standard-time offset a VTIMEZONE component defines (TZOFFSETTO of its STANDARD observance).
 */
class TimeZoneDefinition {
    private final int offset;

    TimeZoneDefinition(TimeZoneComponent zone) {
        Arguments.requireNotNull(zone, StringDecoder.decode(new byte[] {}));
        int found = 0;
        for (Property observance : zone.getComponents()) {
            if (observance instanceof GroupBlock) {
                HeaderField to = observance.getProperty("TZOFFSETTO");
                if (to != null) {
                    found = parseOffset(to.getValue());
                }
                break;
            }
        }
        offset = found;
    }

    /** The offset from UTC in milliseconds. */
    int getOffset() {
        return offset;
    }

    // RFC 5545 UTC-OFFSET: ("+" / "-") hhmm [ss]
    static int parseOffset(String text) {
        if (text == null) {
            return 0;
        }
        String value = text.trim();
        if (value.length() < 5) {
            return 0;
        }
        int sign = value.charAt(0) == '-' ? -1 : 1;
        int hours = Integer.parseInt(value.substring(1, 3));
        int minutes = Integer.parseInt(value.substring(3, 5));
        int seconds = value.length() >= 7 ? Integer.parseInt(value.substring(5, 7)) : 0;
        // Example: "-0530" gives -1 * ((5*60 + 30) * 60 + 0) * 1000 = -19800000; trimmed text
        // shorter than 5 characters gives 0.
        return sign * ((hours * 60 + minutes) * 60 + seconds) * 1000;
    }
}
