package com.aspose.email;

class SmtpPlainAuthenticator extends CredentialResolver
{
    private volatile String host;

    /** The server the mechanism authenticates to (set before each exchange). */
    final String getHost()
    {
        return host;
    }

    final void setHost(String value)
    {
        host = value;
    }
}
