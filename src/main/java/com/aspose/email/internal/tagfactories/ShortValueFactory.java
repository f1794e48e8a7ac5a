/*
 * Builds an UnsignedShortArrayValue for the given tag id; the registry sends the short type code
 * here.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.UnsignedShortArrayValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class ShortValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new UnsignedShortArrayValue(tagId);
	}
}
