package com.aspose.email;

/** 
 
 <p>This Command takes 250 response as success.</p>
*/
class SmtpSuccessCommand extends SmtpCommand
{
    public SmtpSuccessCommand(ServiceRequest parent)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
    }

    /// 
    ///Checks the reply and signal the exception if needed.
    /// 
    @Override
    public void checkReply()
    {
        super.checkReply();

        if (getReplyCode() != 250)
            throw new SmtpException(getReplyCode(), getReplyText());
    }
}
