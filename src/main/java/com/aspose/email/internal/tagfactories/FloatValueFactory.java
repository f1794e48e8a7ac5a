/*
 * Creates an empty FloatValue bound to the given tag id, so the registry can build float values on
 * demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.FloatValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class FloatValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new FloatValue(tagId);
	}
}
