/*
 * Holds one email message: its headers in a MessageHeaders object, plain and HTML body text, and
 * collections of alternate views, attachments and linked resources. Loading checks the
 * LoadOptions, parses the input into a MIME tree and walks it with processPart and its helpers,
 * which sort each part into body text, a view, an attachment or a linked resource. Saving runs
 * applySignatureText; then buildMimeContent rebuilds a MIME body from the collections for the
 * headers to write, or the MSG and HTML writers take over. Signing and encryption wrap the
 * serialized MIME bytes as the only attachment of a new message, decryption unwraps them, and
 * collection events clear cached body text.
 */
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
import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.io.InputStream;
import java.util.Arrays;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.exceptions.FileNotFoundException;
import java.io.OutputStream;
import com.aspose.email.internal.cryptography.CmsSigner;
import com.aspose.email.internal.cryptography.ContentInfo;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.collections.BoundaryGenerator;
import java.util.Iterator;
import com.aspose.email.internal.af.HtmlMatchCollection;
import com.aspose.email.system.io.StreamWriter;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

/**
 * Enumerating a message yields only the message itself, through MailMessageEnumerator. The
 * preferred-encoding interface is served by getPreferredTextEncoding, which reports getEncoding as
 * a Charset.
 */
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

        /**
         * Tests and consumes in one step. The first call after construction or reset returns true
         * and sets consumed, and every later call returns false, so a for-each loop visits the
         * message exactly once.
         */
        public boolean hasNext()
        {
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        public void reset()
        {
            // Lets the same enumerator be walked again from the start.
            consumed = false;
        }

        public void dispose()
        {
        }

        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        /**
         * Does not consult consumed: it hands back the same message on every call, so callers must
         * rely on hasNext to stop.
         */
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

    /**
     * Payload source for applySignatureText, which casts it to ChecksumEntry and reads a type code
     * and bytes from it. A value stored through setContent must therefore be a ChecksumEntry.
     * deepClone shares this reference rather than copying it.
     */
    private Object contentSource = new ChecksumEntry();

    private static final byte[] emptyBytes = {};

    /**
     * The three collections start empty and are read through getters that throw once the message
     * is disposed and that recreate a collection found null. subscribeCollectionEvents hooks
     * handlers onto alternateViews and linkedResources, and resetFields replaces all three with
     * fresh instances.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Plain text body; null means unset, and getBody then falls back to text stripped from
     * htmlBody. Parsing fills it through processHtmlBody and extractBodyFromViews, and
     * applySignatureText may rewrite it directly.
     */
    String bodyText;
    /**
     * HTML body text. Parsing fills it through processTextBody, which also sets bodyHtml, and
     * addMapiAttachment decodes it from a TNEF body; setHtmlBody keeps the matching alternate view
     * in step.
     */
    String htmlBody;
    /**
     * Encoding handed to AlternateView.fromString when body views are built. setBody and
     * setHtmlBody fill it from getEncoding for non-ASCII text, and applyEncoding overwrites it
     * together with defaultEncoding.
     */
    StringEncoder bodyEncoding;
    /**
     * Whether the body is HTML. getBodyType turns it into 1 or 0, and buildMimeContent prefers the
     * plain text body only while it is false.
     */
    boolean bodyHtml;
    /**
     * Set by dispose(true). The collection getters throw ObjectDisposedException afterwards, and
     * only resetFields clears it again.
     */
    boolean disposed;
    MessageHeaders headers;
    private String[] customHeaders;
    /**
     * Delivery notification bits, checked by setDeliveryNotificationOptions and rendered as text
     * by describeFlags.
     */
    int flags = 0;
    /**
     * Message-wide encoding; while null, getEncoding falls back to StringEncoder.getDefault().
     * initializeFrom fills it only while it is still null, and applyEncoding replaces it.
     */
    StringEncoder defaultEncoding;
    /**
     * Single body view that buildMimeContent creates when the message has no alternate views. It
     * is disposed and rebuilt on each call, and also disposed by dispose(true).
     */
    private AlternateView alternateView;
    boolean preserveTnef;
    /**
     * TNEF document taken from a nested part or attachment. While it is set, getOriginalIsTnef is
     * true, and packResources and buildMimeContent write the message's resources back into it.
     */
    private MsgDocument embeddedMessage;
    /**
     * Boundaries seen while parsing, added by registerBoundary in first-seen order without
     * duplicates. When bodyModified is set, buildMimeContent gives them to a BoundaryGenerator so
     * the rebuilt parts reuse them.
     */
    List<String> headerNames = new List<String>();
    /**
     * Byte copy of the loaded source, kept only for signed messages read from a seekable stream.
     * writeWithHeaders writes it back unchanged when PreserveSignedContent is requested.
     */
    Stream signedContent;
    /**
     * When true, buildMimeContent reuses the boundaries in headerNames instead of resetting
     * boundary state. writeTo sets it for preserve-boundary saves and puts the previous value back
     * after writing.
     */
    boolean bodyModified;
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    /**
     * Copied from the PreserveEmbeddedMessageFormat load option and passed to populateAttachments
     * when a TNEF body is unpacked.
     */
    private boolean bodyLoaded;
    /**
     * Read by buildMimeContent: while it is false, attachments of one particular media type are
     * written with transfer encoding 3.
     */
    boolean altViewPresent = false;
    /**
     * Reverse path address, stored only in this field and not in the header set.
     */
    private MailAddress from;

    /**
     * Constructs a new MailMessage with the specified properties.
     * 
     * @param from The from address.
     * @param to The to address.
     */
    public MailMessage(String from, String to)
    {
        // The no-argument constructor runs first, so the draft header, the header from status code
        // 15 and the collection event handlers already exist before the arguments are checked.
        this();
        // Null checks come before the empty-string checks, so null gets ArgumentNullException and
        // an empty string gets ArgumentException.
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
        // The recipient goes into headers.getCc(), the same collection that getTo returns.
        this.headers.getCc().add(to);

        // Only an address with a host adds the status-code-15 header formatted with the
        // PropertyGuid name and that host. It is added after the one the no-argument constructor
        // wrote.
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
        headers = new MessageHeaders();
        // A new message starts marked as a draft with value "1", so isDraft reports true until
        // isDraft(false) rewrites the header.
        getHeaders().add(draftHeaderName, "1");

        getHeaders().add(StatusCodeTable.getNameForCode(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { PropertyGuid.getInstance().getName() }));
        // Field initializers have already created the collections by this point, so their events
        // can be subscribed here.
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
        // Runs after the two-address constructor has validated and stored the addresses. setBody
        // also adds a plain text alternate view.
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
        // Unlike the string overload, there is no empty check, since the addresses arrive already
        // built.
        if (from == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (to == null)
        {
            throw new ArgumentNullException("");
        }

        this.headers.setFrom(from);

        // addMailAddress stores the given MailAddress in the recipient collection that getTo
        // returns.
        this.headers.getCc().addMailAddress(to);

        if (!StringHelper.isNullOrEmpty(headers.getFrom().getHost()))
        {
            getHeaders().add(StatusCodeTable.getNameForCode(15), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { PropertyGuid.getInstance().getName(), headers.getFrom().getHost() }));
        }
    }

    /**
     * Used by loadMbox and createReadReceipt. It does not call the no-argument constructor, so no
     * draft or status-code-15 header is added, and headers stays null until initializeFrom builds
     * it from the MIME headers.
     */
    private MailMessage(MultipartBody mime, boolean checkLicense)
    {
        loadFromMime(mime, checkLicense);
    }

    private MailMessage(MultipartBody mime, boolean preserveTnef, boolean checkLicense, boolean preserveEmbeddedMessageFormat)
    {
        // Both flags are set before loadFromMime because parsing reads them. addMapiAttachment
        // passes bodyLoaded to populateAttachments, and processNestedMessage and addAttachmentPart
        // check isPreserveTnef.
        bodyLoaded = preserveEmbeddedMessageFormat;
        setPreserveTnef(preserveTnef);
        loadFromMime(mime, checkLicense);
    }

    private void loadFromMime(MultipartBody mime, boolean checkLicense)
    {
        // Handlers are attached before parsing fills the collections. applySignatureText runs last
        // so that it sees the parsed subject and bodies.
        subscribeCollectionEvents();
        initializeFrom(mime);
        if (checkLicense)
        {
            applySignatureText();
        }
    }

    /**
     * Returns the field itself, so changes the caller makes show up in this message.
     */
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
        // An unset defaultEncoding yields StringEncoder.getDefault() without storing it, so a
        // later initializeFrom still sees null and chooses its own.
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
        // Touches defaultEncoding, the three address collections reached by getTo, getCC and
        // getBcc, and bodyEncoding. The from, sender and reply-to addresses keep their own
        // encodings.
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
        // Null is rejected. A new address takes the message's defaultEncoding, which may still be
        // null, before it is stored.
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
        // Null is allowed and clears the sender; only a non-null address has its encoding set.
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
        // Primary recipients live in the headers' getCc slot. setTo writes the same slot, and the
        // constructors add to it.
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
        // Carbon-copy recipients are read from the headers' getResentTo slot, the one setCC
        // writes.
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
        // The value is widened to an unsigned 32-bit number before the comparison. 0 to 7 pass,
        // and 134217728 is the only larger value that passes. 8, or -1 (4294967295 unsigned),
        // throws ArgumentOutOfRangeException. describeFlags renders exactly these accepted values.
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
        // The subject is kept in the headers under the getEncoding accessor. Null is reported as
        // an empty string, so this never returns null.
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
        // Converts the stored TimeSpan to milliseconds and setTimeZoneOffset reverses it, so an
        // offset of 3600000.0 stands for one hour.
        return TimeSpan.toMilliseconds(getTimeZone());
    }

    void setTimeZone(TimeSpan span)
    {
        // Cloning keeps the header object from sharing the caller's TimeSpan instance.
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
        return DateTime.toJava(getDateTime());
    }

    /**
     * Gets the date in local time.
     * 
     */
    public Date getLocalDate()
    {
        DateTime time = getDateTime();
        // Kind 1 is converted with toLocalTime before turning into a java.util.Date; any other
        // kind is returned as stored.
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
        // True for every kind except 1, the kind that getLocalDate converts.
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
        // The message id is read from the headers' getSubject accessor; null becomes an empty
        // string.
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
        // Returns the header collection held by the MessageHeaders object. isDraft, the
        // constructors and the MIME writer all work on this collection.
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
        // The new text is stored before the old view is removed. removeAlternateViewByMediaType
        // fires the removal event, whose handler only clears cached fields.
        htmlBody = value;
        removeAlternateViewByMediaType();
        // Encodings are reconsidered only for non-ASCII text while bodyEncoding is unset or ASCII.
        // ASCII text keeps whatever encodings are present.
        if ((htmlBody != null) && !TextEncodingHelper.isAscii(htmlBody, true))
        {
            if ((bodyEncoding == null) || com.aspose.email.internal.lang.StringHelper.areEqual((bodyEncoding.getName()), (StringEncoder.getAscii().getName())))
            {
                // With an ASCII message encoding, applyEncoding switches the whole message to the
                // subject encoding when that is set and not ASCII, and otherwise to
                // PreferredEncodingProvider's encoding.
                if (com.aspose.email.internal.lang.StringHelper.areEqual((getEncoding().getName()), (StringEncoder.getAscii().getName())))
                {
                    if (getSubjectEncodingValue() != null && !com.aspose.email.internal.lang.StringHelper.areEqual((getSubjectEncodingValue().getName()), (StringEncoder.getAscii().getName())))
                        applyEncoding(getSubjectEncodingValue());
                    else
                        applyEncoding(PreferredEncodingProvider.instance.getEncoding());
                }
                else if (defaultEncoding == null && bodyEncoding == null)
                {
                    // Only the first 2000 characters feed the TextBuffer, so a 5000-character body
                    // contributes characters 0 to 1999.
                    String textToParse = (htmlBody.length() <= 2000) ? htmlBody : com.aspose.email.internal.lang.StringHelper.substring(htmlBody, 0, 2000);
                    TextBuffer textBuffer = new TextBuffer();
                    textBuffer.appendString(textToParse);
                    int codePage = textBuffer.getLength();
                    textBuffer.clear();
                    defaultEncoding = Encodings.encodingForCodePage(codePage);
                }

                // Whichever branch ran, bodyEncoding now follows the message encoding, so later
                // setBody calls and view rebuilds use it.
                bodyEncoding = getEncoding();
            }
        }
        // setAlternateView replaces an existing view of the same media type in place, moving its
        // linked resources to the new view, or else appends the new view.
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
        // Only null triggers the fallback; an empty bodyText is returned as it is.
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
        // bodyEncoding is filled only when it is unset and the text holds non-ASCII characters. An
        // ASCII body leaves it null for fromString to handle.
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
        // Null or empty HTML yields an empty string without creating an HtmlTextExtractor.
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
        ContentType contentType = Bits.castOrNull(headers.getHeaders().getHeaderObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
        // Java's && binds tighter than ||, so the result is true in two cases. Either the
        // top-level content type (header code 8) matches one of three media types and carries a
        // given parameter with a given value, or hasInlineResources finds a matching view or
        // attachment. The second case holds even with no content type at all.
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
        ContentType contentType = Bits.castOrNull(headers.getHeaders().getHeaderObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
        // Same shape as isSigned. Either a matching top-level content type with the given
        // parameter value, or hasNamedParameter finding a view or attachment with that parameter,
        // is enough.
        if (contentType != null && (StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) || StringHelper.equalsWith(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5)) && (contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {}))) && StringHelper.equalsWith(contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short) 5) || hasNamedParameter())
        {
            return true;
        }
        return false;
    }

    public boolean isReadOnly()
    {
        // Returns false unconditionally for this class.
        return false;
    }

    /**
     * Gets a value indicating whether MailMessage is a draft.
     * 
     */
    public boolean isDraft()
    {
        boolean draft = false;
        // Only the first key whose trimmed, case-folded form equals the folded draft header name
        // counts. The name itself is folded but not trimmed.
        for (String key : getHeaders().getAllKeys())
        {
            String item = key;
            if (item == null)
            {
                item = "";
            }
            if (StringHelper.areEqual(StringHelper.trim(StringHelper.foldCase(item)), StringHelper.foldCase(draftHeaderName)))
            {
                String headerValue = Bits.castOrNull(getHeaders().get_Item(key), String.class);
                if (headerValue == null)
                {
                    headerValue = "";
                }
                int[] number = { 0 };
                // An integer value goes through ConversionHelper.toBoolean, so "1" reads as a
                // draft. Otherwise BooleanParser tries the text; parsed[0] starts as false, so the
                // result stays false unless tryParse writes it.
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

        // With no matching header, the result is false.
        return draft;
    }

    public void isDraft(boolean value)
    {
        String draftKey = null;
        // Finds the first header that isDraft would read and removes it, then adds a fresh one
        // under the canonical name with "1" or "0". A key spelled differently is therefore
        // replaced too.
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
        // Throws ObjectDisposedException after dispose; otherwise a null field is recreated and
        // stored before returning.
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
        // 1 for HTML, 0 otherwise. removeBodyAlternateView returns early when this is 0.
        return isBodyHtml() ? 1 : 0;
    }

    /**
     * Gets the OriginalIsTnef for message.
     * 
     */
    public boolean getOriginalIsTnef()
    {
        // True whenever a TNEF document was taken from the parsed content or set through
        // setOriginalTnef.
        return embeddedMessage != null;
    }

    public IGenericCollection<MailAddress> getCc()
    {
        // The IMessage view of the carbon-copy collection is the same object that getCC returns.
        return getCC();
    }

    public void setFrom(IMailAddress value)
    {
        // A null value fails the instanceof test too, so it gets ArgumentException rather than
        // ArgumentNullException.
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

    void setMailData(MessageHeaders value)
    {
        // Replaces the whole header set, so every accessor reading through headers sees the new
        // object afterwards.
        this.headers = value;
    }

    /**
     * Categories of the message: the comma separated items of its RFC 5322 Keywords header, or null when it has none.
     */
    String[] getCategories()
    {
        List<String> categories = new List<String>();
        // Every Keywords header value is split on commas; blank items are skipped and the rest are
        // trimmed. Values "a, b" and " ,c" give {"a", "b", "c"}.
        for (Object value : getHeaders().getValues("Keywords"))
        {
            for (String item : StringHelper.split(String.valueOf(value), ','))
            {
                if (!StringHelper.isNullOrWhitespace(item))
                    categories.addItem(StringHelper.trim(item));
            }
        }
        // No categories yields null rather than an empty array.
        return categories.size() == 0 ? null : categories.toArray(new String[0]);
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

    /**
     * Media type compared against in decryptWithCertificate. ENCODED_SUFFIX is the option
     * applyContentHeaders receives when signing and after decrypting a signed message.
     */
    private static final String ENCODED_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String ENCODED_SUFFIX = StringDecoder.decode(new byte[]{});

    /// Enumerator that yields the owning message exactly once.
    private static class SingleItemEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean visited;

        public SingleItemEnumerator(MailMessage message)
        {
            this.message = message;
            visited = false;
        }

        public MailMessage getCurrent()
        {
            return message;
        }

        @Override
        public boolean hasNext()
        {
            // Same single-visit rule as MailMessageEnumerator: true once, then false until reset.
            if (visited)
                return false;
            visited = true;
            return true;
        }

        @Override
        public void reset()
        {
            visited = false;
        }

        @Override
        public void dispose()
        {
        }

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next()
        {
            return getCurrent();
        }
    }

    ///
    /// Loads an email message from the specified file.
    /// 
    /// File containing an email message.
    /// A 'MailMessage' instance, if load succeeded.
    public static MailMessage load(String fileName)
    {
        // A null or empty name fails before any file is opened.
        if (StringExtensions.isNullOrEmpty(fileName))
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        FileStream stream = com.aspose.email.internal.io.FileUtil.openRead(fileName);
        try
        {
            // No options are passed, so validateLoadOptions chooses MSG or EML options by sniffing
            // the stream.
            MailMessage result = loadFromStream(stream);
            // Usage is recorded only after a successful load; the finally block disposes the file
            // stream either way.
            Metered.trackStreamUsage(stream);
            return result;
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }
    
    ///
    /// Loads an email message from the specified stream.
    /// 
    /// Stream containing an email message.
    /// A 'MailMessage' instance, if load succeeded.
    static MailMessage loadFromStream(Stream stream)
    {
        return loadCore(stream, (LoadOptions) null);
    }
    
    ///
    /// Loads an email message from the specified stream.
    /// 
    /// Stream containing an email message.
    /// A 'MailMessage' instance, if load succeeded.
    public static MailMessage load(InputStream stream)
    {
        return loadFromStream(Stream.fromJava(stream));
    }
    
    ///
    /// Loads an email message from the specified file with <see cref="T:Aspose.Email.LoadOptions" />.
    /// 
    /// File containing an email message.
    /// Load optons
    /// A 'MailMessage' instance, if load succeeded.
    public static MailMessage load(String fileName, LoadOptions options)
    {
        FileStream stream = com.aspose.email.internal.io.FileUtil.openRead(fileName);
        try
        {
            // The file length is read before loading and reported to Metered only when loading
            // succeeds.
            long length = stream.getLength();
            MailMessage result = loadCore(stream, options);
            Metered.trackLengthUsage(length);
            return result;
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }

    static MailMessage loadFromStreamWithOptions(Stream stream, LoadOptions options)
    {
        return loadCore(stream, options);
    }

    public static MailMessage load(InputStream stream, LoadOptions options)
    {
        return loadFromStreamWithOptions(Stream.fromJava(stream), options);
    }

    private static MailMessage loadCore(Stream stream, LoadOptions options)
    {
        // The options travel in a one-element array so that validateLoadOptions can replace null
        // with a default chosen from the stream content.
        LoadOptions[] OutArg_optionsArray = new LoadOptions[1];
        OutArg_optionsArray[0] = options;
        validateLoadOptions(stream, OutArg_optionsArray);
        options = OutArg_optionsArray[0];
        MailMessage message = null;
        // The format's text is looked up in the shared media-type table, and positions 0 to 5
        // choose a reader. Each branch casts options to that reader's subclass, so the options
        // type must match its format. Any other position throws FormatNotSupportedException.
        switch (mediaTypeIndex.indexOf(options.getMessageFormat().toString()))
        {
            case 0:
                message = loadEml(stream, com.aspose.email.internal.util.Bits.cast(options, EmlLoadOptions.class));
                break;
            case 1:
                message = loadMsg(stream, com.aspose.email.internal.util.Bits.cast(options, MsgLoadOptions.class));
                break;
            case 2:
                message = loadMhtml(stream, com.aspose.email.internal.util.Bits.cast(options, MhtmlLoadOptions.class));
                break;
            case 3:
                message = loadMbox(stream);
                break;
            case 4:
                message = loadHtml(stream, com.aspose.email.internal.util.Bits.cast(options, HtmlLoadOptions.class));
                break;
            case 5:
                message = loadMapi(stream);
                break;
            default:
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        // Signature removal runs after loading and only for signed results. removeSignature
        // returns a new message, and throws InvalidOperationException when it finds no signature
        // part.
        if (options.getRemoveSignature() && message.isSigned())
        {
            message = message.removeSignature();
        }
        return message;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] optionsArray)
    {
        // Null and unreadable streams are rejected before MapiMessage.isMsgStream reads anything.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        
        if (!stream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        
        boolean isMsg = MapiMessage.isMsgStream(stream);
        // Missing options become MsgLoadOptions for an MSG stream and EmlLoadOptions for anything
        // else.
        if (optionsArray[0] == null && isMsg)
        {
            optionsArray[0] = new MsgLoadOptions();
        }
        else if (optionsArray[0] == null)
        {
            optionsArray[0] = new EmlLoadOptions();
        }

        // Only six formats pass: EML, MHT, EMLX, MSG, HTML and TNEF.
        if (optionsArray[0].getMessageFormat() != MessageFormat.getEml() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getMht() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getEmlx() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getMsg() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getHtml() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getTnef())
        {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        
        // Format and content must agree in both directions. An MSG stream with EmlLoadOptions
        // throws InvalidOperationException, and so does a non-MSG stream with MsgLoadOptions.
        if (isMsg && optionsArray[0].getMessageFormat() != MessageFormat.getMsg() ||
            !isMsg && optionsArray[0].getMessageFormat() == MessageFormat.getMsg())
        {
            throw new InvalidOperationException(StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{optionsArray[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions options)
    {
        MultipartBody mime = parseEmlMime(stream, options);
        // checkLicense is false here, so applySignatureText does not run while EML is loaded.
        MailMessage message = new MailMessage(mime, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
        // A signed message keeps a copy of its source for later writing. The copy starts at
        // position 0 rather than where loading began, and it needs a seekable stream.
        if (stream.canSeek() && message.isSigned())
        {
            message.signedContent = new MemoryStream();
            stream.setPosition(0);
            CharsetCloner.copyStream(stream, message.signedContent);
        }
        // An explicit text encoding is also applied after parsing, overriding the encodings that
        // the parser and initializeFrom chose.
        if (options.getTextEncoding() != null)
        {
            message.applyEncoding(options.getTextEncoding());
        }
        return message;
    }

    private static MultipartBody parseEmlMime(Stream stream, EmlLoadOptions options)
    {
        EncodingFactory.ignore(StringDecoder.decode(new byte[]{}));
        // loadMbox passes null options, in which case the parser receives no text encoding.
        return new MimeParser(stream, options != null ? options.getTextEncoding() : null).getMessage();
    }

    private static MailMessage loadMsg(Stream stream, MsgLoadOptions options)
    {
        MapiMessage mapi = null;
        MapiMessageReader reader = new MapiMessageReader(stream);
        try
        {
            reader.setRemoveSignature(options.getRemoveSignature());
            mapi = reader.readMessage();
            // A message with code page 20127 gets updateCodePage first. An explicit text encoding
            // then overrides the code page in any case.
            if (mapi.codePage == 20127)
            {
                mapi.updateCodePage();
            }
            if (options.getTextEncoding() != null)
            {
                mapi.codePage = options.getTextEncoding().getCodePage();
            }
        }
        finally
        {
            if (reader != null)
                reader.dispose();
        }
        // The converter is chosen by message class. Preserving TNEF attachments selects
        // convertToEmbedded; otherwise convertMessage is used.
        ContentHandler handler = HandlerRegistry.getInstance().getHandler(mapi.getMessageClass());
        handler.setEmbedAsMessage(options.getPreserveEmbeddedMessageFormat());
        MailMessage mailMessage = options.getPreserveTnefAttachments() ? handler.convertToEmbedded(mapi) : handler.convertMessage(mapi);
        // The MapiMessage is disposed only after conversion has produced the result.
        mapi.dispose();
        return mailMessage;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options)
    {
        // Only the text encoding and the preserve-TNEF flag are carried over; other EML options
        // keep their defaults.
        EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
        emlLoadOptions.setTextEncoding(options.getTextEncoding());
        emlLoadOptions.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        MailMessage message = loadEml(stream, emlLoadOptions);
        // inlineResources takes the message in a one-element array and may store a result in it,
        // so the value is read back after the call.
        MailMessage[] OutArg_messages = new MailMessage[1];
        OutArg_messages[0] = message;
        inlineResources(OutArg_messages);
        message = OutArg_messages[0];
        return message;
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        
        // The whole stream is read as text before any resource is resolved.
        String html = new StreamReader(stream).readToEnd();
        MailMessage result = new MailMessage();
        String[] files = null;
        // Resources are looked for only when a path is given and the directory exists. Otherwise
        // the HTML is changed only by embedInlineImages.
        if (!StringExtensions.isNullOrEmpty(options.getPathToResources()) && com.aspose.email.internal.io.DirectoryUtil.exists(options.getPathToResources()))
        {
            files = com.aspose.email.internal.io.DirectoryUtil.getFiles(options.getPathToResources());
        }
        
        if (files != null)
        {
            for (String file : files)
            {
                String filename = com.aspose.email.internal.io.PathUtil.getFileName(file);
                // Files with any of three extensions are skipped entirely.
                if (StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)))
                    continue;
                // Files with a given extension or name have their text read and pasted into the
                // HTML. replaceSpecialCharacters escapes the file name so it can sit in the
                // pattern, and replaceWithOptions substitutes the formatted content with option
                // 66.
                if (StringDecoder.decode(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    StringDecoder.decode(new byte[]{}).equals(filename))
                {
                    String content = com.aspose.email.internal.io.FileUtil.readAllText(file);
                    filename = replaceSpecialCharacters(filename);
                    html = com.aspose.email.internal.regex.StringCompareUtil.replaceWithOptions(html, StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{filename}), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{content}), 66);
                }
                else
                {
                    // Any other file becomes a linked resource. It gets a disposition carrying its
                    // file name and a content id built from a prefix and a new GUID.
                    LinkedResource resource = new LinkedResource(file);
                    ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[]{}));
                    contentDisposition.setFileName(filename);
                    resource.getPartInfo().getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), contentDisposition);
                    resource.setContentId(StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.PropertyGuid.newGuid().toString("")}));
                    boolean[] OutArg_isFound = new boolean[1];
                    OutArg_isFound[0] = false;
                    html = removeResourceReference(html, filename, resource.getContentId(), OutArg_isFound);
                    boolean isFound = OutArg_isFound[0];
                    // The resource is kept only when removeResourceReference found the file name
                    // in the HTML and rewrote it; unreferenced files are dropped.
                    if (isFound)
                        result.getLinkedResources().addItem(resource);
                }
            }
        }
        
        // Inline data images are turned into linked resources before the body is stored. The plain
        // view is optional and is derived from the stored HTML.
        result.setHtmlBody(embedInlineImages(html, result));
        result.isBodyHtml(true);
        if (options.shouldAddPlainTextView())
            result.setBody(result.getHtmlBodyText());
        
        // Unlike the EML path, HTML loading always runs applySignatureText.
        result.applySignatureText();
        return result;
    }

    private static MailMessage loadMapi(Stream stream)
    {
        // The MsgDocument read from the stream is converted to a MapiMessage, whose class selects
        // the converter.
        MsgDocument document = new MsgDocument(stream);
        MapiMessage mapiMsg = document.toMapiMessage();
        return HandlerRegistry.getInstance().getHandler(mapiMsg.getMessageClass()).convertMessage(mapiMsg);
    }

    private static MailMessage loadMbox(Stream stream)
    {
        int b = -1;

        // The first line is read up to the line feed and must parse to a non-zero value.
        List<Byte> list = new List<Byte>();
        // Reads bytes up to the first line feed (10) or the end of the stream. The line feed
        // itself is not kept, so list.size() is the first line's length without it.
        while ((b = stream.readByte()) != -1 && (byte) b != 10)
        {
            list.addItem((byte) b);
        }
        int[] OutArg_count = new int[1];
        OutArg_count[0] = 0;
        byte[] boxing = new byte[list.size()];
        Byte[] Byte__array = (Byte[]) list.toArray(new Byte[0]);
        Array.copy(Array.boxing(Byte__array), 0, Array.boxing(boxing), 0, Byte__array.length);
        String convertTo = com.aspose.email.internal.text.StringEncoder.getUtf8().getString(boxing);
        // The first line's UTF-8 text is parsed as an integer. count stays 0 unless parse writes
        // it, and 0 counts as invalid input.
        com.aspose.email.internal.lang.GenderFormatter.parse(convertTo, OutArg_count);
        int count = OutArg_count[0];
        if (count == 0)
            throw new InvalidDataException(StringDecoder.decode(new byte[]{}));
        
        // The remaining content is buffered so that its trailer can be measured from the end.
        MemoryStream memoryStream = CharsetCloner.copyToMemoryStream(stream);
        int trailerLen = getTrailerLength(memoryStream);
        // Shortening the buffer by the trailer length keeps the trailing block away from the MIME
        // parser. A trailer length of 0 leaves the buffer as it is.
        memoryStream.setLength(memoryStream.getLength() - trailerLen);
        // The read position is then set to the first line's byte count, measured from the start of
        // the buffer.
        memoryStream.seek(list.size(), 0);
        MultipartBody mime = parseEmlMime(memoryStream, null);
        // The two-argument constructor receives checkLicense false, so applySignatureText does not
        // run for this format.
        MailMessage result = new MailMessage(mime, false);
        if (stream.canSeek() && result.isSigned()) {
            result.signedContent = new MemoryStream();
            stream.setPosition(0);
            CharsetCloner.copyStream(stream, result.signedContent);
        }
        return result;
    }

    // Reads the content backwards line by line to measure the trailing block after the message.
    private static int getTrailerLength(MemoryStream memoryStream)
    {
        int trailerLen = 0;
        // Reversing the bytes lets readLine walk the content from its last line backwards, with
        // each line read in reverse.
        byte[] bytes = memoryStream.toArray();
        Array.reverse(Array.boxing(bytes));
        StreamReader streamReader = new StreamReader(new MemoryStream(bytes), com.aspose.email.internal.text.StringEncoder.getAscii());
        try
        {
            String testing;
            boolean hasBeginBoundry = false;
            while ((testing = streamReader.readLine()) != null)
            {
                // Each line counts its characters plus one for its line break.
                trailerLen += testing.length() + 1;

                if (StringExtensions.areEqual(testing, StringDecoder.decode(new byte[]{})))
                    hasBeginBoundry = true;
                // Scanning stops at the second marker once the first has been seen, or at any line
                // that starts and ends with "--". A reversed line of that shape keeps the same
                // shape.
                if (hasBeginBoundry && StringExtensions.areEqual(testing, StringDecoder.decode(new byte[]{})) ||
                    StringExtensions.startsWith(testing, "--") && StringExtensions.endsWith(testing, "--"))
                    break;
            }
            // Without the first marker, the trailer counts as absent and 0 is returned, however
            // many lines were scanned.
            return hasBeginBoundry ? trailerLen : 0;
        }
        finally
        {
            if (streamReader != null)
                streamReader.dispose();
        }
    }

    private static String embedInlineImages(String html, MailMessage msg)
    {
        // Nothing happens unless the HTML contains a fixed marker text.
        if (StringExtensions.contains(html, StringDecoder.decode(new byte[]{})))
        {
            String baseUrl = null;
            com.aspose.email.internal.regex.StringSplitResult firstSplitResult = com.aspose.email.internal.regex.StringCompareUtil.match(html, StringDecoder.decode(new byte[]{}));
            // A base URL found by the first pattern is remembered from group 1 and its element is
            // replaced; the URL is restored after the images are rewritten.
            if (firstSplitResult.isSuccess())
            {
                baseUrl = firstSplitResult.getGroups().get(1).getValue();
                html = com.aspose.email.internal.regex.StringCompareUtil.replace(html, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }

            // Matches are collected from the HTML as it was before the loop. Each rewrite below
            // replaces the first remaining occurrence of a match's text.
            for (com.aspose.email.internal.regex.StringSplitResult split : new com.aspose.email.internal.regex.StringCompareUtil(StringDecoder.decode(new byte[]{}), 0).matches(html))
            {
                String mediaType = split.getGroups().get(2).getValue();
                String mediaSubType = split.getGroups().get(3).getValue();
                String contentId = split.getGroups().get(4).getValue();
                String encodedData = split.getGroups().get(5).getValue();
                // Groups 2 to 5 hold the media type, subtype, content id and base64 data. A match
                // missing any of them is left as it is.
                if (!StringExtensions.isNullOrEmpty(mediaType) && !StringExtensions.isNullOrEmpty(mediaSubType) && !StringExtensions.isNullOrEmpty(contentId) && !StringExtensions.isNullOrEmpty(encodedData))
                {
                    byte[] decodedData = com.aspose.email.internal.lang.ConversionHelper.fromBase64String(encodedData);
                    // The decoded bytes become a linked resource whose content type is formatted
                    // from the type and subtype. It gets a fresh content id from a prefix and a
                    // new GUID.
                    LinkedResource resource = new LinkedResource(new MemoryStream(decodedData), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{mediaType, mediaSubType}));
                    resource.setContentId(StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.internal.lang.PropertyGuid.newGuid().toString("")}));
                    msg.getLinkedResources().addItem(resource);

                    html = AttachmentFormatHelper.replaceFirst(html,
                            split.toString(),
                            StringExtensions.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()}));

                    // An attachment with the same media type, length and bytes as the new resource
                    // is removed, so the image is not kept twice. If several match, the loop keeps
                    // the last index, and only that one is removed.
                    int itemIndex = -1;
                    for (Attachment att : msg.getAttachments())
                    {
                        if (att.getContentType() != null && StringExtensions.areEqual(att.getContentType().getMediaType(), resource.getContentType().getMediaType()))
                        {
                            if (att.getPartInfo().getStream() != null && resource.getPartInfo().getStream() != null)
                            {
                                if (att.getPartInfo().getStream().getLength() == resource.getPartInfo().getStream().getLength())
                                    if (Arrays.equals(com.aspose.email.internal.util.Bits.cast(att.getPartInfo().getStream(), MemoryStream.class).toArray(), com.aspose.email.internal.util.Bits.cast(resource.getPartInfo().getStream(), MemoryStream.class).toArray()))
                                        itemIndex = msg.getAttachments().indexOfItem(att);
                            }
                        }
                    }

                    if (itemIndex >= 0)
                        msg.getAttachments().removeAt(itemIndex);
                }
            }

            // The remembered base URL is formatted back into the HTML after all image rewrites.
            if (baseUrl != null)
                html = com.aspose.email.internal.regex.StringCompareUtil.replace(html, StringDecoder.decode(new byte[]{}), StringExtensions.format(StringDecoder.decode(new byte[]{}), new Object[]{baseUrl}));
        }

        return html;
    }
    private static final String FIRST_DECODED_TEXT = StringDecoder.decode(new byte[] {});
    private static final String SECOND_DECODED_TEXT = StringDecoder.decode(new byte[] {});
    private MailAddress mailAddress;

	public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		// An empty name throws ArgumentException and a missing file throws FileNotFoundException,
		// both before the file is opened.
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		// the file must exist
		if (!FileUtil.exists(fileName))
			throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);

		FileStream fs = FileUtil.openRead(fileName);
		try
		{
			// Usage is counted after validation finishes; the stream is disposed in the finally
			// block whatever happens.
			EmlValidationErrorCollection ret = validateStream(fs);
			Metered.countUsage(fs);
			return ret;
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
	}

	static EmlValidationErrorCollection validateStream(Stream ms)
	{
		if (ms == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		// MimeHeaderValidator reads from the stream, and initialize returns the collected errors.
		MimeHeaderValidator validator = new MimeHeaderValidator(ms);
		return validator.initialize();
	}

	public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		return validateStream(Stream.fromJava(stream));
	}


/**
 * Replaces this message's content with a parsed EML stream. resetFields clears collections,
 * bodies, flags and headers, but defaultEncoding, preserveTnef, the TNEF document and headerNames
 * survive. initializeFrom keeps a defaultEncoding that is already set. The null check comes first,
 * before anything is cleared.
 */
void importFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // make sure all the fields are reset
        resetFields();

        // Parsing happens before headers is assigned again, so a parse failure leaves headers null
        // after resetFields.
        MultipartBody mime = parseEmlMime(stream, null);
        headers = new MessageHeaders();
        initializeFrom(mime);
        // applySignatureText runs after every import.
        applySignatureText();
    }

    /// <summary>
    ///  Import a message from an mime object
    /// </summary>
    /// <param name="stream">Input MIME stream of the message to be imported.</param>
    public void importMessage(InputStream stream) {
        importFromStream(Stream.fromJava(stream));
    }

    /// <summary>
    /// Creates a deep copy of the current message.
    /// </summary>
    /// <returns>The cloned mail message.</returns>
    public MailMessage deepClone() {
        // The clone is built with the public constructor, so it starts with the draft and
        // status-code-15 headers before mergeHeaders copies this message's headers over them.
        MailMessage cloneEntity = new MailMessage();

        cloneEntity.mergeHeaders(this.headers);

        if (this.bodyText != null) {
            cloneEntity.bodyText = StringHelper.copy(this.bodyText);
        }
        if (this.htmlBody != null) {
            cloneEntity.htmlBody = StringHelper.copy(this.htmlBody);
        }
        if (this.signedContent != null) {
            // The source's signedContent is rewound and read to its end while copying, so its
            // position changes.
            signedContent.setPosition(0L);
            cloneEntity.signedContent = new MemoryStream();
            CharsetCloner.copyStream(this.signedContent, cloneEntity.signedContent);
        }
        cloneEntity.bodyHtml = this.bodyHtml;
        // applyEncoding below overwrites bodyEncoding again. The clone therefore ends up with this
        // message's getEncoding() as both default and body encoding, and a null defaultEncoding
        // here becomes StringEncoder.getDefault() in the clone.
        cloneEntity.bodyEncoding = this.bodyEncoding;
        cloneEntity.flags = this.flags;
        cloneEntity.setPreserveTnef(this.isPreserveTnef());
        cloneEntity.applyEncoding(this.getEncoding());
        // The content source and the TNEF document are shared by reference, while views, linked
        // resources and attachments are copied one by one with copy().
        cloneEntity.contentSource = this.contentSource;

        if (this.alternateViews.size() > 0) {
            for (int i = 0; i < this.alternateViews.size(); i++) {
                cloneEntity.alternateViews.addItem(this.alternateViews.get_Item(i).copy());
            }
        }
        if (this.linkedResources.size() > 0) {
            for (int i = 0; i < this.linkedResources.size(); i++) {
                cloneEntity.linkedResources.addItem(this.linkedResources.get_Item(i).copy());
            }
        }
        if (this.attachments.size() > 0) {
            for (int i = 0; i < this.attachments.size(); i++) {
                cloneEntity.attachments.addItem(this.attachments.get_Item(i).copy());
            }
        }
        if (this.embeddedMessage != null) {
            cloneEntity.embeddedMessage = this.embeddedMessage;
        }

        // Known boundaries are appended so that a preserve-boundary save of the clone can reuse
        // them.
        cloneEntity.headerNames.addRange(this.headerNames);
        return cloneEntity;
    }

    /// <summary>
    /// Performs decomposing and recomposing of TNEF content.
    /// </summary>
    public void recomposeTnefContent() {
        // recompose the tnef content
        if (!this.isPreserveTnef() && this.getOriginalTnef() != null) {
            // Runs only when TNEF is not preserved and a TNEF document exists. packResources moves
            // the attachments, linked resources and views into that document and empties the
            // collections here.
            this.packResources();
        }
    }

    /// <summary>
    /// Writes the message into the specified file.
    /// </summary>
    /// <param name="fileName">path where to save the file</param>
    @Override
    public void save(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Mode 2 is passed to FileStream. The stream is disposed in the finally block, and usage
        // is counted only after writing succeeds.
        FileStream fs = new FileStream(fileName, 2);
        try {
            this.writeEml(fs);
            Metered.countUsage(fs);

        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /// <summary>
    /// Saves this MailMessage instance to a disk file.
    /// </summary>
    /// <param name="fileName">The file to save this MailMessage instance</param>
    /// <param name="options">Additional options affecting the save process.</param>
    public void save(String fileName, SaveOptions options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        FileStream fs = new FileStream(fileName, 2);
        try {
            this.writeTo(fs, options);
            Metered.countUsage(fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }


    /// <summary>
    /// Save the message to MIME stream
    /// </summary>
    /// <param name="stream">Output MIME stream of the message to be saved.</param>
    void writeTo(Stream stream, SaveOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // Null options mean the default EML options.
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        // Every save applies the signature text first, which can change this message's subject and
        // bodies, and then checks the body encoding.
        this.applySignatureText();
        this.prepareBodyEncoding(options);
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            // The plain cast requires options of these two save types to be EmlSaveOptions.
            EmlSaveOptions emlSaveOptions = (EmlSaveOptions) options;
            boolean cachedBodyModified = this.bodyModified;
            // Preserving original boundaries forces bodyModified for this write only; the saved
            // value is put back after writing.
            this.bodyModified = this.bodyModified || emlSaveOptions.getPreserveOriginalBoundaries();

            HeaderWriter hw = new HeaderWriter(stream);
            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
                // EMLX reserves 10 bytes at the current position and writes the message with
                // line-feed-only line endings. It then goes back and fills the gap with the first
                // 9 bytes of the formatted length and a line feed. Starting at position 0 and
                // ending at 1510, the recorded length is 1510 - 0 - 10 = 1500.
                long emlxLengthPosition = stream.getPosition();
                int lengthFieldSize = 10;
                hw.setNewLine(new byte[]{10});
                // reserve room for the emlx length line
                stream.setPosition(stream.getPosition() + lengthFieldSize);
                writeWithHeaders(stream, emlSaveOptions, hw);

                String emlxLength = StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[]{Long.valueOf(stream.getPosition() - emlxLengthPosition - lengthFieldSize)});
                stream.setPosition(emlxLengthPosition);
                stream.write(StringEncoder.getDefault().getBytes(emlxLength), 0, lengthFieldSize - 1);
                stream.writeByte((byte) 10);
                stream.seek(0L, 2);
            } else {
                writeWithHeaders(stream, emlSaveOptions, hw);
            }
            this.bodyModified = cachedBodyModified;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            MhtSaveOptions mhtSaveOptions = Bits.castAs(options, MhtSaveOptions.class);
            boolean cachedBodyModified = this.bodyModified;
            // For MHTML, bodyModified takes exactly the preserve-boundaries value rather than
            // being combined with the current one.
            this.bodyModified = mhtSaveOptions.getPreserveOriginalBoundaries();

            // The MHTML output is written from a formatted deep clone, so this message's bodies
            // and headers stay as they were.
            final MailMessage mhtMessage = prepareMhtMessage(mhtSaveOptions);
            mhtMessage.writeEml(stream);
            this.bodyModified = cachedBodyModified;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
            // The two MSG save types differ only in their conversion options, ASCII or Unicode.
            // Both copy the date and signature settings and choose between a template and a plain
            // message.
            MapiConversionOptions mapiConversionOptions = MapiConversionOptions.getASCIIFormat();
            mapiConversionOptions.setPreserveOriginalDates(Bits.castAs(options, MsgSaveOptions.class).getPreserveOriginalDates());
            mapiConversionOptions.setPreserveSignature(Bits.castAs(options, MsgSaveOptions.class).getPreserveSignature());
            if (Bits.castAs(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                MapiMessage.fromMailMessage(this, mapiConversionOptions).saveTemplateTo(stream);
            } else {
                MapiMessage.fromMailMessage(this, mapiConversionOptions).saveMsgTo(stream);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {
            MapiConversionOptions mapiConversionOptions = MapiConversionOptions.getUnicodeFormat();
            mapiConversionOptions.setPreserveOriginalDates(Bits.castAs(options, MsgSaveOptions.class).getPreserveOriginalDates());
            mapiConversionOptions.setPreserveSignature(Bits.castAs(options, MsgSaveOptions.class).getPreserveSignature());
            if (Bits.castAs(options, MsgSaveOptions.class).getSaveAsTemplate()) {
                MapiMessage.fromMailMessage(this, mapiConversionOptions).saveTemplateTo(stream);
            } else {
                MapiMessage.fromMailMessage(this, mapiConversionOptions).saveMsgTo(stream);
            }
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            writeHtml(stream, Bits.castAs(options, HtmlSaveOptions.class));
        } else {
            // Any other save type throws MailException.
            throw new MailException(StringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Save the message to MIME stream
     *
     * @param stream  Output MIME of the message to be saved.
     * @param options Specify handling behavior when rendering mail messages.
     */
    public void save(OutputStream stream, SaveOptions options) {
        // Captured in a final local because the anonymous StreamAction refers to it. ActionRunner
        // wraps the Java stream before calling writeTo.
        final SaveOptions finalOptions = options;
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream n) {
                writeTo(n, finalOptions);
            }
        });
    }

    /// <summary>
    /// Returns the subject of the message.
    /// </summary>    
    @Override
    public String toString() {
        // Never null, because getSubject maps a missing subject to an empty string.
        return this.getSubject();
    }

    private void writeWithHeaders(Stream stream, EmlSaveOptions options, HeaderWriter hw) {
        // With a stored signed source, the signed message is reparsed, and only the headers it
        // lacks or holds empty are written from this message. The signed bytes follow unchanged,
        // so the signed part keeps its exact bytes.
        if (options.getPreserveSignedContent() && this.signedContent != null) {

            MailMessage signedMessage = loadFromStream(signedContent);
            for (String headerKey : this.getHeaders().getAllKeys()) {
                if (!signedMessage.getHeaders().contains(headerKey) || StringHelper.isNullOrEmpty(signedMessage.getHeaders().get_Item(headerKey))) {
                    hw.writeHeader(headerKey, this.getHeaders().get_Item(headerKey));
                }
            }
            hw.flushLineBuffer();
            this.writeSignedContent(stream);
        } else if ((options.getFileCompatibilityMode() & 2) == 2 && this.isPreserveTnef() == false && this.getOriginalTnef() != null) {
            MailMessage clone = this.deepClone();
            clone.embeddedMessage = this.getOriginalTnef();
            clone.packResources();
            clone.writeContent(hw);
            hw.finish(true);
        } else {
            this.writeContent(hw);
            hw.finish(true);
        }
    }

    private void prepareBodyEncoding(SaveOptions options) {
        // Only an HTML body is checked, and only when the save options ask for it; MSG saves never
        // ask.
        if (this.htmlBody == null) {
            return;
        }

        boolean checkBodyEncoding = false;
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            checkBodyEncoding = Bits.castAs(options, EmlSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
            checkBodyEncoding = Bits.castAs(options, MhtSaveOptions.class).getCheckBodyContentEncoding();
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
            checkBodyEncoding = Bits.castAs(options, HtmlSaveOptions.class).getCheckBodyContentEncoding();
        }

        if (!checkBodyEncoding) {
            return;
        }

        // The current body encoding is kept when the HTML survives a round trip through it.
        // Otherwise the subject encoding is tried if it differs from the body encoding and
        // round-trips, and the preferred provider's encoding is the last resort.
        if (isEncodedWith(this.htmlBody, bodyEncoding)) {
            return;
        } else if (!sameEncodedContent(bodyEncoding, getSubjectEncodingValue()) && isEncodedWith(this.htmlBody, getSubjectEncodingValue())) {
            applyEncoding(getSubjectEncodingValue());
        } else {
            applyEncoding(PreferredEncodingProvider.instance.getEncoding());
        }

        // applyEncoding has already set bodyEncoding; it is read back from getEncoding so the two
        // stay in step.
        bodyEncoding = getEncoding();
    }

    private boolean sameEncodedContent(StringEncoder encoding1, StringEncoder encoding2) {
        // Two nulls count as the same and one null against a real encoding does not; otherwise the
        // names decide.
        if (encoding1 == null && encoding2 == null) {
            return true;
        } else if (encoding1 != null && encoding2 != null && StringHelper.areEqual(encoding1.getName(), encoding2.getName())) {
            return true;
        }
        return false;
    }

    // checks in chunks whether the text survives a round trip through the given encoding
    private boolean isEncodedWith(String value, StringEncoder encodingValue) {
        // No encoding means the text does not count as encoded with it.
        if (encodingValue == null) {
            return false;
        }

        int subStrLength = 100;
        String subStr;
        int length = value.length();
        // Checked in 100-character pieces, each encoded and decoded again. A 250-character text is
        // checked as pieces at 0, 100 and 200, the last 50 characters long, and any piece that
        // changes ends the check with false.
        for (int offset = 0; offset < length; offset += subStrLength) {
            if (offset + subStrLength > length) {
                subStrLength = length - offset;
            }
            subStr = StringHelper.substring(value, offset, subStrLength);
            if (!StringHelper.areEqual(subStr, encodingValue.getString(encodingValue.getBytes(subStr)))) {
                return false;
            }
        }
        return true;
    }

    private void writeSignedContent(Stream stream) {
        // Rewinding first lets repeated saves write the full signed content each time.
        signedContent.setPosition(0L);
        CharsetCloner.copyStream(signedContent, stream);
    }

    /**
     * Writes the message to the stream in the default EML format.
     */
    void writeEml(Stream stream) {
        writeTo(stream, SaveOptions.getDefaultEml());
    }

    /**
     * Save the message to MIME stream.
     *
     * @param stream Save the message to MIME stream
     */
    @Override
    public void save(OutputStream stream) {
        ActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream n) {
                writeEml(n);
            }
        });

    }

    /// <summary>
    /// Gets the collection of addresses to which read receipts are sent.
    /// </summary>
    public MailAddressCollection getReadReceiptTo() {
        return headers.getReplyTo();
    }

    public void setReadReceiptTo(MailAddressCollection value) {
        headers.setReplyTo(value);
    }

    Object getUserData() {
        return this.contentSource;
    }

    boolean isBlank() {
        // A message counts as blank only when its content type header exists and still has its
        // default value.
        ContentType ct = Bits.castAs(this.getHeaders().getHeaderObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (ct == null || !ct.hasDefaultValue()) {
            return false;
        }

        // Any of these makes the message non-blank: a recipient in the four address collections, a
        // date other than DateTime.MinValue, a from or sender address, a subject, or any
        // attachment or linked resource.
        if (this.headers.getCc().size() != 0 || this.headers.getResentTo().size() != 0 || this.headers.getBcc().size() != 0 || this.headers.getTo().size() != 0
                || (DateTime.op_Equality(this.headers.getDate(), DateTime.MinValue) == false)
                || this.headers.getFrom() != null || this.headers.getSender() != null || this.headers.getEncoding() != null
                || this.getAttachments().size() != 0 || this.getLinkedResources().size() != 0) {
            return false;
        }

        return true;
    }

    /// <summary>
    /// Creates a new read receipt for this message.
    /// </summary>
    /// <param name="from">The sender email of the receipt and the message recipient of the receipt email.</param>
    /// <param name="bodyText">The read receipt email body text.</param>
    /// <returns>The new read receipt mail message.</returns>
    public com.aspose.email.MailMessage createReadReceipt(String from, String bodyText) {
        // A null or empty sender address throws ArgumentNullException.
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        String rootContent = StringDecoder.decode(new byte[] {});

        // The receipt subject is formatted from this message's subject.
        String subject = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{this.getSubject()});

        HeaderCollection rootHeaders = new HeaderCollection();
        rootHeaders.setHeaderObject(StatusCodeTable.getNameForCode(8), new ContentType(rootContent));

        String firstBodyContentType = StringDecoder.decode(new byte[] {});

        HeaderCollection firstBodyHeaders = new HeaderCollection();
        firstBodyHeaders.setHeaderObject(StatusCodeTable.getNameForCode(8), new ContentType(firstBodyContentType));

        // An empty bodyText argument falls back to a text formatted from the sender address.
        String firstBodyText = StringHelper.isNullOrEmpty(bodyText)
                ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{from})
                : bodyText;

        //body holds the first body string that describes this report

        MimeBody firstMimeBody = new MimeBody(firstBodyHeaders);
        // Both parts are held as default-encoding bytes in memory streams with transfer encoding
        // 2.
        firstMimeBody.setStream(new MemoryStream(StringEncoder.getDefault().getBytes(firstBodyText)));
        firstMimeBody.setTransferEncoding(2);

        String secondBodyContentType = StringDecoder.decode(new byte[] {});

        String secondBodyTransferEncoding = StringDecoder.decode(new byte[] {});

        HeaderCollection secondBodyHeaders = new HeaderCollection();
        secondBodyHeaders.setHeaderObject(StatusCodeTable.getNameForCode(8), new ContentType(secondBodyContentType));
        secondBodyHeaders.add(StatusCodeTable.getNameForCode(4), secondBodyTransferEncoding);

        TextBuilder secondBodyBuilder = new TextBuilder();
        // The second part is built from the sender address and this message's id, followed by
        // fixed text.
        secondBodyBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{from}));
        secondBodyBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{this.getMessageId()}));
        secondBodyBuilder.append(StringDecoder.decode(new byte[] {}));

        MimeBody secondMimeBody = new MimeBody(secondBodyHeaders);
        secondMimeBody.setStream(new MemoryStream(StringEncoder.getDefault().getBytes(secondBodyBuilder.toString())));
        secondMimeBody.setTransferEncoding(2);

        List<MimeEntity> mimeBodies = new List<MimeEntity>();
        mimeBodies.addItem(firstMimeBody);
        mimeBodies.addItem(secondMimeBody);

        MultipartBody body = new MultipartBody(rootHeaders, mimeBodies);
        // The private constructor passes checkLicense true, so applySignatureText runs on the
        // receipt. setSubject below then replaces any subject text it added.
        com.aspose.email.MailMessage readReceipt = new com.aspose.email.MailMessage(body, true);
        readReceipt.setFrom(MailAddress.to_MailAddress(from));
        // The receipt goes to this message's read-receipt recipients.
        readReceipt.setTo(this.getReadReceiptTo());
        readReceipt.setSubject(subject);
        return readReceipt;
    }

    public void addAlternateView(AlternateView view) {
        // Null is rejected, and the collection getter also throws once the message is disposed.
        if (view == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment) {
        // Null is rejected, and the collection getter also throws once the message is disposed.
        if (attachment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.getAttachments().addItem(attachment);
    }

    @Override
    public void dispose() {
        // A second call returns early. The event handlers are detached before the collections are
        // disposed.
        if (this.disposed) {
            return;
        }

        this.unsubscribeCollectionEvents();
        this.dispose(true);
    }
    private static final String bodyBoundaryMarker = StringDecoder.decode(new byte[]{});
    private static final String cryptoMediaTypeB = StringDecoder.decode(new byte[]{});
    private static final String REMOVED_HEADER_NAME = StringDecoder.decode(new byte[]{});
    String textValue;
    boolean statusFlag;
    int counterValue = 0;
    boolean optionFlag;

    private boolean verifySignatureAttachment()
    {
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            // Views are searched before attachments. Only the first resource with either of two
            // media types is written.
            for (AttachmentBase attachment : collectAllResources())
            {
                if (StringHelper.areEqual(attachment.getContentType().getMediaType(),
                        StringDecoder.decode(new byte[]{}), (short) 5) ||
                        StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    attachment.writeContentTo(memoryStream);
                    break;
                }
            }
            // No matching resource leaves the buffer empty and gives false without any
            // verification.
            if (memoryStream.getLength() == 0)
                return false;
            // The check is whatever readWithSource does with null as its second argument.
            // checkSignatureStream turns a CryptographicException from here into false.
            BinaryTransformUtil.readWithSource(memoryStream.toArray(), null);
            return true;
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    public MailMessage attachSignature(byte[] certificateRawData, String certificatePassword)
    {
        // Credentials come from the raw certificate bytes and password, and a CmsSigner is built
        // from them.
        return signWithCertificate(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage signWithCertificate(CertificateCredentials credentials)
    {
        return wrapSignedMessage(new CmsSigner(credentials));
    }

    MailMessage wrapSignedMessage(CmsSigner signer)
    {
        // writeToBytes rebuilds this message's MIME body with buildMimeContent before serializing
        // it, and the signer then transforms the bytes.
        byte[] encoded = BinaryTransformUtil.applyTransform(writeToBytes(new Object[]{null}), signer, false);
        // The result is a ReadOnlyMailMessage holding a copy of this message's headers, with its
        // content headers then replaced; its only attachment holds the transformed bytes.
        ReadOnlyMailMessage result = new ReadOnlyMailMessage();
        result.mergeHeaders(headers);

        applyContentHeaders(result, ENCODED_SUFFIX);
        result.attachments = new AttachmentCollection();
        Attachment attachment = new
                Attachment(new MemoryStream(encoded), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        result.attachments.addItem(attachment);

        return result;
    }

    private static void applyContentHeaders(MailMessage message, String option)
    {
        // Builds the content type from the option text and stores it under one of two header
        // names, depending on whether the first is present. The same is done for a content
        // disposition with a fixed file name, and REMOVED_HEADER_NAME is removed last.
        ContentType contentType = new ContentType(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {
            option }));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[]{})))
            message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), contentType);
        else
            message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), contentType);

        ContentDisposition contentDisposition = new ContentDisposition(StringDecoder.decode(new byte[]{}));
        contentDisposition.setFileName(StringDecoder.decode(new byte[]{}));
        if (message.getHeaders().contains(StringDecoder.decode(new byte[]{})))
            message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), contentDisposition);
        else
            message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), contentDisposition);

        message.getHeaders().remove(REMOVED_HEADER_NAME);
    }

    public static boolean checkSignature(String fileName)
    {
        // An empty name throws ArgumentException and a missing file throws FileNotFoundException
        // before opening; usage is counted only after the check.
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        if (!FileUtil.exists(fileName))
            throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);
        FileStream fileStream = FileUtil.openRead(fileName);
        try
        {
            boolean result = checkSignatureStream(fileStream);
            Metered.trackUsage(fileStream);
            return result;
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
    }

    static boolean checkSignatureStream(Stream stream)
    {
        if (stream == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        // Only the headers are parsed first. A missing content type or media type throws
        // InvalidOperationException.
        MimeParser mimeParser = new MimeParser(stream);
        ContentType contentType = Bits.as(mimeParser.readHeaders().getHeaderObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType()))
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

        // Table positions 6 and 7 check a signature attachment on a full reload, and 8 reads the
        // parts of a multipart directly. Any other media type is reported as not signed.
        switch (mediaTypeIndex.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType())))
        {
            case 6:
            case 7:
            {
                // The stream is rewound because the header read advanced it.
                stream.seek(0L, 0);
                MailMessage message = loadFromStream(stream);
                try
                {
                    return message.verifySignatureAttachment();
                }
                catch (CryptographicException cryptographicException)
                {
                    return false;
                }
            }
            case 8: 
            {
                // If nothing follows the headers, there is no body to check, and
                // InvalidOperationException is thrown.
                if (mimeParser.getReader().isAtEnd())
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                // A content-type parameter is read. An empty value throws, and table positions
                // other than 9 or 10 throw NotSupportedException.
                String mime = contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
                if (StringHelper.isNullOrEmpty(mime))
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                switch (mediaTypeIndex.indexOf(StringHelper.toLowerInvariant(mime)))
                {
                    case 9:
                    case 10:
                    {
                        // Parts are read between the ASCII boundary bytes. The first readPart
                        // result is discarded, the second is taken as the signature, and
                        // parseEntity then supplies the signed bytes.
                        byte[] bytes = StringEncoder.getAscii().getBytes(contentType.getBoundary());
                        mimeParser.getReader().readPart(bytes);
                        byte[] signature = ((MemoryStream) mimeParser.getReader()
                                .readPart(bytes)).toArray();
                        byte[] signed = ((MemoryStream) ((MimeBody) mimeParser
                                .parseEntity(bytes, null)).getStream()).toArray();
                        try
                        {
                            // A CryptographicException during verification yields false instead of
                            // propagating.
                            BinaryTransformUtil.readWithSource(signed, new ContentInfo(signature));
                            return true;
                        }
                        catch (CryptographicException cryptographicException)
                        {
                            return false;
                        }
                    }
                    default:
                        throw new NotSupportedException(StringHelper.format(
                                StringDecoder.decode(new byte[]{}), new Object[] {
                                    mime }));
                }
            }
            default:
                return false;
        }
    }

    public static boolean checkSignature(InputStream stream)
    {
        return checkSignatureStream(Stream.fromJava(stream));
    }

    public void checkSignature()
    {
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            // Unless the message came from TNEF, PreserveSignedContent is set, so a stored signed
            // source is written back unchanged for checking.
            EmlSaveOptions options = SaveOptions.getDefaultEml();
            if (!getOriginalIsTnef())
                options.setPreserveSignedContent(true);
            writeTo(memoryStream, options);
            // A failed check throws InvalidOperationException instead of returning a value.
            if (!checkSignatureStream(memoryStream))
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    public MailMessage removeSignature()
    {
        int index;
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            boolean found = false;
            // The content type header is read as text and parsed; a missing header gives an empty
            // ContentType.
            ContentType contentType = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new
                    ContentType(getHeaders().get_Item(
                        StringDecoder.decode(new byte[]{}))) : new ContentType();
            if (StringHelper.areEqual(contentType.getMediaType(),
                    StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    // For one top-level media type, the first attachment with either of two media
                    // types and a given name is removed from a fresh copy. This message is written
                    // to EML and loaded again, the copy's content type is reset, and the
                    // attachment at the same index is removed. This relies on the reloaded copy
                    // keeping the attachment order.
                    for (index = 0; (index < getAttachments().size()); index++)
                    {
                        Attachment attachment = getAttachments().get_Item(index);
                        if (StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                StringDecoder.decode(new byte[]{}), (short) 5) ||
                                StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                        StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            if (StringHelper.areEqual(attachment.getName(),
                                    StringDecoder.decode(new byte[]{}), (short) 5))
                                {
                                    writeEml(memoryStream);
                                    MailMessage message = loadFromStream(memoryStream);
                                    message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), new
                                        ContentType());
                                    message.getAttachments().removeAt(index);
                                    return message;
                                }
                        }
                    }
                }
            // Otherwise the first view, and then the first attachment, with a matching media type
            // and parameter or name is written to the buffer. Finding neither throws
            // InvalidOperationException.
            for (AlternateView view : getAlternateViews())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(view.getContentType()
                        .getMediaType()) ||
                        StringDecoder.decode(new byte[]{}).equals(view.getContentType().getMediaType())) &&
                        (StringDecoder.decode(new byte[]{}).equals(
                            view.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))
                        ||
                        StringDecoder.decode(new byte[]{}).equals(view.getContentType().getName())))
                    {
                        found = true;
                        view.writeContentTo(memoryStream);
                        break;
                    }
            }
            for (Attachment attachment : getAttachments())
            {
                if ((StringDecoder.decode(new byte[]{}).equals(attachment.getContentType()
                        .getMediaType()) ||
                        StringDecoder.decode(new byte[]{}).equals(
                            attachment.getContentType().getMediaType())) &&
                        (StringDecoder.decode(new byte[]{}).equals(
                            attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))
                        ||
                        StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getName())))
                    {
                        found = true;
                        attachment.writeContentTo(memoryStream);
                        break;
                    }
            }
            if (!found)
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            // The content unwrapped by readWithSource is parsed into a new message that keeps this
            // message's headers with an empty content type.
            byte[] content = BinaryTransformUtil.readWithSource(memoryStream.toArray(), null);
            MailMessage message = new MailMessage();
            message.mergeHeaders(this.headers);
            message.getHeaders().setHeaderObject(StringDecoder.decode(new byte[]{}), new ContentType());

            MimeParser mimeParser = new MimeParser(new MemoryStream(content));
            try
            {
                message.processPart((MultipartEntity) mimeParser.getMessage());
            }
            finally
            {
                if (mimeParser != null)
                    mimeParser.dispose();
            }
            return message;
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    public MailMessage decrypt()
    {
        // decryptWithCertificate receives null credentials, and its position-12 branch passes them
        // on to encodeWithSettings.
        return decryptWithCertificate((CertificateCredentials) null);
    }

    public MailMessage decrypt(byte[] certificateRawData, String certificatePassword)
    {
        return decryptWithCertificate(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage decryptWithCertificate(CertificateCredentials credentials)
    {
        byte[] sourceData = null;
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            ContentType contentType = getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null ? new
                    ContentType(getHeaders().get_Item(
                        StringDecoder.decode(new byte[]{}))) : new ContentType();
            // First tries attachments with a fixed name when the top-level type is one of three.
            // The content type's parameter picks readWithSource at table position 11, or
            // encodeWithSettings with the credentials at 12. Only the first such attachment is
            // tried.
            if (bodyBoundaryMarker.equals(contentType.getMediaType()) ||
                    cryptoMediaTypeB.equals(contentType.getMediaType()) ||
                    ENCODED_PREFIX.equals(contentType.getMediaType()))
                {
                    for (Attachment attachment : getAttachments())
                    {
                        if (StringDecoder.decode(new byte[]{}).equals(attachment.getName()))
                        {
                            attachment.writeContentTo(memoryStream);
                            switch (mediaTypeIndex.indexOf(
                                contentType.getParameters().get_Item(StringDecoder.decode(new byte[]{}))))
                            {
                                case 11:
                                {
                                    sourceData = BinaryTransformUtil.readWithSource(memoryStream.toArray(), null);
                                    break;
                                }
                                case 12:
                                {
                                    sourceData = BinaryTransformUtil.encodeWithSettings(
                                        memoryStream.toArray(), credentials);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            // If nothing was decoded, views and then attachments with either of two media types
            // are tried the same way. The first match ends the search, whatever its parameter.
            if (sourceData == null)
            {
                for (AttachmentBase attachment : collectAllResources())
                {
                    if (bodyBoundaryMarker.equals(attachment.getContentType().getMediaType()) ||
                            cryptoMediaTypeB.equals(attachment.getContentType().getMediaType()))
                        {
                            attachment.writeContentTo(memoryStream);
                            switch (mediaTypeIndex.indexOf(attachment.getContentType().getParameters()
                                    .get_Item(StringDecoder.decode(new byte[]{}))))
                            {
                                case 11:
                                {
                                    sourceData = BinaryTransformUtil.readWithSource(memoryStream.toArray(), null);
                                    break;
                                }
                                case 12:
                                {
                                    sourceData = BinaryTransformUtil.encodeWithSettings(
                                        memoryStream.toArray(), credentials);
                                    break;
                                }
                            }
                            break;
                        }
                }
            }
            // If still nothing was decoded, InvalidOperationException is thrown.
            if (sourceData == null)
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            MailMessage message = new MailMessage();
            message.mergeHeaders(headers);
            // The decrypted MIME is parsed into a new message carrying this message's headers
            // minus one. A result that is itself signed gets the signed content headers.
            message.getHeaders().remove(StringDecoder.decode(new byte[]{}));
            MimeParser mimeParser = new MimeParser(new MemoryStream(sourceData));
            try
            {
                message.processPart((MultipartEntity) mimeParser.getMessage());
            }
            finally
            {
                if (mimeParser != null)
                    mimeParser.dispose();
            }
            if (message.isSigned())
                applyContentHeaders(message, ENCODED_SUFFIX);
            return message;
        }
        finally
        {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }
    private static final String separatorMarker = StringDecoder.decode(new byte[]{});

    Stream sourceStream;
    boolean ownsSourceStream;

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        return encryptWith(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage encryptWith(CertificateCredentials credentials)
    {
        // Only null credentials are rejected here; encrypt always builds a new
        // CertificateCredentials.
        if (credentials == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        Object[] collectionRef = new Object[]{null};

        // writeToBytes rebuilds the MIME body and reports the collected boundaries through
        // collectionRef.
        byte[] originalBytes = writeToBytes(collectionRef);
        List list = (List)collectionRef[0];

        byte[] encryptedBytes = BinaryTransformUtil.reencodeWithSettings(originalBytes, credentials);

        // As with signing, the result is a ReadOnlyMailMessage with a copy of the headers, content
        // headers built from separatorMarker, and the encrypted bytes as its only attachment.
        ReadOnlyMailMessage encryptedMessage = new ReadOnlyMailMessage();

        // Add headers from the original message
        encryptedMessage.mergeHeaders(this.headers);

        applyContentHeaders(encryptedMessage, separatorMarker);

        // Create a new attachment for the encrypted binary data
        encryptedMessage.attachments = new AttachmentCollection();

        // Create attachment from the encrypted data
        MemoryStream _encryptedStream = new MemoryStream(encryptedBytes);
        Attachment _encryptedAttachment = new Attachment(_encryptedStream, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        encryptedMessage.attachments.addItem(_encryptedAttachment);

        return encryptedMessage;
    }

    public MailMessage dKIMSign(RSACryptoServiceProvider rsa, DKIMSignatureInfo signatureInfo)
    {
        DkimSigner signer = new DkimSigner(rsa, signatureInfo);
        // DkimSigner.sign produces the returned message from this one.
        return signer.sign(this);
    }

    public BounceResult checkBounced()
    {
        BounceAnalyzer bounceAnalyzer = new BounceAnalyzer();

        // BounceAnalyzer inspects this message and returns its finding.
        return bounceAnalyzer.analyzeMail(this);
    }

    @Override
    public IGenericEnumerator<MailMessage> iterator()
    {
        // Each call creates a new enumerator, so every for-each loop sees the message once.
        return new MailMessageEnumerator(this);
    }

    void mergeHeaders(MessageHeaders sourceHeaders)
    {
        // Null source headers are rejected. copyFrom then copies them into the existing header
        // object, so headers keeps the same reference.
        Arguments.requireNotNull(sourceHeaders, StringDecoder.decode(new byte[]{}));
        this.headers.copyFrom(sourceHeaders);
    }

    void loadHeaders(Stream inputStream)
    {
        // Parses the whole stream but keeps only the top-level headers, replacing the header
        // object; bodies and collections are untouched. A null parse result gives an empty header
        // set.
        MimeParser parser = new MimeParser(inputStream);
        MultipartBody message = parser.getMessage();
        headers = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
    }


    String getHeadersText()
    {
        // Only the transport headers from buildTransportHeaders are written. The line buffer is
        // flushed before closing so the last header reaches the byte stream, which is disposed
        // after its text is taken.
        ByteBufferStream byteStream = new ByteBufferStream();
        try
        {
            MultipartState writer = new MultipartState(byteStream);
            writer.writeHeaders(headers.buildTransportHeaders());
            writer.flushLineBuffer();
            writer.close();
            return byteStream.toString();
        }
        finally
        {
            if (byteStream != null)
            {
                byteStream.dispose();
            }
        }
    }

    void noOp()
    {
    }

    void writeContent(MimeWriteContext context)
    {
        // buildMimeContent runs first so the body attached to the headers reflects the current
        // collections. The context gets the message encoding before the headers write.
        buildMimeContent();
        context.setEncoding(this.getEncoding());
        this.headers.writeTo(context);
    }

    String describeFlags()
    {
        // Renders the delivery bits. 0 gives an empty string and 134217728 alone gives a single
        // fixed text; otherwise bits 1, 2 and 4 are listed in that order, separated by commas.
        // Flags 5 give the first and third items with one comma, and flags 4 give the third alone,
        // since no earlier item was printed.
        if (flags != 0)
        {
            com.aspose.email.internal.text.TextBuilder flagSummary = new com.aspose.email.internal.text.TextBuilder(StringDecoder.decode(new byte[]{}));
            boolean firstPrinted = false;
            if (flags == 0x8000000)
            {
                flagSummary.append(StringDecoder.decode(new byte[]{}));
                return flagSummary.toString();
            }
            if ((flags & 0x1) > 0)
            {
                flagSummary.append(StringDecoder.decode(new byte[]{}));
                firstPrinted = true;
            }
            if ((flags & 0x2) > 0)
            {
                if (firstPrinted)
                {
                    flagSummary.append(",");
                }
                flagSummary.append(StringDecoder.decode(new byte[]{}));
                firstPrinted = true;
            }
            if ((flags & 0x4) > 0)
            {
                if (firstPrinted)
                {
                    flagSummary.append(",");
                }
                flagSummary.append(StringDecoder.decode(new byte[]{}));
            }
            return flagSummary.toString();
        }
        else
        {
            return StringHelper.EMPTY;
        }

    }

    void setContent(Object content)
    {
        // Stores the new source and applies its signature text right away.
        this.contentSource = content;
        applySignatureText();
    }

    protected void dispose(boolean disposing)
    {
        // disposing false does nothing. disposed is set before the collections are disposed, so a
        // nested call returns at once. Headers are kept, while the bodies and both encodings are
        // cleared.
        if (disposing)
        {
            if (!disposed)
            {
                disposed = true;
                if (alternateViews != null)
                {
                    alternateViews.dispose();
                }
                if (attachments != null)
                {
                    attachments.dispose();
                }
                if (alternateView != null)
                {
                    alternateView.dispose();
                }
                if (linkedResources != null)
                {
                    linkedResources.dispose();
                }

                bodyText = null;
                htmlBody = null;

                defaultEncoding = null;
                bodyEncoding = null;
            }
        }
    }



    private static void inlineResources(MailMessage[] message)
    {
        // Regex matches are found once on the starting HTML, so the rewrites below change body but
        // not the match list.
        String body = message[0].getHtmlBody();
        Iterable<com.aspose.email.internal.regex.RegexMatch> matches = com.aspose.email.internal.regex.RegexUtils.findMatches(body, StringDecoder.decode(new byte[]{}), 0);
        for (LinkedResource res : message[0].linkedResources)
        {
            // Only linked resources with a content reference are rewritten.
            if (res.getContentReference() != null)
            {
                if (res.getContentReference().isLocationBased())
                {
                    // For a location-based reference whose location contains a fixed text, the
                    // first non-blank match whose inner text occurs in the reference's file name
                    // is kept. Matches that fail this test are discarded.
                    if (StringHelper.containsText(res.getContentReference().getLocation(), StringDecoder.decode(new byte[]{})))
                    {
                        String matchedSrc = StringHelper.EMPTY;
                        for (com.aspose.email.internal.regex.RegexMatch m : matches)
                        {
                            if (StringHelper.isNullOrWhitespace(m.getValue()))
                            {
                                continue;
                            }
                            // The inner text drops the first five characters and the last one of
                            // the match and is then trimmed, so an 11-character match keeps
                            // characters 5 to 9.
                            matchedSrc = StringHelper.trim(StringHelper.substring(m.getValue(), 5, m.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOfText(res.getContentReference().getFileName(), matchedSrc) != -1)
                            {
                                break;
                            }
                            // Else discard it
                            matchedSrc = StringHelper.EMPTY;
                        }
                        String truncateHash = StringHelper.replaceText(StringHelper.hashToHex(res.getContentId()), "-", StringHelper.EMPTY);
                        res.setContentId(StringHelper.concat(new String[]{res.getContentReference().getPathSegments()[res.getContentReference().getPathSegments().length - 1], "@", StringHelper.substring(truncateHash, 0, 8), ".", StringHelper.substring(truncateHash, 9, 8)}));
                        if (!StringHelper.equalsIgnoreCase(matchedSrc, StringHelper.EMPTY))
                        {
                            body = message[0].rewriteResourceReference(body, res, matchedSrc);
                        }
                        // The reference is cleared after rewriting, whether or not a match was
                        // found.
                        res.setContentReference((ContentReference)null);
                    }
                }
                else
                {
                    // For other references, only resources whose disposition file name equals the
                    // reference file name, ignoring case, are rewritten. Every matching element is
                    // rewritten, not just the first.
                    if (res.getMimeBody() != null && res.getMimeBody().getContentDisposition() != null && StringHelper.equalsIgnoreCase(res.getMimeBody().getContentDisposition().getFileName(), res.getContentReference().getFileName()))
                    {
                        for (com.aspose.email.internal.regex.RegexMatch m : matches)
                        {
                            if (StringHelper.isNullOrWhitespace(m.getValue()))
                            {
                                continue;
                            }
                            String matchedSrc = StringHelper.trim(StringHelper.substring(m.getValue(), 5, m.getValue().length() - 6), new char[]{});
                            if (StringHelper.indexOfIgnoreCase(res.getContentReference().getFileName(), matchedSrc, (short) 5) != -1)
                            {
                                body = message[0].rewriteResourceReference(body, res, matchedSrc);
                            }
                        }
                    }
                }
            }

        }
        // embedInlineImages runs last, and setHtmlBody rebuilds the HTML view from the rewritten
        // text.
        message[0].setHtmlBody(embedInlineImages(body, message[0]));
    }

    private static void copyHeaders(MimeBody source, HeaderCollection destination)
    {
        // Both arguments are required.
        if (source == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (destination == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        for (String key : source.getHeaders().getAllKeys())
        {
            // The header at table position 13 is never copied.
            switch (mediaTypeIndex.indexOf(StringHelper.toLowerCase(key)))
            {
                case 13:
                    // this header is not copied
                    break;

                default:
                    for (Object o : source.getHeaders().getValues(key))
                    {
                        // Keys that StatusCodeTable.isEnabled accepts are set, so only their last
                        // value survives; other keys are appended, keeping every value.
                        if (StatusCodeTable.isEnabled(key))
                        {
                            destination.setHeaderObject(key, o);
                            continue;
                        }
                        destination.appendValue(key, o);
                    }
                    break;
            }
        }
    }

    private void packResources()
    {
        // Nothing happens without a TNEF document.
        if (getOriginalTnef() != null)
        {
            // Attachments, message-level linked resources and each view's linked resources are
            // gathered into one list, in that order, for updateAttachments.
            List attList = new List<>();
            for (Attachment att : this.attachments)
            {
                attList.addItem(att);
            }
            for (LinkedResource att : this.linkedResources)
            {
                attList.addItem(att);
            }
            for (AlternateView view : this.alternateViews)
            {
                for (LinkedResource att : view.getLinkedResources())
                {
                    attList.addItem(att);
                }
            }
            getOriginalTnef().updateAttachments(attList);
            getOriginalTnef().setAlternateViews(alternateViews);
            // After everything is handed over, this message's three collections are emptied.
            this.attachments.clear();
            this.alternateViews.clear();
            this.linkedResources.clear();
            // An unmodified document is serialized and added back as a single attachment under its
            // file name and MsgDocument.MEDIA_TYPE.
            if (!getOriginalTnef().modified)
            {
                MemoryStream memoryStream = new MemoryStream();
                getOriginalTnef().writeTo(memoryStream);
                this.attachments.addItem(new Attachment(memoryStream, getOriginalTnef().fileName, MsgDocument.MEDIA_TYPE));
            }
        }
    }

    private void resetFields()
    {
        // Fresh collections replace the old ones. defaultEncoding, preserveTnef, the TNEF
        // document, headerNames and signedContent are not reset, and headers is left null for the
        // caller to rebuild.
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.linkedResources = new LinkedResourceCollection();

        this.alternateView = null;

        this.bodyText = null;
        this.htmlBody = null;
        this.bodyEncoding = null;
        this.bodyHtml = false;

        this.disposed = false;
        this.headers = null;
        flags = 0;

    }

    private void applySignatureText()
    {
        String addToSubject = null;
        String addToBody = null;
        String addToTextBody = null;
        byte[][] resource = new byte[][]{null};
        // The type read from the content source decides everything. 1 uses a marker taken from the
        // payload bytes, 0 uses defaults only when EvaluationLimits.isEvaluationRestricted()
        // returns 0, and any other value adds nothing.
        int type = ChecksumEntry.readPayload((ChecksumEntry) contentSource, resource);
        byte[] logoBytes = resource[0];
        // getBody may return text stripped from the HTML body, so the text addition can be built
        // on that when no plain text is set.
        String originalTextBody = getBody();
        if (type == 1)
        {
            String customMarker = ResourceLocator.resolveFromBytes(logoBytes);
            if (null == customMarker)
                customMarker = StringHelper.EMPTY;
            String endl = customMarker;
            addToSubject = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{endl});
            addToBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{endl});
            // The text addition is prepared only when the text body does not already end with the
            // marker, which keeps repeated calls from adding it again.
            if (originalTextBody != null && !StringHelper.endsWithText(originalTextBody, endl))
            {
                addToTextBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.replaceText(endl, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Encodings.lineSeparator()});
            }
        }
        else if (type == 0)
        {
            if (EvaluationLimits.isEvaluationRestricted() == 0)
            {
                addToSubject = ResourceLocator.getDefault();
                String endl = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResourceLocator.getPrefix(), ResourceLocator.getSuffix()});
                addToBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResourceLocator.getMarker(), endl});
                if (originalTextBody != null && !StringHelper.endsWithText(originalTextBody, ResourceLocator.getMarker()))
                {
                    String tail = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResourceLocator.getPrefix(), ResourceLocator.getSuffix()});
                    addToTextBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.replaceText(ResourceLocator.getMarker(), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Encodings.lineSeparator(), tail});
                }
            }
        }

        if (addToSubject != null)
        {
            // The subject is extended only when it is not already the same text as the addition.
            if (!StringHelper.sameText(getSubject(), addToSubject))
            {
                setSubject(StringHelper.concat(new String[]{getSubject(), addToSubject}));
            }
        }
        // HTML insertion needs an HTML body that is marked as HTML.
        if (addToBody != null && bodyHtml && htmlBody != null)
        {
            // Sets the insertion point. It is after the first '>' that follows a found marker, or
            // six characters past the marker if no '>' follows, or at the start when the marker is
            // absent. With the marker at 6 and the next '>' at 11, the text goes in at 12.
            int bodyStartIndex = StringHelper.indexOfIgnoreCase(htmlBody, StringDecoder.decode(new byte[]{}), (short) 5);
            if (bodyStartIndex > 0 && !StringHelper.endsWithText(htmlBody, addToBody))
            {
                int bodyTagEnd = StringHelper.indexOfFrom(htmlBody, ">", bodyStartIndex, (short) 5);

                if (bodyTagEnd > 0)
                    setHtmlBody(StringHelper.insertAt(htmlBody, bodyTagEnd + 1, addToBody));
                else
                    setHtmlBody(StringHelper.insertAt(htmlBody, bodyStartIndex + 6, addToBody));
            }
            else if (bodyStartIndex == -1 && !StringHelper.endsWithText(htmlBody, addToBody))
            {
                setHtmlBody(StringHelper.insertAt(htmlBody, 0, addToBody));
            }
            else if (htmlBody.length() == 0)
            {
                setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{addToBody}));
            }
        }

        // The text body becomes the formatted addition, a line separator and the earlier text. It
        // is stored directly rather than through setBody, and each view whose media type starts
        // with a fixed prefix gets the same new content.
        if (addToTextBody != null)
        {
            String newBodyText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{addToTextBody, Encodings.lineSeparator(), originalTextBody});
            bodyText = newBodyText;
            for (AlternateView av : getAlternateViews())
            {
                if (av.getContentType() != null && StringHelper.startsWithIgnoreCase(av.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    com.aspose.email.internal.text.StringEncoder[] encodingRef = new com.aspose.email.internal.text.StringEncoder[]{null};
                    // A view whose charset is set but unknown to EncodingInfo is switched to
                    // MimeEntity.DEFAULT_CHARSET before its content is replaced.
                    boolean usingDefault = av.getContentType().getCharSet() != null && (!EncodingInfo.tryGetEncodingByName(av.getContentType().getCharSet(), encodingRef));
                    com.aspose.email.internal.text.StringEncoder encoding = encodingRef[0];
                    if (usingDefault)
                        av.getContentType().setCharSet(MimeEntity.DEFAULT_CHARSET);
                    av.setContent(newBodyText, av.getContentType());
                }
            }

        }
    }

    private void initializeFrom(MultipartBody message)
    {
        // The header object is rebuilt from the MIME headers, or from an empty collection when
        // there is no MIME message, before any part is processed.
        this.headers = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
        if (message != null)
        {
            processPart((MultipartEntity)message);
        }
        // An encoding already present is kept. Otherwise the subject encoding is used, then the
        // charset found in the message, then the parser default.
        if (defaultEncoding == null)
        {
            if (getSubjectEncodingValue() != null)
                defaultEncoding = getSubjectEncodingValue();
            else if (message != null)
                defaultEncoding = message.findCharset();
            else
                defaultEncoding = MimeParser.defaultCharset;
        }
        // When the subject had no encoding of its own, the subject header (code 30) is
        // reinterpreted with the chosen default encoding.
        if (getSubjectEncodingValue() == null && defaultEncoding != null)
        {
            String subjectKey = StatusCodeTable.getNameForCode(30);
            EncodedHeaderValue subjectHeader = Bits.tryCast(headers.getHeaders().getHeaderObject(subjectKey), EncodedHeaderValue.class);
            if (subjectHeader != null)
                subjectHeader.applyEncoding(defaultEncoding);
        }
    }

    private void loadPart(MimeEntity entity)
    {

        // Only multipart entities are walked; anything else is ignored.
        if (entity == null || Bits.tryCast(entity, MultipartEntity.class) == null)
        {
            return;
        }
        registerBoundary((MimeEntity)Bits.cast(entity, MultipartEntity.class));
        List<MimeEntity> siblings = ((MultipartEntity) entity).getParts();

        if (siblings != null && siblings.size() >= 1)
        {
            for (MimeEntity part : siblings)
            {
                MimeBody item = (MimeBody) part;
                ContentType contentType = item.getContentType();
                // A part without a content type gets a default one stored on the part, so later
                // lookups see it.
                if (contentType == null)
                {
                    contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                    item.setContentType(contentType);
                }
                ContentType mediaType = contentType;
                String partType = StringHelper.toLowerCase(mediaType.getMediaType());
                switch (mediaTypeIndex.indexOf(partType))
                {
                    default:
                        // Unlisted types become attachments when a header has a given value, or
                        // when the type contains a given text and carries a name; otherwise they
                        // become alternate views.
                        if ((item.getHeaders().contains(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(item.getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) || StringHelper.containsText(partType, StringDecoder.decode(new byte[]{})) && !StringHelper.isNullOrWhitespace(mediaType.getName())))
                        {
                            getAttachments().addItem(new Attachment(item));
                        }
                        else
                            getAlternateViews().addItem(new AlternateView(item));
                        break;

                    case 15:
                        processMultipart((MimeEntity) item, true);
                        break;

                    case 14:
                        loadPart((MultipartEntity)Bits.cast(item, MultipartEntity.class));
                        break;

                    case 19:
                        processTextBody(item, false, null);
                        break;

                    case 16:
                    case 17:
                        // The nested parts fill a new view, which is kept only when it ends up
                        // with non-empty content.
                        AlternateView av = new AlternateView();
                        processAlternativeParts(item, av);
                        if (av.getContentStream() != null && av.getContentStream().getLength() > 0)
                        {
                            getAlternateViews().addItem(av);
                        }
                        break;

                    case 18:
                        // Checked here as well, so a second such part is skipped instead of
                        // becoming an attachment as processHtmlBody would make it.
                        if (bodyText == null)
                            processHtmlBody(item, false, null);
                        break;
                }
            }
        }
    }

    static
    {
        ENCODED_TEXT = EncodedStrings.decode(new byte[]{});
    }

    private static final String ENCODED_TEXT;

    private String readBodyPart(MimeBody bodyPart, boolean stripParaTags, AlternateView av)
    {
        String result = null;


        // Without a target view, a part whose disposition has a given type is stored as an
        // attachment and null is returned.
        if (av == null)
        {
            ContentDisposition cd = bodyPart.getContentDisposition();
            if (cd != null && StringHelper.equalsWithComparison(cd.getDispositionType(), EncodedStrings.decode(new byte[]{}), (short) 5))
            {
                addAttachmentPart(bodyPart, stripParaTags);

                return result;
            }
        }


        // An absent or empty stream yields null and leaves the message encoding untouched.
        if (bodyPart.getStream() == null || bodyPart.getStream().getLength() == 0)
        {
            return result;
        }

        ContentType ct = bodyPart.getContentType();
        StringEncoder textEncoding = null;
        StringEncoder[] holder = {textEncoding};
        // The declared charset is used when EncodingInfo knows it; otherwise the encoding is
        // sought from the content and headers below.
        boolean flag = ct == null || !EncodingInfo.tryGetEncodingByName(ct.getCharSet(), holder);
        textEncoding = holder[0];

        if (flag)
        {
            // For one media type, the content is decoded with the default encoding and searched
            // for a meta charset. A found encoding also re-decodes, from its raw bytes, a subject
            // that had no encoding of its own.
            if (ct != null && EncodedStrings.decode(new byte[]{}).equals(ct.getMediaType()))
            {
                StringEncoder textEncoding1 = detectEncoding(StringEncoder.getDefault().getString(((MemoryStream) bodyPart.getStream()).toArray()));
                if (textEncoding1 != null)
                {
                    textEncoding = textEncoding1;

                    // replace subject
                    if (getSubjectEncodingValue() == null && !StringHelper.isNullOrEmpty(getSubject()))
                    {
                        EncodedHeaderValue encodedValue = Bits.tryCast(this.headers.getHeaders().getHeaderObject(StatusCodeTable.getNameForCode(30)), EncodedHeaderValue.class);
                        if (encodedValue != null)
                        {
                            if (encodedValue.getBytes() != null && encodedValue.getBytes().length > 0)
                            {
                                setSubject(textEncoding.getString(encodedValue.getBytes()));
                            }
                        }
                    }
                }
            }
            if (textEncoding == null)
            {
                // Next, the encoded-word charset of a header is tried.
                if (this.getHeaders() != null && this.getHeaders().contains(EncodedStrings.decode(new byte[]{})))
                {
                    String v = this.getHeaders().get_Item(EncodedStrings.decode(new byte[]{}));
                    textEncoding = CharsetUtils.getEncodingOfWord(v);
                }
            }
            if (textEncoding == null)
            {
                // Last, the whole stream is read into a TextBuffer to pick a code page; any
                // runtime failure falls back to the parser's default charset.
                try
                {
                    bodyPart.rewind();

                    int ch;
                    TextBuffer sb = new TextBuffer();
                    while ((ch = bodyPart.getStream().readByte()) != -1)
                    {
                        sb.append((char) ch);
                    }

                    int winlangid = sb.getLength();

                    sb.clear();

                    textEncoding = Encodings.encodingForCodePage(winlangid);
                }
                catch (RuntimeException ex)
                {
                    textEncoding = MimeParser.defaultCharset;
                }
            }
        }

        // ISO-2022-JP declared but the data holds 8-bit bytes: read it as Shift_JIS
        if (textEncoding.getCodePage() == 50220 && isEightBitStream(bodyPart.getStream()))
        {
            textEncoding = Encodings.encodingForCodePage(932);
        }

        // The stream is rewound because detection may have consumed it.
        bodyPart.rewind();

        StreamReader sr = new StreamReader(bodyPart.getStream(), textEncoding);
        String text;
        try
        {
            text = sr.readToEnd();
            text = StringHelper.replace(text, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
            // With stripParaTags, a trailing constant is dropped by cutting two characters when
            // the text ends with it; otherwise a single trailing '\n' is cut, so "abc\n" becomes
            // "abc".
            if (stripParaTags && !StringHelper.isNullOrEmpty(text))
            {
                if (StringHelper.endsWith(text, EncodedStrings.decode(new byte[]{})))
                {
                    text = StringHelper.substring(text, 0, text.length() - 2);
                }
                else if (text.charAt(text.length() - 1) == '\n')
                {
                    text = StringHelper.substring(text, 0, text.length() - 1);
                }
            }
        }
        finally
        {
            if (sr != null)
            {
                sr.dispose();
            }
        }

        if (!StringHelper.isNullOrEmpty(text))
        {
            result = text;
            // Without a target view, the text becomes a new alternate view with the part's headers
            // copied; with one, the text fills that view.
            if (av == null)
            {
                AlternateView alternateView = AlternateView.createAlternateViewFromString(result, ct);
                copyHeaders(bodyPart, alternateView.getBodyPart().getHeaders());
                this.getAlternateViews().addItem(alternateView);
            }
            else
            {
                av.setContent(result, ct);
                copyHeaders(bodyPart, av.getBodyPart().getHeaders());
            }
        }

        // The message-wide encoding, the address collections and bodyEncoding all switch to this
        // part's encoding, even when the text was empty.
        applyEncoding(textEncoding);

        return result;
    }

    // Looks for bytes with the high bit set; an ESC-sequence tail "$@" or "$B" seen first means 7-bit ISO-2022 text.
    private boolean isEightBitStream(Stream s)
    {
        int ch;
        // Bytes are examined in order. A '$' followed by '@' or 'B' ends the scan with false. Any
        // byte with the high bit set, including the one read right after a '$', ends it with true.
        // Bytes 0x1B 0x24 0x42 give false, and a lone 0x82 gives true.
        while ((ch = s.readByte()) != -1)
        {
            if (ch == 36)
            {
                ch = s.readByte();
                if (ch == 64 || ch == 66)
                {
                    s.setPosition(0);
                    return false;
                }
            }

            if ((ch & 0x80) > 0)
            {
                s.setPosition(0);
                return true;
            }
        }

        // Every exit rewinds to 0 so the caller can read the content again.
        s.setPosition(0);
        return false;
    }

    // the charset that an HTML text declares in a meta element (<meta charset=...> or the http-equiv Content-Type)
    private static final java.util.regex.Pattern META_CHARSET = java.util.regex.Pattern.compile(
            "<meta\\b[^>]*?charset\\s*=\\s*[\"']?([A-Za-z0-9._:-]+)", java.util.regex.Pattern.CASE_INSENSITIVE);

    private static StringEncoder detectEncoding(String text)
    {
        if (text == null)
        {
            return null;
        }
        // The first meta element with a charset wins: <meta http-equiv="Content-Type"
        // content="text/html; charset=windows-1252"> yields "windows-1252". A name EncodingInfo
        // does not know gives null.
        java.util.regex.Matcher matcher = META_CHARSET.matcher(text);
        if (!matcher.find())
        {
            return null;
        }
        StringEncoder[] holder = {null};
        return EncodingInfo.tryGetEncodingByName(matcher.group(1), holder) ? holder[0] : null;
    }

    private void processPart(MultipartEntity mmp)
    {
        // A null entity throws; its boundary is recorded before dispatching.
        if (mmp == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        registerBoundary(mmp);

        ContentType ct = mmp.getContentType();
        if (ct == null)
        {
            // A missing content type is replaced by a default one, which is stored on the entity.
            ct = new ContentType(EncodedStrings.decode(new byte[]{}), true);
            mmp.setContentType(ct);
        }

        String mediaType = StringHelper.normalize(ct.getMediaType());
        // Dispatches by the position of the normalized media type in the shared table. Unlisted
        // types are matched against two prefixes before falling back to an attachment.
        switch (mediaTypeIndex.indexOf(mediaType))
        {
            case 19:
            {
                processTextBody(mmp, true, null);
                break;
            }
            case 18:
            {
                processHtmlBody(mmp, true, null);
                break;
            }
            case 14:
            {
                loadPart(mmp);
                break;
            }
            case 20:
            case 15:
            {
                // An empty multipart with a disposition of a given type is stored as an attachment
                // instead of being walked.
                if (mmp.getParts() != null && mmp.getParts().size() == 0 && mmp.getContentDisposition() != null && EncodedStrings.decode(new byte[]{}).equals(mmp.getContentDisposition().getDispositionType()))
                {
                    addAttachmentPart(mmp, true);
                }
                else
                {
                    processMultipart(mmp, true);
                }

                break;
            }
            case 7:
            {
                addAttachmentPart(mmp, true);
                break;
            }
            case 16:
            {
                processContainerPart(mmp);
                break;
            }
            case 22:
            {
                // With child parts, it is walked like a multipart. Without them, its stream
                // becomes one alternate view that keeps the part's transfer encoding unless that
                // is -1.
                if (mmp.getParts().size() > 0)
                {
                    processMultipart(mmp, true);
                }
                else
                {
                    AlternateView alternateView = new AlternateView(mmp.getStream(), ct);
                    if (mmp.getTransferEncoding() != -1)
                    {
                        alternateView.setTransferEncoding(mmp.getTransferEncoding());
                    }

                    this.getAlternateViews().addItem(alternateView);
                }

                break;
            }
            case 21:
            {
                processNestedMessage(mmp);
                break;
            }
            default:
            {
                if (StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{})))
                {
                    processMultipart(mmp, true);
                }
                else if (StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{})))
                {
                    processHtmlBody(mmp, true, null);
                }
                else
                {
                    addAttachmentPart(mmp, true);
                }

                break;
            }
        }

        // When no plain text body was found, views of one media type are searched for text.
        if (this.bodyText == null)
        {
            extractBodyFromViews();
        }
    }

    private void extractBodyFromViews()
    {
        for (AlternateView alternateView : this.getAlternateViews())
        {
            if (alternateView.getContentType() == null)
            {
                continue;
            }

            if (EncodedStrings.decode(new byte[]{}).equals(alternateView.getContentType().getMediaType()))
            {
                // Content is loaded before parsing. A parsed calendar supplies bodyText from its
                // DESCRIPTION property when that property has text.
                alternateView.loadContent();

                CalendarObject calendarObject = CalendarObject.parse(alternateView.getBodyPart().getStream());
                if (calendarObject != null)
                {
                    PropertyContainer description = ((PropertyContainer) calendarObject.findProperty(TextBase.DESCRIPTION));
                    if (description != null && description.getBodyBlock() != null && !StringHelper.isNullOrEmpty(description.getBodyBlock().getValue()))
                    {
                        this.bodyText = description.getBodyBlock().getValue();
                    }
                }
                else
                {
                    // the calendar could not be parsed: read the part as a body part
                    readBodyPart(alternateView.getBodyPart(), false, null);
                }
            }
        }
    }

    private void processTextBody(MimeBody bodyPart, boolean stripParaTags, AlternateView av)
    {
        if (bodyPart == null)
        {
            return;
        }

        // The first such part fills htmlBody and sets bodyHtml when it had text; every later one
        // becomes an attachment.
        if (this.htmlBody == null)
        {
            this.htmlBody = readBodyPart(bodyPart, stripParaTags, av);
            if (!StringHelper.isNullOrEmpty(this.htmlBody))
            {
                this.bodyHtml = true;
            }
        }
        else
        {
            this.addAttachmentPart(bodyPart, stripParaTags);
        }
    }

    private void processHtmlBody(MimeBody bodyPart, boolean stripParaTags, AlternateView av)
    {
        if (bodyPart == null)
        {
            return;
        }

        // The first such part fills bodyText. A part that looks like a calendar is still read,
        // which creates its view, but it does not set bodyText. Later parts become attachments.
        if (this.bodyText == null)
        {
            if (CalendarObject.isCalendarObject(bodyPart.getStream()))
            {
                readBodyPart(bodyPart, stripParaTags, av);
            }
            else
            {
                this.bodyText = readBodyPart(bodyPart, stripParaTags, av);
            }
        }
        else
        {
            this.addAttachmentPart(bodyPart, stripParaTags);
        }
    }

    private void processNestedMessage(MimeBody part)
    {
        if (part == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        // Rewound so that the type check and the reader start from the beginning.
        part.rewind();
        if (MsgDocument.hasMediaType(part) && !this.isPreserveTnef())
        {
            BinaryReader bsr = new BinaryReader(part.getStream());
            try
            {
                // The whole part is buffered into a new MsgDocument. After addMapiAttachment, it
                // is marked modified and kept as the embedded document, which buildMimeContent can
                // then write back as a view.
                byte[] data = new byte[(int) bsr.getBaseStream().getLength()];
                bsr.read(data, 0, data.length);
                MsgDocument msg = new MsgDocument(new MemoryStream(data));
                this.addMapiAttachment(msg);
                msg.modified = true;
                this.embeddedMessage = msg;
            }
            finally
            {
                if (bsr != null)
                {
                    bsr.dispose();
                }
            }
        }
        else
        {
            // Otherwise the nested message is stored as an attachment built from its stream.
            this.addAttachmentPart(part, true);
        }
    }

    private void registerBoundary(MimeEntity mmp)
    {
        // Empty boundaries and boundaries already recorded are ignored.
        if (mmp.getContentType() != null && !StringHelper.isNullOrEmpty(mmp.getContentType().getBoundary()))
        {
            if (!this.headerNames.containsItem(mmp.getContentType().getBoundary()))
            {
                this.headerNames.addItem(mmp.getContentType().getBoundary());
            }
        }
    }

    private void processRelatedParts(List<MimeEntity> relateds)
    {
        if (relateds == null || relateds.size() == 0)
        {
            return;
        }

        // Only a multipart first part is handled. Its children are processed first, then the
        // siblings after it, so the body is known before isLinkedResource checks resources against
        // it.
        MimeEntity pe = relateds.get_Item(0);
        if (pe == null)
        {
            return;
        }

        if (Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<MimeEntity> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        for (MimeEntity child : lst)
        {
            processChildPart(child);
        }

        for (int i = 1; i < relateds.size(); i++)
        {
            processChildPart(relateds.get_Item(i));
        }
    }

    private void processChildPart(MimeEntity pe)
    {
        ContentType ct = pe.getContentType();
        if (ct == null)
        {
            ct = new ContentType(EncodedStrings.decode(new byte[]{}));
            pe.setContentType(ct);
        }

        // Nested multiparts are walked recursively; unlisted single parts become attachments.
        switch (mediaTypeIndex.indexOf(StringHelper.normalize(ct.getMediaType())))
        {
            case 18:
            {
                processHtmlBody(Bits.tryCast(pe, MimeBody.class), false, null);
                break;
            }
            case 19:
            {
                processTextBody(Bits.tryCast(pe, MimeBody.class), false, null);
                break;
            }
            default:
            {
                if (Bits.isInstance(pe, MultipartEntity.class))
                {
                    List<MimeEntity> l = ((MultipartEntity) pe).getParts();
                    for (MimeEntity cpe : l)
                    {
                        processChildPart(cpe);
                    }
                }
                else
                {
                    addAttachmentPart((MimeBody) Bits.tryCast(pe, MimeBody.class), false);
                }
                break;
            }
        }
    }

    private void processMultipart(MimeEntity pe, boolean stripParaTags)
    {
        if (pe == null || Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<MimeEntity> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        // two parts, the first one without a content type: give it one and read it as body

        if (lst.size() == 2 && lst.get_Item(0).getContentType() == null && lst.get_Item(1).getContentType() != null
                && EncodedStrings.decode(new byte[]{}).equals(lst.get_Item(1).getContentType().getMediaType()))
        {
            // When there are two parts, the first has no content type and the second has a given
            // type, the first part is given a type and transfer encoding 3 and is read as a text
            // body.
            lst.get_Item(0).setContentType(new ContentType(EncodedStrings.decode(new byte[]{})));
            MimeBody mb = Bits.tryCast(lst.get_Item(0), MimeBody.class);
            if (mb != null)
            {
                mb.setTransferEncoding(3);
            }
            processHtmlBody(Bits.tryCast(lst.get_Item(0), MimeBody.class), false, null);
        }
        else
        {
            // Otherwise the first part decides how the body is found; it gets a default type when
            // it has none.
            ContentType ct = lst.get_Item(0).getContentType();
            if (ct == null)
            {
                ct = new ContentType(EncodedStrings.decode(new byte[]{}));
                lst.get_Item(0).setContentType(ct);
            }

            String mediaType = StringHelper.normalize(ct.getMediaType());
            switch (mediaTypeIndex.indexOf(mediaType))
            {
                case 15:
                case 8:
                {
                    processMultipart(lst.get_Item(0), false);
                    break;
                }
                case 16:
                {
                    processContainerPart(lst.get_Item(0));
                    break;
                }
                case 14:
                {
                    loadPart(lst.get_Item(0));
                    break;
                }
                case 24:
                {
                    List<MimeEntity> parts = ((MultipartEntity) lst.get_Item(0)).getParts();
                    if (parts != null && parts.size() >= 1)
                    {
                        for (MimeEntity cpe1 : parts)
                        {
                            MimeBody bp2 = (MimeBody) cpe1;

                            if (EncodedStrings.decode(new byte[]{}).equals(bp2.getContentType().getMediaType()))
                            {
                                continue;
                            }

                            addAttachmentPart(bp2, false);
                        }
                    }

                    break;
                }
                case 19:
                {
                    processTextBody(Bits.tryCast(lst.get_Item(0), MimeBody.class), false, null);
                    break;
                }
                case 23:
                {
                    // Related content is handed over whole, and processRelatedParts also handles
                    // the later siblings, so the return skips the loop below.
                    processRelatedParts(lst);
                    return;
                }
                case 18:
                {
                    processHtmlBody(Bits.tryCast(lst.get_Item(0), MimeBody.class), false, null);
                    break;
                }
                default:
                {
                    // Unlisted types with a given prefix are read as bodies; anything else falls
                    // through to the attachment below.
                    if (StringHelper.startsWith(mediaType, EncodedStrings.decode(new byte[]{})))
                    {
                        processHtmlBody(Bits.tryCast(lst.get_Item(0), MimeBody.class), false, null);
                        break;
                    }
                }

                addAttachmentPart((MimeBody) Bits.tryCast(lst.get_Item(0), MimeBody.class), stripParaTags);
                break;
            }
        }

        // The remaining parts are sorted after the body, so isLinkedResource can look them up in
        // htmlBody.
        for (int i = 1; i < lst.size(); i++)
        {
            ContentType ct = lst.get_Item(i).getContentType();
            if (ct == null)
            {
                ct = new ContentType(EncodedStrings.decode(new byte[]{}));
                lst.get_Item(i).setContentType(ct);
            }

            switch (mediaTypeIndex.indexOf(StringHelper.normalize(ct.getMediaType())))
            {
                case 15:
                case 16:
                case 20:
                case 24:
                {
                    List<MimeEntity> parts = ((MultipartEntity) lst.get_Item(i)).getParts();
                    if (parts != null && parts.size() >= 1)
                    {
                        for (MimeEntity cpe : parts)
                        {
                            MimeBody bp1 = (MimeBody) cpe;
                            // Children of nested containers become attachments. When the container
                            // has a given header value, children of a given type first get a new
                            // disposition.
                            if (lst.get_Item(i).getHeaders().contains(EncodedStrings.decode(new byte[]{})) && EncodedStrings.decode(new byte[]{}).equals(lst.get_Item(i).getHeaders().get_Item(EncodedStrings.decode(new byte[]{}))))
                            {
                                if (EncodedStrings.decode(new byte[]{}).equals(bp1.getContentType().getMediaType()))
                                {
                                    bp1.setContentDisposition(new ContentDisposition(EncodedStrings.decode(new byte[]{})));
                                }
                            }

                            addAttachmentPart(bp1, false);
                        }
                    }
                    break;
                }
                case 18:
                {
                    // A part with a given header value or with a name is kept as an attachment
                    // instead of being read as a body.
                    if ((lst.get_Item(i).getHeaders().contains(EncodedStrings.decode(new byte[]{}))
                            && EncodedStrings.decode(new byte[]{}).equals(lst.get_Item(i).getHeaders().get_Item(EncodedStrings.decode(new byte[]{}))))
                            || (!StringHelper.isNullOrEmpty(lst.get_Item(i).getContentType().getName())))
                    {
                        this.getAttachments().addItem(new Attachment(Bits.tryCast(lst.get_Item(i), MimeBody.class)));
                    }
                    else
                    {
                        processHtmlBody(Bits.tryCast(lst.get_Item(i), MimeBody.class), false, null);
                    }

                    break;
                }
                case 19:
                {
                    processTextBody(Bits.tryCast(lst.get_Item(i), MimeBody.class), false, null);
                    break;
                }
                case 14:
                {
                    loadPart((MultipartEntity) lst.get_Item(i));

                    break;
                }
                default:
                {
                    MimeBody mp = Bits.tryCast(lst.get_Item(i), MimeBody.class);
                    if (mp == null)
                        break;
                    // Parts for which isLinkedResource holds become linked resources; the rest
                    // become attachments.
                    boolean lrp = isLinkedResource(mp);
                    if (lrp || (mp.getContentId() != null && mp.getContentDisposition() != null && mp.getContentDisposition().getInline() && lrp))
                    {
                        this.getLinkedResources().addItem(new LinkedResource((MimeBody) mp));
                    }
                    else
                    {
                        this.addAttachmentPart(((MimeBody) Bits.tryCast(lst.get_Item(i), MimeBody.class)), false);
                    }
                    break;
                }
            }
        }
    }

    private void processAlternativeParts(MimeEntity pe, AlternateView av)
    {
        if (pe == null || Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<MimeEntity> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        // Order matters for the default branch: resources met before the view has content go to
        // the message, and later ones go to the view.
        for (MimeEntity cpe : lst)
        {
            MimeBody bodyPart = (MimeBody) cpe;

            ContentType ct = bodyPart.getContentType();
            if (ct == null)
            {
                ct = new ContentType(EncodedStrings.decode(new byte[]{}));
                bodyPart.setContentType(ct);
            }

            switch (mediaTypeIndex.indexOf(StringHelper.normalize(ct.getMediaType())))
            {
                case 15:
                {
                    processMultipart(bodyPart, false);

                    break;
                }
                case 18:
                {
                    processHtmlBody(bodyPart, false, av);

                    break;
                }
                case 14:
                {
                    loadPart(bodyPart);

                    break;
                }
                case 19:
                {
                    processTextBody(bodyPart, false, av);

                    break;
                }
                default:
                {
                    // A part of a given type whose name starts with a given prefix is stored as an
                    // attachment.
                    if (StringHelper.equalsWithComparison(ct.getMediaType(), EncodedStrings.decode(new byte[]{}), (short) 5)
                            && StringHelper.startsWithComparison(ct.getName(), EncodedStrings.decode(new byte[]{}), (short) 5))
                    {
                        addAttachmentPart(bodyPart, false);
                    }
                    else if (av.getContentStream() != null && av.getContentStream().getLength() > 0)
                    {
                        av.getLinkedResources().addItem(new LinkedResource(bodyPart));
                    }
                    else
                    {
                        this.getLinkedResources().addItem(new LinkedResource(bodyPart));
                    }

                    break;
                }
            }
        }
    }

    // multipart/related: the root part (the body) becomes an alternate view and the other parts its linked resources
    private void processContainerPart(MimeEntity entity)
    {
        AlternateView av = new AlternateView();
        processAlternativeParts(entity, av);
        // The view is kept only if some part filled its content stream.
        if (av.getContentStream() != null && av.getContentStream().getLength() > 0)
        {
            getAlternateViews().addItem(av);
        }
    }

    private static final String PRIMARY_LITERAL = StringDecoder.decode(new byte[] {});
    private static final String SECONDARY_LITERAL = StringDecoder.decode(new byte[] {});

    private void removeAlternateViewByMediaType()
    {
        AlternateView av = null;
        // Removes only the first view with a given media type; the removal fires
        // alternateViewRemoved.
        for (AlternateView af: getAlternateViews())
        {
            if (af != null)
            {
                if (StringHelper.compare(af.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) == 0)
                {
                    av = af;
                    break;
                }
            }
        }

        if (av != null)
        {
            getAlternateViews().removeItem(av);
        }
    }


    /**
     * One-argument variant that walks every part of a multipart, reading the shared table through
     * the KEYWORDS name and recursing for nested multiparts.
     */
    private void processMultipart(MimeEntity me)
    {
        if (me == null || !(Bits.tryCast(me, MultipartEntity.class) != null))
        {
            return;
        }

        registerBoundary(Bits.tryCast(me, MultipartEntity.class));

        MultipartEntity body = (MultipartEntity)me;
        List<MimeEntity> parts = body.getParts();

        if (parts != null && parts.size() >= 1)
        {
            for (MimeEntity entity:parts)
            {
                MimeBody part = (MimeBody)entity;

                ContentType type = part.getContentType();
                if (type == null)
                {
                    type = new ContentType(StringDecoder.decode(new byte[] {}));
                    part.setContentType(type);
                }

                ContentDisposition disposition = Bits.tryCast(part.getHeaders().getHeaderObject(StringDecoder.decode(new byte[] {})) , ContentDisposition.class);

                switch (KEYWORDS.getIndex(StringHelper.toLower(type.getMediaType())))
                {
                    case 16:
                        processMultipart(part);
                        break;

                    case 18:
                        // Parts of this type become attachments when their disposition names a
                        // given file or their content type name ends with a given text; otherwise
                        // they are read as the body.
                        if (disposition != null && (disposition.getFileName() != null) &&  StringHelper.areEqual(disposition.getFileName(), StringDecoder.decode(new byte[] {})))
                        {                                
                            addAttachmentPart(part, false);
                        }
                        else if (  !(StringHelper.isNullOrEmpty(type.getName())) &&  StringHelper.endsWith(type.getName(), StringDecoder.decode(new byte[] {})))
                        {                                
                            addAttachmentPart(part, false);
                        }
                        else
                        {
                            processHtmlBody(part, false, null);
                        }
                        break;

                    case 19:
                        processTextBody(part, false, null);
                        break;

                    case 14:
                        loadPart(part);
                        break;

                    default:

                        // Unlisted parts referenced from the HTML become linked resources. Parts
                        // matching any of several type, file-name or disposition tests become
                        // attachments, and the rest are still kept as linked resources.
                        if (isLinkedResource(part))
                        {
                            getLinkedResources().addItem(new LinkedResource(part));
                        }
                        else if ((disposition == null && StringHelper.startsWith(StringHelper.toLower(type.getMediaType()), StringDecoder.decode(new byte[] {}))) || (disposition == null && StringHelper.startsWith(StringHelper.toLower(type.getMediaType()), StringDecoder.decode(new byte[] {}))) || (StringHelper.areEqual(StringHelper.toLower(type.getMediaType()), StringDecoder.decode(new byte[] {}))) || (disposition != null && !(StringHelper.isNullOrEmpty(disposition.getFileName())) && StringHelper.startsWithComparison(disposition.getFileName(), StringDecoder.decode(new byte[] {}), (short) 5)) || (disposition != null && StringHelper.equalsWithComparison(disposition.getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5)))
                        {
                            addAttachmentPart(part, false);
                        }
                        else
                        {
                            getLinkedResources().addItem(new LinkedResource(part));
                        }
                        
                        break;
                }
            }
        }
    }

    private boolean isLinkedResource(MimeBody part)
    {
        // An empty HTML body means nothing can refer to the part.
        if (StringHelper.isNullOrEmpty(htmlBody))
        {
          return false;
        }

        if (StringHelper.isNullOrEmpty(part.getContentId()))
        {
            // Without a content id, the part's content location is compared against the HTML
            // matches. Each match is stripped of five leading characters and one trailing
            // character and trimmed at the start.
            if (!StringHelper.isNullOrEmpty(part.getContentLocation()))
            {
                StringSplitResult[] result = StringCompareUtil.findAll(htmlBody, StringDecoder.decode(new byte[] {}), 0);

                for (StringSplitResult elem:result)
                {
                    if (!StringHelper.isNullOrEmpty(elem.getValue()))
                    {
                        String cid = StringHelper.trimStart(StringHelper.substring(elem.getValue(), 5, elem.getValue().length() - 6), new char[] {});

                        if (StringHelper.indexOf(part.getContentLocation(), cid) != -1)
                        {
                            return true;
                        }
                    }
                }
            }

            return false;
        }

        // With a content id, the HTML must contain the formatted reference built from the trimmed
        // id.
        return StringHelper.contains(htmlBody, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(part.getContentId(), new char[] {}), new char[] {}) }));
    }

    private String generateAttachmentName(MimeBody part)
    {
        if (part == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String name = null;
        ContentType type = part.getContentType();

        // The default name counts from one past the current attachments; with two attachments, it
        // is formatted from 3.
        String defaultName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(attachments.size() + 1) });

        if (type.getMediaType() != null)
        {
            // Known types add a suffix to the default name, and position 29 gives a fixed name.
            // Any other type returns null.
            switch (KEYWORDS.getIndex(StringHelper.toLower(type.getMediaType())))
            {
                case 18:
                    name = StringHelper.concat(new String[] { defaultName,StringDecoder.decode(new byte[] {}) });
                    break;

                case 22:
                    name = StringHelper.concat(defaultName, StringDecoder.decode(new byte[] {}));
                    break;

                case 28:
                    name = StringHelper.concat(new String[] { defaultName,StringDecoder.decode(new byte[] {}) });
                    break;

                case 27:
                    name = StringHelper.concat(new String[] { defaultName,StringDecoder.decode(new byte[] {}) });
                    break;

                case 29:
                    name = StringDecoder.decode(new byte[] {});
                    break;

                case 25:
                    name = StringHelper.concat(new String[] { defaultName,StringDecoder.decode(new byte[] {}) });
                    break;

                case 26:
                    name = StringHelper.concat(new String[] { defaultName,StringDecoder.decode(new byte[] {}) });
                    break;

                default:

                    break;
            }
        }

        return name;
    }

    /**
    *Adds an attachment built from the given MIME part to the message.
    *@param part The MIME part to add.
    */
    private void addAttachmentPart(MimeBody part, boolean isMessage)
    {
        if (part == null)
        {
            return;
        }

        // The part's boundary is recorded even when the part becomes an attachment.
        registerBoundary(part);
        Attachment attach;
        
        // Nested messages get an attachment built from the stream with a copied content type and
        // disposition; other parts are wrapped whole.
        if (isMessage)
        {
            attach = new Attachment(part.getStream(), part.getContentType().copy());

            if (part.getContentDisposition() != null)
            {
                attach.getContentDispositionInternal().copyFrom(part.getContentDisposition().copy());
            }

        }
        else
        {
            attach = new Attachment(part);
        }

        if (isMessage)
        {
            // For nested messages, a missing attachment name comes from the disposition file name,
            // and the header at code 7 is copied onto the attachment part.
            String nameFromPart = part.getHeaders().get_Item(HeaderKeyUtil.getNameForCode(7));

            if (StringHelper.isNullOrEmpty(attach.getName()))
            {
                ContentDisposition contentDisposition = part.getContentDisposition();

                if (contentDisposition != null)
                {
                    if (!StringHelper.isNullOrEmpty(contentDisposition.getFileName()))
                    {
                        attach.setName(contentDisposition.getFileName());
                    }
                }
            }

            if (!StringHelper.isNullOrEmpty(nameFromPart))
            {
                attach.getMimePart().getHeaders().set_Item(HeaderKeyUtil.getNameForCode(7), nameFromPart);
            }
        }

        // Unnamed parts are given a name here, unless they are inline and have a content id.
        if (StringHelper.isNullOrEmpty(attach.getName()) && !(isInlineNamedPart(part)))
        {
            // A non-empty part of one media type is parsed for its own headers and named after its
            // subject (code 30). Parse errors are ignored, and the stream is rewound both before
            // and after.
            if (part.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(part.getContentType().getMediaType()))
            {
                if (part.getStream() != null && part.getStream().getLength() > 0)
                {
                    part.rewind();
                    EncodedHeaderValue headerDetails = null;
                    try
                    {
                        MimeParser parser = new MimeParser(part.getStream());
                        HeaderCollection headers = parser.readHeaders();
                        part.rewind();
                        headerDetails = Bits.tryCast(headers.getHeaderObject(HeaderKeyUtil.getNameForCode(30)), EncodedHeaderValue.class);
                    }
                    catch (RuntimeException ex)
                    {
                    }

                    if (headerDetails != null && (!StringHelper.isNullOrEmpty(headerDetails.getText())))
                    {
                      attach.setRawName(headerDetails.getText());
                    }
                }
            }
            else
            {
                // Other parts are named from the disposition file name parameter, or from
                // generateAttachmentName, which may return null.
                String name = decodeFileName(part.getContentDisposition());

                if (name == null)
                {
                    name = generateAttachmentName(part);
                }

                attach.setName(name);
            }
            
        }

        // Without TNEF preservation, a non-empty part for which MsgDocument.hasMediaType holds is
        // unpacked through addMapiAttachment and kept as the embedded document instead of being
        // stored. An empty one is stored as an attachment.
        if (MsgDocument.hasMediaType(part) && !isPreserveTnef())
        {
            boolean handled = false;

            if (part.getStream() != null && part.getStream().getLength() > 0)
            {
                MsgDocument ai = new MsgDocument(attach);
                addMapiAttachment(ai);
                embeddedMessage = ai;
                handled = true;
            }

            if (!handled)
            {
                getAttachments().addItem(attach);
            }
        }
        else
        {
            getAttachments().addItem(attach);
        }
    }

    private boolean isInlineNamedPart(MimeBody part)
    {
        ContentDisposition disposition = part.getContentDisposition();
        // True only for an inline disposition together with a content id.
        if ((disposition != null) && disposition.getInline())
        {
            return !StringHelper.isNullOrEmpty(part.getContentId());
        }
        
        return false;
    }

    private String decodeFileName(ContentDisposition contentDisposition)
    {
        String name = null;
        if (contentDisposition != null)
        {
            if (contentDisposition.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
            {
                String filename = contentDisposition.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
                // The value is split at apostrophes (39): "utf-8''na%C3%AFve.txt" gives "utf-8",
                // "" and "na%C3%AFve.txt". The first piece names the encoding, and the last is
                // passed to Encoder.encodeWith.
                String[] splitFilename = StringHelper.split(filename, (char)(39));

                StringEncoder enc = null;
                try
                {
                    enc = EncodingFactory.encodingByName(splitFilename[0]);
                }
                catch (RuntimeException ex)
                {
                    // An encoding name that encodingByName rejects with a runtime exception falls
                    // back to the message encoding.
                    enc = getEncoding();
                }
                name = Encoder.encodeWith(splitFilename[splitFilename.length - 1], enc);
            }
        }

        return name;
    }

    /**
    * Adds a MAPI attachment to the mail message collection.
    *
    *@param info the TNEF document
    */
    private void addMapiAttachment(MsgDocument info)
    {
        if (info == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String msgClass = info.getMessageClass();
        MapiMessage mapiMsg = info.toMapiMessage();
      
        // Two message classes are converted to a message, written as EML and imported into this
        // one, which resets all fields. The header collection taken beforehand is then put back,
        // and attachments are rebuilt from the document.
        if (StringDecoder.decode(new byte[] {}).equals(msgClass) || StringDecoder.decode(new byte[] {}).equals(msgClass))
        {
            MailMessage msg = HandlerRegistry.getInstance().getHandler(mapiMsg.getMessageClass()).convertMessage(mapiMsg);
            HeaderCollection clone = getHeaders();
            MemoryStream outStream = new MemoryStream();
            try
            {
                msg.writeEml(outStream);
                importFromStream(outStream);
            }
            finally
            {
                if (outStream != null)
                {
                    outStream.dispose();
                }
            }
            headers.setHeaders(clone);
            getAttachments().clear();
            info.populateAttachments(getAttachments(), false);
        }
        else if (StringDecoder.decode(new byte[] {}).equals(msgClass))
        {
            // A third class is imported the same way. It keeps the attachments from the import and
            // copies only the imported content type into the restored headers.
            MailMessage msg = HandlerRegistry.getInstance().getHandler(mapiMsg.getMessageClass()).convertMessage(mapiMsg);
            HeaderCollection clone = getHeaders();
            MemoryStream outStream = new MemoryStream();
            try
            {
                msg.writeEml(outStream);
                importFromStream(outStream);
            }
            finally
            {
                if (outStream != null)
                {
                    outStream.dispose();
                }
            }

            ContentType contentType = Bits.tryCast(headers.getHeaders().getHeaderObject(HeaderKeyUtil.getNameForCode(8)), ContentType.class);

            clone.setHeaderObject(HeaderKeyUtil.getNameForCode(8), contentType);
            headers.setHeaders(clone);
        }
        else
        {
            // Any other class fills the attachments from the document and adds an RTF view when
            // the body type is 2. The body bytes are decoded with the document's code page,
            // falling back to the default encoding.
            byte[] rtf = info.getRtfBody();
            info.populateAttachments(getAttachments(), bodyLoaded);

            if (rtf != null && mapiMsg.getBodyType() == 02)
            {
                AlternateView av = new AlternateView(new MemoryStream(rtf), StringDecoder.decode(new byte[] {}));
                getAlternateViews().addItem(av);
            }


            int[] codepage = new int[] {0};

            byte[] body = info.getBodyData(codepage);
            int cp = codepage[0];

            StringEncoder enc = StringEncoder.getDefault();

            if (cp != 0)
            {
                try
                {
                    enc = EncodingFactory.encodingForCodePage(cp);
                }
                catch (RuntimeException ex)
                {
                    enc = StringEncoder.getDefault();
                }
            }

            if (body == null)
            {
                // Without body bytes, the RTF content is decoded to text and re-encoded, so the
                // rest runs the same way.
                if (rtf != null)
                {
                  body = enc.getBytes(TextCodec.decodeStream(new MemoryStream(rtf), enc));
                }
            }

            if (body != null)
            {
                htmlBody = enc.getString(body);

                if (!StringHelper.isNullOrEmpty(htmlBody))
                {
                    List<LinkedResource> lrCollection = new List<LinkedResource>();

                    //Search data links
                    if (getAttachments().size() > 0)
                    {
                        // A copied array is iterated because matching attachments are removed from
                        // the collection inside the loop.
                        Attachment[] arrAttach = new Attachment[getAttachments().size()];
                        getAttachments().copyToTArray(arrAttach, 0);
                        for (Attachment att:arrAttach)
                        {
                            boolean bFound = false;
                            String attFileLink = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { att.getName() });
                            // An attachment referenced by content id, or by a file link that is
                            // then rewritten to its content id, is moved into a linked resource
                            // with the same bytes, content type and shared data.
                            if (htmlBody.contains(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { att.getContentId() })))
                            {
                                bFound = true;
                            }
                            else if (StringHelper.contains(htmlBody, attFileLink))
                            {
                                bFound = true;
                                htmlBody = htmlBody.replace(attFileLink, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { att.getContentId() }));
                            }
                            if (bFound)
                            {
                                LinkedResource lr = new LinkedResource(new MemoryStream(((MemoryStream)att.getMimePart().getStream()).toArray()));
                                lr.setContentId(att.getContentId());
                                lr.setContentType(att.getContentType());
                                lr.sharedData = att.sharedData;
                                lrCollection.addItem(lr);
                                getAttachments().removeItem(att);
                            }

                            // When the HTML holds a given text and the attachment name starts with
                            // a prefix, the first occurrence is pointed at the content id. The
                            // attachment then moves to the linked resources only if
                            // AttachmentFormatHelper recognizes its bytes.
                            if (StringHelper.contains(htmlBody, StringDecoder.decode(new byte[] {})) && att.getName().startsWith(StringDecoder.decode(new byte[] {})))
                            {
                                htmlBody = AttachmentFormatHelper.replaceFirst(htmlBody, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + att.getContentId());
                                byte[] binaryData = ((MemoryStream)att.getMimePart().getStream()).toArray();
                                if (AttachmentFormatHelper.getFormatId(binaryData) != -1)
                                {
                                    LinkedResource lr = new LinkedResource(new MemoryStream(binaryData));
                                    lr.setContentId(att.getContentId());
                                    lr.setContentType(att.getContentType());
                                    lr.sharedData = att.sharedData;
                                    lrCollection.addItem(lr);
                                    getAttachments().removeItem(att);
                                }

                            }

                        }
                    }

                    // The HTML body becomes a view whose content type is formatted from the
                    // charset name and which carries the collected linked resources.
                    ContentType type = new ContentType(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { enc.getCharsetName() }));
                    AlternateView av = AlternateView.createAlternateViewFromString(htmlBody, type);
                    for (LinkedResource lr:lrCollection)
                    {
                        av.getLinkedResources().addItem(lr);
                    }

                    getAlternateViews().addItem(av);
                }
            }
            
        }
    }

    private String rewriteResourceReference(String body, LinkedResource att, String cidValue)
    {
      // the part of the resource: an inline disposition marks it as embedded in the body
      MimeBody contentInfo = att.getPartInfo();
      // A resource without a part leaves the body unchanged.
      if (contentInfo != null)
      {
        // For inline resources with a given type prefix, the matched text is replaced everywhere
        // in the body by a prefix plus the resource's content id.
        if (contentInfo.getContentDisposition() != null && contentInfo.getContentDisposition().getInline())
        {
          if (contentInfo.getContentType() != null && StringHelper.startsWith(contentInfo.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) && !StringHelper.isNullOrEmpty(body))
          {
            body = StringHelper.replace(body, cidValue, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), att.getContentId() }));
          }
        }
        else
        {
          // Other resources take the matched text as their content id, and the body is rewritten
          // only when it does not already contain the prefixed reference.
          if (!StringHelper.isNullOrEmpty(body) && !StringHelper.contains(body, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), cidValue })))
          {
            att.setContentId(cidValue);
            body = StringHelper.replace(body, cidValue, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), att.getContentId() }));
          }
        }
      }
      
      return body;
    }

    private void collectBoundary(MimeEntity part, List<String> elements)
    {
        // New boundaries go to the front, so the list ends in reverse creation order; creating
        // content and then related gives {related, content}. Null parts, null boundaries and
        // repeats are skipped.
        if (part != null && part.getContentType() != null && part.getContentType().getBoundary() != null && !elements.containsItem(part.getContentType().getBoundary()))
        {
            elements.insertItem(0, part.getContentType().getBoundary());
        }
    }

    private boolean hasBodyMediaType(String mediaType)
    {
        ContentType type = (ContentType)headers.getHeaders().getHeaderObject(StringDecoder.decode(new byte[] {}));

        // True when the top-level content type contains the given text under comparison mode 5.
        return ((type != null) && (type.getMediaType() != null) && StringHelper.indexOfWithComparison(type.getMediaType(), mediaType, (short) 5) >= 0);
    }

    private String getCharset()
    {
        ContentType type = (ContentType)headers.getHeaders().getHeaderObject(StringDecoder.decode(new byte[] {}));

        // Returns a parameter of the top-level content type, or null when the header or the
        // parameter is missing.
        if (type != null && type.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
        {
            return type.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
        }

        return null;

    }
    private static final String DECODED_VALUE = StringDecoder.decode(new byte[] {});

    private List<String> buildMimeContent() {
        final List<String> filenames = new List<String>();
        // When no attachments are left, two headers are dropped if the stored disposition has a
        // given type.
        if (getAttachments().size() == 0 && getHeaders().contains(StringDecoder.decode(new byte[] {}))) {
            ContentDisposition disposition = new ContentDisposition(getHeaders().get_Item(StringDecoder.decode(new byte[] {})));
            if (StringDecoder.decode(new byte[] {}).equals(disposition.getDispositionType())) {
                getHeaders().remove(StringDecoder.decode(new byte[] {}));
                getHeaders().remove(StringDecoder.decode(new byte[] {}));
            }
        }

        // With bodyModified set, the parsed boundaries are reused through a BoundaryGenerator;
        // otherwise the boundary state is reset.
        if (this.bodyModified) {
            MultipartEntity.setBoundaryGenerator(new BoundaryGenerator<String>(headerNames));
        } else {
            MultipartEntity.resetBoundaryState();
        }

        // The view built by a previous call is disposed so each build starts fresh.
        if (alternateView != null) {
            alternateView.dispose();
            alternateView = null;
        }

        ContentType type = (ContentType) headers.getHeaders().getHeaderObject(StringDecoder.decode(new byte[] {}));

        // A preserved TNEF message with one attachment of a given name is written as that
        // attachment alone.
        if (isPreserveTnef() && type != null && StringDecoder.decode(new byte[] {}).equals(type.getMediaType()) && getAttachments().size() == 1 && StringDecoder.decode(new byte[] {}).equals(getAttachments().get_Item(0).getName())) {
            headers.setBody(getAttachments().get_Item(0).toMimePart());
            return filenames;
        }

        // With no views and no attachments, the body comes from a modified TNEF document, from the
        // plain text when bodyHtml is false, or from the HTML text, checked in that order.
        if (getAlternateViews().size() == 0 && getAttachments().size() == 0) {
            if (isPreserveTnef() == false && getOriginalTnef() != null && getOriginalTnef().modified) {
                AlternateView view = new AlternateView();
                final com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
                getOriginalTnef().writeTo(stream);
                view.setContent(stream.toArray());
                alternateView = view;
            } else if (this.bodyText != null && !this.isBodyHtml()) {
                this.alternateView = AlternateView.fromString(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.alternateView = AlternateView.fromString(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
            }

            // check for LinkedResources
            if (this.linkedResources.size() > 0) {
                if (this.alternateView == null) {
                    MultipartEntity root = new MultipartEntity(0);
                    collectBoundary(root, filenames);
                    for (LinkedResource resource : this.linkedResources) {
                        if (resource != null) {
                            resource.prepare();
                            root.getParts().addItem(resource.toMimePart());
                        }
                    }
                    this.headers.setBody(root);
                } else {
                    MultipartEntity root = new MultipartEntity(3);
                    collectBoundary(root, filenames);
                    root.getParts().addItem(this.alternateView.toMimePart());
                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        root.getParts().addItem(resource.toMimePart());
                    }
                    this.headers.setBody(root);
                }
            } else {
                if (this.alternateView != null) {
                    this.headers.setBody(this.alternateView.toMimePart());
                } else {
                    // With nothing to write, only a default content type header is left.
                    this.headers.getHeaders().setHeaderObject(HeaderKeyUtil.keyFor(8), new ContentType(StringDecoder.decode(new byte[] {})));
                }
            }
        } else if (getAlternateViews().size() == 0 && getAttachments().size() > 0) // only
        // attachments
        {
            String header = this.headers.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
            // Attachments only: when the top-level type and a header hold given texts, the first
            // attachment of either of two given types becomes the whole body.
            if (type != null && header != null && (StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != -1 || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != -1) && StringHelper.indexOf(header, StringDecoder.decode(new byte[] {}), (short) 4) != -1) {
                for (Attachment attachment : getAttachments()) {
                    if (attachment != null && (StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()))) {
                        this.headers.setBody(attachment.toMimePart());
                        return filenames;
                    }
                }
            }

            MultipartEntity root = new MultipartEntity(0);
            collectBoundary(root, filenames);

            // Otherwise the body view comes first, as an empty text view when there is no body,
            // wrapped with the linked resources when there are some, followed by every prepared
            // attachment.
            if (this.bodyText != null && !this.isBodyHtml()) {
                this.alternateView = AlternateView.fromString(this.bodyText, this.bodyEncoding, MediaTypeNames.Text.PLAIN);
            } else if (this.htmlBody != null) {
                this.alternateView = AlternateView.fromString(this.htmlBody, this.bodyEncoding, MediaTypeNames.Text.HTML);
            } else {
                this.alternateView = AlternateView.createAlternateViewFromString(StringHelper.EMPTY_TEXT);
            }

            if (this.linkedResources.size() > 0) {
                MultipartEntity related = new MultipartEntity(3);
                related.getParts().addItem(this.alternateView.toMimePart());
                collectBoundary(related, filenames);
                for (LinkedResource resource : this.linkedResources) {
                    resource.prepare();
                    related.getParts().addItem(resource.toMimePart());
                }

                root.getParts().addItem(related);
            } else {
                root.getParts().addItem(this.alternateView.toMimePart());
            }

            for (Attachment attachment : getAttachments()) {
                if (attachment != null) {
                    attachment.prepare();
                    root.getParts().addItem(attachment.toMimePart());
                }
            }
            this.headers.setBody(root);
        } else if ((type == null || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 4) != 0) && getAlternateViews().size() == 1 && getAlternateViews().get_Item(0).getLinkedResources().size() == 0 && getAttachments().size() == 0 && getLinkedResources().size() == 0 && (hasAlternateView(MediaTypeNames.Text.PLAIN) || hasAlternateView(MediaTypeNames.Text.HTML) || StringHelper.isSameType(getAlternateViews().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})))) {
            this.headers.setBody(getAlternateViews().get_Item(0).toMimePart());
        } else {
            MultipartEntity root = null;
            MultipartEntity content = null;

            Object customType = null;
            // The general case: views are grouped under one multipart, after the HTML body view is
            // removed when the top-level type and charset call for it.
            if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) && !StringDecoder.decode(new byte[] {}).equals(getCharset())) {
                removeBodyAlternateView();
                content = new MultipartEntity(3);
            } else {
                content = new MultipartEntity(1);
            }
            collectBoundary(content, filenames);

            for (AlternateView view : getAlternateViews()) {
                if (view == null) {
                    continue;
                }

                view.prepare();

                // A view with its own linked resources is wrapped together with them. The wrapper
                // and the content multipart swap boundaries, and the wrapper's descriptor is the
                // view's media type.
                if (view.getLinkedResources().size() > 0) {
                    MultipartEntity alternativeWithLinked = new MultipartEntity(3);
                    collectBoundary(alternativeWithLinked, filenames);
                    final String boundary = content.getContentType().getBoundary();
                    content.getContentType().setBoundary(alternativeWithLinked.getContentType().getBoundary());
                    alternativeWithLinked.getContentType().setBoundary(boundary);
                    alternativeWithLinked.setDescriptor(view.toMimePart().getContentType().getMediaType());
                    alternativeWithLinked.getParts().addItem(view.toMimePart());

                    for (LinkedResource resource : view.getLinkedResources()) {
                        resource.prepare();
                        alternativeWithLinked.getParts().addItem(resource.toMimePart());
                    }

                    content.getParts().addItem(alternativeWithLinked);
                } else {
                    content.getParts().addItem(view.toMimePart());
                }
            }

            if (this.linkedResources.size() > 0) {
                // Message-level resources join the content multipart directly when its type
                // contains a given text. Otherwise a related wrapper is made, holding the single
                // content part unwrapped or the whole content multipart, followed by the
                // resources.
                if (StringHelper.indexOf(content.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) >= 0) {
                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        content.getParts().addItem(resource.toMimePart());
                    }
                } else {
                    MultipartEntity related = new MultipartEntity(3);
                    collectBoundary(related, filenames);

                    if (content.getParts().size() == 1) {
                        related.getParts().addItem(content.getParts().get_Item(0));
                    } else {
                        related.getParts().addItem(content);
                    }

                    for (LinkedResource resource : this.linkedResources) {
                        resource.prepare();
                        related.getParts().addItem(resource.toMimePart());
                    }
                    content = related;
                }
            }

            // Attachments, or a top-level type containing a given text, need an outer multipart
            // around the content.
            if (getAttachments().size() > 0 || hasBodyMediaType(StringDecoder.decode(new byte[] {}))) {
                MimeBody alternative = null;
                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) && hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    root = new MultipartEntity(4);
                    final String boundary = root.getContentType().getBoundary();
                    root.setContentType(new ContentType(StringDecoder.decode(new byte[] {})));
                    root.getContentType().setBoundary(boundary);
                } else if (type == null || StringHelper.indexOf(type.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) == -1) {
                    root = new MultipartEntity(0, false);
                    collectBoundary(root, filenames);
                }

                MultipartEntity multipart = null;
                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    multipart = new MultipartEntity(0, false);
                    multipart.configure(null, type);
                    // With one attachment and a given top-level type, the body is the content plus
                    // that attachment, but the attachment is added only when it has one of two
                    // types.
                    if (getAttachments().size() == 1) {
                        multipart.getParts().addItem((content.getParts().size() == 1) ? (MimeEntity) content.getParts().get_Item(0) : content);
                        if (StringHelper.containsText(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || StringHelper.containsText(getAttachments().get_Item(0).getContentType().getMediaType(), StringDecoder.decode(new byte[] {}))) {
                            getAttachments().get_Item(0).prepare();
                            multipart.getParts().addItem(getAttachments().get_Item(0).toMimePart());
                        }
                        this.headers.setBody(multipart);
                        return filenames;
                    }
                }

                if (hasBodyMediaType(StringDecoder.decode(new byte[] {})) == true) {
                    root = content;
                } else {
                    root.getParts().addItem((content.getParts().size() == 1) ? (MimeEntity) content.getParts().get_Item(0) : content);
                }

                for (Attachment attachment : getAttachments()) {
                    if (attachment == null) {
                        continue;
                    }

                    // Attachments of two types are held back and added last, and only the last of
                    // them is kept; the others are prepared and added in order.
                    if (StringHelper.containsText(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || StringHelper.containsText(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}))) {
                        alternative = attachment.toMimePart();
                    } else {
                        attachment.prepare();
                        if (StringDecoder.decode(new byte[] {}).equals(attachment.toMimePart().getContentType().getMediaType()) && !this.altViewPresent) {
                            attachment.toMimePart().setTransferEncoding(3);
                        }

                        root.getParts().addItem(attachment.toMimePart());
                    }
                }

                if (multipart != null && alternative != null) {
                    multipart.getParts().addItem(root);
                    multipart.getParts().addItem(alternative);
                    this.headers.setBody(multipart);
                } else {
                    if (alternative != null) {
                        root.getParts().addItem(alternative);
                    }

                    this.headers.setBody(root);
                }
            } else {
                // Without attachments, content with a single part is written whole or unwrapped
                // depending on the body fields; anything larger is written as it is.
                if (content.getParts().size() == 1 && StringHelper.isNullOrEmpty(this.bodyText)) {
                    if (this.bodyHtml && !StringHelper.containsText(this.bodyText, StringHelper.EMPTY_TEXT)) {
                        this.headers.setBody(content);
                    } else if (!StringHelper.isNullOrEmpty(this.htmlBody)) {
                        this.headers.setBody(content);
                    } else {
                        this.headers.setBody((MimeEntity) content.getParts().get_Item(0));
                    }
                } else {
                    this.headers.setBody(content);
                }
            }
        }
        return filenames;
    }

    private void removeBodyAlternateView() {
        // Only HTML messages remove anything, namely the first view whose type contains a given
        // text.
        if (this.getBodyType() == 0) {
            return;
        }

        for (int i = 0; i < getAlternateViews().size(); i++) {
            ContentType contentType = getAlternateViews().get_Item(i).getContentType();
            if (contentType != null) {
                if (StringHelper.indexOf(contentType.getMediaType(), StringDecoder.decode(new byte[] {}), (short) 5) >= 0) {
                    getAlternateViews().removeAt(i);
                    break;
                }
            }
        }
    }

    byte[] writeToBytes(Object[] parameters) {
        // The rebuilt body's boundaries go back through parameters[0]. Only the body entity is
        // written, and the writer is flushed before the bytes are taken.
        parameters[0] = buildMimeContent();

        final com.aspose.email.system.io.MemoryStream writeStream = new com.aspose.email.system.io.MemoryStream();
        try {
            final MimeHeaderWriter writer = new MimeHeaderWriter(writeStream);
            this.headers.getBody().writeTo(writer, false);
            writer.flushBuffer();

            return writeStream.toArray();
        } finally {
            if (writeStream != null) {
                writeStream.dispose();
            }
        }
    }

    private void setAlternateView(String mediaType, AlternateView view) {
        // Matching is case-insensitive on media type. A replaced view's linked resources move to
        // the new view, which keeps the old index, so with views {plain, HTML} an HTML update
        // replaces index 1. The old view is not disposed here.
        for (int i = 0; i < this.alternateViews.size(); i++) {
            if (StringHelper.compareIgnoreCase(this.alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                if (this.alternateViews.get_Item(i).getLinkedResources() != null) {
                    for (LinkedResource resource : this.alternateViews.get_Item(i).getLinkedResources()) {
                        view.getLinkedResources().addItem(resource);
                    }
                }

                this.alternateViews.set_Item(i, view);
                return;
            }
        }

        this.alternateViews.addItem(view);
    }

    private boolean hasAlternateView(String mediaType) {
        for (int i = 0; i < this.alternateViews.size(); i++) {
            if (StringHelper.compareIgnoreCase(this.alternateViews.get_Item(i).getContentType().getMediaType(), mediaType, true) == 0) {
                return true;
            }
        }

        return false;
    }

    void classifyPart(MimePartContainer part, MimePart[] bodyText, MimePart[] bodyHtml) {
        String mediaType = part.getContentType().getMediaType();
        // bodyText and bodyHtml are one-element arrays used as output slots that the collect
        // methods fill.
        switch (keywords.lookup(mediaType)) {
            case 16: {
                collectMixedParts(part, bodyText, bodyHtml);
            }
            break;
            case 14: {
                collectAlternateParts(part, bodyText, bodyHtml);
            }
            break;
            default: {
                classifyChildParts(part, bodyText, bodyHtml);
            }
            break;
        }
    }

    private void classifyChildParts(MimePartContainer root, MimePart[] bodyText, MimePart[] bodyHtml) {
        // A container without children adds nothing.
        if (root.getChildren().size() < 1) {
            return;
        }

        // take first child
        String mediaType = root.getChildren().get_Item(0).getContentType().getMediaType();
        switch (keywords.lookup(mediaType)) {
            case 16: {
                collectMixedParts((MimePartContainer) root.getChildren().get_Item(0), bodyText, bodyHtml);
            }
            break;
            case 14: {
                collectAlternateParts((MimePartContainer) root.getChildren().get_Item(0), bodyText, bodyHtml);
            }
            break;
            case 19: {
                // The first child fills the body slot for its type unless that slot is taken or
                // its disposition ends with a given text, in which case it becomes an attachment.
                if (bodyHtml[0] != null || (root.getChildren().get_Item(0).getContentDisposition() != null && StringHelper.endsWith(root.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5) == true)) {
                    addAttachment2(root.getChildren().get_Item(0));
                } else {
                    bodyHtml[0] = root.getChildren().get_Item(0);
                }
            }
            break;
            default: {
                if (StringHelper.matchesPrefix(mediaType, StringDecoder.decode(new byte[] {}), (short) 5) == true) {
                    if (bodyText[0] != null || (root.getChildren().get_Item(0).getContentDisposition() != null && StringHelper.endsWith(root.getChildren().get_Item(0).getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short) 5) == true)) {
                        addAttachment2(root.getChildren().get_Item(0));
                    } else {
                        bodyText[0] = root.getChildren().get_Item(0);
                    }
                } else {
                    addAttachment2(root.getChildren().get_Item(0));
                }
            }
            break;
        }

        // the remaining children (and the children of nested nodes) are added as attachments
        for (int i = 1; i < root.getChildren().size(); i++) {
            MimePartContainer subNode = Bits.tryCast(root.getChildren().get_Item(i), MimePartContainer.class);
            if (subNode != null) {
                Iterator iterator = subNode.getChildren().iterator();
                while (iterator.hasNext()) {
                    addAttachment2((MimePart) iterator.next());
                }
            } else {
                addAttachment2(root.getChildren().get_Item(i));
            }
        }
    }
    
    private void collectAlternateParts(MimePartContainer container, MimePart[] bodyText, MimePart[] bodyHtml)
    {
        for (MimePart child : container.getChildren())
        {
            String mediaType = child.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType))
            {
                case 15:
                {
                    classifyChildParts((MimePartContainer)child, bodyText, bodyHtml);
                    break;
                }
                case 16:
                {
                    // A related child becomes a view with the child's content type, its file name
                    // as content id and its transfer encoding, and collects its resources. The
                    // view gets no content stream here.
                    AlternateView rfc822View = new AlternateView();
                    rfc822View.setContentType(child.getContentType());
                    rfc822View.setContentId(child.getFileName());
                    rfc822View.setTransferEncoding(child.getEncodingKind());
                    collectRelatedParts((MimePartContainer)child, rfc822View, bodyText, bodyHtml);
                    getAlternateViews().addItem(rfc822View);
                    break;
                }
                case 18:
                {
                    // Each body slot takes the first child of its type that has no disposition of
                    // a given type; later ones become attachments.
                    if (bodyText[0] == null && (child.getContentDisposition() == null || !StringHelper.equalsWith(child.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                        bodyText[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                case 19:
                {
                    if (bodyHtml[0] == null && (child.getContentDisposition() == null || !StringHelper.equalsWith(child.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                        bodyHtml[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                default:
                {
                    AlternateView alternateView = new AlternateView();
                    alternateView.setContentType(child.getContentType());
                    alternateView.setContentId(child.getFileName());
                    alternateView.setTransferEncoding(child.getEncodingKind());
                    getAlternateViews().addItem(alternateView);
                    break;
                }
            }
        }
    }
    
    private void collectRelatedParts(MimePartContainer container, AlternateView alternateView, MimePart[] bodyText, MimePart[] bodyHtml)
    {
        for (MimePart child : container.getChildren())
        {
            String mediaType = child.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType))
            {
                case 18:
                {
                    // Inside a related container, the body slots take the first child of each type
                    // without any disposition check; other children become linked resources of the
                    // view.
                    if (bodyText[0] == null)
                        bodyText[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                case 19:
                {
                    if (bodyHtml[0] == null)
                        bodyHtml[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                default:
                {
                    addLinkedResource(child, alternateView.getLinkedResources());
                    break;
                }
            }
        }
    }
    
    private void addLinkedResource(MimePart part, LinkedResourceCollection linkedResources)
    {
        // The resource records only the content id, content type and transfer encoding taken from
        // the part.
        LinkedResource lr = new LinkedResource();
        lr.setContentId(part.getFileName());
        lr.setContentType(part.getContentType());
        lr.setTransferEncoding(part.getEncodingKind());
        linkedResources.addItem(lr);
    }
    
    private void addAttachment2(MimePart part)
    {
        Attachment attachment = new Attachment();
        attachment.setContentType(part.getContentType());
        attachment.getContentDispositionInternal().copyFrom(part.getContentDisposition());
        attachment.setTransferEncoding(part.getEncodingKind());
        // An attachment without a name from its disposition is named after the part's media type.
        if (StringHelper.isNullOrEmpty(attachment.getName()))
            attachment.setName(part.getMediaType());
        
        getAttachments().addItem(attachment);
    }
    
    private void collectMixedParts(MimePartContainer container, MimePart[] bodyText, MimePart[] bodyHtml)
    {
        for (MimePart child : container.getChildren())
        {
            String mediaType = child.getContentType().getMediaType();
            switch (mediaTypeIndex.indexOf(mediaType))
            {
                case 14:
                {
                    collectAlternateParts((MimePartContainer)child, bodyText, bodyHtml);
                    break;
                }
                case 18:
                {
                    if (bodyText[0] == null && (child.getContentDisposition() == null || !StringHelper.equalsWith(child.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                        bodyText[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                case 19:
                {
                    if (bodyHtml[0] == null && (child.getContentDisposition() == null || !StringHelper.equalsWith(child.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                        bodyHtml[0] = child;
                    else
                        addAttachment2(child);
                    break;
                }
                default:
                {
                    // Unlisted children are attachments when they have no disposition and a given
                    // type prefix, or when they have a disposition of a given type. The others
                    // become message-level linked resources.
                    if ((child.getContentDisposition() == null && StringHelper.startsWith(mediaType, StringDecoder.decode(new byte[] {}))) || 
                    (child.getContentDisposition() != null && StringHelper.equalsWith(child.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
                    {
                        addAttachment2(child);
                    }
                    else
                    {
                        // Other parts become linked resources
                        addLinkedResource(child, getLinkedResources());
                    }
                    break;
                }
            }
        }
    }
    
    private MailMessage prepareMhtMessage(MhtSaveOptions options)
    {
        int flags = options.getMhtFormatOptions();
        
        // All formatting is done on a deep clone, so this message stays as it was.
        MailMessage mhtMessage = deepClone();
        
        if (options.getSkipInlineImages())
        {
            String pattern = StringDecoder.decode(new byte[] {});
            // Skipping inline images removes every occurrence of each group-1 match text from the
            // HTML.
            HtmlMatchCollection matches = new StringCompareUtil(pattern).findMatches(mhtMessage.getHtmlBody());
            if (matches.getCount() > 0)
            {
                TextBuilder builder = new TextBuilder(mhtMessage.getHtmlBody());
                Iterator iterator = matches.iterator();
                while (iterator.hasNext())
                {
                    String matchedText = ((StringSplitResult) iterator.next()).getGroups().get(1).getValue();
                    if (matchedText != null && !StringHelper.equalsOrdinal(matchedText, StringHelper.EMPTY))
                        builder.replace(matchedText, StringHelper.EMPTY);
                }
                mhtMessage.setHtmlBody(builder.toString());
            }
        }
        
        if (!StringHelper.isNullOrEmpty(mhtMessage.htmlBody))
        {
            mhtMessage.htmlBody = StringHelper.replace(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);
            // When one marker is missing from the HTML, the part from a second marker onwards is
            // kept and prefixed with text formatted from the charset name. A second marker found
            // at position 0 changes nothing.
            if (StringHelper.findIndex(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId()) == -1)
            {
                int pos = StringHelper.findIndex(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId());
                if (pos > 0)
                {
                    TextBuilder stringBuilder = new TextBuilder(1024);
                    stringBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mhtMessage.defaultEncoding.getCharsetName() });
                    stringBuilder.append(StringHelper.substring(mhtMessage.htmlBody, pos, mhtMessage.htmlBody.length() - pos));
                    mhtMessage.setHtmlBody(stringBuilder.toString());
                }
            }
            else if (StringHelper.findIndex(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId()) != -1
                    && mhtMessage.getSubjectEncodingValue() != null)
            {
                // With the marker present and a subject encoding set, only a default encoding with
                // a given name leads to replacement with the subject encoding. Otherwise nothing
                // changes, since the next branch is not tried. Without a subject encoding, the
                // default encoding is written.
                if (mhtMessage.defaultEncoding != null && StringDecoder.decode(new byte[] {}).equals(mhtMessage.defaultEncoding.getEncodingName()))
                {
                    replaceFromAddress(mhtMessage, mhtMessage.getSubjectEncodingValue());
                }
            }
            else if (StringHelper.findIndex(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId()) != -1
                    && mhtMessage.defaultEncoding != null)
            {
                replaceFromAddress(mhtMessage, mhtMessage.defaultEncoding);
            }
        }
        else if (mhtMessage.bodyText != null)
        {
            // Without HTML, the plain text is converted with the message encoding, which is
            // swapped for a replacement encoding when it equals getEncodingToReplace.
            mhtMessage.setHtmlBody(mhtMessage.getEncoding() != null ? TextCodec.decodeWith(mhtMessage.bodyText, mhtMessage.getEncoding().equals(StringEncoder.getEncodingToReplace()) ? StringEncoder.getReplacementEncoding() : mhtMessage.getEncoding()) : TextCodec.decode(mhtMessage.bodyText));
        }
        else
        {
            mhtMessage.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mhtMessage.defaultEncoding.getCharsetName() }));
        }
        
        // Flag 1 selects the full formatter; otherwise only the CSS styles are inserted.
        if ((flags & 1) == 1)
        {
            MhtMessageFormatter2 formatter = new MhtMessageFormatter2(options);
            formatter.formatMessage(mhtMessage, flags);
        }
        else
        {
            mhtMessage.setHtmlBody(MhtMessageFormatter2.insertIntoHtml(mhtMessage.getHtmlBody(), options.getCssStyles()));
        }
        
        if ((flags & 2) != 2)
        {
            // Without flag 2, non-inline attachments are removed. The loop walks backwards so
            // removeAt does not shift unvisited items; with three attachments the order is 2, 1,
            // 0.
            for (int i = mhtMessage.getAttachments().size() - 1; i >= 0; i--)
                if (!mhtMessage.getAttachments().get_Item(i).getContentDisposition().getInline())
                    mhtMessage.getAttachments().removeAt(i);
        }
        
        // Flag 8 sets transfer encoding 3 on all views and their resources, all attachments and
        // all message-level resources.
        if ((flags & 8) == 8)
        {
            for (AlternateView view : mhtMessage.getAlternateViews())
            {
                view.setTransferEncoding(3);
                for (LinkedResource res : view.getLinkedResources())
                {
                    res.setTransferEncoding(3);
                }
            }
            
            for (Attachment attchm : mhtMessage.getAttachments())
            {
                attchm.setTransferEncoding(3);
            }
            
            for (LinkedResource res : mhtMessage.getLinkedResources())
            {
                res.setTransferEncoding(3);
            }
        }
        
        // All headers are dropped except one saved value, and the header for code 16 is then set.
        String savedHeader = mhtMessage.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
        mhtMessage.getHeaders().clear();
        
        if (!StringHelper.isNullOrEmpty(savedHeader))
            mhtMessage.getHeaders().set_Item(StringDecoder.decode(new byte[] {}), savedHeader);
        
        mhtMessage.getHeaders().set_Item(StatusCodeTable.getNameForCode(16), StringDecoder.decode(new byte[] {}));
        
        return mhtMessage;
    }
    
    // Replaces the value between the marker and the next '>' with the encoding's name followed by a quote.
    private void replaceFromAddress(MailMessage mhtMessage, StringEncoder encoding)
    {
        // Every occurrence of the old value in the HTML is replaced, not just the one at the
        // marker.
        int start = StringHelper.findIndex(mhtMessage.htmlBody, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId());
        if (start != -1)
        {
            int end = StringHelper.indexOf(mhtMessage.htmlBody, ">", start);
            String value = StringHelper.substring(mhtMessage.htmlBody, start + StringDecoder.decode(new byte[] {}).length(), end - (start + StringDecoder.decode(new byte[] {}).length()));
            mhtMessage.htmlBody = StringHelper.replace(mhtMessage.htmlBody, value, StringHelper.concatObjects(new Object[] { encoding.getCharsetName(), Character.valueOf('"') }));
        }
    }
    
    static StringEncoder parseFromAddress(String fromAddress)
    {
        // Empty input gives null.
        if (StringHelper.isNullOrEmpty(fromAddress))
            return null;
        
        StringEncoder parsedEncoding = null;
        int start;
        {
            start = StringHelper.searchIndex(fromAddress, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId());
        }
        if (start != -1)
        {
            // The text between the marker and the next '>' has its quotes removed and is looked up
            // as an encoding name; a runtime failure gives null.
            int end = StringHelper.indexOf(fromAddress, ">", start);
            String value = StringHelper.substring(fromAddress, start + StringDecoder.decode(new byte[] {}).length(), end - (start + StringDecoder.decode(new byte[] {}).length()));
            try
            {
                parsedEncoding = EncodingFactory.encodingByName(StringHelper.replace(value, "\"", StringHelper.EMPTY));
            }
            catch(RuntimeException ignored)
            { }
        }
        return parsedEncoding;
    }
    
    private void writeHtml(Stream stream, HtmlSaveOptions htmlOptions)
    {
        String htmlBody = getHtmlBody();
        // Flag 1 prepends a header block. Flags 2, 4, 8, 16, 32 and 64 set the writeTo, writeBcc,
        // embedResources, saveLinkedResources, saveAlternateViews and saveNestedMessages arguments
        // of buildHeaders.
        if ((htmlOptions.getHtmlFormatOptions() & 1) == 1)
        {
            boolean writeTo = (htmlOptions.getHtmlFormatOptions() & 2) == 2;
            boolean writeBcc = (htmlOptions.getHtmlFormatOptions() & 4) == 4;
            boolean embedResources = (htmlOptions.getHtmlFormatOptions() & 8) == 8;
            boolean saveLinkedResources = (htmlOptions.getHtmlFormatOptions() & 16) == 16;
            boolean saveAlternateViews = (htmlOptions.getHtmlFormatOptions() & 32) == 32;
            boolean saveNestedMessages = (htmlOptions.getHtmlFormatOptions() & 64) == 64;
            MhtMessageFormatter2 formatter = new MhtMessageFormatter2();
            TextBuilder sb = formatter.buildHeaders(this, writeTo, embedResources, true, writeBcc, saveLinkedResources, saveAlternateViews, saveNestedMessages);
            if (sb.length() > 0)
                sb.append(StringDecoder.decode(new byte[] {}));
            
            // An empty HTML body with plain text present falls back to that text converted with
            // the message encoding.
            if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(this.bodyText))
            {
                htmlBody = TextCodec.decodeWith(this.bodyText, getEncoding());
            }
            
            HtmlDocument converter = new HtmlDocument();
            converter.setHtml(MhtMessageFormatter2.insertIntoHtml(htmlBody, formatter.getCssStyles()));
            htmlBody = converter.prepareFragment(sb.toString());
        }
        
        // Resources to resolve are the message-level linked resources, then the attachments, then
        // the HTML view's linked resources.
        List<AttachmentBase> attachments = new List<AttachmentBase>();
        for (LinkedResource resource : getLinkedResources())
        {
            attachments.addItem(resource);
        }
        for (Attachment attachment : getAttachments())
        {
            attachments.addItem(attachment);
        }
        
        AlternateView view = getHtmlAlternateView();
        if (view != null)
        {
            for (LinkedResource linked : view.getLinkedResources())
                attachments.addItem(linked);
        }
        
        // Embedding replaces the references with inline data. Otherwise a save handler supplies a
        // URI for each resource, which replaces its content-id reference.
        if (htmlOptions.getEmbedResources())
        {
            for (AttachmentBase resource : attachments)
            {
                htmlBody = embedResource(htmlBody, resource);
            }
        }
        else if (htmlOptions.getSaveResourceHandler() != null)
        {
            for (AttachmentBase resource : attachments)
            {
                String[] uriHolder = new String[] { null };
                htmlOptions.getSaveResourceHandler().invoke(resource, uriHolder);
                htmlBody = replaceResourceLink(htmlBody, resource, uriHolder[0]);
            }
        }
        
        if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(this.bodyText))
        {
            htmlBody = TextCodec.decodeWith(this.bodyText, getEncoding());
        }
        
        // The body encoding is preferred for writing, else the message encoding. The writer is
        // flushed, not closed, so the caller's stream stays open.
        StringEncoder writerEncoding = getBodyEncodingValue();
        if (writerEncoding == null)
            writerEncoding = getEncoding();
        
        StreamWriter sw = new StreamWriter(stream, writerEncoding);
        sw.write(htmlBody);
        sw.flush();
    }
    
    private static String embedResource(String html, AttachmentBase resource)
    {
        // A resource without a media type uses a default one.
        String mimeType = (resource.getContentType() != null && !StringHelper.isNullOrEmpty(resource.getContentType().getMediaType())) ? resource.getContentType().getMediaType() : StringDecoder.decode(new byte[] {});
        
        String encodingHeader = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mimeType });
        String base64 = ConversionHelper.toBase64String(((MemoryStream)resource.getDataStream()).toArray());
        String cidSearch = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { resource.getContentId() });
        
        // When the content-id reference is absent, the content reference's original string is
        // searched instead. All occurrences are replaced by the header and the base64 data.
        if (!StringHelper.contains(html, cidSearch))
        {
            if (resource.getContentReference() != null)
            {
                cidSearch = resource.getContentReference().getOriginalString();
            }
        }
        String rightPart = StringHelper.concatStrings(new String[] { encodingHeader, base64 });
        return StringHelper.replace(html, cidSearch, rightPart);
    }
    
    private static String replaceResourceLink(String html, AttachmentBase resource, String newLink)
    {
        String oldHref = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { resource.getContentId() });
        
        return StringHelper.replace(html, oldHref, newLink);
    }
    
    AlternateView getHtmlAlternateView()
    {
        // Returns the first view whose media type equals HTML under comparison mode 5, or null.
        for (AlternateView alt : getAlternateViews())
        {
            if (alt.getContentType() != null && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType()) && StringHelper.equalsWith(alt.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short)5))
                return alt;
        }
        
        return null;
    }
    
    private boolean hasInlineResources()
    {
        // True when any view or attachment passes one of several type, parameter or name tests;
        // linked resources are not searched.
        for (AttachmentBase attach : collectAllResources())
        {
            if (attach.getContentType() != null && 
            (StringHelper.endsWith(attach.getContentType().getMediaType(), StringDecoder.decode(new byte[] {})) || 
            (attach.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[] {})) && StringHelper.equalsWith(attach.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short)5))) || 
            ((StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getMediaType()) || StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getMediaType())) && 
            (StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {}))) || (StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getName()) && !StringDecoder.decode(new byte[] {}).equals(attach.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))))))
                return true;
        }
        return false;
    }
    
    private boolean hasNamedParameter()
    {
        for (AttachmentBase attach : collectAllResources())
        {
            // True when any view or attachment carries a given parameter with a given value.
            if (attach.getContentType() != null && 
            attach.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[] {})) && 
            StringHelper.equalsWith(attach.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short)5))
                return true;
        }
        return false;
    }
    
    private List<AttachmentBase> collectAllResources()
    {
        // Views come first, then attachments; linked resources are left out.
        List<AttachmentBase> resources = new List<AttachmentBase>();
        for (AttachmentBase resource : getAlternateViews())
            resources.addItem(resource);
        
        for (AttachmentBase resource : getAttachments())
            resources.addItem(resource);
        
        return resources;
    }
    
    /**
     * Cached text fields, cleared by clearBodyCache and onAlternateViewRemoved.
     */
    String body;
    
    String htmlBodyText;
    boolean bodyInitialized;
    private boolean updated;
    
    private MailAddress senderAddress;
    
    /** 
     <p>Replaces the tag around a resource reference in the html text.</p> 
     @param html Html text.
     @param reference Reference to look for.
     @param replacement Value put into the replacement text.
     @param replaced Set to whether a replacement was made.
     @return Text with the reference replaced, or the given text.
     */
    private static String removeResourceReference(String html, String reference, String replacement, boolean[] replaced) {
        // set default value
        replaced[0] = true;
        // replaced starts true, so empty inputs return html unchanged yet report a replacement,
        // and loadHtml then keeps the resource.
        if (StringHelper.isNullOrEmpty(html) || StringHelper.isNullOrEmpty(reference) || StringHelper.isNullOrEmpty(replacement))
        {
            return html;
        }

        // A missing reference returns html with replaced false.
        int referenceIndex = StringHelper.indexOf(html, reference);
        if (referenceIndex == -1)
        {
            replaced[0] = false;
            return html;
        }

        String itemText = StringHelper.substring(html, 0, referenceIndex);
        int startIndex1 = StringHelper.lastIndexOf(itemText, StringDecoder.decode(new byte[] {}), (short) 5);
        int startIndex2 = StringHelper.lastIndexOf(itemText, StringDecoder.decode(new byte[] {}), (short) 5);
        int startIndex = 0;
        String childString = StringHelper.Empty;
        // Of two markers searched backwards from the reference, the later one starts the span to
        // replace, but only when it is strictly after the other. Equal positions, including both
        // at -1, count as no replacement. With the first marker at 30 and the reference at 40, the
        // span runs from 30 through the end of the reference.
        if (startIndex1 > startIndex2)
        {
            startIndex = startIndex1;
            int endIndex = referenceIndex + reference.length();
            childString = StringHelper.substring(html, startIndex, endIndex - startIndex);
        }
        else
        {
            // rollback
            replaced[0] = false;
            return html;
        }
        String replaceOn = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {replacement});
        // The span is replaced wherever it occurs in html.
        String textBuf = StringHelper.replace(html, childString, replaceOn);
        return textBuf;
    }
    
    // replaces each of the characters . + [ ] $ ^ ( ) { } in the value
    private static String replaceSpecialCharacters(String value) {
        // The result is used in loadHtml as pattern text for replaceWithOptions.
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(value, ".", StringDecoder.decode(new byte[] {})), "+",
                StringDecoder.decode(new byte[] {})), "[", StringDecoder.decode(new byte[] {})), "]", StringDecoder.decode(new byte[] {})), "$",
                StringDecoder.decode(new byte[] {})), "^", StringDecoder.decode(new byte[] {})), "(", StringDecoder.decode(new byte[] {})),
                ")", StringDecoder.decode(new byte[] {})), "{", StringDecoder.decode(new byte[] {})), "}", StringDecoder.decode(new byte[] {}));
    }
    
    private void subscribeCollectionEvents()
    {
        // Any change to the views clears both cached texts, and removing a view clears the one
        // matching its type. Removing a linked resource from a view or from the message strips its
        // references from the HTML.
        getAlternateViews().itemsChanged.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    clearBodyCache(sender, e);
                }
            });
        
        getAlternateViews().alternateViewRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
                }
            });
        
        getAlternateViews().linkedResourceRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
        
        getLinkedResources().linkedResourceRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
    }
    
    private void unsubscribeCollectionEvents()
    {
        // Called from dispose before dispose(true). Each event's remove receives a handler with
        // the same body as the one subscribed.
        getAlternateViews().itemsChanged.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    clearBodyCache(sender, e);
                }
            });
        
        getAlternateViews().alternateViewRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
                }
            });
        
        getAlternateViews().linkedResourceRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
        
        getLinkedResources().linkedResourceRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
    }
    
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e)
    {
        // reset the cached body matching the removed view's media type
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && !StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()))
        {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            // Table position 18 clears body and 19 clears htmlBodyText; other types keep both.
            switch (MEDIA_TYPE_KEYWORDS.indexOf(mediaType))
            {
                case 18:
                {
                    body = null;
                    break;
                }
                
                case 19:
                {
                    htmlBodyText = null;
                    break;
                }
                
                default:
                    break;
            }
            
        }
    }
    
    private void clearBodyCache(Object sender, EventArgs e)
    {
        body = null;
        htmlBodyText = null;
    }
    
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e)
    {
        // getHtmlBody turns a null body into an empty string, and setHtmlBody rebuilds the HTML
        // view even when no reference was removed.
        String itemText = getHtmlBody();
        for (String strId : e.getListContentId())
        {
            itemText = replaceContentIdReference(strId, itemText);
        }
        
        setHtmlBody(itemText);
    }
    
    private String replaceContentIdReference(String cid, String html)
    {
        // remove reference with content id from html body
        String referenceToRemove = StringHelper.concat(new String[] {});
        // Matches of the built pattern, found with option 66, are removed from the HTML.
        return new Regex(referenceToRemove, 66).replace(html, StringHelper.Empty);
    }
    
    
    /**
     * The shared media-type table; the switches across the class branch on positions in it.
     */
    private static final KeywordSet MEDIA_TYPE_KEYWORDS = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
    // the class has one switch table; the merged parts read it under these names as well
    private static final KeywordSet mediaTypeIndex = MEDIA_TYPE_KEYWORDS;
    private static final KeywordSet KEYWORDS = MEDIA_TYPE_KEYWORDS;
    private static final KeywordSet keywords = MEDIA_TYPE_KEYWORDS;
}
