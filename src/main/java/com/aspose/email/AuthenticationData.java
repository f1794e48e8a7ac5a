package com.aspose.email;

/** The initial answer of an OAuth (bearer token) authentication. */
class AuthenticationData extends AuthResult
{
    /**
     * Without log text, getLogText returns the data itself.
     */
    AuthenticationData(String data, boolean isFinal)
    {
        super(data, isFinal);
    }

    AuthenticationData(String data, boolean isFinal, String logText)
    {
        super(data, isFinal, logText);
    }
}
