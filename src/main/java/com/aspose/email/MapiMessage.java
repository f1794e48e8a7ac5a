package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.lang.DurationEncoder;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.RichValue;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.TimeZoneHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.m.CodePageDecoder;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/** 
 Represents Outlook message in MSG format.
*/
public final class MapiMessage extends MapiMessageItemBase {
    /** 
     Subject marker.
    */
    private static final String subjectMarker = StringDecoder.decode(new byte[]{});
    
    /** 
     Address type of SMTP addresses.
    */
    private static final String smtpAddressType = StringDecoder.decode(new byte[]{});
    
    /** 
     Address type of Exchange addresses.
    */
    private static final String exAddressType = StringDecoder.decode(new byte[]{});
    
    /** 
     Address type of other native addresses.
    */
    private static final String nativeAddressType = StringDecoder.decode(new byte[]{});
    
    /** 
     Instance of <see cref="com.aspose.email.HeaderCollection">com.aspose.email.HeaderCollection</see>.
    */
    private HeaderCollection headerCache;

    /** 
     Stores message source.
    */
    private Object source = new ChecksumEntry();

    /** 
     Creates new instance of message from source
     @param source The message source.
    */
    static MapiMessage fromSource(Object source) {
        MapiMessage msg = new MapiMessage();
        msg.codePage = 0;
        msg.properties.clear();
        msg.recipients.clear();
        msg.attachments.clear();
        msg.source = source;
        return msg;
    }
	
    /** 
     Creates a new instance of <see cref="com.aspose.email.MapiMessage">com.aspose.email.MapiMessage</see> class.
	*/
    public MapiMessage() {
        super();
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setProperty(new MapiProperty(1703967L, StringEncoder.unicode().encode(StringDecoder.decode(new byte[]{}))));
        headerCache = null;
    }

    /**
     * Creates a new instance of <see cref="com.aspose.email.MapiMessage">com.aspose.email.MapiMessage</see> class.
     * @param format Determines whether empty using ANSI or Unicode
     */
    public MapiMessage(int format) {
        long flags = 3705L;
        if (format == 1) {
            flags |= 0x40000L;
        }
        setLongProperty(873267203L, flags);
        setStringProperty(1703966L, StringDecoder.decode(new byte[]{}));
        headerCache = null;
    }

     /** 
     Initializes new instance of message class with text.
     @param from From address.
     @param to To address.
     @param subject Subject.
     @param body Body.
     @param format Message format.
     @param checkAddressFields True if check address required.
    */
    MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields) {
        if (checkAddressFields) {
            if (StringHelper.isNullOrEmpty(to)) {
                throw new ArgumentNullException("", StringDecoder.decode(new byte[]{}));
            }

            if (from != null && 
                !AttachmentFormatHelper.isSmtpAddress(from)) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), 
                    StringDecoder.decode(new byte[]{}));
            }
        }
        
        boolean unicode = format == 1;
        long namedId = 34062L;
        
        String messageClass = StringDecoder.decode(new byte[]{});
        String addressType = StringDecoder.decode(new byte[]{});
        setTimeProperty(805765184L, DateTime.getNow().Clone());
        setTimeProperty(805830720L, DateTime.getNow().Clone());
        setTimeProperty(3735616L, DateTime.getNow().Clone());

        setLongProperty(267845635L, 0L);

        setLongProperty(267649027L, 2L);
        setIntProperty(1071513603L, getCodePage());
        setLongProperty(1507331L, 1L);

        setLongProperty(236650507L, 0L);
        if (unicode) {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
            setProperty(new MapiProperty(1703967L, 
                StringEncoder.unicode().encode(messageClass)));
            setProperty(new MapiProperty(203292703L, 
                StringEncoder.unicode().encode(addressType)));
        } else {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
            setProperty(new MapiProperty(1703966L, 
                StringEncoder.ansi().encode(messageClass)));
            setProperty(new MapiProperty(203292702L, 
                StringEncoder.ansi().encode(addressType)));
            CharMask mask = new CharMask();
            mask.addString(body);
            mask.addString(subject);
            codePage = mask.collectIndices(new int[0], true);
        }
        
        setSubject(subject);
        setBodyContent(body, 0);
        
        String uncompressed = TextCodec.encode(body);
        byte[] outData = StringEncoder.ansi().encode(uncompressed);
        getProperties().add(269025538L, new StringPropertyValue(outData));
        
        if (from != null) {
            setSenderName(from);
            setSenderEmailAddress(from);
        }
        if (to != null) {
            String[] recipients = StringHelper.split(to, ';');
            for (String s : recipients) {
                String recipient = StringHelper.trim(s);

                if (!StringHelper.equals(recipient, StringHelper.EMPTY)) {
                    if (!AttachmentFormatHelper.isSmtpAddress(recipient)) {
                        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                    }
                    String displayName = StringHelper.EMPTY;
                    String emailAddress = StringHelper.EMPTY;
                    int start = StringHelper.indexOf(recipient, '<');
                    if (start > 0) {
                        int stop = StringHelper.indexOf(recipient, '>');
                        if (stop > 0 && start < stop) {
                            displayName = StringHelper.trim(StringHelper.substring(recipient, 0, start));
                            emailAddress = StringHelper.substring(recipient, start + 1, stop - start - 1);
                        }
                    } 
                    if (StringHelper.isNullOrEmpty(displayName)) {
                        getRecipients().add(recipient, recipient, 1);
                    } else {
                        getRecipients().add(StringHelper.isNullOrEmpty(emailAddress) ? recipient : emailAddress, StringHelper.isNullOrEmpty(emailAddress) ? recipient : displayName, 1);
                    }
                }
            }
        }

        setNamedPropertyData(11, BitConverter.getBytesInt64(0L), 
            34062L, NamedPropertySetId.COMMON.getGuid());

        setMessageFlags(8L);
        headerCache = null;
    }
    
    /** 
     Initializes new instance of Mapi message class with text.
     @param from From address.
     @param to To address.
     @param subject Subject.
     @param body Body.
     @param format Message format.
    */
    public MapiMessage(String from, String to, String subject, String body, int format) {
        this(from, to, subject, body, format, true);
    }

    /** 
     Initializes new instance of message class with text.
     @param from From address.
     @param to To address.
     @param subject Subject.
     @param body Body.
    */
    public MapiMessage(String from, String to, String subject, String body) {
        this(from, to, subject, body, 1);
    }
    
    /// Internal constructor.
    private MapiMessage(MapiPropertyCollection properties) {
        super(properties);
        headerCache = null;
    }

    /**
     Gets message body as string.
     @return Returns Message body as string.
     */
    @Override
    public final String getBody() {
        checkIsDisposed();
        String result = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
        if (StringHelper.isNullOrEmpty(result) && getBodyType() == 0 ||
            !AttachmentFormatHelper.isEmpty((MapiPropertyContainer) this)) {
            if (getProperties().getData() != null && getProperties().containsKey(1071513603L)) {
                int[] codePageRef = {0};
                boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePageRef);
                int codePage = codePageRef[0];
                if (hasCodePage) {
                    StringEncoder encoder = isStoreUnicodeOk() ? StringEncoder.unicode()
                            : EncodingFactory.forCodePage(codePage);
                    return TextCodec.decodeStream(new MemoryStream(getProperties().getData()), encoder);
                }
            }
            if (getBodyRtf() != null) {
                return TextCodec.decodeRaw(getBodyRtf());
            }
            return result;
        }
        return result;
    }

    /**
     Sets message body as string.
     @param value Message body.
     */
    @Override
    public final void setBody(String value) {
        checkIsDisposed();
        setBodyContent(value == null ? StringHelper.EMPTY : value, getBodyType());
    }

    /** The HTML body (PR_HTML) in the message's internet code page; null when the message has none. */
    public final String getBodyHtml() {
        byte[] html = tryGetPropertyData(PR_HTML);
        if (html == null) {
            return null;
        }
        int[] codePage = {0};
        return (tryGetPropertyInt32(1071513603L, codePage) ? EncodingFactory.forCodePage(codePage[0]) : getEncoding()).getString(html);
    }

    /**
     Gets reply to.
     @return Reply to.
     */
    public final String getReplyTo() {
        byte[] data = tryGetPropertyData(5177602L);
        if (data != null) {
            return decodeRecipients(data);
        }
        return StringHelper.EMPTY;
    }

    /**
     Sets reply to.
     @param value Reply to.
     */
    public final void setReplyTo(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        value = StringHelper.trimChars(StringHelper.trim(value), new char[]{});

        byte[] entries = null;
        String[] recipients = StringHelper.split(value, ';');
        for (String s : recipients) {
            if (!StringHelper.equals(s, StringHelper.EMPTY)) {
                byte[] entry = findRecipientEntryId(s);
                if (entry == null) {
                    entry = AttachmentFormatHelper.buildEntry(s, null, StringDecoder.decode(new byte[]{}));
                }
                entries = ByteArrays.concat(entries, prefixLength(entry));
            }
        }

        if (entries != null && !StringHelper.equals(value, StringHelper.EMPTY)) {
            setBytesProperty(5177602L, 
                ByteArrays.concatAll(BitConverter.getBytesInt32(recipients.length), BitConverter.getBytesInt32(entries.length), entries));
            setEncodedStringProperty(5242910L, value, getStringEncoder());
        }
    }

    /**
     Gets the normalized subject.
     @return The normalized subject.
     */
    public final String getNormalizedSubject() {
        checkIsDisposed();
        return tryGetPropertyString(236781598L);
    }

    /**
     Gets Displayed to field.
     @return Displayed to field.
     */
    public final String getDisplayTo() {
        checkIsDisposed();
        return tryGetPropertyString(235143198L);
    }

    /**
     Gets the name prefix of the display name.
     @return The name prefix of the display name.
     */
    public final String getDisplayNamePrefix() {
        checkIsDisposed();
        return tryGetPropertyString(977600542L);
    }
    
    /**
     Gets the display name.
     @return Returns String object with the display name.
     */
    public final String getDisplayName() {
        checkIsDisposed();
        return tryGetPropertyString(805371934L);
    }

    /**
     Gets the display Cc graph.
     @return The display Cc graph.
     */
    public final String getDisplayCc() {
        checkIsDisposed();
        return tryGetPropertyString(235077662L);
    }

    /**
     Gets the list of the Bcc recipients.
     @return List of the Bcc recipients.
     */
    public final String getDisplayBcc() {
        checkIsDisposed();
        return tryGetPropertyString(235012126L);
    }

    /**
     Gets the sender's e-mail address.
     @return The sender's e-mail address.
     */
    public final String getSenderEmailAddress() {
        checkIsDisposed();
        return isStoreUnicodeOk() ? tryGetPropertyString(203358239L) : 
            tryGetPropertyString(203358238L); 
    }

    /**
     Sets the e-mail address of the sender.
     @param value The e-mail address of the sender.
     */
    public final void setSenderEmailAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        setAddressProperty(value, 203358238L);
        if (getSenderName() == null) {
            setSenderName(StringHelper.EMPTY);
        }
    }

    /// Sets the address properties.
    private void setAddressProperty(String address, long tag) {
        String addressType = detectAddressType(address);
        if (addressType != null) {
            setAddressProperties(address, addressType, tag);
        }
    }

    /// Detects the address type.
    static String detectAddressType(String address) {
        if (AttachmentFormatHelper.isSmtpAddress(address)) {
            return smtpAddressType;
        }

        if (AttachmentFormatHelper.isPersonalAddress(address)) {
            return "";
        }

        if (AttachmentFormatHelper.isExchangeAddress(address)) {
            return exAddressType;
        }

        if (AttachmentFormatHelper.isOtherAddress(address)) {
            return nativeAddressType;
        }

        if (!StringHelper.equals(address, StringHelper.EMPTY) &&
            !StringHelper.startsWith(StringHelper.localPart(address), StringDecoder.decode(new byte[]{}))) {
            return smtpAddressType;
        }

        return null;
    }

    /// Sets the given address and the properties that correspond to it.
    private void setAddressProperties(String address, String addressType, long tag) {
        int flag = isStoreUnicodeOk() ? 1 : 0;
        StringEncoder encoder = isStoreUnicodeOk() ? StringEncoder.unicode() : StringEncoder.ansi();

        long addressTag = tag + flag;
        long searchKeyTag;
        long entryIdTag;
        long addressTypeTag;
        switch ((int) addressTag) {
            case 6619166:
            case 6619167:
                searchKeyTag = 3866882L;
                entryIdTag = 4260098L;
                addressTypeTag = 6553630L + flag;
                break;
            default:
                searchKeyTag = 203227394L;
                entryIdTag = 202965250L;
                addressTypeTag = 203292702L + flag;
                break;
        }

        byte[] searchKey = StringEncoder.ansi().encode(StringHelper.format(StringHelper.concat(new String[]{addressType, ""}), new Object[]{StringHelper.localPart(address)}));
        byte[] emailAddressData = AttachmentFormatHelper.buildEntry(address, null, addressType);
        setBytesProperty(searchKeyTag, searchKey);
        setBytesProperty(entryIdTag, emailAddressData);
        setBytesProperty(addressTypeTag, encoder.encode(addressType));
        setBytesProperty(addressTag, encoder.encode(address));
    }


    /**
     Gets the SMTP sender e-mail address of the sender.
     @return The SMTP sender e-mail address of the sender. Returns
     String object with the SMTP sender e-mail address of the sender.
    */
    public final String getSenderSmtpAddress() {
        checkIsDisposed();
        String result = isStoreUnicodeOk() ? 
            tryGetPropertyString(1560346655L) : 
            tryGetPropertyString(1560346654L);

        if (!StringHelper.isNullOrEmpty(result)) {
            return result;
        }

        if (StringHelper.isNullOrEmpty(result) && smtpAddressType.equals(getSenderAddressType())) {
            return tryGetPropertyString(203358238L);
        }

        return null;
    }
    /** 
     Sets the SMTP sender e-mail address of the sender.
     @param value The SMTP sender e-mail address of the sender.
    */
    public final void setSenderSmtpAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        if (!StringHelper.equals(value, StringHelper.EMPTY) && !StringHelper.startsWith(StringHelper.localPart(value), StringDecoder.decode(new byte[]{})) &&
            !AttachmentFormatHelper.isSmtpAddress(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), 
                StringDecoder.decode(new byte[]{}));
        }
        setStringProperty(1560346654L, value);
    }

    /**
     Gets the sender address type.
     @return The sender address type. Returns
     String object with the sender address type.
    */
    public final String getSenderAddressType() {
        checkIsDisposed();
        return tryGetPropertyString(203292702L);
    }

    /**
     Gets sender name.
     @return Sender name.
     */
    public final String getSenderName() {
        checkIsDisposed();
        return tryGetPropertyString(203030558L);
    }

    /**
     Sets sender name.
     @param value Sender name.
     */
    public final void setSenderName(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        if (StringHelper.equals(value, StringHelper.EMPTY)) {
            value = !StringHelper.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringHelper.EMPTY;
        }
        setStringProperty(203030558L, value);
    }

    /**
     Gets the transport headers for the message.
     @return The transport headers for the message.
     */
    public final String getTransportMessageHeaders() {
        checkIsDisposed();
        return tryGetPropertyString(8192030L);
    }

    /**
     Gets the identifier for the item.
     @return The identifier for the item. Returns String object with
     the MIME Message-ID for the item.
    */
    public final String getInternetMessageId() {
        checkIsDisposed();
        return tryGetPropertyString(271908894L);
    }

    /**
     Gets the subject field for the Conversation Topic.
     @return The subject field for the Conversation Topic.
     */
    public final String getConversationTopic() {
        checkIsDisposed();
        return tryGetPropertyString(7340062L);
    }

    /**
     Gets the sent representing email address.
     @return The sent representing email address.
     */
    public final String getSentRepresentingEmailAddress() {
        checkIsDisposed();
        return tryGetPropertyString(6619166L);
    }

    /**
    Sets the sent representing email address.
    @param value The string that contains the email address of the true originator.
    */
    public final void setSentRepresentingEmailAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        setAddressProperty(value, 6619166L);
    }

    /**
    Gets the type of the address of the item.
    @return The type of the address of the item.
    */
    public final String getSentRepresentingAddressType() {
        checkIsDisposed();
        return tryGetPropertyString(6553630L);
    }

    /**
     Gets the sent representing name.
     @return The sent representing name.
     */
    public final String getSentRepresentingName() {
        checkIsDisposed();
        String result = tryGetPropertyString(4325406L);
        if (result == null) {
            return null;
        }
        int start = StringHelper.lastIndexOf(result, '<');
        if (start > 0) {
            return StringHelper.substring(result, 0, start - 1);
        }
        return result;
    }
	
    /**
     Sets sent representing name.
     @param value Sent representing name.
     */
    public final void setSentRepresentingName(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        String email = getSentRepresentingEmailAddress();
        if (StringHelper.equals(value, StringHelper.EMPTY)) {
            value = email == null ? StringHelper.EMPTY : email;
        }
        if (!StringHelper.equals(value, email) && !StringHelper.isNullOrEmpty(email)) {
            value = StringHelper.join(value, StringHelper.concat(new String[]{"", email, ""}));
        }
        setStringProperty(4325406L, value);
    }

    /**
     Gets the date/time stamp for when the item was sent.
     @return The date/time stamp for when the item was sent.
    */
    public final Date getClientSubmitTime() {
        return DateConverter.toJava(getClientSubmitDateTime());
    }

    /*package*/DateTime getClientSubmitDateTime()
    {
        checkIsDisposed();

        DateTime result = DateTime.MinValue.Clone();

        DateTime[] refDateTime = {result};
        boolean status = tryGetPropertyTime(3735616L, refDateTime);
        refDateTime[0].CloneTo(result);

        if (status)
        {
            return result.toLocalTime();
        }

        return result;
    }

    /**
     Sets the date/time stamp for when the item was sent.
     @param value The date/time stamp for when the item was sent.
    */
    public final void setClientSubmitTime(Date value)  {
        setClientSubmitTimeValue(DateTime.fromJava(value));
    }

    /*package*/
    void setClientSubmitTimeValue(DateTime value) {
        checkIsDisposed();
        applyTimeToHeaders(value.Clone());
        setTimeProperty(3735616L, value.Clone());
    }

    // Applies the time of the item's submission to its headers
    /*package*/
    final boolean applyTimeToHeaders(DateTime value) {
        if (getHeaders() != null && getHeaders().size() > 0) {
            RawHeaderValue valueObject =
                Bits.cast(
                    getHeaders().getHeaderObject(
                        NameTable.lookup(9)), RawHeaderValue.class);
            if (valueObject != null) {
                valueObject.setDate(value.Clone());
                setStringProperty(8192030L, getHeaders().getValue());
                return true;
            }
        }
        return false;
    }

    /**
     Gets the date and time the message was delivered.
     @return The date and time the message was delivered, in local time.
    */
    public final Date getDeliveryTime()  {
        return DateConverter.toJava(getDeliveryDateTime());
    }

    /*package*/
    DateTime getDeliveryDateTime() {
        checkIsDisposed();

        DateTime result = DateTime.MinValue.Clone();
        DateTime[] refDateTime = {result};
        boolean status = tryGetPropertyTime(235274304L, refDateTime);
        refDateTime[0].CloneTo(result);

        if (status) {
            return result.toLocalTime();
        }

        return result;
    }

    /**
     Sets the date and time the message was delivered.
     @param value The date and time the message was delivered.
    */
    public final void setDeliveryTime(Date value) {
        setDeliveryTimeValue(DateTime.fromJava(value));
    }

    /*package*/
    void setDeliveryTimeValue(DateTime value)  {
        checkIsDisposed();
        setTimeProperty(235274304L, value.Clone());
    }

    /**
     Gets instance of <see cref="com.aspose.email.HeaderCollection">com.aspose.email.HeaderCollection</see>.
     @return Instance of <see cref="com.aspose.email.HeaderCollection">com.aspose.email.HeaderCollection</see>.
     */
    public final HeaderCollection getHeaders() {
        checkIsDisposed();

        if (headerCache == null || headerCache.size() == 0) {
            String value = tryGetPropertyString(8192030L);
            if (StringHelper.isNullOrEmpty(value)) {
                headerCache = new HeaderCollection();
            }
            if (value != null) {
                MemoryStream stream = new MemoryStream(StringEncoder.ansi().encode(value));
                try {
                    MimeParser parser = new MimeParser(stream);
                    headerCache = parser.readHeaders();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
        }
        
        return headerCache;
    }

    /**
     Sets instance of <see cref="com.aspose.email.HeaderCollection">com.aspose.email.HeaderCollection</see>.
     @param value Instance of <see cref="com.aspose.email.HeaderCollection">com.aspose.email.HeaderCollection</see>.
     */
    public final void setHeaders(HeaderCollection value) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        setStringProperty(8192030L, value.getValue());
    }

    /**
     Gets the message flags for the item.
     @return The message flags for the item.
     */
    public final long getFlags() {
        checkIsDisposed();
        if (getProperties().containsKey(235339779L)) {
            byte[] data = getProperties().get_Item(235339779L).getData();
            if (data != null && data.length >= 4) {
                return BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
            }
        }
        return 0L;
    }

    /**
     Gets a value indicating whether the sender wants a read receipt.
     @return True if receipt is requested else False.
     */
    public final boolean getReadReceiptRequested() {
        checkIsDisposed();
        
        if (getProperties().containsKey(2686987L)) {
            byte[] data = getProperties().get_Item(2686987L).getData();
            if (data != null && data.length >= 4 && (BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL) == 1L) {
                return true;
            }
        }
        
        return false;
    }

    /**
     Sets a value indicating whether the sender wants a read receipt.
     @param value True if receipt is requested else False.
     */
    public final void setReadReceiptRequested(boolean value) {
        setIntProperty(2686987L, value ? 1 : 0);
    }

    /**
     Gets message format. Message format can be either ANSI or Unicode.
     @return Message format.
     */
    public final int getMessageFormat() {
        return isStoreUnicodeOk() ? 1 : 0;
    }

    /**
     Loads a message file from a stream using the specified load options and returns this message as an instance of MapiMessage.
     @param stream A readable input stream.
     @param loadOptions An object that specifies additional load options.
     @return Returns An instance of MapiMessage.
     */
    public static MapiMessage load(InputStream stream, LoadOptions loadOptions) {
        return loadFromStream(Stream.fromJava(stream), loadOptions);
    }

    /*package*/static MapiMessage loadFromStream(Stream stream, LoadOptions loadOptions) {
        Arguments.requireNotNull(loadOptions, StringDecoder.decode(new byte[]{}));

        MapiMessage result;
        switch (saveTypeKeywords.indexOf(loadOptions.getMessageFormat().toString())) {
            case 0:
            case 1:
            case 2:
            case 3:
                result = fromMailMessage(MailMessage.loadFromStreamWithOptions(stream, loadOptions), MapiConversionOptions.getUnicodeFormat());
                break;
            case 4:
                {
                    LoadOptions[] loadOptionsRef = {loadOptions};
                    checkLoadOptions(stream, loadOptionsRef);
                    loadOptions = loadOptionsRef[0];
                    result = readFromSource(stream, loadOptions.getSource());
                    if (((MsgLoadOptions) loadOptions).getDecodeClearSignedContent() && AttachmentFormatHelper.isSigned(result)) {
                        MapiMessageConverter3 conv = new MapiMessageConverter3();
                        conv.setPreserveEmbeddedMessageFormat(loadOptions.getPreserveEmbeddedMessageFormat());
                        result =
                            fromMailMessage(
                                conv.convert(result), 
                                result.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
                    } 
                    break;
                }
            case 5:
                {
                    LoadOptions[] loadOptionsRef = {loadOptions};
                    checkLoadOptions(stream, loadOptionsRef);
                    loadOptions = loadOptionsRef[0];
                    result = loadTnef(stream);
                    break;
                }
            default:
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        if (loadOptions != null) {
            result.setSource(loadOptions.getSource());
        }

        return result;
    }

    /**
     * Loads a message file from the disk. Returns this message as an instance of MapiMessage.
     *
     * @param fileName A message file to load from the disk.
     * @param loadOptions An object that specifies additional load options.
     * @return Returns An instance of MapiMessage.
     */
    public static MapiMessage load(String fileName, LoadOptions loadOptions) {
        FileStream inputStream = FileUtil.openRead(fileName);
        try {
            MapiMessage result = loadFromStream(inputStream, loadOptions);

            Metered.release(inputStream);

            return result;
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }
    
    /// Checks the stream and the load options.
    private static void checkLoadOptions(
        Stream stream, 
        LoadOptions[] loadOptionsRef) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        if (loadOptionsRef[0].getMessageFormat() != MessageFormat.getEml() &&
            loadOptionsRef[0].getMessageFormat() != MessageFormat.getMht() &&
            loadOptionsRef[0].getMessageFormat() != MessageFormat.getEmlx() &&
            loadOptionsRef[0].getMessageFormat() != MessageFormat.getMsg() &&
            loadOptionsRef[0].getMessageFormat() != MessageFormat.getHtml() &&
            loadOptionsRef[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        } 
    }

    /// Sets the source of the message.
    final void setSource(Object source) {
        this.source = source;
        updateSubject();
    }
    
    /// Updates message subject according to message source.
    private void updateSubject() {
        String subjectField = null;
        byte[][] sourceRef = new byte[][] {null};
        int sourceId = 
            ChecksumEntry.readPayload(
                (ChecksumEntry) MapiMessage.this.source, sourceRef);
        byte[] source = 
            sourceRef[0];
        if (sourceId == 1) {
            String s = SourceTextHelper.decodeText(source);
            if (s == null) {
                s = StringHelper.EMPTY;
            }
            subjectField = StringHelper.format(StringDecoder.decode(new byte[]{}), 
                new Object[]{s});
        } else if (sourceId == 0 && SourceLimits.getLimit() == 0) {
            subjectField = SourceTextHelper.getDefaultSubject();
        }
        
        if (subjectField != null) {
            if (getSubject() == null ||
                !StringHelper.contains(getSubject(), subjectField)) {
                setSubject(StringHelper.concat(new String[]{getSubject(), subjectField}));
            }
        }
    }

    /**
     Opens a new file and returns this message as an instance of MapiMessage.
     @param fileName A message file.
     @return Instance of MapiMessage.
    */
    public static MapiMessage fromFile(String fileName) {
        MapiMessageReader reader = new MapiMessageReader(fileName);
        try
        {
            MapiMessage msg = reader.readMessage();
            msg.initNamedPropertyMappingStorage();
            return msg;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /// Creates a new message from source stream.
    public static MapiMessage fromStream(InputStream stream) {
        return readFromSource(Stream.fromJava(stream), new ChecksumEntry());
    }

    /**
     Creates a new message from source stream.
     @param stream The source stream.
     @return The message read.
    */
    /*package*/
    static MapiMessage readFromStream(Stream stream) {
        return readFromSource(stream, new ChecksumEntry());
    }

    /**
     Read the message from a stream and setting its source.
     @param stream The source stream.
     @param source The message source.
     @return The message read.
     */
    /*package*/
    static MapiMessage readFromSource(Stream stream, Object source) {
        MapiMessageReader reader = new MapiMessageReader(stream);
        try {
            reader.setSource(source);
            MapiMessage message = reader.readMessage();
            message.initNamedPropertyMappingStorage();
            return message;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     Creates a new instance of MapiMessage from MapiPropertyCollection.
     @param properties The properties collection.
     @return An instance of MapiMessage created from MapiPropertyCollection.
     */
    public static MapiMessage fromProperties(MapiPropertyCollection properties) {
        return fromPropertyCollection(properties, true);
    }

    /**
     Creates a new object from a specified .eml file.
     @param fileName The file name
     @return Returns Instance of MapiMessage
    */
    public static MapiMessage fromMailMessage(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } 

        return fromMailMessage(MailMessage.load(fileName));
    }
    
    /**
     Creates a new MapiMessage object from a mail message.
     @param message Mail message to convert.
     @return MapiMessage instance of converted mail message.
     */
    public static MapiMessage fromMailMessage(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        MapiMessage result = fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
        result.setSource(message.getUserData());

        return result;
    }

    /**
     Creates a new MapiMessage object.
     @param message Mail source to convert.
     @param options Convert options.
     @return New MapiMessage object.
    */
    public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } 
        
        if (message.isEncrypted()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        if (message.getOriginalTnef() != null && message.getOriginalTnef().isValid) {
            try {
                return convertMailMessage(message, options);
            } catch (RuntimeException ex) {
                return fromMailMessageBasic(message, options);
            } 
        }
        
        if ((message.isSigned() || message.isEncrypted()) &&
            options.getPreserveSignature()) {
            return fromSignedMessage(message, options);
        } else {
            for ( AlternateView alt : message.getAlternateViews()) {
                if (StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getMediaType())) {
                    return fromAlternativeMessage(message, options);
                }
            }
            return fromMailMessageBasic(message, options);
        }
    }

    /**
     Removes the attachments from the *.msg file passed as parameter.
     @param fileName The file name.
     @return Attachment instance collection.
    */
    public static MapiAttachmentCollection removeAttachments(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MapiMessageReader reader = new MapiMessageReader(fileName);
        return reader.removeAttachments(fileName);
    }
    
    /**
     Remove attachments from the file passed as parameter.
     @param fileName The name of the file.
    */
    public static void destroyAttachments(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MapiMessageReader reader = new MapiMessageReader(fileName);
        reader.destroyAttachments(fileName);
    }

    /// Reads TNEF stream.
    public static MapiMessage loadFromTnef(InputStream stream) {
        return loadTnef(Stream.fromJava(stream));
    }

    /*package*/
    static MapiMessage loadTnef(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        return new MsgDocument(stream).toMapiMessage();
    }

    /**
     Reads TNEF file.
     @param fileName The file name.
     @return Instance of <see cref="com.aspose.email.MapiMessage">com.aspose.email.MapiMessage</see> class.
    */
    public static MapiMessage loadFromTnef(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream inputStream = FileUtil.openRead(fileName);
        try
        {
            long size = inputStream.getLength();
            MapiMessage result = MapiMessage.loadTnef(inputStream);
            Metered.releaseLength(size);
            return result;
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }
    /**
     Returns the value indicating whether the particular file is in Microsoft Outlook MSG format.
     @param fileName The file name to be tested.
     @return True if this file is in Microsoft Outlook MSG format, False otherwise.
    */
    public static boolean isMsgFormat(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), 
                StringDecoder.decode(new byte[]{}));
        }

        FileStream fileStream = FileUtil.openRead(fileName);
        try {
            return isMsgStream(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /// Returns the value indicating whether the particular stream is in Microsoft Outlook MSG format.
    public static boolean isMsgFormat(InputStream stream) {
        return isMsgStream(Stream.fromJava(stream));
    }

    /*package*/
    static boolean isMsgStream(Stream stream) {
        Arguments.requireNotNull(stream, StringDecoder.decode(new byte[]{}));
        return FileFormatUtil.isMsg(stream);
    }
    /** 
     Sets string property.
     @param tag Tag.
     @param value Data string.
    */
    public final void setStringPropertyValue(long tag, String value) {
        checkIsDisposed();

        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        long type = tag & 0xffL;
        if (type != 31L && type != 30L) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        StringEncoder encoder = StringEncoder.ansi();
        if (isStoreUnicodeOk()) {
            encoder = StringEncoder.unicode();
            tag = tag & 0xffff0000L | 0x1fL;
        } else {
            tag = tag & 0xffff0000L | 0x1eL;
        }
        setProperty(MapiProperty.fromString(tag, value, encoder));
    }
    
    /**
     Adds a custom property into the message's property collection.
     @param property The given custom MAPI property.
     @param stringNameId The given custom name id.
    */
    public final void addCustomProperty(MapiProperty property, String stringNameId) {
        setProperty(property);
        getNamedPropertyMapping().addNamedProperty(
            property, stringNameId, MapiNamedPropertyMappingStorage.EMPTY.getGuid());
        
        long tag = getNextMappingTag(34112);
        byte[] data = tryGetPropertyData(tag);
        if (data != null) {
            setBytesProperty(tag, 
                appendNameEntry(data, stringNameId, property.getDataType()));
        } else {
            setNamedPropertyData(258, buildNameBlob(stringNameId, property.getDataType()), 34112L, NamedPropertySetId.COMMON.getGuid());
        }
    }

    /**
     Converts a MapiMessage to a MapiMessageItem object.
     @return MapiMessageItem object.
    */
    public final IMapiMessageItem toMapiMessageItem() {
        checkIsDisposed();
        if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
            StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return deepClone();
        } else if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiNote(this);
        } else if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiContact(this);
        } else if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiDistributionList(this);
        } else if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiJournal(this);
        } else if (StringHelper.matchesPrefixAny(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
            StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) ||
            StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiCalendar(this);
        } else if (StringHelper.matchesPrefix(getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
            return new MapiTask(this);
        } else {
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), 
                new Object[]{getMessageClass()}));
        } 
    }

    /**
     Convert MapiMessage to MailMessage.
     @param options Conversion options
     @return Returns MailMessage object
    */
    public final MailMessage toMailMessage(MailConversionOptions options) {
        checkIsDisposed();

        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        ContentHandler handler = HandlerRegistry.getInstance().getHandler(getMessageClass());
        handler.setPreserveEmbeddedMessageFormat(options.getPreserveEmbeddedMessageFormat());
        MailMessage message = options.getConvertAsTnef() ? handler.toTnef(this) : handler.convert(this);
        message.setContent(source);
        return message;
    }
    
    /**
     Writes the MapiMessage data to a file with the specified name.
     @param fileName The path of the file to write to. The file will be overwritten if it already exists. 
     @param saveOptions The additional save options.
    */
    public final void save(String fileName, SaveOptions saveOptions) {
        checkIsDisposed();

        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try
        {
            saveTo(stream, saveOptions);
            Metered.release(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
	
    /**
     Writes the MapiMessage data to a stream.
     @param stream A writable output stream.
     @param saveOptions The additional save options.
    */
    public final void save(OutputStream stream, final SaveOptions saveOptions) {
        
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void run(Stream outputStream) {
                MapiMessage.this.saveTo(outputStream, saveOptions);
            }
        });
        
    }

    /*package*/void saveTo(Stream stream, SaveOptions options) {
        checkIsDisposed();

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        switch (saveTypeKeywords.indexOf(options.getMailMessageSaveType().toString())) {
            case 0:
            case 2:
            case 3:
                {
                    MailConversionOptions mailOptions = new MailConversionOptions();
                    EmlSaveOptions emlOptions = Bits.cast(options, EmlSaveOptions.class);
                    if (emlOptions != null) {
                        mailOptions.setPreserveEmbeddedMessageFormat(emlOptions.getPreserveEmbeddedMessageFormat());
                    }
                    MailMessage message = toMailMessage(mailOptions);
                    message.writeTo(stream, options);
                }
                break;
            case 1:
                {
                    ContentHandler handler = HandlerRegistry.getInstance().getHandler(getMessageClass());
                    if (Bits.isInstance(handler, MhtContentHandler.class) &&
                        (((MhtSaveOptions) options).getMhtFormatOptions() & 0x2000) == 8192) {
                        ((MhtContentHandler) handler).configure((MhtSaveOptions) options);
                        options = null;
                    }
                    MailMessage message = handler.convert(this);
                    message.setContent(source);
                    message.writeTo(stream, options);
                }
                break;
            case 4:
                {
                    boolean unicode =
                        options.getMailMessageSaveType().equals(MailMessageSaveType.getOutlookMessageFormatUnicode());
                    boolean lConverted = isStoreUnicodeOk();
                    for ( MapiAttachment attachment : getAttachments()) {
                        if (unicode) {
                            lConverted &= attachment.isStoreUnicodeOk();
                        } else {
                            lConverted |= attachment.isStoreUnicodeOk();
                        }
                    }
                    MapiMessage message = this;
                    if (unicode && !lConverted) {
                        message = toUnicodeFormat();
                    } else if (!unicode && lConverted) {
                        message = toAsciiFormat();
                    }
                    message.saveMsgTo(stream);
                }
                break;
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     Writes the MapiMessage data to a TNEF stream.
     @param stream A TNEF stream.
    */
    public final void saveAsTnef(OutputStream stream) {
        
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void run(Stream outStream) {
                MapiMessage.this.saveTnefTo(outStream);
            }
        });

    }

    /*package*/void saveTnefTo(Stream stream) {
        checkIsDisposed();

        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        new MsgDocument(this).writeTo(stream);
    }

    /**
     Writes the MapiMessage data to a TNEF stream.
     @param path A file path using which TNEF stream will be written.
    */
    public final void saveAsTnef(String path) {
        checkIsDisposed();

        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (path.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(path, 2);
        try
        {
            saveTnefTo(stream);
            Metered.release(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Creates an MSG file from the current MapiMessage object.
     @param fileName An MSG file name.
    */
    public final void save(String fileName) {
        checkIsDisposed();
        
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try
        {
            saveMsgTo(stream);
            Metered.release(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Saves this MapiMessage to local storage as a template. 
     @param fileName The name of the MapiMessage template file.
    */
    public final void saveAsTemplate(String fileName) {
        checkIsDisposed();
        
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        FileStream stream = new FileStream(fileName, 2);
        try {
            saveTemplateTo(stream);
            Metered.release(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     Writes the MapiMessage data to the MSG stream.
     @param stream A writable output stream.
    */
    public final void save(OutputStream stream) {
        
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void run(Stream outStream) {
                MapiMessage.this.saveMsgTo(outStream);
            }
        });

    }

    /*package*/void saveMsgTo(Stream stream) {
        checkIsDisposed();
        
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        writeContainer(stream, new OleMessageSerializer(new PropertyGuid(StringDecoder.decode(new byte[]{}))));
    }

    /**
     Saves this MapiMessage to a stream as a template. 
     @param stream The stream to write the template to.
    */
    public final void saveAsTemplate(OutputStream stream) {
        
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void run(Stream outStream) {
                MapiMessage.this.saveTemplateTo(outStream);
            }
        });

    }

    /*package*/
    void saveTemplateTo(Stream stream) {
        checkIsDisposed();
        
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        writeContainer(stream, new OleMessageSerializer(new PropertyGuid(StringDecoder.decode(new byte[]{}))));
    }

    // Serializes MapiMessage instance to an ole compound file.
    private void writeContainer(Stream stream, OleMessageSerializer serializer) {
        growStream(stream);
        if (getNamedPropertyMapping() != null) {
            serializer.getRoot().addItem(getNamedPropertyMapping().getName(), 
                getNamedPropertyMapping().getContent());
        }
        
        if (headerCache != null && headerCache.size() != 0) {
            setStringProperty(8192030L, headerCache.getValue());
        }

        for ( MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            writeProperty(serializer.getRoot(), property);
        }

        for (int i = 0; i < recipients.size(); i++) {
            serializer.getRoot().addItem(
                StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}), 
                recipients.get_Item(i).getContent());
        }
        for (int i = 0; i < attachments.size(); i++) {
            int index = i;
            if (attachments.get_Item(i).getProperties().containsKey(237043715L)) {
                index = attachments.get_Item(i).getProperties()
                    .get_Item(237043715L).getInt32();
            } 
            String key = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(index)});
            serializer.getRoot().addItem(key, attachments.get_Item(i).getContent());
            if (attachments.get_Item(i).getObjectData() != null) {
                ((PropertyStreamCollection) serializer.getRoot().getNested(key)).removeItemByKey(StringDecoder.decode(new byte[]{}));
                if (attachments.get_Item(i).getObjectData().isOutlookMessage()) {
                    writeSubStorage(Bits.cast(serializer.getRoot().getNested(key), PropertyStreamCollection.class), 
                        attachments.get_Item(i).getObjectData());
                } else {
                    writeOleDocument(Bits.cast(serializer.getRoot().getNested(key), PropertyStreamCollection.class), 
                        attachments.get_Item(i).getObjectData());
                }
            }
        }

        serializer.getRoot().addItem(getPropertyStream().getName(), 
            getPropertyStream().getContent());

        serializer.write(stream);
    }

    // Saves the mapi property into ole's property stream collection.
    private void writeProperty(PropertyStreamCollection folder, MapiProperty property) {
        if (!property.hasVariableSize()) {
            return;
        }

        String propertyName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
        int type = (int) (property.getTag() & 0xffffL);
        switch (type) {
            case 4126:
            case 4127:
                {
                    StringEncoder encoding =
                        type != 4127 ?
                        EncodingFactory.forCodePage(getCodePage()) :
                        StringEncoder.unicode();
                    MemoryStream mvStream = new MemoryStream();
                    try {
                        int index = 0;
                        for ( Object m : property.getMVEntries()) {
                            String s = Bits.cast(m, String.class);
                            if (s == null) {
                                s = StringHelper.EMPTY;
                            }
                            byte[] bytes = encoding.encode(StringHelper.concat(new String[]{s, ""}));
                            mvStream.write(BitConverter.getBytesInt32(bytes.length), 0, 4);
                            folder.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{propertyName, Integer.valueOf(index)}), new MemoryStream(bytes));
                            index++;
                        }
                        folder.addStream(propertyName, new MemoryStream(mvStream.toArray()));
                    } finally {
                        if (mvStream != null) {
                            mvStream.dispose();
                        }
                    }
                }
                break;
            case 4354:
                {
                    MemoryStream mvBinaryStream = new MemoryStream();
                    try {
                        int index = 0;
                        for ( Object m : property.getMVEntries()) {
                            byte[] value = Bits.cast(m, byte[].class);
                            if (value != null) {
                                mvBinaryStream.write(BitConverter.getBytesInt64(value.length), 0, 8);
                                folder.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}), 
                                    new Object[]{ propertyName, Integer.valueOf(index) }), 
                                    new MemoryStream(value));
                                index++;
                            }
                        }
                        folder.addStream(propertyName, new MemoryStream(mvBinaryStream.toArray()));
                    } finally {
                        if (mvBinaryStream != null) {
                            mvBinaryStream.dispose();
                        }
                    }
                }
                break;
            default:
                folder.addStream(propertyName, new MemoryStream(property.getData()));
                break;
        }
    }

    /**
     Scans the MapiMessage object and detects indications of message bounces.
     @return Returns a BounceResult object that contains information about a possible bounce.
    */
    public final BounceResult checkBounced()  {
        BounceAnalyzer ba = new BounceAnalyzer();
        return ba.analyze(this);
    }
    
    /**
     Gets deep clone of the current object.
     */
    public final MapiMessage deepClone() {
        checkIsDisposed();
        MapiMessage message = new MapiMessage(getMessageFormat());
        properties.copyTo(message.getProperties());
        recipients.copyTo(message.getRecipients());
        attachments.copyTo(message.getAttachments());
        if (headerCache != null) {
            message.headerCache = new HeaderCollection();
            message.headerCache.add(headerCache);
        }
        message.source = source;
        message.codePage = codePage;
        message.namedPropertyMappingStorage = namedPropertyMappingStorage.copy();
        return message;
    }

    /*package*/
    static MapiMessage fromPropertyCollection(
        MapiPropertyCollection properties,
        boolean removeSpecialProperties) {
        if (properties == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (properties.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        } 
        
        if (removeSpecialProperties) {
            for ( long key : properties.getKeys()) {
                if (AttachmentFormatHelper.isSpecialTag(key)) {
                    properties.remove(key);
                }
            }
        } 
        
        return new MapiMessage(properties);
    }

    /// Convert the specified email message to a MAPI format.
    private static MapiMessage convertMailMessage(
        MailMessage msg,
        MapiConversionOptions options) {
        MapiMessage message = msg.getOriginalTnef().toMapiMessage();
        int i = message.isStoreUnicodeOk() ? 1 : 0;
        StringEncoder encoding = i == 1 ? StringEncoder.unicode() : msg.getEncoding();
        message.setEncodedStringProperty(8192030L, msg.getHeadersText(), encoding);

        if (DateTime.op_Inequality(msg.getDateTime(), DateTime.MinValue)) {
            message.setTimeProperty(3735616L, msg.getDateTime().Clone());
            message.setTimeProperty(235274304L, msg.getDateTime().Clone());
        }

        MailAddress sender = msg.getSender();
        if (sender == null) {
            sender = msg.getFrom();
        }

        if (sender != null) {
            String address = sender.getAddress();
            String displayName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
            String o = StringHelper.format("", 
                new Object[]{ StringHelper.localPart(address)});
            byte[] value = StringEncoder.ansi().encode(o);
            message.setBytesProperty(3866882L, value);
            message.setBytesProperty(203227394L, value);
            byte[] bytes = AttachmentFormatHelper.buildEntry(address, null, StringDecoder.decode(new byte[]{}));
            message.setBytesProperty(4260098L, bytes);
            message.setBytesProperty(202965250L, bytes);
            message.setEncodedStringProperty(203030558L, displayName, encoding);
            message.setEncodedStringProperty(6619166L, address, msg.getEncoding());

            message.setSentRepresentingName(displayName);
            if (StringHelper.isNullOrEmpty(address) || 
                AttachmentFormatHelper.isSmtpAddress(address)) {
                message.setEncodedStringProperty(203358238L, address, msg.getEncoding());
            } 

            if (!message.getProperties().containsKey(805830720L) &&
                message.getProperties().containsKey(805765184L)) {
                message.setBytesProperty(805830720L, 
                    message.getProperties().get_Item(805765184L).getData());
            }
            if (!message.getProperties().containsKey(267649027L)) {
                message.setBytesProperty(267649027L, BitConverter.getBytesInt64(7L));
            }
            if (!message.getProperties().containsKey(267845635L)) {
                message.setBytesProperty(267845635L, BitConverter.getBytesInt64(1L));
            }
        }

        // add recipients to the message
        if (msg.getTo() != null && msg.getTo().size() != 0) {
            message.recipients.clear();
            for ( MailAddress address : msg.getTo()) {
                MapiRecipient recipient = new MapiRecipient(
                    address.getAddress(),
                    address.getDisplayName(),
                    1,
                    message.getRecipients().size(), 
                    i, 
                    message.getCodePage());
                message.recipients.addMapiRecipient(recipient);
            }
            message.setEncodedStringProperty(
                235143198L,
                AttachmentFormatHelper.joinAddresses(msg.getTo(), 
                    options.getPreserveOriginalAddresses()), msg.getEncoding());
            if (msg.getCC() != null && msg.getCC().size() != 0) {
                for ( MailAddress address : msg.getCC()) {
                    MapiRecipient recipient = new MapiRecipient(
                        address.getAddress(),
                        address.getDisplayName(),
                        2,
                        message.getRecipients().size(), 
                        i, 
                        message.getCodePage());
                    message.recipients.addMapiRecipient(recipient);
                }
                message.setEncodedStringProperty(
                    235077662L,
                    AttachmentFormatHelper.joinAddresses(msg.getCC(), 
                        options.getPreserveOriginalAddresses()), msg.getEncoding());
            }
            if (msg.getBcc() != null && msg.getBcc().size() != 0) {
                message.setEncodedStringProperty(
                    235012126L,
                    AttachmentFormatHelper.joinAddresses(msg.getBcc(), 
                        options.getPreserveOriginalAddresses()), msg.getEncoding());
                for ( MailAddress address : msg.getBcc()) {
                    MapiRecipient recipient = new MapiRecipient(
                        address.getAddress(),
                        address.getDisplayName(),
                        3,
                        message.getRecipients().size(), 
                        i, 
                        message.getCodePage());
                    message.recipients.addMapiRecipient(recipient);
                }
            }
        }

        // Message flag
        long flag = 1L;
        if (message.getAttachments().size() > 0) {
            flag |= 0x10L;
        }
        for ( MapiAttachment attachment : message.getAttachments()) {
            if (!attachment.getProperties().containsKey(923074563L)) {
                attachment.setLongProperty(923074563L, 1L);
            }
            if (!attachment.getProperties().containsKey(923467779L)) {
                attachment.setLongProperty(923467779L, -1L);
            }
        }
        message.setMessageFlags(flag);

        if (options.getFormat() == 1 && i == 0) {
            return message.toUnicodeFormat();
        } else if (options.getFormat() == 0 && i == 1) {
            return message.toAsciiFormat();
        } else {
            return message;
        }
    }

    private static MapiMessage fromMailMessageBasic(
        MailMessage msg,
        MapiConversionOptions options) {
        Arguments.requireNotNull(options, StringDecoder.decode(new byte[]{}));

        return copyMailMessage(msg, new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY, StringHelper.EMPTY, options.getFormat()), options);
    }

    /// Convert the current message object to a unicode format.
    MapiMessage toUnicodeFormat() {
        MapiMessage result = convertEncoding(30L, 31L);
        result.setLongProperty(873267203L, 265849L);
        result.codePage = 0;
        return result;
    }

    /// Converts the current message object to an ASCII format.
    private MapiMessage toAsciiFormat() {
        MapiMessage result = convertEncoding(31L, 30L);
        result.setLongProperty(873267203L, 3705L);
        return result;
    }

    /// Returns a clone of the current MapiMessage object with converted properties.
    private MapiMessage convertEncoding(long sourceType, long destinationType) {
        MapiMessage clone = deepClone();
        int cp = getStringEncoder().getCodePage();
        ByteArrays.convert(clone.getProperties(), sourceType, destinationType, cp);
        for ( MapiRecipient r : clone.getRecipients()) {
            ByteArrays.convert(r.getProperties(), sourceType, destinationType, cp);
        }
        for ( MapiAttachment a : clone.getAttachments()) {
            ByteArrays.convert(a.getProperties(), sourceType, destinationType, cp);
        }
        return clone;
    }
    
    @Override
    MapiMessage getSelf() {
        return this;
    }

    /**
     Adds an attachment to message
     */
    public void setProperty(MapiAttachment value, long type, long tag) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));

        if (getAttachments().size() >= 3) {
            byte[][] sourceRef = new byte[][] {null};
            int sourceId = 
                ChecksumEntry.readPayload(
                    (ChecksumEntry) MapiMessage.this.source, sourceRef);
            byte[] source = 
                sourceRef[0];
            if (sourceId == 1 || (sourceId == 0 && SourceLimits.getLimit() == 0)) {
                if (StringHelper.isNullOrEmpty(getSubject())) {
                    setSubject(subjectMarker);
                } else if (!StringHelper.endsWith(getSubject(), subjectMarker)) {
                    setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}), 
                        new Object[]{getSubject(), subjectMarker}));
                }
            } else {
                attachments.addMapiAttachment(value);
            }
        } else {
            attachments.addMapiAttachment(value);
        }
    }

    /**
     Adds a recipient.
     @param value Recipient to add to the collection.
    */
    public void setProperty(MapiRecipient value, long type, long tag) {
        Arguments.requireNotNull(value, StringDecoder.decode(new byte[]{}));
        recipients.addMapiRecipient(value);
    }

    /// Converts signed message.
    private static MapiMessage fromSignedMessage(
        MailMessage msg,
        MapiConversionOptions options) {
        if (msg.getOriginalIsTnef() && msg.getOriginalTnef() != null) {
            return msg.getOriginalTnef().toMapiMessage();
        }
        
        // get the content type
        String contentType = msg.getHeaders().get_Item(StringDecoder.decode(new byte[]{}));
        ContentType ct = new ContentType(contentType);
        int i = options.getFormat() == 1 ? 1 : 0;
        String messageClass = StringDecoder.decode(new byte[]{});
        // copy the message into the msg object
        MapiMessage message =
            copyMailMessage(msg, new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY, StringHelper.EMPTY, options.getFormat()), options);
        if (StringDecoder.decode(new byte[]{}).equals(ct.getMediaType()) ||
            StringDecoder.decode(new byte[]{}).equals(ct.getMediaType()) ||
            StringDecoder.decode(new byte[]{}).equals(ct.getMediaType())) {
            if (StringDecoder.decode(new byte[]{}).equals(ct.getMediaType())) {
                messageClass = StringHelper.join(messageClass, 
                    StringDecoder.decode(new byte[]{}));
            } else {
                message.getProperties().remove(268435486L + i);
            }
            message.setFormattedStringProperty(1703966L, messageClass, options.getFormat());
            // clear the attachments
            message.getAttachments().clear();
            message.setNamedPropertyByName(30 + i, 
                AttachmentFormatHelper.encodeText(contentType, options.getFormat()), 
                StringDecoder.decode(new byte[]{}), 
                new PropertyGuid(StringDecoder.decode(new byte[]{})));
            // render attachment
            MemoryStream attachmentStream = new MemoryStream();
            try {
                MapiAttachment attachment = new MapiAttachment();
                attachment.setLongProperty(923074563L, 1L);
                attachment.setFormattedStringProperty(923664414L, ct.getMediaType(), options.getFormat());
                attachment.setLongProperty(237043715L, 0L);
                if (StringDecoder.decode(new byte[]{}).equals(ct.getMediaType())) {
                    MailMessage clone = msg.deepClone();
                    clone.getHeaders().clear();
                    clone.getHeaders().add(StringDecoder.decode(new byte[]{}), contentType);
                    EmlSaveOptions o = SaveOptions.getDefaultEml();
                    o.setPreserveSignedContent(true);
                    clone.writeTo(attachmentStream, o);
                } else {
                    attachment.setFormattedStringProperty(923205662L,
                        StringDecoder.decode(new byte[]{}), options.getFormat());
                    msg.getAttachments().get_Item(0).writeTo(attachmentStream);
                }

                attachment.setBytesProperty(922812674L, attachmentStream.toArray());

                message.getAttachments().addMapiAttachment(attachment);
            } finally {
                if (attachmentStream != null) {
                    attachmentStream.dispose();
                }
            }
        }
        
        if (msg.getCategories() != null && message != null) {
            for ( String category : msg.getCategories()) {
                FollowUpManager.addCategory(message, category);
            }
        }
        return message;
    }

    /*package*/
    /** Sets the has-attachments flag (MSGFLAG_HASATTACH) of the message flags from its attachments. */
    final void refreshAttachments() {
        MapiProperty flags = getProperties().get_Item(235339779L);
        long value = flags == null || flags.getData() == null ? 0L : flags.getLong();
        value = getAttachments().size() > 0 ? (value | 0x10L) : (value & ~0x10L);
        setMessageFlags(value);
    }

    final void updateCodePage() {
        byte[] data = getProperties().getData();
        if (data != null) {
            int start = AttachmentFormatHelper.indexOfMarker(data, StringDecoder.decode(new byte[]{}));
            if (start > 0) {
                int valueStart = start + 8;
                int end = AttachmentFormatHelper.indexOfMarkerFrom(data, "", valueStart);
                int[] cp = {0};
                GenderFormatter.parse(AttachmentFormatHelper.slice(data, valueStart, end - valueStart), cp);
                int parsedCodePage = cp[0];
                if (parsedCodePage != 0) {
                    codePage = new CodePageDecoder(parsedCodePage).getInfo().getCodePage();
                }
                for ( MapiRecipient recp : getRecipients()) {
                    recp.codePage = getCodePage();
                }
                for ( MapiAttachment attachment : getAttachments()) {
                    attachment.codePage = getCodePage();
                }
            }
        }
    }

    /// Converts an alternative view message.
    private static MapiMessage fromAlternativeMessage(
        MailMessage msg,
        MapiConversionOptions options) {
        MapiMessage message = fromSource(new ChecksumEntry());
        for ( AlternateView alt : msg.getAlternateViews()) {
            if (!StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getMediaType())) {
                continue;
            }
            if (alt.getStream().getPosition() != 0L) {
                alt.getStream().seek(0L, 0);
            }
            CalendarObject calendaritem = CalendarObject.parse(alt.getStream());
            if (calendaritem != null) {
                Arguments.requireNotNull(options, StringDecoder.decode(new byte[]{}));
                message =
                    fromCalendarItem(
                        calendaritem, 
                        options.getFormat(), 
                        msg.getFrom() != null ? (StringHelper.isNullOrEmpty(msg.getFrom().getAddress()) ? StringHelper.EMPTY : msg.getFrom().toString()) : StringHelper.EMPTY);
                if (message == null) {
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                }
                if (msg.getTo().size() > 0) {
                    message.getRecipients().clear();
                }
                message.addRecipients(msg, options);
            }
        }
        if (msg.getAttachments().size() != 0) {
            message.setLongProperty(236650507L, 1L);
            // add the has attachment bit
            if ((message.getFlags() & 0x10L) != 16L) {
                message.setMessageFlags(message.getFlags() | 0x10L);
            }
        }
        options.copy();
        Iterator iterator = msg.getAttachments().iterator();
        while (iterator.hasNext()) {
            message.addAttachment((Attachment) iterator.next(), options);
        }
        if (!StringHelper.isNullOrEmpty(msg.getSubject()) && msg.getBody() != null && msg.getFrom() != null) {
            message.copyMailProperties(msg, options);
        }
        if (msg.getCategories() != null && message != null) {
            for ( String category : msg.getCategories()) {
                FollowUpManager.addCategory(message, category);
            }
        }
        applyPriority(message, msg.getPriority().getValue());
        return message;
    }

    /// Copy the mail message into a mapi message.
    private static MapiMessage copyMailMessage(
        MailMessage msg,
        MapiMessage message,
        MapiConversionOptions options) {
        boolean preserveDates = options.getPreserveOriginalDates();

        if (msg.getEncoding() != null && StringHelper.compare(msg.getEncoding().getWebName(), StringDecoder.decode(new byte[]{}), (short) 5) != 0) {
            message.codePage = msg.getEncoding().getCodePage();
        }

        message.copyMailProperties(msg, options);

        // clear the collections
        message.recipients.clear();
        message.attachments.clear();
        // copy the recipients into the msg object
        message.addRecipients(msg, options);

        // set the reply to recipient
        if (msg.getReplyToList() != null && msg.getReplyToList().size() != 0) {
            String replyTo = StringHelper.EMPTY;
            for ( MailAddress address : msg.getReplyToList()) {
                if (AttachmentFormatHelper.isSmtpAddress(address.getAddress()) || 
                    message.findRecipientEntryId(address.getAddress()) != null) {
                    replyTo = 
                        StringHelper.join(
                            replyTo, 
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ address.getAddress() }));
                }
            }

            if (!StringHelper.isNullOrEmpty(replyTo)) {
                message.setReplyTo(replyTo);
            }
        }
        
        // copy the attachments into the mapi message object
        Iterator iterator = msg.getAttachments().iterator();
        while (iterator.hasNext()) {
            message.addAttachment((Attachment) iterator.next(), options);
        }
        int alternateViewCount = 1;
        // Add the embedded images into the mapi message
        for (int i = 0; i < msg.getAlternateViews().size(); i++) {
            if (msg.getAlternateViews().get_Item(i).getLinkedResources() != null) {
                for (int j = 0; j < msg.getAlternateViews().get_Item(i).getLinkedResources().size(); j++) {
                    message.addLinkedResource(
                        msg.getAlternateViews().get_Item(i).getLinkedResources().get_Item(j), options.getFormat(), 
                        i * 10 + j + 1, preserveDates);
                }
            }
            
            if (StringDecoder.decode(new byte[]{}).equals(msg.getAlternateViews().get_Item(i).getContentType().getMediaType())) {
                String fileName =
                    !StringHelper.isNullOrEmpty(msg.getAlternateViews().get_Item(i).getContentType().getName()) ? 
                    msg.getAlternateViews().get_Item(i).getContentType().getName() : 
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(alternateViewCount++)});
                message.addAttachment(
                    new Attachment(msg.getAlternateViews().get_Item(i).getStream(), 
                        fileName, msg.getAlternateViews().get_Item(i).getContentType().getMediaType()), 
                    options);
            }
        }
        // embed linked resources
        for (int i = 0; i < msg.getLinkedResources().size(); i++) {
            message.addLinkedResource(
                msg.getLinkedResources().get_Item(i), 
                options.getFormat(), i + 1, preserveDates);
        }
        if (msg.getAttachments().size() == 0 && msg.getLinkedResources().size() != 0) {
            MapiProperty mapiProp = MapiProperty.createMapiPropertyFromLong(message.getNamedPropertyMapping()
                .getNextAvailablePropertyId(11), 1L);
            message.setProperty(mapiProp);
            message.getNamedPropertyMapping().addNumericNamedProperty(mapiProp, 34068L, NamedPropertySetId.COMMON.getGuid());
        }
        message.completeProperties();
        if (msg.getCategories() != null && message != null) {
            for ( String category : msg.getCategories()) {
                FollowUpManager.addCategory(message, category);
            }
        }

        return message;
    }

    /// Adds recipients to the internal collection.
    private void addRecipients(MailMessage source, MapiConversionOptions options) {
        Dictionary<String, Boolean> lookup = new Dictionary<String, Boolean>();
        
        for (MapiRecipient recipient : recipients) {
            lookup.set_Item(StringHelper.concat(new String[]{recipient.getEmailAddress(), EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType())}), true);
        }

        addRecipientsOfType(source.getTo(), 1, options, lookup);
        addRecipientsOfType(source.getCC(), 2, options, lookup);
        addRecipientsOfType(source.getBcc(), 3, options, lookup);
    }

    /// Adds recipients to the internal collection of the given type.
    private void addRecipientsOfType(
        MailAddressCollection recipients,
        int type,
        MapiConversionOptions options, Dictionary<String, Boolean> lookup) {
        int formatFlags = isStoreUnicodeOk() ? 1 : options.getFormat();
        int codePage = getCodePage();
        for ( MailAddress address : recipients) {
            String emailAddress = options.getPreserveOriginalAddresses() ? 
                StringHelper.replace(address.getOriginalAddressString(), "", " ") : 
                address.getAddress();
            if (lookup.containsKey(StringHelper.concat(new String[]{emailAddress, EnumExtensions.toString(MapiRecipientType.class, type)}))) {
                continue;
            }
            String recipientAddress = StringHelper.isNullOrEmpty(emailAddress) ? address.getDisplayName() : emailAddress;
            MapiRecipient recipient =
                new MapiRecipient(
                    recipientAddress, 
                    address.getDisplayName(), 
                    type,
                    getRecipients().size(), 
                    formatFlags, 
                    codePage);

            this.recipients.addMapiRecipient(recipient);
            lookup.set_Item(StringHelper.concat(new String[]{recipient.getEmailAddress(), EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType())}), true);
        }

        updateRecipientTypes(type);
    }

    // Prefix bytes with length.
    private static byte[] prefixLength(byte[] bytes) {
        return ByteArrays.concat(ByteArrays.concat(BitConverter.getBytesInt32(bytes.length), bytes), BitConverter.getBytesUInt16(0));
    }
    
    /// Changes message class to a specified.
    final void setMessageClass(String messageClass) {
        setStringProperty(1703966L, messageClass);
    }

    /// Adds an embedded image into the message.
    private void addLinkedResource(
        LinkedResource resource,
        int format,
        int cid,
        boolean preserveDates)
    {
        MapiAttachment newAttachment = resource.toMapiAttachment(format, cid, attachments.size(), preserveDates);

        if (newAttachment != null)
        {
            getAttachments().addMapiAttachment(newAttachment);
        }
    }

    /**
     Converts attachment to MapiAttachment.
     @param attachment Attachment to convert.
     @param options The conversion options.
     @return Returns MapiAttachment
    */
    private MapiAttachment convertAttachment(
        Attachment attachment,
        MapiConversionOptions options) {
        String embeddedMessageContentType = StringDecoder.decode(new byte[]{});
        MapiAttachment mapiAttachment;

        // if this is an embedded message
        if (StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType()) && !options.getPreserveEmbeddedMessageFormat()) {
            LoadOptions loadOptions;
            if (isMsgStream(attachment.getStream())) {
                loadOptions = new MsgLoadOptions();
            } else {
                loadOptions = new EmlLoadOptions();
            }
            MailMessage emailMsg;
            if (attachment.getStream().getLength() > 0L) {
                Metered.release(attachment.getStream());
                emailMsg = MailMessage.loadFromStreamWithOptions(attachment.getStream(), loadOptions);
            } else {
                emailMsg = new MailMessage();
            }
            
            // set the attachment name
            String lFileName =
                StringHelper.isNullOrEmpty(attachment.getName()) ? emailMsg.getSubject() : 
                StringHelper.replace(attachment.getName(), embeddedMessageContentType, StringHelper.EMPTY);
            MapiMessage altMessage = fromAlternateView(emailMsg, options.getFormat());
            
            if (altMessage != null) {
                applyNamedProperties(altMessage);
            } else {
                if (emailMsg.getEncoding() != null && emailMsg.getEncoding().equals(StringEncoder.getDefaultEncoding())) {
                    MapiConversionOptions cloneOptions = options.copy();
                    cloneOptions.setFormat(1);
                    if (emailMsg.isEncrypted()) {
                        altMessage = new MapiMessage();
                    } else {
                        altMessage = fromMailMessage(emailMsg, cloneOptions);
                    }
                    altMessage.codePage = codePage;
                } else {
                    altMessage = fromMailMessage(emailMsg, options);
                }
                applyNamedProperties(altMessage);
            }

            mapiAttachment =
                new MapiAttachment(
                    lFileName, 
                    altMessage, 
                    attachments.size(), 
                    options.getFormat(), 
                    options.getPreserveOriginalDates());
        } else // normal attachment
        {
            // set the attachment name
            String lFileName =
                StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())
                &&
                StringHelper.contains(
                    attachment.getName(), StringDecoder.decode(new byte[]{})) ?
                StringHelper.replace(attachment.getName(), embeddedMessageContentType, StringHelper.EMPTY) :
                attachment.getName();
            if (StringHelper.isNullOrEmpty(lFileName)) {
                lFileName = Attachment.formatIndexedName(attachment.getContentType().getMediaType(), attachments.size() + 1);
            }

            byte[] attachmentFileData;
            MemoryStream atachmentFileStream = new MemoryStream();
            try {
                attachment.writeTo(atachmentFileStream);
                attachmentFileData = atachmentFileStream.toArray();
            } finally {
                if (atachmentFileStream != null) {
                    atachmentFileStream.dispose();
                }
            }

            mapiAttachment =
                new MapiAttachment(
                    lFileName, 
                    attachmentFileData, 
                    attachments.size(), 
                    options.getFormat(), options.getPreserveOriginalDates(), codePage);
        }

        // add the mime tag
        if (attachment.getContentType() != null &&
            !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setFormattedStringProperty(
                923664414L, attachment.getContentType().getMediaType(), 
                options.getFormat());
            int[] existingSizeRef = {0};
            boolean hasSize = mapiAttachment.tryGetPropertyInt32(236978179L, existingSizeRef);
            int existingSize = existingSizeRef[0];
            if (hasSize) {
                int i = options.getFormat() == 1 ? 1 : 0;
                mapiAttachment.setIntProperty(236978179L, existingSize + mapiAttachment.getProperties().get_Item(
                    923664414L + i).getData().length);
            }
        }

        // Extract the attachment's long file name  
        String longFilename =
            attachment.getContentDisposition().getParameters().get_Item(NameTable.lookup(5));
        if (!StringHelper.isNullOrEmpty(longFilename)) {
            longFilename =
                StringHelper.trimEnd(
                    StringHelper.trimStart(longFilename, new char[]{}), new char[]{});
            if (longFilename.length() > 0) {
                mapiAttachment.setFormattedStringProperty(
                    923926558L, longFilename, 
                    options.getFormat());
                mapiAttachment.setLongProperty(924057603L, 4L);
                mapiAttachment.setIntProperty(
                    236978179L, mapiAttachment.getProperties().containsKey(236978179L) ? 
                        mapiAttachment.getSize() :
                        mapiAttachment.getSize() + 4);
            }
        }
        if (attachment.isHidden()) {
            mapiAttachment.setLongProperty(2147352587L, 1L);
        }
        return mapiAttachment;
    }
    
    /**
     Converts attachment to MapiAttachment and adds it to the message.
     @param attachment Attachment to add.
     @param options Conversion options
    */
    private void addAttachment(
        Attachment attachment,
        MapiConversionOptions options) {
        MapiAttachment newAttachment = convertAttachment(attachment, options);
        if (newAttachment != null) {
            getAttachments().addMapiAttachment(newAttachment);
        }
    }

    /// Reads message from the embedded substorage.
    /*package*/
    static MapiMessage readEmbedded(MapiObjectProperty objectProperty) {
        if (objectProperty != null && objectProperty.getData() != null && objectProperty.getData().length != 0) {
            MapiMessageReader reader = new MapiMessageReader(new MemoryStream(objectProperty.getData()));
            try {
                return reader.readMessage();
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }
        return null;
    }

    /// Applies named properties to the message.
    private void applyNamedProperties(MapiMessage message) {
        List<MapiNamedProperty> lst = new List<MapiNamedProperty>();
        Iterator iterator = message.getNamedProperties().getValues().iterator();
        while (iterator.hasNext()) {
            lst.addItem((MapiNamedProperty) (MapiProperty) iterator.next());
        }
        
        for ( MapiNamedProperty p : lst) {
            message.getProperties().remove(p.getTag());
        }
        
        for ( MapiNamedProperty p : lst) {
            if (p.getKind() == 0) {
                copyNamedProperty(message, p.getDataType(), p.getData(), Long.valueOf(p.propertyId), p.getPropertySet().getGuid());
            } else {
                copyNamedPropertyByName(message, p.getDataType(), p.getData(), p.getNameId(), p.getPropertySet().getGuid());
            }
        }
    }

    /**
     Create new object from specified <see cref="com.aspose.email.CalendarObject">com.aspose.email.CalendarObject</see>.
     @param calendaritem <see cref="com.aspose.email.CalendarObject">com.aspose.email.CalendarObject</see> object to convert.
     @param format Specifies format to use.
     @param from The "From" address.
     @return New <see cref="com.aspose.email.MapiMessage">com.aspose.email.MapiMessage</see> instance.
    */
    /*package*/
    static MapiMessage fromCalendarItem(
        CalendarObject calendaritem,
        int format,
        String from) {
        Arguments.requireNotNull(calendaritem, StringDecoder.decode(new byte[]{}));
        ComponentList componentsList = calendaritem.findComponents(CalendarComponent.EVENT);
        EventComponent appt = null;
        Iterator iterator = componentsList.iterator();
        while (iterator.hasNext()) {
            EventComponent p = (EventComponent) iterator.next();
            if (p.getParameters() == null) {
                appt = p;
                break;
            }
        }
        if (appt == null && componentsList.size() > 0) {
            appt = Bits.cast(componentsList.get_Item(0), EventComponent.class);
        }
        if (appt != null) {
            List<PropertyContainer> occurences = new List<PropertyContainer>();
            Iterator occurenceIterator = componentsList.iterator();
            while (occurenceIterator.hasNext()) {
                EventComponent o = (EventComponent) occurenceIterator.next();
                if (o.getParameters() != null && !StringHelper.isNullOrEmpty(o.getParameters().getValue())
                    && o.getRecurrence() != null
                    && StringHelper.equals(o.getRecurrence().getValue(), appt.getRecurrence().getValue())) {
                    occurences.addItem(o);
                }
            }
            String subject = appt.getSummary() != null ? appt.getSummary().getValue() : StringHelper.EMPTY;
            String fromFields = from;
            String senderName = StringHelper.EMPTY;
            String organizer = appt.getOrganizer() == null ? null : appt.getOrganizer().getValue();
            if (!StringHelper.isNullOrEmpty(organizer)) {
                fromFields = StringHelper.replace(organizer, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                HeaderParameter sendernameparam = appt.getOrganizer().getParameter("");
                if (sendernameparam != null && !StringHelper.isNullOrEmpty(sendernameparam.getValue())) {
                    senderName = sendernameparam.getValue();
                }
            }
            String body = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
                appt.getLocation() != null ? appt.getLocation().getValue() : StringHelper.EMPTY, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                StringDecoder.decode(new byte[]{}), ""), StringDecoder.decode(new byte[]{}), "");
            long stateFlags = 3L;
            boolean reminderSet = true;
            long responseStatus = 5L;
            String messageClass = StringDecoder.decode(new byte[]{});
            switch (AppointmentMethodName.toCode(calendaritem.getRoot())) {
                case 1:
                    stateFlags = StringHelper.isNullOrEmpty(organizer) ? 1L : 3L;
                    reminderSet = false;
                    responseStatus = 1L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                case 3:
                    responseStatus = 3L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                case 5:
                    stateFlags = 7L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            // generate the message
            MapiMessage message = new MapiMessage(fromFields, StringHelper.EMPTY, subject, body, format, false);
            if (!StringHelper.isNullOrEmpty(senderName)) {
                message.setSenderName(senderName);
            }
            // add the rtf body
            HeaderField descriptionField = appt.getParameter(HeaderField.DESCRIPTION);
            byte[] bodyBytes;
            if (descriptionField != null && !StringHelper.isNullOrEmpty(descriptionField.getValue())) {
                bodyBytes =
                    StringEncoder.ansi()
                        .encode(
                            TextEncoder.toRtf(StringHelper.replace(StringHelper.replace(
                                descriptionField.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), 
                            StringDecoder.decode(new byte[]{}), 
                            "")));
            } else {
                bodyBytes = StringEncoder.ansi().encode(TextCodec.encode(body));
            }
            message.getProperties().add(269025538L, new StringPropertyValue(bodyBytes));
            // add appointment properties
            message.setNamedBoolean(true, 33350L, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedLong(stateFlags, 33303L, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedBoolean(false, 33301L, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedInt(mapImportance(appt), 33285, NamedPropertySetId.APPOINTMENT.getGuid());
            byte[] id =
                appt.getRecurrence() != null && !StringHelper.isNullOrEmpty(appt.getRecurrence().getValue()) ? 
                AttachmentFormatHelper.decodeHex(appt.getRecurrence().getValue()) : 
                AttachmentFormatHelper.newId();
            message.setNamedBytes(id, 35L, NamedPropertySetId.MEETING.getGuid());
            message.setNamedBytes(id, 3L, NamedPropertySetId.MEETING.getGuid());
            message.setNamedLong(0L, 33345L, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedBoolean(reminderSet, 33321L, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedLong(2L, 33316L, NamedPropertySetId.APPOINTMENT.getGuid());
            // get time info and convert
            TimeZoneComponent timezoneItem = (TimeZoneComponent) calendaritem.findProperty(StringDecoder.decode(new byte[]{}));
            int offset =
                timezoneItem == null ?
                Bits.roundTo(Double.valueOf(
                    TimeZoneHelper.getUtcOffset(
                        TimeZone.getDefault(), DateTime.getNow().Clone()).getTotalMinutes()), 14) :
                new TimeZoneDefinition(timezoneItem).getOffset() / 60000;
            
            MapiCalendarTimeZone timezone = new MapiCalendarTimeZone();
            timezone.setKeyName(
                timezoneItem != null && timezoneItem.getTzId() != null && timezoneItem.getTzId().getValue() != null
                    ? timezoneItem.getTzId().getValue()
                    : StringDecoder.decode(new byte[]{}));
            GroupBlock standard =
                timezoneItem == null ?
                null :
                (GroupBlock) timezoneItem.getComponent(StringDecoder.decode(new byte[]{}));
            AlternativeBlock daylight = 
                timezoneItem == null ?
                null :
                (AlternativeBlock) timezoneItem.getComponent(StringDecoder.decode(new byte[]{}));
            MapiCalendarTimeZoneInfo tzInfo = new MapiCalendarTimeZoneInfo();
            tzInfo.setTimeZoneFlags(2);
            tzInfo.setYear(1601);
            tzInfo.setBias(-offset);
            tzInfo.setStandardBias(standard == null ? 0 : offset - standard.getOffsetTo() / 60000);
            tzInfo.setDaylightBias(daylight == null ? 0 :
                (daylight.getOffsetFrom() - daylight.getOffsetTo()) / 60000);
            tzInfo.setStandardDate(toTimeZoneRule(standard));
            tzInfo.setDaylightDate(toTimeZoneRule(daylight));
            timezone.getTimeZoneRules().addItem(tzInfo);
            // add the recurrence info if there is any
            boolean isRecurring = false;
            byte[] recurrencePattern =
                MapiCalendarRecurrencePatternFactory.fromAppointment(appt, occurences, timezone, message);
            if (recurrencePattern != null) {
                message.setNamedBytes(recurrencePattern, 33302L, NamedPropertySetId.APPOINTMENT.getGuid());
                isRecurring = true;
                tzInfo.setTimeZoneFlags(3);
                message.setNamedBinary(timezone.toBytes(), 33376, NamedPropertySetId.APPOINTMENT.getGuid());
                message.setNamedBinary(tzInfo.toBytes(), 33331, NamedPropertySetId.APPOINTMENT.getGuid());
            }
            message.setNamedBinary(timezone.toBytes(), 33374, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedBinary(timezone.toBytes(), 33375, NamedPropertySetId.APPOINTMENT.getGuid());
            message.setNamedText(
                StringHelper.format(StringDecoder.decode(new byte[]{}), 
                    new Object[]{Bits.box(offset / 60)}), 
                    format,
                    33332, NamedPropertySetId.APPOINTMENT.getGuid());
            DateStartProperty startProperty = (DateStartProperty) appt.getParameter(HeaderField.DTSTART);
            if (startProperty != null && DateTime.op_Inequality(startProperty.getDateValue().getDate(), DateTime.MinValue)) {
                DateTime date = startProperty.getDateValue().getDate().Clone();
                timezone.toLocal(date.Clone()).CloneTo(date);
                message.setNamedPropertyData(64, MapiProperty.fromTime(date.Clone()), 33293L, NamedPropertySetId.APPOINTMENT.getGuid());
            }
            
            message.setNamedBoolean(false, 33370L, NamedPropertySetId.APPOINTMENT.getGuid());

            SequenceProperty sequence = (SequenceProperty) appt.getParameter(HeaderField.SEQUENCE);
            long sequenceValue = 0L;
            if (sequence != null) {
                sequenceValue = GenderFormatter.format(sequence.getValue());
            }

            message.setNamedLong(sequenceValue, 33281L, NamedPropertySetId.APPOINTMENT.getGuid());

            EndProperty endProperty = appt.getEnd();
            if (endProperty != null && DateTime.op_Inequality(endProperty.getDateValue().getDate(), DateTime.MinValue)) {
                DateTime date = endProperty.getDateValue().getDate().Clone();
                timezone.toLocal(date.Clone()).CloneTo(date);
                message.setNamedPropertyData(64, MapiProperty.fromTime(date.Clone()), 33294L, NamedPropertySetId.APPOINTMENT.getGuid());
            }
            message.setNamedBoolean(isRecurring, 5L, NamedPropertySetId.MEETING.getGuid());
            message.setNamedBoolean(isRecurring, 33315L, NamedPropertySetId.APPOINTMENT.getGuid());

            message.setNamedString(appt.getStatus() != null ? appt.getStatus().getValue() : StringHelper.EMPTY, format, 33288L, NamedPropertySetId.APPOINTMENT.getGuid());
            // add the dates
            DateStampProperty stamp = (DateStampProperty) appt.getParameter(HeaderField.DTSTAMP);
            DateTime pd = new DateTime();
            if (stamp != null) {
                stamp.getDateValue().getDate().CloneTo(pd);
                if (DateTime.op_Inequality(pd, DateTime.MinValue)) {
                    message.setTimeProperty(805765184L, pd.Clone());
                    message.setTimeProperty(805830720L, pd.Clone());
                    message.setTimeProperty(3735616L, pd.Clone());
                }
            } else {
                message.getProperties().remove(3735616L);
            }
            LastModifiedProperty lastModified = (LastModifiedProperty) appt.getParameter(HeaderField.LAST_MODIFIED);
            if (lastModified != null) {
                lastModified.getDateValue().getDate().CloneTo(pd);
            }
            TextProperty entry = (TextProperty) appt.getParameter(StringDecoder.decode(new byte[]{}));
            if (entry != null) {
                new LastModifiedProperty(entry.getValue()).getDateValue().getDate().CloneTo(pd);
            }

            if (DateTime.op_Inequality(pd, DateTime.MinValue)) {
                message.setNamedPropertyData(64, MapiProperty.fromTime(pd.Clone()), 26L, NamedPropertySetId.MEETING.getGuid());
            }
            message.setNamedLong(responseStatus, 33304L, NamedPropertySetId.APPOINTMENT.getGuid());
            // Add the importance
            TextProperty priorityHdr = (TextProperty) appt.getParameter(StringDecoder.decode(new byte[]{}));
            if (priorityHdr != null) {
                message.setLongProperty(1507331L, GenderFormatter.format(priorityHdr.getValue()));
            }
            message.setFormattedStringProperty(1703966L, messageClass, format);
            message.setLongProperty(202833931L, 1L);
            message.setLongProperty(6488075L, StringHelper.endsWith(messageClass, StringDecoder.decode(new byte[]{})) ? 1L : 0L);
            long value = 0L;
            TextProperty classification = (TextProperty) appt.getParameter(StringDecoder.decode(new byte[]{}));
            if (classification != null && StringDecoder.decode(new byte[]{}).equals(classification.getValue())) {
                value = 1L;
            }

            message.setNamedPropertyData(11, 
                BitConverter.getBytesInt64(value), 
                33301L, 
                NamedPropertySetId.APPOINTMENT.getGuid());

            message.setNamedString(StringDecoder.decode(new byte[]{}), 
                format, 
                36L, 
                NamedPropertySetId.MEETING.getGuid());
            message.setMessageFlags(1L);
            if (appt.getOrganizer() != null && !StringHelper.isNullOrEmpty(appt.getOrganizer().getValue())) {
                MapiRecipient recipient = MapiRecipient.fromHeader(appt.getOrganizer(), format, 0, message.getCodePage());
                recipient.setLongProperty(1610416131L, 3L);
                message.getRecipients().addMapiRecipient(recipient);
            }
            Iterator attendees = appt.getParameterGroup(HeaderField.ATTENDEE).iterator();
            while (attendees.hasNext()) {
                MapiRecipient recipient = MapiRecipient.fromHeader((HeaderField) attendees.next(), format, message.getRecipients().size(), message.getCodePage());
                recipient.setLongProperty(1610416131L, 1L);
                message.getRecipients().addMapiRecipient(recipient);
            }
            Document2 ia = (Document2) appt.getComponent(CalendarComponent.ALARM);
            if (ia != null) {
                message.setNamedBooleanValue(true, 34051, NamedPropertySetId.COMMON.getGuid());
                int m = 15;
                if (ia.getBody() != null && ia.getBody().getParsed() != null) {
                    if (ia.getBody().getParsed().getWeeks() > 0) {
                        int days = ia.getBody().getParsed().getWeeks() * 7;
                        m = (int) new TimeSpan(days, 0, 0, 0).getTotalMinutes();
                    } else {
                        m = (int) new TimeSpan(ia.getBody().getParsed().getDays(),
                            ia.getBody().getParsed().getHours(),
                            ia.getBody().getParsed().getMinutes(),
                            ia.getBody().getParsed().getSeconds()).getTotalMinutes();
                    }
                } else if (ia.getBody() != null && ia.getBody().getDateValue() != null) {
                    m = (int) new TimeSpan(ia.getBody().getDateValue().getDate().getTicks() -
                        endProperty.getDateValue().getDate().getTicks()).getTotalMinutes();
                }
                message.setNamedInt(DurationEncoder.encode(m), 34049, NamedPropertySetId.COMMON.getGuid());
                if (ia.getRoot() != null && StringHelper.equals(ia.getRoot().getValue(), WellKnownFolder.DEFAULT_ACTION.getValue())) {
                    message.setNamedBooleanValue(true, 34078, NamedPropertySetId.COMMON.getGuid());
                    String txt =
                        ia.getMeta() != null ? 
                            ia.getMeta().getValue() : 
                            null;
                    if (!StringHelper.isNullOrEmpty(txt)) {
                        message.setNamedBooleanValue(true, 34076, NamedPropertySetId.COMMON.getGuid());
                        message.setNamedStringValue(
                            txt, 
                            34079, 
                            NamedPropertySetId.COMMON.getGuid());
                    }
                }
            }

            return message;
        }
        if ((MessageAttributes) calendaritem.findProperty(CalendarComponent.TODO) != null) {
            return new TaskMapiConverter(calendaritem).toMapiTask().toMapiMessage();
        }

        return null;
    }
    
    /// Maps importance.
    private static int mapImportance(EventComponent entry) {
        int importance = 1;
        ImportanceValue importanceHeader = (ImportanceValue) entry.getParameter(HeaderField.IMPORTANCE);
        if (importanceHeader != null) {
            if (StringHelper.equals(importanceHeader.getValue(), ImportanceValue.LOW.getValue())) {
                importance = 0;
            } else if (StringHelper.equals(importanceHeader.getValue(), ImportanceValue.NORMAL.getValue())) {
                importance = 1;
            } else if (StringHelper.equals(importanceHeader.getValue(), ImportanceValue.HIGH.getValue())) {
                importance = 2;
            }
            return importance;
        }
        PriorityValue priorityHeader = (PriorityValue) entry.getParameter(HeaderField.PRIORITY);
        if (priorityHeader != null) {
            if (StringHelper.equals(priorityHeader.getValue(), PriorityValue.LOW.getValue())) {
                importance = 0;
            } else if (StringHelper.equals(priorityHeader.getValue(), PriorityValue.HIGH.getValue())) {
                importance = 2;
            }
        }
        return importance;
    }
    
    /// Converts the mime rule to mapi rule.
    private static MapiCalendarTimeZoneRule toTimeZoneRule(ComparableRecord rule) {
        MapiCalendarTimeZoneRule tzRule = new MapiCalendarTimeZoneRule();
        if (rule == null || rule.getMainRecord() == null) {
            return tzRule;
        }
        DateTime timezonestart = rule.getMainRecord().getDateValue().getDate().Clone();
        tzRule.setMilliseconds(timezonestart.getMillisecond() & 0xFFFF);
        tzRule.setSeconds(timezonestart.getSecond() & 0xFFFF);
        tzRule.setMinute(timezonestart.getMinute() & 0xFFFF);
        tzRule.setHour(timezonestart.getHour() & 0xFFFF);
        tzRule.setMonth(timezonestart.getMonth() & 0xFFFF);
        RecurrenceProperty rrule = (RecurrenceProperty) rule.getProperty(StringDecoder.decode(new byte[]{}));
        if (rrule != null) {
            LanguageTagList days = rrule.getRule().getDays();
            if (days.size() > 0) {
                LanguageTag day = days.get_Item(0);
                tzRule.setDayOfWeek(day.getSlot());
                if (day.getLevel() > 0 && day.getLevel() < 5) {
                    tzRule.setPosition(day.getLevel());
                } else if (day.getLevel() == -1 || day.getLevel() == 5) {
                    tzRule.setPosition(5);
                } else {
                    tzRule.setPosition(0);
                }
            }
            if (rrule.getRule().getMonths().size() > 0) {
                tzRule.setMonth(rrule.getRule().getMonths().get_Item(0).intValue() & 0xFFFF);
            }
        }
        return tzRule;
    }

    /// Converts a message that has a calendar alternate view.
    private MapiMessage fromAlternateView(MailMessage msg, int format) {
        for ( AlternateView alt : msg.getAlternateViews()) {
            if (!StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getMediaType())) {
                continue;
            }
            alt.release();
            if (CalendarObject.parse(alt.getStream()) != null) {
                return fromAlternativeMessage(msg, new MapiConversionOptions(format));
            }
        }
        return null;
    }

    /// Copies mail properties into mapi properties.
    private void copyMailProperties(MailMessage source, MapiConversionOptions options) {
        options.getPreserveOriginalDates();
        int i = options.getFormat() == 1 ? 1 : 0;
        DateTime instanceDate = DateTime.getNow().Clone();
        DateTime instanceSubmitted = (DateTime.op_Equality(source.getDateTime(), DateTime.MinValue) ? instanceDate : source.getDateTime()).Clone();
        DateTime instanceDelivered = AttachmentFormatHelper.getDeliveryDate(source).Clone();
        if (DateTime.op_Equality(instanceDelivered, DateTime.MinValue)) {
            instanceSubmitted.CloneTo(instanceDelivered);
        }

        if (options.getPreserveOriginalDates()) {
            setClientSubmitTimeValue(instanceSubmitted.Clone());
        } else {
            setClientSubmitTimeValue(instanceDate.Clone());
        }
        setDeliveryTimeValue(instanceDelivered.Clone());
        setTimeProperty(805765184L, instanceDate.Clone());
        setTimeProperty(805830720L, instanceDate.Clone());

        if (source.getHeaders().contains(NameTable.lookup(39))) {
            setStringProperty(1703966L, source.getHeaders().get_Item(NameTable.lookup(39)));
        }
        if (source.getHeaders().contains(NameTable.lookup(40))) {
            setStringProperty(7602206L, source.getHeaders().get_Item(NameTable.lookup(40)));
        }

        setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));
        String subjectField = source.getSubject().length() > 255 ? StringHelper.substring(source.getSubject(), 0, 255) : source.getSubject();
        setSubject(subjectField);
        if (!StringHelper.isNullOrEmpty(getMessageClass()) &&
            !StringHelper.matchesPrefix(getMessageClass(), 
                StringDecoder.decode(new byte[]{}), (short) 5) && 
            !StringHelper.matchesPrefix(getMessageClass(), 
                StringDecoder.decode(new byte[]{}), (short) 5)) {
            setSenderProperties(source, i, getStringEncoder());
        }
        setStringProperty(235143198L,
            AttachmentFormatHelper.joinAddresses(
                source.getTo(), options.getPreserveOriginalAddresses()));
        setStringProperty(235077662L,
            AttachmentFormatHelper.joinAddresses(
                source.getCC(),
                options.getPreserveOriginalAddresses()));
        setStringProperty(235012126L,
            AttachmentFormatHelper.joinAddresses(
                source.getBcc(),
                options.getPreserveOriginalAddresses()));
        setStringProperty(8192030L, source.getHeadersText());

        String plain = AttachmentFormatHelper.getPlainBody(source);
        String html = AttachmentFormatHelper.getHtmlBody(source);
        if (!StringHelper.endsWith(html, StringDecoder.decode(new byte[]{}))) {
            html = StringHelper.replace(html, "\n", StringDecoder.decode(new byte[]{}));
        }
        if (!StringHelper.isNullOrEmpty(getMessageClass()) &&
            (StringHelper.matchesPrefix(getMessageClass(), 
                StringDecoder.decode(new byte[]{}), (short) 5) || 
             StringHelper.matchesPrefix(getMessageClass(), 
                StringDecoder.decode(new byte[]{}), (short) 5))) {
            setBodyCompressed(source, options.getUseBodyCompression());
        } else {
            if (source.getBodyType() == 0 &&
                !StringHelper.isNullOrEmpty(plain) &&
                StringHelper.isNullOrEmpty(html)) {
                setStringProperty(268435486L, plain);
            } else if (StringHelper.isNullOrEmpty(plain) &&
                !StringHelper.isNullOrEmpty(html) ||
                source.getBodyType() == 1 &&
                !StringHelper.isNullOrEmpty(html)) {
                setBytesProperty(269680898L, source.getEncoding().encode(html));
                setLongProperty(236912651L, 1L);
                setIntProperty(873267203L, i == 1 ? 265849 : 134777);
                if (!StringHelper.isNullOrEmpty(html) &&
                    html.length() < 50000000) {
                    String convertedHtml = new HtmlTextExtractor().toPlainText(html);
                    if (!StringHelper.isNullOrEmpty(plain) &&
                        !StringHelper.isNullOrEmpty(convertedHtml) &&
                        convertedHtml.length() > 10 &&
                        plain.length() > 10 &&
                        !StringHelper.equals(
                            StringHelper.substring(
                                convertedHtml, 0, 10), 
                            StringHelper.substring(
                                plain, 0, 10))) {
                        plain = convertedHtml;
                    }
                }
            }
            setBodyData(source, plain, html, options.getUseBodyCompression());
        }

        if (!StringHelper.isNullOrEmpty(plain) && 
            StringHelper.isNullOrEmpty(getBody())) {
            setStringProperty(268435486L, plain);
        }
        if (!StringHelper.isNullOrEmpty(source.getMessageId())) {
            setStringProperty(271908894L, source.getMessageId());
        }

        // Message flag
        long flag = 1L;
        if (source.getAttachments().size() > 0 || source.getLinkedResources().size() > 0) {
            flag |= 0x10L;
        }

        String flagsField = StringDecoder.decode(new byte[]{});
        if (source.getHeaders().contains(flagsField) &&
            "".equals(source.getHeaders().get_Item(flagsField))) {
            flag |= 8L;
            getProperties().remove(3735616L);
            getProperties().remove(235274304L);
        }
        if (source.getReadReceiptTo().size() > 0) {
            setReadReceiptRequested(true);
        }
        setMessageFlags(flag);
        // set the importance
        switch (source.getPriority().getValue()) {
            case 2: // High
                setLongProperty(1507331L, 2L);
                break;
            case 1: // Low
                setLongProperty(1507331L, 0L);
                break;
            default:
                break;
        }
        // set the sensitivity
        switch (source.getSensitivity().getValue()) {
            case 1: // Normal
            case 2: // Personal
            case 3: // Private
            case 4: // CompanyConfidential
                setIntProperty(3538947L, source.getSensitivity().getValue() - 1);
                break;
            case 0: // None
                setLongProperty(3538947L, 0L);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        if (source.getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
            setLongProperty(2293771L, 1L);
        }

        setBytesProperty(806027522L, ByteArrays.concat(BitConverter.getBytesInt64(
            !StringHelper.isNullOrEmpty(subjectField) ? 
            ChecksumCalculator.create(0L, 0L).compute(subjectField) & 0xFFFFFFFFL : 0L),
            BitConverter.getBytesInt64(source.getDateTime().getTicks())));

        setStringProperty(6553630L, StringHelper.EMPTY);
    }

    private void setSenderProperties(MailMessage message, int unicode, StringEncoder encoding) {
        MailAddress sender = message.getSender();
        if (sender == null && message.getFrom() != null) {
            sender = message.getFrom();
        }

        if (sender != null) {
            String address = sender.getAddress();
            String displayName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
            setRecipientAddressProperties(
                address,
                displayName,
                203358238L,
                unicode,
                encoding);

            // set the sent representing address properties if the from header is empty
            if (message.getFrom() == null) {
                setRecipientAddressProperties(
                    address,
                    displayName,
                    6619166L,
                    unicode,
                    encoding);
            }
        } else {
            getProperties().remove(203292702L + unicode);
            getProperties().remove(203358238L + unicode);
            getProperties().remove(203227394L);
            getProperties().remove(202965250L);
            getProperties().remove(203030558L + unicode);
        }

        if (message.getFrom() != null) {
            MailAddress from = message.getFrom();
            String emails = from.getAddress();
            String o =
                StringHelper.format(
                    "", 
                    new Object[]{ StringHelper.localPart(emails) });

            setBytesProperty(3866882L, StringEncoder.ansi().encode(o));

            long propertyId = 6619166L + unicode;
            if (StringHelper.isNullOrEmpty(emails) || 
                AttachmentFormatHelper.isSmtpAddress(emails)) {
                setBytesProperty(propertyId, encoding.encode(emails));
            } else {
                getProperties().remove(propertyId);
            }
            setSentRepresentingName(from.getDisplayName());
        }
    }

    private void setRecipientAddressProperties(
        String address,
        String displayName,
        long addressTag,
        int unicode,
        StringEncoder encoding) {
        long addressType = addressTag + unicode;
        long searchKeyTag;
        long senderEntryId;
        if (addressTag == 203358238L) {
            searchKeyTag = 203227394L;
            senderEntryId = 202965250L;
        } else {
            if (addressTag != 6619166L) {
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }
            searchKeyTag = 3866882L;
            senderEntryId = 4260098L;
        }

        String nname = StringHelper.format("", new Object[]{StringHelper.localPart(address)});
        byte[] value = StringEncoder.ansi().encode(nname);
        byte[] entryId =
            AttachmentFormatHelper.buildEntry(address, null, 
                StringDecoder.decode(new byte[]{}));
        setBytesProperty(searchKeyTag, value);
        if (!StringHelper.isNullOrEmpty(address) && 
            AttachmentFormatHelper.isSmtpAddress(address)) {
            setBytesProperty(addressType, encoding.encode(address));
        } else {
            getProperties().remove(addressType);
        }

        if (addressTag == 203358238L) {
            setBytesProperty(senderEntryId, entryId);
            setBytesProperty(203030558L + unicode,
                encoding.encode(displayName));
        } else {
            setSentRepresentingName(displayName);
        }
    }

    private void setBodyCompressed(MailMessage msg, boolean compress) {
        if (msg.getBody().length() == 0) {
            return;
        }

        byte[] outData = AttachmentFormatHelper.compress(AttachmentFormatHelper.getBodyHtml(msg));

        getProperties().add(269025538L, new StringPropertyValue(outData, compress));
    }

    private void setBodyData(MailMessage msg, String plain, String html, boolean compress) {
        byte[] bodyBytes = AttachmentFormatHelper.getBodyBytes(msg);
        try
        {
            if (bodyBytes == null) {
                String content; 
                if (!StringHelper.isNullOrEmpty(html)) {
                    for ( LinkedResource lr : msg.getLinkedResources()) {
                        ContentDisposition lrDisposition = lr.getPartInfo().getContentDisposition();
                        if (lrDisposition == null || !lrDisposition.getInline()) {
                            String cid = lr.getContentId();
                            html =
                                StringHelper.replace(
                                    html, 
                                    StringHelper.format(
                                        StringDecoder.decode(new byte[]{}), 
                                            new Object[]{ cid }), 
                                    StringHelper.format(
                                        StringDecoder.decode(new byte[]{}), 
                                            new Object[]{ cid }));
                        }
                    }
                    content = TextCodec.encodeWords(html);
                } else {
                    content = AttachmentFormatHelper.combine(html, plain);
                }
                bodyBytes = AttachmentFormatHelper.compress(content);
            }
            StringPropertyValue value = new StringPropertyValue(bodyBytes, compress);
            getProperties().add(value.getTag(), value);
        } catch (RuntimeException ex) {}
    }
    
    /// Find entry id for the specified recipient.
    private byte[] findRecipientEntryId(String email) {
        for ( MapiRecipient r : getRecipients()) {
            if (StringHelper.equals(
                r.getEmailAddress(), 
                StringHelper.trim(email))) {
                return r.properties.get_Item(268370178L)
                    .getData();
            }
        }

        return null;
    }
    
    /// Writes the container of the messages as a substorage.
    private void writeSubStorage(
        PropertyStreamCollection substorage, 
        MapiObjectProperty objectProperty) {
        substorage.addNested(
            StringDecoder.decode(new byte[]{}), 
            new PropertyStreamCollection());
        MapiMessage message = readEmbedded(objectProperty);
        for ( MapiProperty property : (IGenericCollection<MapiProperty>) message.getSubStorages().getValues()) {
            writeProperty(
                (PropertyStreamCollection) substorage
                    .getNested(StringDecoder.decode(new byte[]{})), 
                property);
        }

        for (int i = 0; i < message.recipients.size(); i++) {
            ((PropertyStreamCollection) substorage
                .getNested(StringDecoder.decode(new byte[]{})))
                .addItem(
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(i)}), 
                    message.recipients.get_Item(i).getContent());
        }

        for (int i = 0; i < message.attachments.size(); i++) {
            ((PropertyStreamCollection) substorage
                .getNested(StringDecoder.decode(new byte[]{})))
                .addItem(
                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}), 
                    message.attachments.get_Item(i).getContent());
            if (message.attachments.get_Item(i).getObjectData() != null) {
                if (message.attachments.get_Item(i).getObjectData().isOutlookMessage()) {
                    ((PropertyStreamCollection) ((PropertyStreamCollection) substorage
                        .getNested(StringDecoder.decode(new byte[]{})))
                            .getNested(
                                StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{Integer.valueOf(i)})))
                        .removeItemByKey(StringDecoder.decode(new byte[]{}));
                    writeSubStorage(
                        Bits.cast(
                            ((PropertyStreamCollection) substorage
                                    .getNested(StringDecoder.decode(new byte[]{})))
                                        .getNested(
                                            StringHelper.format(StringDecoder.decode(new byte[]{}), 
                                                new Object[]{Integer.valueOf(i)})), PropertyStreamCollection.class), 
                    message.attachments.get_Item(i).getObjectData());
                } else {
                    ((PropertyStreamCollection) ((PropertyStreamCollection) substorage
                        .getNested(StringDecoder.decode(new byte[]{}))).getNested(
                            StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)})))
                        .removeItemByKey(StringDecoder.decode(new byte[]{}));
                    writeOleDocument(
                        Bits.cast(
                            ((PropertyStreamCollection) substorage
                                    .getNested(StringDecoder.decode(new byte[]{})))
                                        .getNested(
                                            StringHelper.format(StringDecoder.decode(new byte[]{}), 
                                                new Object[]{Integer.valueOf(i)})), PropertyStreamCollection.class),
                    message.attachments.get_Item(i).getObjectData());
                }
            }
        }

        MemoryStream propStream = objectProperty.serialize(message);
        ((PropertyStreamCollection) substorage
            .getNested(StringDecoder.decode(new byte[]{}))).addStream(StringDecoder.decode(new byte[]{}), propStream);
    }
    
    /// Decodes the list of recipients from byte array.
    private static String decodeRecipients(byte[] data) {
        if (data == null || data.length == 0) {
            return StringHelper.EMPTY;
        }

        int count = BitConverter.toInt32(data, 0);
        int idx = 8;
        TextBuilder recipients = new TextBuilder();
        for (int recipient = 0; recipient < count; recipient++) {
            int length = BitConverter.toInt32(data, idx);
            if (length <= 0 || length > 1000) {
                idx += 2;
                length = BitConverter.toInt32(data, idx);
            }
            idx += 4;
            idx += 4;
            int addressType = AddressKindReader.read(data, idx);
            idx += 16;

            String address;
            switch (addressType) {
                case 0:
                    address = decodeAnsiString(data, idx, length);
                    break;
                case 1:
                    address = decodeUnicodeString(data, idx, length);
                    break;
                default:
                    address = decodeUnicodeString(data, idx, length);
                    break;
            }
            idx += length - 20;
            recipients.append(address);
            if (!StringHelper.isNullOrEmpty(address) && recipient != count - 1) {
                recipients.append("");
            }
        }
        return recipients.toString();
    }
    
    /// Decodes string in unicode format.
    private static String decodeUnicodeString(
        byte[] data,
        int startIndex,
        int length) {
        int offset = 24;
        startIndex += 4;
        try
        {
            String[] split = StringHelper.splitAny(StringEncoder.unicode().decode(
                data, startIndex, length - offset), new char[]{'\u0000'}, (short) 1);
            return StringHelper.equals(split[0], split[2]) ? split[0] : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{split[0], split[2]});
        } catch (RuntimeException ex)
        {
        }
        return StringHelper.EMPTY;
    }
    
    /// Decodes string in Ansi format.
    private static String decodeAnsiString(
        byte[] data,
        int startIndex,
        int length) {
        int offset = 28;
        startIndex += 4;
        startIndex += 4;

        return StringEncoder.ansi().decode(data, startIndex, length - offset - 1);
    }
    
    /// Saves the OLE attached document as a substorage document in the compound file.
    private void writeOleDocument(
        PropertyStreamCollection substorage, 
        MapiObjectProperty objectProperty) {
        substorage.addNested(
            StringDecoder.decode(new byte[]{}), 
            objectProperty.getOleDocumentFormat() == OleDocumentFormat.getUnknown() ?
                new PropertyStreamCollection(new PropertyGuid(StringDecoder.decode(new byte[]{}))) :
                new PropertyStreamCollection(objectProperty.getOleDocumentFormat().getValue().toPropertyGuid()));
        for ( MapiProperty property : (IGenericCollection<MapiProperty>) objectProperty.getProperties().getValues()) {
            ((PropertyStreamCollection) substorage
                .getNested(StringDecoder.decode(new byte[]{})))
                    .addStream(property.getName(), new MemoryStream(property.getData()));
        }
    }
    
    /// Gets byte array representation of the <c>MapiProperty</c> type.
    private byte[] getPropertyTypeBytes(int type) {
        switch (type) {
            case 2:
            case 3:
                return new byte[] { 3, 0 };
            case 4:
                return new byte[] { 4, 0 };
            case 5:
                return new byte[] { 5, 0 };
            case 11:
                return new byte[] { 11, 0 };
            case 30:
            case 31:
                return new byte[] { 8, 0 };
            case 64:
                return new byte[] { 7, 0 };
            case 4098:
            case 4099:
                return new byte[] { 3, 20 };
            case 4101:
                return new byte[] { 5, 20 };
            case 4107:
                return new byte[] { 11, 20 };
            case 4126:
            case 4127:
                return new byte[] { 8, 20 };
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(MapiPropertyType.class, type)}));
        }
    }
    
    private byte[] appendNameEntry(byte[] entryId, String type, int propertyType) {
        List<Byte> byteList = new List<Byte>();
        byteList.addRange(Array.toGenericList(Array.boxing(entryId)));
        byteList.addRange(buildAddressBytes(type, propertyType));
        int length =
            BitConverter.toInt32(
                toByteArray(
                    (Byte[]) byteList.getRange(2, 4).toArray(new Byte[0])), 
                    0);
        length += 1;
        byteList.removeRange(2, 4);
        byteList.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(length))));

        Byte[] bytes = byteList.toArray(new Byte[0]);
        return toByteArray(bytes);
    }

    byte[] toByteArray(Byte[] bytes) {
        byte[] array = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            array[i] = bytes[i] == null ? (byte) 0 : bytes[i].byteValue();
        }
        return array;
    }
    
    private byte[] buildNameBlob(String type, int propertyType) {
        List<Byte> byteList = new List<Byte>();
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
        byteList.addRange(buildAddressBytes(type, propertyType));
        Byte[] bytes = byteList.toArray(new Byte[0]);
        return toByteArray(bytes);
    }
    
    /// Returns a list of the name entry bytes for the MapiProperty.
    private List<Byte> buildAddressBytes(String inputData, int propertyType) {
        short addressLength = (short) inputData.length();
        byte[] unicodeInputBytes = StringEncoder.unicode().encode(inputData);
        byte[] asciiInputBytes = EncodingFactory.getSystemEncoding().encode(inputData);

        List<Byte> byteList = new List<Byte>();
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
        byteList.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(propertyType))));
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(addressLength))));
        byteList.addRange(Array.toGenericList(Array.boxing(unicodeInputBytes)));
        byteList.addItem((byte) addressLength);

        byteList.addRange(Array.toGenericList(Array.boxing(asciiInputBytes)));

        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);
        byteList.addItem((byte) 0);

        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(addressLength * 2 + 1))));
        byteList.addItem((byte) addressLength);
        byteList.addRange(Array.toGenericList(Array.boxing(unicodeInputBytes)));
        byteList.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        return byteList;
    }

    /// Estimates structured storage size. Used for growing memory stream capacity before storage serialization.
    final int getStorageSize() {
        int size = 0 + getProperties().count();
        for (MapiAttachment a : getAttachments()) {
            int[] sizeRef = {0};
            boolean hasSize = a.tryGetPropertyInt32(236978179L, sizeRef);
            int sz = sizeRef[0];
            if (hasSize) {
                size += sz;
                continue;
            }
            size += a.getSize();
        }
        for (MapiRecipient r : getRecipients()) {
            size += r.getStorageSize();
        }

        return size;
    }

    /// Grows memory stream capacity.
    private void growStream(Stream s) {
        MemoryStream ms = Bits.cast(s, MemoryStream.class);
        if (ms != null) {
            ms.setCapacity(ms.getCapacity() + getStorageSize() * 2);
        }
    }
    
    /// keywords defining message formats and save types
    private static final KeywordSet saveTypeKeywords =
        new KeywordSet(
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{})
        );
}
