package com.aspose.email.internal.gif.extensions;

import com.aspose.email.internal.gif.GifBlock;
import com.aspose.email.internal.gif.GifDataWriter;
import com.aspose.email.internal.gif.GifFrameDataSource;
import com.aspose.email.internal.gif.GifImage;
import com.aspose.email.internal.imaging.AbstractRasterImage;
import com.aspose.email.internal.imaging.BufferAllocator;
import com.aspose.email.internal.imaging.DisposableObject;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.PaletteIndexer;
import com.aspose.email.internal.imaging.PixelPalette;
import com.aspose.email.internal.imaging.PixelProcessor;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.lzw.LzwEncoder;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.rasterdata.ByteSink;
import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.rasterdata.PartialPixelProcessor;
import com.aspose.email.internal.rasterdata.PixelLoader;
import com.aspose.email.internal.rasterdata.RawDataLoader;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

/**
 * Represents GIF frame raster image.
 */
public final class GifFrame extends AbstractRasterImage implements GifBlock, com.aspose.email.internal.imaging.ContainedObject {
    /** The GIF image the frame belongs to, or null before it is added to one. */
    private GifImage container;

    @Override
    public GifImage getContainer() {
        return container;
    }

    @Override
    public void setContainer(GifImage value) {
        container = value;
    }

    /** Writes the frame block: descriptor, local color table and image data. */
    @Override
    public void write(Stream stream) {
        save(stream);
    }

    private int width;
    private int height;
    private int left;
    private int top;
    private byte codeSize;
    /**
     * Layout of the GIF image descriptor flags: 0x80 marks a local table, 0x40 interlace, 0x20
     * sorted, and the low bits hold the table size exponent.
     */
    private byte packedFlags;

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param width  The width.
     * @param height The height.
     */
    public GifFrame(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param left   The left.
     * @param top    The top.
     * @param width  The width.
     * @param height The height.
     */
    public GifFrame(int left, int top, int width, int height) {
        this(null, left, top, width, height, null, false, false, (byte) 8);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param left          The left.
     * @param top           The top.
     * @param width         The width.
     * @param height        The height.
     * @param palette       The palette.
     * @param sortedPalette if set to <c>true</c> GIF image uses palette with color entries sorted in order of importance.
     * @param interlaced    if set to <c>true</c> image is interlaced.
     * @param codeSize      Size of the LZW code.
     */
    public GifFrame(int left, int top, int width, int height, ColorPalette palette, boolean sortedPalette, boolean interlaced, byte codeSize) {
        this(null, left, top, width, height, palette, sortedPalette, interlaced, codeSize);
    }

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param source        The frame data source.
     * @param left          The left.
     * @param top           The top.
     * @param width         The width.
     * @param height        The height.
     * @param palette       The palette.
     * @param sortedPalette if set to <c>true</c> [sorted palette].
     * @param interlaced    if set to <c>true</c> [interlaced].
     * @param codeSize      Size of the code.
     */
    public GifFrame(GifFrameDataSource source, int left, int top, int width, int height, ColorPalette palette, boolean sortedPalette, boolean interlaced, byte codeSize) {
        super(palette);
        // The packed flags are computed from the palette here, so an invalid palette size throws
        // before the frame is registered with the source.
        initialize(palette, left, top, Bits.toInt32(width, 8), Bits.toInt32(height, 8), sortedPalette, interlaced, codeSize);
        if (source != null) {
            setSource(source);
            // The frame is registered with its source only after its fields are set.
            source.addFrame(this);
        }
    }

    /**
     * Gets the width.
     *
     * @return The image width, in pixels.
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     *
     * @return The image height, in pixels.
     */
    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Gets a value indicating whether the frame is interlaced.
     */
    public boolean isInterlaced() {
        verifyNotDisposed();
        // Tests the interlace bit 0x40 of the packed flags.
        return (Bits.toInt32(packedFlags, 6) & 0x40) != 0;
    }

    /**
     * Gets left position of the image frame in the raster image.
     *
     * @return The left.
     */
    public int getLeft() {
        verifyNotDisposed();
        return left;
    }

    /**
     * Gets top position of the image frame in the raster image.
     *
     * @return The top.
     */
    public int getTop() {
        verifyNotDisposed();
        return top;
    }

    /**
     * Finds the graphic control extension block directly preceding this frame.
     *
     * @return The control block; or <c>null</c>.
     */
    public GraphicControlExtension findGraphicControl() {
        // Only the block directly before this frame counts; a graphic control block anywhere else
        // is ignored.
        GraphicControlExtension retBlock = null;
        if (Bits.is(getContainer(), GifImage.class)) {
            GifBlock[] blockArray = Bits.as(getContainer(), GifImage.class).getBlocks();

            for (int i = 0; i < blockArray.length; i++) {

                if (blockArray[i] == this) {
                    if (i > 0) {
                        GifBlock prevBlock = blockArray[i - 1];

                        if (Bits.is(prevBlock, GraphicControlExtension.class)) {
                            return (GraphicControlExtension) prevBlock;
                        }
                    }

                    break;
                }
            }
        }
        return retBlock;
    }

    /**
     * Gets the transparent color flag of the graphic control block.
     *
     * @return The flag of the graphic control block; <c>false</c> if there is none.
     */
    @Override
    public boolean isPaletted() {
        GraphicControlExtension gc = findGraphicControl();
        if (gc == null) {
            return false;
        }
        return gc.hasTransparentColor();
    }

    /**
     * Sets the transparent color flag of the graphic control block, inserting such a block if none exists.
     */
    @Override
    public void setAutoLoad(boolean value) {
        // The transparent color flag is set on the graphic control block; the value is not an
        // automatic loading setting.
        GraphicControlExtension gc = findGraphicControl();

        if (gc != null) {
            findGraphicControl().setHasTransparentColor(value);
        } else {
            // Get index of the frame.
            if (Bits.is(getContainer(), GifImage.class)) {
                GifBlock[] blockArray = Bits.as(getContainer(), GifImage.class).getBlocks();

                for (int i = 0; i < blockArray.length; i++) {
                    if (blockArray[i] == this) {
                        // Create graphic control block and set color as transparent.
                        GifImage gif = Bits.as(getContainer(), GifImage.class);
                        GraphicControlExtension gcNew = new GraphicControlExtension();
                        gcNew.setHasTransparentColor(value);
                        // Inserting at the index of this frame places the new block directly
                        // before it, which is where findGraphicControl looks. The loop goes over a
                        // snapshot taken before the insert.
                        gif.insertBlock(i, gcNew);
                    }
                }

                // Note: not found is not a critical error.
                return;
            }

            // Note: if we're here then parent image was not set hence setting transparent color is not supported.
            throw new com.aspose.email.internal.errors.OperationException("The block does not belong to any image and transparent color could not be set.");
        }
    }

    /**
     * Gets the palette color at the transparent color index of the graphic control block.
     *
     * @return The color; or 0 if there is no graphic control block or the index is out of range.
     */
    @Override
    public int getBorderWidth() {
        GraphicControlExtension gc = findGraphicControl();

        if (gc == null) {
            return 0;
        }

        ColorPalette pal = getEffectivePalette();
        // The index is read as an unsigned byte; when no palette is present, getEffectivePalette
        // throws instead of returning null.
        if (pal != null && Bits.toInt32(gc.getTransparentColorIndex(), 6) < pal.getEntriesCount()) {
            return pal.getArgb32Color(Bits.toInt32(gc.getTransparentColorIndex(), 6));
        }

        // In other cases return empty.
        return 0;
    }

    /**
     * Selects the palette to use.
     *
     * @param localPalette  The local palette.
     * @param globalPalette The global palette.
     * @return The palette that should be used.
     */
    public static ColorPalette selectPalette(ColorPalette localPalette, ColorPalette globalPalette) {
        // Select palette for work. Local palette rules over global palette.
        ColorPalette pal = null;
        if (localPalette != null) {
            pal = localPalette;
        } else if (globalPalette != null) {
            pal = globalPalette;
        }

        // Neither a local nor a global palette leaves no way to map pixels to indexes.
        if (pal == null) {
            throw new com.aspose.email.internal.errors.ImageException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }

        return pal;
    }

    /**
     * Packs the flags into byte.
     *
     * @param palette       The palette.
     * @param sortedPalette if set to <c>true</c> uses palette with color entries sorted in order of importance.
     * @param interlaced    if set to <c>true</c> [interlaced].
     * @return Packed byte.
     */
    public static byte packFlags(ColorPalette palette, boolean sortedPalette, boolean interlaced) {
        byte flags = 0;

        // Set local color table flag and size in packed field.
        if (palette != null) {
            // Color palette must contain entries count equal to 2 in power.
            if (palette.getEntriesCount() == 1) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            // palSize counts halvings down to 2, which is the GIF exponent in the form
            // 2^(palSize+1); for example 256 gives 7 and 2 gives 0.
            byte palSize = 0;
            int colors = palette.getEntriesCount();
            while (colors > 2) {
                if ((colors & 1) == 1) {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }

                colors >>= 1;
                palSize++;
            }

            // Counts such as 6 or 12 end the halving with an odd remainder.
            if ((colors & 1) == 1) {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            // Sets the local table flag 0x80 and puts the size exponent in the low 3 bits.
            flags = (byte) (Bits.toInt32(Byte.valueOf((byte) (Bits.toInt32(Byte.valueOf(flags), 6) | Bits.toInt32(Byte.valueOf(palSize), 6))), 6) | 0x80);
        }

        // Set sorted palette flag.
        if (sortedPalette) {
            flags = (byte) (Bits.toInt32(Byte.valueOf(flags), 6) | 0x20);
        }

        // Set interlace flag.
        if (interlaced) {
            flags = (byte) (Bits.toInt32(Byte.valueOf(flags), 6) | 0x40);
        }
        return flags;
    }

    /**
     * Writes the GIF frame descriptor.
     *
     * @param writer      The writer.
     * @param bounds      The bounds.
     * @param packedFlags The packed flags.
     */
    static void writeDescriptor(StreamContainer writer, IntRectangle bounds, byte packedFlags) {
        // Block start.
        writer.writeByte((byte) '\u002c');

        // Image position.
        writer.writeBytes(BitConverter.getBytesUInt16(Bits.toUInt16(bounds.getLeft(), 9)));
        // Each value is written as two bytes, following the byte order of BitConverter; values
        // outside 0 to 65535 cannot be stored in the field.
        writer.writeBytes(BitConverter.getBytesUInt16(Bits.toUInt16(bounds.getTop(), 9)));

        // Image size.
        writer.writeBytes(BitConverter.getBytesUInt16(Bits.toUInt16(bounds.getWidth(), 9)));
        writer.writeBytes(BitConverter.getBytesUInt16(Bits.toUInt16(bounds.getHeight(), 9)));

        // Packed flags.
        writer.writeByte(packedFlags);
    }

    /**
     * Writes the GIF frame.
     *
     * @param rasterImage     The raster image.
     * @param writer          The writer.
     * @param colorPalette    The color palette.
     * @param initialCodeSize Initial size of the code.
     * @param interlaced      if set to <c>true</c> [interlaced].
     */
    static void writeFrame(RasterImage rasterImage, StreamContainer writer, ColorPalette colorPalette, byte initialCodeSize, boolean interlaced) {
        if (colorPalette == null) {
            throw new ArgumentNullException("palette");
        }

        // Code size.
        writer.writeByte(initialCodeSize);

        // Compressed image data.
        writeImageData(rasterImage, writer, colorPalette, initialCodeSize, interlaced);
    }

    /**
     * Begins block saving.
     *
     * @param stream The stream.
     */
    @Override
    protected void saveData(Stream stream) {
        verifyNotDisposed();

        // Save frame data.
        StreamContainer writer = new StreamContainer(stream);
        try {
            // Output descriptor.
            writeDescriptor(writer, new IntRectangle(Bits.toInt32(left, 8), Bits.toInt32(top, 8), width, height),
                    packedFlags);

            // Output color table (if present).
            ColorPalette localColorTable = getPalette();
            if (localColorTable != null) {
                GifDataWriter.writeColorTable(writer, localColorTable);
            }

            // Prepare palette (local palette rules over global palette).
            ColorPalette pal = getEffectivePalette();

            writeFrame(this, writer, pal, codeSize, isInterlaced());
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Sets the frame size.
     *
     * @param width  The new width.
     * @param height The new height.
     */
    @Override
    protected void loadRegion(int width, int height) {
        // Update width and height.
        this.width = width;
        this.height = height;
    }

    /**
     * Repacks the flags for the new palette.
     */
    @Override
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        // Repack flags.
        packedFlags =
                packFlags(newPalette, (Bits.toInt32(packedFlags, 6) & (1 << 5)) > 0, (Bits.toInt32(packedFlags, 6) & (1 << 6)) > 0);

        super.onPaletteChanged(oldPalette, newPalette);
    }

    /// <summary>
    /// Writes image data.
    /// </summary>
    /// <param name="rasterImage">The image.</param>
    /// <param name="writer">The stream output.</param>
    /// <param name="palette">The palette.</param>
    /// <param name="initialCodeSize">Initial size of the code.</param>
    /// <param name="interlace">if set to <c>true</c> [interlace].</param>
    private static void writeImageData(RasterImage rasterImage, StreamContainer writer, ColorPalette palette, byte initialCodeSize, boolean interlace) {
        // Write pixels into output stream using LZW compression algorithm.
        LzwPixelWriter pixelWriter = new LzwPixelWriter(rasterImage, writer, palette, Bits.toInt32(Byte.valueOf(initialCodeSize), 6),
                rasterImage.getWidth(), rasterImage.getHeight());

        try {
            // Note: pixels are written considering if interlace marker is set.
            if (interlace) {
                PixelProcessor.processInterlaced(rasterImage.getBounds().copy(), rasterImage.getWidth(), rasterImage.getHeight(),
                        pixelWriter);
            } else {
                PixelProcessor.process(rasterImage.getBounds().copy(), pixelWriter);
            }
        } finally {
            if (pixelWriter != null) {
                pixelWriter.dispose();
            }
        }
    }

    /// <summary>
    /// Gets the effective palette. The local palette has higher priority.
    /// </summary>
    /// <returns>The effective palette.</returns>
    private ColorPalette getEffectivePalette() {
        // Prepare palette (local palette rules over global palette).
        ColorPalette globlalPalette = null;
        if (getContainer() != null) {
            globlalPalette = getContainer().getPalette();
        }
        return selectPalette(getPalette(), globlalPalette);
    }

    /// <summary>
    /// Initializes the specified palette.
    /// </summary>
    /// <param name="palette">The palette.</param>
    /// <param name="left">The left.</param>
    /// <param name="top">The top.</param>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    /// <param name="sortedPalette">if set to <c>true</c> [sorted palette].</param>
    /// <param name="interlaced">if set to <c>true</c> [interlaced].</param>
    /// <param name="codeSize">Size of the code.</param>
    private void initialize(ColorPalette palette, int left, int top, int width, int height, boolean sortedPalette, boolean interlaced, byte codeSize) {
        // Repack flags.
        packedFlags = packFlags(palette, sortedPalette, interlaced);

        // Set positions and bounds.
        this.left = left;
        this.top = top;

        // Initialize code size.
        if (Bits.toInt32(codeSize, 6) > 8) {
            this.codeSize = 8;
        } else if (Bits.toInt32(codeSize, 6) < 2) {
            this.codeSize = 2;
        } else {
            this.codeSize = codeSize;
        }

        // Set width and height.
        this.width = width;
        this.height = height;
    }

    /**
     * Utility class for LZW pixel writing.
     */
    private static class LzwPixelWriter extends DisposableObject implements PartialPixelProcessor, PixelLoader, ByteSink, RawDataLoader {

        private final StreamContainer output;
        private final ColorPalette palette;
        private final PaletteIndexer encoder;
        private final LzwEncoder bitWriter;
        private final int lineWidth;
        /**
         * Holds one palette index per pixel; when the owner is a frame backed by
         * GifFrameDataSource, raw data is encoded directly and this stays null.
         */
        private byte[] buffer = null;
        private final RasterImage owner;

        private int bufferPos;
        private int remainingPixels;

        /**
         * Initializes a new instance of the {@link LzwPixelWriter} class.
         *
         * @param parent   The parent.
         * @param output   The output.
         * @param palette  The palette.
         * @param codeSize Size of the code.
         * @param width    The width.
         * @param height   The height.
         */
        public LzwPixelWriter(RasterImage parent, StreamContainer output, ColorPalette palette, int codeSize, int width,
                              int height) {
            owner = parent;
            this.palette = palette;
            this.encoder = new PaletteIndexer(palette);
            this.output = new StreamContainer(output.getStream());
            // The writer has its own container over the same stream, and writing starts from that
            // container's reset state.
            this.output.reset();
            this.bitWriter = new LzwEncoder(this, codeSize);
            bitWriter.start();

            // Set line info.
            lineWidth = height;

            // Set remaining number of pixels.
            remainingPixels = width * height;

            // Allocate buffer.
            if (!isFrameOwned()) {
                // Sized to the full frame, so the buffer is normally flushed once, at the end of
                // the frame.
                buffer = BufferAllocator.allocate(remainingPixels);
            }
        }

        /**
         * Saves pixels part in future data linear storage.
         *
         * @param bounds       Pixels bounds.
         * @param pixels       Pixels to save.
         * @param palette      Pixels palette.
         * @param referencePal Reference pixels palette.
         */
        @Override
        public void processPixels(IntRectangle bounds, int[] pixels, PixelPalette palette, PixelPalette referencePal) {
            // Pixels are copied in chunks that fit the buffer space left; when the buffer fills,
            // it is encoded and then reused.
            int count = MathHelper.min(buffer.length - bufferPos, pixels.length);
            int idx = 0;

            // Here we need to count simultaneously pixels buffer and internal buffer to prevent buffer overflow.
            do {
                for (int i = 0; i < count; i++) {
                    final int pixel = pixels[idx++];
                    buffer[bufferPos++] = (byte) encoder.getIndex(pixel);
                }

                if (buffer.length - bufferPos == 0) {
                    bitWriter.encode(buffer, bufferPos);
                    this.bufferPos = 0;
                }

                // If there are more pixels remaining to copy - continue with next chunk.
                count = MathHelper.min(buffer.length - bufferPos, pixels.length - idx);
            } while (count > 0);

            // Check if there are no more pixels remaining.
            // Note: now pixels length is known as remainingPixels value was set on initialization step.
            remainingPixels -= pixels.length;
            // When the last pixels arrive, the partly filled buffer is encoded and the stream is
            // ended.
            if (remainingPixels == 0) {
                // There are no more pixels remaining.
                // Values has been already encoded - write remaining buffer.
                bitWriter.encode(buffer, bufferPos);

                // Write end of information.
                bitWriter.finish(lineWidth);
                return;
            }
        }

        /**
         * Saves pixels part in future data linear storage.
         *
         * @param bounds Pixels bounds.
         * @param data   Pixels to save.
         * @param pal    The pixels palette.
         * @param refPal The output pixels palette.
         */
        @Override
        public void processRawData(IntRectangle bounds, byte[] data, PixelPalette pal, PixelPalette refPal) {
            // Write data.
            bitWriter.encode(data, data.length);

            // Update remaining pixels count.
            remainingPixels -= data.length;
            // Raw data is already palette indexes, so it skips the indexer and the buffer.
            if (remainingPixels == 0) {
                // Write end of information.
                bitWriter.finish(lineWidth);
            }
        }

        /**
         * Writes the buffer data.
         */
        @Override
        public void writeData(byte[] data, int count) {
            // Write compressed and encoded data to output stream.
            this.output.write(data, 0, count);
        }

        @Override
        public void flush() {
        }

        @Override
        public void writeCode(int code) {
        }

        /**
         * Saves pixels part in future data linear storage. Pixels are received from loader.
         *
         * @param bounds The pixels bounds.
         */
        @Override
        public void processRegion(IntRectangle bounds) {
            if (isFrameOwned()) {
                final GifFrameDataSource source = (GifFrameDataSource) ((GifFrame) owner).getSource();
                // Frames backed by a data source pass along their stored index data, which avoids
                // decoding to ARGB and mapping the colors back.
                source.loadFrameData(bounds.copy(), (RawDataLoader) this);
            } else {
                owner.loadPartialPixels(bounds.copy(), this);
            }
        }

        /**
         * Dispose all resources.
         */
        @Override
        protected void releaseManagedResources() {
            // Close and dispose sub-stream.
            this.output.dispose();

            super.releaseManagedResources();
        }

        /**
         * Determines whether the owner is a GIF frame backed by a GIF frame data source.
         *
         * @return <c>true</c> if the owner is such a frame; otherwise, <c>false</c>.
         */
        private boolean isFrameOwned() {
            // Both conditions must hold for the raw data path; otherwise pixels are loaded as ARGB
            // and mapped through the indexer.
            return Bits.is(owner, GifFrame.class)
                    && Bits.is(Bits.as(owner, GifFrame.class).getSource(), GifFrameDataSource.class);
        }
    }
}
