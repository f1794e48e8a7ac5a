/*
 * Sets up a connection through a SOCKS5 proxy. setUpStream runs three steps in a fixed order on
 * the same stream: method negotiation, then the user name/password exchange if the proxy chose it,
 * then the CONNECT request for the target host and port. Each refused step throws AsposeException,
 * so the stream reaches the target only when setUpStream returns normally. The credentials are
 * kept in final fields and also decide which methods getSupportedAuthenticationMethods reports.
 */
package com.aspose.email;

/** A SOCKS5 proxy (RFC 1928), with optional user name/password authentication (RFC 1929). */
public class SocksProxy extends Proxy
{
    /** Authentication method bit: no authentication. */
    static final byte NO_AUTHENTICATION = 1;
    /** Authentication method bit: user name and password. */
    static final byte USERNAME_PASSWORD = 2;

    private final String username;
    private final String password;

    public SocksProxy(String address, int port)
    {
        // Without credentials only the no-authentication bit is reported, because the
        // user/password bit needs a non-empty user name.
        this(address, port, null, null);
    }

    public SocksProxy(String address, int port, String username, String password)
    {
        super(address, port);
        this.username = username;
        this.password = password;
    }

    public final String getUsername()
    {
        return username;
    }

    public final String getPassword()
    {
        return password;
    }

    /** The methods offered to the proxy: always none, and user/password when a user name is set. */
    public final byte getSupportedAuthenticationMethods()
    {
        byte methods = NO_AUTHENTICATION;
        // An empty user name counts as none: "" gives 1, while "user" gives 1 | 2 = 3.
        if (username != null && username.length() > 0)
        {
            methods |= USERNAME_PASSWORD;
        }
        return methods;
    }

    @Override
    void setUpStream(ConnectionStream stream, String host, int port)
    {
        SocksMethodNegotiation negotiation = new SocksMethodNegotiation(this, stream);
        negotiation.execute();
        // 0x00 needs no further exchange and 0x02 needs the RFC 1929 sub-negotiation; any other
        // reply ends the setup before CONNECT is sent.
        switch (negotiation.getSelectedMethod())
        {
            case 0x00:
                break;
            case 0x02:
                SocksPasswordAuth authentication = new SocksPasswordAuth(this, stream);
                authentication.execute();
                if (!authentication.isAuthenticated())
                {
                    throw new AsposeException("The proxy server rejected the user name or password.");
                }
                break;
            default:
                throw new AsposeException("The proxy server accepts none of the offered authentication methods.");
        }
        // CONNECT is sent only after authentication has passed or was not needed.
        SocksConnectCommand connect = new SocksConnectCommand(this, stream, port, host);
        connect.execute();
        // Any reply code other than 0 is a failure, and the code is put in the exception message.
        if (connect.getReplyCode() != 0)
        {
            throw new AsposeException("The proxy server could not connect to {0}:{1} (reply {2}).", host, port, connect.getReplyCode());
        }
    }
}
