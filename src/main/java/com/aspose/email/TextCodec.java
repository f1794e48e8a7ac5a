/*
 * Static helpers that wrap a string, byte array or stream in MemoryStreams and run it through one
 * of several converters: TextDecoder, StreamDecoder, TextEncoder, StreamTextConverter, WordEncoder
 * or PlainTextEncoder. Each then reads the output bytes back as a string and disposes the streams
 * it created in nested finally blocks. encodeSafe, encodeWith and encodeChecked log any
 * RuntimeException and return an empty string, while the other converters let exceptions
 * propagate. Separate byte-level helpers check a 128-byte block against a CRC-16 and rewrite byte
 * arrays so that high bytes outside length-prefixed payloads become ASCII text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ArrayCopyUtil;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.lang.StringFormatUtil;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.regex.StringCompareUtil;
import com.aspose.email.internal.regex.StringSplitResult;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/// <summary>
/// The text codec.
/// </summary>
class TextCodec
{

    /**
     * UTF-8 is used both to turn source into bytes and as the decoder's input and output encoding.
     */
    public static String decode(String source)
    {
        return decodeWith(source, StringEncoder.getUtf8());
    }

    public static String decodeWith(String source, StringEncoder encoding)
    {
        // The encoding is checked for null before any stream is created.
        Arguments.requireNotNull(encoding, StringDecoder.decode(new byte[]{}));

        String output;
        MemoryStream input = new MemoryStream(encoding.getBytes(source));
        try
        {
            MemoryStream result = new MemoryStream();
            try
            {
                // The output is read back with the encoding the decoder reports through
                // getResultEncoding, not with encoding directly. The finally blocks dispose result
                // before input.
                TextDecoder decoder = new TextDecoder();
                decoder.setInputEncoding(encoding);
                decoder.setOutputEncoding(encoding);
                decoder.convert(input, result);
                byte[] buffer = result.toArray();
                output = decoder.getResultEncoding().getString(buffer);
            }
            finally
            {
                if (result != null)
                {
                    result.dispose();
                }
            }
        }
        finally
        {
            if (input != null)
            {
                input.dispose();
            }
        }

        return output;
    }

    public static String decodeText(String source)
    {
        // Passing null makes decodeStream use StreamDecoder's no-argument constructor.
        return decodeTextWith(source, null);
    }

    public static String decodeTextWith(String source, StringEncoder encoding)
    {
        // The source becomes ASCII bytes first, so only its ASCII content reaches the decoder
        // unchanged.
        MemoryStream memoryStream = new MemoryStream(StringEncoder.getAscii().getBytes(source));
        try
        {
            return decodeStream(memoryStream, encoding);
        }
        finally
        {
            if (memoryStream != null)
            {
                memoryStream.dispose();
            }
        }
    }

    /**
     * Follows the same path as decodeTextWith but starts from bytes, skipping the ASCII conversion
     * step.
     */
    public static String decodeBytes(byte[] source, StringEncoder encoding)
    {
        MemoryStream memoryStream = new MemoryStream(source);
        try
        {
            return decodeStream(memoryStream, encoding);
        }
        finally
        {
            if (memoryStream != null)
            {
                memoryStream.dispose();
            }
        }
    }

    public static String decodeStream(Stream source, StringEncoder encoding)
    {
        // Only the output stream is created and disposed here; the source stream stays open and
        // belongs to the caller.
        Arguments.requireNotNull(source, StringDecoder.decode(new byte[]{}));

        MemoryStream memoryStream = new MemoryStream();
        try
        {
            // A null encoding selects the decoder's default constructor instead of being passed
            // on.
            StreamDecoder decoder = encoding == null ? new StreamDecoder() : new StreamDecoder(encoding);
            decoder.convert(source, memoryStream);
            byte[] bytes = memoryStream.toArray();
            String result = decoder.getResultEncoding().getString(bytes);
            // The decoded text is post-processed in two steps: one literal replacement through
            // StringHelper.replace, then removal of every match of a second decoded pattern
            // through StringCompareUtil.replace.
            result = StringHelper.replace(result, StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));

            return StringCompareUtil.replace(result, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        }
        finally
        {
            if (memoryStream != null)
            {
                memoryStream.dispose();
            }
        }
    }

    public static String encode(String source)
    {
        // Null and empty input both become the empty string, so getBytes receives a non-null
        // value.
        if (StringHelper.isNullOrEmpty(source))
        {
            source = StringHelper.EMPTY;
        }

        MemoryStream input = new MemoryStream(StringEncoder.getUtf8().getBytes(source));
        try
        {
            MemoryStream output = new MemoryStream();
            try
            {
                TextEncoder encoder = new TextEncoder();
                encoder.setEncoding(StringEncoder.getUtf8());
                encoder.convert(input, output);
                byte[] result = output.toArray();

                // The encoder's output bytes are read as ASCII, not as UTF-8.
                return StringEncoder.getAscii().getString(result);
            }
            finally
            {
                if (output != null)
                {
                    output.dispose();
                }
            }
        }
        finally
        {
            if (input != null)
            {
                input.dispose();
            }
        }
    }

    /**
     * This method neither creates nor disposes the input stream. The converter keeps its own
     * default encoding unless a non-null encoding is passed.
     */
    public static String encodeStream(Stream input, StringEncoder encoding)
    {
        MemoryStream output = new MemoryStream();
        try
        {
            StreamTextConverter encoder = new StreamTextConverter();
            if (encoding != null)
            {
                encoder.setEncoding(encoding);
            }

            encoder.convert(input, output);
            byte[] bytes = output.toArray();
            String result = encoder.getResultEncoding().getString(bytes);
            return result;
        }
        finally
        {
            if (output != null)
            {
                output.dispose();
            }
        }
    }

    /**
     * Runs the ASCII bytes of source through StreamTextConverter without setting an encoding, so
     * the converter's default governs both the conversion and how the result is read.
     */
    public static String decodeRaw(String source)
    {
        MemoryStream input = new MemoryStream(StringEncoder.getAscii().getBytes(source));
        try
        {
            MemoryStream output = new MemoryStream();
            try
            {

                StreamTextConverter encoder = new StreamTextConverter();
                encoder.convert(input, output);
                byte[] buffer = output.toArray();
                String result = encoder.getResultEncoding().getString(buffer);
                return result;
            }
            finally
            {
                if (output != null)
                {
                    output.dispose();
                }
            }
        }
        finally
        {
            if (input != null)
            {
                input.dispose();
            }
        }
    }

    /**
     * Performs the same UTF-8-in, ASCII-out round trip as encode but with WordEncoder. Any
     * RuntimeException is traced as a warning and turned into an empty string.
     */
    public static String encodeSafe(String value)
    {
        try
        {
            MemoryStream input = new MemoryStream(StringEncoder.getUtf8().getBytes(value));
            try
            {
                MemoryStream output = new MemoryStream();
                try
                {
                    WordEncoder encoder = new WordEncoder();
                    encoder.setEncoding(StringEncoder.getUtf8());
                    encoder.convert(input, output);
                    byte[] buffer = output.toArray();

                    return StringEncoder.getAscii().getString(buffer);
                }
                finally
                {
                    if (output != null)
                    {
                        output.dispose();
                    }
                }
            }
            finally
            {
                if (input != null)
                {
                    input.dispose();
                }
            }
        }
        catch (RuntimeException e)
        {
            Trace.warn(e.toString());
            return "";
        }
    }

    /**
     * Encodes with the requested charset after two adjustments: Latin-1 turns strict mode off, and
     * ASCII input containing codes above 126 switches to Latin-1. A RuntimeException at any point,
     * including in getBytes, is traced and yields an empty string.
     */
    public static String encodeWith(String source, StringEncoder encoding)
    {
        try
        {
            MemoryStream sourceStream = new MemoryStream(encoding.getBytes(source));
            try
            {
                MemoryStream targetStream = new MemoryStream();
                try
                {
                    WordEncoder encoder = new WordEncoder();
                    // The strictness check runs before the ASCII-to-Latin-1 switch, so a call that
                    // gets switched keeps the encoder's default strictness.
                    if (sameEncoding(encoding, StringEncoder.getLatin1()))
                    {
                        encoder.setStrict(false);
                    }

                    if (sameEncoding(encoding, StringEncoder.getAscii()) && containsHighChars(source))
                    {
                        // Only the encoder and the final string conversion use Latin-1;
                        // sourceStream already holds the bytes produced with the original
                        // encoding.
                        encoding = StringEncoder.getLatin1();
                    }

                    encoder.setEncoding(encoding);
                    encoder.convert(sourceStream, targetStream);
                    return encoding.getString(targetStream.toArray());
                }
                finally
                {
                    if (targetStream != null)
                    {
                        targetStream.dispose();
                    }
                }
            }
            finally
            {
                if (sourceStream != null)
                {
                    sourceStream.dispose();
                }
            }
        }
        catch (RuntimeException e)
        {
            Trace.warn(e.toString());
            return "";
        }
    }

    /**
     * Encodings are compared by name, so two distinct objects for the same charset count as equal.
     * Two nulls give true, and a single null gives false.
     */
    private static boolean sameEncoding(StringEncoder a, StringEncoder b)
    {
        if (a == null && b == null)
        {
            return true;
        }

        if (a != null && b != null && StringHelper.areEqual(a.getName(), b.getName()))
        {
            return true;
        }

        return false;
    }

    /**
     * Scans the matches of a decoded pattern, found with option flags 66, and parses a number from
     * each match. A match that starts with a decoded prefix is parsed from index 3 with style 515;
     * any other match is parsed from index 2 with the default parser.
     */
    private static boolean containsHighChars(String value)
    {
        for (StringSplitResult word : StringCompareUtil.findAll(value,
            StringDecoder.decode(new byte[]{}), 66))
        {
            try
            {
                long code = 0;
                if (StringHelper.startsWith(word.getValue(), StringDecoder.decode(new byte[]{})))
                {
                    code = StringFormatUtil.parseLong(StringHelper.trim(StringHelper.substring(word.getValue(), 3), new char[0]), 515);
                }
                else
                {
                    code = StringFormatUtil.parseLong(StringHelper.trim(StringHelper.substring(word.getValue(), 2), new char[0]));
                }
                // The first code above 126 ends the scan. For example, a parsed 233 returns true
                // at once, while 65 moves on to the next match.
                if (code > 126)
                {
                    return true;
                }
            }
            catch (RuntimeException e)
            {
                // values that cannot be parsed are skipped
            }
        }

        // The result is false when there are no matches or when every code is 126 or less or
        // cannot be parsed.
        return false;
    }

    /**
     * A null encoding falls back to UTF-8. PlainTextEncoder output is read as ASCII, and failures
     * are traced and yield an empty string.
     */
    public static String encodeChecked(String source, StringEncoder encoding)
    {
        if (encoding == null)
        {
            encoding = StringEncoder.getUtf8();
        }

        try
        {
            String output;
            MemoryStream input = new MemoryStream(encoding.getBytes(source));
            try
            {
                MemoryStream result = new MemoryStream();
                try
                {
                    PlainTextEncoder encoder = new PlainTextEncoder();
                    encoder.setEncoding(encoding);
                    encoder.convert(input, result);
                    byte[] buffer = result.toArray();
                    output = StringEncoder.getAscii().getString(buffer);
                    return output;
                }
                finally
                {
                    if (result != null)
                    {
                        result.dispose();
                    }
                }
            }
            finally
            {
                if (input != null)
                {
                    input.dispose();
                }
            }
        }
        catch (RuntimeException e)
        {
            Trace.warn(e.toString());
            return "";
        }
    }

    public static String encodeCheckedDefault(String source)
    {
        return encodeChecked(source, null);
    }

    public static String encodeWords(String source)
    {
        // Input that HtmlToRtfConverter judges to be plain text is first wrapped with a decoded
        // format string; other input reaches the converter unchanged.
        if (HtmlToRtfConverter.isPlainText(source))
        {
            source = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
            {
                source
            });
        }
        return new HtmlToRtfConverter().convert(source);
    }



    /**
     * Arrays shorter than 128 bytes return false without any byte being read. A longer array has
     * only its first 128 bytes copied into data and examined.
     */
    public static boolean isValidBlock(byte[] block)
    {
        if (block.length < 128)
        {
            return false;
        }

        byte[] data = new byte[128];
        if (block.length == 128)
        {
            data = block;
        }
        else if (block.length > 128)
        {
            ArrayCopyUtil.copy(Array.boxing(block), 0, Array.boxing(data), 0, 128);
        }

        // Byte 0 must be zero and byte 1 must lie in 1..63; any other value rejects the block.
        if ((data[0] & 0xff) != 0)
        {
            return false;
        }

        if ((data[1] & 0xff) < 0x40 && (data[1] & 0xff) > 0)
        {
            // A CRC-16 over bytes 0..123 is compared with the big-endian value held in byte 124
            // (high) and byte 125 (low), and a match accepts the block at once. For example, bytes
            // 0x10 and 0x21 match a CRC of 0x1021.
            if (((data[125] & 0xff) + ((data[124] & 0xff) << 8)) == (crc16(data, 128 - 4) & 0xffff))
            {
                return true;
            }

            // Without a CRC match, the four bytes at offset 69 and the four at offset 65, each
            // read as ASCII, must equal fixed decoded strings. Bytes 74 and 82 must also be zero.
            if (!StringDecoder.decode(new byte[]{}).equals(
                StringEncoder.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(data, 69))))) //0x45
            {
                return false;
            }

            if (!StringDecoder.decode(new byte[]{}).equals(
                StringEncoder.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(data, 0x41)))))
            {
                return false;
            }

            if ((data[74] & 0xff) != 0x00)
            {
                return false;
            }

            if ((data[82] & 0xff) != 0x00)
            {
                return false;
            }

            return true;
        }

        return false;
    }

    /**
     * Each run of bytes between markers passes through copyDecoded, while each marker and its
     * length-prefixed payload are copied verbatim. All pieces are concatenated in their original
     * order.
     */
    static byte[] splitAndJoin(byte[] bytes)
    {
        Integer[] positions = AttachmentFormatHelper.indexesOf(bytes,
            StringDecoder.decode(new byte[]{}));
        int marker = 4; // bytes between the position and the length digits
        int after = 1; // byte between the length digits and the data

        List<byte[]> result = new List<byte[]>();

        int start = 0;
        for (int position : positions)
        {
            result.addItem(copyDecoded(bytes, start, position));

            int[] count = new int[]
            {
                0
            };
            int length = readNumber(bytes, position, count);
            int numberLength = count[0];
            // A payload ends after the 4-byte gap, the digits, one separator byte and length data
            // bytes. For example, position 10 with digits "12" ends at 10+4+2+1+12 = 29. A length
            // greater than the whole array clamps end to the array length.
            int end = length > bytes.length
                ? bytes.length
                : (position + marker + numberLength + after + length);

            result.addItem(ByteRanges.copyRange(bytes, position, end));

            // The next plain run starts right after this payload.
            start = end;
        }

        // Bytes after the last payload still pass through copyDecoded, as does the whole array
        // when no marker is found.
        result.addItem(copyDecoded(bytes, start, bytes.length));

        return ByteUtils.concat(result);
    }

    /**
     * Parses decimal digits that begin 4 bytes past position and stops at the first non-digit,
     * returning the digit count through length[0]. For "123" the value grows 1, 12, 123 and the
     * count is 3.
     */
    private static int readNumber(byte[] bytes, int position, int[] length)
    {
        int result = 0;
        length[0] = 0;

        for (int i = position + 4; CharHelper.isDigit((char)(bytes[i] & 0xff)); i++)
        {
            result = result * 10 + (bytes[i] & 0xff) - '0';
            length[0]++;
        }

        return result;
    }

    private static byte[] copyDecoded(byte[] bytes, int start, int end)
    {
        // Returns an empty array when start is not before end, so a payload that directly follows
        // the previous one adds no bytes.
        if (start >= end)
        {
            return new byte[0];
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (int i = start; i < end; i++)
        {
            byte x = bytes[i];
            // Bytes below 0x80 are kept as they are; each higher byte is replaced by ASCII text
            // formatted from its value.
            if ((x & 0xff) < 0x80)
            {
                output.write(x);
            }
            else
            {
                try
                {
                    output.write(StringEncoder
                        .getAscii()
                        .getBytes(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]
                        {
                            Bits.box(x)
                        })));
                }
                catch (IOException e)
                {
                    // ByteArrayOutputStream.write(byte[]) declares IOException, so it is rethrown
                    // wrapped in AsposeException.
                    throw new AsposeException(e);
                }
            }
        }

        return output.toByteArray();
    }

    /// <summary>
    /// The crc 16.
    /// </summary>
    /// <param name="bytes">The bytes.</param>
    /// <param name="size">The size.</param>
    /// <returns>The crc 16.</returns>
    private static int crc16(byte[] bytes, int size)
    {
        // Computes a bitwise CRC-16 with polynomial 0x1021 and initial value 0 over the first size
        // bytes, most significant bit first, masking every step to 16 bits. For example, the
        // single byte 0x01 reaches bit 15 on the eighth step and gives 0x1021.
        int generator = 0x1021;
        int crc = 0;
        int count = 0;
        while (size > 0)
        {
            int i;
            int temp = ((bytes[count++] & 0xFF) << 8) & 0xFFFF;
            i = 8;
            do
            {
                // When the top bits of the shifted data and the CRC differ, the shifted CRC is
                // XORed with the polynomial; otherwise it is only shifted.
                if (((temp & 0xFFFF ^ crc & 0xFFFF) & 0x8000) > 0)
                {
                    crc = (((crc & 0xFFFF) << 1) ^ generator) & 0xFFFF;
                }
                else
                {
                    crc = ((crc & 0xFFFF) << 1) & 0xFFFF;
                }

                temp = ((temp & 0xFFFF) << 1) & 0xFFFF;
            }
            while (--i > 0);

            size = size - 1;
        }

        crc = crc & 0xFFFF;

        return crc;
    }
}
