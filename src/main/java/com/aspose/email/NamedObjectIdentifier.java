/*
 * Wraps an AddressList as a property whose value text is the list's toString; the string
 * constructor unquotes the header text first.
 */
package com.aspose.email;

class NamedObjectIdentifier extends PropertyBase
{
	private final AddressList addressList;

	public AddressList hasSeparator()
	{
		return addressList;
	}

	public NamedObjectIdentifier(String value)
	{
		this(new AddressList(HeaderUtil.unquote(value)));
	}

	public NamedObjectIdentifier(AddressList addressList)
	{
		super(ADDRESS_LIST_KIND);
		this.addressList = addressList;
	}

	@Override
	protected String getValue()
	{
		return hasSeparator().toString();
	}
}
