package com.aspose.email;

/** A problem found when checking the headers of a MIME message. */
public class EmlValidationError {
    /**
     * All fields are final and set only by the package-private constructor.
     */
    private final int severity;
    private final int lineNumber;
    private final String message;

    /** @param severity 0 error, 1 warning */
    EmlValidationError(int severity, int lineNumber, String message) {
        this.severity = severity;
        this.lineNumber = lineNumber;
        this.message = message;
    }

    public int getSeverity() {
        return severity;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return lineNumber + ": " + message;
    }
}
