package com.aspose.email;

/** SASL mechanism names an SMTP server lists in its AUTH extension. */
final class SmtpAuthMechanisms
{
    /**
     * Both names come from the shared list, so SMTP uses the same mechanism names as the other
     * protocols.
     */
    static final String LOGIN = AuthMechanisms.LOGIN;
    static final String PLAIN = AuthMechanisms.PLAIN;

    private SmtpAuthMechanisms()
    {
    }
}
