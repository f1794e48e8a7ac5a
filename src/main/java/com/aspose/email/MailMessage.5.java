package com.aspose.email;

import com.aspose.email.internal.security.CertificateCredentials;
import com.aspose.email.internal.lang.ContentReference;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final String bodyBoundaryMarker = StringDecoder.decode(new byte[]{});
    private static final String ENCODED_PREFIX = StringDecoder.decode(new byte[]{});
    private static final String ENCODED_SUFFIX = StringDecoder.decode(new byte[]{});
    private static final String separatorMarker = StringDecoder.decode(new byte[]{});

    private Object contentSource = new ChecksumEntry();
    private static final byte[] emptyBytes = {};

    // Enumerates this single message once.
    private static class MailMessageEnumerator implements IGenericEnumerator
    {

        private final MailMessage message;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage mailMessage)
        {
            message = mailMessage;
            consumed = false;
        }

        public MailMessage getMessage()
        {
            return message;
        }

        @Override
        public boolean hasNext()
        {
            if (consumed)
            {
                return false;
            }
            else
                consumed = true;
            return true;
        }

        @Override
        public void reset()
        {
            consumed = false;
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
            return getMessage();
        }
    }


    AlternateViewCollection alternateViews = new AlternateViewCollection();

    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();

    String bodyText;
    String htmlBody;

    com.aspose.email.internal.text.StringEncoder bodyEncoding;
    boolean bodyHtml;
    boolean disposed;
    MessageHeaders headers;

    int flags = 0;
    com.aspose.email.internal.text.StringEncoder defaultEncoding;

    private AlternateView alternateView;

    List<String> headerNames = new List<String>();

    Stream sourceStream;
    boolean ownsSourceStream;

    public MailMessage encrypt(byte[] certificateRawData, String certificatePassword)
    {
        return encryptWith(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage encryptWith(CertificateCredentials credentials)
    {
        if (credentials == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        Object[] collectionRef = new Object[]{null};

        byte[] originalBytes = writeToBytes(collectionRef);
        List list = (List)collectionRef[0];

        byte[] encryptedBytes = BinaryTransformUtil.reencodeWithSettings(originalBytes, credentials);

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
        return signer.sign(this);
    }

    public BounceResult checkBounced()
    {
        BounceAnalyzer bounceAnalyzer = new BounceAnalyzer();

        return bounceAnalyzer.analyzeMail(this);
    }

    @Override
    public IGenericEnumerator<MailMessage> iterator()
    {
        return new MailMessageEnumerator(this);
    }

    void mergeHeaders(MessageHeaders sourceHeaders)
    {
        Arguments.requireNotNull(sourceHeaders, StringDecoder.decode(new byte[]{}));
        this.headers.copyFrom(sourceHeaders);
    }

    void loadHeaders(Stream inputStream)
    {
        MimeParser parser = new MimeParser(inputStream);
        MultipartBody message = parser.getMessage();
        headers = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
    }


    String getHeadersText()
    {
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

    void writeTo(MimeWriteContext context)
    {
        buildMimeContent();
        context.setEncoding(this.getEncoding());
        this.headers.writeTo(context);
    }

    String describeFlags()
    {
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
        this.contentSource = content;
        applySignatureText();
    }

    protected void dispose(boolean disposing)
    {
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
        String body = message[0].getHtmlBody();
        Iterable<com.aspose.email.internal.regex.RegexMatch> matches = com.aspose.email.internal.regex.RegexUtils.findMatches(body, StringDecoder.decode(new byte[]{}), 0);
        for (LinkedResource res : message[0].linkedResources)
        {
            if (res.getContentReference() != null)
            {
                if (res.getContentReference().isLocationBased())
                {
                    if (StringHelper.containsText(res.getContentReference().getLocation(), StringDecoder.decode(new byte[]{})))
                    {
                        String matchedSrc = StringHelper.EMPTY;
                        for (com.aspose.email.internal.regex.RegexMatch m : matches)
                        {
                            if (StringHelper.isNullOrWhitespace(m.getValue()))
                            {
                                continue;
                            }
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
                        res.setContentReference((ContentReference)null);
                    }
                }
                else
                {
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
        message[0].setHtmlBody(embedInlineImages(body, message[0]));
    }

    private static void copyHeaders(MimeBody source, HeaderCollection destination)
    {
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
            switch (mediaTypeIndex.indexOf(StringHelper.toLowerCase(key)))
            {
                case 13:
                    // this header is not copied
                    break;

                default:
                    for (Object o : source.getHeaders().getValues(key))
                    {
                        if (StatusCodeTable.isEnabled(key))
                        {
                            destination.replaceValue(key, o);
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
        if (getOriginalTnef() != null)
        {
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
            this.attachments.clear();
            this.alternateViews.clear();
            this.linkedResources.clear();
            if (!getOriginalTnef().modified)
            {
                MemoryStream memoryStream = new MemoryStream();
                getOriginalTnef().writeTo(memoryStream);
                this.attachments.addItem(new Attachment(memoryStream, getOriginalTnef().fileName, MsgDocument.EMPTY));
            }
        }
    }

    private void resetFields()
    {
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
        int type = ChecksumEntry.readPayload((ChecksumEntry) contentSource, resource);
        byte[] logoBytes = resource[0];
        String originalTextBody = getBody();
        if (type == 1)
        {
            String customMarker = ResourceLocator.resolveFromBytes(logoBytes);
            if (null == customMarker)
                customMarker = StringHelper.EMPTY;
            String endl = customMarker;
            addToSubject = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{endl});
            addToBody = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{endl});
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
            if (!StringHelper.sameText(getSubject(), addToSubject))
            {
                setSubject(StringHelper.concat(new String[]{getSubject(), addToSubject}));
            }
        }
        if (addToBody != null && bodyHtml && htmlBody != null)
        {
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

        if (addToTextBody != null)
        {
            String newBodyText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{addToTextBody, Encodings.lineSeparator(), originalTextBody});
            bodyText = newBodyText;
            for (AlternateView av : getAlternateViews())
            {
                if (av.getContentType() != null && StringHelper.startsWithIgnoreCase(av.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    com.aspose.email.internal.text.StringEncoder[] encodingRef = new com.aspose.email.internal.text.StringEncoder[]{null};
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
        this.headers = new MessageHeaders(message != null ? message.getHeaders() : new HeaderCollection());
        if (message != null)
        {
            loadPart((MultipartEntity)message);
        }
        if (defaultEncoding == null)
        {
            if (getSubjectEncodingValue() != null)
                defaultEncoding = getSubjectEncodingValue();
            else if (message != null)
                defaultEncoding = message.getCharsetEncoding();
            else
                defaultEncoding = MimeParser.defaultCharset;
        }
        if (getSubjectEncodingValue() == null && defaultEncoding != null)
        {
            String subjectKey = StatusCodeTable.getNameForCode(30);
            DefaultEncodingSetter subjectHeader = (DefaultEncodingSetter)Bits.cast(headers.getHeaders().getFirst(subjectKey), DefaultEncodingSetter.class);
            if (subjectHeader != null)
                subjectHeader.setDefaultEncoding(defaultEncoding);
        }
    }

    private void loadPart(MimeEntity entity)
    {

        if (entity == null || Bits.cast(entity, MultipartEntity.class) == null)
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
                        AlternateView av = new AlternateView();
                        processAlternativeParts(item, av);
                        if (av.getContentStream() != null && av.getContentStream().getLength() > 0)
                        {
                            getAlternateViews().addItem(av);
                        }
                        break;

                    case 18:
                        if (bodyText == null)
                            processHtmlBody(item, false, null);
                        break;
                }
            }
        }
    }


}
