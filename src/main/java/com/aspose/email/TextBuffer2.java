package com.aspose.email;

// Code point helpers of the segmented text buffer: an indirect segment keeps one code point,
// which is one char in the BMP and a surrogate pair above it.
class TextBuffer2
{
    // Number of chars the code point takes (1 or 2).
    static int getCharCount(int codePoint)
    {
        return codePoint >= 0x10000 ? 2 : 1;
    }

    static char getHighSurrogate(int codePoint)
    {
        return (char) (((codePoint - 0x10000) >> 10) + 0xD800);
    }

    static char getLowSurrogate(int codePoint)
    {
        return (char) (((codePoint - 0x10000) & 0x3FF) + 0xDC00);
    }

    static int charLengthOf(int codePoint)
    {
        return getCharCount(codePoint);
    }

    // The first char of the code point: the char itself in the BMP, else its high surrogate.
    static char firstCharOf(int codePoint)
    {
        return getCharCount(codePoint) == 1 ? (char) codePoint : getHighSurrogate(codePoint);
    }

    // The last char of the code point: the char itself in the BMP, else its low surrogate.
    static char lastCharOf(int codePoint)
    {
        return getCharCount(codePoint) == 1 ? (char) codePoint : getLowSurrogate(codePoint);
    }
}
