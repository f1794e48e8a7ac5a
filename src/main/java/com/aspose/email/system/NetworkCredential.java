/*
 * Holds a user name, password and domain, each replaced by the empty string when set or
 * constructed with null, so the getters never return null. As its own ICredentials it answers
 * every request with itself.
 */
package com.aspose.email.system;

/**
 * User name, password and domain for a network login.
 */
public class NetworkCredential implements ICredentials {
    private String userName;
    private String password;
    private String domain;

    public NetworkCredential() {
        this("", "", "");
    }

    public NetworkCredential(String userName, String password) {
        this(userName, password, "");
    }

    public NetworkCredential(String userName, String password, String domain) {
        // The shorter constructors pass "" for the missing parts, so all three constructors end
        // here.
        this.userName = userName == null ? "" : userName;
        this.password = password == null ? "" : password;
        this.domain = domain == null ? "" : domain;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        userName = value == null ? "" : value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value == null ? "" : value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        domain = value == null ? "" : value;
    }

    /** The same credential serves every host. */
    @Override
    public NetworkCredential getCredential(String host, int port, String authenticationType) {
        return this;
    }

    @Override
    public NetworkCredential getCredential(java.net.URI uri, String authenticationType) {
        // The URI and authentication type are not consulted.
        return this;
    }
}
