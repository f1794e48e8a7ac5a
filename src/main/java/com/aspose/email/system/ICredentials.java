package com.aspose.email.system;

/**
 * Credentials for a network service (see NetworkCredential).
 */
public interface ICredentials {
    /** The credential to use for the host, port and authentication type. */
    NetworkCredential getCredential(String host, int port, String authenticationType);

    /** The credential to use for the resource and authentication type. */
    NetworkCredential getCredential(java.net.URI uri, String authenticationType);
}
