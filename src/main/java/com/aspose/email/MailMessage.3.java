package com.aspose.email;

import com.aspose.email.internal.fileio.FileUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public class MailMessage extends MailItemBase implements IGenericEnumerable<MailMessage>, IMessage, IDisposable, IPreferredTextEncodingProvider {
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    /// <summary>
    /// Gets an <see cref="T:com.aspose.email.AttachmentCollection"></see> to which attachments to the e-mail message 
    /// can be added.
    /// </summary>
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    String bodyText;
    String htmlBody;
    StringEncoder bodyEncoding;
    boolean bodyHtml;    
    boolean disposed;  
    MessageHeaders headers;
    int flags = 0; 
    StringEncoder defaultEncoding;
    private MsgDocument embeddedMessage;
    private static final String FIRST_DECODED_TEXT = StringDecoder.decode(new byte[] {});
    private static final String SECOND_DECODED_TEXT = StringDecoder.decode(new byte[] {});

    List<String> headerNames = new List<String>();
    Stream signedContent;
    boolean bodyModified;
    private MailAddress mailAddress;

    private Object contentSource = new ChecksumEntry();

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
    		return this.message;
    	}

    	@Override
    	public boolean hasNext()
    	{
    		if (this.consumed)
    			return false;

    		this.consumed = true;
    		return true;
    	}

    	@Override
    	public void reset()
    	{
    		this.consumed = false;
    	}

    	/**
    	 * Releases the resources used by the Enumerator.
    	 */
    	@Override
    	public void dispose()
    	{
    	}

    	/**
    	 * Not implemented.
    	 */
    	@Override
    	public void remove()
    	{
    		throw new UnsupportedOperationException();
    	}

    	@Override
    	public Object next()
    	{
    		return (Object)this.getMessage();
    	}
    }

	public static EmlValidationErrorCollection validateMessage(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

		// the file must exist
		if (!FileUtil.exists(fileName))
			throw new FileNotFoundException(StringDecoder.decode(new byte[] {}), fileName);

		FileStream fs = FileUtil.openRead(fileName);
		try
		{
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

		MimeHeaderValidator validator = new MimeHeaderValidator(ms);
		return validator.initialize();
	}

	public static EmlValidationErrorCollection validateMessage(InputStream stream)
	{
		return validateStream(Stream.fromJava(stream));
	}


void importFromStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // make sure all the fields are reset
        resetFields();

        MultipartBody mime = parseEmlMime(stream, null);
        headers = new MessageHeaders();
        initializeFrom(mime);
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
        MailMessage cloneEntity = new MailMessage();

        cloneEntity.mergeHeaders(this.headers);

        if (this.bodyText != null) {
            cloneEntity.bodyText = StringHelper.copy(this.bodyText);
        }
        if (this.htmlBody != null) {
            cloneEntity.htmlBody = StringHelper.copy(this.htmlBody);
        }
        if (this.signedContent != null) {
            signedContent.setPosition(0L);
            cloneEntity.signedContent = new MemoryStream();
            CharsetCloner.copyStream(this.signedContent, cloneEntity.signedContent);
        }
        cloneEntity.bodyHtml = this.bodyHtml;
        cloneEntity.bodyEncoding = this.bodyEncoding;
        cloneEntity.flags = this.flags;
        cloneEntity.setPreserveTnef(this.isPreserveTnef());
        cloneEntity.applyEncoding(this.getEncoding());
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

        cloneEntity.headerNames.addRange(this.headerNames);
        return cloneEntity;
    }

    /// <summary>
    /// Performs decomposing and recomposing of TNEF content.
    /// </summary>
    public void recomposeTnefContent() {
        // recompose the tnef content
        if (!this.isPreserveTnef() && this.getOriginalTnef() != null) {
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
        if (options == null) {
            options = SaveOptions.getDefaultEml();
        }

        this.applySignatureText();
        this.prepareBodyEncoding(options);
        if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {
            EmlSaveOptions emlSaveOptions = (EmlSaveOptions) options;
            boolean cachedBodyModified = this.bodyModified;
            this.bodyModified = this.bodyModified || emlSaveOptions.getPreserveOriginalBoundaries();

            HeaderWriter hw = new HeaderWriter(stream);
            if (emlSaveOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {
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
            this.bodyModified = mhtSaveOptions.getPreserveOriginalBoundaries();

            final MailMessage mhtMessage = prepareMhtMessage(mhtSaveOptions);
            mhtMessage.writeEml(stream);
            this.bodyModified = cachedBodyModified;
        } else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat()) {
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
        return this.getSubject();
    }

    private void writeWithHeaders(Stream stream, EmlSaveOptions options, HeaderWriter hw) {
        if (options.getPreserveSignedContent() && this.signedContent != null) {

            MailMessage signedMessage = loadFromStream(signedContent);
            for (String headerKey : this.getHeaders().getKeys()) {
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

        if (isEncodedWith(this.htmlBody, bodyEncoding)) {
            return;
        } else if (!sameEncodedContent(bodyEncoding, getSubjectEncodingValue()) && isEncodedWith(this.htmlBody, getSubjectEncodingValue())) {
            applyEncoding(getSubjectEncodingValue());
        } else {
            applyEncoding(PreferredEncodingProvider.instance.getEncoding());
        }

        bodyEncoding = getEncoding();
    }

    private boolean sameEncodedContent(StringEncoder encoding1, StringEncoder encoding2) {
        if (encoding1 == null && encoding2 == null) {
            return true;
        } else if (encoding1 != null && encoding2 != null && StringHelper.areEqual(encoding1.getName(), encoding2.getName())) {
            return true;
        }
        return false;
    }

    // checks in chunks whether the text survives a round trip through the given encoding
    private boolean isEncodedWith(String value, StringEncoder encodingValue) {
        if (encodingValue == null) {
            return false;
        }

        int subStrLength = 100;
        String subStr;
        int length = value.length();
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
        ContentType ct = Bits.castAs(this.getHeaders().getValueObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (ct == null || !ct.hasDefaultValue()) {
            return false;
        }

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
        if (StringHelper.isNullOrEmpty(from)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }
        String rootContent = StringDecoder.decode(new byte[] {});

        String subject = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{this.getSubject()});

        HeaderCollection rootHeaders = new HeaderCollection();
        rootHeaders.addHeader(StatusCodeTable.getNameForCode(8), new ContentType(rootContent));

        String firstBodyContentType = StringDecoder.decode(new byte[] {});

        HeaderCollection firstBodyHeaders = new HeaderCollection();
        firstBodyHeaders.addHeader(StatusCodeTable.getNameForCode(8), new ContentType(firstBodyContentType));

        String firstBodyText = StringHelper.isNullOrEmpty(bodyText)
                ? StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{from})
                : bodyText;

        //body holds the first body string that describes this report

        MimeBody firstMimeBody = new MimeBody(firstBodyHeaders);
        firstMimeBody.setStream(new MemoryStream(StringEncoder.getDefault().getBytes(firstBodyText)));
        firstMimeBody.setTransferEncoding(2);

        String secondBodyContentType = StringDecoder.decode(new byte[] {});

        String secondBodyTransferEncoding = StringDecoder.decode(new byte[] {});

        HeaderCollection secondBodyHeaders = new HeaderCollection();
        secondBodyHeaders.addHeader(StatusCodeTable.getNameForCode(8), new ContentType(secondBodyContentType));
        secondBodyHeaders.addHeader(StatusCodeTable.getNameForCode(4), secondBodyTransferEncoding);

        TextBuilder secondBodyBuilder = new TextBuilder();
        secondBodyBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{from}));
        secondBodyBuilder.append(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{this.getMessageId()}));
        secondBodyBuilder.append(StringDecoder.decode(new byte[] {}));

        MimeBody secondMimeBody = new MimeBody(secondBodyHeaders);
        secondMimeBody.setStream(new MemoryStream(StringEncoder.getDefault().getBytes(secondBodyBuilder.toString())));
        secondMimeBody.setTransferEncoding(2);

        List<MimeBody> mimeBodies = new List<MimeBody>();
        mimeBodies.addItem(firstMimeBody);
        mimeBodies.addItem(secondMimeBody);

        MultipartBody body = new MultipartBody(rootHeaders, mimeBodies);
        com.aspose.email.MailMessage readReceipt = new com.aspose.email.MailMessage(body, true);
        readReceipt.setFrom(MailAddress.to_MailAddress(from));
        readReceipt.setTo(this.getReadReceiptTo());
        readReceipt.setSubject(subject);
        return readReceipt;
    }

    public void addAlternateView(AlternateView view) {
        if (view == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.getAlternateViews().addItem(view);
    }

    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.getAttachments().addItem(attachment);
    }

    @Override
    public void dispose() {
        if (this.disposed) {
            return;
        }

        this.unsubscribeCollectionEvents();
        this.dispose(true);
    }
}
