package com.aspose.email;

// Sorts code points into the categories the keyword matcher tells apart:
// 0 not a character (negative, a lone surrogate or beyond U+10FFFF), 1 ASCII, 2 other BMP characters,
// 3 characters outside the BMP. Keywords and the spaces around them are ASCII.
final class CharCategories
{
    private CharCategories()
    {
    }

    static int getCategory(int codePoint)
    {
        // A lone surrogate half such as 0xD83D is category 0, as is -1.
        if (codePoint < 0 || codePoint > 0x10FFFF || (codePoint >= 0xD800 && codePoint <= 0xDFFF))
        {
            return 0;
        }
        if (codePoint < 0x80)
        {
            return 1;
        }
        // Code points 0x10000 to 0x10FFFF are category 3.
        return codePoint < 0x10000 ? 2 : 3;
    }
}
