/*
 * Groups the per-recipient refusals into one exception whose message and status code are taken
 * from the first refusal.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** Several recipients were refused by the SMTP server. */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException
{
    private static final long serialVersionUID = 1L;

    private final SmtpFailedRecipientException[] innerExceptions;

    public SmtpFailedRecipientsException(List<SmtpFailedRecipientException> exceptions, boolean allFailed)
    {
        // An empty list gives a null message.
        super(exceptions.size() > 0 ? exceptions.get_Item(0).getMessage() : null);
        this.innerExceptions = exceptions.toArray(new SmtpFailedRecipientException[0]);
        // The flag is the inherited field that senders set when no recipient was accepted.
        this.allRecipientsFailed = allFailed;
        if (innerExceptions.length > 0)
        {
            // With no inner exceptions, the status code stays 0.
            setStatusCode(innerExceptions[0].getStatusCode());
        }
    }

    public final SmtpFailedRecipientException[] getInnerExceptions()
    {
        return innerExceptions;
    }
}
