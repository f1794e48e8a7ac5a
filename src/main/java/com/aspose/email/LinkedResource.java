/*
 * A resource that a view refers to by its Content-ID. Constructors forward a file name, stream or
 * MIME body to AttachmentBase. copy duplicates the body. prepare gives the resource a Content-ID
 * if it lacks one, then runs the base preparation. The static factories build a resource from
 * string content.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.Stream;

/** A resource (image, style sheet...) that a view refers to by its Content-ID. */
public class LinkedResource extends AttachmentBase {
    LinkedResource() {
    }

    public LinkedResource(String fileName) {
        super(fileName);
    }

    public LinkedResource(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public LinkedResource(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    LinkedResource(Stream contentStream) {
        super(contentStream, null, null);
    }

    LinkedResource(Stream contentStream, String mediaType) {
        super(contentStream, null, mediaType);
    }

    LinkedResource(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    LinkedResource(MimeBody part) {
        super(part);
    }

    @Override
    LinkedResource copy() {
        // The body is copied, but sharedData is the same object as the original's, so changes to
        // it show through both resources.
        LinkedResource resource = new LinkedResource(body.copy());
        resource.sharedData = sharedData;
        resource.setContentReference(getContentReference());
        return resource;
    }

    /** A resource is referred to by its Content-ID: give it one before it is written. */
    @Override
    void prepare() {
        // Null and empty both count as missing. An existing Content-ID is kept, so references to
        // it stay valid. The ID is set before super.prepare so the base sees it.
        if (getContentId() == null || getContentId().length() == 0) {
            setContentId(generateContentId());
        }
        super.prepare();
    }

    /**
     * Encoding and media type are passed through unchanged to setStringContent.
     */
    static LinkedResource fromString(String content, StringEncoder encoding, String mediaType) {
        LinkedResource resource = new LinkedResource();
        resource.setStringContent(content, encoding, mediaType);
        return resource;
    }

    public static LinkedResource createLinkedResourceFromString(String content) {
        // Passes a null encoding and text/plain, leaving the encoding choice to setStringContent.
        return fromString(content, null, MediaTypeNames.Text.PLAIN);
    }

    /**
     * The whole ContentType is applied through setStringContentWithType.
     */
    public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType) {
        LinkedResource resource = new LinkedResource();
        resource.setStringContentWithType(content, contentType);
        return resource;
    }
}
