package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * An OAuth 2.0 access token and the time it expires.
 */
public class OAuthToken {
    private final String token;
    private final DateTime expirationDate;

    public OAuthToken(String token) {
        // A token without an expiry date gets DateTime.MaxValue.
        this(token, DateTime.MaxValue);
    }

    public OAuthToken(String token, DateTime expirationDate) {
        this.token = token;
        this.expirationDate = expirationDate;
    }

    /** The access token that is sent to the server. */
    public String getToken() {
        return token;
    }

    public DateTime getExpirationDate() {
        return expirationDate;
    }
}
