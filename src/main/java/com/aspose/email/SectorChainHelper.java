/*
 * Reads and writes the DIFAT chain of a compound file. readChain copies the DIFAT entries held in
 * the header and follows the linked DIFAT sectors, gathering their 4-byte entries into one buffer
 * that becomes a ChainList. writeChain writes consecutive sector ids starting at headSid: up to
 * 109 go into the header and the rest into DIFAT sectors at the stream's current position. It then
 * updates header.difatStart and difatSectorCount to match.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.text.StringEncoder;

class SectorChainHelper
{
	static ChainList readChain(Stream input, HeaderBlock header)
	{
		MemoryStream stream = new MemoryStream();

		byte[] buf = new byte[header.getSectorLayout().getSectorSize()];

		// the header keeps up to 109 DIFAT entries starting at offset 76
		input.setPosition(76);

		// Counts bytes, 4 per entry: 10 FAT sectors give 40 bytes, and 200 are capped at 109
		// entries, giving 436. A negative count becomes zero, and the result is capped at the
		// sector buffer length.
		int countDifatEntriesInHeader = MathHelper.min(header.fatSectorCount, 109) * 4;
		if (countDifatEntriesInHeader < 0)
		{
			countDifatEntriesInHeader = 0;
		}
		countDifatEntriesInHeader = MathHelper.min(countDifatEntriesInHeader, buf.length);
		input.read(buf, 0, countDifatEntriesInHeader);
		stream.write(buf, 0, countDifatEntriesInHeader);

		long sectorIdx = header.difatStart;

		int sectorSize = header.getSectorLayout().getSectorSize();
		// Bounds the loop by the number of whole sectors in the input, whatever difatSectorCount
		// claims.
		long sectorsInInput = sectorSize > 0 ? input.getLength() / sectorSize : 0;

		for (int n = 0; n < header.difatSectorCount && n < sectorsInInput; n++)
		{
			long sectorOffset = header.getSectorLayout().getOffset(sectorIdx, true);
			// Stops reading when a sector offset is negative or would read past the end of the
			// input.
			if (sectorOffset < 0 || sectorOffset + sectorSize > input.getLength())
			{
				break;
			}
			input.setPosition(sectorOffset);
			input.read(buf, 0, header.getSectorLayout().getSectorSize());
			// Only the first getLastEntryIndex entries are kept as data. The 4 bytes after them
			// hold the link to the next sector, which is decoded little-endian below.
			int countDifatEntrysPerSector = header.getSectorLayout().getLastEntryIndex() * 4;
			stream.write(buf, 0, countDifatEntrysPerSector);

			// the last entry of a DIFAT sector links to the next one
			sectorIdx = (buf[countDifatEntrysPerSector] & 0xFF | (buf[countDifatEntrysPerSector + 1] & 0xFF) << 8
					| (buf[countDifatEntrysPerSector + 2] & 0xFF) << 16 | (buf[countDifatEntrysPerSector + 3] & 0xFF) << 24);
		}

		return new ChainList(stream);
	}

	static void writeChain(Stream stream, long headSid, int sidCount, HeaderBlock header)
	{
		long currentSid = headSid;

		BinaryWriter wrt = new BinaryWriter(stream, com.aspose.email.internal.text.StringEncoder.getUnicode());

		// Saved because the header entries are written at offset 76. The DIFAT sectors are later
		// written back at this entry position.
		long initialPos = stream.getPosition();

		stream.setPosition(76);
		int countSidFat = MathHelper.min(sidCount, 109);

		// The ids are consecutive: with headSid 5 and sidCount 3, this writes 5, 6 and 7 into the
		// header.
		for (int i = 0; i < countSidFat; i++)
		{
			wrt.writeUInt32(currentSid & 0xFFFFFFFFL);
			++currentSid;
		}

		header.getSectorLayout().padToSector(wrt);

		stream.setPosition(initialPos);
		int countDifSid = sidCount - countSidFat;
		if (countDifSid > 0)
		{
			int countDifatSidsPerSector;
			// The sector holding the entry position becomes the first DIFAT sector, and the sector
			// count restarts from zero.
			header.difatStart = header.getSectorLayout().getClusterIndex(stream.getPosition(), true);
			header.difatSectorCount = 0;
			for (;;)
			{
				// Each DIFAT sector takes at most getLastEntryIndex ids. For example, with
				// sidCount 150, 109 go into the header and 41 remain for DIFAT sectors.
				countDifatSidsPerSector = MathHelper.min(countDifSid, header.getSectorLayout().getLastEntryIndex());

				for (int i = 0; i < countDifatSidsPerSector; i++)
				{
					wrt.writeUInt32(currentSid & 0xFFFFFFFFL);
					++currentSid;
				}

				header.getSectorLayout().padToSector(wrt);

				countDifSid -= countDifatSidsPerSector;
				header.difatSectorCount++;

				// Steps back into the last 4 bytes of the sector just padded, so the link
				// overwrites that final slot.
				stream.setPosition(stream.getPosition() - 4);
				if (countDifSid > 0)
				{
					// The next DIFAT sector is written directly after this one, so the link is
					// this sector's index plus one.
					wrt.writeUInt32(((header.getSectorLayout().getClusterIndex(stream.getPosition(), true) & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL);
				}

				else
				{
					// The end-of-chain value marks the final DIFAT sector. For example, 41
					// remaining ids that fit into one sector end here with difatSectorCount set to
					// 1.
					wrt.writeUInt32(0xFFFFFFFEL);
					break;
				}
			}
		}
		else
		{
			// Everything fit in the header, so there are no DIFAT sectors and the start is set to
			// the end-of-chain value.
			header.difatStart = 0xFFFFFFFEL;
			header.difatSectorCount = 0;
		}
	}
}
