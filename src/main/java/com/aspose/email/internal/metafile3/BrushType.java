/*
 * Registers the EMF+ brush kinds as a simple enum over Integer values 0 to 4, from solid color to
 * linear gradient; the private constructor blocks instances.
 */
package com.aspose.email.internal.metafile3;

import com.aspose.email.system.Enum;

/**
 * BrushType
 * Specifies the type of an EMF+ brush. 
 */
public final class BrushType extends Enum
{
	static
	{
		Enum.register(new SimpleEnum(BrushType.class,Integer.class)
		{{
			addConstant("BrushTypeSolidColor",0L);
			addConstant("BrushTypeHatchFill",1L);
			addConstant("BrushTypeTextureFill",2L);
			addConstant("BrushTypePathGradient",3L);
			addConstant("BrushTypeLinearGradient",4L);
		}});		
	}

	private BrushType() {}
}
