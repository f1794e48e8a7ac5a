/*
 * An empty record whose only addition is its fixed size value of 53.
 */
package com.aspose.email.internal.staterecords2;

import com.aspose.email.internal.metafile.records.EmptyRecord;

public final class NullRecord extends EmptyRecord {
    @Override
    public final int getSize() {
        return 53;
    }
}
