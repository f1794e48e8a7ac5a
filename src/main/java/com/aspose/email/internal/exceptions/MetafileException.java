package com.aspose.email.internal.exceptions;

/**
 * A metafile record that cannot be read or played.
 */
public class MetafileException extends com.aspose.email.system.exceptions.Exception {
    public MetafileException() {
        super();
    }

    public MetafileException(String message) {
        super(message);
    }

    /**
     * Passing the cause keeps the underlying failure and its stack trace attached when this is
     * reported.
     */
    public MetafileException(String message, Throwable cause) {
        super(message, cause);
    }
}
