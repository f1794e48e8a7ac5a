/*
 * Keeps a list of DateTimeValue items, built directly or from a comma-separated string, with a
 * header kind and CalendarInfo applied to each added item. Every add goes through addAddress.
 * Zoned items take the list's calendar, or UTC when strict. Plain items are wrapped in a zoned
 * value unless the kind matches DATE. toString joins the items with commas.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class MailAddressList extends List
{
	private HeaderFlag addressKind;

	private CalendarInfo charset;
	private boolean strict;

	public MailAddressList()
	{
		super();
	}

	public MailAddressList(HeaderFlag kind)
	{
		this(kind, null);
	}

	public MailAddressList(HeaderFlag kind, CalendarInfo charset)
	{
		super();
		this.addressKind = kind;
		this.charset = charset;
	}

	public MailAddressList(String addresses, HeaderFlag kind, CalendarInfo charset)
	{
		this(kind, charset);
		ArgumentCheck.notNull(addresses, StringDecoder.decode(new byte[]{}));
		Tokenizer enumerator = new Tokenizer(addresses, ",");
		while (enumerator.hasMoreTokens())
		{
			// Each token is parsed as a date-only value when the kind matches DATE, and otherwise
			// as a zoned date-time in the given calendar.
			if (HeaderFlag.DATE.matches(this.addressKind))
			{
				this.addAddress(new DateTimeValue((ZonedDateTime.parse(enumerator.nextToken())).Clone()));
			} else
			{
				this.addAddress(new ZonedDateTime(enumerator.nextToken(), charset));
			}
		}
	}

	public HeaderFlag getAddressKind()
	{
		return this.addressKind;
	}

	public boolean isStrict()
	{
		return this.strict;
	}

	public CalendarInfo getCharset()
	{
		return this.charset;
	}

	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextBuilder buffer = new com.aspose.email.internal.text.TextBuilder();
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			buffer.append((DateTimeValue) iterator.next()).append(',');
		}

		// Drops the comma after the last item; an empty list yields an empty string.
		if (buffer.length() > 0)
		{
			return buffer.substring(0, buffer.length() - 1);
		} else
		{
			return buffer.toString();
		}
	}

	public final boolean addAddress(DateTimeValue addr)
	{
		ArgumentCheck.notNull(addr, StringDecoder.decode(new byte[]{}));

		ZonedDateTime zdt = Bits.tryCast(addr, ZonedDateTime.class);

		if (zdt != null)
		{
			if (this.isStrict())
			{
				zdt.setUtc(true);
			} else
			{
				zdt.setKind(this.getCharset());
			}
		} else
		{
			// In a non-DATE list a plain value is converted to a zoned one carrying this list's
			// calendar, and the converted object is stored instead of the argument.
			if (!HeaderFlag.DATE.matches(getAddressKind()))
			{
				zdt = new ZonedDateTime(addr.getDateTime().Clone());
				zdt.setKind(this.getCharset());
				super.addItem(zdt);
				return true;
			}
		}

		// Every path that does not throw returns true.
		super.addItem(addr);

		return true;
	}

	@Override
	public boolean add(Object item)
	{
		// The item is cast, so anything that is not a DateTimeValue fails with ClassCastException.
		return this.addAddress((DateTimeValue) item);
	}

}
