package com.aspose.email.system.exceptions;

/**
 * A socket error with its error code.
 */
public class SocketException extends Win32Exception {
    public SocketException() {
        super();
    }

    /**
     * The code is stored as the native error code, and getErrorCode reads it back.
     */
    public SocketException(int errorCode) {
        super(errorCode);
    }

    public SocketException(int errorCode, String message) {
        super(errorCode, message);
    }

    /**
     * The error code stays 0 with this form.
     */
    public SocketException(String message, Throwable innerException) {
        super(message, innerException);
    }

    /** The socket error code (same as the native error code). */
    public int getErrorCode() {
        return getNativeErrorCode();
    }
}
