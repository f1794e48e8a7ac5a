/*
 * Serializes a DataRecord in a fixed order: packed handle, entry count as a long, format and
 * reserved as ints, the coordinate values, one byte per entry, then any padding. The format drives
 * two independent choices, the width of each coordinate pair and which entry type supplies the
 * per-entry byte, so every byte after it depends on it.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.drawing.FloatPoint;
import com.aspose.email.internal.drawing.IntPoint;
import com.aspose.email.internal.graphics.DataRecord;
import com.aspose.email.internal.graphics.FlagsRecord;
import com.aspose.email.internal.graphics.ValueRecord;
import com.aspose.email.internal.io.BinaryOutput;
import com.aspose.email.system.Array;

public class DataRecordWriter {
    public static void write(DataRecord record, BinaryOutput writer) {
        ContainerWriter.writeHandle(record.getHandle(), writer);
        // The count comes from getEntryCount and is written as given; the per-entry bytes below
        // follow the entries array length instead.
        writer.write((long) record.getEntryCount());
        writer.write((int) record.getFormat());
        writer.write((int) record.getReserved());
        // The format flags select how the coordinate pairs are encoded.
        if ((record.getFormat() & 2048) > 0) {
            DataRecordWriter.writeIntPairs(record.getValues(), writer);
        } else {
            if ((record.getFormat() & 16384) > 0) {
                DataRecordWriter.writeShortPairs(record.getValues(), writer);
            } else {
                DataRecordWriter.writeFloatPairs(record.getValues(), writer);
            }
        }
        // With 4096 set every entry must be a ValueRecord, otherwise a FlagsRecord; a mismatched
        // entry throws ClassCastException, and the byte cast keeps only the low 8 bits.
        if ((record.getFormat() & 4096) > 0) {
            for (int i = 0; i < record.getEntries().length; ++i) {
                writer.write((byte) ((ValueRecord) record.getEntries()[i]).getValue());
            }
        } else {
            for (int i = 0; i < record.getEntries().length; ++i) {
                writer.write((byte) ((FlagsRecord) record.getEntries()[i]).getFlags());
            }
        }
        // Null and empty padding both write nothing.
        if (record.getPadding() != null && record.getPadding().length > 0) {
            writer.write(record.getPadding());
        }
    }

    private static void writeIntPairs(Array values, BinaryOutput writer) {
        for (int i = 0; i < values.getLength(); ++i) {
            IntPoint point = (IntPoint) values.get_Item(i);
            writer.writeInt(point.getX());
            writer.writeInt(point.getY());
        }
    }

    private static void writeShortPairs(Array values, BinaryOutput writer) {
        for (int i = 0; i < values.getLength(); ++i) {
            IntPoint point = (IntPoint) values.get_Item(i);
            // The short cast keeps only the low 16 bits, so an x of 70000 is written as 4464.
            writer.write((short) point.getX());
            writer.write((short) point.getY());
        }
    }

    private static void writeFloatPairs(Array values, BinaryOutput writer) {
        for (int i = 0; i < values.getLength(); ++i) {
            FloatPoint point = (FloatPoint) values.get_Item(i);
            writer.write(point.getX());
            writer.write(point.getY());
        }
    }
}
