package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;

/** A MIME entity: header fields plus a body that subclasses write. */
abstract class MimeEntity {
    /** Charset used for text whose charset is not declared. */
    static final String DEFAULT_CHARSET = "utf-8";

    // header codes of StatusCodeTable
    private static final int CONTENT_ID = 5;
    /**
     * Codes are turned into header field names through Headers.getName.
     */
    private static final int CONTENT_TYPE = 8;

    protected HeaderCollection headers;
    /** Charset of the entity's text, when known. */
    StringEncoder charset;

    MimeEntity() {
    }

    MimeEntity(HeaderCollection headers) {
        this.headers = headers;
    }

    HeaderCollection getHeaders() {
        // Created on first access, so getHeaders never returns null, even for an entity built
        // without headers.
        if (headers == null) {
            headers = new HeaderCollection();
        }
        return headers;
    }

    ContentType getContentType() {
        // Reads the header as a parsed object rather than as raw text.
        return Bits.castTo(getHeaders().getHeaderObject(Headers.getName(CONTENT_TYPE)), ContentType.class);
    }

    void setContentType(ContentType value) {
        // Null removes the header instead of storing an empty value.
        if (value == null) {
            getHeaders().removeHeaderObject(Headers.getName(CONTENT_TYPE));
        } else {
            getHeaders().setHeaderObject(Headers.getName(CONTENT_TYPE), value);
        }
    }

    String getContentId() {
        return getHeaders().get_Item(Headers.getName(CONTENT_ID));
    }

    void setContentId(String value) {
        // Null and an empty string both remove the header, so no empty content id is ever stored.
        if (value == null || value.length() == 0) {
            getHeaders().remove(Headers.getName(CONTENT_ID));
        } else {
            getHeaders().set_Item(Headers.getName(CONTENT_ID), value);
        }
    }

    /**
     * True when a line read from a MIME source can be processed: a null line (end of data)
     * only when allowed, and no line holding a NUL character.
     */
    static boolean isValidLine(String line, boolean allowNull) {
        if (line == null) {
            return allowNull;
        }
        return line.indexOf('\0') < 0;
    }

    /**
     * Writes the entity.
     * @param raw the caller has written the headers already
     */
    abstract void writeTo(MimeWriteContext context, boolean raw);
}
