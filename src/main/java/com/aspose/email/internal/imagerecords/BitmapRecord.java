/*
 * Decodes one bitmap record whose image is drawn into a frame rectangle. read parses the fixed
 * layout, loads the embedded image through ImageHolder, and may swap in an ARGB copy. renderTo
 * derives a mapping transform on first use, caches it, and draws under an OpacityComposite built
 * from this record.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.composite.OpacityComposite;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

public final class BitmapRecord extends Record {
	Rectangle bounds;
	Rectangle frame;
	byte ropA, ropB;
	byte colorMode;
	byte flags;
	AffineTransform matrix;
	Rectangle viewBox;
	Color background;
	int mode;
	ImageHolder image;

	private AffineTransform transform;

	public BitmapRecord() {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getRecordType() {
		return 0x72;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Unlike the blt records, the base here is the payload start itself, and 8 is taken off
		// each stored offset below, which lands on the same bytes.
		int startPos = offset;
		this.bounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
		// The size is read 8 bytes past the point, and offset then skips both at once.
		this.frame = new Rectangle(BinaryCodec.readPointInt(data, offset),
				BinaryCodec.readSize(data, offset + 8));
		offset += 4 * 4;
		ropA = data[offset++];
		ropB = data[offset++];
		this.colorMode = data[offset++];
		this.flags = data[offset++];
		// origin pairs with destSize, read at the end of the payload, to form viewBox.
		Point origin = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		this.matrix = BinaryCodec.readTransform(data, offset);
		offset += 24;
		this.background = BinaryCodec.readColor(data, offset);
		offset += 4;
		this.mode = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerOffset = BinaryCodec.readInt(data, offset) - 8;
		offset += 4;
		int headerSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		int imageOffset = BinaryCodec.readInt(data, offset) - 8;
		offset += 4;
		int imageSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		Dimension destSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.viewBox = new Rectangle(origin, destSize);
		int imageStrat = startPos + headerOffset;
		// There is no zero-offset shortcut: the image is always range-checked and loaded.
		checkRange(data, imageStrat, headerSize);
		checkRange(data, startPos + imageOffset, imageSize);
		this.image = new ImageHolder();
		this.image.load(data, imageStrat, headerSize, startPos + imageOffset,
				imageSize);
		replaceWithOpaque();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void renderTo(EmfRenderer device, MetafileBase metafile,
			int recordStratIndex) throws RenderException {
		// Computed on the first render and cached in transform.
		if (transform == null) {
			Rectangle normalizedViewBox = new Rectangle(this.viewBox);
			Rectangle bounds = this.matrix.createTransformedShape(
					normalizedViewBox).getBounds();
			// A frame width of 200 over a transformed-bounds width of 100 gives scaleX 2.0; the
			// division is in double, so a zero width gives infinity, not an exception.
			double scaleX = this.frame.getWidth() / bounds.width;
			double scaleY = this.frame.getHeight() / bounds.height;
			double dx = this.frame.x - bounds.x;
			double dy = this.frame.y - bounds.y;
			transform = new AffineTransform(scaleX, 0.0, 0.0, scaleY, dx, dy);
		}
		device.apply(new OpacityComposite(this));
		device.drawImage(this.image.getImage(), this.transform);
		device.setState(-1);
	}

	private void replaceWithOpaque() {
		BufferedImage image = this.image.getImage();
		// Only an image without alpha whose flags equal 1 is replaced; every other image is kept
		// as loaded.
		if (!image.getColorModel().hasAlpha() && flags == 1) {
			this.image.setImage(toOpaqueImage(image));
		}
	}

	// copies the pixels into a new ARGB image
	private BufferedImage toOpaqueImage(BufferedImage image) {
		BufferedImage opaque = new BufferedImage(image.getWidth(),
				image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		// Both buffers are cast to DataBufferInt, so the source must be backed by int pixels or
		// this throws ClassCastException.
		DataBufferInt destBuffer = (DataBufferInt) (opaque.getRaster()
				.getDataBuffer());
		DataBufferInt sourceBuffer = (DataBufferInt) (image.getRaster()
				.getDataBuffer());
		int[] dest = destBuffer.getData();
		int[] src = sourceBuffer.getData();
		// Each source int is taken unchanged as an ARGB pixel, so its top byte becomes the alpha.
		System.arraycopy(src, 0, dest, 0, src.length);
		return opaque;
	}

	private static void checkRange(byte[] data, int start, int size)
			throws IOException {
		if (start < 0 || size < 0 || start > data.length - size) {
			throw new IOException("Invalid record data range");
		}
	}

	public byte getColorMode() {
		return this.colorMode;
	}

	public byte getFlags() {
		return this.flags;
	}
}
