package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;

/** 
 SMTP client implementation.
*/
class SmtpClientImpl extends MailClientBase
{
    private int pipeliningMode = 0;
    private String login;
    private String hostName2;

    private final String defaultHostName;

    private static AuthMethod[] createAuthenticators()
    {
        return new AuthMethod[]{new CredentialCacheAuthenticator(), new SmtpLoginAuthenticator(), new SmtpPlainAuthenticator()};
    }

    /** 
     Initializes a new instance for the given SMTP client. 
    */
    public SmtpClientImpl(SmtpClient owner)
    {
        super(owner, createAuthenticators(), 25);
        defaultHostName = StringHelper.format(StringHelper.isNullOrEmpty(PlatformInfoCache.getPlatformVersion()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), new Object[]{PlatformInfoCache.getPlatformName(), PlatformInfoCache.getPlatformVersion()});
    }

    /** 
     Gets the server type name. 
    */
    @Override
    public String getServerType()
    {
        return StringDecoder.decode(new byte[]{});
    }
    /// 
    ///Creates a new 'SmtpConnection' instance.
    /// 
    ///The index of the connection to create.
    ///A new 'SmtpConnection' instance.
    @Override
    protected LoggedConnection createConnection(int connectionIndex)
    {
        return getPipeliningMode() == 0
            ? new SmtpConnection(this, getHandlers(), getLogger(), connectionIndex)
            : new SmtpPipelinedConnection(this, getHandlers(), getLogger(), connectionIndex);
    }

    /// 
    ///Gets or sets the name of local host.
    /// 
    public final String getLocalHostName()
    {
        return StringHelper.isNullOrEmpty(hostName2) ? defaultHostName : hostName2;
    }
    final void setLocalHostName(String value)
    {
        hostName2 = value;
    }
    /// 
    ///Gets/Sets pipelining mode.
    /// 
    public final int getPipeliningMode()
    {
        return pipeliningMode;
    }
    public final void setPipeliningMode(int value)
    {
        pipeliningMode = value;
    }
    /// 
    ///Gets/Sets login.
    /// 
    public final String getLogin()
    {
        return login;
    }
    public final void setLogin(String value)
    {
        login = value;
    }

}
