package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the fields of DNS messages (RFC 1035): network byte order integers,
 * length-prefixed character strings and (compressed) domain names. The int[] arguments
 * are a position and the count of bytes left; both are advanced past what was read.
 */
class BinaryDecoder {
    /** Reads domain names. */
    static final NameReader nameReader = new NameReader();
    /** Reads character strings. */
    static final StringReader stringReader = new StringReader();

    private static final int MAX_POINTER_JUMPS = 64;

    private BinaryDecoder() {
    }

    static final class NameReader {
        String readName(byte[] buffer, int[] offset, int[] remaining) {
            return BinaryDecoder.readName(buffer, offset, remaining);
        }
    }

    static final class StringReader {
        String read(byte[] buffer, int[] offset, int[] remaining) {
            return BinaryDecoder.readString(buffer, offset, remaining);
        }
    }

    /** Reads domain names (the names of SOA and similar records). */
    static final class NameParser {
        private NameParser() {
        }

        static String parse(byte[] buffer, int[] offset, int[] remaining) {
            return BinaryDecoder.readName(buffer, offset, remaining);
        }
    }

    /** Reads the character strings of a text record. */
    static final class TextDecoder {
        private TextDecoder() {
        }

        static String readText(byte[] buffer, int[] offset, int[] remaining) {
            return BinaryDecoder.readString(buffer, offset, remaining);
        }
    }

    static int readUInt16(BinaryReader reader) {
        int hi = reader.readByte() & 0xff;
        int lo = reader.readByte() & 0xff;
        return (hi << 8) | lo;
    }

    static short readInt16(BinaryReader reader) {
        return (short) readUInt16(reader);
    }

    static int readRecordType(BinaryReader reader) {
        return readUInt16(reader);
    }

    static void writeUInt16(BinaryWriter writer, int value) {
        writer.write((byte) ((value >> 8) & 0xff));
        writer.write((byte) (value & 0xff));
    }

    static void writeUInt16(byte[] data, int[] position, int value) {
        data[position[0]++] = (byte) ((value >> 8) & 0xff);
        data[position[0]++] = (byte) (value & 0xff);
    }

    private static void need(int[] remaining, int count) {
        if (remaining[0] < count) {
            throw new AsposeArgumentOutOfRangeException("remaining");
        }
    }

    static int readUInt16(byte[] data, int[] offset, int[] remaining) {
        need(remaining, 2);
        int value = ((data[offset[0]] & 0xff) << 8) | (data[offset[0] + 1] & 0xff);
        offset[0] += 2;
        remaining[0] -= 2;
        return value;
    }

    static int readUnsignedShort(byte[] data, int[] offset, int[] remaining) {
        return readUInt16(data, offset, remaining);
    }

    static long readUInt32(byte[] data, int[] offset, int[] remaining) {
        need(remaining, 4);
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (data[offset[0] + i] & 0xff);
        }
        offset[0] += 4;
        remaining[0] -= 4;
        return value;
    }

    /** Reads a record's time to live (an unsigned 32-bit count of seconds). */
    static long readInt64(byte[] data, int[] offset, int[] remaining) {
        return readUInt32(data, offset, remaining);
    }

    /** Reads a character string: one length byte, then that many bytes. */
    static String readString(byte[] data, int[] offset) {
        int length = data[offset[0]] & 0xff;
        String text = bytesToString(data, offset[0] + 1, length);
        offset[0] += length + 1;
        return text;
    }

    static String readString(byte[] data, int[] offset, int[] remaining) {
        need(remaining, 1);
        int length = data[offset[0]] & 0xff;
        need(remaining, length + 1);
        String text = bytesToString(data, offset[0] + 1, length);
        offset[0] += length + 1;
        remaining[0] -= length + 1;
        return text;
    }

    static String decodeString(byte[] data, int[] offset) {
        return readString(data, offset);
    }

    static String bytesToString(byte[] bytes) {
        return bytesToString(bytes, 0, bytes.length);
    }

    private static String bytesToString(byte[] bytes, int start, int length) {
        return new String(bytes, start, length, StandardCharsets.ISO_8859_1);
    }

    static String readName(byte[] data, int[] offset) {
        int[] remaining = {data.length - offset[0]};
        return readName(data, offset, remaining);
    }

    /** Reads a domain name; a compression pointer continues at an earlier offset of the message. */
    static String readName(byte[] data, int[] offset, int[] remaining) {
        StringBuilder name = new StringBuilder();
        int pos = offset[0];
        int consumed = -1;
        int jumps = 0;
        while (true) {
            if (pos >= data.length) {
                throw new AsposeArgumentOutOfRangeException("offset");
            }
            int len = data[pos] & 0xff;
            if ((len & 0xc0) == 0xc0) {
                if (pos + 1 >= data.length || ++jumps > MAX_POINTER_JUMPS) {
                    throw new AsposeArgumentOutOfRangeException("offset");
                }
                if (consumed < 0) {
                    consumed = pos + 2 - offset[0];
                }
                pos = ((len & 0x3f) << 8) | (data[pos + 1] & 0xff);
                continue;
            }
            if (len == 0) {
                if (consumed < 0) {
                    consumed = pos + 1 - offset[0];
                }
                break;
            }
            if (pos + 1 + len > data.length) {
                throw new AsposeArgumentOutOfRangeException("offset");
            }
            if (name.length() > 0) {
                name.append('.');
            }
            name.append(bytesToString(data, pos + 1, len));
            pos += len + 1;
        }
        offset[0] += consumed;
        remaining[0] -= consumed;
        return name.toString();
    }

    /** One label of a domain name: its length byte followed by its ASCII bytes. */
    static byte[] encodeLabel(String label) {
        byte[] text = label.getBytes(StandardCharsets.US_ASCII);
        if (text.length > 63) {
            throw new AsposeArgumentException("label");
        }
        byte[] result = new byte[text.length + 1];
        result[0] = (byte) text.length;
        System.arraycopy(text, 0, result, 1, text.length);
        return result;
    }

    /** A domain name as its labels; the caller writes the root label that ends it. */
    static byte[] encodeName(String name) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (String label : name.split("\\.")) {
            if (label.length() > 0) {
                byte[] b = encodeLabel(label);
                out.write(b, 0, b.length);
            }
        }
        return out.toByteArray();
    }
}
