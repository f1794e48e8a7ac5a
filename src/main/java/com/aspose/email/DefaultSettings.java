package com.aspose.email;

/** 
 A property created with its default parameters.

*/
class DefaultSettings extends Property
{
	private static final String DEFAULT_NAME = StringDecoder.decode(new byte[] {});
	/** 
	 Initializes a new instance of the DefaultSettings class.

	*/
	public DefaultSettings()
	{
		super(DEFAULT_NAME);
		getParameters().add(new ValueKind14());
	}

	/** 
	 Initializes a new instance of the DefaultSettings class.

	 @param parameters A list of additional ancillary and descriptive
	 information related to the subject of the property.
	*/
	public DefaultSettings(HeaderCollection parameters)
	{
		super(DEFAULT_NAME, parameters);
	}
}
