/*
 * Contract for building an empty TIFF value object bound to a tag id.
 */
package com.aspose.email.internal.tagtypes;

import com.aspose.email.internal.tiff.TiffDataType;

public interface TagValueFactory
{
	TiffDataType createValue(int tagId);
}
