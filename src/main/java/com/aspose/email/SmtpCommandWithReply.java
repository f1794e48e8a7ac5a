/*
 * Sends one SMTP command line built from the command name, a separator and argument text, then
 * accepts only a 250 reply.
 */
package com.aspose.email;

class SmtpCommandWithReply extends SmtpCommand {
    public SmtpCommandWithReply(CancelableOperation operation, String argument) {
        super(StringDecoder.decode(new byte[]{}), operation, argument);
    }

    @Override
    public void execute() {
        CommandBuilder builder = new CommandBuilder();
        builder.append(getCommandName());
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(getArgument());
        builder.append(argument);
        getConnection().write(builder.build());

        setReplyExpected(true);
    }


    @Override
    public void checkReply() {
        super.checkReply();

        switch (getStatusCode()) {
            case 250:
                return;
            default:
                // Any code other than 250 fails: one below 400 counts as a protocol violation,
                // while 400 and above raise SmtpException carrying the server's code and response.
                if (getStatusCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponse());
                } else {
                    throw new SmtpException(getStatusCode(), getResponse(), true);
                }
        }

    }
}
