package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;

/**
 Holds the name, description and encoding of a transfer encoding.
  
*/
class TransferEncodingInfo
{
	/**
	 Name of the transfer encoding.

	*/
	private String name;
	/** @return string 
	 
	*/
	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	/**
	 Text description of the transfer encoding.

	*/
	private String description;
	/** @return string 
	 
	*/
	public final String getDescription()
	{
		return this.description;
	}

	public final void setDescription(String value)
	{
		this.description = value;
	}

	/**
	 Encoding name used to look up the line length.

	*/
	
	private String encoding;

	public final void setEncoding(String value)
	{
		this.encoding = value;
	}
	/**
	 Gets Length of Each chunk in Mime message while encoding

	 @return int

	*/
	public final int getLineLength()
	{
		switch (TransferEncodingInfo.encodingTable.indexOf(StringHelper.toLowerInvariant(this.encoding)))
		{
			case 0:
				return 2;
			case 1:
				return 2;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 3;
			case 5:
				return 20;
			case 6:
				return 20;
			case 7:
				return 4;
			case 8:
				return 5;
			case 9:
				return 5;
			case 10:
				return 64;
			case 11:
				return 64;
			case 12:
				return 64;
			case 13:
				return 64;
			case 14:
				return 6;
			case 15:
				return 11;
			default:
				return 30;
		}
	}

	private static final KeywordSet encodingTable = new KeywordSet("", "",
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "", "", "", StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
