/*
 * Thrown when a server response or document cannot be understood. The four constructors pass a
 * message, format arguments or a cause straight to AsposeException.
 */
package com.aspose.email;

/** A server response or document could not be understood. */
public class InvalidResponseException extends AsposeException
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds.
     */
    private static final long serialVersionUID = 1L;

    public InvalidResponseException()
    {
    }

    public InvalidResponseException(String message)
    {
        super(message);
    }

    public InvalidResponseException(String format, Object... args)
    {
        super(format, args);
    }

    public InvalidResponseException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
