/*
 * Draws through the Graphics wrapper onto small Bitmaps and reads single pixels back with getRGB
 * to see where fills, images, lines and text land. Each test makes its own bitmap and Graphics, so
 * no drawing state carries between tests. A pixel reading 0 marks a place the drawing left
 * untouched, since the new bitmaps read as 0 there. Transforms, page scale, clip modes, save and
 * restore, hatch tiles, line width and the EMF text margin are each checked at worked coordinates.
 */
package com.aspose.email.internal.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.drawing2d.GraphicsState;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.fonts.FontMetrics;
import com.aspose.email.internal.graphics.TextRecord;
import com.aspose.email.internal.imaging.FloatRectangle;
import com.aspose.email.internal.records.TextRunRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.render.DrawTextHandler;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.resources.DocumentResources;
import java.awt.Shape;
import org.junit.Test;

/** Fills and clips of the drawing surface, checked on the pixels of a bitmap. */
public class GraphicsTest {
    /**
     * Opaque ARGB values in the form getRGB returns, so pixels compare directly.
     */
    private static final int RED = 0xFFFF0000;
    private static final int BLUE = 0xFF0000FF;

    private static SolidBrush brush(int argb) {
        return new SolidBrush(ArgbColor.fromValue(argb));
    }

    @Test
    public void fillFollowsTheWorldTransform() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        // The translation moves the 0..5 square to 10..15 across, so 12,2 is inside it and 2,2,
        // where the untranslated square would sit, stays blank.
        g.translateTransform(10, 0);
        g.fillRectangle(brush(RED), 0f, 0f, 5f, 5f);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(12, 2));
        assertEquals(0, bitmap.getBufferedImage().getRGB(2, 2));
    }

    @Test
    public void pageScaleAppliesBeforeTheWorld() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        g.setPageScale(2f);
        g.fillRectangle(brush(RED), 5f, 5f, 2f, 2f);
        // 5..7 in page units is 10..14 on the bitmap
        assertEquals(RED, bitmap.getBufferedImage().getRGB(12, 12));
        // 8,8 is blank because the scaled square starts at 10.
        assertEquals(0, bitmap.getBufferedImage().getRGB(8, 8));
    }

    @Test
    public void clipLimitsFillsAndResetClipLiftsIt() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        // Mode 0 sets the clip to the left half, 0..10 across, so the full fill reaches 5,5 but
        // not 15,5.
        g.setClip(new Rect(0, 0, 10, 20), 0);
        g.fillRectangle(brush(RED), 0f, 0f, 20f, 20f);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(5, 5));
        assertEquals(0, bitmap.getBufferedImage().getRGB(15, 5));
        g.resetClip();
        g.fillRectangle(brush(BLUE), 0f, 0f, 20f, 20f);
        assertEquals(BLUE, bitmap.getBufferedImage().getRGB(15, 5));
    }

    @Test
    public void excludeClipCutsTheRectangleOut() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        g.setClip(new Rect(0, 0, 20, 20), 0);
        // Mode 4, as the assertions show, takes the 5..15 square out of the full clip: 1,1 is
        // painted and the centre 10,10 stays blank.
        g.setClip(new Rect(5, 5, 10, 10), 4);
        g.fillRectangle(brush(RED), 0f, 0f, 20f, 20f);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(1, 1));
        assertEquals(0, bitmap.getBufferedImage().getRGB(10, 10));
        Shape clip = g.getClip();
        assertTrue(clip.contains(1, 1));
    }

    @Test
    public void unionClipWithoutClipKeepsTheWholeSurface() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        // With no clip set before, the union with a 5 by 5 rectangle leaves the whole surface
        // drawable, so 15,15 is painted.
        g.setClip(new Rect(0, 0, 5, 5), 2);
        g.fillRectangle(brush(RED), 0f, 0f, 20f, 20f);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(15, 15));
    }

    @Test
    public void sourceRectangleLimitsTheDrawnImage() {
        Bitmap image = new Bitmap(2, 1);
        image.getBufferedImage().setRGB(0, 0, RED);
        image.getBufferedImage().setRGB(1, 0, BLUE);
        Bitmap bitmap = new Bitmap(20, 10);
        Graphics g = Graphics.fromImage(bitmap);
        // The source rectangle takes only the red left pixel of the 2 by 1 image and stretches it
        // over the 10 by 10 destination; 15,5 lies right of it and stays blank.
        g.drawImage(image, new Rect(0, 0, 10, 10), new Rect(0, 0, 1, 1), 2);
        assertEquals(RED, bitmap.getBufferedImage().getRGB(5, 5));
        assertEquals(0, bitmap.getBufferedImage().getRGB(15, 5));
    }

    @Test
    public void restoreBringsBackTheSavedTransform() {
        Graphics g = Graphics.fromImage(new Bitmap(4, 4));
        GraphicsState state = g.save();
        // The scale comes after the save, so restoring must drop it.
        g.scaleTransform(3, 3, 0);
        g.restore(state);
        assertTrue(g.getTransform().isIdentity());
    }

    @Test
    public void getTransformReturnsACopy() {
        Graphics g = Graphics.fromImage(new Bitmap(4, 4));
        Matrix m = g.getTransform();
        m.translate(5, 5);
        assertTrue(g.getTransform().isIdentity());
    }

    @Test
    public void hatchBrushPaintsBothColors() {
        Bitmap bitmap = new Bitmap(8, 8);
        Graphics g = Graphics.fromImage(bitmap);
        g.fillRectangle(new HatchBrush(0, ArgbColor.fromValue(RED), ArgbColor.fromValue(BLUE)), 0, 0, 8, 8);
        // style 0 is horizontal lines: the first row of the tile is the line
        assertEquals(RED, bitmap.getBufferedImage().getRGB(3, 0));
        // Row 4 falls between the tile's lines and shows the blue background.
        assertEquals(BLUE, bitmap.getBufferedImage().getRGB(3, 4));
    }

    @Test
    public void styleLinesUseTheirWidth() {
        Bitmap bitmap = new Bitmap(20, 20);
        Graphics g = Graphics.fromImage(bitmap);
        g.drawPolyline(new Style(brush(RED), 4f), new Vector2[] {new Vector2(0, 10), new Vector2(20, 10)});
        assertEquals(RED, bitmap.getBufferedImage().getRGB(10, 9));
        assertEquals(RED, bitmap.getBufferedImage().getRGB(10, 11));
        assertEquals(0, bitmap.getBufferedImage().getRGB(10, 4));
    }

    @Test
    public void textRunWithoutFormatIsShiftedByItsMeasuredMargin() throws Exception {
        final float[] left = new float[1];
        Bitmap bitmap = new Bitmap(100, 100);
        // The subclass only records the x of the text rectangle, so the computed position is read
        // without drawing; the one-element array lets the anonymous class hand it back.
        Graphics g = new Graphics(bitmap.getBufferedImage().createGraphics(), bitmap) {
            @Override
            public void drawText(String text, Font font, Brush brush, Rect rect) {
                left[0] = rect.getX();
            }
        };
        EmfRenderer renderer = new EmfRenderer(g, null);
        TextRecord font = new TextRecord();
        font.setText("Dialog");
        font.setSpacing(60);
        // The text record goes in the renderer's object table at index 0; the same name and the
        // value 60 feed the expected measurement below.
        renderer.setObject(0, font);
        TextRunRecord run = new TextRunRecord(new BinaryRecord(new DocumentResources()));
        run.setOptions((short) 0x8000); // the brush index is a color
        run.setBrushIndex(RED);
        run.setShapeIndex(1); // no format object
        run.setRectIndex(new FloatRectangle(50, 10, 40, 80));
        run.setText("x");
        new DrawTextHandler().handle(run, renderer, null);
        // without a format the margin is minus a sixth of the measured width
        assertEquals(50 - FontMetrics.measure("Dialog", 60, g) / 6, left[0], 1e-3);
    }
}
