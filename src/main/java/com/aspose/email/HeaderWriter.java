/*
 * Writes MIME-style headers and then a body into a stream. writeHeader and writeHeaders append
 * "name: value" lines to an in-memory buffer, and nothing reaches the base stream until
 * flushLineBuffer, beginContent, finish or close runs. beginContent adds the blank separator line,
 * flushes, and returns the base stream wrapped in a CloseNotifyingStream; closing that stream
 * calls onContentClosed, which clears inContent so more headers or another body may follow. While
 * a content stream is open, header writes and a second beginContent throw
 * InvalidOperationException. close and finish flush the buffer and add a final line break before
 * closing the base stream.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderWriter extends MimeWriteContext implements IDisposable {
    /**
     * Set to null by close, which makes any later close or dispose a no-op.
     */
    private Stream baseStream;
    /**
     * Checked to be non-negative and handed to the ByteDecoder and Base64EncodeStream wrappers;
     * header folding in writeFolded uses its own fixed width of 78 instead.
     */
    private final int lineLength;
    /**
     * Header bytes collect here, so a failure in the base stream surfaces only when the buffer is
     * flushed, not when writeHeader is called.
     */
    private final GrowableByteBuffer lineBuffer = new GrowableByteBuffer();
    /**
     * True from createContentStream until the content stream reports its close; every header or
     * content write checks it first.
     */
    private boolean inContent;
    private final EventHandler contentEventHandler;
    private Stream contentStream;
    /**
     * CR LF by default; setNewLine stores the caller's array by reference, and every line break
     * written afterwards uses it.
     */
    private byte[] newLine = new byte[] { 0x0D, 0x0A };
    /**
     * Completion work runs only for writes that did not finish synchronously; synchronous
     * completions are left to the caller.
     */
    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        @Override
        public void invoke(IAsyncResult iAsyncResult) {
            onWriteCompleted(iAsyncResult);
        }
    };

    /**
     * Uses a line length of 78 for encoded content.
     */
    HeaderWriter(Stream baseStream) {
        this(baseStream, 78);
    }

    HeaderWriter(Stream baseStream, int lineLength) {
        if (baseStream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (lineLength < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }

        this.baseStream = baseStream;
        this.lineLength = lineLength;

        // Created once per writer, so every content stream it hands out reports its close through
        // the same handler.
        this.contentEventHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs e) {
                onContentClosed(sender, e);
            }
        };
    }

    /**
     * Writes the whole buffer in one call and then resets it; an empty buffer causes no write at
     * all.
     */
    public void flushLineBuffer() {
        if (lineBuffer.getLength() > 0) {
            baseStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
            lineBuffer.reset();
        }
    }

    /**
     * Closes the base stream only when ownsStream is false; unlike close it leaves baseStream set,
     * so a later close writes another line break and closes again.
     */
    void finish(boolean ownsStream) {
        // The output always ends with a line break
        flushLineBuffer();
        baseStream.write(newLine, 0, newLine.length);
        if (!ownsStream) {
            baseStream.close();
        }
    }

    /*
     * Writes the buffered headers and the closing line break and closes the underlying stream.
     */
    @Override
    void close() {
        // The null check makes the first close the only one that writes the trailing line break.
        if (baseStream != null) {
            flushLineBuffer();
            baseStream.write(newLine, 0, newLine.length);
            baseStream.close();
            baseStream = null;
        }
    }

    @Override
    public void dispose() {
        close();
    }

    /*
     * Begins writing a piece of content into this stream. The previous stream
     * must be closed prior to this being called.
     */
    @Override
    Stream beginContent() {
        // Code 3 matches none of the branches in createContentStream, so the body goes to the base
        // stream unencoded, wrapped only in the close-notifying stream.
        return createContentStream(3);
    }

    /*
     * Writes a header to this stream. The previous stream must be closed prior
     * to this being called.
     */
    @Override
    void writeHeader(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Only when the value is non-empty and neither starts with '<' nor ends with '>' is it
        // reformatted; "abc>" or "<abc" is kept as given.
        if (StringHelper.areEqual(name, HeaderKeyUtil.getNameForCode(15)) && value.length() > 0) {
            if (value.charAt(0) != '<' && value.charAt(value.length() - 1) != '>') {
                value = StringHelper.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { value });
            }
        }

        // The name and separator are buffered before the value is examined, so an exception from
        // here on leaves a partial header in the buffer.
        lineBuffer.writeString(name);
        lineBuffer.writeString(": ");
        // When the value lacks the decoded marker, bare line breaks are rewritten: if any CR is
        // present CR is the character replaced, otherwise LF.
        if (!StringHelper.contains(value, StringDecoder.decode(new byte[] {}))) {
            if (StringHelper.contains(value, "\r") || StringHelper.contains(value, "\n")) {
                value = StringHelper.replace(value, StringHelper.contains(value, "\r") ? "\r" : "\n",
                        StringDecoder.decode(new byte[] {}));
            }
        }

        // Values containing the marker are written verbatim and get newLine only when they do not
        // already end with the second marker; all other values are folded and always terminated
        // with newLine.
        if (StringHelper.contains(value, StringDecoder.decode(new byte[] {}))) {
            lineBuffer.writeString(value);
            if (!StringHelper.endsWith(value, StringDecoder.decode(new byte[] {}))) {
                lineBuffer.writeBytes(newLine);
            }
        } else {
            writeFolded(value);
            lineBuffer.writeBytes(newLine);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Writes every value of every key in the collection's order; a null value reaches
        // writeHeader as null, which throws ArgumentNullException partway through, leaving earlier
        // headers buffered.
        for (String key : headers.getKeys()) {
            for (Object value : headers.getValues(key)) {
                writeHeader(key, value == null ? null : value.toString());
            }
        }
    }

    @Override
    byte[] getNewLine() {
        // Returns the array itself, so changing its bytes changes every later line break.
        return newLine;
    }

    @Override
    void setNewLine(byte[] value) {
        newLine = value;
    }

    /**
     * The async state must be a RefCountedOperation whose result is this writer; an endWrite
     * failure is handed to completeWith rather than thrown from the callback.
     */
    private static void onWriteCompleted(IAsyncResult ar) {
        if (!ar.getCompletedSynchronously()) {
            RefCountedOperation op = (RefCountedOperation) ar.getAsyncState();
            HeaderWriter hw = (HeaderWriter) op.getResult();
            try {
                hw.baseStream.endWrite(ar);
                op.complete();
            } catch (RuntimeException ex) {
                op.completeWith(ex);
            }
        }
    }

    /**
     * Maps the encoding code to a wrapper: 2 gives SevenBitStream, 0 gives ByteDecoder, 1 gives
     * Base64EncodeStream, and any other value writes straight to the base stream.
     */
    private Stream createContentStream(int encodingType) {
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // inContent is set before the blank line is flushed, so a failing flush still leaves the
        // writer in content mode.
        inContent = true;

        // Empty line in between headers and content
        lineBuffer.writeBytes(newLine);
        // Flushing here guarantees all buffered headers and the blank line reach the base stream
        // before the first content byte.
        flushLineBuffer();

        Stream stream = baseStream;
        if (encodingType == 2) {
            stream = new SevenBitStream(baseStream);
        } else if (encodingType == 0) {
            stream = new ByteDecoder(baseStream, lineLength);
        } else if (encodingType == 1) {
            stream = new Base64EncodeStream(baseStream, lineLength);
        }

        contentStream = new CloseNotifyingStream(stream, contentEventHandler);

        return contentStream;
    }

    /**
     * Accepts only the current content stream as sender, then flushes it and clears the state so
     * headers or another body may be written.
     */
    private void onContentClosed(Object sender, EventArgs e) {
        Logger2.check(contentStream == sender);

        contentStream.flush();
        contentStream = null;
        inContent = false;
    }

    /**
     * Only buffers the text; it reaches the stream on the next flush, close or finish.
     */
    void writeEndOfHeaders() {
        lineBuffer.writeString(StringDecoder.decode(new byte[] {}));
    }

    /**
     * A value of 100 characters with its last suitable space at index 50 is written as indices 0
     * to 49, a line break, then 50 to 99, so the continuation line starts with that space.
     */
    private void writeFolded(String value) {
        if (value.length() < 78) {
            lineBuffer.writeString(value);
            return;
        }

        int pos = 0;
        int end = value.length();

        // Write in chunks of at most 78 characters, breaking at the last space
        // where one is found.
        while (end - pos > 78) {
            // Searches backwards from pos + 77 over 77 characters for a space; if none is found,
            // 78 characters are written with no line break, so an unbroken long value stays on one
            // line.
            int breakpointChar = StringHelper.lastIndexOf(value, (char) 32,
                    pos + 78 - 1, 77);
            if (breakpointChar > -1) {
                lineBuffer.writeAsciiRange(value, pos, breakpointChar - pos);
                lineBuffer.writeBytes(newLine);
                pos = breakpointChar;
            } else {
                lineBuffer.writeAsciiRange(value, pos, 78);
                pos += 78;
            }
        }

        if (pos < end) {
            lineBuffer.writeAsciiRange(value, pos, end - pos);
        }
    }
}
