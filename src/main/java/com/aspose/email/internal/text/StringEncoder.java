/*
 * Maps Windows code page numbers to Java charsets through the PAGES table and exposes them as
 * Encoding objects that count, encode and decode text. The many convenience overloads funnel into
 * four overridable core methods (getByteCount, getBytes, getCharCount, getChars), which call
 * encodeAll or decodeAll; these build a fresh CharsetEncoder or CharsetDecoder per call, or use
 * the Utf7 helper for code page 65000, which has no Java charset here. Frequently used encodings
 * are shared static instances; custom fallbacks are set only on clones made by
 * getEncodingWithFallbacks. BufferingEncoder and BufferingDecoder wrap an instance and hold
 * partial input between streaming calls.
 */
package com.aspose.email.internal.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Locale;

/**
 * A character encoding identified by its Windows code page (System.Text.Encoding), backed by a Java charset.
 * Subclasses for encodings Java lacks override the counting / conversion members and getEncoder / getDecoder.
 */
public class StringEncoder extends Encoding implements Cloneable {
    ///#region Code page table

    // code page, web name, Java charset name, display name
    private static final String[][] PAGES = {
        {"1200", "utf-16", "UTF-16LE", "Unicode"},
        {"1201", "utf-16BE", "UTF-16BE", "Unicode (Big-Endian)"},
        {"12000", "utf-32", "UTF-32LE", "Unicode (UTF-32)"},
        {"12001", "utf-32BE", "UTF-32BE", "Unicode (UTF-32 Big-Endian)"},
        {"65000", "utf-7", "", "Unicode (UTF-7)"},
        {"65001", "utf-8", "UTF-8", "Unicode (UTF-8)"},
        {"20127", "us-ascii", "US-ASCII", "US-ASCII"},
        {"28591", "iso-8859-1", "ISO-8859-1", "Western European (ISO)"},
        {"28592", "iso-8859-2", "ISO-8859-2", "Central European (ISO)"},
        {"28593", "iso-8859-3", "ISO-8859-3", "Latin 3 (ISO)"},
        {"28594", "iso-8859-4", "ISO-8859-4", "Baltic (ISO)"},
        {"28595", "iso-8859-5", "ISO-8859-5", "Cyrillic (ISO)"},
        {"28596", "iso-8859-6", "ISO-8859-6", "Arabic (ISO)"},
        {"28597", "iso-8859-7", "ISO-8859-7", "Greek (ISO)"},
        {"28598", "iso-8859-8", "ISO-8859-8", "Hebrew (ISO-Visual)"},
        {"38598", "iso-8859-8-i", "ISO-8859-8", "Hebrew (ISO-Logical)"},
        {"28599", "iso-8859-9", "ISO-8859-9", "Turkish (ISO)"},
        {"28603", "iso-8859-13", "ISO-8859-13", "Estonian (ISO)"},
        {"28605", "iso-8859-15", "ISO-8859-15", "Latin 9 (ISO)"},
        {"1250", "windows-1250", "windows-1250", "Central European (Windows)"},
        {"1251", "windows-1251", "windows-1251", "Cyrillic (Windows)"},
        {"1252", "Windows-1252", "windows-1252", "Western European (Windows)"},
        {"1253", "windows-1253", "windows-1253", "Greek (Windows)"},
        {"1254", "windows-1254", "windows-1254", "Turkish (Windows)"},
        {"1255", "windows-1255", "windows-1255", "Hebrew (Windows)"},
        {"1256", "windows-1256", "windows-1256", "Arabic (Windows)"},
        {"1257", "windows-1257", "windows-1257", "Baltic (Windows)"},
        {"1258", "windows-1258", "windows-1258", "Vietnamese (Windows)"},
        {"874", "windows-874", "x-windows-874", "Thai (Windows)"},
        {"932", "shift_jis", "windows-31j", "Japanese (Shift-JIS)"},
        {"936", "gb2312", "GBK", "Chinese Simplified (GB2312)"},
        {"949", "ks_c_5601-1987", "x-windows-949", "Korean"},
        {"950", "big5", "x-windows-950", "Chinese Traditional (Big5)"},
        {"20866", "koi8-r", "KOI8-R", "Cyrillic (KOI8-R)"},
        {"21866", "koi8-u", "KOI8-U", "Cyrillic (KOI8-U)"},
        {"50220", "iso-2022-jp", "ISO-2022-JP", "Japanese (JIS)"},
        {"50225", "iso-2022-kr", "ISO-2022-KR", "Korean (ISO)"},
        {"51932", "euc-jp", "EUC-JP", "Japanese (EUC)"},
        {"51936", "EUC-CN", "GB2312", "Chinese Simplified (EUC)"},
        {"51949", "euc-kr", "EUC-KR", "Korean (EUC)"},
        {"54936", "GB18030", "GB18030", "Chinese Simplified (GB18030)"},
        {"20936", "x-cp20936", "GB2312", "Chinese Simplified (GB2312-80)"},
        {"52936", "hz-gb-2312", "", "Chinese Simplified (HZ)"},
        {"10000", "macintosh", "x-MacRoman", "Western European (Mac)"},
        {"437", "IBM437", "IBM437", "OEM United States"},
        {"737", "ibm737", "x-IBM737", "Greek (DOS)"},
        {"775", "ibm775", "IBM775", "Baltic (DOS)"},
        {"850", "ibm850", "IBM850", "Western European (DOS)"},
        {"852", "ibm852", "IBM852", "Central European (DOS)"},
        {"855", "IBM855", "IBM855", "OEM Cyrillic"},
        {"857", "ibm857", "IBM857", "Turkish (DOS)"},
        {"860", "IBM860", "IBM860", "Portuguese (DOS)"},
        {"861", "ibm861", "IBM861", "Icelandic (DOS)"},
        {"862", "DOS-862", "IBM862", "Hebrew (DOS)"},
        {"863", "IBM863", "IBM863", "French Canadian (DOS)"},
        {"864", "IBM864", "IBM864", "Arabic (864)"},
        {"865", "IBM865", "IBM865", "Nordic (DOS)"},
        {"866", "cp866", "IBM866", "Cyrillic (DOS)"},
        {"869", "ibm869", "IBM869", "Greek, Modern (DOS)"},
        {"1361", "Johab", "x-Johab", "Korean (Johab)"},
    };

    /**
     * Linear search on the decimal text of the code page; the first matching row wins, and null
     * means the page is not in the table.
     */
    private static String[] row(int codePage) {
        String key = Integer.toString(codePage);
        for (String[] r : PAGES) {
            if (r[0].equals(key)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Rows in the table are tried only under their Java name column. Pages outside the table are
     * tried under four alias patterns in order, e.g. 1047 tries "cp1047", "windows-1047",
     * "x-windows-1047", then "IBM1047". Null means no name resolved.
     */
    private static Charset javaCharset(int codePage) {
        String[] r = row(codePage);
        String[] names = r != null ? new String[]{r[2]}
                : new String[]{"cp" + codePage, "windows-" + codePage, "x-windows-" + codePage, "IBM" + codePage};
        for (String n : names) {
            // An empty Java name (rows 65000 and 52936) marks a page with no Java charset, so it
            // is skipped and those rows yield null.
            if (n.length() == 0) {
                continue;
            }
            try {
                // Charset.forName signals both illegal and unsupported names with RuntimeException
                // subclasses, which the catch below absorbs.
                return Charset.forName(n);
            } catch (RuntimeException e) {
                // try the next alias
            }
        }
        return null;
    }

    ///#endregion

    private final int codePage;
    /**
     * Null when no Java charset backs this code page; conversions then go to Utf7 for 65000 or
     * throw UnsupportedOperationException unless a subclass overrides them.
     */
    private final Charset charset;
    /**
     * Bytes that getPreamble hands out as a copy; shared between an instance and its clones.
     */
    private final byte[] preamble;
    /**
     * Both fallbacks stay null on instances from the constructors; null means the plain
     * replacement behaviour of encodeAll and newDecoder.
     */
    private EncoderFallback encoderFallback;
    private DecoderFallback decoderFallback;

    /**
     * Code page 65000 skips the charset lookup, leaving charset null so conversions route to Utf7.
     * Other pages with no resolvable charset also end up null here, which suits subclasses that
     * override the conversions.
     */
    protected StringEncoder(int codePage) {
        this(codePage, codePage == 65000 ? null : javaCharset(codePage), defaultPreamble(codePage));
    }

    /**
     * Lets package code pair a code page with an already chosen charset and preamble without any
     * lookup.
     */
    StringEncoder(int codePage, Charset charset, byte[] preamble) {
        this.codePage = codePage;
        this.charset = charset;
        this.preamble = preamble;
    }

    /**
     * Only the five UTF-16, UTF-32 and UTF-8 code pages get a non-empty preamble; each call
     * returns a new array.
     */
    private static byte[] defaultPreamble(int codePage) {
        switch (codePage) {
            case 1200:
                return new byte[]{(byte) 0xFF, (byte) 0xFE};
            case 1201:
                return new byte[]{(byte) 0xFE, (byte) 0xFF};
            case 12000:
                return new byte[]{(byte) 0xFF, (byte) 0xFE, 0, 0};
            case 12001:
                return new byte[]{0, 0, (byte) 0xFE, (byte) 0xFF};
            case 65001:
                return new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
            default:
                return new byte[0];
        }
    }

    ///#region Well-known encodings

    private static final StringEncoder UTF8 = new StringEncoder(65001);
    /**
     * These instances are built during class initialization, which works only because PAGES is
     * declared above them; javaCharset reads PAGES, which would still be null if these came first.
     */
    private static final StringEncoder UNICODE = new StringEncoder(1200);
    private static final StringEncoder BIG_ENDIAN_UNICODE = new StringEncoder(1201);
    private static final StringEncoder UTF32 = new StringEncoder(12000);
    private static final StringEncoder UTF7 = new StringEncoder(65000);
    private static final StringEncoder ASCII = new StringEncoder(20127);
    private static final StringEncoder LATIN1 = new StringEncoder(28591);
    private static final StringEncoder ANSI = new StringEncoder(1252);

    /** The ANSI code page encoding the library treats as the system default (Windows-1252). */
    public static StringEncoder getDefault() {
        // Fixed to code page 1252 whatever the platform default charset is.
        return ANSI;
    }

    public static StringEncoder getSystemDefault() {
        return ANSI;
    }

    public static StringEncoder ansi() {
        return ANSI;
    }

    public static StringEncoder getAnsi() {
        return ANSI;
    }

    public static StringEncoder getLegacy() {
        return ASCII;
    }

    public static StringEncoder getReplacementEncoding() {
        return ANSI;
    }

    public static StringEncoder getEncodingToReplace() {
        return LATIN1;
    }

    public static StringEncoder getAscii() {
        return ASCII;
    }

    public static StringEncoder boundaryEncoding() {
        return ASCII;
    }

    public static StringEncoder headerNameEncoding() {
        return ASCII;
    }

    public static StringEncoder getLineEncoding() {
        return ASCII;
    }

    public static StringEncoder getContentEncoding() {
        return ASCII;
    }

    public static StringEncoder getDefaultEncoding() {
        return ASCII;
    }

    public static StringEncoder getSecondaryEncoder() {
        return ASCII;
    }

    public static StringEncoder getLatin1() {
        return LATIN1;
    }

    public static StringEncoder getUnicode() {
        return UNICODE;
    }

    public static StringEncoder unicode() {
        return UNICODE;
    }

    public static StringEncoder unicodeLittleEndian() {
        return UNICODE;
    }

    public static StringEncoder getUnicodeEncoding() {
        return UNICODE;
    }

    public static StringEncoder getTokenEncoding() {
        return UNICODE;
    }

    public static StringEncoder getBigEndianUnicode() {
        return BIG_ENDIAN_UNICODE;
    }

    public static StringEncoder unicodeBigEndian() {
        return BIG_ENDIAN_UNICODE;
    }

    /** UTF-7: the IMAP folder-name codec turns its "+...-" runs into the "&...-" form. */
    public static StringEncoder getPrimaryEncoder() {
        return UTF7;
    }

    public static StringEncoder getUTF32() {
        return UTF32;
    }

    public static StringEncoder utf32LittleEndian() {
        return UTF32;
    }

    public static StringEncoder getUTF7() {
        return UTF7;
    }

    public static StringEncoder getUtf7() {
        return UTF7;
    }

    public static StringEncoder getUTF8() {
        return UTF8;
    }

    public static StringEncoder getUtf8() {
        return UTF8;
    }

    public static StringEncoder utf8() {
        return UTF8;
    }

    public static StringEncoder getInstance() {
        return UTF8;
    }

    public static StringEncoder getEncoding() {
        return UTF8;
    }

    public static StringEncoder encoding() {
        return UTF8;
    }

    public static StringEncoder defaultEncoding() {
        return UTF8;
    }

    public static StringEncoder getDefaultPreferred() {
        return UTF8;
    }

    public static StringEncoder getFallbackEncoding() {
        return UTF8;
    }

    public static StringEncoder getTertiaryEncoder() {
        return UTF8;
    }

    ///#endregion

    ///#region Lookup

    /** Encoding.GetEncoding(codePage); unknown code pages throw. */
    public static StringEncoder getEncoding(int codePage) {
        // Code page 0 and the seven common pages return the shared instances; any other page gets
        // a new instance per call. 65000 must be handled here because its table row has no Java
        // name, so the availability check below would reject it.
        switch (codePage) {
            case 0:
                return ANSI;
            case 1200:
                return UNICODE;
            case 1201:
                return BIG_ENDIAN_UNICODE;
            case 65001:
                return UTF8;
            case 20127:
                return ASCII;
            case 65000:
                return UTF7;
            case 12000:
                return UTF32;
            default:
                break;
        }
        // Checking here makes an unknown page, such as 52936 or a number with no alias match, fail
        // at lookup with IllegalArgumentException instead of producing an instance whose
        // conversions throw later.
        if (javaCharset(codePage) == null) {
            throw new IllegalArgumentException("No data is available for encoding " + codePage + ".");
        }
        return new StringEncoder(codePage);
    }

    public static StringEncoder forCodePage(int codePage) {
        return getEncoding(codePage);
    }

    public static StringEncoder getEncodingWithFallbacks(int codePage, EncoderFallback encoderFallback,
            DecoderFallback decoderFallback) {
        // The clone keeps the shared instance untouched; it is shallow, so charset and preamble
        // are shared with the original.
        StringEncoder e = getEncoding(codePage).Clone();
        e.encoderFallback = encoderFallback;
        e.decoderFallback = decoderFallback;
        return e;
    }

    /** Encoding.GetEncoding(name): web names, then Java charset names and aliases. */
    public static StringEncoder getEncoding(String name) {
        // A null name fails here with NullPointerException. Web names match case-insensitively in
        // table order, so "iso-8859-8" resolves to 28598 rather than the later 38598 row. Other
        // names go to Java's alias lookup, e.g. "latin1" resolves to ISO-8859-1 and fromCharset
        // maps it to 28591.
        String n = name.trim();
        for (String[] r : PAGES) {
            if (r[1].equalsIgnoreCase(n)) {
                return getEncoding(Integer.parseInt(r[0]));
            }
        }
        if (n.equalsIgnoreCase("utf-16le") || n.equalsIgnoreCase("unicode")) {
            return UNICODE;
        }
        Charset cs;
        try {
            cs = Charset.forName(n);
        } catch (RuntimeException e) {
            // Both illegal and unsupported names land here and surface as IllegalArgumentException
            // with the caller's untrimmed name.
            throw new IllegalArgumentException("'" + name + "' is not a supported encoding name.", e);
        }
        return fromCharset(cs);
    }

    public static StringEncoder getEncodingByName(String name) {
        return getEncoding(name);
    }

    /**
     * Rows 38598, 20936 and 51936 are skipped because their Java names are shared with other rows
     * or each other, so a charset never resolves to them; GB2312 itself matches no remaining row
     * and ends in the exception. Charset.isSupported guards forName so a missing charset on this
     * runtime is skipped instead of throwing.
     */
    public static StringEncoder fromCharset(Charset charset) {
        for (String[] r : PAGES) {
            if (r[2].length() > 0 && !r[0].equals("38598") && !r[0].equals("20936") && !r[0].equals("51936")
                    && Charset.isSupported(r[2]) && Charset.forName(r[2]).equals(charset)) {
                return getEncoding(Integer.parseInt(r[0]));
            }
        }
        // Java's byte-order-detecting UTF-16 and UTF-32 charsets have no table row of their own
        // and map to the little-endian instances.
        if (charset.name().equalsIgnoreCase("UTF-16")) {
            return UNICODE;
        }
        if (charset.name().equalsIgnoreCase("UTF-32")) {
            return UTF32;
        }
        throw new IllegalArgumentException("'" + charset.name() + "' is not a supported encoding name.");
    }

    /**
     * With no charset, the web name is looked up instead; Charset.forName throws
     * UnsupportedCharsetException if the runtime lacks it.
     */
    public static Charset toCharset(StringEncoder encoding) {
        if (encoding.charset != null) {
            return encoding.charset;
        }
        return Charset.forName(encoding.getWebName());
    }

    /** The encodings of the table that this runtime can provide. */
    public static EncodingInfo[] getEncodings() {
        // Results follow table order. 65000 is added explicitly because javaCharset returns null
        // for it; rows whose charset this runtime lacks, and 52936 always, are left out.
        ArrayList<EncodingInfo> list = new ArrayList<EncodingInfo>();
        for (String[] r : PAGES) {
            int cp = Integer.parseInt(r[0]);
            if (cp == 65000 || javaCharset(cp) != null) {
                list.add(new EncodingInfo(cp, r[1], r[3]));
            }
        }
        return list.toArray(new EncodingInfo[0]);
    }

    /** Encoding.Convert: decodes with one encoding and encodes with the other. */
    public static byte[] convert(StringEncoder source, StringEncoder target, byte[] bytes) {
        // Goes through a String, so bytes the source cannot decode become its replacement
        // characters, and characters the target cannot encode become its replacement bytes or
        // fallback output.
        return target.getBytes(source.getString(bytes));
    }

    ///#endregion

    ///#region Names and properties

    public int getCodePage() {
        return codePage;
    }

    /**
     * Table names are returned as written, except that any casing of windows-1252 comes back as
     * "Windows-1252". Pages outside the table use the lowercased Java canonical name, e.g. a page
     * resolved through "IBM1047" reports "ibm1047"; with no charset it is "cp" plus the number.
     */
    public String getWebName() {
        String[] r = row(codePage);
        if (r != null) {
            return r[1].toLowerCase(Locale.ROOT).equals("windows-1252") ? "Windows-1252" : r[1];
        }
        return charset != null ? charset.name().toLowerCase(Locale.ROOT) : "cp" + codePage;
    }

    public String getName() {
        return getWebName();
    }

    public String getCharsetName() {
        return getWebName();
    }

    /** The HTML meta element that declares the given charset for a text/html document. */
    public String getMetaTag(String charsetName) {
        return "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + charsetName + "\">";
    }

    public String getEncodingName() {
        String[] r = row(codePage);
        // Falls back from the table's display name to Java's display name, then to the web name.
        return r != null ? r[3] : (charset != null ? charset.displayName() : getWebName());
    }

    public String getHeaderName() {
        return getWebName();
    }

    /** Name for message bodies; Windows-1252 bodies are labelled iso-8859-1. */
    public String getBodyName() {
        return codePage == 1252 ? "iso-8859-1" : getWebName();
    }

    /**
     * All six Unicode pages, UTF-7 and UTF-8 included, report 1200; ASCII, Latin-1, Latin-9 and
     * Mac Roman report 1252; any other page reports itself, e.g. 866 gives 866.
     */
    public int getWindowsCodePage() {
        switch (codePage) {
            case 1200:
            case 1201:
            case 12000:
            case 12001:
            case 65000:
            case 65001:
                return 1200;
            case 20127:
            case 28591:
            case 28605:
            case 10000:
                return 1252;
            default:
                return codePage;
        }
    }

    public boolean isSingleByte() {
        // Always false without a charset, since getMaxBytesPerChar then reports 4.
        return charset != null && getMaxBytesPerChar() == 1;
    }

    private float getMaxBytesPerChar() {
        // canEncode is false for decode-only charsets, whose newEncoder would throw
        // UnsupportedOperationException, so those and charset-less pages report 4.
        return charset != null && charset.canEncode() ? charset.newEncoder().maxBytesPerChar() : 4;
    }

    public byte[] getPreamble() {
        // The copy keeps callers from altering the array shared by an instance and its clones.
        return preamble.clone();
    }

    public EncoderFallback getEncoderFallback() {
        return encoderFallback;
    }

    public DecoderFallback getDecoderFallback() {
        return decoderFallback;
    }

    ///#endregion

    ///#region Core conversions (overridden by custom encodings)

    public int getByteCount(char[] chars, int index, int count) {
        // Counts by encoding in full and discarding the bytes, so a count costs as much as the
        // conversion itself.
        return encodeAll(chars, index, count).length;
    }

    /**
     * Encodes into a temporary array first, so a short destination throws before any byte is
     * written; e.g. 5 bytes at byteIndex 4 into an 8-byte array fail since 4 + 5 > 8.
     */
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        byte[] b = encodeAll(chars, charIndex, charCount);
        if (byteIndex + b.length > bytes.length) {
            throw new IllegalArgumentException("Insufficient space in the output buffer.");
        }
        System.arraycopy(b, 0, bytes, byteIndex, b.length);
        return b.length;
    }

    public int getCharCount(byte[] bytes, int index, int count) {
        // Decodes in full just to measure, as getByteCount does for encoding.
        return decodeAll(bytes, index, count).length();
    }

    /**
     * Same pattern as getBytes: decode first, then check room, e.g. 3 chars at charIndex 6 need an
     * array of at least 9.
     */
    public int getChars(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
        String s = decodeAll(bytes, byteIndex, byteCount);
        if (charIndex + s.length() > chars.length) {
            throw new IllegalArgumentException("Insufficient space in the output buffer.");
        }
        s.getChars(0, s.length(), chars, charIndex);
        return s.length();
    }

    public String getString(byte[] bytes, int index, int count) {
        // Decodes twice, once to size the array and once to fill it; n can differ from the array
        // length only in overrides.
        char[] chars = new char[getCharCount(bytes, index, count)];
        int n = getChars(bytes, index, count, chars, 0);
        return new String(chars, 0, n);
    }

    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new IllegalArgumentException("charCount");
        }
        // Adds one char of headroom before scaling, e.g. a single-byte charset gives 10 → 11 and a
        // charset-less page gives 10 → ceil(11 × 4) = 44.
        return (int) Math.ceil((charCount + 1) * (double) getMaxBytesPerChar());
    }

    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount");
        }
        // The same bound for every encoding: one char per byte plus one.
        return byteCount + 1;
    }

    /** A stateful encoder that keeps an unpaired high surrogate between calls. */
    public Encoder getEncoder() {
        // Each call returns a new coder with its own pending state, so separate streams must not
        // share one.
        return new BufferingEncoder(this);
    }

    /** A stateful decoder that keeps incomplete byte sequences between calls. */
    public Decoder getDecoder() {
        return new BufferingDecoder(this);
    }

    ///#endregion

    ///#region Derived conversions

    public int getByteCount(String s) {
        // A null string fails with NullPointerException; the char copy is then encoded like any
        // char array.
        return getByteCount(s.toCharArray(), 0, s.length());
    }

    public int getByteCount(char[] chars) {
        return getByteCount(chars, 0, chars.length);
    }

    public byte[] getBytes(String s) {
        return getBytes(s.toCharArray());
    }

    public byte[] getBytes(char[] chars) {
        return getBytes(chars, 0, chars.length);
    }

    public byte[] getBytes(char[] chars, int index, int count) {
        // Sizes the array with getByteCount and trims if getBytes writes fewer bytes, which only
        // an override that counts more than it writes would cause.
        byte[] b = new byte[getByteCount(chars, index, count)];
        int n = getBytes(chars, index, count, b, 0);
        if (n == b.length) {
            return b;
        }
        byte[] r = new byte[n];
        System.arraycopy(b, 0, r, 0, n);
        return r;
    }

    public int getBytes(String s, int charIndex, int charCount, byte[] bytes, int byteIndex) {
        return getBytes(s.toCharArray(), charIndex, charCount, bytes, byteIndex);
    }

    public byte[] encode(String s) {
        return getBytes(s);
    }

    public byte[] toBytes(String s) {
        return getBytes(s);
    }

    public int getCharCount(byte[] bytes) {
        return getCharCount(bytes, 0, bytes.length);
    }

    public char[] getChars(byte[] bytes) {
        // Builds the full String first, then copies its chars.
        return getString(bytes).toCharArray();
    }

    public String getString(byte[] bytes) {
        return getString(bytes, 0, bytes.length);
    }

    public String getStringPart(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    public String decode(byte[] bytes) {
        return getString(bytes);
    }

    public String decodeRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    public String getStringRange(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    public String decode(byte[] bytes, int index, int count) {
        return getString(bytes, index, count);
    }

    ///#endregion

    ///#region Charset work

    private byte[] encodeAll(char[] chars, int index, int count) {
        // A fresh CharsetEncoder per call means no coder state passes between calls or between
        // threads sharing an instance. Without a fallback, bad input is replaced and a
        // CharacterCodingException is only wrapped, not expected.
        if (charset == null) {
            if (codePage == 65000) {
                return Utf7.encode(chars, index, count);
            }
            throw new UnsupportedOperationException("Encoding " + codePage + " has no byte conversion.");
        }
        CharsetEncoder enc = charset.newEncoder();
        if (encoderFallback == null) {
            enc.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            // replaceWith rejects bytes that are not a legal encoding, so "?" encoded in the
            // target charset is used only when that charset can encode it; otherwise the encoder
            // keeps its default replacement.
            if (enc.canEncode('?')) {
                enc.replaceWith("?".getBytes(charset));
            }
            try {
                ByteBuffer bb = enc.encode(CharBuffer.wrap(chars, index, count));
                byte[] r = new byte[bb.remaining()];
                bb.get(r);
                return r;
            } catch (CharacterCodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return encodeWithFallback(enc, chars, index, count);
    }

    // Unmappable chars go through the fallback buffer, whose replacement chars are encoded in turn.
    private byte[] encodeWithFallback(CharsetEncoder enc, char[] chars, int index, int count) {
        // REPORT makes the encoder stop at each bad or unmappable sequence so the fallback buffer
        // can supply the replacement.
        enc.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        CharBuffer in = CharBuffer.wrap(chars, index, count);
        // Sized for the whole input at the charset's maximum rate plus 16, at least 16; overflows
        // still work because the loop drains the buffer into out.
        ByteBuffer bb = ByteBuffer.allocate(Math.max(16, (int) (count * enc.maxBytesPerChar()) + 16));
        while (true) {
            CoderResult cr = enc.encode(in, bb, true);
            // Overflow means bb is full: its bytes move to out and encoding resumes where it
            // stopped.
            if (cr.isOverflow()) {
                out.write(bb.array(), 0, bb.position());
                bb.clear();
                continue;
            }
            // With endOfInput true, underflow means every char has been consumed.
            if (cr.isUnderflow()) {
                break;
            }
            // CharBuffer.wrap keeps the array offset as the position, so pos indexes chars
            // directly and the absolute gets below read the offending chars. A length of 2 is a
            // surrogate pair passed to the two-char fallback.
            int pos = in.position();
            EncoderFallbackBuffer fb = encoderFallback.createFallbackBuffer();
            if (cr.length() == 2) {
                fb.fallback(in.get(pos), in.get(pos + 1), pos);
            } else {
                fb.fallback(in.get(pos), pos);
            }
            // Moves past the offending chars so the next encode call continues after them.
            in.position(pos + cr.length());
            StringBuilder rep = new StringBuilder();
            while (fb.getRemaining() > 0) {
                rep.append(fb.getNextChar());
            }
            // A separate encoder turns the replacement chars into bytes, leaving enc's state
            // alone; replacement chars it cannot map get that charset's default replacement.
            CharsetEncoder plain = charset.newEncoder().onUnmappableCharacter(CodingErrorAction.REPLACE)
                    .onMalformedInput(CodingErrorAction.REPLACE);
            try {
                ByteBuffer r = plain.encode(CharBuffer.wrap(rep));
                // Bytes already in bb are written before the replacement bytes so the output keeps
                // the input order.
                out.write(bb.array(), 0, bb.position());
                bb.clear();
                while (r.hasRemaining()) {
                    out.write(r.get());
                }
            } catch (CharacterCodingException e) {
                throw new IllegalArgumentException(e);
            }
        }
        // Lets stateful charsets emit any closing bytes before the result is collected.
        enc.flush(bb);
        out.write(bb.array(), 0, bb.position());
        return out.toByteArray();
    }

    /**
     * Routes like encodeAll; CharsetDecoder.decode(ByteBuffer) resets and flushes the decoder
     * itself, and only the REPORT mode from newDecoder can throw.
     */
    private String decodeAll(byte[] bytes, int index, int count) {
        if (charset == null) {
            if (codePage == 65000) {
                return Utf7.decode(bytes, index, count);
            }
            throw new UnsupportedOperationException("Encoding " + codePage + " has no char conversion.");
        }
        CharsetDecoder dec = newDecoder();
        try {
            return dec.decode(ByteBuffer.wrap(bytes, index, count)).toString();
        } catch (CharacterCodingException e) {
            throw new IllegalArgumentException("Unable to translate bytes to Unicode.", e);
        }
    }

    /**
     * An exception fallback makes bad bytes throw through decodeAll; any other case replaces them,
     * using the fallback's replacement only when it is non-empty. replaceWith throws
     * IllegalArgumentException if that string is longer than the decoder's maxCharsPerChar.
     */
    CharsetDecoder newDecoder() {
        CharsetDecoder dec = charset.newDecoder();
        if (decoderFallback != null && decoderFallback.isExceptionFallback()) {
            return dec.onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        }
        dec.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
        if (decoderFallback != null && decoderFallback.getReplacement().length() > 0) {
            dec.replaceWith(decoderFallback.getReplacement());
        }
        return dec;
    }

    /**
     * Null for UTF-7 and for other charset-less pages.
     */
    Charset getCharset() {
        return charset;
    }

    ///#endregion

    ///#region Value semantics

    public StringEncoder Clone() {
        // Object.clone gives a shallow copy; the class implements Cloneable, so the catch only
        // satisfies the checked signature.
        try {
            return (StringEncoder) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object deepClone() {
        return Clone();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs the same runtime class and code page and ignores fallbacks, so a clone
        // from getEncodingWithFallbacks equals the shared instance it came from; hashCode matches
        // this by returning the code page.
        return obj instanceof StringEncoder && obj.getClass() == getClass()
                && ((StringEncoder) obj).codePage == codePage;
    }

    @Override
    public int hashCode() {
        return codePage;
    }

    @Override
    public String toString() {
        return getWebName();
    }

    ///#endregion

    ///#region Streaming coders

    /** Encoder over the owner's conversions; an unpaired high surrogate waits for the next call. */
    static final class BufferingEncoder extends Encoder {
        /**
         * Holds at most one char, the high surrogate cut off by the previous non-flushing call.
         */
        private final StringEncoder owner;
        private char pendingHigh;
        private boolean hasPending;

        BufferingEncoder(StringEncoder owner) {
            this.owner = owner;
        }

        @Override
        public int encode(char[] chars, int start, int count, byte[] dest, int offset, boolean flush) {
            char[] work = chars;
            int from = start;
            int n = count;
            // The held surrogate goes in front of the new chars in a fresh array; e.g. one pending
            // char plus 3 new chars gives work of length 4 read from index 0.
            if (hasPending) {
                work = new char[count + 1];
                work[0] = pendingHigh;
                System.arraycopy(chars, start, work, 1, count);
                from = 0;
                n = count + 1;
                hasPending = false;
            }
            // Without flush, a trailing high surrogate waits so a pair split across calls encodes
            // as one code point: "a" plus a high surrogate encodes "a" now, and the low surrogate
            // in the next call completes the pair. With flush it is encoded as is and gets the
            // replacement or fallback treatment.
            if (!flush && n > 0 && Character.isHighSurrogate(work[from + n - 1])) {
                pendingHigh = work[from + n - 1];
                hasPending = true;
                n--;
            }
            // Returns bytes written at offset; an empty remainder skips the owner call and writes
            // nothing.
            return n == 0 ? 0 : owner.getBytes(work, from, n, dest, offset);
        }
    }

    /** Decoder that holds back bytes of an incomplete trailing sequence until more arrive. */
    static final class BufferingDecoder extends Decoder {
        /**
         * One CharsetDecoder serves every call so its internal state carries across calls, while
         * pending keeps bytes it could not yet consume.
         */
        private final StringEncoder owner;
        private final CharsetDecoder decoder;
        private byte[] pending = new byte[0];

        BufferingDecoder(StringEncoder owner) {
            this.owner = owner;
            // Charset-less owners get no decoder, and each call is then decoded on its own with
            // nothing carried over.
            this.decoder = owner.charset == null ? null : owner.newDecoder();
        }

        @Override
        public int decode(byte[] bytes, int index, int count, char[] chars, int charIndex) {
            if (decoder == null) {
                return owner.getChars(bytes, index, count, chars, charIndex);
            }
            // Leftover bytes from the last call go in front of the new ones so a sequence split
            // across calls decodes whole.
            byte[] input = new byte[pending.length + count];
            System.arraycopy(pending, 0, input, 0, pending.length);
            System.arraycopy(bytes, index, input, pending.length, count);
            ByteBuffer in = ByteBuffer.wrap(input);
            CharBuffer out = CharBuffer.wrap(chars, charIndex, chars.length - charIndex);
            // endOfInput false makes an incomplete trailing sequence end in underflow with its
            // bytes left unread in the buffer instead of being replaced.
            CoderResult cr = decoder.decode(in, out, false);
            // Only the REPORT mode chosen by newDecoder for an exception fallback produces errors
            // here; they surface as IllegalArgumentException.
            if (cr.isError()) {
                try {
                    cr.throwException();
                } catch (CharacterCodingException e) {
                    throw new IllegalArgumentException("Unable to translate bytes to Unicode.", e);
                }
            }
            // Overflow means chars has no room from charIndex to its end; the throw leaves pending
            // as it was before this call.
            if (cr.isOverflow()) {
                throw new IllegalArgumentException("Insufficient space in the output buffer.");
            }
            // No call ever passes endOfInput true, so bytes saved here yield chars only when a
            // later call completes them.
            pending = new byte[in.remaining()];
            in.get(pending);
            return out.position() - charIndex;
        }
    }

    ///#endregion

    /** UTF-7 (RFC 2152): set D, space and line breaks stay direct; other runs are "+" base64(UTF-16BE) "-". */
    static final class Utf7 {
        /**
         * The standard base64 alphabet; the codec writes no padding.
         */
        private static final String B64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

        private Utf7() {
        }

        /**
         * Chars written as themselves; '+' is handled separately because it opens an encoded run.
         */
        private static boolean direct(char c) {
            return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || "'(),-./:? \t\r\n".indexOf(c) >= 0;
        }

        /**
         * '+' becomes "+-". Each maximal run of non-direct chars is written as '+', base64 of its
         * UTF-16BE bytes with the last group zero-padded, and always a closing '-'. E.g. "£1":
         * U+00A3 gives bytes 00 A3, groups 000000 001010 0011+00 → "+AKM-", then '1' direct.
         */
        static byte[] encode(char[] chars, int index, int count) {
            StringBuilder sb = new StringBuilder();
            int i = index;
            int end = index + count;
            while (i < end) {
                char c = chars[i];
                if (c == '+') {
                    sb.append("+-");
                    i++;
                } else if (direct(c)) {
                    sb.append(c);
                    i++;
                } else {
                    int j = i;
                    while (j < end && !direct(chars[j]) && chars[j] != '+') {
                        j++;
                    }
                    byte[] utf16 = new String(chars, i, j - i).getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
                    sb.append('+');
                    int bits = 0;
                    int nbits = 0;
                    for (byte b : utf16) {
                        // bits keeps growing and its high bits overflow, which is harmless because
                        // each output takes only the six bits just below nbits.
                        bits = (bits << 8) | (b & 0xFF);
                        nbits += 8;
                        while (nbits >= 6) {
                            nbits -= 6;
                            sb.append(B64.charAt((bits >> nbits) & 63));
                        }
                    }
                    if (nbits > 0) {
                        sb.append(B64.charAt((bits << (6 - nbits)) & 63));
                    }
                    sb.append('-');
                    i = j;
                }
            }
            return sb.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        }

        /**
         * Bytes other than '+' become chars by their unsigned value; "+-" gives '+'. Otherwise
         * base64 chars are gathered, each 8 bits released as a byte, leftover bits dropped, an
         * optional '-' consumed, and the bytes decoded as UTF-16BE. E.g. "+AKM-": A, K, M give 00,
         * A3 with 2 spare bits, so "£". A '+' at the very end yields no char.
         */
        static String decode(byte[] bytes, int index, int count) {
            StringBuilder sb = new StringBuilder();
            int i = index;
            int end = index + count;
            while (i < end) {
                char c = (char) (bytes[i] & 0xFF);
                if (c != '+') {
                    sb.append(c);
                    i++;
                    continue;
                }
                i++;
                if (i < end && bytes[i] == '-') {
                    sb.append('+');
                    i++;
                    continue;
                }
                // Collects the raw UTF-16BE bytes of one run; an empty run adds nothing to the
                // result.
                java.io.ByteArrayOutputStream run = new java.io.ByteArrayOutputStream();
                int bits = 0;
                int nbits = 0;
                while (i < end && B64.indexOf((char) (bytes[i] & 0xFF)) >= 0) {
                    bits = (bits << 6) | B64.indexOf((char) (bytes[i] & 0xFF));
                    nbits += 6;
                    if (nbits >= 8) {
                        nbits -= 8;
                        run.write((bits >> nbits) & 0xFF);
                    }
                    i++;
                }
                if (i < end && bytes[i] == '-') {
                    i++;
                }
                sb.append(new String(run.toByteArray(), java.nio.charset.StandardCharsets.UTF_16BE));
            }
            return sb.toString();
        }
    }
}
