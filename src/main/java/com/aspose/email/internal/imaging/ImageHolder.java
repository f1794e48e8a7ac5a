/*
 * Decodes bitmap bytes from metafile records into an ARGB BufferedImage and keeps a copy of the
 * bytes it read as content. load joins a header and bits stored apart, and readData takes a packed
 * header, color table and bits; both go through decodeDib. The four-argument read handles a device
 * dependent bitmap with a 10-byte header by itself. decodeDib reads the header fields, sends
 * compression 4 and 5 to ImageIO, and builds the palette and channel masks. It then either hands
 * run-length data to decodeRle or walks the rows itself. Most byte fetches go through byteAt, so
 * reads past the data give zero bytes instead of an index exception.
 */
package com.aspose.email.internal.imaging;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;

/**
 * A device independent bitmap from a metafile record: the header with its color table, and the
 * pixel bits, decoded to an ARGB image. Bit counts 1, 4, 8, 16, 24 and 32 are read uncompressed,
 * with bit fields or run-length encoded; embedded JPEG and PNG go through ImageIO.
 */
public class ImageHolder {
    /**
     * Starts empty, so getContent gives an empty array before any load or read.
     */
    private byte[] content = new byte[0];
    private BufferedImage image;

    /** The bitmap as a packed DIB: header, color table and bits. */
    public byte[] getContent() {
        // Returns a clone, so callers cannot change the stored bytes.
        return content.clone();
    }

    public BufferedImage getImage() {
        return image;
    }

    public void setImage(BufferedImage image) {
        this.image = image;
    }

    /** Loads a DIB whose header and bits are stored apart, as in EMF records. */
    public void load(byte[] data, int headerOffset, int headerSize, int bitsOffset, int bitsSize) {
        // Both ranges are checked before copying, so a bad offset or size throws
        // MetafileException.
        check(data, headerOffset, headerSize);
        check(data, bitsOffset, bitsSize);
        content = new byte[headerSize + bitsSize];
        System.arraycopy(data, headerOffset, content, 0, headerSize);
        System.arraycopy(data, bitsOffset, content, headerSize, bitsSize);
        // The bits directly follow the header in the joined content, so any color table must lie
        // within the headerSize bytes copied first.
        image = decodeDib(content, 0, content.length, headerSize, false);
    }

    /**
     * Reads a 16-bit device dependent bitmap: type, width, height, bytes per row, planes, bits per
     * pixel, then the rows from the top.
     */
    public void read(byte[] data, int offset, int length) {
        // Only the first 10 bytes, or fewer when length is smaller, are range-checked; row reads
        // past the end give 0 through byteAt.
        check(data, offset, Math.min(length, 10));
        int width = u16(data, offset + 2);
        int height = u16(data, offset + 4);
        int stride = u16(data, offset + 6);
        // Bits per pixel is read from offset 9; the byte at offset 8 is not used.
        int bits = data[offset + 9] & 0xFF;
        int start = offset + 10;
        content = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + length));
        // A zero width or height still makes a 1x1 image, whose pixel stays transparent because
        // the loops do not run.
        BufferedImage result = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            // Rows are taken from the top at the stored stride, with no flipping.
            int row = start + y * stride;
            for (int x = 0; x < width; x++) {
                int argb;
                if (bits == 1) {
                    int b = byteAt(data, row + (x >> 3));
                    // Set bits become white and clear bits black; the most significant bit is the
                    // leftmost pixel.
                    argb = ((b >> (7 - (x & 7))) & 1) != 0 ? 0xFFFFFFFF : 0xFF000000;
                } else if (bits == 8) {
                    int g = byteAt(data, row + x);
                    argb = 0xFF000000 | g << 16 | g << 8 | g;
                } else if (bits == 24) {
                    // 24-bit pixels are stored blue, green, red.
                    int p = row + x * 3;
                    argb = 0xFF000000 | byteAt(data, p + 2) << 16 | byteAt(data, p + 1) << 8 | byteAt(data, p);
                } else {
                    // Any other bit count is read as 4 bytes per pixel, blue first, and the fourth
                    // byte is ignored.
                    int p = row + x * 4;
                    argb = 0xFF000000 | byteAt(data, p + 2) << 16 | byteAt(data, p + 1) << 8 | byteAt(data, p);
                }
                result.setRGB(x, y, argb);
            }
        }
        image = result;
    }

    /** Reads a packed DIB; with paletteIndices the color table holds 16-bit palette indices. */
    public void read(byte[] data, int offset, int length, boolean paletteIndices) {
        readData(data, offset, length, paletteIndices);
    }

    /** Reads a packed DIB: the header, the color table, then the bits. */
    public void readData(byte[] data, int offset, int length, boolean paletteIndices) {
        // A negative length counts as zero, and end never passes the array.
        int end = Math.min(data.length, offset + Math.max(length, 0));
        check(data, offset, 4);
        content = Arrays.copyOfRange(data, offset, end);
        // The header size comes from the first 4 bytes, little-endian, and it also decides which
        // header layout is read.
        int headerSize = i32(content, 0);
        // The bits follow the header and the color table. Example: a 40-byte header with 8 bits,
        // no used count and 4-byte entries puts them at 40 + 256 * 4 = 1064.
        int colors = colorTableSize(content, headerSize, paletteIndices);
        image = decodeDib(content, 0, content.length, headerSize + colors, paletteIndices);
    }

    private static void check(byte[] data, int offset, int size) {
        if (offset < 0 || size < 0 || (long) offset + size > data.length)
            throw new com.aspose.email.internal.exceptions.MetafileException("Bitmap data is out of range.");
    }

    private static int colorTableSize(byte[] dib, int headerSize, boolean paletteIndices) {
        // A 12-byte header keeps bits per pixel at offset 10 and uses 3-byte entries, so 8 bits
        // gives 256 * 3 = 768 bytes.
        if (headerSize == 12) {
            int bits = u16(dib, 10);
            return bits <= 8 ? (1 << bits) * (paletteIndices ? 2 : 3) : 0;
        }
        int bits = u16(dib, 14);
        int compression = i32(dib, 16);
        int used = headerSize >= 36 ? i32(dib, 32) : 0;
        // A nonzero used count wins; otherwise only 8 or fewer bits give a full table of 2^bits
        // entries.
        int entries = used != 0 ? used : (bits <= 8 ? 1 << bits : 0);
        // Only a 40-byte header with compression 3 is counted as having three 4-byte masks between
        // the header and the table.
        int masks = compression == 3 && headerSize == 40 ? 12 : 0;
        return masks + entries * (paletteIndices ? 2 : 4);
    }

    /** Decodes the DIB in data; bits start at bitsOffset from the header start. */
    private static BufferedImage decodeDib(byte[] data, int start, int length, int bitsOffset, boolean paletteIndices) {
        int headerSize = i32(data, start);
        int width;
        int height;
        int bits;
        int compression = 0;
        int used = 0;
        int paletteEntrySize = 4;
        if (headerSize == 12) {
            width = u16(data, start + 4);
            // In the 12-byte header the height is a signed 16-bit value, hence the short cast.
            height = (short) u16(data, start + 6);
            bits = u16(data, start + 10);
            paletteEntrySize = 3;
        } else {
            width = i32(data, start + 4);
            height = i32(data, start + 8);
            bits = u16(data, start + 14);
            compression = i32(data, start + 16);
            if (headerSize >= 36)
                used = i32(data, start + 32);
        }
        // Compression 4 and 5 hand the bits to ImageIO as a complete encoded image, so the palette
        // and masks are not built.
        if (compression == 4 || compression == 5) {
            try {
                return ImageIO.read(new ByteArrayInputStream(data, start + bitsOffset, length - bitsOffset));
            } catch (IOException e) {
                throw new com.aspose.email.internal.exceptions.MetafileException("Embedded image cannot be read.", e);
            }
        }
        // A negative height marks rows stored top-down; otherwise the first stored row is the
        // bottom one.
        boolean topDown = height < 0;
        height = Math.abs(height);
        if (width <= 0 || height <= 0)
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

        int[] palette = new int[0];
        int tableStart = start + headerSize;
        // These defaults are the 5-5-5 masks for 16 bits; 32 bits switches to 8-8-8 below.
        int rMask = 0x7C00, gMask = 0x03E0, bMask = 0x001F, aMask = 0;
        if (bits == 32) {
            rMask = 0xFF0000;
            gMask = 0xFF00;
            bMask = 0xFF;
        }
        if (compression == 3 || compression == 6) {
            // Headers of 52 bytes or more hold the masks inside the header at offset 40; smaller
            // ones have them right after the header.
            int maskStart = headerSize >= 52 ? start + 40 : tableStart;
            rMask = i32(data, maskStart);
            gMask = i32(data, maskStart + 4);
            bMask = i32(data, maskStart + 8);
            if (headerSize >= 56 || compression == 6)
                aMask = i32(data, maskStart + 12);
            // For a 40-byte header the masks sit before the color table, so the table start moves
            // past 3 or 4 of them.
            if (headerSize == 40)
                tableStart += compression == 6 ? 16 : 12;
        }
        if (bits <= 8) {
            int count = used != 0 ? used : 1 << bits;
            palette = new int[count];
            for (int i = 0; i < count; i++) {
                // Example: in a 16-entry table, an entry holding 15 becomes gray 255 and one
                // holding 5 becomes 85.
                if (paletteIndices) {
                    // indices into a logical palette this device does not have: shown as gray levels
                    int g = (u16(data, tableStart + i * 2) * 255 / Math.max(1, count - 1)) & 0xFF;
                    palette[i] = 0xFF000000 | g << 16 | g << 8 | g;
                } else {
                    int p = tableStart + i * paletteEntrySize;
                    // Entries are blue, green, red, and the fourth byte of 4-byte entries is
                    // skipped; every palette color is opaque.
                    palette[i] = 0xFF000000 | byteAt(data, p + 2) << 16 | byteAt(data, p + 1) << 8 | byteAt(data, p);
                }
            }
        }

        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        int bitsStart = start + bitsOffset;
        // RLE8 and RLE4 write their pixels straight into the image, so the row loop below is
        // skipped.
        if (compression == 1 || compression == 2) {
            decodeRle(data, bitsStart, start + length, compression == 2, palette, result, topDown);
            return result;
        }
        // Each stored row is padded to a multiple of 4 bytes. Example: width 3 at 24 bits gives
        // (72 + 31) / 32 * 4 = 12 bytes.
        int stride = ((width * bits + 31) / 32) * 4;
        boolean anyAlpha = false;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            int p = bitsStart + y * stride;
            for (int x = 0; x < width; x++) {
                int argb;
                switch (bits) {
                    case 1:
                        // Pixels start at the most significant bit; in 4-bit data the high nibble
                        // is the left pixel.
                        argb = entry(palette, (byteAt(data, p + (x >> 3)) >> (7 - (x & 7))) & 1);
                        break;
                    case 4:
                        argb = entry(palette, (byteAt(data, p + (x >> 1)) >> ((x & 1) == 0 ? 4 : 0)) & 0xF);
                        break;
                    case 8:
                        argb = entry(palette, byteAt(data, p + x));
                        break;
                    case 16:
                        // 16-bit pixels are little-endian words split by the masks.
                        argb = fromMasks(byteAt(data, p + x * 2) | byteAt(data, p + x * 2 + 1) << 8, rMask, gMask, bMask, aMask);
                        break;
                    case 24:
                        argb = 0xFF000000 | byteAt(data, p + x * 3 + 2) << 16 | byteAt(data, p + x * 3 + 1) << 8 | byteAt(data, p + x * 3);
                        break;
                    default:
                        // i32 reads little-endian, so with the default masks byte 0 is blue and
                        // byte 2 is red.
                        int v = i32(data, p + x * 4);
                        argb = fromMasks(v, rMask, gMask, bMask, aMask);
                        if (aMask == 0 && bits == 32 && compression == 0) {
                            // a plain 32-bit DIB may carry alpha in the unused byte
                            argb = (argb & 0xFFFFFF) | (v & 0xFF000000);
                            if ((v >>> 24) != 0)
                                anyAlpha = true;
                        }
                        break;
                }
                row[x] = argb;
            }
            // A top-down row goes to the same row of the image; a bottom-up one goes to the
            // mirrored row.
            result.setRGB(0, topDown ? y : height - 1 - y, width, 1, row, 0, width);
        }
        if (bits == 32 && compression == 0 && !anyAlpha) {
            // all alpha bytes zero: the unused byte was not alpha, the image is opaque
            int[] pixels = result.getRGB(0, 0, width, height, null, 0, width);
            for (int i = 0; i < pixels.length; i++)
                pixels[i] |= 0xFF000000;
            result.setRGB(0, 0, width, height, pixels, 0, width);
        }
        return result;
    }

    /** RLE8 and RLE4: runs and absolute blocks, with end-of-line, end-of-bitmap and delta escapes. */
    private static void decodeRle(byte[] data, int p, int end, boolean four, int[] palette, BufferedImage image, boolean topDown) {
        int width = image.getWidth();
        int height = image.getHeight();
        int x = 0;
        int y = 0;
        // Each step reads a count byte and a second byte: a nonzero count is a run, and a zero
        // count is an escape chosen by the second byte.
        while (p + 1 < end && y < height) {
            int count = data[p++] & 0xFF;
            int value = data[p++] & 0xFF;
            if (count > 0) {
                for (int i = 0; i < count; i++, x++) {
                    // In RLE4 a run alternates the high and low nibble, so count 5 with 0x12 gives
                    // 1, 2, 1, 2, 1.
                    int index = four ? ((i & 1) == 0 ? value >> 4 : value & 0xF) : value;
                    put(image, x, y, entry(palette, index), width, height, topDown);
                }
            } else if (value == 0) {
                // End of line moves to the start of the next row.
                x = 0;
                y++;
            } else if (value == 1) {
                // End of bitmap stops decoding; pixels not yet written stay transparent.
                return;
            } else if (value == 2) {
                if (p + 1 >= end)
                    return;
                // Delta reads two more bytes that move right and down from the current position.
                x += data[p++] & 0xFF;
                y += data[p++] & 0xFF;
            } else {
                // An absolute block of value pixels takes value bytes in RLE8, or half that
                // rounded up in RLE4, padded to an even length. Example: 5 RLE4 pixels use 3 bytes
                // plus 1 pad, so p advances by 4.
                int bytes = four ? (value + 1) / 2 : value;
                for (int i = 0; i < value && p + (four ? i / 2 : i) < end; i++, x++) {
                    int b = data[p + (four ? i / 2 : i)] & 0xFF;
                    int index = four ? ((i & 1) == 0 ? b >> 4 : b & 0xF) : b;
                    put(image, x, y, entry(palette, index), width, height, topDown);
                }
                p += bytes + (bytes & 1);
            }
        }
    }

    private static void put(BufferedImage image, int x, int y, int argb, int width, int height, boolean topDown) {
        // Pixels past the right or bottom edge are dropped, so runs that go past the row end do
        // not wrap.
        if (x < width && y < height)
            image.setRGB(x, topDown ? y : height - 1 - y, argb);
    }

    private static int entry(int[] palette, int index) {
        // Indices past the palette, and every index when there is no palette, give opaque black.
        return index < palette.length ? palette[index] : 0xFF000000;
    }

    private static int fromMasks(int v, int rMask, int gMask, int bMask, int aMask) {
        // Without an alpha mask the pixel is opaque.
        int a = aMask == 0 ? 255 : scale(v, aMask);
        return a << 24 | scale(v, rMask) << 16 | scale(v, gMask) << 8 | scale(v, bMask);
    }

    /** The masked field of v scaled to 0..255. */
    private static int scale(int v, int mask) {
        if (mask == 0)
            return 0;
        // The field is shifted down and scaled by its own maximum. Example: the mask 0x7C00 gives
        // max 31, so a field of 16 becomes 16 * 255 / 31 = 131. Working in long keeps a mask with
        // the top bit set, such as 0xFF000000, positive.
        int shift = Integer.numberOfTrailingZeros(mask);
        long max = (mask & 0xFFFFFFFFL) >>> shift;
        long value = (v & mask & 0xFFFFFFFFL) >>> shift;
        return (int) (value * 255 / max);
    }

    private static int byteAt(byte[] data, int p) {
        // Positions outside the array read as 0.
        return p >= 0 && p < data.length ? data[p] & 0xFF : 0;
    }

    private static int u16(byte[] data, int p) {
        // Little-endian: the first byte is the low one.
        return byteAt(data, p) | byteAt(data, p + 1) << 8;
    }

    private static int i32(byte[] data, int p) {
        return byteAt(data, p) | byteAt(data, p + 1) << 8 | byteAt(data, p + 2) << 16 | byteAt(data, p + 3) << 24;
    }
}
