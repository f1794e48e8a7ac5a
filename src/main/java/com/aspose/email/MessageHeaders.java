/*
 * Holds a message's header collection and body and exposes typed accessors over headers whose
 * names come from StatusCodeTable codes. Header values may be stored as raw text or as model
 * objects; headerObject parses text on first typed read and stores the parsed object back, so
 * later edits to it change the collection. The To, Cc, Bcc and resent-to getters hand out cached
 * collections when the header has no values, and getHeaders copies any non-empty cache into the
 * collection. buildHeaders and buildTransportHeaders work on copies and drop headers left at
 * default or empty values, and writeTo writes the built headers followed by the body.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.DefaultEncoder;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.m.CultureHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * 
 * Contains overall content of the message, including body, subject, headers
 * etc.
 */
class MessageHeaders {

    /**
     * Read only by setEncoding when choosing a charset for non-ASCII text; null when the instance
     * was built from a header collection.
     */
    private ParserSettings settings;
    /**
     * Written after the headers by writeTo; buildHeaders merges its headers into the message
     * headers.
     */
    private MimeEntity body;
    /**
     * Accessors other than getHeaders read this field directly, so it must be non-null before they
     * run; getHeaders replaces null with an empty collection.
     */
    private HeaderCollection headers = new HeaderCollection();
    private boolean bodyOnly;
    /**
     * Address caches returned by the getters while their header has no values, so callers can add
     * addresses before the header exists; getHeaders copies a non-empty cache into the headers,
     * and the matching setter or setHeaders resets it to null.
     */
    private MailAddressCollection cc;
    private MailAddressCollection to;
    private MailAddressCollection bcc;
    private MailAddressCollection resentTo;

    /**
     * Initializes a new instance of the <see cref=
     * "com.aspose.email.MessageHeaders " /> class with the specified headers.
     * 
     * @param headers A <see cref="com.aspose.email.HeaderCollection" /> object
     *            containing the message headers.
     */
    MessageHeaders(HeaderCollection headers) {
        // Settings stay null here, so setEncoding falls back to MimeParser.defaultCharset.
        this.headers = headers;
    }

    /**
     * Initializes a new instance of the <see cref=
     * "com.aspose.email.MessageHeaders " /> class with the specified parsing
     * settings.
     * 
     * @param settings A <see cref="com.aspose.email.ParserSettings" /> object
     *            containing parsing settings.
     */
    MessageHeaders(ParserSettings settings) {
        this.settings = settings;
    }

    /**
     * Creates a new instance of the <see cref="com.aspose.email.MessageHeaders"
     * /> class with the default settings.
     */
    MessageHeaders() {
        settings = ParserDefaults.DEFAULT;
    }

    /**
     * Gets and sets the priority of this mime mesage.
     */
    public final MailPriority getPriority() {
        // Take the value of the first priority header that is present.
        Object mPriority = null;
        // The three priority headers are checked in the order of codes 17, 33 and 11, and the
        // first non-null value wins.
        if (headers.contains(StatusCodeTable.getNameForCode(17)))
            mPriority = headers.getHeaderObject(StatusCodeTable.getNameForCode(17));
        if (mPriority == null && headers.contains(StatusCodeTable.getNameForCode(33)))
            mPriority = headers.getHeaderObject(StatusCodeTable.getNameForCode(33));
        if (mPriority == null && headers.contains(StatusCodeTable.getNameForCode(11)))
            mPriority = headers.getHeaderObject(StatusCodeTable.getNameForCode(11));

        String priority = Bits.cast(mPriority, String.class);
        if (!StringHelper.isNullOrEmpty(priority)) {
            // The position in PRIORITY_CODES picks the level: "1" or "2" (index 0 or 1) give High,
            // "3" gives Normal, and "4" or "5" (index 3 or 4) give Low.
            switch (PRIORITY_CODES.indexOf(priority)) {
            case 0:
            case 1:
                return MailPriority.High;
            case 2:
                return MailPriority.Normal;
            case 3:
            case 4:
                return MailPriority.Low;
            default:
                if (StringHelper.equals(priority.toString(), "1")
                        || StringHelper.equals(priority.toString(), "2")) {
                    return MailPriority.High;
                } else if (StringHelper.equals(priority.toString(), "3")) {
                    return MailPriority.Normal;
                } else if (StringHelper.equals(priority.toString(), "4")
                        || StringHelper.equals(priority.toString(), "5")) {
                    return MailPriority.Low;
                } else {
                    // Text outside the set, for example "urgent", maps to Normal.
                    return MailPriority.Normal;
                }
            }
        }

        // Reached when the value is not non-empty text: null or an empty string gives Normal, and
        // any other stored object is returned as the MailPriority that setPriority stores.
        return mPriority == null || mPriority instanceof String
                && StringHelper.equalsIgnoreCase((String) mPriority, StringHelper.EMPTY) ? MailPriority.Normal
                : (MailPriority) mPriority;
    }

    public final void setPriority(MailPriority value) {
        // The same value goes into all three headers, so getPriority reads it back whichever
        // header it finds first.
        headers.setHeaderObject(StatusCodeTable.getNameForCode(17), value);
        headers.setHeaderObject(StatusCodeTable.getNameForCode(33), value);
        headers.setHeaderObject(StatusCodeTable.getNameForCode(11), value);
    }

    public final MailSensitivity getSensitivity() {
        Object mSensivity = null;
        if (headers.contains(StatusCodeTable.getNameForCode(29)))
            mSensivity = headers.getHeaderObject(StatusCodeTable.getNameForCode(29));

        // Only a stored MailSensitivity object counts; absent or text values give None, and
        // buildHeaders drops the header in that case.
        return mSensivity instanceof MailSensitivity ? (MailSensitivity) mSensivity : MailSensitivity.None;
    }

    public final void setSensitivity(MailSensitivity value) {
        headers.setHeaderObject(StatusCodeTable.getNameForCode(29), value);
    }

    /**
     * Gets or sets the from mail address.
     */
    final MailAddress getFrom() {
        // Raw text is parsed to its first address and stored back, so later changes to the
        // returned address are kept in the header.
        return headerObject(StatusCodeTable.getNameForCode(10), MailAddress.class);
    }

    final void setFrom(MailAddress value) {
        // Null is rejected, so this setter cannot clear the header.
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        headers.setHeaderObject(StatusCodeTable.getNameForCode(10), value);
    }

    /**
     * Gets or sets a <see
     * cref="com.aspose.email.MailAddressCollection 		 " /> collection
     * that contains address.
     */
    final MailAddressCollection getReplyTo() {
        MailAddressCollection replyTo = headerObject(
                StringDecoder.decode(new byte[] {}),
                MailAddressCollection.class);

        // An empty collection made here is not stored, so additions to it are lost unless it is
        // passed to setReplyTo.
        if (replyTo == null) {
            replyTo = new MailAddressCollection();
        }

        return replyTo;
    }

    final void setReplyTo(MailAddressCollection value) {
        // A null value removes the header instead of storing null.
        if (value == null) {
            headers.remove(StatusCodeTable.getNameForCode(35));
        } else {
            getHeaders().setHeaderObject(StringDecoder.decode(new byte[] {}), value);
        }
    }

    /**
     * Gets or sets the sender address.
     */
    final MailAddress getSender() {
        return headerObject(StatusCodeTable.getNameForCode(28), MailAddress.class);
    }

    final void setSender(MailAddress value) {
        headers.setHeaderObject(StatusCodeTable.getNameForCode(28), value);
    }

    /**
     * Gets or sets a collection of primary recepients.
     */
    final MailAddressCollection getTo() {
        // All values of the header are merged into one collection; null means there are no values
        // or the first value could not be turned into addresses.
        MailAddressCollection toCollection = collectAddresses(headers.getValues(StatusCodeTable.getNameForCode(19)));

        if (toCollection == null) {
            // Example: on empty headers, getTo().add(a) puts one address in the cache; the next
            // getHeaders writes the header, and after that getTo returns the collection parsed
            // from the header.
            if (to == null) {
                to = new MailAddressCollection();
            }

            return to;
        }

        return toCollection;
    }

    final void setTo(MailAddressCollection value) {
        // Null is ignored; the cache is cleared because the header now holds the value.
        if (value != null) {
            headers.setHeaderObject(StatusCodeTable.getNameForCode(19), value);
            to = null;
        }
    }

    /**
     * Gets and sets a collection of mail addresses to which a carbon copy of
     * the mail message will be delivered.
     */
    final MailAddressCollection getCc() {
        // Same lookup and cache pattern as getTo, for the header of code 31.
        MailAddressCollection ccCollection = collectAddresses(headers.getValues(StatusCodeTable.getNameForCode(31)));

        if (ccCollection == null) {
            if (cc == null) {
                cc = new MailAddressCollection();
            }

            return cc;
        }

        return ccCollection;
    }

    final void setCc(MailAddressCollection value) {
        // Null is ignored; otherwise the header is replaced and the cache cleared.
        if (value != null) {
            headers.setHeaderObject(StatusCodeTable.getNameForCode(31), value);
            cc = null;
        }
    }

    final void setBodyOnly(boolean value) {
        this.bodyOnly = value;
    }

    /**
     * Gets and sets a collection of mail addresses to which a blind/secondary
     * carbon copy of the mail message will be sent.
     */
    final MailAddressCollection getBcc() {
        // Same lookup and cache pattern as getTo, for the header of code 0.
        MailAddressCollection bccCollection = collectAddresses(headers.getValues(StatusCodeTable.getNameForCode(0)));
        if (bccCollection == null) {
            if (bcc == null) {
                bcc = new MailAddressCollection();
            }

            return bcc;
        }

        return bccCollection;
    }

    final void setBcc(MailAddressCollection value) {
        if (value != null) {
            headers.setHeaderObject(StatusCodeTable.getNameForCode(0), value);
            bcc = null;
        }
    }

    /**
     * Gets and sets the original to addresses for an redistributed message.
     */
    final MailAddressCollection getResentTo() {
        // Same lookup and cache pattern as getTo, for the header of code 1.
        MailAddressCollection resentToCollection = collectAddresses(headers
                .getValues(StatusCodeTable.getNameForCode(1)));

        if (resentToCollection == null) {
            if (resentTo == null) {
                resentTo = new MailAddressCollection();
            }

            return resentTo;
        }

        return resentToCollection;
    }

    final void setResentTo(MailAddressCollection value) {
        if (value != null) {
            headers.setHeaderObject(StatusCodeTable.getNameForCode(1), value);
            resentTo = null;
        }
    }

    /**
     * Gets and sets char encoding.
     */
    final String getEncoding() {
        // The header is kept as an EncodedHeaderValue, and this getter returns only its text.
        EncodedHeaderValue result = headerObject(StatusCodeTable.getNameForCode(30),
                EncodedHeaderValue.class);

        if (result == null)
            return null;

        return result.getText();
    }

    final void setEncoding(String value) {
        // Null removes the header completely.
        if (value == null) {
            headers.remove(StatusCodeTable.getNameForCode(30));
            return;
        }

        EncodedHeaderValue result = headerObject(StatusCodeTable.getNameForCode(30),
                EncodedHeaderValue.class);

        if (result == null) {
            result = new EncodedHeaderValue();
            headers.setHeaderObject(StatusCodeTable.getNameForCode(30), result);
        }

        // An encoder is chosen only when none is set yet and the text is not ASCII: the settings
        // charset if present, otherwise MimeParser.defaultCharset, and DefaultEncoder if that
        // assignment throws a RuntimeException; the encoder is assigned before the text is stored.
        if (result.getEncoding() == null && !CharsetUtils.isAsciiText(value, false))
            try {
                result.setEncoding((settings != null && settings.getCharset() != null) ? settings.getCharset()
                        : MimeParser.defaultCharset);
            } catch (RuntimeException e) {
                result.setEncoding(new DefaultEncoder());
            }

        result.setText(value);
    }

    /**
     * Gets or sets the subject of the mail message.
     */
    final String getSubject() {
        return headers.get_Item(StatusCodeTable.getNameForCode(15));
    }

    final void setSubject(String value) {
        headers.set_Item(StatusCodeTable.getNameForCode(15), value);
    }

    final String getUserAgent() {
        return headers.get_Item(StatusCodeTable.getNameForCode(32));
    }

    final void setUserAgent(String value) {
        // Null skips the validity check; other text that MailAddressParser.isInvalid rejects
        // throws ArgumentException.
        if (value != null && MailAddressParser.isInvalid(value))
            throw new ArgumentException();

        headers.set_Item(StatusCodeTable.getNameForCode(32), value);
    }

    final TimeSpan getDelay() {
        RawHeaderValue result = headerObject(StatusCodeTable.getNameForCode(9),
                RawHeaderValue.class);

        // When the header is absent, a copy of TimeSpan.Zero is returned.
        return result == null ? TimeSpan.Zero.Clone() : result.getSpan();
    }

    final void setDelay(TimeSpan value) {
        RawHeaderValue result = headerObject(StatusCodeTable.getNameForCode(9),
                RawHeaderValue.class);

        // The header entry is created on first use, so the span always has a holder to go into.
        if (result == null) {
            result = new RawHeaderValue();
            headers.setHeaderObject(StatusCodeTable.getNameForCode(9), result);
        }

        result.setSpan(value.Clone());
    }

    final DateTime getDate() {
        RawHeaderValue result = headerObject(StatusCodeTable.getNameForCode(9),
                RawHeaderValue.class);

        // Returns a copy of DateTime.MinValue when absent; buildHeaders compares against that
        // value to decide whether to fill in the current time.
        return result == null ? DateTime.MinValue.Clone() : result.getDate();
    }

    final void setDate(DateTime value) {
        RawHeaderValue dateHeader = headerObject(StatusCodeTable.getNameForCode(9),
                RawHeaderValue.class);
        if (dateHeader == null) {
            dateHeader = new RawHeaderValue();
            headers.setHeaderObject(StatusCodeTable.getNameForCode(9), dateHeader);
        }
        dateHeader.setDate(value.Clone());
    }

    final StringEncoder getEncodingObject() {
        // Reads the same header as getEncoding but returns its encoder rather than its text.
        EncodedHeaderValue result = headerObject(StatusCodeTable.getNameForCode(30),
                EncodedHeaderValue.class);

        if (result == null)
            return null;

        return result.getEncoding();
    }

    final void setEncodingObject(StringEncoder value) {
        EncodedHeaderValue result = headerObject(StatusCodeTable.getNameForCode(30),
                EncodedHeaderValue.class);

        // Creates the header entry when it is missing, so an encoder can be set before any text.
        if (result == null) {
            result = new EncodedHeaderValue();
            headers.setHeaderObject(StatusCodeTable.getNameForCode(30), result);
        }

        result.setEncoding(value);
    }

    /**
     * Gets or sets the headers of the mail message.
     */
    final HeaderCollection getHeaders() {
        // Calling this has side effects: each non-empty address cache is written into the
        // collection in the order Cc, resent-to, Bcc, To; empty caches leave their headers
        // untouched.
        if (headers == null)
            headers = new HeaderCollection();

        if (cc != null && cc.size() > 0)
            headers.setHeaderObject(StatusCodeTable.getNameForCode(31), cc);

        if (resentTo != null && resentTo.size() > 0)
            headers.setHeaderObject(StatusCodeTable.getNameForCode(1), resentTo);

        if (bcc != null && bcc.size() > 0)
            headers.setHeaderObject(StatusCodeTable.getNameForCode(0), bcc);

        if (to != null && to.size() > 0)
            headers.setHeaderObject(StatusCodeTable.getNameForCode(19), to);

        return headers;
    }

    final void setHeaders(HeaderCollection value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // The caches are cleared so addresses cached for the old collection are not written into
        // the new one by the next getHeaders.
        headers = value;

        cc = null;
        resentTo = null;
        bcc = null;
        to = null;
    }

    /**
     * Gets or sets the body of the mime message.
     */
    MimeEntity getBody() {
        return body;
    }

    void setBody(MimeEntity value) {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        body = value;
    }

    final void copyFrom(MessageHeaders headers) {
        Arguments.requireNotNull(headers, StringDecoder.decode(new byte[] {}));

        // The source's transport copy is used, so its priority and encoding removals apply, and
        // setHeaders clears this instance's caches.
        setHeaders(headers.buildTransportHeaders());
    }

    void writeTo(MimeWriteContext context) {
        // buildHeaders may set the Date header on this message itself as a side effect.
        context.writeHeaders(this.buildHeaders());
        if (this.getBody() != null) {
            // Body headers are included unless the body's media type equals a fixed name under a
            // case-insensitive invariant-culture comparison; a body without a content type always
            // includes them.
            boolean inclMessageBodyHeaders = this.getBody().getContentType() == null
                    || !StringHelper.equalsWithCulture(this.getBody().getContentType().getMediaType(),
                            StringDecoder.decode(new byte[] {}), true, CultureHelper.invariant());
            this.getBody().writeTo(context, inclMessageBodyHeaders);
        } else {
            // With no body, the stream is closed right after the headers are written.
            context.getStream().close();
        }
    }

    // Builds a copy of the headers without a default priority and an empty encoding.
    final HeaderCollection buildTransportHeaders() {
        // Filled through getHeaders so that cached address collections are included; the source
        // collection is not changed by the removals below.
        HeaderCollection transportHeaders = new HeaderCollection();
        transportHeaders.add(this.getHeaders());
        transportHeaders.set_Item(StatusCodeTable.getNameForCode(16), StringDecoder.decode(new byte[] {}));

        // Protection from priority default value.
        if (getPriority().getValue() == -1) {
            // The three priority headers are removed together, matching how setPriority writes all
            // three.
            transportHeaders.remove(StatusCodeTable.getNameForCode(33));
            transportHeaders.remove(StatusCodeTable.getNameForCode(17));
            transportHeaders.remove(StatusCodeTable.getNameForCode(11));
        }

        // Protection from empty encoding.
        if (StringHelper.isNullOrEmpty(this.getEncoding())) {
            // Null or empty encoding text drops the header from the copy.
            transportHeaders.remove(StatusCodeTable.getNameForCode(30));
        }

        return transportHeaders;
    }

    // Will be used to build headers written to stream.
    final HeaderCollection buildHeaders() {
        // Set date header if date is not specified.
        if (DateTime.op_Equality(this.getDate(), DateTime.MinValue))
            this.setDate(DateTime.getNow().Clone());

        // All removals below act on this copy; the message's own headers only change through
        // setDate and the body adjustments.
        HeaderCollection docHeaders = new HeaderCollection();
        docHeaders.add(this.getHeaders());
        if (this.body != null) {
            ContentType mediaObjectType = (ContentType) this.body.getHeaders().getHeaderObject(
                    StringDecoder.decode(new byte[] {}));
            ContentType mainHeaderType = (ContentType) docHeaders.getHeaderObject(StringDecoder.decode(new byte[] {}));
            // When the body and message content types share a media type and the message type has
            // the parameter, that parameter is copied into the body's content type, which changes
            // the body.
            if (mediaObjectType != null && mainHeaderType != null && mediaObjectType.getMediaType() != null
                    && StringHelper.equalsIgnoreCase(mediaObjectType.getMediaType(), mainHeaderType.getMediaType())
                    && mainHeaderType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))) {
                mediaObjectType.getParameters().set_Item(StringDecoder.decode(new byte[] {}),
                        mainHeaderType.getParameters().get_Item(StringDecoder.decode(new byte[] {})));
            }

            // Headers of codes 8 and 7 are dropped from the copy whenever a body exists.
            docHeaders.remove(StatusCodeTable.getNameForCode(8));
            docHeaders.remove(StatusCodeTable.getNameForCode(7));
            if (this.getBody().getContentType() == null
                    || !StringHelper.equalsWithCulture(this.getBody().getContentType().getMediaType(),
                    StringDecoder.decode(new byte[] {}), true, CultureHelper.invariant())) {
                // Now remove headers from docHeaders
                for (String key : this.getBody().getHeaders().getAllKeys()) {
                    if (!StringDecoder.decode(new byte[] {}).equals(key))
                        docHeaders.remove(key);
                }
                // If the message headers already hold the fixed-name header, the body's copy of it
                // is removed so the message's value stays.
                if (docHeaders.contains(StringDecoder.decode(new byte[] {})))
                    this.getBody().getHeaders().remove(StringDecoder.decode(new byte[] {}));
                // now add all headers from Body object
                docHeaders.add(this.getBody().getHeaders());
            }

        }
        // The header of code 16 is always overwritten with a fixed value in the copy.
        docHeaders.set_Item(StatusCodeTable.getNameForCode(16), StringDecoder.decode(new byte[] {}));

        // Protection from sensitivity default value.
        if (this.getSensitivity() == MailSensitivity.None)
            docHeaders.remove(StatusCodeTable.getNameForCode(29));

        // Protection from empty encoding.
        if (StringHelper.isNullOrEmpty(this.getEncoding()))
            docHeaders.remove(StatusCodeTable.getNameForCode(30));

        // Protection from empty subject.
        if (StringHelper.isNullOrEmpty(this.getSubject()))
            docHeaders.remove(StatusCodeTable.getNameForCode(15));

        // Protection from empty user agent info;
        if (StringHelper.isNullOrEmpty(this.getUserAgent()))
            docHeaders.remove(StatusCodeTable.getNameForCode(32));

        // Protection from empty from info.
        if (this.getFrom() == null
                || StringHelper.isNullOrEmpty(this.getFrom().getAddress())
                && StringHelper.isNullOrEmpty(this.getFrom().getDisplayName()))
            docHeaders.remove(StatusCodeTable.getNameForCode(10));

        // protection from empty replyto info
        if (this.getReplyTo() == null)
            docHeaders.remove(StatusCodeTable.getNameForCode(35));

        // The header of code 36 is dropped unless headerObject returns a non-null String for it.
        if (headerObject(StatusCodeTable.getNameForCode(36), String.class) == null)
            docHeaders.remove(StatusCodeTable.getNameForCode(36));

        return docHeaders;
    }

    /**
     * A private method used collect the addresses in header collection and
     * return MailAddressCollection.
     * 
     * @param values Header collection
     * @return aggregated MailAddressCollection.
     */
    private MailAddressCollection collectAddresses(List<Object> values) {
        // Returns null for a missing or empty list, and also when the first value cannot be
        // converted, even if later values could.
        if (values == null || values.size() < 1)
            return null;

        MailAddressCollection addresses = toAddresses(values.get_Item(0));
        if (addresses == null)
            return null;

        // Later values are merged into the first collection; example: values "a@x" and "b@y, c@z"
        // give one address and then two, merged into three.
        for (int i = 1; i < values.size(); i++) {
            MailAddressCollection item = toAddresses(values.get_Item(i));
            if (item != null) {
                addresses.addRange(item);
                item.clear();
            }
        }

        return addresses;
    }

    /**
     * The value of a header as the type the message model keeps: text read from a MIME source
     * is parsed once and stored back, so that changes to the returned object are written.
     */
    private <T> T headerObject(String name, Class<T> type) {
        // Text is parsed once and written back over the text, so later calls get the same object.
        Object value = headers.getHeaderObject(name);
        if (value instanceof String && type != String.class) {
            Object parsed = parseHeaderText((String) value, type);
            // A null parse result, from an unhandled type or text with no address, is not stored,
            // and null is returned.
            if (parsed != null) {
                headers.setHeaderObject(name, parsed);
            }
            value = parsed;
        }
        return Bits.cast(value, type);
    }

    private static Object parseHeaderText(String text, Class<?> type) {
        if (type == MailAddress.class) {
            MailAddressCollection addresses = toAddresses(text);
            // Only the first parsed address is kept; text that parses to no address gives null.
            return addresses.size() == 0 ? null : addresses.get_Item(0);
        }
        if (type == MailAddressCollection.class) {
            return toAddresses(text);
        }
        if (type == EncodedHeaderValue.class) {
            return new EncodedHeaderValue(text);
        }
        if (type == RawHeaderValue.class) {
            return new RawHeaderValue(text);
        }
        // Any type not listed here gives null, so reading text as such a type yields null.
        return null;
    }

    /** An address list header value: the collection itself, or its text parsed (encoded words decoded). */
    private static MailAddressCollection toAddresses(Object value) {
        // Each text value makes a new collection with encoded words decoded first; this method
        // does not store it.
        if (value instanceof String) {
            MailAddressCollection addresses = new MailAddressCollection();
            addresses.parse(CharsetUtils.decodeHeader((String) value), true);
            return addresses;
        }
        return Bits.cast(value, MailAddressCollection.class);
    }

    /**
     * Each code's position in this set drives the mapping in getPriority.
     */
    private static final KeywordSet PRIORITY_CODES = new KeywordSet("1", "2", "3", "4", "5");

}
