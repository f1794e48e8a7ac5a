/*
 * Exception type derived from AsposeException that can be caught apart from the argument
 * exceptions; its constructors only pass their arguments up.
 */
package com.aspose.email;

public class AsposeInvalidDataException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public AsposeInvalidDataException() {
    }

    public AsposeInvalidDataException(String message) {
        super(message);
    }

    /**
     * Placeholders {n} in the format are replaced from args before the message is stored.
     */
    public AsposeInvalidDataException(String format, Object... args) {
        super(format, args);
    }

    public AsposeInvalidDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeInvalidDataException(Throwable cause) {
        super(cause);
    }
}
