package com.aspose.email.internal.imaging;

import com.aspose.email.internal.gdiobjects.FontObject;
import com.aspose.email.internal.gdiobjects.RegionObject;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.rendering.RasterOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the records a metafile writer produces for a page of the given size and resolution,
 * in order, and plays them back onto a device.
 */
public class WmfRecorder {
    private final int width;
    private final int height;
    private final float dpiX;
    private final float dpiY;
    private final List<Object> records = new ArrayList<Object>();

    public WmfRecorder(int width, int height, float dpiX, float dpiY) {
        this.width = width;
        this.height = height;
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDpiX() {
        return dpiX;
    }

    public float getDpiY() {
        return dpiY;
    }

    /** Appends a record, or a font or region object that takes the next object table slot. */
    public void addRecord(Object record) {
        // A null entry is kept in the list and skipped during playback.
        records.add(record);
    }

    public List<Object> getRecords() {
        // A read-only view: later addRecord calls show through it, but callers cannot change the
        // list.
        return Collections.unmodifiableList(records);
    }

    /** Plays the records in order: records draw, font and region objects fill object table slots. */
    public void play(RasterOp device, MetafileBase metafile) {
        // The list index is passed to render, so inserting or removing entries changes the index
        // each later record receives.
        for (int i = 0; i < records.size(); i++) {
            Object record = records.get(i);
            // Font objects are added whole, while region objects add only their region. Entries of
            // any other type are passed over, and they take no object slot.
            if (record instanceof MetafileRecord)
                ((MetafileRecord) record).render(device, metafile, i);
            else if (record instanceof FontObject)
                device.addObject(record);
            else if (record instanceof RegionObject)
                device.addObject(((RegionObject) record).getRegion());
        }
    }
}
