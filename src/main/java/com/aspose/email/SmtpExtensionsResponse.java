/*
 * Parses an SMTP reply that lists server extensions: after the base parse, a 250 status keeps
 * every line but the first as the list returned by getExtensions, and any other status throws
 * SmtpException.
 */
package com.aspose.email;

class SmtpExtensionsResponse extends SmtpCommand
{
    /**
     * Stays null until a reply with status 250 has been parsed.
     */
    private volatile String[] extensions;

    public SmtpExtensionsResponse(ServiceRequest command, String host)
    {
        super(StringDecoder.decode(new byte[]{}), command, host);
    }

    @Override
    public void parseResponse()
    {
        // The base parse must run first, because it sets the status code and response lines read
        // below.
        super.parseResponse();

        switch (getStatusCode())
        {
            case 250:
                // The first line is the greeting; the remaining lines list the extensions.
                extensions = new String[getResponseLines().length - 1];
                // A one-line reply leaves the array empty.
                for (int i = 1; i < getResponseLines().length; i++)
                {
                    extensions[i - 1] = getResponseLines()[i].getText();
                }
                break;

            default:
                // A code below 400 other than 250, such as 220, counts as a protocol violation;
                // 400 and above are reported with the server's own code.
                if (getStatusCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponse());
                }
                throw new SmtpException(getStatusCode(), getResponse(), true);
        }
    }

    public final String[] getExtensions()
    {
        return extensions;
    }
}
