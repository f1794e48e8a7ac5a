package com.aspose.email;

/** A recipient was refused by the SMTP server. */
public class SmtpFailedRecipientException extends SmtpException
{
    private static final long serialVersionUID = 1L;

    private final String failedRecipient;

    // set by the sender when no recipient at all was accepted
    boolean allRecipientsFailed;

    public SmtpFailedRecipientException(String message)
    {
        super(message);
        // This form has no recipient; getFailedRecipient returns null.
        this.failedRecipient = null;
    }

    public SmtpFailedRecipientException(int statusCode, String failedRecipient, String serverResponse)
    {
        // The server's reply text becomes the message, prefixed with its code.
        super(statusCode, serverResponse, true);
        this.failedRecipient = failedRecipient;
    }

    public final String getFailedRecipient()
    {
        return failedRecipient;
    }
}
