/*
 * Converts between UTF-16 text and GB18030 bytes. Encoding writes ASCII as one byte and looks
 * other BMP characters up in a paged table, which gives either a two-byte pair or a four-byte
 * linear offset. Some BMP ranges and all supplementary code points are turned into offsets by
 * arithmetic instead. Decoding reads the lead byte and the byte after it to choose the one-, two-
 * or four-byte path, and reverses the same offset ranges using decoding tables. The one-shot count
 * and convert methods build a fresh encoder or decoder for each call, while getEncoder and
 * getDecoder wrap one in an adapter.
 */
package com.aspose.email.internal.codepages;

import com.aspose.email.internal.decoding.ByteDecoder;
import com.aspose.email.internal.decoding.DecodeBuffer;
import com.aspose.email.internal.decoding.DecoderAdapter;
import com.aspose.email.internal.encoding.CharEncoder;
import com.aspose.email.internal.encoding.EncodeBuffer;
import com.aspose.email.internal.encoding.EncoderAdapter;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.Encoder;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Represents a GB18030 character encoding.
 */
public class Gb18030Encoding extends StringEncoder {

    /**
     * Writes each UTF-16 char or surrogate pair as one, two or four bytes; its only state is the
     * fallback handed to the base class.
     */
    private static class Gb18030Encoder extends CharEncoder {
        protected Gb18030Encoder(EncoderFallback fallback)
        {
            super(fallback);
        }

        @Override
        protected int getMaxByteCount(int charCount)
        {
            // Counts one char more than asked, multiplies by the fallback's maximum output when
            // that exceeds one, then allows four bytes per char; for example, 10 chars with a
            // one-char fallback give 11 * 4 = 44. The long arithmetic lets the overflow check see
            // products beyond int range.
            long value = charCount + 1L;
            if (fallback.getMaxCharCount() > 1)
                value *= fallback.getMaxCharCount();

            value *= 4;

            if (value > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("charCount", "ArgumentOutOfRange_GetByteCountOverflow");

            return (int) value;
        }

        @Override
        protected void encodeSurrogatePair(EncodeBuffer dst, char highSurrogate, char lowSurrogate)
        {
            // Example: U+10000 gives 65536 + 123464 = 189000, which writeFourByte turns into 90 30
            // 81 30.
            int unicode = Character.toCodePoint(highSurrogate, lowSurrogate);
            // Supplementary code points start at linear offset 189000 (0x90308130)
            writeFourByte(dst, unicode + 0x1E248);
        }

        @Override
        protected void encodeChar(EncodeBuffer dst, char ch)
        {
            // ASCII passes through as the same single byte value.
            if (ch >= 0 && ch <= 0x7F)
            {
                // One-byte
                writeSingleByte(dst, ch);
            }
            else if (ch > 0xA4C6 && ch < 0xE000)
            {
                // U+A4C7..U+D7FF map linearly to four-byte sequences; surrogates are not written here
                if (ch >= 0xA4C7 && ch <= 0xD7FF)
                {
                    // 0x5543 is 21827, so U+A4C7 (42183) becomes offset 20356; the decoder adds
                    // 21827 back for offsets 19043..33468.
                    writeFourByte(dst, ch - 0x5543);
                }
            }
            else
            {
                // Everything below U+A4C7 except ASCII, and everything from U+E000 up, goes
                // through the table.
                int mapped = mapChar(ch);
                // 65533 is the table's marker for a character with no mapping, so the encoder
                // fallback handles it instead.
                if (mapped == 65533) {
                    fallbackChar(dst, ch, dst.position - 1);
                }
                else {
                    int high = (mapped & 0xFF00) >> 8;
                    int low = mapped & 0x00FF;
                    // A high byte above 0x80 means the table value is itself the lead and trail
                    // byte of a two-byte code; anything lower encodes a four-byte linear offset.
                    if (high > 0x80) {
                        writeDoubleByte(dst, high, low);
                    }
                    else {
                        // Example: table value 0x2105 gives (0x21 - 0x20) * 256 + 5 = 261 as the
                        // linear offset.
                        int code = (high - 0x20) * 256 + low;
                        if (ch >= 0xE000 && ch < 0xF900) {
                            // Private-use chars are offset by 33469 and chars from U+F900 by
                            // 37801, the starts of the decoder's second and third table-mapped
                            // ranges.
                            code += 0x82BD;
                        }
                        else if (ch >= 0xF900) {
                            code += 0x93A9;
                        }
                        writeFourByte(dst, code);
                    }
                }
            }
        }

        @Override
        protected void encodeCodePoint(EncodeBuffer dst, int codepoint)
        {
            if (CharHelper.isSurrogate((char) codepoint)) {
                writeFourByte(dst, (char) codepoint);
            } else {
                encodeChar(dst, (char)codepoint);
            }
        }

        private void writeSingleByte(EncodeBuffer dst, char ch) {
            dst.writeByte((byte) ch);
        }

        private void writeDoubleByte(EncodeBuffer dst, int b1, int b2) {
            dst.writeByte((byte) b1);
            dst.writeByte((byte) b2);
        }

        /**
         * Splits the offset in mixed radix 10, 126, 10 with the rest as the top digit; digits
         * become 0x30..0x39 and 0x81..0xFE bytes. Example: offset 0 gives 81 30 81 30. The most
         * significant byte (b4) is written first.
         */
        private void writeFourByte(EncodeBuffer dst, int code)
        {
            byte b1 = (byte) (0x30 + (code % 10)); code /= 10;
            byte b2 = (byte) (0x81 + (code % 126)); code /= 126;
            byte b3 = (byte) (0x30 + (code % 10)); code /= 10;
            byte b4 = (byte) (0x81 + code);

            dst.writeByte(b4);
            dst.writeByte(b3);
            dst.writeByte(b2);
            dst.writeByte(b1);
        }

        // Looks the character up in the paged table; the result is a two-byte code or a four-byte offset
        private int mapChar(char ch) {
            short[] pageIndex = Gb18030EncodingTables.pageIndex;
            String[] pages = Gb18030EncodingTables.pages;
            // The index entry for the high byte, shifted left by 8, selects a 256-char block. Its
            // top bits choose one of the 4096-char page strings, and its low 12 bits give where
            // the block starts. Example: entry 0x13 gives page 1, block start 0x300, then the low
            // byte of the char is added.
            int offset = pageIndex[(ch & 0xFF00) >> 8] << 8;
            return pages[offset >> 12].charAt((offset & 0xFFF) + (ch & 0xFF));
        }
    }

    /**
     * Reads one character per decodeNext call from a DecodeBuffer, moving its position past the
     * bytes it used, and hands bad or cut-off sequences to the fallback or handleIncomplete.
     */
    private static class Gb18030Decoder extends ByteDecoder
    {
        protected Gb18030Decoder(DecoderFallback fallback) {
            super(fallback);
        }

        @Override
        public int getMaxCharCount(int byteCount)
        {
            if (byteCount < 0)
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_NeedNonNegNum");

            // Allows three extra chars beyond one per byte, scaled by the fallback's maximum
            // output; for example, 8 bytes with a one-char fallback give 11.
            long value = byteCount + 3L;
            if (fallback.getMaxCharCount() > 1)
                value *= fallback.getMaxCharCount();

            if (value > Integer.MAX_VALUE)
                throw new ArgumentOutOfRangeException("byteCount", "ArgumentOutOfRange_GetCharCountOverflow");

            return (int) value;
        }

        @Override
        protected void decodeNext(DecodeBuffer input)
        {
            // The byte is masked to 0..255 and consumed at once, so every branch below starts with
            // position just past b1.
            int b1 = input.bytes[input.position++] & 0xFF;
            if (isSingleByte(b1))
                writeSingleChar(input, b1);
            else if (isFirstByte(b1))
            {
                // Rewinding leaves position on the lead byte, so handleIncomplete sees the whole
                // unfinished sequence.
                if (!input.hasNext()) {
                    input.position--;
                    handleIncomplete(input);
                    return;
                }

                // b2 is only peeked at. When it is neither a trail byte nor a digit, the fallback
                // covers b1 alone and position stays on b2, so b2 is decoded again as the start of
                // the next character.
                int b2 = input.bytes[input.position] & 0xFF;

                // See what character is next.  If it is 0x30-0x39, this is a four-byte
                // sequence and we need two more bytes.  Otherwise it may be a two byte sequence.
                if (isSecondByte(b2))
                {
                    input.position++;
                    decodeTwoByte(input, b1, b2);
                }
                else if (isDigitByte(b2))
                {
                    input.position++;

                    // Rewinding by two puts position back on b1, so the lead byte and the digit
                    // are both left for handleIncomplete.
                    if (!input.hasRemaining(2)) {
                        input.position -= 2;
                        handleIncomplete(input);
                        return;
                    }

                    int b3 = input.bytes[input.position] & 0xFF;
                    int b4 = input.bytes[input.position + 1] & 0xFF;

                    // Fall back on the first byte and resume after it if this is a four byte sequence
                    // with invalid third or fourth bytes
                    if (!isFirstByte(b3) || !isDigitByte(b4)) {
                        // move back one byte to use as new start
                        input.position--;

                        fallbackBytes(input, new byte[] { (byte)b1 }, input.position - 1);
                    }
                    else
                    {
                        input.position += 2;
                        decodeFourByte(input, b1, b2, b3, b4);
                    }
                }
                else
                    fallbackBytes(input, new byte[] { (byte)b1 }, input.position - 1);
            }
            else
                fallbackBytes(input, new byte[] { (byte)b1 }, input.position - 1);
        }

        private boolean isSingleByte(int b) {
            return (b & 0x80) == 0;
        }

        private boolean isFirstByte(int b) {
            return b >= 0x81 && b <= 0xFE;
        }

        /**
         * 0x7F is not a valid trail byte, so a lead byte followed by 0x7F falls back.
         */
        private boolean isSecondByte(int b) {
            return (b >= 0x40 && b <= 0x7E) || (b >= 0x80 && b <= 0xFE);
        }

        private boolean isDigitByte(int b) {
            return b >= 0x30 && b <= 0x39;
        }

        private void writeSingleChar(DecodeBuffer dest, int ch) {
            dest.writeChar((char) ch);
        }

        private void decodeTwoByte(DecodeBuffer dest, int b1, int b2)
        {
            // Trail bytes run 0x40..0xFE, so each lead byte owns a block of 191 slots, including
            // one unused slot for 0x7F.
            int low = 0x40;
            int high = 0xFE;

            // See if those are in range; if not, fall back on both bytes.
            if (b1 < 0 || b1 > Gb18030DecodingTables.twoBytePageIndex.length ||
                    b2 < low || b2 > high)
            {
                // Both bytes are already consumed, so the fallback position is two back from the
                // current position.
                fallbackBytes(dest, new byte[] { (byte)b1, (byte)b2 }, dest.position - 2);
                return;
            }

            // The index entry's low nibble picks one of sixteen 191-char blocks, and its high
            // nibble picks the page string. Example: entry 0x23 with b2 0x41 reads page 2 at 3 *
            // 191 + 1 = 574.
            int idx = (Gb18030DecodingTables.twoBytePageIndex[b1] & 0x0f) * (high - low + 1) + (b2 - low);

            // Save the character
            dest.writeChar(Gb18030DecodingTables.twoBytePages[(Gb18030DecodingTables.twoBytePageIndex[b1] >> 4)].charAt(idx));
        }

        private void decodeFourByte(DecodeBuffer dest, int b1, int b2, int b3, int b4)
        {
            // Linear offset of the four-byte sequence
            int linear = ((((b1 - 0x81) * 10 + (b2 - 0x30)) * 126 + b3 - 0x81) * 10 + b4 - 0x30);

            // Offsets up to 19042, 33469..33549 and 37801..39417 come from the table; the ranges
            // between them are computed. Offsets 39418..188999 and beyond 1237575 fall back.
            if (linear <= 19042)
            {
                decodeFourByteMapped(dest, b1, b2, b3, b4, linear);
            }
            else if (linear > 19042 && linear <= 33468)
            {
                // U+9FA6..U+D7FF map linearly
                dest.writeChar((char) (linear + 21827));
            }
            else if (linear >= 33469 && linear <= 33549)
            {
                // Offset 33549 also meets the next test, but it stops here because this branch is
                // tested first.
                decodeFourByteMapped(dest, b1, b2, b3, b4, linear);
            }
            else if (linear >= 33549 && linear <= 37800)
            {
                // Up to U+F8FF map linearly
                dest.writeChar((char) (linear + 25943));
            }
            else if (linear >= 37801 && linear <= 39417)
            {
                decodeFourByteMapped(dest, b1, b2, b3, b4, linear);
            }
            else
            {
                // The range covers 189000 up to offset 1237575, which is U+10FFFF after the shift
                // below.
                if (linear >= 189000 && linear < 1237576)
                {
                    // We don't support the higher areas.
                    if (linear >= 1237576)
                    {
                        fallbackBytes(dest, new byte[] { (byte)b1, (byte)b2, (byte)b3, (byte)b4 }, dest.position - 4);
                        return;
                    }

                    // Removing the 123464 shift gives the code point. Example: 189000 gives
                    // 0x10000, which is written as D800 followed by DC00.
                    int iTmp = linear - 0x1E248;

                    // Use surrogates.
                    dest.writeChar((char)(0xD800 + ((iTmp - 0x10000) / 0x400)));
                    dest.writeChar((char)(0xDC00 + ((iTmp - 0x10000) % 0x400)));
                }
                else
                    fallbackBytes(dest, new byte[] { (byte)b1, (byte)b2, (byte)b3, (byte)b4 }, dest.position - 4);
            }
        }

        /**
         * Looks up four-byte offsets that do not follow a linear rule, using 256-char blocks keyed
         * by the offset's second-lowest byte.
         */
        private void decodeFourByteMapped(DecodeBuffer dest, int b1, int b2, int b3, int b4, int linear)
        {
            int row = (linear >> 8) & 0xff;
            int col = linear & 0xff;

            int  low = 0, high = 0xFF;

            // See if those are in range; if not, fall back on all four bytes.
            if (row < 0 || row > Gb18030DecodingTables.fourBytePageIndex.length ||
                    col < low || col > high)
            {
                fallbackBytes(dest, new byte[] { (byte)b1, (byte)b2, (byte)b3, (byte)b4 }, dest.position - 4);
                return;
            }

            // Example: offset 19042 gives row 74 and column 98; the row's index entry picks the
            // page string (high nibble) and the 256-char block within it (low nibble).
            int idx = (Gb18030DecodingTables.fourBytePageIndex[row] & 0x0f) * (high - low + 1) + (col - low);

            // Save the character
            dest.writeChar(Gb18030DecodingTables.fourBytePages[(Gb18030DecodingTables.fourBytePageIndex[row] >> 4)].charAt(idx));
        }
    }

    /**
     * Adapts the encoder to the streaming Encoder interface that getEncoder returns.
     */
    private static class Gb18030EncoderStream extends EncoderAdapter
    {
        protected Gb18030EncoderStream(EncoderFallback fallback) {
            super(new Gb18030Encoder(fallback));
        }
    }

    /**
     * Adapts the decoder to the streaming Decoder interface that getDecoder returns, including any
     * bytes it leaves to handleIncomplete.
     */
    private static class Gb18030DecoderStream extends DecoderAdapter {
        protected Gb18030DecoderStream(DecoderFallback fallback)
        {
            super(new Gb18030Decoder(fallback));
        }
    }

    /**
     * Initializes a new instance of the {@link Gb18030Encoding} class.
     */
    public Gb18030Encoding()
    {
        super(54936);
    }

    @Override
    public int getByteCount(char[] chars, int charIndex, int charCount)
    {
        // Each call builds a new encoder with the current fallback, so no partial input carries
        // over between calls.
        return new Gb18030Encoder(getEncoderFallback()).getByteCount(chars, charIndex, charCount);
    }

    @Override
    public int getBytes(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
    {
        return new Gb18030Encoder(getEncoderFallback()).getBytes(chars, charIndex, charCount, bytes, byteIndex);
    }

    @Override
    public int getCharCount(byte[] bytes, int byteIndex,
                    int byteCount)
    {
        // A new decoder per call means a sequence cut off at the end of the range is not kept for
        // a later call.
        return new Gb18030Decoder(getDecoderFallback()).getCharCount(bytes, byteIndex, byteCount);
    }

    @Override
    public int getChars(byte[] bytes, int byteIndex,
                    int byteCount, char[] chars, int charIndex)
    {
        return new Gb18030Decoder(getDecoderFallback()).getChars(bytes, byteIndex, byteCount, chars, charIndex);
    }

    /**
     * Obtain an encoder that converts a sequence of Unicode
     * characters into a GB18030 encoded byte sequence.
     *
     * @return An {@link Encoder} object.
     */
    @Override
    public Encoder getEncoder()
    {
        // Unlike the one-shot methods, the returned object can be reused across successive blocks
        // of input.
        return new Gb18030EncoderStream(getEncoderFallback());
    }

    /**
     * Obtain a decoder that converts a GB18030 encoded
     * byte sequence into a sequence of Unicode characters.
     *
     * @return The decoder.
     */
    @Override
    public Decoder getDecoder()
    {
        return new Gb18030DecoderStream(getDecoderFallback());
    }

    @Override
    public int getMaxByteCount(int charCount)
    {
        // Delegates to the encoder's bound, so fallback changes made before the call are reflected
        // in the result.
        return new Gb18030Encoder(getEncoderFallback()).getMaxByteCount(charCount);
    }

    @Override
    public int getMaxCharCount(int byteCount)
    {
        // Negative byte counts are rejected by the decoder's bound before any multiplication.
        return new Gb18030Decoder(getDecoderFallback()).getMaxCharCount(byteCount);
    }
}
