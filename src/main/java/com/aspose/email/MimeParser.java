/*
 * Reads a MIME message from a stream into a tree of entities. A MimeReader owns the read position.
 * parseEntity reads the headers, picks the boundary that ends the part, pulls the part's bytes and
 * undoes the transfer coding. For multipart types it then recurses once per child until the reader
 * flags the end of the part. A charset found in the headers is kept on the parser and used for
 * every later header read, ahead of the fallback charset. Top-level bodies without a multipart
 * type are scanned line by line for embedded encoded sections, which become separate parts, and
 * disposal releases the reader so later parsing ends or fails.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.DisposeHelper;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

/**
 * Parser used to parse MIME Format E-Mail Messages.
 */
class MimeParser implements IDisposable {

    /**
     * Holds the read position shared by every recursive parseEntity call; it is set to null on
     * disposal, and isAtEnd treats that as end of input.
     */
    private MimeReader tokenReader;
    static final StringEncoder defaultCharset = StringEncoder.getDefault();

    /**
     * fallbackCharset is set by the caller, while headerCharset is learned in readHeaders; once
     * set, headerCharset wins over the fallback for all later headers, because nothing clears it.
     */
    private StringEncoder fallbackCharset, headerCharset;


    public MimeParser(Stream src) {
        if (src == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!src.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // A stream already read to its end is rewound so that a freshly written buffer can be
        // parsed directly; any other position is kept, and parsing starts there.
        if (src.getPosition() == src.getLength()) {
            src.seek(0L, 0);
        }

        this.tokenReader = new MimeReader(src);
    }

    public MimeParser(Stream src, StringEncoder charset) {
        this(src);
        // A null charset leaves the fallback unset, so headers with non-ASCII bytes are read with
        // the default charset unless a charset is found in the headers.
        if (charset != null) {
            setFallbackCharset(charset);
        }
    }

    MimeReader getReader() {
        return this.tokenReader;
    }

    void setFallbackCharset(StringEncoder charset) {
        this.fallbackCharset = charset;
    }

    private boolean isAtEnd() {
        // A null reader after disposal counts as the end, so parseEntity returns null instead of
        // touching a released reader.
        return this.tokenReader == null || this.tokenReader.isAtEnd();
    }

    public void dispose() {
        this.disposeResources(true);
        DisposeHelper.markDisposed(this);
    }

    public MultipartBody getMessage() {
        if (this.disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(StringDecoder.decode(new byte[]{}));
        }
        // With no boundary, every non-null path in parseEntity creates a MultipartBody, so the
        // cast holds; null comes back when the stream is already at its end.
        return (MultipartBody) this.parseEntity(null, null);
    }

    HeaderCollection readHeaders() {
        List<NamedBlob> headerBlobs = new List<NamedBlob>();

        // Remembered so that an entity with no header lines leaves the reader where it was, and
        // readPart then sees those bytes as content.
        int pos = this.tokenReader.getPosition();

        while (!this.tokenReader.isAtEnd()) {
            NamedBlob blob = this.tokenReader.readHeader();
            if (blob == null) {
                break;
            }
            headerBlobs.addItem(blob);
        }

        if (headerBlobs.size() == 0) {
            this.tokenReader.setPosition(pos);
        }

        HeaderCollection headers = new HeaderCollection();

        // The first blob for which NamedBlob.hasValidName holds is taken; its raw bytes are
        // decoded with the default charset and parsed as a ContentType to look for a charset
        // parameter.
        NamedBlob invalidHeader = headerBlobs.find(new Predicate<NamedBlob>() {
            public boolean invoke(NamedBlob blob) {
                return NamedBlob.hasValidName(blob);
            }
        });

        if (invalidHeader != null) {
            String headerVal = defaultCharset.getString(invalidHeader.getData());
            StringEncoder currHeaderCharset = null;
            ContentType contentType = new ContentType(headerVal);
            StringEncoder[] __encoding_charset = {currHeaderCharset};
            // tryGetEncodingByName fills the one-element array as an out parameter, and the
            // charset is adopted only when the name resolves.
            boolean tryGetEncodingResult = EncodingInfo.tryGetEncodingByName(contentType.getCharSet(), __encoding_charset);

            currHeaderCharset = __encoding_charset[0];
            if (tryGetEncodingResult) {
                this.headerCharset = currHeaderCharset;
            }
        }

        // A FormatException from one header drops only that header, and the remaining headers are
        // still added.
        for (NamedBlob blob : headerBlobs) {
            try {
                StringEncoder currCharset = null;
                if (this.headerCharset != null) {
                    currCharset = this.headerCharset;
                } else {
                    currCharset = this.fallbackCharset;
                }
                headers.add(blob.getName(), headerText(blob, currCharset));
            } catch (FormatException e) {
            }
        }

        return headers;
    }

    /** The unfolded text of a raw header: non-ASCII bytes are read with the charset, the rest as ASCII. */
    private static String headerText(NamedBlob blob, StringEncoder charset) {
        byte[] data = blob.getData();
        if (data == null) {
            return StringHelper.EMPTY;
        }
        StringEncoder encoding = (charset != null && !CharsetUtils.isAscii(data)) ? charset : defaultCharset;
        String text = StringHelper.replace(StringHelper.replace(encoding.getString(data), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);
        return StringHelper.trim(text);
    }

    /**
     * Parses one entity at the reader's position. boundary is the parent's delimiter (null at top
     * level), and parentParts holds the siblings the caller has already accepted, used to drop
     * duplicates. Returns null at end of input, at a closing delimiter, or for a nested part with
     * neither headers nor content.
     */
    MimeEntity parseEntity(byte[] boundary, List<MimeEntity> parentParts) {
        if (this.isAtEnd()) {
            return null;
        }

        //if a boundary is given, make sure we skip
        //over any residual junk between the boundary
        //and the part
        if (boundary != null) {
            this.tokenReader.skipBoundary(boundary);
            // The reader flags the end of the part after a closing delimiter, so there is no child
            // left to parse.
            if (this.tokenReader.isEndOfPart()) {
                return null;
            }
        }

        //get our headers first
        HeaderCollection headers = this.readHeaders();
        // Null when there is no such header or its parsed value is not a ContentType.
        ContentType contentType = Bits.tryCast(headers.getParsedValue(StatusCodeTable.getNameForCode(8)), ContentType.class);

        byte[] ourBoundary = null;
        // The entity's own boundary is used only when its type declares one and matches the
        // prefix; otherwise the parent's boundary is inherited, so readPart stops at the parent's
        // next delimiter.
        if (contentType != null && !StringHelper.isNullOrEmpty(contentType.getBoundary())
                && StringHelper.startsWith(contentType.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            ourBoundary = defaultCharset.getBytes(contentType.getBoundary());
        } else {
            ourBoundary = boundary;
        }

        // without any boundary, take the boundary from the stream itself
        if (contentType != null && StringDecoder.decode(new byte[]{})
                .equals(contentType.getMediaType()) && boundary == null && ourBoundary == null) {
            ourBoundary = this.tokenReader.readBytesUntilBoundary();
        }

        Stream content = this.tokenReader.readPart(ourBoundary);
        // decodeContent swaps the raw stream for a decoded copy when the transfer coding maps to a
        // decoder.
        content = decodeContent(content, headers);

        // Children are parsed when the type has the multipart prefix, or when it is the media type
        // compared above and a non-empty boundary was read from the stream.
        if (contentType != null && (StringHelper.startsWith(contentType.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5) || StringDecoder.decode(new byte[]{})
                .equals(contentType.getMediaType()) && boundary == null && ourBoundary != null &&
                ourBoundary.length > 0)) {
            List<MimeEntity> parts = new List<MimeEntity>();
            while (!this.isAtEnd() && !this.tokenReader.isEndOfPart()) {
                // Each child gets this entity's boundary and the list built so far, so duplicates
                // are checked against siblings as the list grows.
                MimeEntity part = this.parseEntity(ourBoundary, parts);
                String partBoundary = null;
                if (part != null && part.getContentType() != null) {
                    partBoundary = part.getContentType().getBoundary();
                }

                // A child is dropped when its content id or its own boundary already occurs among
                // its siblings or the parent's parts, so a repeated part is not nested again.
                if (part != null && !hasContentId(parts, part.getContentId())
                        && !hasContentId(parentParts, part.getContentId())
                        && !hasBoundary(parts, partBoundary)
                        && !hasBoundary(parentParts, partBoundary)) {
                    parts.addItem(part);
                }
                if (this.tokenReader.isEndOfPart()) {
                    // After a child ends, the flag stays set only if the next bytes are not this
                    // entity's delimiter, so the loop goes on while delimiters keep coming.
                    this.tokenReader.setEndOfPart(!this.tokenReader.checkBoundary(ourBoundary));
                }
            }
            // Cleared so that the end of this entity does not also end the enclosing entity's
            // loop.
            this.tokenReader.setEndOfPart(false);
            // Nested multiparts become MultipartEntity; only the top level gets a MultipartBody,
            // which also keeps any non-empty content read before the children.
            if (boundary != null) {
                return new MultipartEntity(headers, parts);
            }
            MultipartBody body = new MultipartBody(headers, parts);
            if (content != null && content.getLength() > 0) {
                body.setContent(content);
            }
            return body;
        }
        MimeBody body = null;
        if (boundary == null) {
            // At top level, a non-multipart body is scanned for embedded encoded sections; when
            // any are found, the entity becomes a multipart with one part per section and a header
            // is set on it.
            List<MimeEntity> buildParts = buildParts(content, headers);
            if (buildParts != null && buildParts.size() != 0) {
                headers.set_Item(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

                return new MultipartBody(headers, buildParts);
            }
            body = new MultipartBody(headers);
        } else if (headers.size() > 0 || (content != null && content.getLength() > 0)) {
            body = new MimeBody(headers);
        }

        if (body != null && content != null && content.getLength() > 0) {
            body.setStream(content);
        } else if (body != null && boundary != null && contentType != null && StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && !body.getHeaders().contains(StatusCodeTable.getNameForCode(7))) {
            body = null;
        }

        return body;
    }


    private boolean disposed;

    /**
     * Only the first call disposes the reader, and only when disposing is true; the field is
     * nulled either way, so isAtEnd then reports the end.
     */
    protected void disposeResources(boolean disposing) {
        if (!disposed) {
            if (disposing) {
                this.tokenReader.dispose();
            }
            this.tokenReader = null;
        }

        disposed = true;
    }


    /**
     * Returns a decoded MemoryStream when createFilter gives a decoder for the transfer coding and
     * input is non-null; otherwise input comes back unchanged.
     */
    private static Stream decodeContent(Stream input, HeaderCollection headers) {

        boolean ignoreCodecExceptions = false;
        int type = encodingCode(headers.get_Item(StatusCodeTable.getNameForCode(7)));
        BaseDecoder decoder = DecoderFactory.createFilter(type);

        // For code 5, a CodecException is swallowed and whatever was decoded before the failure is
        // returned; for other codes it is rethrown.
        if (type == 5) {
            ignoreCodecExceptions = true;
        }

        if (decoder != null && input != null) {
            MemoryStream dstStream = new MemoryStream();

            Stream chosenStream = input;

            try {
                decoder.decode(chosenStream, dstStream);
            } catch (CodecException ex) {
                if (!ignoreCodecExceptions) {
                    throw ex;
                }
            } finally {
                if (chosenStream != null) {
                    // The source is disposed even when decoding fails, so callers must not reuse
                    // input after this call.
                    chosenStream.dispose();
                }
            }

            // Rewound so that readers of the result start at the first decoded byte.
            dstStream.seek(0L, 0);
            return dstStream;
        } else {
            return input;
        }
    }

    /**
     * Lets hasContentId treat null, empty and "<>" ids as absent, so parts without an id are never
     * taken for duplicates.
     */
    private static boolean isEmptyBoundary(String boundary) {
        return StringHelper.isNullOrEmpty(boundary) || "<>".equals(boundary);
    }

    /**
     * Appends the line plus the platform newline, encoded with the line encoding, so every
     * captured line keeps its terminator.
     */
    private static void writeLine(Stream stream, String s) {
        byte[] bytes = StringEncoder.getLineEncoding().getBytes(StringHelper.concat(new String[]{s, Encodings.getNewLine()}));
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Splits a body into plain text and embedded encoded sections. Lines before the first start
     * line go to the first stream, and from a start line on they go to a section stream. A section
     * is complete when its closing line follows a "`" line. Each completed section is decoded with
     * UuDecoder and keyed by the file name it reports, and the first stream goes under a fixed
     * key. The result is empty when no section completes.
     */
    static Dictionary<String, Stream> splitParts(Stream src) {
        List<MemoryStream> scs = new List<MemoryStream>();
        List<MemoryStream> dscs = new List<MemoryStream>();
        MemoryStream currScs = null;
        MemoryStream currDsc = new MemoryStream();
        dscs.addItem(currDsc);

        String buff = StringHelper.EMPTY;
        String newDscStartingLine = StringDecoder.decode(new byte[]{});
        String scsEndingLine = "`";
        String dscStartingLine = StringDecoder.decode(new byte[]{});

        StreamReader sreader = new StreamReader(src);

        while (!sreader.getEndOfStream()) {
            String line = sreader.readLine();
            // An invalid line stops the scan; lines collected so far are kept.
            if (!MimeEntity.isValidLine(line, true)) {
                break;
            } else if (line == null) {
                continue;
            }

            boolean isNewDCsStarting = StringCompareUtil.matches(line, newDscStartingLine, 66);

            if (isNewDCsStarting) {
                // The plain-text stream is not restored after a section, so only lines before the
                // first start line reach it.
                currDsc = null;
                currScs = new MemoryStream();
            }

            // Both writes follow the switch, so the start line itself goes into the new section
            // stream.
            if (currDsc != null) {
                writeLine(currDsc, line);
            }

            if (currScs != null) {
                writeLine(currScs, line);
            }

            // an encoded section is closed by its final line right after a "`" line
            String lastLine11 = StringHelper.trimChars(buff, new char[0]);
            String lastLine12 = StringHelper.trimChars(line, new char[0]);

            if (StringHelper.equalsWithComparison(lastLine12, dscStartingLine, (short) 5)
                    && StringHelper.equalsOrdinal(lastLine11, scsEndingLine) && currScs != null) {
                scs.addItem(currScs);
                currScs = null;
            }

            // buff keeps the previous line for the closing check on the next pass.
            buff = line;
        }

        Dictionary<String, Stream> dcs = new Dictionary<String, Stream>();

        int cnt;
        if (scs.size() > 0) {
            // Handed out rewound; each section stream is rewound before decoding and disposed
            // after it.
            dscs.get_Item(0).seek(0L, 0);
            String csType11 = StringDecoder.decode(new byte[]{});
            dcs.addItem(csType11, dscs.get_Item(0));
            for (MemoryStream sc : scs) {
                sc.seek(0L, 0);
                UuDecoder udecoder = new UuDecoder();
                MemoryStream resStream = new MemoryStream();

                udecoder.decode(sc, resStream);
                sc.dispose();
                resStream.seek(0L, 0);

                String csType1 = udecoder.getFileName();

                // duplicate names get a running number starting at 1
                cnt = 0;
                // Each pass rebuilds the name from the original file name, so a third copy tries
                // the name with a formatted 1, finds it taken, and settles on 2 rather than
                // nesting suffixes.
                while (dcs.containsKey(csType1)) {
                    cnt++;
                    csType1 = StringHelper.concat(new String[]{udecoder.getFileName(), "(",
                        GenderFormatter.format(cnt), ")"});
                }

                dcs.addItem(csType1, resStream);
            }
        }

        return dcs;
    }

    /**
     * Returns null when there is no content, when the header that decodeContent reads for the
     * transfer coding is present, or when no section completes. Otherwise it returns one MimeBody
     * per decoded file in dictionary order, followed by the plain text as a last part when that
     * text is non-empty.
     */
    private static List<MimeEntity> buildParts(
            Stream src,
            HeaderCollection hc) {

        if (src == null) {
            return null;
        }
        String contentType = null;
        if (hc != null) {
            contentType = hc.get_Item(StatusCodeTable.getNameForCode(7));
        }

        if (contentType != null) {
            return null;
        }

        Dictionary<String, Stream> dcs = splitParts(src);
        if (dcs.size() == 0) {
            return null;
        }
        Stream scs = null;
        List<MimeEntity> dcst = new List<MimeEntity>();
        for (KeyValuePair<String, Stream> i : dcs) {
            // The fixed key used by splitParts marks the plain text rather than a decoded file.
            if (StringHelper.equalsOrdinal(i.getKey(), StringDecoder.decode(new byte[]{}))) {
                scs = i.getValue();
            } else {
                MimeBody mb = new MimeBody();
                mb.setContent(
                        i.getValue(),
                        i.getKey(),
                        StringDecoder.decode(new byte[]{}));
                dcst.addItem(mb);
            }
        }
        if (scs != null && scs.getLength() > 0) {
            MimeBody mb = new MimeBody();
            mb.setContent(
                    scs,
                    "",
                    StringDecoder.decode(new byte[]{}));
            dcst.addItem(mb);
        }
        return dcst;
    }

    /**
     * Nine keywords; encodingCode turns each one's index into a decoder code.
     */
    private static final KeywordSet encodingTable = new KeywordSet(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * The header value is trimmed and lower-cased before lookup, so case and surrounding spaces do
     * not matter. A missing or unknown value gives -1, and the last three keywords all give 5, the
     * code whose decode errors decodeContent ignores.
     */
    private static int encodingCode(String str) {
        if (str == null) {
            return -1;
        }
        int kwNumber = encodingTable.indexOf(StringHelper.toLower(StringHelper.trim(str)));
        switch (kwNumber) {
            case 0:
                return 1;

            case 1:
                return 4;

            case 2:
                return 6;

            case 3:
                return 3;

            case 4:
                return 0;

            case 5:
                return 2;

            case 6:
            case 7:
            case 8:
                return 5;

            default:
                return -1;
        }
    }

    /**
     * True when some listed part's content type carries exactly this boundary, by ordinal
     * comparison; a null list or an empty boundary gives false.
     */
    private static boolean hasBoundary(List<MimeEntity> parts, String boundary) {
        if (parts == null || StringHelper.isNullOrEmpty(boundary)) {
            return false;
        }
        for (MimeEntity mb : parts) {
            if (mb.getContentType() != null
                    && StringHelper.equalsOrdinal(mb.getContentType().getBoundary(), boundary)) {
                return true;
            }
            MultipartEntity multipartEntity = Bits.tryCast(mb, MultipartEntity.class);
            if (multipartEntity != null) {
                if (hasContentId(multipartEntity.getParts(), boundary)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Searches the parts and, recursively, the parts of nested multipart entities for an exact
     * ordinal match of the content id.
     */
    private static boolean hasContentId(List<MimeEntity> parts, String cid) {
        if (parts == null || isEmptyBoundary(cid)) {
            return false;
        }
        for (MimeEntity mb : parts) {
            if (StringHelper.equalsOrdinal(mb.getContentId(), cid)) {
                return true;
            }
            MultipartEntity multipartEntity = Bits.tryCast(mb, MultipartEntity.class);
            if (multipartEntity != null) {
                if (hasContentId(multipartEntity.getParts(), cid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
