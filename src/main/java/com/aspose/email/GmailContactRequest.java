/*
 * Sends one contact over a Gmail session and parses the contact the server returns. The
 * constructor derives the target url from the contact's Google id and keeps the contact. getBody
 * serialises that contact with ContactWriter2, applyHeaders adds one header on top of the base
 * set, and handleContent parses the reply into savedContact for getSavedContact to return.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.text.TextBuilder;

class GmailContactRequest extends ContactBase
{
	/**
	 * Stays null until handleContent has parsed a reply, so getSavedContact returns null before
	 * then.
	 */
	private Contact savedContact;

	GmailContactRequest(IBaseGmailClient session, Contact contact)
	{
		super(session);

		contactKey = ContactId.fromString(contact.getId().getGoogleId());

		// The url is the key's Google id value with two fixed substring replacements applied in
		// turn, the second working on the result of the first.
		url = StringExtensions.replace(StringExtensions.replace(contactKey.getGoogleIdValue(), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{})),
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		method = StringDecoder.decode(new byte[]{});

		this.contact = contact;
	}

	private ContactId contactKey;

	protected Contact contact;

	@Override
	public String getContentType()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	protected byte[] getBody()
	{
		return new ContactWriter2(contact).toByteArray();
	}

	@Override
	protected void handleContent(XmlReader input, TextBuilder builder)
	{
		ContactParser parser = null;
		// The default encoding is set before readToEnd so the whole reply is decoded with it.
		input.setEncoding(Headers.DEFAULT_ENCODING);
		RecordReader reader = new RecordReader();
		// A formatted marker is cut out of the raw text before RecordReader loads it, so the
		// parser never sees that marker.
		reader.load(StringExtensions.replace(input.readToEnd(),
				StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{ResourcesCommands.THIRD}), ""));
		parser = new ContactParser(reader, true);

		savedContact = parser.toContact();
	}

	@Override
	protected void applyHeaders(WebHeaderCollection headers)
	{
		super.applyHeaders(headers);
		// The base headers go on first, so this extra header is added to them or overrides one of
		// them with an empty value.
		headers.set(StringDecoder.decode(new byte[]{}), "");
	}

	public final Contact getSavedContact()
	{
		return savedContact;
	}
}
