package com.aspose.email;

/** 
 Request that runs a single command which expects a 250 reply.
*/
class SmtpCommandSender extends ServiceRequest
{
    /** 
     Initializes instance for given connection.     
     The connection for which the instance is created.
    */
    public SmtpCommandSender(IConnection connection)
    {
        super(StringDecoder.decode(new byte[]{}), connection);
    }
    /** 
     Initializes instance for given client.
     The client for which the instance is created.
    */
    public SmtpCommandSender(CredentialsByHostClient parent)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
    }

    
    @Override
    void prepare()
    {
        new SmtpSuccessCommand(this).execute();
    }
}
