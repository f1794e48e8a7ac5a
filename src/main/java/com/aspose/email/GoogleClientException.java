package com.aspose.email;

/** Error returned by a Google service or raised while reading its answer. */
public class GoogleClientException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    // the HTTP status / error code the service returned, 0 when there was none
    private final int code;

    public GoogleClientException(String message)
    {
        super(message);
        this.code = 0;
    }

    public GoogleClientException(String message, Throwable cause)
    {
        super(message, cause);
        this.code = 0;
    }

    /**
     * Only this constructor sets a code. The other two store 0, so 0 means no code was given.
     */
    public GoogleClientException(int code, String message)
    {
        super(message);
        this.code = code;
    }

    public final int getCode()
    {
        return code;
    }
}
