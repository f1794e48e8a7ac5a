package com.aspose.email;

import com.aspose.email.system.io.Stream;

/** Detects the format of a message stream from its first bytes; the stream position is kept. */
final class FileFormatUtil {
    /** Signature of an OLE compound file, the container of MSG files. */
    private static final byte[] COMPOUND_FILE_SIGNATURE = {
        (byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1
    };
    private static final int PROBE_LENGTH = 1024;

    private FileFormatUtil() {
    }

    /**
     * Reads up to count bytes and seeks back to the start position even when a read throws. Near
     * the end of the stream it returns fewer bytes.
     */
    private static byte[] peek(Stream stream, int count) {
        long position = stream.getPosition();
        byte[] buffer = new byte[count];
        int total = 0;
        try {
            int read;
            // A read may return fewer bytes than asked, so this loops until count bytes are read
            // or a read returns 0 or less.
            while (total < count && (read = stream.read(buffer, total, count - total)) > 0) {
                total += read;
            }
        } finally {
            stream.setPosition(position);
        }
        // The result is cut to the bytes actually read, so callers see the real length.
        byte[] result = new byte[total];
        System.arraycopy(buffer, 0, result, 0, total);
        return result;
    }

    private static boolean startsWithSignature(byte[] data) {
        if (data.length < COMPOUND_FILE_SIGNATURE.length) {
            return false;
        }
        for (int i = 0; i < COMPOUND_FILE_SIGNATURE.length; i++) {
            if (data[i] != COMPOUND_FILE_SIGNATURE[i]) {
                return false;
            }
        }
        return true;
    }

    /** True when the stream holds an OLE compound file (MSG). */
    static boolean isMsg(Stream stream) {
        // Peeking needs to seek back, so a stream that cannot seek is reported as not MSG instead
        // of being consumed.
        if (stream == null || !stream.canSeek()) {
            return false;
        }
        return startsWithSignature(peek(stream, COMPOUND_FILE_SIGNATURE.length));
    }

    static FileFormatInfo detectFormat(Stream stream) {
        if (stream == null || !stream.canSeek()) {
            return new FileFormatInfo(0);
        }
        // Only the first 1024 bytes are probed. A header name that runs past them is reported as
        // unknown (0).
        byte[] data = peek(stream, PROBE_LENGTH);
        if (startsWithSignature(data)) {
            return new FileFormatInfo(1);
        }
        return new FileFormatInfo(startsWithHeaderField(data) ? 2 : 0);
    }

    // a MIME message starts with "name:" where the name is printable ASCII without spaces
    private static boolean startsWithHeaderField(byte[] data) {
        int i = 0;
        // Blank lines before the first header are skipped.
        while (i < data.length && (data[i] == '\r' || data[i] == '\n')) {
            i++;
        }
        int start = i;
        while (i < data.length && data[i] > 32 && data[i] < 127 && data[i] != ':') {
            i++;
        }
        // Needs at least one name character followed by the colon within the probed bytes.
        // "Subject: x" gives 2, while ": x" or "Sub ject:" give 0. Bytes 0x80 and above are
        // negative as Java bytes, so they end the name.
        return i > start && i < data.length && data[i] == ':';
    }
}
