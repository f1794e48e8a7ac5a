package com.aspose.email.system.exceptions;

/**
 * A cryptographic operation failed, such as decrypting or verifying a signed or encrypted message.
 */
public class CryptographicException extends Exception {
    /**
     * Unchecked like the rest of this package, so callers need not declare it.
     */
    public CryptographicException() {
        super();
    }

    public CryptographicException(String message) {
        super(message);
    }

    public CryptographicException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
