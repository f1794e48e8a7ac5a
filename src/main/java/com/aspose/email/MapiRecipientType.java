/*
 * Holds the recipient type codes as int constants and registers each one by name with the Enum
 * base; the class has no instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** The type of a recipient (PidTagRecipientType, MS-OXOMSG 2.2.3.1). */
public final class MapiRecipientType extends Enum
{
    public static final int MAPI_ORIG = 0;
    public static final int MAPI_TO = 1;
    public static final int MAPI_CC = 2;
    public static final int MAPI_BCC = 3;
    public static final int MAPI_P1 = 0x10000000;
    public static final int MAPI_SUBMITTED = 0x80000000;

    private MapiRecipientType()
    {
    }

    static
    {
        register(new SimpleEnum(MapiRecipientType.class, Integer.class)
        {
            {
                addConstant("MAPI_ORIG", MAPI_ORIG);
                addConstant("MAPI_TO", MAPI_TO);
                addConstant("MAPI_CC", MAPI_CC);
                addConstant("MAPI_BCC", MAPI_BCC);
                addConstant("MAPI_P1", MAPI_P1);
                // 0x80000000 is a negative int. Masking with 0xFFFFFFFFL registers the unsigned
                // long 2147483648 instead of the negative value.
                addConstant("MAPI_SUBMITTED", MAPI_SUBMITTED & 0xFFFFFFFFL);
            }
        });
    }
}
