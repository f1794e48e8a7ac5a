package com.aspose.email.internal.rendering;

import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.data.PatternRenderer;
import com.aspose.email.internal.gdi.ClipPathHolder;
import com.aspose.email.internal.gdi.GdiObject;
import com.aspose.email.internal.gdiobjects.FontObject;
import com.aspose.email.internal.geometry.BlockReader;
import com.aspose.email.internal.geometry.ClipData;
import com.aspose.email.internal.geometry.ClipRegion;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.h.Rect;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.text.TextBase;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A GDI device context played onto a Graphics2D: the object table, the selected pen, brush, font
 * and clip, the window to viewport mapping, the current position and path, and the saved states.
 * Metafile records drive it; coordinates they pass are logical units.
 */
public class RasterOp implements RendererBase {
    /** Raster operation that inverts the destination. */
    public static final int DSTINVERT = 0x00550009;
    /** Raster operation that leaves the destination unchanged. */
    public static final int NOP = 0x00AA0029;
    /** Raster operation that ANDs the pattern into the destination. */
    public static final int ROP_A000C9 = 0x00A000C9;

    /**
     * GDI raster operation codes that patBlt and drawBitmap compare against.
     */
    private static final int SRCCOPY = 0x00CC0020;
    private static final int PATCOPY = 0x00F00021;
    private static final int PATINVERT = 0x005A0049;
    private static final int BLACKNESS = 0x00000042;
    private static final int WHITENESS = 0x00FF0062;

    /** Device pixels per millimetre at 96 dpi, used until a header gives the real ratio. */
    private static final double DEFAULT_PIXELS_PER_MM = 96 / 25.4;

    protected final Graphics graphics;
    protected final Graphics2D canvas;
    /** Transform from the device into the target graphics, including the target's own transform. */
    protected AffineTransform baseTransform;
    protected AffineTransform emfTransform = new AffineTransform();
    protected AffineTransform emfPlusTransform = new AffineTransform();
    protected final ClipState clipState;

    private final GraphicsState initialState;
    private final AffineTransform initialTransform;
    private final Shape initialClip;
    private DeviceState state = new DeviceState();
    private final List<DeviceState> savedStates = new ArrayList<DeviceState>();
    /**
     * Free slots are null. The table starts at 16 slots and only grows.
     */
    private Object[] objects = new Object[16];

    private boolean initialized;
    private boolean suspended;
    private Dimension pageSize = new Dimension();
    private Dimension deviceSize = new Dimension();
    private Dimension millimeterSize = new Dimension();
    /**
     * Example: 96 / 25.4 is about 3.78 pixels per millimetre, until setScaleX or setScaleY
     * replaces it.
     */
    private double scaleX = DEFAULT_PIXELS_PER_MM;
    private double scaleY = DEFAULT_PIXELS_PER_MM;

    public RasterOp(Graphics graphics, Matrix transform) {
        this.graphics = graphics;
        this.canvas = graphics.getGraphics2D();
        // Captured before anything here changes the canvas, so release can return to it.
        this.initialState = new GraphicsState(canvas, canvas.getTransform());
        this.initialTransform = canvas.getTransform();
        // The initial transform and clip bound every later clip; applyClip goes back to them
        // before clipping again.
        this.initialClip = canvas.getClip();
        this.baseTransform = canvas.getTransform();
        // Concatenated onto the canvas transform, so the matrix maps points before the canvas
        // transform does. A null matrix adds nothing.
        if (transform != null)
            this.baseTransform.concatenate(transform.getAffineTransform());
        // A separate copy, so later changes to emfTransform leave baseTransform as it is.
        this.emfTransform = new AffineTransform(baseTransform);
        this.clipState = new ClipState();
        // Mode 1 with no window gives an identity page mapping, so drawing before any mapping
        // record uses the base transform.
        updateTransform();
    }

    // ---- target and device ----

    public Graphics getGraphics() {
        return graphics;
    }

    public Graphics2D getGraphics2D() {
        return canvas;
    }

    public DeviceState getState() {
        // The live state. Changes made through it reach the canvas transform only at the next call
        // that runs updateTransform.
        return state;
    }

    public DeviceState getArcState() {
        return state;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * The size setters copy the Dimension, so later changes to the caller's object do not show
     * here.
     */
    public void setPageSize(Dimension size) {
        pageSize = new Dimension(size);
    }

    public Rectangle getPageBounds() {
        // A new rectangle at 0,0 on each call; changing it leaves the page size as it is.
        return new Rectangle(pageSize);
    }

    public void setDeviceSize(Dimension size) {
        deviceSize = new Dimension(size);
    }

    public Rectangle getDeviceBounds() {
        return new Rectangle(deviceSize);
    }

    public void setMillimeterSize(Dimension size) {
        millimeterSize = new Dimension(size);
    }

    public Dimension getMillimeterSize() {
        return new Dimension(millimeterSize);
    }

    /** Device pixels per millimetre along x, used by the metric and English mapping modes. */
    public void setScaleX(double value) {
        scaleX = value;
        // Only modes 2 to 6 use the scale, but the transform is rebuilt in every mode.
        updateTransform();
    }

    public void setScaleY(double value) {
        scaleY = value;
        updateTransform();
    }

    /** Makes room in the object table for the number of objects the metafile header declares. */
    public void setObjectCount(int count) {
        // The table only grows here; a smaller count keeps the slots already there.
        if (count > objects.length)
            objects = Arrays.copyOf(objects, count);
    }

    /** Puts the target graphics back as it was before playback. */
    public void release() {
        initialState.restore(canvas);
    }

    /** True while nested records are played; they must not change the world transform. */
    public boolean isSuspended() {
        return suspended;
    }

    // ---- transforms ----

    /** Recomputes the canvas transform from the base, world and window-to-viewport transforms. */
    protected void updateTransform() {
        // A point goes through the world transform first, then the page mapping, then the EMF+ and
        // EMF transforms.
        AffineTransform t = new AffineTransform(emfTransform);
        t.concatenate(emfPlusTransform);
        t.concatenate(getPageTransform());
        if (state.worldTransform != null)
            t.concatenate(state.worldTransform);
        // Replaces the canvas transform outright, so anything set on the canvas directly is lost.
        canvas.setTransform(t);
    }

    /** The logical to device mapping of the current mapping mode. */
    public AffineTransform getPageTransform() {
        AffineTransform t = new AffineTransform();
        double unit;
        switch (state.mode) {
            case 2: // tenths of a millimetre, y up
                unit = 0.1;
                break;
            case 3: // hundredths of a millimetre
                unit = 0.01;
                break;
            case 4: // hundredths of an inch
                unit = 0.254;
                break;
            case 5: // thousandths of an inch
                unit = 0.0254;
                break;
            case 6: // twips
                // Example: a twip is 25.4 / 1440, about 0.0176 mm, so 1440 twips make one inch.
                unit = 25.4 / 1440;
                break;
            case 7:
            case 8:
                Rectangle window = state.viewBox;
                Rectangle viewport = state.bounds;
                // A zero window extent would divide by zero, so the mapping stays identity then.
                if (window == null || viewport == null || window.width == 0 || window.height == 0)
                    return t;
                // Example: window 0,0,100,100 and viewport 0,0,200,50 give sx=2 and sy=0.5; in
                // mode 7 both become 0.5.
                double sx = viewport.width / (double) window.width;
                double sy = viewport.height / (double) window.height;
                if (state.mode == 7) {
                    // isotropic: one scale for both axes, keeping the signs
                    double s = Math.min(Math.abs(sx), Math.abs(sy));
                    sx = Math.signum(sx) * s;
                    sy = Math.signum(sy) * s;
                }
                // The window origin is subtracted first, then scaled, then moved to the viewport
                // origin, so window.x lands on viewport.x.
                t.translate(viewport.x, viewport.y);
                t.scale(sx, sy);
                t.translate(-window.x, -window.y);
                return t;
            default: // one logical unit per pixel
                // Only the origins count here: the window origin maps to the viewport origin, and
                // the extents are ignored.
                if (state.viewBox != null && state.bounds != null) {
                    t.translate(state.bounds.x, state.bounds.y);
                    t.translate(-state.viewBox.x, -state.viewBox.y);
                }
                return t;
        }
        // For the fixed-unit modes only the window and viewport origins matter; their extents are
        // not used.
        Rectangle window = state.viewBox == null ? new Rectangle() : state.viewBox;
        Rectangle viewport = state.bounds == null ? new Rectangle() : state.bounds;
        t.translate(viewport.x, viewport.y);
        // y is negated because these modes count y upward. Example: mode 2 at 3.78 pixels per mm
        // gives 0.378 pixels per logical unit.
        t.scale(unit * scaleX, -unit * scaleY);
        t.translate(-window.x, -window.y);
        return t;
    }

    public void setWorldTransform(AffineTransform transform) {
        // Stored as a copy, so the caller can go on changing its own transform.
        state.worldTransform = transform == null ? null : new AffineTransform(transform);
        updateTransform();
    }

    /** Mode 1 resets to identity, 2 multiplies on the left, 3 on the right, 4 replaces. */
    public void modifyWorldTransform(AffineTransform transform, int mode) {
        // With no world transform yet, modes 2 and 3 start from identity.
        AffineTransform world = state.worldTransform == null ? new AffineTransform() : state.worldTransform;
        switch (mode) {
            case 1:
                world = new AffineTransform();
                break;
            case 2:
                // Changes the current world transform in place. Saved states hold their own copies
                // and are not affected.
                world.concatenate(transform);
                break;
            case 3:
                world.preConcatenate(transform);
                break;
            case 4:
                world = new AffineTransform(transform);
                break;
            default:
                // Unknown modes change nothing and leave the canvas transform alone.
                return;
        }
        state.worldTransform = world;
        updateTransform();
    }

    public void setMapMode(int mode) {
        state.mode = mode;
        updateTransform();
    }

    public void setWindowOrigin(Point origin) {
        window().setLocation(origin);
        updateTransform();
    }

    public void setWindowExtent(Dimension extent) {
        window().setSize(extent);
        updateTransform();
    }

    public void setViewportOrigin(Point origin) {
        viewport().setLocation(origin);
        updateTransform();
    }

    public void setViewportExtent(Dimension extent) {
        viewport().setSize(extent);
        updateTransform();
    }

    public void offsetWindowOrigin(int dx, int dy) {
        window().translate(dx, dy);
        updateTransform();
    }

    public void offsetViewportOrigin(int dx, int dy) {
        viewport().translate(dx, dy);
        updateTransform();
    }

    public void scaleWindowExtent(int xNum, int xDenom, int yNum, int yDenom) {
        Rectangle w = window();
        if (xDenom != 0 && yDenom != 0)
            w.setSize(w.width * xNum / xDenom, w.height * yNum / yDenom);
        updateTransform();
    }

    public void scaleViewportExtent(int xNum, int xDenom, int yNum, int yDenom) {
        Rectangle v = viewport();
        if (xDenom != 0 && yDenom != 0)
            v.setSize(v.width * xNum / xDenom, v.height * yNum / yDenom);
        updateTransform();
    }

    private Rectangle window() {
        // A missing window starts as 0,0 with size 1x1, so setting only the origin or only the
        // extent still gives a full rectangle. The viewport works the same way.
        if (state.viewBox == null)
            state.viewBox = new Rectangle(0, 0, 1, 1);
        return state.viewBox;
    }

    private Rectangle viewport() {
        if (state.bounds == null)
            state.bounds = new Rectangle(0, 0, 1, 1);
        return state.bounds;
    }

    /** Applies a composite to the following drawing; setState(-1) puts the previous one back. */
    public void apply(Composite composite) {
        // The state is pushed before the composite is set, so every call needs its own
        // setState(-1) to drop it again.
        saveState();
        state.composite = composite;
    }

    // ---- saved states ----

    /** Pushes a copy of the device state. */
    public void save() {
        saveState();
    }

    public void saveState() {
        // Window, viewport, world transform, position and paths are deep copies; pen, brush, font,
        // composite and clip are shared.
        savedStates.add(state.copy());
    }

    /** Pops the last saved device state. */
    public void restore() {
        restoreState(-1);
    }

    public void setState(int index) {
        restoreState(index);
    }

    public void restoreToState(int index) {
        restoreState(index);
    }

    /** A negative index counts back from the last saved state; a positive one is absolute (1 = first). */
    public void restoreState(int index) {
        // Example with three saved states: -1 restores the third, and 1 restores the first and
        // drops the other two. 0 and out-of-range indexes do nothing.
        int target = index < 0 ? savedStates.size() + index : index - 1;
        if (target < 0 || target >= savedStates.size())
            return;
        // The saved state itself becomes current and is removed from the list along with every
        // later one.
        state = savedStates.get(target);
        while (savedStates.size() > target)
            savedStates.remove(savedStates.size() - 1);
        // The clip and transform are applied again because the canvas still shows the state being
        // left.
        clipState.restoreClip(state.clip);
        updateTransform();
    }

    // ---- object table ----

    /** Stores the object in the first free slot of the table and returns the slot. */
    public int addObject(Object object) {
        for (int i = 0; i < objects.length; i++) {
            // Reuses the lowest free slot first.
            if (objects[i] == null) {
                objects[i] = object;
                return i;
            }
        }
        int index = objects.length;
        // Doubling always grows the table, since its length starts at 16 and never shrinks.
        objects = Arrays.copyOf(objects, objects.length * 2);
        objects[index] = object;
        return index;
    }

    /** Stores an object this device does not interpret (a palette), so its slot is taken. */
    public int addObject(byte[] data) {
        // Cloned, so the caller may reuse its buffer.
        return addObject((Object) data.clone());
    }

    public Object getObject(int index) {
        // Free slots and out-of-range indexes both read as null.
        return index >= 0 && index < objects.length ? objects[index] : null;
    }

    public void deleteObject(int index) {
        if (index >= 0 && index < objects.length)
            objects[index] = null;
    }

    /** Makes the object at the index the current pen, brush, font or clip region by its kind. */
    public void selectObject(int index) {
        // A null or unrecognised object changes nothing.
        select(getObject(index));
    }

    private void select(Object object) {
        // Checked in this order, so an object that is both a Shape and a Paint is taken as a clip
        // region.
        if (object instanceof PenObject)
            state.pen = (PenObject) object;
        else if (object instanceof GdiObject) {
            GdiObject pen = (GdiObject) object;
            // a pen painted with a pattern draws in black, as on a device without pattern pens
            state.pen = new PenObject(pen.getStroke(), pen.getPaint() instanceof Color ? (Color) pen.getPaint() : Color.BLACK);
        } else if (object instanceof ClipPathHolder) {
            // A holder without a paint leaves the brush as it is.
            if (((ClipPathHolder) object).getPaint() != null)
                state.brush = ((ClipPathHolder) object).getPaint();
        }
        else if (object instanceof FontObject)
            state.font = (FontObject) object;
        else if (object instanceof PatternRenderer)
            state.font = ((PatternRenderer) object).getFontObject();
        else if (object instanceof Shape)
            selectClipRegion(object);
        else if (object instanceof Paint)
            state.brush = (Paint) object;
    }

    /** The region stored at the index, or null when the slot holds something else. */
    public BlockReader findImage(int index) {
        Object object = getObject(index);
        return object instanceof BlockReader ? (BlockReader) object : null;
    }

    /** Selects the brush at the index for the frame and fill region operations that follow. */
    public void setMode(int brushIndex) {
        Object object = getObject(brushIndex);
        // A slot that holds no Paint leaves the frame brush unchanged. Once set, strokes and fills
        // use it until an earlier state is restored.
        if (object instanceof Paint)
            state.frameBrush = (Paint) object;
    }

    /** Ends a region operation by restoring the state saved before it. */
    public void setBrush(int index) {
        restoreState(index);
    }

    // ---- attributes ----

    public void setBackgroundColor(Color color) {
        state.backgroundColor = color;
    }

    public void setTextColor(Color color) {
        state.textColor = color;
    }

    /** 1 = transparent, 2 = opaque. */
    public void setBackgroundMode(int mode) {
        state.backgroundMode = mode;
    }

    public void setTextAlign(int align) {
        state.textAlign = align;
    }

    public void setTextCharExtra(int extra) {
        state.charExtra = extra;
    }

    /** 1 = alternate (even-odd), 2 = winding. */
    public void setPolyFillMode(int mode) {
        state.polyFillMode = mode;
    }

    public void setRop2(int rop2) {
        state.rop2 = rop2;
    }

    /** Text rendering quality: 3 and above smooth the glyphs, lower values do not. */
    public void setTextMode(int mode) {
        state.textMode = mode;
    }

    // ---- clipping ----

    /** Combines the clip with a rectangle in logical units: 1 and, 2 or, 3 xor, 4 diff, 5 copy. */
    public void combineClip(Rectangle rectangle, int mode) {
        // Mapped through the full current transform, so the clip is stored in device space.
        Shape device = canvas.getTransform().createTransformedShape(rectangle);
        clipState.combine(device, mode);
    }

    public void offsetClip(int dx, int dy) {
        // deltaTransform ignores translation, so only scale and rotation apply. Example: a pure
        // scale of 2 turns (5, 0) into (10, 0).
        Point2D d = canvas.getTransform().deltaTransform(new Point2D.Double(dx, dy), null);
        clipState.offset(d.getX(), d.getY());
    }

    /** Makes the region the clip; a null region removes the clip. */
    public void selectClipRegion(Object region) {
        if (region == null) {
            clipState.combine(null, 5);
            return;
        }
        // Region shapes are in device units, so only the base transform applies. A non-null object
        // that is not a Shape changes nothing.
        if (region instanceof Shape)
            clipState.combine(baseTransform.createTransformedShape((Shape) region), 5);
    }

    /** Combines the clip with region data given in device units, by the same modes as combineClip. */
    public void setPattern(com.aspose.email.internal.blocks.BlockReader region, int mode) {
        // A null region goes through the mode rules as an empty shape.
        Shape device = region == null ? null : baseTransform.createTransformedShape(region.toArea());
        clipState.combine(device, mode);
    }

    // ---- current position and path ----

    public void moveTo(int x, int y) {
        state.position = new Point2D.Float(x, y);
        // Inside a path bracket the move also starts a new figure.
        if (state.path != null)
            state.path.moveTo(x, y);
    }

    public void lineTo(int x, int y) {
        Point2D from = state.position;
        state.position = new Point2D.Float(x, y);
        if (state.path != null) {
            // A path with no point yet starts at the current position, so a lineTo right after
            // beginPath draws from there.
            if (state.path.getCurrentPoint() == null)
                state.path.moveTo(from.getX(), from.getY());
            state.path.lineTo(x, y);
        } else {
            // The position is already updated, but the line still runs from the old one.
            stroke(new Line2D.Double(from, state.position));
        }
    }

    /** Opens a path bracket: shapes drawn until the path is ended are collected instead of painted. */
    public void beginPath() {
        // The winding rule is taken now, and fillNow sets it again from the fill mode current at
        // fill time.
        state.path = new GeneralPath(windingRule());
        // Opening a bracket drops any path kept from an earlier one.
        state.closedPath = null;
    }

    /** Closes the current figure of the open path. */
    public void endPath() {
        if (state.path != null && state.path.getCurrentPoint() != null)
            state.path.closePath();
    }

    /** Ends the path bracket and keeps the collected path for the fill and stroke operations. */
    public void closePath() {
        if (state.path != null) {
            state.closedPath = state.path;
            state.path = null;
        }
    }

    private GeneralPath currentPath() {
        // Ends an open bracket first, so fill and stroke work whether or not the path was closed.
        closePath();
        return state.closedPath;
    }

    /**
     * The kept path stays for a following strokePath; fillCurrentPath clears it.
     */
    public void fillPath() {
        GeneralPath path = currentPath();
        if (path != null)
            fillNow(path);
    }

    public void fillCurrentPath() {
        fillPath();
        state.closedPath = null;
    }

    public void strokePath() {
        GeneralPath path = currentPath();
        if (path != null)
            strokeNow(path);
        // Cleared even when nothing was stroked.
        state.closedPath = null;
    }

    // ---- shapes ----

    public boolean isFilled() {
        Paint brush = state.frameBrush != null ? state.frameBrush : state.brush;
        // A fully transparent Color counts as no brush. A selected frame brush takes the place of
        // the brush.
        return brush != null && !(brush instanceof Color && ((Color) brush).getAlpha() == 0);
    }

    public boolean isStroking() {
        // The null pen has a null stroke.
        return state.pen != null && state.pen.getStroke() != null;
    }

    public boolean hasStroke() {
        return isStroking();
    }

    /** Outlines the shape with the pen, or fills it with the frame brush while one is selected. */
    public void stroke(Shape shape) {
        if (state.path != null) {
            // Inside a bracket shapes are only collected. false keeps each one a separate figure,
            // not joined to the last point.
            state.path.append(shape, false);
            return;
        }
        // While a frame brush is selected, an outline becomes a fill with that brush.
        if (state.frameBrush != null)
            fillNow(shape);
        else
            strokeNow(shape);
    }

    public void stroke(Arc2D arc) {
        stroke((Shape) arc);
    }

    public void stroke(Ellipse2D ellipse) {
        stroke((Shape) ellipse);
    }

    public void stroke(RoundRectangle2D rectangle) {
        stroke((Shape) rectangle);
    }

    public void stroke(GeneralPath path) {
        stroke((Shape) path);
    }

    public void fill(Shape shape) {
        if (state.path != null)
            state.path.append(shape, false);
        else
            fillNow(shape);
    }

    public void fill(Arc2D arc) {
        fill((Shape) arc);
    }

    public void fill(Ellipse2D ellipse) {
        fill((Shape) ellipse);
    }

    public void fill(RoundRectangle2D rectangle) {
        fill((Shape) rectangle);
    }

    public void drawShape(Shape shape) {
        stroke(shape);
    }

    public void fillShape(Shape shape) {
        fill(shape);
    }

    /** Adds a line from the current position to the arc start, then the arc; the position moves to its end. */
    public void appendArc(Arc2D arc) {
        GeneralPath path = new GeneralPath(windingRule());
        // The path starts at the current position, and connecting the arc adds a straight line
        // from there to its start.
        path.moveTo(state.position.getX(), state.position.getY());
        path.append(arc, true);
        // The position moves even inside a path bracket.
        state.position = arc.getEndPoint();
        stroke(path);
    }

    public void polyline(Point[] points) {
        if (points == null || points.length == 0)
            return;
        stroke(toPath(points, false));
    }

    public void polygon(Point[] points) {
        if (points == null || points.length == 0)
            return;
        // Fill first, then outline, so the outline stays on top. Inside a bracket the polygon is
        // only collected.
        GeneralPath path = toPath(points, true);
        if (state.path != null) {
            state.path.append(path, false);
            return;
        }
        fillNow(path);
        strokeNow(path);
    }

    public void polyPolygon(Point[][] polygons) {
        GeneralPath path = new GeneralPath(windingRule());
        // Null or empty polygons are skipped, and each one is its own closed figure. A null array
        // throws NullPointerException.
        for (Point[] polygon : polygons)
            if (polygon != null && polygon.length > 0)
                path.append(toPath(polygon, true), false);
        if (state.path != null) {
            state.path.append(path, false);
            return;
        }
        fillNow(path);
        strokeNow(path);
    }

    public void drawPolygon(Point[] points) {
        polygon(points);
    }

    public void drawPolygon16(Point[] points) {
        polygon(points);
    }

    public void drawPolyline(Point[] points) {
        polyline(points);
    }

    /** Draws lines from the current position through the points; the position moves to the last one. */
    public void polylineTo(Point[] points) {
        if (points == null || points.length == 0)
            return;
        GeneralPath path = new GeneralPath(windingRule());
        path.moveTo(state.position.getX(), state.position.getY());
        for (Point p : points)
            path.lineTo(p.x, p.y);
        // The position moves to the last point even inside a path bracket.
        state.position = new Point2D.Float(points[points.length - 1].x, points[points.length - 1].y);
        stroke(path);
    }

    /** Cubic Bezier curves: a start point, then three points per curve. */
    public void polyBezier(Point[] points) {
        if (points == null || points.length == 0)
            return;
        GeneralPath path = new GeneralPath(windingRule());
        // Example: 7 points give a start point and two curves. One or two leftover points are not
        // drawn.
        path.moveTo(points[0].x, points[0].y);
        appendBeziers(path, points, 1);
        stroke(path);
    }

    /** Cubic Bezier curves starting at the current position; the position moves to the last point. */
    public void polyBezierTo(Point[] points) {
        if (points == null || points.length == 0)
            return;
        GeneralPath path = new GeneralPath(windingRule());
        path.moveTo(state.position.getX(), state.position.getY());
        // The array holds no start point, so every three points make a curve. Example: 6 points
        // give two curves.
        appendBeziers(path, points, 0);
        Point last = points[points.length - 1];
        state.position = new Point2D.Float(last.x, last.y);
        stroke(path);
    }

    private static void appendBeziers(GeneralPath path, Point[] points, int start) {
        // i + 2 < length keeps each curve's three points inside the array.
        for (int i = start; i + 2 < points.length; i += 3)
            path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y, points[i + 2].x, points[i + 2].y);
    }

    public void drawPolyPolygon(Point[][] polygons) {
        polyPolygon(polygons);
    }

    public void drawPolyPolyline(Point[][] lines) {
        GeneralPath path = new GeneralPath(windingRule());
        for (Point[] line : lines)
            if (line != null && line.length > 0)
                path.append(toPath(line, false), false);
        // The lines are left open and go through stroke, so a selected frame brush fills them
        // instead.
        stroke(path);
    }

    public void fillPolyPolygon(Point[][] polygons) {
        GeneralPath path = new GeneralPath(windingRule());
        for (Point[] polygon : polygons)
            if (polygon != null && polygon.length > 0)
                path.append(toPath(polygon, true), false);
        // Filled only, never outlined, unlike polyPolygon.
        fill(path);
    }

    private GeneralPath toPath(Point[] points, boolean close) {
        GeneralPath path = new GeneralPath(windingRule());
        // Needs at least one point; every caller skips null and empty arrays first.
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < points.length; i++)
            path.lineTo(points[i].x, points[i].y);
        if (close)
            path.closePath();
        return path;
    }

    private int windingRule() {
        // Mode 2 (winding) maps to non-zero; every other value, 1 included, is even-odd.
        return state.polyFillMode == 2 ? Path2D.WIND_NON_ZERO : Path2D.WIND_EVEN_ODD;
    }

    private void fillNow(Shape shape) {
        // The frame brush wins over the brush, as in isFilled.
        Paint brush = state.frameBrush != null ? state.frameBrush : state.brush;
        if (!isFilled())
            return;
        if (shape instanceof Path2D)
            ((Path2D) shape).setWindingRule(windingRule());
        Composite old = canvas.getComposite();
        // The old composite is put back afterwards, so the device composite applies to this fill
        // only.
        canvas.setComposite(composite());
        canvas.setPaint(brush);
        canvas.fill(shape);
        canvas.setComposite(old);
    }

    private void strokeNow(Shape shape) {
        if (!isStroking())
            return;
        Composite old = canvas.getComposite();
        canvas.setComposite(composite());
        // The pen color is the paint; the pen's stroke gives width and dashes.
        canvas.setPaint(state.pen.getColor());
        canvas.setStroke(state.pen.getStroke());
        canvas.draw(shape);
        canvas.setComposite(old);
    }

    /** The composite set by apply, or plain source-over drawing. */
    private Composite composite() {
        if (state.composite != null)
            return state.composite;
        // With SrcOver, partly transparent colors blend with what is drawn below.
        return AlphaComposite.SrcOver;
    }

    // ---- regions and bitmaps ----

    /** Fills the region with the frame brush, or the current brush when none is selected. */
    public void drawImage(BlockReader region) {
        // A null region draws nothing.
        if (region != null)
            fillNow(region);
    }

    public void fillRect(Rectangle bounds) {
        fillNow(bounds);
    }

    /** Fills the rectangle by a pattern raster operation. */
    public void patBlt(int rop, Rectangle bounds) {
        // Example: BLACKNESS fills black whatever the brush, and DSTINVERT XORs white, inverting
        // each pixel. PATCOPY and unknown codes fill with the current brush.
        switch (rop) {
            case NOP:
                return;
            case BLACKNESS:
                fillWith(Color.BLACK, bounds, null);
                return;
            case WHITENESS:
                fillWith(Color.WHITE, bounds, null);
                return;
            case DSTINVERT:
                xorWith(Color.WHITE, bounds);
                return;
            case PATINVERT:
                if (state.brush != null)
                    xorWith(state.brush, bounds);
                return;
            case ROP_A000C9:
                // AND with the pattern darkens only where the pattern is dark: draw the brush under
                // a multiplying approximation, which for a solid brush is the brush at its alpha
                if (state.brush instanceof Color && ((Color) state.brush).equals(Color.WHITE))
                    return;
                fillNow(bounds);
                return;
            default:
                fillNow(bounds);
        }
    }

    public void copyRegion(int rop, Object source, Rectangle destination, Rectangle sourceBounds) {
        // Only BufferedImage sources are drawn. Any other source, null included, becomes a pattern
        // fill of the destination.
        if (source instanceof BufferedImage)
            drawBitmap(rop, (BufferedImage) source, destination, sourceBounds);
        else
            patBlt(rop, destination);
    }

    /** Fills the shape so that its colour is XOR-ed into the destination pixels. */
    private void xorWith(Paint paint, Shape shape) {
        Paint oldPaint = canvas.getPaint();
        Composite oldComposite = canvas.getComposite();
        // In XOR mode with black as the alternate, painting color c flips the bits of c in each
        // pixel, so painting twice restores it.
        canvas.setXORMode(Color.BLACK);
        canvas.setPaint(paint);
        canvas.fill(shape);
        canvas.setPaint(oldPaint);
        canvas.setComposite(oldComposite);
    }

    private void fillWith(Paint paint, Shape shape, Composite composite) {
        Paint oldPaint = canvas.getPaint();
        Composite oldComposite = canvas.getComposite();
        // A null composite keeps the canvas composite, not the device one.
        if (composite != null)
            canvas.setComposite(composite);
        canvas.setPaint(paint);
        canvas.fill(shape);
        canvas.setPaint(oldPaint);
        canvas.setComposite(oldComposite);
    }

    /** Draws the source part of the image (all of it when null) into the destination rectangle. */
    public void drawBitmap(int rop, BufferedImage image, Rectangle destination, Rectangle source) {
        if (rop == NOP || destination == null)
            return;
        if (image == null) {
            patBlt(rop, destination);
            return;
        }
        Rectangle src = source == null ? new Rectangle(0, 0, image.getWidth(), image.getHeight()) : source;
        Composite old = canvas.getComposite();
        // Only SRCCOPY and PATCOPY use the device composite; every other code draws plain
        // source-over.
        canvas.setComposite(rop == SRCCOPY || rop == PATCOPY ? composite() : AlphaComposite.SrcOver);
        // The source rectangle is stretched onto the destination corners, so a negative
        // destination width or height flips the image.
        canvas.drawImage(image, destination.x, destination.y, destination.x + destination.width,
                destination.y + destination.height, src.x, src.y, src.x + src.width, src.y + src.height, null);
        canvas.setComposite(old);
    }

    public void drawImage(int rop, BufferedImage image, Rectangle destination, Rectangle source) {
        drawBitmap(rop, image, destination, source);
    }

    public void stretchImage(int rop, BufferedImage image, Rectangle source, Rectangle destination) {
        // The arguments arrive source first and are passed on in drawBitmap's order.
        drawBitmap(rop, image, destination, source);
    }

    public void drawImage(BufferedImage image, AffineTransform transform) {
        if (image == null)
            return;
        Composite old = canvas.getComposite();
        canvas.setComposite(composite());
        canvas.drawImage(image, transform, null);
        canvas.setComposite(old);
    }

    /** Maps the image onto the parallelogram of three corners: top-left, top-right, bottom-left. */
    public void drawImagePoints(BufferedImage image, Point[] corners, Point2D[] deviceCorners) {
        if (image == null || corners == null || corners.length < 3)
            return;
        double w = image.getWidth();
        double h = image.getHeight();
        // Image x runs along the top edge and image y down the left edge, each divided by the
        // image size. Example: a 10x10 image with corners (0,0), (20,0), (0,30) is scaled 2 across
        // and 3 down.
        AffineTransform t = new AffineTransform(
                (corners[1].x - corners[0].x) / w, (corners[1].y - corners[0].y) / w,
                (corners[2].x - corners[0].x) / h, (corners[2].y - corners[0].y) / h,
                corners[0].x, corners[0].y);
        drawImage(image, t);
    }

    // ---- text ----

    /**
     * Draws the text at its position moved by dx and dy, in the selected font and text color.
     * With option 2 and an opaque background mode the text box is filled first.
     */
    public void drawText(MetafileBase metafile, TextBase text, int options, int dx, int dy) {
        // Empty or null text draws nothing and leaves the current position where it is.
        if (text == null || text.getValue() == null || text.getValue().isEmpty())
            return;
        String value = text.getValue();
        Point position = text.getPosition() == null ? new Point() : text.getPosition();
        // With align bit 1 set, the text starts at the current position, truncated to whole units,
        // and the position advances by the width afterwards.
        if ((state.textAlign & 1) != 0)
            position = new Point((int) state.position.getX(), (int) state.position.getY());
        Font font = state.font != null ? state.font.getFont() : canvas.getFont();
        double angle = state.font != null ? state.font.getAngle() : 0;

        AffineTransform old = canvas.getTransform();
        Composite oldComposite = canvas.getComposite();
        Object oldHint = canvas.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);
        // Text mode 3 and up turns antialiasing on; lower modes use the default.
        canvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, state.textMode >= 3
                ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        canvas.setComposite(composite());
        try {
            canvas.translate(position.x + dx, position.y + dy);
            if (angle != 0)
                canvas.rotate(-Math.toRadians(angle));
            canvas.setFont(font);
            FontMetrics metrics = canvas.getFontMetrics();
            // The width includes the extra spacing after every character. Example: 5 characters 40
            // wide with charExtra 2 give 50.
            double width = metrics.stringWidth(value) + (double) state.charExtra * value.length();
            double x = 0;
            // Bits 2 and 4 together center the text, bit 2 alone right-aligns it, and otherwise it
            // starts at x.
            if ((state.textAlign & 6) == 6)
                x = -width / 2;
            else if ((state.textAlign & 2) != 0)
                x = -width;
            double y;
            // 8 and 16 together put the baseline at the position, 8 alone puts the bottom of the
            // descent there, and otherwise the top of the ascent.
            if ((state.textAlign & 24) == 24)
                y = 0;
            else if ((state.textAlign & 8) != 0)
                y = -metrics.getDescent();
            else
                y = metrics.getAscent();
            // The box covers the full line height, starting one ascent above the baseline.
            if ((options & 2) != 0 && state.backgroundMode == 2) {
                canvas.setPaint(state.backgroundColor);
                canvas.fill(new Rectangle2D.Double(x, y - metrics.getAscent(), width, metrics.getHeight()));
            }
            canvas.setPaint(state.textColor);
            // Without spacing the string is drawn whole; with it, each character is drawn alone
            // and advanced by its own width plus the extra.
            if (state.charExtra == 0) {
                canvas.drawString(value, (float) x, (float) y);
            } else {
                double cx = x;
                for (int i = 0; i < value.length(); i++) {
                    String ch = value.substring(i, i + 1);
                    canvas.drawString(ch, (float) cx, (float) y);
                    cx += metrics.stringWidth(ch) + state.charExtra;
                }
            }
            if ((state.textAlign & 1) != 0)
                state.position = new Point2D.Double(state.position.getX() + width, state.position.getY());
        } finally {
            // Transform, composite and hint are put back even when drawing throws.
            canvas.setTransform(old);
            canvas.setComposite(oldComposite);
            if (oldHint != null)
                canvas.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
        }
    }

    /** Plays a text record of a group record; the scales are ignored as GDI does in advanced mode. */
    public void drawNestedRecord(MetafileBase metafile, Object record, int graphicsMode, float scaleX, float scaleY) {
        // The flag is saved and restored in finally, so nesting and exceptions leave it as it was.
        boolean wasSuspended = suspended;
        suspended = true;
        try {
            // Only TextBase records are played; other records, graphicsMode and the scales are
            // ignored.
            if (record instanceof TextBase)
                drawText(metafile, (TextBase) record, 0, 0, 0);
        } finally {
            suspended = wasSuspended;
        }
    }

    public void drawNestedRecords(MetafileBase metafile, Object[] records, int graphicsMode, float scaleX, float scaleY) {
        // A null array draws nothing, and null entries fail the type check in drawNestedRecord.
        if (records == null)
            return;
        for (Object record : records)
            drawNestedRecord(metafile, record, graphicsMode, scaleX, scaleY);
    }

    // ---- state classes ----

    /** The attributes of the device context that SaveDC and RestoreDC keep. */
    public static final class DeviceState {
        /** Mapping mode, 1 (text) to 8 (anisotropic). */
        public int mode = 1;
        /** Window origin and extent. */
        public Rectangle viewBox;
        /** Viewport origin and extent. */
        public Rectangle bounds;
        AffineTransform worldTransform;
        /**
         * Defaults: a 1-pixel black pen, a white brush, black text on white, an opaque background
         * and even-odd fill.
         */
        PenObject pen = new PenObject(new BasicStroke(1f), Color.BLACK);
        Paint brush = Color.WHITE;
        Paint frameBrush;
        FontObject font;
        Color textColor = Color.BLACK;
        Color backgroundColor = Color.WHITE;
        int backgroundMode = 2;
        int textAlign;
        int charExtra;
        int polyFillMode = 1;
        int rop2 = 13;
        int textMode;
        int arcDirection = 1;
        Composite composite;
        /**
         * The current position starts at 0,0.
         */
        Point2D position = new Point2D.Float();
        GeneralPath path;
        GeneralPath closedPath;
        /**
         * Shared, not copied, between saved states. ClipState replaces this object on every change
         * and never modifies it.
         */
        ClipData clip;

        /** 1 counterclockwise (the default), 2 clockwise. */
        public int getArcDirection() {
            return arcDirection;
        }

        public int getDirection() {
            return arcDirection;
        }

        public void setArcDirection(int direction) {
            arcDirection = direction;
        }

        public Rectangle getWindow() {
            return viewBox;
        }

        public void setWindow(Rectangle window) {
            viewBox = window;
        }

        public Rectangle getViewport() {
            return bounds;
        }

        public void setViewport(Rectangle viewport) {
            bounds = viewport;
        }

        DeviceState copy() {
            DeviceState s = new DeviceState();
            s.mode = mode;
            s.viewBox = viewBox == null ? null : new Rectangle(viewBox);
            s.bounds = bounds == null ? null : new Rectangle(bounds);
            s.worldTransform = worldTransform == null ? null : new AffineTransform(worldTransform);
            // Pen, brush, font and composite are shared with the copy; the setters here replace
            // them and never modify them.
            s.pen = pen;
            s.brush = brush;
            s.frameBrush = frameBrush;
            s.font = font;
            s.textColor = textColor;
            s.backgroundColor = backgroundColor;
            s.backgroundMode = backgroundMode;
            s.textAlign = textAlign;
            s.charExtra = charExtra;
            s.polyFillMode = polyFillMode;
            s.rop2 = rop2;
            s.textMode = textMode;
            s.arcDirection = arcDirection;
            s.composite = composite;
            // Position and both paths are cloned, so drawing after a save does not reach the saved
            // state.
            s.position = (Point2D) position.clone();
            s.path = path == null ? null : (GeneralPath) path.clone();
            s.closedPath = closedPath == null ? null : (GeneralPath) closedPath.clone();
            s.clip = clip;
            return s;
        }
    }

    /**
     * The clip of the device in device space, kept apart from the canvas transform. The initial
     * clip of the target always bounds it.
     */
    public final class ClipState {
        /**
         * Used only by the captureClip overload that takes bounds.
         */
        private Matrix transform = Matrix.IDENTITY.copy();
        private Matrix base = Matrix.IDENTITY.copy();

        public void setTransform(Matrix matrix) {
            transform = matrix == null ? Matrix.IDENTITY.copy() : matrix.copy();
        }

        public void setBaseTransform(Matrix matrix) {
            base = matrix == null ? Matrix.IDENTITY.copy() : matrix.copy();
        }

        public ClipData getClipData() {
            return state.clip;
        }

        public ClipRegion captureClip() {
            return new ClipRegion(state.clip);
        }

        /** Captures the clip intersected with the bounds, given in units of the clip transform. */
        public ClipRegion captureClip(Rect clipBounds, Rect viewport, int mode) {
            if (clipBounds == null)
                return captureClip();
            // A point goes through transform first, then base.
            AffineTransform t = base.getAffineTransform();
            t.concatenate(transform.getAffineTransform());
            Shape device = t.createTransformedShape(new Rectangle2D.Double(clipBounds.getX(), clipBounds.getY(),
                    clipBounds.getWidth(), clipBounds.getHeight()));
            // Mode 0 is taken as 5 (copy), so the bounds alone become the clip. The result is only
            // returned; the device clip stays as it is.
            return new ClipRegion(combined(state.clip, device, mode == 0 ? 5 : mode));
        }

        public void restoreClip(ClipRegion region) {
            // A null region removes the clip.
            restoreClip(region == null ? null : region.getData());
        }

        public void restoreClip(ClipData data) {
            state.clip = data;
            applyClip();
        }

        void combine(Shape device, int mode) {
            state.clip = combined(state.clip, device, mode);
            applyClip();
        }

        void offset(double dx, double dy) {
            if (state.clip == null || state.clip.getShape() == null)
                return;
            state.clip = new ClipData(AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(state.clip.getShape()));
            applyClip();
        }

        private ClipData combined(ClipData current, Shape device, int mode) {
            // Copy replaces the clip; a null shape removes it.
            if (mode == 5)
                return device == null ? null : new ClipData(device);
            Area area = current == null || current.getShape() == null ? null : new Area(current.getShape());
            // A null shape counts as empty: and gives an empty clip, while or, xor and diff leave
            // the current clip as it is.
            Area other = device == null ? new Area() : new Area(device);
            switch (mode) {
                case 1:
                    // No clip means the whole device, so and with no clip yields just the other
                    // shape.
                    if (area == null)
                        return new ClipData(other);
                    area.intersect(other);
                    break;
                case 2:
                    // With no clip everything is visible already, so or keeps no clip.
                    if (area == null)
                        return current;
                    area.add(other);
                    break;
                case 3:
                    if (area == null)
                        area = new Area(deviceArea());
                    area.exclusiveOr(other);
                    break;
                case 4:
                    if (area == null)
                        area = new Area(deviceArea());
                    area.subtract(other);
                    break;
                default:
                    // Unknown modes keep the current clip.
                    return current;
            }
            return new ClipData(area);
        }

        private Shape deviceArea() {
            if (initialClip != null)
                return initialClip;
            Rectangle r = canvas.getDeviceConfiguration().getBounds();
            // Without usable device bounds, a 200000-unit square centred on 0,0 stands for
            // everything.
            return r.isEmpty() ? new Rectangle(-100000, -100000, 200000, 200000) : r;
        }

        private void applyClip() {
            AffineTransform current = canvas.getTransform();
            // The target's own clip is set back first, so each call starts from the initial clip
            // instead of narrowing the last one.
            canvas.setTransform(initialTransform);
            canvas.setClip(initialClip);
            ClipData data = state.clip;
            if (data != null && data.getShape() != null) {
                // the clip is kept in device space, the canvas clip is set through the identity
                canvas.setTransform(new AffineTransform());
                canvas.clip(data.getShape());
            }
            // The drawing transform is put back after clipping.
            canvas.setTransform(current);
        }
    }
}
