/*
 * Adds no state to AsposeException, and its constructors pass an optional message and cause
 * unchanged to the base class.
 */
package com.aspose.email;

class EmailProcessingException extends AsposeException
{
    private static final long serialVersionUID = 1l;

    EmailProcessingException()
    {
    }

    public EmailProcessingException(String message)
    {
        super(message);
    }

    public EmailProcessingException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
