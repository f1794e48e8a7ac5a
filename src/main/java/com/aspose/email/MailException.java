/*
 * Exception type of the mail library; its constructors pass a message, a format with arguments, or
 * a message with its cause straight to AsposeException.
 */
package com.aspose.email;

/** General error of the mail library. */
public class MailException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public MailException()
    {
    }

    public MailException(String message)
    {
        super(message);
    }

    public MailException(String format, Object... args)
    {
        super(format, args);
    }

    public MailException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
