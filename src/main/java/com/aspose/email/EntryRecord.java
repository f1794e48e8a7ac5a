/*
 * Holds one 128-byte directory entry in the compound-file layout, with a name, an object type,
 * tree links, a class id, timestamps, a start sector and a stream size. The reader constructor
 * parses one record from a BinaryReader, and write emits the same layout, so a record can be read
 * and rewritten. nullSid marks an absent sibling, child or sector link.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.text.StringEncoder;

class EntryRecord
{
    String name;
    int objectType;
    int colorFlag;
    long leftSiblingId;
    long rightSiblingId;
    long childId;
    com.aspose.email.internal.lang.PropertyGuid classId = new com.aspose.email.internal.lang.PropertyGuid();
    long stateFlags;
    long creationTime;
    long modifiedTime;
    long startSector;
    long streamSize;
    boolean dirty;
    static final long nullSid = 0xffffffffL;

    /**
     * New records start with all three tree links set to nullSid and an empty class id; the other
     * constructors call this first.
     */
    EntryRecord()
    {
        this.objectType = 0;
        this.colorFlag = 1;
        this.leftSiblingId = EntryRecord.nullSid;
        this.rightSiblingId = EntryRecord.nullSid;
        this.childId = EntryRecord.nullSid;
        com.aspose.email.internal.lang.PropertyGuid.empty.copyTo(this.classId);
    }

    EntryRecord(String name, boolean isStorage, com.aspose.email.internal.lang.PropertyGuid classId) {
        this();
        this.name = name;
        // Storages get object type 5 and nullSid as their start sector; other entries get type 1
        // and sector 0.
        this.objectType = isStorage ? 5 : 1;
        classId.copyTo(this.classId);
        this.startSector = isStorage ? EntryRecord.nullSid : 0;
    }

    EntryRecord(String name, int objectType, long streamSize) {
        this();
        this.name = name;
        this.objectType = objectType;
        this.streamSize = streamSize;
        this.startSector = EntryRecord.nullSid;
    }

    EntryRecord(com.aspose.email.internal.io.BinaryReader reader)
    {
        int startPos = ((int)reader.getBaseStream().getPosition());

        byte[] nameBytes = reader.readBytes(64);

        // The stored length counts bytes including the 2-byte terminator. For example, 22 means 10
        // UTF-16 characters; lengths over 64 yield a null name.
        int nameLength = reader.readInt16() & 0xffff;

        if (nameLength > 0)
        {
            this.name = nameLength > nameBytes.length ? null : com.aspose.email.internal.text.StringEncoder.unicode().getString(nameBytes, 0, nameLength - 2);
        }
        else
        {
            this.name = null;
        }

        this.objectType = reader.readByte() & 0xff;
        // For type 0 the stream is moved to the end of the 128-byte record. This constructor does
        // not call this(), so the other fields keep Java defaults (zero), not nullSid.
        if (this.objectType == 0)
        {
            reader.getBaseStream().setPosition(startPos + 128);
            return;
        }

        this.colorFlag = reader.readByte() & 0xff;
        this.leftSiblingId = reader.readUInt32();
        this.rightSiblingId = reader.readUInt32();
        this.childId = reader.readUInt32();

        this.classId = new com.aspose.email.internal.lang.PropertyGuid(reader.readBytes(16));
        this.stateFlags = reader.readUInt32();
        this.creationTime = reader.readInt64();
        this.modifiedTime = reader.readInt64();
        this.startSector = reader.readUInt32();
        // Masking keeps the 32-bit size unsigned in the long.
        this.streamSize = reader.readUInt32() & 0xffffffffL;

        // Consumes the last 4 bytes so that the reader stops exactly at the next record.
        reader.readInt32();
    }

    void write(com.aspose.email.internal.io.BinaryWriter writer)
    {
        byte[] content1 = new byte[64];
        int nameLength = 0;

        if (Alignment.isNotEmpty(this.name))
        {
            byte[] nameBytes = com.aspose.email.internal.text.StringEncoder.unicode().getBytes(this.name);

            // 62 bytes is 31 UTF-16 characters, leaving 2 bytes of the 64-byte field zero for the
            // terminator; longer names throw.
            if (nameBytes.length > 62)
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{
            })
                , new Object[]{this.name}));

            Array.copy(Array.boxing(nameBytes), 0, Array.boxing(content1), 0, nameBytes.length);
            // The length written counts the terminator, so "Root Entry" (20 bytes) is stored as
            // 22.
            nameLength = nameBytes.length + 2;
        }

        writer.writeBytes(content1);
        writer.writeUInt16(nameLength);
        writer.writeByte((byte)this.objectType);
        writer.writeByte((byte)this.colorFlag);
        writer.writeUInt32(this.leftSiblingId & 0xffffffffL);
        writer.writeUInt32(this.rightSiblingId & 0xffffffffL);
        writer.writeUInt32(this.childId & 0xffffffffL);
        writer.writeBytes(this.classId.toByteArray());
        writer.writeUInt32(this.stateFlags & 0xffffffffL);
        writer.writeInt64(this.creationTime);
        writer.writeInt64(this.modifiedTime);
        writer.writeUInt32(this.startSector & 0xffffffffL);
        writer.writeUInt32(this.streamSize);
        // The trailing zero int pads the record to 128 bytes, matching what the reader constructor
        // consumes.
        writer.writeInt32(0);
    }
}
