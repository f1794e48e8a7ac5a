package com.aspose.email.internal.metafile;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.h.Graphics;
import com.aspose.email.internal.imaging.IntRectangle;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/**
 * A drawable metafile: page metrics, bounds, and playback of its records onto a graphics target,
 * either all at once or record by record.
 */
public interface MetafileRenderer {

    /**
     * Page width and height are in the format's own units. getWidthPx and getHeightPx give the
     * size in pixels.
     */
    float getPageWidth();

    float getPageHeight();

    /**
     * A record-by-record playback calls iterateRecords first, then renderRecord for each record,
     * and ends with dispose.
     */
    int getWidthPx();

    int getHeightPx();

    float getOriginX();

    float getOriginY();

    /**
     * These are whole-unit frame bounds; getBounds2D gives the bounds as floats.
     */
    IntRectangle getFrameBounds();

    Rectangle2D.Float getBounds2D();

    /** The records in playback order. */
    Iterator<MetafileRecord> recordIterator();

    /** Prepares record-by-record playback onto the graphics and returns the records to play. */
    Iterator<MetafileRecord> iterateRecords(Graphics graphics);

    /** Ends a record-by-record playback started by iterateRecords. */
    void dispose(Graphics graphics);

    /** Plays one record of a playback started by iterateRecords. */
    void renderRecord(int index, MetafileRecord record, Graphics graphics);

    /** Plays every record onto the graphics, under the given transform when it is not null. */
    void render(Graphics graphics, AffineTransform transform) throws RenderException;
}
