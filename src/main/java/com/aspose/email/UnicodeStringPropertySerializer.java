package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodeStringPropertySerializer extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions options)
	{
		super.writeProperty(streams, outputStream, property, options);
		// Unicode byte array
		byte[] buffer = StringEncoder.getUnicode().getBytes(property.toStringRepresentation());
		// Create a new stream to hold the string property value
		MemoryStream propertyStream = new MemoryStream(buffer);
		// Add this new stream to the list of stream to be written.
		streams.addStream(StreamNames.getPropertyStreamName(property.getPropertyTag()), propertyStream);
	}
}
