/*
 * Decodes one-bit pixel data into a packed bilevel raster. When the region's left edge falls on a
 * byte boundary, whole rows are copied straight into the destination bytes; otherwise each bit is
 * read through a BitStream and set by coordinate.
 */
package com.aspose.email.internal.pixels2;

import com.aspose.email.internal.bitstream.BitStream;
import com.aspose.email.internal.bitstream.ByteStream;
import com.aspose.email.internal.bitstream.TileWalker;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.lockbits.DecodeParams;
import com.aspose.email.internal.options.DecodeOptions;

import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;

public class BilevelDecoder extends AbstractRasterConverter {

    /**
     * Packed opaque black and white, the two values mapSample returns.
     */
    private final static int blackValue = ArgbColor.fromArgb(0xFF,0x00,0x00,0x00).toArgb();
    private final static int whiteValue = ArgbColor.fromArgb(0xFF,0xFF,0xFF,0xFF).toArgb();

    public BilevelDecoder(Bitmap source, DecodeParams parameters, DecodeOptions options) {
        super(source, parameters, options);
    }

    @Override
    protected void writeToRaster() {
        byte[] data = readBytes();
        // Only then does offsetX / 8 index the destination byte holding the region's first pixel
        // exactly.
        if (offsetX % 8 == 0) {
            copyAlignedRows(data);
        } else {
            // region does not start on a byte boundary: write bit by bit
            final WritableRaster raster = getRaster();
            ByteStream stream = createStream(data);
            TileWalker walker = new TileWalker(offsetX, offsetY, regionWidth, regionHeight, stream);
            walker.walk(new TileWalker.TileVisitor() {
                @Override
                public void visit(int localX, int localY, int x, int y, ByteStream stream) {
                    byte sample = stream.readByte();
                    // Writes the raw 0 or 1 bit into band 0 at image coordinates.
                    raster.setSample(x, y, 0, sample);
                }
            });
        }
    }

    private void copyAlignedRows(byte[] data) {
        byte[] buffer = ((DataBufferByte) getDataBuffer()).getData();
        // Destination rows are taken to be exactly ceil(imageWidth / 8) bytes; source rows are
        // ceil(regionWidth / 8) bytes followed by rowPadding.
        int scanline = (int) Math.ceil(getImage().getWidth() / 8.0F);      //bytes
        int rowLength = (int) Math.ceil(regionWidth / 8.0F);      //bytes
        int remainder = regionWidth % 8;
        // Offset (16,3), image width 100: scanline 13, start byte 2 + 39 = 41.
        int offset = (offsetX / 8) + (offsetY * scanline);
        //copying scanlines
        for (int i = 0, j = 0; i < regionHeight; ++i) {
            // When remainder is nonzero, the last byte is merged with mask 0xFF00 >> remainder &
            // 0xFF: remainder 3 gives 0x1FE0 & 0xFF = 0xE0, so three region bits come from the
            // source and the five destination bits to their right are kept.
            if (remainder == 0) {
                System.arraycopy(data, j, buffer, offset, rowLength);
            } else {
                //copy full bytes
                System.arraycopy(data, j, buffer, offset, rowLength - 1);
                //copy the last non octet bits, using shift-right mask.
                buffer[offset + rowLength - 1] = (byte) ((data[j + rowLength - 1] & (0xFF00 >> remainder & 0xFF))
                        | (buffer[offset + rowLength - 1] & ~(0xFF00 >> remainder & 0xFF)));
            }
            offset += scanline;
            j += rowLength + rowPadding;
        }
    }

    @Override
    protected ByteStream createStream(byte[] data) {
        // Passing regionWidth lets skipRow drop the partly read last byte of each row before
        // rowPadding.
        return new BitStream(regionWidth, rowPadding, data);
    }

    @Override
    protected int mapSample(int sample) {
        return (sample == 0) ? blackValue : whiteValue;
    }
}
