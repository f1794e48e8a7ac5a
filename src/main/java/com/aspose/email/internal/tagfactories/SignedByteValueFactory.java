/*
 * Creates an empty SignedByteValue bound to the given tag id, so the registry can build signed
 * byte values.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.SignedByteValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class SignedByteValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new SignedByteValue(tagId);
	}
}
