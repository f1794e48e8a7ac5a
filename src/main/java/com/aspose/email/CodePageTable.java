package com.aspose.email;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;

/**
 * The code pages text can be written in, in order of preference, with a table telling for each char
 * which of them can encode it: getSecondMapTable()[c] is an index into masks, and bit i of that mask is
 * set when codePages[i] can encode c. The tables are computed from the platform's charsets on first use.
 */
final class CodePageTable {
    /** A code page of the table and the Java charset that implements it. */
    static final class CodePageEntry {
        /**
         * Stored as a short: 65001 becomes -535, and getCodePage masks it back to 65001.
         */
        final short codePage;
        final String charsetName;
        final boolean windows;

        CodePageEntry(int codePage, String charsetName, boolean windows) {
            this.codePage = (short) codePage;
            this.charsetName = charsetName;
            this.windows = windows;
        }

        int getCodePage() {
            return codePage & 0xffff;
        }
    }

    /**
     * Order is preference, and an entry's index is its bit in every mask, so the table holds at
     * most 64 entries and UTF-8 must stay last.
     */
    static final CodePageEntry[] codePages = {
        new CodePageEntry(20127, "US-ASCII", false),
        new CodePageEntry(28591, "ISO-8859-1", false),
        new CodePageEntry(1252, "windows-1252", true),
        new CodePageEntry(28605, "ISO-8859-15", false),
        new CodePageEntry(28592, "ISO-8859-2", false),
        new CodePageEntry(1250, "windows-1250", true),
        new CodePageEntry(28595, "ISO-8859-5", false),
        new CodePageEntry(1251, "windows-1251", true),
        new CodePageEntry(20866, "KOI8-R", false),
        new CodePageEntry(21866, "KOI8-U", false),
        new CodePageEntry(28597, "ISO-8859-7", false),
        new CodePageEntry(1253, "windows-1253", true),
        new CodePageEntry(28599, "ISO-8859-9", false),
        new CodePageEntry(1254, "windows-1254", true),
        new CodePageEntry(28598, "ISO-8859-8", false),
        new CodePageEntry(1255, "windows-1255", true),
        new CodePageEntry(28596, "ISO-8859-6", false),
        new CodePageEntry(1256, "windows-1256", true),
        new CodePageEntry(28594, "ISO-8859-4", false),
        new CodePageEntry(28603, "ISO-8859-13", false),
        new CodePageEntry(1257, "windows-1257", true),
        new CodePageEntry(1258, "windows-1258", true),
        new CodePageEntry(874, "x-windows-874", true),
        new CodePageEntry(50220, "ISO-2022-JP", false),
        new CodePageEntry(932, "windows-31j", true),
        new CodePageEntry(51932, "EUC-JP", false),
        new CodePageEntry(936, "GBK", true),
        new CodePageEntry(51949, "EUC-KR", false),
        new CodePageEntry(949, "x-windows-949", true),
        new CodePageEntry(950, "x-windows-950", true),
        new CodePageEntry(65001, "UTF-8", true),
    };

    /** Index of UTF-8, which encodes every char. */
    static final int UNICODE_INDEX = codePages.length - 1;

    /** The masks the second map table points into (at most 256). */
    static long[] masks;

    /**
     * Mask indexes up to 255 are stored as signed bytes; readers mask them with 0xFF.
     */
    private static byte[] secondMap;
    private static long supportedMask;

    static {
        // masks is read directly by callers, so the tables are built when the class is loaded
        ensureTables();
    }

    private CodePageTable() {
    }

    /** Char to mask index table (65536 entries). */
    static byte[] getSecondMapTable() {
        ensureTables();
        return secondMap;
    }

    /** Bits of the code pages the platform can encode. */
    static long getSupportedMask() {
        ensureTables();
        return supportedMask;
    }

    /** Position of the code page in the table, or -1. */
    static int indexOf(int codePage) {
        for (int i = 0; i < codePages.length; i++) {
            if (codePages[i].getCodePage() == codePage) {
                return i;
            }
        }
        return -1;
    }

    /**
     * secondMap is assigned last and doubles as the built flag. The method is synchronized so
     * concurrent first callers build the tables once.
     */
    private static synchronized void ensureTables() {
        if (secondMap != null) {
            return;
        }
        BitSet[] encodable = new BitSet[codePages.length];
        long supported = 0;
        for (int i = 0; i < codePages.length; i++) {
            encodable[i] = encodableChars(codePages[i].charsetName);
            // A charset the platform lacks gets no bit in the supported mask.
            if (encodable[i] != null) {
                supported |= 1L << i;
            }
        }

        // mask of every char, and how often each mask occurs
        long[] charMasks = new long[65536];
        Map<Long, Integer> counts = new HashMap<Long, Integer>();
        // 65536 chars times 31 code pages; this runs once per class load.
        for (int c = 0; c < 65536; c++) {
            long mask = 0;
            for (int i = 0; i < codePages.length; i++) {
                if (encodable[i] != null && encodable[i].get(c)) {
                    mask |= 1L << i;
                }
            }
            charMasks[c] = mask;
            Integer n = counts.get(mask);
            counts.put(mask, n == null ? 1 : n + 1);
        }

        // keep the 256 most frequent masks (always the Unicode-only one); a char with another mask
        // points at the largest kept mask contained in its own, so no code page is claimed wrongly
        long unicodeOnly = 1L << UNICODE_INDEX;
        java.util.List<Long> kept = new java.util.ArrayList<Long>(counts.keySet());
        kept.sort((a, b) -> Integer.compare(counts.get(b), counts.get(a)));
        // The 255 most frequent masks are kept, then the Unicode-only and empty masks are added
        // when missing.
        if (kept.size() > 255) {
            kept = new java.util.ArrayList<Long>(kept.subList(0, 255));
        }
        if (!kept.contains(unicodeOnly)) {
            kept.add(unicodeOnly);
        }
        // The empty mask is a subset of every mask, so largestSubset always finds a kept one and
        // the lookup below never yields null.
        if (!kept.contains(0L)) {
            kept.add(0L);
        }
        long[] table = new long[kept.size()];
        Map<Long, Integer> index = new HashMap<Long, Integer>();
        for (int i = 0; i < table.length; i++) {
            table[i] = kept.get(i);
            index.put(table[i], i);
        }
        byte[] map = new byte[65536];
        for (int c = 0; c < 65536; c++) {
            Integer at = index.get(charMasks[c]);
            if (at == null) {
                at = index.get(largestSubset(table, charMasks[c]));
            }
            // Indexes 128 to 255 become negative bytes here.
            map[c] = (byte) (int) at;
        }
        masks = table;
        supportedMask = supported;
        secondMap = map;
    }

    private static long largestSubset(long[] table, long mask) {
        long best = 0;
        for (long candidate : table) {
            // On equal bit counts the earlier, more frequent mask wins.
            if ((candidate & ~mask) == 0 && Long.bitCount(candidate) > Long.bitCount(best)) {
                best = candidate;
            }
        }
        return best;
    }

    /** The chars of the BMP the charset can encode, or null when the platform lacks it. */
    private static BitSet encodableChars(String name) {
        Charset charset;
        try {
            if (!Charset.isSupported(name)) {
                return null;
            }
            charset = Charset.forName(name);
        } catch (RuntimeException e) {
            return null;
        }
        BitSet result = new BitSet(65536);
        CharsetEncoder encoder = charset.newEncoder();
        // UTF-8 encodes every BMP char except surrogates, without asking the encoder.
        if ("UTF-8".equals(name)) {
            result.set(0, 65536);
            result.clear(0xD800, 0xE000);
            return result;
        }
        if (encoder.maxBytesPerChar() <= 1.0f) {
            // single-byte: the chars its 256 bytes decode to
            byte[] all = new byte[256];
            for (int i = 0; i < 256; i++) {
                all[i] = (byte) i;
            }
            // Undecodable bytes come out as U+FFFD, which is skipped.
            String decoded = new String(all, charset);
            for (int i = 0; i < decoded.length(); i++) {
                char c = decoded.charAt(i);
                // A char that decodes but does not encode back is left out.
                if (c != '\uFFFD' && encoder.canEncode(c)) {
                    result.set(c);
                }
            }
            return result;
        }
        for (int c = 0; c < 65536; c++) {
            // Surrogate halves are never encodable alone, so they are skipped.
            if (c >= 0xD800 && c < 0xE000) {
                continue;
            }
            if (encoder.canEncode((char) c)) {
                result.set(c);
            }
        }
        return result;
    }
}
