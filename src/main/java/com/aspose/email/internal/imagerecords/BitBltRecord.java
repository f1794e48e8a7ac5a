/*
 * Decodes one bitmap block-transfer record and replays it on an EmfRenderer. read walks a fixed
 * 92-byte layout that ends in the offsets and sizes of an embedded bitmap header and pixels, and
 * it loads the bitmap only when a header offset is given. renderTo draws that bitmap, or maps a
 * few raster-operation codes to fills and pattern operations.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.rendering.RasterOp;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

public final class BitBltRecord extends Record {
	 Rectangle clipBounds;
	 Rectangle destBounds;
	 int rop;
	 Point position;
	 Color color;
	 int colorUsage;
	AffineTransform transform;
	 ImageHolder bitmap;

	public BitBltRecord() {

	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Stored offsets count from 8 bytes before the payload: a payload at 108 plus a header
		// offset of 100 puts the header at byte 200.
		int startPos = offset - 8;
		this.clipBounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
		Point destPos = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Dimension destSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.destBounds = new Rectangle(destPos, destSize);
		this.rop = BinaryCodec.readInt(data, offset);
		offset += 4;
		this.position = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		this.transform = BinaryCodec.readTransform(data, offset);
		offset += 24;
		this.color = BinaryCodec.readColor(data, offset);
		offset += 4;
		this.colorUsage = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		int imageOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int imageSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerStart = startPos + headerOffset;
		// A zero header offset means no bitmap; bitmap then stays null and renderTo takes the rop
		// path.
		if (headerOffset != 0) {
			checkRange(data, headerStart, headerSize);
			checkRange(data, startPos + imageOffset, imageSize);
			this.bitmap = new ImageHolder();
			this.bitmap.load(data, headerStart, headerSize, startPos
					+ imageOffset, imageSize);
		}
	}

	@Override
	public int getRecordType() {
		return 0x4c;
	}

	@Override
	public void renderTo(EmfRenderer device, MetafileBase metafile,
			int recordStratIndex) throws RenderException {
		BufferedImage image = null;
		// Without a bitmap, any rop other than the four checked below draws nothing.
		if (this.bitmap != null) {
			image = this.bitmap.getImage();
			// Only this path normalizes; the other paths pass destBounds as read, negative sizes
			// included.
			Rectangle normalizeRect = normalizeRect(destBounds);
			device.drawBitmap(rop, image, normalizeRect, null);
		} else if (rop == 0xF00021) {
			// Fill solid rectangle
			device.fillRect(destBounds);
		} else if (rop == 0x5A0049) {
			// Invert rectangle
			device.patBlt(RasterOp.DSTINVERT, this.destBounds);
		} else if (rop == 0xA000C9) {
			// And
			device.patBlt(RasterOp.ROP_A000C9, this.destBounds);
		} else if (rop == 0xAA0029) {
			// NOP
			device.patBlt(RasterOp.NOP, this.destBounds);
		}
	}

	/**
	 * Rejects negative starts or sizes and ranges past the array end; the subtraction keeps start
	 * plus size from overflowing.
	 */
	private static void checkRange(byte[] data, int start, int size)
			throws IOException {
		if (start < 0 || size < 0 || start > data.length - size) {
			throw new IOException("Invalid record data range");
		}
	}

	/**
	 * Flips negative sizes by moving the origin back, e.g. (10, 50, 20, -30) becomes (10, 20, 20,
	 * 30); xdest holds the height and xsrc the width.
	 */
	private Rectangle normalizeRect(Rectangle rect) {
		int xdest = rect.height, xsrc = rect.width;
		if (xdest < 0 || xsrc < 0) {
			int x = rect.x, y = rect.y;
			if (xdest < 0) {
				xdest = -xdest;
				y -= xdest;
			}
			if (xsrc < 0) {
				xsrc = -xsrc;
				x -= xsrc;
			}
			rect = new Rectangle(x, y, xsrc, xdest);
		}
		return rect;
	}
}
