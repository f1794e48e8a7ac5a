/*
 * Gives MIME parts a header-backed base and provides static helpers for RFC 2047 encoded words of
 * the form "=?charset?encoding?text?=". Instance accessors read and write selected headers in the
 * held HeaderCollection; a null or empty value removes the header. A preferred text encoding is
 * kept and converted to and from java.nio Charset. encodeHeader and encodeWord build encoded words
 * through Base64 or quoted-printable streams. decodeHeader scans a header, joins adjacent words
 * that share a buffered charset and encoding, and passes them to decodeEncodedWord; decodeBytes
 * and decodeHeaderValue wrap it for raw bytes and apostrophe-separated parameter values.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.EncodingEntry;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

/**
 * Starts with an empty HeaderCollection; only the one-argument constructor replaces it, and
 * preferredEncoding stays null until setEncoding or setPreferredTextEncoding is called.
 */
class CharsetUtils extends MailItemBase implements IPreferredTextEncodingProvider {
    CharsetUtils() {
    }

    /**
     * Rejects null so the header accessors below never dereference a null collection supplied
     * through this path.
     */
    CharsetUtils(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.headers = headers;
    }

    @Override
    StringEncoder getEncoding() {
        return this.preferredEncoding;
    }

    @Override
    void setEncoding(StringEncoder value) {
        this.preferredEncoding = value;
    }

    @Override
    public Charset getPreferredTextEncoding() {
        // Goes through getEncoding rather than the field, so an override of getEncoding also
        // changes the Charset reported here.
        return StringEncoder.toCharset(getEncoding());
    }

    @Override
    public void setPreferredTextEncoding(Charset value) {
        setEncoding(StringEncoder.fromCharset(value));
    }

    String getContentId() {
        return getHeaders().get_Item(StatusCodeTable.getNameForCode(5));
    }

    /**
     * A null or empty value deletes the header instead of storing an empty string.
     */
    void setContentId(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(StatusCodeTable.getNameForCode(5));
        } else {
            getHeaders().set_Item(StatusCodeTable.getNameForCode(5), value);
        }
    }

    String getContentDescription() {
        return getHeaders().get_Item(StatusCodeTable.getNameForCode(6));
    }

    void setContentDescription(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(StatusCodeTable.getNameForCode(6));
        } else {
            getHeaders().set_Item(StatusCodeTable.getNameForCode(6), value);
        }
    }

    HeaderCollection getHeaders() {
        return this.headers;
    }

    ContentType getContentType() {
        // Reads the parsed header object rather than the raw text, and passes it through
        // Bits.tryCast to ContentType.
        return Bits.tryCast(this.headers.getHeaderObject(StatusCodeTable.getNameForCode(8)), ContentType.class);
    }

    void setContentType(ContentType value) {
        // Null is refused, so the content-type header cannot be cleared through this setter.
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.headers.setHeaderObject(StatusCodeTable.getNameForCode(8), value);
    }

    ////////////////////////////////////////////////////////////////////////
    ////// Static helpers
    ////////////////////////////////////////////////////////////////////////
    static boolean isWideEncoding(StringEncoder encoding) {
        // Compares by reference against four shared encoder instances, so only those exact objects
        // are treated as wide.
        return ((encoding == StringEncoder.getUnicode())
                || (encoding == StringEncoder.getUtf8())
                || (encoding == StringEncoder.getBigEndianUnicode())
                || (encoding == StringEncoder.getUtf7()));
    }

    static String encodeHeader(String header, StringEncoder encoding, boolean useQuotedPrintable) {
        // Quickly check if we need to encode
        for (int i = 0; i < header.length(); i++) {
            // The first character above 0x80 sends the whole header, ASCII parts included, to
            // encodeWord as one word; otherwise the input is returned unchanged.
            if (header.charAt(i) > 0x80) {
                return encodeWord(header, encoding, useQuotedPrintable);
            }
        }

        return header;
    }

    static String encodeWord(String word, StringEncoder encoding, boolean base64) {
        TextBuilder header = new TextBuilder();

        // With no encoding given, text that passes isAsciiText with line breaks disallowed needs
        // no encoding; anything else falls back to DEFAULT_CHARSET.
        if ((encoding == null) && isAsciiText(word, false)) {
            return word;
        }

        if (encoding == null) {
            encoding = EncodingFactory.encodingByName(DEFAULT_CHARSET);
        }

        // get the encoding name
        String encodingName = encoding.getWebName();

        // UTF-7 is labelled with a fixed replacement name instead of its web name.
        if (encoding == StringEncoder.getUtf7()) {
            encodingName = StringDecoder.decode(new byte[] {});
        }

        // create the header
        header.append("=?");
        header.append(encodingName);
        header.append("?");
        header.append(base64 ? "" : "");
        header.append("?");

        // str is the "=?name?x?" prefix; its length is subtracted from 75 so prefix plus data fit
        // one encoded word, e.g. a 10-character prefix leaves 65 characters for Base64 data.
        String str = header.toString();
        String encodedWord = StringHelper.EMPTY;

        if (base64) {
            encodedWord = Base64EncodeStream.encodeText(word, encoding, 75 - str.length());
        } else {
            // quoted printable
            byte[] bytes = encoding.getBytes(word);
            // For one specific charset name soft line breaks are turned off (-1); otherwise the
            // line limit also reserves 2 characters for "?=", so a 10-character prefix gives 75 -
            // 12 = 63.
            QuotedPrintableEncodeStream quotedPrintable = (StringHelper.equalsIgnoreCase(StringHelper.toLower(encodingName), StringDecoder.decode(new byte[] {})))
                    ? new QuotedPrintableEncodeStream(-1) // not using soft line breaks
                    : new QuotedPrintableEncodeStream(75 - (str.length() + 2)); // subtracting
                                                                                // 2 for
                                                                                // trailing
                                                                                // ?=

            quotedPrintable.write(bytes, 0, bytes.length);

            // Only the first len bytes of the output buffer hold encoded data, so the conversion
            // below stops at len.
            bytes = quotedPrintable.getOutput().getBuffer();
            int len = quotedPrintable.getOutput().getLength();

            encodedWord = StringEncoder.getAscii().getString(bytes, 0, len);

            // For that same charset name, a fixed marker is inserted before the first occurrence
            // of a fixed sequence, found with comparison mode 4.
            if (StringHelper.equalsIgnoreCase(StringHelper.toLower(encodingName), StringDecoder.decode(new byte[] {}))) {
                int index = StringHelper.indexOfCompared(encodedWord, StringDecoder.decode(new byte[] {}), (short) 4);

                if (index != -1) {
                    encodedWord = StringHelper.insert(encodedWord, index, StringDecoder.decode(new byte[] {}));
                }
            }

            // replace certain characters
            encodedWord = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(encodedWord, "_", StringDecoder.decode(new byte[] {})), "?", StringDecoder.decode(new byte[] {})), "\t", StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), " ", "_");
        }

        // Each piece from the split becomes its own encoded word with the same prefix.
        String[] words = StringHelper.split(encodedWord, new char[] {}, (short) 1);

        TextBuilder encodedHeader = new TextBuilder();

        for (String word2 : words) {
            // The third format argument is empty for the first piece and a separator after that,
            // so separators appear only between words.
            encodedHeader.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { str, word2, encodedHeader.length() == 0 ? StringHelper.EMPTY : StringDecoder.decode(new byte[] {}) });
        }

        return encodedHeader.toString();
    }

    static String decodeBytes(byte[] bytesIn, StringEncoder encoding) {
        // Raw bytes are read as UTF-8 first, so encoded words, which are ASCII, can be found and
        // decoded regardless of the hint.
        String subject = StringEncoder.getUtf8().decode(bytesIn);
        String decodedHeader = decodeHeader(subject);

        // check if the string could have been decoded
        if (StringHelper.areEqual(subject, decodedHeader) && (encoding != null)) {

            // For one specific web name, non-ASCII bytes switch to another fixed encoding and the
            // bytes are always re-decoded; for any other hint, pure-ASCII input keeps the UTF-8
            // result.
            if (StringHelper.areEqual(encoding.getWebName(), StringDecoder.decode(new byte[] {}))) {
                if (!isAscii(bytesIn)) {
                    encoding = EncodingFactory.encodingByName(StringDecoder.decode(new byte[] {}));
                }

                return encoding.decode(bytesIn);
            } else {
                if (!isAscii(bytesIn)) {
                    return encoding.decode(bytesIn);
                }
            }
        }

        return decodedHeader;
    }

    static String decodeHeaderValue(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return StringHelper.EMPTY;
        }

        // Splits a parameter value on apostrophes: with two parts the first is the charset, with
        // three the first is the charset and the last the data, e.g. "utf-8'caf%C3%A9" gives
        // charset "utf-8" and data "caf%C3%A9". Any other count keeps the whole value as data and
        // uses UTF-8.
        String[] parts = StringHelper.splitOnStrings(value, new String[] { "'" }, 0);

        String charset = null;
        String encoding = null;
        String data = value;

        StringEncoder textEncoding = StringEncoder.getUtf8();

        if (parts.length == 2) {
            charset = parts[0];
            data = parts[1];
        } else if (parts.length == 3) {
            charset = parts[0];
            encoding = parts[1];
            data = parts[2];
        }

        try {
            if (charset != null) {
                textEncoding = EncodingFactory.encodingByName(parts[0]);
            }
        } catch (RuntimeException ex) {
            return data;
        }

        return TextEscaper.unescape(data, textEncoding);
    }

    static String decodeHeader(String header) {
        if (StringHelper.isNullOrEmpty(header)) {
            return StringHelper.EMPTY;
        }

        // Process the header as a whole, processing continuations
        int pos = 0;

        String originalHeader = header;
        // Works on a copy with a fixed sequence removed; originalHeader is kept for the final
        // comparison.
        header = StringHelper.replace(header, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

        TextBuilder decodedHeader = new TextBuilder();
        boolean skipLinearWhiteSpace = true;
        // One-element arrays let the anonymous Action below reassign the buffer and previous
        // values, which plain local variables captured by an inner class cannot do.
        final TextBuilder[] word = { new TextBuilder() };
        final String[] prevCharset = { null };
        final String[] prevEncoding = { null };

        // Flushes the buffered run of encoded words sharing prevCharset and prevEncoding, decoding
        // it as one unit so data split across adjacent words decodes together. It then resets the
        // buffer; an empty buffer adds nothing.
        Action processWord = new Action<Object>() {
            @Override
            public void invoke(Object p1) {
                if (word[0].length() > 0) {
                    decodedHeader.append(decodeEncodedWord(prevCharset[0], prevEncoding[0], word[0].toString()));
                }

                word[0] = new TextBuilder();
            }
        };

        while (pos < header.length()) {
            int start = 0;
            int end = 0;

            // Runs only on the first pass: if the first "?=" starts right at the '?' of the first
            // "=?", everything up to it is appended with '?' replaced. For "a=?=b", start is 1 and
            // end 2, so "a=?" is appended and scanning resumes at index 4.
            if (skipLinearWhiteSpace) {
                skipLinearWhiteSpace = false;
                start = StringHelper.indexOf(header, "=?", pos);
                end = StringHelper.indexOf(header, "?=", pos);

                if (end == (start + 1)) {
                    pos = end + 1;
                    decodedHeader.append(StringHelper.replace(StringHelper.substring(header, 0, pos++), "?", StringDecoder.decode(new byte[] {})));
                    continue;
                }
            }

            // Command 2: Looking for an encoded-word
            start = StringHelper.indexOf(header, "=?", pos);

            // Terminate if there is no encoded word
            if (start == -1) {
                // Append the rest of the text and terminate
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, pos));
                pos = header.length();
                break;
            }

            // If we have text between the current pos and the start of the
            // encoded word, it either terminated a word, or there was
            // text between the two.
            if (start > 0) {
                String text = StringHelper.substring(header, pos, start - pos);

                // If the text is not whitespace, we need to process the word
                // we just decoded
                if (!isWhitespaceOnly(text)) {
                    // Process the word we just decoded
                    processWord.invoke(null);

                    // Append the text
                    decodedHeader.append(text);
                }
            }

            // Position of the "=?" that opens this encoded word
            int wordStart = start;

            // Command 3: Look for a charset
            pos = start + 2;
            start = pos;
            end = StringHelper.indexOfChar(header, '?', start);

            // If we didn't find a '?', the header is corrupted or has non-ASCII
            // characters in the encoded word
            if (end == -1) {
                // Append the rest of the text and terminate
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, pos - 2));
                pos = header.length();
                break;
            }

            String charset = StringHelper.substring(header, start, end - start);

            // Verify the charset is not empty
            if (StringHelper.isNullOrEmpty(charset)) {
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, pos - 2));
                pos = header.length();
                break;
            }

            // Command 4: Look for an encoding
            pos = end + 1;
            start = pos;
            end = StringHelper.indexOfChar(header, '?', start);

            // If we didn't find a '?', the header is corrupted or has non-ASCII
            // characters in the encoded word
            if (end == -1) {
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, wordStart));
                pos = header.length();
                break;
            }

            String encoding2 = StringHelper.substring(header, start, end - start);

            // Check if the encoding is valid and supported
            if (StringHelper.isNullOrEmpty(encoding2)) {
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, wordStart));
                pos = header.length();
                break;
            } else {
                // Only two fixed encoding tokens, compared in lower case, are accepted; any other
                // token copies the rest of the header raw and stops.
                if (!("".equals(StringHelper.toLower(encoding2)) || "".equals(StringHelper.toLower(encoding2)))) {
                    processWord.invoke(null);
                    decodedHeader.append(StringHelper.substringFrom(header, wordStart));
                    pos = header.length();
                    break;
                }
            }

            // Find the terminating "?="
            start = end + 1;
            end = StringHelper.indexOf(header, "?=", start);

            // If another "=?" begins before the found "?=", the end moves back to the first '?'
            // before it, so in "=?cs?enc?abc? =?cs?enc?def?=" the first word ends after "abc"
            // instead of swallowing the second word.
            int nextCodedWord = StringHelper.indexOf(header, "=?", start);

            if ((nextCodedWord > 0) && (end > nextCodedWord)) {
                int single = StringHelper.indexOfInRange(header, "?", start, nextCodedWord - start);

                if (single > 0) {
                    end = single;
                }
            }

            // If we didn't find a "?=", the header is corrupted or has non-ASCII
            // characters in the encoded word
            if (end == -1) {
                // A missing "?=" (end still -1) copies the rest raw from wordStart.
                processWord.invoke(null);
                decodedHeader.append(StringHelper.substringFrom(header, wordStart));
                pos = header.length();
                break;
            }

            String text = StringHelper.substring(header, start, end - start);

            // If we're on a new charset, send the current word back
            if (!StringHelper.areEqual(prevCharset[0], charset) || !StringHelper.areEqual(prevEncoding[0], encoding2)) {
                processWord.invoke(null);
            }

            // Charsets at index 0 of KEYWORDS are buffered and joined across adjacent words; index
            // 1 and every other charset fall through to default and are decoded word by word.
            switch (KEYWORDS.indexOf(StringHelper.toLower(charset))) {
                case 0:
                    // Send the buffered word back first if it ends with an '='
                    if (StringHelper.areEqual(prevCharset[0], charset) && StringHelper.areEqual(prevEncoding[0], encoding2) && (word[0].length() != 0) && (word[0].charAt(word[0].length() - 1) == '=')) {
                        processWord.invoke(null);
                    }

                    word[0].append(text);
                    break;
                case 1:

                default:
                    decodedHeader.append(decodeEncodedWord(charset, encoding2, text));
                    break;
            }

            // Save the previous charset and encoding
            prevCharset[0] = charset;
            prevEncoding[0] = encoding2;

            // Skip the '?='
            pos = end + 2;
        }

        // If we still have encoded text in our word buffer, we need to process it
        processWord.invoke(null);

        String processedHeader = StringHelper.replace(decodedHeader.toString(), StringDecoder.decode(new byte[] {}), StringHelper.EMPTY);

        // If decoding changed nothing apart from the removed sequence, the original header is
        // returned exactly as given.
        if (StringHelper.areEqual(StringHelper.replace(originalHeader, StringDecoder.decode(new byte[] {}), StringHelper.EMPTY), processedHeader)) {
            return originalHeader;
        }

        return processedHeader;
    }

    static StringEncoder getEncodingOfWord(String word) {
        if (StringHelper.isNullOrEmpty(word)) {
            return null;
        }

        // Get the word parts
        String[] parts = StringHelper.splitOnChar(StringHelper.trim(word), '?');

        // The most simple 5-component verification: The length and the start
        // and start of the last part.
        if ((parts.length < 5) || (!"=".equals(parts[0])) || !StringHelper.startsWith(parts[4], "=")) {
            return null;
        }

        String charset = parts[1];

        if (StringHelper.isNullOrEmpty(charset)) {
            return null;
        }

        StringEncoder[] encoding = new StringEncoder[] { null };
        // Tries the standard lookup first; findEncodingByName never returns null for an unknown
        // name but returns MimeParser.defaultCharset.
        boolean found = EncodingInfo.tryGetEncodingByName(charset, encoding);

        if (found) {
            return encoding[0];
        } else {
            return findEncodingByName(charset);
        }
    }

    static StringEncoder findEncodingByName(String name) {
        EncodingEntry[] encodings = EncodingFactory.getEncodingInfos();
        // The trimmed name is compared case-insensitively with each registered entry's name, and
        // the first match wins.
        name = StringHelper.trim(name);

        for (EncodingEntry encoding : encodings) {
            if (StringHelper.equalsIgnoreCase(StringHelper.toLower(name), StringHelper.toLower(encoding.getName()))) {
                return encoding.getEncoding();
            }
        }

        return MimeParser.defaultCharset;
    }

    static boolean containsEncodedWord(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        // Counts matches of a fixed pattern with option flags 66; null or empty input returns
        // false without running it.
        if (RegexHelper.matches(value, StringDecoder.decode(new byte[] {}), 66).getCount() > 0) {
            return true;
        }

        return false;
    }

    static boolean hasEncodedWords(String headerValue) {
        if (StringHelper.isNullOrEmpty(headerValue)) {
            return false;
        }

        // Same test as containsEncodedWord, written as a single expression.
        return RegexHelper.matches(headerValue, StringDecoder.decode(new byte[] {}), 66).getCount() > 0;
    }

    static boolean isAsciiText(String s, boolean allowLineBreaks) {
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        for (int i = 0; i < s.length(); i++) {
            // Any character above 0x7F makes the text non-ASCII.
            if (s.charAt(i) > 0x7F) {
                return false;
            }

            // A CRLF followed by a space counts as a header fold; when it sits between '='
            // characters (closing and opening encoded words), i += 3 plus the loop's i++ skips the
            // fold and the next '=', so such folds pass even with line breaks disallowed.
            if ((s.charAt(i) == '\r') && ((i + 2) < s.length()) && (s.charAt(i + 1) == '\n') && (s.charAt(i + 2) == ' ')) {
                // check if we're in a quoted section
                if (((i == 0) || (s.charAt(i - 1) == '=')) && ((i == (s.length() - 1)) || (s.charAt(i + 3) == '='))) {
                    i += 3;
                    continue;
                }
            }

            // Any other CR or LF fails the check unless allowLineBreaks is true.
            if (!allowLineBreaks && ((s.charAt(i) == '\r') || (s.charAt(i) == '\n'))) {
                return false;
            }
        }

        return true;
    }

    static boolean isAscii(byte[] bytes) {
        for (byte b : bytes) {
            // Java bytes are signed, so without the 0xff mask every byte of 0x80 or above would be
            // negative and pass as ASCII.
            if ((b & 0xff) > 0x7F) {
                return false;
            }
        }

        return true;
    }

    static boolean isLatin1Text(String s, boolean allowLineBreaks) {
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);

            // Accepts code points up to 0xFF; unlike isAsciiText, it makes no exception for folded
            // lines.
            if (ch > 0xFF) {
                return false;
            }

            if (!allowLineBreaks && ((ch == '\r') || (ch == '\n'))) {
                return false;
            }
        }

        return true;
    }

    void writeTo(MimeWriteContext ctx, boolean writeContentType) {
        throw new NotImplementedException();
    }

    ////////////////////////////////////////////////////////////////////////
    ////// Helpers
    ////////////////////////////////////////////////////////////////////////
    private static String decodeEncodedWord(String charset, String encoding, String text) {
        // decodeHeader checks charset and encoding for emptiness itself before calling here, so
        // these exceptions only affect other callers.
        if (StringHelper.isNullOrEmpty(charset)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(encoding)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Assume base64
        boolean isBase64 = StringHelper.startsWithCompared(encoding, "", (short) 5);

        // Encoded-word data must be ASCII; text carrying raw 8-bit characters is returned as is
        // rather than decoded.
        if (!isAsciiText(text, true)) {
            return text;
        }

        // Base64 data loses tabs; otherwise underscores are replaced with a fixed string before
        // quoted-printable decoding.
        if (isBase64) {
            text = StringHelper.replace(text, "\t", "");
        } else {
            text = StringHelper.replace(text, "_", StringDecoder.decode(new byte[] {}));
        }

        StringEncoder[] encodingFound = new StringEncoder[] { null };
        boolean wasFound = EncodingInfo.tryGetEncodingByName(charset, encodingFound);
        StringEncoder enc = encodingFound[0];

        // Names unknown to the standard lookup fall back to the registered list and then to the
        // default charset, so enc is not null here.
        if (wasFound == false) {
            enc = findEncodingByName(charset);
        }

        byte[] bytes = StringEncoder.getAscii().getBytes(text);
        int byteCount = 0;

        if (isBase64) {
            // Decodes in place into the ASCII byte array; byteCount is the decoded length, and
            // only those leading bytes are converted with the charset.
            byteCount = new Base64EncodeStream().decode(bytes, 0, bytes.length);
        } else {
            byteCount = new QuotedPrintableEncodeStream().decode(bytes, 0, bytes.length);
        }

        // Empty encoded text yields an empty string.
        if ((bytes.length == 0) && (byteCount == 0)) {
            return "";
        }

        return enc.getString(bytes, 0, byteCount);
    }

    private static boolean isWhitespaceOnly(String str) {
        // Null returns false; an empty string returns true because the loop never runs.
        if (str == null) {
            return false;
        }

        for (int i = 0; i < str.length(); i++) {
            if (!CharHelper.isWhiteSpace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }
   
    /**
     * Package-visible, so the one-argument constructor and subclasses can replace it.
     */
    HeaderCollection headers = new HeaderCollection();
    /**
     * Charset name encodeWord uses when no encoding is passed and the text is not plain ASCII.
     */
    static final String DEFAULT_CHARSET = StringDecoder.decode(new byte[] {});
    private StringEncoder preferredEncoding;
    /**
     * Charset names looked up by decodeHeader; only a charset at index 0 is buffered across
     * adjacent encoded words.
     */
    private static final KeywordSet KEYWORDS = new KeywordSet(StringDecoder.decode(new byte[] {}));
}
