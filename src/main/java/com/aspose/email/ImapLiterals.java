package com.aspose.email;

class ImapLiterals
{
	public static final String firstLiteral = StringDecoder.decode(new byte[]
	{
	});
	public static final String secondLiteral = StringDecoder.decode(new byte[]
	{
	});
	public static final String thirdLiteral = StringDecoder.decode(new byte[]
	{
	});
	public static final String fourthLiteral = StringDecoder.decode(new byte[]
	{
	});
	public static final String fifthLiteral = StringDecoder.decode(new byte[]
	{
	});
}
