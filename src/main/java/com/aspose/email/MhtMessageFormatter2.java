/*
 * Turns a MailMessage into an HTML body that starts with a block of header lines built from format
 * templates, for MHTML output. The constructor copies settings from MhtSaveOptions. Each template
 * getter looks up a named entry in the formatTemplates dictionary and, if it is missing, falls
 * back to a default field template formatted with that name. formatMessageBody decodes an option
 * bitmask and checks the alternate views for calendar or contact data. It then renders appointment
 * text (applyTextBody and buildAppointmentText), contact text (ContactWriter), or a header block
 * from buildHeaders merged into the existing HTML or plain-text body. At the end it clears the
 * attachments unless saving them was requested.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.TimeZoneHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringDictionary;

import java.util.TimeZone;
import com.aspose.email.internal.text.StringEncoder;

/**
 * Implements IMessageFormatter; an instance holds only settings read at construction and writes
 * its results into the MailMessage passed to it.
 */
class MhtMessageFormatter2 implements com.aspose.email.IMessageFormatter
{
    /**
     * Dictionary that the options returned, mapping template names to format strings.
     * getFormatTemplates hands out this same reference, so entries changed through it affect every
     * later template lookup here and in ContactWriter.
     */
    private final StringDictionary formatTemplates;
    /**
     * CSS text that is placed into each generated HTML page, either through a page pattern or
     * through insertIntoHtml.
     */
    private String cssStyles;

    /**
     * Chooses the date branch in buildHeaders: true keeps the message's own time zone, false
     * converts to the default zone of the JVM.
     */
    private boolean preserveOriginalDate;
    /**
     * When false, formatMessageBody empties the message's attachment collection as its final step.
     */
    private boolean saveAttachments;

    /**
     * Passed unchanged to ContactWriter to control which contact fields appear in the rendered
     * contact text.
     */
    private final int renderedContactFields;
    /**
     * Fallback format string, formatted with the template name as its single argument whenever a
     * named template is absent from formatTemplates.
     */
    private final String defaultTemplate;
    /**
     * Fallback page heading, used as-is (not formatted with a name) when no PAGE_HEADER template
     * exists.
     */
    private final String defaultPageHeader;

    /**
     * Uses a fresh MhtSaveOptions, so every setting comes from that class's defaults.
     */
    public MhtMessageFormatter2()
    {
        this(new MhtSaveOptions());
    }

    /**
     * Reads each option once; later changes to the boolean, int and string settings on the options
     * object do not reach this formatter.
     */
    MhtMessageFormatter2(MhtSaveOptions options)
    {
        this.formatTemplates = options.getFormatTemplates();
        this.saveAttachments = options.getSaveAttachments();
        this.cssStyles = options.getCssStyles();
        this.preserveOriginalDate = options.getPreserveOriginalDate();
        this.renderedContactFields = options.getRenderedContactFields();
        this.defaultTemplate = MhtSaveOptions.defaultFieldTemplate;
        this.defaultPageHeader = MhtSaveOptions.defaultPageHeader;
    }

    /**
     * Gets Calendar message location.
     */
    public final String getLocationTemplate()
    {
        // Every field getter follows this lookup: the stored template wins, otherwise
        // defaultTemplate is formatted with the name. For example, with no LOCATION entry the
        // result is defaultTemplate with LOCATION substituted for its argument.
        String value = this.formatTemplates.get_Item(MhtTemplateName.LOCATION);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.LOCATION});
        }
        return value;
    }

    /**
     * Gets Calendar Recurrence message start date.
     */
    public final String getStartTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.START);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.START});
        }
        return value;
    }

    /**
     * Gets Calendar Recurrence message end date.
     */
    public final String getEndTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.END);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.END});
        }
        return value;
    }

    /**
     * Gets Calendar Recurrence message show time as busy status.
     */
    public final String getShowTimeAsTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.SHOW_TIME_AS);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.SHOW_TIME_AS});
        }
        return value;
    }

    /**
     * Gets Calendar Recurrence message recurrency indicator.
     */
    public final String getRecurrenceTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.RECURRENCE}); 
        }
        return value;
    }

    /**
     * Gets Calendar Recurrence message recurrence pattern.
     */
    public final String getRecurrencePatternTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.RECURRENCE_PATTERN);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.RECURRENCE_PATTERN});
        }
        return value;
    }

    /**
     * Gets Calendar message organizer.
     */
    public final String getOrganizerTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.ORGANIZER);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.ORGANIZER});
        }
        return value;
    }

    /**
     * Gets Calendar message required attendees.
     */
    public final String getRequiredAttendeesTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.REQUIRED_ATTENDEES);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.REQUIRED_ATTENDEES});
        }
        return value;
    }

    /**
     * Gets a boolean value indicating whether to preserve the original message date.
     */
    public final boolean getPreserveOriginalDate()
    {
        return this.preserveOriginalDate;
    }

    /**
     * Gets the DateTime format for sent date MHTML header field.
     */
    public final String getDateTimeFormat()
    {
        // Has no fallback, so null or empty means "no custom format"; buildHeaders and
        // buildAppointmentText then use their own default date text.
        return this.formatTemplates.get_Item(MhtTemplateName.DATE_TIME);
    }

    /**
     * Gets the page heading in the page header.
     */
    public final String getPageHeaderTemplate()
    {
        // The returned template is later formatted with the sender/from text, so a custom page
        // header can place that text through its first argument.
        String value = this.formatTemplates.get_Item(MhtTemplateName.PAGE_HEADER);
        if (value == null) {
            value = this.defaultPageHeader;
        }
        return value;
    }

    /**
     * Gets the template of the from field.
     */
    public final String getFromTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.FROM);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.FROM});
        }
        return value;
    }	

    /**
     * Gets the template of the sent field.
     */
    public final String getSentTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.SENT);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.SENT});
        }
        return value;
    }

    /**
     * Gets the template of the to field.
     */
    public final String getToTemplate()
    {
        String value = this.formatTemplates.get_Item("");
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{""});
        }
        return value;
    }

    /**
     * Gets the template of the cc field.
     */
    public final String getCcTemplate()
    {
        String value = this.formatTemplates.get_Item("");
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{""});
        }
        return value;
    }

    /**
     * Gets the subject.
     */
    public final String getSubjectTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.SUBJECT);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.SUBJECT});
        }
        return value;
    }

    /**
     * Gets the attachments.
     */
    public final String getAttachmentsTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.ATTACHMENTS);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.ATTACHMENTS});
        }
        return value;
    }

    /**
     * Gets the bcc.
     */
    public final String getBccTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.BCC);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.BCC});
        }
        return value;
    }

    /**
     * Gets the CSS styles.
     */
    public final String getCssStyles()
    {
        return cssStyles;
    }

    /**
     * Gets the message importance.
     */
    public final String getImportanceTemplate()
    {
        String value = this.formatTemplates.get_Item(MhtTemplateName.IMPORTANCE);
        if (value == null) {
            value = StringHelper.format(this.defaultTemplate, new Object[]{MhtTemplateName.IMPORTANCE});
        }
        return value;
    }

    /**
     * Returns 0, so format() runs with every option bit cleared.
     */
    public static int getDefaultFormatOptions()
    {
        return 0;
    }

    @Override
    public final StringDictionary getFormatTemplates() 
    { 
        return this.formatTemplates; 
    }

    @Override
    public final void format(MailMessage message)
    {
        // Rejects a null message before any work; formatMessageBody repeats the check for callers
        // that enter through formatMessage.
        Arguments.requireNotNull(message, EncodedStrings.decode(new byte[]{}));

        // With options 0 both contactText and plainText are false, so the calendar and contact
        // branches are skipped and the header-building branch always runs.
        formatMessageBody(message, getDefaultFormatOptions());

    }

    /**
     * Passes the caller's bitmask through unchanged; see formatMessageBody for which bits are
     * read.
     */
    public final void formatMessage(MailMessage mailMessage, int imageOption)
    {
        formatMessageBody(mailMessage, imageOption);
    }

    /**
     * Prefers the display name and falls back to the full address text when the name is null or
     * empty; the result is escaped for HTML. A null address yields an empty string.
     */
    static String formatAddress(MailAddress address)
    {
        if (address == null) { return StringHelper.EMPTY; }

        String addr = StringHelper.EMPTY;

        if (!StringHelper.isNullOrEmpty(address.getDisplayName()))
        {
            addr = StringHelper.concat(addr, address.getDisplayName());
        }
        else
        {
            addr = StringHelper.concat(addr, address.toString());
        }
        return TextEscaper.escape(addr);
    }

    /**
     * includeAddress selects toFormattedString with an empty argument over toString; the text is
     * escaped, and a null address again yields an empty string.
     */
    static String formatAddressWithFlag(MailAddress address, boolean includeAddress)
    {
        if (address == null) { return StringHelper.EMPTY; }
        return TextEscaper.escape(StringHelper.concat(
            StringHelper.EMPTY, 
            includeAddress ? address.toFormattedString(StringHelper.EMPTY) : address.toString()));
    }

    /**
     * Formats each address with the per-address pattern, joins them, drops the last appended
     * character, and escapes the whole joined text once at the end. Null or empty collections
     * return an empty string.
     */
    static String formatAddresses(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0) { return StringHelper.EMPTY; }

        com.aspose.email.internal.text.TextBuilder addrsb = new com.aspose.email.internal.text.TextBuilder(50);
        for (MailAddress address : addresses)
        {
            addrsb.appendFormat(
                EncodedStrings.decode(new byte[]{}),
                new Object[]{address});
        }

        // Guards the trim so an empty builder is never shortened below zero length.
        if (addrsb.getLength() > 0)
        {
            addrsb.remove(addrsb.getLength() - 1, 1);
        }

        return TextEscaper.escape(addrsb.toString());
    }

    /**
     * Same join-trim-escape as formatAddresses, but each entry uses the display name when one
     * exists and the address text otherwise.
     */
    static String formatAddressesDisplay(MailAddressCollection addresses)
    {
        if (addresses == null || addresses.size() == 0) { return StringHelper.EMPTY; }

        com.aspose.email.internal.text.TextBuilder addrsb = new com.aspose.email.internal.text.TextBuilder(50);
        for (MailAddress address : addresses)
        {
            addrsb.appendFormat(EncodedStrings.decode(new byte[]{}),
                new Object[]{!StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString()});
        }

        if (addrsb.getLength() > 0)
        {
            addrsb.remove(addrsb.getLength() - 1, 1);
        }

        return TextEscaper.escape(addrsb.toString());
    }


    /**
     * Main entry: decodes the option bits, picks a rendering branch, writes the new HTML body into
     * the message, and finally applies the attachment setting.
     */
    final void formatMessageBody(MailMessage message, int imageOption)
    {
        Arguments.requireNotNull(message, EncodedStrings.decode(new byte[]{}));

        // Each flag tests one bit of imageOption; for example 0x84 (132) sets shortMsgHdr through
        // bit 4 and toEmail through bit 128, leaving all other flags false. The flags reach
        // buildHeaders by position in its argument list.
        boolean shortMsgHdr = (imageOption & 4) == 4;
        boolean saveMsgHdrLinkedAddress = (imageOption & 0x20) == 32;
        boolean shortPageHdr = (imageOption & 0x40) == 64;
        boolean toEmail = (imageOption & 0x80) == 128;
        boolean ccEmail = (imageOption & 0x100) == 256;
        boolean bccEmail = (imageOption & 0x10) == 16;
        boolean contactText = (imageOption & 0x200) == 512;
        boolean plainText = (imageOption & 0x800) == 2048;
        boolean nonUnicode = (imageOption & 0x400) == 1024;
        boolean noAddress = (imageOption & 0x1000) == 4096;

//            -------------------------  Appointment & Contact data read --------------------------
        CalendarObject ics = null;
        // Both start null and stay null when no alternate view matches; the loop below overwrites
        // them, so the last matching view of each kind wins.
        BodyData vcard = null;

        // Checks every alternate view against two media types: one is parsed with
        // CalendarObject.parse, the other loaded with VCardIo.
        for (AlternateView v : message.getAlternateViews())
        {
            if (EncodedStrings.decode(new byte[]{}).equals(v.getContentType().getMediaType()))
            {
                // Rewinds the content stream because an earlier read may have left it away from
                // the start, which would make the parser see truncated data.
                if (v.getContentStream().getPosition() != 0L) { v.getContentStream().seek(0L, 0); }
                ics = CalendarObject.parse(v.getContentStream());
            }
            if (EncodedStrings.decode(new byte[]{}).equals(v.getContentType().getMediaType()))
            {
                if (v.getContentStream().getPosition() != 0L) { v.getContentStream().seek(0L, 0); }
                vcard = VCardIo.load(v.getContentStream(), com.aspose.email.internal.text.StringEncoder.getDefault());
            }
        }

        // Calendar data takes priority over contact data, and each branch also needs its own flag
        // bit; without the bit the message falls through to the header path even when such data
        // exists.
        if (ics != null && contactText)
        {
            applyTextBody(ics, message);
        }
        else if (vcard != null && vcard.size() > 0 && plainText)
        {
            // The contact branch is chosen only when the loaded data holds at least one entry, so
            // an empty vCard body also falls through to the header path.
            ContactWriter contactWriter = new ContactWriter(this.formatTemplates, this.defaultTemplate, this.renderedContactFields);

            String contactHtml = contactWriter.toText(vcard);

            // Sets the default body encoding before the HTML body is assigned, so the new body is
            // stored with that encoding rather than the message's previous one.
            message.setBodyEncodingValue(com.aspose.email.internal.text.StringEncoder.getDefault());

            // Wraps the CSS and the contact text in a page pattern; this replaces any existing
            // HTML body.
            message.setHtmlBody(StringHelper.format(
                EncodedStrings.decode(new byte[]{}), 
                new Object[]{getCssStyles(), 
                contactHtml}));
        }
        else
        {
            // --- build headers
            com.aspose.email.internal.text.TextBuilder headersb = buildHeaders(
                message,
                shortMsgHdr,
                shortPageHdr,
                bccEmail,
                saveMsgHdrLinkedAddress,
                toEmail,
                ccEmail,
                noAddress);

            // A non-empty header block gets a closing separator appended so that the body content
            // that follows starts after it.
            if (headersb.getLength() > 0)
            {
                headersb.append(EncodedStrings.decode(new byte[]{}));
            }

            // A null message encoding stays null, the legacy encoder is swapped for the default
            // encoder, and any other encoding is used as it is.
            com.aspose.email.internal.text.StringEncoder encoding = message.getEncoding() == null ? null : StringHelper.areEqual(
                message.getEncoding().getName(), com.aspose.email.internal.text.StringEncoder.getLegacy().getName()) ?
                com.aspose.email.internal.text.StringEncoder.getDefault() : message.getEncoding(); 

            String charSet = StringHelper.EMPTY;

            // A charset meta tag is produced only when the nonUnicode bit is clear and an encoding
            // is known; any exception leaves charSet empty instead of failing the whole
            // conversion.
            if (!nonUnicode && encoding != null)
            {
                try { charSet = encoding.getMetaTag(encoding.getCharsetName()); }
                catch (Exception e) { }
            }

            // Without an HTML body, the plain text is decoded (with the chosen encoding when there
            // is one) and appended after the headers, and the result is wrapped with the CSS and
            // the charset tag as a new page.
            if (StringHelper.isNullOrEmpty(message.htmlBody))
            {
                if (message.bodyText != null)
                {
                    headersb.append(encoding != null ?
                        TextCodec.decodeWith(message.bodyText, encoding) : TextCodec.decode(message.bodyText));
                }

                String htmlBody = StringHelper.format(
                    EncodedStrings.decode(new byte[]{}), 
                    new Object[]{this.getCssStyles(), 
                    headersb.toString(),
                    charSet});

                message.setHtmlBody(htmlBody);
            }
            else
            {
                // search for the body tag of message body
                int bodyIndex = StringHelper.indexOfByComparison(message.getHtmlBody(), EncodedStrings.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId());
                // html preceding the body tag
                String bodyOpening = null;

                // Only an index above 0 counts as a prefix before the body tag; a match at 0 or no
                // match leaves the HTML untouched, and bodyOpening stays null.
                if (bodyIndex > 0)
                {
                    // store html preceding the body tag
                    bodyOpening = StringHelper.substring(message.getHtmlBody(), 0, bodyIndex);

                    // remove html preceding the body tag
                    message.setHtmlBody(StringHelper.remove(message.getHtmlBody(), 0, bodyIndex));
                }


                // The parser first receives the HTML from the body tag onward; any stored prefix
                // is processed and written after it.
                Html4Parser html4Parser = new Html4Parser();
                html4Parser.write(message.getHtmlBody());

                // insert stored html if exist
                if (!StringHelper.isNullOrEmpty(bodyOpening))
                {
                    // Next, the headers are formatted into a pattern and processed by the parser,
                    // CSS is inserted with insertIntoHtml, the charset tag is inserted at position
                    // 0, and normalizeQuotes rewrites the found tag.
                    html4Parser.write(html4Parser.process(bodyOpening));
                }

                // add header tags after the parsed html
                message.setHtmlBody(normalizeQuotes(StringHelper.insert(
                    insertIntoHtml(html4Parser.process(StringHelper.format(
                    EncodedStrings.decode(new byte[]{}), 
                    new Object[]{headersb.toString()})), 
                    getCssStyles()),
                    0, charSet)));
            }
        }

        // Runs after the header block is built, so the attachment names already listed in the
        // headers remain even when the collection is cleared here.
        if (!saveAttachments) { message.getAttachments().clear(); }
    }

    /**
     * Finds a tag by the searched marker, takes the text from it up to the next '>', and, if that
     * tag contains single quotes, replaces every identical occurrence of that tag text in s with a
     * copy that uses double quotes. Text without the marker, or whose tag has no single quote, is
     * returned unchanged.
     */
    private String normalizeQuotes(String s)
    {
        if (!StringMatchHelper.contains(s, EncodedStrings.decode(new byte[]{})))
        {
            return s;
        }

        int index = StringHelper.indexOfByComparison(s, EncodedStrings.decode(new byte[]{}), (short)5);
        int indexOf = StringHelper.indexOf(s, ">", index);
        String bodyTag = StringHelper.substring(s, index, indexOf - index);

        if (!StringHelper.contains(bodyTag, "'"))
        {
            return s;
        }

        return StringHelper.replace(s, 
            bodyTag,
            StringHelper.replace(bodyTag, "'", "\""));
    }

    /**
     * Appends header lines in a fixed order: page header and From, Sent date, To, Cc, Bcc,
     * Subject, Attachments, and Importance. Each line is the matching template formatted with
     * escaped values, and a line is written only when its data is present.
     */
    final com.aspose.email.internal.text.TextBuilder buildHeaders(
        MailMessage message,
        boolean includeAddress,
        boolean saveMsgHdrLinkedAddress,
        boolean shortPageHdr,
        boolean toEmail,
        boolean ccEmail,
        boolean bccEmail,
        boolean noAddress)
    {
        com.aspose.email.internal.text.TextBuilder headersb = new com.aspose.email.internal.text.TextBuilder(1024);

        // --- sender / disp.from

        MailAddress sender = message.getSender();
        MailAddress from = message.getFrom();

        // When the sender is present and both its display name and its address differ from From
        // (case-insensitive compare), the From line shows sender and from together. For example,
        // sender "A <a@x>" with from "B <b@y>" gives the combined text; a from that shares the
        // sender's address gives the sender alone.
        if (sender != null && !StringHelper.isNullOrEmpty(sender.toString()))
        {
            // The sender shows its full address when includeAddress or saveMsgHdrLinkedAddress is
            // set, or when it is linkable and noAddress is set.
            boolean incAddress = includeAddress || 
                saveMsgHdrLinkedAddress || 
                sender.isLinkable() && noAddress;

            String senderAddr = incAddress ? 
                formatAddressWithFlag(sender, noAddress) :
                formatAddress(sender);

            if (from != null && 
                StringHelper.compare(
                message.getFrom().getDisplayName(), 
                message.getSender().getDisplayName(), 
                true)!= 0 && 
                StringHelper.compare(
                message.getFrom().getAddress(), 
                message.getSender().getAddress(), 
                true) != 0 )
            {
                // For the from address, linkability alone is enough to include the address, and
                // noAddress alone also is; this differs from the sender rule above.
                boolean incFromAddress = includeAddress || 
                    saveMsgHdrLinkedAddress || 
                    from.isLinkable() || noAddress;

                String fromAddr = incFromAddress ? 
                    formatAddressWithFlag(from, noAddress) : 
                    formatAddress(from);

                // One pattern places the sender text first and the from text second, and that
                // combined text feeds both the page header and the From template.
                String senderFromAddr = StringHelper.format(
                    EncodedStrings.decode(new byte[]{}), 
                    new Object[]{senderAddr,
                    fromAddr});

                // shortPageHdr suppresses only the page heading; the From line is still written.
                if (!shortPageHdr)
                {
                    headersb.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{senderFromAddr}));
                }
                headersb.append(StringHelper.format(getFromTemplate(), new Object[]{senderFromAddr}));
            }
            else
            {
                if (!shortPageHdr)
                {
                    headersb.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{senderAddr}));
                }
                headersb.append(StringHelper.format(getFromTemplate(), new Object[]{senderAddr}));
            }
        }
        else if (from != null && 
            !StringHelper.isNullOrEmpty(from.toString()))
        {
            // Without a usable sender, the From line uses the from address, with the same
            // inclusion rule as the sender above.
            boolean incFromAddress = includeAddress || 
                saveMsgHdrLinkedAddress || 
                from.isLinkable() && noAddress;

            String fromAddr = incFromAddress ? 
                formatAddressWithFlag(from, noAddress) : 
                formatAddress(from);

            if (!shortPageHdr)
            {
                headersb.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{fromAddr}));
            }
            headersb.append(StringHelper.format(getFromTemplate(), new Object[]{fromAddr}));
        }
        else
        {
            // With neither sender nor from, only the page heading is written, formatted with an
            // empty value, and no From line appears.
            if (!shortPageHdr)
            {
                headersb.append(StringHelper.format(getPageHeaderTemplate(), new Object[]{StringHelper.EMPTY}));
            }
        }

        // --- date
        if (DateTime.op_GreaterThan(message.getDateTime(), DateTime.MinValue))
        {
            // The date section runs only for dates later than DateTime.MinValue; an unset date
            // writes no Sent line.
            String htmlDate = null;
            DateTimeOffset dateTimeOffset = null;

            if (getPreserveOriginalDate())
            {
                // A date with a specified kind is shifted to the message's own offset and marked as unspecified.

                DateTime messageDate = message.getDateTime().Clone();
                // Worked case: a UTC 10:00 date on a message whose time zone is +2 hours becomes
                // 12:00 with unspecified kind, and that local value is paired with the same +2
                // offset below.
                if (message.getDateTime().getKind() != 0L)
                {
                    message.getDateTime().toUniversalTime().addTicks(message.getTimeZone().getTicks()).CloneTo(messageDate);
                    DateTime.specifyKind(messageDate.Clone(), 0L).CloneTo(messageDate);
                }

                // With no custom format, the raw header value named by the status code table is
                // preferred over messageDate.toString(), and it is escaped because it comes
                // straight from the message.
                if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
                {
                    String sentDate = message.getHeaders().get_Item(StatusCodeTable.getNameForCode(9));
                    if (sentDate == null) { sentDate = messageDate.toString(); }
                    htmlDate = TextEscaper.escape(sentDate);
                }

                // Pairs the shifted local time with the message's own offset, so a custom format
                // prints the sender-side time and zone.
                dateTimeOffset = new DateTimeOffset(messageDate, message.getTimeZone());
            }
            else
            {
                // A kind-1 date is converted to local time, and any other kind is taken as it is.
                DateTime messageDate = message.getDateTime().getKind() == 1L ? message.getDateTime().toLocalTime().Clone() : message.getDateTime().Clone();

                if (StringHelper.isNullOrEmpty(getDateTimeFormat()))
                {
                    htmlDate = messageDate.toString();
                }

                // The offset comes from the JVM default time zone at that date, so daylight-saving
                // changes follow the date rather than the current time.
                dateTimeOffset = new DateTimeOffset(messageDate, TimeZoneHelper.getUtcOffset(TimeZone.getDefault(), messageDate.Clone()).Clone());
            }
            
            // A custom date format takes precedence and formats the DateTimeOffset; otherwise the
            // htmlDate prepared in the chosen branch is used.
            headersb.append(!StringHelper.isNullOrEmpty(getDateTimeFormat()) ?
                StringHelper.format(getSentTemplate(), new Object[]{dateTimeOffset.toString(getDateTimeFormat())}) :
                StringHelper.format(getSentTemplate(), new Object[]{htmlDate}));
        }


        // --- recipients etc
        if (message.getTo() != null && message.getTo().size() > 0)
        {
            // Display names are used unless includeAddress or toEmail is set, in which case the
            // full address list is formatted; the Cc and Bcc lines below apply the same rule with
            // ccEmail and bccEmail.
            headersb.append(StringHelper.format(getToTemplate(), 
                new Object[]{!includeAddress && !toEmail ?
                formatAddressesDisplay(message.getTo()) :
                formatAddresses(message.getTo())}));
        }

        if (message.getCC() != null && message.getCC().size() > 0)
        {
            headersb.append(StringHelper.format(getCcTemplate(), 
                new Object[]{!includeAddress && !ccEmail ?
                formatAddressesDisplay(message.getCC()) :
                formatAddresses(message.getCC())}));
        }

        if (message.getBcc() != null && message.getBcc().size() > 0)
        {
            headersb.append(StringHelper.format(getBccTemplate(), 
                new Object[]{!includeAddress && !bccEmail ?
                formatAddressesDisplay(message.getBcc()) :
                formatAddresses(message.getBcc())}));
        }

        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            // The subject is escaped first and trimmed afterwards, and whitespace-only subjects
            // still produce a line because the emptiness check runs before the trim.
            headersb.append(StringHelper.format(getSubjectTemplate(), new Object[]{StringHelper.trim(
                TextEscaper.escape(message.getSubject()))}));
        }

        if (message.getAttachments().size() > 0)
        {
            // The attachment names are escaped as one string and written with the attachments
            // template.
            headersb.append(StringHelper.format(getAttachmentsTemplate(), 
                new Object[]{TextEscaper.escape(message.getAttachments().getNames())}));
        }

        // The header at code 11 is preferred over the one at code 41, so at most one importance
        // line is written.
        if (message.getHeaders().contains(StatusCodeTable.getNameForCode(11)))
        {
            headersb.appendFormat(
                getImportanceTemplate(),
                new Object[]{escapeText(message.getHeaders().get_Item(StatusCodeTable.getNameForCode(11)))});
        }
        else if (message.getHeaders().contains(StatusCodeTable.getNameForCode(41)))
        {
            headersb.appendFormat(
                getImportanceTemplate(),
                new Object[]{escapeText(message.getHeaders().get_Item(StatusCodeTable.getNameForCode(41)))});
        }
        return headersb;
    }

    /**
     * Passes null through as null instead of escaping it, so template arguments may be null.
     */
    private static String escapeText(String text)
    {
        return text == null ? null : TextEscaper.escape(text);
    }

    /**
     * Renders the first event component of the calendar as the HTML body; when the calendar has no
     * event, the message is left untouched.
     */
    private void applyTextBody(CalendarObject ics, MailMessage message)
    {
        PropertyContainer eventRecord = (PropertyContainer) ics.findProperty(CalendarComponent.EVENT);

        if (eventRecord != null)
        {
            // The appointment summary lines are placed before the body text of the event.
            com.aspose.email.internal.text.TextBuilder finalText = buildAppointmentText(eventRecord);

            TextBase location = eventRecord.getProperty(TextBase.HTML_BODY);
            TextBase bodyText = eventRecord.getProperty(TextBase.TEXT_BODY);

            // The HTML-body property is preferred over the text-body property: it gets the CSS
            // through insertIntoHtml and has one marker replaced before being appended. Otherwise
            // the text body is decoded and appended.
            if (location != null && !StringHelper.isNullOrEmpty(location.getValue()))
            {
                String locBody = insertIntoHtml(location.getValue(), getCssStyles());

                finalText.append(
                    StringHelper.replace(
                    locBody, 
                    EncodedStrings.decode(new byte[]{}), 
                    EncodedStrings.decode(new byte[]{})));

                message.setHtmlBody(finalText.toString());
            }
            else if (bodyText != null && !StringHelper.isNullOrEmpty(bodyText.getValue()))
            {
                // Encoding choice matches formatMessageBody: legacy becomes default, a null
                // message encoding falls back to TextCodec.decode, and the marker replacement runs
                // only on the encoding path.
                finalText.append(
                    message.getEncoding() != null ?
                    TextCodec.decodeWith(
                    StringHelper.replace(
                    bodyText.getValue(), 
                    EncodedStrings.decode(new byte[]{}), 
                    EncodedStrings.decode(new byte[]{})),
                    StringHelper.areEqual(
                    message.getEncoding().getName(), 
                    com.aspose.email.internal.text.StringEncoder.getLegacy().getName()) ?
                    com.aspose.email.internal.text.StringEncoder.getDefault() : 
                    message.getEncoding()) : 
                    TextCodec.decode(bodyText.getValue()));
            }

            // The final page wraps the CSS and all accumulated text, and this value is what
            // remains as the message's HTML body.
            String htmlBody = StringHelper.format(
                EncodedStrings.decode(new byte[]{}), 
                new Object[]{getCssStyles(), 
                finalText.toString()});

            message.setHtmlBody(htmlBody);
        }
    }

    /**
     * Builds appointment lines in groups separated by fixed separators: summary and location,
     * start/end/show-time, recurrence, then organizer and attendees. A field missing from the
     * event skips only its own line.
     */
    private com.aspose.email.internal.text.TextBuilder buildAppointmentText(PropertyContainer eventRecord)
    {
        com.aspose.email.internal.text.TextBuilder finalText = new com.aspose.email.internal.text.TextBuilder(1024);

        // The value from getEncryption is rendered with the subject template.
        if (eventRecord.getEncryption() != null && !StringHelper.isNullOrEmpty(eventRecord.getEncryption().getValue()))
        {
            finalText.appendFormat(
                this.getSubjectTemplate(), 
                new Object[]{escapeText(eventRecord.getEncryption().getValue())});
        }

        if (eventRecord.getSignature() != null && !StringHelper.isNullOrEmpty(eventRecord.getSignature().getValue()))
        {
            // The getSignature value is split on a separator. The first piece uses the location
            // template and each further piece uses TAB_FIELD or a built-in fallback; for example,
            // three pieces give one location line and two tab lines.
            String[] props = StringHelper.split(
                eventRecord.getSignature().getValue(), 
                new String[]{ EncodedStrings.decode(new byte[]{})},
                0);

            for (int i = 0; i < props.length; i++)
            {
                if (i == 0)
                {
                    finalText.appendFormat(
                        this.getLocationTemplate(), 
                        new Object[]{escapeText(props[i])});
                }
                else
                {
                    String tabTemplate = this.formatTemplates.get_Item(MhtTemplateName.TAB_FIELD);
                    if (tabTemplate == null) { tabTemplate = EncodedStrings.decode(new byte[]{}); }

                    finalText.appendFormat(tabTemplate, new Object[]{escapeText(props[i])});
                }
            }
        }

        finalText.append(EncodedStrings.decode(new byte[]{}));

        Iterable parameters;
        HeaderParameter parameter;

        //init variables for Start/End dates
        DateTime dateS = DateTime.MinValue.Clone();
        DateTime dateE = DateTime.MinValue.Clone();

        // The start date comes from getFooterBlock. A UTC value is marked UTC and then converted
        // to local time; without a custom format it is printed with a fixed pattern in the format
        // culture.
        NameProperty startProp = eventRecord.getFooterBlock();
        if (startProp != null && DateTime.op_Inequality(startProp.getDateValue().toDateTime(), DateTime.MinValue))
        {
            (startProp.isUtc() ? DateTime.specifyKind(
                startProp.getDateValue().toDateTime().Clone(),
                1L).toLocalTime() : 
            startProp.getDateValue().toDateTime()).CloneTo(dateS);

            String dateVal = StringHelper.isNullOrEmpty(getDateTimeFormat()) ? dateS.toString(
                EncodedStrings.decode(new byte[]{}), 
                com.aspose.email.internal.globalization.CultureContext.getFormatCulture()) : dateS.toString(getDateTimeFormat());

            finalText.appendFormat(
                this.getStartTemplate(), 
                new Object[]{dateVal});
        }

        // End date handling mirrors the start date, using the END_DATE property cast to
        // DateTimeProperty.
        DateTimeProperty endDateTime = (DateTimeProperty) eventRecord.getProperty(TextBase.END_DATE);
        if (endDateTime != null && DateTime.op_Inequality(endDateTime.getDateValue().toDateTime(), DateTime.MinValue))
        {
            (endDateTime.isUtc() ? DateTime.specifyKind(
                endDateTime.getDateValue().toDateTime().Clone(),
                1L).toLocalTime() : 
            endDateTime.getDateValue().toDateTime()).CloneTo(dateE);

            String dateVal = StringHelper.isNullOrEmpty(getDateTimeFormat()) ? dateE.toString(
                EncodedStrings.decode(new byte[]{}), 
                com.aspose.email.internal.globalization.CultureContext.getFormatCulture()) : dateE.toString(getDateTimeFormat());

            finalText.appendFormat(
                this.getEndTemplate(), 
                new Object[]{dateVal});
        }

        TextBase showTimeAs = eventRecord.getProperty(TextBase.SHOW_TIME_AS);
        if (showTimeAs != null && !StringHelper.isNullOrEmpty(showTimeAs.getValue()))
        {
            String timeText = StringHelper.EMPTY;
            // The value is upper-cased and looked up in statusKeywords. Positions 0 to 3 choose a
            // display text, and any other result leaves timeText empty, so no show-time line is
            // written.
            switch (statusKeywords.indexOf(StringHelper.toUpper(showTimeAs.getValue())))
            {
                case 0:
                    timeText = EncodedStrings.decode(new byte[]{});
                    break;

                case 1:
                    timeText = EncodedStrings.decode(new byte[]{});
                    break;

                case 2:
                    timeText = EncodedStrings.decode(new byte[]{});
                    break;

                case 3:
                    timeText = EncodedStrings.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(timeText))
            {
                finalText.appendFormat(getShowTimeAsTemplate(), new Object[]{timeText});
            }
        }

        finalText.append(EncodedStrings.decode(new byte[]{}));

        // The recurrence property is fetched by name, and when asType yields null the whole
        // recurrence section is skipped.
        Object rRuleVal = eventRecord.getProperty(EncodedStrings.decode(new byte[]{}));

        RecurrenceProperty rRuleProp = (com.aspose.email.internal.util.Bits.asType(rRuleVal, RecurrenceProperty.class) );
        if (rRuleProp != null)
        {
            // The rule text is wrapped in a pattern before parsing; a null parse result writes no
            // recurrence lines.
            RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{rRuleProp.getRule()}));
            if (rule != null)
            {
                // The frequency is shown by its enum constant name.
                finalText.appendFormat(
                    this.getRecurrenceTemplate(), 
                    new Object[]{EnumExtensions.toString(Frequency.class, rule.getFrequency())});

                String rRuleFriendlyText = rule.getFriendlyText();
                
                // With both dates known, the friendly text gets trailing characters trimmed and a
                // start-end time range appended, for example 09:00 to 10:30 from the short time
                // strings.
                if (DateTime.op_Inequality(dateS, DateTime.MinValue) && DateTime.op_Inequality(dateE, DateTime.MinValue))
                {
                    String startDateText = dateS.toShortTimeString();
                    String endDateText = dateE.toShortTimeString();

                    String timePattern = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{startDateText, endDateText});

                    rRuleFriendlyText = StringHelper.concat(new String[] { StringHelper.trimEnd(rRuleFriendlyText, new char[]{}), timePattern });
                }
                finalText.appendFormat(getRecurrencePatternTemplate(), new Object[]{rRuleFriendlyText});
            }
        }

        finalText.append(EncodedStrings.decode(new byte[]{}));

        // The organizer name comes from a parameter and the email from the value with a marker
        // removed. With both present the email is appended in a pattern after the name. The
        // organizer line is written whenever the recipients property exists.
        String organizer = null;
        if (eventRecord.getRecipients() != null)
        {
            parameter = eventRecord.getRecipients().getParameter("");
            if (parameter != null && !StringHelper.isNullOrEmpty(parameter.getValue()))
            {
                organizer = parameter.getValue();
            }
            String orgEmail = StringHelper.replace(
                eventRecord.getRecipients().getValue(), 
                EncodedStrings.decode(new byte[]{}), 
                StringHelper.EMPTY);

            if (!StringHelper.isNullOrEmpty(orgEmail))
            {
                if (StringHelper.isNullOrEmpty(organizer))
                {
                    organizer = orgEmail;
                }
                else
                {
                    organizer = StringHelper.concat(organizer, 
                        StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{orgEmail}));
                }
            }

            finalText.appendFormat(getOrganizerTemplate(), new Object[]{escapeText(organizer)});
        }

        // Attendees are built the same way as the organizer, and the remaining entries are
        // concatenated into one required-attendees line with trailing characters trimmed.
        parameters = eventRecord.getProperties().filterByName(EncodedStrings.decode(new byte[]{}));
        if (parameters != null)
        {
            String requiredAttendee = null;
            for (TextBase p : ((Iterable<TextBase>)parameters))
            {
                AttendeeProperty attendeeProp = ((AttendeeProperty)p);
                String attendee = null;
                parameter = attendeeProp.getParameter("");
                if (parameter != null && !StringHelper.isNullOrEmpty(parameter.getValue()))
                {
                    attendee = parameter.getValue();
                }
                String attEmail = StringHelper.replace(
                    attendeeProp.getValue(), 
                    EncodedStrings.decode(new byte[]{}), 
                    StringHelper.EMPTY);

                if (!StringHelper.isNullOrEmpty(attEmail))
                {
                    if (StringHelper.isNullOrEmpty(attendee))
                    {
                        attendee = attEmail;
                    }
                    else
                    {
                        attendee = StringHelper.concat(attendee, 
                            StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{attEmail}));
                    }
                }

                // An attendee whose text contains the organizer text is skipped, so the organizer
                // is not repeated among the attendees.
                if (StringHelper.contains(attendee, organizer))
                {
                    continue;
                }

                // Attendees whose named parameter equals the compared value are skipped and left
                // out of the required line.
                parameter = attendeeProp.getParameter(EncodedStrings.decode(new byte[]{}));
                if (parameter != null && EncodedStrings.decode(new byte[]{}).equals(parameter.getValue()))
                {
                    continue;
                }

                requiredAttendee = StringHelper.concat(requiredAttendee, 
                    StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{escapeText(attendee)}));
            }
            if (!StringHelper.isNullOrEmpty(requiredAttendee))
            {
                finalText.appendFormat(
                    getRequiredAttendeesTemplate(), 
                    new Object[]{StringHelper.trimEnd(requiredAttendee, new char[]{})});
            }
        }
        finalText.append(EncodedStrings.decode(new byte[]{}));

        return finalText;
    }

    /**
     * Places the CSS into HTML text. A null or empty CSS returns the text unchanged. Otherwise the
     * CSS goes before the first searched marker when it is found past index 0, or six characters
     * past a second marker (wrapped in a pattern), or, when neither is found, the whole text is
     * wrapped with the CSS.
     */
    static String insertIntoHtml(String messageText, String cssStyle)
    {
        if (StringHelper.isNullOrEmpty(cssStyle))
        {
            return messageText;
        }

        int headCloseIndex = StringHelper.indexOfByComparison(messageText, EncodedStrings.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId());

        // A match at index 0 is treated like no match, so that text falls through to the second
        // search.
        if (headCloseIndex > 0)
        {
            return StringHelper.insert(
                messageText, 
                headCloseIndex, 
                cssStyle);
        }
        else
        {
            int htmlCloseIndex = StringHelper.indexOfByComparison(messageText, EncodedStrings.decode(new byte[]{}), EncodingFactory.getDefaultCodePageId());

            if (htmlCloseIndex > 0)
            {
                return StringHelper.insert(
                    messageText, 
                    htmlCloseIndex + 6, 
                    StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{cssStyle}));
            }
            else
            {
                return StringHelper.format(
                    EncodedStrings.decode(new byte[]{}), 
                    new Object[]{cssStyle, 
                    messageText});
            }
        }
    }

    /**
     * Holds four keywords whose positions 0 to 3 match the cases of the show-time switch in
     * buildAppointmentText; changing their order changes which text each status gets.
     */
    private static final com.aspose.email.internal.util.KeywordSet statusKeywords = new com.aspose.email.internal.util.KeywordSet(
			EncodedStrings.decode(new byte[]{}), 
			EncodedStrings.decode(new byte[]{}), 
			EncodedStrings.decode(new byte[]{}), 
			EncodedStrings.decode(new byte[]{}));
}
