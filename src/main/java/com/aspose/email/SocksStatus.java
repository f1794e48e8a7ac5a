/*
 * Declares an enumeration whose constants are registered with the shared enum registry by a static
 * initializer when the class loads; the private constructor stops outside code from creating
 * instances.
 */
package com.aspose.email;

final class SocksStatus extends com.aspose.email.system.Enum
{
	private SocksStatus()
	{
		super();
	}

	static
	{
		// Registers ten constants backed by Byte, valued -1 through 8 in ascending order.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SocksStatus.class, Byte.class)
		{{
			addConstant(StringDecoder.decode(new byte[]{}), -1L);
			addConstant(StringDecoder.decode(new byte[]{}), 0L);
			addConstant(StringDecoder.decode(new byte[]{}), 1L);
			addConstant(StringDecoder.decode(new byte[]{}), 2L);
			addConstant(StringDecoder.decode(new byte[]{}), 3L);
			addConstant(StringDecoder.decode(new byte[]{}), 4L);
			addConstant(StringDecoder.decode(new byte[]{}), 5L);
			addConstant(StringDecoder.decode(new byte[]{}), 6L);
			addConstant(StringDecoder.decode(new byte[]{}), 7L);
			addConstant(StringDecoder.decode(new byte[]{}), 8L);
		}});

	}
}
