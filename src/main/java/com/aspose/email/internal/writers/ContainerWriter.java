/*
 * Serializes a container as the packed handle, the version widened to long, then each entry in
 * array order through EntryWriter, with no entry count written before them. writeHandle is
 * package-visible and reused by DataRecordWriter.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.graphics.ContainerRecord;
import com.aspose.email.internal.graphics.EntryRecord;
import com.aspose.email.internal.graphics.PackedHandle;
import com.aspose.email.internal.io.BinaryOutput;

public class ContainerWriter
{
	public static void write(ContainerRecord record, BinaryOutput writer)
	{
		ContainerWriter.writeHandle(record.getHandle(), writer);
		writer.write((long) record.getVersion());
		EntryRecord[] entries = record.getEntries();
		for(EntryRecord entry : entries)
		{
			EntryWriter.write(entry, writer);
		}
	}

	// The tag is stored above the low 12 bits that hold the code.
	static void writeHandle(PackedHandle handle, BinaryOutput writer)
	{
		// For tag 3 and code 5 this writes 3 << 12 | 5 = 12293; the code has to stay within 0 to
		// 4095 or it overlaps the tag bits.
		writer.writeInt(handle.getTag() << 12 | handle.getCode());
	}
}
