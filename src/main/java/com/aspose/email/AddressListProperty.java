package com.aspose.email;

class AddressListProperty extends TextBase
{
	public CommaSeparatedList getAddresses()
	{
		return addresses;
	}

	private CommaSeparatedList addresses;

	public AddressListProperty()
	{
		super(ADDRESS_LIST_KIND);
		addresses = new CommaSeparatedList();
	}

	public AddressListProperty(Context context, String value)
	{
		super(ADDRESS_LIST_KIND, context);
		setValue(value);
	}

	@Override
	protected void setValue(String value)
	{
		addresses = new CommaSeparatedList(value);
	}

	@Override
	protected String getValue()
	{
		return getAddresses().toString();
	}
}
