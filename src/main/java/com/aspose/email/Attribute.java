package com.aspose.email;

import com.aspose.email.system.Struct;

/** One entry of a formatting record: a property tag (its low 16 bits are the property id) and its value. */
class Attribute extends Struct {
    /**
     * A shared instance: set, or copyTo into it, would change it for every user.
     */
    static final Attribute EMPTY = new Attribute();

    private int tag;
    private LengthValue value = new LengthValue();

    public Attribute() {
    }

    Attribute(int tag, LengthValue value) {
        this.tag = tag;
        // Stores value.copy(), not the caller's instance.
        this.value = value.copy();
    }

    final int getTag() {
        return tag;
    }

    /** The tag, used as the sort key of records. */
    final int getKey() {
        return tag;
    }

    /** The property id (the low 16 bits of the tag). */
    final int getId() {
        return tag & 0xffff;
    }

    /** True when the tag's upper bits mark the value as taken over from an enclosing node. */
    final boolean isInherited() {
        // Unsigned shift: any bit in the top 16 counts, the sign bit too. For example, tag 0x10005
        // is inherited with id 5.
        return (tag >>> 16) != 0;
    }

    final LengthValue getValue() {
        return value;
    }

    final void set(LengthValue value) {
        this.value = value.copy();
    }

    final void set(int tag, LengthValue value) {
        this.tag = tag;
        this.value = value.copy();
    }

    final void copyTo(Attribute target) {
        target.tag = tag;
        target.value = value.copy();
    }

    final Attribute copy() {
        Attribute result = new Attribute();
        copyTo(result);
        return result;
    }

    @Override
    public String toString() {
        // Shows the id only, so tag 0x10005 with value v prints "5=v".
        return (tag & 0xffff) + "=" + value;
    }
}
