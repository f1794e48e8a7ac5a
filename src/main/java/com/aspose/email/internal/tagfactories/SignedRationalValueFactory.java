/*
 * Builds a SignedRationalArrayValue for the given tag id; the registry sends the signed rational
 * type code here.
 */
package com.aspose.email.internal.tagfactories;

import com.aspose.email.internal.tagtypes.TagValueFactory;
import com.aspose.email.internal.tagvalues.SignedRationalArrayValue;
import com.aspose.email.internal.tiff.TiffDataType;

public class SignedRationalValueFactory implements TagValueFactory
{
	@Override
	public TiffDataType createValue(int tagId)
	{
		return new SignedRationalArrayValue(tagId);
	}
}
