package com.aspose.email.internal.metafile3;

import com.aspose.email.system.Enum;

/**
 * BitmapDataType
 * Specifies the type of data that is used with by an EMF+ bitmap object. 
 */
public final class BitmapDataType extends Enum
{
	/**
	 * Registers the constant names with their integer values in the Enum registry.
	 */
	static
	{
		// Values are stored as Integer.
		Enum.register(new SimpleEnum(BitmapDataType.class,Integer.class)
		{{
			addConstant("BitmapDataTypePixel",0L);
			addConstant("BitmapDataTypeCompressed",1L);
		}});		
	}

	private BitmapDataType() {}
}
