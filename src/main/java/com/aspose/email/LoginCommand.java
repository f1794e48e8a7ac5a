/*
 * Builds the IMAP LOGIN line from the user name and password and sends it through the parent
 * operation with a log text in which the password is replaced. getResponse then returns the tagged
 * result.
 */
package com.aspose.email;

/** The IMAP LOGIN command: user name and password as quoted strings; the log masks the password. */
class LoginCommand extends ImapCommand2
{
    private final String username;
    private final String password;

    LoginCommand(CancelableOperation parent, String username, String password)
    {
        super("LOGIN", parent);
        // Null credentials become empty strings, so the quoting below never sees null.
        this.username = username == null ? "" : username;
        this.password = password == null ? "" : password;
    }

    @Override
    public String getArguments()
    {
        return ImapMailboxCommand.quote(username) + " " + ImapMailboxCommand.quote(password);
    }

    @Override
    public void sendCommand()
    {
        try
        {
            // Kept apart because send needs it twice: once before the quoted password, and once
            // before Formatter.defaultText as the logged text.
            String start = getMailboxName() + " " + getCommandName() + " " + ImapMailboxCommand.quote(username) + " ";
            CommandBuilder builder = new CommandBuilder();
            builder.append(start).append(ImapMailboxCommand.quote(password)).append(this.lineTerminator);
            getParent().send(builder.build(), start + Formatter.defaultText);
        }
        finally
        {
            setCommandSent(true);
        }
    }

    /** The tagged completion response. */
    public final ImapResponse getResponse()
    {
        return getLastResponse();
    }
}
