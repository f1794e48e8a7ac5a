package com.aspose.email;

import com.aspose.email.internal.certificates.CertificateCredentials;
import com.aspose.email.internal.cryptography.CmsSigner;
import com.aspose.email.internal.cryptography.ContentInfo;
import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable
    , IGenericEnumerable<MailMessage> 
{
    private static final String bodyBoundaryMarker = beh.a(new byte[]{});
    private static final String cryptoMediaTypeB = beh.a(new byte[]{});
    private static final String ENCODED_PREFIX = beh.a(new byte[]{});
    private static final String ENCODED_SUFFIX = beh.a(new byte[]{});
    private static final String REMOVED_HEADER_NAME = beh.a(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    String textValue;
    boolean statusFlag;
    MimeHeaderSet headers;
    int counterValue = 0;
    boolean optionFlag;

    // Yields the message itself exactly once.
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

        public boolean hasNext()
        {
            if (consumed)
                return false;
            consumed = true;
            return true;
        }

        public void reset()
        {
            this.consumed = false;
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
            return (MailMessage) getMessage();
        }
    }

    private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

    private boolean verifySignatureAttachment()
    {
        MemoryStream memoryStream = new MemoryStream();
        try
        {
            for (AttachmentBase attachment : collectAllResources())
            {
                if (StringHelper.areEqual(attachment.getContentType().getMediaType(),
                        beh.a(new byte[]{}), (short) 5) ||
                        StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                beh.a(new byte[]{}), (short) 5))
                {
                    attachment.b(memoryStream);
                    break;
                }
            }
            if (memoryStream.getLength() == 0)
                return false;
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
        return signWithCertificate(new CertificateCredentials(certificateRawData, certificatePassword));
    }

    MailMessage signWithCertificate(CertificateCredentials credentials)
    {
        return wrapSignedMessage(new CmsSigner(credentials));
    }

    MailMessage wrapSignedMessage(CmsSigner signer)
    {
        byte[] encoded = BinaryTransformUtil.applyTransform(writeToBytes(new Object[]{null}), signer, false);
        ReadOnlyMailMessage result = new ReadOnlyMailMessage();
        result.mergeHeaders(headers);

        applyContentHeaders(result, ENCODED_SUFFIX);
        result.attachments = new AttachmentCollection();
        Attachment attachment = new
                Attachment(new MemoryStream(encoded), beh.a(new byte[]{}),
                    beh.a(new byte[]{}));
        result.attachments.addItem(attachment);

        return result;
    }

    private static void applyContentHeaders(MailMessage message, String option)
    {
        ContentType contentType = new ContentType(StringHelper.format(beh.a(new byte[]{}), new Object[] {
            option }));
        if (message.getHeaders().contains(beh.a(new byte[]{})))
            message.getHeaders().setHeader(beh.a(new byte[]{}), contentType);
        else
            message.getHeaders().addHeader(beh.a(new byte[]{}), contentType);

        ContentDisposition contentDisposition = new ContentDisposition(beh.a(new byte[]{}));
        contentDisposition.setFileName(beh.a(new byte[]{}));
        if (message.getHeaders().contains(beh.a(new byte[]{})))
            message.getHeaders().setHeader(beh.a(new byte[]{}), contentDisposition);
        else
            message.getHeaders().addHeader(beh.a(new byte[]{}), contentDisposition);

        message.getHeaders().remove(REMOVED_HEADER_NAME);
    }

    public static boolean checkSignature(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(beh.a(new byte[]{}), beh.a(new byte[]{}));
        if (!FileUtil.exists(fileName))
            throw new FileNotFoundException(beh.a(new byte[]{}), fileName);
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
            throw new ArgumentNullException(beh.a(new byte[]{}));
        MimeParser mimeParser = new MimeParser(stream);
        ContentType contentType = Bits.as(mimeParser.readHeaders().getValue(StatusCodeTable.getNameForCode(8)), ContentType.class);
        if (contentType == null || StringHelper.isNullOrEmpty(contentType.getMediaType()))
            throw new InvalidOperationException(beh.a(new byte[]{}));

        switch (mediaTypeIndex.indexOf(StringHelper.toLowerInvariant(contentType.getMediaType())))
        {
            case 6:
            case 7:
            {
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
                if (mimeParser.getReader().isAtEnd())
                    throw new InvalidOperationException(beh.a(new byte[]{}));
                String mime = contentType.getParameters().get_Item(beh.a(new byte[]{}));
                if (StringHelper.isNullOrEmpty(mime))
                    throw new InvalidOperationException(beh.a(new byte[]{}));
                switch (mediaTypeIndex.indexOf(StringHelper.toLowerInvariant(mime)))
                {
                    case 9:
                    case 10:
                    {
                        byte[] bytes = StringEncoder.getAscii().getBytes(contentType.getBoundary());
                        mimeParser.getReader().readToBoundary(bytes);
                        byte[] signature = ((MemoryStream) mimeParser.getReader()
                                .readToBoundary(bytes)).toArray();
                        byte[] signed = ((MemoryStream) ((MimeBody) mimeParser
                                .parseEntity(bytes, null)).getStream()).toArray();
                        try
                        {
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
                                beh.a(new byte[]{}), new Object[] {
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
            EmlSaveOptions options = SaveOptions.getDefaultEml();
            if (!getOriginalIsTnef())
                options.setPreserveSignedContent(true);
            writeTo(memoryStream, options);
            if (!checkSignatureStream(memoryStream))
                throw new InvalidOperationException(beh.a(new byte[]{}));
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
            ContentType contentType = getHeaders().get_Item(beh.a(new byte[]{})) != null ? new
                    ContentType(getHeaders().get_Item(
                        beh.a(new byte[]{}))) : new ContentType();
            if (StringHelper.areEqual(contentType.getMediaType(),
                    beh.a(new byte[]{}), (short) 5))
                {
                    for (index = 0; (index < getAttachments().size()); index++)
                    {
                        Attachment attachment = getAttachments().get_Item(index);
                        if (StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                beh.a(new byte[]{}), (short) 5) ||
                                StringHelper.areEqual(attachment.getContentType().getMediaType(),
                                        beh.a(new byte[]{}), (short) 5))
                        {
                            if (StringHelper.areEqual(attachment.getName(),
                                    beh.a(new byte[]{}), (short) 5))
                                {
                                    writeEml(memoryStream);
                                    MailMessage message = loadFromStream(memoryStream);
                                    message.getHeaders().setHeader(beh.a(new byte[]{}), new
                                        ContentType());
                                    message.getAttachments().removeAt(index);
                                    return message;
                                }
                        }
                    }
                }
            for (AlternateView view : getAlternateViews())
            {
                if ((beh.a(new byte[]{}).equals(view.getContentType()
                        .getMediaType()) ||
                        beh.a(new byte[]{}).equals(view.getContentType().getMediaType())) &&
                        (beh.a(new byte[]{}).equals(
                            view.getContentType().getParameters().get_Item(beh.a(new byte[]{})))
                        ||
                        beh.a(new byte[]{}).equals(view.getContentType().getName())))
                    {
                        found = true;
                        view.b(memoryStream);
                        break;
                    }
            }
            for (Attachment attachment : getAttachments())
            {
                if ((beh.a(new byte[]{}).equals(attachment.getContentType()
                        .getMediaType()) ||
                        beh.a(new byte[]{}).equals(
                            attachment.getContentType().getMediaType())) &&
                        (beh.a(new byte[]{}).equals(
                            attachment.getContentType().getParameters().get_Item(beh.a(new byte[]{})))
                        ||
                        beh.a(new byte[]{}).equals(attachment.getContentType().getName())))
                    {
                        found = true;
                        attachment.b(memoryStream);
                        break;
                    }
            }
            if (!found)
                throw new InvalidOperationException(beh.a(new byte[]{}));
            byte[] content = BinaryTransformUtil.readWithSource(memoryStream.toArray(), null);
            MailMessage message = new MailMessage();
            message.mergeHeaders(this.headers);
            message.getHeaders().setHeader(beh.a(new byte[]{}), new ContentType());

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
            ContentType contentType = getHeaders().get_Item(beh.a(new byte[]{})) != null ? new
                    ContentType(getHeaders().get_Item(
                        beh.a(new byte[]{}))) : new ContentType();
            if (bodyBoundaryMarker.equals(contentType.getMediaType()) ||
                    cryptoMediaTypeB.equals(contentType.getMediaType()) ||
                    ENCODED_PREFIX.equals(contentType.getMediaType()))
                {
                    for (Attachment attachment : getAttachments())
                    {
                        if (beh.a(new byte[]{}).equals(attachment.getName()))
                        {
                            attachment.b(memoryStream);
                            switch (mediaTypeIndex.indexOf(
                                contentType.getParameters().get_Item(beh.a(new byte[]{}))))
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
            if (sourceData == null)
            {
                for (AttachmentBase attachment : collectAllResources())
                {
                    if (bodyBoundaryMarker.equals(attachment.getContentType().getMediaType()) ||
                            cryptoMediaTypeB.equals(attachment.getContentType().getMediaType()))
                        {
                            attachment.b(memoryStream);
                            switch (mediaTypeIndex.indexOf(attachment.getContentType().getParameters()
                                    .get_Item(beh.a(new byte[]{}))))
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
            if (sourceData == null)
                throw new InvalidOperationException(beh.a(new byte[]{}));

            MailMessage message = new MailMessage();
            message.mergeHeaders(headers);
            message.getHeaders().remove(beh.a(new byte[]{}));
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
}
