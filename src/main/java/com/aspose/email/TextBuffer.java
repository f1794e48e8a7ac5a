/*
 * Stores no text: each append forwards characters to a CodePageSet that counts them, and getLength
 * returns that set's best code page computed from the counts, not a character count. clear asks
 * the set to drop its counts.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextBuffer
{
    private CodePageSet buffer = new CodePageSet();
    
    public TextBuffer()
    {
        // Counts are reset when the buffer is created.
        buffer.resetCounts();
    }
    
    public final void append(char ch)
    {
        buffer.countChar(ch);
    }
    
    public final void appendString(String str)
    {
        if (str == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        buffer.countString(str, 0, str.length());
    }

    public final void appendChars(char[] chars, int index, int count)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        if (count < 0 || count > chars.length)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        // Written as a subtraction so index plus count cannot overflow; with length 10, index 8
        // and count 3, 8 > 7 throws.
        if (index > chars.length - count)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        buffer.countChars(chars, index, count);
    }  

    public final int getLength()
    {
        // Both flags passed as false.
        return buffer.getBestCodePage(false, false);
    }

    public final void clear()
    {
        buffer.clearCounts();
    }
}
