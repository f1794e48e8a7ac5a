package com.aspose.email;

import com.aspose.email.system.threading.WaitHandle;

/**
 * An SMTP command: one line "NAME argument" answered by one or more reply lines "code text".
 * Subclasses check the reply code through one of the reply hooks.
 */
class SmtpCommand extends ServerCommand
{
    /** Line end of SMTP. */
    protected static final String CR = "\r\n";

    protected volatile String argument;
    // set when the reply to the previous step has arrived (multi-step commands wait on it)
    protected final WaitHandle readyEvent = new WaitHandle(true, false);

    private volatile SmtpReply[] replies;
    private volatile boolean replyExpected = true;
    private volatile boolean dataPhase;

    SmtpCommand(String name, CancelableOperation parent)
    {
        this(name, parent, null);
    }

    SmtpCommand(String name, CancelableOperation parent, String argument)
    {
        super(name, parent);
        this.argument = argument;
    }

    public final String getArgument()
    {
        return argument;
    }

    public final String getParameter()
    {
        return argument;
    }

    @Override
    public String getArguments()
    {
        return argument;
    }

    /** The command line without its line end: the name, then the argument if any. */
    public final String getCommandText()
    {
        String name = getCommandName();
        if (argument == null || argument.length() == 0)
        {
            return name;
        }
        // Name and argument are joined by one space: MAIL with FROM:<a@b> gives "MAIL FROM:<a@b>".
        // With no name, the argument stands alone.
        return name == null || name.length() == 0 ? argument : name + " " + argument;
    }

    public final String getCommandLine()
    {
        return getCommandText();
    }

    /** The word that starts the command line. */
    public final String getTag()
    {
        return getCommandName();
    }

    final void setReplyExpected(boolean value)
    {
        replyExpected = value;
    }

    public final boolean isReplyExpected()
    {
        return replyExpected;
    }

    final void setDataPhase(boolean value)
    {
        dataPhase = value;
    }

    public final boolean isDataPhase()
    {
        return dataPhase;
    }

    /** Waits until the previous step of the command has been answered. */
    public void awaitPreviousStep()
    {
        // The wait is bounded by getTimeout(), and sending goes on after it.
        readyEvent.waitOne(getTimeout());
    }

    /** Writes the command line. */
    public void sendBody()
    {
        CommandBuilder builder = new CommandBuilder();
        builder.append(getCommandText());
        builder.append(CR);
        getConnection().send(builder.build());
    }

    @Override
    public void sendCommand()
    {
        // The previous step must be answered before this line is written.
        awaitPreviousStep();
        sendBody();
        setSent(true);
    }

    /** The dispatcher's writing step. */
    @Override
    public void send()
    {
        write();
    }

    public final void setReplies(SmtpReply[] value)
    {
        replies = value;
        // The replies are stored before the event is set, so a waiter woken by it sees them.
        markActivity();
        readyEvent.set();
    }

    public final SmtpReply[] getResponseLines()
    {
        // Never null: with no reply yet, this is an empty array.
        return replies == null ? new SmtpReply[0] : replies;
    }

    /** Code of the last reply line, or 0 when no reply was read. */
    public final int getStatusCode()
    {
        SmtpReply[] r = replies;
        return r == null || r.length == 0 ? 0 : r[r.length - 1].getCode();
    }

    public final int getReplyCode()
    {
        return getStatusCode();
    }

    public final int getResponseCode()
    {
        return getStatusCode();
    }

    /** Text of all reply lines, one per line. */
    public final String getResponse()
    {
        SmtpReply[] r = replies;
        if (r == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (SmtpReply reply : r)
        {
            // Lines are joined with CRLF, with no line end after the last.
            if (sb.length() > 0)
            {
                sb.append(CR);
            }
            sb.append(reply.getText());
        }
        return sb.toString();
    }

    public final String getReplyText()
    {
        return getResponse();
    }

    public final String getResponseText()
    {
        return getResponse();
    }

    // The reply hooks run in this order; a subclass overrides one and calls super first.

    public void checkReply()
    {
        checkResponse();
    }

    public void checkResponse()
    {
        onResponse();
    }

    public void onResponse()
    {
        parseResponse();
    }

    public void parseResponse()
    {
        processResponse();
    }

    /** Base check: a reply must have been read. */
    public void processResponse()
    {
        // Commands marked as expecting no reply skip this check.
        if (replyExpected && (replies == null || replies.length == 0))
        {
            throw new SmtpException("The server committed a protocol violation.");
        }
    }

    /** Called after the reply has been checked: completes the command once all is written. */
    public void notifyCompleted()
    {
        // If not finished, the command stays open for its next step.
        if (isFinished())
        {
            complete();
        }
    }
}
