/*
 * Measures drawing without painting it. Each draw, fill, text, image or copyArea call becomes a
 * user-space shape, which goes through the current transform into device space, is cut to the
 * bounding box of the clip, and is unioned into one rectangle. That rectangle is shared with every
 * graphics that create() makes, and getBounds reads it. Transform, clip, paint, stroke, font and
 * hints are kept as plain state so callers see a normal Graphics2D. The clip is held in device
 * space, so later transform changes do not move it.
 */
package com.aspose.email.internal.measure;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that paints nothing and records the device-space bounds of everything drawn on
 * it, clipped to its clip. Graphics made from it by create() add to the same bounds.
 */
public class BoundsGraphics extends Graphics2D {
    /** The bounds shared by a graphics and the ones created from it. */
    private static final class Accumulator {
        /**
         * Stays null until the first shape that survives the clip; after that it only grows.
         */
        Rectangle2D bounds;
    }

    /**
     * Shared by reference with the copies that create() makes, so drawing on any of them widens
     * the same bounds.
     */
    private final Accumulator acc;
    /** A real graphics used only for font metrics and the device configuration. */
    private final Graphics2D scratch;
    /**
     * The user-to-device transform, identity at first; it is copied into each new copy, so a
     * copy's translate or scale does not reach its parent.
     */
    private AffineTransform transform = new AffineTransform();
    /** The clip in device space, or null. */
    private Shape clip;
    private Paint paint = Color.BLACK;
    private Color background = Color.WHITE;
    private Stroke stroke = new BasicStroke();
    private Composite composite = java.awt.AlphaComposite.SrcOver;
    private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    private final RenderingHints hints = new RenderingHints(null);
    private Color xorColor;

    /**
     * Starts with empty bounds; the scratch graphics comes from a 1x1 ARGB image and is never
     * drawn on.
     */
    public BoundsGraphics() {
        this.acc = new Accumulator();
        this.scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    }

    /**
     * Only the accumulator is shared. The transform is copied by value and the scratch graphics is
     * a separate copy. The clip reference can be shared because clip and setClip always replace it
     * and never change it in place.
     */
    private BoundsGraphics(BoundsGraphics other) {
        this.acc = other.acc;
        this.scratch = (Graphics2D) other.scratch.create();
        this.transform = new AffineTransform(other.transform);
        this.clip = other.clip;
        this.paint = other.paint;
        this.background = other.background;
        this.stroke = other.stroke;
        this.composite = other.composite;
        this.font = other.font;
        this.hints.putAll(other.hints);
    }

    /** The union of the device bounds of all drawing, or null when nothing was drawn. */
    public Rectangle2D getBounds() {
        // A clone is returned, so a caller that edits the result does not change the bounds still
        // being built.
        return acc.bounds == null ? null : (Rectangle2D) acc.bounds.clone();
    }

    /** Adds the user-space shape, taken through the transform and the clip. */
    private void add(Shape userShape) {
        // Example: with translate(100, 0), fillRect(10, 10, 20, 5) gives a device box from x 110
        // to 130. A clip box from x 0 to 120 cuts this to x 110 to 120, a width of 10.
        Shape device = transform.createTransformedShape(userShape);
        Rectangle2D b = device.getBounds2D();
        // Only the clip's bounding box is used, so a non-rectangular clip can leave the bounds
        // larger than the area really covered.
        if (clip != null)
            b = b.createIntersection(clip.getBounds2D());
        // an intersection outside the clip has a negative size; a line keeps a zero one
        if (b.getWidth() < 0 || b.getHeight() < 0)
            return;
        // The first box is copied into a new rectangle because later calls widen acc.bounds in
        // place with add.
        if (acc.bounds == null)
            acc.bounds = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        else
            acc.bounds.add(b);
    }

    // ---- Graphics2D drawing ----

    @Override
    public void draw(Shape s) {
        // Measures the outline the stroke would paint. With BasicStroke(4) and its default square
        // caps, a line from (0,0) to (10,0) adds x from -2 to 12 and y from -2 to 2.
        add(stroke.createStrokedShape(s));
    }

    @Override
    public void fill(Shape s) {
        add(s);
    }

    @Override
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        // A negative size means the image's size is not known yet; the call then returns false and
        // adds nothing.
        int w = img.getWidth(obs);
        int h = img.getHeight(obs);
        if (w < 0 || h < 0)
            return false;
        Shape r = new Rectangle2D.Float(0, 0, w, h);
        // The image rectangle is first placed by xform, and add then applies the graphics
        // transform on top of it.
        add(xform == null ? r : xform.createTransformedShape(r));
        return true;
    }

    @Override
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        // With an op, the op's output bounds for the image stand in for the image rectangle; in
        // both cases it is shifted by x and y.
        Rectangle2D r = op != null ? op.getBounds2D(img) : new Rectangle2D.Float(0, 0, img.getWidth(), img.getHeight());
        add(new Rectangle2D.Double(x + r.getX(), y + r.getY(), r.getWidth(), r.getHeight()));
    }

    @Override
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        Shape r = new Rectangle2D.Float(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform == null ? r : xform.createTransformedShape(r));
    }

    @Override
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        Shape r = new Rectangle2D.Float(img.getMinX(), img.getMinY(), img.getWidth(), img.getHeight());
        add(xform == null ? r : xform.createTransformedShape(r));
    }

    @Override
    public void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

    @Override
    public void drawString(String str, float x, float y) {
        if (str == null || str.isEmpty())
            return;
        // The glyph outline at baseline x, y covers the ink of the text. The render context comes
        // from the current hints, so antialiasing and fractional metrics can change the result.
        add(font.createGlyphVector(getFontRenderContext(), str).getOutline(x, y));
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        // Empty text returns early because TextLayout rejects text of length zero.
        if (iterator.getEndIndex() <= iterator.getBeginIndex())
            return;
        TextLayout layout = new TextLayout(iterator, getFontRenderContext());
        add(layout.getOutline(AffineTransform.getTranslateInstance(x, y)));
    }

    @Override
    public void drawGlyphVector(GlyphVector g, float x, float y) {
        add(g.getOutline(x, y));
    }

    @Override
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        // The shape is tested in device space against rect, with the clip ignored; with onStroke
        // the stroked outline is tested instead of the shape.
        Shape device = transform.createTransformedShape(onStroke ? stroke.createStrokedShape(s) : s);
        return device.intersects(rect);
    }

    @Override
    public GraphicsConfiguration getDeviceConfiguration() {
        return scratch.getDeviceConfiguration();
    }

    // ---- state ----

    @Override
    public void setComposite(Composite comp) {
        composite = comp;
    }

    @Override
    public Composite getComposite() {
        return composite;
    }

    @Override
    public void setPaint(Paint paint) {
        // A null paint is ignored; together with setColor's null check, getPaint never returns
        // null.
        if (paint != null)
            this.paint = paint;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void setStroke(Stroke s) {
        stroke = s;
    }

    @Override
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        hints.put(hintKey, hintValue);
    }

    @Override
    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return hints.get(hintKey);
    }

    @Override
    public void setRenderingHints(Map<?, ?> hints) {
        // Replaces every hint, unlike addRenderingHints, which merges.
        this.hints.clear();
        this.hints.putAll(hints);
    }

    @Override
    public void addRenderingHints(Map<?, ?> hints) {
        this.hints.putAll(hints);
    }

    @Override
    public RenderingHints getRenderingHints() {
        // Returns a clone, so edits by the caller leave this graphics' hints unchanged.
        return (RenderingHints) hints.clone();
    }

    @Override
    public void translate(int x, int y) {
        // Transform changes affect only later drawing; shapes already added keep their device
        // bounds.
        transform.translate(x, y);
    }

    @Override
    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
    }

    @Override
    public void rotate(double theta) {
        transform.rotate(theta);
    }

    @Override
    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }

    @Override
    public void scale(double sx, double sy) {
        transform.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
    }

    @Override
    public void transform(AffineTransform tx) {
        transform.concatenate(tx);
    }

    @Override
    public void setTransform(AffineTransform tx) {
        // Copied so that later changes to the caller's tx object do not change this graphics.
        transform = new AffineTransform(tx);
    }

    @Override
    public AffineTransform getTransform() {
        return new AffineTransform(transform);
    }

    @Override
    public void setBackground(Color color) {
        background = color;
    }

    @Override
    public Color getBackground() {
        return background;
    }

    @Override
    public FontRenderContext getFontRenderContext() {
        // Built fresh on each call with a null transform, so text outlines stay in user space and
        // add applies the transform once. Antialiasing counts as on only when the hint is exactly
        // VALUE_TEXT_ANTIALIAS_ON.
        return new FontRenderContext(null, RenderingHints.VALUE_TEXT_ANTIALIAS_ON.equals(hints.get(RenderingHints.KEY_TEXT_ANTIALIASING)),
                RenderingHints.VALUE_FRACTIONALMETRICS_ON.equals(hints.get(RenderingHints.KEY_FRACTIONALMETRICS)));
    }

    // ---- clip, kept in device space and returned in user space ----

    @Override
    public void clip(Shape s) {
        // A null shape removes the clip.
        if (s == null) {
            clip = null;
            return;
        }
        // The new shape is taken to device space and intersected with the old clip as an Area. Two
        // clipRect calls therefore keep only the overlap of both rectangles.
        Area device = new Area(transform.createTransformedShape(s));
        if (clip != null)
            device.intersect(new Area(clip));
        clip = device;
    }

    @Override
    public Shape getClip() {
        if (clip == null)
            return null;
        try {
            // The device clip is mapped back through the current transform. After a translate(10,
            // 0), a clip set at x 0 is reported at x -10.
            return transform.createInverse().createTransformedShape(clip);
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            // A transform that cannot be inverted, such as a scale of zero, makes the clip read as
            // null.
            return null;
        }
    }

    @Override
    public void setClip(Shape s) {
        // Replaces the clip instead of intersecting with it.
        clip = s == null ? null : transform.createTransformedShape(s);
    }

    @Override
    public Rectangle getClipBounds() {
        Shape c = getClip();
        return c == null ? null : c.getBounds();
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        // Intersects with the current clip; setClip(int, int, int, int) below replaces it instead.
        clip(new Rectangle(x, y, width, height));
    }

    @Override
    public void setClip(int x, int y, int width, int height) {
        setClip(new Rectangle(x, y, width, height));
    }

    // ---- Graphics ----

    @Override
    public Graphics create() {
        // The copy adds to the same bounds as this graphics; see the private constructor.
        return new BoundsGraphics(this);
    }

    @Override
    public Color getColor() {
        // Black stands in when the paint is not a plain Color, such as a gradient.
        return paint instanceof Color ? (Color) paint : Color.BLACK;
    }

    @Override
    public void setColor(Color c) {
        if (c != null)
            paint = c;
    }

    @Override
    public void setPaintMode() {
        // Besides leaving XOR mode, this also resets the composite to SrcOver.
        xorColor = null;
        composite = java.awt.AlphaComposite.SrcOver;
    }

    @Override
    public void setXORMode(Color c1) {
        // an XOR paint still covers the pixels it draws on, so only the mode is kept
        xorColor = c1;
    }

    /** The XOR alternation color, or null in paint mode. */
    public Color getXorColor() {
        return xorColor;
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void setFont(Font font) {
        // A null font is ignored, so text measuring always has a font.
        if (font != null)
            this.font = font;
    }

    @Override
    public FontMetrics getFontMetrics(Font f) {
        // Metrics come from the scratch graphics, so this graphics' transform and hints play no
        // part in them.
        return scratch.getFontMetrics(f);
    }

    @Override
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        // Only the destination area changes pixels, so it alone is added. copyArea(0, 0, 10, 10,
        // 5, 0) adds x from 5 to 15.
        add(new Rectangle(x + dx, y + dy, width, height));
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        draw(new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void clearRect(int x, int y, int width, int height) {
        // Clearing paints the background, so it counts as covered area, just like a fill.
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void drawOval(int x, int y, int width, int height) {
        draw(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void fillOval(int x, int y, int width, int height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        // An open arc is stroked here, and fillArc below fills a pie, matching how Graphics draws
        // arcs.
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        // A non-positive count draws nothing.
        if (nPoints <= 0)
            return;
        Path2D.Float p = new Path2D.Float();
        p.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; i++)
            p.lineTo(xPoints[i], yPoints[i]);
        draw(p);
    }

    @Override
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        // Polygon closes the outline, which the polyline above does not.
        draw(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        fill(new Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        // Delegates to the transform form, so an image whose size is not known yet still returns
        // false.
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        // The destination rectangle is added as given, whatever the image's size.
        add(new Rectangle(x, y, width, height));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, width, height, observer);
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        // The destination corners may come in either order, as in a flipped draw. With dx1 = 20
        // and dx2 = 10, the box starts at 10 with a width of 10. The source corners do not affect
        // the bounds.
        add(new Rectangle(Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1)));
        return true;
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer);
    }

    @Override
    public void dispose() {
        // Only the scratch graphics is released; the bounds stay readable through getBounds.
        scratch.dispose();
    }
}
