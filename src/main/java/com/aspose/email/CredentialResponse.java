package com.aspose.email;

/** An answer built from the user's credentials for a server prompt. */
class CredentialResponse extends AuthResult
{
    CredentialResponse(String data, boolean isFinal)
    {
        super(data, isFinal);
    }

    CredentialResponse(String data, boolean isFinal, String logText)
    {
        super(data, isFinal, logText);
    }
}
