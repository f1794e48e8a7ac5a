package com.aspose.email;

abstract class AddressListProperty extends TextBase
{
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

	@Override
	protected void setValue(String value)
	{
		this.list = new MailAddressList(value, (HeaderFlag) getParameter(HeaderParameter.VALUE), charset);
	}

	private CalendarInfo charset;

	@Override
	protected String getValue()
	{
		return HeaderUtil.toText(this.list);
	}
}
