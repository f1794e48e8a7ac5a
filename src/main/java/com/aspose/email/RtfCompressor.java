/*
 * Converts between raw RTF and the compressed-RTF container. Both directions use one model: a
 * 4096-byte ring dictionary preloaded with PREBUFFER and written from just after that text, and a
 * 16-byte little-endian header of size, raw size, type and CRC. decompress replays control bytes
 * whose bits, lowest first, choose either a literal byte or a 2-byte back-reference into the
 * dictionary. compress builds the same stream with a greedy longest-match search, keeping an index
 * of dictionary slots per byte value in step with every write, and ends with a reference to the
 * current write position.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;

/**
 * Compressed RTF (MS-OXRTFCP): the LZ77 variant ("LZFu") that stores the RTF body of a message,
 * and the uncompressed variant ("MELA").
 */
class RtfCompressor
{
    private static final int COMPRESSED = 0x75465A4C;   // "LZFu"
    private static final int UNCOMPRESSED = 0x414C454D; // "MELA"
    private static final int DICTIONARY_SIZE = 4096;
    /**
     * Longest match a reference can hold: the 4-bit length field stores length minus 2, so 0xF
     * gives 17.
     */
    private static final int MAX_MATCH = 17;
    // the initial dictionary content defined by MS-OXRTFCP 2.1.2.1
    private static final byte[] PREBUFFER = ("{\\rtf1\\ansi\\mac\\deff0\\deftab720{\\fonttbl;}{\\f0\\fnil \\froman "
            + "\\fswiss \\fmodern \\fscript \\fdecor MS Sans SerifSymbolArialTimes New RomanCourier"
            + "{\\colortbl\\red0\\green0\\blue0\r\n\\par \\pard\\plain\\f0\\fs20\\b\\i\\u\\tab\\tx")
            .getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    /**
     * A fresh dictionary per call, with PREBUFFER at the start and the other slots zero; both
     * directions must start from this same state or references resolve to different bytes.
     */
    private static byte[] newDictionary()
    {
        byte[] dictionary = new byte[DICTIONARY_SIZE];
        System.arraycopy(PREBUFFER, 0, dictionary, 0, PREBUFFER.length);
        return dictionary;
    }

    /**
     * Little-endian 32-bit read; masking each byte with 0xFF stops sign extension from spoiling
     * the higher bytes.
     */
    private static int readInt(byte[] data, int offset)
    {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >>> 8);
        data[offset + 2] = (byte) (value >>> 16);
        data[offset + 3] = (byte) (value >>> 24);
    }

    /** Decompresses compressed RTF data (16-byte header, then the tokens). */
    static byte[] decompress(byte[] data)
    {
        if (data == null || data.length < 16)
        {
            throw new IllegalArgumentException();
        }
        int compSize = readInt(data, 0);
        int rawSize = readInt(data, 4);
        int compType = readInt(data, 8);
        // The size field counts the bytes after itself, so the data ends at compSize + 4, which
        // for compress's output is 16 + body length; clamping to the array keeps a wrong size from
        // reading past the end.
        int end = Math.min(data.length, compSize + 4);
        if (compType == UNCOMPRESSED)
        {
            // Uncompressed data is copied as is, limited to the bytes actually present after the
            // header when rawSize claims more.
            byte[] raw = new byte[Math.min(rawSize, data.length - 16)];
            System.arraycopy(data, 16, raw, 0, raw.length);
            return raw;
        }
        if (compType != COMPRESSED)
        {
            throw new IllegalArgumentException();
        }
        byte[] dictionary = newDictionary();
        int writePos = PREBUFFER.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(rawSize > 0 ? rawSize : 256);
        int in = 16;
        while (in < end)
        {
            // Each control byte governs up to 8 following tokens, bit 0 first: a clear bit means
            // one literal byte, a set bit a 2-byte reference.
            int control = data[in++] & 0xFF;
            for (int bit = 0; bit < 8 && in < end; bit++)
            {
                if ((control & (1 << bit)) == 0)
                {
                    byte b = data[in++];
                    out.write(b);
                    dictionary[writePos] = b;
                    writePos = (writePos + 1) % DICTIONARY_SIZE;
                }
                else
                {
                    // A reference with fewer than two bytes left means truncated input; the output
                    // decoded so far is returned.
                    if (in + 1 >= end)
                    {
                        return out.toByteArray();
                    }
                    // References are big-endian: a 12-bit dictionary offset, then length minus 2;
                    // e.g. 0x1234 gives offset 0x123 and length 6.
                    int word = (data[in] & 0xFF) << 8 | (data[in + 1] & 0xFF);
                    in += 2;
                    int offset = word >>> 4;
                    int length = (word & 0xF) + 2;
                    // A reference to the current write position is the end marker that compress
                    // emits.
                    if (offset == writePos)
                    {
                        return out.toByteArray();
                    }
                    // Copying one byte at a time through the dictionary lets a reference overlap
                    // the bytes it is writing, so a short run repeats itself.
                    for (int i = 0; i < length; i++)
                    {
                        byte b = dictionary[(offset + i) % DICTIONARY_SIZE];
                        out.write(b);
                        dictionary[writePos] = b;
                        writePos = (writePos + 1) % DICTIONARY_SIZE;
                    }
                }
            }
        }
        return out.toByteArray();
    }

    /** Compresses RTF data into the LZFu form: 16-byte header, then control bytes and tokens. */
    static byte[] compress(byte[] rtf)
    {
        byte[] dictionary = newDictionary();
        // positions of the dictionary that hold each byte value, to find match candidates quickly
        java.util.List<java.util.LinkedHashSet<Integer>> positions = new java.util.ArrayList<java.util.LinkedHashSet<Integer>>();
        for (int i = 0; i < 256; i++)
        {
            positions.add(new java.util.LinkedHashSet<Integer>());
        }
        // Every slot is indexed, including the zero-filled ones past PREBUFFER, so input zero
        // bytes can match them just as the decoder would read them.
        for (int i = 0; i < DICTIONARY_SIZE; i++)
        {
            positions.get(dictionary[i] & 0xFF).add(i);
        }
        // Starts at the same slot as decompress so that offsets agree.
        int writePos = PREBUFFER.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(rtf.length / 2 + 32);
        // Eight tokens of at most two bytes each fill one control group.
        byte[] tokens = new byte[2 * 8];
        int in = 0;
        boolean ended = false;
        while (!ended)
        {
            int control = 0;
            int tokenLength = 0;
            for (int bit = 0; bit < 8; bit++)
            {
                if (in >= rtf.length)
                {
                    // end marker: a reference to the current write position
                    control |= 1 << bit;
                    // The end marker is the write position with length bits 0, e.g. position 0x12C
                    // gives bytes 0x12, 0xC0; if the input ended on a group boundary, the marker
                    // opens a group of its own.
                    tokens[tokenLength++] = (byte) (writePos >>> 4);
                    tokens[tokenLength++] = (byte) ((writePos & 0xF) << 4);
                    ended = true;
                    break;
                }
                int bestOffset = -1;
                int bestLength = 0;
                for (int candidate : positions.get(rtf[in] & 0xFF))
                {
                    // The current write position cannot be referenced, since the decoder reads
                    // that offset as the end marker.
                    if (candidate == writePos)
                    {
                        continue;
                    }
                    int length = 0;
                    while (length < MAX_MATCH && in + length < rtf.length)
                    {
                        int pos = (candidate + length) % DICTIONARY_SIZE;
                        // ahead is how far pos lies beyond the write position; slots within the
                        // match length are overwritten while the decoder copies, so they are
                        // compared against the input byte that will be there.
                        int ahead = (pos - writePos + DICTIONARY_SIZE) % DICTIONARY_SIZE;
                        // bytes written during this match are the input bytes themselves
                        byte b = ahead < length ? rtf[in + ahead] : dictionary[pos];
                        if (b != rtf[in + length])
                        {
                            break;
                        }
                        length++;
                    }
                    // The strict comparison keeps the first candidate of the longest length; a
                    // full 17-byte match ends the search.
                    if (length > bestLength)
                    {
                        bestLength = length;
                        bestOffset = candidate;
                        if (length == MAX_MATCH)
                        {
                            break;
                        }
                    }
                }
                int count;
                // One-byte matches go out as literals: a reference costs two bytes and cannot
                // encode a length below 2.
                if (bestLength >= 2)
                {
                    control |= 1 << bit;
                    // E.g. offset 291 and length 6 pack into word 0x1234, written high byte first.
                    int word = bestOffset << 4 | (bestLength - 2);
                    tokens[tokenLength++] = (byte) (word >>> 8);
                    tokens[tokenLength++] = (byte) word;
                    count = bestLength;
                }
                else
                {
                    tokens[tokenLength++] = rtf[in];
                    count = 1;
                }
                for (int i = 0; i < count; i++)
                {
                    // The slot leaves the set of its old byte value before joining the set of its
                    // new one, so stale candidates are never tried.
                    positions.get(dictionary[writePos] & 0xFF).remove(writePos);
                    dictionary[writePos] = rtf[in + i];
                    positions.get(dictionary[writePos] & 0xFF).add(writePos);
                    writePos = (writePos + 1) % DICTIONARY_SIZE;
                }
                in += count;
            }
            // The control byte goes before its tokens, as the decoder expects.
            out.write(control);
            out.write(tokens, 0, tokenLength);
        }
        byte[] body = out.toByteArray();
        byte[] result = new byte[16 + body.length];
        // Compressed size is the 12 header bytes after this field plus the body; empty input
        // yields a 3-byte body (one control byte and the end marker), so the field is 15.
        writeInt(result, 0, body.length + 12);
        writeInt(result, 4, rtf.length);
        writeInt(result, 8, COMPRESSED);
        // the CRC of compressed RTF is the one of the store (CRC-32 table, initial value 0, no final inversion)
        writeInt(result, 12, (int) ByteArrays.computeCrc(body));
        System.arraycopy(body, 0, result, 16, body.length);
        return result;
    }
}
