package com.aspose.email;

import com.aspose.email.system.BitConverter;

/**
 * The header of a table context (TCINFO, MS-PST 2.3.4.1): column count, the end offsets of the
 * 4-, 2-, 1-byte column groups and of the existence bitmap, the row index BTH, the row matrix
 * reference, and the column descriptions.
 */
class TableIndex
{
    static final int TABLE_SIGNATURE = 0x7C;

    private final byte columnCount;
    private final long dataOffset;
    private long rowDataId;
    private final int[] offsets = new int[4];
    private final TableIndexEntry[] columns;

    /** columnCount columns; dataOffset is the HID of the row index; rowDataId the HNID of the row matrix. */
    TableIndex(byte columnCount, long dataOffset, long rowDataId)
    {
        this.columnCount = columnCount;
        this.dataOffset = dataOffset & 0xFFFFFFFFL;
        this.rowDataId = rowDataId & 0xFFFFFFFFL;
        this.columns = new TableIndexEntry[columnCount & 0xFF];
    }

    byte getColumnCount()
    {
        return columnCount;
    }

    /** The end offsets in a row of the 8/4-byte, 2-byte and 1-byte values and of the bitmap. */
    int[] getOffsets()
    {
        return offsets;
    }

    TableIndexEntry[] getColumns()
    {
        return columns;
    }

    TableIndexEntry[] getEntries()
    {
        return columns;
    }

    long getDataOffset()
    {
        return dataOffset;
    }

    void setRowDataId(long value)
    {
        rowDataId = value & 0xFFFFFFFFL;
    }

    /** The reference of the row matrix: a heap id or (type 0x1F) a subnode id. */
    RowReference getRootEntry()
    {
        return new RowReference(this);
    }

    /** The TCINFO bytes: bType, cCols, rgib[4], hidRowIndex, hnidRows, hidIndex (0), then the columns. */
    byte[] toArray()
    {
        byte[] data = new byte[22 + 8 * columns.length];
        data[0] = (byte) TABLE_SIGNATURE;
        data[1] = columnCount;
        for (int i = 0; i < 4; i++)
        {
            System.arraycopy(BitConverter.getBytesUInt16(offsets[i]), 0, data, 2 + 2 * i, 2);
        }
        System.arraycopy(BitConverter.getBytesUInt32(dataOffset), 0, data, 10, 4);
        System.arraycopy(BitConverter.getBytesUInt32(rowDataId), 0, data, 14, 4);
        for (int i = 0; i < columns.length; i++)
        {
            if (columns[i] != null)
            {
                System.arraycopy(BitConverter.getBytesInt64(columns[i].toPacked()), 0, data, 22 + 8 * i, 8);
            }
        }
        return data;
    }

    /** The HNID of the row matrix: a heap id when its low five bits are 0, else a subnode id (type 0x1F). */
    static final class RowReference
    {
        private final TableIndex owner;

        RowReference(TableIndex owner)
        {
            this.owner = owner;
        }

        long getId()
        {
            return owner.rowDataId;
        }

        long getValue()
        {
            return owner.rowDataId;
        }

        int getType()
        {
            return (int) (owner.rowDataId & 0x1F);
        }

        DirectoryEntry getReference()
        {
            return new DirectoryEntry(owner.rowDataId);
        }

        /** Points the table at a row matrix kept in the given subnode. */
        void setReference(DirectoryEntry subnode)
        {
            owner.rowDataId = subnode.getValue() & 0xFFFFFFFFL;
        }
    }
}
