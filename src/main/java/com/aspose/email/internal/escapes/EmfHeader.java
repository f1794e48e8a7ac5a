/*
 * Parses the fixed 34-byte header at the front of an enhanced-metafile escape payload and keeps
 * every byte after it as the embedded data. The constructor reads nine fields in a fixed order.
 * isValid then checks the fixed fields against constants and compares the declared current record
 * size with the length of the copied tail. isEnhancedMetafile looks only at the first field, so it
 * can screen a payload before the constructor runs.
 */
package com.aspose.email.internal.escapes;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.exceptions.MetafileException;

public class EmfHeader {
    private final long commentIdentifier;
    private final long commentType;
    private final long version;
    public final int checksum;
    private final long flags;
    public final long commentRecordCount;
    public final long currentRecordSize;
    public final long remainingBytes;
    public final long enhancedMetafileDataSize;
    public final byte[] enhancedMetafileData;

    /**
     * Throws MetafileException when fewer than 34 bytes are given, and accepts every longer input.
     * The offset moves 4 bytes for each of the eight 32-bit fields and 2 bytes for the checksum,
     * so it ends at 4*8 + 2 = 34.
     */
    public EmfHeader(byte[] data) {
        if (data.length < 34) {
            throw new MetafileException("META_ESCAPE_ENHANCED_METAFILE record is too short.");
        }
        int offset = 0;
        this.commentIdentifier = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.commentType = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.version = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.checksum = BinaryCodec.readUnsignedShort(data, offset);
        offset += 2;
        this.flags = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.commentRecordCount = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.currentRecordSize = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.remainingBytes = BinaryCodec.readLong(data, offset);
        offset += 4;
        this.enhancedMetafileDataSize = BinaryCodec.readLong(data, offset);
        offset += 4;
        assert offset == 34;
        // The tail is everything past the header, so a 50-byte input leaves 16 bytes of embedded
        // data and a 34-byte input leaves an empty array.
        int length = data.length - offset;
        this.enhancedMetafileData = new byte[length];
        System.arraycopy(data, offset, this.enhancedMetafileData, 0, length);
    }

    // 1128680791 is the "WMFC" comment identifier
    public static boolean isEnhancedMetafile(byte[] data) {
        if (data.length > 4) {
            return BinaryCodec.readLong(data, 0) == 1128680791L;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the identifier, type, version and flags all equal their constants,
     * currentRecordSize is at most 8192, and that size equals the tail length. For example, a
     * 50-byte input passes the last check only if currentRecordSize is 16.
     */
    public boolean isValid() {
        if (this.commentIdentifier != 1128680791L) {
            return false;
        }
        if (this.commentType != 1L) {
            return false;
        }
        if (this.version != 65536L) {
            return false;
        }
        if (this.flags != 0L) {
            return false;
        }
        if (this.currentRecordSize > 8192L) {
            return false;
        }
        if (this.currentRecordSize == ((long) this.enhancedMetafileData.length)) {
            return true;
        }
        return false;
    }
}
