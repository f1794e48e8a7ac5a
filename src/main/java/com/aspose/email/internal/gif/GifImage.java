package com.aspose.email.internal.gif;

import com.aspose.email.internal.gif.extensions.GifFrame;
import com.aspose.email.internal.imaging.Cacheable;
import com.aspose.email.internal.imaging.ContainedObject;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.imaging.RasterImage;
import com.aspose.email.internal.imaging.RawDataSettings;
import com.aspose.email.internal.imaging.StreamContainer;
import com.aspose.email.internal.drawing.ColorPalette;
import com.aspose.email.internal.rasterdata.ImageDataSource;
import com.aspose.email.internal.rasterdata.RawDataLoader;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// <summary>
/// Represents binary GIF image.
/// </summary>
public final class GifImage extends RasterImage {
    /**
     * Written first by saveData, before the global color table and the blocks; its color table
     * flag and size are kept in step with the palette by onPaletteChanged.
     */
    private final com.aspose.email.internal.gif.ScreenDescriptor screenDescriptor;
    /**
     * Kept in write order: saveData emits the blocks in this order, and a frame looks at the block
     * just before it for its graphic control extension.
     */
    private final List<GifBlock> blocks = new List<GifBlock>();
    /**
     * Every pixel, transparency and raw data call goes to this frame; it is null after clear or
     * disposal, and then those calls fail.
     */
    private GifFrame activeFrame;
    private boolean hasTrailer;

    /// <summary>
    /// Initializes a new instance of the <see cref="GifImage" /> class.
    /// </summary>
    /// <param name="screenDescriptor">The screen descriptor.</param>
    /// <param name="initialBlocks">The initial blocks.</param>
    /// <param name="palette">The palette.</param>
    /// <param name="hasTrailer">if set to <c>true</c> [has trailer].</param>
    /// <param name="activeFrame">The active frame.</param>
    public GifImage(com.aspose.email.internal.gif.ScreenDescriptor screenDescriptor, GifBlock[] initialBlocks, ColorPalette palette, boolean hasTrailer, GifFrame activeFrame) {
        super(palette);
        this.screenDescriptor = screenDescriptor;

        // Each block that can hold a container is claimed by this image first, so insertBlock and
        // addBlock later see it as already owned here.
        for (int i = 0; i < initialBlocks.length; i++) {
            ContainedObject owner = (ContainedObject) Bits.as(initialBlocks[i], ContainedObject.class);
            if (owner != null) {
                owner.setContainer(this);
            }
        }

        this.blocks.addRange(Array.toGenericList(initialBlocks));
        this.hasTrailer = hasTrailer;

        // Set active frame.
        this.activeFrame = activeFrame;
        // The source is an adapter that reads activeFrame on each call, so assigning a different
        // frame later takes effect without resetting the source.
        setSource(new FrameAdapter(this));
    }

    /// <summary>
    /// Gets the width of a bounding rectangle of the image.
    /// </summary>
    /// <returns>The image width, in pixels.</returns>
    @Override
    public int getWidth() {
        return (Bits.toInt32((Integer) Integer.valueOf(this.screenDescriptor.getWidth()), 8));
    }

    /// <summary>
    /// Gets the height of a bounding rectangle of the image.
    /// </summary>
    /// <returns>The image height, in pixels.</returns>
    @Override
    public int getHeight() {
        return (Bits.toInt32((Integer) Integer.valueOf(this.screenDescriptor.getHeight()), 8));
    }

    /// <summary>
    /// Gets collection of blocks that form binary raw data of the GIF image.
    /// </summary>
    /// <returns>The array of GIF blocks.</returns>
    public GifBlock[] getBlocks() {
        // Returns a new array on each call, so callers may walk it while blocks are inserted, as
        // GifFrame.setAutoLoad does.
        return this.blocks.toArray( new GifBlock[0]);
    }

    /// <summary>
    /// Gets the palette color at the background index of the screen descriptor.
    /// </summary>
    /// <returns>The background color; or 0 if there is no palette or the index is out of range.</returns>
    @Override
    public int getBackgroundColor() {
        int result = 0;

        // The index is read as an unsigned byte, so an index of 200 is 200 and not -56; an index
        // past the palette end gives 0 and does not throw.
        if (getPalette() != null && Bits.toInt32(Byte.valueOf(this.screenDescriptor.getBackgroundColorIndex()), 6) < getPalette().getEntriesCount()) {
            result = getPalette().getArgb32Color(Bits.toInt32(Byte.valueOf(this.screenDescriptor.getBackgroundColorIndex()), 6));
        }

        return result;
    }

    /// <summary>
    /// Gets a value indicating whether this image is cached to the internal collections of object/pixels.
    /// </summary>
    /// <returns>
    /// 	<c>true</c> if all cacheable blocks are cached; otherwise, <c>false</c>.
    /// </returns>
    @Override
    public final boolean isCached() {
        // Returns true when no block is cacheable, and stops at the first cacheable block that is
        // not cached.
        GifBlock[] blockArray = getBlocks();
        boolean result = true;
        for (int i = 0; i < blockArray.length; i++) {
            if (Bits.is(blockArray[i], Cacheable.class)) {
                result = ((Cacheable) Bits.as(blockArray[i], Cacheable.class)).isCached();

                if (!result) {
                    return result;
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Delegates to the active frame.
    /// </summary>
    @Override
    public boolean isPaletted() {
        // Reports whether the active frame's graphic control block has a transparent color; this
        // fails if no frame is active.
        return activeFrame.isPaletted();
    }

    /// <summary>
    /// Delegates to the active frame.
    /// </summary>
    @Override
    public void setAutoLoad(boolean value) {
        // Sets the transparent color flag of the active frame, inserting a graphic control block
        // before that frame if none exists.
        this.activeFrame.setAutoLoad(value);
    }

    /// <summary>
    /// Delegates to the active frame.
    /// </summary>
    @Override
    public int getBorderWidth() {
        // Returns the palette color at the active frame's transparent color index, or 0.
        return this.activeFrame.getBorderWidth();
    }

    /// <summary>
    /// Gets a value indicating whether a background color is defined.
    /// </summary>
    @Override
    public boolean hasBackgroundColor() {
        // A background that resolves to ARGB 0 counts as absent, as does a missing palette or an
        // index out of range.
        return this.getBackgroundColor() != 0;
    }

    /// <summary>
    /// Caches the data of all cacheable blocks.
    /// </summary>
    @Override
    public final void cacheData() {
        GifBlock[] blockArray = getBlocks();

        for (int i = 0; i < blockArray.length; i++) {
            if (Bits.is(blockArray[i], Cacheable.class)) {
                ((Cacheable) Bits.as(blockArray[i], Cacheable.class)).cacheData();
            }
        }
    }

    /// <summary>
    /// Removes all blocks from this GIF image.
    /// </summary>
    public void clear() {
        // The trailer flag and the screen descriptor stay as they are; only the blocks and the
        // active frame go.
        verifyNotDisposed();
        blocks.clear();
        activeFrame = null;
    }

    /// <summary>
    /// Inserts the block to a specified index of the blocks list.
    /// </summary>
    /// <param name="index">The index of the block.</param>
    /// <param name="block">The block.</param>
    public void insertBlock(int index, GifBlock block) {
        verifyNotDisposed();

        if (block == null) {
            throw new ArgumentNullException("block");
        }

        // Block found - check if it already belongs to other image.
        ContainedObject ownedBlock = (ContainedObject) Bits.as(block, ContainedObject.class);
        // A block already held by another image is refused; a block held by this image may be
        // inserted again and will then appear twice.
        if (ownedBlock != null && ownedBlock.getContainer() != null && ownedBlock.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
        }

        // The list is changed before the owner is set, so an index out of range throws while the
        // block is still unowned.
        blocks.insertItem(index, block);

        if (ownedBlock != null) {
            ownedBlock.setContainer(this);
        }
    }

    /// <summary>
    /// Adds the block to the blocks list.
    /// </summary>
    /// <param name="block">The block.</param>
    public void addBlock(GifBlock block) {
        verifyNotDisposed();

        if (block == null) {
            throw new ArgumentNullException("block");
        }

        // Block found - check if it already belongs to other image.
        ContainedObject ownedBlock = (ContainedObject) Bits.as(block, ContainedObject.class);
        // The same ownership rule as insertBlock applies here.
        if (ownedBlock != null && ownedBlock.getContainer() != null && ownedBlock.getContainer() != this) {
            throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be added to this GIF image.");
        }

        blocks.addItem(block);

        if (ownedBlock != null) {
            ownedBlock.setContainer(this);
        }
    }

    @Override
    protected void saveData(Stream stream) {
        // Output order: screen descriptor, global color table, blocks, then the optional trailer
        // byte.
        verifyNotDisposed();
        StreamContainer writer = new StreamContainer(stream);
        try {
            // Save screen descriptor.
            this.screenDescriptor.write(writer);

            // Save global color table (if present).
            if (getPalette() != null) {
                GifDataWriter.writeColorTable(writer, getPalette());
            }

            // Save blocks.
            Iterator iterator = this.blocks.iterator();
            try {
                while (iterator.hasNext()) {
                    ((GifBlock) iterator.next()).write(writer.getStream());
                }
            } finally {
                if (Bits.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // Save trailer (if specified)
            if (this.hasTrailer) {
                // 0x3B is the GIF trailer byte that ends the data stream.
                writer.writeByte((byte) '\u003b');
            }

            // Close output.
            writer.setLength(writer.getPosition());
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    @Override
    protected void loadPixels(IntRectangle rect, int[] pixels) {
        // Here active frame is checked for validity.
        if (this.activeFrame == null) {
            // Pixels go only into the active frame; with none selected there is nowhere to store
            // them.
            throw new com.aspose.email.internal.errors.ImageException("Cannot save pixels as no active GIF frame exists. Select an active frame first.");
        }

        // Save pixels data.
        this.activeFrame.setPixels(rect.copy(), pixels);
    }

    @Override
    protected void onPaletteChanging(ColorPalette oldPalette, ColorPalette newPalette) {
        // Check palette for validity. Note: palette with 1 item is actually always invalid.
        if (newPalette != null &&
                newPalette.getEntriesCount() != 2 && newPalette.getEntriesCount() != 4 && newPalette.getEntriesCount() != 8 && newPalette.getEntriesCount() != 16 && newPalette.getEntriesCount() != 32 && newPalette.getEntriesCount() != 64
                && newPalette.getEntriesCount() != 128 && newPalette.getEntriesCount() != 256) {
            throw new com.aspose.email.internal.errors.ImageException("The color palette cannot be changed as palette specified should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected void onPaletteChanged(ColorPalette oldPalette, ColorPalette newPalette) {
        // Set GIF color table flag and size in packed field.
        this.screenDescriptor.setHasColorTable(newPalette != null);
        if (newPalette != null) {
            // The descriptor takes the entry count, for example 256, and does not take the
            // exponent.
            this.screenDescriptor.setColorTableSize(newPalette.getEntriesCount());
        }

        // The flag is updated before the base handler runs, so the base code already sees a
        // consistent descriptor.
        super.onPaletteChanged(oldPalette, newPalette);
    }

    @Override
    protected void releaseManagedResources() {
        // Dispose all blocks.
        Iterator iterator = this.blocks.iterator();
        try {
            while (iterator.hasNext()) {
                IDisposable block = (IDisposable) Bits.as((GifBlock) iterator.next(), IDisposable.class);
                if (block != null) {
                    block.dispose();
                }
            }
        } finally {
            if (Bits.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Clear inner collections explicitly.
        this.blocks.clear();
        this.activeFrame = null;

        super.releaseManagedResources();
    }

    /// <summary>
    /// Screen descriptor.
    /// </summary>
    /// <value>The screen descriptor.</value>
    public com.aspose.email.internal.gif.ScreenDescriptor getScreenDescriptor() {
        return this.screenDescriptor;
    }

    // Forwards data source requests to the currently active frame.
    private static class FrameAdapter implements ImageDataSource {
        private final GifImage owner;

        public FrameAdapter(GifImage owner) {
            this.owner = owner;
        }

        @Override
        public boolean isRawDataAvailable() {
            // Unlike loadPartialPixels, this method and the other raw data methods do not check
            // for a missing frame.
            return this.owner.activeFrame.isRawDataAvailable();
        }

        @Override
        public RawDataSettings getRawDataSettings() {
            return this.owner.activeFrame.getRawDataSettings();
        }

        @Override
        public void loadPartialPixels(IntRectangle rect,
                      com.aspose.email.internal.rasterdata.PixelLoader pixelLoader) {
            // Here active frame is checked for validity.
            if (this.owner.activeFrame == null) {
                throw new com.aspose.email.internal.errors.ImageException("Cannot load pixels as no active GIF frame exists. Select an active frame first.");
            }
            // The rectangle is copied so the frame cannot change the caller's rectangle.
            this.owner.activeFrame.loadPartialPixels(rect.copy(), pixelLoader);
        }

        @Override
        public void loadRawData(IntRectangle rect, RawDataSettings rawDataSettings,
                      RawDataLoader rawDataLoader) {
            this.owner.activeFrame.loadRawData(rect.copy(), rawDataSettings,
                    rawDataLoader);
        }
    }
}
