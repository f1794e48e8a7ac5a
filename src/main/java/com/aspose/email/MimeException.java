/*
 * Signals a failure while handling MIME data. Its constructors pass a message, a format with
 * arguments, or a cause on to AsposeException.
 */
package com.aspose.email;

class MimeException extends AsposeException {
    /**
     * Fixed version number for Java serialization of this exception.
     */
    private static final long serialVersionUID = 1L;

    public MimeException() {
    }

    public MimeException(String message) {
        super(message);
    }

    /**
     * The base class builds the message from the format and its arguments.
     */
    public MimeException(String format, Object... args) {
        super(format, args);
    }

    public MimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public MimeException(Throwable cause) {
        super(cause);
    }
}
