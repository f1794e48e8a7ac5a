package com.aspose.email;

/** Names of the integrated (challenge-response) mechanisms. */
final class AuthMechanismNames
{
    static final String NTLM = "NTLM";

    /**
     * No instances; it holds constants only.
     */
    private AuthMechanismNames()
    {
    }
}
