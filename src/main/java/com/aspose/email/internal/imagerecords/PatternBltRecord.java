/*
 * Decodes one pattern block-transfer record and draws its bitmap from a source rectangle into a
 * destination rectangle with the stored raster operation. read walks a fixed 100-byte payload in
 * which the source rectangle's position and size are split, with the size coming last.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.metafile.MetafileBase;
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
import java.io.IOException;

public final class PatternBltRecord extends Record {
	 Rectangle bounds;
	 Rectangle destBounds;
	 Color color;
	 int colorUsage;
	 int rop;
	 Rectangle srcBounds;
	AffineTransform transform;
	 ImageHolder bitmap;

	public PatternBltRecord() {

	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Offsets for the embedded header and pixels count from 8 bytes before the payload: a
		// payload at 60 plus a header offset of 80 gives 132.
		int baseOffset = offset - 8;
		bounds = BinaryCodec.readRectInt(data, offset);
		offset += 16;
		Point destPos = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Dimension destSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.destBounds = new Rectangle(destPos, destSize);
		this.rop = BinaryCodec.readInt(data, offset);
		offset += 4;
		Point srcPos = BinaryCodec.readPointInt(data, offset);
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
		// The source size sits after the bitmap fields, far from srcPos, so srcBounds can only be
		// built here.
		Dimension srcSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.srcBounds = new Rectangle(srcPos, srcSize);
		int headerStart = baseOffset + headerOffset;
		// Both ranges are checked before ImageHolder is created, so out-of-range offsets throw
		// IOException with nothing loaded.
		checkRange(data, headerStart, headerSize);
		checkRange(data, baseOffset + imageOffset, imageSize);
		bitmap = new ImageHolder();
		bitmap.load(data, headerStart, headerSize, baseOffset + imageOffset,
				imageSize);
	}

	@Override
	public int getRecordType() {
		return 0x4d;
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
		// Both rectangles go to the device as read, with no normalization of negative sizes.
		device.drawBitmap(rop, bitmap.getImage(), destBounds, srcBounds);
	}
}
