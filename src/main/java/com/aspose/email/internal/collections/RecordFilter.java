/*
 * Keeps, in their original order, the records that also implement MetafileRenderer.
 */
package com.aspose.email.internal.collections;

import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.metafile.MetafileRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Selects the records of a node list that can render themselves, in order.
 */
public final class RecordFilter {
    private RecordFilter() {
    }

    public static List<MetafileRenderer> filter(Collection<? extends MetafileRecord> records) {
        List<MetafileRenderer> result = new ArrayList<MetafileRenderer>();
        // Records that are not renderers are skipped, so an input without renderers gives an empty
        // list.
        for (Object r : records) {
            if (r instanceof MetafileRenderer) {
                result.add((MetafileRenderer) r);
            }
        }
        return result;
    }
}
