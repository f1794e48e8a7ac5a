/*
 * Exception for codec failures; each constructor passes its message, format and arguments, or
 * cause unchanged to the matching AsposeException constructor.
 */
package com.aspose.email;

class CodecException extends AsposeException {
    private static final long serialVersionUID = 1L;

    public CodecException() {
    }

    public CodecException(String message) {
        super(message);
    }

    public CodecException(String format, Object... args) {
        super(format, args);
    }

    public CodecException(String message, Throwable cause) {
        super(message, cause);
    }

    public CodecException(Throwable cause) {
        super(cause);
    }
}
