/*
 * Loads contact groups: the constructor sets the inherited url and method, configureRequest adds
 * one header, and parseResponse walks each item section's records, turning each into a
 * GoogleContactGroup collected in groups.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.http.HttpRequest;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.RecordReader;
import com.aspose.email.internal.xml.RecordSet;
import com.aspose.email.internal.xml.ResponseReader;

class ContactGroupsLoader extends ContactBase
{
    protected ContactGroupCollection groups = new ContactGroupCollection();

    ContactGroupsLoader(final IBaseGmailClient client)
    {
    	super(client);
        
        url = StringDecoder.decode(new byte[]{});
        method = StringDecoder.decode(new byte[]{});
    }

    @Override
    protected void configureRequest(final HttpRequest request)
    {
        request.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    @Override
    protected void parseResponse(final ResponseReader reader, final TextBuilder data)
    {
        // Cleared first so parsing another response replaces the groups rather than appending to
        // them.
        groups.clear();
        reader.enterSection(Headers.listElement);
        // Steps past the list section's opening content before looking for item sections.
        reader.skip();

        while (reader.hasNextSection(Headers.itemElement))
        {
            RecordSet set = reader.openRecordSet();
            try
            {
                while (set.hasNext())
                {
                    RecordReader item = new RecordReader();
                    // A formatted name token is stripped from each record's text before loading,
                    // and the group reader fills the holder array passed to it.
                    item.load(StringHelper.replace(set.readText(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Tokens.nameToken}), ""));

                    GoogleContactGroup[] holder = new GoogleContactGroup[] { null };
                    GoogleContactGroupReader parser = new GoogleContactGroupReader();
                    parser.readGroup(item.getFields(), holder);
                    GoogleContactGroup group = holder[0];
                    groups.addItem(group);
                }
            }
            finally
            {
                // Disposes each record set even when a record fails to load or parse.
                if (set != null) set.dispose();
            }
        }
    }

    /**
     * Returns the field itself, so the collection is the one parseResponse clears and refills.
     */
    public final ContactGroupCollection getGroups() { return groups; }
}
