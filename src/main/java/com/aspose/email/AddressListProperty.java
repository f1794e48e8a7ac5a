/*
 * Header property for an address list that keeps its value as a parsed MailAddressList. setValue
 * parses the text using the VALUE parameter as a HeaderFlag and the charset field, and getValue
 * renders the list back to text with HeaderUtil.toText.
 */
package com.aspose.email;

class AddressListProperty extends TextBase
{
	public CommaSeparatedList getAddresses()
	{
		return addresses;
	}

	/**
	 * Only the no-argument constructor creates this list; the other constructors leave it null.
	 */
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
		// The VALUE parameter is read and cast to HeaderFlag on every call, so the parameters must
		// already be in place when text is assigned.
		this.list = new MailAddressList(value, (HeaderFlag) getParameter(HeaderParameter.VALUE), charset);
	}

	@Override
	protected String getValue()
	{
		return HeaderUtil.toText(this.list);
	}

	private MailAddressList list;

	public MailAddressList getList()
	{
		return this.list;
	}

	protected AddressListProperty(String name)
	{
		super(name);
		this.list = new MailAddressList(HeaderFlag.DATE_TIME);
	}

	protected AddressListProperty(String name, Context context)
	{
		super(name, context);
	}

	protected AddressListProperty(String name, MailAddressList list)
	{
		super(name);
		this.list = list;
	}

	private CalendarInfo charset;
}
