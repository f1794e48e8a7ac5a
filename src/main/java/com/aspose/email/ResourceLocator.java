package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The evaluation texts added to messages while the library runs unlicensed, and the path of
 * the resource that holds the licence entries.
 */
final class ResourceLocator {
    /**
     * Decoded once, when the class is loaded.
     */
    private static final String RESOURCE_PATH = StringDecoder.decode(new byte[] {});
    private static final String DEFAULT_SUBJECT = StringDecoder.decode(new byte[] {});
    private static final String MARKER = StringDecoder.decode(new byte[] {});
    private static final String PREFIX = StringDecoder.decode(new byte[] {});
    private static final String SUFFIX = StringDecoder.decode(new byte[] {});

    private ResourceLocator() {
    }

    /** Class path of the resource with the licence entries. */
    static String getResourcePath() {
        return RESOURCE_PATH;
    }

    /** The text added to the subject in evaluation mode. */
    static String getDefault() {
        return DEFAULT_SUBJECT;
    }

    /** The text added to the body in evaluation mode. */
    static String getMarker() {
        return MARKER;
    }

    /**
     * Added before the evaluation text.
     */
    static String getPrefix() {
        return PREFIX;
    }

    /**
     * Added after the evaluation text.
     */
    static String getSuffix() {
        return SUFFIX;
    }

    /** The marker text stored with a message source (UTF-8), or null when there is none. */
    static String resolveFromBytes(byte[] data) {
        // Null and empty input both mean no marker, so callers can tell that apart from empty
        // text.
        if (data == null || data.length == 0) {
            return null;
        }
        // Invalid UTF-8 sequences become replacement characters; nothing is thrown.
        return new String(data, StandardCharsets.UTF_8);
    }
}
