/*
 * Exception for an argument that is null; AttachmentBase passes the parameter name as its message.
 */
package com.aspose.email;

public class AsposeArgumentNullException extends AsposeArgumentException {
    private static final long serialVersionUID = 1L;

    public AsposeArgumentNullException() {
    }

    public AsposeArgumentNullException(String message) {
        super(message);
    }

    /**
     * The format and args are handed up to be filled in by formatMessage.
     */
    public AsposeArgumentNullException(String format, Object... args) {
        super(format, args);
    }

    public AsposeArgumentNullException(String message, Throwable cause) {
        super(message, cause);
    }

    public AsposeArgumentNullException(Throwable cause) {
        super(cause);
    }
}
