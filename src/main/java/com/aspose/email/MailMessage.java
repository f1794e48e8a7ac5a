package com.aspose.email;

import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.Stream;
import java.nio.charset.Charset;
import java.util.Date;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    /// <summary>
    /// Represents a simple enumerator over MailMessage exposing only its own message.
    /// </summary>
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage message)
        {
            this.message = message;
            consumed = false;
        }

        public MailMessage getMessage()
        {
            return message;
        }

        public boolean hasNext()
        {
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        public void reset()
        {
            consumed = false;
        }

        public void dispose()
        {
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        public Object next()
        {
            return getMessage();
        }
    }

    private static final String sharedText = StringDecoder.decode(new byte[] {});
    private static final String presetText = StringDecoder.decode(new byte[] {});
    private static final String fixedText = StringDecoder.decode(new byte[] {});
    private static final String staticText = StringDecoder.decode(new byte[] {});
    private static final String storedText = StringDecoder.decode(new byte[] {});
    // Header that carries the draft flag
    private static final String draftHeaderName = StringDecoder.decode(new byte[] {});

    private Object contentSource = new ChecksumEntry();

    private static final byte[] emptyBytes = {};

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    StringEncoder bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MessageHeaders headers;
    private String[] customHeaders;
    int flags = 0;
    StringEncoder defaultEncoding;
    private AlternateView alternateView;
    boolean preserveTnef;
    private MsgDocument embeddedMessage;
    List<String> headerNames = new List<String>();
    Stream signedContent;
    boolean bodyModified;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    private boolean bodyLoaded;
    boolean altViewPresent = false;
    private MailAddress from;

    /**
     * Constructs a new MailMessage with the specified properties.
     * 
     * @param from The from address.
     * @param to The to address.
     */
    public MailMessage(String from, String to)
    {
        this();
        if (from == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (to == null)
        {
            throw new ArgumentNullException("");
        }
        if (from.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { StringDecoder.decode(new byte[] {}) }), StringDecoder.decode(new byte[] {}));
        }
        if (to.length() == 0)
        {
            throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { "" }), "");
        }

        this.headers.setFrom(new MailAddress(from));
        this.headers.getCc().add(to);

        if (!StringHelper.isNullOrEmpty(headers.getFrom().getHost()))
        {
            getHeaders().add(StatusCodeTable.getNameForCode(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { PropertyGuid.getInstance().getName(), headers.getFrom().getHost() }));
        }
    }

    /**
     * Constructs a new, empty MailMessage.
     */
    public MailMessage()
    {
        headers = new MessageHeaders(this);
        getHeaders().add(draftHeaderName, "1");

        getHeaders().add(StatusCodeTable.getNameForCode(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { PropertyGuid.getInstance().getName() }));
        subscribeCollectionEvents();
    }

    /**
     * Constructs a new MailMessage with the specified properties.
     * 
     * @param from The from address.
     * @param to The to address.
     * @param subject The subject.
     * @param body The body content.
     */
    public MailMessage(String from, String to, String subject, String body)
    {
        this(from, to);
        setSubject(subject);
        setBody(body);
    }

    /**
     * Constructs a new MailMessage with the specified properties.
     * 
     * @param from The from address.
     * @param to The to address.
     */
    public MailMessage(MailAddress from, MailAddress to)
    {
        this();
        if (from == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (to == null)
        {
            throw new ArgumentNullException("");
        }

        this.headers.setFrom(from);

        this.headers.getCc().addMailAddress(to);

        if (!StringHelper.isNullOrEmpty(headers.getFrom().getHost()))
        {
            getHeaders().add(StatusCodeTable.getNameForCode(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { PropertyGuid.getInstance().getName(), headers.getFrom().getHost() }));
        }
    }

    private MailMessage(MultipartBody mime, boolean checkLicense)
    {
        loadFromMime(mime, checkLicense);
    }

    private MailMessage(MultipartBody mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        bodyLoaded = preserveEmbeddedMessageFormat;
        setPreserveTnef(preserveTnef);
        loadFromMime(mime, checkLicense);
    }

    private void loadFromMime(MultipartBody mime, boolean checkLicense)
    {
        subscribeCollectionEvents();
        initializeFrom(mime);
        if (checkLicense)
        {
            applySignatureText();
        }
    }

    Dictionary<PropertyDescriptor, Object> getProperties()
    {
        return propertyValues;
    }

    boolean isPreserveTnef()
    {
        return preserveTnef;
    }

    void setPreserveTnef(boolean value)
    {
        preserveTnef = value;
    }

    /**
     * Gets the encoding.
     * 
     */
    @Override
    StringEncoder getEncoding()
    {
        StringEncoder encoding = defaultEncoding;
        if (encoding == null)
        {
            encoding = StringEncoder.getDefault();
        }
        return encoding;
    }

    /**
     * Gets the preferred text encoding.
     * 
     */
    public Charset getPreferredTextEncoding()
    {
        return StringEncoder.toCharset(getEncoding());
    }

    /**
     * Applies the encoding.
     * 
     * @param value The value.
     */
    @Override
    void applyEncoding(StringEncoder value)
    {
        defaultEncoding = value;
        headers.getCc().setEncoding(value);
        headers.getResentTo().setEncoding(value);
        headers.getBcc().setEncoding(value);
        this.bodyEncoding = value;
    }

    /**
     * Sets the preferred text encoding.
     * 
     */
    public void setPreferredTextEncoding(Charset value)
    {
        applyEncoding(StringEncoder.fromCharset(value));
    }

    String[] getCustomHeaders()
    {
        return customHeaders;
    }

    void setCustomHeaders(String[] value)
    {
        customHeaders = value;
    }

    /**
     * Gets the from address.
     * 
     */
    public MailAddress getFrom()
    {
        return headers.getFrom();
    }

    /**
     * Sets the from address.
     * 
     */
    public void setFrom(MailAddress value)
    {
        if (value == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        value.setEncoding(defaultEncoding);
        headers.setFrom(value);
    }

    /**
     * Gets the sender address.
     * 
     */
    public MailAddress getSender()
    {
        return headers.getSender();
    }

    /**
     * Sets the sender address.
     * 
     */
    public void setSender(MailAddress value)
    {
        if (value != null)
        {
            value.setEncoding(defaultEncoding);
        }
        headers.setSender(value);
    }

    public MailAddress getReversePath()
    {
        return from;
    }

    public void setReversePath(MailAddress value)
    {
        if (value != null)
        {
            value.setEncoding(defaultEncoding);
        }
        this.from = value;
    }

    /**
     * Gets the reply to address.
     * 
     */
    public MailAddressCollection getReplyToList()
    {
        return headers.getTo();
    }

    /**
     * Sets the reply to address.
     * 
     */
    public void setReplyToList(MailAddressCollection value)
    {
        if (value != null)
            value.setEncoding(defaultEncoding);
        headers.setReplyTo(value);
    }

    /**
     * Gets to address.
     * 
     */
    public MailAddressCollection getTo()
    {
        return headers.getCc();
    }

    /**
     * Sets to address.
     * 
     */
    public void setTo(MailAddressCollection value)
    {
        if (value != null)
            value.setEncoding(defaultEncoding);
        headers.setCc(value);
    }

    /**
     * Gets bcc address.
     * 
     */
    public MailAddressCollection getBcc()
    {
        return headers.getBcc();
    }

    /**
     * Sets bcc address
     * 
     */
    public void setBcc(MailAddressCollection value)
    {
        if (value != null)
            value.setEncoding(defaultEncoding);
        headers.setBcc(value);
    }

    void setHeaderFlag(boolean value)
    {
        headers.setBodyOnly(value);
    }

    /**
     * Gets cc address
     * 
     */
    public MailAddressCollection getCC()
    {
        return headers.getResentTo();
    }

    /**
     * Sets cc address
     * 
     */
    public void setCC(MailAddressCollection value)
    {
        if (value != null)
            value.setEncoding(defaultEncoding);
        headers.setResentTo(value);
    }

    /**
     * Gets priority
     * 
     */
    public MailPriority getPriority()
    {
        return headers.getPriority();
    }

    /**
     * Sets priority
     * 
     */
    public void setPriority(MailPriority value)
    {
        headers.setPriority(value);
    }

    /**
     * Gets the sensitivity.
     * 
     */
    public MailSensitivity getSensitivity()
    {
        return headers.getSensitivity();
    }

    /**
     * Sets the sensitivity.
     * 
     */
    public void setSensitivity(MailSensitivity value)
    {
        headers.setSensitivity(value);
    }

    /**
     * Gets the delivery notification options for delivery.
     * 
     */
    public int getDeliveryNotificationOptions()
    {
        return flags;
    }

    /**
     * Sets the delivery notification options for delivery.
     * 
     */
    public void setDeliveryNotificationOptions(int value)
    {
        if ((7L < (value & 0xFFFFFFFFL)) && (value != 134217728))
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        flags = value;
    }

    /**
     * Gets the subject.
     * 
     */
    public String getSubject()
    {
        String subject = headers.getEncoding();
        if (subject == null)
            subject = StringHelper.EMPTY;
        return subject;
    }

    /**
     * Sets the subject.
     * 
     */
    public void setSubject(String value)
    {
        headers.setEncoding(value);
    }

    TimeSpan getTimeZone()
    {
        return headers.getDelay();
    }

    /**
     * Gets the timezone offset
     * 
     */
    public double getTimeZoneOffset()
    {
        return TimeSpan.toMilliseconds(getTimeZone());
    }

    void setTimeZone(TimeSpan span)
    {
        headers.setDelay(span.Clone());
    }

    /**
     * Sets timezone offset
     * 
     */
    public void setTimeZoneOffset(double value)
    {
        setTimeZone(TimeSpan.fromMilliseconds(value));
    }

    DateTime getDateTime()
    {
        return headers.getDate();
    }

    /**
     * Gets the date.
     * 
     */
    public Date getDate()
    {
        return DateTimeConverter.toJavaDate(getDateTime());
    }

    /**
     * Gets the date in local time.
     * 
     */
    public Date getLocalDate()
    {
        DateTime time = getDateTime();
        if (time.getKind() == 1)
        {
            return DateTime.toJava(time.toLocalTime());
        }
        else
        {
            return DateTime.toJava(time);
        }
    }

    /**
     * * Checks date is local one or not
     * 
     */
    public boolean isLocalDate()
    {
        return getDateTime().getKind() != 1;
    }

    void setDateTime(DateTime value)
    {
        headers.setDate(value.Clone());
    }

    /**
     * Sets the date.
     * 
     */
    public void setDate(Date value)
    {
        setDateTime(DateTime.fromJava(value));
    }

    /**
     * Gets the message id.
     * 
     */
    public String getMessageId()
    {
        String subject = headers.getSubject();
        if (subject == null)
            subject = StringHelper.EMPTY;
        return subject;
    }

    /**
     * Sets the message id.
     * 
     */
    public void setMessageId(String value)
    {
        headers.setSubject(value);
    }

    /**
     * Gets the name of the user agent.
     * 
     */
    public String getXMailer()
    {
        String userAgent = headers.getUserAgent();
        if (userAgent == null)
            userAgent = StringHelper.EMPTY;
        return userAgent;
    }

    /**
     * Sets the name of the user agent.
     * 
     */
    public void setXMailer(String value)
    {
        headers.setUserAgent(value);
    }

    StringEncoder getSubjectEncodingValue()
    {
        return headers.getEncodingObject();
    }

    public Charset getSubjectEncoding()
    {
        return StringEncoder.toCharset(getSubjectEncodingValue());
    }

    void setSubjectEncodingValue(StringEncoder value)
    {
        headers.setEncodingObject(value);
    }

    public void setSubjectEncoding(Charset value)
    {
        setSubjectEncodingValue(StringEncoder.fromCharset(value));
    }

    /**
     * Gets the headers.
     * 
     */
    public HeaderCollection getHeaders()
    {
        return headers.getHeaders();
    }

    /**
     * Gets the HTML body.
     * 
     */
    public String getHtmlBody()
    {
        String result = htmlBody;
        if (result == null)
            result = StringHelper.EMPTY;
        return result;
    }

    /**
     * Sets the HTML body.
     * 
     */
    public void setHtmlBody(String value)
    {
        htmlBody = value;
        removeAlternateViewByMediaType();
        if ((htmlBody != null) && !TextEncodingHelper.isAscii(htmlBody, true))
        {
            if ((bodyEncoding == null) || com.aspose.email.internal.lang.StringHelper.areEqual((bodyEncoding.getName()), (StringEncoder.getAscii().getName())))
            {
                if (com.aspose.email.internal.lang.StringHelper.areEqual((getEncoding().getName()), (StringEncoder.getAscii().getName())))
                {
                    if (getSubjectEncodingValue() != null && !com.aspose.email.internal.lang.StringHelper.areEqual((getSubjectEncodingValue().getName()), (StringEncoder.getAscii().getName())))
                        applyEncoding(getSubjectEncodingValue());
                    else
                        applyEncoding(PreferredEncodingProvider.instance.getEncoding());
                }
                else if (defaultEncoding == null && bodyEncoding == null)
                {
                    String textToParse = (htmlBody.length() <= 2000) ? htmlBody : com.aspose.email.internal.lang.StringHelper.substring(htmlBody, 0, 2000);
                    TextBuffer textBuffer = new TextBuffer();
                    textBuffer.appendString(textToParse);
                    int codePage = textBuffer.getLength();
                    textBuffer.clear();
                    defaultEncoding = Encodings.encodingForCodePage(codePage);
                }

                bodyEncoding = getEncoding();
            }
        }
        AlternateView view = AlternateView.fromString(htmlBody, bodyEncoding, MediaTypeNames.Text.HTML);
        setAlternateView(MediaTypeNames.Text.HTML, view);
    }

    /**
     * Gets body content. If no plain text body is set, this method returns
     * the text stripped from the HTML body.
     * 
     */
    public String getBody()
    {
        String result = bodyText;
        if (result == null)
            result = getHtmlBodyText();
        return result;
    }

    /**
     * Sets body content.
     * 
     */
    public void setBody(String value)
    {
        bodyText = value;
        removeAlternateViewByMediaType();
        if (bodyEncoding == null)
        {
            if ((bodyText != null) && !TextEncodingHelper.isAscii(bodyText, true))
            {
                bodyEncoding = getEncoding();
            }
        }
        AlternateView view = AlternateView.fromString(bodyText, bodyEncoding, MediaTypeNames.Text.PLAIN);
        setAlternateView(MediaTypeNames.Text.PLAIN, view);
    }

    /**
     * Gets the text from HTML body.
     * 
     */
    public String getHtmlBodyText()
    {
        return !StringHelper.isNullOrEmpty(htmlBody) ? new HtmlTextExtractor().toPlainText(this.htmlBody) : StringHelper.EMPTY;
    }

    StringEncoder getBodyEncodingValue()
    {
        return this.bodyEncoding;
    }

    public Charset getBodyEncoding()
    {
        return StringEncoder.toCharset(getBodyEncodingValue());
    }

    void setBodyEncodingValue(StringEncoder bodyEncoding)
    {
        this.bodyEncoding = bodyEncoding;
    }

    /**
     * Sets the body encoding.
     * 
     */
    public void setBodyEncoding(Charset value)
    {
        setBodyEncodingValue(StringEncoder.fromCharset(value));
    }

    /**
     * Gets a value indicating whether MailMessage text body format is HTML.
     * 
     */
    public boolean isBodyHtml()
    {
        return bodyHtml;
    }

    /**
     * Sets a value indicating whether MailMessage text body format is HTML.
     * 
     */
    public void isBodyHtml(boolean value)
    {
        bodyHtml = value;
    }

    /**
     * Gets a value indicating whether MailMessage is digitally signed.
     * 
     */
    public boolean isSigned()
    {
        ContentType contentType = Bits.castOrNull(headers.getHeaders().getValue(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (contentType != null && (StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)) && (contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))) && StringHelper.equalsWith(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5) || hasInlineResources())
        {
            return true;
        }
        return false;
    }

    /**
     * Gets a value indicating whether MailMessage is encrypted.
     * 
     */
    public boolean isEncrypted()
    {
        ContentType contentType = Bits.castOrNull(headers.getHeaders().getValue(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (contentType != null && (StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)) && (contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))) && StringHelper.equalsWith(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5) || hasNamedParameter())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Gets a value indicating whether MailMessage is a draft.
     * 
     */
    public boolean isDraft()
    {
        boolean draft = false;
        for (String key : getHeaders().getAllKeys())
        {
            String item = key;
            if (item == null)
            {
                item = "";
            }
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.foldCase(item)), StringHelper.foldCase(draftHeaderName)))
            {
                String headerValue = Bits.castOrNull(getHeaders().getValue(key), String.class);
                if (headerValue == null)
                {
                    headerValue = "";
                }
                int[] number = { 0 };
                if (GenderFormatter.tryParseInt(headerValue, number))
                {
                    draft = ConversionHelper.toBoolean(Integer.valueOf(number[0]));
                }
                else
                {
                    boolean[] parsed = { draft };
                    BooleanParser.tryParse(headerValue, parsed);
                    draft = parsed[0];
                }
                break;
            }
        }

        return draft;
    }

    public void isDraft(boolean value)
    {
        String draftKey = null;
        for (String key : getHeaders().getAllKeys())
        {
            String item = key;
            if (item == null)
            {
                item = "";
            }
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.foldCase(item)), StringHelper.foldCase(draftHeaderName)))
            {
                draftKey = key;
                break;
            }
        }
        if (draftKey != null)
        {
            getHeaders().remove(draftKey);
        }
        getHeaders().add(draftHeaderName, value ? "1" : "0");
    }

    /**
     * Gets the attachments (IEnumerable[IAttachment]) for message.
     * 
     */
    public AttachmentCollection getAttachments()
    {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        return attachments == null ? attachments = new AttachmentCollection() : attachments;
    }

    /**
     * Gets the linked resources for message.
     * 
     */
    public LinkedResourceCollection getLinkedResources()
    {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        return linkedResources == null ? linkedResources = new LinkedResourceCollection() : linkedResources;
    }

    /**
     * Gets the alternate views for message.
     * 
     */
    public AlternateViewCollection getAlternateViews()
    {
        if (disposed)
            throw new ObjectDisposedException(ObjectHelper.getType(this).getFullName());
        return alternateViews == null ? alternateViews = new AlternateViewCollection() : alternateViews;
    }

    /**
     * Gets the bodyType for message.
     * 
     */
    public int getBodyType()
    {
        return isBodyHtml() ? 1 : 0;
    }

    /**
     * Gets the OriginalIsTnef for message.
     * 
     */
    public boolean getOriginalIsTnef()
    {
        return embeddedMessage != null;
    }

    public IGenericCollection<MailAddress> getCc()
    {
        return getCC();
    }

    public void setFrom(IMailAddress value)
    {
        if (!(value instanceof MailAddress))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        setFrom(Bits.castOrNull(value, MailAddress.class));
    }

    MessageHeaders getMailData()
    {
        return this.headers;
    }
    /**
     * Gets Embedded message in TNEF Document
     *                        
     */
    MsgDocument getOriginalTnef()
    {
        return embeddedMessage;
    }

    /**
     * Sets the embedded TNEF message.
     *
     * @param value The embedded TNEF message.
     */
    void setOriginalTnef(MsgDocument value)
    {
        embeddedMessage = value;
    }

}
