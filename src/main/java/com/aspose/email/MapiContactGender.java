package com.aspose.email;

public final class MapiContactGender extends com.aspose.email.system.Enum
{
	/*  Enum registration */
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, Integer.class)
				{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
					addConstant(StringDecoder.decode(new byte[]{}), 2L);
				}});
	}

	/**
	 * Recipient gender is unspecified.
	*/
	public static final int Unspecified = 0;

	/**
	 * Recipient gender is Female.
	*/
	public static final int Female = 1;

	/**
	 * Recipient gender is Male.
	*/
	public static final int Male = 2;



	private MapiContactGender() {}
}
