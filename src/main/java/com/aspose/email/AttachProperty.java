package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Base64;

/**
 * The ATTACH line of a component: a document either given inline (base64 binary with a
 * FMTTYPE and a file name parameter) or referred to by URI.
 */
class AttachProperty extends CalendarProperty {
    /**
     * An X- name, as RFC 5545 defines no file-name parameter for ATTACH.
     */
    private static final String FILE_NAME = "X-FILENAME";

    AttachProperty() {
        super("ATTACH");
    }

    AttachProperty(Context parameters, String value) {
        super("ATTACH", parameters, value);
    }

    /** An inline attachment of the given name, media type and content. */
    AttachProperty(String fileName, String mediaType, byte[] content) {
        // Null content gives an empty inline value instead of failing.
        super("ATTACH", Base64.getEncoder().encodeToString(content == null ? new byte[0] : content));
        // RFC 5545 requires both ENCODING=BASE64 and VALUE=BINARY for inline data; toAttachment
        // checks only ENCODING.
        getParameters().add(new CalendarParameter("ENCODING", "BASE64"));
        getParameters().add(new CalendarParameter("VALUE", "BINARY"));
        if (mediaType != null) {
            getParameters().add(new CalendarParameter("FMTTYPE", mediaType));
        }
        if (fileName != null) {
            getParameters().add(new CalendarParameter(FILE_NAME, fileName));
        }
    }

    private String parameter(String name) {
        HeaderParameter p = getParameters().findByName(name);
        return p == null ? null : p.getValue();
    }

    /** The attachment held inline, or null when the line only refers to a document by URI. */
    Attachment toAttachment() {
        String encoding = parameter("ENCODING");
        if (encoding == null || !encoding.equalsIgnoreCase("BASE64") || getValue() == null) {
            return null;
        }
        // The MIME decoder skips line breaks and other chars outside the base64 alphabet, which
        // the basic decoder would throw on.
        byte[] content = Base64.getMimeDecoder().decode(getValue().trim());
        String name = parameter(FILE_NAME);
        if (name == null) {
            // A fallback name, so the attachment always has one.
            name = "attachment";
        }
        return new Attachment(new MemoryStream(content), name, parameter("FMTTYPE"));
    }

    /** An inline ATTACH line with the content, name and media type of the attachment. */
    static AttachProperty fromAttachment(Attachment attachment) {
        Stream stream = attachment.getContentStream();
        if (stream == null) {
            return null;
        }
        // The position is saved and restored, so the caller's stream ends up where it was. A
        // non-seekable stream is read from wherever it stands and is left consumed.
        long position = stream.canSeek() ? stream.getPosition() : 0;
        if (stream.canSeek()) {
            stream.setPosition(0);
        }
        MemoryStream content = new MemoryStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            content.write(buffer, 0, read);
        }
        if (stream.canSeek()) {
            stream.setPosition(position);
        }
        ContentType type = attachment.getContentType();
        // The file-name parameter is left out when the attachment has no name.
        return new AttachProperty(attachment.getName(), type == null ? null : type.getMediaType(), content.toArray());
    }
}
