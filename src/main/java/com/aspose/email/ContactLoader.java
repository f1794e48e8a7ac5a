/*
 * Loads one contact: the constructor builds the request url from the encoded id of the parsed
 * ContactId, and parseResponse reads the single item section into a Contact.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.ResponseReader;

class ContactLoader extends ContactBase
{
    private Contact contact;

    public ContactLoader(final IBaseGmailClient client, final String id)
    {
    	super(client);
        // The id is parsed and encoded first, then two replacements are applied in turn to that
        // encoded text.
        url = StringHelper.replace(StringHelper.replace(StringHelper.encode(ContactId.fromString(id).getGoogleIdValue()), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        method = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void parseResponse(final ResponseReader reader, final TextBuilder data)
    {
        reader.enterSection(Headers.itemElement);
        RecordReader item = new RecordReader();
        // A formatted name token is removed from the item's text before it is loaded and handed to
        // ContactParser.
        item.load(StringHelper.replace(reader.readText(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Tokens.nameToken}), ""));
        contact = new ContactParser(item, true).parse();
    }

    /**
     * Null until a response has been parsed.
     */
    public final Contact getContact() { return contact; }
}
