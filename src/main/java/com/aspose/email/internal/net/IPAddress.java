package com.aspose.email.internal.net;

/**
 * An IP address as named by the proxy handshake code.
 */
public class IPAddress extends SetByteOperandHandler {
    public IPAddress(byte[] address) {
        super(address);
    }

    public IPAddress(byte[] address, long scopeId) {
        super(address, scopeId);
    }

    /** Parses an address literal (never a host name); result[0] is null when it is not one. */
    public static boolean tryParse(String text, IPAddress[] result) {
        // Cleared first, so a failed parse never leaves an earlier value in the caller's array.
        result[0] = null;
        byte[] parsed = parseLiteral(text);
        if (parsed == null) {
            return false;
        }
        // Built without a scope id, because parseLiteral drops any zone suffix.
        result[0] = new IPAddress(parsed);
        return true;
    }
}
