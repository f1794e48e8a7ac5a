/*
 * Sends a contact through the Gmail client: the constructor formats the encoded event id into the
 * path, toBytes serializes the contact with ContactWriter2, and read parses the response into a
 * new Contact that getContact returns.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.web.RequestParameters;

/**
 Request that sends a contact and reads the contact returned.
 */
class ContactRequest extends ImapCommandBase2 {

    ContactRequest(IBaseGmailClient administrator, Contact c, String eventId) {
        super(administrator);

        // The event id is passed through Encoder.encode before it is formatted into the path.
        path = StringHelper.format(StringDecoder.decode(new byte[]{}),
            new Object[]{Encoder.encode(eventId)});
        query = StringDecoder.decode(new byte[]{});
        contact = c;
    }

    @Override
    protected void writeProperties(RequestParameters target) {
    }

    @Override
    public String getPath() {
        // Returns a decoded value rather than the path field built in the constructor.
        return StringDecoder.decode(new byte[]{});
    }

    @Override
    protected byte[] toBytes() {
        return new ContactWriter2(contact).toByteArray();
    }

    /**
     Reads the contact from the server response.
     */
    @Override
    protected void read(ResponseReader reader, TextBuilder message) {
        reader.seekTo(StringConstants2.stringConstant04);
        RecordReader r2 = new RecordReader();
        // The formatted path token is stripped from the response text so the record reader sees
        // only the contact data.
        r2.setSource(StringHelper.replace(
            reader.readText(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Tokens.path}), ""));

        ContactSource s2 = new ContactSource(r2, true);
        result = s2.parse();
    }

    /**
     * Null until read has run.
     */
    private Contact result;

    public final Contact getContact() {
        return this.result;
    }

    protected Contact contact;
}
