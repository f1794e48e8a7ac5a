/*
 * Holds a user name and either a fixed access token or a token provider; the field that is not
 * supplied stays null. Every constructor passes an empty password to the base NetworkCredential.
 */
package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A network credential that authenticates with an OAuth 2.0 access token, given directly or
 * obtained from a token provider.
 */
public class OAuthNetworkCredential extends NetworkCredential {
    private final String accessToken;
    private final ITokenProvider tokenProvider;

    public OAuthNetworkCredential(String accessToken) {
        // The user name defaults to an empty string, not null.
        this("", accessToken);
    }

    public OAuthNetworkCredential(String userName, String accessToken) {
        super(userName, "");
        this.accessToken = accessToken;
        this.tokenProvider = null;
    }

    public OAuthNetworkCredential(ITokenProvider tokenProvider) {
        this("", tokenProvider);
    }

    public OAuthNetworkCredential(String userName, ITokenProvider tokenProvider) {
        super(userName, "");
        this.accessToken = null;
        this.tokenProvider = tokenProvider;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public ITokenProvider getTokenProvider() {
        return tokenProvider;
    }
}
