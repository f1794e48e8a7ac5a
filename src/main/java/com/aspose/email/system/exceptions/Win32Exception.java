/*
 * Checked exception that carries an operating-system error code next to its message;
 * getNativeErrorCode hands the stored code back.
 */
package com.aspose.email.system.exceptions;

/**
 * An operating-system error with a native error code.
 */
public class Win32Exception extends Exception {
    /**
     * Stays 0 when the exception is built through a constructor that takes no error argument.
     */
    private int nativeErrorCode;

    public Win32Exception() {
        super();
    }

    public Win32Exception(int error) {
        super();
        this.nativeErrorCode = error;
    }

    public Win32Exception(int error, String message) {
        super(message);
        this.nativeErrorCode = error;
    }

    public Win32Exception(String message) {
        super(message);
    }

    public Win32Exception(String message, Throwable innerException) {
        super(message, innerException);
    }

    public int getNativeErrorCode() {
        return nativeErrorCode;
    }
}
