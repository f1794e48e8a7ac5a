/*
 * Signals a failure while talking to a POP3 server. Each constructor hands its arguments unchanged
 * to the base exception, including a format with arguments or a wrapped cause.
 */
package com.aspose.email;

/** Error reported while talking to a POP3 server. */
public class Pop3Exception extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public Pop3Exception()
    {
    }

    public Pop3Exception(String message)
    {
        super(message);
    }

    public Pop3Exception(String format, Object... args)
    {
        super(format, args);
    }

    public Pop3Exception(String message, Throwable cause)
    {
        super(message, cause);
    }
}
