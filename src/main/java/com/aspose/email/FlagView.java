package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

/**
 * Gives a read-only view of the current flag in a shared FlagState, reading owner.flags at
 * owner.flagIndex at call time, so results follow the owner's index. It reports the flag's name
 * index, name and suffix text, suffix kind and combinator, and whether it stands apart from its
 * neighbours. Copies share the owner, and equality and hashing use only the owner.
 */
class FlagView extends Struct {
    public FlagView() {
    }

    /**
     * The no-argument constructor leaves owner null, and every accessor then throws
     * NullPointerException.
     */
    FlagView(FlagState owner) {
        this.owner = owner;
    }

    private FlagState owner;

    final boolean isDropped() {
        return this.owner.flags[this.owner.flagIndex].isDropped();
    }

    final short getNameIndex() {
        return this.owner.flags[this.owner.flagIndex].nameIndex;
    }

    final boolean hasNameText() {
        // Throws NullPointerException if the flag's name is null.
        return !this.owner.flags[this.owner.flagIndex].name.isEmpty();
    }

    final FlagState.FlagFirstCursor getFirstCursor() {
        // Each call creates a new cursor bound to the same owner.
        return new FlagState.FlagFirstCursor(this.owner);
    }

    final boolean hasSuffixText() {
        // Throws NullPointerException if the flag's suffix is null.
        return !this.owner.flags[this.owner.flagIndex].suffix.isEmpty();
    }

    final FlagState.FlagSecondCursor getSecondCursor() {
        return new FlagState.FlagSecondCursor(this.owner);
    }

    final byte getSuffixKind() {
        return this.owner.flags[this.owner.flagIndex].suffixKind;
    }

    final boolean isWholeSelector() {
        // True when this flag's combinator is 0 and it is either the last of flagCount flags or
        // the next flag's combinator is also 0. Example: flagCount 3, flagIndex 2 is last, so only
        // its own combinator counts; at flagIndex 1 flags[2].combinator must be 0 too. The
        // flagCount test runs first, so flags[flagIndex + 1] is not read for the last flag.
        return this.owner.flags[this.owner.flagIndex].combinator == (byte) 0
            && (this.owner.flagCount == this.owner.flagIndex + 1 || this.owner.flags[this.owner.flagIndex + 1]
            .combinator == (byte) 0);
    }

    final byte getCombinator() {
        return this.owner.flags[this.owner.flagIndex].combinator;
    }

    public void copyTo(final FlagView target) {
        // Shallow copy: both views share one FlagState.
        target.owner = this.owner;
    }

    public FlagView copy() {
        FlagView result = new FlagView();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(FlagView value) {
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

        if (!(obj instanceof FlagView)) {
            return false;
        }

        return valueEquals((FlagView) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((FlagView) target);
    }
}
