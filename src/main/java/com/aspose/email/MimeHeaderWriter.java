/*
 * Writes MIME headers for a sequence of parts into a byte buffer, folding long values at
 * whitespace, and flushes the buffer to the output stream, logging it when a logger is set.
 * openBody ends a part's headers and hands out the output wrapped in the chosen transfer encoder
 * inside a close-notifying stream. Closing that stream leaves content mode and marks a boundary as
 * pending, so the next header first emits the boundary line. finish writes the closing boundary
 * and closes the output. Headers cannot be written while a body stream is open.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeHeaderWriter extends MimeWriteContext {

    /**
     * With an empty boundary, the pending flag is cleared so no boundary line precedes the first
     * header.
     */
    MimeHeaderWriter(Stream stream) {
        this(stream, "", null, 78);
        headerPending = false;
    }

    /**
     * Unlike the single-argument form, this keeps the pending flag at its initial true, so a
     * boundary line precedes the first header.
     */
    MimeHeaderWriter(Stream stream, String boundaryString,
                     Logger protocolLogger) {
        this(stream, boundaryString, null, 78);
        this.logger = protocolLogger;
    }

    MimeHeaderWriter(Stream stream, String boundaryString,
                     String pendingPrefix, int maxLineLength) {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (boundaryString == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        // Lengths under 40 are rejected; the same limit drives folding and the quoted-printable
        // and base64 encoders.
        if (maxLineLength < 40)
            throw new ArgumentOutOfRangeException(
                    StringDecoder.decode(new byte[] {}), maxLineLength,
                    "Maximum line length too small.");

        this.output = stream;
        this.maxLineLength = maxLineLength;
        // One handler instance is reused for every body stream and forwards its close
        // notifications to onStreamFlushed.
        this.flushHandler =  new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onStreamFlushed(sender, e);
            }
        };

        // Convert the boundary string to bytes.
        this.boundaryBytes = TextEncoding.getHeaderEncoding().getBytes(boundaryString);
        this.pendingPrefix = pendingPrefix;
    }

    @Override
    void finish() {
        // Close any pending boundary.
        this.lineBuffer.appendBytes(lineEnd);

        // The closing line is marker, boundary, then marker again, unlike the part separator in
        // writePendingPrefix, which has no trailing marker.
        this.lineBuffer.appendBytes(CRLF_FREE_MARKER);
        this.lineBuffer.appendBytes(this.boundaryBytes);
        this.lineBuffer.appendBytes(CRLF_FREE_MARKER);

        // Close the sequence.
        this.lineBuffer.appendBytes(lineEnd);

        this.flushBuffer();

        // Close the underlying stream.
        this.output.close();
    }

    Stream openBody(int transferEncoding) {
        if (this.inContent)
            throw new InvalidOperationException(
                    "This operation cannot be performed while in content.");

        this.inContent = true;

        this.writePendingPrefix();
        // Header lines already end with a line end, so this extra one leaves the blank line that
        // separates the headers from the body.
        this.lineBuffer.appendBytes(lineEnd);
        // Flushing before handing out the raw output keeps the buffered header bytes ahead of the
        // body bytes.
        flushBuffer();
        Stream stream = this.output;
        // Encodings 2, 0 and 1 select the 7-bit, quoted-printable and base64 wrappers; any other
        // value, such as 3 from getContentStream, writes bytes unchanged.
        if (transferEncoding == 2) {
            stream = new SevenBitStream(stream);
        }
        else if (transferEncoding == 0) {
            stream = new QuotedPrintableEncodeStream(stream,
                    this.maxLineLength);
        }
        else if (transferEncoding == 1) {
            stream = new Base64EncodeStream(
                    stream, this.maxLineLength);
        }
        CloseNotifyingStream body = new CloseNotifyingStream(
                stream, this.flushHandler);
        this.activeStream = body;
        return body;
    }

    @Override
    Stream getContentStream() {
        return openBody(3);
    }

    @Override
    void writeHeader(String key, String value) {
        Contract.requires(key != null);
        if (value == null) {
            value = "";
        }
        if (this.inContent)
            throw new InvalidOperationException(
                    "This operation cannot be performed while in content.");
        this.writePendingPrefix();
        this.lineBuffer.appendText(key);
        this.lineBuffer.appendText(": ");
        // The margin, key length plus line-end length, shrinks only the first line's room; for
        // example, maxLineLength 78 and key "Subject" allow 69 characters before the first fold.
        foldHeaderValue(value, key.length() + lineEnd.length);
        this.lineBuffer.appendBytes(lineEnd);
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        Contract.requires(headers != null);
        for (String key : headers.getAllKeys())
            for (Object value : headers.getValues(key))
                writeHeader(key, value == null ? null : value.toString());
    }

    @Override
    byte[] getLineEnd() {
        return lineEnd;
    }

    @Override
    void setLineEnd(byte[] lineEnd) {
        this.lineEnd = lineEnd;
    }

    // Raised when a content stream is closed.
    private void onStreamFlushed(Object sender, EventArgs e) {
        // Closes from streams other than the current body stream are ignored.
        if (this.activeStream != sender)
            return;
        this.activeStream.flush();
        this.activeStream = null;
        // Marking the boundary pending and leaving content mode lets the next part's headers be
        // written.
        this.headerPending = true;
        this.inContent = false;
    }

    // Writes any pending prefix and pending boundary before a part's headers.
    private void writePendingPrefix() {
        // Write any no-longer-needed pending prefix for this part.
        if (this.pendingPrefix != null) {
            this.lineBuffer.appendText(this.pendingPrefix);
            // Cleared so the prefix is written only once, before the first header or body.
            this.pendingPrefix = null;
        }

        // Write a pending boundary.
        if (this.headerPending) {
            this.lineBuffer.appendBytes(this.lineEnd);
            this.lineBuffer.appendBytes(CRLF_FREE_MARKER);
            this.lineBuffer.appendBytes(this.boundaryBytes);
            this.lineBuffer.appendBytes(this.lineEnd);

            this.headerPending = false;
        }
    }

    @Override
    Logger getLogger() {
        return this.logger;
    }


    void flushBuffer() {
        // An empty buffer writes nothing and logs nothing.
        if(lineBuffer.getCount() > 0)
        {
            if(this.logger != null)
            {
                String str = TextEncoding.getLogEncoding().getString(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getCount());
                this.logger.write(str);
            }
            this.output.write(this.lineBuffer.getBuffer(), 0, this.lineBuffer.getCount());
            this.lineBuffer.clear();
        }
    }

        // Writes a header value, breaking it at spaces or tabs once a line grows too long.
    private void foldHeaderValue(final String value, int marginOffset)
    {
        int begin = 0;
        int end = 0;
        int lastLegalBreak = 0;
        boolean ascii = true;

        // Now fold any remaining data.
        while (true) {
            // Gather information about the characters we have so far.
            if (end < value.length() && value.charAt(end) > 127)
                ascii = false;

            // If we have hit the end we can output the last bit if
            // necesary and exit.
            if (end == value.length()) {
                if (end - begin > 0) {
                    if (ascii) {
                        this.lineBuffer.appendTextRange(
                                value, begin, end - begin);
                    } else {
                        this.lineBuffer.appendTextRange(
                                value, begin, end - begin);
                    }
                }
                return;
            }

            if (value.charAt(end) == ' ' || value.charAt(end) == '\t') {
                // The length check runs only at spaces and tabs, so a run without whitespace is
                // never split, however long it is.
                if (end - begin >= this.maxLineLength - marginOffset) {
                    marginOffset = 0;

                    // If the last legal break is equal to the current
                    // beginning we will have to break at this place.
                    if (lastLegalBreak == begin) {
                        // No earlier break lies on this line, so the fold happens at the current
                        // whitespace instead.
                        lastLegalBreak = end;
                    }

                    // The text up to the last break is emitted, and because begin moves onto the
                    // break, its whitespace starts the continuation line.
                    this.lineBuffer.appendTextRange(value, begin, lastLegalBreak
                            - begin);
                    this.lineBuffer.appendBytes(lineEnd);
                    begin = lastLegalBreak;
                }

                lastLegalBreak = end;
            }

            end++;
        }
    }

    private boolean inContent;
    private final EventHandler flushHandler;
    private Stream activeStream;
    private final Stream output;
    private byte[] lineEnd = {13, 10};
    private final int maxLineLength;
    private final byte[] boundaryBytes;

    private final ByteBuffer lineBuffer = new ByteBuffer();

    private String pendingPrefix;

    private Logger logger;

    static final byte[] CRLF_FREE_MARKER = {45, 45};

    // Tracks if a boundary is waiting to be written.
    private boolean headerPending = true;
}
