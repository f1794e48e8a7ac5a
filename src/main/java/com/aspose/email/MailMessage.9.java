package com.aspose.email;

import com.aspose.email.internal.ae.StringEncoder;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.af.HtmlMatchCollection;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.af.StringSplitResult;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final String ENCODED_PREFIX = StringDecoder.decode(new byte[] {});
    
    private static final String ENCODED_SUFFIX = StringDecoder.decode(new byte[] {});
    
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    
    String bodyText;
    
    String htmlBody;
    
    boolean bodyHtml;
    
    MessageHeaders headers;
    
    StringEncoder defaultEncoding;
    
    private MsgDocument embeddedMessage;
    
    boolean bodyModified;
    
    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();
    
    boolean altViewPresent = false;
    
    // Enumerates the message itself exactly once.
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;
        
        public MailMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.consumed = false;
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
            
            consumed = true;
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
            throw new java.lang.UnsupportedOperationException();
        }
        
        @Override
        public Object next()
        {
            return getMessage();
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
        
        MailMessage mhtMessage = deepClone();
        
        if (options.getSkipInlineImages())
        {
            String pattern = StringDecoder.decode(new byte[] {});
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
            mhtMessage.setHtmlBody(mhtMessage.getEncoding() != null ? TextCodec.decodeWith(mhtMessage.bodyText, mhtMessage.getEncoding().equals(StringEncoder.getEncodingToReplace()) ? StringEncoder.getReplacementEncoding() : mhtMessage.getEncoding()) : TextCodec.decode(mhtMessage.bodyText));
        }
        else
        {
            mhtMessage.setHtmlBody(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mhtMessage.defaultEncoding.getCharsetName() }));
        }
        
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
            for (int i = mhtMessage.getAttachments().size() - 1; i >= 0; i--)
                if (!mhtMessage.getAttachments().get_Item(i).getContentDisposition().getInline())
                    mhtMessage.getAttachments().removeAt(i);
        }
        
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
        if (StringHelper.isNullOrEmpty(fromAddress))
            return null;
        
        StringEncoder parsedEncoding = null;
        int start;
        {
            start = StringHelper.searchIndex(fromAddress, StringDecoder.decode(new byte[] {}), EncodingFactory.getDefaultCodePageId());
        }
        if (start != -1)
        {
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
            
            if (StringHelper.isNullOrEmpty(htmlBody) && !StringHelper.isNullOrEmpty(this.bodyText))
            {
                htmlBody = TextCodec.decodeWith(this.bodyText, getEncoding());
            }
            
            HtmlBodyComposer converter = new HtmlBodyComposer();
            converter.setHtml(MhtMessageFormatter2.insertIntoHtml(htmlBody, formatter.getCssStyles()));
            htmlBody = converter.insertHeader(sb.toString());
        }
        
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
        
        StringEncoder writerEncoding = getBodyEncodingValue();
        if (writerEncoding == null)
            writerEncoding = getEncoding();
        
        StreamWriter sw = new StreamWriter(stream, writerEncoding);
        sw.write(htmlBody);
        sw.flush();
    }
    
    private static String embedResource(String html, AttachmentBase resource)
    {
        String mimeType = (resource.getContentType() != null && !StringHelper.isNullOrEmpty(resource.getContentType().getMediaType())) ? resource.getContentType().getMediaType() : StringDecoder.decode(new byte[] {});
        
        String encodingHeader = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mimeType });
        String base64 = ConversionHelper.toBase64String(((MemoryStream)resource.getDataStream()).toArray());
        String cidSearch = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { resource.getContentId() });
        
        if (!StringHelper.contains(html, cidSearch))
        {
            if (resource.getLocationUri() != null)
            {
                cidSearch = resource.getLocationUri().getOriginalString();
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
        for (AlternateView alt : getAlternateViews())
        {
            if (alt.getContentType() != null && !StringHelper.isNullOrEmpty(alt.getContentType().getMediaType()) && StringHelper.equalsWith(alt.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short)5))
                return alt;
        }
        
        return null;
    }
    
    private boolean hasInlineResources()
    {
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
            if (attach.getContentType() != null && 
            attach.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[] {})) && 
            StringHelper.equalsWith(attach.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short)5))
                return true;
        }
        return false;
    }
    
    private List<AttachmentBase> collectAllResources()
    {
        List<AttachmentBase> resources = new List<AttachmentBase>();
        for (AttachmentBase resource : getAlternateViews())
            resources.addItem(resource);
        
        for (AttachmentBase resource : getAttachments())
            resources.addItem(resource);
        
        return resources;
    }
}
