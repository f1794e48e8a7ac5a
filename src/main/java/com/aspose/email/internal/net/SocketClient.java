/*
 * Opens one TCP connection. A host that parses as an address literal is used directly; any other
 * host is resolved first. Each address is then tried in order until one connects. The stream over
 * the connected socket is created on first request and reused after that. close shuts the stream
 * before the socket.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.sockets.NetworkStream;
import com.aspose.email.internal.sockets.ShowTextPositionedHandler;
import com.aspose.email.system.IDisposable;

/**
 * A TCP client: connects a stream socket to a host and port and gives the stream over it.
 */
public class SocketClient implements IDisposable {
    private ShowTextPositionedHandler socket;
    private NetworkStream stream;

    public ShowTextPositionedHandler getSocket() {
        return socket;
    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /** Connects to the first address of the host that accepts the connection. */
    public void connect(String host, int port) {
        SetByteOperandHandler[] found = {null};
        // A literal skips the lookup: the one-slot array filled by tryParse becomes the list of
        // addresses to try.
        SetByteOperandHandler[] addresses = SetByteOperandHandler.tryParse(host, found)
                ? found : HostResolver.resolve(host).getAddressList();
        RuntimeException last = null;
        for (SetByteOperandHandler address : addresses) {
            // Each candidate socket takes the family of its address, so IPv4 and IPv6 addresses
            // get matching sockets.
            ShowTextPositionedHandler candidate = new ShowTextPositionedHandler(address.getAddressFamily(), 1, 6);
            try {
                candidate.connect(new DecrementIndexHandler(address, port));
                socket = candidate;
                return;
            } catch (RuntimeException e) {
                // A failed socket is closed before the next address is tried; only the last
                // failure is kept and rethrown.
                candidate.close();
                last = e;
            }
        }
        // An empty address list leaves last null, which produces the SocketException instead.
        throw last != null ? last : new com.aspose.email.system.exceptions.SocketException(11001, "No address was found for the host.");
    }

    public NetworkStream getStream() {
        if (!isConnected()) {
            throw new com.aspose.email.system.exceptions.InvalidOperationException("The client is not connected.");
        }
        if (stream == null) {
            stream = new NetworkStream(socket, true);
        }
        return stream;
    }

    public void close() {
        if (stream != null) {
            stream.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void dispose() {
        close();
    }
}
