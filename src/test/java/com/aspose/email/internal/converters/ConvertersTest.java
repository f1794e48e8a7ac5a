/*
 * Builds graphics records by hand, passes them to the converters and checks the drawing objects
 * they return: BrushConverter and PaintConverter for colors, StyleConverter for a pen,
 * ObjectConverter for a font and PathConverter for a path. solid() gives the brush shape that all
 * three color checks share: a LinkRecord whose target IndexRecord holds an ARGB value.
 */
package com.aspose.email.internal.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.drawing2d.PathData;
import com.aspose.email.internal.geometry.Path;
import com.aspose.email.internal.graphics.AbstractHandle;
import com.aspose.email.internal.graphics.DataRecord;
import com.aspose.email.internal.graphics.FlagsRecord;
import com.aspose.email.internal.graphics.IndexRecord;
import com.aspose.email.internal.graphics.LinkRecord;
import com.aspose.email.internal.graphics.ParamRecord;
import com.aspose.email.internal.graphics.StructRecord;
import com.aspose.email.internal.graphics.TextRecord;
import com.aspose.email.internal.imaging.PointF;
import com.aspose.email.system.Array;
import org.junit.Test;

/** Object table records become drawing objects. */
public class ConvertersTest {
    /**
     * Wraps the ARGB value in the link-and-index pair that the brush converters read.
     */
    private static LinkRecord solid(int argb) {
        IndexRecord value = new IndexRecord();
        value.setValue(argb);
        LinkRecord link = new LinkRecord();
        link.setTarget(value);
        return link;
    }

    @Test
    public void argbBrushDataGivesASolidBrush() {
        Brush brush = BrushConverter.toBrush(solid(0xFF102030));
        assertTrue(brush instanceof SolidBrush);
        assertEquals(0xFF102030, ((SolidBrush) brush).getColor().toArgb());
        // A null record yields a null brush, not an exception.
        assertNull(BrushConverter.toBrush(null));
    }

    @Test
    public void penStyleTakesItsBrushAndWidth() {
        StructRecord pen = new StructRecord();
        pen.setBrush(solid(0xFF00FF00));
        ParamRecord param = new ParamRecord();
        // The param's scale becomes the pen width.
        param.setScale(2.5f);
        pen.setParam(param);
        Style style = StyleConverter.toStyle(pen);
        assertEquals(2.5f, style.getWidth(), 0f);
        assertEquals(0xFF00FF00, ((SolidBrush) style.getBrush()).getColor().toArgb());
        // PaintConverter reads the same link and yields the same color as the style's brush.
        assertEquals(0xFF00FF00, PaintConverter.convert(pen.getBrush()).getColor().toArgb());
    }

    @Test
    public void fontTakesFamilySizeAndStyle() {
        TextRecord record = new TextRecord();
        record.setText("Serif");
        record.setSpacing(14f);
        record.setAlign(3);
        // The text record's text becomes the family, its spacing the em size and its align value
        // the style, each unchanged.
        Font font = ObjectConverter.toFont(record, false);
        assertEquals("Serif", font.getFontFamily());
        assertEquals(14f, font.getEmSize(), 0f);
        assertEquals(3, font.getStyle());
    }

    @Test
    public void pathPointsTakeTheirTypeBytes() {
        DataRecord record = new DataRecord();
        // Array.boxing wraps the PointF array in the form setValues takes.
        record.setValues(Array.boxing(new PointF[] {new PointF(0, 0), new PointF(10, 0), new PointF(10, 10)}));
        FlagsRecord start = new FlagsRecord();
        start.setFlags(0);
        FlagsRecord line = new FlagsRecord();
        line.setFlags(1);
        FlagsRecord close = new FlagsRecord();
        close.setFlags(0x81);
        // Each flags record pairs with the point at the same index.
        record.setEntries(new AbstractHandle[] {start, line, close});
        Path path = PathConverter.convert(record);
        PathData data = path.getPathData();
        assertEquals(3, data.getPoints().length);
        assertEquals(10f, data.getPoints()[2].getY(), 0f);
        // 0x81 is above Byte.MAX_VALUE, so the cast gives the signed byte the array holds; the
        // flags become the third point's type byte unchanged.
        assertEquals((byte) 0x81, data.getTypes()[2]);
    }
}
