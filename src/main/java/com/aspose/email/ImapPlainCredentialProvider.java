/*
 * Builds a single PLAIN-style initial response: NUL, user name, NUL, password, encoded and then
 * base64'd, plus a second copy that has Formatter.dummyText in place of the password. The prompt
 * and sender are not read, and the credentials must not be null.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/** 
 Credential resolver that sends user name and password in one initial response.
*/
class ImapPlainCredentialProvider extends AuthMechanism
{
	private final Hashtable credentialCache = new Hashtable();

	@Override
	public CredentialResponse resolveCredentials(String prompt, NetworkCredential credentials, Object sender)
	{
		CredentialResponse response;

		synchronized (credentialCache)
		{
			String username = credentials.getUserName();
			String domain = credentials.getDomain();
			// With domain 'corp' and user 'ann', the encoded text is NUL, corp\ann, NUL, then the
			// password.
			if (!StringHelper.isNullOrEmpty(domain))
				username = StringHelper.concat(new String[]{domain, "\\", username});

			byte[] data = StringEncoder.getTertiaryEncoder().encode(StringHelper.concat(new String[]{"\0", username, "\0", credentials.getPassword()}));
			String userData = ConversionHelper.toBase64(data);

			data = StringEncoder.getTertiaryEncoder().encode(StringHelper.concat(new String[]{"\0", username, "\0", Formatter.dummyText}));
			String dummy = ConversionHelper.toBase64(data);

			response = new CredentialResponse(userData, true, dummy);
		}

		return response;
	}

	@Override
	public String getMechanismName()
	{
		return AuthMechanisms.PLAIN;
	}

	@Override
	public boolean isInitialResponseAllowed()
	{
		return true;
	}
}
