/*
 * Builds an authentication result from a network credential. The user name, with the domain and a
 * backslash in front when a domain is set, is joined with the password, encoded with the default
 * string encoder and then base64-encoded. A second value is built the same way with
 * Formatter.defaultText in place of the password, and both values go into the returned AuthResult.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class CachingCredentialResolver extends CredentialProviderBase {
    private final Hashtable cache = new Hashtable();

    /**
     * Encode the specified credential.
     *
     * @param login The login
     * @param net   the network credential
     * @param info  the user token
     * @return The encoded credential.
     */
    @Override
    public AuthResult createCredential(String login, NetworkCredential net, Object info) {
        // Calls are serialized on the cache table's monitor, so concurrent callers build their
        // results one at a time.
        synchronized (cache) {
            String userName = net.getUserName();
            String domain = net.getDomain();

            if (!StringHelper.isNullOrEmpty(domain)) {
                userName = StringHelper.concat(new String[]{domain, "\\", userName});
            }

            String res;
            String fmt;
            res = ConversionHelper.toBase64String(StringEncoder.getDefault().getBytes(StringHelper.concat(new String[]{"", userName, "", net.getPassword()})));
            fmt = ConversionHelper.toBase64String(StringEncoder.getDefault().getBytes(StringHelper.concat(new String[]{"", userName, "", Formatter.defaultText})));
            return new AuthResult(res, true, fmt);
        }
    }

    @Override
    public String getProviderName() {
        return ProtocolConstants.cachingProvider;
    }
}
