/*
 * Implements RecordHandler with a handle method that ignores the record, renderer and metafile and
 * neither draws nor throws.
 */
package com.aspose.email.internal.handlers;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;

public class NullRecordHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException {
    }
}
