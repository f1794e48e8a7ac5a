package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class StringPropertySerializer extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions options)
	{
		// First write in the general property block for string properties
		super.writeProperty(streams, outputStream, property, options);
		// ANSI byte array in the configured encoding
		byte[] buffer = options.getEncoding().getBytes(property.toStringRepresentation());
		// Create a new stream to hold the string property value
		MemoryStream propertyStream = new MemoryStream(buffer);
		// Add this new stream to the list of stream to be written.
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);
	}
}
