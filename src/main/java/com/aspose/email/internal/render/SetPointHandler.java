/*
 * Builds a Point from the two ints of a PairIntRecord and sets it on the graphics object.
 */
package com.aspose.email.internal.render;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.handlers.RecordHandler;
import com.aspose.email.internal.records2.BinaryRecord;
import com.aspose.email.internal.records2.PairIntRecord;
import com.aspose.email.internal.rendering.EmfRenderer;

public class SetPointHandler implements RecordHandler {
    @Override
    public void handle(BinaryRecord record, EmfRenderer renderer, com.aspose.email.internal.metafile.MetafileBase metafile) throws com.aspose.email.internal.errors2.RenderException {
        PairIntRecord cr = (PairIntRecord) record;
        // The first int becomes the first Point coordinate and the second int the second; each
        // record gets a new Point.
        renderer.getGraphics().setPoint(new Point(cr.getFirstInt(), cr.getSecondInt()));
    }
}
