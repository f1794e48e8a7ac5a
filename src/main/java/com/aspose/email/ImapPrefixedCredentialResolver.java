/*
 * Removes a leading '+' and the whitespace around the remainder from the server prompt, then hands
 * the prompt to the base resolver; a null prompt passes through unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.NetworkCredential;

/** 
 Credential resolver that strips the leading '+' from the server prompt.
*/
class ImapPrefixedCredentialResolver extends AuthenticatorBase
{
	@Override
	public CredentialResponse resolveCredentials(String prompt, NetworkCredential credentials, Object sender)
	{
		if (prompt != null && StringHelper.startsWith(prompt, "+"))
		{
			prompt = StringHelper.trim(StringHelper.removeRange(prompt, 0, 1));
		}

		return super.resolveCredentials(prompt, credentials, sender);
	}
}
