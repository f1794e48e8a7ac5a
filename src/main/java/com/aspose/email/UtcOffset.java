/*
 * Holds a fixed UTC offset as signed milliseconds. It is built either from text made of a sign,
 * two hour digits, two minute digits and optional two second digits, or from a millisecond count
 * rounded to whole seconds. toString writes the sign and the hour, minute and seconds parts back
 * out, and toTimeSpan scales the value for TimeSpan. equals and hashCode use only the millisecond
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.LongExtensions;
import com.aspose.email.internal.lang.MathHelper;
import com.aspose.email.internal.lang.ObjectExtensions;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class UtcOffset
{
	public static TimeSpan toTimeSpan(UtcOffset value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Null throws; otherwise milliseconds are multiplied by 10000, so 3600000 ms becomes a
		// TimeSpan of 36000000000.
		return new TimeSpan(value.getOffset() * 10000L);
	}

	public long getOffset()
	{
		return offset;
	}

	public UtcOffset(String value)
	{
		ArgumentCheck.requireNotNull(value, StringDecoder.decode(new byte[]{}));

		boolean negative = StringExtensions.startsWith(value, "-");
		if (!negative && !StringExtensions.startsWith(value, "+"))
		{
			// Unsigned text is accepted only when it is all zeros, so "0000" gives offset 0. Any
			// other unsigned text throws.
			if (StringExtensions.equals(StringExtensions.trimStart(value, new char[]{'0'}), StringExtensions.EMPTY))
			{
				offset = 0;
				return;
			}

			throw new ArgumentException(StringExtensions.concat(new String[]{}));
		}

		// Signed text needs a sign and at least four digits, as in "+0530".
		if (value.length() < 5)
		{
			throw new ArgumentException(StringExtensions.concat(new String[]{}));
		}

		offset = 0;
		// Example "-013045": 1 hour gives 3600000, 30 minutes give 1800000 and 45 seconds give
		// 45000, for 5445000 in total, which the sign then turns into -5445000.
		offset = offset + parseDigits(value, 1, 3) * 3600000L;
		offset = offset + parseDigits(value, 3, 5) * 60000L;
		offset = offset + parseDigits(value, 5, 7) * 1000L;

		if (negative)
		{
			offset = -offset;
		}
	}

	/**
	 * Reads decimal digits from index up to end, stopping early at the end of the string, so a
	 * missing seconds field gives 0.
	 */
	private static int parseDigits(String value, int index, int end)
	{
		if (index >= end)
		{
			return 0;
		}

		int result = 0;
		int length = end;
		if (value.length() < end)
		{
			length = value.length();
		}

		for (int i = index; i < length; i++)
		{
			result = result * 10 + (((int)value.charAt(i)) - 48);
		}

		return result;
	}

	public UtcOffset(long millis)
	{
		// Rounds to the nearest whole second, so 1700 gives 2000 and 1499 gives 1000.
		offset = (long) MathHelper.round(millis / 1000.0) * 1000L;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		// The sign is written separately, and the parts are taken from the absolute value.
		long value = MathHelper.abs(offset);

		if (offset < 0)
		{
			builder.append('-');
		}
		else
		{
			builder.append('+');
		}

		// For 5445000: the hours are 1, the remainder 1845000 gives 30 minutes, and the remainder
		// 45000 gives 45 seconds.
		long hours = value / 3600000L;
		builder.append(LongExtensions.toString(hours, ""));

		value = value % 3600000L;
		long minutes = value / 60000L;
		builder.append(LongExtensions.toString(minutes, ""));

		value = value % 60000L;
		// Seconds are written only when a non-zero remainder is left, so whole-minute offsets give
		// just the sign, hours and minutes.
		if (value > 0)
		{
			long seconds = value / 1000L;
			builder.append(LongExtensions.toString(seconds, ""));
		}
		return builder.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectExtensions.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectExtensions.referenceEquals(this, obj))
		{
			return true;
		}
		// The runtime types must match exactly, so a subclass instance never equals a plain
		// UtcOffset.
		if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this))
		{
			return false;
		}
		return equalsOffset((UtcOffset)obj);
	}

	protected boolean equalsOffset(UtcOffset other)
	{
		return offset == other.offset;
	}

	@Override
	public int hashCode()
	{
		return LongExtensions.hashCode(offset);
	}

	private long offset;
}
