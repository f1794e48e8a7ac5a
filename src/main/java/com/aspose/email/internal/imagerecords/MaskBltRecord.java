/*
 * Decodes one masked block-transfer record and draws its bitmap. read parses a fixed 92-byte
 * payload, then range-checks and always loads the embedded bitmap; renderTo copies it to a
 * rectangle placed at origin.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class MaskBltRecord extends Record {
	 Rectangle bounds;
	 Rectangle destBounds;
	 Point origin;
	 int rop;
	 int usage;
	 int colorUsage;
	AffineTransform transform;
	 ImageHolder bitmap;

	public MaskBltRecord() {

	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Stored header and image offsets are measured from 8 bytes before the payload start.
		int baseOffset = offset - 8;
		bounds = BinaryCodec.readRectInt(data, offset);
		offset += 16;
		// origin comes before the destination rectangle here, and renderTo uses it as the draw
		// position.
		this.origin = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Point destPos = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Dimension destSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.destBounds = new Rectangle(destPos, destSize);
		this.transform = BinaryCodec.readTransform(data, offset);
		offset += 24;
		// Here the bitmap offsets and sizes come before rop, usage and colorUsage.
		int headerOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		int imageOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int imageSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		this.rop = BinaryCodec.readInt(data, offset);
		offset += 4;
		this.usage = BinaryCodec.readInt(data, offset);
		offset += 4;
		this.colorUsage = BinaryCodec.readInt(data, offset);
		offset += 4;
		int headerStart = baseOffset + headerOffset;
		// Both ranges are checked before anything is loaded, so a bad image range throws before
		// ImageHolder is created.
		checkRange(data, headerStart, headerSize);
		checkRange(data, baseOffset + imageOffset, imageSize);
		bitmap = new ImageHolder();
		bitmap.load(data, headerStart, headerSize, baseOffset + imageOffset,
				imageSize);
	}

	@Override
	public int getRecordType() {
		return 0x50;
	}

	private static void checkRange(byte[] data, int start, int size)
			throws IOException {
		if (start < 0 || size < 0 || start > data.length - size) {
			throw new IOException("Invalid record data range");
		}
	}

	@Override
	protected void renderTo(EmfRenderer device, MetafileBase metafile,
			int recordStratIndex) throws RenderException {
		// The target keeps the size of destBounds but moves to origin; the source rectangle is
		// null.
		device.drawBitmap(0xCC0020,
		// srcCopy
				bitmap.getImage(), new Rectangle(origin, destBounds.getSize()),
				null);
	}
}
