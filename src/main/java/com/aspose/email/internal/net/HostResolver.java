/*
 * Resolves a name with InetAddress.getAllByName and returns a SetIndexHandler holding the name as
 * given and every address found, converted one for one in the order returned.
 */
package com.aspose.email.internal.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves host names through the system resolver.
 */
public final class HostResolver {
    private HostResolver() {
    }

    public static SetIndexHandler resolve(String host) {
        if (host == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("host");
        }
        InetAddress[] found;
        try {
            // A literal address string is parsed without a lookup.
            found = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            // An unresolvable name becomes a SocketException with code 11001 and the resolver's
            // message.
            throw new com.aspose.email.system.exceptions.SocketException(11001, e.getMessage());
        }
        SetByteOperandHandler[] list = new SetByteOperandHandler[found.length];
        for (int i = 0; i < found.length; i++) {
            list[i] = SetByteOperandHandler.fromInetAddress(found[i]);
        }
        SetIndexHandler entry = new SetIndexHandler();
        entry.setHostName(host);
        entry.setAddressList(list);
        return entry;
    }
}
