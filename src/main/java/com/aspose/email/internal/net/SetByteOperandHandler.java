/*
 * Wraps a 4- or 16-byte IP address plus an IPv6 scope id, copying the bytes both in and out so
 * callers cannot change it. It converts to and from java.net.InetAddress. It also parses address
 * literals without any host name lookup. parseLiteral is shared with other classes of this
 * package, which use it to tell literals from host names.
 */
package com.aspose.email.internal.net;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

/**
 * An IPv4 or IPv6 address (family 2 is IPv4, 23 is IPv6).
 */
public class SetByteOperandHandler {
    private final byte[] bytes;
    private final long scopeId;

    public SetByteOperandHandler(byte[] address) {
        this(address, 0L);
    }

    public SetByteOperandHandler(byte[] address, long scopeId) {
        if (address == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("address");
        }
        // Only 4 or 16 bytes are accepted; any other length, zero included, is rejected.
        if (address.length != 4 && address.length != 16) {
            throw new com.aspose.email.system.exceptions.ArgumentException("address");
        }
        this.bytes = address.clone();
        this.scopeId = scopeId;
    }

    public byte[] getAddressBytes() {
        return bytes.clone();
    }

    public int getAddressFamily() {
        return bytes.length == 4 ? 2 : 23;
    }

    public long getScopeId() {
        return scopeId;
    }

    public InetAddress toInetAddress() {
        try {
            // The scope id is applied only to a 16-byte address and only when nonzero, narrowed to
            // int; otherwise the plain bytes are used.
            if (bytes.length == 16 && scopeId != 0) {
                return Inet6Address.getByAddress(null, bytes, (int) scopeId);
            }
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            throw new com.aspose.email.system.exceptions.ArgumentException(e.getMessage());
        }
    }

    public static SetByteOperandHandler fromInetAddress(InetAddress address) {
        if (address instanceof Inet6Address) {
            return new SetByteOperandHandler(address.getAddress(), ((Inet6Address) address).getScopeId());
        }
        return new SetByteOperandHandler(address.getAddress());
    }

    public static boolean isLoopback(SetByteOperandHandler address) {
        return address.toInetAddress().isLoopbackAddress();
    }

    /** Parses an address literal (never a host name); result[0] is null when it is not one. */
    public static boolean tryParse(String text, SetByteOperandHandler[] result) {
        // Cleared first, so a failed parse leaves null in the caller's one-slot array.
        result[0] = null;
        byte[] parsed = parseLiteral(text);
        if (parsed == null) {
            return false;
        }
        result[0] = new SetByteOperandHandler(parsed);
        return true;
    }

    static byte[] parseLiteral(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        // One pair of enclosing brackets is removed, so "[::1]" and "::1" parse alike; surrounding
        // spaces were already trimmed.
        if (s.startsWith("[") && s.endsWith("]")) {
            s = s.substring(1, s.length() - 1);
        }
        if (s.length() == 0) {
            return null;
        }
        // Any colon selects the IPv6 path. A zone after '%' is cut off and not kept in the result,
        // and only hex digits, colons and dots may remain before it.
        if (s.indexOf(':') >= 0) {
            int zone = s.indexOf('%');
            String body = zone >= 0 ? s.substring(0, zone) : s;
            for (int i = 0; i < body.length(); i++) {
                char c = body.charAt(i);
                if (!(c == ':' || c == '.' || Character.digit(c, 16) >= 0)) {
                    return null;
                }
            }
            try {
                // a literal that passed the check above is parsed without any lookup
                return InetAddress.getByName(body).getAddress();
            } catch (UnknownHostException e) {
                return null;
            }
        }
        String[] parts = s.split("\\.", -1);
        if (parts.length != 4) {
            return null;
        }
        byte[] out = new byte[4];
        for (int i = 0; i < 4; i++) {
            String p = parts[i];
            if (p.length() == 0 || p.length() > 3) {
                return null;
            }
            int v = 0;
            for (int j = 0; j < p.length(); j++) {
                int d = Character.digit(p.charAt(j), 10);
                if (d < 0) {
                    return null;
                }
                v = v * 10 + d;
            }
            if (v > 255) {
                return null;
            }
            out[i] = (byte) v;
        }
        return out;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SetByteOperandHandler)) {
            return false;
        }
        SetByteOperandHandler other = (SetByteOperandHandler) obj;
        return Arrays.equals(bytes, other.bytes) && scopeId == other.scopeId;
    }

    @Override
    public int hashCode() {
        // Hashing only the bytes stays consistent with equals, which compares the scope id as
        // well.
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        String text = toInetAddress().getHostAddress();
        int zone = text.indexOf('%');
        return zone >= 0 && scopeId == 0 ? text.substring(0, zone) : text;
    }
}
