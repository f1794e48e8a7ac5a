package com.aspose.email.internal.core;

import com.aspose.email.system.IFormatProvider;

/**
 * A value that reports its TypeCode and converts itself to text with a format provider.
 */
public interface IConvertible {
    int getTypeCode();

    /**
     * The format provider decides the culture of the text.
     */
    String toString(IFormatProvider provider);
}
