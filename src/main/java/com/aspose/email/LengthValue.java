/*
 * Packs a typed value into a single long whose type part and payload are read back separately.
 * Constructors, fromCount and setScaled choose the type code and scale the input. The is* tests
 * compare only the type bits, and the get* accessors read the payload back, several dividing by
 * the same factors the encoders multiply by. Equality and hashing use the whole packed field, so
 * two values match only when type and payload both match.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.internal.runtime.BitHelper;
import com.aspose.email.internal.lang.BooleanHelper;
import com.aspose.email.internal.lang.FloatHelper;
import com.aspose.email.internal.lang.IntegerHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Struct;

// The packed value keeps a type code in its upper 5 bits and the value in its lower 27 bits.
class LengthValue extends Struct
{
	/**
	 * Leaves packed at 0: type 0 with an empty payload, which isNone reports.
	 */
	public LengthValue() {
	}

	/**
	 * Type 2 with payload 1 for true and 0 for false; getBool and toString read it back through
	 * hasValue.
	 */
	LengthValue(boolean value) {
		this.packed = encodeBool(value);
	}

	/**
	 * Keeps only the low 27 bits of intValue as the payload under the given type.
	 */
	LengthValue(byte type, int intValue) {
		this.packed = encodePacked(type, intValue);
	}

	LengthValue(short unit, int intValue) {
		this.packed = encodeInt(unit, intValue);
	}

	/**
	 * Stores the low 27 bits of a copy of the version's packed value as type 6.
	 */
	LengthValue(PackedVersion version) {
		this.packed = encodeValue(version.copy());
	}

	/**
	 * Type 5 with the count masked to 27 bits, so counts of 2^27 or more wrap; for example
	 * 134217729 becomes 1.
	 */
	static LengthValue fromCount(int count) {
		LengthValue packedType = new LengthValue();
		packedType.packed = typeCode((byte)5) & 0xFFFFFFFFl | count & 0x7FFFFFF & 0xFFFFFFFFl;
		return packedType;
	}

	final void setScaled(short unit, float floatValue) {
		this.packed = encodeScaled(unit, floatValue);
	}

	private static long encodeBool(boolean value) {
		return typeCode((byte)2) & 0xFFFFFFFFl | (value ? 1l : 0l);
	}

	private static long encodePacked(byte type, int intValue) {
		return (long)type << 27 | intValue & 0x7FFFFFF;
	}

	/**
	 * Multiplies floatValue by a per-unit factor and truncates toward zero with the cast. Units 0
	 * to 6 all land in type 10, and units 7 to 12 each use their own type code. For example unit 2
	 * with 1.5 gives 1.5 × 160 = 240 under type 10. An unknown unit returns 0, which is type 0
	 * with no payload.
	 */
	private static long encodeScaled(short unit, float floatValue) {
		switch (unit) {
			case 0:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue)))) & 0x7FFFFFFl;
			case 1:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 8))) & 0x7FFFFFFl;
			case 2:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 160))) & 0x7FFFFFFl;
			case 3:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 1920))) & 0x7FFFFFFl;
			case 4:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 11520))) & 0x7FFFFFFl;
			case 5:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 4535.433F))) & 0x7FFFFFFl;
			case 6:
				return typeCode((byte)10) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 453.5433F))) & 0x7FFFFFFl;
			case 7:
				return typeCode((byte)15) & 0xFFFFFFFFl | ((long)(((float)(floatValue)))) & 0x7FFFFFFl;
			case 8:
				return typeCode((byte)12) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 96))) & 0x7FFFFFFl;
			case 9:
				return typeCode((byte)13) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 160))) & 0x7FFFFFFl;
			case 10:
				return typeCode((byte)14) & 0xFFFFFFFFl | ((long)(((float)(floatValue) * 160))) & 0x7FFFFFFl;
			case 11:
				return typeCode((byte)16) & 0xFFFFFFFFl | ((int)(floatValue)) & 0x7FFFFFF;
			case 12:
				return typeCode((byte)9) & 0xFFFFFFFFl | ((long)(((float)(floatValue)))) & 0x7FFFFFFl;
			default:
				return 0l;
		}
	}

	/**
	 * Integer form of encodeScaled. Units 5 and 6 use the whole factors 4535 and 453, not 4535.433
	 * and 453.5433. The product is computed in int before the 27-bit mask, so a large input wraps;
	 * for example unit 4 with 200000 gives 2,304,000,000, which is past the int range.
	 */
	private static long encodeInt(short unit, int intValue) {
		switch (unit) {
			case 0:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue & 0x7FFFFFF;
			case 1:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 8 & 0x7FFFFFF;
			case 2:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 160 & 0x7FFFFFF;
			case 3:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 1920 & 0x7FFFFFF;
			case 4:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 11520 & 0x7FFFFFF;
			case 5:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 4535 & 0x7FFFFFF;
			case 6:
				return typeCode((byte)10) & 0xFFFFFFFFl | intValue * 453 & 0x7FFFFFF;
			case 7:
				return typeCode((byte)15) & 0xFFFFFFFFl | intValue & 0x7FFFFFF;
			case 8:
				return typeCode((byte)12) & 0xFFFFFFFFl | intValue * 96 & 0x7FFFFFF;
			case 9:
				return typeCode((byte)13) & 0xFFFFFFFFl | intValue * 160 & 0x7FFFFFF;
			case 10:
				return typeCode((byte)14) & 0xFFFFFFFFl | intValue * 160 & 0x7FFFFFF;
			case 11:
				return typeCode((byte)16) & 0xFFFFFFFFl | intValue & 0x7FFFFFF;
			case 12:
				return typeCode((byte)9) & 0xFFFFFFFFl | intValue & 0x7FFFFFF;
			default:
				return 0l;
		}
	}

	private static long encodeValue(PackedVersion value) {
		return typeCode((byte)6) & 0xFFFFFFFFl | value.getPacked() & 0xFFFFFFFFl & 0x7FFFFFFl;
	}

	/**
	 * Isolates the type bits in place, unshifted, so the result compares directly with typeCode
	 * values.
	 */
	final long typeKey() {
		return this.packed & 0xFFFFFFFFl & 0xF8000000l;
	}

	static long typeCode(byte type) {
		return (long)type << 27;
	}

	/**
	 * Shifts the type bits down to a plain number from 0 to 31.
	 */
	final byte getType() {
		return (byte)(long)(((this.packed & 0xFFFFFFFFl & ~0x7FFFFFFl) >> 27));
	}

	/**
	 * The payload is below 2^27, so shifting it left and then right by 5 inside the 32-bit mask
	 * returns it unchanged, and the result is never negative.
	 */
	final int getValue() {
		return (int)((((this.packed & 0xFFFFFFFFl & 0x7FFFFFFl) << 5) & 0xFFFFFFFFl) >> 5);
	}

	final long getMagnitude() {
		return this.packed & 0xFFFFFFFFl & 0x7FFFFFFl;
	}

	final boolean isNone() {
		return this.typeKey() == typeCode((byte)0);
	}

	final boolean isBool() {
		return this.typeKey() == typeCode((byte)2);
	}

	final boolean isAuto() {
		return this.typeKey() == typeCode((byte)3);
	}

	final boolean isAutoOrPercent() {
		return this.isAuto() || this.isPercent();
	}

	final boolean isPercent() {
		return this.typeKey() == typeCode((byte)4);
	}

	final boolean isUnitless() {
		return this.typeKey() == typeCode((byte)6);
	}

	final boolean isPoints() {
		return this.typeKey() == typeCode((byte)9);
	}

	final boolean isInches() {
		return this.typeKey() == typeCode((byte)10);
	}

	final boolean isCentimeters() {
		return this.typeKey() == typeCode((byte)12);
	}

	final boolean isEmus() {
		return this.typeKey() == typeCode((byte)16);
	}

	final boolean isTwips() {
		return this.typeKey() == typeCode((byte)15);
	}

	/**
	 * Types 10, 11 and 12 count as absolute; getInt divides these by 8.
	 */
	final boolean isAbsolute() {
		return this.typeKey() == typeCode((byte)10) || this.typeKey() == typeCode((byte)11) || this.typeKey() == typeCode((byte)12);
	}

	final int getIntValue() {
		return this.getValue();
	}

	final int getCount() {
		return this.getValue();
	}

	final boolean hasValue() {
		// True for any non-zero payload, whatever the type.
		return (this.getMagnitude() & 0xFFFFFFFFl) != 0l;
	}

	final int getIntRaw() {
		return (int)(this.getMagnitude() & 0xFFFFFFFFl);
	}

	final PackedVersion toPackedValue() {
		return new PackedVersion(this.getMagnitude());
	}

	/**
	 * The payload is in ten-thousandths; for example 2500 gives 0.25.
	 */
	final float getFraction() {
		return this.getValue() / 10000.0F;
	}

	final int getWidth() {
		return this.getValue();
	}

	final float getPercentValue() {
		return this.getValue() / 10000.0F;
	}

	final int getPixels() {
		return this.getValue();
	}

	final int getPoints() {
		return this.getValue();
	}

	final int getTwips() {
		return this.getValue();
	}

	final int getEmus() {
		return this.getValue();
	}

	final int getDots() {
		return this.getValue();
	}

	final int getEighths() {
		// Integer division truncates; for example a payload of 17 gives 2.
		return this.getValue() / 8;
	}

	final float getInches() {
		return this.getValue() / 160.0F;
	}

	final int getInchesInt() {
		return this.getValue() / 160;
	}

	final float getCentimeters() {
		return this.getValue() / 11520.0F;
	}

	final float getMillimeters() {
		return this.getValue() / 453.5433F;
	}

	final int getRawInt() {
		return this.getValue();
	}

	final float getPointsFloat() {
		// Computes payload / 8 / 1440 × 96; for example 11520 / 8 = 1440, then / 1440 = 1, then ×
		// 96 = 96.
		return ((float)(this.getValue() / 8.0F * (1.0 / 1440) * 96.0));
	}

	final int getPointsInt() {
		return ((int)(this.getValue() / 8.0F * (1.0 / 1440) * 96.0));
	}

	final float getPicas() {
		return this.getValue() / 160.0F;
	}

	final float getQuarters() {
		return this.getValue() / 160.0F;
	}

	final int getColumnSpan() {
		return this.getValue();
	}

	// The value under the names the output writers use. Type codes: 3 a string (CompactTrace.chainFor),
	// 4 a list of values (CompactTrace.groupFor), 5 an enumeration, 6 a colour, 7 a number,
	// 9 a percentage (times 10000), 10 to 12 lengths in eighths of a twip, 15 an HTML font size (1 to 7).
	final boolean isEmpty() { return isNone(); }
	final boolean isString() { return isAuto(); }
	final boolean isFontList() { return isPercent(); }
	final boolean isColor() { return isUnitless(); }
	final PackedVersion getColor() { return toPackedValue(); }
	final byte getUnitKind() { return getType(); }
	final boolean isPercentage() { return this.typeKey() == typeCode((byte)9); }
	final int getPercentRaw() { return this.getValue(); }
	final float getPercent() { return this.getFraction(); }
	final boolean isLength() { return isTwips(); }
	final int getLength() { return this.getValue(); }
	final int getLineWidth() { return this.getValue(); }
	// A length with a whole number of twips.
	final boolean isInteger() { return isAbsolute(); }
	// Twips for a length, else the value itself.
	final int getInt() { return isAbsolute() ? getEighths() : getValue(); }
	final int getAbsoluteValue() { return getEighths(); }
	final int getEnum() { return this.getValue(); }
	final int getNumber() { return this.getValue(); }
	final boolean getBool() { return hasValue(); }

	/**
	 * For example index 3 gives 240, index 0 or less gives 151, and index 9 gives 720.
	 */
	static int lookupWidth(int index) {
		// clamp the index into 1..7
		int clamped = BitHelper.max(1, BitHelper.min(7, index));
		return LengthValue.WIDTH_STEPS[clamped - 1];
	}

	/**
	 * Returns the 1-based position of the first cutoff the width falls below, or 7 past the last
	 * cutoff. For example 250 is not below 160 or 220 but is below 260, giving 3, and
	 * lookupWidth(3) = 240 maps back to index 3.
	 */
	static int indexForWidth(int width) {
		for (int i = 0; i < LengthValue.WIDTH_CUTOFFS.length; i++) {
			if (width < LengthValue.WIDTH_CUTOFFS[i]) {
				return i + 1;
			}
		}

		return LengthValue.WIDTH_CUTOFFS.length + 1;
	}

	@Override
	public String toString() {
		switch (this.getType()) {
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return StringDecoder.decode(new byte[]{});
			case 2:
				return BooleanHelper.format(this.hasValue());
			case 3:
				return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntegerHelper.format(this.getIntValue())});
			case 4:
				return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntegerHelper.format(this.getCount())});
			case 5:
				return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntegerHelper.format(this.getIntRaw())});
			case 6:
				return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), this.toPackedValue().toString()});
			case 7:
				return StringHelper.concat(new String[]{IntegerHelper.format(this.getPixels()), StringDecoder.decode(new byte[]{})});
			case 8:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getPercentValue()), StringDecoder.decode(new byte[]{})});
			case 9:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getFraction()), "%"});
			case 10:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getInches()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getCentimeters()),
						StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getMillimeters()), StringDecoder.decode(new byte[]{})});
			case 11:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getInches()), StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getCentimeters()),
						StringDecoder.decode(new byte[]{}), FloatHelper.format(this.getMillimeters()), StringDecoder.decode(new byte[]{})});
			case 12:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getPointsFloat()), ""});
			case 13:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getPicas()), ""});
			case 14:
				return StringHelper.concat(new String[]{FloatHelper.format(this.getQuarters()), ""});
			case 15:
				return StringHelper.concat(new String[]{});
			case 16:
				return StringHelper.concat(new String[]{});
			case 17:
				return StringHelper.concat(new String[]{IntegerHelper.format(this.getPixels()), "*"});
			case 18:
				return StringHelper.concat(new String[]{IntegerHelper.format(this.getPoints()), ""});
			case 19:
				return StringHelper.concat(new String[]{IntegerHelper.format(this.getTwips()), StringDecoder.decode(new byte[]{})});
			case 20:
				return StringHelper.concat(new String[]{IntegerHelper.format(this.getEmus()), StringDecoder.decode(new byte[]{})});
			default:
				return StringDecoder.decode(new byte[]{});
		}
	}

	/**
	 * Overwrites the target's packed field, replacing both its type and its payload.
	 */
	public void copyTo(LengthValue that) {
		that.packed = this.packed;
	}

	public LengthValue copy() {
		LengthValue result = new LengthValue();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone() { return copy(); }

	@Override
	public Object Clone() { return (Object)copy(); }
	@Override
	public void CloneTo(Object obj) { copyTo((LengthValue)obj); }

	private boolean sameRaw(LengthValue rhs) {
		return rhs.packed == packed;
	}

	@Override
	public int hashCode() { 
		final int prime = 31;
		int result = 1;
		// Folds the high and low 32 bits of packed into one int.
		result = prime * result + (int)(packed ^ (packed >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object that)
	{
		// With assertions enabled, a null argument fails this assert; with them off, the null
		// check below returns false.
		assert that != null;
		if (ObjectHelper.referenceEquals(null, that)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, that)) {
			return true;
		}
		if (!(that instanceof LengthValue)) {
			return false;
		}
		return this.sameRaw((LengthValue)that);
	}

	/**
	 * Type code and payload together; this is the only instance state.
	 */
	private long packed;
	/**
	 * Type 0 with no payload, equal to a default-constructed value.
	 */
	static final LengthValue zero = (new LengthValue());
	static final LengthValue trueValue = new LengthValue(true);
	static final LengthValue falseValue = new LengthValue(false);
	/**
	 * Seven entries, read through lookupWidth by a clamped index from 1 to 7.
	 */
	static final int[] WIDTH_STEPS = { 151, 200, 240, 271, 360, 480, 720 };

	/**
	 * Six ascending cutoffs that split widths into seven bands, one per WIDTH_STEPS entry.
	 */
	static final int[] WIDTH_CUTOFFS = { 160, 220, 260, 320, 420, 620 };

    static {
        // Registers a factory with Bits that builds default instances of this struct.
        Bits.registerFactory(LengthValue.class, new ObjectFactory() { public LengthValue create() { return new LengthValue(); } @Override public Object createObject() { return this.create(); } });
    }

}
