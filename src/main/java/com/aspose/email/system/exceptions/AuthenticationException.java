/*
 * Unchecked exception for a failed authentication, built from an optional message and inner cause
 * through the library's Exception base.
 */
package com.aspose.email.system.exceptions;

/**
 * An authentication failed.
 */
public class AuthenticationException extends Exception {
    public AuthenticationException() {
        super();
    }

    public AuthenticationException(String message) {
        super(message);
    }

    public AuthenticationException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
