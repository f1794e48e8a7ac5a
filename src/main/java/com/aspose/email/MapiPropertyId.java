/*
 * Registers a fixed set of named integer constants with the shared com.aspose.email.system.Enum
 * registry, so the type is used only through that registry. The private constructor prevents
 * instances. The static block runs once, when the class is first initialized. Inside it, an
 * anonymous SimpleEnum subclass adds each name and value pair in order during construction, before
 * the object reaches register. The values are written as long literals, while the underlying type
 * is declared as Integer.
 */
package com.aspose.email;

final class MapiPropertyId extends com.aspose.email.system.Enum
{
	/**
	 * The constructor is private, so no instances can be created and every value comes from the
	 * registered constants.
	 */
	private MapiPropertyId()
	{
	}
	static
	{
		// The double-brace instance initializer runs all addConstant calls before register
		// receives the SimpleEnum.
		com.aspose.email.system.Enum.register(new SimpleEnum(MapiPropertyId.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), 561158L);
				addConstant(StringDecoder.decode(new byte[] {}), 430087L);
				addConstant(StringDecoder.decode(new byte[] {}), 491528L);
				addConstant(StringDecoder.decode(new byte[] {}), 32768L);
				addConstant(StringDecoder.decode(new byte[] {}), 98308L);
				addConstant(StringDecoder.decode(new byte[] {}), 229381L);
				addConstant(StringDecoder.decode(new byte[] {}), 229382L);
				addConstant(StringDecoder.decode(new byte[] {}),
						425991L);
				addConstant(StringDecoder.decode(new byte[] {}), 98313L);
				addConstant(StringDecoder.decode(new byte[] {}), 163852L);
				addConstant(StringDecoder.decode(new byte[] {}), 294925L);
				addConstant(StringDecoder.decode(new byte[] {}), 229408L);
				addConstant(StringDecoder.decode(new byte[] {}), 430083L);
				addConstant(StringDecoder.decode(new byte[] {}), 430084L);
				addConstant(StringDecoder.decode(new byte[] {}), 460288L);
				addConstant(StringDecoder.decode(new byte[] {}), 393216L);
				addConstant(StringDecoder.decode(new byte[] {}), 393217L);
				addConstant(StringDecoder.decode(new byte[] {}), 393728L);
				addConstant(StringDecoder.decode(new byte[] {}), 196614L);
				addConstant(StringDecoder.decode(new byte[] {}), 196615L);
				addConstant(StringDecoder.decode(new byte[] {}), 327688L);
				addConstant(StringDecoder.decode(new byte[] {}), 262153L);
				addConstant(StringDecoder.decode(new byte[] {}), 425999L);
				addConstant(StringDecoder.decode(new byte[] {}), 98320L);
				addConstant(StringDecoder.decode(new byte[] {}),
						426001L);
				addConstant(StringDecoder.decode(new byte[] {}), 229394L);
				addConstant(StringDecoder.decode(new byte[] {}), 229395L);
				addConstant(StringDecoder.decode(new byte[] {}), 430081L);
				addConstant(StringDecoder.decode(new byte[] {}),
						430082L);
				addConstant(StringDecoder.decode(new byte[] {}), 430085L);
			}
		});
	}
}
