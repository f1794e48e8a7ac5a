package com.aspose.email.internal.metafile;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.RasterOp;

/**
 * One record of a metafile. WMF records report their function number through getSize, EMF records
 * through getType; getRecordType gives whichever number the record carries.
 */
public interface MetafileRecord {

    /** The record's type number as written in the file. */
    default int getRecordType() {
        // The defaults chain getRecordType to getType to getSize. A record that overrides just one
        // of them still reports its number through all three.
        return getType();
    }

    /** EMF record type; WMF records have none and report their function number. */
    default int getType() {
        return getSize();
    }

    /** WMF function number of the record; a record without one reports 0. */
    default int getSize() {
        // This is the end of the default chain, so a record that overrides none of these reports 0
        // for each of them.
        return 0;
    }

    /** Format version the record belongs to; by default its type number. */
    default int getVersion() {
        return getRecordType();
    }

    /** Plays the record onto the given device. */
    void render(RasterOp rop, MetafileBase metafile, int recordIndex) throws RenderException;
}
