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

    /** Text used when no message was given. */
    protected String defaultMessage() {
        // Subclasses override this, so a null message still gets text matching the exception type.
        return "Value does not fall within the expected range.";
    }

    /** The message (or the default text), followed by the parameter name when there is one. */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message == null) {
            message = defaultMessage();
        }
        // An empty name counts as no name, so no empty "(Parameter '')" suffix is added.
        if (paramName == null || paramName.isEmpty()) {
            return message;
        }
        // For example "Value cannot be null. (Parameter 'path')".
        return message + " (Parameter '" + paramName + "')";
    }
}
