/*
 * Adds an optional actual value to ArgumentException and supplies its own default text: new
 * ArgumentOutOfRangeException("index").getMessage() gives "Specified argument was out of the range
 * of valid values. (Parameter 'index')".
 */
package com.aspose.email.system.exceptions;

/**
 * An argument is outside the range of allowed values.
 */
public class ArgumentOutOfRangeException extends ArgumentException {
    private Object actualValue;

    public ArgumentOutOfRangeException() {
        super();
    }

    /**
     * The single string is the parameter name, not the message.
     */
    public ArgumentOutOfRangeException(String paramName) {
        super(null, paramName);
    }

    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }

    /**
     * Only this constructor sets actualValue; getMessage does not include it.
     */
    public ArgumentOutOfRangeException(String paramName, Object actualValue, String message) {
        super(message, paramName);
        this.actualValue = actualValue;
    }

    public ArgumentOutOfRangeException(String message, Throwable innerException) {
        super(message, null, innerException);
    }

    public Object getActualValue() {
        return actualValue;
    }

    @Override
    protected String defaultMessage() {
        return "Specified argument was out of the range of valid values.";
    }
}
