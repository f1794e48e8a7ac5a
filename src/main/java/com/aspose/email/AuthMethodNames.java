package com.aspose.email;

/** Names of the authentication methods that are not named after a SASL mechanism of their own. */
final class AuthMethodNames
{
    /** The credential cache answers the LOGIN exchange (user name, then password). */
    static final String CREDENTIAL_CACHE = AuthMechanisms.LOGIN;

    /**
     * No instances; it holds constants only.
     */
    private AuthMethodNames()
    {
    }
}
