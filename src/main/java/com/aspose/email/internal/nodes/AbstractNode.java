/*
 * Base for EMF+ records that render by dispatch: render switches the EMF renderer into EMF+ mode,
 * then hands the record to the handler looked up by its type.
 */
package com.aspose.email.internal.nodes;

import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.handlers.HandlerRegistry;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.metafile.MetafileRecord;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.rendering.RasterOp;

public abstract class AbstractNode implements MetafileRecord {

    @Override
    public final void render(RasterOp renderer, MetafileBase metafile, int index) throws RenderException
    {       
        // Any RasterOp other than an EmfRenderer fails here with ClassCastException.
        EmfRenderer target = (EmfRenderer)renderer;
        target.useEmfPlus();

        // Each subclass has to also be a BinaryRecord, or this cast throws ClassCastException.
        BinaryRecord record = (BinaryRecord)this;
        HandlerRegistry
        .getHandler((short) record.getRecordType())
        .handle(record, target, metafile
        );
    }
}
