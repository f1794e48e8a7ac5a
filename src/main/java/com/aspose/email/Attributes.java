/*
 * Packs sixteen tri-state flags into one long, two bits per flag. The high bit of a slot marks the
 * flag as specified and the low bit holds its value, so each flag reads as true, false or
 * unspecified. Instances are set, queried, merged and copied by value through the Struct clone
 * methods.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class Attributes extends Struct
{
	// 16 flags (Boolean, Unspecified)
	long bits;
	
	static Attributes EMPTY = new Attributes();
	static Attributes LOW_BITS = new Attributes();

	/**
	 * The static block replaces both initial values: EMPTY has no slot specified, and LOW_BITS has
	 * every value bit set but no specified bit.
	 */
	static
	{
		EMPTY = new Attributes(0);
		LOW_BITS = new Attributes(0x55555555);
	}

	public Attributes()
	{

	}

	Attributes(long bits)
	{
		this.bits = bits;
	}

	final int toInt()
	{
		// Cast to int keeps the low 32 bits, which hold all sixteen slots.
		return (int) (bits & 0xffffffff);
	}

	final void setBits(int bits)
	{
		this.bits = bits;
	}

	static boolean isValidIndex(int index)
	{
		// Only the low 16 bits of the index count, so 0x10003 is accepted as index 3.
		return (index & 0xFFFF) >= 1 && (index & 0xFFFF) <= 16;
	}

	final void setFlag(int index, boolean value)
	{
		// Example: index 2 gives ix = 2. True ORs 0b11 into bits 2-3, while false clears bit 2 and
		// sets bit 3, so either way the flag becomes specified.
		int ix = ((index & 0xFFFF) - 1) * 2;
		if (value)
			bits |= (3 << ix) & 0xffffffffL;
		else
		{
			bits &= ~(1 << ix);
			bits |= (2 << ix) & 0xffffffffL;
		}
	}

	final void clearBits()
	{
		bits = 0;
	}

	final boolean isFlagged(int index)
	{
		return 0 != (bits & 0xffffffffL & (2 << (((index & 0xFFFF) - 1) * 2)));
	}

	final boolean isSet(int index)
	{
		// Reads the value bit even when the flag is unspecified.
		return 0 != (bits & 0xffffffffL & (1 << (((index & 0xFFFF) - 1) * 2)));
	}

	final LengthValue getFlag(int index)
	{
		int ix = ((index & 0xFFFF) - 1) * 2;
		// An unspecified flag yields LengthValue.zero instead of false.
		if ((bits & 0xffffffffL & (2 << ix)) != 0)
			return new LengthValue(0 != (bits & 0xffffffffL & (1 << ix)));
		else
			return LengthValue.zero;
	}

	final void setFlag(int index, LengthValue value)
	{
		// Non-boolean values leave the slot unchanged.
		if (value.isBool())
			setFlag(index, value.hasValue());
	}

	// merges the two
	final void mergeFrom(Attributes earlier)
	{
		// nowBits and possible earlierBit
		long nb = (bits) & 0xffffffffL;
		long eb = (earlier.bits) & 0xffffffffL;
		// Keeps only earlier's specified bits and shifts them onto the value bits, clearing this
		// instance's values where earlier is specified. OR-ing earlier back lets earlier's value
		// win there. Example: now 0b11 (true), earlier 0b10 (false), mask 0b01 gives 0b10, the
		// result is false.
		long changed = eb & ~0x55555555L;
		// where earlier has changes set value if low bit is set(from nowBits)
		changed = changed >> 1;
		// ensure just the remaining changes are here
		changed = nb & ~changed;
		// just set remaining nowbits
		bits = changed | eb;
	}

	public void copyTo(Attributes target)
	{
		target.bits = bits;
	}

	public Attributes copy()
	{
		Attributes result = new Attributes();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean sameBits(Attributes obj)
	{
		return obj.bits == bits;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (bits ^ (bits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof Attributes))
			return false;

		// Equality is plain bit equality, consistent with hashCode folding both halves of bits.
		return sameBits((Attributes) obj);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Attributes) target);
	}
}
