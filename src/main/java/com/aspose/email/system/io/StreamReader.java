/*
 * Decodes text from a Stream lazily: the first read calls start, which loads a first chunk of
 * bytes, skips a byte-order mark and fixes the charset. From then on, fillChars refills the chars
 * buffer from the bytes buffer, and fillBytes tops that up from the stream through the byteBuffer
 * staging array. peek, read, readLine and readToEnd only consume from chars, and both buffers stay
 * in read mode between calls. When Java has no charset for the given encoding, decodeRest reads
 * the whole remaining stream and decodes it in one go with the encoding. Disposing nulls the
 * stream, after which each reading call throws ObjectDisposedException.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.io.TextReader;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a stream. A byte-order mark (UTF-8, UTF-16 LE/BE) at the start selects the
 * encoding; otherwise the given one (UTF-8 by default) is used. Lines end at \n, \r or \r\n.
 */
public class StreamReader extends TextReader {
    private Stream stream;
    private final StringEncoder encoding;
    private Charset charset;
    private CharsetDecoder decoder;
    /**
     * Staging array for Stream.read; each refill takes at most its 4096 bytes.
     */
    private final byte[] byteBuffer = new byte[4096];
    /**
     * Undecoded bytes. The 16 extra bytes let a refill still read a full 4096 bytes while up to 16
     * bytes of a partial sequence are carried over.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(4096 + 16);
    /**
     * Decoded characters waiting to be consumed; decodeRest replaces this buffer with a wrapped
     * string.
     */
    private CharBuffer chars = CharBuffer.allocate(4096 + 16);
    private boolean started;
    /**
     * endOfBytes is set once the stream returns no more bytes; decodedAll is set once the decoder
     * has been flushed or decodeRest has taken everything.
     */
    private boolean endOfBytes;
    private boolean decodedAll;

    public StreamReader(Stream stream) {
        this(stream, (StringEncoder) null);
    }

    public StreamReader(Stream stream, StringEncoder encoding) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (!stream.canRead()) {
            throw new ArgumentException("Stream was not readable.");
        }
        this.stream = stream;
        this.encoding = encoding;
        // Flipping the new buffers makes them empty in read mode (limit 0). Unflipped, they would
        // report 4112 zero-valued elements as available.
        chars.flip();
        bytes.flip();
    }

    public StreamReader(String path) {
        this(new FileStream(path, FileStream.MODE_OPEN, FileStream.ACCESS_READ));
    }

    public Stream getBaseStream() {
        return stream;
    }

    public StringEncoder getCurrentEncoding() {
        return encoding;
    }

    private void checkOpen() {
        if (stream == null) {
            throw new ObjectDisposedException("Cannot read from a closed TextReader.");
        }
    }

    /** Reads the first bytes and picks the charset from a byte-order mark or the encoding. */
    private void start() {
        // Set first so start runs only once, even when the stream is empty.
        started = true;
        int n = fillBytes();
        Charset detected = null;
        int skip = 0;
        // The mark is matched only within this first chunk. Absolute gets consume nothing until
        // the position is moved past the mark below.
        if (n >= 3 && (bytes.get(0) & 0xFF) == 0xEF && (bytes.get(1) & 0xFF) == 0xBB && (bytes.get(2) & 0xFF) == 0xBF) {
            detected = StandardCharsets.UTF_8;
            skip = 3;
        } else if (n >= 2 && (bytes.get(0) & 0xFF) == 0xFF && (bytes.get(1) & 0xFF) == 0xFE) {
            detected = StandardCharsets.UTF_16LE;
            skip = 2;
        } else if (n >= 2 && (bytes.get(0) & 0xFF) == 0xFE && (bytes.get(1) & 0xFF) == 0xFF) {
            detected = StandardCharsets.UTF_16BE;
            skip = 2;
        }
        bytes.position(bytes.position() + skip);
        // A detected mark overrides the given encoding; for example, bytes FF FE with a UTF-8
        // encoding still decode as UTF-16LE.
        charset = detected != null ? detected : charsetOf(encoding);
        // Malformed or unmappable input becomes the replacement character instead of throwing. A
        // null charset leaves decoder null, which sends fillChars to decodeRest.
        if (charset != null) {
            decoder = charset.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
        }
    }

    private static Charset charsetOf(StringEncoder encoding) {
        if (encoding == null) {
            return StandardCharsets.UTF_8;
        }
        try {
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // both runtime exceptions, for names Java lacks; null then means no Java charset.
            return Charset.forName(encoding.getWebName());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Adds stream bytes to the byte buffer; returns the bytes now available. */
    private int fillBytes() {
        // compact moves the unread bytes to the front and switches to write mode, and flip
        // switches back. This keeps an unread tail, such as half of a UTF-16 unit, across the
        // refill.
        if (!endOfBytes) {
            bytes.compact();
            // Example: with 10 bytes carried over, 4102 bytes are free and room is 4096. A full
            // buffer gives room 0, which skips the read without marking the end.
            int room = Math.min(bytes.remaining(), byteBuffer.length);
            int n = room > 0 ? stream.read(byteBuffer, 0, room) : 0;
            if (n > 0) {
                bytes.put(byteBuffer, 0, n);
            } else if (room > 0) {
                endOfBytes = true;
            }
            bytes.flip();
        }
        return bytes.remaining();
    }

    /** Makes decoded characters available; false at the end of the text. */
    private boolean fillChars() {
        if (!started) {
            start();
        }
        // Loops because one decode can yield no characters, for instance when only part of a
        // multibyte sequence is buffered; those bytes stay, and the next pass reads more.
        while (!chars.hasRemaining()) {
            if (decodedAll) {
                return false;
            }
            if (decoder == null) {
                return decodeRest();
            }
            // Refills when all bytes are used or the stream can still deliver, so leftover bytes
            // are decoded alone only after the end.
            if (!bytes.hasRemaining() || !endOfBytes) {
                fillBytes();
            }
            chars.clear();
            // With the endOfInput flag set, the decoder treats a trailing partial sequence as
            // malformed rather than waiting for more.
            decoder.decode(bytes, chars, endOfBytes);
            // Flush happens once, after the last bytes are consumed; decodedAll then stops further
            // passes.
            if (endOfBytes && !bytes.hasRemaining()) {
                decoder.flush(chars);
                decodedAll = true;
            }
            chars.flip();
        }
        return true;
    }

    /** For encodings Java does not know: decodes all remaining bytes at once with the encoding. */
    private boolean decodeRest() {
        java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
        // Drains the bytes buffer and refills until fillBytes reports the end, holding the whole
        // rest of the stream in memory.
        while (true) {
            if (bytes.hasRemaining()) {
                byte[] part = new byte[bytes.remaining()];
                bytes.get(part);
                all.write(part, 0, part.length);
            }
            if (endOfBytes) {
                break;
            }
            fillBytes();
        }
        byte[] data = all.toByteArray();
        // Set before the empty check, so an empty stream also reports the end on later calls
        // without reading again.
        decodedAll = true;
        if (data.length == 0) {
            return false;
        }
        String text = encoding.getString(data, 0, data.length);
        chars = CharBuffer.wrap(text);
        decoder = null;
        return chars.hasRemaining();
    }

    /** The next character without consuming it, or -1 at the end. */
    @Override
    public int peek() {
        checkOpen();
        if (!fillChars()) {
            return -1;
        }
        // Absolute get, so the position and the next read are unchanged.
        return chars.get(chars.position());
    }

    /** The next character, or -1 at the end. */
    @Override
    public int read() {
        checkOpen();
        if (!fillChars()) {
            return -1;
        }
        return chars.get();
    }

    @Override
    public int read(char[] buffer, int index, int count) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        // These checks run before checkOpen, so bad arguments on a closed reader are reported as
        // argument errors.
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        if (buffer.length - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        checkOpen();
        int total = 0;
        // Copies whole runs from chars on each pass. At the end this returns the count read so
        // far, which is 0 rather than -1 when nothing remains.
        while (total < count && fillChars()) {
            int n = Math.min(count - total, chars.remaining());
            chars.get(buffer, index + total, n);
            total += n;
        }
        return total;
    }

    /** The next line without its terminator, or null at the end. */
    @Override
    public String readLine() {
        checkOpen();
        // This first check separates the end (null) from an empty line (""). For "a\n\nb" the
        // calls return "a", "", "b", then null.
        if (!fillChars()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (fillChars()) {
            char c = chars.get();
            if (c == '\n') {
                return sb.toString();
            }
            if (c == '\r') {
                // fillChars may refill here, so a \r\n split across two chunks still counts as one
                // terminator. A lone \r ends the line, and the next character stays unread.
                if (fillChars() && chars.get(chars.position()) == '\n') {
                    chars.get();
                }
                return sb.toString();
            }
            sb.append(c);
        }
        // Text that ends without a terminator is still returned as the last line.
        return sb.toString();
    }

    @Override
    public String readToEnd() {
        checkOpen();
        StringBuilder sb = new StringBuilder();
        while (fillChars()) {
            // append copies the remaining chars without moving the buffer position, so the
            // position is set to the limit by hand.
            sb.append(chars);
            chars.position(chars.limit());
        }
        return sb.toString();
    }

    public boolean getEndOfStream() {
        checkOpen();
        // May trigger start and read from the stream to find out.
        return !fillChars();
    }

    @Override
    public void close() {
        dispose();
    }

    @Override
    public void dispose() {
        // The field is cleared before closing, so later calls fail checkOpen and a second dispose
        // does nothing.
        if (stream != null) {
            Stream s = stream;
            stream = null;
            s.close();
        }
    }
}
