/*
 * Parses a length-prefixed comment payload from a record buffer, keeps a copy of it, and takes its
 * first four bytes as a little-endian signature. Callers check hasValidSignature and then call
 * loadItems, which asks MetafileReader for BinaryRecord items built from this record; until then
 * getItems returns null. Rendering draws nothing.
 */
package com.aspose.email.internal.comment;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;
import com.aspose.email.internal.nodes.MetafileReader;
import com.aspose.email.internal.records2.BinaryRecord;

import java.io.IOException;
import java.util.List;

public final class EmfCommentRecord extends Record
{

    int dataSize;
    byte[] data;
    /**
     * Set only by read, so calling setData or setDataSize afterwards leaves hasValidSignature
     * reporting on the payload last read.
     */
    private int signature;
    private List<BinaryRecord> items;

    public EmfCommentRecord()
    {
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        dataSize = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        // The four count bytes are part of length, so the payload may take at most length - 4
        // bytes; length 20 allows up to 16. A negative count is also rejected.
        if(dataSize < 0 || dataSize > length - 4)
            throw new IOException("Error reading GDI Comment record");
        data = new byte[dataSize];
        System.arraycopy(buffer, offset, data, 0, dataSize);
        // Reads data[0..3] only when the payload holds at least four bytes; otherwise there is no signature.
        signature = dataSize < 4 ? 0 : (data[0] & 0xff) | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    @Override
    public int getType()
    {
        return 70;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
    }

    public int getDataSize()
    {
        return dataSize;
    }

    public void setDataSize(int dataSize)
    {
        this.dataSize = dataSize;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte data[])
    {
        this.data = data;
    }

    public List<BinaryRecord> getItems()
    {
        return items;
    }

    public boolean hasValidSignature()
    {
        // "EMF+" read as a little-endian int
        return signature == 0x2B464D45;
    }

    public void loadItems()
    {
        items = MetafileReader.readRecords(this);
    }
}
