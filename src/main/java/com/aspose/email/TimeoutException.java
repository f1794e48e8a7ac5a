/*
 * Exception for an operation that ran out of time; each constructor passes its message, format
 * arguments or cause on to AsposeException.
 */
package com.aspose.email;

/** An operation did not finish in the time allowed. */
public class TimeoutException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public TimeoutException()
    {
    }

    public TimeoutException(String message)
    {
        super(message);
    }

    public TimeoutException(String format, Object... args)
    {
        super(format, args);
    }

    public TimeoutException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
