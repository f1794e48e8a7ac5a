package com.aspose.email;

/** The SASL PLAIN mechanism: user name and password in one answer. */
abstract class CredentialResolver extends CredentialProviderBase
{
    @Override
    public String getMechanismName()
    {
        // Both names are fixed to PLAIN, whatever the handler name is.
        return AuthMechanisms.PLAIN;
    }

    @Override
    public String getProviderName()
    {
        return AuthMechanisms.PLAIN;
    }
}
