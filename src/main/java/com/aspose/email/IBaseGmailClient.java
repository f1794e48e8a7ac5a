package com.aspose.email;

import com.aspose.email.internal.net.SetPointHandler;

/**
 * What the Google service requests need from the client they run for: the OAuth access token,
 * the proxy and the timeout of the HTTP requests.
 */
interface IBaseGmailClient {
    String getAccessToken();

    SetPointHandler getProxy();

    /**
     * The timeout is in milliseconds, as GmailClient keeps it.
     */
    int getTimeout();
}
