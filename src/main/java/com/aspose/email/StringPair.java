/*
 * Two-string value type whose copies, clones and equality work field by field. copy, clone and
 * Clone each produce a new pair holding the same string references, and CloneTo writes this pair's
 * fields into an existing pair. equals and hashCode both use first and second, so equal pairs hash
 * alike.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.system.Struct;

class StringPair extends Struct {
    String first;
    String second;

    public StringPair() {
    }

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void copyTo(StringPair o) {
        o.first = this.first;
        o.second = this.second;
    }

    public StringPair copy() {
        StringPair Result = new StringPair();
        this.copyTo(Result);
        return Result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean sameFields(StringPair o) {
        return ObjectHelper.referenceOrEquals(o.first, this.first)
                && ObjectHelper.referenceOrEquals(o.second, this.second);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // second is mixed in before first; with both fields null the hash is 31 * 31 = 961.
        result = (prime * result) + ((this.second == null) ? 0 : this.second.hashCode());
        result = (prime * result) + ((this.first == null) ? 0 : this.first.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object realB) {
        // With assertions enabled, a null argument fails here; otherwise the next check returns
        // false.
        assert realB != null;
        if (ObjectHelper.referenceEquals(null, realB)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, realB)) {
            return true;
        }

        if (!(realB instanceof StringPair)) {
            return false;
        }

        return this.sameFields((StringPair) realB);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o) {
        // The argument must be a StringPair; any other type makes the cast throw.
        this.copyTo((StringPair) o);
    }
}
