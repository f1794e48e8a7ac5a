package com.aspose.email;

class KeyComparers implements java.util.Comparator<Long>
{

	public static java.util.Comparator<Long> getInstance()
	{
		return new com.aspose.email.KeyComparers();
	}

	/** Orders 64-bit keys by their low 32 bits, unsigned (node and block ids). */
	public static java.util.Comparator<Long> int64()
	{
		return getInstance();
	}

	public int compareUnsigned(Long x, Long y)
	{
		return ((x & 0xffffffffl) > (y & 0xffffffffl)) ? 1 : ((x & 0xffffffffl) < (y & 0xffffffffl)) ? -1 : 0;
	}

	@Override
	public int compare(Long x, Long y) 
	{
		return compareUnsigned(x, y);
	}

}
