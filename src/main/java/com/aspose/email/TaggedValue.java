package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.core.HashHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.Struct;

/**
 * Tagged value - a 64-bit value carrying flag bits in its low bits
 */
class TaggedValue extends Struct {
	private long value;

	public TaggedValue() {
		value = 0l;
	}

	public static TaggedValue fromMaskedLong(long maskedValue, int cryptMethod) {
		return cryptMethod == 0 ? new TaggedValue(maskedValue) : new TaggedValue(maskedValue & 0xffffffffl);
	}

	/**
	 * The value with its lowest bit cleared
	 */
	public final long getAddress() {
		return this.value & ~1l;
	}

	/**
	 * The unmodified value
	 */
	public final long getRawValue() {
		return this.value;
	}

	/**
	 * Whether bit 1 of the value is set
	 */
	public final boolean isFlagSet() {
		return ConversionHelper.toBoolean(Long.valueOf((this.value & 2l) >> 1));
	}

	/**
	 * Returns true if the value is zero
	 */
	public final boolean isZero() {
		return this.value == 0l;
	}

	/**
	 * Creates a TaggedValue with a zero value.
	 */
	public static TaggedValue createEmpty() {
		return new TaggedValue();
	}

	public TaggedValue(long taggedValue) {

		this.value = taggedValue;
	}

	/**
	 * The unmodified value (as block id or node reference)
	 */
	public final long getValue() {
		return this.value;
	}

	/**
	 * The value as the key of a B-tree entry
	 */
	public final long getId() {
		return this.value;
	}

	/**
	 * Whether the reference has been released (it is zero)
	 */
	public final boolean isReleased() {
		return isZero();
	}

	/** The value as the id of a data block. */
	public final long getDataId() {
		return this.value;
	}
	public final long getKey() {
		return this.value;
	}

	/**
	 * Returns true if the value is zero
	 */
	public final boolean isEmpty() {
		return isZero();
	}

	/**
	 * Whether the value names an internal block (data tree or subnode block): bit 1 is set
	 */
	public final boolean isInternal() {
		return isFlagSet();
	}

	/**
	 * Creates a TaggedValue with a zero value.
	 */
	public static TaggedValue empty() {
		return createEmpty();
	}

	public final boolean valueEquals(TaggedValue other) {
		return this.value == other.value;
	}

	/**
	 * Returns a value indicating whether this instance is equal to a specified
	 * object.
	 * 
	 * @param obj
	 *            Object to make the comparison with.
	 * 
	 * @return true if the current instance is equal to the specified object;
	 *         false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}

		return Bits.isInstanceOf(obj, TaggedValue.class) && valueEquals(Bits.unbox(obj, TaggedValue.class).copy());
	}

	@Override
	public int hashCode() {
		return HashHelper.getHashCode(this.value);
	}

	public void copyValueTo (TaggedValue value)
	{
		value.value = this.value;
	}

	public TaggedValue copy()
	{
		TaggedValue result = new TaggedValue();
		copyValueTo (result);
		return result;
	}

	/**
	 * Creates a new object that is a copy of the current instance.
	 * 
	 * @return A new object that is a copy of this instance.
	 */
	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Object Clone()
	{
		return (TaggedValue) copy();
	}

	@Override
	public void CloneTo(Object value)
	{
		copyValueTo((TaggedValue) value);
	}
}
