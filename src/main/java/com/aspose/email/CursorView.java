/*
 * Gives a read-only view of the current entry in a shared FlagState: every accessor reads
 * owner.entries at owner.index when it is called, so its answer follows the owner's index without
 * a new view. Copies share the same owner, and equality and hashing use only that owner, compared
 * through ObjectHelper.referenceOrEquals.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class CursorView extends Struct {
    /**
     * Leaves owner null, so every accessor throws NullPointerException until copyTo gives this
     * view an owner.
     */
    public CursorView() {
    }

    CursorView(FlagState owner) {
        this.owner = owner;
    }

    private FlagState owner;

    final boolean hasName() {
        // Reads the entry at the owner's index at call time; moving that index changes the result.
        return this.owner.entries[this.owner.index].hasName();
    }

    final boolean hasColon() {
        return this.owner.entries[this.owner.index].hasColon();
    }

    final boolean isDropped() {
        return this.owner.entries[this.owner.index].isDropped();
    }

    final int getIndex() {
        return this.owner.entries[this.owner.index].index;
    }

    final boolean hasNameText() {
        // Throws NullPointerException if the entry's name is null.
        return !this.owner.entries[this.owner.index].name.isEmpty();
    }

    final FlagState.EntryFirstCursor getFirstCursor() {
        // Each call creates a new cursor bound to the same owner.
        return new FlagState.EntryFirstCursor(this.owner);
    }

    final boolean hasValueText() {
        // Throws NullPointerException if the entry's value is null.
        return !this.owner.entries[this.owner.index].value.isEmpty();
    }

    final FlagState.EntryLastCursor getLastCursor() {
        return new FlagState.EntryLastCursor(this.owner);
    }

    public void copyTo(final CursorView target) {
        // Shallow copy: both views share one FlagState, so a change to it shows through each.
        target.owner = this.owner;
    }

    public CursorView copy() {
        CursorView result = new CursorView();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(CursorView value) {
        return ObjectHelper.referenceOrEquals(value.owner, this.owner);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null owner adds 0, so views with no owner hash to 31.
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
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

        if (!(obj instanceof CursorView)) {
            return false;
        }

        return valueEquals((CursorView) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CursorView) target);
    }
}
