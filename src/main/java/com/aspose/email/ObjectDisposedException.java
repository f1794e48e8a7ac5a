package com.aspose.email;

class ObjectDisposedException extends AsposeInvalidOperationException {
    private static final long serialVersionUID = 1L;

    public ObjectDisposedException() {
    }

    public ObjectDisposedException(String message) {
        super(message);
    }

    public ObjectDisposedException(String format, Object... args) {
        super(format, args);
    }

    public ObjectDisposedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ObjectDisposedException(Throwable cause) {
        super(cause);
    }
}
