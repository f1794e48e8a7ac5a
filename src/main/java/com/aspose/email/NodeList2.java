/*
 * List of EntryRecord objects addressed by unsigned 32-bit entry ids, able to write all records
 * into one sector-aligned stream.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.StringEncoder;

class NodeList2 extends List<EntryRecord>
{
    EntryRecord entryAt(long entryId)
    {
        return super.get_Item((int)(entryId & 0xffffffffL));
    }

    /**
     * Returns null for nullSid or an id past the end, so a missing tree link is reported as null.
     */
    EntryRecord findEntry(long entryId)
    {
        if (entryId != 0xffffffffL && (entryId & 0xffffffffL) < this.size())
            return this.entryAt(entryId);
        return null;
    }

    MemoryStream serialize(SectorLayout sectorLayout)
    {
        long streamSize = 0;

        // The sum of the entries' stream sizes only sets the stream's initial capacity.
        for (EntryRecord entry : this)
            streamSize += entry.streamSize;

        MemoryStream memoryStream = new MemoryStream(((int)streamSize));
        com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(memoryStream, com.aspose.email.internal.text.StringEncoder.unicode());

        // Records are written in list order, so an entry's position in the stream matches its id.
        for (long i = 0; (i & 0xffffffffL) < this.size(); i += 1)
            this.entryAt(i).write(writer);

        EntryRecord nullEntryRecord = new EntryRecord();

        // Pad with empty entries up to a whole sector
        while (memoryStream.getLength()%sectorLayout.getSectorSize() != 0)
        {
            nullEntryRecord.write(writer);
        }

        return memoryStream;
    }
}
