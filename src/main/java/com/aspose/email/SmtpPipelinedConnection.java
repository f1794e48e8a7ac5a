package com.aspose.email;

/** 
 The connection to an SMTP server in pipelining mode. 
*/
class SmtpPipelinedConnection extends SmtpConnection
{
    /// 
    ///The constructor of 'SmtpPipelinedConnection' instance.
    /// 
    ///The parent mail client.
    ///The set of supported authentication methods handlers.
    ///The log manager.
    SmtpPipelinedConnection(MailClientBase owner, AuthMethod[] handlers, Logger session, int connectionIndex)
    {
        super(owner, handlers, session, connectionIndex);
        dispatcher = new SmtpResponseReader(this);
    }


    // commands are not processed here in pipelining mode
    @Override
    public void processCommand(ServiceRequest request)
    {
    }
}
