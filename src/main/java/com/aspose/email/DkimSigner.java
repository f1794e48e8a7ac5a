/*
 * Adds a DKIM-style signature header to a copy of a mail message. sign clones the message, drops
 * any old signature header, and calls applySignature. applySignature gets the tag text from
 * buildSignatureHeader, which also hashes the canonicalized body. It then signs the serialized
 * headers, including the new signature header, with the RSA provider and appends the Base64
 * signature. The DKIMSignatureInfo settings decide the canonicalization modes, the header list and
 * the hash algorithm (0 for SHA-1, 1 for SHA-256). signHash, hashBytes, getHashAlgorithmName and
 * createHashProvider all switch on that setting.
 */
package com.aspose.email;

import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import com.aspose.email.internal.text.StringEncoder;

class DkimSigner
{
    public DkimSigner(RSACryptoServiceProvider cryptoProvider, DKIMSignatureInfo config)
    {
        this.rsaProvider = cryptoProvider;
        this.signatureInfo = config;
    }

    /**
     * Returns a new ReadOnlyMailMessage that shares the signed clone's mail data and holds the
     * clone's alternate views, attachments and linked resources; the caller's message is left
     * unchanged.
     */
    public final MailMessage sign(MailMessage message)
    {
        message = message.deepClone();
        // Removing an existing signature header first keeps an earlier signature out of the signed
        // header set and stops two signature headers from being present.
        message.getHeaders().remove(signatureHeaderName);
        applySignature(message);
        ReadOnlyMailMessage cloned = new ReadOnlyMailMessage();
        cloned.setMailData(message.getMailData());

        for (AlternateView content : message.getAlternateViews())
        {
            cloned.getAlternateViews().addItem(content);
        }

        for (Attachment attachment : message.getAttachments())
        {
            cloned.getAttachments().addItem(attachment);
        }

        for (LinkedResource resource : message.getLinkedResources())
        {
            cloned.getLinkedResources().addItem(resource);
        }

        return cloned;
    }

    /**
     * The signature must cover the signature header itself with an empty signature value. So the
     * header is inserted before serializing, then replaced with the completed value by set at the
     * end.
     */
    private void applySignature(MailMessage message)
    {
        final int dkimSignatureLineLengthLimit = 78;
        final int crLfLength = 2;
        String signatureHeader = buildSignatureHeader(message);
        String signatureHeaderValue;
        // Header canonicalization 0 signs the raw bytes from serializeHeaders; any other mode
        // signs the lowercased, unfolded text from formatHeaders.
        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // Appends 78 '0' characters as padding so that a known number of trailing bytes can be
            // cut from the serialized output.
            signatureHeader = StringHelper.concat(signatureHeader,
                    StringHelper.repeat('0', dkimSignatureLineLengthLimit));
            message.getHeaders().insertHeader(signatureHeaderName, signatureHeader);
            byte[] rawHeaders = HeaderSerializer.serializeHeaders(message.getHeaders(), signatureInfo.getHeaders());
            // Drops the final 78 + 2 bytes, which is the padding length plus a CR LF pair. For
            // example, 500 serialized bytes leave 420 to sign.
            byte[] headers = new byte[rawHeaders.length - dkimSignatureLineLengthLimit - crLfLength];
            Array.copy(Array.boxing(rawHeaders), Array.boxing(headers), rawHeaders.length - dkimSignatureLineLengthLimit
                    - crLfLength);
            byte[] hash = signHash(headers);
            // The value is Base64, not hex, despite the variable name.
            String hexHash = com.aspose.email.internal.lang.ConversionHelper.toBase64(hash);
            // Strips the 78 padding characters again and appends the signature.
            signatureHeaderValue = StringHelper.concatAll(new String[]{StringHelper.substring(signatureHeader, 0,
                    signatureHeader.length() - dkimSignatureLineLengthLimit), hexHash});
        }
        else
        {
            message.getHeaders().insertHeader(signatureHeaderName, signatureHeader);
            String headers = HeaderSerializer.formatHeaders(message.getHeaders(), signatureInfo.getHeaders());
            byte[] bytes = message.getEncoding().getBytes(headers);
            byte[] hash = signHash(bytes);
            String hexHash = com.aspose.email.internal.lang.ConversionHelper.toBase64(hash);
            signatureHeaderValue = StringHelper.concat(signatureHeader, hexHash);
        }
        // set replaces the header inserted above, so the message ends with a single signature
        // header.
        message.getHeaders().set(signatureHeaderName, signatureHeaderValue);
    }

    /**
     * The body text is canonicalized with the body mode, encoded with the given encoding, hashed
     * with the configured algorithm, and returned as Base64.
     */
    private String computeBodyHash(String content, com.aspose.email.internal.text.StringEncoder contentEncoding)
    {
        String canonicalizedBody = HeaderSerializer.foldHeaderText(content, signatureInfo.getBodyCanonicalization());
        byte[] bytes = contentEncoding.getBytes(canonicalizedBody);
        byte[] hash = hashBytes(bytes);
        return com.aspose.email.internal.lang.ConversionHelper.toBase64(hash);
    }

    /**
     * Builds the tag list joined by "; ". The final tag is left open with an empty value so that
     * applySignature can append the signature.
     */
    private String buildSignatureHeader(MailMessage message)
    {
        // The elapsed time runs from a parsed reference date, given kind 1, to the current UTC
        // time; its total seconds become the timestamp tag.
        TimeSpan interval = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(), DateTime.specifyKind(DateTime.parse(StringDecoder.decode(new byte[]{
        })).Clone(), 1L)).Clone();
        double unixTime = interval.getTotalSeconds();
        String headerSeparator = "; ";
        TextBuilder tb = new TextBuilder();
        tb.append("");
        // Signature version
        tb.append(signatureInfo.getVersion());
        tb.append(headerSeparator);
        tb.append("");
        // Hash algorithm
        tb.append(getHashAlgorithmName());
        tb.append(headerSeparator);
        tb.append("");
        tb.append(StringHelper.toLower(com.aspose.email.system.EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        tb.appendChar('/');
        tb.append(StringHelper.toLower(com.aspose.email.system.EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
        tb.append(headerSeparator);
        tb.append("");
        // Signing domain
        tb.append(signatureInfo.getDomain());
        tb.append(headerSeparator);
        tb.append("");
        // Signature headers
        for (String name : signatureInfo.getHeaders())
        {

            // With header canonicalization 1, each header name is trimmed and lowercased;
            // otherwise it is only trimmed. Each name is followed by ':'.
            if (signatureInfo.getHeaderCanonicalization() == 1)
            {
                tb.append(StringHelper.toLower(StringHelper.trim(name)));
            }
            else
            {
                tb.append(StringHelper.trim(name));
            }
            tb.appendChar(':');
        }

        // An empty header list gets a single default name chosen by the canonicalization mode, so
        // the tag is never empty.
        if (signatureInfo.getHeaders().size() == 0)
        {
            tb.append(signatureInfo.getHeaderCanonicalization() == 1 ? StringDecoder.decode(new byte[]{
            })
                    :
                    StringDecoder.decode(new byte[]{
                    }));
            tb.appendChar(':');
        }

        // Removes the trailing ':'. For example, headers From and To in mode 1 give "from:to:",
        // which becomes "from:to".
        tb.setLength(tb.length() - 1);
        tb.append(headerSeparator);
        tb.append(StringDecoder.decode(new byte[]{
        }));
        tb.append(headerSeparator);
        // Selector
        tb.append("");
        tb.append(signatureInfo.getSelector());
        tb.append(headerSeparator);
        // Timestamp
        tb.append("");
        tb.appendNumber(com.aspose.email.internal.util.Bits.toIntegral(Double.valueOf(unixTime), 14));
        tb.append(headerSeparator);
        // Body hash
        tb.append(StringDecoder.decode(new byte[]{
        }));
        // A null plain body counts as empty text.
        String content = message.bodyText;
        if (content == null)
        {
            content = StringHelper.empty;
        }

        // The HTML body is hashed when the message is marked as HTML or has any HTML body;
        // otherwise the plain text is hashed. A null HTML body here reaches foldHeaderText, which
        // returns its fixed result for empty input.
        String htmlContent = (message.isBodyHtml() || message.htmlBody != null)
                ? (message.htmlBody)
                : content;
        // The body encoding is used when set; otherwise the message encoding is used.
        com.aspose.email.internal.text.StringEncoder contentEncoding = message.getBodyEncodingValue();
        if (contentEncoding == null)
            contentEncoding = message.getEncoding();
        String bodyHash = computeBodyHash(htmlContent, contentEncoding);
        tb.append(bodyHash);
        tb.append(headerSeparator);
        // Signature
        tb.append("");
        return tb.toString();
    }

    /**
     * Despite its name, this signs the given bytes through RSACryptoServiceProvider.signData,
     * using the algorithm name chosen by the hash setting. It does not hash them first.
     */
    private byte[] signHash(byte[] hash)
    {
        if (hash == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{
            }));
        }
        String algorithmName;
        if (signatureInfo.getHashAlgorithm() == 0)
        {
            algorithmName = StringDecoder.decode(new byte[]{
            });
        }
        else
        {
            algorithmName = StringDecoder.decode(new byte[]{
            });
        }
        return rsaProvider.signData(hash, algorithmName);
    }

    private byte[] hashBytes(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{
            }));
        }
        // A new hash provider is created for each call and disposed in the finally block, even
        // when computeHash throws.
        HashAlgorithm hashProvider = createHashProvider();
        try
        {
            return hashProvider.computeHash(data);
        }
        finally
        {
            if (hashProvider != null)
                hashProvider.dispose();
        }
    }

    /**
     * Gives the algorithm name for the signature tag; settings other than 0 and 1 throw
     * ArgumentException.
     */
    private String getHashAlgorithmName()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
            {
                return StringDecoder.decode(new byte[]{
                });
            }
            case 1:
            {
                return StringDecoder.decode(new byte[]{
                });
            }
            default:
            {
                throw new ArgumentException(StringDecoder.decode(new byte[]{
                }));
            }
        }
    }

    /**
     * Setting 0 gives SHA-1 and 1 gives SHA-256; any other value falls out of the switch and
     * throws.
     */
    private HashAlgorithm createHashProvider()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
            {
                return new com.aspose.email.internal.crypto.Sha1HashAlgorithm();
            }
            case 1:
            {
                return new com.aspose.email.internal.crypto.Sha256HashAlgorithm();
            }
        }
        throw new ArgumentException(StringDecoder.decode(new byte[]{
        }));
    }

    // Fields
    private RSACryptoServiceProvider rsaProvider;
    private DKIMSignatureInfo signatureInfo;
    /**
     * A single shared header name is used by sign and applySignature for the remove, insert and
     * set steps.
     */
    public static final String signatureHeaderName = StringDecoder.decode(new byte[]{
    });

    // Constructors
    @SuppressWarnings("unused")
    private DkimSigner()
    {
    }
}
