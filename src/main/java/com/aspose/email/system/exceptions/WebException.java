package com.aspose.email.system.exceptions;

/**
 * A network request failed; may carry the server response.
 */
public class WebException extends InvalidOperationException {
    /**
     * This is 0 unless a constructor with a status is used.
     */
    private int status;
    /**
     * Set only by the four-argument constructor.
     */
    private Object response;

    /**
     * A handler that catches InvalidOperationException also catches this one.
     */
    public WebException() {
        super();
    }

    public WebException(String message) {
        super(message);
    }

    public WebException(String message, Throwable innerException) {
        super(message, innerException);
    }

    public WebException(String message, int status) {
        super(message);
        this.status = status;
    }

    public WebException(String message, Throwable innerException, int status, Object response) {
        super(message, innerException);
        this.status = status;
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    /** The server response that came with the failure, or null. */
    public Object getResponse() {
        return response;
    }
}
