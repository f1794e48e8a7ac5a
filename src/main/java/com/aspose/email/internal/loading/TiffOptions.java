package com.aspose.email.internal.loading;

import com.aspose.email.internal.codec.TiffEntry;
import com.aspose.email.internal.codec.TiffRecord;

/**
 * Options for reading an embedded TIFF page: its bit fill order (1 most significant bit first,
 * 2 least significant first) and the shared tables other pages refer to.
 */
public class TiffOptions {
    /**
     * Defaults to 1, most significant bit first. The setter stores any value as given and does not
     * check it.
     */
    private int fillOrder = 1;
    /**
     * Null until set. The arrays are kept, not copied, so later changes by the caller show
     * through.
     */
    private TiffEntry[] entries;
    private TiffRecord[] records;

    public int getFillOrder() {
        return fillOrder;
    }

    public void setFillOrder(int value) {
        fillOrder = value;
    }

    public TiffEntry[] getEntries() {
        return entries;
    }

    public void setEntries(TiffEntry[] value) {
        entries = value;
    }

    public TiffRecord[] getRecords() {
        return records;
    }

    public void setRecords(TiffRecord[] value) {
        records = value;
    }
}
