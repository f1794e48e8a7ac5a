/*
 * Creates an empty LongValue bound to the given tag id, so the registry can build long values on
 * demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.LongValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class LongValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new LongValue(tagId);
	}
}
