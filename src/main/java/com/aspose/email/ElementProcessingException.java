package com.aspose.email;

/** Wraps an error raised while one element of a response list was processed. */
class ElementProcessingException extends AsposeException {
    private static final long serialVersionUID = 1L;

    /**
     * Position of the failing element within the response list.
     */
    private final int index;

    public ElementProcessingException(int index, Throwable cause) {
        // The cause's message is reused; with no cause the message is null.
        super(cause != null ? cause.getMessage() : null, cause);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
