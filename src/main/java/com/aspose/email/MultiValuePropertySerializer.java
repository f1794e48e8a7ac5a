/*
 * Sends fixed-size multi-valued types to the base writeMultiValueProperty, which writes the record
 * plus one stream of packed values.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class MultiValuePropertySerializer<T> extends MapiPropertySerializer
{
	@Override
	public void writeProperty(PropertyStreamCollection streams, Stream outputStream, MessageObjectProperty property, PropertyWriteOptions context)
	{
		super.writeMultiValueProperty(streams, outputStream, property, context);
	}
}
