/*
 * Registers a flagged enum over Short with three single-bit constants, 0x4000, 0x1000 and 0x0800,
 * which can be combined.
 */
package com.aspose.email.internal.metafile3;

import com.aspose.email.system.Enum;

/**
 * EmfPlusFlags
 * 
 */
public final class EmfPlusFlags extends Enum
{
	static
	{
		Enum.register(new FlaggedEnum(EmfPlusFlags.class,Short.class)
		{{ 
			addConstant("C", 0x4000L);
			addConstant("R", 0x1000L);
			addConstant("P", 0x0800L);
		}});
	}

	private EmfPlusFlags() {}
}
