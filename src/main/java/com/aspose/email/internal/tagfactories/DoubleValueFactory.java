/*
 * Creates an empty DoubleValue bound to the given tag id, so the registry can build double values
 * on demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.DoubleValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class DoubleValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new DoubleValue(tagId);
	}
}
