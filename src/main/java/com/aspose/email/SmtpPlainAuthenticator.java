package com.aspose.email;

class SmtpPlainAuthenticator extends CredentialResolver
{
}
