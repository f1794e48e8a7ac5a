package com.aspose.email.internal.retry;

import com.aspose.email.internal.environment.ICredentialsByHost;
import com.aspose.email.system.NetworkCredential;

/**
 * The credentials a client uses when it connects again: one credential per host, port and
 * authentication type.
 */
public interface RetryPolicy extends ICredentialsByHost {
    /**
     * The same lookup as ICredentialsByHost, declared here so that a retry policy is its
     * credential source.
     */
    @Override
    NetworkCredential getCredential(String host, int port, String authenticationType);
}
