package com.aspose.email;

import com.aspose.email.system.NetworkCredential;

/** A mechanism that builds its answer from the credential alone (PLAIN by default). */
abstract class CredentialProviderBase extends AuthMethod
{
    /** The answer for the challenge: the SASL PLAIN initial response. */
    public AuthResult createCredential(String challenge, NetworkCredential credential, Object state)
    {
        // With no credential there is no answer at all, rather than an empty PLAIN response.
        return credential == null ? null : plainResponse(credential);
    }

    /** The name of the provider; its handler name unless overridden. */
    public String getProviderName()
    {
        // The mechanism name and the provider name stay the same unless a subclass overrides one
        // of them.
        return getName();
    }

    @Override
    public String getMechanismName()
    {
        return getProviderName();
    }

    @Override
    public AuthResult authenticate(String challenge, NetworkCredential credential, Object state)
    {
        // Authentication goes through createCredential, so a subclass only needs to override that
        // method.
        return createCredential(challenge, credential, state);
    }
}
