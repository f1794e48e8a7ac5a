package com.aspose.email.internal.net;

import com.aspose.email.system.WebProxy;

/**
 * The HTTP proxy of a remote connection.
 */
public class ProxySettings extends WebProxy {
    /**
     * Each constructor only forwards to the matching WebProxy constructor.
     */
    public ProxySettings() {
    }

    public ProxySettings(String address) {
        super(address);
    }

    public ProxySettings(String host, int port) {
        super(host, port);
    }
}
