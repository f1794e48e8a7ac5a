/*
 * Sends an SMTP command whose argument is the local name, then judges the server's reply.
 * sendCommand builds one line from the command name, a separator, the parameter and the line
 * terminator, sends it and marks the command sent. checkResponse accepts the listed codes and
 * throws SmtpException for any other code.
 */
package com.aspose.email;

class SmtpHelloCommand extends SmtpCommand {
    public SmtpHelloCommand(ServiceRequest request, String localName) {
        super(StringDecoder.decode(new byte[]{}), request, localName);
    }

    @Override
    public void sendCommand() {
        CommandBuilder cb = new CommandBuilder();
        cb.append(getCommandName());
        cb.append(StringDecoder.decode(new byte[]{}));
        cb.append(getParameter());
        cb.append(lineTerminator);
        getConnection().send(cb.build());
        setSent(true);
    }

    public final String getCommandArgument() {
        return getParameter();
    }

    /**
     * The base check runs first. Codes 250 and 251, and the listed 4xx and 5xx codes, pass without
     * throwing. Any other code below 400 is reported as a protocol violation, and any other code
     * from 400 up throws with the code and the reply text.
     */
    @Override
    public void checkResponse() {
        super.checkResponse();
        switch (getResponseCode()) {
            case 250:
            case 251:
                break;
            case 450:
            case 452:
            case 550:
            case 551:
            case 552:
            case 553:
                break;
            default:
                if (getResponseCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                } else {
                    throw new SmtpException(getResponseCode(), getResponseText(), true);
                }
        }
    }
}
