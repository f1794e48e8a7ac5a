package com.aspose.email;

/** SASL mechanism names (RFC 4422 registry) as sent after AUTHENTICATE / AUTH. */
final class AuthMechanisms
{
    static final String LOGIN = "LOGIN";
    static final String PLAIN = "PLAIN";
    /**
     * The field named oauth carries the XOAUTH2 mechanism name.
     */
    static final String oauth = "XOAUTH2";

    private AuthMechanisms()
    {
    }
}
