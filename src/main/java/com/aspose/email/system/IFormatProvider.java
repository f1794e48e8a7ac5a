package com.aspose.email.system;

/**
 * Supplies formatting information (e.g. number or date formats) of the requested type.
 */
public interface IFormatProvider {
    /**
     * formatType names the kind of formatting object wanted.
     */
    Object getFormat(Class<?> formatType);
}
