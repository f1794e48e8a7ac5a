package com.aspose.email;

import com.aspose.email.internal.handlers.SetPointHandler;

/**
 * Base of the Google clients: the OAuth application and token, the account (default e-mail
 * address) and the proxy and timeout of the HTTP requests.
 */
public abstract class GmailClient implements IBaseGmailClient
{
    /**
     * Each constructor sets only its own group of fields, and everything else stays null.
     */
    private String applicationName;
    private String clientId;
    private String clientSecret;
    private String accessToken;
    private String defaultEmail;
    private String host;
    private SetPointHandler password;
    private com.aspose.email.internal.net.SetPointHandler proxy;
    /**
     * The default is 100000 ms, which is 100 seconds.
     */
    private int timeout = 100000;

    /** A client of an OAuth application (client id and secret). */
    protected GmailClient(String clientId, String clientSecret)
    {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /** A client of an account given by its e-mail address and password, on the given host. */
    protected GmailClient(String email, SetPointHandler password, String host)
    {
        this.defaultEmail = email;
        this.password = password;
        this.host = host;
    }

    /** A client of an OAuth application that already holds an access token. */
    protected GmailClient(String applicationName, String clientId, String clientSecret, String accessToken)
    {
        // clientId and clientSecret are set first, then the name and token. The e-mail address,
        // password and host stay null.
        this(clientId, clientSecret);
        this.applicationName = applicationName;
        this.accessToken = accessToken;
    }

    /** A client of an OAuth application for an account given by its e-mail address and password. */
    protected GmailClient(String applicationName, String email, String clientSecret, SetPointHandler password, String host)
    {
        // Here the second argument is the e-mail address, not a client id, so clientId stays null
        // while clientSecret is set.
        this(email, password, host);
        this.applicationName = applicationName;
        this.clientSecret = clientSecret;
    }

    public String getApplicationName()
    {
        return applicationName;
    }

    public String getClientId()
    {
        return clientId;
    }

    public String getClientSecret()
    {
        return clientSecret;
    }

    /** The OAuth access token the requests are authorized with. */
    public String getAccessToken()
    {
        return accessToken;
    }

    public void setAccessToken(String value)
    {
        this.accessToken = value;
    }

    /** The e-mail address of the account; contacts are created for it. */
    public String getDefaultEmail()
    {
        return defaultEmail;
    }

    public void setDefaultEmail(String value)
    {
        this.defaultEmail = value;
    }

    String getHost()
    {
        return host;
    }

    SetPointHandler getPassword()
    {
        return password;
    }

    public com.aspose.email.internal.net.SetPointHandler getProxy()
    {
        return proxy;
    }

    public void setProxy(com.aspose.email.internal.net.SetPointHandler value)
    {
        this.proxy = value;
    }

    /** The timeout of the requests, in milliseconds. */
    public int getTimeout()
    {
        return timeout;
    }

    /**
     * The value is not checked, so zero or negative values are stored as given.
     */
    public void setTimeout(int value)
    {
        this.timeout = value;
    }
}
