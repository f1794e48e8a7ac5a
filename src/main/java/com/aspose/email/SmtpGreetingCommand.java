/*
 * Validates a command reply after the base checks, accepting only code 220 and turning any other
 * code into an SmtpException.
 */
package com.aspose.email;

/** 
 
 <p>This Command takes 220 response as success, or if error then SmtpException is thrown.</p>
*/
class SmtpGreetingCommand extends SmtpCommand
{
    public SmtpGreetingCommand(ServiceRequest parent)
    {
        super(StringDecoder.decode(new byte[]{}), parent);
    }


    @Override
    public void checkReply()
    {
        super.checkReply();

        switch (getReplyCode())
        {
            case 220:
                return;
            default:
                // Codes below 400, such as 250, are reported as a protocol violation. Codes of 400
                // and above carry the server's own code and text.
                if (getReplyCode() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                else
                    throw new SmtpException(getReplyCode(), getReplyText(), true);
        }

    }
}
