/*
 * Creates an empty ByteValue bound to the given tag id, so the registry can build byte values on
 * demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.ByteValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class ByteValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new ByteValue(tagId);
	}
}
