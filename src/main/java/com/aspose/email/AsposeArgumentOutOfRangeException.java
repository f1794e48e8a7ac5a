/*
 * Exception for an argument outside its allowed range; a handler of AsposeArgumentException also
 * catches it.
 */
package com.aspose.email;

public class AsposeArgumentOutOfRangeException extends AsposeArgumentException {
    private static final long serialVersionUID = 1L;

    public AsposeArgumentOutOfRangeException() {
    }

    public AsposeArgumentOutOfRangeException(String message) {
        super(message);
    }

    /**
     * The {n} placeholders in the format are filled from args by AsposeException.formatMessage.
     */
    public AsposeArgumentOutOfRangeException(String format, Object... args) {
        super(format, args);
    }

    public AsposeArgumentOutOfRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeArgumentOutOfRangeException(Throwable cause) {
        super(cause);
    }
}
