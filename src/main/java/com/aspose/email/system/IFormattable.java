package com.aspose.email.system;

/**
 * A value that formats itself with a format string and a format provider (both may be null).
 */
public interface IFormattable {
    /**
     * Either argument may be null, which asks for the default layout.
     */
    String toString(String format, IFormatProvider formatProvider);
}
