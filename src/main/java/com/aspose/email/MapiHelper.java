/*
 * Static helpers that read typed values from a ContentReader. Each returns a default (false, null,
 * 0 or a fresh DateTime) unless the reader has a value of kind 3. The class also serializes an
 * electronic address and merges flag bits into a mask.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.KeywordSet;

class MapiHelper
{
    public static byte[] toBytes(MapiElectronicAddress mea)
    {
        return AttachmentFormatHelper.buildAddressEntry(mea.getEmailAddress(), mea.getDisplayName(), mea.getAddressType());
    }

    public static boolean getBooleanValue(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        // The text is looked up in flagMap: positions 0 and 2 mean true, positions 1 and 3 mean
        // false, and unknown text gives false.
        if ((!mapiValue.hasValue()) || (mapiValue.getKind() != 3))
        {
            return false;
        }
        String value = mapiValue.readString();
        switch (flagMap.indexOf(value))
        {
            case 0:
                return true;

            case 1:
                return false;

            case 2:
                return true;

            case 3:
                return false;

            default:
                return false;
        }
    }

    public static boolean getRawBoolean(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        if ((mapiValue.hasValue()) && (mapiValue.getKind() == 3))
        {
            return mapiValue.readBoolean();
        }
        return false;
    }

    public static byte[] getBytesValue(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        byte[] value = null;
        if ((mapiValue.hasValue()) && (mapiValue.getKind() == 3))
        {
            String strval = mapiValue.readString();
            if (!StringHelper.isNullOrEmpty(strval))
            {
                // Null or empty text yields null rather than an empty array.
                value = ConversionHelper.parseBytes(strval);
            }
        }

        return value;
    }
    
    public static com.aspose.email.system.DateTime getDateValue(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        // This default is returned when there is no value of kind 3; otherwise the value read is
        // cloned into it.
        com.aspose.email.system.DateTime value = new com.aspose.email.system.DateTime();

        if ((mapiValue.hasValue()) && (mapiValue.getKind() == 3))
        {
            mapiValue.readDateTime().CloneTo(value);
        }

        return value;
    }
    
    public static String getStringValue(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        String value = null;
        if ((mapiValue.hasValue()) && (mapiValue.getKind() == 3))
        {
            value = mapiValue.readString();
        }

        return value;
    }
    
    public static int getIntValue(com.aspose.email.internal.readers.ContentReader mapiValue)
    {
        int value = 0;

        if ((mapiValue.hasValue()) && (mapiValue.getKind() == 3))
        {
            value = mapiValue.readInt();
        }

        return value;
    }

    /**
     * Changes the mask only when needed. Clearing uses XOR only after checking that all flag bits
     * are set, so no bit is toggled on by mistake. For example, set false with flag 0x4 and mask
     * 0x6 gives 0x2, and set true with flag 0x4 and mask 0x2 gives 0x6.
     */
    static long mergeFlags(boolean set, long flag, long currentMask)
    {
        return ((set) && ((currentMask & flag) != flag)) ? currentMask | flag
            : ((!set) && ((currentMask & flag) == flag)) ? currentMask ^ flag : currentMask;
    }

    /**
     * getBooleanValue maps results by position, so the order of entries matters: the first and
     * third mean true, the second and fourth mean false.
     */
    private static final KeywordSet flagMap = new KeywordSet(StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "1", "0");
}
