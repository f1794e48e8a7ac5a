package com.aspose.email.internal.net;

/**
 * An IPv6 address with its scope id.
 */
public class NetworkAddress extends SetByteOperandHandler {
    /**
     * Also accepts 4-byte addresses; their scope id is ignored when converted.
     */
    public NetworkAddress(byte[] address, long scopeId) {
        super(address, scopeId);
    }
}
