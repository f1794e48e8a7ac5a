package com.aspose.email;

import com.aspose.email.system.Enum;

/** The level of a TNEF attribute: message level or attachment level (MS-OXTNEF 2.1.3.1). */
final class BlockKind extends Enum
{
    /**
     * Level values as they appear in the stream: 1 for message, 2 for attachment.
     */
    static final int LVL_MESSAGE = 0x01;
    static final int LVL_ATTACHMENT = 0x02;

    private BlockKind()
    {
    }

    static
    {
        register(new SimpleEnum(BlockKind.class, Integer.class)
        {
            {
                addConstant("LVL_MESSAGE", LVL_MESSAGE);
                addConstant("LVL_ATTACHMENT", LVL_ATTACHMENT);
            }
        });
    }
}
