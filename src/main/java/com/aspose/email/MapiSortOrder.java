/*
 * Registers two integer constants, with values 1 and 2, with the shared Enum registry; the class
 * has no instances.
 */
package com.aspose.email;

final class MapiSortOrder extends com.aspose.email.system.Enum
{
	private MapiSortOrder()
	{
	}
	static
	{
		com.aspose.email.system.Enum.register(new SimpleEnum(MapiSortOrder.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}
}
