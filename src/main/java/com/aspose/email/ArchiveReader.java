/*
 * Parses an archive from a stream. It expects an ASCII signature that must match the caller's
 * string, an 8-byte header value, a deflate-compressed body of named entries, and a trailing
 * 8-byte expected size that is read from the outer stream after the body. read drives the whole
 * parse and copies each entry's bytes into its own memory stream through copyBytes. It wraps the
 * results in an ArchiveHeader, whose constructor runs validate before the header is returned.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.compression.DeflateStream;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ArchiveReader {
    /**
     * Pairs an entry name, decoded from UTF-8, with a memory stream holding that entry's bytes;
     * read rewinds the stream to position zero.
     */
    static class ArchiveEntry {
        public ArchiveEntry(String signature, Stream stream) {
            this._name = signature;
            this._data = stream;
        }

        private final String _name;

        public final String getName() {
            return _name;
        }

        private final Stream _data;

        public final Stream getData() {
            return _data;
        }

    }

    static class ArchiveHeader {
        /**
         * The checksum argument is stored in _size. Construction throws ArgumentException whenever
         * validate finds _expectedSize different from actualSize().
         */
        public ArchiveHeader(String signature, long checksum, IGenericCollection<ArchiveEntry> entries,
                             long expectedSize) {
            this._name = signature;
            this._size = checksum;
            this._entries = entries;
            this._expectedSize = expectedSize;
            validate();
        }

        private final String _name;
        private final long _size;
        private final IGenericCollection<ArchiveEntry> _entries;
        private final long _expectedSize;

        private long actualSize() {
            return 0L;
        }

        private void validate() {
            if (_expectedSize != actualSize()) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));
            }
        }

        public final IGenericCollection<ArchiveEntry> getEntries() {
            return _entries;
        }
    }

    public static ArchiveHeader read(Stream stream, String signature) {
        Arguments.requireNotNull(stream, StringDecoder.decode(new byte[]{}));
        // The signature is compared as ASCII, so one byte is read per character; a signature of
        // "ABCD" consumes exactly 4 bytes.
        byte[] signatureBuffer = new byte[signature.length()];
        stream.read(signatureBuffer, 0, signature.length());
        if (!StringHelper.areEqual(signature, StringEncoder.getAscii().getString(signatureBuffer))) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        byte[] checksumBuffer = new byte[8];
        stream.read(checksumBuffer, 0, 8);
        long checksum = BitConverter.toInt64(checksumBuffer, 0);

        List<ArchiveEntry> entries = new List<ArchiveEntry>();
        // Everything from the entry count through the last entry's data is read through this
        // decompressing wrapper. Reading then continues on stream itself for the trailing size.
        DeflateStream bodyStream = new DeflateStream(stream, 1, true);
        try {
            byte[] entryOrRecordCountBuffer = new byte[4];
            bodyStream.read(entryOrRecordCountBuffer, 0, 4);
            int entryCount = BitConverter.toInt32(entryOrRecordCountBuffer, 0);
            requireNonNegative(entryCount);

            // Each entry record is a 4-byte name length, that many UTF-8 name bytes, a 4-byte data
            // length, and then that many data bytes.
            for (int i = 0; i < entryCount; i++) {
                byte[] recordOrEntryNameSizeBuffer = new byte[4];
                bodyStream.read(recordOrEntryNameSizeBuffer, 0, 4);
                int entryNameLength = BitConverter.toInt32(recordOrEntryNameSizeBuffer, 0);
                requireNonNegative(entryNameLength);

                MemoryStream entryNameStream = new MemoryStream();
                copyBytes(bodyStream, entryNameStream, entryNameLength);
                byte[] entryNameBuffer = entryNameStream.toArray();
                String entryName = StringEncoder.getUtf8().getString(entryNameBuffer);

                byte[] entrySizeBuffer = new byte[4];
                bodyStream.read(entrySizeBuffer, 0, 4);
                int entryDataSize = BitConverter.toInt32(entrySizeBuffer, 0);
                requireNonNegative(entryDataSize);

                MemoryStream entryStream = new MemoryStream();
                copyBytes(bodyStream, entryStream, entryDataSize);

                // Rewinds the stream so callers of getData read the entry from its first byte
                // rather than from the end where the copy left it.
                entryStream.setPosition(0);
                entries.addItem(new ArchiveEntry(entryName, entryStream));
            }
        } finally {
            if (bodyStream != null) {
                bodyStream.dispose();
            }
        }

        byte[] expectedSizeBuffer = new byte[8];
        stream.read(expectedSizeBuffer, 0, 8);
        long expectedSize = BitConverter.toInt64(expectedSizeBuffer, 0);

        ArchiveHeader result = new ArchiveHeader(signature, checksum, entries, expectedSize);
        return result;
    }

    /**
     * Guards every length read from the body. A zero length is allowed and yields an empty name or
     * an empty data stream.
     */
    private static void requireNonNegative(int value) {
        if (value < 0) {
            throw new ArgumentException("Invalid archive entry length.");
        }
    }

    /**
     * Copies i bytes in chunks of at most 32768; for i = 70000 it requests 32768, 32768 and then
     * 4464. A read that returns zero or less stops the loop, and any count still left in remaining
     * then raises ArgumentException. With i = 0, or a negative i, nothing is read and nothing is
     * thrown, so callers check lengths first.
     */
    public static void copyBytes(Stream stream, Stream outputStream, int i) {
        byte[] buffer = new byte[32768];
        int remaining = i;
        int readSize = remaining > buffer.length ? buffer.length : remaining;
        for (; readSize > 0; remaining -= readSize, readSize = remaining > buffer.length ? buffer.length : remaining) {
            int bytesRead = stream.read(buffer, 0, readSize);
            if (bytesRead <= 0) {
                break;
            }
            outputStream.write(buffer, 0, bytesRead);
        }

        if (remaining > 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
    }
}
