/*
 * Declares the string-to-byte conversion contract that subclasses must implement. It also offers
 * static shortcuts that each forward to a StringEncoder accessor, so callers can reach common
 * encodings through this type.
 */
package com.aspose.email.internal.text;

/**
 * Base of the encodings (System.Text.Encoding); StringEncoder is the implementation.
 */
public abstract class Encoding {
    protected Encoding() {
    }

    public abstract byte[] getBytes(String s);

    public abstract String getString(byte[] bytes);

    public abstract String getCharsetName();

    public static StringEncoder getDefault() {
        return StringEncoder.getDefault();
    }

    public static StringEncoder getUTF8() {
        return StringEncoder.getUTF8();
    }

    /**
     * getUTF8 and this method forward to two differently named StringEncoder accessors.
     */
    public static StringEncoder getUtf8() {
        return StringEncoder.getUtf8();
    }

    public static StringEncoder getUnicode() {
        return StringEncoder.getUnicode();
    }

    public static StringEncoder getBigEndianUnicode() {
        return StringEncoder.getBigEndianUnicode();
    }

    public static StringEncoder getUtf7() {
        return StringEncoder.getUtf7();
    }

    /**
     * The spelling differs: this forwards to StringEncoder.getUTF32.
     */
    public static StringEncoder getUtf32() {
        return StringEncoder.getUTF32();
    }

    /** Encoding of documents read without a declared charset. */
    public static StringEncoder getDocumentEncoding() {
        // Documents without a declared charset use the same accessor as getUtf8.
        return StringEncoder.getUtf8();
    }
}
