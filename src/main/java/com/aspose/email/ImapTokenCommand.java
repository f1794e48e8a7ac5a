package com.aspose.email;

import com.aspose.email.internal.http.HttpRequest;

/// <summary>
/// Request that sends a token in its headers
/// </summary>
class ImapTokenCommand extends ContactsLoader
{
	// <summary>
	// Token sent as a header value
	// </summary>
	protected String token;

	/// <summary>
	/// Loader constructor
	/// </summary>
	/// <param name="client"></param>
	/// <param name="token"></param>
	public ImapTokenCommand(IBaseGmailClient client, String token)
	{
		super(client);

		this.token = token;
	}

	/// <summary>
	/// Adds headers
	/// </summary>
	/// <param name="req"></param>
	@Override
	protected void configureRequest(
		HttpRequest req)
	{
		req.addHeader(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		req.addHeader(StringDecoder.decode(new byte[] {}), token);
	}
}
