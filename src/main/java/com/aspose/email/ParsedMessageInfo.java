/*
 * Builds an ExchangeMessageInfo from a ResponseMessage: the message title becomes the unique URI,
 * and named properties of matching entries fill the sender, recipients, subject, dates, read and
 * attachment flags and message type. The static parse method is the only way to get an instance,
 * handing it back through a one-element array alongside a flag that says whether anything was
 * recognized. Each property's lowercased display name is looked up in fieldDescriptor, whose
 * position picks the case in parse, and its value is taken from the property's type after
 * Encoder.decode. Conversion failures are swallowed per field or per entry, so parsing keeps going
 * with partial data.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo
{
    // <summary>
    // Initializes a new instance of the ParsedMessageInfo class
    // </summary>
    private ParsedMessageInfo()
    {
    }

    /// <summary>
    /// Gets unique uri to retrieve the message 
    /// </summary>
    @Override
    public String getUniqueUri()
    {
        return this.uniqueUri;
    }

    @Override
    final void setUniqueUri(String value)
    {
        this.uniqueUri = value;
    }

    private String uniqueUri;

    /// <summary>
    /// Gets value indicating if the message is marked as read 
    /// </summary>
    @Override
    public boolean isRead()
    {
        return this.read;
    }

    @Override
    final void setRead(boolean value)
    {
        this.read = value;
    }

    private boolean read;

    /// <summary>
    /// Gets value indicating if the message has attachments
    /// </summary>
    @Override
    public boolean hasAttachments()
    {
        return this.attachments;
    }

    @Override
    final void setAttachments(boolean value)
    {
        this.attachments = value;
    }

    /**
     * Protected rather than private, and parse assigns it directly instead of calling
     * setAttachments.
     */
    protected boolean attachments;

    /// <summary>
    /// Gets message type
    /// </summary>
    @Override
    public int getMessageInfoType()
    {
        return this.messageInfoType;
    }

    @Override
    final void setMessageInfoType(int value)
    {
        this.messageInfoType = value;
    }

    /**
     * Starts at 0; parse also resets it to 0 when a message-type value matches none of the three
     * compared strings.
     */
    private int messageInfoType = 0;

    static boolean parse(ResponseMessage message, ParsedMessageInfo[] info)
    {
        // Cleared first so the caller never sees a stale object; it stays null when the method
        // returns early.
        info[0] = null;
        boolean parseResult = false;
        // A null message or one with no entries returns false before any object is made, even if
        // it has a title.
        if (message == null || message.getEntries() == null || message.getEntries().length == 0)
            return parseResult;

        info[0] = new ParsedMessageInfo();

        // A title alone is enough for a true result, even if no entry property is recognized.
        if (message.getTitle() != null)
        {
            info[0].setUniqueUri(message.getTitle());
            parseResult = true;
        }

        // parse message properties
        for (ResponseEntry element : message.getEntries())
        {
            // The try covers one entry: an exception stops the rest of that entry's properties,
            // but the loop moves on to the next entry.
            try
            {
                // Only entries whose name equals the decoded entry name, ignoring case, and that
                // carry a non-empty property array are read; others are skipped silently.
                if (element.getName() != null &&
                    StringHelper.equalsIgnoreCase(element.getName(), StringDecoder.decode(new byte[] { }))
                    && element.getContent() != null && element.getContent().getProperties() != null && element.getContent().getProperties().length > 0)
                {
                    for (MailAddressEntry property : element.getContent().getProperties())
                        if (property.getDisplayName() != null)
                        {
                            // The display name is lowercased before lookup, so "CC" and "Cc" both
                            // hit index 3; any index outside 0 to 10 matches no case and the
                            // property is ignored.
                            switch (fieldDescriptor.indexOf(StringHelper.toLowerCase(property.getDisplayName())))
                            {
                                // Each case sets parseResult before converting, so a recognized
                                // name counts toward a true result even when its value then fails
                                // to parse.
                                case 0:
                                    parseResult = true;
                                    String from = Encoder.decode(property.getType());
                                    try
                                    {
                                        // A value the parser rejects is kept as an unchecked
                                        // address instead of being dropped.
                                        info[0].message.setFrom(MailAddressParser.parse(from));
                                    }
                                    catch (RuntimeException exc)
                                    {
                                        info[0].message.setFrom(MailAddress.createUncheckedAddress(from));
                                    }
                                    break;
                                // Sets the sender too, taking the first address the collection
                                // holds; when both this case and case 0 occur, whichever property
                                // comes later wins.
                                case 1:
                                    parseResult = true;
                                    try
                                    {
                                        MailAddressCollection mc = new MailAddressCollection();
                                        mc.add(Encoder.decode(property.getType()));
                                        // An empty collection leaves the sender unchanged.
                                        if (mc.size() > 0)
                                            info[0].message.setFrom(mc.get_Item(0));
                                    }
                                    catch (RuntimeException exc)
                                    {
                                    }
                                    break;
                                case 2:
                                    parseResult = true;
                                    try
                                    {
                                        // On failure the raw value and the unique URI are written
                                        // to the debug output, and the recipient is skipped.
                                        info[0].message.getTo().add(Encoder.decode(property.getType()));
                                    }
                                    catch (RuntimeException re)
                                    {
                                        com.aspose.email.internal.diagnostics.Debug.write(Encoder.decode(property.getType()));
                                        com.aspose.email.internal.diagnostics.Debug.write(info[0].getUniqueUri());
                                    }
                                    break;
                                // Unlike the To case, a failed CC or BCC value is dropped without
                                // any debug output.
                                case 3:
                                    parseResult = true;
                                    try
                                    {
                                        info[0].message.getCC().add(Encoder.decode(property.getType()));
                                    }
                                    catch (RuntimeException exc)
                                    {
                                    }
                                    break;
                                case 4:
                                    parseResult = true;
                                    try
                                    {
                                        info[0].message.getBcc().add(Encoder.decode(property.getType()));
                                    }
                                    catch (RuntimeException exc)
                                    {
                                    }
                                    break;
                                case 5:
                                    parseResult = true;
                                    try
                                    {
                                        info[0].message.setSubject(Encoder.decode(property.getType()));
                                    }
                                    catch (RuntimeException exc)
                                    { }
                                    break;
                                case 6:
                                    parseResult = true;
                                    try
                                    {
                                        // The parsed date goes to the message itself, while case 7
                                        // stores its date on this info object through setDate.
                                        info[0].message.setDateTime(DateTime.parse(Encoder.decode(property.getType())).Clone());
                                    }
                                    catch (RuntimeException exc)
                                    { }
                                    break;
                                case 7:
                                    parseResult = true;
                                    try
                                    {
                                        info[0].setDate(DateTime.parse(Encoder.decode(property.getType())).Clone());
                                    }
                                    catch (RuntimeException exc)
                                    { }
                                    break;
                                case 8:
                                    parseResult = true;
                                    try
                                    {
                                        // Only the exact text "1" counts as read; "0" or "true"
                                        // give false.
                                        info[0].read = "1".equals(Encoder.decode(property.getType()));
                                    }
                                    catch (RuntimeException exc)
                                    {
                                        com.aspose.email.internal.diagnostics.Debug.write(exc.getMessage());
                                    }
                                    break;
                                case 9:
                                    parseResult = true;
                                    // Same "1" rule as the read flag, but without its own try
                                    // block, so an exception here is caught by the per-entry
                                    // handler and ends that entry.
                                    info[0].attachments = "1".equals(Encoder.decode(property.getType()));
                                    break;
                                case 10:
                                    parseResult = true;
                                    String messageType = Encoder.decode(property.getType());
                                    // Three decoded strings are compared in turn, giving types 1,
                                    // 5 and 2; anything else gives 0.
                                    if (StringHelper.areEqual(messageType, StringDecoder.decode(new byte[] { })))
                                    {
                                        info[0].setMessageInfoType(1);
                                    }
                                    else
                                    {
                                        if (StringHelper.areEqual(messageType, StringDecoder.decode(new byte[] { })))
                                        {
                                            info[0].setMessageInfoType(5);
                                        }
                                        else
                                        {
                                            if (StringHelper.areEqual(messageType, StringDecoder.decode(new byte[] { })))
                                            {
                                                info[0].setMessageInfoType(2);
                                            }
                                            else
                                                info[0].setMessageInfoType(0);
                                        }
                                    }

                                    break;
                            }
                        }
                }
            }
            catch (RuntimeException ex)
            {
            }
        }
        // True if a title was present or at least one property name was recognized.
        return parseResult;
    }

    /**
     * Position in this list is the case number in parse's switch, as the numbered comments mark,
     * so inserting or reordering entries changes which field a property fills.
     */
    private static final com.aspose.email.internal.collections.StringSwitch fieldDescriptor = new com.aspose.email.internal.collections.StringSwitch(
            //0
            StringDecoder.decode(new byte[] { }),
            //1
            StringDecoder.decode(new byte[] { }),
            //2
            "",
            //3
            "cc",
            //4
            StringDecoder.decode(new byte[] { }),
            //5
            StringDecoder.decode(new byte[] { }),
            //6
            StringDecoder.decode(new byte[] { }),
            //7
            StringDecoder.decode(new byte[] { }),
            //8
            StringDecoder.decode(new byte[] { }),
            //9
            StringDecoder.decode(new byte[] { }),
            //10
            StringDecoder.decode(new byte[] { })
    );
}
