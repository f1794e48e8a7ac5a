/*
 * Turns ISCII bytes into Unicode one character step at a time, keeping the current script's
 * Unicode block base as state between calls. ASCII bytes pass through, and a CR or LF resets the
 * base to the one given at construction. An ATR byte with a known script code moves the base.
 * Other bytes become offsets from LETTERS or NUKTA_FORMS that are added to the base.
 */
package com.aspose.email.internal.codepages;

import com.aspose.email.internal.decoding.ByteDecoder;
import com.aspose.email.internal.decoding.DecodeBuffer;
import com.aspose.email.internal.decoding.DecoderAdapter;
import com.aspose.email.internal.text.DecoderFallback;

/**
 * Decodes ISCII bytes in the script of the given ATR code until an ATR byte in the text selects
 * another script.
 */
public class IsciiDecoder extends DecoderAdapter {

    public IsciiDecoder(byte script) {
        super(new Engine(script));
    }

    private static final class Engine extends ByteDecoder {
        private final int defaultBase;
        /**
         * Changed by ATR bytes and reset by line breaks; it persists across decodeNext calls.
         */
        private int base;

        Engine(byte script) {
            super(DecoderFallback.getReplacementFallback());
            int b = IsciiEncoding.scriptBase(script);
            // An unknown script code falls back to base 0x0900.
            defaultBase = b < 0 ? 0x0900 : b;
            base = defaultBase;
        }

        @Override
        public int getMaxCharCount(int byteCount) {
            return byteCount + 1;
        }

        @Override
        protected void decodeNext(DecodeBuffer input) {
            int b = input.bytes[input.position++] & 0xFF;
            if (b < 0x80) {
                input.writeChar((char) b);
                // a line break ends a script switch
                if (b == '\r' || b == '\n')
                    base = defaultBase;
                return;
            }
            if (b == IsciiEncoding.ATR || b == IsciiEncoding.EXT) {
                if (!input.hasNext()) {
                    // Step back so the lone ATR or EXT byte can be handled as incomplete input,
                    // for example at the end of a chunk.
                    input.position--;
                    handleIncomplete(input);
                    return;
                }
                int code = input.bytes[input.position++] & 0xFF;
                // The code byte after EXT, or after ATR with an unknown script, is consumed and
                // dropped.
                if (b == IsciiEncoding.ATR && IsciiEncoding.scriptBase(code) >= 0)
                    base = IsciiEncoding.scriptBase(code);
                return;
            }
            if (b == IsciiEncoding.INV) {
                input.writeChar('\u200D');
                return;
            }
            // A one-byte lookahead, -1 at the end of input; it is consumed only when it combines
            // with b.
            int next = input.hasNext() ? input.bytes[input.position] & 0xFF : -1;
            if (b == IsciiEncoding.HALANT && (next == IsciiEncoding.HALANT || next == IsciiEncoding.NUKTA)) {
                input.position++;
                input.writeChar((char) (base + 0x4D));
                input.writeChar(next == IsciiEncoding.HALANT ? '\u200C' : '\u200D');
                return;
            }
            if (next == IsciiEncoding.NUKTA) {
                for (int[] form : IsciiEncoding.NUKTA_FORMS) {
                    if (form[0] == b) {
                        input.position++;
                        input.writeChar((char) (base + form[1]));
                        return;
                    }
                }
            }
            // An offset of 0 marks a byte with no letter. Such a byte, including any byte outside
            // 0xA1..0xFA, goes to the fallback.
            int offset = b >= 0xA1 && b <= 0xFA ? IsciiEncoding.LETTERS[b - 0xA1] : 0;
            // two danda bytes in a row stand for a double danda
            if (offset == 0x64 && next == b) {
                input.position++;
                offset = 0x65;
            }
            // Danda offsets 0x64 and 0x65 stay in the 0x0900 block whatever the script. For
            // example, two danda bytes give offset 0x65 and so U+0965.
            if (offset == 0)
                fallbackBytes(input, new byte[]{(byte) b}, input.position - 1);
            else
                input.writeChar((char) (offset >= 0x64 && offset <= 0x65 ? 0x0900 + offset : base + offset));
        }
    }
}
