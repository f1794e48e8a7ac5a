/*
 * Carries a failure of integrated authentication as an AsposeException, and each constructor
 * passes its message, format arguments or cause straight to the base class.
 */
package com.aspose.email;

/** The integrated (SSPI/NTLM) authentication failed. */
public class SSPIException extends AsposeException
{
    private static final long serialVersionUID = 1L;

    public SSPIException()
    {
    }

    public SSPIException(String message)
    {
        super(message);
    }

    public SSPIException(String format, Object... args)
    {
        super(format, args);
    }

    public SSPIException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
