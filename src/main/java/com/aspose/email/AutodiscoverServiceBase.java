package com.aspose.email;

import com.aspose.email.system.ICredentials;

import java.util.UUID;

/**
 * What the autodiscover requests take from the service that sends them: the credentials, the
 * timeout and user agent of the HTTP requests, and the time zone dates are written in.
 */
abstract class AutodiscoverServiceBase
{
    // the reference a partner token answer is matched with; one per process
    private static final String partnerTokenKey = UUID.randomUUID().toString();

    private ICredentials credentials;
    /**
     * 100000 ms is 100 seconds, passed to each HTTP request as is.
     */
    private int timeout = 100000;
    private String userAgent;
    private RuleSet timeZone;

    /** The reference sent in the header of a request that expects a partner token. */
    static String getPartnerTokenKey()
    {
        // The same value for every service in the process, made once when the class loads.
        return partnerTokenKey;
    }

    ICredentials getCredentials()
    {
        return credentials;
    }

    void setCredentials(ICredentials value)
    {
        this.credentials = value;
    }

    /** The timeout of the requests, in milliseconds. */
    int getTimeout()
    {
        return timeout;
    }

    void setTimeout(int value)
    {
        this.timeout = value;
    }

    String getUserAgent()
    {
        return userAgent;
    }

    void setUserAgent(String value)
    {
        this.userAgent = value;
    }

    /** The time zone the dates of the requests are written in; null for the local one. */
    RuleSet getTimeZone()
    {
        return timeZone;
    }

    void setTimeZone(RuleSet value)
    {
        this.timeZone = value;
    }
}
