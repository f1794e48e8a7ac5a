package com.aspose.email;

/** Error reported by an Exchange server or raised while talking to it. */
public class ExchangeException extends AsposeException
{
    /**
     * This value is fixed, so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    public ExchangeException()
    {
    }

    public ExchangeException(String message)
    {
        super(message);
    }

    /**
     * The base class builds the message from the format string and its arguments.
     */
    public ExchangeException(String format, Object... args)
    {
        super(format, args);
    }

    public ExchangeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
