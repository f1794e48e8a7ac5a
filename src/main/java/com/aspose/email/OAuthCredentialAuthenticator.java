/*
 * Authenticator for OAuthNetworkCredential credentials. It recognises them, builds the encoded
 * token and additional data for the exchange, and names the OAuth mechanism. Both strings go
 * through encodeToken, which encodes with the token encoding and converts the bytes back to text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.NetworkCredential;

abstract class OAuthCredentialAuthenticator extends AuthenticatorBase
{
	@Override
	public boolean isOAuthCredential(NetworkCredential credential)
	{
		return com.aspose.email.internal.util.Bits.isType(credential, OAuthNetworkCredential.class);
	}

	private String encodeToken(String user, String accessToken)
	{
		String token = StringHelper.format("", new Object[] { user, accessToken });
		return ConversionHelper.bytesToString(StringEncoder.getTokenEncoding().getBytes(token));
	}

	private String encodeTokenFromProvider(String user, ITokenProvider tokenProvider)
	{
		// Calls getAccessToken(true) on the provider each time; nothing is cached here.
		return encodeToken(user, tokenProvider.getAccessToken(true).getToken());
	}

	@Override
	public AuthenticationData buildAuthentication(String method, NetworkCredential credential, Object challenge)
	{
		OAuthNetworkCredential oauthCredential = com.aspose.email.internal.util.Bits.asType(credential, OAuthNetworkCredential.class);
		if (oauthCredential == null)
		{
			return null;
		}

		// A non-empty access token on the credential is used directly; the token provider is asked
		// only when that token is null or empty.
		String token = !StringHelper.isNullOrEmpty(oauthCredential.getAccessToken()) ? encodeToken(oauthCredential.getUserName(), oauthCredential.getAccessToken()) : encodeTokenFromProvider(oauthCredential.getUserName(), oauthCredential.getTokenProvider());
		// Built the same way as the token, but with Formatter.defaultText in place of the access
		// token.
		String additionalDataString = encodeToken(oauthCredential.getUserName(), Formatter.defaultText);
		return new AuthenticationData(token, true, additionalDataString);
	}

	@Override
	public String getMechanism()
	{
		return AuthMechanisms.oauth;
	}
}
