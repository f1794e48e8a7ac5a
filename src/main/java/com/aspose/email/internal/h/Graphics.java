/*
 * Keeps a world transform, a page transform, a clip and rendering modes, and replays drawing calls
 * onto a Graphics2D under them. Each drawing call builds an AWT shape in world coordinates and
 * hands it to paint, or to clear or the private drawImage. Those set the target's transform, clip
 * and paint only for that call and then put them back, so the target keeps its own state between
 * calls. save and beginContainer push snapshots onto one stack, which restore and endContainer pop
 * by id. The methods grouped under the metafile player's handler names forward to the ordinary
 * setters and drawing calls.
 */
package com.aspose.email.internal.h;

import com.aspose.email.internal.drawing.Attributes;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.Font;
import com.aspose.email.internal.drawing.Paint;
import com.aspose.email.internal.drawing.Pattern;
import com.aspose.email.internal.drawing.Pen;
import com.aspose.email.internal.drawing.Region;
import com.aspose.email.internal.drawing.ResetHandler;
import com.aspose.email.internal.drawing.SolidBrush;
import com.aspose.email.internal.drawing.StringFormat;
import com.aspose.email.internal.drawing.Style;
import com.aspose.email.internal.drawing.TextFormat;
import com.aspose.email.internal.drawing2d.GraphicsContainer;
import com.aspose.email.internal.drawing2d.GraphicsPath;
import com.aspose.email.internal.drawing2d.GraphicsState;
import com.aspose.email.internal.drawing2d.HatchBrush;
import com.aspose.email.internal.drawing2d.LinearGradientBrush;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.drawing2d.Path;
import com.aspose.email.internal.drawing2d.RenderState;
import com.aspose.email.internal.graphics.FloatRect;
import com.aspose.email.internal.imaging.ImageAttributes;
import com.aspose.email.internal.imaging.ImageSource;
import com.aspose.email.internal.imaging.IntPoint;
import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.Transform;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A drawing surface with a world transform, a page transform (unit and scale) and a clip, played
 * onto a java.awt.Graphics2D. The device transform is: the target's own transform, then the page
 * transform, then the world transform. The clip is kept in the target's own coordinates.
 */
public class Graphics {
    /** Page units: 0 world, 1 display, 2 pixel, 3 point, 4 inch, 5 document, 6 millimeter. */
    private static final float[] UNITS_PER_INCH = {0f, 96f, 96f, 72f, 1f, 300f, 25.4f};

    /**
     * This is null only for a graphics made with the no-argument constructor, and then every
     * drawing call returns without drawing.
     */
    private final Graphics2D g;
    private final Object source;
    /**
     * The target's transform as it was at construction. Every device transform and the stored clip
     * start from it, so later changes to the target's own transform are not picked up.
     */
    private final AffineTransform base;
    private Matrix transform = new Matrix();
    /**
     * Null means the page transform is derived from the page unit and scale. setIntValue and
     * setFloatValue clear it.
     */
    private Matrix pageTransform;
    /**
     * Unit 2 (pixel) at scale 1 gives an identity page transform.
     */
    private int pageUnit = 2;
    private float pageScale = 1f;
    /** The clip in the target's own coordinates, or null when nothing is clipped. */
    private Shape clip;
    private int compositingMode;
    private int compositingQuality;
    private int interpolationMode;
    private int pixelOffsetMode;
    private int smoothingMode;
    private int textContrast = 4;
    private int textRenderingHint;
    private IntPoint renderingOrigin = new IntPoint();
    private Brush fillBrush;
    private Attributes fillAttributes;
    /**
     * Only stored and returned; painting never reads it.
     */
    private Pattern clipPattern;
    private int clipPatternMode;
    /**
     * Ids start at 1 and only grow, so an id stays unique after its entry has been popped.
     */
    private int nextStateId = 1;
    /**
     * A single stack serves both saved states and containers, and popping to an id discards
     * everything pushed after it.
     */
    private final Deque<Saved> saved = new ArrayDeque<Saved>();

    /** A saved state: its id, and whether a container opened it. */
    private static final class Saved {
        final int id;
        final boolean container;
        final Matrix transform;
        final Matrix pageTransform;
        final int pageUnit;
        final float pageScale;
        final Shape clip;
        final int smoothingMode;
        final int compositingMode;

        /**
         * Only the transforms, page settings, clip, smoothing and compositing are captured, so the
         * other modes keep their current values across a restore.
         */
        Saved(int id, boolean container, Graphics gr) {
            this.id = id;
            this.container = container;
            // The matrices are copied because the transform calls change the live ones in place.
            // The clip is shared by reference, since this class replaces clip objects instead of
            // changing them.
            this.transform = gr.transform.copy();
            this.pageTransform = gr.pageTransform == null ? null : gr.pageTransform.copy();
            this.pageUnit = gr.pageUnit;
            this.pageScale = gr.pageScale;
            this.clip = gr.clip;
            this.smoothingMode = gr.smoothingMode;
            this.compositingMode = gr.compositingMode;
        }

        void restore(Graphics gr) {
            gr.transform = transform.copy();
            gr.pageTransform = pageTransform == null ? null : pageTransform.copy();
            gr.pageUnit = pageUnit;
            gr.pageScale = pageScale;
            gr.clip = clip;
            gr.smoothingMode = smoothingMode;
            gr.compositingMode = compositingMode;
        }
    }

    /** The world transforms of the graphics, read as a whole. */
    public final class Transforms {
        /** A copy of the current world transform. */
        public Matrix snapshot() {
            // Returns a copy, so changing the result does not touch the live transform.
            return transform.copy();
        }
    }

    protected Graphics() {
        this(null, null);
    }

    protected Graphics(Graphics2D g, Object source) {
        this.g = g;
        this.source = source;
        // Without a target, base is the identity.
        this.base = g != null ? g.getTransform() : new AffineTransform();
    }

    /** A graphics playing onto the given target. */
    public static Graphics of(Graphics2D target) {
        return new Graphics(target, target);
    }

    /** A graphics painting into the pixels of the image. */
    public static Graphics fromImage(Image image) {
        BufferedImage img = image.getBufferedImage();
        // The Graphics2D created here belongs to this object, and dispose releases it.
        return new Graphics(img.createGraphics(), image);
    }

    public static Graphics fromImage(Bitmap image) {
        return fromImage((Image) image);
    }

    /** The target the graphics was made on: a Graphics2D or an Image. */
    public Object getSource() {
        return source;
    }

    public Graphics2D getGraphics2D() {
        return g;
    }

    public Graphics2D getNativeGraphics() {
        return g;
    }

    public void dispose() {
        // Only a Graphics2D this class created from an image is disposed. A target passed to of()
        // is left to whoever passed it in.
        if (g != null && source instanceof Image)
            g.dispose();
    }

    // ---- transforms ----

    public Matrix getTransform() {
        return transform.copy();
    }

    public void setTransform(Matrix value) {
        // The matrix is copied, so later changes to the caller's matrix do not reach this
        // graphics.
        transform = value.copy();
    }

    public Transforms getTransforms() {
        return new Transforms();
    }

    /** Multiplies the matrix before the world transform (it acts first). */
    public void concatenate(Matrix matrix) {
        // Order 0 makes the matrix act on points before the current world transform.
        transform.multiply(matrix, 0);
    }

    public void multiplyTransform(Matrix matrix) {
        multiplyTransform(matrix, 0);
    }

    /** Order 0 prepends the matrix (it acts first), 1 appends it. */
    public void multiplyTransform(Matrix matrix, int order) {
        transform.multiply(matrix, order);
    }

    public void resetTransform() {
        transform.reset();
    }

    public void translateTransform(float dx, float dy) {
        translateTransform(dx, dy, 0);
    }

    public void translateTransform(float dx, float dy, int order) {
        transform.translate(dx, dy, order);
    }

    public void scaleTransform(float scaleX, float scaleY, int order) {
        transform.scale(scaleX, scaleY, order);
    }

    public void rotateTransform(float angle, int order) {
        transform.rotate(angle, order);
    }

    /** The page transform: an explicit one when set, else the one of the page unit and scale. */
    public Matrix getPageTransform() {
        if (pageTransform != null)
            return pageTransform.copy();
        float s = unitScale();
        return new Matrix(s, 0, 0, s, 0, 0);
    }

    public void setPageTransform(Matrix value) {
        pageTransform = value == null ? null : value.copy();
    }

    private float unitScale() {
        // Units 0 to 2, and any unknown unit, use the scale alone, as pixels.
        if (pageUnit <= 2 || pageUnit >= UNITS_PER_INCH.length)
            return pageScale;
        // Example: points (unit 3) at scale 1 give 96 / 72 ≈ 1.333, so 72 points span 96 pixels.
        // Millimeters (unit 6) give 96 / 25.4 ≈ 3.78.
        return pageScale * 96f / UNITS_PER_INCH[pageUnit];
    }

    public int getPageUnit() {
        return pageUnit;
    }

    public void setPageUnit(int value) {
        pageUnit = value;
    }

    public float getPageScale() {
        return pageScale;
    }

    public void setPageScale(float value) {
        pageScale = value;
    }

    /** The transform from world coordinates to the target's own coordinates. */
    protected AffineTransform worldToBase() {
        AffineTransform t = getPageTransform().getAffineTransform();
        // The page transform applies after the world transform: a world point is mapped by the
        // world matrix first and by the page matrix second.
        t.concatenate(transform.getAffineTransform());
        return t;
    }

    private AffineTransform deviceTransform() {
        AffineTransform t = new AffineTransform(base);
        // Base comes last in the chain, so the target's own transform is applied after the page
        // transform.
        t.concatenate(worldToBase());
        return t;
    }

    // ---- clip ----

    /** The clip in the target's coordinates; the whole plane when nothing is clipped. */
    public Shape getClip() {
        // When a clip is stored, callers get that object itself, not a copy.
        return getClipShape();
    }

    public Shape getClipShape() {
        if (clip != null)
            return clip;
        Shape targetClip = g != null ? g.getClip() : null;
        if (targetClip != null)
            return targetClip;
        // With no clip here or on the target, a square of side 8388608 centred on the origin
        // stands in for the whole plane, so the clip arithmetic always has an area to work on.
        return new Rectangle2D.Float(-4194304f, -4194304f, 8388608f, 8388608f);
    }

    public void resetClip() {
        // Null means unclipped. The next combine then starts from the target's clip or the
        // whole-plane square.
        clip = null;
    }

    /** Combine modes: 0 replace, 1 intersect, 2 union, 3 xor, 4 exclude, 5 complement. */
    protected void combineClip(Shape worldShape, int combineMode) {
        // The world shape is mapped into the target's coordinates at the time of the call, so
        // later transform changes do not move the clip.
        Area shape = new Area(worldToBase().createTransformedShape(worldShape));
        // Mode 0 always replaces. With no clip yet, an unknown mode also replaces, while modes 1
        // to 5 combine with getClipShape's fallback. Example: with no clip, mode 4 leaves the
        // large square minus the shape.
        if (combineMode == 0 || (clip == null && combineMode != 1 && combineMode != 2 && combineMode != 3
                && combineMode != 4 && combineMode != 5)) {
            clip = shape;
            return;
        }
        Area current = new Area(getClipShape());
        switch (combineMode) {
            case 2: current.add(shape); break;
            case 3: current.exclusiveOr(shape); break;
            case 4: current.subtract(shape); break;
            // Complement keeps the part of the new shape that lies outside the current clip.
            case 5: shape.subtract(current); current = shape; break;
            // Intersect handles mode 1, and also any unknown mode once a clip exists.
            default: current.intersect(shape); break;
        }
        clip = current;
    }

    public void setClip(Rect rect, int combineMode) {
        combineClip(toShape(rect), combineMode);
    }

    public void setClip(Region region, int combineMode) {
        combineClip(region, combineMode);
    }

    public void setClip(GraphicsPath path, int combineMode) {
        combineClip(Path.toShape(path), combineMode);
    }

    public void setClipRect(Rect rect, int combineMode) {
        setClip(rect, combineMode);
    }

    /** Clips by the path with the combine mode. */
    public void setFont(Path path, int combineMode) {
        combineClip(Path.toShape(path), combineMode);
    }

    /** A clip by a region object that reached the graphics as a hatch pattern; kept for readers. */
    public void setPattern(Pattern pattern, int combineMode) {
        // Only recorded for getClipPattern; the clip used for painting does not change.
        clipPattern = pattern;
        clipPatternMode = combineMode;
    }

    public Pattern getClipPattern() {
        return clipPattern;
    }

    public int getClipPatternMode() {
        return clipPatternMode;
    }

    // ---- states and containers ----

    public GraphicsState save() {
        int id = nextStateId++;
        saved.push(new Saved(id, false, this));
        // restore later finds the snapshot by this id, not by its position on the stack.
        return new GraphicsState(id);
    }

    public void restore(GraphicsState state) {
        popTo(state.getId());
    }

    public GraphicsContainer beginContainer() {
        int id = nextStateId++;
        saved.push(new Saved(id, true, this));
        return new GraphicsContainer(id);
    }

    /** A container whose world maps the source rectangle onto the destination one. */
    public GraphicsContainer beginContainer(Rect destRect, Rect srcRect, int unit) {
        // The state is pushed before the transform changes, so endContainer brings back the
        // transform from before this call.
        GraphicsContainer c = beginContainer();
        // A zero source size keeps a scale of 1 on that axis instead of dividing by zero.
        float sx = srcRect.getWidth() == 0 ? 1 : destRect.getWidth() / srcRect.getWidth();
        float sy = srcRect.getHeight() == 0 ? 1 : destRect.getHeight() / srcRect.getHeight();
        // Each step is prepended, so points pass through them in reverse order: the source origin
        // is subtracted, the result is scaled, the destination origin is added, and then the old
        // world applies. Example: source (10,10,20,20) onto destination (0,0,40,40) sends (30,30)
        // to (20,20) and then to (40,40).
        transform.translate(destRect.getX(), destRect.getY(), 0);
        transform.scale(sx, sy, 0);
        transform.translate(-srcRect.getX(), -srcRect.getY(), 0);
        return c;
    }

    public void endContainer(GraphicsContainer container) {
        popTo(container.getId());
    }

    /** Pops saved states down to the one of the id and restores it; an unknown id changes nothing. */
    private void popTo(int id) {
        // The id is looked up first, so an id that was already popped or never issued leaves the
        // stack alone instead of emptying it.
        boolean known = false;
        for (Saved s : saved)
            if (s.id == id) {
                known = true;
                break;
            }
        if (!known)
            return;
        // Entries above the id are dropped without being restored; only the matching entry is
        // restored.
        while (!saved.isEmpty()) {
            Saved s = saved.pop();
            if (s.id == id) {
                s.restore(this);
                return;
            }
        }
    }

    /** The number of states saved and not yet restored. */
    public int getState() {
        // Saved states and containers are counted together.
        return saved.size();
    }

    /** Drops saved states above the given depth, keeping the current drawing state. */
    public void setState(int depth) {
        // Entries are dropped without being restored, so the current transform and clip stay. A
        // negative depth counts as 0.
        while (saved.size() > Math.max(0, depth))
            saved.pop();
    }

    // ---- modes ----

    public int getCompositingMode() {
        return compositingMode;
    }

    public void setCompositingMode(int value) {
        compositingMode = value;
    }

    public int getCompositingQuality() {
        return compositingQuality;
    }

    public void setCompositingQuality(int value) {
        compositingQuality = value;
    }

    public int getInterpolationMode() {
        return interpolationMode;
    }

    public void setInterpolationMode(int value) {
        interpolationMode = value;
    }

    public int getPixelOffsetMode() {
        return pixelOffsetMode;
    }

    public void setPixelOffsetMode(int value) {
        pixelOffsetMode = value;
    }

    public int getSmoothingMode() {
        return smoothingMode;
    }

    public void setSmoothingMode(int value) {
        smoothingMode = value;
    }

    public int getTextContrast() {
        return textContrast;
    }

    public void setTextContrast(int value) {
        textContrast = value;
    }

    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
    }

    public IntPoint getRenderingOrigin() {
        return renderingOrigin.copy();
    }

    public void setRenderingOrigin(IntPoint value) {
        renderingOrigin = value.copy();
    }

    public float getDpiX() {
        return 96f;
    }

    public float getDpiY() {
        return 96f;
    }

    // The state records of the metafile player, by the names its handlers use.

    public void setPoint(Point origin) {
        setRenderingOrigin(new IntPoint(origin.getX(), origin.getY()));
    }

    /** Anti-alias mode record: bit 0 turns smoothing on, the other bits carry the mode. */
    public void setFontSize(int value) {
        // paint turns antialiasing on for odd values other than 3: 1 and 5 enable it, while 0, 2
        // and 3 do not.
        smoothingMode = value;
    }

    public void setFontSize(byte value) {
        // Masking reads the byte as unsigned, so 0x81 becomes 129 rather than -127.
        setFontSize(value & 0xff);
    }

    public void setByteValue(int textRenderingHint) {
        setTextRenderingHint(textRenderingHint);
    }

    public void setLeading(short textContrast) {
        setTextContrast(textContrast);
    }

    public void setIndex(int interpolationMode) {
        setInterpolationMode(interpolationMode);
    }

    public void setCount(int pixelOffsetMode) {
        setPixelOffsetMode(pixelOffsetMode);
    }

    public void setByte(int compositingMode) {
        setCompositingMode(compositingMode);
    }

    /** The record carries the quality plus one; the handler passes it back down. */
    public void decrementIndex(int compositingQuality) {
        setCompositingQuality(compositingQuality);
    }

    public void setIntValue(int unit) {
        setPageUnit(unit);
        // Clearing the explicit page transform lets the new unit take effect; a stored page
        // transform would otherwise hide it.
        pageTransform = null;
    }

    public void setFloatValue(float scale) {
        setPageScale(scale);
        // The scale works the same way: the explicit page transform is dropped so the new scale
        // shows.
        pageTransform = null;
    }

    /** Rotates the world by the angle; order 1 appends. */
    public void setFlag(float angle, int order) {
        rotateTransform(angle, order);
    }

    public void setFlagPair(float dx, float dy, int order) {
        translateTransform(dx, dy, order);
    }

    public void setFlagWithArg(float sx, float sy, int order) {
        scaleTransform(sx, sy, order);
    }

    public void setVisibility(Matrix matrix, int order) {
        multiplyTransform(matrix, order);
    }

    /** Multiplies the matrix into the world transform (it acts first). */
    public void setPosition(Matrix matrix) {
        // A null matrix is ignored.
        if (matrix != null)
            multiplyTransform(matrix, 0);
    }

    /** Clears the drawing area to the color. */
    public void setPosition(ArgbColor color) {
        clear(color);
    }

    /** Resets the clip. */
    public void reset() {
        resetClip();
    }

    /** The fill of a region record; later region fills read it back. */
    public void setPen(Brush brush, Attributes attributes) {
        // Only the two getters read these fields; painting here never does.
        fillBrush = brush;
        fillAttributes = attributes;
    }

    public Brush getFillBrush() {
        return fillBrush;
    }

    public Attributes getFillAttributes() {
        return fillAttributes;
    }

    // ---- painting core ----

    /** Draws or fills the world shape with the paint, under the transforms and the clip. */
    protected void paint(Shape worldShape, java.awt.Paint paint, java.awt.Stroke stroke) {
        // A null paint draws nothing, and toPaint returns null for a null brush.
        if (g == null || paint == null)
            return;
        // The target's state is saved here and put back in finally, so each call leaves the
        // Graphics2D as it was, even when drawing throws.
        AffineTransform oldT = g.getTransform();
        Shape oldClip = g.getClip();
        java.awt.Paint oldPaint = g.getPaint();
        java.awt.Stroke oldStroke = g.getStroke();
        Object oldAa = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        try {
            if (clip != null) {
                // The clip is stored in the target's own coordinates, so it is applied under base
                // before the device transform is set. Graphics2D.clip intersects it with any clip
                // the target already has.
                g.setTransform(base);
                g.clip(clip);
            }
            g.setTransform(deviceTransform());
            g.setPaint(paint);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, (smoothingMode & 1) != 0 && smoothingMode != 3
                    ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
            if (stroke != null) {
                g.setStroke(stroke);
                g.draw(worldShape);
            } else {
                g.fill(worldShape);
            }
        } finally {
            g.setTransform(oldT);
            g.setClip(oldClip);
            g.setPaint(oldPaint);
            g.setStroke(oldStroke);
            if (oldAa != null)
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAa);
        }
    }

    protected void fill(Brush brush, Shape shape) {
        paint(shape, toPaint(brush, shape), null);
    }

    protected void stroke(Pen pen, Shape shape) {
        // Only the pen's color becomes the paint; its width, dashes, caps and joins come through
        // toStroke.
        paint(shape, ArgbColor.toColor(pen.getColor()), toStroke(pen));
    }

    protected void stroke(Style style, Shape shape) {
        // The shape's bounding box sizes any gradient of the style's brush.
        paint(shape, toPaint(style.getBrush(), shape.getBounds2D()), toStroke(style));
    }

    /** A line of width 1 in the brush. */
    protected void stroke(Brush brush, Shape shape) {
        paint(shape, toPaint(brush, shape.getBounds2D()), new BasicStroke(1f));
    }

    /** The AWT paint of a brush; the shape sizes gradients that have no points of their own. */
    public static java.awt.Paint toPaint(Brush brush, Shape shape) {
        if (brush == null)
            return null;
        if (brush instanceof SolidBrush)
            return ArgbColor.toColor(((SolidBrush) brush).getColor());
        if (brush instanceof LinearGradientBrush) {
            LinearGradientBrush b = (LinearGradientBrush) brush;
            Vector2 p1 = b.getStartPoint();
            Vector2 p2 = b.getEndPoint();
            // Equal end points would give a gradient with no direction, so the start color is used
            // as a solid.
            if (p1.equals(p2))
                return ArgbColor.toColor(b.getStartColor());
            // The points are in world coordinates because the paint is set under the device
            // transform. This GradientPaint is acyclic, so the end colors continue past the two
            // points.
            return new GradientPaint(p1.getX(), p1.getY(), ArgbColor.toColor(b.getStartColor()),
                    p2.getX(), p2.getY(), ArgbColor.toColor(b.getEndColor()));
        }
        if (brush instanceof HatchBrush) {
            HatchBrush b = (HatchBrush) brush;
            // The tile is anchored at the world origin and repeats across the shape.
            return new TexturePaint(hatchTile(b.getHatchStyle(), b.getForegroundColor(), b.getBackgroundColor()),
                    new Rectangle2D.Float(0, 0, 8, 8));
        }
        if (brush instanceof RenderState)
            return pathGradient((RenderState) brush, shape);
        if (brush instanceof com.aspose.email.internal.drawing2d.ColoredBrush)
            return ArgbColor.toColor(((com.aspose.email.internal.drawing2d.ColoredBrush) brush).getColor());
        // Any other brush type paints black.
        return Color.BLACK;
    }

    /** An 8 by 8 tile of the hatch: lines of the foreground over the background. */
    private static BufferedImage hatchTile(int style, ArgbColor fore, ArgbColor back) {
        BufferedImage tile = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        int f = fore.toArgb();
        int b = back.toArgb();
        for (int y = 0; y < 8; y++)
            for (int x = 0; x < 8; x++) {
                boolean h = y == 0;
                boolean v = x == 0;
                boolean fd = x == y;
                boolean bd = x == 7 - y;
                boolean on;
                switch (style) {
                    case 0: on = h; break;
                    case 1: on = v; break;
                    case 2: on = fd; break;
                    case 3: on = bd; break;
                    case 4: on = h || v; break;
                    // Style 0 draws a horizontal line, 1 a vertical line, 2 and 3 the two
                    // diagonals, and 4 a square grid; every other style gets both diagonals.
                    // Example: style 2 sets (0,0), (1,1) … (7,7) to the foreground.
                    default: on = fd || bd; break;
                }
                tile.setRGB(x, y, on ? f : b);
            }
        return tile;
    }

    /** A radial grade from the center color to the first surround color over the path's extent. */
    private static java.awt.Paint pathGradient(RenderState state, Shape shape) {
        // When the brush carries a path, that path's bounds are used instead of the drawn shape's.
        Rectangle2D bounds = state.getPath() != null ? state.getPath().getBounds2D() : shape.getBounds2D();
        Vector2 c = state.getCenterPoint();
        float cx = c != null ? c.getX() : (float) bounds.getCenterX();
        float cy = c != null ? c.getY() : (float) bounds.getCenterY();
        ArgbColor[] surround = state.getSurroundColors();
        Color center = ArgbColor.toColor(state.getCenterColor());
        // The edge color is the last entry of the surround colors. With none, the center color is
        // used and the result is solid.
        Color edge = surround != null && surround.length > 0 ? ArgbColor.toColor(surround[surround.length - 1]) : center;
        double r = 0;
        double[][] corners = {{bounds.getMinX(), bounds.getMinY()}, {bounds.getMaxX(), bounds.getMinY()},
                {bounds.getMinX(), bounds.getMaxY()}, {bounds.getMaxX(), bounds.getMaxY()}};
        for (double[] p : corners)
            r = Math.max(r, Point2D.distance(cx, cy, p[0], p[1]));
        // RadialGradientPaint needs a positive radius, and two equal colors need no gradient.
        if (r <= 0 || center.equals(edge))
            return center;
        return new RadialGradientPaint(cx, cy, (float) r, new float[] {0f, 1f}, new Color[] {center, edge});
    }

    /** Caps: 0 flat, 1 square, 2 round; joins: 0 miter, 1 bevel, 2 round; dash styles 1 to 4. */
    public static java.awt.Stroke toStroke(Pen pen) {
        // Widths below 1, including 0, are drawn 1 wide.
        float w = Math.max(pen.getWidth(), 1f);
        float[] dash = null;
        switch (pen.getDashStyle()) {
            // Dash lengths scale with the width: width 2 with style 1 gives dashes of 6 and gaps
            // of 2.
            case 1: dash = new float[] {3 * w, w}; break;
            case 2: dash = new float[] {w, w}; break;
            case 3: dash = new float[] {3 * w, w, w, w}; break;
            case 4: dash = new float[] {3 * w, w, w, w, w, w}; break;
            default: break;
        }
        // Miter limit 10, with dashes starting at phase 0.
        return new BasicStroke(w, awtCap(pen.getLineCap()), awtJoin(pen.getLineJoin()), 10f, dash, 0f);
    }

    public static java.awt.Stroke toStroke(Style style) {
        // The width and every dash entry are kept at least 0.01, since BasicStroke rejects a
        // negative width, negative dash lengths and dashes that are all zero.
        float w = Math.max(style.getWidth(), 0.01f);
        float[] pattern = style.getDashPattern();
        float[] dash = null;
        if (pattern != null && pattern.length > 0) {
            dash = new float[pattern.length];
            for (int i = 0; i < pattern.length; i++)
                dash[i] = Math.max(pattern[i] * w, 0.01f);
        }
        // The start cap serves both ends. BasicStroke rejects a miter limit below 1 for mitered
        // joins, hence the floor of 1.
        return new BasicStroke(w, awtCap(style.getStartCap()), awtJoin(style.getLineJoin()),
                Math.max(1f, style.getMiterLimit()), dash, 0f);
    }

    private static int awtCap(int cap) {
        // Unknown cap codes fall back to butt, and unknown join codes to miter.
        return cap == 1 ? BasicStroke.CAP_SQUARE : cap == 2 ? BasicStroke.CAP_ROUND : BasicStroke.CAP_BUTT;
    }

    private static int awtJoin(int join) {
        return join == 1 ? BasicStroke.JOIN_BEVEL : join == 2 ? BasicStroke.JOIN_ROUND : BasicStroke.JOIN_MITER;
    }

    protected static Rectangle2D toShape(Rect r) {
        return new Rectangle2D.Float(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    private static Path2D polyline(Vector2[] points, boolean closed) {
        Path2D.Float p = new Path2D.Float();
        // An empty array gives an empty path.
        for (int i = 0; i < points.length; i++) {
            if (i == 0)
                p.moveTo(points[i].getX(), points[i].getY());
            else
                p.lineTo(points[i].getX(), points[i].getY());
        }
        // With no points nothing is closed, and the path stays empty.
        if (closed && points.length > 0)
            p.closePath();
        return p;
    }

    /** Cubic Bezier segments: a start point, then three points a segment. */
    private static Path2D beziers(Vector2[] points) {
        Path2D.Float p = new Path2D.Float();
        if (points.length == 0)
            return p;
        p.moveTo(points[0].getX(), points[0].getY());
        // Points that do not complete a group of three are left out: with 5 points, points 1 to 3
        // form one segment and point 4 is unused.
        for (int i = 1; i + 2 < points.length; i += 3)
            p.curveTo(points[i].getX(), points[i].getY(), points[i + 1].getX(), points[i + 1].getY(),
                    points[i + 2].getX(), points[i + 2].getY());
        return p;
    }

    private static Shape pie(float x, float y, float w, float h, float start, float sweep, int type) {
        // Angles run clockwise from the x axis on screen, so they are negated for Arc2D.
        return new Arc2D.Float(x, y, w, h, -start, -sweep, type);
    }

    // ---- the drawing calls ----

    public void clear(ArgbColor color) {
        if (g == null)
            return;
        AffineTransform oldT = g.getTransform();
        Shape oldClip = g.getClip();
        java.awt.Composite oldComposite = g.getComposite();
        java.awt.Paint oldPaint = g.getPaint();
        try {
            // Clearing works in the target's coordinates, so the world and page transforms do not
            // apply.
            g.setTransform(base);
            if (clip != null)
                g.clip(clip);
            // The Src composite writes the color together with its alpha, replacing pixels instead
            // of blending over them.
            g.setComposite(java.awt.AlphaComposite.Src);
            g.setPaint(ArgbColor.toColor(color));
            // The area is the combined clip. With no clip, an image target is cleared whole, while
            // a Graphics2D target is left untouched.
            Shape area = g.getClip();
            if (area == null && source instanceof Image)
                area = new Rectangle2D.Float(0, 0, ((Image) source).getWidth(), ((Image) source).getHeight());
            if (area != null)
                g.fill(area);
        } finally {
            g.setTransform(oldT);
            g.setClip(oldClip);
            g.setComposite(oldComposite);
            g.setPaint(oldPaint);
        }
    }

    public void drawArc(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        drawArc(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void drawArc(Pen pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        stroke(pen, pie(x, y, width, height, startAngle, sweepAngle, Arc2D.OPEN));
    }

    /** The outline of the pie in the rectangle, from the start angle through the sweep. */
    public void drawArc(Style style, Rect rect, float startAngle, float sweepAngle) {
        stroke(style, pie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle, Arc2D.PIE));
    }

    /** The arc in the rectangle, drawn one unit wide in the brush. */
    public void drawGlyphRun(Brush brush, Rect rect, float startAngle, float sweepAngle) {
        stroke(brush, pie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle, Arc2D.OPEN));
    }

    public void drawPie(Pen pen, Rect rect, float startAngle, float sweepAngle) {
        stroke(pen, pie(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle, Arc2D.PIE));
    }

    public void fillPie(Brush brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        fill(brush, pie(x, y, width, height, startAngle, sweepAngle, Arc2D.PIE));
    }

    /** Fills the pie of the ellipse in the rectangle from the start angle through the sweep. */
    public void drawTransformed(Brush brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        fillPie(brush, x, y, width, height, startAngle, sweepAngle);
    }

    public void drawClosedCurve(Pen pen, Vector2[] points) {
        GraphicsPath path = new GraphicsPath();
        // The curve is built as a path and then stroked like any other path.
        path.addClosedCurve(points);
        drawPath(pen, path);
    }

    public void drawClosedCurve(Pen pen, Vector2[] points, float tension, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        drawPath(pen, path);
    }

    public void drawCurve(Pen pen, IntPoint[] points) {
        Vector2[] v = new Vector2[points.length];
        for (int i = 0; i < points.length; i++)
            v[i] = new Vector2(points[i].getX(), points[i].getY());
        // Example: 4 points give 3 segments from offset 0 at tension 0.5.
        drawCurve(pen, v, 0, points.length - 1, 0.5f);
    }

    public void drawCurve(Pen pen, Vector2[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, numberOfSegments, tension);
        drawPath(pen, path);
    }

    /** Fills the closed cardinal curve through the points (fill mode 0 alternate, 1 winding). */
    public void drawCurve(Brush brush, Vector2[] points, int fillMode, int tension) {
        GraphicsPath path = new GraphicsPath(fillMode);
        // The int tension widens to float here.
        path.addClosedCurve(points, tension);
        fill(brush, Path.toShape(path));
    }

    public void fillClosedCurve(Brush brush, Vector2[] points, int fillMode, float tension) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        fill(brush, Path.toShape(path));
    }

    /** The closed cardinal curve through the points, one unit wide in the brush. */
    public void showTextOffset(Brush brush, Vector2[] points, float tension, int fillMode) {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.addClosedCurve(points, tension);
        stroke(brush, Path.toShape(path));
    }

    /** The open cardinal curve through the points from offset, segments long. */
    public void showTextPositioned(Brush brush, Vector2[] points, int offset, int numberOfSegments, float tension) {
        GraphicsPath path = new GraphicsPath();
        path.addCurve(points, offset, numberOfSegments, tension);
        stroke(brush, Path.toShape(path));
    }

    /** Cubic Bezier segments through the points, one unit wide in the brush. */
    public void showTextArray(Brush brush, Vector2[] points) {
        stroke(brush, beziers(points));
    }

    /** The outline of the ellipse in the rectangle, one unit wide in the brush. */
    public void showTextWithSpacing(Brush brush, Rect rect) {
        stroke(brush, new Ellipse2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public void drawEllipse(Pen pen, Rect rect) {
        stroke(pen, new Ellipse2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    public void fillEllipse(Brush brush, Rect rect) {
        fill(brush, new Ellipse2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()));
    }

    /** Fills the ellipse in the rectangle. */
    public void drawBox(Brush brush, Rect rect) {
        fillEllipse(brush, rect);
    }

    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        stroke(pen, new Line2D.Float(x1, y1, x2, y2));
    }

    public void drawLine(Pen pen, float x1, float y1, float x2, float y2) {
        stroke(pen, new Line2D.Float(x1, y1, x2, y2));
    }

    public void drawLines(Pen pen, Vector2[] points) {
        // The polyline stays open; the last point is not joined to the first.
        stroke(pen, polyline(points, false));
    }

    /** Lines through the points; the converter closes the figure by repeating the first point. */
    public void drawPolyline(Style style, Vector2[] points) {
        stroke(style, polyline(points, false));
    }

    public void drawPath(Pen pen, GraphicsPath path) {
        stroke(pen, Path.toShape(path));
    }

    /** Draws the path with the line style. */
    public void setFont(Style style, Path path) {
        stroke(style, Path.toShape(path));
    }

    /** The outlines of the rectangles. */
    public void drawPath(Style style, Rect[] rects) {
        // Each rectangle is stroked on its own, so where outlines overlap a translucent style is
        // painted twice.
        for (Rect r : rects)
            stroke(style, toShape(r));
    }

    public void drawRectangle(Pen pen, float x, float y, float width, float height) {
        stroke(pen, new Rectangle2D.Float(x, y, width, height));
    }

    public void drawRectangles(Pen pen, Rect[] rects) {
        for (Rect r : rects)
            stroke(pen, toShape(r));
    }

    public void fillPath(Brush brush, GraphicsPath path) {
        fill(brush, Path.toShape(path));
    }

    public void fillPath(RenderState brush, Path path) {
        fill(brush, Path.toShape(path));
    }

    /** Fills glyph outlines with the text paint. */
    public void fillPath(Paint paint, Path path) {
        // Only the paint's color is used, and a null paint draws nothing.
        if (paint != null)
            fill(new SolidBrush(paint.getColor()), Path.toShape(path));
    }

    public void fillShape(Brush brush, Path path) {
        fill(brush, Path.toShape(path));
    }

    public void fillPolygon(Brush brush, Vector2[] points) {
        // The polygon is closed, so the last point is joined back to the first.
        fill(brush, polyline(points, true));
    }

    public void drawPolygon(Brush brush, Vector2[] points) {
        fillPolygon(brush, points);
    }

    public void fillRectangle(Brush brush, ResetHandler rect) {
        fillRectangle(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void fillRectangle(Brush brush, int x, int y, int width, int height) {
        fill(brush, new Rectangle2D.Float(x, y, width, height));
    }

    public void fillRectangle(Brush brush, float x, float y, float width, float height) {
        fill(brush, new Rectangle2D.Float(x, y, width, height));
    }

    public void fillRectangle(LinearGradientBrush brush, FloatRect rect) {
        // A rectangle of negative width or height covers the same area from its other corner.
        float x = Math.min(rect.getX(), rect.getX() + rect.getWidth());
        float y = Math.min(rect.getY(), rect.getY() + rect.getHeight());
        // Example: x 10 with width -4 becomes x 6 with width 4.
        fill(brush, new Rectangle2D.Float(x, y, Math.abs(rect.getWidth()), Math.abs(rect.getHeight())));
    }

    public void fillRectangles(Brush brush, Rect[] rects) {
        // Each rectangle is a separate fill, so overlaps of a translucent brush are painted twice.
        for (Rect r : rects)
            fill(brush, toShape(r));
    }

    /** Fills the rectangles. */
    public void drawBezier(Brush brush, Rect[] rects) {
        fillRectangles(brush, rects);
    }

    public void fillRegion(Brush brush, Region region) {
        fill(brush, region);
    }

    // ---- images ----

    public void drawImage(Image image, IntPoint point) {
        drawImage(image, point.getX(), point.getY());
    }

    public void drawImage(Image image, int x, int y) {
        drawImage(image, x, y, image.getWidth(), image.getHeight());
    }

    public void drawImage(Image image, int x, int y, int width, int height) {
        // Source unit 2 (pixel), with the whole image as the source rectangle.
        drawImage(image, new Rect(x, y, width, height), new Rect(0, 0, image.getWidth(), image.getHeight()), 2);
    }

    public void drawImage(Image image, Rect destRect, Rect srcRect, int srcUnit) {
        // The three corners follow the order the parallelogram form expects: upper-left,
        // upper-right, lower-left.
        Vector2[] pts = {new Vector2(destRect.getLeft(), destRect.getTop()), new Vector2(destRect.getRight(), destRect.getTop()),
                new Vector2(destRect.getLeft(), destRect.getBottom())};
        drawImage(image, pts, srcRect, srcUnit);
    }

    public void drawImage(Image image, Vector2[] destPoints, Rect srcRect, int srcUnit) {
        drawImage(image, destPoints, srcRect, srcUnit, (ImageAttributes) null);
    }

    /**
     * Maps the source rectangle of the image onto the parallelogram of the destination points:
     * upper-left, upper-right, lower-left.
     */
    public void drawImage(Image image, Vector2[] destPoints, Rect srcRect, int srcUnit, ImageAttributes attributes) {
        // A zero source width or height would divide by zero in the mapping below, so nothing is
        // drawn.
        if (g == null || image == null || srcRect.getWidth() == 0 || srcRect.getHeight() == 0)
            return;
        BufferedImage img = image.getBufferedImage();
        Vector2 p0 = destPoints[0];
        Vector2 p1 = destPoints[1];
        // Without a third point, the lower-left corner sits straight below at one world unit per
        // source pixel.
        Vector2 p2 = destPoints.length > 2 ? destPoints[2] : new Vector2(p0.getX(), p0.getY() + srcRect.getHeight());
        // The first column carries one source pixel along the top edge and the second along the
        // left edge. Example: source (0,0,100,50) onto (10,10), (210,10), (10,60) scales x by 2
        // and y by 1, so source (100,50) lands on (210,60).
        AffineTransform map = new AffineTransform(
                (p1.getX() - p0.getX()) / srcRect.getWidth(), (p1.getY() - p0.getY()) / srcRect.getWidth(),
                (p2.getX() - p0.getX()) / srcRect.getHeight(), (p2.getY() - p0.getY()) / srcRect.getHeight(),
                p0.getX(), p0.getY());
        // Subtracting the source origin makes the corner of the source rectangle land on the first
        // destination point.
        map.translate(-srcRect.getX(), -srcRect.getY());
        Shape oldClip = clip;
        // Intersecting with the mapped source rectangle hides image pixels outside it. The old
        // clip comes back in finally, so the narrowing lasts only for this draw.
        combineClip(map.createTransformedShape(toShape(srcRect)), 1);
        try {
            drawImage(img, map);
        } finally {
            clip = oldClip;
        }
    }

    public void drawImage(Image image, Matrix matrix) {
        // The matrix maps image pixels to world coordinates.
        if (image != null)
            drawImage(image.getBufferedImage(), matrix.getAffineTransform());
    }

    private void drawImage(BufferedImage img, AffineTransform imageToWorld) {
        if (g == null || img == null)
            return;
        AffineTransform oldT = g.getTransform();
        Shape oldClip = g.getClip();
        Object oldInterp = g.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
        try {
            // The clip is applied as in paint: under base, before the device transform is set.
            if (clip != null) {
                g.setTransform(base);
                g.clip(clip);
            }
            g.setTransform(deviceTransform());
            // Modes 5 (nearest neighbor) and 0 (default) keep pixels sharp; the others smooth.
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interpolationMode == 5 || interpolationMode == 0
                    ? RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR : RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // Image pixels go through imageToWorld, then through the world, page and base
            // transforms.
            g.drawImage(img, imageToWorld, null);
        } finally {
            g.setTransform(oldT);
            g.setClip(oldClip);
            // Without a previous interpolation hint, the one set above stays on the target.
            if (oldInterp != null)
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, oldInterp);
        }
    }

    /**
     * An image record whose image object is only known as a pen: the destination frame is drawn
     * with it, so the place of the image shows.
     */
    public void drawLine(Pen pen, Rect destRect, Rect srcRect, int srcUnit) {
        if (pen != null)
            stroke(pen, toShape(destRect));
    }

    /** As drawLine(Pen, Rect, Rect, int), for a parallelogram mapped through the transform. */
    public void drawLine(Pen pen, Vector2[] destPoints, Rect srcRect, int srcUnit, Transform transform) {
        // Fewer than three points cannot define the frame, so nothing is drawn.
        if (pen == null || destPoints.length < 3)
            return;
        Path2D frame = parallelogram(destPoints);
        // The frame is mapped by the record's transform first, then by the world and page
        // transforms inside stroke.
        if (transform != null && transform.getMatrix() != null)
            frame.transform(transform.getMatrix().getAffineTransform());
        stroke(pen, frame);
    }

    public void drawImage(Pen pen, Vector2[] destPoints, Rect srcRect, int srcUnit) {
        if (pen != null && destPoints.length >= 3)
            stroke(pen, parallelogram(destPoints));
    }

    /** With an image source, the image is drawn into the parallelogram; else the frame is. */
    public void drawImage(Pen pen, Vector2[] destPoints, Rect srcRect, int srcUnit, ImageSource source) {
        if (source != null && source.getImage() != null)
            drawImage(source.getImage(), destPoints, srcRect, srcUnit);
        else
            drawImage(pen, destPoints, srcRect, srcUnit);
    }

    /** Upper-left, upper-right, lower-left: the fourth corner completes the parallelogram. */
    private static Path2D parallelogram(Vector2[] p) {
        Path2D.Float f = new Path2D.Float();
        f.moveTo(p[0].getX(), p[0].getY());
        f.lineTo(p[1].getX(), p[1].getY());
        // The fourth corner is p1 + p2 - p0: for (0,0), (4,0), (0,3) it is (4,3).
        f.lineTo(p[1].getX() + p[2].getX() - p[0].getX(), p[1].getY() + p[2].getY() - p[0].getY());
        f.lineTo(p[2].getX(), p[2].getY());
        f.closePath();
        return f;
    }

    // ---- text ----

    public void drawString(String text, Font font, Brush brush, Vector2 point) {
        // A box of size 0 means no box, so the point marks the top-left of the first line.
        drawText(text, font, brush, point.getX(), point.getY(), 0, 0, 0, 0, false);
    }

    public void drawString(String text, Font font, Brush brush, Rect layoutRect) {
        drawString(text, font, brush, layoutRect, null);
    }

    public void drawString(String text, Font font, Brush brush, Rect layoutRect, StringFormat format) {
        // Without a format, both alignments are near (0).
        int align = format != null ? format.getAlignment() : 0;
        int lineAlign = format != null ? format.getLineAlignment() : 0;
        drawText(text, font, brush, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(),
                align, lineAlign, false);
    }

    /** Text in the paint's color with the top of its line at the point. */
    public void drawString(String text, Font font, Paint paint, Vector2 point) {
        if (paint != null)
            drawString(text, font, new SolidBrush(paint.getColor()), point);
    }

    public void drawText(String text, Font font, Brush brush, Rect rect) {
        drawText(text, font, brush, rect, null);
    }

    /** Text in the rectangle; format flag 2 writes it vertically, top to bottom. */
    public void drawText(String text, Font font, Brush brush, Rect rect, TextFormat format) {
        // Text drawn through a TextFormat always takes near alignment.
        boolean vertical = format != null && (format.getFlags() & 2) != 0;
        drawText(text, font, brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), 0, 0, vertical);
    }

    /**
     * Lays the lines of the text out from the top-left of the box (width or height 0: no box) with
     * the alignments 0 near, 1 center, 2 far.
     */
    private void drawText(String text, Font font, Brush brush, float x, float y, float w, float h,
                          int align, int lineAlign, boolean vertical) {
        if (text == null || text.isEmpty() || font == null || g == null)
            return;
        java.awt.Font awt = font.getNativeFont();
        // Metrics come from the target's font render context, so measurement follows the target's
        // current hints.
        java.awt.font.FontRenderContext frc = g.getFontRenderContext();
        java.awt.font.LineMetrics lm = awt.getLineMetrics(text, frc);
        // The limit -1 keeps trailing empty lines, so "a\n" counts as two lines and the block is
        // two lines tall.
        String[] lines = text.split("\r\n|\n|\r", -1);
        float lineHeight = lm.getHeight();
        float blockHeight = lineHeight * lines.length;
        Area glyphs = new Area();
        float[] lineX = new float[lines.length];
        float[] lineY = new float[lines.length];
        for (int i = 0; i < lines.length; i++) {
            // An empty line draws nothing but still takes up its height, since later lines are
            // placed by their index.
            if (lines[i].isEmpty())
                continue;
            java.awt.font.GlyphVector gv = awt.createGlyphVector(frc, lines[i]);
            float lineWidth = (float) gv.getLogicalBounds().getWidth();
            // For vertical text the box's height is the line length and its width the block depth,
            // because the text is rotated afterwards.
            float boxW = vertical ? h : w;
            float boxH = vertical ? w : h;
            float lx = boxW > 0 ? align * (boxW - lineWidth) / 2f : -align * lineWidth / 2f;
            // The block is offset the same way, then each baseline sits one line height per index
            // below, plus the ascent.
            float ly = (boxH > 0 ? lineAlign * (boxH - blockHeight) / 2f : -lineAlign * blockHeight / 2f)
                    + i * lineHeight + lm.getAscent();
            // All line outlines are merged and filled in a single call, so a gradient or hatch
            // brush spans the whole block.
            glyphs.add(new Area(gv.getOutline(lx, ly)));
            lineX[i] = lx;
            // The top of each line is kept for underline and strike-out.
            lineY[i] = ly - lm.getAscent();
        }
        AffineTransform place = AffineTransform.getTranslateInstance(x, y);
        if (vertical) {
            place.translate(w, 0);
            // A quarter turn makes lines run downward with their tops along the box's right edge,
            // so later lines stack leftward.
            place.rotate(Math.PI / 2);
        }
        Shape outline = place.createTransformedShape(glyphs);
        fill(brush, outline);
        int style = font.getStyle();
        // Underline and strike-out are drawn only for horizontal text.
        if ((style & 12) != 0 && !vertical)
            for (int i = 0; i < lines.length; i++)
                if (!lines[i].isEmpty())
                    decorate(lines[i], awt, frc, lm, brush, x + lineX[i], y + lineY[i], style);
    }

    /** Underline (style bit 4) and strike-out (bit 8) of a horizontal single run. */
    private void decorate(String text, java.awt.Font awt, java.awt.font.FontRenderContext frc,
                          java.awt.font.LineMetrics lm, Brush brush, float x, float y, int style) {
        float width = (float) awt.getStringBounds(text, frc).getWidth();
        float baseline = y + lm.getAscent();
        // The thickness is kept at least 0.5 so a font reporting a thinner or zero line still
        // shows one.
        float t = Math.max(lm.getUnderlineThickness(), 0.5f);
        if ((style & 4) != 0)
            fill(brush, new Rectangle2D.Float(x, baseline + lm.getUnderlineOffset(), width, t));
        if ((style & 8) != 0)
            fill(brush, new Rectangle2D.Float(x, baseline + lm.getStrikethroughOffset(), width, Math.max(lm.getStrikethroughThickness(), 0.5f)));
    }

    /** Maps a point from world coordinates to the target's device coordinates. */
    public Vector2 toDevice(Vector2 point) {
        // The point goes through the world, page and base transforms.
        Point2D p = deviceTransform().transform(new Point2D.Float(point.getX(), point.getY()), null);
        return new Vector2((float) p.getX(), (float) p.getY());
    }

    /** Maps a point from device coordinates back to world coordinates. */
    public Vector2 toWorld(Vector2 point) {
        try {
            Point2D p = deviceTransform().inverseTransform(new Point2D.Float(point.getX(), point.getY()), null);
            return new Vector2((float) p.getX(), (float) p.getY());
        } catch (NoninvertibleTransformException e) {
            // A singular transform has no inverse, so the point comes back unchanged.
            return point.copy();
        }
    }
}
