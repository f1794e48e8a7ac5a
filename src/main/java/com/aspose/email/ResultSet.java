package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** A part found in a fetched message structure: its path, and its data when fetched. */
class ResultSet {
    private final String path;
    private final Stream stream;
    private final String content;

    ResultSet(String path, Stream stream, String content) {
        this.path = path;
        this.stream = stream;
        this.content = content;
    }

    /** The part specifier of the part (for example "1.2"). */
    String getPath() {
        return path;
    }

    /** The part data, or null when it has not been fetched. */
    Stream getStream() {
        return stream;
    }

    /** The text the server returned for the part. */
    String getContent() {
        return content;
    }
}
