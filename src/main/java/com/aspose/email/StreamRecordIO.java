/*
 * Reads and writes a table of entries in fixed-size sectors of the stream described by
 * HeaderBlock: readRecords follows the sector chain and loads every entry into this list, while
 * writeRecords writes the list, appends marker entries sized to the table's own overhead, and
 * records the new sector count in the header.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StreamRecordIO extends ChainList
{
	private final Stream stream;
	private final HeaderBlock header;
	
	StreamRecordIO(Stream stream, HeaderBlock header)
	{
		this.stream = stream;
		this.header = header;
	}
	
	void readRecords()
	{
		ChainList chain = SectorChainHelper.readChain(stream, header);
		byte[] buffer = new byte[header.getSectorLayout().getSectorSize()];
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer), StringEncoder.unicode());
		// The counter's low 32 bits are compared with the header's sector count.
		for (long i = 0; (i & 0xFFFFFFFFL) < header.fatSectorCount; i++)
		{
			stream.setPosition(header.getSectorLayout().getOffset(chain.get((int) i), true));
			// A short read is reported through Debug.fail rather than an exception, and decoding
			// proceeds.
			if (stream.read(buffer, 0, header.getSectorLayout().getSectorSize()) != header.getSectorLayout().getSectorSize())
				Debug.fail(StringDecoder.decode(new byte[]{}));
			
			// The reader wraps the reused buffer, so rewinding it makes the new sector's bytes
			// readable from the start.
			reader.getBaseStream().setPosition(0L);
			for (int index = 0; index < header.getSectorLayout().getEntriesPerSector(); index++)
			{
				addItem(reader.readItem());
			}
		}
	}

	void writeRecords()
	{
		MemoryStream memoryStream = toStream();
		BinaryWriter writer = new BinaryWriter(stream, StringEncoder.unicode());
		// Taken before writing, so the chain written at the end starts at the sector where these
		// entries begin.
		long position = header.getSectorLayout().getClusterIndex(stream.getPosition(), true);
		
		final int preCount = size();
		
		// With 128 entries per sector and 1000 entries, ceil(1000/128)=8 and ceil(1008/128)=8, so
		// 8 marker entries are added.
		int siatCount = MathHelper.divideRoundUp(preCount + MathHelper.divideRoundUp(preCount, header.getSectorLayout().getEntriesPerSector()), header.getSectorLayout().getEntriesPerSector());
		stream.write(memoryStream.getBuffer(), 0, (int)memoryStream.getLength());
		for (int i = 0; i < siatCount; i++)
		{
			writer.writeUInt(4294967293L);
		}
		
		int bbatCount = MathHelper.divideRoundUp(preCount + siatCount, header.getSectorLayout().getEntriesPerSector());
		// Only above 109 are extra entries reserved, whose count divides the excess by the
		// layout's last entry index, and the count is then recomputed to include them.
		if (bbatCount > 109)
		{
			int difatCount = MathHelper.divideRoundUp(bbatCount - 109, header.getSectorLayout().getLastEntryIndex());
			for (int i = 0; i < difatCount; i++)
				writer.writeUInt(4294967293L);
			
			for (int i = 0; i < difatCount; i++)
				writer.writeUInt(4294967292L);
			
			bbatCount = MathHelper.divideRoundUp(preCount + siatCount + difatCount, header.getSectorLayout().getEntriesPerSector());
		}
		
		// The header must hold the final count before the chain is written from it.
		header.fatSectorCount = bbatCount;
		header.getSectorLayout().padToSector(writer);
		SectorChainHelper.writeChain(stream, position, bbatCount, header);
	}
}
