/*
 * Decodes one parallelogram block-transfer record: three corner points, a destination rectangle, a
 * transform, then an embedded bitmap and a mask, each located by an offset and size. read loads
 * both images and precomputes three destination corners mapped through the transform; renderTo
 * passes the image, the stored corners and those mapped corners to drawImagePoints.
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
import java.awt.geom.Point2D;
import java.io.IOException;

public final class PolyBltRecord extends Record {
	 Rectangle bounds;
	 Rectangle destBounds;
	 /**
	  * Allocated once with room for three points; each read overwrites the same array.
	  */
	 Point corners[] = new Point[3];
	 Point2D transformedCorners[];
	 Color color;
	 int colorUsage;
	AffineTransform transform;
	 ImageHolder bitmap;
	 int maskFlag;
	 ImageHolder mask;
	 Point origin;

	public PolyBltRecord() {

	}

	@Override
	public void read(byte[] data, int offset, int length)
			throws RenderException, IOException {
		// Bitmap and mask offsets both count from 8 bytes before the payload.
		int baseOffset = offset - 8;
		bounds = BinaryCodec.readRectInt(data, offset);
		offset += 4 * 4;
		for (int i = 0; i < 3; i++) {
			corners[i] = BinaryCodec.readPointInt(data, offset);
			offset += 8;
		}
		Point p = BinaryCodec.readPointInt(data, offset);
		offset += 8;
		Dimension sz = BinaryCodec.readSize(data, offset);
		offset += 8;
		this.destBounds = new Rectangle(p, sz);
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
		// origin and maskFlag sit between the bitmap fields and the mask fields.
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
		// The bitmap is checked and loaded before the mask, so a bad mask range throws after
		// bitmap has already been replaced.
		int headerStart = baseOffset + headerOffset;
		checkRange(data, headerStart, headerSize);
		checkRange(data, baseOffset + imageOffset, imageSize);
		bitmap = new ImageHolder();
		bitmap.load(data, headerStart, headerSize, baseOffset + imageOffset,
				imageSize);
		int maskHeaderStart = baseOffset + maskHeaderOffset;
		checkRange(data, maskHeaderStart, maskHeaderSize);
		checkRange(data, baseOffset + maskImageOffset, maskImageSize);
		mask = new ImageHolder();
		mask.load(data, maskHeaderStart, maskHeaderSize, baseOffset
				+ maskImageOffset, maskImageSize);
		// These are the top-left, top-right and bottom-left corners of destBounds; for (10, 20,
		// 100, 50) they are (10, 20), (110, 20) and (10, 70).
		this.transformedCorners = new Point2D[] {
				new Point2D.Float(destBounds.x, destBounds.y),
				new Point2D.Float(destBounds.x + destBounds.width, destBounds.y),
				new Point2D.Float(destBounds.x, destBounds.y + destBounds.height) };
		// Maps the three corners through transform in place, overwriting the unmapped values.
		transform.transform(transformedCorners, 0, transformedCorners, 0, 3);
	}

	@Override
	public int getRecordType() {
		return 0x4f;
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
		// corners come from the payload, while transformedCorners come from destBounds and the
		// transform; drawImagePoints receives both sets of three.
		device.drawImagePoints(bitmap.getImage(), corners, transformedCorners);
	}
}
