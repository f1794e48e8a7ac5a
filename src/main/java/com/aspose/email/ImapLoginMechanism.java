/*
 * Answers the challenges of a login exchange, where the user name and the password are sent as
 * separate base64 answers. An empty prompt drives a two-step sequence through credentialCache,
 * keyed by sender: the first call stores the credentials and returns the encoded user name, and
 * the next call returns the encoded password and removes the entry. A non-empty prompt is
 * base64-decoded and matched against known challenge words to choose which value to send.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

/** 
 Credential resolver for IMAP connection.
*/
class ImapLoginMechanism extends AuthMechanism
{
	/**
	 * Guarded by its own lock, it holds at most one pending credential per sender between the two
	 * steps.
	 */
	private final Hashtable credentialCache = new Hashtable();

	@Override
	public CredentialResponse resolveCredentials(String prompt, NetworkCredential credentials, Object sender)
	{
		String tag = null;
		if (!StringHelper.isNullOrEmpty(prompt))
		{
			// The leading '+' continuation marker and the whitespace after it are removed before
			// the prompt is base64-decoded.
			if (prompt.charAt(0) == '+')
				prompt = StringHelper.trim(StringHelper.removeRange(prompt, 0, 1));

			byte[] data = ConversionHelper.decodeToBytes(prompt);

			tag = StringEncoder.getTertiaryEncoder().decode(data);
		}

		synchronized (credentialCache)
		{
			CredentialResponse response;
			byte[] data;

			if (StringHelper.isNullOrEmpty(tag))
			{
				NetworkCredential lastCredential = Bits.castTo(credentialCache.get_Item(sender), NetworkCredential.class);
				if (lastCredential != null)
				{
					//Remove used credentials.
					credentialCache.removeItem(sender);
					// Second step: the password is sent and the entry is removed, so a later empty
					// prompt with credentials starts over with the user name.
					return new CredentialResponse(ConversionHelper.toBase64(StringEncoder.getTertiaryEncoder().encode(lastCredential.getPassword())), true);
				}
				else if (credentials != null)
				{
					//Save credentials to reuse.
					credentialCache.set_Item(sender, credentials);

					String username = credentials.getUserName();
					String domain = credentials.getDomain();
					// A domain is put in front of the user name, so domain 'corp' and user 'ann'
					// give 'corp\ann' before encoding.
					if (!StringHelper.isNullOrEmpty(domain))
						username = StringHelper.concat(new String[]{domain, "\\", username});

					data = StringEncoder.getTertiaryEncoder().encode(username);
					String userName = ConversionHelper.toBase64(data);
					return new CredentialResponse(userName, false, userName);
				}
				else
					return null;
			}

			//otherwise answer the server's challenge by its mechanism.
			switch (authMechanismMatcher.lookup(StringHelper.toUpperCase(StringHelper.trim(StringHelper.replace(StringHelper.replace(tag, "\"", ""), "", "")))))
			{
				// Keyword indices 0 to 3 ask for the user name, built the same way as on the
				// empty-prompt path; indices 4 and 5 ask for the password.
				case 0:
				case 1:
				case 2:
				case 3:
				{
					String username = credentials.getUserName();
					String domain = credentials.getDomain();
					if (!StringHelper.isNullOrEmpty(domain))
						username = StringHelper.concat(new String[]{domain, "\\", username});

					data = StringEncoder.getTertiaryEncoder().encode(username);
					String userName = ConversionHelper.toBase64(data);
					return new CredentialResponse(userName, false, userName);
				}
				case 4:
				case 5:
				{
					data = StringEncoder.getTertiaryEncoder().encode(credentials.getPassword());
					String userName = ConversionHelper.toBase64(data);

					data = StringEncoder.getTertiaryEncoder().encode(Formatter.dummyText);
					String password = ConversionHelper.toBase64(data);
					response = new CredentialResponse(userName, true, password);
					break;
				}
				default:
				{
					// A challenge word outside the keyword set stops authentication with an
					// ImapException that names the decoded tag.
					throw new ImapException("Unknown value: {0}", tag);
				}
			}
			return response;
		}

	}

	@Override
	public String getMechanismName()
	{
		return AuthMechanisms.LOGIN;
	}

	private static final KeywordSet authMechanismMatcher = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
