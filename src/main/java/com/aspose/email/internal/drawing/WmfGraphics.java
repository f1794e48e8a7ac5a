/*
 * Turns Graphics drawing calls into a stream of metafile records appended to a WmfRecorder, and
 * paints nothing itself. The public overloads truncate float, Rect and Vector2 arguments to
 * integer AWT shapes and pass them to a few private write methods. The filled variants wrap the
 * outline variants with a brush selection, a background colour change and a default brush
 * reselection. Clipping is kept as a list of rectangles that setClip combines and then records as
 * a region object. Translation and scaling are mirrored in an AffineTransform alongside the window
 * records emitted for them, while rotation, arbitrary matrices, region or path clipping and
 * several quality settings throw instead of recording.
 */
package com.aspose.email.internal.drawing;

import com.aspose.email.internal.bitmaps.StretchDibRecord;
import com.aspose.email.internal.drawing2d.ColoredBrush;
import com.aspose.email.internal.drawing2d.GraphicsContainer;
import com.aspose.email.internal.drawing2d.GraphicsPath;
import com.aspose.email.internal.drawing2d.GraphicsState;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.gdiobjects.BrushObject;
import com.aspose.email.internal.objectrecords.DeleteObjectRecord;
import com.aspose.email.internal.gdiobjects.FontObject;
import com.aspose.email.internal.objectrecords.PenRecord;
import com.aspose.email.internal.gdiobjects.RegionObject;
import com.aspose.email.internal.objectrecords.IntValueRecord;
import com.aspose.email.internal.staterecords2.BackColorRecord;
import com.aspose.email.internal.staterecords2.ColorRecord;
import com.aspose.email.internal.staterecords2.PolyFillModeRecord;
import com.aspose.email.internal.staterecords2.TextAlignRecord;
import com.aspose.email.internal.staterecords2.ViewportOriginRecord;
import com.aspose.email.internal.staterecords2.WindowOriginRecord;
import com.aspose.email.internal.gdistate.ScaleWindowExtRecord;
import com.aspose.email.internal.gdistate.SetTextAlignRecord;
import com.aspose.email.internal.h.ArgbColor;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Image;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.h.Vector2;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.ImageAttributes;
import com.aspose.email.internal.imaging.WmfRecorder;
import com.aspose.email.internal.gdiobjects.LogBrush;
import com.aspose.email.internal.gdiobjects.LogFont;
import com.aspose.email.internal.logical.LogRegion;
import com.aspose.email.internal.metafile2.ArcRecord;
import com.aspose.email.internal.metafile2.ChordRecord;
import com.aspose.email.internal.metafile2.DibPatternRecord;
import com.aspose.email.internal.metafile2.EllipseRecord;
import com.aspose.email.internal.metafile2.LineToRecord;
import com.aspose.email.internal.metafile2.PolygonRecord;
import com.aspose.email.internal.metafile2.PolylineRecord;
import com.aspose.email.internal.metafile2.RectangleRecord;
import com.aspose.email.internal.metafile2.TextOutRecord;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.units.UnitConverter;
import com.aspose.email.internal.wmfdata.DibBitmap;
import com.aspose.email.internal.wmfdata.TextOutData;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Records drawing calls as WMF records through a recorder instead of painting pixels. Every shape
 * write follows the same order: add the GDI object, select it, emit the drawing record, then
 * delete it. The select and delete calls move objectCount up and down, so the index passed to
 * the delete record (IntValueRecord) matches the one that the select record (DeleteObjectRecord) used.
 */
class WmfGraphics extends Graphics {
    /**
     * Receives every record in call order, and also supplies the canvas width, height and DPI used
     * for clipping, clearing and the DPI getters.
     */
    private WmfRecorder recorder;
    /**
     * Only 0 or 1, because setCompositingMode rejects every other value.
     */
    private int compositingMode = 0;
    /**
     * Tracks the translations and scales already written as window origin and extent records, so
     * resetTransform can emit their inverse and getTransform can report them.
     */
    private AffineTransform transform = new AffineTransform();
    /**
     * The unit that drawImage converts source rectangles into; setPageUnit refuses 0.
     */
    private int pageUnit = 2;
    /**
     * The current clip is the union of these rectangles; they may overlap, since union mode
     * appends without merging. The list starts as the whole canvas.
     */
    private List<ResetHandler> clipRectangles = new List<ResetHandler>();
    /**
     * The index the next selected object will get; selectObject raises it and deleteObject lowers
     * it, so a paired select and delete leave it unchanged.
     */
    private int objectCount = 0;
    /**
     * Index under which the last clip region object was selected; it stays -1 until setClip or
     * resetClip runs.
     */
    private int clipRegionIndex = -1;
    /**
     * Colour of the brush that selectDefaultBrush records; setBackgroundColor changes it and
     * resetBackground returns it to white.
     */
    private Color backgroundColor = Color.WHITE;

    public WmfGraphics(WmfRecorder recorder) {
        this.recorder = recorder;
        // The initial clip covers the full recorder size, but no region record is written until
        // setClip or resetClip is called.
        this.clipRectangles.add(new ResetHandler(0, 0, recorder.getWidth(), recorder.getHeight()));
    }

    @Override
    public void dispose() {
    }

    @Override
    public void clear(ArgbColor color) {
        // Extends one unit past every edge: for a 640x480 recorder the rectangle is (-1, -1, 641,
        // 481), so no border row or column is left unfilled. The colour is passed as the brush,
        // wrapped in a SetFontSizeHandler.
        this.fillRectangle(new SetFontSizeHandler(color), -1, -1, this.recorder.getWidth() + 1, this.recorder.getHeight() + 1);
    }

    @Override
    public void drawArc(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        this.drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // Every argument, angles included, is truncated to int, so a start angle of 45.7 becomes
        // 45 and a width of 10.9 becomes 10.
        this.writeArc(new PenRecord(pen), (int) x, (int) y, (int) width, (int) height, (int) startAngle, (int) sweepAngle);
    }

    @Override
    public void drawClosedCurve(Pen pen, Vector2[] points) {
        // Curves are not recorded as curves: they become a GraphicsPath, which writePath flattens
        // into a polyline.
        GraphicsPath path = new GraphicsPath();
        path.addClosedCurve(points);
        this.drawPath(pen, path);
    }

    @Override
    public void drawClosedCurve(Pen pen, Vector2[] points, float tension, int fillMode) {
        // The fill mode and tension are handed to the path; the outline is still written as a
        // polyline through drawPath.
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        this.drawPath(pen, path);
    }

    @Override
    public void drawCurve(Pen pen, IntPoint[] points) {
        // Uses a default tension of 0.5.
        this.drawCurve(pen, points, 0.5F);
    }

    public void drawCurve(Pen pen, IntPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value 'points' cannot be null");
        } else {
            // Null is rejected here, before any path is built. A segment count of length - 1
            // starting at offset 0 draws through every point, so 4 points give 3 segments.
            this.drawCurve(pen, points, 0, points.length - 1, tension);
        }
    }

    public void drawCurve(Pen pen, IntPoint[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, numberOfSegments, tension);
        this.drawPath(pen, path);
    }

    @Override
    public void drawCurve(Pen pen, Vector2[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, numberOfSegments, tension);
        this.drawPath(pen, path);
    }

    @Override
    public void drawEllipse(Pen pen, Rect rect) {
        // The Rect's float fields go through the float overload and are truncated there.
        this.drawEllipse(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void drawEllipse(Pen pen, int x, int y, int width, int height) {
        this.writeEllipse(new PenRecord(pen), x, y, width, height);
    }

    public void drawEllipse(Pen pen, float x, float y, float width, float height) {
        // Truncation, not rounding: (1.9, 2.9) becomes (1, 2).
        this.drawEllipse(pen, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void drawImage(Image image, IntPoint point) {
        this.drawImage(image, point.getX(), point.getY());
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // The destination size defaults to the image's own width and height, so the image is
        // copied at 1:1.
        this.drawImage(image, x, y, image.getWidth(), image.getHeight());
    }

    public void drawImage(Image image, ResetHandler destRect, ResetHandler srcRect, int srcUnit) {
        // ResetHandler rectangles are turned into Rect values and handled by the Rect overload.
        this.drawImage(image, Rect.fromRectangle(destRect), Rect.fromRectangle(srcRect), srcUnit);
    }

    @Override
    public void drawImage(Image image, Rect destRect, Rect srcRect, int srcUnit) {
        Rect source = srcRect;
        // Conversion happens only when the units differ; the converted values are then rounded,
        // not truncated.
        if (srcUnit != this.getPageUnit()) {
            source = UnitConverter.convert(srcUnit, this.getPageUnit(), srcRect);
        }

        int srcX = Math.round(source.getX());
        int srcY = Math.round(source.getY());
        int srcWidth = Math.round(source.getWidth());
        int srcHeight = Math.round(source.getHeight());
        // Clamps the source to the image. For a 100x80 image and a source of (10, 20, 100, 70),
        // the width drops to 90 and the height to 60.
        if (srcX + srcWidth > image.getWidth()) {
            srcWidth = image.getWidth() - srcX;
        }

        if (srcY + srcHeight > image.getHeight()) {
            srcHeight = image.getHeight() - srcY;
        }

        // the source rectangle is measured from the bottom edge of the image
        int flippedY = image.getHeight() - (srcY + srcHeight);
        // Continuing the example, the flipped y is 80 - (20 + 60) = 0. The image source must
        // convert to a BufferedImage or the cast throws. Destination coordinates are truncated
        // rather than rounded.
        StretchDibRecord record = new StretchDibRecord(new DibBitmap((BufferedImage) image.getImageSource().toAwtImage(), true, null), new Rectangle(srcX, flippedY, srcWidth, srcHeight), new Rectangle((int) destRect.getX(), (int) destRect.getY(), (int) destRect.getWidth(), (int) destRect.getHeight()));
        this.recorder.addRecord(record);
    }

    @Override
    public void drawImage(Image image, Vector2[] destPoints, Rect srcRect, int srcUnit) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(Image image, Vector2[] destPoints, Rect srcRect, int srcUnit, ImageAttributes attributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(Image image, int x, int y, int width, int height) {
        // The source is the whole image in the current page unit, so the Rect overload skips unit
        // conversion on this path.
        this.drawImage(image, new ResetHandler(x, y, width, height), new ResetHandler(0, 0, image.getWidth(), image.getHeight()), this.getPageUnit());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        Point[] points = new Point[]{new Point(x1, y1), new Point(x2, y2)};
        this.writeLines(new PenRecord(pen), points);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        this.drawLine(pen, (int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public void drawLines(Pen pen, Vector2[] points) {
        // toPoints truncates each vector, and fewer than two points make writeLines throw before
        // any record is written.
        this.writeLines(new PenRecord(pen), this.toPoints(points));
    }

    @Override
    public void drawPath(Pen pen, GraphicsPath path) {
        // The pen becomes a PenRecord that writePath adds and selects only if flattening succeeds.
        this.writePath(new PenRecord(pen), path);
    }

    @Override
    public void drawPie(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        this.drawPie(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void drawPie(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.writePie(new PenRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void drawRectangle(Pen pen, float x, float y, float width, float height) {
        this.drawRectangle(pen, (int) x, (int) y, (int) width, (int) height);
    }

    public void drawRectangle(Pen pen, int x, int y, int width, int height) {
        // A single rectangle still goes through the array-based writer, so it gets its own pen
        // select and delete.
        this.writeRectangles(new PenRecord(pen), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void drawRectangles(Pen pen, Rect[] rects) {
        // All rectangles share one pen selection inside writeRectangles.
        this.writeRectangles(new PenRecord(pen), this.toRectangles(rects));
    }

    @Override
    public void drawString(String text, Font font, Brush brush, Rect layoutRect) {
        this.drawString(text, font, brush, layoutRect, null);
    }

    @Override
    public void drawString(String text, Font font, Brush brush, Vector2 point) {
        this.drawString(text, font, brush, point, null);
    }

    public void drawString(String text, Font font, Brush brush, Vector2 point, StringFormat format) {
        // Records the same sequence as the Rect overload below, except that TextOutData gets a
        // point with truncated coordinates instead of a layout rectangle.
        LogFont logFont = new LogFont(font.getNativeFont());
        FontObject fontObject = new FontObject(logFont);
        this.recorder.addRecord(fontObject);
        this.selectObject();
        // The brush colour goes into a BackColorRecord; brushes other than SetFontSizeHandler and
        // ColoredBrush yield ArgbColor.getEmpty().
        this.recorder.addRecord(new BackColorRecord(ArgbColor.toColor(this.getBrushColor(brush))));
        if (format != null) {
            // Alignment is recorded only when a format is given, so a null format leaves whatever
            // alignment an earlier call recorded.
            this.recorder.addRecord(new SetTextAlignRecord(format));
        }

        // The text is tagged with the charset of the default TextEncoding, not one derived from
        // the font.
        this.recorder.addRecord(new TextOutRecord(new TextOutData(text, TextEncoding.toCharset(TextEncoding.getDefault()), new Point((int) point.getX(), (int) point.getY()))));
        this.deleteObject();
    }

    @Override
    public void drawString(String text, Font font, Brush brush, Rect layoutRect, StringFormat format) {
        LogFont logFont = new LogFont(font.getNativeFont());
        FontObject fontObject = new FontObject(logFont);
        this.recorder.addRecord(fontObject);
        this.selectObject();
        this.recorder.addRecord(new BackColorRecord(ArgbColor.toColor(this.getBrushColor(brush))));
        if (format != null) {
            this.recorder.addRecord(new SetTextAlignRecord(format));
        }

        // Layout rectangle coordinates are truncated to int before being stored in TextOutData.
        this.recorder.addRecord(new TextOutRecord(new TextOutData(text, TextEncoding.toCharset(TextEncoding.getDefault()), new Rectangle((int) layoutRect.getX(), (int) layoutRect.getY(), (int) layoutRect.getWidth(), (int) layoutRect.getHeight()))));
        // The font is released after the text record, so it is selected while the text is written.
        // The back colour set above is not restored.
        this.deleteObject();
    }

    @Override
    public void endContainer(GraphicsContainer container) {
    }

    @Override
    public GraphicsContainer beginContainer() {
        // Containers, save and restore record nothing; the begin and save methods return null.
        return null;
    }

    @Override
    public GraphicsContainer beginContainer(Rect destRect, Rect srcRect, int unit) {
        return null;
    }

    @Override
    public GraphicsState save() {
        return null;
    }

    @Override
    public void restore(GraphicsState state) {
    }

    @Override
    public void fillClosedCurve(Brush brush, Vector2[] points, int fillMode, float tension) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        // The closed curve is filled through fillPath, so it is flattened like any other path.
        this.fillPath(brush, path);
    }

    @Override
    public void fillEllipse(Brush brush, Rect rect) {
        this.fillEllipse(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void fillEllipse(Brush brush, float x, float y, float width, float height) {
        this.fillEllipse(brush, (int) x, (int) y, (int) width, (int) height);
    }

    public void fillEllipse(Brush brush, int x, int y, int width, int height) {
        // BrushObject.fromBrush supplies both the brush record and the pen that writeFilledEllipse
        // uses for the outline.
        this.writeFilledEllipse(BrushObject.fromBrush(brush), x, y, width, height);
    }

    @Override
    public void fillPath(Brush brush, GraphicsPath path) {
        this.writeFilledPath(BrushObject.fromBrush(brush), path);
    }

    @Override
    public void fillPie(Brush brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        this.writeFilledPie(BrushObject.fromBrush(brush), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillPolygon(Brush brush, Vector2[] points) {
        // Points are truncated via toPoints; the polygon is written with the brush's pen while the
        // brush is selected.
        this.writeFilledPolygon(BrushObject.fromBrush(brush), this.toPoints(points));
    }

    @Override
    public void fillRectangle(Brush brush, ResetHandler rect) {
        this.fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Brush brush, int x, int y, int width, int height) {
        this.writeFilledRectangles(BrushObject.fromBrush(brush), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void fillRectangle(Brush brush, float x, float y, float width, float height) {
        this.fillRectangle(brush, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void fillRectangles(Brush brush, Rect[] rects) {
        this.writeFilledRectangles(BrushObject.fromBrush(brush), this.toRectangles(rects));
    }

    @Override
    public void fillRegion(Brush brush, Region region) {
    }

    @Override
    public void multiplyTransform(Matrix matrix) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void multiplyTransform(Matrix matrix, int order) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void resetClip() {
        // Replaces the list with a fresh one covering the full recorder area, then records it
        // exactly as setClip does.
        this.clipRectangles = new List<ResetHandler>();
        this.clipRectangles.add(new ResetHandler(0, 0, this.recorder.getWidth(), this.recorder.getHeight()));
        this.recorder.addRecord(new RegionObject(new LogRegion(this.toRectangles(this.clipRectangles.toArray(new ResetHandler[0])))));
        // The index is read before selectObject raises objectCount, so it equals the index the
        // region is selected under. The region is never deleted, so objectCount stays one higher
        // after each call.
        this.clipRegionIndex = this.objectCount;
        this.selectObject();
        this.recorder.addRecord(new DibPatternRecord(this.clipRegionIndex));
    }

    @Override
    public void resetTransform() {
        // Emits a window origin that cancels the accumulated translation, truncated to int, then
        // applies the same shift to the tracked transform. preConcatenate moves only the
        // translation, so (10, 5) becomes (0, 0), while 10.7 leaves 0.7 behind.
        this.recorder.addRecord(new WindowOriginRecord((int) (-this.transform.getTranslateX()), (int) (-this.transform.getTranslateY())));
        this.transform.preConcatenate(AffineTransform.getTranslateInstance((int) (-this.transform.getTranslateX()), (int) (-this.transform.getTranslateY())));
        // Undoes the scale by scaling with reciprocals: a tracked scale of 2 gives 0.5, which
        // brings the tracked scale back to 1.
        this.recorder.addRecord(new ScaleWindowExtRecord(1.0F / (float) this.transform.getScaleX(), 1.0F / (float) this.transform.getScaleY()));
        this.transform.scale(1.0F / (float) this.transform.getScaleX(), 1.0F / (float) this.transform.getScaleY());
    }

    @Override
    public void rotateTransform(float angle, int order) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void scaleTransform(float scaleX, float scaleY, int order) {
        // Only order 1 is refused; any other value records the factors unchanged and multiplies
        // them into the tracked transform.
        if (order == 1) {
            throw new NotImplementedException();
        } else {
            this.recorder.addRecord(new ScaleWindowExtRecord(scaleX, scaleY));
            this.transform.scale(scaleX, scaleY);
        }
    }

    public void setClip(ResetHandler rect, int combineMode) {
        // Each case rebuilds clipRectangles. Afterwards the whole list is recorded as one region
        // and selected.
        switch (combineMode) {
            case 0:
                // Mode 0 replaces the clip with just this rectangle.
                this.clipRectangles.clear();
                this.clipRectangles.addItem(rect);
                break;
            case 1: {
                // Mode 1 intersects each existing rectangle with the new one in place and keeps
                // the results, empty ones included.
                List<ResetHandler> intersected = new List<ResetHandler>();
                for (ResetHandler clip : this.clipRectangles) {
                    clip.intersect(rect);
                    intersected.addItem(clip);
                }
                this.clipRectangles = intersected;
                break;
            }
            case 2:
                // Mode 2 appends the rectangle, and any overlap with existing rectangles stays.
                this.clipRectangles.addItem(rect);
                break;
            case 3: {
                // exclusive or: the current clip without the rectangle plus the rectangle without the current clip
                List<ResetHandler> outside = this.excludeRectangle(rect, this.clipRectangles);
                // Keeps the parts of rect that lie outside every current clip rectangle by cutting
                // each clip rectangle away from it in turn.
                List<ResetHandler> remaining = new List<ResetHandler>();
                remaining.addItem(rect);
                for (ResetHandler clip : this.clipRectangles) {
                    remaining = this.excludeRectangle(clip, remaining);
                }
                this.clipRectangles = outside;
                this.clipRectangles.addRange(remaining);
                break;
            }
            case 4:
                // Mode 4 removes the rectangle from each current clip rectangle.
                this.clipRectangles = this.excludeRectangle(rect, this.clipRectangles);
                break;
            case 5: {
                // Mode 5 keeps only the parts of the new rectangle that the current clip does not
                // cover; the old clip itself is discarded.
                List<ResetHandler> remaining = new List<ResetHandler>();
                remaining.addItem(rect);
                for (ResetHandler clip : this.clipRectangles) {
                    remaining = this.excludeRectangle(clip, remaining);
                }
                this.clipRectangles = remaining;
                break;
            }
            default:
                // Any other mode throws before the clip list changes or any record is written.
                throw new ArgumentOutOfRangeException("combineMode");
        }

        this.recorder.addRecord(new RegionObject(new LogRegion(this.toRectangles(this.clipRectangles.toArray(new ResetHandler[0])))));
        // As in resetClip, the index is taken before the select, and the region stays selected, so
        // each call raises objectCount by one.
        this.clipRegionIndex = this.objectCount;
        this.selectObject();
        this.recorder.addRecord(new DibPatternRecord(this.clipRegionIndex));
    }

    @Override
    public void setClip(Rect rect, int combineMode) {
        // The Rect's coordinates are truncated to int before combining.
        this.setClip(new ResetHandler((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()), combineMode);
    }

    @Override
    public void setClip(Region region, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void setClip(GraphicsPath path, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void translateTransform(float dx, float dy) {
        // Order 0 is used, so the translation is recorded.
        this.translateTransform(dx, dy, 0);
    }

    @Override
    public void translateTransform(float dx, float dy, int order) {
        if (order == 1) {
            throw new NotImplementedException();
        } else {
            // The record and the tracked transform both use the truncated offsets, so a dx of 2.9
            // moves by 2 in both and they stay in step.
            this.recorder.addRecord(new WindowOriginRecord((int) dx, (int) dy));
            this.transform.translate((int) dx, (int) dy);
        }
    }

    @Override
    public Region getClip() {
        Region region = new Region();
        // Builds a new Region on each call from the union of all clip rectangles.
        for (ResetHandler clip : this.clipRectangles) {
            region.union(clip);
        }
        return region;
    }

    @Override
    public int getCompositingMode() {
        return this.compositingMode;
    }

    @Override
    public void setCompositingMode(int value) {
        // Values outside 0 to 1 throw without recording anything. A valid value is stored, then
        // written as a PolyFillModeRecord holding 13 for mode 1 or 15 for mode 0.
        if (value >= 0 && value <= 1) {
            this.compositingMode = value;
            int flags = 0;
            int rop2;
            if (this.compositingMode == 1) {
                rop2 = 13;
            } else {
                rop2 = 15;
            }

            this.recorder.addRecord(new PolyFillModeRecord((short) rop2));
        } else {
            throw new ArgumentException("invalid compositing mode");
        }
    }

    @Override
    public int getCompositingQuality() {
        return 0;
    }

    @Override
    public void setCompositingQuality(int value) {
    }

    @Override
    public float getDpiX() {
        return this.recorder.getDpiX();
    }

    @Override
    public float getDpiY() {
        return this.recorder.getDpiY();
    }

    @Override
    public int getInterpolationMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setInterpolationMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public float getPageScale() {
        // Page scale is not tracked: the getter always returns 0 and the setter ignores its
        // argument.
        return 0.0F;
    }

    @Override
    public void setPageScale(float value) {
    }

    @Override
    public int getPageUnit() {
        return this.pageUnit;
    }

    @Override
    public void setPageUnit(int value) {
        // Only 0 is rejected; any other value is accepted and later drives drawImage's unit
        // conversion.
        if (value == 0) {
            throw new ArgumentException("Bad argument", "value");
        } else {
            this.pageUnit = value;
        }
    }

    @Override
    public int getPixelOffsetMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setPixelOffsetMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public IntPoint getRenderingOrigin() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setRenderingOrigin(IntPoint value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getSmoothingMode() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setSmoothingMode(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getTextContrast() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setTextContrast(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getTextRenderingHint() {
        return 0;
    }

    @Override
    public void setTextRenderingHint(int value) {
    }

    @Override
    public Matrix getTransform() {
        // Reflects only the translations and scales applied through this class.
        return Matrix.fromAffineTransform(this.transform);
    }

    @Override
    public void setTransform(Matrix value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public Graphics2D getNativeGraphics() {
        return null;
    }

    @Override
    public void drawImage(Image image, Matrix matrix) {
        throw new NotSupportedException();
    }

    @Override
    public Shape getClipShape() {
        throw new NotImplementedException();
    }

    private void writeArc(PenRecord pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        // The pen is added and selected, the bounds and the two points from getArcEndPoints go
        // into a ChordRecord, and then the pen is released.
        this.recorder.addRecord(pen);
        this.selectObject();
        Rectangle bounds = new Rectangle(x, y, width, height);
        Point[] endPoints = this.getArcEndPoints(x, y, width, height, startAngle, sweepAngle);
        this.recorder.addRecord(new ChordRecord(bounds, endPoints[0], endPoints[1]));
        this.deleteObject();
    }

    private void writeEllipse(PenRecord pen, int x, int y, int width, int height) {
        // Shared by drawEllipse and writeFilledEllipse; in the filled case the pen comes from the
        // brush, and the brush stays selected around it.
        this.recorder.addRecord(pen);
        this.selectObject();
        this.recorder.addRecord(new EllipseRecord(new Rectangle(x, y, width, height)));
        this.deleteObject();
    }

    private void writeFilledEllipse(BrushObject brush, int x, int y, int width, int height) {
        // Every filled writer follows this order: the brush is added and selected, the background
        // is set if the brush has a colour, the outline is drawn with the brush's pen, the
        // background is reset, and the brush is released. A default brush is then recorded and
        // selected without a delete, so objectCount ends one higher; because resetBackground has
        // just set backgroundColor to white, that brush is white.
        this.recorder.addRecord(brush);
        this.selectObject();
        this.setBackgroundColor(brush.getColor());
        this.writeEllipse(brush.getPen(), x, y, width, height);
        this.resetBackground();
        this.deleteObject();
        this.selectDefaultBrush();
    }

    private void writePath(PenRecord pen, GraphicsPath path) {
        // Flattening works on a deep copy, so the caller's path keeps its curves.
        GraphicsPath flattened = (GraphicsPath) path.deepClone();
        // Flattens with no matrix and a tolerance of 25.0. If flatten returns false, nothing at
        // all is recorded, not even the pen.
        if (flattened.getPathData().flatten(null, 25.0F)) {
            this.recorder.addRecord(pen);
            this.selectObject();
            Vector2[] pathPoints = flattened.getPoints();
            Point[] points = new Point[pathPoints.length];

            for (int index = 0; index < pathPoints.length; ++index) {
                // All flattened points, across every figure, go into a single polyline, truncated
                // to int.
                points[index] = new Point((int) pathPoints[index].getX(), (int) pathPoints[index].getY());
            }

            this.recorder.addRecord(new PolylineRecord(points));
            this.deleteObject();
        }
    }

    private void writeFilledPath(BrushObject brush, GraphicsPath path) {
        ((GraphicsPath) path.deepClone()).closeFigure();
        // Same sequence as writeFilledEllipse; the path handed to writePath is the caller's path.
        this.recorder.addRecord(brush);
        this.selectObject();
        this.setBackgroundColor(brush.getColor());
        this.writePath(brush.getPen(), path);
        this.resetBackground();
        this.deleteObject();
        this.selectDefaultBrush();
    }

    private void writePie(PenRecord pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The bounds are truncated, but the end points are computed from the float values and
        // written with them as an ArcRecord.
        this.recorder.addRecord(pen);
        this.selectObject();
        Rectangle bounds = new Rectangle((int) x, (int) y, (int) width, (int) height);
        Point[] endPoints = this.getArcEndPoints(x, y, width, height, startAngle, sweepAngle);
        this.recorder.addRecord(new ArcRecord(bounds, endPoints[0], endPoints[1]));
        this.deleteObject();
    }

    private void writeFilledPie(BrushObject brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // Same sequence as writeFilledEllipse, with writePie drawing the outline.
        this.recorder.addRecord(brush);
        this.selectObject();
        this.setBackgroundColor(brush.getColor());
        this.writePie(brush.getPen(), x, y, width, height, startAngle, sweepAngle);
        this.resetBackground();
        this.deleteObject();
        this.selectDefaultBrush();
    }

    private void writePolygon(PenRecord pen, Point[] points) {
        // The points go into the PolygonRecord as given; no closing point is added.
        this.recorder.addRecord(pen);
        this.selectObject();
        this.recorder.addRecord(new PolygonRecord(points));
        this.deleteObject();
    }

    private void writeFilledPolygon(BrushObject brush, Point[] points) {
        // Same sequence as writeFilledEllipse, with writePolygon drawing the outline.
        this.recorder.addRecord(brush);
        this.selectObject();
        this.setBackgroundColor(brush.getColor());
        this.writePolygon(brush.getPen(), points);
        this.resetBackground();
        this.deleteObject();
        this.selectDefaultBrush();
    }

    private void writeLines(PenRecord pen, Point[] points) {
        // The check runs before any record, so a failing call leaves objectCount and the selection
        // untouched.
        if (points.length < 2) {
            throw new ArgumentException("Need more points");
        } else {
            this.recorder.addRecord(pen);
            this.selectObject();
            // The first point is written as a ViewportOriginRecord and each later point as a
            // LineToRecord, so three points give one origin record and two line records.
            this.recorder.addRecord(new ViewportOriginRecord(points[0].x, points[0].y));

            for (int index = 1; index < points.length; ++index) {
                this.recorder.addRecord(new LineToRecord(points[index].x, points[index].y));
            }

            this.deleteObject();
        }
    }

    private void writeRectangles(PenRecord pen, Rectangle[] rectangles) {
        // One pen selection covers every rectangle; an empty array still records the pen, the
        // select and the delete.
        this.recorder.addRecord(pen);
        this.selectObject();

        for (int index = 0; index < rectangles.length; ++index) {
            this.recorder.addRecord(new RectangleRecord(rectangles[index]));
        }

        this.deleteObject();
    }

    private void writeFilledRectangles(BrushObject brush, Rectangle[] rectangles) {
        // Same sequence as writeFilledEllipse, with writeRectangles drawing every outline under
        // one pen.
        this.recorder.addRecord(brush);
        this.selectObject();
        this.setBackgroundColor(brush.getColor());
        this.writeRectangles(brush.getPen(), rectangles);
        this.resetBackground();
        this.deleteObject();
        this.selectDefaultBrush();
    }

    private Rectangle[] toRectangles(ResetHandler[] rects) {
        Rectangle[] rectangles = new Rectangle[rects.length];

        for (int index = 0; index < rects.length; ++index) {
            rectangles[index] = ResetHandler.toRectangle(rects[index]);
        }

        return rectangles;
    }

    private Rectangle[] toRectangles(Rect[] rects) {
        Rectangle[] rectangles = new Rectangle[rects.length];

        for (int index = 0; index < rects.length; ++index) {
            // Each field is truncated, so (1.9, 2.9, 3.9, 4.9) becomes (1, 2, 3, 4).
            rectangles[index] = new Rectangle((int) rects[index].getX(), (int) rects[index].getY(), (int) rects[index].getWidth(), (int) rects[index].getHeight());
        }

        return rectangles;
    }

    // Start and end points of an arc on the ellipse inscribed in the given bounds, angles in degrees.
    private Point[] getArcEndPoints(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // Example: bounds (0, 0, 100, 50), start 0 and sweep 90 give the centre (50, 25) and a
        // radius of 25. The radius is always the smaller half-axis, so both points lie at that
        // distance from the centre.
        float centerX = x + width / 2.0F;
        double centerY = y + height / 2.0F;
        double radius = Math.min(width / 2.0F, height / 2.0F);
        float firstAngle;
        float secondAngle;
        // The first point always takes the larger angle. A positive sweep gives 90 then 0, and a
        // sweep of -90 gives 0 then -90.
        if (sweepAngle < 0.0F) {
            firstAngle = startAngle;
            secondAngle = startAngle + sweepAngle;
        } else {
            firstAngle = startAngle + sweepAngle;
            secondAngle = startAngle;
        }

        // Degrees are converted to radians and the results truncated. The example gives (50, 50)
        // and (75, 25), so angle 90 lies below the centre in y-down coordinates.
        Point first = new Point((int) (centerX + radius * Math.cos(firstAngle * 3.141592653589793 / 180.0)), (int) (centerY + radius * Math.sin(firstAngle * 3.141592653589793 / 180.0)));
        Point second = new Point((int) (centerX + radius * Math.cos(secondAngle * 3.141592653589793 / 180.0)), (int) (centerY + radius * Math.sin(secondAngle * 3.141592653589793 / 180.0)));
        return new Point[]{first, second};
    }

    private Point[] toPoints(Vector2[] vectors) {
        Point[] points = new Point[vectors.length];

        for (int index = 0; index < vectors.length; ++index) {
            // Each coordinate is truncated toward zero, as in the other converters.
            points[index] = new Point((int) vectors[index].getX(), (int) vectors[index].getY());
        }

        return points;
    }

    // Selects the object just written; objects are indexed in the order they were created.
    private void selectObject() {
        // Uses the current count as the index and then increases it, so the object just added is
        // the one selected. DeleteObjectRecord is the select record (function 0x012D).
        this.recorder.addRecord(new DeleteObjectRecord(this.objectCount++));
    }

    private void deleteObject() {
        // Pre-decrement: after a select that left the count at n + 1, this writes n, the same
        // index that select used.
        this.recorder.addRecord(new IntValueRecord(--this.objectCount));
    }

    private void setBackgroundColor(Color color) {
        // A null colour leaves both the record stream and backgroundColor unchanged.
        if (color != null) {
            this.recorder.addRecord(new TextAlignRecord((short) 2));
            this.recorder.addRecord(new ColorRecord(color));
            this.backgroundColor = color;
        }
    }

    private void resetBackground() {
        // Written unconditionally, even when setBackgroundColor recorded nothing for a null
        // colour.
        this.recorder.addRecord(new TextAlignRecord((short) 1));
        this.backgroundColor = Color.WHITE;
    }

    private void selectDefaultBrush() {
        // Uses backgroundColor and then selects the new brush without a matching delete.
        this.recorder.addRecord(new BrushObject(new LogBrush(this.backgroundColor)));
        this.selectObject();
    }

    private ArgbColor getBrushColor(Brush brush) {
        // Any other brush type, and null, yields the empty colour.
        ArgbColor color = ArgbColor.getEmpty();
        if (brush instanceof SetFontSizeHandler) {
            color = ((SetFontSizeHandler) brush).getColor();
        } else if (brush instanceof ColoredBrush) {
            color = ((ColoredBrush) brush).getColor();
        }

        return color;
    }

    // Replaces every rectangle that overlaps the excluded one by the parts of it lying outside.
    private List<ResetHandler> excludeRectangle(ResetHandler excluded, List<ResetHandler> rectangles) {
        // Example: a 10x10 rectangle at the origin, with an overlap spanning 3 to 7 on both axes,
        // yields eight pieces: four 3x3 corners and four 4x3 or 3x4 edges. Their area is 84, which
        // is 100 minus the 16 removed.
        List<ResetHandler> result = new List<ResetHandler>();
        for (ResetHandler rectangle : rectangles) {
            ResetHandler overlap = rectangle.copy();
            overlap.intersect(excluded);
            if (!overlap.isEmpty()) {
                // The eight candidates are the cells around the overlap in a 3x3 grid. A cell gets
                // zero width or height where the overlap touches that edge, and the filter below
                // drops it.
                ResetHandler[] parts = new ResetHandler[]{
                        new ResetHandler(rectangle.getLeft(), rectangle.getTop(), overlap.getLeft() - rectangle.getLeft(), overlap.getTop() - rectangle.getTop()),
                        new ResetHandler(overlap.getLeft(), rectangle.getTop(), overlap.getWidth(), overlap.getTop() - rectangle.getTop()),
                        new ResetHandler(overlap.getRight(), rectangle.getTop(), rectangle.getRight() - overlap.getRight(), overlap.getTop() - rectangle.getTop()),
                        new ResetHandler(rectangle.getLeft(), overlap.getTop(), overlap.getLeft() - rectangle.getLeft(), overlap.getHeight()),
                        new ResetHandler(overlap.getRight(), overlap.getTop(), rectangle.getRight() - overlap.getRight(), overlap.getHeight()),
                        new ResetHandler(rectangle.getLeft(), overlap.getBottom(), overlap.getLeft() - rectangle.getLeft(), rectangle.getBottom() - overlap.getBottom()),
                        new ResetHandler(overlap.getLeft(), overlap.getBottom(), overlap.getWidth(), rectangle.getBottom() - overlap.getBottom()),
                        new ResetHandler(overlap.getRight(), overlap.getBottom(), rectangle.getRight() - overlap.getRight(), rectangle.getBottom() - overlap.getBottom())};

                for (int index = 0; index < parts.length; ++index) {
                    if (parts[index].getWidth() > 0 && parts[index].getHeight() > 0) {
                        addIfNotContained(result, parts[index]);
                    }
                }
                continue;
            }
            // Rectangles that do not touch the excluded one are kept whole, unless a rectangle
            // already in the result contains them.
            addIfNotContained(result, rectangle);
        }

        return result;
    }

    private static void addIfNotContained(List<ResetHandler> rectangles, ResetHandler rectangle) {
        // Compares only with rectangles already in the list, so a smaller rectangle added first
        // stays even if a later one contains it.
        boolean contained = false;
        for (ResetHandler existing : rectangles) {
            if (existing.contains(rectangle)) {
                contained = true;
                break;
            }
        }

        if (!contained) {
            rectangles.addItem(rectangle);
        }
    }
}
