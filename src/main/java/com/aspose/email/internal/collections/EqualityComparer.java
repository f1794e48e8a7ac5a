package com.aspose.email.internal.collections;

import com.aspose.email.system.collections.generic.IGenericEqualityComparer;

/**
 * Base of key comparers for dictionaries: equality and hash of keys.
 */
@SuppressWarnings("rawtypes")
public abstract class EqualityComparer implements IGenericEqualityComparer {
    /**
     * Keys equal by equalsT must give the same hashCodeT.
     */
    @Override
    public abstract boolean equalsT(Object x, Object y);

    @Override
    public abstract int hashCodeT(Object obj);
}
