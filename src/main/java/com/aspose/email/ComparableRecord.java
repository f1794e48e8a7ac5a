/*
 * A property whose parameters hold typed sub-records looked up by key. Records sort by the date of
 * their name record, and UTC offsets come from TZOFFSETTO and TZOFFSETFROM parameters.
 */
package com.aspose.email;

abstract class ComparableRecord extends Property implements Comparable
{
	static final String keyPrimary = StringDecoder.decode(new byte[] { });
	static final String keySecondary = StringDecoder.decode(new byte[] { });

	public NameProperty getMainRecord()
	{
		return (NameProperty)this.getParameter(TextBase.nameKey);
	}

	public UriProperty getLinkRecord()
	{
		return (UriProperty)this.getParameter(TextBase.uriKey);
	}

	public UriListProperty getTertiaryRecord()
	{
		return (UriListProperty)this.getParameter(TextBase.uriListKey);
	}

	// the UTC offsets of the observance (TZOFFSETTO, TZOFFSETFROM), in milliseconds
	public final int getOffsetTo()
	{
		return offsetOf("TZOFFSETTO");
	}

	public final int getOffsetFrom()
	{
		return offsetOf("TZOFFSETFROM");
	}

	/**
	 * A missing parameter yields 0, the same result as a line holding a zero offset.
	 */
	private int offsetOf(String name)
	{
		HeaderField line = this.getParameter(name);
		return line == null ? 0 : TimeZoneDefinition.parseOffset(line.getValue());
	}

	protected ComparableRecord(String value)
	{
		super(value);
	}

	protected ComparableRecord(String value, HeaderCollection subparts)
	{
		super(value, subparts);
	}

	/**
	 * The cases are: null other gives 1, both name records missing gives 0, only this one missing
	 * gives -1, and only the other missing gives 1. Otherwise the two dates' compareTo decides. So
	 * records without a name sort before any record that has one.
	 */
	public final int compareDates(ComparableRecord other)
	{
		if (other == null)
		{
			return 1;
		}

		NameProperty primary = (NameProperty)this.getParameter(TextBase.nameKey);
		NameProperty second = (NameProperty)other.getParameter(TextBase.nameKey);
		if (primary == null)
		{
			return second == null ? 0 : -1;
		}
		else
		{
			return second == null ? 1 : primary.getDateValue().getDate().compareTo(second.getDateValue().getDate().Clone());
		}
	}

	@Override
	public int compareTo(Object other)
	{
		return this.compareDates((ComparableRecord)other);
	}
}
