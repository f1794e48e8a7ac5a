package com.aspose.email;

/** 
 The class manages connections to SMTP Server. 
*/
class SmtpConnection extends LoggedConnection
{
    private boolean pipelined;

    /// 
    ///Gets the name of managed protocol.
    /// 
    @Override
    protected String getProtocolName()
    {
        return StringDecoder.decode(new byte[]{});
    }
    /// 
    ///Gets the value indicating whether connection is in pipelining mode.
    /// 
    public final boolean isPipelined()
    {
        return pipelined;
    }
    final void setPipelined(boolean value)
    {
        pipelined = value;
    }
    /// 
    ///The constructor of the 'SmtpConnection' class instance.
    /// 
    ///Parent mail client.
    ///Container for authentication methods handlers.
    ///The log writer.
    SmtpConnection(MailClientBase owner, AuthMethod[] handlers, Logger session, int connectionIndex)
    {
        super(owner, handlers, session, connectionIndex);
        dispatcher = new SmtpResponseReader(this);
    }


    /// 
    ///Processes server commands.
    /// 
    ///The command that should be processed.
    @Override
    public void processCommand(ServiceRequest request)
    {
        (request == null ? new SmtpConnectTask(this) : new SmtpConnectTask(request)).execute();
    }

}
