package com.aspose.email;

/**
 * Supplies OAuth 2.0 access tokens to the clients that authenticate with them.
 */
public interface ITokenProvider {
    /**
     * Gets an access token.
     *
     * @param ignoreExistingToken true to request a new token instead of a cached one
     */
    OAuthToken getAccessToken(boolean ignoreExistingToken);
}
