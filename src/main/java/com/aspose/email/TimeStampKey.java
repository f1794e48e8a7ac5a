package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;

abstract class TimeStampKey
{
	/** 
	 Gets the time stamp represented by this instance.

	*/
	private DateTime m_stamp = new DateTime();
	public final DateTime getTime()
	{
		return m_stamp;
	}

	/** 
	 Initializes a new instance of the TimeStampKey class.

	 @param time Struct that represents time.
	 @param format Format for string representation of time.
	*/
	protected TimeStampKey(DateTime time, String format)
	{
		time.CloneTo(m_stamp);
		m_format = format;
	}

	private final String m_format;

	/** 
	 Determines whether the specified objects represent same time.

	 @param obj The object to compare with the current instance.
	 @return true if the specified object is equal to the this object; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		return sameTimeAs(Bits.tryCast(obj, TimeStampKey.class));
	}

	/** 
	 Serves as a hash function for a particular type.

	 @return A hash code for the current object.
	*/
	@Override
	public int hashCode()
	{
		return m_stamp.hashCode();
	}

	/** 
	 Determines whether the specified time represents same time as another.

	 @param key The object to compare with the current instance.
	 @return true if the specified objects has same time; otherwise, false.
	*/
	public boolean sameTimeAs(TimeStampKey key)
	{
		if (key == null)
		{
			return false;
		}
		return DateTime.op_Equality(key.m_stamp, m_stamp);
	}

	/** 
	 Returns a String that represents the current Object.

	 @return A String that represents the current Object.
	*/
	@Override
	public String toString()
	{
		return m_stamp.toString(m_format);
	}
}
