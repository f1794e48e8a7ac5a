package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    String bodyText;
    String htmlBody;
    boolean bodyHtml;
    MessageHeaders headers;
    int flags = 0;
    private MsgDocument embeddedMessage;

    static
    {
        ENCODED_TEXT = EncodedStrings.decode(new byte[]{});
    }

    private static final String ENCODED_TEXT;
    List<String> headerNames = new List<String>();

    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        public MailMessageEnumerator(MailMessage owner)
        {
            this.message = owner;
            this.consumed = false;
        }

        public MailMessage getMessage()
        {
            return this.message;
        }

        @Override
        public boolean hasNext()
        {
            if (this.consumed)
            {
                return false;
            }

            this.consumed = true;

            return true;

        }

        @Override
        public void reset()
        {
            this.consumed = false;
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

    private String readBodyPart(MimeBody bodyPart, boolean stripParaTags, AlternateView av)
    {
        String result = null;


        if (av == null)
        {
            ContentDisposition cd = bodyPart.getContentDisposition();
            if (cd != null && StringHelper.equalsWithComparison(cd.getDispositionType(), EncodedStrings.decode(new byte[]{}), (short) 5))
            {
                addAttachmentPart(bodyPart, stripParaTags);

                return result;
            }
        }


        if (bodyPart.getStream() == null || bodyPart.getStream().getLength() == 0)
        {
            return result;
        }

        ContentType ct = bodyPart.getContentType();
        StringEncoder textEncoding = null;
        StringEncoder[] holder = {textEncoding};
        boolean flag = ct == null || !EncodingInfo.tryGetEncodingByName(ct.getCharSet(), holder);
        textEncoding = holder[0];

        if (flag)
        {
            if (ct != null && EncodedStrings.decode(new byte[]{}).equals(ct.getMediaType()))
            {
                StringEncoder textEncoding1 = detectEncoding(StringEncoder.getDefault().getString(((MemoryStream) bodyPart.getStream()).toArray()));
                if (textEncoding1 != null)
                {
                    textEncoding = textEncoding1;

                    // replace subject
                    if (getSubjectEncodingValue() == null && !StringHelper.isNullOrEmpty(getSubject()))
                    {
                        EncodedHeaderValue encodedValue = Bits.tryCast(this.headers.getHeaders().getValue(StatusCodeTable.getNameForCode(30)), EncodedHeaderValue.class);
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
                if (this.getHeaders() != null && this.getHeaders().contains(EncodedStrings.decode(new byte[]{})))
                {
                    String v = this.getHeaders().get_Item(EncodedStrings.decode(new byte[]{}));
                    textEncoding = CharsetUtils.getEncodingOfWord(v);
                }
            }
            if (textEncoding == null)
            {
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

        bodyPart.rewind();

        StreamReader sr = new StreamReader(bodyPart.getStream(), textEncoding);
        String text;
        try
        {
            text = sr.readToEnd();
            text = StringHelper.replace(text, EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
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
            if (av == null)
            {
                AlternateView alternateView = AlternateView.createAlternateViewFromString(result, ct);
                this.addAttachmentPart(bodyPart, alternateView.getBodyPart().inlineFlag);
                this.getAlternateViews().addItem(alternateView);
            }
            else
            {
                av.setContent(result, ct);
                this.addAttachmentPart(bodyPart, av.getBodyPart().inlineFlag);
            }
        }

        applyEncoding(textEncoding);

        return result;
    }

    // Looks for bytes with the high bit set; an ESC-sequence tail "$@" or "$B" seen first means 7-bit ISO-2022 text.
    private boolean isEightBitStream(Stream s)
    {
        int ch;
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

        s.setPosition(0);
        return false;
    }

    private void processPart(MultipartEntity mmp)
    {
        if (mmp == null)
        {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        registerBoundary(mmp);

        ContentType ct = mmp.getContentType();
        if (ct == null)
        {
            ct = new ContentType(EncodedStrings.decode(new byte[]{}), true);
            mmp.setContentType(ct);
        }

        String mediaType = StringHelper.normalize(ct.getMediaType());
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
                processAlternative(mmp);
                break;
            }
            case 20:
            case 15:
            {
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
                alternateView.loadContent();

                CalendarObject calendarObject = CalendarObject.parse(alternateView.getBodyPart().getStream());
                if (calendarObject != null)
                {
                    PropertyContainer description = ((PropertyContainer) calendarObject.findProperty(Property.DESCRIPTION));
                    if (description != null && description.getBodyBlock() != null && !StringHelper.isNullOrEmpty(description.getBodyBlock().getText()))
                    {
                        this.bodyText = description.getBodyBlock().getText();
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

        part.rewind();
        if (MsgDocument.hasMediaType(part) && !this.isPreserveTnef())
        {
            BinaryReader bsr = new BinaryReader(part.getStream());
            try
            {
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
            this.addAttachmentPart(part, true);
        }
    }

    private void registerBoundary(CharsetUtils mmp)
    {
        if (mmp.getContentType() != null && !StringHelper.isNullOrEmpty(mmp.getContentType().getBoundary()))
        {
            if (!this.headerNames.containsItem(mmp.getContentType().getBoundary()))
            {
                this.headerNames.addItem(mmp.getContentType().getBoundary());
            }
        }
    }

    private void processRelatedParts(List<CharsetUtils> relateds)
    {
        if (relateds == null || relateds.size() == 0)
        {
            return;
        }

        CharsetUtils pe = relateds.get_Item(0);
        if (pe == null)
        {
            return;
        }

        if (Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<CharsetUtils> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        for (CharsetUtils child : lst)
        {
            processChildPart(child);
        }

        for (int i = 1; i < relateds.size(); i++)
        {
            processChildPart(relateds.get_Item(i));
        }
    }

    private void processChildPart(CharsetUtils pe)
    {
        ContentType ct = pe.getContentType();
        if (ct == null)
        {
            ct = new ContentType(EncodedStrings.decode(new byte[]{}));
            pe.setContentType(ct);
        }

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
                    List<CharsetUtils> l = ((MultipartEntity) pe).getParts();
                    for (CharsetUtils cpe : l)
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

    private void processMultipart(CharsetUtils pe, boolean stripParaTags)
    {
        if (pe == null || Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<CharsetUtils> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        // two parts, the first one without a content type: give it one and read it as body

        if (lst.size() == 2 && lst.get_Item(0).getContentType() == null && lst.get_Item(1).getContentType() != null
                && EncodedStrings.decode(new byte[]{}).equals(lst.get_Item(1).getContentType().getMediaType()))
        {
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
                    processAlternative(lst.get_Item(0));
                    break;
                }
                case 24:
                {
                    List<CharsetUtils> parts = ((MultipartEntity) lst.get_Item(0)).getParts();
                    if (parts != null && parts.size() >= 1)
                    {
                        for (CharsetUtils cpe1 : parts)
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
                    List<CharsetUtils> parts = ((MultipartEntity) lst.get_Item(i)).getParts();
                    if (parts != null && parts.size() >= 1)
                    {
                        for (CharsetUtils cpe : parts)
                        {
                            MimeBody bp1 = (MimeBody) cpe;
                            if (lst.get_Item(i).getHeaders().contains(EncodedStrings.decode(new byte[]{})) && EncodedStrings.decode(new byte[]{}).equals(lst.get_Item(i).getHeaders().get(EncodedStrings.decode(new byte[]{}))))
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
                    processAlternative((MultipartEntity) lst.get_Item(i));

                    break;
                }
                default:
                {
                    MimeBody mp = Bits.tryCast(lst.get_Item(i), MimeBody.class);
                    if (mp == null)
                        break;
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

    private void processAlternativeParts(CharsetUtils pe, AlternateView av)
    {
        if (pe == null || Bits.tryCast(pe, MultipartEntity.class) == null)
        {
            return;
        }

        registerBoundary((MultipartEntity) Bits.tryCast(pe, MultipartEntity.class));
        List<CharsetUtils> lst = ((MultipartEntity) pe).getParts();
        if (lst == null || lst.size() < 1)
        {
            return;
        }

        for (CharsetUtils cpe : lst)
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
                    processAlternative(bodyPart);

                    break;
                }
                case 19:
                {
                    processTextBody(bodyPart, false, av);

                    break;
                }
                default:
                {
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
}
