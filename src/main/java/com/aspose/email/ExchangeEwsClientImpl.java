package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/// <summary>
/// Implements IEWSClient
/// </summary>
class ExchangeEwsClientImpl extends ExchangeEwsClient implements IEWSClient {
    /// <summary>
    /// Initializes a new instance of the <see cref="ExchangeEwsClientImpl" /> class.
    /// </summary>
    /// <param name="url">The URL.</param>
    /// <param name="credentials">The credentials.</param>
    /// <param name="proxy">The proxy.</param>
    /// <param name="useSlashAsFolderSeparator">if set to <c>true</c> [use slash as folder separator].</param>
    /// <param name="userAgent">The user agent.</param>
    /// <param name="serverVersion">The server version.</param>
    /// <param name="requestContext">The request context.</param>
    public ExchangeEwsClientImpl(String url, ICredentials credentials, WebProxy proxy, boolean useSlashAsFolderSeparator,
                                 String userAgent, ServerVersionInfo serverVersion,
                                 RequestContext requestContext) {
        super(url, credentials, proxy, useSlashAsFolderSeparator, userAgent, serverVersion, requestContext);
    }

}
