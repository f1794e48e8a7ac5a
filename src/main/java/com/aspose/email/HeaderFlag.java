package com.aspose.email;

class HeaderFlag extends PropertyBase
{
	public static final HeaderFlag VALUE_1 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_2 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_3 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_4 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_5 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_6 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_7 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_8 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_9 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_10 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_11 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_12 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_13 = new HeaderFlag(StringDecoder.decode(new byte[] {}));
	public static final HeaderFlag VALUE_14 = new HeaderFlag(StringDecoder.decode(new byte[] {}));

	private final String text;

	public HeaderFlag(String text)
	{
		super(propertyNameV);
		this.text = HeaderUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
