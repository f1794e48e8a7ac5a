package com.aspose.email;

/** RTF character set numbers (\fcharset) of Windows code pages. */
final class CharsetMapper {
    /**
     * Each row is {code page, \fcharset number}.
     */
    private static final int[][] MAP = {
        {1252, 0}, {42, 2}, {10000, 77}, {932, 128}, {949, 129}, {1361, 130}, {936, 134},
        {950, 136}, {1253, 161}, {1254, 162}, {1258, 163}, {1255, 177}, {1256, 178},
        {1257, 186}, {1251, 204}, {874, 222}, {1250, 238}, {437, 254}, {850, 255}
    };

    private CharsetMapper() {
    }

    /** The \fcharset number of the code page; 1 (default charset) when there is none. */
    static int getCharset(int codePage) {
        for (int[] entry : MAP) {
            if (entry[0] == codePage) {
                return entry[1];
            }
        }
        // Code pages missing from MAP, such as 65001, get 1.
        return 1;
    }
}
