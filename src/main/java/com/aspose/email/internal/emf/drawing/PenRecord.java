package com.aspose.email.internal.emf.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.gdi.GdiObject;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.rendering.EmfRenderer;

import java.io.IOException;

/** 
 Record that creates a pen object from a style, a width and a color.
*/
public final class PenRecord extends Record
{
    int objectIndex;
    int penStyle;
    int penWidth;
    java.awt.Color color;

	/**
	 * The layout is index, style, width, 4 unused bytes, then color: 20 bytes in all. For example,
	 * starting at 8, the color is read at 24.
	 */
	@Override
	public void read(byte[] buff, int offset, int size) throws RenderException, IOException
	{
		this.objectIndex = BinaryCodec.readInt(buff, offset); offset += 4;
		this.penStyle = BinaryCodec.readInt(buff, offset); offset += 4;
		// the width is followed by 4 unused bytes
		this.penWidth = BinaryCodec.readInt(buff, offset); offset += 8;
		this.color = BinaryCodec.readColor(buff, offset);
		offset += 4;
	}

	@Override
	public int getType()
	{
		return 38;
	}

	/**
	 Renders EMF object to the given instance of the {@link EmfRenderer}.
	 * @param renderer The renderer.
	 * @param metafile The current metafile instance.
	*/
	@Override
	public void renderTo(EmfRenderer renderer, MetafileBase metafile, int size) throws RenderException
	{
		// The stroke is built from the style and width only; the color is passed separately to
		// GdiObject.
		java.awt.Stroke stroke = GdiObject.createStroke(this.penStyle, this.penWidth);
		GdiObject o = new GdiObject(stroke, this.color);
		renderer.setObject(objectIndex, o);
	}
}
