package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/**
 * A challenge-response mechanism (NTLM and the like). An OAuth credential is answered with the
 * bearer data of buildAuthentication instead.
 */
abstract class AuthenticationMechanism extends AuthMethod
{
    public abstract AuthenticationResponse getResponse(String challenge, NetworkCredential credentials, Object state);

    /** Whether the credential carries an OAuth token; plain credentials by default. */
    public boolean isOAuthCredential(NetworkCredential credential)
    {
        return false;
    }

    /** The OAuth answer for the credential, or null when the mechanism has none. */
    public AuthenticationData buildAuthentication(String method, NetworkCredential credential, Object challenge)
    {
        // The token is read from the password field; the log shows Formatter.defaultText instead.
        // A plain credential gives null.
        return isOAuthCredential(credential) ? new AuthenticationData(credential.getPassword(), true, Formatter.defaultText) : null;
    }

    @Override
    public String getMechanismName()
    {
        // getName defaults to getMechanism, which calls this. A subclass must override getName or
        // getMechanismName, or the calls recurse until the stack overflows.
        return getName();
    }

    @Override
    public AuthResult authenticate(String challenge, NetworkCredential credential, Object state)
    {
        if (isOAuthCredential(credential))
        {
            // The state is not used on the OAuth path.
            return buildAuthentication(getMechanism(), credential, challenge);
        }
        return getResponse(challenge, credential, state);
    }

    /** The answer as a credential response (for callers that resolve prompts). */
    public CredentialResponse resolveCredentials(String prompt, NetworkCredential credentials, Object sender)
    {
        AuthResult result = authenticate(prompt, credentials, sender);
        // A null answer stays null.
        return result == null ? null : new CredentialResponse(result.getData(), result.isFinal(), result.getLogText());
    }
}
