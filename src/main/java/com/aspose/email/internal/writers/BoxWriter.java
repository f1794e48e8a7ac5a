/*
 * Writes a box as its index as an int, followed by its layout in DataRecordWriter's format, which
 * starts with the packed handle.
 */
package com.aspose.email.internal.writers;

import com.aspose.email.internal.graphics.BoxRecord;
import com.aspose.email.internal.io.BinaryOutput;

public class BoxWriter
{
	public static void write(BoxRecord box, BinaryOutput writer)
	{
		writer.writeInt(box.getIndex());
		DataRecordWriter.write(box.getLayout(), writer);
	}
}
