package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * Splits a stored Google item id ("length:id" followed by the ETag, see ContactId) into the id
 * (the item URL), the ETag and the path of the item URL.
 */
final class GoogleIdParser {
    private final String id;
    private final String eTag;
    private final String path;

    private GoogleIdParser(String id, String eTag) {
        this.id = id;
        this.eTag = eTag;
        // The path is worked out once, from the id, when the object is built.
        this.path = pathOf(id);
    }

    /** Parses a stored id; null when the value is empty. */
    static GoogleIdParser parse(String value) {
        ContactId details = ContactId.parseString(value);
        // Callers must handle a null result when the stored value can't be split.
        if (details == null) {
            return null;
        }
        return new GoogleIdParser(details.getGoogleIdValue(), details.getSubIdentifier());
    }

    // the path (with query) of an absolute URL; the value itself when it is not one
    private static String pathOf(String url) {
        if (StringHelper.isNullOrEmpty(url)) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int slash = url.indexOf('/', scheme + 3);
        return slash < 0 ? "/" : url.substring(slash);
    }

    String getId() {
        return id;
    }

    String getETag() {
        return eTag;
    }

    /**
     * This returns the same value as getETag.
     */
    String getEtag() {
        return eTag;
    }

    String getPath() {
        return path;
    }
}
