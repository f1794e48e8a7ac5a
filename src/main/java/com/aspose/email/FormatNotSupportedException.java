/*
 * Signals an unsupported format; each constructor hands its arguments to the matching
 * AsposeException constructor.
 */
package com.aspose.email;

public class FormatNotSupportedException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public FormatNotSupportedException() {
    }

    public FormatNotSupportedException(String message) {
        super(message);
    }

    /**
     * Passes a format string and its arguments on to the base class.
     */
    public FormatNotSupportedException(String format, Object... args) {
        super(format, args);
    }

    public FormatNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormatNotSupportedException(Throwable cause) {
        super(cause);
    }
}
