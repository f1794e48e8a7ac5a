package com.aspose.email;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/** Base of attachments, alternate views and linked resources: a MIME part (headers plus content). */
public abstract class AttachmentBase implements IDisposable {
    /** The MIME part that holds the headers and the (decoded) content. */
    MimeBody body;
    /** Data shared between copies of one attachment (for example its original source). */
    Object sharedData;
    /** Index of the attachment's record in an MSG document, -1 when it has none. */
    int recordIndex = -1;
    /** Where the content came from, when it was referenced by location. */
    private ContentReference contentReference;

    AttachmentBase() {
        // Every constructor leaves body non-null; the other members rely on that.
        body = new MimeBody();
    }

    protected AttachmentBase(String fileName) {
        this();
        // The whole file is read into memory first.
        body.setContent(readFile(fileName), null, null);
    }

    protected AttachmentBase(String fileName, String mediaType) {
        this();
        body.setContent(readFile(fileName), null, mediaType);
    }

    protected AttachmentBase(String fileName, ContentType contentType) {
        this();
        body.setContentWithType(readFile(fileName), contentType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType) {
        this();
        if (contentStream == null) {
            throw new AsposeArgumentNullException("contentStream");
        }
        body.setContent(contentStream, null, mediaType);
        // An empty or null name is skipped, so no Content-Type is created just to hold it.
        if (name != null && name.length() > 0) {
            ensureContentType().setName(name);
        }
    }

    protected AttachmentBase(Stream contentStream, ContentType contentType) {
        this();
        if (contentStream == null) {
            throw new AsposeArgumentNullException("contentStream");
        }
        body.setContentWithType(contentStream, contentType);
    }

    AttachmentBase(MimeBody part) {
        // A null part becomes an empty one. A given part is used as is, not copied, so it is
        // shared with the caller.
        body = part == null ? new MimeBody() : part;
    }

    private static Stream readFile(String fileName) {
        if (fileName == null) {
            throw new AsposeArgumentNullException("fileName");
        }
        try {
            // A missing or unreadable file surfaces as AsposeException, with the IOException kept
            // as cause.
            return streamOf(Files.readAllBytes(Paths.get(fileName)));
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** A growable stream holding the bytes, positioned at its start. */
    static MemoryStream streamOf(byte[] data) {
        MemoryStream stream = new MemoryStream();
        stream.write(data, 0, data.length);
        // Rewound after writing, which leaves the position at the end. Without it, a 10-byte
        // stream would sit at 10 and a reader would get nothing.
        stream.setPosition(0L);
        return stream;
    }

    private ContentType ensureContentType() {
        ContentType type = body.getContentType();
        if (type == null) {
            // Created on demand as application/octet-stream, so a name can be set on content that
            // has no type.
            type = new ContentType(MediaTypeNames.Application.OCTET);
            body.setContentType(type);
        }
        return type;
    }

    /** Sets text content, encoded with the given charset (UTF-8 when none), under the given media type. */
    void setStringContent(String content, StringEncoder encoding, String mediaType) {
        if (content == null) {
            throw new AsposeArgumentNullException("content");
        }
        // The ASCII check decides both the default charset and the transfer encoding.
        boolean ascii = CharsetUtils.isAsciiText(content, true);
        if (encoding == null) {
            encoding = ascii ? StringEncoder.getAscii() : StringEncoder.utf8();
        }
        ContentType type = new ContentType(mediaType == null || mediaType.length() == 0 ? MediaTypeNames.Text.PLAIN : mediaType);
        type.setCharSet(encoding.getWebName());
        body.setContentType(type);
        // This follows the text, not the charset: ASCII text given with UTF-8 still gets 7bit.
        body.setTransferEncoding(ascii ? TransferEncoding.SevenBit : TransferEncoding.QuotedPrintable);
        body.setStream(streamOf(encoding.getBytes(content)));
    }

    /** Sets text content encoded with the charset the content type names. */
    void setStringContentWithType(String content, ContentType contentType) {
        if (contentType == null) {
            setStringContent(content, null, null);
            return;
        }
        // A missing or empty charset leaves the choice to setStringContent: ASCII or UTF-8.
        StringEncoder encoding = contentType.getCharSet() == null || contentType.getCharSet().length() == 0
            ? null : EncodingFactory.encodingByName(contentType.getCharSet());
        setStringContent(content, encoding, contentType.getMediaType());
        // This must run after setStringContent. The caller's type replaces the one just built, but
        // takes the charset actually used for the bytes.
        ContentType type = contentType.copy();
        type.setCharSet(body.getContentType().getCharSet());
        body.setContentType(type);
    }

    /** Replaces the text content, keeping the given content type. */
    void setContent(String content, ContentType contentType) {
        setStringContentWithType(content, contentType);
    }

    /** Replaces the content bytes, keeping the headers. */
    void setContent(byte[] content) {
        body.setStream(streamOf(content));
    }

    public String getContentId() {
        return body.getContentId();
    }

    public void setContentId(String value) {
        body.setContentId(value);
    }

    /** A new unique Content-ID for the part. */
    protected String generateContentId() {
        // Random on every call, for example 8-4-4-4-12 hex digits, with no angle brackets.
        return UUID.randomUUID().toString();
    }

    public ContentType getContentType() {
        return body.getContentType();
    }

    public void setContentType(ContentType value) {
        body.setContentType(value);
    }

    /** Same as getContentType: the parsed Content-Type with its parameters (charset...). */
    ContentType getContentTypeInfo() {
        return getContentType();
    }

    public int getTransferEncoding() {
        return body.getTransferEncoding();
    }

    public void setTransferEncoding(int value) {
        body.setTransferEncoding(value);
    }

    /** The Content-Disposition of the part, created when it has none. */
    ContentDisposition getContentDispositionInternal() {
        // Reading this creates and stores an empty disposition, so the part gains one even if it
        // is only read.
        ContentDisposition disposition = body.getContentDisposition();
        if (disposition == null) {
            disposition = new ContentDisposition();
            body.setContentDisposition(disposition);
        }
        return disposition;
    }

    /** Name of the content, from the Content-Type name parameter. */
    public String getName() {
        ContentType type = body.getContentType();
        return type == null ? null : type.getName();
    }

    public void setName(String value) {
        // Creates an application/octet-stream type first when the part has none.
        ensureContentType().setName(value);
    }

    /** The content stream, rewound; null when there is no content. */
    public Stream getContentStream() {
        // Rewound on every call, so each caller starts at 0. A non-seekable stream is returned
        // where it stands.
        loadContent();
        return body.contentStream;
    }

    Stream getDataStream() {
        return getContentStream();
    }

    Stream getStream() {
        return getContentStream();
    }

    /** The stream holding the content, created (empty and growable) when there is none, for writing into. */
    Stream getInternalStream() {
        // Unlike getContentStream, this never returns null: writers always get a stream.
        if (body.contentStream == null) {
            body.setStream(new MemoryStream());
        }
        return body.contentStream;
    }

    Stream getInternalContentStream() {
        return getContentStream();
    }

    Stream getContent() {
        return getContentStream();
    }

    void saveContentTo(Stream stream) {
        writeContentTo(stream);
    }

    void writeTo(Stream stream) {
        writeContentTo(stream);
    }

    /** Replaces the content, keeping the headers. */
    void setDataStream(Stream stream) {
        body.setStream(stream);
    }

    void replaceStream(Stream stream) {
        setDataStream(stream);
    }

    /** Brings the content stream to its start so that it can be read or written whole. */
    void loadContent() {
        // Only a seekable stream can be rewound; any other stays where it is.
        if (body.contentStream != null && body.contentStream.canSeek()) {
            body.contentStream.seek(0L, Stream.SEEK_BEGIN);
        }
    }

    void ensureContentStream() {
        getInternalStream();
        loadContent();
    }

    /** Copies the decoded content into the given stream. */
    void writeContentTo(Stream stream) {
        Stream content = getContentStream();
        if (content != null) {
            content.copyTo(stream);
            // Rewound after copying, so the next reader starts at 0. A non-seekable stream is used
            // up after one copy.
            loadContent();
        }
    }

    /** The raw content bytes. */
    byte[] getRawContent() {
        MemoryStream copy = new MemoryStream();
        // The whole content is held in memory.
        writeContentTo(copy);
        return copy.toArray();
    }

    /** Saves the decoded content to a file. */
    public void save(String fileName) {
        // The file is closed even when writing fails, and an IOException is wrapped.
        try (OutputStream output = new FileOutputStream(fileName)) {
            save(output);
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** Writes the decoded content to a stream. */
    public void save(OutputStream stream) {
        try {
            // The caller's stream is neither flushed nor closed here; the caller owns it.
            stream.write(getRawContent());
        } catch (IOException e) {
            throw new AsposeException(e.getMessage(), e);
        }
    }

    /** The MIME part of the attachment (the same object under the names its callers use). */
    MimeBody getMimePart() {
        return body;
    }

    MimeBody getBodyPart() {
        return body;
    }

    MimeBody getMimeBody() {
        return body;
    }

    MimeBody getPartInfo() {
        return body;
    }

    MimeBody partInfo() {
        return body;
    }

    /** The MIME part, ready to be written into a message. */
    MimeBody toMimePart() {
        loadContent();
        return body;
    }

    /** Makes the part ready to be written: content rewound. */
    void prepare() {
        loadContent();
    }

    ContentReference getContentReference() {
        return contentReference;
    }

    void setContentReference(ContentReference value) {
        contentReference = value;
    }

    /** True when the part is shown inside the body rather than listed: inline with a Content-ID. */
    boolean isHidden() {
        ContentDisposition disposition = body.getContentDisposition();
        String id = getContentId();
        // Both are needed: an inline disposition and a non-empty Content-ID. A part without a
        // disposition is never hidden.
        return disposition != null && disposition.getInline() && id != null && id.length() > 0;
    }

    /** A copy of the part with its own headers and content. */
    abstract AttachmentBase copy();

    /** Builds the MAPI attachment of this part. */
    MapiAttachment toMapiAttachment(int index, int rendering, int flags, boolean hidden) {
        // The content is copied out whole; the part's own stream is left rewound.
        return new MapiAttachment(getName(), getRawContent(), flags, index, hidden, rendering);
    }

    /** Releases the content stream. */
    void release() {
        // Disposes the whole MIME part, including one passed in through the MimeBody constructor
        // and still held by its caller.
        body.dispose();
    }

    @Override
    public void dispose() {
        release();
    }
}
