/*
 * Creates an empty AsciiValue bound to the given tag id, so the registry can build text values on
 * demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.AsciiValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class AsciiValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new AsciiValue(tagId);
	}
}
