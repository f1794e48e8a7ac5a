/*
 * Holds a time span parsed from text split at the first '/'. The start is always a ZonedDateTime,
 * and the end is either a second ZonedDateTime or, when that parse throws FormatException, a
 * Duration2 built from the whole text. getSubtype derives the end from start plus duration when
 * only a duration is stored. Comparison orders spans by start, then by explicit end, then by
 * duration.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

class MediaType extends Object implements Comparable
{
	private final ZonedDateTime typePart;
	private ZonedDateTime subtypePart;
	private Duration2 rawValue;

	public Duration2 getContentType()
	{
		if (subtypePart != null)
		{
			// Clones the values so the returned Duration2 does not share state with the parts.
			return new Duration2(typePart.getValue().Clone(), subtypePart.getValue().Clone());
		}
		else
		{
			return rawValue;
		}
	}

	public ZonedDateTime getSubtype()
	{
		if (subtypePart == null)
		{
			// A new derived end is computed on each call, copying the start's UTC flag; changes to
			// it are not kept.
			ZonedDateTime subtype = new ZonedDateTime(rawValue.addTo(typePart.getValue().Clone()).Clone());
			subtype.setUtc(typePart.isUtc());
			return subtype;
		}
		else
		{
			return subtypePart;
		}
	}

	public ZonedDateTime getType()
	{
		return typePart;
	}

	public void setEnabled(boolean value)
	{
		typePart.setUtc(value);
		if (subtypePart != null)
		{
			getSubtype().setUtc(value);
		}
	}

	public void setOption(CalendarInfo value)
	{
		typePart.setUtc(false);
		typePart.setKind(value);
		if (subtypePart != null)
		{
			getSubtype().setUtc(false);
			getSubtype().setKind(value);
		}
	}

	public MediaType(String value)
	{
		Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
		typePart = new ZonedDateTime(StringHelper.substring(value, 0, StringHelper.indexOf(value, '/') - 0));
		try
		{
			subtypePart = new ZonedDateTime(StringHelper.substring(value, StringHelper.indexOf(value, '/') + 1));
		}
		catch (FormatException e)
		{
			// rawValue is set only on this path, so exactly one of subtypePart and rawValue is
			// non-null.
			rawValue = new Duration2(value);
		}

	}

	/** 
	 Returns a string representation of this instance.
	 
	 @return The string.
	*/
	@Override
	public String toString()
	{
		com.aspose.email.internal.text.TextBuilder sb = new com.aspose.email.internal.text.TextBuilder();
		sb.append(typePart);
		sb.append('/');
		if (subtypePart != null)
		{
			sb.append(subtypePart);
		}
		else
		{
			sb.append(rawValue);
		}
		return sb.toString();
	}

	/** 
	 Compares two media types.
	 @param type The media type.
	 
	 @return The comparison result.
	*/
	public final int compareMediaTypes(MediaType type)
	{
		if (type == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		int value = getType().getValue().compareTo(type.getType().getValue().Clone());
		if (value != 0)
		{
			return value;
		}
		if (subtypePart != null)
		{
			// Only an explicit end is compared; the other span's end may still be derived through
			// getSubtype.
			value = subtypePart.getValue().compareTo(type.getSubtype().getValue().Clone());
			if (value != 0)
			{
				return value;
			}
		}

		return getContentType().compareValues(type.getContentType());
	}

	@Override
	public int compareTo(Object value)
	{
		return compareMediaTypes((MediaType)value);
	}
}
