/*
 * Carries a kind, a size, a float scale and an ExtendedRecord reference that is null until set.
 * All are plain stored values with no validation, and size is not computed from the other fields.
 */
package com.aspose.email.internal.graphics;

public class ParamRecord extends BaseRecord
{
	private int kind;

	private int size;

	private float scale;

	private ExtendedRecord extended;

	public final int getKind()
	{
		return kind;
	}

	public final void setKind(int value)
	{
		kind = value;
	}

	public final int getSize()
	{
		return size;
	}

	public final void setSize(int value)
	{
		size = value;
	}

	public final float getScale()
	{
		return scale;
	}

	public final void setScale(float value)
	{
		scale = value;
	}

	public final ExtendedRecord getExtended()
	{
		return extended;
	}

	public final void setExtended(ExtendedRecord value)
	{
		extended = value;
	}
}
