package com.aspose.email;

/** Error reported while talking to an IMAP server. */
public class ImapException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    // 0 when the error did not come with a server code
    private final int code;

    public ImapException()
    {
        this.code = 0;
    }

    public ImapException(String message)
    {
        super(message);
        this.code = 0;
    }

    public ImapException(String format, Object... args)
    {
        super(format, args);
        this.code = 0;
    }

    public ImapException(String message, Throwable cause)
    {
        super(message, cause);
        this.code = 0;
    }

    /**
     * Only this constructor keeps a server code; all the others leave getCode() at 0.
     */
    public ImapException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }
}
