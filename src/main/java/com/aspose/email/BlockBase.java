/*
 * Parses and writes one binary record made of a name, a 16-bit type, a 16-bit class, a
 * time-to-live, a 16-bit data length and that many data bytes. The static create method reads the
 * type without moving the caller's position. It then hands the same buffer and cursor to the
 * subclass mapped to that type, or to this class when no subclass matches. The position is shared
 * through one-element offset and remaining arrays, which each read advances, so the caller can go
 * on from where a record ended. writeTo emits the same fields back out in the same order.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;

class BlockBase {
    /**
     * Record name as returned by the name reader; writeTo writes nothing at all when it is null or
     * empty.
     */
    private String name;

    /**
     * Type code, kept in 0..65535 by masking; create dispatches on the same value read from the
     * buffer.
     */
    private int recordType;

    private int recordClass;
    /**
     * Read as a 64-bit value but written by writeTo as two 16-bit words.
     */
    private long timeToLive;
    /**
     * Count of data bytes; it sizes the data array and is what getSize returns.
     */
    private int dataLength;
    private byte[] data;

    public BlockBase() {
    }

    /**
     * Parses one record starting at offset[0] and leaves offset past the data bytes, with
     * remaining reduced by the same amount. Throws for a null or empty buffer, a negative offset
     * or remaining, or offset plus remaining beyond the buffer length; e.g. a 100-byte buffer with
     * offset 90 and remaining 20 fails the last check.
     */
    BlockBase(byte[] buffer, int[] offset, int[] remaining) {
        this();
        if (buffer != null && buffer.length > 0) {
            if (offset[0] >= 0) {
                if (remaining[0] >= 0) {
                    if (offset[0] + remaining[0] <= buffer.length) {
                        name = BinaryDecoder.nameReader.readName(buffer, offset, remaining);
                        // Masking with 65535 keeps the value unsigned: a 16-bit word that came
                        // back as -1 becomes 65535.
                        recordType = BinaryDecoder.readUInt16(buffer, offset, remaining) & (int) 65535;
                        recordClass = BinaryDecoder.readUInt16(buffer, offset, remaining) & (int) 65535;
                        timeToLive = BinaryDecoder.readInt64(buffer, offset, remaining);
                        dataLength = BinaryDecoder.readUInt16(buffer, offset, remaining) & (int) 65535;
                        // The length comes from the record itself, so the data array is sized by
                        // the record and not by remaining.
                        data = new byte[dataLength];

                        Array sourceArray = Array.boxing(buffer);
                        Array targetArray = Array.boxing(data);
                        ArrayCopyUtil.copy(sourceArray, offset[0], targetArray, 0, dataLength);
                        // Advance past the data so the caller's cursor points at whatever follows
                        // this record.
                        offset[0] += dataLength;
                        remaining[0] -= dataLength;
                    } else {
                        throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                    }
                } else {
                    throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
                }
            } else {
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

        } else {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Factory that picks the record class from the type field. The chosen constructor gets the
     * caller's original offset and remaining, so it parses from the start of the record, name
     * included.
     */
    static BlockBase create(byte[] buffer, int[] offset, int[] remaining) {
        // read the record type on copies so the caller's position is left untouched
        int[] peekOffset = new int[]{offset[0]};
        int[] peekRemaining = new int[]{remaining[0]};
        // Skips the name on the copies only; e.g. with offset 20 and a name taking 7 bytes, the
        // type is read at 27 while the caller's offset stays 20.
        BinaryDecoder.nameReader.readName(buffer, peekOffset, peekRemaining);
        // The stream spans just the bytes after the name, so the reader starts at the type field.
        MemoryStream stream = new MemoryStream(buffer, peekOffset[0], peekRemaining[0]);

        int type;

        BinaryReader reader = new BinaryReader(stream);
        try {
            type = BinaryDecoder.readRecordType(reader) & (int) 65535;
        } finally {
            if (reader != null) {
                // Disposing in finally releases the reader even when reading the type throws.
                reader.dispose();
            }
        }

        switch (type) {
            case 1:
                return new FirstRecord(buffer, offset, remaining);

            case 10:
                return new IndexedByteData(buffer, offset, remaining);

            case 11:
                return new CipherHeader(buffer, offset, remaining);

            case 12:
                return new StringRecord2(buffer, offset, remaining);

            case 13:
                return new StringPairRecord(buffer, offset, remaining);

            case 14:
                return new NamePairRecord(buffer, offset, remaining);

            case 15:
                return new PrioritizedRecord(buffer, offset, remaining);

            case 16:
                return new DecodedText(buffer, offset, remaining);

            case 7:
                return new SeventhRecord(buffer, offset, remaining);

            case 5:
                return new FifthRecord(buffer, offset, remaining);

            case 6:
                return new SixthRecord(buffer, offset, remaining);

            case 2:
                return new TrailingStringRecord(buffer, offset, remaining);

            case 8:
                return new NameRecord(buffer, offset, remaining);

            case 17:
                return new SoaRecord(buffer, offset, remaining);

            case 20:
                return new TwentiethRecord(buffer, offset, remaining);

            case 21:
                return new MxRecord(buffer, offset, remaining);

            case 22:
                return new IndexedStringRecord(buffer, offset, remaining);

            case 23:
                return new ByteStringRecord(buffer, offset, remaining);

            case 28:
                return new CategoryIndexMapper(buffer, offset, remaining);

            case 29:
                return new BinaryRecordHeader(buffer, offset, remaining);

            case 9:
                return new TextRecord(buffer, offset, remaining);

            case 18:
                return new ElementKind(buffer, offset, remaining);

            case 19:
                return new DecodedString(buffer, offset, remaining);

            case 26:
                return new ExtendedRecord(buffer, offset, remaining);

            case 27:
                return new TripleStringRecord(buffer, offset, remaining);

            case 33:
                return new ThirtyThirdRecord(buffer, offset, remaining);

            case 38:
                return new HeaderTypeIndex(buffer, offset, remaining);

            // Unmapped type codes still parse as a plain record that keeps the name, the header
            // values and the raw data.
            default:
                return new BlockBase(buffer, offset, remaining);
        }
    }


    /**
     * Serializes into stream: each encoded name part, a zero byte, then type, class, time-to-live,
     * length and data. When name is null or empty, not even the header values are written.
     */
    void writeTo(MemoryStream stream) {
        if (!StringHelper.isNullOrEmpty(name)) {
            String[] parts = StringHelper.splitByChar(name, new char[]{});
            BinaryWriter writer = new BinaryWriter(stream);
            try {
                for (String part : parts) {
                    writer.write(BinaryDecoder.encodeName(part));
                }

                writer.write((byte) 0);
                BinaryDecoder.writeUInt16(writer, recordType & (int) 65535);
                BinaryDecoder.writeUInt16(writer, recordClass & (int) 65535);
                // The time-to-live goes out as two words, the bits from 16 upward first; e.g.
                // 70000 passes 70000 >>> 16 = 1 here, then 70000 cast to int.
                BinaryDecoder.writeUInt16(writer, (int) (timeToLive >>> 16));
                BinaryDecoder.writeUInt16(writer, (int) timeToLive);
                BinaryDecoder.writeUInt16(writer, dataLength & (int) 65535);
                // Writes exactly dataLength bytes, so data must hold at least that many.
                writer.write(data, 0, dataLength);
            } finally {
                if (writer != null) {
                    writer.dispose();
                }
            }
        }
    }

    /**
     * Returns only the data length, not the size of the encoded record with its name and header
     * values.
     */
    public final int getSize() {
        return dataLength;
    }
}
