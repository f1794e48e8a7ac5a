package com.aspose.email.internal.tiff2;

import com.aspose.email.internal.codec.ImageData;
import com.aspose.email.internal.codec.TiffEntry;
import com.aspose.email.internal.codec.TiffRecord;
import com.aspose.email.internal.errors.DecodeException;
import com.aspose.email.internal.imaging.ByteStream;
import com.aspose.email.internal.loading.TiffOptions;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Reads a JPEG image embedded in TIFF data, from the current position of the stream to its
 * end-of-image marker. The JPEG tables of the options (quantization and Huffman segments) are put
 * in front of the image's own segments, so abbreviated strips decode; with fill order 2 the bits
 * of every byte are reversed first.
 */
public class TiffReader {
    /** Reads the image; options may be null. */
    public ImageData read(ByteStream stream, TiffOptions options) {
        return decode(stream, options);
    }

    public static TiffPage readPage(ByteStream stream, TiffOptions options) {
        return new TiffPage(decode(stream, options));
    }

    private static ImageData decode(ByteStream stream, TiffOptions options) {
        // Fill order is read only when options are given; otherwise the bytes stay as read.
        byte[] jpeg = readToEnd(stream, options != null && options.getFillOrder() == 2);
        // The first two bytes are copied as the start-of-image marker, so shorter data skips the
        // tables.
        if (options != null && jpeg.length >= 2) {
            jpeg = withTables(jpeg, options.getEntries(), options.getRecords());
        }
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
            if (image == null) {
                // ImageIO returns null when no reader recognises the bytes.
                throw new DecodeException("The embedded image data is not a JPEG image.");
            }
            return new ImageData(image);
        } catch (IOException e) {
            throw new DecodeException("Cannot decode the embedded JPEG image: " + e.getMessage());
        }
    }

    /** The bytes up to and including the end-of-image marker (FF D9), or to the end of data. */
    private static byte[] readToEnd(ByteStream stream, boolean reverseBits) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int previous = -1;
        int b;
        while ((b = stream.read()) >= 0) {
            if (reverseBits) {
                // Reverses the low eight bits, so 0x9B becomes 0xD9. This runs before the marker
                // test, so the test sees the corrected bytes.
                b = Integer.reverse(b) >>> 24;
            }
            out.write(b);
            // Stops after the first FF D9; later bytes stay unread in the stream.
            if (previous == 0xFF && b == 0xD9) {
                break;
            }
            previous = b;
        }
        return out.toByteArray();
    }

    /** Start-of-image, then the shared table segments, then the rest of the image. */
    private static byte[] withTables(byte[] jpeg, TiffEntry[] entries, TiffRecord[] records) {
        if ((entries == null || entries.length == 0) && (records == null || records.length == 0)) {
            return jpeg;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The tables go right after start-of-image so they come before the frame and scan that
        // need them.
        out.write(jpeg, 0, 2);
        if (entries != null) {
            for (TiffEntry entry : entries) {
                byte[] segment = entry.toSegment();
                out.write(segment, 0, segment.length);
            }
        }
        if (records != null) {
            for (TiffRecord record : records) {
                byte[] segment = record.toSegment();
                out.write(segment, 0, segment.length);
            }
        }
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }
}
