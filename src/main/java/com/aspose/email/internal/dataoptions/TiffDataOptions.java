package com.aspose.email.internal.dataoptions;

import com.aspose.email.internal.frame.ImageFrame;
import com.aspose.email.internal.tiff.TiffDataType;

import java.util.Map;
import java.util.TreeMap;

/**
 * The tags of one TIFF image (by tag number) and the file's byte order. Missing tags take the
 * TIFF defaults: one 1-bit sample per pixel, no compression, one strip.
 */
public class TiffDataOptions extends ImageFrame {
    /**
     * TIFF tag numbers; the getters look values up in the tag map by these keys.
     */
    private static final int IMAGE_WIDTH = 256;
    private static final int BITS_PER_SAMPLE = 258;
    private static final int COMPRESSION = 259;
    private static final int PHOTOMETRIC = 262;
    private static final int FILL_ORDER = 266;
    private static final int STRIP_OFFSETS = 273;
    private static final int SAMPLES_PER_PIXEL = 277;
    private static final int ROWS_PER_STRIP = 278;
    private static final int STRIP_BYTE_COUNTS = 279;
    private static final int T4_OPTIONS = 292;
    private static final int T6_OPTIONS = 293;

    private final int byteOrder;
    /**
     * Sorted by tag number, so getTags returns tags in ascending order, and addTag keeps only one
     * tag per number.
     */
    private final Map<Integer, TiffDataType> tags = new TreeMap<Integer, TiffDataType>();
    /**
     * Below zero means not set, so the RowsPerStrip tag or its default applies.
     */
    private long rowsPerStrip = -1;

    public TiffDataOptions(int byteOrder) {
        this.byteOrder = byteOrder;
    }

    public TiffDataOptions(int byteOrder, TiffDataType[] tags) {
        this(byteOrder);
        // A null array gives an image with no tags, so every getter returns its default.
        if (tags != null) {
            for (TiffDataType tag : tags) {
                addTag(tag);
            }
        }
    }

    public int getByteOrder() {
        return byteOrder;
    }

    /** Adds the tag, replacing one with the same number. */
    public void addTag(TiffDataType tag) {
        tags.put(tag.getTagId(), tag);
    }

    public TiffDataType getTag(int tagId) {
        return tags.get(tagId);
    }

    public TiffDataType[] getTags() {
        return tags.values().toArray(new TiffDataType[0]);
    }

    /** The numeric values of a tag, or null when the tag is missing. */
    private long[] numbers(int tagId) {
        TiffDataType tag = tags.get(tagId);
        if (tag == null) {
            return null;
        }
        Object value = tag.getValue();
        if (value instanceof long[]) {
            return (long[]) value;
        }
        if (value instanceof int[]) {
            int[] v = (int[]) value;
            long[] r = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                r[i] = v[i];
            }
            return r;
        }
        if (value instanceof short[]) {
            short[] v = (short[]) value;
            long[] r = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                // TIFF SHORT and BYTE values are unsigned. Masking keeps 0xFFFF as 65535 instead
                // of -1.
                r[i] = v[i] & 0xFFFF;
            }
            return r;
        }
        if (value instanceof byte[]) {
            byte[] v = (byte[]) value;
            long[] r = new long[v.length];
            for (int i = 0; i < v.length; i++) {
                r[i] = v[i] & 0xFF;
            }
            return r;
        }
        // A single scalar value becomes a one-element array.
        if (value instanceof Number) {
            return new long[] {((Number) value).longValue()};
        }
        return new long[] {tag.getLongValue()};
    }

    private long first(int tagId, long fallback) {
        long[] v = numbers(tagId);
        // A tag that is present but holds no values counts as missing.
        return v == null || v.length == 0 ? fallback : v[0];
    }

    /** The image width in pixels (the number of columns). */
    @Override
    public int getColumns() {
        // 0 when the width tag is absent.
        return (int) first(IMAGE_WIDTH, 0);
    }

    @Override
    public int[] getBitsPerSample() {
        long[] v = numbers(BITS_PER_SAMPLE);
        if (v == null || v.length == 0) {
            // The default is one bit per sample, matching the default of one sample per pixel.
            return new int[] {1};
        }
        int[] r = new int[v.length];
        for (int i = 0; i < v.length; i++) {
            r[i] = (int) v[i];
        }
        return r;
    }

    @Override
    public int getSamplesPerPixel() {
        return (int) first(SAMPLES_PER_PIXEL, 1);
    }

    @Override
    public int getCompression() {
        return (int) first(COMPRESSION, 1);
    }

    @Override
    public long getRowsPerStrip() {
        // A value set by setRowsPerStrip wins over the tag. The default 0xFFFFFFFF (2^32 - 1 rows)
        // puts the whole image in one strip.
        return rowsPerStrip >= 0 ? rowsPerStrip : first(ROWS_PER_STRIP, 0xFFFFFFFFL);
    }

    /** 0 when white is zero, 1 when black is zero (the default), 2 for RGB, 3 for a palette. */
    public int getPhotometric() {
        return (int) first(PHOTOMETRIC, 1);
    }

    /** 1 when the first pixel is in the high bit of a byte (the default), 2 for the low bit. */
    public int getFillOrder() {
        return (int) first(FILL_ORDER, 1);
    }

    /** The T4Options or, without them, the T6Options bits of a fax-coded image; 0 when absent. */
    public long getOptions() {
        // T4Options is looked up first. T6Options is used only when T4Options is absent.
        return first(T4_OPTIONS, first(T6_OPTIONS, 0));
    }

    public void setRowsPerStrip(long value) {
        rowsPerStrip = value;
    }

    @Override
    public long[] getStripOffsets() {
        // Null when the tag is missing, since offsets have no default.
        return numbers(STRIP_OFFSETS);
    }

    @Override
    public long[] getStripByteCounts() {
        return numbers(STRIP_BYTE_COUNTS);
    }
}
