package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.internal.search.StringCompareUtil;
import com.aspose.email.internal.search.StringSplitResult;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean eof;

        public MailMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.eof = false;
        }

        public MailMessage getMessage()
        {
          return message;
        }

        @Override
        public boolean hasNext()
        {
          if (eof)
            return false;

          eof = true;
          return true;
        }

        @Override
        public void reset()
        {
            eof = false;
        }

        @Override
        public void dispose()
        {
            // forced override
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

    private static final String PRIMARY_LITERAL = StringDecoder.decode(new byte[] {});
    private static final String SECONDARY_LITERAL = StringDecoder.decode(new byte[] {});

    private Object contentSource = new ContentBuffer();

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();

    String bodyText;
    String htmlBody;

    MessageHeaders headers;
    
    int flags = 0x00;
    private AttachmentInfo embeddedMessage;
    private boolean bodyLoaded;

    boolean altViewPresent = false;

    private void removeAlternateViewByMediaType()
    {
        AlternateView av = null;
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


    private void processMultipart(MimeEntity me)
    {
        if (me == null || !(Bits.tryCast(me, MimeMultipart.class) != null))
        {
            return;
        }

        registerBoundary(Bits.tryCast(me, MimeMultipart.class));

        MimeMultipart body = (MimeMultipart)me;
        List<MimeEntity> parts = body.getParts();

        if (parts != null && parts.size() >= 1)
        {
            for (MimeEntity entity:parts)
            {
                MimePart part = (MimePart)entity;

                ContentType type = part.getContentType();
                if (type == null)
                {
                    type = new ContentType(StringDecoder.decode(new byte[] {}));
                    part.setContentType(type);
                }

                ContentDisposition disposition = Bits.tryCast(part.getHeaders().getValueObject(StringDecoder.decode(new byte[] {})) , ContentDisposition.class);

                switch (KEYWORDS.getIndex(StringHelper.toLower(type.getMediaType())))
                {
                    case 16:
                        processMultipart(part);
                        break;

                    case 18:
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

    private boolean isLinkedResource(MimePart part)
    {
        if (StringHelper.isNullOrEmpty(htmlBody))
        {
          return false;
        }

        if (StringHelper.isNullOrEmpty(part.getContentId()))
        {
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

        return StringHelper.contains(htmlBody, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(part.getContentId(), new char[] {}), new char[] {}) }));
    }

    private String generateAttachmentName(MimePart part)
    {
        if (part == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String name = null;
        ContentType type = part.getContentType();

        String defaultName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { Bits.box(attachments.size() + 1) });

        if (type.getMediaType() != null)
        {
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
    private void addAttachmentPart(MimePart part, boolean isMessage)
    {
        if (part == null)
        {
            return;
        }

        registerBoundary(part);
        Attachment attach;
        
        if (isMessage)
        {
            attach = new Attachment(part.getContentStream(), part.getContentType().copy());

            if (part.getContentDisposition() != null)
            {
                attach.contentDisposition.copyFrom(part.getContentDisposition().copy());
            }

        }
        else
        {
            attach = new Attachment(part);
        }

        if (isMessage)
        {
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

        if (StringHelper.isNullOrEmpty(attach.getName()) && !(isInlineNamedPart(part)))
        {
            if (part.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(part.getContentType().getMediaType()))
            {
                if (part.getContentStream() != null && part.getContentStream().getLength() > 0)
                {
                    part.resetStream();
                    DefaultEncodingSetter headerDetails = null;
                    try
                    {
                        MessageParser parser = new MessageParser(part.getContentStream());
                        HeaderCollection headers = parser.readHeaders();
                        part.resetStream();
                        headerDetails = Bits.tryCast(headers.getValueObject(HeaderKeyUtil.getNameForCode(30)), DefaultEncodingSetter.class);
                    }
                    catch (RuntimeException ex)
                    {
                    }

                    if (headerDetails != null && (!StringHelper.isNullOrEmpty(headerDetails.getValue())))
                    {
                      attach.setRawName(headerDetails.getValue());
                    }
                }
            }
            else
            {
                String name = decodeFileName(part.getContentDisposition());

                if (name == null)
                {
                    name = generateAttachmentName(part);
                }

                attach.setName(name);
            }
            
        }

        if (AttachmentInfo.hasMediaType(part) && !isPreserveTnef())
        {
            boolean handled = false;

            if (part.getContentStream() != null && part.getContentStream().getLength() > 0)
            {
                AttachmentInfo ai = new AttachmentInfo(attach);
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

    private boolean isInlineNamedPart(MimePart part)
    {
        ContentDisposition disposition = part.getContentDisposition();
        if ((disposition != null) && StringHelper.areEqual(DispositionTypeNames.INLINE, disposition.getDispositionType()))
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
                String[] splitFilename = StringHelper.split(filename, (char)(39));

                StringEncoder enc = null;
                try
                {
                    enc = EncodingFactory.encodingByName(splitFilename[0]);
                }
                catch (RuntimeException ex)
                {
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
    *@param info AttachmentInfo
    */
    private void addMapiAttachment(AttachmentInfo info)
    {
        if (info == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String msgClass = info.getMessageClass();
        MapiMessage mapiMsg = info.getMapiMessage();
      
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

            ContentType contentType = Bits.tryCast(headers.getHeaderCollection().getValueObject(HeaderKeyUtil.getNameForCode(8)), ContentType.class);

            clone.setValueObject(HeaderKeyUtil.getNameForCode(8), contentType);
            headers.setHeaders(clone);
        }
        else
        {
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
                        Attachment[] arrAttach = new Attachment[getAttachments().size()];
                        getAttachments().copyToTArray(arrAttach, 0);
                        for (Attachment att:arrAttach)
                        {
                            boolean bFound = false;
                            String attFileLink = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { att.getName() });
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
                                LinkedResource lr = new LinkedResource(new MemoryStream(((MemoryStream)att.getMimePart().getContentStream()).toArray()));
                                lr.setContentId(att.getContentId());
                                lr.setContentType(att.getContentType());
                                lr.attachmentData = att.attachmentData;
                                lrCollection.addItem(lr);
                                getAttachments().removeItem(att);
                            }

                            if (StringHelper.contains(htmlBody, StringDecoder.decode(new byte[] {})) && att.getName().startsWith(StringDecoder.decode(new byte[] {})))
                            {
                                htmlBody = AttachmentFormatHelper.replaceFirst(htmlBody, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + att.getContentId());
                                byte[] binaryData = ((MemoryStream)att.getMimePart().getContentStream()).toArray();
                                if (AttachmentFormatHelper.getFormatId(binaryData) != -1)
                                {
                                    LinkedResource lr = new LinkedResource(new MemoryStream(binaryData));
                                    lr.setContentId(att.getContentId());
                                    lr.setContentType(att.getContentType());
                                    lr.attachmentData = att.attachmentData;
                                    lrCollection.addItem(lr);
                                    getAttachments().removeItem(att);
                                }

                            }

                        }
                    }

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
      if (att.getContentInfo() != null)
      {
        if (att.getContentInfo().isEmbedded())
        {
          if (StringHelper.startsWith(att.getContentInfo().getMediaType(), StringDecoder.decode(new byte[] {})) && !StringHelper.isNullOrEmpty(body))
          {
            body = StringHelper.replace(body, cidValue, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), att.getContentId() }));
          }
        }
        else
        {
          if (!StringHelper.isNullOrEmpty(body) && !StringHelper.contains(body, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), cidValue })))
          {
            att.setContentId(cidValue);
            body = StringHelper.replace(body, cidValue, StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), att.getContentId() }));
          }
        }
      }
      
      return body;
    }

    private void collectBoundary(MimePart part, List<String> elements)
    {
        if (part != null && part.getContentType() != null && part.getContentType().getBoundary() != null && !elements.containsItem(part.getContentType().getBoundary()))
        {
            elements.insertItem(0, part.getContentType().getBoundary());
        }
    }

    private boolean hasBodyMediaType(String mediaType)
    {
        ContentType type = (ContentType)headers.getHeaderCollection().getValueObject(StringDecoder.decode(new byte[] {}));

        return ((type != null) && (type.getMediaType() != null) && StringHelper.indexOfWithComparison(type.getMediaType(), mediaType, (short) 5) >= 0);
    }

    private String getCharset()
    {
        ContentType type = (ContentType)headers.getHeaderCollection().getValueObject(StringDecoder.decode(new byte[] {}));

        if (type != null && type.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
        {
            return type.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
        }

        return null;

    }

}
