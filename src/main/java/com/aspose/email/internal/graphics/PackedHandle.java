/*
 * Packs a 20-bit tag and a 12-bit code into one 32-bit value. The defaults are tag 0xDBC01 and
 * code 2. visit rebuilds both fields from an unboxed int and rejects any tag other than 0xDBC01.
 */
package com.aspose.email.internal.graphics;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class PackedHandle extends BaseRecord
{
	private int tag = 0xDBC01;

	private int code;

	public PackedHandle()
	{
		this.setCode(2);
	}

	public final int getTag()
	{
		return tag;
	}

	/**
	 * Only 0xDBC01 is accepted; any other value throws ArgumentOutOfRangeException.
	 */
	private void setTag(int value)
	{
		if (value != 0xDBC01)
		{
			throw new ArgumentOutOfRangeException("value");
		}

		tag = value;
	}

	public final int getCode()
	{
		return code;
	}

	private void setCode(int value)
	{
		code = value;
	}

	/**
	 * Splits the packed value into the upper 20-bit tag and the lower 12-bit code.
	 */
	@Override
	public void visit(Object reader)
	{
		int woworValue = Bits.unbox(reader, int.class).intValue();
		// The long mask stops the sign bit from spreading on the shift, so 0xDBC01002 yields tag
		// 0xDBC01 and code 2. A wrong tag throws here, before the code is changed.
		this.setTag((int) ((woworValue & 0xFFFFF000L) >> 12));
		this.setCode(woworValue & 0x00000FFF);
	}
}
