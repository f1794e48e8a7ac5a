/*
 * An ArgumentException for an enumeration value that is not defined; with no message it falls back
 * to the base class's default text.
 */
package com.aspose.email.system.exceptions;

/**
 * An enumeration argument has a value that is not defined.
 */
public class InvalidEnumArgumentException extends ArgumentException {
    public InvalidEnumArgumentException() {
        super();
    }

    /**
     * The single string is the message, unlike ArgumentNullException, where it is the parameter
     * name.
     */
    public InvalidEnumArgumentException(String message) {
        super(message);
    }

    public InvalidEnumArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public InvalidEnumArgumentException(String message, String paramName) {
        super(message, paramName);
    }
}
