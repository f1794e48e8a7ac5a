package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/**
 * The answer of an autodiscover request: the error the service reported for the whole request,
 * read from the body element of the response.
 */
abstract class AutodiscoverResponse
{
    // the names of the autodiscover ErrorCode values, in the order of their codes
    private static final String[] ERROR_CODES = {
        "NoError", "RedirectAddress", "RedirectUrl", "InvalidUser", "InvalidRequest", "InvalidSetting",
        "SettingIsNotAvailable", "ServerBusy", "InvalidDomain", "NotFederated", "InternalServerError"
    };

    private int errorCode;
    private String errorMessage;

    /** The error code of the response (0 = no error). */
    int getErrorCode()
    {
        return errorCode;
    }

    void setErrorCode(int value)
    {
        this.errorCode = value;
    }

    String getErrorMessage()
    {
        return errorMessage;
    }

    void setErrorMessage(String value)
    {
        this.errorMessage = value;
    }

    /** The code of an ErrorCode name; an unknown name is an internal server error. */
    static int parseErrorCode(String name)
    {
        // The index is the code: NoError is 0 and InvalidUser is 3. Inserting a name shifts every
        // later code.
        for (int i = 0; i < ERROR_CODES.length; i++)
        {
            if (StringHelper.areEqual(ERROR_CODES[i], name))
            {
                return i;
            }
        }
        // The last entry, InternalServerError (10), so a name missing from the table reads as a
        // server error.
        return ERROR_CODES.length - 1;
    }

    /** Reads the response from the reader placed on its start element, up to the end element of that name. */
    abstract void loadFromXml(XmlNodeReader reader, String endElementName);
}
