/*
 * Writes a multi-valued ANSI string property in three parts. The base class writes the 16-byte
 * record. A lengths stream then holds each encoded value's byte count as a 4-byte integer. Finally
 * each string gets its own value stream, named by tag and zero-based index in list order.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiStringPropertySerializer extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions context)
	{
		super.writeProperty(streams, outputStream, property, context);
		MemoryStream propertyStream = new MemoryStream();
		// The lengths stream is registered while still empty; the later writes land in this same
		// object, so the registered entry ends up filled.
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);
		ICollection valueList = property.toList();
		int index = 0;
		for (Object i : valueList)
		{
			// Convert the ANSI string to byte array
			byte[] buffer = context.getEncoding().getBytes(StringHelper.concat(new String[] {(String)i, ""}));
			propertyStream.write(BitConverter.getBytesInt32(buffer.length), 0, 4);
			MemoryStream valueStream = new MemoryStream();
			valueStream.write(buffer, 0, buffer.length);
			// Add this new stream to the list of stream to be written.
			streams.addStream(StreamNames.getPropertyValueStreamName(property.getPropertyTag(), index), valueStream);
			index++;
		}
	}
}
