/*
 * Writes an entry as its length widened to long, then a payload chosen by that length. Lengths 1
 * to 5 carry a pair whose halves are entries again, written recursively through PairWriter;
 * 268435456 carries a matrix and 268435457 a box.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.graphics.BoxRecord;
import com.aspose.email.internal.graphics.EntryRecord;
import com.aspose.email.internal.graphics.PairRecord;
import com.aspose.email.internal.io.BinaryOutput;

public class EntryWriter
{
	public static void write(EntryRecord entry, BinaryOutput writer)
	{
		writer.write((long) entry.getLength());
		// Any length outside these cases writes only the length and no payload.
		switch(entry.getLength())
		{
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			{
				PairWriter.write((PairRecord)entry.getPayload(), writer);
				break;
			}
			case 268435456:
			{
				MatrixWriter.write(entry.getPayload(), writer);
				break;
			}
			case 268435457:
			{
				BoxWriter.write((BoxRecord)entry.getPayload(), writer);
				break;
			}
		}
	}
}
