/*
 * Decodes bounds, a mode value, a pen size and a region block, then fills the region's outline
 * after widening it with a pen of that size. The outline is stretched so the pen's two sides
 * become equal and is stroked with BasicStroke. It is then shrunk back, and the result is filled
 * with the object that mode selects, inside a save and restore of renderer state.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.region.BlockReader;
import com.aspose.email.internal.rendering.EmfRenderer;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedPathRecord extends Record {
    Rectangle bounds;
    int mode;
    Dimension size;
    BlockReader region;

    @Override
    public void read(byte[] data, int pos, int rectcnt) throws RenderException, IOException {
        bounds = BinaryCodec.readRectInt(data, pos);
        pos += 16;
        // Skips a 4-byte field after the bounds that is not kept.
        pos += 4;
        mode = BinaryCodec.readInt(data, pos);
        pos += 4;
        size = BinaryCodec.readSize(data, pos);
        pos += 8;
        region = new BlockReader();
        // BlockReader.read returns the bytes it consumed, which advances pos past the region.
        pos += region.read(data, pos);
    }

    @Override
    public int getType() {
        return 72;
    }

    @Override
    protected void renderTo(EmfRenderer renderer, MetafileBase metafile, int pageIndex) throws RenderException {
        PathIterator pathIterator;
        float lineWidth;
        // stroke in a space scaled so the pen is square, then scale the outline back
        if (size.width > size.height) {
            double xscl = ((float)size.width) / size.height;
            java.awt.geom.Area area = new java.awt.geom.Area(region);
            pathIterator = area.getPathIterator(AffineTransform.getScaleInstance(xscl, 1));
            lineWidth = size.width;
        } else {
            float yscl = ((float)size.height) / size.width;
            java.awt.geom.Area area = new java.awt.geom.Area(region);
            pathIterator = area.getPathIterator(AffineTransform.getScaleInstance(1, yscl));
            lineWidth = size.height;
        }

        // Butt caps and miter joins give square ends and sharp corners on the widened outline.
        Stroke strk = new BasicStroke(lineWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        GeneralPath path = new GeneralPath(pathIterator.getWindingRule());
        // Appending with connect set to false keeps each subpath of the region separate instead of
        // joining them with lines.
        path.append(pathIterator, false);
        Shape shape = strk.createStrokedShape(path);
        // The same comparison as before picks the inverse scale, so the shape returns to the
        // original proportions before filling.
        if (size.width > size.height) {
            double xscl = ((float)size.width) / size.height;
            pathIterator = shape.getPathIterator(AffineTransform.getScaleInstance(1/xscl, 1));
        } else {
            double yscl = ((float)size.height) / size.width;
            pathIterator = shape.getPathIterator(AffineTransform.getScaleInstance(1, 1/yscl));
        }
        GeneralPath finalpath = new GeneralPath(pathIterator.getWindingRule());
        finalpath.append(pathIterator, false);

        // Object mode is selected only between saveState and restoreState(-1), so the fill uses it
        // without leaving it selected for later records.
        renderer.saveState();
        renderer.selectObject(mode);
        renderer.fillShape(finalpath);
        renderer.restoreState(-1);
    }
}
