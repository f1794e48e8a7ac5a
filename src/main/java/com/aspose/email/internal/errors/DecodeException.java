/*
 * Hands an optional message and cause to the library's base exception and keeps nothing else; its
 * type alone distinguishes it.
 */
package com.aspose.email.internal.errors;

/**
 * A failure while decoding image data.
 */
public class DecodeException extends com.aspose.email.system.exceptions.Exception {
    public DecodeException() {
        super();
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
