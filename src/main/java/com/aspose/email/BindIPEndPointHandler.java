package com.aspose.email;

import java.net.InetSocketAddress;

/**
 * Chooses the local address a connection binds to, given the remote address and the number of
 * the attempt; null lets the system choose.
 */
interface BindIPEndPointHandler
{
    /**
     * retryCount numbers the attempt, so a handler can return a different local address per retry.
     */
    InetSocketAddress invoke(Object sender, InetSocketAddress remoteEndPoint, int retryCount);
}
