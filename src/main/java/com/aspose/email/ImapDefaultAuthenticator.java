/*
 * Inherits all behaviour from OAuthCredentialAuthenticator and adds nothing of its own.
 */
package com.aspose.email;

class ImapDefaultAuthenticator extends OAuthCredentialAuthenticator
{
}
