/*
 * Exception for an invalid argument; AsposeArgumentNullException and
 * AsposeArgumentOutOfRangeException extend it.
 */
package com.aspose.email;

public class AsposeArgumentException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public AsposeArgumentException() {
    }

    public AsposeArgumentException(String message) {
        super(message);
    }

    /**
     * The message is built by AsposeException.formatMessage, which fills {n} placeholders from
     * args.
     */
    public AsposeArgumentException(String format, Object... args) {
        super(format, args);
    }

    public AsposeArgumentException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeArgumentException(Throwable cause) {
        super(cause);
    }
}
