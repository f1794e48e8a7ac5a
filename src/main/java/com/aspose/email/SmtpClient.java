package com.aspose.email;

/**
 * The SMTP client: sends messages through an SMTP server. Its connection settings (and the
 * connection pool) are an SmtpClientImpl.
 */
public class SmtpClient extends CredentialsByHostClient
{
    public SmtpClient()
    {
        super();
        // setUp installs the SmtpClientImpl settings before the base setup runs.
        setUp();
    }

    public SmtpClient(String host)
    {
        // 25 is the standard SMTP port and matches getDefaultPort.
        super(host, 25);
    }

    public SmtpClient(String host, int port)
    {
        super(host, port);
    }

    public SmtpClient(String host, int port, int securityOptions)
    {
        super(host, port, securityOptions);
    }

    public SmtpClient(String host, String username, String password)
    {
        super(host, 25, username, password);
    }

    public SmtpClient(String host, int port, String username, String password)
    {
        super(host, port, username, password);
    }

    public SmtpClient(String host, int port, String username, String password, int securityOptions)
    {
        super(host, port, username, password, securityOptions);
    }

    @Override
    void setUp()
    {
        // The settings must exist before super.setUp runs.
        setConnectionSettings(new SmtpClientImpl(this));
        super.setUp();
    }

    @Override
    public int getDefaultPort()
    {
        return 25;
    }

    /** Sends NOOP on the connection (null: the current one) and checks the 250 reply. */
    @Override
    public void noop(IConnection connection)
    {
        SmtpCommandSender sender = connection != null ? new SmtpCommandSender(connection) : new SmtpCommandSender(this);
        sender.run();
    }

    @Override
    public void noop()
    {
        // The cast selects the IConnection overload.
        noop((IConnection) null);
    }

    /** Sends the message; the envelope sender and recipients are taken from its headers. */
    public final void send(MailMessage message)
    {
        // Sends a one-element list through the same task as bulk sends, with the other arguments
        // left at false, null and 0.
        MailSendTask task = new MailSendTask(this, java.util.Collections.singletonList(message), false, null, 0, null);
        task.run();
    }
}
