/*
 * Holds a checked address and port and turns them into a java.net socket address or a printable
 * string.
 */
package com.aspose.email.internal.net;

import java.net.InetSocketAddress;

/**
 * An IP address and port pair.
 */
public class DecrementIndexHandler {
    private final SetByteOperandHandler address;
    private final int port;

    public DecrementIndexHandler(SetByteOperandHandler address, int port) {
        if (address == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("address");
        }
        // Ports 0 through 65535 pass, 0 included. A null address is rejected before the port is
        // checked.
        if (port < 0 || port > 65535) {
            throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("port");
        }
        this.address = address;
        this.port = port;
    }

    public SetByteOperandHandler getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public int getAddressFamily() {
        return address.getAddressFamily();
    }

    public InetSocketAddress toSocketAddress() {
        return new InetSocketAddress(address.toInetAddress(), port);
    }

    @Override
    public String toString() {
        // Family 23 wraps the address in brackets, e.g. "[addr]:443" against "addr:443" for every
        // other family.
        return address.getAddressFamily() == 23 ? "[" + address + "]:" + port : address + ":" + port;
    }
}
