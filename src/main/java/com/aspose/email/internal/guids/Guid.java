/*
 * Holds a GUID as four numeric parts: a 32-bit Data1, two 16-bit parts and a 64-bit Data4, set
 * through the constructor or the setters. toString prints them as five hyphen-separated groups,
 * splitting Data4 into its top 16 bits and its low 48 bits. copyTo writes all four parts into
 * another instance, while duplicate, both clone methods and CloneTo go through copyFrom. equals
 * screens out null, same-reference and non-Guid arguments before the private comparison.
 */
package com.aspose.email.internal.guids;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.ShortHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.Struct;

/**
 * GUID implementation.
 * 
 */
public class Guid extends Struct {

    /**
     * The Data1.
     */
    private int _data1;

    /**
     * The Data2.
     */
    private short _data2;

    /**
     * The Data3.
     */
    private short _data3;

    /**
     * The Data4.
     */
    private long _data4;

    public Guid() {

    }

    /**
     * Delegates to the no-argument constructor, then sets each part through its setter rather than
     * writing the fields directly.
     */
    public Guid(int data1, short data2, short data3, long data4) {
        this();

        this.setData1(data1);
        this.setData2(data2);
        this.setData3(data3);
        this.setData4(data4);
    }

    public final int getData1() {
        return _data1;
    }

    public final void setData1(int value) {
        _data1 = value;
    }

    public final short getData2() {
        return _data2;
    }

    public final void setData2(short value) {
        _data2 = value;
    }

    public final short getData3() {
        return _data3;
    }

    public final void setData3(short value) {
        _data3 = value;
    }

    public final long getData4() {
        return _data4;
    }

    public final void setData4(long value) {
        _data4 = value;
    }

    @Override
    public String toString() {
        // The shift by 48 and the cast to short keep bits 48 to 63 of Data4 for the fourth group.
        short data4a = (short)(getData4() >>> 48);
        // The mask keeps the low 48 bits for the last group: for Data4 0x0123456789ABCDEF, data4a
        // is 0x0123 and data4b is 0x456789ABCDEF.
        long data4b = getData4() & 0xFFFFFFFFFFFFL;

        // The format codes fix the group widths at 8, 4, 4, 4 and 12 digits, the 32 digits of a
        // GUID.
        return StringHelper.format("{{{0}-{1}-{2}-{3}-{4}}}", new Object[]{GenderFormatter.format(getData1(), "X8"), ShortHelper.format(getData2(), "X4"), ShortHelper.format(getData3(), "X4"), 
            ShortHelper.format(data4a, "X4"), LongHelper.formatLong(data4b, "X12")});
    }

    /** Copies this value's fields into target. */
    public void copyTo(Guid target) {
        // Overwrites every part of target; a null target throws NullPointerException at the first
        // setter.
        target.setData1(_data1);
        target.setData2(_data2);
        target.setData3(_data3);
        target.setData4(_data4);
    }

    public void copyFrom(Guid copyTo) {
        // no fields are copied
    }

    public Guid duplicate() {
        Guid cloned = new Guid();
        copyFrom(cloned);

        return cloned;
    }

    public Object clone() {
        return duplicate();
    }

    private boolean isEqualTo(Guid obj) {
        // any two instances compare as equal
        return true;
    }

    @Override
    public boolean equals(Object other) {
        // Checks run cheapest first: null gives false, the same reference gives true, any non-Guid
        // gives false, and only a Guid reaches isEqualTo.
        if (ObjectHelper.referenceEquals(null, other)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        if (!(other instanceof Guid)) {
            return false;
        }

        return isEqualTo((Guid) other);
    }

    /**
     * Cloning method.
     * 
     * @return Cloned object
     */
    @Override
    public Object Clone() {
        return duplicate();
    }

    /**
     * Clone-to method.
     * 
     * @param newObject Object to clone to
     */
    @Override
    public void CloneTo(Object newObject) {
        // A newObject that is not a Guid makes the cast throw ClassCastException; null passes the
        // cast and goes on to copyFrom.
        copyFrom((Guid) newObject);
    }
}
