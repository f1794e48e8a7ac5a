package com.aspose.email.internal.net;

import com.aspose.email.system.WebProxy;

/**
 * The HTTP proxy a web client sends its requests through.
 */
public class SetPointHandler extends WebProxy {
    /**
     * As with ProxySettings, each constructor forwards to WebProxy unchanged.
     */
    public SetPointHandler() {
    }

    public SetPointHandler(String address) {
        super(address);
    }

    public SetPointHandler(String host, int port) {
        super(host, port);
    }
}
