/*
 * Parses the fixed header of the metafile, rejecting bodies under 80 bytes or with the wrong
 * signature, and pulls out the optional UTF-16 description plus any bytes around it. renderTo then
 * uses the device and millimetre sizes read here to set the renderer's window, viewport and scale,
 * so read must run first.
 */
package com.aspose.email.internal.control;

import com.aspose.email.internal.ax.Record;
import com.aspose.email.internal.errors2.RenderException;
import com.aspose.email.internal.rendering.EmfRenderer;
import com.aspose.email.internal.codec.BinaryCodec;
import com.aspose.email.internal.metafile.MetafileBase;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

public class EmfHeaderRecord extends Record
{

    public Rectangle bounds;
    public Rectangle frame;
    public int version;
    public int fileSize;
    public int records;
    public short handles;
    public String description;
    public int paletteEntries;
    public Dimension deviceSize;
    public Dimension millimeterSize;
    byte extensionData[];
    byte trailingData[];
    String strings[];

    public EmfHeaderRecord()
    {
        extensionData = null;
        trailingData = null;
        strings = new String[3];
    }

    @Override
    public void read(byte buffer[], int offset, int length)
        throws RenderException, IOException
    {
        // The 8 bytes before offset are the record header, so record-relative offsets such as
        // descriptionOffset are added to recordStart.
        int recordStart = offset - 8;
        if(length < 80)
            throw new RenderException("This is not EMF file");
        int recordEnd = offset + length;
        // Marks where bytes after the fixed fields stop: the description start when one is found,
        // otherwise the record end, in which case extensionData takes every remaining byte.
        int descriptionStart = recordEnd;
        bounds = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        frame = BinaryCodec.readRectInt(buffer, offset);
        offset += 16;
        int signature = BinaryCodec.readInt(buffer, offset);
        offset += 4;
        if(signature != 0x464d4520)
        {
            throw new RenderException("This is not EMF file");
        } else
        {
            version = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            fileSize = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            records = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            handles = BinaryCodec.readShort(buffer, offset);
            // Only a 16-bit value is kept, but four bytes are stepped over.
            offset += 4;
            int descriptionLength = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            int descriptionOffset = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            // Defaults to the record end, so without a description there is no trailingData.
            int descriptionEnd = descriptionStart;
            // The description is only used when it starts at or past byte 88 of the record and its
            // UTF-16 bytes, 2 per character, fit before the record end; otherwise it stays null.
            if(descriptionLength > 0 && descriptionOffset >= 88 && descriptionOffset + recordStart + descriptionLength * 2 <= recordEnd)
            {
                description = new String(buffer, descriptionOffset + recordStart, descriptionLength * 2, "UTF-16LE");
                descriptionStart = descriptionOffset + recordStart;
                descriptionEnd = descriptionOffset + recordStart + descriptionLength * 2;
            }
            // These three fields end the fixed part: 8 header bytes plus 80 read bytes reach
            // record byte 88, which is why a description must start there or later.
            paletteEntries = BinaryCodec.readInt(buffer, offset);
            offset += 4;
            deviceSize = BinaryCodec.readSize(buffer, offset);
            offset += 8;
            millimeterSize = BinaryCodec.readSize(buffer, offset);
            offset += 8;
            // Example: a 108-byte record with 4 description characters at byte 88 leaves no
            // extension bytes and 12 trailing bytes after byte 96.
            if(offset < descriptionStart)
            {
                extensionData = new byte[descriptionStart - offset];
                System.arraycopy(buffer, offset, extensionData, 0, extensionData.length);
            }
            if(descriptionEnd < recordEnd)
            {
                trailingData = new byte[recordEnd - descriptionEnd];
                System.arraycopy(buffer, descriptionEnd, trailingData, 0, trailingData.length);
            }
            return;
        }
    }

    @Override
    public int getType()
    {
        return 1;
    }

    @Override
    protected void renderTo(EmfRenderer emfrenderer, MetafileBase metafilebase, int index)
        throws RenderException
    {
        // The window covers the device size from the origin, and the viewport gets its own copy,
        // so later changes to one Rectangle leave the other as it is.
        emfrenderer.getState().setWindow(new Rectangle(0, 0, deviceSize.width, deviceSize.height));
        emfrenderer.getState().setViewport((Rectangle)emfrenderer.getState().getWindow().clone());
        // Gives device units per millimetre: 1920 units over 480 mm gives 4.0. A zero millimetre
        // size yields an infinite or NaN scale.
        emfrenderer.setScaleX(deviceSize.getWidth() / millimeterSize.getWidth());
        emfrenderer.setScaleY(deviceSize.getHeight() / millimeterSize.getHeight());
        emfrenderer.setDeviceSize(deviceSize);
        emfrenderer.setMillimeterSize(millimeterSize);
    }
}
