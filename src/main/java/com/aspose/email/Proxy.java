package com.aspose.email;

/**
 * A proxy server the mail client connects through: the client opens the connection to the
 * proxy, then setUpStream asks the proxy for the tunnel to the mail server.
 */
public abstract class Proxy
{
    private final String address;
    private final int port;

    /**
     * These are the proxy's own host and port; the target host and port go to setUpStream
     * separately.
     */
    protected Proxy(String address, int port)
    {
        this.address = address;
        this.port = port;
    }

    /** The host name or address of the proxy. */
    public final String getAddress()
    {
        return address;
    }

    public final int getPort()
    {
        return port;
    }

    /** Runs the proxy protocol on the open stream so that it leads to host:port. */
    abstract void setUpStream(ConnectionStream stream, String host, int port);
}
