/*
 * Declares each TNEF attribute id as an int constant and, in a static initializer, registers every
 * one with the Enum registry under its own field name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** The TNEF attribute ids (MS-OXTNEF 2.1.3.3): attribute type in the high word, attribute id in the low word. */
final class BlockType extends Enum
{
    /**
     * The ids up to attRequestRes have low words 0x0000 to 0x0009; from attFrom on, low words are
     * 0x8000 or higher.
     */
    static final int attOwner = 0x00060000;
    static final int attSentFor = 0x00060001;
    static final int attDelegate = 0x00060002;
    static final int attDateStart = 0x00030006;
    static final int attDateEnd = 0x00030007;
    static final int attAidOwner = 0x00050008;
    static final int attRequestRes = 0x00040009;
    /**
     * attFrom has high word 0x0000, so the whole id equals its low word 0x8000.
     */
    static final int attFrom = 0x00008000;
    /**
     * Split example: attSubject 0x00018004 has high word 0x0001 and low word 0x8004.
     */
    static final int attSubject = 0x00018004;
    static final int attDateSent = 0x00038005;
    /**
     * attDateRecd and attDateStart differ only in the low word, 0x8006 against 0x0006, so lookups
     * must compare the full value.
     */
    static final int attDateRecd = 0x00038006;
    static final int attMessageStatus = 0x00068007;
    static final int attMessageClass = 0x00078008;
    static final int attMessageID = 0x00018009;
    static final int attBody = 0x0002800C;
    static final int attPriority = 0x0004800D;
    static final int attAttachData = 0x0006800F;
    static final int attAttachTitle = 0x00018010;
    static final int attAttachMetaFile = 0x00068011;
    static final int attAttachCreateDate = 0x00038012;
    static final int attAttachModifyDate = 0x00038013;
    /**
     * Seven date ids share high word 0x0003: attDateStart, attDateEnd, attDateSent, attDateRecd,
     * attAttachCreateDate, attAttachModifyDate and this one.
     */
    static final int attDateModified = 0x00038020;
    /**
     * The last seven ids have low words 0x9001 to 0x9007 in order.
     */
    static final int attAttachTransportFilename = 0x00069001;
    static final int attAttachRenddata = 0x00069002;
    static final int attMAPIProps = 0x00069003;
    static final int attRecipTable = 0x00069004;
    static final int attAttachment = 0x00069005;
    static final int attTnefVersion = 0x00089006;
    static final int attOemCodepage = 0x00069007;

    private BlockType()
    {
    }

    static
    {
        // Runs once when the class is initialized; a constant declared above but left out of this
        // list would have no registered name.
        register(new SimpleEnum(BlockType.class, Integer.class)
        {
            {
                addConstant("attOwner", attOwner);
                addConstant("attSentFor", attSentFor);
                addConstant("attDelegate", attDelegate);
                addConstant("attDateStart", attDateStart);
                addConstant("attDateEnd", attDateEnd);
                addConstant("attAidOwner", attAidOwner);
                addConstant("attRequestRes", attRequestRes);
                addConstant("attFrom", attFrom);
                addConstant("attSubject", attSubject);
                addConstant("attDateSent", attDateSent);
                addConstant("attDateRecd", attDateRecd);
                addConstant("attMessageStatus", attMessageStatus);
                addConstant("attMessageClass", attMessageClass);
                addConstant("attMessageID", attMessageID);
                addConstant("attBody", attBody);
                addConstant("attPriority", attPriority);
                addConstant("attAttachData", attAttachData);
                addConstant("attAttachTitle", attAttachTitle);
                addConstant("attAttachMetaFile", attAttachMetaFile);
                addConstant("attAttachCreateDate", attAttachCreateDate);
                addConstant("attAttachModifyDate", attAttachModifyDate);
                addConstant("attDateModified", attDateModified);
                addConstant("attAttachTransportFilename", attAttachTransportFilename);
                addConstant("attAttachRenddata", attAttachRenddata);
                addConstant("attMAPIProps", attMAPIProps);
                addConstant("attRecipTable", attRecipTable);
                addConstant("attAttachment", attAttachment);
                addConstant("attTnefVersion", attTnefVersion);
                addConstant("attOemCodepage", attOemCodepage);
            }
        });
    }
}
