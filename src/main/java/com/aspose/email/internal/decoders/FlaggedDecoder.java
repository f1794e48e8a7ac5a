/*
 * Decodes a TableRecord from four 32-bit header fields, a short array of getCells entries, a cell
 * array and an optional anchor block. Bits of the columns field and the value of the flags field
 * decide which optional parts are present. Each array length is checked against the data size of
 * content[0] before it is read.
 */
package com.aspose.email.internal.decoders;

import com.aspose.email.internal.binary.BinaryArrayReader;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.decoding.Decoder;
import com.aspose.email.internal.readers.ReadArrayB;
import com.aspose.email.internal.readers.ReadBlock;
import com.aspose.email.internal.records2.TableRecord;
import com.aspose.email.system.io.Stream;

public class FlaggedDecoder extends Decoder {
	@Override
    public boolean decode(final com.aspose.email.internal.records2.BinaryRecord[] content, final Stream stream)
    {
        final TableRecord record = new TableRecord(content[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setRows(reader.readInt32());
        record.setColumns(reader.readInt32());
        record.setFlags(reader.readInt32());
        record.setCells(reader.readInt32());
        record.setShortArray(BinaryArrayReader.readShortArray(checkCount(record.getCells(), content[0].getDataSize()), reader));
        // When bit 1 of the columns field is set, the name is built from the short array already
        // read, and no further stream bytes are consumed.
        if ((record.getColumns() & 1) == 1)
        {
            record.setName(BinaryArrayReader.encodeShortArray(record.getShortArray()));
        }

        int x = 1;
        // When bit 4 of the columns field is set, one cell element is read; otherwise getCells
        // elements are read. With columns 5, both the name and the single-element case apply.
        if ((record.getColumns() & 4) == 4)
        {
            x = 1;
        }
        else
        {
            x = record.getCells();
        }

        record.setCellArray(ReadArrayB.read(checkCount(x, content[0].getDataSize()), reader));
        // The anchor block is read only when flags equals exactly 1, not whenever bit 1 happens to
        // be set.
        if (record.getFlags() == 1)
        {
            record.setAnchor(ReadBlock.read(reader));
        }

        content[0] = record;
        return true;
    }

    private static int checkCount(int count, int dataSize)
    {
        if (count < 0 || count > dataSize)
        {
            throw new IllegalArgumentException("Invalid element count");
        }
        return count;
    }
}
