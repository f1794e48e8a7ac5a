package com.aspose.email;

/** A part found in a fetched message structure: its name, and its content type when the structure gives one. */
class ResultSet {
    private final String path;
    private final ContentType stream;
    private final String content;

    /**
     * Stored as given; the fields are final and never change afterwards.
     */
    ResultSet(String path, ContentType stream, String content) {
        this.path = path;
        this.stream = stream;
        this.content = content;
    }

    /** The part's name (or part specifier, for example "1.2"). */
    String getPath() {
        return path;
    }

    /** The part's content type, or null when the structure gave none. */
    ContentType getStream() {
        // Null when the structure gave no content type.
        return stream;
    }

    /** The text the server returned for the part. */
    String getContent() {
        return content;
    }
}
