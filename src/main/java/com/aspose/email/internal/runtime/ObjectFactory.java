package com.aspose.email.internal.runtime;

/**
 * Creates default instances of a value type for the type registry (Bits.register).
 * Implementations override one of the creation members; each member falls through to the next,
 * so create() reaches whichever one is overridden.
 */
public abstract class ObjectFactory {
    public Object create() {
        return createInstance();
    }

    public Object createInstance() {
        return createObject();
    }

    public Object createObject() {
        return newInstance();
    }

    /**
     * The end of the chain. A subclass that overrides no creation member fails here on its first
     * create().
     */
    public Object newInstance() {
        throw new UnsupportedOperationException(getClass().getName() + " overrides no creation member.");
    }
}
