package com.aspose.email;

/** An operation was cancelled, for example because its connection was lost. */
public class OperationCanceledException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public OperationCanceledException()
    {
    }

    public OperationCanceledException(String message)
    {
        super(message);
    }

    /**
     * The format and its arguments go to the base class together, unlike the single-message
     * constructor.
     */
    public OperationCanceledException(String format, Object... args)
    {
        super(format, args);
    }

    public OperationCanceledException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
