package com.aspose.email.internal.net;

import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.system.NetworkCredential;

/**
 * Credentials of the current user for integrated authentication.
 */
public final class CredentialCache {
    private static final DefaultCredential DEFAULT = new DefaultCredential();

    private CredentialCache() {
    }

    /** The process user's credentials: empty names, meaning "use the logged-on identity". */
    public static DefaultCredential getDefaultCredentials() {
        // The same instance is returned on every call.
        return DEFAULT;
    }

    /** The logged-on identity; it serves every resource (a System.Uri is a ContentReference here). */
    public static final class DefaultCredential extends NetworkCredential {
        private DefaultCredential() {
            super("", "", "");
        }

        public NetworkCredential getCredential(ContentReference uri, String authenticationType) {
            // Returns itself for any resource and scheme. HttpWebRequest treats its empty user
            // name as no credential.
            return this;
        }
    }
}
