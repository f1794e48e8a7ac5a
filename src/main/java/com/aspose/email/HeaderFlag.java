/*
 * Defines fourteen shared HeaderFlag instances, each built from decoded text, plus named aliases
 * that point at some of them. The constructor passes propertyNameV to PropertyBase and keeps the
 * unquoted text, which getValue returns. So every instance shares one property name and differs
 * only in its text.
 */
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
	// the value types in RFC 5545 order (3.3.1 BINARY ... 3.3.14 UTC-OFFSET)
	static final HeaderFlag binaryValue = VALUE_1;
	/**
	 * Each alias is the same object as its VALUE_n, so a reference comparison treats DATE and
	 * VALUE_4 as equal.
	 */
	static final HeaderFlag DATE = VALUE_4;
	static final HeaderFlag DATE_TIME = VALUE_5;
	static final HeaderFlag DURATION = VALUE_6;
	static final HeaderFlag PERIOD = VALUE_9;
	// ENCODING=BASE64 of an inline attachment (an ENCODING parameter, not a value type)
	static final EncodingType ATTACHMENT_ENCODING = EncodingType.base64;

	private final String text;

	/**
	 * Because the constructor is public, instances with other text can be built besides the shared
	 * ones.
	 */
	public HeaderFlag(String text)
	{
		super(propertyNameV);
		// Quoting is removed once here, so getValue always returns the bare text.
		this.text = HeaderUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return text;
	}
}
