/*
 * Builds a RemoteConnection for a request address; a null address fails with ArgumentNullException
 * before any connection is created.
 */
package com.aspose.email.internal.net;

/**
 * Creates remote connections for addresses.
 */
public final class ConnectionFactory {
    private ConnectionFactory() {
    }

    public static WebRequest create(String requestUri) {
        if (requestUri == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("requestUri");
        }
        return new RemoteConnection(requestUri);
    }
}
