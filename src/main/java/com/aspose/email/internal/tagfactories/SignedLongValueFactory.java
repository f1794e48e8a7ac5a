/*
 * Builds a SignedLongArrayValue for the given tag id; the registry sends the signed long type code
 * here.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.SignedLongArrayValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class SignedLongValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new SignedLongArrayValue(tagId);
	}
}
