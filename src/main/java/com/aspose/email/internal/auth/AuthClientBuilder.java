package com.aspose.email.internal.auth;

/**
 * Builds NTLM client sessions from the server name and the user's credentials.
 */
public class AuthClientBuilder {
    /** Session options. */
    public static final class Options {
        /** Each message is exchanged over the same connection (connection-oriented NTLM). */
        public static final int CONNECTION_ORIENTED = 0x10;

        private Options() {
        }
    }

    private final int options;
    private final String serverName;
    private final String domain;
    private final String userName;
    private final String password;

    public AuthClientBuilder(int options, String serverName, String domain, String userName, String password) {
        this.options = options;
        this.serverName = serverName;
        // Null credentials become empty strings, so AuthSession can encode and upper-case them
        // without null checks.
        this.domain = domain == null ? "" : domain;
        this.userName = userName == null ? "" : userName;
        this.password = password == null ? "" : password;
    }

    public int getOptions() {
        return options;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Each call gives a fresh session. The options and the server name stay with the builder.
     */
    public AuthSession build() {
        return new AuthSession(domain, userName, password);
    }
}
