package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.reflection.TypeHelper;

abstract class HeaderParameter
{
	static final char[] separators = new char[] { ':', ';', ',' };

	/** 
	 Detects, if the value is separated with appropriate symbol.
	*/
	private boolean hasSeparator()
	{
		String value = getValue();
		if (value != null && StringHelper.indexOfAny(value, separators) > -1)
		{
			return true;
		}
		return false;
	}
	public String getName() {
            return name;
        }

	private final String name;
	protected HeaderParameter(String name)
	{
		this.name = name;
	}

	/** 
	 Returns human readable value of the parameter.
	*/
	@Override
	public String toString()
	{
		String rawValue = HeaderUtil.toText((Object)getValue());
		return getName() + "=" + (hasSeparator() ? HeaderUtil.format((Object)rawValue) : rawValue);
	}

	/** 
	 Gets value of the parameter.
	*/
	protected abstract String getValue();

	/** 
	 Determines whether the specified HeaderParameter is same as current one or not.
	 @param other The HeaderParameter to compare with.
	 
	 @return true if the objects are same; otherwise false.
	*/
	public boolean isSameAs(HeaderParameter other)
	{
		if (ObjectHelper.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other))
		{
			return true;
		}
		return ObjectHelper.referenceOrEquals(other.name, this.name) && ObjectHelper.referenceOrEquals(other.getValue(), this.getValue());
	}

	/** 
	 Determines whether the specified HeaderParameter is same as current one or not.
	 @param obj The HeaderParameter to compare with.
	 
	 @return true if the objects are same; otherwise false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (ObjectHelper.getType(obj) != TypeHelper.GetType(HeaderParameter.class))
		{
			return false;
		}
		return isSameAs((HeaderParameter)obj);
	}

	/** 
	 Returns hash code of the HeaderParameter.
	 @return a Hash code.
	*/
	@Override
	public int hashCode()
	{
		String name = this.name != null ? this.name : "";
		String value = getValue();
		value = value != null ? value : "";
		return StringHelper.toLower(name).hashCode() + value.hashCode();
	}
	/** Names of common parameters (iCalendar / vCard). */
	static final String VALUE = "VALUE";
	static final String TZID = "TZID";
	static final String ENCODING = "ENCODING";

	/** Same as {@link #isSameAs}: equal name and value. */
	boolean matches(HeaderParameter other)
	{
		return isSameAs(other);
	}

	static final String propertyNameB3 = StringDecoder.decode(new byte[]{});
	static final String propertyNameC3 = StringDecoder.decode(new byte[]{});
	static final String propertyNameD = StringDecoder.decode(new byte[]{});
	static final String propertyNameE = StringDecoder.decode(new byte[]{});
	static final String propertyNameF = StringDecoder.decode(new byte[]{});
	static final String propertyNameG = StringDecoder.decode(new byte[]{});
	static final String propertyNameH = StringDecoder.decode(new byte[]{});
	static final String propertyNameI = StringDecoder.decode(new byte[]{});
	static final String propertyNameJ = StringDecoder.decode(new byte[]{});
	static final String propertyNameK = StringDecoder.decode(new byte[]{});
	static final String propertyNameL = StringDecoder.decode(new byte[]{});
	static final String propertyNameM = StringDecoder.decode(new byte[]{});
	static final String propertyNameN = StringDecoder.decode(new byte[]{});
	static final String propertyNameO = StringDecoder.decode(new byte[]{});
	static final String propertyNameP = StringDecoder.decode(new byte[]{});
	static final String propertyNameQ = StringDecoder.decode(new byte[]{});
	static final String propertyNameR = StringDecoder.decode(new byte[]{});
	static final String propertyNameS = StringDecoder.decode(new byte[]{});
	static final String propertyNameT = StringDecoder.decode(new byte[]{});
	static final String propertyNameU = StringDecoder.decode(new byte[]{});
	static final String propertyNameV = StringDecoder.decode(new byte[]{});
	static final String propertyNameW = StringDecoder.decode(new byte[]{});
}
