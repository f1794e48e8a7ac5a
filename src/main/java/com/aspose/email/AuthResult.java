package com.aspose.email;

/** One answer of a client in an authentication exchange: the text to send and what to log instead. */
class AuthResult
{
    private final String data;
    private final boolean isFinal;
    private final String logText;

    AuthResult(String data, boolean isFinal)
    {
        this(data, isFinal, null);
    }

    /** logText: what the log shows in place of the data (secrets are masked); null logs the data. */
    AuthResult(String data, boolean isFinal, String logText)
    {
        this.data = data;
        this.isFinal = isFinal;
        this.logText = logText;
    }

    /** The text sent to the server (usually base64). */
    public final String getData()
    {
        return data;
    }

    /**
     * Same value as getData.
     */
    public final String getValue()
    {
        return data;
    }

    /** Whether this is the client's last answer of the exchange. */
    public final boolean isFinal()
    {
        return isFinal;
    }

    public final String getLogText()
    {
        // Falls back to the data when no log text was given, so such a result logs exactly what it
        // sends.
        return logText != null ? logText : data;
    }
}
