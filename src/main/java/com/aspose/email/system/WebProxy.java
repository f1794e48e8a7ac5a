package com.aspose.email.system;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;

/**
 * An HTTP proxy: its address (http://host:port), credentials, and whether local addresses go
 * direct.
 */
public class WebProxy {
    private URI address;
    private ICredentials credentials;
    private boolean bypassOnLocal;

    public WebProxy() {
    }

    /** address is "host:port" or a URI such as "http://host:port". */
    public WebProxy(String address) {
        this(address, false);
    }

    public WebProxy(String address, boolean bypassOnLocal) {
        this.address = toUri(address);
        this.bypassOnLocal = bypassOnLocal;
    }

    public WebProxy(String host, int port) {
        // The host is inserted as given; bypassOnLocal stays false.
        this.address = URI.create("http://" + host + ":" + port);
    }

    private static URI toUri(String address) {
        if (address == null) {
            return null;
        }
        return URI.create(address.contains("://") ? address : "http://" + address);
    }

    public URI getAddress() {
        return address;
    }

    public void setAddress(URI value) {
        address = value;
    }

    public String getHost() {
        return address == null ? null : address.getHost();
    }

    /** The port in the address, 80 if none is given. */
    public int getPort() {
        // URI.getPort is -1 when no port is written; 80 is used then.
        return address == null || address.getPort() < 0 ? 80 : address.getPort();
    }

    public ICredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(ICredentials value) {
        credentials = value;
    }

    public boolean getBypassProxyOnLocal() {
        return bypassOnLocal;
    }

    public void setBypassProxyOnLocal(boolean value) {
        bypassOnLocal = value;
    }

    /** True when the host should be reached directly (no address, or a local host with bypass on). */
    public boolean isBypassed(String host) {
        if (address == null) {
            // With no proxy address every host is reached directly.
            return true;
        }
        if (!bypassOnLocal || host == null) {
            return false;
        }
        // Local means a single-label name, localhost, or an address starting with "127.".
        return !host.contains(".") || host.equalsIgnoreCase("localhost") || host.startsWith("127.");
    }

    /** The proxy as a java.net.Proxy (NO_PROXY when there is no address). */
    public Proxy toJava() {
        if (address == null) {
            return Proxy.NO_PROXY;
        }
        // Unresolved: the proxy host name is not looked up when the Proxy is built.
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(getHost(), getPort()));
    }
}
