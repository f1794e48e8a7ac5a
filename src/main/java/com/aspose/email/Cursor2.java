/*
 * Names one frame of a TokenBuilder as a value pair of owner and slot index. Callers use it to
 * read that frame's type, turn the frame into a node handle, and push bindings into the owner's
 * pending record stack. Copies share the owner reference, and equality and hash use owner and
 * index together.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class Cursor2 extends Struct {
    private TokenBuilder owner;
    private int index;
    /**
     * After static setup this holds a null owner and index -1, so isNull is true and getType
     * returns 0.
     */
    static Cursor2 Empty;

    static {
        Empty = new Cursor2();
        Empty = new Cursor2(null, -1);

    }

    public Cursor2() {

    }

    Cursor2(TokenBuilder owner, int index) {

        this.owner = owner;
        this.index = index;
    }

    final boolean isNull() {
        return owner == null;
    }

    final byte getType() {
        // A null owner yields type 0 without touching the frame array.
        return isNull() ? 0 : (owner.frames[index]).type;
    }

    final NodeHandle toNode() {
        // There is no null check here, so the cursor must have an owner. The index is fixed at
        // creation, so after removeFrame shifts frames it can name a different frame.
        return new NodeHandle(owner.pool, (owner.frames[index]).nodeId);
    }

    final void bindField(byte type, int key, LengthValue val) {

        // Auto values take a reference on their attribute chain and percent values on their node
        // group before a copy is stored under type and key. Other values are stored without taking
        // a reference.
        if (val.isAuto()) {
            owner.lookupAttr(val.copy()).addRef();
        } else if (val.isPercent()) {
            owner.lookupNode(val.copy()).incrementRef();
        }

        owner.stack.put(type, key, val.copy());
    }

    final void bindName(byte type, int key, String name) {

        // The chain is looked up with create set to false, and a copy of its value is what gets
        // stored.
        AttrHandle attr = owner.lookupAttrName(false, name).copy();
        owner.stack.put(type, key, attr.getValue().copy());
    }

    final void bindNameFrom(byte type, int key, StringKey n) {

        AttrHandle attr = owner.lookupAttrFrom(false, n.copy()).copy();
        owner.stack.put(type, key, attr.getValue().copy());
    }

    final void addPair(int key, int value) {
        owner.stack.mergeFrom(key, value);
    }

    public void copyTo(Cursor2 target) {
        target.owner = owner;
        target.index = index;
    }

    public Cursor2 copy() {

        Cursor2 copy = new Cursor2();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameAs(Cursor2 other) {
        return ObjectHelper.areEqual(other.owner, owner) && other.index == index;
    }

    @Override
    public int hashCode() {

        int prime = 31;
        int result = 1;
        result =
                prime * result + (this.owner == null ? 0 : this.owner.hashCode());
        result = prime * result + this.index;
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof Cursor2)) {
            return false;
        }

        return sameAs((Cursor2) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((Cursor2) target);
    }
}
