/*
 * Parses one BER or DER element into a node that points into the shared input array, and builds
 * new DER encodings. Constructed content is split into children lazily by children(), except for
 * indefinite-length elements, whose children must be walked during parse to find where they end.
 * content() and toDer() flatten constructed strings and rewrite lengths in definite form, and each
 * static writer returns a complete tag-length-value encoding that can be nested inside another.
 */
package com.aspose.email.internal.transform;

import com.aspose.email.system.exceptions.InvalidDataException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Minimal ASN.1 support for the CMS messages: a BER/DER reader (indefinite lengths and
 * constructed strings included) and a DER writer.
 */
final class Der {
    /**
     * Only the first identifier octet; for high tag numbers the number itself is not kept.
     */
    final int tag;
    /**
     * The whole input buffer, shared by every node parsed from it.
     */
    final byte[] encoded;
    /**
     * Offsets into encoded of the content octets; for an indefinite element contentEnd stops
     * before the two zero end-of-contents octets.
     */
    final int contentStart;
    final int contentEnd;
    private final boolean indefinite;
    /**
     * Null until children() parses the content range; indefinite nodes get it filled during parse
     * instead.
     */
    private List<Der> children;

    private Der(int tag, byte[] encoded, int contentStart, int contentEnd, boolean indefinite) {
        this.tag = tag;
        this.encoded = encoded;
        this.contentStart = contentStart;
        this.contentEnd = contentEnd;
        this.indefinite = indefinite;
    }

    static Der parse(byte[] data) {
        int[] end = new int[1];
        return parse(data, 0, data.length, end);
    }

    private static Der parse(byte[] data, int offset, int limit, int[] end) {
        // Two octets is the least an element can take: one identifier and one length octet.
        if (offset + 2 > limit)
            throw new InvalidDataException("ASN.1 data is truncated.");
        int tag = data[offset] & 0xFF;
        int p = offset + 1;
        if ((tag & 0x1F) == 0x1F) {
            // high tag numbers are not used by CMS; skip their continuation bytes
            while (p < limit && (data[p] & 0x80) != 0)
                p++;
            p++;
        }
        int first = data[p++] & 0xFF;
        if (first == 0x80) {
            // indefinite length: children up to the end-of-contents octets
            int start = p;
            List<Der> list = new ArrayList<Der>();
            while (true) {
                if (p + 2 > limit)
                    throw new InvalidDataException("ASN.1 data is truncated.");
                if (data[p] == 0 && data[p + 1] == 0) {
                    end[0] = p + 2;
                    Der node = new Der(tag, data, start, p, true);
                    node.children = list;
                    return node;
                }
                // The recursive call stores in end[0] where the child stopped, which is where the
                // next child or the end-of-contents octets begin.
                list.add(parse(data, p, limit, end));
                p = end[0];
            }
        }
        int length;
        if ((first & 0x80) == 0) {
            length = first;
        } else {
            int count = first & 0x7F;
            // Long form allows at most four length octets; a four-octet length with the top bit
            // set turns negative and is rejected by the check below.
            if (count > 4 || p + count > limit)
                throw new InvalidDataException("ASN.1 length is invalid.");
            length = 0;
            for (int i = 0; i < count; i++)
                length = (length << 8) | (data[p++] & 0xFF);
        }
        if (length < 0 || p + length > limit)
            throw new InvalidDataException("ASN.1 data is truncated.");
        end[0] = p + length;
        return new Der(tag, data, p, p + length, false);
    }

    boolean isConstructed() {
        return (tag & 0x20) != 0;
    }

    List<Der> children() {
        if (children == null) {
            children = new ArrayList<Der>();
            int p = contentStart;
            int[] end = new int[1];
            while (p < contentEnd) {
                children.add(parse(encoded, p, contentEnd, end));
                p = end[0];
            }
        }
        return children;
    }

    Der child(int index) {
        List<Der> list = children();
        return index < list.size() ? list.get(index) : null;
    }

    /** The content octets; a constructed string gives the concatenation of its pieces. */
    byte[] content() {
        // constructed OCTET STRINGs, and [0] wrappers holding one (eContent, encryptedContent)
        if (isConstructed() && ((tag & 0x1F) == 0x04
                || tag == 0xA0 && !children().isEmpty() && (children().get(0).tag & 0x1F) == 0x04)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A piece may itself be constructed, so the recursion flattens nested segments into
            // one byte run.
            for (Der piece : children()) {
                byte[] b = piece.content();
                out.write(b, 0, b.length);
            }
            return out.toByteArray();
        }
        // Any other element returns its raw content bytes, copied out of the shared buffer.
        byte[] result = new byte[contentEnd - contentStart];
        System.arraycopy(encoded, contentStart, result, 0, result.length);
        return result;
    }

    /** The whole element re-encoded in definite form. */
    byte[] toDer() {
        // A constructed OCTET STRING collapses into one primitive 0x04 element holding the joined
        // pieces.
        if (tag == 0x24)
            return encode(0x04, content());
        // Children are re-encoded recursively, so nested indefinite or long-form lengths all come
        // out definite while the tag octet is kept.
        if (indefinite || isConstructed()) {
            List<Der> list = children();
            byte[][] parts = new byte[list.size()][];
            for (int i = 0; i < parts.length; i++)
                parts[i] = list.get(i).toDer();
            return encode(tag, concat(parts));
        }
        return encode(tag, content());
    }

    String oid() {
        byte[] b = content();
        StringBuilder sb = new StringBuilder();
        long value = 0;
        boolean first = true;
        for (byte x : b) {
            // Each arc is base-128 with the high bit marking continuation, and the first value
            // packs two arcs as 40*a+b with a capped at 2: 0x2A gives 1.2, then 0x86 0x48 gives
            // 6*128+72 = 840.
            value = (value << 7) | (x & 0x7F);
            if ((x & 0x80) == 0) {
                if (first) {
                    long a = Math.min(2, value / 40);
                    sb.append(a).append('.').append(value - a * 40);
                    first = false;
                } else {
                    sb.append('.').append(value);
                }
                value = 0;
            }
        }
        return sb.toString();
    }

    BigInteger integer() {
        return new BigInteger(content());
    }

    // ---- writer ----

    static byte[] encode(int tag, byte[] content) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.length;
        // Short form below 128; otherwise 0x80 plus the count of length octets, then the length
        // big-endian, so 300 is written 0x82 0x01 0x2C.
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--)
                out.write(length >>> (8 * i));
        }
        out.write(content, 0, content.length);
        return out.toByteArray();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts)
            out.write(p, 0, p.length);
        return out.toByteArray();
    }

    static byte[] sequence(byte[]... parts) {
        return encode(0x30, concat(parts));
    }

    static byte[] set(byte[]... parts) {
        return encode(0x31, concat(parts));
    }

    static byte[] octets(byte[] value) {
        return encode(0x04, value);
    }

    static byte[] integer(BigInteger value) {
        // toByteArray gives minimal two's complement bytes, so 128 becomes 0x00 0x80 and stays
        // positive.
        return encode(0x02, value.toByteArray());
    }

    static byte[] integer(int value) {
        return integer(BigInteger.valueOf(value));
    }

    static byte[] explicit(int number, byte[] inner) {
        return encode(0xA0 | number, inner);
    }

    static byte[] nullValue() {
        return new byte[]{0x05, 0x00};
    }

    static byte[] oid(String dotted) {
        String[] parts = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first two arcs merge as 40*first+second, the inverse of oid() above; 1.2.840 starts
        // with 42.
        long first = Long.parseLong(parts[0]) * 40 + Long.parseLong(parts[1]);
        writeBase128(out, first);
        for (int i = 2; i < parts.length; i++)
            writeBase128(out, Long.parseLong(parts[i]));
        return encode(0x06, out.toByteArray());
    }

    private static void writeBase128(ByteArrayOutputStream out, long value) {
        // Counts the 7-bit groups, then writes them high to low with the continuation bit on all
        // but the last; 840 gives 0x86 0x48.
        int groups = 1;
        for (long v = value >>> 7; v != 0; v >>>= 7)
            groups++;
        for (int i = groups - 1; i >= 0; i--) {
            int b = (int) ((value >>> (7 * i)) & 0x7F);
            out.write(i == 0 ? b : b | 0x80);
        }
    }

    static byte[] algorithm(String oid, boolean withNull) {
        return withNull ? sequence(oid(oid), nullValue()) : sequence(oid(oid));
    }
}
