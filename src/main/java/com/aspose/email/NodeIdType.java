/*
 * Defines the PST node-type codes as int constants and registers each one, under its field name,
 * with a SimpleEnum on Integer in the base Enum class. All of this happens in the static
 * initializer, when the class is loaded.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** The node types of a PST file (the low five bits of a node id, MS-PST 2.2.2.1); the header keeps a counter per type. */
final class NodeIdType extends Enum
{
    /**
     * The codes run 0x00 to 0x08 and 0x0A to 0x13, plus 0x1F; no constant has the value 0x09.
     */
    static final int NID_TYPE_HID = 0x00;
    static final int NID_TYPE_INTERNAL = 0x01;
    static final int NID_TYPE_NORMAL_FOLDER = 0x02;
    static final int NID_TYPE_SEARCH_FOLDER = 0x03;
    static final int NID_TYPE_NORMAL_MESSAGE = 0x04;
    static final int NID_TYPE_ATTACHMENT = 0x05;
    static final int NID_TYPE_SEARCH_UPDATE_QUEUE = 0x06;
    static final int NID_TYPE_SEARCH_CRITERIA_OBJECT = 0x07;
    static final int NID_TYPE_ASSOC_MESSAGE = 0x08;
    static final int NID_TYPE_CONTENTS_TABLE_INDEX = 0x0A;
    static final int NID_TYPE_RECEIVE_FOLDER_TABLE = 0x0B;
    static final int NID_TYPE_OUTGOING_QUEUE_TABLE = 0x0C;
    static final int NID_TYPE_HIERARCHY_TABLE = 0x0D;
    static final int NID_TYPE_CONTENTS_TABLE = 0x0E;
    static final int NID_TYPE_ASSOC_CONTENTS_TABLE = 0x0F;
    static final int NID_TYPE_SEARCH_CONTENTS_TABLE = 0x10;
    static final int NID_TYPE_ATTACHMENT_TABLE = 0x11;
    static final int NID_TYPE_RECIPIENT_TABLE = 0x12;
    static final int NID_TYPE_SEARCH_TABLE_INDEX = 0x13;
    /**
     * 0x1F (31) is the largest value five bits can hold. Taking a node id & 0x1F gives its type:
     * for example, 0x21 & 0x1F = 0x01, which is NID_TYPE_INTERNAL.
     */
    static final int NID_TYPE_LTP = 0x1F;

    /**
     * The class holds only constants and is never instantiated.
     */
    private NodeIdType()
    {
    }

    static
    {
        // Integer.class matches the int type of the constants that are registered.
        register(new SimpleEnum(NodeIdType.class, Integer.class)
        {
            {
                // Each registered name is the same as its field name, so the name and the value of
                // every constant correspond one to one.
                addConstant("NID_TYPE_HID", NID_TYPE_HID);
                addConstant("NID_TYPE_INTERNAL", NID_TYPE_INTERNAL);
                addConstant("NID_TYPE_NORMAL_FOLDER", NID_TYPE_NORMAL_FOLDER);
                addConstant("NID_TYPE_SEARCH_FOLDER", NID_TYPE_SEARCH_FOLDER);
                addConstant("NID_TYPE_NORMAL_MESSAGE", NID_TYPE_NORMAL_MESSAGE);
                addConstant("NID_TYPE_ATTACHMENT", NID_TYPE_ATTACHMENT);
                addConstant("NID_TYPE_SEARCH_UPDATE_QUEUE", NID_TYPE_SEARCH_UPDATE_QUEUE);
                addConstant("NID_TYPE_SEARCH_CRITERIA_OBJECT", NID_TYPE_SEARCH_CRITERIA_OBJECT);
                addConstant("NID_TYPE_ASSOC_MESSAGE", NID_TYPE_ASSOC_MESSAGE);
                addConstant("NID_TYPE_CONTENTS_TABLE_INDEX", NID_TYPE_CONTENTS_TABLE_INDEX);
                addConstant("NID_TYPE_RECEIVE_FOLDER_TABLE", NID_TYPE_RECEIVE_FOLDER_TABLE);
                addConstant("NID_TYPE_OUTGOING_QUEUE_TABLE", NID_TYPE_OUTGOING_QUEUE_TABLE);
                addConstant("NID_TYPE_HIERARCHY_TABLE", NID_TYPE_HIERARCHY_TABLE);
                addConstant("NID_TYPE_CONTENTS_TABLE", NID_TYPE_CONTENTS_TABLE);
                addConstant("NID_TYPE_ASSOC_CONTENTS_TABLE", NID_TYPE_ASSOC_CONTENTS_TABLE);
                addConstant("NID_TYPE_SEARCH_CONTENTS_TABLE", NID_TYPE_SEARCH_CONTENTS_TABLE);
                addConstant("NID_TYPE_ATTACHMENT_TABLE", NID_TYPE_ATTACHMENT_TABLE);
                addConstant("NID_TYPE_RECIPIENT_TABLE", NID_TYPE_RECIPIENT_TABLE);
                addConstant("NID_TYPE_SEARCH_TABLE_INDEX", NID_TYPE_SEARCH_TABLE_INDEX);
                addConstant("NID_TYPE_LTP", NID_TYPE_LTP);
            }
        });
    }
}
