package com.aspose.email.system.collections.generic;

import com.aspose.email.system.IDisposable;

import java.util.Iterator;

/**
 * Walks a sequence: hasNext advances to the next element, next returns it; reset starts over.
 */
public interface IGenericEnumerator<T> extends Iterator<T>, IDisposable {
    /**
     * In List.Enumerator it also makes a disposed enumerator usable again.
     */
    void reset();
}
