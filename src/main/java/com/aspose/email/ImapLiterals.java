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
	// the name the unique id of an item is kept under
	public static final String UID = StringDecoder.decode(new byte[]
	{
	});
}
