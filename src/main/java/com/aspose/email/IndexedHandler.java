/*
 * Pairs an int index with an EventProcessor as a value-type struct. A static block registers a
 * factory for this class with Bits; copies are shallow and share the handler. Equality needs the
 * same index and a handler matching under ObjectHelper.referenceOrEquals, and the hash mixes both.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.runtime.InstanceFactory;
import com.aspose.email.system.Struct;

class IndexedHandler extends Struct {
    static {
        // Runs once when the class is initialized; the factory's create and newInstance both
        // return a new default instance.
        Bits.register(IndexedHandler.class, new InstanceFactory() {
            public IndexedHandler create() {
                return new IndexedHandler();
            }

            @Override
            public Object newInstance() {
                return create();
            }
        });
    }

    /**
     * Leaves index 0 and handler null, which is what the registered factory produces.
     */
    public IndexedHandler() {
    }

    IndexedHandler(int index, EventProcessor handler) {
        this.index = index;
        this.handler = handler;
    }

    private int index;

    final int getIndex() {
        return this.index;
    }

    private EventProcessor handler;

    final EventProcessor getHandler() {
        return this.handler;
    }

    public void copyTo(final IndexedHandler target) {
        target.index = this.index;
        // Shallow copy: both structs refer to the same EventProcessor.
        target.handler = this.handler;
    }

    public IndexedHandler copy() {
        IndexedHandler result = new IndexedHandler();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(IndexedHandler value) {
        return value.index == this.index && ObjectHelper.referenceOrEquals(value.handler, this.handler);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: null handler and index 4 give 31*(31*1+0)+4 = 965.
        result = prime * result + ((handler == null) ? 0 : handler.hashCode());
        result = prime * result + (index);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the null check returns
        // false.
        assert obj != null;
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (!(obj instanceof IndexedHandler)) {
            return false;
        }

        return valueEquals((IndexedHandler) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((IndexedHandler) target);
    }
}
