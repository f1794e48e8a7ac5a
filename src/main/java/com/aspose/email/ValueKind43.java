/*
 * A TextBase created with valueKind whose text is stored in name2. Eight shared static instances
 * are built from decoded names during class initialisation. Other instances can be made with a
 * name, with an owner Context and a name, or with no name, which leaves the text null. The
 * setValue and getValue overrides read and write name2 directly.
 */
package com.aspose.email;

class ValueKind43 extends TextBase
{
	public ValueKind43()
	{
		super(valueKind);
	}
	public static final ValueKind43 first = new ValueKind43(StringDecoder.decode(new byte[] {}));

	public static final ValueKind43 second = new ValueKind43(StringDecoder.decode(new byte[] {}));

	public static final ValueKind43 third = new ValueKind43(StringDecoder.decode(new byte[] {}));

	public static final ValueKind43 fourth = new ValueKind43(StringDecoder.decode(new byte[] {}));

	public static final ValueKind43 fifth = new ValueKind43(StringDecoder.decode(new byte[] {}));

	public static final ValueKind43 sixth = new ValueKind43(StringDecoder.decode(new byte[] {}));
	public static final ValueKind43 seventh = new ValueKind43(StringDecoder.decode(new byte[] {}));
	public static final ValueKind43 eighth = new ValueKind43(StringDecoder.decode(new byte[] {}));
	public ValueKind43(String name)
	{
		super(valueKind);
		// The field is written directly rather than through setValue, so a subclass override of
		// setValue does not run during construction.
		name2 = name;
	}
	public ValueKind43(Context owner, String name)
	{
		super(valueKind, owner);
		name2 = name;
	}

	private String name2;

	@Override
	protected void setValue(String value)
	{
		name2 = value;
	}
	@Override
	protected String getValue()
	{
		return name2;
	}
}
