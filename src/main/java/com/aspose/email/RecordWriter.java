package com.aspose.email;

import java.io.ByteArrayOutputStream;

/**
 * Collects the rows of a table context (its row matrix, MS-PST 2.3.4.4) and writes them as a
 * block of the file. A row never spans two data blocks: a row that does not fit in the rest of
 * a block starts the next one.
 */
class RecordWriter
{
    private static final int BLOCK_DATA = XBlock.MAX_BLOCK_DATA;

    private final PstFile file;
    private final ByteArrayOutputStream rows = new ByteArrayOutputStream();

    RecordWriter(PstFile file)
    {
        this.file = file;
    }

    /** Starts from an existing row matrix. */
    void load(byte[] data)
    {
        // Drops any rows collected before.
        rows.reset();
        rows.write(data, 0, data.length);
    }

    /** Starts from the row matrix kept in a subnode of the given node. */
    void loadFrom(DirectoryEntry node, DirectoryEntry subnode)
    {
        load(file.getSubnodeBytes(file.getSubnodeRef(node), subnode));
    }

    void append(byte[] row)
    {
        // Bytes already used in the current block.
        int used = rows.size() % BLOCK_DATA;
        // Pads to the next block boundary. With 100 bytes left, a 120-byte row gets 100 zero bytes
        // first. A row larger than a whole block is written straight on, because padding cannot
        // make it fit.
        if (row.length <= BLOCK_DATA && used + row.length > BLOCK_DATA)
        {
            rows.write(new byte[BLOCK_DATA - used], 0, BLOCK_DATA - used);
        }
        rows.write(row, 0, row.length);
    }

    /** Writes the rows and returns the id of the block (or data tree) that holds them. */
    TaggedValue finish()
    {
        return file.writeBlock(rows.toByteArray());
    }
}
