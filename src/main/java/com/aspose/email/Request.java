package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.threading.WaitHandle;

/**
 * A tagged IMAP request of a session: it writes "tag name arguments", the request queue of the
 * connection gives it the responses that carry its tag, and it completes when they are processed.
 */
abstract class Request extends ServerCommand
{
    protected final String newLine = "\r\n";
    protected final String lineEnd = "\r\n";

    /** Signalled when the responses of the request have been processed; reset for multi-step requests. */
    protected final WaitHandle completionHandler = new WaitHandle(false, false);

    /**
     * Null when the subclass builds the arguments itself.
     */
    private final String command;
    private volatile String tag;
    private volatile ImapResponse lastResponse;

    protected Request(String name, ServiceRequest session)
    {
        this(name, session, null);
    }

    protected Request(String name, ServiceRequest session, String command)
    {
        super(name, session);
        this.command = command;
    }

    @Override
    public ImapSessionState getSession()
    {
        return (ImapSessionState) getParent();
    }

    /** The tag of the request, taken from the session when first needed. */
    public String getTag()
    {
        // The tag is taken once and then kept, so the text that was written and the matching of
        // responses always use the same tag.
        if (StringHelper.isNullOrEmpty(tag))
        {
            tag = getSession().getResponseHandler().newTag();
        }
        return tag;
    }

    /**
     * Returns the tag, not a mailbox name.
     */
    public String getMailboxName()
    {
        return getTag();
    }

    /** The text written after the request name; by default the command text given on creation. */
    public String buildArguments()
    {
        // A command given on creation takes precedence over the subclass's arguments.
        return command != null ? command : getArguments();
    }

    /** The connection the request text is written to. */
    public LoggedConnection getWriter()
    {
        return getConnection();
    }

    @Override
    public void sendCommand()
    {
        try
        {
            // Builds "tag NAME arguments\r\n"; with no arguments the space before them is left
            // out, giving "tag NAME\r\n".
            CommandBuilder builder = new CommandBuilder();
            builder.append(getTag());
            builder.appendChar(' ');
            builder.append(getName());
            String arguments = buildArguments();
            if (!StringHelper.isNullOrEmpty(arguments))
            {
                builder.appendChar(' ');
                builder.append(arguments);
            }
            builder.append(this.newLine);
            getWriter().write(builder.build());
        }
        finally
        {
            // Set in finally, so the request counts as sent even when the write throws, and it is
            // not written a second time.
            setSent(true);
        }
    }

    /** Whether the request may be written now. */
    public boolean isReady()
    {
        return true;
    }

    public int getWaitTimeout()
    {
        return getTimeout();
    }

    public ImapResponse[] getResponses()
    {
        // Casts the stored results to the response array type.
        return Bits.castArray(getResults(), ImapResponse[].class);
    }

    /** Stores the responses the queue has read for this request. */
    public void setResponses(ImapResponse[] responses)
    {
        // Stored both as the results and as the result value of the command.
        setResults(responses);
        setResult(responses);
    }

    public ImapResponse getLastResponse()
    {
        return lastResponse;
    }

    /** Keeps the tagged (completion) response of the received responses. */
    public void processResponses()
    {
        ImapResponse[] responses = getResponses();
        // Null means nothing has been read yet, so lastResponse keeps its value.
        if (responses == null)
        {
            return;
        }
        for (ImapResponse response : responses)
        {
            // Kind 2 is the tagged response; when there are several, the last one wins.
            if (response != null && response.getKind() == 2)
            {
                lastResponse = response;
            }
        }
    }

    /** Marks the request completed and wakes the threads waiting for it. */
    public void signalCompleted()
    {
        // Completes the command before the handle is set, so a woken waiter finds it completed.
        complete();
        completionHandler.set();
    }

    /** Ends the request without writing it (e.g. the session is not open). */
    protected void finish()
    {
        // Marked as sent so that the queue does not write it.
        setSent(true);
        signalCompleted();
    }

    @Override
    public void verifyOk()
    {
        // With flags 3, any tagged status that has bit 1 or bit 2 set throws.
        checkResponses(3);
    }

    /** Throws for a BAD untagged response or for a tagged response whose status is in the flags. */
    public void checkResponses(int flags)
    {
        ImapResponse[] responses = getResponses();
        // A request with no responses at all is an error, not a success.
        if (responses == null || responses.length == 0)
        {
            throw new ImapException("Empty response was received");
        }
        for (ImapResponse response : responses)
        {
            switch (response.getKind())
            {
                case 1:
                    // An untagged response with status 4 throws whatever the flags are.
                    if (response.getStatus() == 4)
                    {
                        throw new ImapException(response.getStatus(), response.getMessage());
                    }
                    break;
                case 2:
                    // Kept before the status test, so lastResponse is set even when this method
                    // throws.
                    lastResponse = response;
                    // The flags are a bit mask over the status values; 0 lets every tagged status
                    // pass.
                    if ((response.getStatus() & flags) != 0)
                    {
                        throw new ImapException(response.getStatus(), response.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public IAsyncResult beginExecute(AsyncCallback callback)
    {
        return beginExecute(callback, null);
    }

    /**
     * The state is handed back through the returned IAsyncResult.
     */
    public IAsyncResult beginExecute(AsyncCallback callback, Object state)
    {
        return begin(callback, state);
    }

    /** Waits for the request started with beginExecute and checks its responses. */
    public Object endRequest(IAsyncResult asyncResult)
    {
        return endExecute(asyncResult);
    }
}
