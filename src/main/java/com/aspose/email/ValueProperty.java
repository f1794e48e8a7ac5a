/*
 * Holds a date or date-time value for a text property, together with an optional CalendarInfo that
 * tracks a TZID parameter. setDateValue and setCharset both go through applyCharset. It stores the
 * calendar, pushes it onto a zoned value, and adds or removes TZID; a plain date cannot take a
 * calendar. With no stored calendar, getCharset looks up the TZID value in TimeZones.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

abstract class ValueProperty extends TextBase
{
	private DateTimeValue value;

	public final DateTimeValue getDateValue()
	{
		return this.value;
	}

	public final void setDateValue(DateTimeValue value)
	{
		this.value = value;
		ZonedDateTime zdt = Bits.tryCast(value, ZonedDateTime.class);
		if (zdt != null)
		{
			// DATE_TIME is added for a zoned value only when a VALUE parameter is already present.
			if (getParameter(HeaderParameter.VALUE) != null)
			{
				getParameters().add(HeaderFlag.DATE_TIME);
			}

			applyCharset(zdt.getKind());
		} else
		{
			if (value != null)
			{
				// A non-null plain value adds DATE to the parameters, and the calendar is cleared.
				getParameters().add(HeaderFlag.DATE);
			}

			applyCharset((CalendarInfo) null);
		}
	}

	protected CalendarInfo charset;

	public CalendarInfo getCharset()
	{
		if (charset != null)
		{
			return charset;
		}

		HeaderParameter parameter = getParameter(HeaderParameter.TZID);
		if (parameter != null)
		{
			// Tries an exact zone lookup first, then an alias lookup; no match gives null.
			RuleSet rule = TimeZones.findZone(parameter.getValue());
			if (rule == null)
			{
				rule = TimeZones.findZoneOrAlias(parameter.getValue());
			}

			// A new CalendarInfo is built on each call, and it is not stored in charset.
			return rule != null ? new CalendarInfo(rule) : null;
		}

		return null;
	}

	public void setCharset(CalendarInfo value)
	{
		// Null is rejected, and TZID is added before the calendar is applied.
		ArgumentCheck.notNull(value, StringDecoder.decode(new byte[]{}));
		addParameter(new TzidParameter(value.getId()));
		applyCharset(value);
	}

	public boolean isUtc()
	{
		ZonedDateTime zdt = Bits.tryCast(getDateValue(), ZonedDateTime.class);
		return zdt != null ? zdt.isUtc() : false;
	}

	protected ValueProperty(String name, Context r)
	{
		super(name, r);
	}

	protected ValueProperty(String name)
	{
		super(name);
	}

	protected ValueProperty(String name, CalendarInfo charset)
	{
		super(name);
		this.applyCharset(charset);
	}

	protected void setValue(DateTimeValue value)
	{
		setDateValue(value);
	}

	public final void setDateTimeWithKind(DateTime value, boolean isUtc)
	{
		// Assigns the field directly, bypassing setDateValue, so no parameters or calendar change.
		this.value = new ZonedDateTime(value.Clone(), isUtc);
	}

	public final void setDateTime(DateTime value)
	{
		// Kind 1 with no calendar gives a UTC value; otherwise the stored calendar, which may be
		// null, is used.
		if (value.getKind() == 1 && charset == null)
		{
			this.value = new ZonedDateTime(value.Clone(), true);
		} else
		{
			this.value = new ZonedDateTime(value.Clone(), charset);
		}
	}

	@Override
	protected void setValue(String value)
	{
		if (HeaderFlag.DATE.matches(getParameter(HeaderParameter.VALUE)))
		{
			// The calendar is cleared first, so TZID is removed before the date-only value is
			// parsed.
			this.applyCharset((CalendarInfo) null);
			this.value = new DateTimeValue(ZonedDateTime.parse(value).Clone());
		} else
		{
			this.value = new ZonedDateTime(value, charset);
		}
	}

	@Override
	protected String getValue()
	{
		return HeaderUtil.toText(this.getDateValue());
	}

	private void applyCharset(CalendarInfo value)
	{
		this.charset = value;
		if (value != null)
		{
			// A calendar cannot be applied to a plain date value; that case throws.
			if (this.getDateValue() != null && !Bits.isInstance(this.getDateValue(), ZonedDateTime.class))
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
			}

			if (this.getDateValue() != null)
			{
				((ZonedDateTime) this.getDateValue()).setKind(value);
			}

			getParameters().add(getParameter(HeaderParameter.TZID));
		} else
		{
			// A null calendar removes the TZID parameter.
			getParameters().remove(getParameter(HeaderParameter.TZID));
		}
	}
}
