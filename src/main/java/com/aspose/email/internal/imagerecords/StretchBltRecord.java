/*
 * Decodes one stretch block-transfer record: a head laid out like BitBltRecord's, then an origin,
 * a mask flag and a second embedded image used as a mask. read walks a fixed 120-byte payload and
 * always range-checks and loads both images. It inherits renderTo from Record.
 */
package com.aspose.email.internal.imagerecords;

import com.aspose.email.internal.imaging.ImageHolder;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.codec.BinaryCodec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.IOException;

public final class StretchBltRecord extends Record {
	 Rectangle clipBounds;
	 Rectangle destBounds;
	 int rop;
	 Point position;
	 Point origin;
	 Color color;
	 int colorUsage;
	AffineTransform transform;
	 ImageHolder bitmap;
	 int maskFlag;
	 ImageHolder mask;

	public StretchBltRecord() {

	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// All four stored offsets count from 8 bytes before the payload: with the payload at 40
		// and a mask header offset of 200, the mask header starts at 232.
		int baseOffset = offset - 8;
		this.clipBounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
		Point destPos = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Dimension destSize = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.destBounds = new Rectangle(destPos, destSize);
		// rop and position come between the destination rectangle and the transform, the same
		// order as in BitBltRecord.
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
		// From here on come fields BitBltRecord lacks: origin, maskFlag, and the mask's offsets
		// and sizes.
		this.origin = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		this.maskFlag = BinaryCodec.readInt(data, offset);
		offset += 4;
		int maskHeaderOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int maskHeaderSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		int maskImageOffset = BinaryCodec.readInt(data, offset);
		offset += 4;
		int maskImageSize = BinaryCodec.readInt(data, offset);
		offset += 4;
		// Unlike in BitBltRecord, a zero header offset is not special: the bitmap is always
		// checked and loaded.
		int headerStart = baseOffset + headerOffset;
		checkRange(data, headerStart, headerSize);
		checkRange(data, baseOffset + imageOffset, imageSize);
		this.bitmap = new ImageHolder();
		this.bitmap.load(data, headerStart, headerSize, baseOffset
				+ imageOffset, imageSize);
		// The mask is handled after the bitmap, so a bad mask range throws with bitmap already
		// set.
		int maskHeaderStart = baseOffset + maskHeaderOffset;
		checkRange(data, maskHeaderStart, maskHeaderSize);
		checkRange(data, baseOffset + maskImageOffset, maskImageSize);
        this.mask = new ImageHolder();
		this.mask.load(data, maskHeaderStart, maskHeaderSize, baseOffset
				+ maskImageOffset, maskImageSize);
	}

	@Override
	public int getRecordType() {
		return 0x4e;
	}

	/**
	 * Same range rule as the other records: negative values or a range past the array end throw
	 * IOException.
	 */
	private static void checkRange(byte[] data, int start, int size)
			throws IOException {
		if (start < 0 || size < 0 || start > data.length - size) {
			throw new IOException("Invalid record data range");
		}
	}
}
