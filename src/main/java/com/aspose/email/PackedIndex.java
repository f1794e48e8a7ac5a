/*
 * Packs a block and a slot number into one long key, with the slot in bits 5 to 15 and the block
 * in bits 16 to 31. For example, slot 3 and block 2 give (2 << 16) | (3 << 5) = 0x20060, which
 * decodes back to the same pair. Equality compares all bits, and hashCode uses the low 32.
 */
package com.aspose.email;

class PackedIndex
{
	protected long bits;
	protected int slot;
	protected int block;

	protected PackedIndex()
	{
	}

	PackedIndex(long bits)
	{
		this.slot = ((((int)(bits & 0xffffffffL) & 0xffe0) >> 5));
		this.block = (int)((bits & 0xffffffffL) >> 16);
		this.bits = bits;
	}

	PackedIndex(int slot, int block)
	{
		this.slot = slot;
		this.block = block;
		this.bits = (((block & 0xffff) << 16) | ((slot & 0xffff) << 5));
	}

	int getBlock()
	{
		return this.block;
	}


	int getSlot()
	{
		return this.slot;
	}

	long getBits()
	{
		return this.bits;
	}

	public boolean isSameKey(PackedIndex pi)
	{
		return (pi != null) && (this.getBits() == pi.getBits());
	}

	@Override
	public boolean equals(Object other)
	{
		return isSameKey(com.aspose.email.internal.runtime.Operators.as(other, PackedIndex.class));
	}

	@Override
	public int hashCode()
	{
		return (int)(this.getBits() & 0xffffffffL);
	}

	@Override
	public String toString()
	{
		return com.aspose.email.internal.lang.StringHelper.concat(new String[] { "", com.aspose.email.internal.lang.LongHelper.formatLong(bits, "") });
	}

}
