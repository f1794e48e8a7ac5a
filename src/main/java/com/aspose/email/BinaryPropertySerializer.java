package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class BinaryPropertySerializer extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions context)
	{
		// First write in the general property block for binary properties
		super.writeProperty(streams, outputStream, property, context);
		// Create a new stream to hold the binary mapi property values
		MemoryStream propertyStream = new MemoryStream(property.getBinaryValue());
		// Add this new stream to the list of stream to be written.
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);
	}
}
