/*
 * Exception type with no behavior of its own; each constructor hands its message, format and
 * arguments, or cause to the matching AsposeException constructor.
 */
package com.aspose.email;

class PumpStalledException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public PumpStalledException() {
    }

    public PumpStalledException(String message) {
        super(message);
    }

    public PumpStalledException(String format, Object... args) {
        super(format, args);
    }

    public PumpStalledException(String message, Throwable cause) {
        super(message, cause);
    }

    public PumpStalledException(Throwable cause) {
        super(cause);
    }
}
