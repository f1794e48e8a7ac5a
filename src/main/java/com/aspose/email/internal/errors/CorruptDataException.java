/*
 * Passes an optional message and cause to the library's base exception; it adds no state, so only
 * its type sets it apart.
 */
package com.aspose.email.internal.errors;

/**
 * Compressed image data that cannot be decoded.
 */
public class CorruptDataException extends com.aspose.email.system.exceptions.Exception {
    public CorruptDataException() {
        super();
    }

    public CorruptDataException(String message) {
        super(message);
    }

    public CorruptDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
