package com.aspose.email;

/** What the analysis of a possible delivery failure notice found. */
public class BounceResult
{
    private boolean bounced;
    /**
     * Defaults are not bounced and action 0 (unknown), with all texts and the original message
     * null until set.
     */
    private int action;
    private String recipient;
    private String reason;
    private String details;
    private MailMessage originalMessage;

    public BounceResult()
    {
    }

    /** Whether the message is a delivery failure notice. */
    public final boolean isBounced()
    {
        return bounced;
    }

    /**
     * Setters are package-private, so results are filled within this package and are read-only to
     * callers.
     */
    final void setBounced(boolean value)
    {
        bounced = value;
    }

    /** The delivery action reported (0 unknown, 1 failed, 2 delayed, 3 delivered, 4 relayed, 5 expanded). */
    public final int getAction()
    {
        return action;
    }

    final void setAction(int value)
    {
        action = value;
    }

    /** The recipient the notice is about. */
    public final String getRecipient()
    {
        return recipient;
    }

    final void setRecipient(String value)
    {
        recipient = value;
    }

    /** The status code of the failure (e.g. 5.1.1). */
    public final String getReason()
    {
        return reason;
    }

    final void setReason(String value)
    {
        reason = value;
    }

    /** The diagnostic text of the remote server. */
    public final String getDetails()
    {
        return details;
    }

    final void setDetails(String value)
    {
        details = value;
    }

    /** The message that could not be delivered, when the notice carries it. */
    public final MailMessage getOriginalMessage()
    {
        return originalMessage;
    }

    final void setOriginalMessage(MailMessage value)
    {
        originalMessage = value;
    }
}
