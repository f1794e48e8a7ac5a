/*
 * Loads a Windows metafile stream into a container of records and exposes it as a one-page vector
 * image with sizing, record iteration and rendering. Each view call goes to one delegate chosen
 * after loading. When there are records but no placeable header, the first record becomes the
 * renderer; otherwise a nested playback delegate replays every record through a fresh state
 * initializer. Bounds are computed lazily and cached in bounds, floatBounds and scale, taken from
 * the header, else from the fallback's map mode and extents, else by rendering once into a
 * measuring graphics. For stepwise playback, iterateRecords must run before renderRecord and
 * dispose, since it sets the state and iterator they use.
 */
package com.aspose.email.internal.metafile;

import com.aspose.email.internal.config.Settings;
import com.aspose.email.internal.environment.Defaults;
import com.aspose.email.internal.measure.BoundsGraphics;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.StateInitializer;
import com.aspose.email.internal.reader.WmfReader;
import com.aspose.email.internal.parser.WmfRecord;
import com.aspose.email.internal.records.WindowExtRecord;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.drawing2d.Matrix;
import com.aspose.email.internal.imaging.IntRectangle;
import com.aspose.email.internal.metafile.header.WmfPlaceableHeader;
import com.aspose.email.internal.nodes.ContainerIterator;
import com.aspose.email.internal.nodes.ContainerNode;
import com.aspose.email.internal.nodes.NodeIterator;
import com.aspose.email.internal.wmf.SizeRecord;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.InputStream;
import java.util.Iterator;

public final class WmfImage extends MetafileBase {

    /**
     * Holds the placeable header, the fallback and the record list; whether a header and records
     * exist decides the delegate.
     */
    private ContainerNode records;
    /**
     * Bounds in metafile units; together with floatBounds it is rebuilt by computeBounds whenever
     * either one is null.
     */
    private Rectangle bounds;
    /**
     * Metafile units per inch, used to convert bounds to pixels at dpi.
     */
    private float scale;

    /**
     * Pixels per inch, starting at 96, used for bounds conversion and for the device size.
     */
    private float dpi;
    private float dpiY;

    /**
     * Starts as the default page size, is replaced by the header bounds when there is a header,
     * can be shifted by fitBounds, and is cloned into each playback state.
     */
    private Rectangle defaultBounds;
    /**
     * Set by iterateRecords and used by renderRecord and dispose during record-by-record playback.
     */
    private StateInitializer playback;
    private ContainerIterator recordIterator;
    /**
     * When non-null, dispose appends it to the graphics transform.
     */
    private AffineTransform transform;

    /**
     * Chosen once at the end of load; every view method forwards to it.
     */
    private MetafileView delegate;

    private WmfImage() {
        initDefaults();
    }

    public WmfImage(InputStream stream) throws RenderException {
        this();
        load(stream);
    }

    private static byte[] buffer = null;

    /**
     * Reads the stream, rejects it when the reader reports no target, appends records until the
     * end, then picks the delegate.
     */
    private void load(InputStream stream) throws RenderException {
        WmfReader reader = new WmfReader();
        reader.read(stream);
        if (reader.getTarget() == null)
            throw new RenderException("Not WMF metafile");
        records = new ContainerNode(reader.getTarget(), reader.getFallback());

        WmfRecord record = null;
        // reading stops at the end-of-file record, whose type is 0
        do {
            record = reader.nextRecord();
            // The type 0 record is appended before the loop ends, so when the stream ends with it,
            // addRecord inserts new records ahead of it.
            if (record != null)
                records.append(record);
        } while (record != null && record.getRecordType() != 0);

        // The container is finished before selectDelegate, which checks whether it holds any
        // records.
        records.finish();
        selectDelegate();
    }

    private void selectDelegate() {
        if (isRecordsOnly())
            delegate = new RecordDelegate(records.getFirstChild());
        else
            delegate = new PlaybackDelegate();
    }

    /**
     * Frame bounds measured by rendering into a measuring graphics; fitBounds clears it so that
     * the next request measures again.
     */
    private Rectangle cachedBounds = null;

    private void ensureBounds() {
        if (bounds == null || floatBounds == null)
            computeBounds();
    }

    private void computeBounds() {
        // Scale defaults to dpi, so bounds found with neither header nor fallback convert one to
        // one.
        scale = dpi;
        bounds = null;
        floatBounds = null;
        // A placeable header takes precedence: its bounds and units per inch are used as they are,
        // and its bounds also become the default bounds.
        if (hasHeader()) {
            bounds = getHeader().bounds;
            scale = getHeader().unitsPerInch;
            defaultBounds = bounds;
        } else if (records.getFallback() != null) {
            // units per inch for the map mode
            switch (records.getFallback().getMapMode()) {
                case 6:
                    scale = 1440;
                    break;
                case 7:
                case 8:
                case 3:
                    scale = 2540;
                    break;
                case 5:
                    scale = 1000;
                    break;
                case 4:
                    scale = 100;
                    break;
                case 2:
                    scale = 254;
                    break;
                default:
                    scale = dpi;
                    break;
            }

            // Extents may be negative, so their absolute values give the size. Example: with 1440
            // units per inch, a width of 2880 later becomes a float width of 2880 / 1440 * 96 =
            // 192 pixels.
            bounds = new Rectangle(0, 0, Math.abs(records.getFallback().getWidth()), Math.abs(records.getFallback().getHeight()));
        }

        // With neither header nor fallback, the size comes from the drawing itself.
        if (bounds == null)
            fitBounds();

        // fitBounds produced a zero-sized box, so the measured pixel frame is used directly and
        // converted to metafile units as pixels / dpi * scale. Example: 192 px at dpi 96 with
        // scale 1440 gives 2880.
        if (bounds == null) {
            Rectangle rect = new Rectangle(getFrameBounds().getX(), getFrameBounds().getY(), getFrameBounds().getWidth(), getFrameBounds().getHeight());
            floatBounds = new Rectangle2D.Float(rect.x, rect.y, rect.width, rect.height);

            bounds = new Rectangle(Math.round(floatBounds.x / (float) dpi * scale), Math.round(floatBounds.y / (float) dpi * scale), Math.round(floatBounds.width / (float) dpi * scale), Math.round(floatBounds.height / (float) dpi * scale));
        } else
            floatBounds = new Rectangle2D.Float(bounds.x / (float) scale * (float) dpi, bounds.y / (float) scale * (float) dpi, bounds.width / (float) scale * (float) dpi, bounds.height / (float) scale * (float) dpi);
    }

    /**
     * Takes the measured frame as the bounds, or a 1 by 1 box when measuring failed. The box is
     * then clamped to the default page when there is no size record or the last one fits that
     * page.
     */
    private void fitBounds() {
        IntRectangle frame = getFrameBounds();
        bounds = (frame == null) ?
                new Rectangle(0, 0, (int)1, (int)1) :
                new Rectangle(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
        cachedBounds = null;
        Dimension oldSize = null;
        // Scans every record, and the last record of type 524 or 9 decides oldSize.
        Iterator<MetafileRecord> iterator = getRecordIterator();
        while (iterator.hasNext()) {
            MetafileRecord record = iterator.next();
            if (record.getRecordType() == 524)
                oldSize = ((WindowExtRecord) record).getSize();
            else if (record.getRecordType() == 9)
                oldSize = ((SizeRecord) record).getSize();
        }

        // When clamping, the excess is split so that the default bounds move left or up by half of
        // it. Example: width 1000 against a default width of 816 moves x by -92 and cuts the width
        // to 816.
        if (oldSize == null || ((oldSize.width <= defaultBounds.width) && (oldSize.height <= defaultBounds.height))) {
            if (bounds.width > defaultBounds.width) {
                defaultBounds.x -= (bounds.width - defaultBounds.width) / 2f;
                bounds.width = defaultBounds.width;
            }

            if (bounds.height > defaultBounds.height) {
                defaultBounds.y -= (bounds.height - defaultBounds.height) / 2f;
                bounds.height = defaultBounds.height;
            }
        }

        // A zero side makes computeBounds fall back to the measured frame.
        if (bounds.width == 0 || bounds.height == 0)
            bounds = null;
    }

    private void initDefaults() {
        // Both axes start at 96 dpi, and the default bounds start at the origin with the default
        // page size.
        dpiY = 96f;
        dpi = 96f;
        Dimension size = Defaults.getPageSize();
        defaultBounds = new Rectangle(size);
    }

    private WmfPlaceableHeader getHeader() {
        return records.getTarget();
    }

    public boolean hasHeader() {
        return getHeader() != null;
    }

    public boolean hasRecords() {
        return records.getFirstChild() != null;
    }

    /**
     * True only when there is neither a placeable header nor any record.
     */
    public boolean isEmpty() {
        return !hasHeader() && !hasRecords();
    }

    /**
     * Decides at load whether the first record becomes the renderer.
     */
    private boolean isRecordsOnly() {
        return !hasHeader() && hasRecords();
    }

    @Override
    public boolean isVectorFormat() {
        return true;
    }

    @Override
    public int getPageCount() {
        // A metafile holds a single picture, so it always reports one page.
        return 1;
    }

    /**
     * This and the view methods that follow forward to the delegate chosen at load.
     */
    @Override
    public float getPageWidth() {
        return delegate.getPageWidth();
    }

    @Override
    public float getPageHeight() {
        return delegate.getPageHeight();
    }

    @Override
    public float getOriginX() {
        return delegate.getOriginX();
    }

    @Override
    public float getOriginY() {
        return delegate.getOriginY();
    }

    @Override
    public int getWidthPx() {
        return delegate.getWidthPx();
    }

    @Override
    public int getHeightPx() {
        return delegate.getHeightPx();
    }

    public IntRectangle getFrameBounds() {
        return delegate.getFrameBounds();
    }

    @Override
    public Rectangle2D.Float getBounds2D() {
        return delegate.getBounds2D();
    }

    @Override
    public Iterator<MetafileRecord> iterateRecords(Graphics graphics) {
        return delegate.iterateRecords(graphics);
    }

    @Override
    public void dispose(Graphics graphics) {
        delegate.dispose(graphics);
    }

    @Override
    public void renderRecord(int index, MetafileRecord record, Graphics graphics) {
        delegate.renderRecord(index, record, graphics);
    }

    @Override
    public void render(Graphics graphics, AffineTransform transform) throws RenderException {
        delegate.render(graphics, transform);
    }

    /**
     * Walks the whole container directly, without going through the delegate; fitBounds uses it to
     * find size records.
     */
    public Iterator<MetafileRecord> getRecordIterator() {
        return records.iterator();
    }

    @Override
    public void addRecord(MetafileRecord record) {
        // Inserting before the last child keeps a trailing end-of-file record in last place.
        records.insertBeforeLast(record);
    }

    /**
     * Both getters compute the bounds on first use.
     */
    private Rectangle getBoundsRect() {
        ensureBounds();
        return bounds;
    }

    private Rectangle2D.Float getFloatBounds() {
        ensureBounds();
        return floatBounds;
    }

    public float getDpi() {
        return dpi;
    }

    /**
     * Computes the bounds first, since a header or a map mode can change the scale.
     */
    public float getScale() {
        ensureBounds();
        return scale;
    }

    /**
     * The operations WmfImage forwards, implemented once by replaying records and once by handing
     * them to the first record.
     */
    private interface MetafileView {
        float getPageWidth();

        float getPageHeight();

        int getWidthPx();

        int getHeightPx();

        float getOriginX();

        float getOriginY();

        IntRectangle getFrameBounds();

        Rectangle2D.Float getBounds2D();

        Iterator<MetafileRecord> iterateRecords(Graphics graphics);

        void dispose(Graphics graphics);

        void renderRecord(int index, MetafileRecord record, Graphics graphics);

        void render(Graphics graphics, AffineTransform transform) throws RenderException;
    }

    /**
     * Replays the container's records itself through a state initializer and sizes the image from
     * the lazily computed bounds.
     */
    private class PlaybackDelegate implements MetafileView {

        @Override
        public float getPageWidth() {
            // Reports units per inch rather than a length; an empty metafile with fixed dpi turned
            // on reports 72.
            return Settings.useFixedDpi && isEmpty() ? 72f : getScale();
        }

        @Override
        public float getPageHeight() {
            return Settings.useFixedDpi && isEmpty() ? 72f : getScale();
        }

        @Override
        public int getWidthPx() {
            // Bounds are in metafile units, and any fractional part is dropped.
            return (int) getBoundsRect().getWidth();
        }

        @Override
        public int getHeightPx() {
            return (int) getBoundsRect().getHeight();
        }

        @Override
        public float getOriginX() {
            return (int) getBoundsRect().getMinX();
        }

        @Override
        public float getOriginY() {
            return (int) getBoundsRect().getMinY();
        }

        @Override
        public IntRectangle getFrameBounds() {
            // Measures by rendering into a measuring graphics with no transform and caches the
            // box, rounding each value by adding 0.5 and truncating, so 10.6 becomes 11 and -2.7
            // becomes -2. An empty drawing measures as 1 by 1, and a failed render returns null
            // without caching anything.
            try {
                if (cachedBounds == null) {
                    BoundsGraphics boundsGraphics = new BoundsGraphics();
                    render(Graphics.of(boundsGraphics), null);
                    Rectangle2D bounds = boundsGraphics.getBounds();
                    if (bounds == null)
                        bounds = new Rectangle2D.Float(0, 0, 1, 1);
                    cachedBounds = new Rectangle((int) (bounds.getX() + 0.5), (int) (bounds.getY() + 0.5), (int) (bounds.getWidth() + 0.5), (int) (bounds.getHeight() + 0.5));
                }
                // A new rectangle on each call keeps callers from altering the cached box.
                return new IntRectangle(cachedBounds.x, cachedBounds.y, cachedBounds.width, cachedBounds.height);
            } catch (RenderException e) {
                return null;
            }
        }

        @Override
        public Rectangle2D.Float getBounds2D() {
            return getFloatBounds();
        }

        @Override
        public Iterator<MetafileRecord> iterateRecords(Graphics graphics) {
            // Uses no transform and keeps both the state and the iterator, which renderRecord and
            // dispose rely on, so it must be called first.
            playback = createPlayback(graphics, null);
            recordIterator = (ContainerIterator) records.iterator();
            return recordIterator;
        }

        @Override
        public void dispose(Graphics graphics) {
            // Releases the stepwise playback state, then appends the stored transform, if any, to
            // the graphics.
            if (playback != null)
                playback.release();
            if (transform != null)
                graphics.concatenate(Matrix.fromAffine(transform));
        }

        @Override
        public void renderRecord(int index, MetafileRecord record, Graphics graphics) {
            // The index and graphics arguments go unused; the state from iterateRecords already
            // carries the graphics, and index 0 is always passed.
            WmfImage.this.renderRecord(record, playback, recordIterator, 0);
        }

        @Override
        public void render(Graphics graphics, AffineTransform transform) throws RenderException {
            // Each call builds its own state, so a full render does not disturb a stepwise
            // playback in progress.
            StateInitializer state = createPlayback(graphics, Matrix.fromAffine(transform));
            NodeIterator iterator = records.iterator();
            // The container's object count is handed to the state before any record plays.
            state.setObjectCount(records.getObjectCount());
            int i = 0;
            try {
                while (iterator.hasNext()) {
                    MetafileRecord record = iterator.next();
                    // i++ is evaluated before the call, so after a failure i is one-based: a
                    // failure in the third record, index 2, is reported as record number 3.
                    WmfImage.this.renderRecord(record, state, iterator, i++);
                }
            } catch (RenderException e) {
                throw new RenderException("Error playing metafile",
                        new RenderException("Error rendering record number " + i, e));
            } finally {
                // Released whether or not playback failed.
                state.release();
            }
        }

        private StateInitializer createPlayback(Graphics graphics, Matrix transform) {
            StateInitializer state = new StateInitializer(graphics, transform);
            // measuring the drawing must not trigger the bounds computation that relies on it
            if (!(graphics.getSource() instanceof BoundsGraphics))
                ensureBounds();
            // Playback starts in mode 8, with its view box and bounds copied from the default
            // bounds so that state changes cannot alter them.
            state.getState().mode = 8;
            state.getState().viewBox = (Rectangle) defaultBounds.clone();
            state.getState().bounds = (Rectangle) defaultBounds.clone();
            state.setInitialized(true);
            state.setPageSize(defaultBounds.getSize());
            // Device size is the page size times 25 / dpi, rounded; 816 by 1056 at 96 dpi gives
            // 213 by 275.
            state.setDeviceSize(new Dimension((int) Math.round(defaultBounds.getWidth() * 25.0d / (double) dpi), (int) Math.round(defaultBounds.getHeight() * 25 / (double) dpiY)));
            state.setScaleX(state.getDeviceBounds().getWidth() / state.getPageBounds().getWidth());
            state.setScaleY(state.getDeviceBounds().getHeight() / state.getPageBounds().getHeight());
            // The vertical scale ends up as units per inch over dpi, for example 1440 / 96 = 15.
            state.setScaleY(scale / dpi);
            return state;
        }
    }

    /**
     * Used when there is no header: the first record in the container serves as the renderer, and
     * every call is handed to it unchanged.
     */
    private class RecordDelegate implements MetafileView {
        private MetafileRenderer target;

        public RecordDelegate(MetafileRenderer target) {
            this.target = target;
        }

        @Override
        public float getPageWidth() {
            return target.getPageWidth();
        }

        @Override
        public float getPageHeight() {
            return target.getPageHeight();
        }

        @Override
        public int getWidthPx() {
            return target.getWidthPx();
        }

        @Override
        public int getHeightPx() {
            return target.getHeightPx();
        }

        @Override
        public float getOriginX() {
            return target.getOriginX();
        }

        @Override
        public float getOriginY() {
            return target.getOriginY();
        }

        @Override
        public IntRectangle getFrameBounds() {
            return target.getFrameBounds();
        }

        @Override
        public Rectangle2D.Float getBounds2D() {
            return target.getBounds2D();
        }

        @Override
        public Iterator<MetafileRecord> iterateRecords(Graphics graphics) {
            return target.iterateRecords(graphics);
        }

        @Override
        public void dispose(Graphics graphics) {
            target.dispose(graphics);
        }

        @Override
        public void renderRecord(int index, MetafileRecord record, Graphics graphics) {
            target.renderRecord(index, record, graphics);
        }

        @Override
        public void render(Graphics graphics, AffineTransform transform) throws RenderException {
            target.render(graphics, transform);
        }
    }
}
