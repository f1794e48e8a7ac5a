/*
 * Registers three named integer constants, 0, 1 and 2, as an enum type, matching the three
 * storeAction values that ImapStoreCommand2 accepts; the private constructor prevents instances.
 */
package com.aspose.email;

final class ImapStoreAction extends com.aspose.email.system.Enum
{
	static
	{
		register(new SimpleEnum(ImapStoreAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 0L);
				addConstant(StringDecoder.decode(new byte[] {}), 1L);
				addConstant(StringDecoder.decode(new byte[] {}), 2L);
			}
		});
	}

	private ImapStoreAction()
	{
	}
}
