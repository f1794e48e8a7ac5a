/*
 * Writes a record's matrix as four values in the order x, y, width, height.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.graphics.BaseRecord;
import com.aspose.email.internal.graphics.MatrixHolder;
import com.aspose.email.internal.io.BinaryOutput;

public class MatrixWriter {
    public static void write(BaseRecord record, BinaryOutput writer) {
        // The record has to be a MatrixHolder; any other BaseRecord throws ClassCastException
        // here.
        MatrixHolder holder = (MatrixHolder) record;
        writer.write(holder.getMatrix().getX());
        writer.write(holder.getMatrix().getY());
        writer.write(holder.getMatrix().getWidth());
        writer.write(holder.getMatrix().getHeight());
    }
}
