package com.aspose.email;

/** Error reported while sending mail through an SMTP server. */
public class SmtpException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    // SMTP reply code; 0 when the error did not come from a reply
    private int statusCode;

    public SmtpException()
    {
        super("Failure sending mail.");
    }

    public SmtpException(String message)
    {
        super(message);
    }

    public SmtpException(String format, Object... args)
    {
        super(format, args);
    }

    public SmtpException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public SmtpException(int statusCode, String message)
    {
        super(message);
        this.statusCode = statusCode;
    }

    /** serverResponse: the message is the server's own reply text, prefixed by its code. */
    public SmtpException(int statusCode, String message, boolean serverResponse)
    {
        // With serverResponse, the code leads the text: 550 and "No such user" give "550 No such
        // user". A null message stays null.
        super(serverResponse && message != null ? statusCode + " " + message : message);
        this.statusCode = statusCode;
    }

    public final int getStatusCode()
    {
        return statusCode;
    }

    final void setStatusCode(int value)
    {
        statusCode = value;
    }
}
