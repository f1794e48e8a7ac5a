/*
 * Creates an empty RationalValue bound to the given tag id, so the registry can build rational
 * values on demand.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.RationalValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class RationalValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new RationalValue(tagId);
	}
}
