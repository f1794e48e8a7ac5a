/*
 * Maps a property type code to the reader that decodes it. Single-value fixed-size codes share one
 * FixedPropertyReader, while strings, GUIDs and binaries each have their own reader. Codes with
 * 0x1000 set go to list, string array or binary array readers. Any other code throws
 * ArgumentOutOfRangeException. Every reader is one static instance shared across calls, and none
 * of the shown readers keeps instance fields.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyReaderFactory
{
    public static PropertyReader forType(int type)
    {
        switch (type)
        {
            case 0x0002: return fixedReader;
            case 0x0003: return fixedReader;
            case 0x0004: return fixedReader;
            case 0x0005: return fixedReader;
            case 0x0006: return fixedReader;
            case 0x000a: return fixedReader;
            // 0x0007 is decoded inline by readValue, as days from 1899-12-30, rather than by a
            // reader of its own.
            case 0x0007: return fixedReader;
            case 0x000b: return fixedReader;
            case 0x000d: return fixedReader;
            case 0x0014: return fixedReader;
            case 0x001e: return stringReader;
            case 0x001f: return unicodeStringReader;
            case 0x0040: return fixedReader;
            case 0x0048: return blobReader;
            case 0x0102: return binaryReader;
            case 0x1002: return shortListReader;
            case 0x1003: return longListReader;
            case 0x1004: return floatListReader;
            case 0x1005: return doubleListReader;
            // 0x1006 and 0x1014 share one reader, as do 0x1007 and 0x1040. The reader takes the
            // type from each record, so every list is still decoded by its own code.
            case 0x1006: return currencyListReader;
            case 0x1007: return fileTimeListReader;
            case 0x1014: return currencyListReader;
            // Both string array codes share a reader; readValue then picks code-page or Unicode
            // decoding from the element code.
            case 0x101e: return stringArrayReader;
            case 0x101f: return stringArrayReader;
            case 0x1040: return fileTimeListReader;
            case 0x1048: return guidListReader;
            case 0x1102: return binaryArrayReader;
            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }

    private static final PropertyReader fixedReader = new FixedPropertyReader();
    private static final PropertyReader blobReader = new BlobPropertyReader();
    private static final PropertyReader binaryReader = new BinaryPropertyReader();
    private static final PropertyReader stringReader = new StringPropertyReader();
    private static final PropertyReader unicodeStringReader = new UnicodeStringPropertyReader();
    /**
     * ListPropertyReader never uses its type argument, so these list readers behave alike.
     */
    private static final PropertyReader shortListReader = new ListPropertyReader<Short>();
    private static final PropertyReader longListReader = new ListPropertyReader<Long>();
    private static final PropertyReader floatListReader = new ListPropertyReader<Float>();
    private static final PropertyReader doubleListReader = new ListPropertyReader<Double>();
    private static final PropertyReader currencyListReader = new ListPropertyReader<Long>();
    private static final PropertyReader fileTimeListReader = new ListPropertyReader<Long>();
    private static final PropertyReader binaryArrayReader = new BinaryArrayPropertyReader();
    private static final PropertyReader stringArrayReader = new StringArrayPropertyReader();
    private static final PropertyReader guidListReader = new ListPropertyReader<PropertyGuid>();
}
