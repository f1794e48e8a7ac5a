package com.aspose.email.system.exceptions;

/**
 * An argument passed to a method is not valid.
 */
public class ArgumentException extends Exception {
    private String paramName;


    public ArgumentException() {
        super();
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public ArgumentException(String message, String paramName) {
        super(message);
        this.paramName = paramName;
    }

    public ArgumentException(String message, String paramName, Throwable innerException) {
        super(message, innerException);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
