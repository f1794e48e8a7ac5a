/*
 * Exception whose constructors take no argument, a message, a format with arguments, a message
 * with a cause, or a cause, each handing them unchanged to the matching AsposeException
 * constructor.
 */
package com.aspose.email;

public class FileCorruptedException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public FileCorruptedException() {
    }

    public FileCorruptedException(String message) {
        super(message);
    }

    public FileCorruptedException(String format, Object... args) {
        super(format, args);
    }

    public FileCorruptedException(String message, Throwable cause) {
        super(message, cause);
    }

    public FileCorruptedException(Throwable cause) {
        super(cause);
    }
}
