/*
 * Declares an exception type with no state of its own; each constructor passes its message, format
 * and arguments, or cause straight to AsposeException.
 */
package com.aspose.email;

class ResolverException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public ResolverException() {
    }

    public ResolverException(String message) {
        super(message);
    }

    public ResolverException(String format, Object... args) {
        super(format, args);
    }

    public ResolverException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResolverException(Throwable cause) {
        super(cause);
    }
}
