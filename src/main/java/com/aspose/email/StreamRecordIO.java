package com.aspose.email;

import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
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
		byte[] buffer = new byte[header.getSectorInfo().getSize()];
		BinaryReader reader = new BinaryReader(new MemoryStream(buffer), StringEncoder.unicode());
		for (long i = 0; (i & 0xFFFFFFFFL) < header.count; i++)
		{
			stream.setPosition(header.getSectorInfo().getOffset(chain.get(i), true));
			if (stream.read(buffer, 0, header.getSectorInfo().getSize()) != header.getSectorInfo().getSize())
				Debug.fail(StringDecoder.decode(new byte[]{}));
			
			reader.getBaseStream().setPosition(0L);
			for (int index = 0; index < header.getSectorInfo().getPerSector(); index++)
			{
				addItem(reader.readItem());
			}
		}
	}

	void writeRecords()
	{
		MemoryStream memoryStream = toMemoryStream();
		BinaryWriter writer = new BinaryWriter(stream, StringEncoder.unicode());
		long position = header.getSectorInfo().getSectorOf(stream.getPosition(), true);
		
		final int preCount = size();
		
		int siatCount = MathUtil.divideRoundUp(preCount + MathUtil.divideRoundUp(preCount, header.getSectorInfo().getPerSector()), header.getSectorInfo().getPerSector());
		stream.write(memoryStream.getBuffer(), 0, (int)memoryStream.getLength());
		for (int i = 0; i < siatCount; i++)
		{
			writer.writeUInt(4294967293L);
		}
		
		int bbatCount = MathUtil.divideRoundUp(preCount + siatCount, header.getSectorInfo().getPerSector());
		if (bbatCount > 109)
		{
			int difatCount = MathUtil.divideRoundUp(bbatCount - 109, header.getSectorInfo().getEntriesPerDifat());
			for (int i = 0; i < difatCount; i++)
				writer.writeUInt(4294967293L);
			
			for (int i = 0; i < difatCount; i++)
				writer.writeUInt(4294967292L);
			
			bbatCount = MathUtil.divideRoundUp(preCount + siatCount + difatCount, header.getSectorInfo().getPerSector());
		}
		
		header.count = bbatCount;
		header.getSectorInfo().write(writer);
		SectorChainHelper.writeChain(stream, position, bbatCount, header);
	}
}
