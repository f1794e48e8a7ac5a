/*
 * Checked exception for XML that failed to parse; its constructors only forward an optional
 * message and cause to Exception.
 */
package com.aspose.email.system.exceptions;

/**
 * XML text could not be parsed.
 */
public class XmlException extends Exception {
    public XmlException() {
        super();
    }

    public XmlException(String message) {
        super(message);
    }

    public XmlException(String message, Throwable innerException) {
        super(message, innerException);
    }
}
