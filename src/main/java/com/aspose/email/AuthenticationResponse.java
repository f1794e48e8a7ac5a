package com.aspose.email;

/** An answer of a challenge-response (e.g. NTLM) exchange. */
class AuthenticationResponse extends AuthResult
{
    /**
     * Without log text, getLogText returns the data itself.
     */
    AuthenticationResponse(String data, boolean isFinal)
    {
        super(data, isFinal);
    }

    AuthenticationResponse(String data, boolean isFinal, String logText)
    {
        super(data, isFinal, logText);
    }
}
