/*
 * Builds a SignedShortArrayValue for the given tag id; the registry sends the signed short type
 * code here.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.SignedShortArrayValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class SignedShortValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new SignedShortArrayValue(tagId);
	}
}
