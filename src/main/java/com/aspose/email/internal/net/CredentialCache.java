package com.aspose.email.internal.net;

import com.aspose.email.system.NetworkCredential;

/**
 * Credentials of the current user for integrated authentication.
 */
public final class CredentialCache {
    private static final NetworkCredential DEFAULT = new NetworkCredential("", "", "");

    private CredentialCache() {
    }

    /** The process user's credentials: empty names, meaning "use the logged-on identity". */
    public static NetworkCredential getDefaultCredentials() {
        return DEFAULT;
    }
}
