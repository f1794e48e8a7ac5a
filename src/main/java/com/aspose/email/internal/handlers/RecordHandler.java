/*
 * Declares the one callback a record handler provides: it receives a parsed record, the renderer
 * and the metafile, and it may throw RenderException.
 */
package com.aspose.email.internal.handlers;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.records2.BinaryRecord;

public interface RecordHandler {
    public void handle(BinaryRecord record, EmfRenderer renderer, MetafileBase metafile) throws RenderException;
}
