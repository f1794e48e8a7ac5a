package com.aspose.email.system.exceptions;

/**
 * A null argument was passed to a method that does not accept it.
 */
public class ArgumentNullException extends ArgumentException {
    public ArgumentNullException() {
        super();
    }

    public ArgumentNullException(String paramName) {
        // Passing a null message makes getMessage fall back to "Value cannot be null." and then
        // add the parameter name.
        super(null, paramName);
    }

    /**
     * The parameter name comes first here, the reverse of ArgumentException(message, paramName).
     */
    public ArgumentNullException(String paramName, String message) {
        super(message, paramName);
    }

    public ArgumentNullException(String message, Throwable innerException) {
        super(message, null, innerException);
    }

    @Override
    protected String defaultMessage() {
        return "Value cannot be null.";
    }
}
