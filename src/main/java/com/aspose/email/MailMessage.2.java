package com.aspose.email;

import com.aspose.email.internal.lang.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;

public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final String ENCODED_PREFIX = beh.a(new byte[]{});
    private static final String ENCODED_SUFFIX = beh.a(new byte[]{});

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    String bodyText;
    boolean bodyHtml;
    MessageHeaders headers;
    int flags = 0;
    Stream signedContent;
    boolean bodyModified;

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
        if (StringExtensions.isNullOrEmpty(fileName))
            throw new ArgumentNullException(beh.a(new byte[]{}), beh.a(new byte[]{}));

        FileStream stream = com.aspose.email.internal.io.FileUtil.openRead(fileName);
        try
        {
            MailMessage result = loadFromStream(stream);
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
        LoadOptions[] OutArg_optionsArray = new LoadOptions[1];
        OutArg_optionsArray[0] = options;
        validateLoadOptions(stream, OutArg_optionsArray);
        options = OutArg_optionsArray[0];
        MailMessage message = null;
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
                throw new FormatNotSupportedException(beh.a(new byte[]{}));
        }
        message.setRemoveSignature(options.getRemoveSignature());
        return message;
    }

    private static void validateLoadOptions(Stream stream, LoadOptions[] optionsArray)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(beh.a(new byte[]{}));
        }
        
        if (!stream.canRead())
        {
            throw new NotSupportedException(beh.a(new byte[]{}));
        }
        
        boolean isMsg = MapiMessage.isMsgStream(stream);
        if (optionsArray[0] == null && isMsg)
        {
            optionsArray[0] = new MsgLoadOptions();
        }
        else if (optionsArray[0] == null)
        {
            optionsArray[0] = new EmlLoadOptions();
        }

        if (optionsArray[0].getMessageFormat() != MessageFormat.getEml() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getMht() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getEmlx() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getMsg() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getHtml() &&
            optionsArray[0].getMessageFormat() != MessageFormat.getTnef())
        {
            throw new FormatNotSupportedException(beh.a(new byte[]{}));
        }
        
        if (isMsg && optionsArray[0].getMessageFormat() != MessageFormat.getMsg() ||
            !isMsg && optionsArray[0].getMessageFormat() == MessageFormat.getMsg())
        {
            throw new InvalidOperationException(StringExtensions.format(beh.a(new byte[]{}), new Object[]{optionsArray[0].getMessageFormat()}));
        }
    }

    private static MailMessage loadEml(Stream stream, EmlLoadOptions options)
    {
        ParsedMessage mime = parseEmlMime(stream, options);
        MailMessage message = new MailMessage(mime, options.getPreserveTnefAttachments(), false, options.getPreserveEmbeddedMessageFormat());
        if (stream.canSeek() && message.isSigned())
        {
            message.signedContent = new MemoryStream();
            stream.setPosition(0);
            CharsetCloner.copyStream(stream, message.signedContent);
        }
        if (options.getTextEncoding() != null)
        {
            message.setPreferredTextEncoding(options.getTextEncoding());
        }
        return message;
    }

    private static ParsedMessage parseEmlMime(Stream stream, EmlLoadOptions options)
    {
        EncodingFactory.ignore(beh.a(new byte[]{}));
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
        ContentHandler handler = HandlerRegistry.getInstance().getHandler(mapi.getMessageClass());
        handler.setEmbedAsMessage(options.getPreserveEmbeddedMessageFormat());
        MailMessage mailMessage = options.getPreserveTnefAttachments() ? handler.convertToEmbedded(mapi) : handler.convertMessage(mapi);
        mapi.dispose();
        return mailMessage;
    }

    private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions options)
    {
        EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
        emlLoadOptions.setTextEncoding(options.getTextEncoding());
        emlLoadOptions.setPreserveTnefAttachments(options.getPreserveTnefAttachments());
        MailMessage message = loadEml(stream, emlLoadOptions);
        MailMessage[] OutArg_messages = new MailMessage[1];
        OutArg_messages[0] = message;
        inlineResources(OutArg_messages);
        message = OutArg_messages[0];
        return message;
    }

    private static MailMessage loadHtml(Stream stream, HtmlLoadOptions options)
    {
        if (stream == null)
            throw new ArgumentNullException(beh.a(new byte[]{}));
        
        String html = new StreamReader(stream).readToEnd();
        MailMessage result = new MailMessage();
        String[] files = null;
        if (!StringExtensions.isNullOrEmpty(options.getPathToResources()) && com.aspose.email.internal.io.DirectoryUtil.exists(options.getPathToResources()))
        {
            files = com.aspose.email.internal.io.DirectoryUtil.getFiles(options.getPathToResources());
        }
        
        if (files != null)
        {
            for (String file : files)
            {
                String filename = com.aspose.email.internal.io.PathUtil.getFileName(file);
                if (beh.a(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    beh.a(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    beh.a(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)))
                    continue;
                if (beh.a(new byte[]{}).equals(com.aspose.email.internal.io.PathUtil.getExtension(filename)) ||
                    beh.a(new byte[]{}).equals(filename))
                {
                    String content = com.aspose.email.internal.io.FileUtil.readAllText(file);
                    filename = stripSpecialChars(filename);
                    html = com.aspose.email.internal.regex.StringCompareUtil.replaceWithOptions(html, StringExtensions.format(beh.a(new byte[]{}), new Object[]{filename}), StringExtensions.format(beh.a(new byte[]{}), new Object[]{content}), 66);
                }
                else
                {
                    LinkedResource resource = new LinkedResource(file);
                    ContentDisposition contentDisposition = new ContentDisposition(beh.a(new byte[]{}));
                    contentDisposition.setFileName(filename);
                    resource.getPartInfo().contentDisposition.set(beh.a(new byte[]{}), contentDisposition);
                    resource.setContentId(StringExtensions.concat(new String[]{beh.a(new byte[]{}), com.aspose.email.internal.lang.PropertyGuid.newGuid().toString("")}));
                    boolean[] OutArg_isFound = new boolean[1];
                    OutArg_isFound[0] = false;
                    html = removeReference(html, filename, resource.getContentId(), OutArg_isFound);
                    boolean isFound = OutArg_isFound[0];
                    if (isFound)
                        result.getLinkedResources().addItem(resource);
                }
            }
        }
        
        result.setHtmlBody(embedInlineImages(html, result));
        result.isBodyHtml(true);
        if (options.shouldAddPlainTextView())
            result.setBody(result.getHtmlBodyText());
        
        result.applySignatureText();
        return result;
    }

    private static MailMessage loadMapi(Stream stream)
    {
        MsgDocument document = new MsgDocument(stream);
        MapiMessage mapiMsg = document.toMapiMessage();
        return HandlerRegistry.getInstance().getHandler(mapiMsg.getMessageClass()).convertMessage(mapiMsg);
    }

    private static MailMessage loadMbox(Stream stream)
    {
        int b = -1;

        // The first line is read up to the line feed and must parse to a non-zero value.
        List<Byte> list = new List<Byte>();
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
        com.aspose.email.internal.lang.GenderFormatter.parse(convertTo, OutArg_count);
        int count = OutArg_count[0];
        if (count == 0)
            throw new InvalidDataException(beh.a(new byte[]{}));
        
        MemoryStream memoryStream = CharsetCloner.copyToMemoryStream(stream);
        int trailerLen = getTrailerLength(memoryStream);
        memoryStream.setLength(memoryStream.getLength() - trailerLen);
        memoryStream.seek(list.size(), 0);
        ParsedMessage mime = parseEmlMime(memoryStream, null);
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
        byte[] bytes = memoryStream.toArray();
        Array.reverse(Array.boxing(bytes));
        StreamReader streamReader = new StreamReader(new MemoryStream(bytes), com.aspose.email.internal.text.StringEncoder.getAscii());
        try
        {
            String testing;
            boolean hasBeginBoundry = false;
            while ((testing = streamReader.readLine()) != null)
            {
                trailerLen += testing.length() + 1;

                if (StringExtensions.areEqual(testing, beh.a(new byte[]{})))
                    hasBeginBoundry = true;
                if (hasBeginBoundry && StringExtensions.areEqual(testing, beh.a(new byte[]{})) ||
                    StringExtensions.startsWith(testing, "--") && StringExtensions.endsWith(testing, "--"))
                    break;
            }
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
        if (StringExtensions.contains(html, beh.a(new byte[]{})))
        {
            String baseUrl = null;
            com.aspose.email.internal.regex.StringSplitResult firstSplitResult = com.aspose.email.internal.regex.StringCompareUtil.match(html, beh.a(new byte[]{}));
            if (firstSplitResult.isSuccess())
            {
                baseUrl = firstSplitResult.getGroups().get(1).getValue();
                html = com.aspose.email.internal.regex.StringCompareUtil.replace(html, beh.a(new byte[]{}), beh.a(new byte[]{}));
            }

            for (com.aspose.email.internal.regex.StringSplitResult split : new com.aspose.email.internal.regex.StringCompareUtil(beh.a(new byte[]{}), 0).matches(html))
            {
                String mediaType = split.getGroups().get(2).getValue();
                String mediaSubType = split.getGroups().get(3).getValue();
                String contentId = split.getGroups().get(4).getValue();
                String encodedData = split.getGroups().get(5).getValue();
                if (!StringExtensions.isNullOrEmpty(mediaType) && !StringExtensions.isNullOrEmpty(mediaSubType) && !StringExtensions.isNullOrEmpty(contentId) && !StringExtensions.isNullOrEmpty(encodedData))
                {
                    byte[] decodedData = com.aspose.email.internal.lang.ConversionHelper.fromBase64String(encodedData);
                    LinkedResource resource = new LinkedResource(new MemoryStream(decodedData), StringExtensions.format(beh.a(new byte[]{}), new Object[]{mediaType, mediaSubType}));
                    resource.setContentId(StringExtensions.concat(new String[]{beh.a(new byte[]{}), com.aspose.email.internal.lang.PropertyGuid.newGuid().toString("")}));
                    msg.getLinkedResources().addItem(resource);

                    html = AttachmentFormatHelper.replaceFirst(html,
                            split.toString(),
                            StringExtensions.concat(new String[]{beh.a(new byte[]{}), resource.getContentId()}));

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

            if (baseUrl != null)
                html = com.aspose.email.internal.regex.StringCompareUtil.replace(html, beh.a(new byte[]{}), StringExtensions.format(beh.a(new byte[]{}), new Object[]{baseUrl}));
        }

        return html;
    }

}
