/*
 * Authenticates in steps keyed by a caller-supplied token, holding the credential in a table
 * between steps. The first call for a token stores the credential and answers with the Base64
 * UTF-8 user name. Each later call normalizes the challenge and answers with either the user name
 * again or the password.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.FormatException;

/** 
 Authenticator that caches the credential per token. 
*/
class CredentialCacheAuthenticator extends CredentialProviderBase
{
    /**
     * Maps each token to its stored NetworkCredential, and is also the lock that makes each step's
     * check and update atomic.
     */
    private final Hashtable credentialCache = new Hashtable();

    
    @Override
    public AuthResult authenticate(String challenge, NetworkCredential credential, Object token)
    {
        synchronized (credentialCache)
        {
            NetworkCredential cache = Bits.tryCast(credentialCache.get_Item(token), NetworkCredential.class);
            if (cache == null)
            {
                // With nothing cached and no credential given, null is returned and nothing is
                // stored.
                if (credential == null)
                    return null;

                credentialCache.set_Item(token, credential);
                String username = credential.getUserName();
                String domain = credential.getDomain();
                // Example: domain CORP and user ann give CORP\ann before encoding.
                if (!StringHelper.isNullOrEmpty(domain))
                    username = StringHelper.concat(new String[]{domain, "\\", username});

                return new AuthResult(ConversionHelper.toBase64String(StringEncoder.getUtf8().getBytes(username)), false);
            }

            String iter = challenge;
            try
            {
                // A challenge that is not valid Base64 is kept as received.
                if (!StringHelper.isNullOrEmpty(challenge))
                    iter = StringEncoder.getAscii().getString(ConversionHelper.fromBase64String(challenge));
            }
            catch (FormatException exc)
            {
            }

            // Example: a raw challenge "Username:" followed by a space ends up as username.
            iter = StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.replace(StringHelper.replace(iter, ":", ""), "\"", "")));
            switch (authTypes.indexOf(iter))
            {
                case 0:
                    return new AuthResult(ConversionHelper.toBase64String(StringEncoder.getUtf8().getBytes(cache.getUserName())), true);
                default:
                    // Any challenge other than the single keyword sends the password and forgets
                    // the token, so the next call for that token starts a new exchange.
                    credentialCache.removeItem(token);
                    return new AuthResult(ConversionHelper.toBase64String(StringEncoder.getUtf8().getBytes(cache.getPassword())), true, Formatter.DEFAULT);
            }
        }
    }


    
    @Override
    public boolean supports(NetworkCredential credential)
    {
        if (!super.supports(credential))
            return false;
        return !Bits.isInstance(credential, OAuthNetworkCredential.class);
    }

    
    @Override
    public String getName()
    {
        return AuthMethodNames.CREDENTIAL_CACHE;
    }

    private static final KeywordSet authTypes = new KeywordSet(StringDecoder.decode(new byte[]{}));
}
