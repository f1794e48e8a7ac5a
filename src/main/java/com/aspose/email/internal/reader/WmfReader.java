/*
 * Loads a whole WMF stream into memory, parses its headers, and then returns its records one per
 * call from a shared byte cursor. read must run first. It replaces data and resets position and
 * both headers, and only a parsed WMF header lets nextRecord return anything. nextRecord moves
 * position forward one record at a time and looks up each function number in RECORDS to get a
 * fresh record object, which then parses its own parameters. Records whose function has no entry
 * are passed over without being parsed.
 */
package com.aspose.email.internal.reader;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.header.WmfHeader;
import com.aspose.email.internal.metafile.header.WmfPlaceableHeader;
import com.aspose.email.internal.parser.WmfRecord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Reads a WMF file: the optional placeable header (key 0x9AC6CDD7), the WMF header, then the
 * records one by one. A record is its size in 16-bit words (header included), its function number
 * and its parameters. Records of functions the player does not know are skipped.
 */
public class WmfReader {
    /**
     * Compared with the first four bytes as BinaryCodec.readInt returns them; only a match makes
     * read parse a placeable header before the WMF header.
     */
    private static final int PLACEABLE_KEY = 0x9AC6CDD7;
    /**
     * Filled once by the static block and only read afterwards; each hit calls a Supplier for a
     * new record, so no two results of nextRecord share an instance.
     */
    private static final Map<Integer, Supplier<WmfRecord>> RECORDS = new HashMap<Integer, Supplier<WmfRecord>>();

    static {
        // Function 0 has an entry, so a record with function number 0 and a valid size comes back
        // as a ZeroSizeRecord instead of stopping the walk.
        RECORDS.put(0, com.aspose.email.internal.metafile.header.ZeroSizeRecord::new);
        RECORDS.put(30, com.aspose.email.internal.staterecords2.ResetRecord::new);
        RECORDS.put(53, com.aspose.email.internal.staterecords2.NullRecord::new);
        RECORDS.put(247, com.aspose.email.internal.objectrecords.RawBytesRecord::new);
        RECORDS.put(258, com.aspose.email.internal.staterecords2.TextAlignRecord::new);
        RECORDS.put(259, com.aspose.email.internal.staterecords2.RopRecord::new);
        RECORDS.put(260, com.aspose.email.internal.staterecords2.PolyFillModeRecord::new);
        RECORDS.put(262, com.aspose.email.internal.staterecords2.BkModeRecord::new);
        RECORDS.put(263, com.aspose.email.internal.staterecords2.UnknownShortRecord::new);
        RECORDS.put(264, com.aspose.email.internal.staterecords2.BoolRecord::new);
        RECORDS.put(295, com.aspose.email.internal.staterecords2.SingleShortRecord::new);
        RECORDS.put(298, com.aspose.email.internal.metafile2.StubRecord::new);
        RECORDS.put(299, com.aspose.email.internal.metafile2.DibPatternRecord::new);
        RECORDS.put(300, com.aspose.email.internal.objectrecords.SelectObjectRecord::new);
        RECORDS.put(301, com.aspose.email.internal.objectrecords.DeleteObjectRecord::new);
        RECORDS.put(302, com.aspose.email.internal.gdistate.SetTextAlignRecord::new);
        RECORDS.put(322, com.aspose.email.internal.objectrecords.ExtFontRecord::new);
        RECORDS.put(496, com.aspose.email.internal.objectrecords.IntValueRecord::new);
        RECORDS.put(505, com.aspose.email.internal.objectrecords.LogFontRecord::new);
        RECORDS.put(513, com.aspose.email.internal.staterecords2.ColorRecord::new);
        RECORDS.put(521, com.aspose.email.internal.staterecords2.BackColorRecord::new);
        RECORDS.put(523, com.aspose.email.internal.staterecords2.MapModeRecord::new);
        RECORDS.put(525, com.aspose.email.internal.staterecords2.StretchRecord::new);
        RECORDS.put(526, com.aspose.email.internal.staterecords2.SizeRecord::new);
        RECORDS.put(527, com.aspose.email.internal.staterecords2.WindowOriginRecord::new);
        RECORDS.put(529, com.aspose.email.internal.staterecords2.ViewportExtentRecord::new);
        RECORDS.put(531, com.aspose.email.internal.metafile2.LineToRecord::new);
        RECORDS.put(532, com.aspose.email.internal.staterecords2.ViewportOriginRecord::new);
        RECORDS.put(544, com.aspose.email.internal.staterecords2.WindowExtentRecord::new);
        RECORDS.put(552, com.aspose.email.internal.metafile2.BrushRecord::new);
        RECORDS.put(762, com.aspose.email.internal.objectrecords.PenRecord::new);
        RECORDS.put(763, com.aspose.email.internal.objectrecords.TextRecord::new);
        RECORDS.put(764, com.aspose.email.internal.objectrecords.BrushRecord::new);
        RECORDS.put(804, com.aspose.email.internal.metafile2.PolygonRecord::new);
        RECORDS.put(805, com.aspose.email.internal.metafile2.PolylineRecord::new);
        RECORDS.put(1040, com.aspose.email.internal.gdistate.ScaleWindowExtRecord::new);
        RECORDS.put(1042, com.aspose.email.internal.staterecords2.ScaledRectRecord::new);
        RECORDS.put(1045, com.aspose.email.internal.staterecords2.ByteArrayRecord::new);
        RECORDS.put(1046, com.aspose.email.internal.staterecords2.FlagRecord::new);
        RECORDS.put(1048, com.aspose.email.internal.metafile2.EllipseRecord::new);
        RECORDS.put(1051, com.aspose.email.internal.metafile2.RectangleRecord::new);
        RECORDS.put(1065, com.aspose.email.internal.metafile2.StrokedImageRecord::new);
        RECORDS.put(1313, com.aspose.email.internal.metafile2.TextOutRecord::new);
        RECORDS.put(1336, com.aspose.email.internal.metafile2.PolyPolygonRecord::new);
        RECORDS.put(1564, com.aspose.email.internal.metafile2.RoundRectRecord::new);
        RECORDS.put(1565, com.aspose.email.internal.metafile2.PatBltRecord::new);
        RECORDS.put(1574, com.aspose.email.internal.escapes.BlobRecord::new);
        RECORDS.put(1791, com.aspose.email.internal.objectrecords.BitmapRecord::new);
        RECORDS.put(2071, com.aspose.email.internal.metafile2.ChordRecord::new);
        RECORDS.put(2074, com.aspose.email.internal.metafile2.ArcRecord::new);
        RECORDS.put(2096, com.aspose.email.internal.metafile2.PieRecord::new);
        RECORDS.put(2338, com.aspose.email.internal.metafile.drawing.BitBltRecord::new);
        RECORDS.put(2368, com.aspose.email.internal.metafile.drawing.DibBitBltRecord::new);
        RECORDS.put(2610, com.aspose.email.internal.metafile2.ExtTextOutRecord::new);
        RECORDS.put(2851, com.aspose.email.internal.metafile.drawing.PaintRectRecord::new);
        RECORDS.put(2881, com.aspose.email.internal.metafile.drawing.DibStretchRecord::new);
        RECORDS.put(3907, com.aspose.email.internal.metafile.drawing.ExtTextOutRecord::new);
    }

    private byte[] data = new byte[0];
    /**
     * Byte offset of the next unread record header; read moves it past the headers, and nextRecord
     * moves it past each record.
     */
    private int position;
    /**
     * Null unless the WMF header parsed; nextRecord treats null as no records, including before
     * read is first called.
     */
    private WmfHeader target;
    private WmfPlaceableHeader fallback;

    /** Reads the whole stream and its headers; a stream without a valid WMF header leaves getTarget null. */
    public void read(InputStream stream) throws RenderException {
        // Copies the stream in 8 KB chunks until read reports end of stream, so data holds the
        // whole file before any parsing.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0)
                out.write(buffer, 0, n);
            data = out.toByteArray();
        } catch (IOException e) {
            throw new RenderException("Cannot read WMF data.", e);
        }
        position = 0;
        target = null;
        fallback = null;
        try {
            // The 22-byte check ensures the key and the placeable header can be read; a shorter
            // stream is taken to start with the WMF header.
            if (data.length >= 22 && BinaryCodec.readInt(data, 0) == PLACEABLE_KEY) {
                WmfPlaceableHeader placeable = new WmfPlaceableHeader();
                position += placeable.read(data, 0);
                fallback = placeable;
            }
            // Fewer than 18 bytes left leaves no room for a WMF header, so target stays null; for
            // example, a 10-byte stream without the key returns here.
            if (data.length - position < 18)
                return;
            WmfHeader header = new WmfHeader();
            position += header.read(data, position);
            target = header;
        } catch (RenderException e) {
            target = null;
        }
    }

    /** The WMF header, or null when the data has none. */
    public WmfHeader getTarget() {
        return target;
    }

    /** The placeable header, or null when the file starts with the WMF header. */
    public WmfPlaceableHeader getFallback() {
        return fallback;
    }

    /**
     * The next known record, or null at the end of the data. A record whose size runs past the
     * data, or is below the 3-word header, ends the reading.
     */
    public WmfRecord nextRecord() throws RenderException {
        // Six bytes is the smallest record header: a 4-byte size in words and a 2-byte function
        // number.
        while (target != null && data.length - position >= 6) {
            // Masking to an unsigned long stops sizes of 2^31 words or more from turning negative,
            // and doubling them cannot overflow a long.
            long words = BinaryCodec.readInt(data, position) & 0xFFFFFFFFL;
            int function = BinaryCodec.readUnsignedShort(data, position + 4);
            long bytes = words * 2;
            // A bad size stops the walk without moving position, so later calls also return null;
            // for example, 10 words is 20 bytes, which ends reading when only 16 bytes remain.
            if (words < 3 || bytes > data.length - position)
                return null;
            // position moves past the record before it is parsed, so the next call starts at the
            // following record even when this one is skipped or fails.
            int start = position;
            position += (int) bytes;
            Supplier<WmfRecord> factory = RECORDS.get(function);
            if (factory == null)
                continue;
            WmfRecord record = factory.get();
            try {
                // Parameters start after the 6-byte header and fill the rest of the record; 5
                // words give 10 bytes, of which 4 are parameters.
                record.read(data, start + 6, (int) bytes - 6);
            } catch (IOException e) {
                throw new RenderException("Cannot read WMF record.", e);
            }
            return record;
        }
        return null;
    }
}
