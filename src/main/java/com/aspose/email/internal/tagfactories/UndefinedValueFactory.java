/*
 * Builds a ByteArrayValue for the given tag id; the registry sends the undefined type code here.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.ByteArrayValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class UndefinedValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new ByteArrayValue(tagId);
	}
}
