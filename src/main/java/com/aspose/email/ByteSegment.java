/*
 * Represents a view onto a range of a byte array whose length and four flag bits are packed into
 * one long, with the length in the low 28 bits and the flags in bits 28 to 31. Segments share
 * their arrays and never copy bytes, so duplicating or merging only changes offsets and lengths.
 * Adjacent views of one array with equal flags can be joined in place. The class also holds byte
 * constants encoded one byte per character.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ByteSegment {
    // the byte constants below are encoded one byte a character (the name resolves to this instance)
    private static final com.aspose.email.internal.text.StringEncoder StringEncoder = com.aspose.email.internal.text.StringEncoder.getLatin1();
    /**
     * The copy points at the same array, offset, length and flags; the bytes themselves are not
     * copied.
     */
    static ByteSegment duplicate(ByteSegment segment) {
        return new ByteSegment(segment, segment.offset, segment.getLength(), segment.getFlags());
    }
    /**
     * Leaves the buffer null, which SegmentedByteList treats as an empty entry and toString
     * renders as an empty string.
     */
    ByteSegment() {
    }
    ByteSegment(byte[] buffer)
    {
        this(buffer, 0, buffer.length);
    }
    ByteSegment(byte[] buffer, int offset, int length)
    {
        // Sets all four flag bits; the int is sign-extended when widened to long, but getLength
        // and getFlags mask to the low 32 bits first.
        this(buffer, offset, length | 0xf0000000, true);
    }
    ByteSegment(byte[] buffer, int offset, int length, long flags)
    {
        // The caller passes flags already in the high bits; length is ORed in unmasked and relies
        // on the buffer-size limit below to stay out of the flag bits.
        this(buffer, offset, ((flags & 0xffffffffL) | length),true);
    }
    ByteSegment(String value)
    {
        // Latin-1 yields one byte per character, so the string's length is also the byte length.
        this(StringEncoder.encode(value), 0, value.length());
    }
    ByteSegment(ByteSegment buffer, int offset, int length, long flags)
    {
        this(buffer.buffer, offset, ((flags & 0xffffffffL) | length),false);
    }
    ByteSegment(byte[] buffer, int offset, long lengthAndFlags)
    {
        this(buffer, offset, lengthAndFlags, false);
    }
    private ByteSegment(byte[] buffer, int offset, long lengthAndFlags,
                        boolean validateArguments)
    {
        if (validateArguments && buffer == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

        // An array longer than 0x0fffffff (268,435,455) bytes could hold lengths that do not fit
        // in 28 bits.
        if (validateArguments && buffer.length > 0xfffffff)
            throw new MimeException();
        this.buffer = buffer;
        this.offset  = offset;
        this.lengthAndFlags = lengthAndFlags;
    }
    int getLength()
    {
        // Keeps the low 28 bits; for example, raw 0xF0000005 gives length 5.
        return (int)((lengthAndFlags & 0xffffffffL) & 0x0fffffff);
    }
    int getOffset()
    {
        return offset;
    }
    byte[] getBuffer()
    {
        return buffer;
    }
    long getFlags()
    {
        // Keeps only bits 28 to 31; raw 0xF0000005 gives flags 0xF0000000.
        return ( (lengthAndFlags & 0xffffffffL) & 0xf0000000L );
    }
    byte getByte(int index)
    {
        return buffer[offset + index];
    }
    long getRawLengthAndFlags()
    {
        return lengthAndFlags;
    }
    @Override
    public String toString()
    {
        return (buffer == null) ? ""
                : TextEncoding.getHeaderEncoding().getString(buffer, offset, getLength());
    }
    byte[] writeTo(IntBounds bounds)
    {
        bounds.setStart(offset);
        bounds.setEnd(getLength());
        return buffer;
    }
    boolean appendIfContiguous(ByteSegment other)
    {
        // Joins only when both views use the same array object, the other begins exactly where
        // this one ends, and the flags match.
        if (buffer == other.buffer
                && offset + getLength() == other.offset
                &&  getFlags() == other.getFlags()) {
            // Adding the other length to the low word grows the length field and keeps the flags;
            // for example, offset 0 length 5 plus offset 5 length 3 becomes length 8.
            lengthAndFlags = (lengthAndFlags & 0xffffffffL) + (other.getLength() & 0xffffffffL);
            return true;
        }
        return false;
    }

 static final byte[] EMPTY = new byte[0];

    private static final ByteSegment EMPTY_SEGMENT = new ByteSegment(EMPTY);


    private byte[] buffer;
    private int offset;
    private long lengthAndFlags;

/**
 * These arrays are static and shared by every user, so callers must not modify them.
 */
static final byte[] ENCODED_B = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_C = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_D = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] DASHES = StringEncoder.encode("--");
static final byte[] ENCODED_F = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_G = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] EMPTY_STRING = StringEncoder.encode("");
static final byte[] COLON = StringEncoder.encode(":");
static final byte[] COMMA = StringEncoder.encode(",");
static final byte[] SEMICOLON = StringEncoder.encode(";");
static final byte[] SPACE = StringEncoder.encode(" ");
static final byte[] LESS_THAN = StringEncoder.encode("<");
static final byte[] GREATER_THAN = StringEncoder.encode(">");
static final byte[] QUOTE = StringEncoder.encode("\"");
static final byte[] TAB = StringEncoder.encode("\t");
static final byte[] BACKSLASH = StringEncoder.encode("\\");
static final byte[] ASTERISK = StringEncoder.encode("*");
static final byte[] EQUALS = StringEncoder.encode("=");
static final byte[] ENCODED_T = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_U = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_V = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_W = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_X = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_Y = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_Z = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_A_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_B_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_C_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_D_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_E_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ENCODED_F_UPPER = StringEncoder.encode(StringDecoder.decode(new byte[] {}));
static final byte[] ONE = new byte[] {49};
}
