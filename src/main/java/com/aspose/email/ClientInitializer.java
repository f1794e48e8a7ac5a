/*
 * Configures a POP3 client: it registers two credential-resolving auth methods in a fixed order, a
 * default port of 110, and Pop3Session as its connection type. It also holds flags that
 * Pop3Authenticator fills in while connecting. The TLS flag is read and written under a private
 * lock, and the unique-id flag is volatile, so connection threads and callers see each other's
 * updates.
 */
package com.aspose.email;

class ClientInitializer extends MailClientBase
{
    private final Object lock = new Object();
    /**
     * Null until first set; parseCapabilities sets it to true when the matching capability
     * appears.
     */
    private Boolean tlsEnabled;
    private volatile Boolean uniqueIdSupported;
    
    private static AuthMethod[] createAuthMethods()
    {
        return new AuthMethod[] {
            new CachingCredentialResolver(),
            new PlusStrippingCredentialResolver()
        };
    }

    public ClientInitializer(Pop3Client client)
    {
        super(client, createAuthMethods(), 110);
    }
    
    @Override
    public String getServerType()
    {
        return EncodedStrings.decode(new byte[] { });
    }

    @Override
    protected LoggedConnection createConnection(int connectionId)
    {
        return new Pop3Session(this, getHandlers(), getLogger(), connectionId);
    }

    public Boolean getTlsEnabled()
    {
        synchronized (lock)
        {
            return tlsEnabled;
        }
        
    }

    public void setTlsEnabled(boolean value)
    {
        synchronized (lock)
        {
            tlsEnabled = value;
        }
    }

    /** Whether the server announced UIDL (RFC 2449); null before its capabilities were read. */
    public Boolean isUniqueIdSupported()
    {
        return uniqueIdSupported;
    }

    void setUniqueIdSupported(boolean value)
    {
        uniqueIdSupported = value;
    }

}
