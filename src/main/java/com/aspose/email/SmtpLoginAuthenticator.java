/*
 * Adds no members, so it behaves exactly as OAuthCredentialAuthenticator does.
 */
package com.aspose.email;

class SmtpLoginAuthenticator extends OAuthCredentialAuthenticator
{
}
