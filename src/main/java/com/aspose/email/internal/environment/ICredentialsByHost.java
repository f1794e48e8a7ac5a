package com.aspose.email.internal.environment;

import com.aspose.email.system.NetworkCredential;

/**
 * Supplies the credential to use for a host, port and authentication type.
 */
public interface ICredentialsByHost {
    NetworkCredential getCredential(String host, int port, String authenticationType);
}
