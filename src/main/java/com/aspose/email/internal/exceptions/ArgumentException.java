/*
 * Passes an optional message and cause to the library's base exception; it adds no fields, so only
 * its type tells it apart.
 */
package com.aspose.email.internal.exceptions;

/**
 * An argument rejected by the imaging code.
 */
public class ArgumentException extends com.aspose.email.system.exceptions.Exception {
    public ArgumentException() {
        super();
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
