package com.aspose.email.internal.metafile3;

import com.aspose.email.system.Enum;

/**
 * ImageDataType
 * Specifies the type of data object that contains an image.
 */

public final class ImageDataType extends Enum
{
	static
	{
		// Unknown maps to 0, the default value.
		Enum.register(new SimpleEnum(ImageDataType.class,Integer.class)
		{
			{
				addConstant("ImageDataTypeUnknown", 0L);
				addConstant("ImageDataTypeBitmap", 1L);
				addConstant("ImageDataTypeMetafile", 2L);
			}
		});
	}

	private ImageDataType() {}
}
