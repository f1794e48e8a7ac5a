package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiBinaryPropertySerializer extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions context)
	{
		// Write the main property block for the property type.
		super.writeProperty(streams, outputStream, property, context);
		// A new stream to hold the binary mapi property values
		MemoryStream propertyStream = new MemoryStream();
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);
		// Get the collection of values as a list.
		ICollection valuesList = property.toList();
		int valuesCount = 0;
		for (byte[] i : (ICollection<byte[]>)valuesList)
		{
			// Write the value length prefix
			propertyStream.write(BitConverter.getBytesInt64(Array.boxing(i).getLongLength()), 0, 8);
			// The new stream that will hold the value
			MemoryStream valueStream = new MemoryStream();
			// Write the property value.
			valueStream.write(i, 0, i.length);
			// Add this new stream to the list of stream to be written.
			streams.addStream(StreamNames.getPropertyValueStreamName(property.getPropertyTag(), valuesCount), valueStream);
			valuesCount++;
		}
	}
}
