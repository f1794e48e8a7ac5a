package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;

public class YearlyRecurrencePattern extends RecurrencePattern
{
	/**
	  Day of month in any month of the year.
	*/
	private int startDay;
	
	/**
	  Month in any year.
	*/
	private int startMonth;
	
	/**
	  Day of the year.
	*/
	private int startOffset = 0;
	
	/**
	  Week of the month.
	*/
	private int startPosition = -1;
	
	/**
	  Default Constructor.
	*/
	public YearlyRecurrencePattern()
	{
		this.startMonth = com.aspose.email.system.DateTime.getNow().getMonth();
		this.startPosition = -1;
		this.startOffset = 0;
		this.startDay = -1;
	};
	
	/**
	  @param offset Day of the year.
	  @param month Month in any year.
	*/
	public YearlyRecurrencePattern(int offset, int month)
	{
		this();
		this.startOffset = offset;
		this.startMonth = month;
	};
	
	/**
	  @param day Day of month.
	  @param month Month in any year.
	  @param week Week of the month.
	*/
	public YearlyRecurrencePattern(int day, int month, int week)
	{
		this();
		this.startDay = day;
		this.startMonth = month;
		this.startPosition = week;
	}
	
	final int getStartDayInternal()
	{
		return this.startDay;
	}
	
	/**
	  Day of month in any month of the year.
	*/
	public final int getStartDay()
	{
		return this.startDay;
	}
	
	/**
	  Day of month in any month of the year.
	*/
	public final void setStartDay(int value)
	{
		this.startDay = value;
	}
	
	/**
	  Day of the year.
	*/
	public final int getStartOffset()
	{
		return this.startOffset;
	}
	
	/**
	  Day of the year.
	 
	  Exception will be thrown if the value is less than 1 or greater than 31,
	  or if StartDay or StartPosition is set to a value greater than 0.
	*/
	public final void setStartOffset(int value)
	{
		if (value > 31 || value < 1)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]
			{
			}));
		}
		
		// An offset cannot be combined with a day or a week position.
		if (this.startPosition > 0 || this.startDay > 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]
			{
			}));
		}
		
		this.startOffset = value;
	}
	
	/**
	 * Week of the month.
	 */
	public final int getStartPosition()
	{
		return this.startPosition;
	}
	
	/**
	  Week of the month.
	*/
	public final void setStartPosition(int value)
	{
		this.startPosition = value;
	}
	
	/**
	 * Month in any year.
	 */
	public final int getStartMonth()
	{
		return this.startMonth;
	}
	
	/**
	  Month in any year.
	*/
	public final void setStartMonth(int value)
	{
		this.startMonth = value;
	}

	@Override
	String getFrequencyName()
	{
		return "YEARLY";
	}

	@Override
	void appendRuleParts(StringBuilder rule)
	{
		if (this.startMonth > 0)
		{
			rule.append(";BYMONTH=").append(this.startMonth);
		}
		String day = dayCode(this.startDay);
		if (day != null)
		{
			rule.append(";BYDAY=").append(day);
			if (this.startPosition > 0)
			{
				rule.append(";BYSETPOS=").append(position(this.startPosition));
			}
		}
		else if (this.startOffset > 0)
		{
			rule.append(";BYMONTHDAY=").append(this.startOffset);
		}
	}
}
