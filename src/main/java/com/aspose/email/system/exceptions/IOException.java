/*
 * Unchecked input/output failure; FileNotFoundException extends it, so catching this also covers
 * missing files.
 */
package com.aspose.email.system.exceptions;

/**
 * An input/output error occurred.
 */
public class IOException extends Exception {
    public IOException() {
        super();
    }

    public IOException(String message) {
        super(message);
    }

    public IOException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
