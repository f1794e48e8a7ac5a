/*
 * Holds the child entities of a multipart MIME entity and writes them out between boundary
 * delimiters. Boundaries come from static state shared by all instances: a caller-supplied queue
 * when one is set, otherwise a running counter combined with a fresh GUID. writeTo emits the
 * headers, then writes each part through a MimeHeaderWriter bound to this entity's boundary.
 * findCharset and copyEntity walk the parts in order.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueQueue;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.globalization.Culture;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

class MultipartEntity extends MimeBody {
    /**
     * Created on first use by getParts; the constructor stores the given list itself, so later
     * changes to that list show here.
     */
    private List<MimeEntity> parts;

    /**
     * counter, generator and lastBoundary are static, so boundary numbering runs across all
     * instances until resetBoundaryState.
     */
    private static int counter = 0;
    private static ValueQueue<String> boundaryGenerator = null;
    private static String lastBoundary = null;

    MultipartEntity() {
        super();
    }

    MultipartEntity(int subTypeCode) {
        this.setMediaSubtype(subTypeCode, false);
    }


    MultipartEntity(int subTypeCode, boolean skipCounter) {
        this.setMediaSubtype(subTypeCode, skipCounter);
    }


    MultipartEntity(HeaderCollection heads, List<MimeEntity> parts) {
        super(heads);
        if (parts == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.parts = parts;
    }

    List<MimeEntity> getParts() {
        if (this.parts == null) {
            this.parts = new List<MimeEntity>();
        }
        return this.parts;
    }

    /**
     * Clears the generator and the counter but leaves lastBoundary, which an empty generator set
     * later would still return.
     */
    static void resetBoundaryState() {
        MultipartEntity.boundaryGenerator = null;
        MultipartEntity.counter = 0;
    }

    static void setBoundaryGenerator(ValueQueue<String> gen) {
        MultipartEntity.boundaryGenerator = gen;
    }

    /**
     * With a non-empty generator, skip picks its first value and otherwise its last, while an
     * empty generator repeats the previous boundary (null if none was made). Without a generator,
     * counter 0 yields the prefix, the formatted 0, an underscore and a new GUID, and the next
     * call uses 1.
     */
    static String nextBoundary(boolean skip) {
        if (boundaryGenerator != null) {
            if (boundaryGenerator.size() > 0) {
                MultipartEntity.lastBoundary = skip ? boundaryGenerator.first() : boundaryGenerator.last();
            }
        } else {
            MultipartEntity.lastBoundary = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                    GenderFormatter.formatWithCulture(MultipartEntity.counter, Culture.getDefault()), "_",
                    PropertyGuid.newGuid().toString()});
            MultipartEntity.counter++;
        }
        return MultipartEntity.lastBoundary;
    }



    @Override
    void writeTo(final MimeWriteContext context, boolean useWriter) {
        // When useWriter is false, the entity writes its own headers and, for a MultipartState
        // context, reports a multipart unless the media type equals the compared constant.
        if (!useWriter) {
            context.writeHeaders(this.getHeaders());

            MultipartState state = Bits.tryCast(context, MultipartState.class);
            if (state != null && !StringDecoder.decode(new byte[]{}).equals(this.getContentType().getMediaType())) {
                state.onMultipart();
            }
        }

        Stream stream = context.getStream();
        // The part writer is bound to this entity's boundary, line end and opening, and each part
        // is written with useWriter false so that it emits its own headers. A content type must be
        // set, since its boundary is read without a null check.
        MimeHeaderWriter writer = new MimeHeaderWriter(stream, this.getContentType().getBoundary(), context.getSettings());
        writer.setLineEnd(context.getLineEnd());
        writer.openBody(context.getOpening());

        for (MimeEntity part : this.getParts()) {
            part.writeTo(writer, false);
        }
        writer.finish();

        // The context stream is closed after the closing delimiter, so nothing more can be written
        // through this context.
        stream.close();
    }



    StringEncoder findCharset() {
        ContentType contentType = this.getContentType();
        StringEncoder __encoding = null;
        if (contentType != null) {
            // the entity's own charset wins over those of its parts
            StringEncoder[] __encoding_charset = {__encoding};
            boolean tryGetEncodingResult = EncodingInfo.tryGetEncodingByName(contentType.getCharSet(), __encoding_charset);

            __encoding = __encoding_charset[0];
            if (tryGetEncodingResult) {
                return __encoding;
            }
        }
        // Parts are checked in order: a nested multipart's charset is used when found, and a body
        // part without a content type ends the search with null.
        for (MimeEntity part : this.getParts()) {
            MultipartEntity multipart = Bits.tryCast(part, MultipartEntity.class);
            if (multipart != null) {
                __encoding = multipart.findCharset();

                if (__encoding != null) {
                    return __encoding;
                }
                continue;
            }
            // Every part that is not a multipart is cast to MimeBody.
            MimeBody mb = (MimeBody) part;
            ContentType mbContentType = mb.getContentType();
            if (mbContentType == null) {
                return null;
            }

            StringEncoder[] __multipartEncoding_charset = {__encoding};
            boolean multipartTryGetEncodingResult = EncodingInfo.tryGetEncodingByName(mbContentType.getCharSet(), __multipartEncoding_charset);

            __encoding = __multipartEncoding_charset[0];
            if (multipartTryGetEncodingResult) {
                return __encoding;
            }
        }
        return null;
    }

    MultipartEntity copyEntity() {
        // The copy is always a plain MultipartEntity; headers go into a new collection, each part
        // is copied through MimeBody.copy, and the charset reference is shared.
        MultipartEntity entity = new MultipartEntity();
        if (this.headers != null) {
            entity.headers = new HeaderCollection();
            entity.headers.add(this.headers);
        }
        for (MimeEntity current : this.getParts()) {
            MimeBody mb = (MimeBody) current;
            entity.getParts().addItem(mb.copy());
        }
        entity.charset = this.charset;
        return entity;
    }


    private void setMediaSubtype(int subTypeCode, boolean skipCounter) {
        // Only codes 0 through 4 are accepted; any other code, including -1, throws with the
        // enum's name for that code.
        if (subTypeCode > 4 || subTypeCode < 0) {
            throw new NotSupportedException(EnumExtensions.toString(MultipartSubtype.class, subTypeCode));
        }

        if (this.getContentType() == null) {
            this.setContentType(new ContentType());
        }

        switch (subTypeCode) {
            case 0:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 2:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 3:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            case 4:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;
            default:
                this.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));
                break;

        }
        // skipCounter only chooses the generator's first or last value; without a generator, the
        // counter advances either way.
        this.getContentType().setBoundary(MultipartEntity.nextBoundary(skipCounter));
    }

    // takes the header fields (when given) and the content type of another entity; the boundary is kept when the type has none
    void configure(HeaderCollection heads, ContentType contentType) {
        // Read before the content type is replaced, so the old boundary can be carried over.
        String boundary = this.getContentType() != null ? this.getContentType().getBoundary() : null;
        if (heads != null) {
            this.getHeaders().add(heads);
        }
        if (contentType != null) {
            ContentType type = contentType.copy();
            if (StringHelper.isNullOrEmpty(type.getBoundary())) {
                // When there was no old boundary, a new one is generated and the counter advances.
                type.setBoundary(boundary != null ? boundary : MultipartEntity.nextBoundary(false));
            }
            this.setContentType(type);
        }
    }

    // multipart/related: names the media type of the root part in the "type" parameter (RFC 2387)
    void setDescriptor(String rootMediaType) {
        // Null or empty removes the parameter instead of storing an empty value.
        if (StringHelper.isNullOrEmpty(rootMediaType)) {
            this.getContentType().getParameters().remove("type");
        } else {
            this.getContentType().getParameters().set_Item("type", rootMediaType);
        }
    }
}
