/*
 * Holds a document's collections: a list of binary records, plus maps from integer ids to object
 * records and to streams. Each collection is created with the instance and handed out directly by
 * its getter, so callers add to and read from them in place, and the final fields are never
 * replaced.
 */
package com.aspose.email.internal.resources;

import com.aspose.email.internal.graphics.ObjectRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

public final class DocumentResources {
    private final List<BinaryRecord> records = new List<BinaryRecord>();

    public final List<BinaryRecord> getRecords() {
        return this.records;
    }

    private final Dictionary<Integer, ObjectRecord> images = new Dictionary<Integer, ObjectRecord>();

    public final Dictionary<Integer, ObjectRecord> getImages() {
        return this.images;
    }

    private final Dictionary<Integer, Stream> streams = new Dictionary<Integer, Stream>();

    public final Dictionary<Integer, Stream> getStreams() {
        return this.streams;
    }
}
