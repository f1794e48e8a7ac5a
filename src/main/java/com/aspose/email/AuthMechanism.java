package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/** A mechanism that answers each server prompt from the user's credentials. */
abstract class AuthMechanism extends AuthMethod
{
    public abstract CredentialResponse resolveCredentials(String prompt, NetworkCredential credentials, Object sender);

    @Override
    public AuthResult authenticate(String challenge, NetworkCredential credential, Object state)
    {
        // Each challenge is passed on as the prompt and the state as the sender.
        return resolveCredentials(challenge, credential, state);
    }
}
