package com.aspose.email;

import com.aspose.email.system.ICredentials;

/**
 * The SOAP autodiscover service ([MS-OXWSADISC]) of an Exchange organization: the credentials
 * its requests are sent with and the server version they ask for.
 */
class AutodiscoverService extends AutodiscoverServiceBase
{
    // the lowest version that has the SOAP autodiscover service
    private String requestedServerVersion = "Exchange2010";

    AutodiscoverService(ICredentials credentials)
    {
        // The requested version stays Exchange2010 until setRequestedServerVersion is called.
        setCredentials(credentials);
    }

    /** The version name written in the RequestedServerVersion header (e.g. Exchange2010). */
    String getRequestedServerVersion()
    {
        return requestedServerVersion;
    }

    void setRequestedServerVersion(String value)
    {
        // Written as given into the header; it is not checked against known names.
        this.requestedServerVersion = value;
    }
}
