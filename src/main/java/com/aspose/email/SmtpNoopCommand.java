/*
 * A command whose sendCommand only marks it as sent and writes nothing to the connection.
 */
package com.aspose.email;

class SmtpNoopCommand extends SmtpCommand {
    public SmtpNoopCommand(ServiceRequest request) {
        super(StringDecoder.decode(new byte[]{}), request);
    }

    @Override
    public void sendCommand() {
        setSent(true);
    }
}
