/*
 * A FormatException subtype for malformed URIs; it adds no state, and its constructors only
 * forward a message and cause upward.
 */
package com.aspose.email.system.exceptions;

/**
 * A URI is not valid.
 */
public class UriFormatException extends FormatException {
    public UriFormatException() {
        super();
    }

    public UriFormatException(String message) {
        super(message);
    }

    public UriFormatException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
